package com.obrevo.rice.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，先 init 后使用
 */
public class ScreenUtils {

    private static int widthPx;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPx = dm.widthPixels;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWidthPx() {
        return widthPx;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
