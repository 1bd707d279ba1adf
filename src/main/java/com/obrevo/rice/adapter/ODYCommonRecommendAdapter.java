/*
 * Binds recommended mall products: a price pair, an optional promotion tag drawn inline before the
 * name, several badges and the product image. convert first resets badge visibility for recycled
 * holders, then branches on hermesType and hermesSubType. The promotion cases share
 * setProductPrice for the prices and productName for the tagged title. A final block for items of
 * type 61 runs after those branches and can override the struck-through marker price they set. In
 * this library's setGone, true makes a view VISIBLE and false makes it GONE.
 */
package com.obrevo.rice.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.math.BigDecimal;
import java.util.List;

public class ODYCommonRecommendAdapter extends BaseQuickAdapter<ODYRecommendProductEntity.DataBean.ProductListBean, BaseViewHolder> {
    private MallShoppingCornerTransform transformation;

    public ODYCommonRecommendAdapter(int layoutResId, List<ODYRecommendProductEntity.DataBean.ProductListBean> data, MallShoppingCornerTransform transformation) {
        super(layoutResId, data);
        this.transformation = transformation;
    }

    /**
     * When a promotion price is present, the sell price shows it and the marker price shows
     * salePriceWithTax with ¥ and strike-through. When there is none, the sell price falls back to
     * salePriceWithTax and the marker is hidden. salePriceWithTax is read in both branches, so it
     * must not be null.
     */
    private void setProductPrice(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
        BigDecimal hermesPrice = item.getHermesPrice();
        // 原价
        BigDecimal salePriceWithTax = item.getSalePriceWithTax();

        if (hermesPrice != null) {
            helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue()), 30));
            helper.setGone(R.id.mall_shopping_home_marker_price, true);
            helper.setText(R.id.mall_shopping_home_marker_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax.doubleValue()));

            TextView mallShoppingHomeMarkerPrice = ((TextView) helper.getView(R.id.mall_shopping_home_marker_price));
            // setFlags replaces the paint's whole flag set with the strike-through flag instead of
            // adding to it.
            mallShoppingHomeMarkerPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax.doubleValue()), 30));
            helper.setGone(R.id.mall_shopping_home_marker_price, false);
        }
    }


    /**
     * The two leading spaces give the tag a character to sit on: the image span covers index 0,
     * and the second space keeps the tag apart from the name. The tag is 27 dp wide for subtypes
     * 1401, 1402 and 1403 under type 1400, 37 dp wide for type 1500, and 13.5 dp tall in every
     * case, converted with DensityUtil. Callers must pass an item whose type and subtype select a
     * tag, and convert calls this only for those four cases.
     */
    private SpannableString productName(ODYRecommendProductEntity.DataBean.ProductListBean item) {
        String spanStr = "  " + item.getProductName();
        SpannableString productNameStr = new SpannableString(spanStr);

        Integer hermesSubType = item.getHermesSubType();
        Integer hermesType = item.getHermesType();

        int px=0;
        Drawable drawable=null;
        if (hermesType == 1400) {
            if(1401==hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.special_price_tag);
                px= DensityUtil.dip2px(mContext,27f);// 特价标签
            }else if(1402==hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.direct_descent_tag);// 直降标签
                px= DensityUtil.dip2px(mContext,27f);
            }else if(1403==hermesSubType){
                drawable = mContext.getResources().getDrawable(R.mipmap.discount_tag);// 折扣标签
                px= DensityUtil.dip2px(mContext,27f);
            }
        }else if(hermesType==1500){
            drawable = mContext.getResources().getDrawable(R.mipmap.time_limit_seckill_tag);// 限时秒杀标签
            px= DensityUtil.dip2px(mContext,37f);
        }
        drawable.setBounds(0, 0, px, DensityUtil.dip2px(mContext,13.5f));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        productNameStr.setSpan(imageSpan, 0, 1, 1);

        return productNameStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
        // Resets the defaults before branching, because a recycled holder may still show another
        // product's badges: the rd price and VIP label become GONE and the meta tag is shown.
        helper.setGone(R.id.mall_shopping_common_rd_price, false);
        helper.setGone(R.id.mall_shopping_common_meta_tag, true);
        helper.setGone(R.id.mall_shopping_common_vip_lab, false);

        // setVisible(false) makes the staff VIP label INVISIBLE, so it keeps its space, unlike the
        // GONE views above.
        helper.setVisible(R.id.act_common_staff_vip_lab, false);

        TextView productName = (TextView) helper.getView(R.id.mall_shopping_goods_title);
        Integer hermesType = item.getHermesType();
        if (hermesType != null) {
            if (hermesType == 1400) {
                // Subtypes 1401 to 1403 all use the promoted path: setProductPrice for the prices,
                // plus a tagged name with 12 extra pixels of line spacing to fit the tag.
                if (item.getHermesSubType() != null && 1401 == item.getHermesSubType()) {// 特价
                    setProductPrice(helper, item);

                    SpannableString spannableString = productName(item);

                    productName.setLineSpacing(12f, 1.0f);
                    productName.setText(spannableString);
                } else if (item.getHermesSubType() != null && 1402 == item.getHermesSubType()) {// 直降
                    setProductPrice(helper, item);

                    SpannableString spannableString = productName(item);
                    productName.setLineSpacing(12f, 1.0f);
                    productName.setText(spannableString);
                } else if (item.getHermesSubType() != null && 1403 == item.getHermesSubType()) {// 折扣
                    setProductPrice(helper, item);

                    SpannableString spannableString = productName(item);

                    productName.setLineSpacing(12f, 1.0f);
                    productName.setText(spannableString);
                } else if (item.getHermesSubType() != null && 1404 == item.getHermesSubType()) {
                    helper.setVisible(R.id.act_common_staff_vip_lab, true);

                    helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal((item.getHermesPrice() != null ? item.getHermesPrice() : item.getSalePriceWithTax()).doubleValue()), 30));

                    helper.setGone(R.id.mall_shopping_home_marker_price, false);
                    productName.setText(item.getProductName());
                } else {
                    helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                    helper.setGone(R.id.mall_shopping_home_marker_price, false);
                    productName.setText(item.getProductName());
                }
            } else if (1500 == hermesType) {
                setProductPrice(helper, item);

                SpannableString spannableString = productName(item);

                productName.setLineSpacing(12f, 1.0f);
                productName.setText(spannableString);
            } else {
                helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                helper.setGone(R.id.mall_shopping_home_marker_price, false);
                productName.setText(item.getProductName());
            }
        } else {
            // With no hermesType, only subtype 1601 with a hermesPrice shows the VIP label,
            // hermesPrice as the sell price and a struck-through salePriceWithTax. Type 61 items
            // get that marker price without the ¥ prefix.
            if (item.getHermesSubType() != null && 1601 == item.getHermesSubType()) {
                if (item.getHermesPrice() != null) {
                    helper.setGone(R.id.mall_shopping_common_vip_lab, true);
                    helper.setGone(R.id.mall_shopping_home_marker_price, true);

                    if (61 == item.getType()) {
                        helper.setText(R.id.mall_shopping_home_marker_price, MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()));
                    } else {
                        helper.setText(R.id.mall_shopping_home_marker_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()));
                    }
                    helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice().doubleValue()), 30));
                    TextView mallShoppingHomeMarkerPrice = ((TextView) helper.getView(R.id.mall_shopping_home_marker_price));
                    mallShoppingHomeMarkerPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                    helper.setGone(R.id.mall_shopping_home_marker_price, false);
                }
            } else {
                helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                helper.setGone(R.id.mall_shopping_home_marker_price, false);
            }
            productName.setText(item.getProductName());
        }

        ImageUtils.glideLoadNormalImg(mContext, (ImageView) helper.getView(R.id.mall_shopping_goods_img),
                item.getPicUrl(), R.mipmap.ody_product_default_img, "ddddd");

        int adapterPosition = helper.getAdapterPosition();
        int layoutPosition = helper.getLayoutPosition();
        // Type 61 items swap the meta tag for the rd price view.
        if (61 == item.getType()) {
            helper.setGone(R.id.mall_shopping_common_rd_price, true);
            helper.setGone(R.id.mall_shopping_common_meta_tag, false);
        }

        // This runs after every branch above, so for type 61 with subtype 1601 it decides the
        // marker price even when hermesType is set. For example, a type 1400 item with subtype
        // 1601 first has its marker hidden by the fallback branch. It is then shown here, struck
        // through and without ¥, if hermesPrice is present.
        if (61 == item.getType()) {
            if ((item.getHermesSubType() != null && 1601 == item.getHermesSubType())) {
                if (item.getHermesPrice() != null) {
                    String coverTwoDecimal = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());

                    helper.setGone(R.id.mall_shopping_home_marker_price, true);
                    helper.setText(R.id.mall_shopping_home_marker_price,coverTwoDecimal);
                    TextView mallShoppingHomeMarkerPrice = ((TextView) helper.getView(R.id.mall_shopping_home_marker_price));
                    mallShoppingHomeMarkerPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    helper.setGone(R.id.mall_shopping_home_marker_price, false);
                }
            }
        }
    }
}
