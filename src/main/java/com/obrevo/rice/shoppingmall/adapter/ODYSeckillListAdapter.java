/*
 * Binds the home-page flash-sale product cells, where a row whose name is exactly "-111111" stands
 * for an empty slot and shows the empty view instead of product content. The rounding transform
 * passed in by the caller is applied to each product image.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomePageSkillEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.GlideRoundImage;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class ODYSeckillListAdapter extends BaseQuickAdapter<HomePageSkillEntity.DataBean.MpListBean, BaseViewHolder> {
    private MallShoppingCornerTransform transformation;
    private int mStatus;

    public ODYSeckillListAdapter(int layoutResId, List<HomePageSkillEntity.DataBean.MpListBean> data, MallShoppingCornerTransform t, int status) {
        super(layoutResId, data);
        this.mStatus = status;
        this.transformation = t;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageSkillEntity.DataBean.MpListBean item) {


        // mpName must be non-null since equals is called on it. In this library setGone(id, true)
        // makes a view visible and false makes it gone, so exactly one of the two containers
        // shows.
        if (item.getMpName().equals("-111111")) {
            helper.setGone(R.id.empty_seckill, true);
            helper.setGone(R.id.mall_shopping_seckill_noempty, false);
        } else {
            helper.setGone(R.id.mall_shopping_seckill_noempty, true);
            helper.setGone(R.id.empty_seckill, false);
            // The price is first formatted to two decimals, then handed to changTVsize together
            // with the size value 32.
            helper.setText(R.id.mall_shopping_seckill_sellprice, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice()), 32));
            GlideRoundImage roundImage = new GlideRoundImage(mContext, 4);
            // No image load happens when the picture URL is null or empty.
            if (item.getMpMainPicture() != null && !"".equals(item.getMpMainPicture())) {
                ImageUtils.loadVariousSemicircles(mContext, (ImageView) helper.getView(R.id.mall_shopping_seckill_item_img), item.getMpMainPicture(), R.mipmap.ody_product_default_img, "lagert", R.mipmap.ody_product_default_img, transformation);
            }
        }
    }

}
