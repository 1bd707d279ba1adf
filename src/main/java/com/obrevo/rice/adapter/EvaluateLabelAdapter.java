package com.obrevo.rice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.EvaluateLabelEntity;

import java.util.List;

/**
 * 管家评价标签
 */
public class EvaluateLabelAdapter extends BaseQuickAdapter<EvaluateLabelEntity.DataBean, BaseViewHolder> {

    public EvaluateLabelAdapter(int layoutResId, List<EvaluateLabelEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateLabelEntity.DataBean item) {
        helper.setText(R.id.evaluate_label_item_name, item.getName());
        TextView label = helper.getView(R.id.evaluate_label_item_name);
        //选中状态
        if (item.isChecked()) {
            label.setBackground(mContext.getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            label.setTextColor(mContext.getResources().getColor(R.color.color_fc8800));
        } else {
            label.setBackground(mContext.getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            label.setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
        }
        helper.addOnClickListener(R.id.evaluate_label_item_name);
    }
}
