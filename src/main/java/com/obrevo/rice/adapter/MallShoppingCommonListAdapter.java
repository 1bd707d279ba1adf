/*
 * Binds recommended mall content entries into list rows through BaseQuickAdapter, which inflates
 * the given layout and calls convert once for each shown entry. Each row gets only its sell price,
 * turned into text by concatenating it with an empty string, so a numeric price appears in its
 * default string form.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.MallShoppingHomeRecommendEntity;
import com.obrevo.rice.util.MallShoppingCornerTransform;

import java.util.List;

public class MallShoppingCommonListAdapter extends BaseQuickAdapter<MallShoppingHomeRecommendEntity.DataBean.ContentBean, BaseViewHolder> {
    private MallShoppingCornerTransform transformation;


    public MallShoppingCommonListAdapter(int layoutResId, List<MallShoppingHomeRecommendEntity.DataBean.ContentBean> data, MallShoppingCornerTransform transformation) {
        super(layoutResId,data);
        this.transformation = transformation;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallShoppingHomeRecommendEntity.DataBean.ContentBean item) {
        helper.setText(R.id.mall_shopping_home_sell_price, item.getSellPrice()+"");
    }
}
