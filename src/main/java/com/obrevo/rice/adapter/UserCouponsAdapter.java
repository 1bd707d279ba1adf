/*
 * Binds unused coupons to rows, showing the amount, the spending threshold, the name and a date
 * range built from the placement date.
 */
package com.obrevo.rice.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.UnUsedCouponsEntity;

import java.util.List;

public class UserCouponsAdapter extends BaseQuickAdapter<UnUsedCouponsEntity.DataBean.ContentBean, BaseViewHolder> {
    public UserCouponsAdapter(int layoutResId, @Nullable List<UnUsedCouponsEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnUsedCouponsEntity.DataBean.ContentBean item) {
        try {
            // Concatenating with an empty string turns the amount into a String before it is
            // passed to setText.
            helper.setText(R.id.act_unuser_coupons_amount_money, item.getCouponAmount() + "");
            helper.setText(R.id.act_unuser_coupons_usage_rule, "满" + item.getStartAmount() + "元可用");
            helper.setText(R.id.act_unuser_coupons_name, item.getCouponName());
            // Splitting on a space keeps only the part before the first space. A value holding a
            // date and a time shows just the date part.
            String[] spl = item.getPlaceDate().split(" ");
            String[] spl2 = item.getPlaceDate().split(" ");
            helper.setText(R.id.act_unuser_coupons_date_of_use, spl[0] + "—" + spl2[0] + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
