/*
 * Binds each hot-search word entry to a row of the given layout, writing only its name into
 * item_search_recommend_name; the search screen sets up the grid and the click handling.
 */
package com.obrevo.rice.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.MallHomeHotWordEntity;

import java.util.List;

public class SearchRecommendedAdapter extends BaseQuickAdapter<MallHomeHotWordEntity.DataBean, BaseViewHolder> {

    public SearchRecommendedAdapter(int layoutResId, List<MallHomeHotWordEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeHotWordEntity.DataBean item) {
        helper.setText(R.id.item_search_recommend_name, item.getName());
    }
}
