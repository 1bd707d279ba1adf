/*
 * Hosts a single web page in a WebView and lets that page reach native features through a
 * named-handler JavaScript bridge (IWebViewClient) and one injected object ("myObj"). The page
 * asks for work by handler name; results are pushed back with webViewClient.callHandler under
 * names such as receiveImages, photograph, rspayCallback, getLocation or needUpdate. Work that
 * starts on a bridge thread or in an async callback is funnelled through the main-thread Handler
 * built in initHandler, keyed by GO_PAY, RECEIVE_PIC, RECEIVE_CANCEL and SHOW_WEBVIEW. Activity
 * and permission results come back into onActivityResult and onRequestPermissionsResult and are
 * routed by request code. EventBus MessageNotice events push fresh user data or clear commands
 * into the page. Shared flags such as isNeedBase64Camera and the pending pay fields tie a page
 * request to the later native result.
 */
package com.obrevo.rice.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BuyRSCoinActivity;
import com.obrevo.rice.activity.MyCouponActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.EncrypUtils;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ChrysanthemumLoadingView;
import com.obrevo.rice.webview.NewCommonActivity;
import com.yanzhenjie.album.Album;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * The layout comes from the ContentView annotation, and every ViewInject field must already be
 * bound when doInit runs, because initIntent and initListener read mHeader, mIVBack and mIVClose
 * right away. Implements HttpCenter.XCallBack so DataInterface pay-info requests made with this
 * fragment report back through onSuccess.
 */
