/*
 * Binds search-result products to list rows. Each bind first resets the tag, price and label views
 * to a fixed visibility, then picks one of two display modes. If the item has both a hermes price
 * and a hermes sub-type, it shows a promotion title from productName, the hermes price and a
 * second price row. Otherwise it shows the plain name and the tax-inclusive sale price. Sub-types
 * 1404 and 1601 then toggle extra labels, and product type 61 overrides the tag, price and
 * second-price views at the end.
 */
package com.obrevo.rice.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYSearchResultEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.math.BigDecimal;
import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ODYSearchResultEntity.DataBean.ProductListBean, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId, @Nullable List<ODYSearchResultEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYSearchResultEntity.DataBean.ProductListBean item) {

        // Recycled holders keep the visibility from their last item, so every bind starts here
        // from the same state. With setGone, true makes a view visible and false removes it.
        helper.setGone(R.id.act_search_result_goods_meta_tag, true);
        helper.setGone(R.id.act_search_result_goods_rd_price, false);

        helper.setGone(R.id.act_search_result_vip_prodct,false);

        String productImgUrl = item.getPicUrl();

        ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.act_search_result_img)
                , productImgUrl, R.mipmap.ody_product_default_img,"searchresult");
        helper.setText(R.id.act_search_result_tv_sales_volume, "销量" + item.getVirtualVolume4sale());
        TextView goodsTitle = helper.getView(R.id.act_search_result_goods_title);
        Integer hermesSubType = item.getHermesSubType();

        // The promotion branch needs both hermesPrice and hermesSubType to be non-null; if either
        // is null, the row falls through to the plain-name branch.
        BigDecimal hermesPrice = item.getHermesPrice();

        // 查询结果展示
        helper.setGone(R.id.act_searchresult_staff_vip_lab, false);

        // 惠哲优商品
        if (hermesPrice != null && hermesSubType != null) {
            SpannableString productName = this.productName(item);

            // The extra line spacing leaves room for a tag image that productName may draw in
            // front of the name.
            goodsTitle.setLineSpacing(12,1);
            goodsTitle.setText(productName);
            String productSellPrice = MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue());
            helper.setText(R.id.act_search_result_goods_sell_price, DigitalPriceSetting.changTVsize(productSellPrice,30));
            // The second price row shows salePriceWithTax, while the main price shows the hermes
            // price.
            helper.setGone(R.id.act_search_result_rl_marker, true);
            String productMarkerPrice = "¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax());
            helper.setText(R.id.act_search_result_goods_marker_price, productMarkerPrice);

            // Sub-type 1404 hides the second price row and shows the staff label; 1601 shows the
            // VIP product view instead. Any other sub-type leaves both hidden.
            if(1404 == item.getHermesSubType()){
                helper.setGone(R.id.act_search_result_rl_marker, false);
                helper.setGone(R.id.act_searchresult_staff_vip_lab, true);
            }else if(1601 == item.getHermesSubType()){
                helper.setGone(R.id.act_search_result_vip_prodct, true);
            }else{
                helper.setGone(R.id.act_searchresult_staff_vip_lab, false);
            }

        } else {
            // Without hermes data the second price row is hidden, and the tax-inclusive sale price
            // becomes the main price.
            helper.setGone(R.id.act_search_result_rl_marker, false);
            goodsTitle.setText(item.getProductName());
            String productSellPrice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax());
            helper.setText(R.id.act_search_result_goods_sell_price, DigitalPriceSetting.changTVsize(productSellPrice,30));
        }

        // Runs after either branch, so a type-61 item always ends with the meta tag hidden, the rd
        // price shown and the second price row hidden, whatever the promotion branch set.
        if (61 == item.getType()) {//荣豆商品
            helper.setGone(R.id.act_search_result_goods_meta_tag, false);
            helper.setGone(R.id.act_search_result_goods_rd_price, true);
            helper.setGone(R.id.act_search_result_rl_marker, false);
        }
    }

    /**
     * 商品名称，按促销类型在名称前加标签图
     */
    private SpannableString productName(ODYSearchResultEntity.DataBean.ProductListBean item) {
        // The caller checks hermesSubType for null first, so the comparisons below unbox a
        // non-null value.
        Integer hermesSubType = item.getHermesSubType();
        String productName = item.getProductName();
        if (1404 == hermesSubType || 1601 == hermesSubType) {
            SpannableString span = new SpannableString(productName);
            return span;
        } else {
            // Two leading spaces are added. The tag image later replaces the first one, and the
            // second one separates the image from the name.
            SpannableString span = new SpannableString("  " + productName);

           Drawable drawable = null;
            int w = 0;
            //1301	预售商品 1401	特价商品 1402	直降商品 1403	满减商品 1501	秒杀商品 1502	时间商品
            if(1401 == hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.special_price_tag);
                w = 27;
            }else if(1402 == hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.direct_descent_tag);
                w = 27;
            }else if(1403 == hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.discount_tag);
                w = 27;
            }else if(1404 == hermesSubType){
                w = 0;
            }else if(1501 == hermesSubType || 1502 == hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.time_limit_seckill_tag);
                w = 37;
            }else{
                w = 0;
            }

            // 无对应标签图的类型不加图
            if (drawable != null) {
                // Bounds are converted from dp to pixels. For sub-type 1501 the image is
                // dip2px(37) wide and dip2px(13.5) high, and it covers the character range 0 to 1,
                // the first leading space.
                drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, w), DensityUtil.dip2px(mContext, 13.5f));
                span.setSpan(new CenterAlignImageSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE);
            }
            return span;
        }
    }


}
