/*
 * Binds a quick-list product: its name, a thumbnail, postage badges, and either a flash-sale price
 * or a regular price. All badges are first set GONE so that a recycled holder starts clean.
 * freightRule and type then turn on the ones that apply. Any exception is printed, and the row is
 * left as far as binding got.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RSFastListEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class RSFastListAdapter extends BaseQuickAdapter<RSFastListEntity.DataBean.ContentBean, BaseViewHolder> {

    public RSFastListAdapter(int layoutResId, List<RSFastListEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSFastListEntity.DataBean.ContentBean item) {
        try {
            helper.setText(R.id.rs_fast_tv_title_item, item.getName());

            String jdProducrImg = item.getJdProducrImg();
            String imagePath = item.getImagePath();

            // The thumbnail URL is jdProducrImg, then "n1/s170x170_", then imagePath, with no
            // separator added. For example, a base "B/" and a path "p.jpg" give
            // "B/n1/s170x170_p.jpg".
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.rs_fast_img_item),
                    jdProducrImg + "n1/s170x170_" + imagePath, R.mipmap.good_default_img, "rscontent");

            helper.setGone(R.id.act_is_free_postage_lab, false);
            helper.setGone(R.id.act_user_fees_lab, false);
            helper.setGone(R.id.rs_fast_tv_skill, false);

            // 0商品不收运费，1满额免邮
            if (item.getFreightRule() != null) {
                if (item.getFreightRule() == 0) {
                    helper.setGone(R.id.act_is_free_postage_lab, true);
                } else if (item.getFreightRule() == 1) {
                    helper.setGone(R.id.act_user_fees_lab, true);
                    // The threshold is shown exactly as getFreeMailPrice returns it, without
                    // two-decimal formatting.
                    helper.setText(R.id.act_user_fees_lab, item.getFreeMailPrice() + "免邮");
                }
            }

            // 2秒杀价格，其余为常规销售价格
            if (item.getType() == 2) {
                helper.setGone(R.id.rs_fast_tv_skill, true);
                helper.setGone(R.id.rs_fast_ll_price_before_spike, true);

                String killSellPrice = MoneyFormatUtil.dobCoverTwoDecimal(item.getKillSellPrice());
                String sellPrice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSellPrice());
                helper.setText(R.id.rs_fast_tv_sell_price, DigitalPriceSetting.changTVsize(killSellPrice, 16));
                helper.setText(R.id.rs_fast_tv_price_before_spike, sellPrice);
            } else {
                helper.setGone(R.id.rs_fast_tv_skill, false);
                helper.setGone(R.id.rs_fast_ll_price_before_spike, false);
                String sellPrice = MoneyFormatUtil.dobCoverTwoDecimal(item.getSellPrice());
                helper.setText(R.id.rs_fast_tv_sell_price, DigitalPriceSetting.changTVsize(sellPrice, 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
