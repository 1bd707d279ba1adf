// Stand-in for gongwen MarqueeViewLibrary 1.1.x (com.gongwen.marqueen), not served: own code, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** 文本跑马灯工厂：每条数据一个 TextView */
public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    public SimpleMF(Context mContext) {
        super(mContext);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(data);
        return tv;
    }
}
