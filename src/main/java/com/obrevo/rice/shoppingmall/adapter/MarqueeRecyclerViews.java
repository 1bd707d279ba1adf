package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 竖向轮播的文字列表：每隔一段时间滚到下一条，到最后一条后回到第一条；
 * 点击条目时回调给实现了 CallBackItem 的 context
 */
public class MarqueeRecyclerViews extends RecyclerView {

    private static final long INTERVAL = 3000;
    private final ArrayList<String> mData = new ArrayList<>();
    private int mCurrent;
    private boolean mRunning;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mData.isEmpty()) {
                return;
            }
            mCurrent = (mCurrent + 1) % mData.size();
            if (mCurrent == 0) {
                scrollToPosition(0);
            } else {
                smoothScrollToPosition(mCurrent);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeRecyclerViews(Context context) {
        this(context, null);
    }

    public MarqueeRecyclerViews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setData(ArrayList<String> data, final Context context) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mCurrent = 0;
        MarqueeAdapter adapter = new MarqueeAdapter(mData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (context instanceof CallBackItem) {
                    ((CallBackItem) context).callBackPosition(position, mData.get(position));
                }
            }
        });
        setAdapter(adapter);
    }

    public void startAnimation() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAnimation() {
        mRunning = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
