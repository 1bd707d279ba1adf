package com.valravel.paylibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Locale;

/**
 * 订单倒计时格式化、微信是否安装
 */
public class BackTimeUtils {

    /**
     * 毫秒转为“x小时xx分xx秒”（不足一小时为“xx分xx秒”）
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d分%02d秒", minute, second);
    }

    /**
     * 手机上是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
