/*
 * Binds search-result products into classification rows with image, sales count, title, sale price
 * and an optional struck-through marker price. convert resets the label views, picks one of two
 * price layouts depending on whether both hermesPrice and hermesSubType are present, then ends
 * with type 61 overrides that must come last. productName builds the title, prefixing a tag image
 * for some sub types.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 商城兼容
 * 商品分类适配器
 */

public class MallClassificationAdapter extends BaseQuickAdapter<ODYSearchResultEntity.DataBean.ProductListBean, BaseViewHolder> {
    public MallClassificationAdapter(int layoutResId, List<ODYSearchResultEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYSearchResultEntity.DataBean.ProductListBean item) {
        // 显示废料商标
        helper.setGone(R.id.mall_classification_mate_tag,true);
        // Rows are recycled, so each bind restarts from the same label state: setGone(id, true)
        // shows the mate tag, while false hides the reference price and the vip label.
        helper.setGone(R.id.mall_classification_rd_price,false);
        //隐藏蜂蜂商标
        helper.setGone(R.id.mall_classification_vip_lab,false);

        if (item.getPicUrl()!=null) {
            ImageView imageView = (ImageView) helper.getView(R.id.mall_classification_img);
            ImageUtils.loadShowNormalImage(imageView, item.getPicUrl(), R.mipmap.ody_product_default_img,"classificationgoods");
        }
        helper.setText(R.id.mall_classification_goods_sales_volume,"销量"+item.getVirtualVolume4sale());

        TextView goodsTitle = (TextView) helper.getView(R.id.mall_classification_goods_title);
        Integer hermesSubType = item.getHermesSubType();
        BigDecimal specialPrice = item.getHermesPrice();
        helper.setGone(R.id.mall_classification_staff_vip,false);
        // Both the hermes price and the sub type must be non-null for the promotion layout;
        // productName relies on the sub type being non-null.
        if (specialPrice!=null&&hermesSubType!=null){

//            这里把标题中加上标签
            SpannableString spannableString = productName(item);
            goodsTitle.setLineSpacing(12,1);
            goodsTitle.setText(spannableString);//设置商品名称

            // Example: a non-61 item with a hermes price and sub type 1402 gets the 1402 tag in
            // its title, the hermes price as sell price, and ¥ plus the tax-inclusive price struck
            // through as the marker price.
            String specialPriceStr = MoneyFormatUtil.dobCoverTwoDecimal(specialPrice.doubleValue());
            specialPriceStr = DigitalPriceSetting.changTVsize(specialPriceStr, 30);
            helper.setText(R.id.mall_classification_goods_sell_price,specialPriceStr);

            helper.setGone(R.id.mall_classification_goods_marker_price,true);
            if (61==item.getType()){
                helper.setText(R.id.mall_classification_goods_marker_price,MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax()));
            }else {
                helper.setText(R.id.mall_classification_goods_marker_price,"\u00A5"+MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax()));
            }
            TextView marker_price_tv = (TextView) helper.getView(R.id.mall_classification_goods_marker_price);
            marker_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Sub type 1404 shows the staff vip label and hides the marker price again; 1601 shows
            // the vip label; any other sub type keeps the staff vip label hidden.
            if (1404==item.getHermesSubType()){
                helper.setGone(R.id.mall_classification_staff_vip,true);
                helper.setGone(R.id.mall_classification_goods_marker_price,false);
            }else if (1601==item.getHermesSubType()){
                helper.setGone(R.id.mall_classification_vip_lab,true);
            }else{
                helper.setGone(R.id.mall_classification_staff_vip,false);
            }
        }else{
            // Without a promotion the plain name and the tax-inclusive sale price are shown and
            // the marker price is hidden.
            helper.setGone(R.id.mall_classification_goods_marker_price,false);
            goodsTitle.setText(item.getProductName());//设置商品名称
            String salePriceWithTax = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax());
            salePriceWithTax = DigitalPriceSetting.changTVsize(salePriceWithTax, 30);
            helper.setText(R.id.mall_classification_goods_sell_price,salePriceWithTax);
        }

        /**
         * 如果是废料区的商品不显示废料商标，显示参考区间
         */
        if (61 == item.getType()){
            // This follows the price branch, so for type 61 the marker price is shown even where
            // 1404 or the non-promotion branch hid it, and the reference price replaces the mate
            // tag.
            helper.setGone(R.id.mall_classification_mate_tag,false);
            helper.setGone(R.id.mall_classification_rd_price,true);
            helper.setGone(R.id.mall_classification_goods_marker_price,true);

        }

    }

    /**
     * Sub types 1404 and 1601 get the plain name. Otherwise two spaces are prepended and, for 1401
     * to 1403 (width 27) or 1501 and 1502 (width 37), an image span of height 13.5, each passed
     * through DensityUtil.dip2px, covers the first space. Any other sub type keeps both spaces
     * with no image, because drawable stays null. The == comparisons unbox the sub type, so the
     * caller must pass a non-null one.
     */
    private SpannableString productName(ODYSearchResultEntity.DataBean.ProductListBean item) {
        String saveName = item.getProductName();
        if (1404 == item.getHermesSubType()||1601 == item.getHermesSubType()){//蜂蜂特价不加标签
            SpannableString spannableString = new SpannableString(saveName);
            return spannableString;
        }
        saveName = "  "+ saveName;
        SpannableString spannableString = new SpannableString(saveName);
        Drawable drawable = null;
        int wwd = 0;
        Integer hermesSubType = item.getHermesSubType();
        if (1401==hermesSubType){//特卖
            drawable = mContext.getResources().getDrawable( R.mipmap.special_price_tag);
            wwd = DensityUtil.dip2px(mContext, 27);
        }else if(1402==hermesSubType){//直降
            drawable = mContext.getResources().getDrawable( R.mipmap.direct_descent_tag);
            wwd = DensityUtil.dip2px(mContext, 27);
        }else if (1403==hermesSubType){//折扣
            drawable = mContext.getResources().getDrawable( R.mipmap.discount_tag);
            wwd = DensityUtil.dip2px(mContext, 27);
        }else if (1404==hermesSubType){//蜂糖特价

        }else if (1501==hermesSubType||1502==hermesSubType){//秒杀
            drawable = mContext.getResources().getDrawable( R.mipmap.time_limit_seckill_tag);
            wwd = DensityUtil.dip2px(mContext, 37);
        }

        int hi = DensityUtil.dip2px(mContext, 13.5f);
        if (drawable!=null){
            drawable.setBounds(0, 0,wwd,hi);
            spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
        }
        return spannableString;
    }
}
