/*
 * Binds second-level integral categories into rows, showing each name and styling the row by its
 * checked flag.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.IntegralCategorlEntity;

import java.util.List;

public class IntegralSecondLevelAdapter extends BaseQuickAdapter<IntegralCategorlEntity.DataBean.ChildrenBean, BaseViewHolder> {
    public IntegralSecondLevelAdapter(int layoutResId, List<IntegralCategorlEntity.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCategorlEntity.DataBean.ChildrenBean item) {
        helper.setText(R.id.vip_second_level_item,item.getName());
        TextView textView = helper.getView(R.id.vip_second_level_item);
        RelativeLayout relativeLayout = helper.getView(R.id.vip_second_level_item_rl);
        // Both branches set the bold flag and the background because rows are recycled; a checked
        // item gets fake-bold text and the selected background, any other item gets normal text
        // and the unselected one.
        if (item.isItemIsChecked()){
            textView.getPaint().setFakeBoldText(true);
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_selected_bg));
        }else {
            textView.getPaint().setFakeBoldText(false);
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_unselected_bg));
        }
    }
}
