/*
 * Formats amounts with exactly two decimals and no grouping, using DecimalFormat's default
 * half-even rounding; for example, 3.456 gives 3.46.
 */
package com.obrevo.rice.util;

import java.text.DecimalFormat;

public class MoneyFormatUtil {

    //保留两位小数 成String类型
    public static String CovertTwoDecimal(Object value) {

        // value must be a String holding a number.
        return new DecimalFormat("############0.00").format(Double.parseDouble((String) value));
    }

    //保留两位小数 成String类型
    public static String dobCoverTwoDecimal(double value) {

        return new DecimalFormat("############0.00").format(value);
    }
}
