package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.adapter.QuickLoginCardTicketListAdapter;
import com.obrevo.rice.entity.LoginEntity;

import java.util.List;

/**
 * 登录后赠送优惠券弹窗
 */
public class CouponDialog extends Dialog {

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private CouponDialog mDialog;
        private LinearLayout mLayout;
        private ListView mListView;
        private TextView mTvAtOnceSee;
        private TextView mTvClose;
        private View.OnClickListener mCouponAtOnceSeeOnClickListener;

        public Builder(Context context) {
            mDialog = new CouponDialog(context, R.style.BaseDialog);
            int dp = DensityUtil.dip2px(context, 1);
            mLayout = new LinearLayout(context);
            mLayout.setOrientation(LinearLayout.VERTICAL);
            mLayout.setBackgroundColor(Color.WHITE);
            mLayout.setPadding(15 * dp, 15 * dp, 15 * dp, 15 * dp);

            TextView title = new TextView(context);
            title.setText("恭喜您获得优惠券");
            title.setTextSize(18);
            title.setTextColor(Color.parseColor("#2C3540"));
            title.setGravity(Gravity.CENTER);
            mLayout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mListView = new ListView(context);
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            listParams.topMargin = 10 * dp;
            mLayout.addView(mListView, listParams);

            mTvAtOnceSee = new TextView(context);
            mTvAtOnceSee.setText("立即查看");
            mTvAtOnceSee.setTextSize(16);
            mTvAtOnceSee.setTextColor(Color.WHITE);
            mTvAtOnceSee.setBackgroundColor(Color.parseColor("#FC8800"));
            mTvAtOnceSee.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40 * dp);
            btnParams.topMargin = 10 * dp;
            mLayout.addView(mTvAtOnceSee, btnParams);

            mTvClose = new TextView(context);
            mTvClose.setText("关闭");
            mTvClose.setTextSize(14);
            mTvClose.setTextColor(Color.parseColor("#9A9A9A"));
            mTvClose.setGravity(Gravity.CENTER);
            mLayout.addView(mTvClose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 36 * dp));

            mDialog.setContentView(mLayout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 290), DensityUtil.dip2px(context, 400)));
        }

        /**
         * 设置优惠券列表
         */
        public Builder setAdapterData(Context context, List<LoginEntity.DataBean.CouponsBean> couponsBeanList) {
            mListView.setAdapter(new QuickLoginCardTicketListAdapter(context, couponsBeanList));
            return this;
        }

        /**
         * 设置“立即查看”的监听
         */
        public Builder setCouponAtOnceSeeOnClick(View.OnClickListener listener) {
            mCouponAtOnceSeeOnClickListener = listener;
            return this;
        }

        public CouponDialog create() {
            mTvAtOnceSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    if (mCouponAtOnceSeeOnClickListener != null) {
                        mCouponAtOnceSeeOnClickListener.onClick(view);
                    }
                }
            });
            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
