package com.obrevo.rice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date 转 yyyy-MM-dd HH:mm:ss
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd）转 Date，解析失败返回 null
     */
    public static Date paraseStringToDate(String time) {
        if (time == null) {
            return null;
        }
        String pattern = time.trim().length() > 10 ? PATTERN : "yyyy-MM-dd";
        return getDatetimeByFormat(time.trim(), pattern);
    }

    /**
     * 按指定格式解析日期，解析失败返回 null
     */
    public static Date getDatetimeByFormat(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 日期所在周（周一到周日）的 7 天，yyyy-MM-dd
     */
    public static List<String> getAllweekDays(Date date) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w == 0) {
            w = 7;
        }
        calendar.add(Calendar.DATE, 1 - w);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < 7; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * yyyy-MM-dd 是星期几：0 周日，1 周一 … 6 周六；解析失败返回 -1
     */
    public static int dateToWeek(String date) {
        Date d = getDatetimeByFormat(date, "yyyy-MM-dd");
        if (d == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 毫秒数转倒计时文字 HH:mm:ss
     */
    public static String getCountTimeByLong(long millis) {
        long totalSeconds = millis / 1000;
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 拆分日期 yyyy-MM-dd[ HH:mm:ss] 为 [年, 月, 日]
     *
     * @param type 1：月份为“X月”（日历样式显示），2：两位数字月份（yyyy.MM.dd 样式）
     */
    public static String[] getMonthAndDay(String date, int type) {
        String[] result = new String[]{"", "", ""};
        if (date == null) {
            return result;
        }
        String[] ymd = date.trim().split(" ")[0].split("-");
        if (ymd.length < 3) {
            return result;
        }
        result[0] = ymd[0];
        result[1] = type == 1 ? Integer.parseInt(ymd[1]) + "月" : ymd[1];
        result[2] = ymd[2];
        return result;
    }
}
