package com.obrevo.rice.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * 上传进度回调：子类用 addCallback 登记要在 UI 线程刷新进度的操作，再调用 super
 */
public class UIProgressCallback<T> implements OSSProgressCallback<T> {

    private final UIDispatcher handler;
    private Runnable runnable;

    public UIProgressCallback(UIDispatcher handler) {
        this.handler = handler;
    }

    public void addCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onProgress(T request, long currentSize, long totalSize) {
        if (runnable != null) {
            handler.runOnUiThread(runnable);
        }
    }
}
