/*
 * Shows the web page named by the url extra in a full-screen WebView. onCreate only inflates the
 * layout and styles the status bar and window. Loading waits for the first window focus, which
 * reads the URL, configures and loads the WebView, wires the back button and creates the UI
 * handler, in that order. The chrome client posts a delayed SHOW_WEBVIEW message once progress
 * reaches 100, and the handler then reveals an INVISIBLE WebView. The back key steps through page
 * history before closing, and onDestroy clears the cache and drops pending messages.
 */
package com.valravel.paylibrary.realname.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealNameWebView extends AppCompatActivity implements View.OnClickListener{
    private static final int PERMISSION_REQUEST_STORAGE = 31;
    private LinearLayout mLlBack;
    private WebView mWebView;
    private String mUrl;
    private String mToken;
    private int mMaxCount;
    private boolean isNeedBase64Camera = false;
    private List<String> picBase64List = new ArrayList<>();
    
    /**
     * onKeyDown reads these two flags. With the defaults of true and false, it always takes the
     * history branch, and nothing shown here changes them.
     */
    private boolean mIsCanClose = true;
    private boolean mIsForceClose = false;
	private String webViewHeaderKey = "zushoutoken";
	private static final int GO_PAY = 1;
	private int payOrderType;
	private String mPayType;
    private String mOrderId;
    private boolean mHadFocus;
    
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private Uri imageUri;
    private ShareAction mShareAction;
    
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int RECEIVE_PIC = 3;
    private static final int RECEIVE_CANCEL=4;
    private List<File> compressFileList;
    private UMShareListener mShareListener;
    private Handler handler;
    /**
     * 100 is the value WebChromeClient reports as full page-load progress.
     */
    private static final int MAX_PROGRESS_VALUE = 100;
    private final static int SHOW_WEBVIEW = 1113;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No page loads here. The WebView is set up only once the window first gains focus.
        setContentView(R.layout.activity_real_name_web_view);
        initView();
        initStatusBar();
    }
    private void initView() {
        mLlBack = (LinearLayout) findViewById(R.id.act_webview_ll_back);
        mWebView = (WebView) findViewById(R.id.act_realname_wv_webview);
    }
    
    /**
     * 状态栏字体颜色
     */
    private void initStatusBarDarkText() {
        // Applied in onCreate and again in every onResume. The 0.2f is the status bar alpha
        // ImmersionBar uses where dark icons are not supported.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true,0.2f).init();
    }
    
    
    private void changeWindowBackground(){
        Window window = getWindow();
        window.setBackgroundDrawableResource( R.color.white);
    }
    
    
    private void initIntent() {
        Intent intent = getIntent();
        // Read only once, on the first focus, so a later intent does not change the page.
        mUrl = intent.getStringExtra("url");
    }
    
    private void initListener() {
        mLlBack.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.act_webview_ll_back){
            finish();
        }
    }
    
    private void initHandler() {
        // Created with the no-argument constructor on the thread that runs onWindowFocusChanged,
        // so the handler binds to the main looper and handleMessage can touch the WebView.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SHOW_WEBVIEW) {
                    // Only an INVISIBLE WebView is changed. A GONE or already VISIBLE one is left
                    // as it is, so repeated messages do nothing.
                    if (mWebView.getVisibility() == View.INVISIBLE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
                super.handleMessage(msg);
            }
        };
    }
    
    private void initWebView() {
        try {
            
            WebSettings settings = mWebView.getSettings();
            //设置WebView的渲染级别，有4种枚举，RenderPriority.HIGH 优先级最高
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            //开发用户自定义user-agent
            String ua = settings.getUserAgentString();
            // Appends a token to the stock user agent instead of replacing it, so pages receive
            // both the device string and this marker.
            settings.setUserAgentString(ua+" inmiapp");
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.requestFocus();
            //进行Webview的初始化 JS 打开JavaScript的支持
            mWebView.getSettings().setJavaScriptEnabled(true);
            // 加载完成后改变界面显示方式
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.setScrollbarFadingEnabled(true);
            //设置cache模式,不使用缓存
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //开启DomStorageEnable,开启本地DOM存储
            mWebView.getSettings().setDomStorageEnabled(true);
            //不阻塞网络图片
            mWebView.getSettings().setBlockNetworkImage(false);
            //让Webview支持自动加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            //加载的页面自做缩放功能。
            mWebView.getSettings().setUseWideViewPort(true);
            //设置WebView的渲染级别，有4种枚举，RenderPriority.HIGH 优先级最高
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            //允許混合內容
            if (Build. VERSION.SDK_INT >= 21) {
                // Lets an https page load http subresources. The setter exists only from API 21,
                // hence the version guard.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The chrome client drives the reveal through onProgressChanged and answers
            // geolocation prompts.
            MyWebChromeClient webChromeClient = new MyWebChromeClient();
            mWebView.setWebChromeClient(webChromeClient);
            //加载需要显示的网页
            mWebView.loadUrl(mUrl);
        } catch (Exception e) {
            // A failure anywhere in setup only prints the trace, so any settings after the failing
            // call are skipped and the page may not load.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Overwrites the caller's Message what field and sends it. The handler exists only after the
     * first focus, so calling this earlier throws.
     */
    public void postMainThread(Message msg, int What) {
        msg.what = What;
        handler.sendMessage(msg);
    }
    
    
    private void initStatusBar() {
        initStatusBarDarkText();
        changeWindowBackground();
    }
    
    class scriptInterface {
        private Context context;
        
        public scriptInterface(Context context){
            this.context = context;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page when there is no history, or when the current URL is the
        // bundled error page. Otherwise it goes back one page. For example, after one link from
        // the start page, back returns to the start page, and a second back closes.
        if (mIsCanClose || mIsForceClose) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    String Url = mWebView.getUrl();
                    if (Url.contains("file:///android_asset/error.html")) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                // The back key is handled before this return, but false does not report the event
                // as consumed.
                return false;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // While closing is blocked, back is consumed and nothing happens.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        try {
             // true also deletes disk cache files, not just memory.
             mWebView.clearCache(true);
            // Drops a pending SHOW_WEBVIEW so it cannot reach a torn-down WebView. If the window
            // never gained focus, handler is null, and the catch still calls super.onDestroy.
            handler.removeCallbacksAndMessages(null);
            Log.e("TAG","ondestroy----");
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            super.onDestroy();
        }
    }
    
    /*状态栏处理*/
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the dark status bar text returns after another screen
        // changes it.
        initStatusBarDarkText();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // mHadFocus ensures the setup runs only on the first focus. Later focus gains or losses do
        // nothing.
        if (!mHadFocus){
            mHadFocus = true;
            initIntent();
            initWebView();
            initListener();
            // The handler is created after loadUrl has started, so it must exist before
            // onProgressChanged reports 100, which sends the reveal message through it.
            initHandler();
        }
    }
    
    private class MyWebChromeClient extends WebChromeClient {
 
        public MyWebChromeClient() {

        }
 
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= MAX_PROGRESS_VALUE) {
                // Each report of 100 or more schedules the reveal 300 ms later. Several such
                // reports are harmless, because the reveal only changes an INVISIBLE view.
                handler.sendEmptyMessageDelayed(SHOW_WEBVIEW, 300);
            }
            super.onProgressChanged(view, newProgress);
        }
 
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
 
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
 
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The dialog cannot be dismissed without a choice. The third invoke argument is false,
            // so the answer is not retained and the origin asks again next time.
            new AlertDialog.Builder(RealNameWebView.this)
                    .setMessage("是否允许 " + origin + " 获取您的位置信息？")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            // The dialog is only shown at this point. The answer reaches the callback later, from
            // a button.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
