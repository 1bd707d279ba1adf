/*
 * Pretty-prints a JSON string in a single pass over its characters, adding newlines and two-space
 * indentation for each nesting level. Text inside quotes is copied as is, so commas and brackets
 * inside string values are left alone. format keeps the nesting depth, isDoubleSerialBackslash
 * decides whether a quote ends a string, and getEmpty builds the indentation.
 */
package com.obrevo.rice.util;

public class LogUtil {

    public static final String Tag = "GetData";

    private static final String empty = "  ";

    public static void v(String logContent) {
    }

    public static void d(String logContent) {
    }

    public static void i(String logContent) {
    }

    public static void e(String logContent) {
    }

    /**
     * Whitespace outside strings is copied through, not stripped. If anything throws (for example,
     * when json is null), the input is returned unchanged. Example: {"a":1,"b":[2]} becomes { /
     * "a":1, / "b":[ / 2 / ] / } on separate lines, with two spaces of indent per open brace or
     * bracket.
     */
    public static String format(String json) {
        try {
            char[] strChar = json.toCharArray();

            StringBuilder result = new StringBuilder();
            int i = 0;
            int braceLeftCount = 0;

            while (i < strChar.length) {
                if (strChar[i] == '"') {
                    result.append(strChar[i]);
                    i++;
                    while (i < strChar.length) {
                        // A quote closes the string only when the run of backslashes just before
                        // it has even length, so \" stays inside the string while \\" ends it. On
                        // break, i still points at the closing quote, and the increment at the end
                        // of the outer loop moves past it.
                        if (strChar[i] == '"' && isDoubleSerialBackslash(strChar, i - 1)) {
                            result.append(strChar[i]);
                            break;
                        }
                        result.append(strChar[i]);
                        i++;
                    }
                } else {
                    if (strChar[i] == ',') {
                        result.append(',');
                        result.append('\n');
                        result.append(getEmpty(braceLeftCount));
                    } else if (strChar[i] == '{' || strChar[i] == '[') {
                        braceLeftCount++;
                        result.append(strChar[i]);
                        result.append('\n');
                        result.append(getEmpty(braceLeftCount));
                    } else if (strChar[i] == '}' || strChar[i] == ']') {
                        // Closers without a matching opener can make the depth negative; getEmpty
                        // then gives no indent.
                        braceLeftCount--;
                        result.append('\n');
                        result.append(getEmpty(braceLeftCount));
                        result.append(strChar[i]);
                    } else {
                        result.append(strChar[i]);
                    }
                }
                i++;
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Counts the backslashes ending at index, walking left. The scan stops at the opening quote at
     * the latest, and a count of zero counts as even.
     */
    private static boolean isDoubleSerialBackslash(char[] strChar, int index) {
        int count = 0;
        for (; index > -1; index--) {
            if (strChar[index] == '\\') {
                count++;
            } else {
                break;
            }
        }
        if (count % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns num copies of the two-space unit, or an empty string when num is zero or negative.
     */
    private static String getEmpty(int num) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < num; i++) {
            result.append(empty);
        }
        return result.toString();
    }
}
