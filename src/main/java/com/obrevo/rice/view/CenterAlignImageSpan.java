/*
 * Image span that centres its drawable vertically on the text between ascent and descent, instead
 * of sitting it on the baseline.
 */
package com.obrevo.rice.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The first term is the midpoint of the ascent and descent lines around baseline y.
        // Subtracting half the drawable height centres it there. Example: y=100, ascent=-30,
        // descent=8 gives 89, so a 40px drawable gets transY 69.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
        //取drawable的绘制坐标Y，transY为y轴上的偏移量
        canvas.save();
        canvas.translate(x, transY);
        //设置x轴和y轴上的偏移量
        b.draw(canvas);
        // Restoring undoes the translation so later text on the same canvas is not shifted.
        canvas.restore();
    }
}
