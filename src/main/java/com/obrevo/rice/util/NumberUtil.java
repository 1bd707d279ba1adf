/*
 * Static helpers for money-style numbers: a filter that limits an EditText's length and decimal
 * places, a test for a nonzero amount with few decimals, and a digits-only test. The methods share
 * no state.
 */
package com.obrevo.rice.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class NumberUtil {

    /**
     * 限制EditText输入长短和小数点
     * @param edt EditText
     */
    public static void validInputMoney(EditText edt) {
        if (edt != null) {
            edt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // A lone "." typed into an empty field becomes "0.", so the amount never
                    // starts with a bare point.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        // This counts the point plus the digits after it. For existing text
                        // "12.50", index is 2 and ".50" has length 3, so the insertion is dropped.
                        // For "12.5" the length is 2, so it is allowed.
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    }

                    // 数字位数控制
                    if (dend > 8) {
                        // dend is where the edited range ends in the old text, so typing at the
                        // end stops once the text reaches nine characters.
                        return "";
                    }
                    return null;
                }
            }});
        }

    }

    public static boolean NumericOrDicmail(String str) {
        try {
            // The string is never parsed as a number, so only these checks and the decimal check
            // below decide the result.
            if (str == null || "".equals(str.trim()) || str.equals("0")) {
                return false;
            }
            if (str.contains(".")) {
                // The substring runs from the point up to the last character but not including it.
                // For "12.345" it is ".34", which has length 3 and fails.
                if (str.substring(str.indexOf("."),str.length()-1).length() > 2) {
                    return false;
                } else if (str.equals("0.") || str.equals("0.0") || str.equals("0.00")){
                    return false;
                }
            }
            return true;
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * 判断是否是一个int类型的数
     */
    public static boolean isInteger(String str) {
        // The pattern allows zero or more digits, so an empty string matches and returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

}
