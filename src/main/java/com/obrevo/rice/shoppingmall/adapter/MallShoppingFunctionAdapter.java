/*
 * Binds function entries into rows, showing each entry's name and a bundled icon chosen by its
 * type and loaded with Picasso.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.MallShoppingFunctionEntity;

import java.util.List;

/**
 * 功能选择四
 */
public class MallShoppingFunctionAdapter extends BaseQuickAdapter<MallShoppingFunctionEntity.DataBean, BaseViewHolder> {

    public MallShoppingFunctionAdapter(int layoutResId, List<MallShoppingFunctionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallShoppingFunctionEntity.DataBean item) {
        helper.setText(R.id.mall_shopping_function_title, item.getFunctionName());
        // Types 0 to 4 each map to one mipmap icon, and any other type falls back to the same icon
        // as type 4, so every row still gets an image.
        if (item.getType() == 0) {
            // The icon depends only on getType(); no image address from the entry is used.
            Picasso.with(mContext).load(R.mipmap.mall_shopping_commodity_classification)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }else if (item.getType() == 1) {

            Picasso.with(mContext).load(R.mipmap.mall_shopping_mf_popular_money)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }else if (item.getType() == 2) {

            Picasso.with(mContext).load(R.mipmap.mall_shopping_mf_large_set)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }else if (item.getType() == 3) {

            Picasso.with(mContext).load(R.mipmap.rongdou_special_area)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }else if (item.getType() == 4) {

            Picasso.with(mContext).load(R.mipmap.mall_shopping_free_shipping)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }else {

            Picasso.with(mContext).load(R.mipmap.mall_shopping_free_shipping)
                    .into((ImageView) helper.getView(R.id.mall_shopping_function_img));
        }
    }
}
