package com.obrevo.rice.util;

/**
 * 汉字转拼音（城市列表排序、搜索用）：按 GB2312 一级汉字的拼音序编码区间取每个汉字的拼音首字母
 */
public class CharacterParser {

    /** 各首字母在 GB2312 一级汉字中的起始编码，最后一项为一级汉字的结束 */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    /** 地级市名里用到的 GB2312 二级汉字（按部首排列，不能按区间取）及其首字母 */
    private static final String LEVEL2 = "亳b儋d圳z泸l漯l濮p莞g衢q";

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 字符串转拼音：每个汉字换成其拼音首字母（小写），其他字符原样保留
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            sb.append(c < 0x80 ? c : firstLetter(c));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        int i2 = LEVEL2.indexOf(c);
        if (i2 >= 0) {
            return LEVEL2.charAt(i2 + 1);
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
                for (int i = 0; i < LETTERS.length; i++) {
                    if (code >= CODES[i] && code < CODES[i + 1]) {
                        return LETTERS[i];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
}
