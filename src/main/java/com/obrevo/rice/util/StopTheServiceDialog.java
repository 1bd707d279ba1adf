package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;

/**
 * 停服公告弹窗：标题、内容、确认按钮，不可取消
 */
public class StopTheServiceDialog extends Dialog {

    public StopTheServiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private StopTheServiceDialog mDialog;
        private TextView mTvTitle;
        private TextView mTvContent;
        private TextView mTvConfirm;
        private View.OnClickListener mConfirmOnClickListener;

        public Builder(Context context) {
            mDialog = new StopTheServiceDialog(context, R.style.BaseDialog);
            int dp = DensityUtil.dip2px(context, 1);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(20 * dp, 20 * dp, 20 * dp, 10 * dp);

            mTvTitle = new TextView(context);
            mTvTitle.setTextSize(18);
            mTvTitle.setTextColor(Color.parseColor("#2C3540"));
            mTvTitle.setGravity(Gravity.CENTER);
            layout.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mTvContent = new TextView(context);
            mTvContent.setTextSize(15);
            mTvContent.setTextColor(Color.parseColor("#3E4346"));
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = 15 * dp;
            layout.addView(mTvContent, contentParams);

            mTvConfirm = new TextView(context);
            mTvConfirm.setText("我知道了");
            mTvConfirm.setTextSize(16);
            mTvConfirm.setTextColor(Color.parseColor("#FC8800"));
            mTvConfirm.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44 * dp);
            confirmParams.topMargin = 15 * dp;
            layout.addView(mTvConfirm, confirmParams);

            mDialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setTitle(String title) {
            mTvTitle.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            mTvContent.setText(content);
            return this;
        }

        /**
         * 确认按钮的监听
         */
        public Builder setConfirmOnClick(View.OnClickListener listener) {
            mConfirmOnClickListener = listener;
            return this;
        }

        public StopTheServiceDialog create() {
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (mConfirmOnClickListener != null) {
                        mConfirmOnClickListener.onClick(view);
                    }
                }
            });
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
