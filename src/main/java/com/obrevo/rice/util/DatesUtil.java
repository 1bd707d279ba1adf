package com.obrevo.rice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期计算
 */
public class DatesUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 两个时间相差的秒数（end - start）
     */
    public static double calculatetimeGapSecond(Date start, Date end) {
        return (end.getTime() - start.getTime()) / 1000;
    }

    /**
     * 日期字符串换格式
     */
    public static String formatDateString(String date, String fromPattern, String toPattern) {
        if (date == null || date.length() == 0) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 当前月份（1~12）
     */
    public static int getDataMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 结束时间减去开始时间（yyyy-MM-dd HH:mm:ss），得到 [天, 小时, 分钟, 秒]；
     * 已过去时各项 <= 0；解析失败返回空列表
     */
    public static List<String> getDataReduce(String startTime, String endTime) {
        List<String> list = new ArrayList<>();
        try {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
            long diff = format.parse(endTime).getTime() - format.parse(startTime).getTime();
            long day = diff / (24 * 60 * 60 * 1000L);
            long hour = diff / (60 * 60 * 1000L) % 24;
            long minute = diff / (60 * 1000L) % 60;
            long second = diff / 1000L % 60;
            list.add(String.valueOf(day));
            list.add(String.valueOf(hour));
            list.add(String.valueOf(minute));
            list.add(String.valueOf(second));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
