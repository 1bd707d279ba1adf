package com.obrevo.rice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态布局：内容 / 空数据 / 加载失败 / 无网络 / 加载中
 * 布局里的子View作为内容页，其余状态页由本类添加
 */
public class LoadingLayout extends FrameLayout {

    public final static int Success = 0;
    public final static int Empty = 1;
    public final static int Error = 2;
    public final static int No_Network = 3;
    public final static int Loading = 4;

    private final List<View> contentViews = new ArrayList<>();
    private View loadingPage;
    private View emptyPage;
    private View errorPage;
    private View networkPage;
    private int state = Success;
    private OnReloadListener listener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        LinearLayout defaultLoading = page();
        defaultLoading.addView(new ProgressBar(getContext()));
        loadingPage = defaultLoading;
        emptyPage = textPage("暂无数据", false);
        errorPage = textPage("加载失败，请稍后重试", true);
        networkPage = textPage("无网络连接，请检查您的网络", true);
        addView(loadingPage);
        addView(emptyPage);
        addView(errorPage);
        addView(networkPage);
        setStatus(state);
    }

    private LinearLayout page() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private View textPage(String text, boolean reload) {
        LinearLayout page = page();
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        page.addView(tv);
        if (reload) {
            TextView btn = new TextView(getContext());
            btn.setText("点击重试");
            btn.setTextColor(Color.parseColor("#333333"));
            btn.setPadding(30, 20, 30, 20);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
            page.addView(btn);
        }
        return page;
    }

    /**
     * 设置加载中页面的布局
     */
    public LoadingLayout setLoadingPage(int layoutId) {
        View page = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (loadingPage != null) {
            int index = indexOfChild(loadingPage);
            removeView(loadingPage);
            addView(page, index);
        } else {
            addView(page);
        }
        loadingPage = page;
        setStatus(state);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void setStatus(int status) {
        this.state = status;
        for (View v : contentViews) {
            v.setVisibility(status == Success ? VISIBLE : GONE);
        }
        show(loadingPage, status == Loading);
        show(emptyPage, status == Empty);
        show(errorPage, status == Error);
        show(networkPage, status == No_Network);
    }

    private void show(View page, boolean visible) {
        if (page != null) {
            page.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
