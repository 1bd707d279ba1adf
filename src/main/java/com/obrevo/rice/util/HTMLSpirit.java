package com.obrevo.rice.util;

import java.util.regex.Pattern;

/**
 * 去掉HTML标签，只留文字
 */
public class HTMLSpirit {

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE.matcher(htmlStr).replaceAll("");
        htmlStr = TAG.matcher(htmlStr).replaceAll("");
        return htmlStr.replace("&nbsp;", " ").trim();
    }
}
