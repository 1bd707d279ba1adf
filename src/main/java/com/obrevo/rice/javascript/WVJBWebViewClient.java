package com.obrevo.rice.javascript;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebViewJavascriptBridge 的 Android 端：H5 与原生互相调用 handler。
 * JS -> 原生：window.WVJBInterface.notice(消息队列)，或 iframe 跳转 wvjbscheme://__WVJB_QUEUE_MESSAGE__ 后取队列；
 * 原生 -> JS：evaluateJavascript("WebViewJavascriptBridge._handleMessageFromObjC(...)")。
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJB";
    private static final String INTERFACE = "WVJBInterface";
    private static final String SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    // 页面加载完成后注入的 JS 端桥
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var sendQueue=[],handlers={},callbacks={},uid=1,defaultHandler,iframe;"
            + "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "if(window." + INTERFACE + "){window." + INTERFACE + ".notice(JSON.stringify([m]));}"
            + "else{sendQueue.push(m);iframe.src='" + SCHEME + "://" + QUEUE_HAS_MESSAGE + "';}}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;},"
            + "send:function(d,cb){doSend({data:d},cb);},registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){doSend({handlerName:n,data:d},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(sendQueue);sendQueue=[];return s;},"
            + "_handleMessageFromObjC:function(json){setTimeout(function(){var m=JSON.parse(json),cb;"
            + "if(m.responseId){cb=callbacks[m.responseId];if(cb){cb(m.responseData);delete callbacks[m.responseId];}return;}"
            + "if(m.callbackId){var cid=m.callbackId;cb=function(d){doSend({responseId:cid,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,cb);}});}};"
            + "iframe=document.createElement('iframe');iframe.style.display='none';document.documentElement.appendChild(iframe);"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;if(cbs){for(var i=0;i<cbs.length;i++){cbs[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    protected WebView webView;
    private final WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    // 页面未注入桥之前发出的消息
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    private long uniqueId = 0;
    private boolean logging = false;
    // 本页面（WebView 打开的第一个页面）所在的主机：只有该主机的页面可以调用原生 handler
    private String pageHost;

    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WVJBInterface(), INTERFACE);
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", JSONObject.wrap(data));
            }
            if (responseCallback != null) {
                String callbackId = "objc_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            queueMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String json = message.toString();
        log("SEND", json);
        executeJavascript("WebViewJavascriptBridge._handleMessageFromObjC(" + JSONObject.quote(json) + ");", null);
    }

    private void executeJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    // 处理 JS 发来的消息队列（JSON 数组）
    private void processQueue(String queue) {
        if (pageHost == null || !pageHost.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost())) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(queue);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                log("RCVD", message.toString());
                String responseId = message.optString("responseId", null);
                if (responseId != null) {
                    WVJBResponseCallback responseCallback = responseCallbacks.remove(responseId);
                    if (responseCallback != null) {
                        responseCallback.callback(message.opt("responseData"));
                    }
                    continue;
                }
                WVJBResponseCallback responseCallback = null;
                final String callbackId = message.optString("callbackId", null);
                if (callbackId != null) {
                    responseCallback = new WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                            try {
                                JSONObject response = new JSONObject();
                                response.put("responseId", callbackId);
                                response.put("responseData", data == null ? null : JSONObject.wrap(data));
                                queueMessage(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
                String handlerName = message.optString("handlerName", null);
                WVJBHandler handler = handlerName != null ? messageHandlers.get(handlerName) : messageHandler;
                if (handler != null) {
                    handler.request(message.opt("data"), responseCallback);
                } else {
                    Log.e(TAG, "No handler for message from JS: " + message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flushMessageQueue() {
        executeJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // evaluateJavascript 返回的是 JSON 编码后的字符串
                    Object queue = value == null ? null : new JSONTokener(value).nextValue();
                    if (queue instanceof String && ((String) queue).length() > 0) {
                        processQueue((String) queue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void log(String action, String json) {
        if (logging) {
            Log.d(TAG, action + ": " + json);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 新页面还没有桥，消息先排队
        if (startupMessageQueue == null) {
            startupMessageQueue = new ArrayList<>();
        }
        if (pageHost == null) {
            pageHost = Uri.parse(url).getHost();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        executeJavascript(BRIDGE_JS, null);
        List<JSONObject> queue = startupMessageQueue;
        startupMessageQueue = null;
        if (queue != null) {
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(SCHEME)) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 注入给 JS 的对象，在 JavaBridge 线程被调用，转到主线程处理
     */
    public class WVJBInterface {
        @JavascriptInterface
        public void notice(final String queue) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    processQueue(queue);
                }
            });
        }
    }
}
