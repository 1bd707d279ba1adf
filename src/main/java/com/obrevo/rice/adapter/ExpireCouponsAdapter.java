package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.UnUsedCouponsEntity;

import java.util.List;

/**
 * 已过期优惠券
 */
public class ExpireCouponsAdapter extends BaseQuickAdapter<UnUsedCouponsEntity.DataBean.ContentBean, BaseViewHolder> {

    public ExpireCouponsAdapter(int layoutResId, List<UnUsedCouponsEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnUsedCouponsEntity.DataBean.ContentBean item) {
        try {
            helper.setText(R.id.expire_coupons_amount_money, item.getCouponAmount() + "");
            helper.setText(R.id.expire_coupons_usage_rule, "满" + item.getStartAmount() + "使用");
            helper.setText(R.id.expire_coupons_name, item.getCouponName());
            helper.setText(R.id.expire_coupons_date_of_use, item.getPlaceDate().split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
