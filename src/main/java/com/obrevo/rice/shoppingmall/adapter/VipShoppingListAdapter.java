/*
 * Binds VIP shop products to list rows showing name, member price, sell price, sold count and
 * small image. Each row is filled independently when BaseQuickAdapter calls convert.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.VipShoppingListEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class VipShoppingListAdapter extends BaseQuickAdapter<VipShoppingListEntity.DataBean.ContentBean, BaseViewHolder> {
    public VipShoppingListAdapter(int layoutResId, List<VipShoppingListEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipShoppingListEntity.DataBean.ContentBean item) {
        helper.setText(R.id.vipshopping_list_item_title, item.getProductName());
        // The member price is shown as the main price, with ¥ and two decimals.
        helper.setText(R.id.vipshopping_list_item_vip_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getMemberPrice()));
        // The regular sell price goes under its own label prefix, also formatted to two decimals.
        helper.setText(R.id.vipshopping_list_item_normal_price, "米饭价¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSellPrice()));
        // The sale count is appended as is after the "已售" prefix, with no grouping or formatting.
        helper.setText(R.id.vipshopping_list_item_sold, "已售" + item.getSaleNumber());
        // One advertisement placeholder serves both loading and error.
        ImageUtils.loadImageUrlWithTag(item.getPicProductSmall(),(ImageView) helper.getView(R.id.vipshopping_list_item_img), R.mipmap.advertisement_default_image, R.mipmap.advertisement_default_image, "DestinationAdapter");
    }
}
