// Stand-in for gongwen MarqueeViewLibrary 1.1.x (com.gongwen.marqueen), not served: own code, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** 文本跑马灯：统一设置条目文字颜色、大小、单行 */
public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {
    private Integer textColor;
    private float textSize = -1;
    private boolean singleLine;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMarqueeFactory(MarqueeFactory<TextView, E> factory) {
        super.setMarqueeFactory(factory);
        applyStyle();
    }

    public void setTextColor(int color) {
        textColor = color;
        applyStyle();
    }

    public void setTextSize(float sp) {
        textSize = sp;
        applyStyle();
    }

    public void setTextSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        applyStyle();
    }

    private void applyStyle() {
        if (factory == null) return;
        for (TextView tv : factory.getMarqueeViews()) {
            if (textColor != null) tv.setTextColor(textColor);
            if (textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setSingleLine(singleLine);
            if (singleLine) tv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
