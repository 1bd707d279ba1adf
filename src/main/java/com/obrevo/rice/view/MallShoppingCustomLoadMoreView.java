package com.obrevo.rice.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obrevo.rice.R;

/**
 * 商城商品列表加载更多底部视图
 */
public class MallShoppingCustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_mall_shopping_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_load_end_view;
    }
}
