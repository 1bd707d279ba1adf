package com.obrevo.rice.util;

/**
 * 商品价格显示
 */
public class DigitalPriceSetting {

    /**
     * 价格文字：前面加人民币符号。
     * size 为原设计中价格数字的字号（px），调用方用 setText(String) 显示，纯文本不带字号，故此处不使用
     */
    public static String changTVsize(String price, int size) {
        if (price == null || price.length() == 0) {
            return "";
        }
        return "\u00A5" + price;
    }
}
