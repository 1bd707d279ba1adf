/*
 * Binds function entries into rows: the label comes from getCopyWriting and the image from the
 * address in getBackgroundImage.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomeJGFunctionEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class MallShoppingFunctionJGAdapter extends BaseQuickAdapter<HomeJGFunctionEntity.DataBean, BaseViewHolder> {
    public MallShoppingFunctionJGAdapter(int layoutResId, List<HomeJGFunctionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeJGFunctionEntity.DataBean item) {
        helper.setText(R.id.mall_shopping_function_title, item.getCopyWriting());

        ImageView imageView = helper.getView(R.id.mall_shopping_function_img);
        // Unlike the icon-by-type adapter, the image address comes from the entry and is passed to
        // ImageUtils with the default product image resource and the tag "function".
        ImageUtils.glideLoadNormalImg(mContext, imageView, item.getBackgroundImage(), R.mipmap.ody_product_default_img,"function");
    }
}
