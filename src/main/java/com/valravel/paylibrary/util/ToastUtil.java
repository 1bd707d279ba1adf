/*
 * Static wrappers that route a message to LCToast by severity, so callers choose error, success,
 * warning or plain styling without touching LCToast directly.
 */
package com.valravel.paylibrary.util;

import android.content.Context;

public class ToastUtil {
    public static void showError(Context mContext, String errorStr) {
        LCToast.showErrorToast(mContext, errorStr);
    }

    public static void showSuccess(Context mContext, String successStr) {
        LCToast.showSuccessToast(mContext, successStr);
    }

    public static void showInfo(Context mContext, String successStr) {
        // Info messages reuse the success toast, so they look the same as showSuccess.
        LCToast.showSuccessToast(mContext, successStr);
    }

    public static void showWarning(Context mContext, String warningStr) {
        LCToast.showWarningToast(mContext, warningStr);
    }

    public static void showNormal(Context mContext, String str) {
        LCToast.showNormalToast(mContext, str);
    }
}
