/*
 * A grid layout manager whose vertical scrolling can be switched off while the grid layout stays
 * the same; vertical scrolling requires both the flag and the parent class's own answer.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyRecycleviewManager extends GridLayoutManager {
    //是否开启滑动
    private boolean isScrollEnabled = true;

    public MyRecycleviewManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyRecycleviewManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyRecycleviewManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置是否开启滑动  false表示关闭滑动
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops vertical scrolling; horizontal scrolling is not affected.
        boolean flag = isScrollEnabled && super.canScrollVertically();
        return flag;
    }
}
