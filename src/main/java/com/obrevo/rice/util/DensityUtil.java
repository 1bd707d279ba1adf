package com.obrevo.rice.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.regex.Pattern;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     *
     * @param isReal true：包含系统装饰（导航栏等）的真实宽度
     */
    public static int getScreenWidth(Context context, boolean isReal) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (isReal) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 只含汉字、字母、数字
     */
    public static boolean isTextAndNumber(String str) {
        return str != null && Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", str);
    }
}
