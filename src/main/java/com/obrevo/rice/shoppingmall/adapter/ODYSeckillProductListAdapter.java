/*
 * Binds one product row of a flash-sale session's detail list. Status 1 rows get the sale price, a
 * struck-through original price, a limit text, a sold percentage with progress bar and a
 * background that switches to the finished style when sold out; any other status shows prices and
 * the buy label with limit, percentage and progress hidden or reset. Each branch sets visibility
 * and progress itself, so a reused row does not keep values from a row of the other status.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYSkillProductListEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.math.BigDecimal;
import java.util.List;

public class ODYSeckillProductListAdapter extends BaseQuickAdapter<ODYSkillProductListEntity.DataBean, BaseViewHolder> {


    public ODYSeckillProductListAdapter(int layoutResId, List<ODYSkillProductListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYSkillProductListEntity.DataBean item) {
        //场次详情头部ui
        helper.setText(R.id.frag_seckill_tv_title, item.getMpName());
        ImageView imageview = helper.getView(R.id.frag_shopping_seckill_list_item);
        // A missing picture sets the default product drawable directly, so the image view is
        // always given a new image.
        if (item.getMpMainPicture() != null && !TextUtils.isEmpty(item.getMpMainPicture())) {
            ImageUtils.loadShowNormalImage(imageview, item.getMpMainPicture(), R.mipmap.ody_product_default_img, "seckillItem ");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ody_product_default_img);
            imageview.setImageDrawable(drawable);
        }
        if (item.getStatus() == 1) {
            // The original price view is shown first and hidden again below when there is no sale
            // price.
            helper.setGone(R.id.seckill_all_item_marketPrice, true);
            if (item.getHermesPrice() != null) {
                helper.setText(R.id.seckill_all_item_sellprice, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice().doubleValue()), 30));
            } else {
                // A null seckill price shows a plain 0.00 without going through changTVsize.
                helper.setText(R.id.seckill_all_item_sellprice, "0.00");
            }
            if (item.getProductSalePrice() != null) {
                helper.setText(R.id.seckill_all_item_marketPrice, "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(item.getProductSalePrice().doubleValue()));
            } else {
                helper.setGone(R.id.seckill_all_item_marketPrice, false);
            }
            ProgressBar progressBar = helper.getView(R.id.act_progress_shopping_seckill_item);
            TextView tv_del = (TextView) helper.getView(R.id.seckill_all_item_marketPrice);
            tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            helper.setGone(R.id.act_seckill_limit_tv, true);
            helper.setText(R.id.act_seckill_limit_tv, "秒杀价限量" + item.getStoreLimit() + "件");
            RelativeLayout layout = helper.getView(R.id.act_finish_percentage_bg);
            // The percentage background is re-enabled on every bind because a sold-out row
            // disables it.
            layout.setEnabled(true);
            // Sold equal to the limit goes straight to the sold-out branch and skips the division;
            // otherwise the sold share is computed as a double percentage, for example 5 sold of
            // 20 gives 25.0.
            if (item.getStoreSold() != item.getStoreLimit()) {
                double surplus = item.getStoreSold() / (double) item.getStoreLimit() * 100;
                int donglps = (int) Math.ceil(surplus);
                helper.setGone(R.id.seckill_all_item_percentage, true);
                // Rounded-up values from 91 to 99 show a nearly-sold-out label instead of a
                // number: 19 of 20 gives 95 and that label, while 5 of 20 shows 已抢25%.
                if (donglps > 90 && donglps < 100) {
                    helper.setText(R.id.seckill_all_item_percentage, "即将售馨");
                } else {
                    helper.setText(R.id.seckill_all_item_percentage, "已抢" + donglps + "%");
                }
                // The bar takes the truncated value, so 33.3 reads 34 in the label but 33 on the
                // bar; only an exact 100 switches this row to the sold-out text and finished
                // background.
                int per = (int) surplus;
                progressBar.setProgress(per);
                if (per == 100) {
                    helper.setText(R.id.seckill_all_item_state, "已售馨");
                    helper.setGone(R.id.seckill_all_item_percentage, true);
                    layout.setEnabled(false);
                    layout.setBackground(mContext.getResources().getDrawable(R.drawable.seckill_list_item_finish_percentage_bg));
                } else {
                    layout.setBackground(mContext.getResources().getDrawable(R.drawable.seckill_list_item_percentage_bg));
                    helper.setText(R.id.seckill_all_item_state, "去抢购");
                    helper.setGone(R.id.seckill_all_item_percentage, true);
                }
            } else {
                // Sold-out rows get a fixed 100%, the finished background, a disabled layout and a
                // full bar.
                helper.setText(R.id.seckill_all_item_percentage, "已抢" + 100 + "%");
                helper.setText(R.id.seckill_all_item_state, "已售馨");
                layout.setEnabled(false);
                layout.setBackground(mContext.getResources().getDrawable(R.drawable.seckill_list_item_finish_percentage_bg));
                progressBar.setProgress(100);
            }
        } else {
            if (item.getHermesPrice() != null) {
                helper.setText(R.id.seckill_all_item_sellprice, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getHermesPrice().doubleValue()), 30));
            } else {
                helper.setText(R.id.seckill_all_item_sellprice, "0.00");
            }
            BigDecimal productSalePrice = item.getProductSalePrice();
            if (productSalePrice != null) {
                helper.setGone(R.id.seckill_all_item_marketPrice, true);
                helper.setText(R.id.seckill_all_item_marketPrice, "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(productSalePrice.doubleValue()));
                TextView tv_del = (TextView) helper.getView(R.id.seckill_all_item_marketPrice);
                tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                helper.setGone(R.id.seckill_all_item_marketPrice, false);
            }
            // The limit text and percentage are hidden and the bar reset to 0, so a row reused
            // from an active item shows no leftover progress.
            helper.setGone(R.id.act_seckill_limit_tv, false);
            ProgressBar progressBar = helper.getView(R.id.act_progress_shopping_seckill_item);
            progressBar.setProgress(0);
            helper.setGone(R.id.seckill_all_item_percentage, false);
            helper.setText(R.id.seckill_all_item_state, "去抢购");
        }

    }
}
