/*
 * Binds second-level VIP categories to rows showing the category name. The checked state is shown
 * by bold text and by the background of the row's enclosing RelativeLayout rather than of the text
 * itself.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.VipShoppingClassificationEntity;

import java.util.List;

/**
 * vip二级分类Adapter
 */

public class VipSecondLevelAdapter extends BaseQuickAdapter<VipShoppingClassificationEntity.DataBean.ChildrenBean, BaseViewHolder> {
    public VipSecondLevelAdapter(int layoutResId, List<VipShoppingClassificationEntity.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipShoppingClassificationEntity.DataBean.ChildrenBean item) {
        helper.setText(R.id.vip_second_level_item, item.getProductCategoryName());
        TextView text = helper.getView(R.id.vip_second_level_item);
        RelativeLayout relativeLayout = helper.getView(R.id.vip_second_level_item_rl);
        // Both branches reset weight and background, so a recycled row never keeps the checked
        // look of its previous item.
        if (item.isItemIsChecked()) {
            text.getPaint().setFakeBoldText(true);
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_selected_bg));
        } else {
            text.getPaint().setFakeBoldText(false);
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.top_category_item_unselected_bg));
        }
    }

}
