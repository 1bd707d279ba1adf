/*
 * Binds recommended products on the mall home list, choosing for each row between a three-slot
 * in-season block and a single product card. The block is used only at layout position 1 when the
 * item carries an in-season list; every other row takes the card branch. That branch first resets
 * shared labels, then picks the price, struck-through original price, title spacing and tag icon
 * from the item's hermes type and subtype. getPrice and getPreferentialPrice decide the amount
 * each in-season slot shows, setProductPrice fills the discounted price pair on a card, and
 * productName builds a title that starts with a tag image.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomePageInResonEntity;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.GlideRoundImage;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.math.BigDecimal;
import java.util.List;

public class MallHomeAdapter extends BaseQuickAdapter<ODYRecommendProductEntity.DataBean.ProductListBean, BaseViewHolder> {
    private MallShoppingCornerTransform transformation;
    /**
     * A run of spaces appended after product titles in the null-type and tagged-title paths.
     */
    private String emptyName = "            ";

    public MallHomeAdapter(int layoutResId, List<ODYRecommendProductEntity.DataBean.ProductListBean> data, MallShoppingCornerTransform transformation) {
        super(layoutResId, data);
        this.transformation = transformation;
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncation to round: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28. The class itself calls DensityUtil.dip2px instead.
     */
    public static int dip2px(Context context, float f) {
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
         Log.e("chen", "position+" + helper.getAbsoluteAdapterPosition() + "--" + helper.getOldPosition() + "--" + helper.getLayoutPosition());
         // Layout position 1 with an in-season list takes the three-slot block; every other row,
         // and position 1 without that list, gets a product card. In this holder, setGone(id,
         // true) makes a view visible and false sets it GONE.
         if (helper.getLayoutPosition() == 1 && item.getHomePageInResonEntity() != null) {
                //有爆款
                     GlideRoundImage glideRoundImage = new GlideRoundImage (mContext, 4);
                      //读取数据
                     View inseason_one = helper.getView(R.id.home_select_inseason_one);
                     // Slot n is filled only when the list has at least n entries; otherwise it is
                     // made INVISIBLE, which keeps its space in the layout. An empty list leaves
                     // all three slots invisible.
                     if (item.getHomePageInResonEntity() == null
                             || (item.getHomePageInResonEntity() != null && item.getHomePageInResonEntity().size() < 1)) {
                         inseason_one.setVisibility(View.INVISIBLE);
                     } else {
                         // Switching to the in-season layout sits inside the first slot's branch,
                         // so it happens only when the list has at least one entry.
                         helper.setGone(R.id.home_select_one, true);
                         helper.setGone(R.id.home_select_other, false);
                         inseason_one.setVisibility(View.VISIBLE);
                         HomePageInResonEntity inResonEntity = item.getHomePageInResonEntity().get(0);
                         helper.setText(R.id.frag_home_shopping_inreson_one, inResonEntity.getProductName());
                         ImageUtils.glideLoadCircledImg(mContext, helper.getView(R.id.must_buy_imge), inResonEntity.getPicUrl(), glideRoundImage, R.mipmap.ody_product_default_img);
                         // Each slot starts with the price label shown and the rd view hidden,
                         // then swaps them when the entity's type is 61; resetting first matters
                         // because holders are reused.
                         helper.setGone(R.id.frag_home_shopping_inreson_onepricelab, true);
                         helper.setGone(R.id.frag_home_shopping_inreson_rd_one, false);
                         // The slot price comes from getPrice, is formatted by MoneyFormatUtil and
                         // is then passed through DigitalPriceSetting.changTVsize with 30.
                         helper.setText(R.id.frag_home_shopping_inreson_price_one, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(getPrice(inResonEntity).doubleValue()), 30));
                         if (61 == inResonEntity.getType()) {
                             helper.setGone(R.id.frag_home_shopping_inreson_onepricelab, false);
                             helper.setGone(R.id.frag_home_shopping_inreson_rd_one, true);
                         }
                     }
                     // Same steps as the first slot, using index 1 and needing at least two
                     // entries.
                     View inseason_two = helper.getView(R.id.home_select_inseason_two);
                     if (item.getHomePageInResonEntity() == null
                             || (item.getHomePageInResonEntity() != null && item.getHomePageInResonEntity().size() < 2)) {
                         inseason_two.setVisibility(View.INVISIBLE);
                     } else {
                         inseason_two.setVisibility(View.VISIBLE);
                         HomePageInResonEntity inResonEntity = item.getHomePageInResonEntity().get(1);
                         helper.setText(R.id.frag_home_shopping_inreson_title_two, inResonEntity.getProductName());
                         ImageUtils.glideLoadCircledImg(mContext, helper.getView(R.id.must_buy_imge_second), inResonEntity.getPicUrl(), glideRoundImage, R.mipmap.ody_product_default_img);
                         helper.setGone(R.id.frag_home_shopping_inreson_twopricelab, true);
                         helper.setGone(R.id.frag_home_shopping_inreson_rd_two, false);
                         helper.setText(R.id.frag_home_shopping_inreson_price_two, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(getPrice(inResonEntity).doubleValue()), 30));
                         if (61 == inResonEntity.getType()) {
                             helper.setGone(R.id.frag_home_shopping_inreson_twopricelab, false);
                             helper.setGone(R.id.frag_home_shopping_inreson_rd_two, true);
                         }
                     }
                     // Same steps again for index 2, needing at least three entries.
                     View season_three = helper.getView(R.id.home_select_inseason_three);
                     if (item.getHomePageInResonEntity() == null
                             || (item.getHomePageInResonEntity() != null && item.getHomePageInResonEntity().size() < 3)) {
                         season_three.setVisibility(View.INVISIBLE);
                     } else {
                         season_three.setVisibility(View.VISIBLE);
                         HomePageInResonEntity inResonEntity = item.getHomePageInResonEntity().get(2);
                         helper.setText(R.id.frag_home_shopping_inreson_title_three, inResonEntity.getProductName());
                         ImageUtils.glideLoadCircledImg(mContext, helper.getView(R.id.must_buy_imge_three), inResonEntity.getPicUrl(), glideRoundImage, R.mipmap.ody_product_default_img);
                         helper.setGone(R.id.frag_home_shopping_inreson_threepricelab, true);
                         helper.setGone(R.id.frag_home_shopping_inreson_rd_three, false);
                         helper.setText(R.id.frag_home_shopping_inreson_price_three, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(getPrice(inResonEntity).doubleValue()), 30));
                         if (61 == inResonEntity.getType()) {
                             helper.setGone(R.id.frag_home_shopping_inreson_threepricelab, false);
                             helper.setGone(R.id.frag_home_shopping_inreson_rd_three, true);
                         }
                     }
         } else {
                 // Card branch: show the card layout, hide the in-season one, then clear each
                 // optional label so a reused holder drops labels from a previous item; the
                 // branches below turn on only what this item needs.
                 helper.setGone(R.id.home_select_one, false);
                 helper.setGone(R.id.home_select_other, true);

                 //隐藏标签
                 TextView act_homepage_staff_vip_lab = helper.getView(R.id.act_homepage_staff_vip_lab);
                 act_homepage_staff_vip_lab.setVisibility(View.INVISIBLE);

                 helper.setGone(R.id.mall_shopping_hot_produtct_ll_lab, false);
                 helper.setGone(R.id.mall_home_select_item_vip_lab, false);

                 //读取数据
                 TextView title = helper.getView(R.id.mall_shopping_goods_title);
                 ImageView img = helper.getView(R.id.mall_shopping_goods_img);
                 // A null or empty picture URL loads the local default image instead of a remote
                 // one.
                 if (item.getPicUrl() == null || "".equals(item.getPicUrl())) {
                     ImageUtils.loadLocalFilletImageView(img, R.mipmap.ody_product_default_img, R.mipmap.ody_product_default_img, "goods");
                 } else {
                     ImageUtils.loadShowNormalImage(img, item.getPicUrl(), R.mipmap.ody_product_default_img, "home_recommend_img");
                 }
                 // hermesType picks the pricing branch below: null, 1400 with its subtypes, 1500,
                 // or anything else.
                 Integer type = item.getHermesType();

                 //判断是否展示主题标识
                 helper.setGone(R.id.mall_home_select_item_meta_tag, true);

                 //判断价格是否显示为优惠活动
                 helper.setGone(R.id.mall_shopping_home_rd_price, false);

                 // With no hermes type, the title gets extra line spacing and the trailing spaces.
                 // Only member subtype 1601 with a hermes price shows two prices; every other case
                 // shows the sale price alone and removes the marker price.
                 if (type == null) {
                     //修改商品名长度
                     title.setLineSpacing(12f, 1f);
                     title.setText(item.getProductName() + emptyName);
                     //会员专享
                     if(item.getHermesSubType() != null && 1601 == item.getHermesSubType()) {
                         // hermesPrice becomes the large sell price and salePriceWithTax the
                         // struck-through marker price; for type 61 the marker omits the ¥ prefix.
                         if (item.getHermesPrice() != null) {
                             helper.setGone(R.id.mall_home_select_item_vip_lab, true);
                             helper.setGone(R.id.mall_shopping_home_marker_price, true);
                             if (61 == item.getType()) {
                                 helper.setText(R.id.mall_shopping_home_marker_price, MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()));
                             } else{
                                 helper.setText(R.id.mall_shopping_home_marker_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()));
                             }
                             helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice().doubleValue()), 30));
                             TextView marker_price = helper.getView(R.id.mall_shopping_home_marker_price);
                             marker_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                         } else {
                             helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                             helper.setGone(R.id.mall_shopping_home_marker_price, false);
                         }
                     }else {
                         helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                         helper.setGone(R.id.mall_shopping_home_marker_price, false);
                     }
                 } else if (type == 1400) {
                     if (1401 == item.getHermesSubType()) {
                         setProductPrice(helper, item);
                         //修改商品名以及标识
                         SpannableString spannableString = productName(item);
                         //修改商品名长度
                         TextView productName = helper.getView(R.id.mall_shopping_goods_title);
                         productName.setLineSpacing(12f, 1f);
                         productName.setText(spannableString);
                     } else if (1402 == item.getHermesSubType()) {
                         setProductPrice(helper, item);
                         //修改商品名以及标识
                         SpannableString spannableString = productName(item);
                         //修改商品名长度
                         TextView productName = helper.getView(R.id.mall_shopping_goods_title);
                         productName.setLineSpacing(12f, 1f);
                         productName.setText(spannableString);
                     } else if (1403 == item.getHermesSubType()) {
                         setProductPrice(helper, item);
                         //修改商品名以及标识
                         SpannableString spannableString = productName(item);
                         //修改商品名长度
                         TextView productName = helper.getView(R.id.mall_shopping_goods_title);
                         productName.setLineSpacing(12f, 1f);
                         productName.setText(spannableString);
                     } else if (1404 == item.getHermesSubType()) {
                         //显示标签
                         act_homepage_staff_vip_lab.setVisibility(View.VISIBLE);
                         // Subtype 1404 shows the staff label and a single price, hermesPrice when
                         // present and otherwise salePriceWithTax, with no marker price and a
                         // plain title.
                         helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal((item.getHermesPrice() != null ? item.getHermesPrice() : item.getSalePriceWithTax()).doubleValue()), 30));
                         helper.setGone(R.id.mall_shopping_home_marker_price, false);
                         title.setText(item.getProductName());
                     } else {
                         // Any other 1400 subtype shows the plain sale price and title.
                         helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                         helper.setGone(R.id.mall_shopping_home_marker_price, false);
                         title.setText(item.getProductName());
                     }
                 } else if (1500 == type) {
                     // Type 1500 uses the same price pair as subtypes 1401 to 1403, with its own,
                     // wider tag image in the title.
                     setProductPrice(helper, item);
                     //修改商品名长度
                     SpannableString spannableString = productName(item);
                     //修改商品名长度
                     TextView productName = helper.getView(R.id.mall_shopping_goods_title);
                     productName.setLineSpacing(12f, 1f);
                     productName.setText(spannableString);
                 } else {
                     // Unrecognised types fall back to the plain title and sale price.
                     title.setText(item.getProductName());
                     helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()), 30));
                     helper.setGone(R.id.mall_shopping_home_marker_price, false);
                 }

                 // Runs after every type branch: type 61 hides the theme tag and shows the rd
                 // price view, undoing the defaults set above.
                 if (61 == item.getType()) {
                     //判断是否展示主题标识
                     helper.setGone(R.id.mall_home_select_item_meta_tag, false);
                     //判断价格是否显示为优惠活动
                     helper.setGone(R.id.mall_shopping_home_rd_price, true);
                 }

                 // For type 61 with member subtype 1601, a hermes price makes the marker show the
                 // sale price without the ¥ prefix and struck through, overriding the branch
                 // above; without a hermes price the marker is removed.
                 if (61 == item.getType() && item.getHermesSubType() != null && 1601 == item.getHermesSubType()) {
                     if (item.getHermesPrice() != null) {
                         String market = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                         helper.setGone(R.id.mall_shopping_home_marker_price, true);
                         helper.setText(R.id.mall_shopping_home_marker_price, market);
                         TextView marker_price = helper.getView(R.id.mall_shopping_home_marker_price);
                         marker_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                     } else {
                         helper.setGone(R.id.mall_shopping_home_marker_price, false);
                     }
                 }
         }
    }

    //根据活动类型获取对应的价格
    private BigDecimal getPrice(HomePageInResonEntity inResonEntity) {
         // No hermes type returns hermesPrice only for member subtype 1601 with a price set, else
         // salePriceWithTax. Type 1400 with subtypes 1401 to 1404, and type 1500, use
         // getPreferentialPrice; anything else returns salePriceWithTax. Example: type null,
         // subtype 1601 and hermesPrice 88 returns 88, while hermesPrice null returns the sale
         // price.
         Integer hermesType = inResonEntity.getHermesType();
         //无优惠活动
        if (null == hermesType) {
            //会员专享
            if (inResonEntity.getHermesSubType() != null && 1601 == inResonEntity.getHermesSubType()) {
                if (inResonEntity.getHermesPrice() != null) {
                    return inResonEntity.getHermesPrice();
                }
            }
            //市场价格
            return inResonEntity.getSalePriceWithTax();
        } else if (hermesType == 1400) {
            //价格特惠
            if (1401 == inResonEntity.getHermesSubType()) {
                return getPreferentialPrice(inResonEntity);
            } else if (1402 == inResonEntity.getHermesSubType()) {//直降活动
                return getPreferentialPrice(inResonEntity);
            } else if (1403 == inResonEntity.getHermesSubType()) {//折扣活动
                return getPreferentialPrice(inResonEntity);
            } else if (1404 == inResonEntity.getHermesSubType()) {
                return getPreferentialPrice(inResonEntity);
            } else {
                return inResonEntity.getSalePriceWithTax();
            }
        } else if (1500 == hermesType) { //限时抢购
            return getPreferentialPrice(inResonEntity);
        }

        return inResonEntity.getSalePriceWithTax();
    }

    //获取经过优惠后的价格
    private BigDecimal getPreferentialPrice(HomePageInResonEntity inResonEntity) {
         // Prefers the hermes price and falls back to salePriceWithTax when it is null, so the
         // result is null only if both are.
         BigDecimal item_price = inResonEntity.getHermesPrice();
        if (null == item_price) {
            item_price = inResonEntity.getSalePriceWithTax();
        }
        return item_price;
    }

    //设置价格
    private void setProductPrice(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
         // With a hermes price, the card shows it as the sell price and the sale price as a
         // ¥-prefixed struck-through marker; without one, the sale price becomes the sell price
         // and the marker is removed. salePriceWithTax must be non-null either way because
         // doubleValue is called on it.
         BigDecimal item_price = item.getHermesPrice();
        BigDecimal markPrice = item.getSalePriceWithTax();
        if (item_price != null) {
            helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item_price.doubleValue()), 30));
            helper.setGone(R.id.mall_shopping_home_marker_price, true);
            helper.setText(R.id.mall_shopping_home_marker_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(markPrice.doubleValue()));
            //加入横线
            TextView marker_price = helper.getView(R.id.mall_shopping_home_marker_price);
            marker_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.mall_shopping_home_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(markPrice.doubleValue()), 30));
            helper.setGone(R.id.mall_shopping_home_marker_price, false);
        }
    }

    /**
     * 首页修改商品名长度
     */
    private SpannableString productName(ODYRecommendProductEntity.DataBean.ProductListBean item) {
        // The title gets two leading spaces and the trailing emptyName spaces; the first space,
        // range 0 to 1, is covered by the tag image and the second keeps a gap before the name.
        String text = "  " + item.getProductName();
        SpannableString spannableString = new SpannableString(text + emptyName);
        Integer hermesSubType = item.getHermesSubType();
        Integer hermesType = item.getHermesType();
        //设置标签图片
        Drawable drawable = null;
        int width = 0;
        //设置标签图片尺寸
        if (hermesType == 1400) {
            if (1401 == hermesSubType) {
                drawable = mContext.getResources().getDrawable(R.mipmap.special_price_tag);
                width = DensityUtil.dip2px(mContext, 27);
            } else if (1402 == hermesSubType) {
                drawable = mContext.getResources().getDrawable(R.mipmap.direct_descent_tag);
                width = DensityUtil.dip2px(mContext, 27);
            } else if (1403 == hermesSubType) {
                drawable = mContext.getResources().getDrawable(R.mipmap.discount_tag);
                width = DensityUtil.dip2px(mContext, 27);
            }
        } else if (hermesType == 1500) {
            drawable = mContext.getResources().getDrawable(R.mipmap.time_limit_seckill_tag);
            width = DensityUtil.dip2px(mContext, 37);
        }
        int height = DensityUtil.dip2px(mContext, 13.5f);
        drawable.setBounds(0, 0, width, height);//第一0是距左边距离，第二0是距上边距离
        // The sized drawable is wrapped in CenterAlignImageSpan and set over the first character.
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, 1);
        return spannableString;
    }

}
