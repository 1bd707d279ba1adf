package com.obrevo.rice.web;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: plays the part of the H5 page inside a WebView (Robolectric's WebView runs no script) through the bridge's own entry points. */
class Page {
    static void login(String userCode, String accountId, String phone) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"tk-"
                + userCode + "\",\"id\":\"" + accountId + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"米饭用户\"}}");
    }

    /** The WebView reports the page it was told to load as loaded (the bridge's script is injected then). */
    static String finish(WebView wv) {
        String url = shadowOf(wv).getLastLoadedUrl();
        shadowOf(wv).getWebViewClient().onPageStarted(wv, url, null);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        idle();
        return url;
    }

    /** The page calls WebViewJavascriptBridge.callHandler(name, data) through the injected WVJBInterface object. */
    static void send(WebView wv, String handler, Object data) throws Exception {
        JSONObject m = new JSONObject().put("handlerName", handler);
        if (data != null) m.put("data", data);
        sendRaw(wv, m);
    }

    static void sendRaw(WebView wv, JSONObject message) {
        // a person waits between taps: the screens' double-click guards start afresh
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        WVJBWebViewClient.WVJBInterface bridge = (WVJBWebViewClient.WVJBInterface) shadowOf(wv).getJavascriptInterface("WVJBInterface");
        bridge.notice("[" + message + "]");
        idle();
    }

    /** The last message the app sent to the page (WebViewJavascriptBridge._handleMessageFromObjC(json)), or null. */
    static JSONObject received(WebView wv) throws Exception {
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("WebViewJavascriptBridge._handleMessageFromObjC(")) return null;
        String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(arg).nextValue());
    }

    static boolean received(WebView wv, String handler, String part) {
        try {
            JSONObject m = received(wv);
            return m != null && handler.equals(m.optString("handlerName")) && String.valueOf(m.opt("data")).contains(part);
        } catch (Exception e) {
            return false;
        }
    }

    /** The screen the last step opened (Robolectric hands out the most recent first), and no older one left over. */
    static Intent started(android.app.Activity a) {
        idle();
        Intent last = shadowOf(a).getNextStartedActivity();
        while (shadowOf(a).getNextStartedActivity() != null) { }
        return last;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
