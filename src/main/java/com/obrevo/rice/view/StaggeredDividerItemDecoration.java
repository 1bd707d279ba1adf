package com.obrevo.rice.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 两列瀑布流间距：外侧 interval，两列中间各 interval/2，头尾等整行条目不加
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) return;
        if (params.getSpanIndex() % 2 == 0) {
            outRect.left = interval;
            outRect.right = interval / 2;
        } else {
            outRect.left = interval / 2;
            outRect.right = interval;
        }
        outRect.bottom = interval;
    }
}
