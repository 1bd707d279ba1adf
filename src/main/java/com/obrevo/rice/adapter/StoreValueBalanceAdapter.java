/*
 * Binds product entries in a balance-sharing list, showing the product name, small image and
 * selling price.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RSGoodsListEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

/**
 * Desc 余额分享适配器
 */


public class StoreValueBalanceAdapter extends BaseQuickAdapter<RSGoodsListEntity.DataBean.ContentBean, BaseViewHolder> {
    public StoreValueBalanceAdapter(int layoutResId, @Nullable List<RSGoodsListEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSGoodsListEntity.DataBean.ContentBean item) {
        try {
            helper.setText(R.id.store_value_balance_title_item, item.getProductName());
            String picProductSmall = item.getPicProductSmall();
            // The image request uses the default goods image and the tag "rscontent".
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.store_value_balance_img_item),
                    picProductSmall, R.mipmap.good_default_img,"rscontent");
            // The selling price is passed to setText exactly as getSellPrice returns it, with no
            // formatting.
            helper.setText(R.id.store_value_balance_sell_price, item.getSellPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
