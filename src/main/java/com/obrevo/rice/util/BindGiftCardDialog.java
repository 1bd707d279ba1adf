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
import com.obrevo.rice.shoppingmall.bean.GiftCardParameterEntity;

/**
 * 礼品卡卡密查询成功后的确认绑定弹框
 */
public class BindGiftCardDialog extends Dialog {

    private GiftCardParameterEntity.DataBean mData;
    private ConfirmClick mConfirmClick;

    public interface ConfirmClick {
        void confirmClick(GiftCardParameterEntity.DataBean data);
    }

    public BindGiftCardDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setComFirmClick(ConfirmClick confirmClick) {
        mConfirmClick = confirmClick;
    }

    public static class Builder {
        private final BindGiftCardDialog mDialog;
        private final TextView mTvConfirm;
        private final TextView mTvCancel;

        public Builder(Context context) {
            mDialog = new BindGiftCardDialog(context, R.style.BaseDialog);
            int dp = DensityUtil.dip2px(context, 1);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(15 * dp, 15 * dp, 15 * dp, 10 * dp);
            TextView content = new TextView(context);
            content.setText("确定将该礼品卡绑定到当前账户吗？");
            content.setTextSize(15);
            content.setTextColor(Color.parseColor("#2C3540"));
            content.setGravity(Gravity.CENTER);
            layout.addView(content);
            mTvConfirm = button(context, layout, "确认绑定", "#FC8800");
            mTvCancel = button(context, layout, "取消", "#9A9A9A");
            mDialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static TextView button(Context context, LinearLayout layout, String text, String color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor(color));
            tv.setGravity(Gravity.CENTER);
            layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));
            return tv;
        }

        public Builder setBindData(Context context, GiftCardParameterEntity.DataBean data) {
            mDialog.mData = data;
            return this;
        }

        public BindGiftCardDialog create() {
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mDialog.mConfirmClick != null) {
                        mDialog.mConfirmClick.confirmClick(mDialog.mData);
                    }
                }
            });
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
