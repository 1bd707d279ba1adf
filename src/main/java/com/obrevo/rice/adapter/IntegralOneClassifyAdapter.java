package com.obrevo.rice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.IntegralCategorlEntity;

import java.util.List;

/**
 * 积分商城一级分类
 */
public class IntegralOneClassifyAdapter extends BaseQuickAdapter<IntegralCategorlEntity.DataBean, BaseViewHolder> {

    public IntegralOneClassifyAdapter(int layoutResId, List<IntegralCategorlEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCategorlEntity.DataBean item) {
        helper.setText(R.id.integral_one_classify_item_name, item.getName());
        TextView text = helper.getView(R.id.integral_one_classify_item_name);
        if (item.isSelected()) {
            text.getPaint().setFakeBoldText(true);
            text.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_selected_bg));
        } else {
            text.getPaint().setFakeBoldText(false);
            text.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item));
        }
    }
}
