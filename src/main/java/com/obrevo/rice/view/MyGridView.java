/*
 * Grid view whose height spec is replaced with a large AT_MOST spec, so it grows to fit all its
 * rows instead of scrolling inside a scrolling parent.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         // measure at full height so all items show when nested in a scrolling parent
         int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                 MeasureSpec.AT_MOST);
         // Shifting right by two keeps the size inside the bits MeasureSpec leaves free below its
         // two mode bits.
         super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
