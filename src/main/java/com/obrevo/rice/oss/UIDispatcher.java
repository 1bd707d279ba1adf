package com.obrevo.rice.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把 OSS 回调（在 SDK 的工作线程）转到 UI 线程执行
 */
public class UIDispatcher extends Handler {

    private static final int RUNNABLE_MESSAGE = 0;

    public UIDispatcher(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RUNNABLE_MESSAGE && msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }

    public boolean runOnUiThread(Runnable runnable) {
        return sendMessage(obtainMessage(RUNNABLE_MESSAGE, runnable));
    }
}
