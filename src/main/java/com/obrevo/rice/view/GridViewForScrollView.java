package com.obrevo.rice.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局里的全高 GridView，与 MyGridView 相同
 */
public class GridViewForScrollView extends MyGridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
