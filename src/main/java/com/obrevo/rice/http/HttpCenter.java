/*
 * Wraps xUtils3 for HTTP requests, file upload and download, and image binding, behind one lazily
 * created shared instance. Most request methods build a RequestParams with a 30-second connect
 * timeout, JSON content and an Authorization header of the form "userCode,token" taken from
 * MyApplication statics. They then send it asynchronously through x.http(). Each xUtils callback
 * is routed through onSuccessResponse, onErrorResponse or onCancelledResponse. These post to a
 * main-looper Handler, so the caller's XCallBack always runs on the UI thread and receives back
 * the channelMark it passed in. Depending on the method, the body is either a JSON envelope built
 * by encodeRequestParamsBody, the flat map, or a caller-supplied string.
 */
package com.obrevo.rice.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.TimeUtils;
import com.obrevo.rice.util.TokenUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Xutils3.x的下载上传
 */
public class HttpCenter {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile HttpCenter instance;

    /**
     * Bound to the main looper; every callback delivery in this class is posted here, so listeners
     * may touch views even though xUtils may invoke its callbacks on another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Key names and fixed values of the JSON envelope assembled in encodeRequestParamsBody.
     */
    private static String versionKey = "version";
    private static String methodKey = "method";
    private static String timestampKey = "timestamp";
    private static String formatKey = "format";
    private static String charsetKey = "charset";
    private static String paramsKey = "params";
    private static String versionValue = "2.0.1";
    private static String platformValue = "android";
    private static String charsetValue = "UTF-8";
    private static String formatValue = "json";
    private static String platformKey = "platform";
    private int thisPosition = 0;

    private HttpCenter() {
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static HttpCenter getInstance() {
        if (instance == null) {
            synchronized (HttpCenter.class) {
                if (instance == null) {
                    instance = new HttpCenter();
                }
            }
        }
        return instance;
    }


    /**
     * Shared by both image-binding methods and replaced on each placeholder bind, so it only holds
     * the options from the most recent call.
     */
    private ImageOptions options;
    /**
     * Copies each entry of the map into an org.json object as-is, one level deep; a null map
     * throws on entrySet, and put may throw, hence the broad throws clause.
     */
    public static JSONObject encodeJsonString(HashMap<String, Object> stringObjectHashMap) throws Exception {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : stringObjectHashMap.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }


    /**
     * Wraps the caller's map as the "params" member of an envelope; e.g. {"id":5} becomes
     * {"method":"POST","timestamp":…,"format":"json","version":<app version
     * name>,"charset":"UTF-8","platform":"android","params":{"id":5}}, with member order left to
     * the HashMap.
     */
    private static String encodeRequestParamsBody(HashMap<String, Object> params) {

        HashMap<String, Object> map = new HashMap<>();

        try {
            map.put(methodKey, "POST");
            map.put(timestampKey, TimeUtils.date2String(new Date()));
            map.put(formatKey, formatValue);
            map.put(versionKey, TokenUtil.getVersionName());
            map.put(charsetKey, charsetValue);
            map.put(platformKey, platformValue);
            // params is converted to a JSONObject first, so it serialises as a nested object
            // rather than as the map's toString text.
            map.put(paramsKey, encodeJsonString(params));

            JSONObject jsonObject = encodeJsonString(map);

            String param = jsonObject.toString();

            return param;
        } catch (Exception e) {
            LogUtil.e("[异常] \n 异常原因:" + e.getMessage() + "\n异常信息位置:class:HttpCenter--mothod:encodeRequestParam");

        }

        // Reached only when building the envelope threw, for example because params was null; the
        // failure is logged and the caller receives null as the body.
        return null;


    }


    /**
     * Shared builder for get, post, getCache and postCache. The header uses the statics directly
     * when either one is non-null. Only when both are null does it first call getLoginInfo, then
     * read the statics again. A field that is still null is concatenated as the text "null", e.g.
     * userCode "u1" with no token gives "u1,null".
     */
    public static RequestParams encodeRequestParams(String pUrl, HashMap<String, Object> params) {
        RequestParams reqParams = new RequestParams(pUrl);

        // Connect timeout in milliseconds, i.e. 30 seconds.
        reqParams.setConnectTimeout(30000);
        reqParams.setAsJsonContent(true);
        if (MyApplication.token != null || MyApplication.userCode != null) {
            reqParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);

        } else {
            SharedPerferenceUtils.getLoginInfo(x.app());
            reqParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);

        }

