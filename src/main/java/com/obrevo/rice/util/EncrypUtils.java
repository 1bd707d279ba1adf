package com.obrevo.rice.util;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncrypUtils {

    /**
     * 16位MD5（32位MD5的第9~24位，小写）
     */
    public static String Md5Bit16Eccrypt(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
