/*
 * Builds a home-page popup dialog from one inflated layout with a title, content text, an action
 * button, a close icon, an underlined "see all" link and a clickable main area. The Builder
 * constructor inflates the layout and looks up every view. The fluent setters fill in text and
 * visibility and store listeners. create() is where click handling is attached to the views. Each
 * handler dismisses the dialog first and then forwards the click to whatever listener is stored at
 * the moment of the click, so a listener set after create() is still used.
 */
package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;

/**
 * 首页弹窗
 */
public class HomeNewDialog extends Dialog {
    
    /**
     * Passes the style resource straight to Dialog; the Builder always supplies
     * R.style.BaseDialog.
     */
    public HomeNewDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each Builder owns exactly one dialog instance, and create() returns that same instance every
     * time it is called.
     */
    public static class Builder {

        private HomeNewDialog mDialog;
        private View mLayout;
        private Button button;
        private ImageView iv_close;
        /**
         * 标题
         */
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tv_see_all;
        private View main_view;

        private View.OnClickListener mAtOnceJoinOnClickListener;
        private View.OnClickListener mCloseOnClickListener;
        private View.OnClickListener allListener;

        public Builder(Context context) {
            mDialog = new HomeNewDialog(context, R.style.BaseDialog);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the root's XML layout params are not applied, which
            // is why explicit params are given when the view is added.
            mLayout = inflater.inflate(R.layout.home_new_dialog, null, false);
            // Full width and content height inside the dialog window.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置dialog大小
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Converts 280dp to pixels for the current screen density and writes it into the
            // window's attribute object.
            lp.width = Utils.dp2px(context, 280);
            // 设置窗口动画
            dialogWindow.setWindowAnimations(R.style.DialogAnimations);
            
            mLayout.setBackgroundResource(R.color.touming);
            
            button = mLayout.findViewById(R.id.btn_view);
            tvTitle = mLayout.findViewById(R.id.tv_title);

            tvContent = mLayout.findViewById(R.id.tv_content);
            
            iv_close = mLayout.findViewById(R.id.iv_close);

            tv_see_all = mLayout.findViewById(R.id.tv_see_all);

            main_view = mLayout.findViewById(R.id.main_view);
            // Draws the "see all" text underlined so it reads as a link.
            tv_see_all.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            

        }

        /**
         * 设置标题
         */
        public Builder setTitle(String str) {
            tvTitle.setText(str);
            return this;
        }

        /**
         * 设置内容
         */
        public Builder setMessage(String str) {
            tvContent.setText(str);

            return this;
        }

        
        /**
         * 设置查看全部是否可见
         */
        public Builder setShowAll(boolean flag) {
            // GONE rather than INVISIBLE, so a hidden link takes no space in the layout.
            if (flag) {
                tv_see_all.setVisibility(View.VISIBLE);
            } else {
                tv_see_all.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * 设置按钮显示的文字
         */
        public Builder setButtonText(String str) {
            
            // The string goes into the button's hint, which is displayed only while the button has
            // no text of its own.
            button.setHint(str);
            return this;
        }
        
        
        /**
         * 设置弹窗主体点击的监听
         */
        public Builder setAtOnceJoinOnClick(View.OnClickListener listener) {
            mAtOnceJoinOnClickListener = listener;
            return this;
        }
        
        /**
         * 设置关闭按钮的监听
         */
        public Builder setCloseOnClick(View.OnClickListener listener) {
            mCloseOnClickListener = listener;
            return this;
        }

        /**
         * 设置全部点击监听
         */
        public Builder setAllListener(View.OnClickListener listener) {
            allListener = listener;
            return this;
        }
        
        /**
         * 设置icon
         */
        public Builder setIcon(int resId) {
            return this;
        }
        /**
         * 设置icon
         */
        public Builder setIcon(Bitmap bitmap) {
            return this;
        }

        public HomeNewDialog create() {
            // Tapping the main area dismisses the dialog, then passes the tapped view to the
            // listener from setAtOnceJoinOnClick.
            main_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    mAtOnceJoinOnClickListener.onClick(view);

                }
            });
            // One handler is shared by the button and the "see all" link; with no listener set, a
            // tap only dismisses.
            View.OnClickListener allClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (allListener != null) {
                        allListener.onClick(view);
                    }

                }
            };
            button.setOnClickListener(allClick);
            tv_see_all.setOnClickListener(allClick);
            // With no close listener set, tapping the close icon just dismisses the dialog.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (mCloseOnClickListener != null) {
                        mCloseOnClickListener.onClick(view);
                    }
                }
            });
            // Sets the same layout as the content again, replacing the view added in the
            // constructor.
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);

            // The back key still cancels the dialog, but touches outside it do not.
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        //图片加载完成后回调
        public Builder setOnImgLoadSuccess(Builder.onLoadSuccess onImgLoadSuccess) {
            this.onImgLoadSuccess = onImgLoadSuccess;
            return this;
        }

        private Builder.onLoadSuccess onImgLoadSuccess;
        /**
         * Callback with a single method, stored through setOnImgLoadSuccess.
         */
        public interface onLoadSuccess{
            public void onImgLoadSuccess();
        }

    }
}
