/*
 * Hosts a single web page in a WebView and connects it to native features. The page calls named
 * handlers that IWebViewClient registers, and the activity answers by calling JavaScript handlers
 * back through that same client, often under the same name. Setup runs once, on the first window
 * focus: intent extras, then the WebView, then the click listeners, then the main-thread Handler.
 * EventBus registration happens earlier, in doInit. Photo, camera, contact and payment flows start
 * in a page handler, go through permission checks and startActivityForResult, and come back in
 * onActivityResult or onSuccess. Shared fields such as currentUrl, the share strings, mOrderId,
 * payOrderType and isNeedBase64Camera carry state between those steps.
 */
package com.obrevo.rice.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.udesk.UdeskSDKManager;
import cn.udesk.muchat.bean.Products;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.alipay.Alipay;
import com.valravel.paylibrary.entity.AlipayResultEntity;
import com.valravel.paylibrary.entity.WXPayResultEntity;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;
import com.valravel.paylibrary.util.PayUtils;
import com.valravel.paylibrary.wxpay.WxPay;
import com.obrevo.rice.util.LogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.BuyRSCoinActivity;
import com.obrevo.rice.activity.MyCouponActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BetterLifeDetailBean;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.NoticeDetailEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.EncrypUtils;
import com.obrevo.rice.util.GlideEngine;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.PermissionPopupWindow;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.Utils;
import com.obrevo.rice.util.WBH5FaceVerifySDK;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ChrysanthemumLoadingView;
import com.obrevo.rice.view.RoundCornerImageView;
import com.yanzhenjie.album.Album;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The class also implements HttpCenter.XCallBack. onSuccess switches on the request codes 2, 3,
 * 226 and 228 to finish the payment and share-detail lookups that DataInterface calls start with
 * this activity as their context.
 */
