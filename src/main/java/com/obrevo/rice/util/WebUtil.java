/*
 * Opens a web page in CommonActivity: jumpWebviewUrl accepts only http or https URLs and passes
 * them through getNewUrl to append query flags. It then starts the activity with the URL and a
 * header flag as intent extras.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrevo.rice.webview.CommonActivity;

public class WebUtil {

    /**
     * Values for the isHideHead argument, which is forwarded unchanged as the "isHideHead" extra.
     */
    public static final int NEED_HIDE_HEAD = 1;
    public static final int NEED_SHOW_HEAD = 0;

    public static void jumpWebviewUrl(Context context, String url, int isHideHead) {
        // A null URL or any other scheme starts nothing and reports nothing to the caller.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))){
            url = getNewUrl(url);
            Log.e("TAG", "跳转url-----" + url);
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isHideHead", isHideHead);
            context.startActivity(intent);
        }
    }

    // Appends the shopChange flag, plus the axios flag for activity template pages
    private static String getNewUrl(String url) {
        String newUrl;
        if (url.contains("?")) {
            newUrl = url + "&shopChange=yes";
        } else {
            newUrl = url + "?shopChange=yes";
        }
        if (newUrl.contains("mifan-active-template")) {
            // At this point newUrl already holds a query, so "&" is used, e.g.
            // ".../mifan-active-template?shopChange=yes&axios=mifan".
            if (newUrl.contains("?")) {
                newUrl = newUrl + "&axios=mifan";
            } else {
                newUrl = newUrl + "?axios=mifan";
            }
        }
        return newUrl;
    }

}
