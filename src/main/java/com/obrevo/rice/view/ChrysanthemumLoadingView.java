package com.obrevo.rice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 菊花转圈加载控件：12 条花瓣，透明度依次变化并旋转
 */
public class ChrysanthemumLoadingView extends View {
    private static final int COUNT = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public ChrysanthemumLoadingView(Context context) {
        this(context, null);
    }

    public ChrysanthemumLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < COUNT; i++) {
            paint.setAlpha(255 * ((i + COUNT - step) % COUNT + 1) / COUNT);
            canvas.save();
            canvas.rotate(360f * i / COUNT, cx, cy);
            canvas.drawLine(cx, cy - r * 0.9f, cx, cy - r * 0.5f, paint);
            canvas.restore();
        }
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % COUNT;
            postInvalidateDelayed(80);
        }
    }
}
