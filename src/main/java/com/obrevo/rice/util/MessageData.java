/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a label relative to now: HH:mm for today, a 昨天 or 前天
 * prefix for the two days before, and otherwise the date part alone. getTime compares the elapsed
 * milliseconds with the milliseconds already gone today, and the split helpers cut the label out
 * of the raw string.
 */
package com.obrevo.rice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageData {
    /**
     * 根据与当前时间的间隔返回显示文本，time 格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(String time) {
        String getTime = "";
        try {
            Date newtime = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date gettime = sdf.parse(time);
            String nowTime = sdf.format(newtime);
            // Formatting now and parsing it back drops the milliseconds, so the difference is in
            // whole seconds, like the input.
            Date date = sdf.parse(nowTime);
            long msg = date.getTime() - gettime.getTime();
            String s[] = nowTime.split(" ")[1].split(":");
            long h = Integer.parseInt(s[0]) * 60 * 60 * 1000;
            long m = Integer.parseInt(s[1]) * 60 * 1000;
            long ss = Integer.parseInt(s[2]) * 1000;//现在具体时间
            // Milliseconds since local midnight; for example, 14:30:05 gives 52205000. An msg
            // smaller than this means the timestamp is on today's date, and a future timestamp
            // (negative msg) also shows as HH:mm.
            long today = h + m + ss;
            String[] s1 = splitTime(time);
            String hh = s1[0];
            String mm = s1[1];
            String sss = s1[2];
            if (msg < today) {
                getTime = hh + ":" + mm;
            } else if ((today + 86400000) > msg && msg > today) {
                getTime = "昨天 " + " " + hh + ":" + mm;
            } else if ((today + 172800000) > msg) {
                getTime = "前天 " + " " + hh + ":" + mm;
            } else if (msg >= (today + 172800000)) {
                getTime = splitDateTime(time)[0];
            }
            return getTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }

    /**
     * 获取时分秒
     */
    private static String[] splitTime(String time) {
        return time.split(" ")[1].split(":");
    }

    /**
     * 获取年月日
     */
    private static String[] splitDateTime(String time) {
        return time.split(" ");
    }
}
