package com.obrevo.rice.view.MyFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带适配器的流式布局，可折叠为最多 foldLines 行（mFold 为 true 时超出的条目不显示）
 */
public class FlowListView extends ViewGroup {
    protected FlowAdapter flowAdapter;
    protected boolean mFold = true;
    private final int foldLines = 2;
    private final int hSpace;
    private final int vSpace;
    private OnFoldChangedListener onFoldChangedListener;
    private final Runnable foldCheck = new Runnable() {
        @Override
        public void run() {
            checkFold();
        }
    };

    public FlowListView(Context context) {
        this(context, null);
    }

    public FlowListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hSpace = vSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(FlowAdapter adapter) {
        flowAdapter = adapter;
        adapter.attach(this);
        updateView();
    }

    public void setOnFoldChangedListener(OnFoldChangedListener onFoldChangedListener) {
        this.onFoldChangedListener = onFoldChangedListener;
    }

    @SuppressWarnings("unchecked")
    void updateView() {
        removeAllViews();
        removeCallbacks(foldCheck);
        if (flowAdapter == null) return;
        for (int i = 0; i < flowAdapter.getCount(); i++) {
            Object item = flowAdapter.getItem(i);
            View view = flowAdapter.getView(this, item, i);
            flowAdapter.initView(view, item, i);
            addView(view);
        }
        if (getWidth() > 0) checkFold();
        else post(foldCheck);
    }

    /** 按当前宽度排一遍条目，告诉监听者：是否超出折叠行数、是否折叠、折叠时最后一个可见条目及该行剩余宽度 */
    private void checkFold() {
        if (onFoldChangedListener == null || flowAdapter == null) return;
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = Math.min(flowAdapter.getCount(), getChildCount());
        int lines = 1, lineWidth = 0, index = -1, surplus = avail;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = childWidth(child);
            if (lineWidth > 0 && lineWidth + hSpace + w > avail) {
                lines++;
                lineWidth = 0;
            }
            lineWidth += (lineWidth > 0 ? hSpace : 0) + w;
            if (lines <= foldLines) {
                index = i;
                surplus = avail - lineWidth - hSpace;
            }
        }
        onFoldChangedListener.onFoldChange(lines > foldLines, mFold, index, surplus);
    }

    private int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int avail = widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 1, lineWidth = 0, lineHeight = 0, height = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child), h = childHeight(child);
            if (lineWidth > 0 && lineWidth + hSpace + w > avail) {
                if (mFold && lines == foldLines) break;
                lines++;
                height += lineHeight + vSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? hSpace : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 1, x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = childWidth(child), h = childHeight(child);
            if (!hidden && x > getPaddingLeft() && x - getPaddingLeft() + w > avail) {
                if (mFold && lines == foldLines) hidden = true;
                lines++;
                x = getPaddingLeft();
                y += lineHeight + vSpace;
                lineHeight = 0;
            }
            if (hidden) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w + hSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnFoldChangedListener {
        void onFoldChange(boolean canFold, boolean fold, int index, int surplusWidth);
    }
}