@ContentView(R.layout.legal_right_fragment)
public class LegalRightFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Request code for a photo flow; onActivityResult answers it by sending an empty receiveImages
     * message and then a photograph cancel.
     */
    private static final int RECEIVER_PHOTO = 9;
    /**
     * Request code passed to Album.startAlbum by the selectImages bridge handler; its result
     * starts the compress-and-encode pass in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    /**
     * Permission request code used only by goToGetPhoneState; a denial makes
     * onRequestPermissionsResult show a dialog that reports status 1 to the page.
     */
    private static final int PERMISSION_REQUEST_PHONE_STATE = 11;
    /**
     * Request code for the camera started by takePic; onActivityResult calls takePicFinished only
     * when this code returns RESULT_OK.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CANCEL = 0;
    // 相册获取图片成功
    private static final int RECEIVE_PIC = 3;
    // 相册获取图片取消
    private static final int RECEIVE_CANCEL = 4;
    /**
     * Request code for the contact picker started by selectContactPerson; the returned Intent goes
     * to getPhone.
     */
    private static final int ACTION_SELECT_CONTACT_PERSON = 10087;
    /**
     * Handler message code, not an activity request code, so sharing the value 1 with
     * FILECHOOSER_RESULTCODE does not clash; it makes the Handler run handlePay on the main
     * thread.
     */
    private static final int GO_PAY = 1;
    /**
     * - WebView控件
     */
    @ViewInject(R.id.act_common_webview_wv_webview)
    private WebView mWebView;
    /**
     * Loading view bound from the layout.
     */
    @ViewInject(R.id.act_frag_web_loading)
    private ChrysanthemumLoadingView mWebLoading;
    /**
     * Set once in initIntent; besides being the page that is loaded, its host is the reference
     * that optionView and the geolocation prompt compare other URLs against.
     */
    private String mUrl;
    @ViewInject(R.id.act_common_webview_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_common_webview_iv_close)
    private ImageView mIVClose;
    @ViewInject(R.id.act_common_webview_tv_title)
    private TextView mWebTitle;
    @ViewInject(R.id.act_common_webview_view_title_divider)
    private View mViewTitleDivider;
    /**
     * - 头部父RelativeLayout
     */
    @ViewInject(R.id.act_common_webview_rl_header)
    private RelativeLayout mHeader;
    /**
     * - 加载进度条的PB
     */
    private ProgressBar mPBLoadingProgress;
    /**
     * Common container reference; nothing in this fragment assigns it.
     */
    private RelativeLayout mCommonRL;
    private final static int MAX_PROGRESS_VALUE = 100;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Output location for a camera shot taken through take(); the file-chooser result paths hand
     * it back when the chooser returns no data. takePic declares its own local with this name, so
     * it leaves this field untouched.
     */
    private Uri imageUri;
    /**
     * Bridge client created in initWebView; every callHandler push to the page goes through it, so
     * those pushes depend on initWebView having succeeded.
     */
    private IWebViewClient webViewClient;
    private static final int PERMISSION_REQUEST_CAMERA = 30;
    private static final int PERMISSION_REQUEST_STORAGE = 31;
    /**
     * True from takePic until takePicFinished, takePicCancel or handleCancelReceive resets it;
     * organizePicBase64Data reads it to choose between the "image" and "selectedImages" keys.
     */
    private boolean isNeedBase64Camera = false;
    /**
     * Order id, string pay type and numeric pay type are written by the two payOrderWithOrderId
     * entry points and read later by pay() once the Handler runs GO_PAY.
     */
    private String mOrderId;
    private String mPayType;
    private int payOrderType;
    private ShareAction mShareAction;
    /**
     * Guards the one-time setup in doInit, so a later doInit call does not rebuild the WebView or
     * reload the page.
     */
    private boolean mHadFocus;
    /**
     * Collects data-URL strings from the album flow until their count equals the number of picked
     * files; handleReceivePic sends them and clears the list.
     */
    private List<String> picBase64List = new ArrayList<>();
    /**
     * Built in initHandler on the thread running doInit; postMainThread, receivePic, receiveCancel
     * and the chrome client's progress callback all depend on it being set.
     */
    private Handler handler;
    /**
     * Page-supplied upper limit on how many images the album may return, taken from the
     * selectImages request.
     */
    private int mMaxCount;
    /**
     * Handler code posted when page progress reaches MAX_PROGRESS_VALUE; it reveals the WebView
     * once it is still INVISIBLE.
     */
    private static final int SHOW_WEBVIEW = 1113;//显示webview
    /**
     * Pending file-chooser callbacks; onActivityResult delivers to whichever one is set for
     * FILECHOOSER_RESULTCODE and then nulls it, so a callback is answered only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Compressed files for the current album batch; recreated at the start of each batch and
     * filled from the compressor's onSuccess.
     */
    private List<File> compressFileList;

    /**
     * - 是否隐藏头部，1：隐藏，0：显示
     */
    private int mIsHideHead = 1;
    private static final int PERMISSION_REQUEST_PAY = 32;

    /**
     * 是否可以关闭，true：显示叉叉；false：不显示
     */
    private boolean mIsCanClose = true;
    /**
     * - 是否强制关闭，true：直接关闭，false：根据是否可以后退判断
     */
    private boolean mIsForceClose = false;
    /**
     * Created by share(url, ...) before the share board opens, so both shareDefault and
     * sharingOfApplets report through the same listener.
     */
    private UMShareListener mShareListener;
    private String webViewHeaderKey = "zushoutoken";

    /**
     * Applies dark status-bar icons with keyboard handling; called from doInit and again from
     * onResume so the style is restored when the screen comes back.
     */
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Assumes the fragment is attached, since getActivity() is dereferenced directly.
     */
    private void changeWindowBackground() {
        getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * Status bar styling runs on every call, while the WebView, listeners and Handler are built
     * only on the first; EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        // initHandler runs in the same main-thread pass as initWebView, so the Handler exists
        // before the page's progress callbacks, which arrive later on that thread, post
        // SHOW_WEBVIEW.
        if (!mHadFocus) {
            mHadFocus = true;
            initIntent();
            initWebView();
            initListener();
            initHandler();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Fixes the page address and applies the header visibility; with the default mIsHideHead of 1
     * the header and divider are set to GONE.
     */
    private void initIntent() {
        mUrl = "https://market.example/mifan-new-market/#/inventedGood/index";
        switch (mIsHideHead) {
            // 显示头部
            case 0:
                mHeader.setVisibility(View.VISIBLE);
                mViewTitleDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
                mHeader.setVisibility(View.GONE);
                mViewTitleDivider.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends taps on the back and close icons to this fragment's onClick.
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVClose.setOnClickListener(this);
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, which is the main thread
     * because doInit calls it, so every message below runs on the UI thread where WebView and view
     * calls are allowed.
     */
    private void initHandler() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case RECEIVE_PIC:
                        handleReceivePic();
                        break;
                    case RECEIVE_CANCEL:
                        handleCancelReceive();
                        break;
                    case GO_PAY:
                        handlePay();
                        break;
                    // Acts only while the WebView is still INVISIBLE, so the first finished load
                    // reveals it and pushes user data through needUpdate, while later loads
                    // reaching 100 do nothing here.
                    case SHOW_WEBVIEW:
                        if (mWebView.getVisibility() == View.INVISIBLE) {
                            mWebView.setVisibility(View.VISIBLE);
                            needUpdate();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Runs on the main thread via RECEIVE_PIC after every picked image is encoded; the payload key
     * is "selectedImages" unless a camera shot is still pending, and clearing the list afterwards
     * lets the next batch start from zero.
     */
    private void handleReceivePic() {
        // 组织数据
        JSONObject mJson = organizePicBase64Data(picBase64List);
        webViewClient.callHandler("receiveImages", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {

            }
        });
        picBase64List.clear();
    }

    /**
     * Answers an album cancel with an empty image array so the page's pending request completes,
     * then resets the camera flag so the next payload uses "selectedImages".
     */
    private void handleCancelReceive() {
        try {
            JSONObject mJson = organizePicBase64Data(null);
            webViewClient.callHandler("receiveImages", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {

                }
            });
            isNeedBase64Camera = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the bridge client, download listener, settings and chrome client before loadUrl, so
     * the first callbacks of the load already reach them. Any exception is only logged, which
     * leaves webViewClient possibly unset and later callHandler pushes failing.
     */
    private void initWebView() {
        try {
            webViewClient = new IWebViewClient(mWebView);
            mWebView.setWebViewClient(webViewClient);
            WebSettings settings = mWebView.getSettings();
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            String ua = settings.getUserAgentString();
            //在user_agent最后加上标志
            String userAgent = ua + " inmiapp";
            settings.setUserAgentString(userAgent);
            mWebView.setDownloadListener(new MyWebViewDownLoadListener());
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.requestFocus();
            WebSettings webSettings = mWebView.getSettings();
            // Required for the bridge handlers and the injected "myObj" object to work at all.
            webSettings.setJavaScriptEnabled(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.setScrollbarFadingEnabled(true);
            // Pages are always fetched from the network, so server changes show on the next load.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置是否开启本地DOM存
            mWebView.getSettings().setDomStorageEnabled(true);
            //允许加载网络图片
            mWebView.getSettings().setBlockNetworkImage(false);
            //设置加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            //设置自适应屏幕，两者合用
            mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
            //设置优先级
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Mixed-content mode exists only from API 21; in compatibility mode some insecure
            // sub-resources are still loaded on a secure page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
            // Injects scriptInterface under the name "myObj"; its annotated method is then
            // callable from page script.
            mWebView.addJavascriptInterface(new scriptInterface(getActivity()), "myObj");
            mWebView.setWebChromeClient(myWebChromeClient);
            // Page analytics hooks are attached only when TokenUtil.canInitBaidu() allows it,
            // wrapping the same chrome client and bridge client created above.
            if (TokenUtil.canInitBaidu()) {
                StatService.trackWebView(getActivity(), mWebView, myWebChromeClient);
                StatService.bindJSInterface(getActivity(), mWebView, webViewClient);
            }
            LogUtil.e(mUrl);
            mWebView.loadUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callable from any thread, including the bridge's background thread; it only tags the message
     * and queues it, so the real work runs on the main thread. Requires initHandler to have run.
     */
    public void postMainThread(android.os.Message msg, int what) {
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Expects JSON with a "pageRouteUrl" key; a missing key throws and is only logged, an empty
     * value shows an error toast, and any other value opens that page through WebUtil.
     */
    private void getPageRoute(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String pageRouteUrl = jsonObject.getString("pageRouteUrl");
            if (!TextUtils.isEmpty(pageRouteUrl)) {
                WebUtil.jumpWebviewUrl(getActivity(), pageRouteUrl, 1);
            } else {
                ToastUtil.showError(getActivity(), "跳转连接为空");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a share board offering only the two listed platforms; the choice made on the board
     * decides the content type. For WEIXIN with a non-empty applets path a mini-program card is
     * sent, otherwise a plain web link with title, description and thumbnail.
     */
    private void share(final String url, String title, String subTitle, String picUrl, String applets) {
        mShareListener = new CustomShareListener(getActivity());


        mShareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        switch (share_media) {
                            case WEIXIN:
                                // A null or empty applets value falls back to a web link even on
                                // WEIXIN; shareInfo passes null when the page omits the key.
                                if (applets == null || applets.equals("")) {
                                    shareDefault(url, title, subTitle, picUrl, share_media);
                                } else {
                                    sharingOfApplets(url, title, subTitle, picUrl, applets);
                                }
                                break;
                            default:
                                shareDefault(url, title, subTitle, picUrl, share_media);
                                break;
                        }
                    }
                });
        this.mShareAction.open();
    }

    /**
     * Shares a web card to the chosen platform, reporting through mShareListener set by the
     * caller.
     */
    private void shareDefault(String url, String title, String subTitle, String picUrl, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(subTitle);//描述
        web.setThumb(new UMImage(getActivity(), picUrl));
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
    }

    private void generateCommodityItem(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String productTitle = jsonObject.getString("title");
            String productPrice = jsonObject.getString("price");
            String productImageUrl = jsonObject.getString("thumb");
            String productUrl = jsonObject.getString("commodityUrl");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the customer-service chat, with or without a product card. It proceeds only when
     * isInterfaceDoubleClick returns true, and an unlogged user is sent to login instead. All five
     * keys must be present; a missing key throws JSONException, which is only logged, so no chat
     * opens.
     */
    private void goToUdeskWithCommodity(Object data) {
        try {
            if (isInterfaceDoubleClick()) {
                //需要登录
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    HashMap<String, String> infomap = new HashMap<>();
                    String userCode = MyApplication.userCode;
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String productTitle = jsonObject.getString("productTitle");
                        String productPrice = jsonObject.getString("productPrice");
                        String productImageUrl = jsonObject.getString("productImageUrl");
                        String productUrl = jsonObject.getString("productUrl");
                        String merchantId = jsonObject.getString("merchantId");


                        if (productTitle != null && productPrice != null && productImageUrl != null && productUrl != null && merchantId != null) {
                            // A product card is queued only when title, price and merchant id are
                            // non-empty; the image and detail URL may be empty. Otherwise any
                            // previously queued product is cleared and the chat opens with the
                            // stored euid.
                            if (!productTitle.isEmpty() && !productPrice.isEmpty() && !merchantId.isEmpty()) {

                                showTopAskProduct(productTitle, productPrice, productImageUrl, productUrl, merchantId);

                            } else {
                                String udeskEuid = SharedPerferenceUtils.getUdeskEuid(getActivity());
                                UdeskSDKManager.getInstance().setProducts(null);
                                UdeskSDKManager.getInstance().entryChat(getActivity(), udeskEuid);
                            }
                        } else {
                            String udeskEuid = SharedPerferenceUtils.getUdeskEuid(getActivity());
                            UdeskSDKManager.getInstance().setProducts(null);

                            UdeskSDKManager.getInstance().entryChat(getActivity(), udeskEuid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a product card to go with the first message, then enters the chat using merchantId as
     * the agent id. The price becomes a single extra named 价格, so "12.50" shows as "￥12.50".
     */
    private void showTopAskProduct(String productTitle, String productPrice, String productImageUrl, String productUrl, String merchantId) {

        //发送第一条问题的时候带商品信息消息
        Products products = new Products();
        Products.ProductBean productBean = new Products.ProductBean();
        //商品展示详情
//设置商品图片链接
        productBean.setImage(productImageUrl);

//设置商品标题
        productBean.setTitle(productTitle);

//设置商品详情链接
        productBean.setUrl(productUrl);

//设置商品扩展信息，类似价格，包邮等信息。content设置的内容需要以字符串的格式类型，(价格暂时仅支持人民币)
        List<Products.ProductBean.ExtrasBean> extrasBeanList = new ArrayList<>();
        Products.ProductBean.ExtrasBean priceBean = new Products.ProductBean.ExtrasBean();
        priceBean.setTitle("价格");
        priceBean.setContent("￥" + productPrice);
        extrasBeanList.add(priceBean);
        productBean.setExtras(extrasBeanList);
        products.setProduct(productBean);

//放入发送队列

        UdeskSDKManager.getInstance().setProducts(products);


        //为您选定的代理id
        String agentId = merchantId;


        UdeskSDKManager.getInstance().entryChat(getActivity(), agentId);
    }

    /**
     * Clears the WebView cache, drops queued Handler messages so none of them reach views after
     * teardown, and unregisters from EventBus. The catch still calls super.onDestroy, for example
     * when mWebView is null because setup never ran.
     */
    public void onDestroy() {
        try {
            mWebView.clearCache(true);
            handler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            Log.e("TAG", "ondestroy----");
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            super.onDestroy();
        }
    }

    /**
     * Reapplies the status-bar style each time the screen returns, since another screen may have
     * changed it.
     */
    public void onResume() {
        super.onResume();
        initStatusBarDarkText();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Handles pay-info replies for requests made by pay(): code 2 is parsed as WXPayResultEntity
     * and code 3 as AlipayResultEntity. Errcode 10000 starts the payment SDK with the returned
     * data; any other errcode reports status 1 and toasts the server message or a generic one.
     * From the SDK, success maps to status 0 and both cancel and failure map to status 1.
     */
    @Override
    public void onSuccess(String strResult, int requestCode) {
        switch (requestCode) {
            case 2:
                try {

                    WXPayResultEntity singleBean = JsonParserUtil.getSingleBean(strResult, WXPayResultEntity.class);
                    if (singleBean.getErrcode() == 10000) {
                        WxPay.init(getActivity(), singleBean.getData().getAppid())
                                .pay(singleBean.getData(), new WxPayResultCallBack() {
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
                        if (singleBean.getMessage() != null) {
                            ToastUtil.showError(getActivity(), singleBean.getMessage());
                        } else {
                            ToastUtil.showError(getActivity(), "支付异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    AlipayResultEntity singleBean = JsonParserUtil.getSingleBean(strResult, AlipayResultEntity.class);
                    if (singleBean.getErrcode() == 10000) {
                        Alipay.init(getActivity())
                                .pay(singleBean.getData().getAlipayData(), new AlipayResultCallBack() {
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
                        if (singleBean.getMessage() != null) {
                            ToastUtil.showError(getActivity(), singleBean.getMessage());
                        } else {
                            ToastUtil.showError(getActivity(), "支付异常");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void doBussiness() {

    }

    /**
     * The permission helper is fed first so its listener-based requests resolve, then this
     * fragment handles its own codes. grantResults[0] throws on an empty array, which each case
     * catches, so a cancelled request leaves the page without an answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            LCPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            // A camera grant goes back through goToCarema, which checks the camera permission
            // again and then asks for storage. A denial shows a non-cancelable dialog whose button
            // sends both an empty receiveImages and a photograph cancel, so whichever picture
            // request the page made gets an answer.
            case PERMISSION_REQUEST_CAMERA:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToCarema();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setTitle(R.string.album_dialog_permission_failed)
                                .setMessage(R.string.album_permission_camera_failed_hint)
                                .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        choicePicCancel();
                                        takePicCancel();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A storage grant re-enters the chain at goToCarema rather than takePic, so camera
            // permission is checked again before the shot; a denial answers the page the same way
            // as a camera denial.
            case PERMISSION_REQUEST_STORAGE:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToCarema();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setTitle(R.string.album_dialog_permission_failed)
                                .setMessage(R.string.album_permission_storage_failed_hint)
                                .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        choicePicCancel();
                                        takePicCancel();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A grant resumes the payment with the stored order fields; a denial only shows a
            // dialog and sends no pay result to the page.
            case PERMISSION_REQUEST_PAY:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pay();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setTitle("权限获取失败")
                                .setMessage("获取电话状态权限失败")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Only a denial is acted on: after the dialog the page receives status 1 with an empty
            // message.
            case PERMISSION_REQUEST_PHONE_STATE:
                try {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setTitle("权限获取失败")
                                .setMessage("获取电话状态权限失败")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showPayResult(1, "");
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends an empty image array. Callers that follow it with takePicCancel rely on this order:
     * the flag is still set here, so in a camera flow the key is "image" and is reset only
     * afterwards.
     */
    private void choicePicCancel() {
        JSONObject mJson = organizePicBase64Data(null);
        webViewClient.callHandler("receiveImages", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {

            }
        });
    }

    /**
     * From API 23 asks for the phone-state permission only when it is currently denied; when it is
     * already granted, or on older versions, nothing happens.
     */
    private void goToGetPhoneState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
            if (p == PackageManager.PERMISSION_GRANTED) {


            } else if (p == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_PHONE_STATE);


            }
        }
    }

    /**
     * First step of the photo chain, which runs camera permission, then storage permission through
     * goTakePic, then takePic. Below API 23 permissions are granted at install, so it goes
     * straight on.
     */
    private void goToCarema() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (p == PackageManager.PERMISSION_GRANTED) {
                    goTakePic();

                } else if (p == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                }
            } else {
                goTakePic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread when the Handler receives GO_PAY, after a bridge call has stored the
     * order fields.
     */
    private void handlePay() {
        try {

            pay();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two checks are independent. The script-interface path sets payOrderType to 0, so only
     * mPayType "wx" or "ap" decides; the bridge path sets mPayType to null, so payOrderType 1 or 2
     * decides. Any other value sends no request. Replies come back to onSuccess, since this
     * fragment is passed as the callback.
     */
    private void pay() {
        try {
            if ("wx".equals(mPayType) || payOrderType == 1) {
                DataInterface.getWXPayInfo(this, mOrderId);
            }
            if ("ap".equals(mPayType) || payOrderType == 2) {
                DataInterface.getAliPayInfo(this, mOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a web card directly without a board: platformNum 0 targets WEIXIN, 1 targets
     * WEIXIN_CIRCLE, and any other value sets no platform.
     */
    private void share(int platformNum, String i, String title, String imageUrl, String subTitle, String applets) {
        try {
            UMWeb web = new UMWeb(i);
            UMImage thumb = new UMImage(getActivity(), imageUrl);
            web.setTitle(title);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(subTitle);//描述

            ShareAction shareAction = new ShareAction(getActivity());

            switch (platformNum) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                default:
                    break;
            }
            shareAction.withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showSuccess(getActivity(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }

                    })
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Combines the status-bar style with a white window background.
     */
    private void initStatusBar() {
        initStatusBarDarkText();
        changeWindowBackground();
    }

    /**
     * Asks for CALL_PHONE through the helper with code 4, but on grant only opens the dialer with
     * the number filled in via ACTION_DIAL. The resolveActivity check skips the start when no
     * dialer app exists, which would otherwise throw.
     */
    public void dialPhoneNumber(final String phoneNum) {
        LCPermissionUtils.requestPermissions(getActivity(), 4
                , new String[]{Manifest.permission.CALL_PHONE}
                , new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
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
     * - 被拒绝后，提示跳转到设置界面
     */
    private void showDenyPermission(String name) {
        // The permission name is inserted into the message text; the positive button opens the
        // system settings screen and shows a toast if that fails, while the negative button does
        // nothing more.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"" + name + "\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))//设置对话框背景色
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
                            ToastUtil.showInfo(getActivity(), "无法自动跳转，请手动设置");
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

    /**
     * Stores the legacy single-URI callback before opening an image chooser; onActivityResult
     * answers it under FILECHOOSER_RESULTCODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "文件选择"),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * Builds the URI array for the newer file-chooser callback. RESULT_OK without data means a
     * camera wrote to imageUri; multiple picks come from ClipData, but a non-null data string
     * replaces them with that single URI. A cancel or empty result still answers with the imageUri
     * array, and the callback is always cleared so the next chooser can register.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Offers every installed camera app alongside a gallery chooser in one dialog. Each camera
     * intent carries EXTRA_OUTPUT pointing at a new file in the public Pictures folder under
     * MyApp, named IMG_<current millis>.jpg, and imageUri keeps that location so an empty chooser
     * result can be read as "photo taken".
     */
    @SuppressLint("NewApi")
    private void take() {
        File imageStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "MyApp");

        // mkdirs result is not checked; if the folder cannot be made, the camera app fails to
        // write there.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = Intent.createChooser(i, "文件选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Second step of the photo chain: checks write access to external storage, since takePic
     * targets a path there; a denial is requested with PERMISSION_REQUEST_STORAGE and answered in
     * onRequestPermissionsResult.
     */
    public void goTakePic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (p == PackageManager.PERMISSION_GRANTED) {

                takePic();
            } else if (p == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_STORAGE);
            }
        } else {
            takePic();
        }
    }

    /**
     * Marks a camera flow as pending, then starts the camera with a content URI for the fixed path
     * from getPhotoPath. FileProvider.getUriForFile throws if no provider with authority package
     * name plus ".fileprovider" covers that path. Every shot overwrites the same file.
     */
    private void takePic() {
        isNeedBase64Camera = true;
        Uri imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(getPhotoPath()));
        // 构造一个朝向Action，打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 设置拍摄照片的指向路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 设置拍照请求码
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * Returns the fixed shot path, valravel/valravel.jpg under the external storage root, creating
     * the folder first; mkdirs is a no-op when it already exists.
     */
    private String getPhotoPath() {
        String str = null;
        String stra = "/";
        str = Environment.getExternalStorageDirectory() + stra + "valravel/";
        File directory = new File(str);
        // 创建文件的目录
        directory.mkdirs();
        str = str + "valravel.jpg";
        return str;
    }

    /**
     * True only when external storage is mounted read-write.
     */
    private boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-encodes the bitmap and writes it to a new file with a randomised name in the external
     * storage root. The PNG encoder ignores the quality argument of 80, and the file keeps a .jpg
     * extension. Returns null with a toast when storage is not mounted, and a null bitmap throws
     * from compress.
     */
    private File getTakePicFile(Bitmap bitmap) throws Exception {
        if (hasSDCard()) {
            File f = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] bm = baos.toByteArray();
            String name = "valravel";
            String saveName = UUID.randomUUID().toString() + name;
            String fileName = EncrypUtils.Md5Bit16Eccrypt(saveName);
            f = new File(Environment.getExternalStorageDirectory() + "/" + fileName + ".jpg");
            if (f.exists()) {

            } else {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bm);
            fos.flush();
            fos.close();
            return f;
        } else {
            Toast.makeText(getActivity(), "图片暂存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Builds the image payload the page expects: state 0, message 0, and an array of data URLs,
     * empty when the list is null. With the flag false and two images the result is
     * {"state":0,"message":0,"selectedImages":[a,b]}; with the flag true the array goes under
     * "image".
     */
    public JSONObject organizePicBase64Data(List<String> base64ImagesList) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", 0);
            json.put("message", 0);
            JSONArray jsonArray = new JSONArray();
            if (base64ImagesList != null) {
                for (String s : base64ImagesList) {
                    jsonArray.put(s);
                }
            }
            if (isNeedBase64Camera) {
                json.put("image", jsonArray);
            } else {
                json.put("selectedImages", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Routes each result by request code, then runs one shared tail for every code: RESULT_OK on
     * REQ_CAMERA encodes the shot, and any RESULT_CANCELED sends a photograph cancel, which also
     * happens after an album or chooser cancel. An exception anywhere also ends in takePicCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == FILECHOOSER_RESULTCODE) {

                // This early return also skips the shared camera tail below.
                if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
                // Null on cancel or missing data, which the legacy path below turns into the
                // imageUri fallback.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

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

            } else if (requestCode == RECEIVER_PHOTO) {
                JSONObject mJson = organizePicBase64Data(null);
                webViewClient.callHandler("receiveImages", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {

                    }
                });
                takePicCancel();
            } else if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
                // Each picked file is compressed asynchronously, read into memory and turned into
                // a data URL. When the list size equals the number of picked paths, RECEIVE_PIC is
                // posted; with three picks only the third completed compression triggers it. A
                // failed compression adds nothing, so that batch's count stays short and
                // RECEIVE_PIC is not posted.
                if (resultCode == Activity.RESULT_OK) {
                    // 成功
                    final List<String> pathList = Album.parseResult(data);

                    final List<File> photoList = new ArrayList<>();
                    compressFileList = new ArrayList<>();
                    for (int i = 0; i < pathList.size(); i++) {
                        File file = new File(pathList.get(i));
                        photoList.add(file);
                    }
                    // 每一张图片压缩上传
                    for (File file : photoList) {
                        Luban.with(getActivity())
                                .load(file)                                   //传入要压缩的图片
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                        com.obrevo.rice.util.LogUtil.e("onStart");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        compressFileList.add(file);
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        try {
                                            FileInputStream fis = new FileInputStream(file);
                                            byte[] buffer = new byte[(int) file.length()];
                                            fis.read(buffer);
                                            fis.close();
                                            String base64 = "data:image/jpg;base64," + Base64.encodeToString(buffer, Base64.DEFAULT);
                                            // 加入base64 List中
                                            picBase64List.add(base64);
                                            if (picBase64List.size() == pathList.size()) {
                                                // 全部处理完后回传给网页
                                                receivePic();
                                                com.obrevo.rice.util.LogUtil.e(base64);
                                                com.obrevo.rice.util.LogUtil.e("receivePic");

                                            }

                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用

                                    }
                                }).launch();    //启动压缩

                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // 用户取消
                    receiveCancel();
                }
            } else if (requestCode == ACTION_SELECT_CONTACT_PERSON) {
                getPhone(data);
            } else if (requestCode == 10088) {
                if (data != null) {
                    try {
                        String result = data.getStringExtra("result");
                        String payType = data.getStringExtra("type");
                        if (result.equals("0")) {
                            // 支付成功
                            EventBus.getDefault().post(new MessageNotice(17));
                            showPayResult(0, "支付成功", payType);
                        } else {
                            // 支付失败
                            showPayResult(-1, "支付失败", payType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQ_CAMERA) {
                    takePicFinished();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                takePicCancel();
            }

        } catch (Exception e) {
            takePicCancel();
        }
    }

    /**
     * Posts through the Handler so the page is answered on the main thread after the current
     * result callback returns.
     */
    private void receiveCancel() {
        Message message = new Message();
        message.what = RECEIVE_CANCEL;
        handler.sendMessage(message);
    }

    /**
     * Same main-thread hand-off for the finished album batch.
     */
    private void receivePic() {
        Message message = new Message();
        message.what = RECEIVE_PIC;
        handler.sendMessage(message);
    }

    /**
     * Decodes the shot small and rotates it upright. inSampleSize 10 is rounded down by the
     * decoder to a power of two, 8, so a 4000x3000 photo decodes to 500x375, and RGB_565 uses two
     * bytes per pixel. If decoding fails the bitmap stays null and is still passed to the rotate
     * helper.
     */
    @Deprecated
    private Bitmap getBitmapFromUrl(String canteenImgFront) {
        Bitmap bitmap = null;
        String photoPath = canteenImgFront;
        try {
            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            mOptions.inJustDecodeBounds = false;
            mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            mOptions.inPurgeable = true;
            mOptions.inInputShareable = true;
            int sampleSizeOfPlgbf = 10;
            mOptions.inSampleSize = sampleSizeOfPlgbf;
            try {
                bitmap = BitmapFactory.decodeFile(photoPath, mOptions);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "图片信息过大，无法上传", Toast.LENGTH_SHORT).show();
            }
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getBitmapDegree(photoPath));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads the shot at the fixed path, re-encodes it to a temporary file, base64-encodes those
     * bytes and sends them through "photograph". The flag is still true while the payload is
     * built, so the image goes under "image"; it is reset only after sending. On any failure the
     * exception is only logged and the page gets no photograph message.
     */
    private void takePicFinished() throws Exception {
        try {
            // 暂存文件
            Bitmap bitmap = getBitmapFromUrl(getPhotoPath());
            File file = getTakePicFile(bitmap);
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            String base64 = "data:image/jpg;base64," + android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
            List<String> tempBase64List = new ArrayList<>();
            tempBase64List.add(base64);
            // 组织json数据
            JSONObject mJson = organizePicBase64Data(tempBase64List);
            webViewClient.callHandler("photograph", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {

                }
            });
            isNeedBase64Camera = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tells the page the shot was abandoned with state 1. Putting null for "image" removes that
     * key in org.json, so the message carries only state and message.
     */
    private void takePicCancel() {
        JSONObject mJson = new JSONObject();
        try {
            isNeedBase64Camera = false;
            mJson.put("state", 1);
            mJson.put("message", "取消拍照");
            mJson.put("image", null);
            webViewClient.callHandler("photograph", mJson, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only turns on the customer-service SDK's logging.
     */
    private void helpCenter() {
        try {
            UdeskSDKManager.getInstance().isShowLog(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps type 0 to status 0, -1 to -1 and anything else to 1, and sends the same object to three
     * handler names so whichever page flow started the payment receives it; these calls pass no
     * response callback.
     */
    @android.webkit.JavascriptInterface
    private void showPayResult(int type, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (type == 0) {
                jsonObject.put("status", 0);
                jsonObject.put("msg", msg);
            } else if (type == -1) {
                jsonObject.put("status", -1);
                jsonObject.put("msg", msg);
            } else {
                jsonObject.put("status", 1);
                jsonObject.put("msg", msg);
            }
            webViewClient.callHandler("rspayCallback", jsonObject);
            webViewClient.callHandler("payMoney", jsonObject);
            webViewClient.callHandler("toPayOrder", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the two-argument form, also carrying the pay type returned by the pay-type
     * screen.
     */
    private void showPayResult(int type, String msg, String payType) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (type == 0) {
                jsonObject.put("status", 0);
                jsonObject.put("msg", msg);
                jsonObject.put("type", payType);
            } else if (type == -1) {
                jsonObject.put("status", -1);
                jsonObject.put("msg", msg);
                jsonObject.put("type", payType);
            } else {
                jsonObject.put("status", 1);
                jsonObject.put("msg", msg);
                jsonObject.put("type", payType);
            }
            webViewClient.callHandler("rspayCallback", jsonObject);
            webViewClient.callHandler("payMoney", jsonObject);
            webViewClient.callHandler("toPayOrder", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the legacy setText on the clipboard service; a failure is only logged.
     */
    private void copyContentToClipboard(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Object injected as "myObj". Its annotated method is called on a WebView background thread,
     * so it only stores the order id and string pay type, sets payOrderType to 0 so pay() goes by
     * mPayType, and posts GO_PAY to the main thread.
     */
    class scriptInterface {
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }


        /**
         * 调用支付
         *
         * @param orderId 订单信息
         * @param payType 支付方式
         */
        @JavascriptInterface
        public void payOrderWithOrderId(String orderId, String amount, String payKey, String payType) {
            try {
                android.os.Message msg = new android.os.Message();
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
     * Hands any download to an external app with ACTION_VIEW instead of downloading inside the
     * WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    // 处理网页与原生之间的交互
    class IWebViewClient extends WVJBWebViewClient {
        /**
         * Logs each page start before the bridge base class handles it; an exception from the base
         * is only logged.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                LogUtil.e("openUrl=" + url);
                super.onPageStarted(view, url, favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are opened by an external app and kept out of the WebView; every other
            // URL goes to the bridge base class, which handles its own bridge URLs.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(intent);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels that load, so the page is never shown over a failed
            // TLS check.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                super.onPageFinished(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces a failed page with the bundled error.html asset.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadUrl("file:///android_asset/error.html");
        }

        /**
         * The base-class handler receives messages sent without a handler name; it shows a toast
         * and replies with a fixed string. Each named handler below gets the page's data and a
         * jsCallback, but most reply, if at all, by calling callHandler with their own name
         * instead of using jsCallback.
         */
        public IWebViewClient(WebView webView) {
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    Toast.makeText(getActivity(), "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
            this.enableLogging();

            // Requires an integer "maxCount"; a missing key throws and the page gets no answer.
            // Storage permission is requested through the helper with code 2, and on grant the
            // album opens with that limit, its result arriving under
            // ACTIVITY_REQUEST_SELECT_PHOTO.
            this.registerHandler("selectImages", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {


                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());


                        // 调用多选相册
                        mMaxCount = jsonObject.getInt("maxCount");
                        // 先请求权限
                        LCPermissionUtils.requestPermissions(getActivity(), 2
                                , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                , new LCPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Album.startAlbum(getActivity(), ACTIVITY_REQUEST_SELECT_PHOTO, mMaxCount, ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorAccent));

                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                        showDenyPermission("存储、拍照");
                                    }
                                });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            // Answers by pushing a getApkVersion message with a fixed version name and the
            // installed versionCode read from the package manager.
            this.registerHandler("getApkVersion", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject();

                        PackageManager packageManager = getActivity().getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
                        jsonObject.put("version", "1.4.1");
                        jsonObject.put("versionCode", packageInfo.versionCode);
                        callHandler("getApkVersion", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens the reset screen with user code, account id and mobile from the stored login;
            // without stored login nothing happens.
            this.registerHandler("resetPayPassword", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    try {
                        LoginEntity entity = SharedPerferenceUtils.getLoginInfo(getActivity());
                        if (entity != null) {
                            Intent intent = new Intent(getActivity(), ResetPayPasswordActivity.class);
                            intent.putExtra("userCode", entity.getData().getUserCode());
                            intent.putExtra("accountId", entity.getData().getId());
                            intent.putExtra("phone", entity.getData().getMobile());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Opens the payment URL from "payUrl" in a separate web screen.
            this.registerHandler("payOrderFromOrderList", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            String payUrl = jsonObject.getString("payUrl");

                            Intent intent = new Intent(getActivity(), NewCommonActivity.class);
                            intent.putExtra("url", payUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Opens the coin purchase screen for the stored user; without stored login nothing
            // happens.
            this.registerHandler("rechargeRSCoin", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        LoginEntity entity = SharedPerferenceUtils.getLoginInfo(getActivity());
                        if (entity != null) {
                            Intent intent = new Intent(getActivity(), BuyRSCoinActivity.class);
                            intent.putExtra("userCode", entity.getData().getUserCode());
                            startActivity(intent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reads location through getLocation, which answers under the same handler name.
            this.registerHandler("getLocation", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // 调用
                    try {
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Numeric payType path: clears mPayType so pay() decides by payOrderType, where 1 and
            // 2 are the only values that send a request, then posts GO_PAY to the main thread.
            this.registerHandler("payOrderWithOrderId", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        android.os.Message msg = new android.os.Message();
                        mOrderId = jsonObject.getString("orderId");
                        payOrderType = jsonObject.getInt("payType");
                        mPayType = null;
                        postMainThread(msg, GO_PAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Starts the camera permission chain; the photo later arrives through takePicFinished
            // or a cancel through takePicCancel.
            this.registerHandler("photograph", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        goToCarema();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Copies the payload's string form as-is.
            this.registerHandler("copyToClipboard", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        copyContentToClipboard(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.registerHandler("share", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isFastDoubleClick()) {


                            JSONObject jsonObject = new JSONObject(String.valueOf(data));
                            String title = jsonObject.getString("titleString");
                            String subTitle = jsonObject.getString("text");
                            String picUrl = jsonObject.getString("imageUrl");
                            String url = jsonObject.getString("url");
                            int platformNum = jsonObject.getInt("platformNum");
                            String applets = jsonObject.getString("applets");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Both this and customServiceWithCommodity go to the same routine, which decides from
            // the payload whether to attach a product card.
            this.registerHandler("customService", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        goToUdeskWithCommodity(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            this.registerHandler("getPageRoute", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    getPageRoute(data);
                }
            });

            this.registerHandler("customServiceWithCommodity", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        goToUdeskWithCommodity(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            this.registerHandler("helpCenter", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        helpCenter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Launches the companion app or falls back to its download page.
            this.registerHandler("openSxtx", new WVJBWebViewClient.WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    openWalk();
                }
            });

            // Saves "data" under "name" in shared preferences; the get handler reads it back and
            // clear removes it.
            this.registerHandler("storage", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String key = jsonObject.getString("name");
                        String value = jsonObject.getString("data");
                        SharedPerferenceUtils.setSharedParams(getActivity(), key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Sends the stored user info both as a getUserInfo reply and as a needUpdate push.
            this.registerHandler("getUserInfo", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    String user = SharedPerferenceUtils.getH5UserInfo(getActivity());
                    callHandler("getUserInfo", user);
                    needUpdate();
                }
            });


            // Opens login and clears stored login data, then posts MessageNotice(7); this fragment
            // receives that event too and tells the page to clear its store.
            this.registerHandler("userLogin", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isFastDoubleClick()) {
                        try {
                            ActivityStartUtils.threeLoginEnter(getActivity());
                            SharedPerferenceUtils.clearLoginInfo(getActivity());
                            EventBus.getDefault().post(new MessageNotice(7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The payload string is used directly as the preference name to remove.
            this.registerHandler("clear", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    SharedPerferenceUtils.clearSharedParamsByName(getActivity(), data.toString());
                }
            });

            // Reads the preference named by the payload and returns it through a get push.
            this.registerHandler("get", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        String value = SharedPerferenceUtils.getSharedParams(getActivity(), data.toString());
                        callHandler("get", value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Ignores null data; the payload's string form becomes the dialed number.
            this.registerHandler("dialPhoneNumber", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isFastDoubleClick() && data != null) {
                        dialPhoneNumber(String.valueOf(data));
                    }
                }
            });

            // Opens a new web screen only when the URL's host equals the host of mUrl; a URL on
            // another host, or one without a host, is ignored. A payload that is not a String
            // fails the cast and is only logged.
            this.registerHandler("optionView", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // 只打开本页面所在主机的页面
                    String host = Uri.parse(mUrl).getHost();
                    if (data != null && host != null && host.equals(Uri.parse(String.valueOf(data)).getHost())) {
                        try {
                            Intent intent = new Intent(getActivity(), NewCommonActivity.class);
                            intent.putExtra("url", (String) data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });

            // Requires a logged-in user. The JSON parse only validates the payload; the raw string
            // goes to the pay-type screen with the session token, user code and phone, and its
            // result returns under request code 10088.
            this.registerHandler("toPayOrder", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    com.obrevo.rice.util.LogUtil.e(data.toString());
                    if (isInterfaceDoubleClick() && SharedPerferenceUtils.isLogin(getActivity())) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                com.obrevo.rice.util.LogUtil.e("" + jsonObject);
                                com.obrevo.rice.util.LogUtil.e(jsonObject.toString());
                                // 支付
                                Intent intent = new Intent(getActivity(), PayTypeListActivity.class);
                                intent.putExtra("payData", data.toString());
                                intent.putExtra("token", MyApplication.token);
                                intent.putExtra("userId", MyApplication.userCode);
                                intent.putExtra("phone", MyApplication.phone);
                                startActivityForResult(intent, 10088);


                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showError(getActivity(), "支付参数错误");
                            }
                        } else {
                            ToastUtil.showError(getActivity(), "支付参数错误");
                        }

                    }
                }

            });
            // Passes the page's payType and the whole JSON to the pay helper; success reports
            // status 0, cancel status 1, and failure status -1 with the failure object cast to
            // String as the message.
            this.registerHandler("payMoney", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    com.obrevo.rice.util.LogUtil.e(data.toString());
                    if (isInterfaceDoubleClick()) {


                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                com.obrevo.rice.util.LogUtil.e("" + jsonObject);
                                // 支付
                                PayUtils.getInstance(getActivity()).pay(jsonObject.getString("payType"), jsonObject.toString(), new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object o) {
                                        showPayResult(0, "支付成功");
                                    }

                                    @Override
                                    public void payCancel() {
                                        showPayResult(1, "支付取消");
                                    }

                                    @Override
                                    public void payFail(Object o) {
                                        showPayResult(-1, (String) o);
                                    }
                                });


                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showError(getActivity(), "支付参数错误");
                                Toast.makeText(getActivity(), "支付参数错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            });
            this.registerHandler("closeActivity", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Log.e("TAG", "closeActivity----------");
                }
            });
            // Opens the contact picker after the contacts permission is granted.
            this.registerHandler("openPhoneBook", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    selectContactPerson();
                }
            });
            // Requires url, title, pic and subTitle; applets is optional and stays null when
            // missing. An empty pic is replaced with a default image before the share board opens.
            this.registerHandler("shareInfo", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        com.obrevo.rice.util.LogUtil.e("" + data.toString());
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String url = jsonObject.getString("url");
                        String title = jsonObject.getString("title");
                        String picUrl = jsonObject.getString("pic");
                        String subTitle = jsonObject.getString("subTitle");
                        String applets = null;
                        try {
                            applets = jsonObject.getString("applets");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (picUrl == null || "".equals(picUrl)) {
                            picUrl = "https://download.example/sdk/rice_share_default_icon.png";
                        }

                        share(url, title, subTitle, picUrl, applets);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only posts MessageNotice(29) for other subscribers.
            this.registerHandler("homeserverRS", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Log.e("TAG", "IWebViewClient request()1111111111111");
                    EventBus.getDefault().post(new MessageNotice(29));
                }
            });

            // Plays the given URL in an external player, declaring the type as video/mp4.
            this.registerHandler("videoPlay", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    com.obrevo.rice.util.LogUtil.e("" + data.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        Uri uri = Uri.parse(jsonObject.getString("url"));
                        //调用系统自带的播放器
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Records that the page reported a finished load by turning off the close option.
            this.registerHandler("loadSuccess", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    mIsCanClose = false;
                }
            });
            // Only posts MessageNotice(18) for other subscribers.
            this.registerHandler("changeCommunity", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    Log.e("TAG", "IWebViewClient request()切换房屋---" + data);
                    EventBus.getDefault().post(new MessageNotice(18));
                }
            });
            // Opens the coupon screen with the session's user code and account id.
            this.registerHandler("toCouponList", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("accountId", MyApplication.accountId);
                    startActivity(intent);
                }
            });
            // Opens a fixed market page through WebUtil.
            this.registerHandler("goShopping", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                    WebUtil.jumpWebviewUrl(getActivity(), "https://market.example/mifan-new-market/index.html?type=1#/index", 1);
                    Log.e("TAG", "goShopping------");
                }
            });

            // Only posts MessageNotice(35) for other subscribers.
            this.registerHandler("refreshCoupon", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    EventBus.getDefault().post(new MessageNotice(35));
                }
            });
        }
    }

    /**
     * Pushes the stored user-info string so the page can refresh its session; used when the
     * WebView is first revealed and on login-related events.
     */
    private void needUpdate() {
        String user = SharedPerferenceUtils.getH5UserInfo(getActivity());
        com.obrevo.rice.util.LogUtil.e("user :" + user);
        webViewClient.callHandler("needUpdate", user);
    }

    /**
     * Runs on the main thread. Types 4, 5 and 6 push fresh user info, 7 tells the page to clear
     * its store, 17 signals a finished coin recharge, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice message) {
        switch (message.getType()) {
            case 4:
                needUpdate();
                break;
            case 5:
                needUpdate();
                break;
            case 6:
                needUpdate();
                break;
            case 7:
                needClearWeb();
                break;
            case 17:
                webViewClient.callHandler("rechargeRSCoinSuccess");
                break;
        }
    }

    private void needClearWeb() {
        webViewClient.callHandler("clearVuex");
    }

    /**
     * The permission request is asynchronous, so the cached city is sent at once and, after a
     * grant, location() sends a fresh city under the same name later. The page can therefore
     * receive two getLocation values, and it still gets the cached one when permission is denied.
     */
    private void getLocation() {
        LCPermissionUtils.requestPermissions(getActivity(), 4
                , new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                , new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        location();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        showDenyPermission("位置");
                    }
                });

        String currentCity = SharedPerferenceUtils.getCurrentCity(getActivity());
        webViewClient.callHandler("getLocation", currentCity);
    }

    /**
     * Requests one fix, allowing cached and mock positions. The later setLocationMode call
     * overrides the earlier one, so Battery_Saving is in effect. On error code 0 the city is saved
     * and sent to the page; other codes are only logged.
     */
    private void location() {
        try {
            AMapLocationListener mapLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        //解析定位结果
                        if (aMapLocation.getErrorCode() == 0) {
                            String city = aMapLocation.getCity();
                            SharedPerferenceUtils.saveCurrentCity(getActivity(), city);
                            String currentCity = SharedPerferenceUtils.getCurrentCity(getActivity());
                            webViewClient.callHandler("getLocation", city);
                            com.obrevo.rice.util.LogUtil.e("city: " + city);
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            };
            AMapLocationClient locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //设置定位回调监听
            locationClient.setLocationListener(mapLocationListener);

            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

            mLocationOption.setOnceLocation(true);

            mLocationOption.setWifiActiveScan(false);
            mLocationOption.setMockEnable(true);

            mLocationOption.setLocationCacheEnable(true);

            locationClient.setLocationOption(mLocationOption);

            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the package is not installed the launch intent is null and starting it fails; the catch
     * then opens the download page in a browser.
     */
    private void openWalk() {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.obrevo.walk");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://walk-app.example/swalk-app-download/");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browserIntent);

        }
    }

    /**
     * Uses the permission helper with code 5; on grant it opens the system contact picker, whose
     * result arrives under ACTION_SELECT_CONTACT_PERSON.
     */
    private void selectContactPerson() {
        try {
            LCPermissionUtils.requestPermissions(getActivity(), 5
                    , new String[]{Manifest.permission.READ_CONTACTS}
                    , new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, ACTION_SELECT_CONTACT_PERSON);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            showDenyPermission("联系人");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the picked contact, then its phone rows by contact id. Spaces are removed and only
     * the last number read is checked, and it must be exactly 11 characters. For example, "123
     * 4567 8901" becomes "12345678901" and is sent, while "+1 2345678901" becomes 12 characters
     * and shows an error toast.
     */
    private void getPhone(Intent data) {
        if (data != null) {
            try {
                // 得到联系人URI
                Uri uri = data.getData();
                // 查询给定URI指向的联系人记录
                ContentResolver resolver = getActivity().getContentResolver();
                Cursor contacts = resolver.query(uri, null, null, null, null);
                String phoneNum = null;
                String contactsString = "";
                while (contacts.moveToNext()) {
                    String displayName = contacts.getString(contacts.getColumnIndex("display_name"));
                    String contactId = contacts.getString(contacts.getColumnIndex("_id"));
                    Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone
                                    .CONTENT_URI, null, "contact_id=" + contactId,
                            null, null);
                    while (phones.moveToNext()) {
                        phoneNum = phones.getString(phones.getColumnIndex("data1")).replace(" ", "");
                        contactsString = contactsString + displayName + ":" + phoneNum + " ";

                    }
                    if (phoneNum == null || phoneNum.length() != 11) {
                        ToastUtil.showError(getActivity(), "手机号不正确");
                    } else {
                        webViewClient.callHandler("openPhoneBook", "" + phoneNum);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信小程序分享
     *
     * @param path 小程序页面路径
     */
    public void sharingOfApplets(String url, String title, String subTitle, String picUrl, String path) {
        //兼容低版本的网页链接
        UMMin umMin = new UMMin(url);
        //小程序消息封面图片
        umMin.setThumb(new UMImage(getActivity(), picUrl));
        //小程序消息title
        umMin.setTitle(title);
        //小程序消息描述
        umMin.setDescription(subTitle);
        //小程序页面路径
        umMin.setPath(path);
        //小程序原始id,在微信平台查询
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        // Mini-program cards are sent only to WEIXIN, reporting through mShareListener, which
        // share(url, ...) set before opening the board.
        new ShareAction(getActivity()).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Holds its context weakly so a listener kept by the share SDK does not keep a finished screen
     * in memory; only errors are shown to the user.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Context> mActivity;

        private CustomShareListener(Context activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.showInfo(mActivity.get(), "分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    /**
     * Shows the page title in the header, reveals the WebView when loading completes, and leaves
     * the script dialogs to the default handling.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            mWebTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Posting SHOW_WEBVIEW on every 100% report is harmless, because the Handler acts only
            // while the view is still invisible.
            if (newProgress >= MAX_PROGRESS_VALUE) {
                handler.sendEmptyMessageDelayed(SHOW_WEBVIEW, 0);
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

        // 允许本应用网页获取定位
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only to origins whose host equals the host of mUrl, and with
            // retain set to false the decision is not remembered, so later requests are checked
            // again.
            String host = Uri.parse(mUrl).getHost();
            callback.invoke(origin, host != null && origin != null && host.equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        WebChromeClient.CustomViewCallback myCallback;
        View myView;

    }


}
