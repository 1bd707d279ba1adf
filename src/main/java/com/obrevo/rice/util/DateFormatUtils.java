package com.obrevo.rice.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化 / 评分描述
 */
public class DateFormatUtils {

    /**
     * 毫秒转日期字符串
     *
     * @param showTime true：yyyy-MM-dd HH:mm  false：yyyy-MM-dd
     */
    public static String long2Str(long timeMillis, boolean showTime) {
        String pattern = showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 根据平均分（1~5星）得到满意度描述
     */
    public static String getDescribe(double avScore) {
        if (avScore <= 0) {
            return "暂无评价";
        } else if (avScore < 1.5) {
            return "非常不满意";
        } else if (avScore < 2.5) {
            return "不满意";
        } else if (avScore < 3.5) {
            return "一般";
        } else if (avScore < 4.5) {
            return "满意";
        }
        return "非常满意";
    }
}
