// Stand-in for Baidu Mobile Stat (MTJ) StatService: analytics with nothing to report to here.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {
    public static void setDebugOn(boolean debugOn) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient client) {
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
    }
}
