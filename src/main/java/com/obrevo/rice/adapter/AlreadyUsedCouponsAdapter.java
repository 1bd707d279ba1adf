/*
 * Fills rows for coupons that can no longer be used. A marker image chooses between invalid and
 * already-used artwork by status, and the amount, minimum spend, name and date are written as
 * text. Any exception during binding is caught and printed, which leaves the row partly filled.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.UnUsedCouponsEntity;

import java.util.List;

public class AlreadyUsedCouponsAdapter extends BaseQuickAdapter<UnUsedCouponsEntity.DataBean.ContentBean,BaseViewHolder> {

    public AlreadyUsedCouponsAdapter(int layoutResId, List<UnUsedCouponsEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UnUsedCouponsEntity.DataBean.ContentBean item)
    {
        try {
            int usingStatus =item.getCouponDetailUsingStatus();
            ImageView markerImg=(ImageView)helper.getView(R.id.act_markers_used);
            // Status 2 shows the invalid marker. Every other status value shows the already-used
            // marker.
            if(usingStatus ==2){
                markerImg.setImageResource(R.mipmap.invalid_coupons);
            }  else{
                markerImg.setImageResource(R.mipmap.already_used_coupons);
            }
            helper.setText(R.id.act_already_used_coupons_amount_money, item.getCouponAmount() + "");
            // Builds the minimum-spend rule text; for example, a start amount of 100 gives
            // "满100使用".
            helper.setText(R.id.act_already_used_coupons_usage_rule,"满" +item.getStartAmount()+"使用");
            helper.setText(R.id.act_already_used_coupons_name,item.getCouponName());
            // Both arrays split the same getPlaceDate() value and show its first space-separated
            // token, so "A B" is displayed as "A—A". A null place date throws here and is caught
            // below.
            String [] validStartDateArray = item.getPlaceDate().split(" ");
                String [] validEndDateArray = item.getPlaceDate().split(" ");
               helper.setText(R.id.act_already_used_coupons_date_of_use,validStartDateArray[0]+"—"+validEndDateArray[0]);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