@ContentView(R.layout.activity_common_webview)
public class CommonActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    @ViewInject(R.id.act_common_webview_iv_back)
    private ImageView mIVBack; // 标题栏返回按钮

    @ViewInject(R.id.act_common_webview_iv_close)
    private ImageView mIVClose; // 标题栏关闭按钮

    @ViewInject(R.id.act_common_webview_tv_title)
    private TextView mWebTitle; // 标题栏网页标题

    @ViewInject(R.id.act_common_webview_view_title_divider)
    private View mViewTitleDivider; // 标题栏分隔线

    @ViewInject(R.id.act_common_webview_wv_webview)
    private WebView mWebView; // 网页

    @ViewInject(R.id.act_common_webview_loading)
    private RoundCornerImageView mWebViewLoading; // 网页加载中图标

    @ViewInject(R.id.act_frag_web_loading)
    private ChrysanthemumLoadingView mWebLoading;

    @ViewInject(R.id.act_common_webview_rl_header)
    private RelativeLayout mHeader; // 网页header

    @ViewInject(R.id.iv_right)
    private ImageView iv_right;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    /**
     * Declared but never assigned or read anywhere in this class.
     */
    private ProgressBar mPBLoadingProgress;

    /**
     * REQ_CAMERA is the request code takePic starts the camera with. onActivityResult checks it
     * together with RESULT_OK before calling takePicFinished.
     */
    private static final int REQ_CANCEL = 0x00; // 拍照请求 取消
    private static final int REQ_CAMERA = 0x02; // 拍照请求 拍照

    /**
     * Results for this request code are read with Album.parseResult in onActivityResult, then
     * compressed and sent to the page the same way ReceivePicListSet does it.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100; // 多选照片
    /**
     * When a result arrives with this request code, onActivityResult sends the page an empty
     * receiveImages payload and then a camera-cancel message.
     */
    private static final int RECEIVER_PHOTO = 9; // 通知h5 接收照片

    /**
     * RECEIVE_PIC, RECEIVE_CANCEL, GO_PAY and SHOW_WEBVIEW are Message.what codes for handler.
     * GO_PAY has the same value as FILECHOOSER_RESULTCODE, but one is a message code and the other
     * an activity request code, so they never meet.
     */
    private static final int RECEIVE_PIC = 0x03; // 通知h5 接收照片成功
    private static final int RECEIVE_CANCEL = 0x04; // 通知h5 取消接收照片
    private static final int GO_PAY = 0x01; // 支付
    /**
     * Request code for the image chooser started by openFileChooserImpl and take. onActivityResult
     * delivers that result to whichever upload callback is pending.
     */
    private static final int FILECHOOSER_RESULTCODE = 0x01; // 打开相册请求码

    /**
     * Hex 0x11 is 17. onActivityResult gives results with this code to WBH5FaceVerifySDK first and
     * returns if the SDK reports it handled them.
     */
    private static final int VIDEO_REQUEST = 0x11; // H5调用人脸识别的请求码

    /**
     * Taken from the "maxCount" key that the selectImages handler receives, and passed to
     * openAlbum as the selection limit.
     */
    private int mMaxCount; // 最大照片选择数量
    /**
     * Decides which key organizePicBase64Data uses for the image array: "image" when true,
     * "selectedImages" when false. takePic sets it to true, and it is reset after each camera
     * result or cancel is sent.
     */
    private boolean isNeedBase64Camera = false; // 是否需要 base64数据 通知H5 (拍照）
    /**
     * Collects "data:image/jpg;base64,..." strings from the compression callbacks. Only
     * handleReceivePic clears it, so a batch that never finishes leaves its entries in the list
     * for the next batch.
     */
    private List<String> picBase64List = new ArrayList<String>(); // base64数据集合

    /**
     * Starts true. Once the page's "loadSuccess" handler sets it false, the back key is passed to
     * the page as "newOnBack" and the WebView no longer navigates back on its own.
     */
    private boolean mIsCanClose = true; // 是否可以关闭网页
    /**
     * Read only in onKeyDown. While it stays false, mIsCanClose alone decides who handles the back
     * key.
     */
    private boolean mIsForceClose = false; // 是否可以强制关闭

    private String mToken;
    /**
     * Output location for a camera capture started from take. onActivityResultAboveL and the older
     * single-callback path fall back to it when the chooser result carries no data.
     */
    private Uri imageUri;

    private MyWebChromeClient myWebChromeClient; // 网页ChromeClient

    /**
     * Non-null only while a full-screen video view supplied by onShowCustomView is showing.
     * inCustomView tests exactly this.
     */
    private View xCustomView;
    /**
     * Stored so hideCustomView can tell the WebView that full-screen mode has ended.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    @ViewInject(R.id.video_view)
    private FrameLayout mVideoview;

    @ViewInject(R.id.webview_linealayout)
    private LinearLayout mWebViewLinearLayout;

    /**
     * Callbacks for a pending file choice, one for the single-Uri form and one for the Uri-array
     * form. Each is set to null after one delivery, so a second result for the same request is
     * ignored.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Holds the WebView media permission request while the runtime permission dialog is open, so
     * it can be granted from the listener.
     */
    private PermissionRequest mRequest;
    /**
     * Request codes handled in the switch of onRequestPermissionsResult. These are used by the
     * ActivityCompat.requestPermissions calls, not by the LCPermissionUtils calls.
     */
    private static final int PERMISSION_REQUEST_PAY = 32; // 支付权限请求
    private static final int PERMISSION_REQUEST_PHONE_STATE = 11; // 电话状态权限请求
    private static final int PERMISSION_REQUEST_STORAGE = 31;
    private static final int PERMISSION_REQUEST_CAMERA = 30;
    /**
     * Compared against "wx" and "ap" in pay(). The JavaScript interface method sets it, and the
     * payOrderWithOrderId handler sets it to null.
     */
    private String mPayType; // 支付方式
    // 支付宝/微信或其他
    private static final int ACTION_SELECT_CONTACT_PERSON = 10087; // 联系人请求码

    /**
     * Page address from the "url" extra. Its host limits which pages optionView may open and which
     * origins get geolocation and media permissions.
     */
    private String mUrl;
    /**
     * Created in initHandler on the main thread, so its messages run on the main thread. Anything
     * that posts to it before the first window focus would hit null.
     */
    private Handler handler;


    /**
     * Message code that onProgressChanged sends once progress reaches MAX_PROGRESS_VALUE.
     */
    private static final int SHOW_WEBVIEW = 1113;
    private RelativeLayout mCommonRL;

    /**
     * Guard so that the setup in onWindowFocusChanged runs only once, even though focus changes
     * many times.
     */
    private boolean mHadFocus;
    /**
     * Header visibility flag from the "isHideHead" extra. It is 0 by default, and initIntent
     * interprets it.
     */
    private int mIsHideHead;

    /**
     * Order id and channel type for pay(). Both are written by the page bridge before a GO_PAY
     * message is posted.
     */
    private String mOrderId; // 订单id
    private int payOrderType; // 支付订单类型（h5提供）



    /**
     * Left empty. Setup is split between doInit and onWindowFocusChanged.
     */
    @Override
    protected void doBussiness() {

    }

    /**
     * Called from initStatusBar and again from every onResume, so the dark status-bar text is
     * applied again whenever the activity comes back to the foreground.
     */
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void changeWindowBackground() {
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * EventBus registration here is paired with the unregister call in onDestroy. It has to happen
     * before any MessageNotice meant for this screen is posted.
     */
    @Override
    protected void doInit() {
        // 状态栏
        initStatusBar();
        // eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Runs from onWindowFocusChanged, after the injected views exist. It reads the url, title,
     * mToken and isHideHead extras.
     */
    private void initIntent() {
        mUrl = getIntent().getStringExtra("url");
        LogUtil.e("网页链接，" + mUrl);
        mIsHideHead = getIntent().getIntExtra("isHideHead", 0); // 0 展示头部
        String webTitle = getIntent().getStringExtra("title"); // title
        mToken = getIntent().getStringExtra("mToken");
        // The title text is set from the extra only when a "mToken" extra is present. Otherwise
        // the title stays empty until onReceivedTitle fills it from the page.
        if (mToken != null) {
            mWebTitle.setText(webTitle);
        }

        // Value 0 shows the header and divider, 1 hides both, and any other value leaves them as
        // the layout declares them.
        if (mIsHideHead != 0) {
            if (mIsHideHead == 1) {
                mHeader.setVisibility(View.GONE);
                mViewTitleDivider.setVisibility(View.GONE);
            }
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mViewTitleDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Connects the back, close and both right-side header controls to onClick.
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVClose.setOnClickListener(this);

        tv_right.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * The back button steps through WebView history. When the local error page is showing, or when
     * there is no history left, it closes the activity instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_common_webview_iv_back: // 标题栏返回按钮
                if (mWebView.canGoBack()) {
                    // The error asset page is loaded by onReceivedError. Checking for it means
                    // back leaves the screen instead of going into the history entries around a
                    // failed load.
                    if (mWebView.getUrl().contains("file:///android_asset/error.html")) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                break;

            case R.id.act_common_webview_iv_close: // 标题栏关闭按钮
                finish();
                break;
            case R.id.iv_right:
                rightImageClick();
                break;
            case R.id.tv_right:
                clickRight();
                break;
        }
    }

    /**
     * The URL tests match the pages where setShowShare shows the share icon. On those pages a tap
     * opens the share board. On the revenue page the icon is the service one, and a tap dials the
     * fixed service line through ToastUtil.callPhone.
     */
    private void rightImageClick() {
        if (currentUrl.contains("/msg/detail?id=")
                || currentUrl.contains("/msg/list?detailId=")
                || currentUrl.contains("/#/wonderful-life/detail")
                || currentUrl.contains("/#/magazine/detail")) {
            // shareUrl stays empty until the dispatchShareInfo or shareWonderfulLife handler sets
            // it. Until then a tap does nothing.
            if (shareUrl == null || shareUrl.equals("")) {
                return;
            }
            // Fills in a default description when the detail text parsed in onSuccess was empty or
            // never arrived.
            if (TextUtils.isEmpty(shareContent)) {
                shareContent = "陪伴业主身边，成就生活之美";
            }
            // Uses a fixed default thumbnail when parseBetterDetail found no image.
            // parseNoticeDetail never sets one, so notice pages always get the default.
            if (TextUtils.isEmpty(shareImage)) {
                share(shareUrl, shareTitle, shareContent, "https://cdn.example/sdk/share_default_icon.png", "");
            } else {
                share(shareUrl, shareTitle, shareContent, shareImage, "");
            }
        } else {
            ToastUtil.callPhone(this, "400-000-0000");
        }
    }

    /**
     * rightFlag is only ever assigned FLAG_ALL_PAYMENT_RECORD, so a tap always loads the URL that
     * setAllPay built and records the click.
     */
    private void clickRight() {
        if (rightFlag == FLAG_ALL_PAYMENT_RECORD) {
            mWebView.loadUrl(allPaymentRecordUrl);
            // 点击进入统计
            DataInterface.logicAllPayment();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that calls this method.
     * onWindowFocusChanged runs on the main thread, so bridge threads can post work here to touch
     * views safely.
     */
    private void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RECEIVE_CANCEL: // 通知h5 取消接收照片
                        handleCancelReceive();
                        break;

                    case GO_PAY: // 支付
                        handlePay();
                        break;

                    case RECEIVE_PIC: // 通知h5 已选相册照片
                        handleReceivePic();
                        break;
                    // onProgressChanged sends this message for every progress value of 80 or more.
                    // If the WebView starts INVISIBLE, only the first message reveals it and calls
                    // needUpdate; later messages see VISIBLE and do nothing.
                    case SHOW_WEBVIEW:
                        if (mWebView.getVisibility() == View.INVISIBLE) {
                            mWebView.setVisibility(View.VISIBLE);
                            needUpdate();
                        }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Sends everything gathered in picBase64List to the page's "receiveImages" handler. The key is
     * chosen by isNeedBase64Camera at the moment of sending. The list is cleared afterwards so the
     * next selection starts empty.
     */
    private void handleReceivePic() {

        JSONObject initData = organizePicBase64Data(picBase64List);

        webViewClient.callHandler("receiveImages", initData, new WVJBWebViewClient.WVJBResponseCallback() {

            @Override
            public void callback(Object response) {
            }

        });

        picBase64List.clear();

    }

    /**
     * Sends "receiveImages" with an empty array after the picker is cancelled, then resets the
     * camera flag so the next payload uses "selectedImages".
     */
    private void handleCancelReceive() {
        try {
            JSONObject initData = organizePicBase64Data(null);

            webViewClient.callHandler("receiveImages", initData, new WVJBWebViewClient.WVJBResponseCallback() {

                @Override
                public void callback(Object response) {
                }

            });

            isNeedBase64Camera = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start time for the WebTiming log lines in initWebView and onProgressChanged.
     */
    private long currentTimeMillis;

    /**
     * 初始化webview
     */
    private void initWebView() {
        try {
            currentTimeMillis = System.currentTimeMillis();
            // The client is built around this WebView before it is installed, because its
            // constructor registers every bridge handler the page can call.
            webViewClient = new IWebViewClient(mWebView);
            mWebView.setWebViewClient(webViewClient);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Adds an app marker to the default user agent, which lets the page tell it is running
            // inside this app.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " inmiapp");
            mWebView.setDownloadListener(new MyWebViewDownLoadListener());
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.requestFocus();
            mWebView.getSettings().setJavaScriptEnabled(true);
            // 设置是否使用预览模式加载页面。
            mWebView.getSettings().setLoadWithOverviewMode(true);
            // 设置此属性，可任意比例缩放。
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.setScrollbarFadingEnabled(true); // 滚动条不滚动时淡出

            // 启动缓存
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.getSettings().setDomStorageEnabled(true);

            mWebView.getSettings().setLoadsImagesAutomatically(true) ;
            // 是否阻塞加载网络图片  协议http or https
            mWebView.getSettings().setBlockNetworkImage( false ) ;

            // 兼容 http https
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            myWebChromeClient = new MyWebChromeClient();
            // Exposes scriptInterface to page JavaScript as "myObj". Its method runs off the main
            // thread and so only posts a message.
            mWebView.addJavascriptInterface(new scriptInterface(this), "myObj");
            mWebView.setWebChromeClient(myWebChromeClient);
            // The analytics WebView tracking is attached only when TokenUtil allows it. The same
            // check guards bindJSInterface after the load.
            if (TokenUtil.canInitBaidu()) {
                StatService.trackWebView(this, mWebView, myWebChromeClient);
            }

            com.obrevo.rice.util.LogUtil.e(mUrl);
            Log.e("WebTiming", "currentTimeMillis---" + (System.currentTimeMillis() - currentTimeMillis));
            Log.e("WebDebug", "mUrl---" + mUrl);
            // The page load is asynchronous. The WebView and chrome client callbacks that use
            // handler arrive on the main thread after this setup call returns, and by then
            // initHandler has run.
            mWebView.loadUrl(mUrl);

            if (TokenUtil.canInitBaidu()) {
                // 统计
                StatService.bindJSInterface(this, mWebView, webViewClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the message with the given code and queues it on handler. Callers pass a fresh
     * Message, and handler must already exist.
     */
    public void postMainThread(Message handleMsg, int what) {

        handleMsg.what = what;

        handler.sendMessage(handleMsg);

    }

    /**
     * The bridge client created in initWebView. All page callbacks in this class go through it, so
     * anything that calls it before the first window focus would hit null.
     */
    private IWebViewClient webViewClient;


    private String webViewHeaderKey = "zushoutoken";

    /**
     * Chooses the right header icon from currentUrl. For example, a URL containing
     * "/#/magazine/detail" shows the share icon, one containing
     * "/earnings/revenue-disclosure?communityId" shows the service icon, and any other URL hides
     * the icon.
     */
    private void setShowShare() {
        if (currentUrl.contains("/msg/detail?id=")
                || currentUrl.contains("/msg/list?detailId=")
                || currentUrl.contains("/#/wonderful-life/detail")
                || currentUrl.contains("/#/magazine/detail")) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.fenxiang);
        } else if (currentUrl.contains("/earnings/revenue-disclosure?communityId")) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.ic_service);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * The only right-text action value. clickRight acts only when rightFlag equals it.
     */
    public static final int FLAG_ALL_PAYMENT_RECORD = 0x00;

    private int rightFlag = FLAG_ALL_PAYMENT_RECORD;
    private String allPaymentRecordUrl = "";
    /**
     * Set from the page by the checkIsOwner handler. The "all records" button appears only when
     * this is true.
     */
    private boolean isOwner = false; // 默认不是业主

    /**
     * Derives the all-records link by swapping one path segment. For example,
     * ".../lifePayment/record/list?houseId=7" with isOwner true becomes
     * ".../lifePayment/allRecord/list?houseId=7" and shows the right text; any other case hides
     * it.
     */
    private void setAllPay() {
        if (currentUrl.contains("/lifePayment/record/list?houseId=") && isOwner) {
            allPaymentRecordUrl = currentUrl.replace("/lifePayment/record/list", "/lifePayment/allRecord/list");
            rightFlag = FLAG_ALL_PAYMENT_RECORD;
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Updated in onPageFinished before setAllPay and setShowShare run, because both of them test
     * it.
     */
    private String currentUrl = "";
    /**
     * shareTitle, shareContent and shareImage are filled by parseBetterDetail or parseNoticeDetail
     * when a detail request succeeds. shareUrl comes from the page handlers.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImage = "";
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * Opens a share board limited to the three chat-app targets. The board's click callback sends
     * the chosen platform to shareDefault or sharingOfApplets with the arguments captured here.
     */
    private void share(String url, String title, String description, String thumb, String applets) {
        // The listener created here is the callback that shareDefault and sharingOfApplets use, so
        // neither one gets a result listener unless share has run first.
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WXWORK)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        mShareAction.close();
                        // Reports the share using objectId and type, which were set by the handler
                        // that prepared the current share.
                        DataInterface.shareObject(null, objectId, type);
                        switch (media) {
                            case WEIXIN:
                                // Only the plain chat target with a non-empty applets path becomes
                                // a mini-program share. Every other case, including an empty path,
                                // sends a web-link card.
                                if (applets != null && !applets.equals("")) {
                                    sharingOfApplets(url, title, description, thumb, applets);
                                } else {
                                    shareDefault(url, title, description, thumb, media);
                                }
                                break;
                            default:
                                shareDefault(url, title, description, thumb, media);
                                break;
                        }

                    }
                });
        mShareAction.open();
        // Records that the share board was opened, separately from the per-platform report made on
        // click.
        DataInterface.clickBetterShare(this, objectId);
    }

    /**
     * Set from the page's detailId in dispatchShareInfo or shareWonderfulLife.
     */
    private int objectId; // 活动id/小区资讯id
    /**
     * 0 is written by dispatchShareInfo and 1 by shareWonderfulLife.
     */
    private int type; // 0表示小区资讯 1表示美好生活

    /**
     * Builds a web-link card from the URL, title, description and thumbnail and shares it straight
     * to the chosen platform, reporting the outcome to mShareListener.
     */
    private void shareDefault(String url, String title, String description, String thumb, SHARE_MEDIA media) {
        Log.e("WebDebug", "分享链接:" + url);
        Log.e("WebDebug", "分享标题:" + title);
        Log.e("WebDebug", "分享内容:" + description);
        Log.e("WebDebug", "分享图片:" + thumb);
        Log.e("WebDebug", "分享平台:" + media);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(new UMImage(this, thumb));
        new ShareAction(this).withMedia(web)
                .setPlatform(media)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Parses the data as JSON and requires four keys. A missing key throws JSONException, which is
     * only printed.
     */
    private void generateCommodityItem(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            jsonObject.getString("title");
            jsonObject.getString("price");
            jsonObject.getString("thumb");
            jsonObject.getString("commodityUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are ignored here, so no result reaches the page for them.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    /**
     * Cancelled requests are ignored in the same way as failed ones.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 自定下载类
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Ignores the MIME type, size and headers and hands the download URL to whatever app
         * handles ACTION_VIEW for it.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * IWebViewClient
     */
    class IWebViewClient extends WVJBWebViewClient {

        /**
         * Only logs the URL before the base client's own handling. Exceptions are printed and not
         * passed on.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                com.obrevo.rice.util.LogUtil.e("openUrl=" + url);
                super.onPageStarted(view, url, favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Links with the tel: scheme go to the system dialer and are not loaded by the WebView.
         * All other links keep the base client's behaviour.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拨号链接交给系统处理
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                CommonActivity.this.startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Any certificate error cancels that load. The page gets no way to continue past it.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * currentUrl must be set before setAllPay and setShowShare, since both read it to decide
         * which header controls to show.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                super.onPageFinished(view, url);
                CommonActivity.this.currentUrl = url;
                CommonActivity.this.setAllPay();
                CommonActivity.this.setShowShare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces a failed page with the bundled error page. onClick and onKeyDown look for this
         * page to decide whether back should close the activity.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadUrl("file:///android_asset/error.html");
        }

        /**
         * The handler passed to super answers page messages that carry no registered handler name:
         * it shows the data in a toast and replies with a fixed string. Every named handler below
         * is registered on this client.
         */
        public IWebViewClient(WebView view) {
            super(view, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Toast.makeText(CommonActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    callback.callback("Response for message from ObjC!");
                }
            });

            this.enableLogging();

            /**
             * H5调用这个方法可以进入相册 <br/> data :最大选择数量
             */
            this.registerHandler("selectImages", new WVJBHandler() {
                @Override
                public void request(final Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        mMaxCount = jsonObject.getInt("maxCount");
                        // 动态
                        final PopupWindow popupWindow = PermissionPopupWindow.permissionPopup(CommonActivity.this, getString(R.string.camera_permission_use_describe));
                        LCPermissionUtils.requestPermissions(CommonActivity.this, 2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                openAlbum(mMaxCount);
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                showDenyPermission("存储、拍照");
                                popupWindow.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // Like several handlers here, it replies by calling the page's "getApkVersion" handler
            // rather than the supplied callback. The version name is a fixed string, while
            // versionCode comes from the installed package.
            registerHandler("getApkVersion", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    JSONObject dataObject = new JSONObject();

                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        dataObject.put("version", "1.4.1");
                        dataObject.put("versionCode", packageInfo.versionCode);
                        callHandler("getApkVersion" , dataObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Starts the reset screen only when login info is stored. If that info has no data
            // object, the resulting exception is printed and nothing opens.
            registerHandler("resetPayPassword", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(CommonActivity.this);
                        if (loginEntity != null) {
                            Intent intent = new Intent(CommonActivity.this, ResetPayPasswordActivity.class);
                            intent.putExtra("userCode", loginEntity.getData().getUserCode());
                            intent.putExtra("accountId", loginEntity.getData().getId());
                            intent.putExtra("phone", loginEntity.getData().getMobile());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens the page's "payUrl" in NewCommonActivity. Null data is skipped, and a missing
            // key throws and is printed.
            registerHandler("payOrderFromOrderList", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        if (data != null) {
                            JSONObject dataObject = new JSONObject(data.toString());
                            String payUrl = dataObject.getString("payUrl");
                            Intent intent = new Intent(CommonActivity.this , NewCommonActivity.class);
                            intent.putExtra("url" , payUrl);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Starts the coin purchase screen with the stored user code when a login exists.
            registerHandler("rechargeRSCoin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(CommonActivity.this);
                        if (loginEntity != null) {
                            Intent intent = new Intent(CommonActivity.this, BuyRSCoinActivity.class);
                            intent.putExtra("userCode", loginEntity.getData().getUserCode());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            /**
             * 获取当前城市
             */
            registerHandler("getLocation", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            /**
             * 支付订单（原业务）
             */
            registerHandler("payOrderWithOrderId", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        Message msg = new Message();
                        mOrderId = jsonObject.getString("orderId");
                        payOrderType = jsonObject.getInt("payType");
                        mPayType = null;
                        postMainThread(msg, GO_PAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            /**
             * 拍照
             */
            registerHandler("photograph", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        goToCarema();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // 复制文字到粘贴板
            registerHandler("copyToClipboard", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        // Copies the data's string form unchanged, so JSON data lands on the
                        // clipboard as JSON text.
                        copyContentToClipboard(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // 三方分享
            registerHandler("share", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                    try {
                        if (isFastDoubleClick()) {
                            JSONObject jsonObject = new JSONObject(String.valueOf(data));
                            jsonObject.getString("titleString");
                            jsonObject.getString("text");
                            jsonObject.getString("imageUrl");
                            jsonObject.getString("url");
                            jsonObject.getInt("platformNum");
                            jsonObject.getString("applets");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // 美丽小管家
            registerHandler("customService", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        goToUdeskWithCommodity(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 美丽小管家 带有商品
            registerHandler("customServiceWithCommodity", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    try {
                        goToUdeskWithCommodity(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // 帮助中心
            registerHandler("helpCenter", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        helpCenter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 点击跳转神行天下
            registerHandler("openSxtx", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    openWalk();
                }
            });

            //  存
            registerHandler("storage", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String key = jsonObject.getString("name");
                        String value = jsonObject.getString("data");
                        SharedPerferenceUtils.setSharedParams(CommonActivity.this, key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // H5调用androidjs中getUserInfo从sp中取值
            registerHandler("getUserInfo", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                    String json = SharedPerferenceUtils.getH5UserInfo(CommonActivity.this);
                    callHandler("getUserInfo", json);
                    needUpdate();

                }
            });

            // 去登录
            registerHandler("userLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                    if (isFastDoubleClick()) {
                        try {
                            ActivityStartUtils.threeLoginEnter(CommonActivity.this);
                            SharedPerferenceUtils.clearLoginInfo(CommonActivity.this);
                            EventBus.getDefault().post(new MessageNotice(7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // 清除H5存储的数据
            registerHandler("clear", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    SharedPerferenceUtils.clearSharedParamsByName(CommonActivity.this, data.toString());
                }
            });

            // 取
            registerHandler("get", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        String s = SharedPerferenceUtils.getSharedParams(CommonActivity.this, data.toString());
                        callHandler("get", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 拨号
            registerHandler("dialPhoneNumber", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    // 防止二次点击
                    if (isFastDoubleClick()) {
                        if (data == null) {
                            return;
                        }
                        dialPhoneNumber(String.valueOf(data));
                    }
                }
            });

            // 选项卡跳转
            registerHandler("optionView", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    // 只打开本页面所在主机的页面
                    String host = Uri.parse(mUrl).getHost();
                    if (null != data && host != null && host.equals(Uri.parse(String.valueOf(data)).getHost())) {
                        try {
                            Intent intent = new Intent(CommonActivity.this, NewCommonActivity.class);
                            intent.putExtra("url", (String) data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // 网页端发起支付
            registerHandler("toPayOrder", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                    LogUtil.e(data.toString());
                    // 防止重复点击
                    if (!BaseActivity.isInterfaceDoubleClick()) {
                        return;
                    }
                    if (!SharedPerferenceUtils.isLogin(CommonActivity.this)) {
                        return;
                    }

                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            LogUtil.e("" + jsonObject);
                            LogUtil.e(jsonObject.toString());
                            Intent intent = new Intent(CommonActivity.this, PayTypeListActivity.class);
                            intent.putExtra("payData", data.toString());
                            intent.putExtra("token", MyApplication.token);
                            intent.putExtra("userId", MyApplication.userCode);
                            intent.putExtra("phone", MyApplication.phone);
                            intent.putExtra("ut", MyApplication.ut);
                            intent.putExtra("storeId", MyApplication.storeId);
                            startActivityForResult(intent, 10088);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showError(CommonActivity.this, "支付参数错误");
                        }
                    } else {
                        ToastUtil.showError(CommonActivity.this, "支付参数错误");
                    }
                }
            });

            // Pays with the channel named in "payType" and maps success, cancel and failure to
            // showPayResult types 0, 1 and -1. On a failure the library's data object is cast to
            // String for the message.
            registerHandler("payMoney", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    LogUtil.e(data.toString());
                    // 防止重复点击
                    if (!BaseActivity.isInterfaceDoubleClick()) {
                        return;
                    }
                    if (null != data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            LogUtil.e("" + jsonObject);
                            // 支付
                            PayUtils.getInstance(CommonActivity.this).pay(jsonObject.getString("payType"), jsonObject.toString(), new PayResultCallBack() {

                                @Override
                                public void paySuccess(Object data) {
                                    showPayResult(0, "支付成功");
                                }

                                @Override
                                public void payCancel() {
                                    showPayResult(1, "支付取消");
                                }

                                @Override
                                public void payFail(Object data) {
                                    showPayResult(-1, (String) data);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showError(CommonActivity.this, "支付参数错误");
                            Toast.makeText(CommonActivity.this, "支付参数错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // 主动关闭页面
            registerHandler("closeActivity", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Log.e("TAG", "closeActivity----------");
                    finish();
                }
            });

            // 打开通讯录
            registerHandler("openPhoneBook", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    selectContactPerson();
                }
            });

            // 分享
            registerHandler("shareInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        LogUtil.e("" + data.toString());
                        JSONObject jsonObject = new JSONObject(data.toString());
                        final String url = jsonObject.getString("url");
                        final String title = jsonObject.getString("title");
                        final String pic = jsonObject.getString("pic");
                        final String subTitle = jsonObject.getString("subTitle");
                        String applets = null;
                        try {
                            applets = jsonObject.getString("applets");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (pic == null || "".equals(pic)) {
                            share(url, title, subTitle, "https://cdn.example/sdk/share_default_icon.png", applets);
                        } else {
                            share(url, title, subTitle, pic, applets);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forwards the request as notice 29. Whatever subscribes to that notice acts on it.
            registerHandler("homeserverRS", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Log.e("TAG", "IWebViewClient request()1111111111111");
                    EventBus.getDefault().post(new MessageNotice(29));
                }
            });

            // Hands the "url" value to an external player declared as MP4, without checking that
            // any app can handle it.
            registerHandler("videoPlay", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    LogUtil.e("" + data.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        Uri uri = Uri.parse(jsonObject.getString("url"));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Once the page reports it has loaded, the back key goes to the page instead of
            // navigating the WebView.
            registerHandler("loadSuccess", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    mIsCanClose = false;
                }
            });


            //切换房间
            registerHandler("changeCommunity", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Log.e("TAG", "IWebViewClient request()切换房屋---" + data);
                    EventBus.getDefault().post(new MessageNotice(18));
                }
            });

            // Opens the coupon list with the user code and account id cached in MyApplication.
            registerHandler("toCouponList", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Intent intent = new Intent(CommonActivity.this, MyCouponActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("accountId", MyApplication.accountId);
                    startActivity(intent);
                }
            });


            // Opens the shop page through WebUtil and then finishes this screen, so back from the
            // shop does not return here.
            registerHandler("goShopping", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    WebUtil.jumpWebviewUrl(CommonActivity.this,
                            "https://shop.example/market/index.html?type=1#/index", 1);
                    Log.e("TAG", "goShopping------");
                    finish();
                }
            });

            // Posts notice 35 and does nothing else.
            registerHandler("refreshCoupon", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    EventBus.getDefault().post(new MessageNotice(35));
                }
            });

            // Posts notice 41 and does nothing else.
            registerHandler("refreshJDProduct", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    EventBus.getDefault().post(new MessageNotice(41));
                }
            });

            // Passes "id" and "path" to ShareWJLargeSetUtil. Bad or missing data is swallowed
            // without a log.
            registerHandler("navigateToMiniProgram", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String id = jsonObject.getString("id");
                        String path = jsonObject.getString("path");
                        Log.e("WebDebug", "原始ID：" + id);
                        Log.e("WebDebug", "路径：" + path);
                        ShareWJLargeSetUtil.navigateToMiniProgram(CommonActivity.this, id, path);
                    } catch (Exception e) {
                    }
                }
            });

            // Stores the owner flag and re-runs setAllPay at once against the current page URL, so
            // the right text can appear without waiting for a reload.
            registerHandler("checkIsOwner", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        isOwner = jsonObject.getBoolean("isOwner");
                        Log.e("WebDebug", "是否是业主：" + isOwner);
                        setAllPay();
                    } catch (Exception e) {

                    }
                }
            });


            // Saves "yzOpenId" through SharedPerferenceUtils. The log line prints isOwner, not the
            // id.
            registerHandler("updateYZOpenId", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String yzOpenId = jsonObject.getString("yzOpenId");
                        Log.e("WebDebug", "有赞openId：" + isOwner);
                        SharedPerferenceUtils.updateYzOpenId(CommonActivity.this, yzOpenId);
                    } catch (Exception e) {

                    }
                }
            });

            // shareUrl is assigned before detailId is parsed. A non-numeric id therefore still
            // sets shareUrl, but skips the detail request and setShowShare. A successful request
            // returns under code 226 and fills the title and content.
            registerHandler("dispatchShareInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        Log.e("WebDebug", data.toString());
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String detailId = jsonObject.getString("detailId");
                        String accountId = jsonObject.getString("accountId");
                        String url = jsonObject.getString("url");

                        shareUrl = url;
                        objectId = Integer.parseInt(detailId);
                        type = 0;
                        DataInterface.getNoticeDetail(CommonActivity.this, accountId, detailId);
                        setShowShare();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Here detailId is parsed before shareUrl is assigned, so a non-numeric id changes
            // nothing. A successful request returns under code 228 to parseBetterDetail.
            registerHandler("shareWonderfulLife", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    try {
                        Log.e("WebDebug", data.toString());
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String detailId = jsonObject.getString("detailId");
                        String url = jsonObject.getString("url");
                        objectId = Integer.parseInt(detailId);
                        type = 1;
                        DataInterface.getBetterLifeDetail(CommonActivity.this, MyApplication.accountId, detailId);
                        shareUrl = url;
                        setShowShare();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Opens an image-only gallery with no preview, capped at maxCount. The chosen files go to
     * ReceivePicListSet. A cancel only logs, so the page gets no receiveImages call.
     */
    private void openAlbum(int maxCount) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxCount)
                .isPreviewImage(false)
                .isPreviewFullScreenMode(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        List<File> fileList = new ArrayList<>();
                        for (LocalMedia media : result) {
                            String MediaPath = media.getPath();
                            Log.e("WebTiming", "2222----" + MediaPath);
                            File file = new File(MediaPath);
                            //uri是targetq以上的时候
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Uri uri = Uri.parse(MediaPath);//需要的文件的Uri  所有的文件都可以
                                file = uriToFileApiQ(uri);
                            }
                            fileList.add(file);
                        }
                        ReceivePicListSet(fileList);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("WebTiming", "2222");
                    }
                });
    }

    // 此方法只能获取单图路径，多图暂不处理
    public File uriToFileApiQ(Uri uri) {
        File file = null;
        //android10以上转换   两种Uri
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到应用缓存目录
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    // The prefix is a whole number from 1000 to 2000. For example, a random value
                    // of 0.25 gives round(1.25 × 1000) = 1250, so "photo.jpg" is cached as
                    // "1250photo.jpg".
                    File cache = new File(getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                    FileOutputStream fos = new FileOutputStream(cache);
                    FileUtils.copy(is, fos);
                    file = cache;
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Explains which permission was denied. "Go to settings" opens the general settings screen,
     * and the other button only closes the dialog.
     */
    private void showDenyPermission(String permissionName) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"" + permissionName + "\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("不使用这个功能")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(CommonActivity.this, "无法自动跳转，请手动设置");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    // 选择单本相册
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Handles only chooser results while an array callback is pending. A multi-select fills one
     * Uri per ClipData item, but a non-null data string then replaces that with a single Uri. For
     * example, three ClipData items and a data string give one Uri.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // An OK result with no intent is taken to be a camera capture written to imageUri.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // When there is no result, such as after a cancel, imageUri is still delivered. The
        // callback always receives exactly one call and is then cleared.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;

        } else {
            Uri[] uris = {imageUri};
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        }
        return;
    }

    // 拍照或从相册选择
    private void take() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        imageUri = Uri.fromFile(new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

        // 所有可拍照的应用
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(captureIntent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(cameraIntent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "文件选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Shows the page title, reveals the WebView once progress is high enough, limits geolocation
     * and media permissions to the host of mUrl, swaps in full-screen video views, and hands file
     * choosing to WBH5FaceVerifySDK.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // This overrides any title that initIntent set from the extras.
            mWebTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Fires for every progress update at or above 80, not once. The handler's visibility
            // check keeps the reveal to a single time.
            if (newProgress >= MAX_PROGRESS_VALUE) {

                Log.e("WebTiming", "onProgressChanged---" + (System.currentTimeMillis() - currentTimeMillis));
                handler.sendEmptyMessageDelayed(SHOW_WEBVIEW, 0);

            }
            super.onProgressChanged(webView, newProgress);
        }

        // 重写 JavaScript 的 alert 方法
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * 覆盖 JavaScript 的 confirm 方法
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * 覆盖 JavaScript 的 prompt 方法
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * 重写访问权限
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation, without remembering it, only when the origin's host equals the
            // host of mUrl. A null host on either side means a denial.
            String host = Uri.parse(mUrl).getHost();
            callback.invoke(origin, host != null && origin != null && host.equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        //扩展支持h5视频播放
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            xCustomView = view;
            mWebViewLinearLayout.setVisibility(View.GONE);
            mVideoview.setVisibility(View.VISIBLE); //显示webVideoContainer容器view，该容器用于放置Fullscreen的WebView
            //只能有一个View
            mVideoview.addView(view);
            xCustomViewCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView by showing the page again, emptying the container and
            // clearing the stored view, so inCustomView turns false.
            super.onHideCustomView();
            mWebViewLinearLayout.setVisibility(View.VISIBLE);
            mVideoview.setVisibility(View.GONE);
            mVideoview.removeAllViews();
            xCustomViewCallback = null;
            xCustomView = null;
            super.onHideCustomView();
        }

        /**
         * Works only from API 21. Requests without an origin are ignored, and other hosts are
         * denied. A same-host request is granted after camera, microphone, storage and phone-state
         * permissions are granted under code 16.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            if (request == null) {
                return;
            }
            if (request.getOrigin() == null) {
                return;
            }
            // 只授权给本页面所在主机的页面
            String host = Uri.parse(mUrl).getHost();
            if (host == null || !host.equals(request.getOrigin().getHost())) {
                request.deny();
                return;
            }
            LogUtil.e("onPermissionRequest 收到腾讯h5刷脸页面的相机授权");
            mRequest = request;
            LCPermissionUtils.requestPermissions(CommonActivity.this, 16, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The condition holds from API 22 up. On API 21 the stored request is neither
                    // granted nor denied after permissions are granted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        mRequest.grant(request.getResources());
                        mRequest.getOrigin();
                    }
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showDenyPermission("相机、麦克风");
                }
            });
        }

        // 低版本系统的文件选择
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // 执行拍照 和 选择照片兼容
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, CommonActivity.this)) {
            }

        }

        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Always returns true, which tells the WebView the chooser is being handled.
            // WBH5FaceVerifySDK takes the callback whatever its own return value is.
            com.obrevo.rice.util.LogUtil.e("onShowFileChooser-------");
            // 执行拍照 和 选择照片兼容
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, CommonActivity.this, fileChooserParams)) {
            }

            return true;

        }

    }


    // 选择联系人
    private void selectContactPerson() {

        // The explanation popup stays up while the permission request is pending and is dismissed
        // on both outcomes. Only a grant opens the contact picker.
        try {
            // 动态
            final PopupWindow popupWindow = PermissionPopupWindow.permissionPopup(CommonActivity.this, getString(R.string.contacts_permission_use_describe));
            LCPermissionUtils.requestPermissions(CommonActivity.this, 5, new String[]{Manifest.permission.READ_CONTACTS}, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    popupWindow.dismiss();
                    Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent2, ACTION_SELECT_CONTACT_PERSON);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    popupWindow.dismiss();
                    showDenyPermission("联系人");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 自定义 分享回调类
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * Holds the activity weakly so the share SDK's reference to this listener does not keep a
         * closed screen alive. get() can return null once it is gone.
         */
        private WeakReference<CommonActivity> mActivity;

        private CustomShareListener(CommonActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("WebDebug", share_media.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


            // The activity reference may be null here if the screen has already been released.
            ToastUtil.showInfo(mActivity.get(), "分享成功");


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showInfo(mActivity.get(), "分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("WebDebug", platform.toString());
        }
    }

    /**
     * 处理获取到的电话号码
     */
    private void getPhone(Intent data) {
        // Reads the picked contact and looks up each of its phone rows. Spaces are removed from
        // each number, and only the last number read is checked and sent to the page.
        if (data == null) {
            return;
        }

        try {
            Uri uri = data.getData();
            String num = null;
            // 创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri,
                    null, null, null, null);

            String allNum = "";
            while (cursor.moveToNext()) {
                // 获取联系人姓名
                String name = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // 获取联系人ID
                String contactId = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                        null, null);

                while (phones.moveToNext()) {
                    // 获取联系人手机号
                    num = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Spaces are stripped before the length test. For example, "123 4567 8901"
                    // becomes "12345678901", 11 characters, and is sent. Any other length shows an
                    // error instead.
                    num = num.replace(" ", "");
                    allNum = allNum + name + ":" + num + " ";
                }

                if (num == null || num.length() != 11) {
                    ToastUtil.showError(this, "手机号不正确");
                } else {
                    webViewClient.callHandler("openPhoneBook", "" + num);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests coarse location under code 4 and starts location() on a grant. It then, without
     * waiting for the result, replies with the cached city, so the page may receive getLocation
     * twice.
     */
    private void getLocation() {
        // 动态
        LCPermissionUtils.requestPermissions(CommonActivity.this, 4, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new LCPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                location();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                showDenyPermission("位置");
            }
        });
        // 缓存数据
        String currentCity = SharedPerferenceUtils.getCurrentCity(CommonActivity.this);

        // 返回
        webViewClient.callHandler("getLocation", currentCity);
    }

    /**
     * 打开神行天下
     */
    private void openWalk() {
        // getLaunchIntentForPackage returns null when the app is not installed. startActivity then
        // throws, and the catch opens the download page instead.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.obrevo.walk");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://walk.example/app-download/"));
            startActivity(intent);
        }
    }

    /**
     * udesk
     */
    private void helpCenter() {
        // Only switches on the chat SDK's log output. Exceptions are printed.
        try {
            UdeskSDKManager.getInstance().isShowLog(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拨打电话
     */
    public void dialPhoneNumber(final String params) {
        // 动态
        LCPermissionUtils.requestPermissions(CommonActivity.this, 4, new String[]{Manifest.permission.CALL_PHONE}, new LCPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // ACTION_DIAL only fills in the dialer and does not place the call.
                // resolveActivity skips the start when no dialer exists.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + params));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                showDenyPermission("拨打电话");
            }
        });
    }

    /**
     * udesk
     */
    private void goToUdeskWithCommodity(Object data) {
        // Needs the double-click guard, and sends the user to login when no session is stored.
        // Stored login is checked before the data is parsed.
        try {
            // 防止重复点击
            if (!isInterfaceDoubleClick()) {
                return;
            }
            if (!SharedPerferenceUtils.isLogin(CommonActivity.this)) {
                ActivityStartUtils.threeLoginEnter(CommonActivity.this);
                return;
            }

            Map<String, String> info = new HashMap<String, String>();
            String nickName = MyApplication.userCode;

            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                String title = jsonObject.getString("productTitle");
                String price = jsonObject.getString("productPrice");
                String image_url = jsonObject.getString("productImageUrl");
                String commodityUrl = jsonObject.getString("productUrl");
                String im_id = jsonObject.getString("merchantId");

                // getString never returns null, so only the emptiness tests matter. An empty
                // title, price or merchantId opens the default chat with no product card, while an
                // empty image or product URL still shows the card.
                if (null == title || null == price || null == image_url || null == commodityUrl || null == im_id
                        || title.isEmpty() || price.isEmpty() || im_id.isEmpty()) {
                    String im_id_ = SharedPerferenceUtils.getUdeskEuid(CommonActivity.this);
                    UdeskSDKManager.getInstance().setProducts(null);
                    UdeskSDKManager.getInstance().entryChat(CommonActivity.this, im_id_);
                } else {
                    showTopAskProduct(title, price, image_url, commodityUrl, im_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-item product card with the price as its only extra, then opens chat with the
     * given id. For example, price "12.5" shows as "￥12.5".
     */
    private void showTopAskProduct(String title, String price, String image_url, String commodityUrl, String euid) {
        Products products = new Products();
        Products.ProductBean bean = new Products.ProductBean();
        bean.setImage(image_url);
        bean.setTitle(title);
        bean.setUrl(commodityUrl);

        List<Products.ProductBean.ExtrasBean> extras = new ArrayList<>();
        Products.ProductBean.ExtrasBean extrasBean = new Products.ProductBean.ExtrasBean();
        extrasBean.setTitle("价格");
        extrasBean.setContent("￥" + price);
        extras.add(extrasBean);
        bean.setExtras(extras);
        products.setProduct(bean);
        UdeskSDKManager.getInstance().setProducts(products);
        UdeskSDKManager.getInstance().entryChat(CommonActivity.this, euid);
    }

    /**
     * Codes 2 and 3 carry server-built payment parameters for the two channels. Codes 226 and 228
     * carry share details.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 3:
                try {
                    AlipayResultEntity aliBean = JsonParserUtil.getSingleBean(result, AlipayResultEntity.class);
                    // Only errcode 10000 starts the channel SDK. Any other code reports failure to
                    // the page and shows the server's message, or a generic one.
                    if (aliBean.getErrcode() == 10000) {
                        Alipay.init(CommonActivity.this).pay(aliBean.getData().getAlipayData(), new AlipayResultCallBack() {
                            @Override
                            public void paySuccess() {
                                showPayResult(0, "支付成功");
                            }

                            @Override
                            public void payCancel() {
                                // Cancel and failure both report type 1 with the same text, so the
                                // page cannot tell them apart for this channel.
                                showPayResult(1, "支付失败");
                            }

                            @Override
                            public void payFail() {
                                showPayResult(1, "支付失败");
                            }
                        });
                    } else {
                        showPayResult(1, "支付失败");
                        if (aliBean.getMessage() != null)
                            ToastUtil.showError(CommonActivity.this, aliBean.getMessage());
                        else
                            ToastUtil.showError(CommonActivity.this, "支付异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    WXPayResultEntity bean = JsonParserUtil.getSingleBean(result, WXPayResultEntity.class);
                    if (bean.getErrcode() == 10000) {
                        WxPay.init(CommonActivity.this, bean.getData().getAppid())
                                .pay(bean.getData(), new WxPayResultCallBack() {
                                    @Override
                                    public void paySuccess() {
                                        showPayResult(0, "支付成功");
                                    }

                                    @Override
                                    public void payCancel() {
                                        showPayResult(1, "支付失败");
                                    }

                                    @Override
                                    public void payFail() {
                                        showPayResult(1, "支付失败");
                                    }
                                });
                    } else {
                        showPayResult(1, "支付失败");
                        if (bean.getMessage() != null)
                            ToastUtil.showError(CommonActivity.this, bean.getMessage());
                        else
                            ToastUtil.showError(CommonActivity.this, "支付异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Code 228 returns the better-life detail requested by shareWonderfulLife, and code
            // 226 the notice detail requested by dispatchShareInfo.
            case 228:
                parseBetterDetail(result); // 美好生活详情
                break;
            case 226:
                parseNoticeDetail(result); // 小区资讯详情
                break;

            default:
                break;
        }
    }

    /**
     * Fills the share fields only when the code is 0 and the detail is present. HTML is stripped
     * from the content, and shareImage keeps its old value when the new URL is empty.
     */
    private void parseBetterDetail(String result) {
        try {
            BetterLifeDetailBean bean = JsonParserUtil.getSingleBean(result, BetterLifeDetailBean.class);
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getDetail() != null) {
                shareTitle = bean.getData().getDetail().getTitle();
                shareContent = Utils.stripHtml(bean.getData().getDetail().getContent());
                String imgUrl = bean.getData().getDetail().getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // 去掉图片地址的参数部分
                    int queryIndex = imgUrl.indexOf("?");
                    // Drops any query string. For example, "pic.jpg?w=200" becomes "pic.jpg", and
                    // a URL without "?" is kept whole.
                    shareImage = queryIndex >= 0 ? imgUrl.substring(0, queryIndex) : imgUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the title and the HTML-stripped content from the notice. shareImage is left as it was.
     */
    private void parseNoticeDetail(String result) {
        try {
            NoticeDetailEntity bean = JsonParserUtil.getSingleBean(result, NoticeDetailEntity.class);
            shareTitle = bean.getTitle();
            shareContent = Utils.stripHtml(bean.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供H5调用的JS接口
     */
    class scriptInterface {
        /**
         * Stored but not read by the method below.
         */
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }


        /**
         * Page JavaScript calls this on a WebView bridge thread, not the main thread, so it only
         * sets fields and posts GO_PAY. payOrderType is set to 0 so that only payType chooses the
         * channel, and extra1 and extra2 are ignored.
         */
        @JavascriptInterface
        public void payOrderWithOrderId(String orderId, String extra1, String extra2, String payType) {
            // 支付宝/微信
            try {
                Message msg = new Message();
                mOrderId = orderId;
                mPayType = payType;
                payOrderType = 0;
                postMainThread(msg, GO_PAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The two tests are independent. For example, mPayType "wx" with payOrderType 2 sends both
     * requests, and a type matching neither sends none. Results return in onSuccess under codes 2
     * and 3.
     */
    private void pay() {
        try {
            if ("wx".equals(mPayType) || payOrderType == 1) { // 微信
                DataInterface.getWXPayInfo(CommonActivity.this, mOrderId);
            }
            if ("ap".equals(mPayType) || payOrderType == 2) {     // 支付宝
                DataInterface.getAliPayInfo(CommonActivity.this, mOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress percentage at which onProgressChanged asks handler to reveal the WebView.
     */
    private static final int MAX_PROGRESS_VALUE = 80;

    /**
     * Pending handler messages are removed before unregistering from EventBus. If an earlier step
     * throws, super.onDestroy still runs from the catch.
     */
    @Override
    protected void onDestroy() {
        try {
            handler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            super.onDestroy();
        }
    }

    /**
     * Applies the dark status-bar text again on every return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initStatusBarDarkText();
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // LCPermissionUtils handles the codes it issued and calls its listeners first. The switch
        // below only covers codes requested directly through ActivityCompat. An empty
        // grantResults, as after an interrupted request, makes grantResults[0] throw, which the
        // catches absorb.
        try {
            LCPermissionUtils.onRequestPermissionsResult(CommonActivity.this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (requestCode) {

            // 支付
            case PERMISSION_REQUEST_PAY:
                try {
                    // On a grant the pay flow restarts with the order fields already set.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pay();
                    } else {
                        new AlertDialog.Builder(CommonActivity.this).setCancelable(false).setTitle("权限获取失败").setMessage("获取电话状态权限失败").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PERMISSION_REQUEST_PHONE_STATE:
                try {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(CommonActivity.this).setCancelable(false).setTitle("权限获取失败").setMessage("获取电话状态权限失败").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showPayResult(1, "");
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_REQUEST_CAMERA:
                try {
                    // On a grant goToCarema runs again, which checks storage next. On a refusal
                    // the page receives both an empty receiveImages and a camera-cancel message.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToCarema();
                    } else {
                        new AlertDialog.Builder(CommonActivity.this).setCancelable(false).setTitle(R.string.album_dialog_permission_failed).setMessage(R.string.album_permission_camera_failed_hint).setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                choicePicCancel();
                                takePicCancel();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PERMISSION_REQUEST_STORAGE:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToCarema();
                    } else {
                        new AlertDialog.Builder(CommonActivity.this).setCancelable(false).setTitle(R.string.album_dialog_permission_failed).setMessage(R.string.album_permission_storage_failed_hint).setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                choicePicCancel();
                                takePicCancel();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends an empty image array to "receiveImages". The key depends on isNeedBase64Camera at that
     * moment.
     */
    private void choicePicCancel() {
        JSONObject initData = organizePicBase64Data(null);

        webViewClient.callHandler("receiveImages", initData, new WVJBWebViewClient.WVJBResponseCallback() { // 通知h5

            @Override
            public void callback(Object response) {
            }

        });
    }

    /**
     * Requests phone-state permission from API 23 when it is missing. The result comes back as
     * PERMISSION_REQUEST_PHONE_STATE.
     */
    private void goToGetPhoneState() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(CommonActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (checkPermission == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(CommonActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_PHONE_STATE);
                }
            }
        }
    }

    /**
     * 打开相机
     */
    private void goToCarema() {
        // Below API 23 permissions are granted at install time, so this goes straight on.
        // checkSelfPermission only returns granted or denied, so the else-if branch covers every
        // missing case.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    goTakePic();
                } else if (checkPermission == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                }
            } else {
                goTakePic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps pay() for the GO_PAY message on the main thread.
     */
    private void handlePay() {
        try {
            pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拍照
     */
    public void goTakePic() {

        // The second permission step after the camera check. The storage result returns as
        // PERMISSION_REQUEST_STORAGE and restarts from goToCarema.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                takePic();
            } else if (checkPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
            }
        } else {
            takePic();
        }
    }

    /**
     * 调本地拍照
     */
    private void takePic() {
        // Set before the camera starts so the photo payload uses the "image" key. The photo is
        // written through the FileProvider authority built from the package name to the fixed path
        // from getPhotoPath.
        isNeedBase64Camera = true;
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getPhotoPath())); // 获取拍照路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开自带相机应用
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 传递路径
        startActivityForResult(intent, REQ_CAMERA); // 回调处理类
    }


    /**
     * @return 获取照片路径
     */
    private String getPhotoPath() {

        // Always the same file, so each capture overwrites the last. mkdirs makes the folder if it
        // is missing.
        String picPath = Environment.getExternalStorageDirectory() + "/photodev/"; // 照片目录
        File file = new File(picPath);
        file.mkdirs();
        picPath = picPath + "photodev.jpg"; // 生成图片文件
        return picPath;

    }

    /**
     * True only when external storage is mounted read-write.
     */
    private boolean hasSDCard() {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * 生成并保存图片
     */
    private File getTakePicFile(Bitmap bitmap) throws Exception {

        // Returns null when storage is not mounted. takePicFinished then fails opening the file,
        // and that exception is caught.
        File file = null;
        if (hasSDCard()) {
            String name = "photodev";
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 按PNG格式压缩，PNG会忽略质量参数
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

            byte[] bytes = baos.toByteArray();
            // using MD5 encrypt name
            name = EncrypUtils.Md5Bit16Eccrypt(UUID.randomUUID().toString() + name);
            // save bitmap to sdcard
            file = new File(Environment.getExternalStorageDirectory() + "/" + name + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();

        } else {
            Toast.makeText(this, "图片暂存失败", Toast.LENGTH_SHORT).show();
        }

        return file;
    }

    /**
     * An open full-screen video is closed first. Otherwise, after the page reports loadSuccess,
     * back is given to the page's "newOnBack" handler and consumed. Before that, back navigates or
     * finishes and returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (inCustomView()) {
            hideCustomView();
            return true;
        }

        if (!mIsCanClose && !mIsForceClose) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webViewClient.callHandler("newOnBack", null, new WVJBWebViewClient.WVJBResponseCallback() {

                    @Override
                    public void callback(Object response) {
                        // The response must be non-null. A page that answers with nothing makes
                        // toString throw inside this callback.
                        Log.e("WebDebug", "newOnBack result," + response.toString());
                    }
                });
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    if (mWebView.getUrl().contains("file:///android_asset/error.html")) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * // 全屏播放退出
     */
    public void hideCustomView() {
        // Does nothing unless a custom view is showing. It locks the screen to portrait, removes
        // the player, notifies the WebView, and brings the page layout back.
        if (xCustomView == null) {
            return;
        }
        // 恢复竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        xCustomView.setVisibility(View.GONE);
        mVideoview.removeView(xCustomView);
        xCustomView = null;
        if (xCustomViewCallback != null) {
            xCustomViewCallback.onCustomViewHidden();
        }
        mVideoview.setVisibility(View.GONE);
        mWebViewLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True between onShowCustomView and hideCustomView or onHideCustomView.
     */
    private boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * The parameter hides the field of the same name. "state" and "message" are always 0. For
     * example, two strings with the camera flag off give
     * {"state":0,"message":0,"selectedImages":[a,b]}, and null gives an empty array under the same
     * key.
     */
    public JSONObject organizePicBase64Data(List<String> picBase64List) {

        JSONObject result = new JSONObject();

        try {

            result.put("state", 0);
            result.put("message", 0);

            JSONArray picToJsonArray = new JSONArray();
            if (picBase64List != null) {
                for (String picBase64 : picBase64List) {
                    picToJsonArray.put(picBase64);
                }
            }

            if (isNeedBase64Camera) {
                result.put("image", picToJsonArray);
            } else {
                result.put("selectedImages", picToJsonArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    // 拍照后 选择照片后 监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Face verification goes first and may consume the result. An exception from it sends a
        // camera-cancel message and stops all further handling.
        super.onActivityResult(requestCode, resultCode, data);
        // 人脸识别
        if (requestCode == VIDEO_REQUEST) {
            try {
                if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
                    // 已由人脸识别处理
                    return;
                }
            } catch (Exception e) {
                takePicCancel();
                return;
            }
        }


        try {
            // 选择照片
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // Returns when no upload callback is pending, so a stale chooser result is
                // dropped. The Uri-array callback is preferred when both are set.
                if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMessage != null) {
                    Log.e("result", "" + result);
                    if (result == null) {
                        mUploadMessage.onReceiveValue(imageUri);
                        mUploadMessage = null;
                        Log.e("imageUri", "" + imageUri);
                    } else {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                }
            }

            // 通知h5 未接收到照片
            else if (requestCode == RECEIVER_PHOTO) {
                webViewClient.callHandler("receiveImages", organizePicBase64Data(null), new WVJBWebViewClient.WVJBResponseCallback() { // 通知h5

                    @Override
                    public void callback(Object response) {
                    }

                });
                takePicCancel();
            }

            // 九宫格照片处理回调
            else if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
                if (resultCode == RESULT_OK) {

                    List<String> result = Album.parseResult(data);

                    List<File> fileList = new ArrayList<>();
                    for (String path : result) {
                        File imageFile = new File(path);
                        fileList.add(imageFile);
                    }

                        // 压缩照片 发送base64给h5
                        compressFileList = new ArrayList<>();
                        for (File file : fileList) {

                            Luban.with(this)
                                    .load(file)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            LogUtil.e("onStart");
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            compressFileList.add(file);
                                            FileInputStream inputFile = null;
                                            try {
                                                inputFile = new FileInputStream(file);
                                                byte[] buffer = new byte[(int) file.length()];
                                                inputFile.read(buffer);
                                                inputFile.close();
                                                String encodedBitmap = "data:image/jpg;base64," + Base64.encodeToString(buffer, Base64.DEFAULT);

                                                picBase64List.add(encodedBitmap);

                                                // The count is taken from the shared picBase64List.
                                                // If it already held entries, or a file fails to
                                                // compress, the count can miss the target and the
                                                // images are never sent.
                                                if (picBase64List.size() == result.size()) {
                                                    receivePic();
                                                    LogUtil.e(encodedBitmap);
                                                    LogUtil.e("receivePic");
                                                }
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }
                                    }).launch();
                        }

                } else if (resultCode == RESULT_CANCELED) {
                    receiveCancel();
                }
            }

            // 联系人回调
            else if (requestCode == ACTION_SELECT_CONTACT_PERSON) {
                getPhone(data);

            } else if (requestCode == 10088) {
                // A "result" of "0" counts as success. It posts notice 17, which this activity
                // also receives and which makes it call "rechargeRSCoinSuccess", and then reports
                // type 0. Anything else reports -1. A missing "result" throws and is printed.
                try {
                    if (null != data) {
                        String alipayResult = data.getStringExtra("result");
                        String type = data.getStringExtra("type");
                        if (alipayResult.equals("0")) {
                            EventBus.getDefault().post(new MessageNotice(17));
                            showPayResult(0, "支付成功", type);
                        } else {
                            showPayResult(-1, "支付失败", type);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 选择完照片后取消事件 || 拍照完成后取消事件 处理
            // 拍照完成后照片处理监听
            if (resultCode == RESULT_OK) {
                if (requestCode == REQ_CAMERA) {
                    takePicFinished();
                }
            } else if (resultCode == RESULT_CANCELED) {
                takePicCancel();
            }

        } catch (Exception e) {
            takePicCancel();

        }

    }

    /**
     * Cancel notice for the album flow, delivered through handler to handleCancelReceive.
     */
    private void receiveCancel() {
        Message msgCancel = new Message();
        msgCancel.what = RECEIVE_CANCEL;
        handler.sendMessage(msgCancel);
    }

    /**
     * 通知已接收照片
     */
    private void receivePic() {
        // Called from compression callbacks. Posting keeps the JavaScript call on handler's
        // main-thread looper.
        Message msgreceive = new Message();
        msgreceive.what = RECEIVE_PIC;
        handler.sendMessage(msgreceive);
    }

    /**
     * Collects compressed files. Each new batch replaces the list, but nothing else reads it.
     */
    private List<File> compressFileList = null;

    /**
     * Each file is compressed on its own and may finish in any order, so the data strings keep
     * completion order rather than selection order. The batch is sent once the shared list holds
     * as many entries as imgList.
     */
    private void ReceivePicListSet(List<File> imgList) {

        // 压缩照片 发送base64给h5
        compressFileList = new ArrayList<>();
        for (File file : imgList) {

            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("onStart");
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressFileList.add(file);
                            FileInputStream inputFile = null;
                            try {
                                inputFile = new FileInputStream(file);
                                // Reads the whole file into one array sized from its length, with
                                // a single read call. The data prefix is always image/jpg,
                                // whatever the compressed format is.
                                byte[] buffer = new byte[(int) file.length()];
                                inputFile.read(buffer);
                                inputFile.close();
                                String encodedBitmap = "data:image/jpg;base64," + Base64.encodeToString(buffer, Base64.DEFAULT);

                                picBase64List.add(encodedBitmap);

                                if (picBase64List.size() == imgList.size()) {
                                    receivePic();
                                    LogUtil.e(encodedBitmap);
                                    LogUtil.e("receivePic");
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }

    }


    // 通过路径获取照片
    @Deprecated
    private Bitmap getBitmapFromUrl(String path) {
        // Decodes with RGB_565 at a reduced size, then rotates by the file's orientation. A decode
        // failure leaves bitmap null before the rotate call.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8. A 4000×3000
            // photo decodes at 500×375.
            opts.inSampleSize = 10;// 缩小10倍

            try {
                bitmap = BitmapFactory.decodeFile(path, opts);
            } catch (Exception e) {
                Toast.makeText(this, "图片信息过大，无法上传", Toast.LENGTH_SHORT).show();
            }
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getBitmapDegree(path));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Reads the fixed camera file, decodes and rotates it, writes a copy and Base64-encodes it,
     * then sends it to "photograph" under "image". The flag is cleared only after
     * organizePicBase64Data has used it.
     */
    private void takePicFinished() throws Exception {

        try {
            File file = getTakePicFile(getBitmapFromUrl(getPhotoPath()));
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            List<String> base64List = new ArrayList<String>();

            String encodedBitmap = Base64.encodeToString(buffer, Base64.DEFAULT);

            base64List.add("data:image/jpg;base64," + encodedBitmap);

            JSONObject result = organizePicBase64Data(base64List);

            webViewClient.callHandler("photograph", result, new WVJBWebViewClient.WVJBResponseCallback() {

                @Override
                public void callback(Object response) {
                }

            });

            isNeedBase64Camera = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the camera flag and tells "photograph" that capture was cancelled with state 1.
     * Putting a null value into an org.json object removes the key, so "image" does not appear in
     * the payload.
     */
    private void takePicCancel() {

        JSONObject takePicCancelJson = new JSONObject();

        try {

            isNeedBase64Camera = false;
            takePicCancelJson.put("state", 1);
            takePicCancelJson.put("message", "取消拍照");
            takePicCancelJson.put("image", null);
            webViewClient.callHandler("photograph", takePicCancelJson, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object response) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 复制到粘帖板
     */
    private void copyContentToClipboard(String text) {
        // Replaces the clipboard with plain text. Failures are printed and not reported to the
        // page.
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Status equals type for 0 and -1, and any other type becomes 1. For example, type 2 sends
     * status 1. The same result goes to three page handlers so that whichever flow started the
     * payment receives it.
     */
    @JavascriptInterface
    private void showPayResult(int type, String msg) {
        try {
            JSONObject resultjson = new JSONObject();
            if (type == 0) {
                resultjson.put("status", 0);
                resultjson.put("msg", msg);
            } else if (type == -1) {
                resultjson.put("status", -1);
                resultjson.put("msg", msg);
            } else {
                resultjson.put("status", 1);
                resultjson.put("msg", msg);
            }
            webViewClient.callHandler("rspayCallback", resultjson); // 支付结果回调
            webViewClient.callHandler("payMoney", resultjson);
            webViewClient.callHandler("toPayOrder", resultjson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the two-argument version, with the channel "type" added to every result.
     */
    private void showPayResult(int type, String msg, String payType) {
        try {
            JSONObject resultjson = new JSONObject();
            if (type == 0) {
                resultjson.put("status", 0);
                resultjson.put("msg", msg);
                resultjson.put("type", payType);
            } else if (type == -1) {
                resultjson.put("status", -1);
                resultjson.put("msg", msg);
                resultjson.put("type", payType);
            } else {
                resultjson.put("status", 1);
                resultjson.put("msg", msg);
                resultjson.put("type", payType);
            }
            webViewClient.callHandler("rspayCallback", resultjson); // 支付结果回调
            webViewClient.callHandler("payMoney", resultjson);
            webViewClient.callHandler("toPayOrder", resultjson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Notices 4, 5 and 6 all resend user info. Notice 17 tells the page that a coin recharge
        // succeeded. Other types are ignored.
        switch (messageNotice.getType()) {
            case 4:
                // 刷新
                needUpdate();
                break;
            case 5:
                // 刷新
                needUpdate();
                break;
            case 6:
                // 刷新
                needUpdate();
                break;
            case 17:
                webViewClient.callHandler("rechargeRSCoinSuccess");
                break;
        }
    }

    /**
     * Sends the stored user info to the page's "needUpdate" handler. This is called after the
     * first reveal, after getUserInfo and on refresh notices.
     */
    private void needUpdate() {
        String user = SharedPerferenceUtils.getH5UserInfo(CommonActivity.this);
        LogUtil.e("user :" + user);
        webViewClient.callHandler("needUpdate", user);
    }

    /**
     * 获取用户所在城市
     */
    private void location() {
        // Runs one battery-saving fix that accepts mock locations and uses the cache. On success
        // the city is saved and sent to the page. Errors are only logged, so the page keeps the
        // cached value it already got.
        try {
            //声明定位回调监听器
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // 可在其中解析amapLocation获取相应内容。
                            String city = aMapLocation.getCity();
                            // 保存
                            SharedPerferenceUtils.saveCurrentCity(CommonActivity.this, city);
                            // 获取
                            SharedPerferenceUtils.getCurrentCity(CommonActivity.this);
                            // 返回
                            webViewClient.callHandler("getLocation", city);
                            LogUtil.e("city: " + city);

                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            };

            //初始化定位
            AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The later call replaces the high-accuracy mode set just before it, so battery-saving
            // mode is the one that takes effect.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置单次定位
            mLocationOption.setOnceLocation(true);

            //关闭主动WiFi扫描
            mLocationOption.setWifiActiveScan(false);
            //允许模拟位置
            mLocationOption.setMockEnable(true);
            //开启缓存机制
            mLocationOption.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Applies the status bar style and a white window background, then loads the animated loading
     * image into its view.
     */
    private void initStatusBar() {
        initStatusBarDarkText();
        changeWindowBackground();

        Glide.with(this)
                .load(R.mipmap.webview_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mWebViewLoading);
    }

    /**
     * Setup waits for the first focus and never runs again. initHandler comes last, after the load
     * has started. The WebView callbacks that use handler come later on the main thread, so
     * handler is set by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mHadFocus) {
            mHadFocus = true;
            // 获取传递参数
            initIntent();
            //  加载网络地址
            initWebView();
            // 注册按钮
            initListener();
            // 操作handler
            initHandler();
        }
    }

    /**
     * 微信分享 小程序
     *
     * @param url    分享内容跳转的浏览链接（低版本微信会打开这里）
     * @param title  分享标题
     * @param desc   分享描述
     * @param bitmap 图片链接（如果是url,会先下载）
     * @param path   微信小程序链接
     */
    public void sharingOfApplets(String url, String title, String desc, String bitmap, String path) {
        // Shares a mini-program card to the chat app. The URL is the fallback page for clients
        // without mini-program support, the image is the cover, and the result goes to
        // mShareListener.
        UMMin umMin = new UMMin(url);
        //兼容低版本的网页链接
        umMin.setThumb(new UMImage(this, bitmap));
        // 小程序消息封面图片
        umMin.setTitle(title);
        // 小程序消息title
        umMin.setDescription(desc);
        // 小程序消息描述
        umMin.setPath(path);
        //小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // 小程序原始id,在微信平台查询
        new ShareAction(this).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mShareListener)
                .share();
    }
}
