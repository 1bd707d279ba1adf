package com.valravel.paylibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 支付工具
 */
public class PayUtils {
    private static boolean isDebug;

    /**
     * 同步宿主应用是否为调试包
     */
    public static void syncIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