        // Only the user code is logged; the token is masked.
        LogUtil.e("Authorization: " + MyApplication.userCode + ",***");


        reqParams.setBodyContent(encodeRequestParamsBody(params));
        return reqParams;
    }

    /***
     *   含有数组的参数
     */

    public static RequestParams encodeRequestArrayParams(String pUrl, String jsonObject) {
        // Same timeout and header rules as encodeRequestParams, but the body is the caller's
        // string verbatim with no envelope; a null string throws on toString.
        RequestParams reqParams = new RequestParams(pUrl);
        reqParams.setConnectTimeout(30000);
        reqParams.setAsJsonContent(true);
        if (MyApplication.token != null || MyApplication.userCode != null) {
            reqParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        } else {
            SharedPerferenceUtils.getLoginInfo(x.app());
            reqParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        }
        LogUtil.e("Authorization: " + MyApplication.userCode + ",***");
        reqParams.setBodyContent(jsonObject.toString());
        return reqParams;
    }


    /**
     * @param url      请求地址
     * @param map      请求参数
     * @param callBack 回调
     * @方法名： get
     * @描述：Get请求
     */
    public void get(String url, final HashMap<String, Object> map, XCallBack callBack, final int channelMark) {
        // Builds the enveloped body and also adds each raw map entry as a query-string parameter,
        // so the values travel both ways; a null map makes the loop throw after
        // encodeRequestParamsBody has logged its own failure.
        final XCallBack callBack1 = callBack;
        final String url1 = url;
        final RequestParams params = encodeRequestParams(url, map);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        LogUtil.e("请求地址:\n" + url1);
        LogUtil.e("请求参数:\n" + params.getBodyContent());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(result);
                onSuccessResponse(result, callBack1, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack1, channelMark);
                // The error is posted to the callback before the trace is printed, so the
                // listener's order relative to the log is not tied to this line.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callBack1, channelMark);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 无第三个参数的请求
     */

    public void postNoParams(String url, final HashMap<String, Object> map, XCallBack callBack, final int channelMark) {
        // Unlike post, the body here is the map converted flat by encodeJsonString, without the
        // method/timestamp/params envelope.
        final String url1 = url;

        final XCallBack callBack1 = callBack;
        LogUtil.e("请求地址:\n" + url1);
        final RequestParams requestParams = new RequestParams(url1);
        requestParams.setConnectTimeout(30000);
        requestParams.setAsJsonContent(true);
        // Same header rule as encodeRequestParams: the stored login is loaded only when both token
        // and userCode are null.
        if (MyApplication.token != null || MyApplication.userCode != null) {
            requestParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        } else {
            SharedPerferenceUtils.getLoginInfo(x.app());
            requestParams.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        }

        LogUtil.e("Authorization: " + MyApplication.userCode + ",***");
        // If conversion fails, the trace is printed and the request is still sent with no body
        // content set.
        try {
            requestParams.setBodyContent(encodeJsonString(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final RequestParams params = requestParams;
        /* 异步执行 */
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求地址:\n" + url1
                        + "\n" + "请求参数:\n" + params.getBodyContent()
                        + "\n\n请求状态:\n成功"
                        + "\n返回结果:\n" + result);
                onSuccessResponse(result, callBack1, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack1, channelMark);
                LogUtil.e("抛出异常:\n" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callBack1, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * @param url      请求地址
     * @param map      请求参数
     * @param callback 回调
     * @方法名： post
     * @描述：Post请求
     */
    public void post(String url, final HashMap<String, Object> map, XCallBack callback, final int channelMark) {
        // Sends the enveloped body from encodeRequestParams; the success and error logs print the
        // body twice.
        final String url1 = url;
        final XCallBack callback1 = callback;
        final RequestParams params = encodeRequestParams(url, map);
        /* 异步执行 */
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.e("请求地址:\n" + url1 + "\n" +
                        "请求参数:\n" + params.getBodyContent() + "\n" + params.getBodyContent() + "\n请求状态:\n成功\n返回结果:\n" + result);
                onSuccessResponse(result, callback1, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String errorMsg = ex.getMessage();
                LogUtil.e("请求地址:\n" + url1 + "\n" +
                        "请求参数:\n" + params.getBodyContent() + "\n" + params.getBodyContent() + "\n请求状态:\n失败\n返回结果:\n" + ex.getMessage());
                onErrorResponse(ex, callback1, channelMark);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callback1, channelMark);

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * @param url          请求地址
     * @param map          请求参数
     * @param newGetCache  最新的getCache
     * @param callback     回调
     * @param channelmark  通道标识
     * @方法名： getCache
     * @描述：具有缓存的请求方法
     */
    public void getCache(String url, final HashMap<String, Object> map, final boolean newGetCache, XCallBack callback,
                         final int channelmark) {
        // Same request shape as get (envelope body plus query parameters), but with a
        // CacheCallback so xUtils may offer a cached response to onCache before or instead of the
        // network result.
        final String url1 = url;
        final XCallBack callback1 = callback;
        final RequestParams params = encodeRequestParams(url, map);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        /* 异步执行 */
        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                onSuccessResponse(result, callback1, channelmark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callback1, channelmark);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callback1, channelmark);

            }

            @Override
            public void onFinished() {

            }


            @Override
            public boolean onCache(String result) {
                // Traced case by case: with newGetCache true, ret goes true→false, then the second
                // branch flips it back to true and delivers; with false, the second branch flips
                // it to true and delivers. Each cached result therefore reaches the callback and
                // true is returned whatever newGetCache is.
                boolean ret = newGetCache;
                if (ret) {
                    ret = !ret;
                }
                if (!ret) {
                    ret = !ret;
                    onSuccessResponse(result, callback1, channelmark);
                }
                return ret;
            }
        });
    }

    /**
     * @param url             请求地址
     * @param map             请求参数
     * @param newPostCache    最新的PostCache
     * @param callback        回调
     * @param channelmark     通道标识
     * @方法名： postCache
     * @描述：具有缓存的请求方法
     */
    public void postCache(String url, final HashMap<String, Object> map, final boolean newPostCache,
                          XCallBack callback, final int channelmark) {
        // Enveloped POST with a cache max age set, so responses can be stored and later offered to
        // onCache; all headers are logged before sending.
        final String url1 = url;
        final XCallBack callback1 = callback;
        final RequestParams params = encodeRequestParams(url, map);
        params.setCacheMaxAge(1000000L);
        params.setHeader("", "");
        LogUtil.e("请求地址:\n" + url1);
        LogUtil.e("请求参数:\n" + params.getBodyContent());
        Iterator iterator = params.getHeaders().iterator();
        while (iterator.hasNext()) {
            LogUtil.e("cache: "+iterator.next().toString());
        }
        /* 异步执行 */
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtil.e("返回结果:\n" + result);
                onSuccessResponse(result, callback1, channelmark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("抛出异常:\n" + ex.getMessage());
                onErrorResponse(ex, callback1, channelmark);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtil.e("进入了onCancelled");

                onCancelledResponse(callback1, channelmark);
            }

            @Override
            public void onFinished() {

            }


            // Under xUtils3's CacheCallback contract, returning true trusts the cached data.
            // Returning false, as when newPostCache is false, delivers nothing from the cache and
            // leaves only the network result to reach the callback.
            @Override
            public boolean onCache(String result) {
                LogUtil.e("进入了onCache");
                if (newPostCache) {//  如果需要缓存回调
                    onSuccessResponse(result, callback1, channelmark);
                }
                return newPostCache;//需要缓存回调时信任缓存数据
            }
        });
    }

    /**
     * @param simpleDraweeView 图片控件
     * @param url              请求地址
     * @param isPlaceholder    是否采用占位图
     * @说明：绑定普通的图片数据
     */
    public void bindCommonImage(ImageView simpleDraweeView, String url, boolean isPlaceholder) {
        // With a placeholder, fresh options with the launcher icon as loading and failure image
        // are built and stored in the shared field; without, xUtils' default options are used.
        if (isPlaceholder) {
            options = new ImageOptions.Builder()
                    .setLoadingDrawableId(R.mipmap.ic_launcher)
                    .setFailureDrawableId(R.mipmap.ic_launcher).build();
            x.image().bind(simpleDraweeView, url, options);
        } else {
            x.image().bind(simpleDraweeView, url);
        }
    }

    /**
     * @param simpleDraweeView 图片控件
     * @param url              请求地址
     * @param isPlaceholder    是否采用占位图
     * @说明：绑定圆形图片数据
     */
    public void bindCircularImage(ImageView simpleDraweeView, String url, boolean isPlaceholder) {
        if (isPlaceholder) {
            // Same as bindCommonImage but with circular cropping added to the placeholder options.
            options = new ImageOptions.Builder()
                    .setLoadingDrawableId(R.mipmap.ic_launcher)
                    .setFailureDrawableId(R.mipmap.ic_launcher).setCircular(true).build();
            x.image().bind(simpleDraweeView, url, options);
        } else {
            x.image().bind(simpleDraweeView, url);
        }
    }

    /**
     * @param url          请求地址
     * @param txtParamsMap 上传文件需要的请求参数
     * @param fileParam    文件
     * @param callback     回调
     * @param channelMark  通道标示
     * @方法名： upLoadFile
     * @描述：支持多文件一起上传
     */
    public void upLoadFile(String url, Map<String, String> txtParamsMap, List<File> fileParam, final XCallBack callback, final int channelMark) {
        // Sends no Authorization header and no JSON: text fields and files go as multipart form
        // parts, and every file is added under the same part name "pictures". A null or empty map
        // or a null list simply adds nothing.
        RequestParams params = new RequestParams(url);
        if (txtParamsMap != null && !txtParamsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : txtParamsMap.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        if (fileParam != null) {
            for (File file : fileParam) {
                params.addBodyParameter("pictures", file);
            }
        }
        params.setMultipart(true);
        LogUtil.e("请求地址:\n" + url);
        LogUtil.e("请求参数:\n" + params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("返回结果:\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callback, channelMark);

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * @param url          请求地址
     * @param savePath     文件保存地址
     * @param txtParamsMap 上传文件需要的请求参数
     * @param callBack     回调
     * @方法名： downLoadFile
     * @描述：加载文件
     */
    public void downLoadFile(String url, final String savePath, Map<String, String> txtParamsMap, final XDownLoadCallBack callBack) {
        // Download runs as a GET with any text fields added as body parameters. Auto-rename lets
        // xUtils rename the saved file. Success, finish and progress are each posted to the main
        // thread. Errors go through onErrorResponse with channel mark 0, which reaches the
        // listener as an XCallBack, while cancellation is not forwarded to the listener.
        RequestParams params = new RequestParams(url);
        if (txtParamsMap != null && !txtParamsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : txtParamsMap.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        params.setAutoRename(true);
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(final File result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onResponse(result);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack, 0);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Posted after any onResponse or onError posted earlier for the same download, so
                // on the main thread the listener sees the outcome before onFinished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFinished();
                        }
                    }
                });

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            // Each progress update is a separate post, so rapid updates queue up on the main
            // thread in the order xUtils reported them.
            @Override
            public void onLoading(final long total, final long current, final boolean isDownloading) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onLoading(total, current, isDownloading);
                        }

                    }
                });
            }
        });

    }

    /**
     * Download listener; downLoadFile calls onResponse, onLoading, onFinished and the inherited
     * onError, but not the inherited onSuccess or onCancelled.
     */
    public interface XDownLoadCallBack extends XCallBack {
        void onFinished();

        void onLoading(long total, long current, boolean isDownloading);

        void onResponse(File file);
    }


    /**
     * 参数直接作为请求参数(不包装为json)的Get请求
     */
    public void getNoJsonParams(String url, final HashMap<String, Object> map, XCallBack callBack, final int channelMark) {
        // Plain GET: no envelope and no JSON content flag; each map entry becomes a request
        // parameter and is logged individually, and the Authorization header follows the same
        // stored-login rule as the other builders.
        final String url1 = url;
        final XCallBack callBack1 = callBack;
        LogUtil.e("请求地址:\n" + url1);
        LogUtil.e("请求参数:\n");
        RequestParams params = new RequestParams(url1);
        if (MyApplication.token != null || MyApplication.userCode != null) {
            params.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        } else {
            SharedPerferenceUtils.getLoginInfo(x.app());
            params.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        }
        LogUtil.e("Authorization: " + MyApplication.userCode + ",***");


        params.setConnectTimeout(30000);
        if (MyApplication.token != null || MyApplication.userCode != null) {
            params.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        } else {
            SharedPerferenceUtils.getLoginInfo(x.app());
            params.setHeader("Authorization", MyApplication.userCode + "," + MyApplication.token);
        }


        for (String key : map.keySet()) {
            Object value = map.get(key);
            params.addParameter(key, value);
            LogUtil.e(key + ":" + value + "\n");
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("返回结果:\n" + result);
                onSuccessResponse(result, callBack1, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack1, channelMark);
                LogUtil.e("抛出异常:\n" + ex.getMessage());
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callBack1, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * @param url         请求地址
     * @param jsonObject  请求参数
     * @param callback    回调
     * @方法名： postArray
     * @描述：Post请求处理数组参数
     */
    public void postArray(String url, String jsonObject, XCallBack callback, final int channelMark) {
        // Sends the caller's JSON string unchanged as the body, for payloads such as arrays that
        // the map-based envelope cannot express; logging mirrors post.
        final String url1 = url;
        final XCallBack callback1 = callback;

        final RequestParams params = encodeRequestArrayParams(url, jsonObject);
        /* 异步执行 */
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.e("请求地址:\n" + url1 + "\n" +
                        "请求参数:\n" + params.getBodyContent() + "\n" + params.getBodyContent() + "\n请求状态:\n成功\n返回结果:\n" + result);

                onSuccessResponse(result, callback1, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String errorMsg = ex.getMessage();
                LogUtil.e("请求地址:\n" + url1 + "\n" +
                        "请求参数:\n" + params.getBodyContent() + "\n" + params.getBodyContent() + "\n请求状态:\n失败\n返回结果:\n" + ex.getMessage());
                onErrorResponse(ex, callback1, channelMark);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callback1, channelMark);

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Listener for request outcomes; channelMark echoes the int given to the request method, so
     * one implementer can tell apart several requests in flight.
     */
    public interface XCallBack {
        void onSuccess(String result, int channelMark);

        void onError(Throwable ex, int channelMark);

        void onCancelled(int channelMark);
    }

    /**
     * Posting defers the listener until the current xUtils callback returns and runs it on the
     * main looper; a null callback means the result is dropped silently.
     */
    private void onSuccessResponse(final String result, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(result, channelMark);
                }
            }
        });
    }

    private void onErrorResponse(final Throwable ex, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(ex, channelMark);
                }
            }
        });
    }

    private void onCancelledResponse(final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled(channelMark);
                }
            }
        });
    }


    /***
     *  此方法是用来检查登录是否过期的
     */
    private String checkData(String result, int channelMark) {
        // Reads the response's "code" member with fastjson and returns its string form, e.g.
        // {"code":401} gives "401"; an absent or null code leaves "-1". If parsing yields null,
        // containsKey throws inside the try and "-1" is kept, while unparseable text throws before
        // the try.
        com.alibaba.fastjson.JSONObject simpleResponse = JSON.parseObject(result);
        String code = "-1";
        try {
            if (simpleResponse.containsKey("code") && simpleResponse.get("code") != null) {
                code = simpleResponse.get("code").toString();
            }
        } catch (Exception e) {

        }
        // Clearing showDialog first means only the first 401 triggers loginExpired until something
        // sets the flag again; the activity comes from a weak reference and may be null.
        if ("401".equals(code) && MyApplication.showDialog) {
            MyApplication.showDialog = false;
            Activity activity = MyApplication.activityWeakRef.get();
            Log.e("chen", "activity" + activity);
            TokenUtil.loginExpired(activity);
        }


        return code;
    }

}
