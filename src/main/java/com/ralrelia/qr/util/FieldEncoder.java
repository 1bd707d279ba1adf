package com.ralrelia.qr.util;

import java.util.Date;

/**
 * 二维码字段编码: 大写十六进制
 */
public class FieldEncoder {

    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    public static String encode(long value) {
        return Long.toHexString(value).toUpperCase();
    }

    /** 定长字段: 左补0, 超长时取低位 width 个字符 */
    public static String encodeFixed(long value, int width) {
        StringBuilder s = new StringBuilder(encode(value));
        while (s.length() < width) {
            s.insert(0, '0');
        }
        return s.substring(s.length() - width);
    }

    /** "0101..." 位串, 每4位一个十六进制字符 */
    public static String fromBits(String bits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 4) {
            s.append(encode(Integer.parseInt(bits.substring(i, Math.min(i + 4, bits.length())), 2)));
        }
        return s.toString();
    }

    /** 日期后移 weeks 周 */
    public static Date shiftDate(Date date, int weeks) {
        return new Date(date.getTime() + weeks * WEEK);
    }
}
