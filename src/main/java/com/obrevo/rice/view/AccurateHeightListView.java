/*
 * ListView that asks for the full height of all its rows instead of scrolling itself. This lets it
 * sit inside another scrolling container.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AccurateHeightListView extends ListView {
    public AccurateHeightListView(Context context) {
        super(context);
    }

    public AccurateHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccurateHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST with that bound lets ListView add up every row's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
