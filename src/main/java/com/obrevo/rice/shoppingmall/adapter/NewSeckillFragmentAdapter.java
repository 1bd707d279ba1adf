/*
 * Binds one flash-sale product row: name, sale price, struck-through market price, a sold
 * percentage with progress bar, a state label and a thumbnail. The state label depends first on
 * zero stock, then on the computed percentage, then on the item's getGetWhetherToRob value.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.NewSeckillListEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class NewSeckillFragmentAdapter extends BaseQuickAdapter<NewSeckillListEntity.DataBean, BaseViewHolder> {


    public NewSeckillFragmentAdapter(int layoutResId, List<NewSeckillListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSeckillListEntity.DataBean item) {
        helper.setText(R.id.frag_seckill_tv_title, item.getProductName());
        helper.setText(R.id.seckill_all_item_sellprice, "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(item.getSellPrice()));
        helper.setText(R.id.seckill_all_item_marketPrice, "\u00A5" + MoneyFormatUtil.dobCoverTwoDecimal(item.getMarketPrice()));
        ProgressBar progressBar = helper.getView(R.id.act_progress_shopping_seckill_item);

        TextView tv_del = (TextView) helper.getView(R.id.seckill_all_item_marketPrice);
        // setFlags replaces the paint's whole flag set with strike-through alone rather than
        // adding it to the flags already set.
        tv_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Zero stock is handled first, which also keeps the division below from running with a
        // zero divisor.
        if (item.getStock() == 0) {
            helper.setText(R.id.seckill_all_item_percentage, "已抢" + 100 + "%");
            helper.setText(R.id.seckill_all_item_state, "已抢完");
            progressBar.setProgress(100);
        } else {
            // Despite its name this holds the sold count, stock minus what is left; being a double
            // it makes the next division fractional. Example: stock 30 with 20 left gives 10 sold
            // and 33.33 percent.
            double leftStock = item.getStock() - item.getLeftStock();
            double surplus = leftStock / item.getStock() * 100;

            // The label rounds up while the bar truncates, so 33.33 shows as 34% with the bar at
            // 33; only an exact 100 marks the row sold out in this branch.
            helper.setText(R.id.seckill_all_item_percentage, "已抢" + (int) Math.ceil(surplus) + "%");
            int per = (int) surplus;
            progressBar.setProgress(per);
            if (per == 100) {
                helper.setText(R.id.seckill_all_item_state, "已抢完");
            } else {
                // A positive value shows the not-started label; zero or below shows the go-buy
                // label.
                if (item.getGetWhetherToRob() > 0) {
                    helper.setText(R.id.seckill_all_item_state, "未开始");
                } else {
                    helper.setText(R.id.seckill_all_item_state, "去抢购");
                }
            }
        }

        ImageView imageview = helper.getView(R.id.frag_shopping_seckill_list_item);
        // TextUtils.isEmpty covers both null and empty, so the image is loaded only for a real
        // URL, with the default shop image passed as placeholder.
        if (!TextUtils.isEmpty(item.getPicProductSmall())) {
            ImageUtils.loadShowNormalImage(imageview, item.getPicProductSmall(), R.mipmap.shop_default_image, "seckillItem ");
        }

    }
}
