/*
 * Binds each search-recommendation product to a list row, showing its name, small image, selling
 * price and market price.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.SearchRecommendEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<SearchRecommendEntity.DataBean, BaseViewHolder> {
    public SearchRecommendAdapter(int layoutResId, @Nullable List<SearchRecommendEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecommendEntity.DataBean item) {
        // Any exception while binding is only printed, so the row keeps whatever fields were set
        // before the failure.
        try {
            helper.setText(R.id.rs_fast_tv_title_item, item.getProductName());
            String picProductSmall = item.getPicProductSmall();
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.rs_fast_img_item), picProductSmall, R.mipmap.good_default_img,"searchrecommend");
            // The selling price is first formatted to two decimals, then passed with the size
            // value 16 to DigitalPriceSetting.changTVsize, and the result is set on the price
            // view.
            helper.setText(R.id.rs_fast_tv_sell_price, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getSellPrice()),16));
            // The market price gets the same two-decimal formatting but is shown as plain text
            // with a "¥" prefix.
            helper.setText(R.id.search_result_recommend_tv_marker_price, "¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getMarketPrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
