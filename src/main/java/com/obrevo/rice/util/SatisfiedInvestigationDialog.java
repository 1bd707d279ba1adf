package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;

/**
 * 满意度问卷调查弹窗：一张活动图片（点击参与）+ 关闭按钮
 */
public class SatisfiedInvestigationDialog extends Dialog {

    public SatisfiedInvestigationDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private SatisfiedInvestigationDialog mDialog;
        private LinearLayout mLayout;
        private ImageView mIvBg;
        private TextView mTvClose;
        private View.OnClickListener mAtOnceJoinOnClickListener;
        private View.OnClickListener mCloseOnClickListener;

        public Builder(Context context) {
            mDialog = new SatisfiedInvestigationDialog(context, R.style.BaseDialog);
            mLayout = new LinearLayout(context);
            mLayout.setOrientation(LinearLayout.VERTICAL);
            mLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            mIvBg = new ImageView(context);
            mIvBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mIvBg.setAdjustViewBounds(true);
            mLayout.addView(mIvBg, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 280), DensityUtil.dip2px(context, 360)));

            mTvClose = new TextView(context);
            mTvClose.setText("×");
            mTvClose.setTextSize(28);
            mTvClose.setTextColor(Color.WHITE);
            mTvClose.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40));
            closeParams.topMargin = DensityUtil.dip2px(context, 15);
            mLayout.addView(mTvClose, closeParams);

            mDialog.setContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * 设置弹窗图片
         */
        public Builder setImagViewBg(String imgUrl) {
            ImageUtils.loadNormalImageView(mIvBg, imgUrl, R.mipmap.advertisement_default_image, "satisfied_investigation");
            return this;
        }

        /**
         * 点击图片（立即参与）的监听
         */
        public Builder setAtOnceJoinOnClick(View.OnClickListener listener) {
            mAtOnceJoinOnClickListener = listener;
            return this;
        }

        /**
         * 关闭按钮的监听
         */
        public Builder setCloseOnClick(View.OnClickListener listener) {
            mCloseOnClickListener = listener;
            return this;
        }

        public SatisfiedInvestigationDialog create() {
            mIvBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAtOnceJoinOnClickListener != null) {
                        mAtOnceJoinOnClickListener.onClick(view);
                    }
                }
            });
            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCloseOnClickListener != null) {
                        mCloseOnClickListener.onClick(view);
                    } else {
                        mDialog.dismiss();
                    }
                }
            });
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
