/*
 * Binds recharge amount options. Each row shows a coupon label when an activity is attached and
 * the quota as "充¥" text, and switches its background between selected and normal drawables from
 * isSelect.
 */
package com.obrevo.rice.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RechargeAmountEntiy;

import java.util.List;

public class BalanceRechargeAdapter extends BaseQuickAdapter<RechargeAmountEntiy.DataBean, BaseViewHolder> {
    public BalanceRechargeAdapter(int layoutResId, List<RechargeAmountEntiy.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeAmountEntiy.DataBean item) {
        if (item.getActivityId() != null) {
            helper.setText(R.id.balance_recharge_coupon_item, item.getCouponName());
            // In this library, setGone(id, true) makes the view VISIBLE and false makes it GONE,
            // so the coupon label shows only when activityId is non-null.
            helper.setGone(R.id.balance_recharge_coupon_item, true);
        } else {
            helper.setGone(R.id.balance_recharge_coupon_item, false);
        }

        // For example, a quota of 50 gives "充¥50".
        helper.setText(R.id.balance_recharge_amount_item_tv, "充¥" + item.getQuota());
        RelativeLayout rlItem = helper.getView(R.id.balance_recharge_rl_item);
        // Both branches set the background, so a recycled row never keeps an earlier row's
        // selection look.
        if (item.isSelect()) {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.balance_recharge_item_selected_bg));
        } else {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.balance_recharge_item_bg));

        }
    }

}
