/*
 * Binds recommended in-season products into list rows, choosing which price views, labels and
 * title tag to show from the item's hermesType, hermesSubType, hermesPrice and type. convert first
 * resets the row's label state, then follows one branch of a hermesType chain (null, 1400 with its
 * sub types, 1500, anything else), and finally applies type 61 overrides that must run after that
 * chain. setProductPrice and productName are shared by the tagged promotion branches: the first
 * fills the sale price and the struck-through original price, the second builds a title whose
 * first character is a tag image.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.math.BigDecimal;
import java.util.List;

public class InSeasonProductListAdapter extends BaseQuickAdapter<ODYRecommendProductEntity.DataBean.ProductListBean, BaseViewHolder> {


    public InSeasonProductListAdapter(int layoutResId, List<ODYRecommendProductEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
        // Only the row at layout position 0 shows the section title and uses the top background;
        // every other row hides the title and uses the bottom background.
        if (helper.getLayoutPosition()==0){
            helper.setGone(R.id.act_inseason_recom_item_title,true);
            helper.setBackgroundRes(R.id.act_inseason_recom_item, R.drawable.inseason_recom_item_top_bg);
        }else {
            helper.setGone(R.id.act_inseason_recom_item_title,false);
            helper.setBackgroundRes(R.id.act_inseason_recom_item, R.drawable.inseason_recom_item_bottom_bg);
        }
        //加载图片
        ImageView imageView = helper.getView(R.id.inseason_recom_item_img);
        ImageUtils.glideLoadNormalImg(mContext, imageView,item.getPicUrl(), R.mipmap.ody_product_default_img,"inseasonitem");

        /**购买价格移除线*/
        TextView inseason_recom_item_price = helper.getView(R.id.inseason_recom_item_price);

        // 隐藏蜂蜂商标
        TextView inseason_recom_vip_lab = helper.getView(R.id.inseason_recom_vip_lab);
        // Rows are recycled, so labels are reset before branching: this label goes INVISIBLE,
        // keeping its space, and only the 1404 branch makes it visible again.
        inseason_recom_vip_lab.setVisibility(View.INVISIBLE);
        // In BaseViewHolder, setGone(id, true) shows a view and setGone(id, false) makes it GONE,
        // so the lines below show the high label and hide the reference price until the type 61
        // step swaps them.
        helper.setGone(R.id.inseason_recom_item_vip_lab,false);

        TextView view = helper.getView(R.id.inseason_recom_item_title);
        Integer hermesType = item.getHermesType();
        helper.setGone(R.id.inseason_recom_hight_lab,true);
        helper.setGone(R.id.inseason_recom_rd_price,false);

        // A null hermesType is handled first, so the later == comparisons against 1400 and 1500
        // only ever unbox a non-null Integer.
        if (hermesType==null){

            view.setText(item.getProductName());
            // Example: sub type 1601 with a hermes price on a type other than 61 shows the vip
            // label, puts ¥ plus the tax-inclusive sale price in the struck-through original-price
            // view, and shows the hermes price as the sale price.
            if (item.getHermesSubType()!=null && 1601 == item.getHermesSubType()&&item.getHermesPrice()!=null){
                helper.setGone(R.id.inseason_recom_item_vip_lab,true);

                helper.setGone(R.id.inseason_recom_item_price,true);
                String salePriceWithTax ;
                // Type 61 items show the original price without the ¥ prefix; every other type
                // gets it.
                if (61==item.getType()){
                    salePriceWithTax = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                    helper.setText(R.id.inseason_recom_item_price, salePriceWithTax);
                }else{
                    salePriceWithTax = "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                    helper.setText(R.id.inseason_recom_item_price, salePriceWithTax);
                }

                String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice().doubleValue());
                hermesprice = DigitalPriceSetting.changTVsize(hermesprice, 30);

                helper.setText(R.id.inseason_recom_item_sale_price, hermesprice);
                inseason_recom_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            }else {
                // Without sub type 1601 and a hermes price, only the tax-inclusive sale price is
                // shown and the original-price view is hidden.
                String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                hermesprice = DigitalPriceSetting.changTVsize(hermesprice, 30);

                helper.setText(R.id.inseason_recom_item_sale_price, hermesprice);
                helper.setGone(R.id.inseason_recom_item_price,false);
            }
        }else if (hermesType==1400){ //特卖
            // Sub types 1401, 1402 and 1403 are handled the same way here; they differ only in the
            // tag image productName picks.
            if (1401==item.getHermesSubType()){//特卖
                setProductPrice(helper, item);
//                把名字移到TextView中去
                SpannableString spannableString = productName(item);
                view.setLineSpacing(12,1);
                view.setText(spannableString);
            }else if(1402==item.getHermesSubType()){
                setProductPrice(helper, item);
//                把名字移到TextView中去
                SpannableString spannableString = productName(item);
                view.setLineSpacing(12,1);
                view.setText(spannableString);
            }else if (1403==item.getHermesSubType()){
                setProductPrice(helper, item);

//                名字移到TextView中去
                SpannableString spannableString = productName(item);
                view.setLineSpacing(12,1);
                view.setText(spannableString);
            }else if(1404==item.getHermesSubType()){

                // Sub type 1404 shows the vip label, prints the hermes price or, when that is
                // null, the sale price, hides the original price and uses the plain name with no
                // tag.
                inseason_recom_vip_lab.setVisibility(View.VISIBLE);

                String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal((item.getHermesPrice() != null ? item.getHermesPrice() : item.getSalePriceWithTax()).doubleValue());
                hermesprice = DigitalPriceSetting.changTVsize(hermesprice, 30);
                helper.setText(R.id.inseason_recom_item_sale_price, hermesprice);
                helper.setGone(R.id.inseason_recom_item_price,false);

                view.setText(item.getProductName());
            }else {
                /**普通促销商品*/
                String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                hermesprice = DigitalPriceSetting.changTVsize(hermesprice, 30);

                helper.setText(R.id.inseason_recom_item_sale_price, hermesprice);
                helper.setGone(R.id.inseason_recom_item_price,false);

                view.setText(item.getProductName());
            }
        }else if (hermesType==1500){//sec_kill
            setProductPrice(helper, item);
//            把名字移到TextView中去
            SpannableString spannableString = productName(item);
            view.setLineSpacing(12,1);
            view.setText(spannableString);
        }else {
            // Any other non-null hermesType falls back to the plain name and the tax-inclusive
            // sale price with no original price.
            String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
            helper.setText(R.id.inseason_recom_item_sale_price, DigitalPriceSetting.changTVsize(hermesprice, 30));
            helper.setGone(R.id.inseason_recom_item_price,false);
            view.setText(item.getProductName());
        }

        // Type 61 rows swap the high label for the reference price; this runs after the branch
        // chain so it applies whatever hermesType was.
        if (61==item.getType()){
            helper.setGone(R.id.inseason_recom_hight_lab,false);
            helper.setGone(R.id.inseason_recom_rd_price,true);
        }

        // For type 61 with sub type 1601 the original-price view is rewritten without ¥, even if
        // setProductPrice added it, or hidden when there is no hermes price.
        if (61==item.getType()&&item.getHermesSubType()!=null && 1601 == item.getHermesSubType()){
            if (item.getHermesPrice()!=null){
                String salePriceWithTax ;
                salePriceWithTax = MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue());
                helper.setGone(R.id.inseason_recom_item_price,true);
                helper.setText(R.id.inseason_recom_item_price, salePriceWithTax);
                inseason_recom_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                helper.setGone(R.id.inseason_recom_item_price,false);
            }
        }
    }

    /**
     * With a hermes price, that price becomes the sale price and ¥ plus the tax-inclusive price is
     * shown struck through, whatever the item's type; without one, the sale price is the
     * tax-inclusive price and the original-price view is hidden.
     */
    private void setProductPrice(BaseViewHolder helper, ODYRecommendProductEntity.DataBean.ProductListBean item) {
        /**购买价格移除线*/
        BigDecimal hermesPrice = item.getHermesPrice();
        BigDecimal salePriceWithTax = item.getSalePriceWithTax();

        if (hermesPrice!=null){
            String hermesprice = MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue());
            hermesprice = DigitalPriceSetting.changTVsize(hermesprice, 30);

            helper.setText(R.id.inseason_recom_item_sale_price, hermesprice);
            helper.setGone(R.id.inseason_recom_item_price,true);

            String salePriceWithTax1 = "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax.doubleValue());
            helper.setText(R.id.inseason_recom_item_price, salePriceWithTax1);
            TextView inseason_recom_item_price = helper.getView(R.id.inseason_recom_item_price);
            inseason_recom_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            String salePriceStr = MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax.doubleValue());
            salePriceStr = DigitalPriceSetting.changTVsize(salePriceStr, 30);
            helper.setText(R.id.inseason_recom_item_sale_price, salePriceStr);
            helper.setGone(R.id.inseason_recom_item_price,false);
        }
    }

    /**
     * Prepends two spaces and covers the first with an image span, leaving the second as a gap
     * before the name. It is called only for hermesType 1400 with sub types 1401 to 1403 or for
     * hermesType 1500, the cases where a drawable is assigned below.
     */
    private SpannableString productName(ODYRecommendProductEntity.DataBean.ProductListBean item) {
        String saveName = "  "+ item.getProductName();
        SpannableString spannableString = new SpannableString(saveName);
        Integer hermesSubType = item.getHermesSubType();
        Integer hermesType = item.getHermesType();
        Drawable drawable = null;
        int wwd = 0;
        if (hermesType==1400){
            if (1401==hermesSubType){//特卖
                drawable = mContext.getResources().getDrawable( R.mipmap.special_price_tag);
                wwd = DensityUtil.dip2px(mContext, 27);
            }else if(1402==hermesSubType){//直降
                drawable = mContext.getResources().getDrawable( R.mipmap.direct_descent_tag);
                wwd = DensityUtil.dip2px(mContext, 27);
            }else if (1403==hermesSubType){//折扣
                drawable = mContext.getResources().getDrawable( R.mipmap.discount_tag);
                wwd = DensityUtil.dip2px(mContext, 27);
            }
        }else if (hermesType==1500){
            drawable = mContext.getResources().getDrawable( R.mipmap.time_limit_seckill_tag);
            wwd = DensityUtil.dip2px(mContext, 37);
        }
        // Bounds must be set for the span to draw the drawable; the width is 27 for the 1400 tags
        // and 37 for the 1500 tag, the height 13.5, each passed through DensityUtil.dip2px.
        drawable.setBounds(0, 0,wwd, DensityUtil.dip2px(mContext, 13.5f));
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
        return spannableString;
    }
}
