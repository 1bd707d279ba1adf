package com.welvarex.ui.util;

import android.util.Log;

/**
 * 活体检测日志
 */
public class LFLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
