/*
 * Binds each product of a product list into a recycled row. It loads the picture, sets the name
 * and picks one of three price layouts from the item's hermes fields. The first layout shows a VIP
 * label, the hermes price as the current price and the tax-inclusive sale price as the market
 * price. The second shows the same two prices without the label, and the third hides the market
 * price and shows only the sale price.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RDProductEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Describe:商品列表的适配器
 */

public class RSGoodsListAdapter extends BaseQuickAdapter<RDProductEntity.DataBean.ProductListBean, BaseViewHolder> {
    public RSGoodsListAdapter(int layoutResId, List<RDProductEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Called for each bound row. Every path through the branches sets the visibility of the VIP
     * label and of both market price views, so a recycled row does not keep the layout of the item
     * it showed before. Any exception is caught and printed, which can leave a row only partly
     * filled.
     */
    @Override
    protected void convert(BaseViewHolder helper, RDProductEntity.DataBean.ProductListBean item) {
        try {
            String picUrl = item.getPicUrl();
            //加载商品图片
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.item_content_rscoin_service_iv_image), picUrl,
                    R.mipmap.ody_product_default_img, "rscontent");
            //设置商品的名字
            helper.setText(R.id.item_content_rscoin_service_tv_text, item.getProductName());
            //市场价
            if (item.getHermesType() == null && item.getHermesSubType() != null &&
                    1601 == item.getHermesSubType() && item.getHermesPrice() != null) {
                //VIP信息标签
                helper.setGone(R.id.rscurrency_item_vip_lab, true);
                //微法价格(当前价格)
                BigDecimal retailPrice = item.getHermesPrice();
                // The VIP path is taken only when the hermes type is null, the subtype equals 1601
                // and a hermes price is present. The subtype is null-checked before the
                // comparison, so the Integer is never unboxed while null.
                helper.setText(R.id.tv_rsprice, MoneyFormatUtil.dobCoverTwoDecimal(retailPrice.doubleValue()));
                //原价(市场价)
                helper.setGone(R.id.rscurrency_item_sell_price, true);
                helper.setGone(R.id.rscurrency_item_sell_price_view, true);
                helper.setText(R.id.rscurrency_item_sell_price,
                        MoneyFormatUtil.CovertTwoDecimal(item.getSalePriceWithTax()));
            } else {
                //VIP信息标签
                helper.setGone(R.id.rscurrency_item_vip_lab, false);
                //微法价格(当前价格)
                BigDecimal retailPrice = item.getHermesPrice();
                // Outside the VIP case, a hermes price still gives the two-price layout without
                // the label. When there is no hermes price, the sale price moves into the main
                // price view and the market price views are hidden.
                if (retailPrice != null) {
                    //市场价
                    helper.setGone(R.id.rscurrency_item_sell_price, true);
                    helper.setGone(R.id.rscurrency_item_sell_price_view, true);
                    helper.setText(R.id.rscurrency_item_sell_price, MoneyFormatUtil.CovertTwoDecimal(item.getSalePriceWithTax()));
                    helper.setText(R.id.tv_rsprice, MoneyFormatUtil.dobCoverTwoDecimal(retailPrice.doubleValue()));
                } else {
                    //市场价
                    helper.setGone(R.id.rscurrency_item_sell_price, false);
                    helper.setGone(R.id.rscurrency_item_sell_price_view, false);
                    //零售价
                    helper.setText(R.id.tv_rsprice, MoneyFormatUtil.CovertTwoDecimal(item.getSalePriceWithTax()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
