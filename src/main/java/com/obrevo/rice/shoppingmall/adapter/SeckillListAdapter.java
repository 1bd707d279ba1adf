/*
 * Binds home-page flash-sale products to small tiles that show only the sell price and the small
 * product image, each row filled independently by convert.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomePageSeckillActivityEnttiy;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

/**
 * 首页秒杀活动数据
 */

public class SeckillListAdapter extends BaseQuickAdapter<HomePageSeckillActivityEnttiy.DataBean.KillActivityBean.ProductsBean, BaseViewHolder> {


    private MallShoppingCornerTransform transform;

    /**
     * The corner transform is kept as given by the caller.
     */
    public SeckillListAdapter(int layoutResId, List<HomePageSeckillActivityEnttiy.DataBean.KillActivityBean.ProductsBean> listData, MallShoppingCornerTransform transform) {
        super(layoutResId, listData);
        this.transform = transform;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageSeckillActivityEnttiy.DataBean.KillActivityBean.ProductsBean bean) {

        // Formatted to two decimals, with no currency sign added here, unlike the other product
        // adapters.
        helper.setText(R.id.mall_shopping_seckill_sellprice, MoneyFormatUtil.dobCoverTwoDecimal(bean.getSellPrice()));
        // The same advertisement placeholder is used while loading and on error, and the request
        // carries the given tag string.
        ImageUtils.loadImageUrlWithTag( bean.getPicProductSmall(),(ImageView) helper.getView(R.id.mall_shopping_seckill_item_img), R.mipmap.advertisement_default_image, R.mipmap.advertisement_default_image, "DestinationAdapter");
    }
}
