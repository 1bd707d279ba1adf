// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), not served: default footer built in code (no library layout).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId(), failId = View.generateViewId(), endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] texts = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};
        int[] ids = {loadingId, failId, endId};
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(parent.getContext());
            tv.setId(ids[i]);
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setVisibility(View.GONE);
            root.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
