package com.obrevo.rice.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表条目间距：left、right 单位 dp
 */
public class RecycleviewDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;

    public RecycleviewDecoration(Context context, int left, int right) {
        float density = context.getResources().getDisplayMetrics().density;
        this.left = (int) (left * density + 0.5f);
        this.right = (int) (right * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
    }
}
