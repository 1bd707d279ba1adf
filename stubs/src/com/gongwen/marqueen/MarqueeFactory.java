// Stand-in for gongwen MarqueeViewLibrary 1.1.x (com.gongwen.marqueen), not served: own code, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 由数据生成跑马灯条目视图；数据变化时刷新所在的 MarqueeView */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return datas;
    }

    public void setData(List<E> datas) {
        if (datas == null) return;
        this.datas = datas;
        mViews.clear();
        for (E data : datas) mViews.add(generateMarqueeItemView(data));
        if (mMarqueeView != null) mMarqueeView.setMarqueeFactory(this);
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        if (mMarqueeView != null && mMarqueeView != marqueeView) mMarqueeView.removeAllViews();
        mMarqueeView = marqueeView;
    }
}
