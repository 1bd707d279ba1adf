/*
 * Binds top-level VIP categories to text tabs showing the category name. The selected item is
 * drawn in fake bold on the selected background, and all others in normal weight on the plain
 * background.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.VipShoppingClassificationEntity;

import java.util.List;

/**
 * vip分类Adapter
 */

public class VipClassificationAdapter extends BaseQuickAdapter<VipShoppingClassificationEntity.DataBean, BaseViewHolder> {
    public VipClassificationAdapter(int layoutResId, List<VipShoppingClassificationEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipShoppingClassificationEntity.DataBean item) {
        helper.setText(R.id.top_category_item, item.getProductCategoryName());
        TextView text = helper.getView(R.id.top_category_item);
        // Both branches set weight and background, because recycled views otherwise keep the bold
        // or highlight of a row bound earlier.
        if (item.isSelected()) {
            text.getPaint().setFakeBoldText(true);
            text.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_selected_bg));
        } else {
            text.getPaint().setFakeBoldText(false);
            text.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item));
        }
    }
}
