package com.talvelio.api.lling.utils;

import android.util.Log;

/**
 * 开门模块日志
 */
public class AppLogger {

    public static final String TAG = "LLing";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
