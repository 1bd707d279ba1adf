package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.IntegralTaskSignInEntity;

import java.util.List;

/**
 * 积分任务列表（签到页）
 */
public class IntegralSignInAdapter extends BaseQuickAdapter<IntegralTaskSignInEntity, BaseViewHolder> {

    public IntegralSignInAdapter(int layoutResId, List<IntegralTaskSignInEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskSignInEntity item) {
        ((ImageView) helper.getView(R.id.integral_sign_in_item_img)).setImageResource(item.getTaskImg());
        helper.setText(R.id.integral_sign_in_item_name, item.getTaskName());
        helper.setText(R.id.integral_sign_in_item_rule, item.getRuleCopyWriting());
        helper.setText(R.id.integral_sign_in_item_points, "+" + item.getNumberOfPoints());
        //status 1：任务已完成
        if (item.getStatus() == 1) {
            helper.setText(R.id.integral_sign_in_item_status, "已完成");
            helper.setTextColor(R.id.integral_sign_in_item_status, mContext.getResources().getColor(R.color.color_9A9A9A));
        } else {
            helper.setText(R.id.integral_sign_in_item_status, "去完成");
            helper.setTextColor(R.id.integral_sign_in_item_status, mContext.getResources().getColor(R.color.color_fc8800));
        }
    }
}
