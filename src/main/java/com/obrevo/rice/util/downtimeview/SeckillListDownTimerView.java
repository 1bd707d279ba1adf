/*
 * Countdown view for seckill lists. It differs from MainDownTimerView in three ways: type code 2,
 * text size 45 instead of 40, and an icon colour. Corners, stroke, text colour and the null
 * background are the same.
 */
package com.obrevo.rice.util.downtimeview;

import android.content.Context;
import android.util.AttributeSet;

public class SeckillListDownTimerView extends BaseCountDownTimerView {

    private Context mContext;


    public SeckillListDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SeckillListDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillListDownTimerView(Context context) {
        this(context, null);
    }

    @Override
    protected int getFromType() {
        // Type code 2 is what the base view receives to tell this list variant from the main one.
        return 2;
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
        return null;
    }

    @Override
    protected String getTextColor() {
        return "ffffff";
    }

    @Override
    protected int getTextSize() {
        return 45;
    }

    @Override
    protected String getIconColor() {
        // The only constant in these two timer views that supplies an icon colour string.
        return "fc8800";
    }
}
