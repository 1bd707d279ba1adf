package com.obrevo.rice.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "rice";

    /**
     * 记录异常信息
     */
    public static void exception(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
