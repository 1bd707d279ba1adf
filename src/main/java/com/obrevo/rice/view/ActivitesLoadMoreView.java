/*
 * Tells the BaseRecyclerViewAdapterHelper load-more footer which layout to inflate. It also names
 * the child views for its loading, failed and end states.
 */
package com.obrevo.rice.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obrevo.rice.R;

public class ActivitesLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.activites_load_more_view;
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
    public boolean isLoadEndGone() {
        return true;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_load_end_view;
    }
}
