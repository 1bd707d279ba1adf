/*
 * Countdown view that fixes the shared base view's styling with constant values: type code 1,
 * square corners, text size 40, "ffffff" text, "00ffffff" stroke, and no background or icon
 * colour.
 */
package com.obrevo.rice.util.downtimeview;

import android.content.Context;
import android.util.AttributeSet;

public class MainDownTimerView extends BaseCountDownTimerView {

    private Context mContext;

    public MainDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MainDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainDownTimerView(Context context) {
        this(context, null);
    }

    @Override
    protected int getFromType() {
        // Type code 1 separates this view from SeckillListDownTimerView, which returns 2 and is
        // otherwise styled much the same.
        return 1;
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected String getStrokeColor() {
        return "00ffffff";
    }

    @Override
    protected String getBackgroundColor() {
        // Returns null instead of a colour string, as getIconColor does below.
        return null;
    }

    @Override
    protected String getTextColor() {
        return "ffffff";
    }

    @Override
    protected int getTextSize() {
        return 40;
    }

    @Override
    protected String getIconColor() {
        return null;
    }
}
