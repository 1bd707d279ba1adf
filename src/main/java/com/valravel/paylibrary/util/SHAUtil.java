package com.valravel.paylibrary.util;

import java.security.MessageDigest;

/**
 * 支付密码加密：SHA-256 摘要，返回小写十六进制字符串
 */
public class SHAUtil {

    public static String ShaEccrypt(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
