/*
 * Binds each product of the 荣豆 exchange list, either as a "product gone" placeholder or as the
 * product with its retail price and a split of that price into 荣豆 and a cash remainder. The split
 * compares the tax-inclusive sale price with the item's 荣豆 amount. When 荣豆 covers the whole price,
 * only 荣豆 is shown; otherwise the difference is added as a cash price. The image comes from the
 * picture URL, or from a local default when there is none.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RongDouExchangeEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.math.BigDecimal;
import java.util.List;

public class RongDouListAdapter extends BaseQuickAdapter<RongDouExchangeEntity.DataBean, BaseViewHolder> {

    public RongDouListAdapter(int layoutResId, List<RongDouExchangeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RongDouExchangeEntity.DataBean item) {
        // An invalid item hides both price views and the buy button, greys the title and shows the
        // default image. The other branch restores the title colour and the visibility of those
        // views, which a recycled row needs.
        if (item.isLoseEfficacy()) {
            helper.setGone(R.id.rongdou_item_exchange_price, false);
            helper.setGone(R.id.rongdou_item_exchange_sale_price, false);
            helper.setGone(R.id.rongdou_item_tv_buy, false);
            helper.setText(R.id.rongdou_item_title,"商品不存在");
            helper.setTextColor(R.id.rongdou_item_title,mContext.getResources().getColor(R.color.font_color_9a9a9a));
            //商品图片
            ImageUtils.glideLoadIntImg(mContext, (ImageView) helper.getView(R.id.rongdou_item_img),
                    R.mipmap.ody_product_default_img, R.mipmap.ody_product_default_img);
        } else {
            helper.setTextColor(R.id.rongdou_item_title,mContext.getResources().getColor(R.color.color_2C3540));
            helper.setGone(R.id.rongdou_item_exchange_price, true);
            helper.setGone(R.id.rongdou_item_exchange_sale_price, true);
            helper.setGone(R.id.rongdou_item_tv_buy, true);
            //商品名字
            helper.setText(R.id.rongdou_item_title, item.getProductName());
            //零售价
            helper.setText(R.id.rongdou_item_exchange_sale_price, "零售价：" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()));
            //金额 和 荣豆
            if (item.getRongDouAmount() != null) {

                // Example: a sale price of 100 and a 荣豆 amount of 80 give a difference of 20, so
                // the row shows 80荣豆 plus a visible cash price of + formatted 20 with 元. With a 荣豆
                // amount of 120 the difference is -20, so the row shows the sale price, 100, as 荣豆
                // and hides the cash price. Equal values show the 荣豆 amount alone.
                // BigDecimal.compareTo returns -1, 0 or 1, so the three cases cover every result.
                BigDecimal bigDecimal = item.getSalePriceWithTax().subtract(item.getRongDouAmount());
                switch (bigDecimal.compareTo(BigDecimal.ZERO)) {
                    case -1:
                        helper.setText(R.id.rongdou_item_rd_price, MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()) + "荣豆");
                        helper.setGone(R.id.rongdou_item_price, false);
                        break;
                    case 0:
                        helper.setText(R.id.rongdou_item_rd_price, item.getRongDouAmount().toString() + "荣豆");
                        helper.setGone(R.id.rongdou_item_price, false);
                        break;
                    default:
                        helper.setText(R.id.rongdou_item_rd_price, item.getRongDouAmount().toString() + "荣豆");
                        helper.setGone(R.id.rongdou_item_price, true);
                        helper.setText(R.id.rongdou_item_price, "+" + MoneyFormatUtil.dobCoverTwoDecimal(bigDecimal.doubleValue()) + "元");
                        break;
                }
            } else {
                // When there is no 荣豆 amount, the row shows 0荣豆 and the whole sale price is shown
                // as cash.
                helper.setText(R.id.rongdou_item_rd_price, "0荣豆");
                helper.setGone(R.id.rongdou_item_price, true);
                helper.setText(R.id.rongdou_item_price, "+" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSalePriceWithTax().doubleValue()) + "元");
            }

            //商品图片
            if (item.getPicUrl() != null) {
                // A null picture URL loads the default image from resources instead of a remote
                // image.
                ImageUtils.loadNormalImageView((ImageView) helper.getView(R.id.rongdou_item_img),item.getPicUrl(),R.mipmap.ody_product_default_img,"rongdou_exchange");
            }else {
                ImageUtils.loadLocalFilletImageView((ImageView) helper.getView(R.id.rongdou_item_img), R.mipmap.ody_product_default_img
                        ,R.mipmap.ody_product_default_img,"rongdou_exchange_empty");
            }

        }
    }
}
