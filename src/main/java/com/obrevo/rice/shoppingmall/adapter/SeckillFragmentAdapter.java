/*
 * Fills each flash-sale product row with its title, sell price and struck-through market price,
 * and the share of stock already sold, shown as a percentage and a progress bar. A state label is
 * chosen from the stock counts and a start flag, and the small product image is loaded last.
 * BaseQuickAdapter calls convert once for each bound row, and no state is kept between rows.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.SeckillActivityListBean;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class SeckillFragmentAdapter extends BaseQuickAdapter<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean, BaseViewHolder> {

    public SeckillFragmentAdapter(int layoutResId, List<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean> listData) {
        super(layoutResId, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean bean) {
        helper.setText(R.id.frag_seckill_tv_title, bean.getProductName());
        helper.setText(R.id.seckill_all_item_sellprice, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(bean.getSellPrice()));
        helper.setText(R.id.seckill_all_item_marketPrice, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(bean.getMarketPrice()));
        ProgressBar bar = helper.getView(R.id.act_progress_shopping_seckill_item);
        TextView tv = helper.getView(R.id.seckill_all_item_marketPrice);
        // Strikes through the market price so it reads as the original price next to the sell
        // price.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //库存
        if (bean.getStock() != 0) {
            // Sold share in percent, for example stock 200 and leftStock 50 give 150 / 200 * 100 =
            // 75.0. The text rounds up while the bar truncates, so stock 1000 and leftStock 1 give
            // text "100%" but progress 99, which does not count as sold out.
            double scale = (double) (bean.getStock() - bean.getLeftStock()) / bean.getStock() * 100;
            helper.setText(R.id.seckill_all_item_percentage, "已抢" + (int) Math.ceil(scale) + "%");
            int pro = (int) scale;
            bar.setProgress(pro);
            // Sold out only when the truncated share is exactly 100, which means leftStock is 0.
            if (pro == 100) {
                helper.setText(R.id.seckill_all_item_state, "已抢完");
            } else {
                // A positive whetherToRob marks a product whose sale has not started; zero or
                // below offers it for purchase.
                if (bean.getWhetherToRob() > 0) {
                    helper.setText(R.id.seckill_all_item_state, "未开始");
                } else {
                    helper.setText(R.id.seckill_all_item_state, "去抢购");
                }
            }
        } else {
            // Zero stock is shown as fully sold, which also keeps the division above from running
            // with a zero divisor.
            helper.setText(R.id.seckill_all_item_percentage, "已抢100%");
            helper.setText(R.id.seckill_all_item_state, "已抢完");
            bar.setProgress(100);
        }
        // The default shop image covers both loading and a missing picture.
        ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_shopping_seckill_list_item), bean.getPicProductSmall(), R.mipmap.shop_default_image, "seckillItem ");
    }
}
