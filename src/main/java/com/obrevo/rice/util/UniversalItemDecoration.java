package com.obrevo.rice.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用 RecyclerView 间距：按位置返回四边间距，ColorDecoration 用颜色填充间距
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private Map<Integer, Decoration> decorations = new HashMap<>();

    /**
     * 返回该位置的间距，null 表示无间距
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
        decorations.put(position, decoration);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Decoration decoration = decorations.get(parent.getChildAdapterPosition(child));
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (decoration.left > 0) {
                decoration.drawItemOffsets(c, left - decoration.left, top - decoration.top, left, bottom + decoration.bottom);
            }
            if (decoration.top > 0) {
                decoration.drawItemOffsets(c, left, top - decoration.top, right, top);
            }
            if (decoration.right > 0) {
                decoration.drawItemOffsets(c, right, top - decoration.top, right + decoration.right, bottom + decoration.bottom);
            }
            if (decoration.bottom > 0) {
                decoration.drawItemOffsets(c, left, bottom, right, bottom + decoration.bottom);
            }
        }
    }

    public static abstract class Decoration {
        public int left, right, top, bottom;

        public abstract void drawItemOffsets(Canvas c, int left, int top, int right, int bottom);
    }

    public static class ColorDecoration extends Decoration {
        private static final Paint paint = new Paint();
        public int decorationColor = Color.BLACK;

        @Override
        public void drawItemOffsets(Canvas c, int left, int top, int right, int bottom) {
            paint.setColor(decorationColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
