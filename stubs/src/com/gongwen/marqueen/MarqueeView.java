// Stand-in for gongwen MarqueeViewLibrary 1.1.x (com.gongwen.marqueen), not served: own code, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/** 纵向翻动的跑马灯：子视图来自 MarqueeFactory，点击回调当前条目 */
public class MarqueeView<T extends View, E> extends ViewFlipper implements View.OnClickListener {
    protected MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(this);
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (onItemClickListener == null) return;
        List<E> data = factory == null ? null : factory.getData();
        if (data == null || data.isEmpty() || getChildCount() == 0) {
            onItemClickListener.onItemClickListener(null, null, -1);
            return;
        }
        int displayed = getDisplayedChild();
        onItemClickListener.onItemClickListener((T) getChildAt(displayed), data.get(displayed % data.size()), displayed % data.size());
    }
}
