/*
 * Hosts a web page in a WebView and bridges it to native features: camera capture, album picking
 * with compression, payment, location, contacts, sharing, clipboard, key-value storage and
 * navigation. The page calls native code through handlers registered in IWebViewClient, plus one
 * method on the JavaScript object myObj, and native code answers by calling named handlers back on
 * the page, usually with JSON. Setup runs once, on the first window focus, which reads the url
 * extra before the page loads. Work started from the bridge goes through a main-thread Handler or
 * startActivityForResult. Results come back through onActivityResult, onRequestPermissionsResult,
 * the HttpCenter callback and EventBus, which share the activity's fields.
 */
package com.obrevo.rice.webview;

import android.Manifest;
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
import android.view.KeyEvent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.udesk.UdeskSDKManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.BuyRSCoinActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.EncrypUtils;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.yanzhenjie.album.Album;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * The xUtils ContentView annotation binds the layout, and the ViewInject fields receive the views.
 * The class implements HttpCenter.XCallBack so that payment-info requests report back to
 * onSuccess, and View.OnClickListener for the back and close icons.
 */
@ContentView(R.layout.activity_common_webview)
public class NewCommonActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     * FILECHOOSER_RESULTCODE serves both the single-Uri and the Uri-array chooser paths, and
     * onActivityResult tells them apart by which callback field is non-null.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int RECEIVER_PHOTO = 9;
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    private static final int ACTIVITY_REQUEST_PAY = 10088;

    // 权限请求码
    private static final int PERMISSION_REQUEST_PHONE_STATE = 11;
    /**
     * Codes checked by the switch in onRequestPermissionsResult. The LCPermissionUtils calls in
     * this class pass their own codes, 4 and 5, and those results reach LCPermissionUtils before
     * the switch runs.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 30;
    private static final int PERMISSION_REQUEST_STORAGE = 31;
    private static final int PERMISSION_REQUEST_PAY = 32;

    /**
     * Request code for the system contact picker; its result goes to getPhone.
     */
    private static final int ACTION_SELECT_CONTACT_PERSON = 10087;
    /**
     * GO_PAY, RECEIVE_PIC and RECEIVE_CANCEL are Message.what values for the main-thread handler,
     * not request codes. GO_PAY having the same value as FILECHOOSER_RESULTCODE therefore causes
     * no clash.
     */
    private static final int GO_PAY = 1;
    private static final int RECEIVE_PIC = 3;
    private static final int RECEIVE_CANCEL = 4;
    private static final int REQ_CANCEL = 0;
    @ViewInject(R.id.act_common_webview_tv_title)
    private TextView mWebTitle;
    @ViewInject(R.id.act_common_webview_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_common_webview_iv_close)
    private ImageView mIVClose;
    @ViewInject(R.id.act_common_webview_wv_webview)
    private WebView mWebView;
    @ViewInject(R.id.act_common_webview_pb_loading_progress)
    private ProgressBar mPBLoadingProgress;

    /**
     * Created in initHandler on the thread that handles window focus, which is the UI thread.
     * Bridge entry points post GO_PAY here so that pay() runs on that thread. The field is null
     * until the first window focus.
     */
    private Handler handler;
    /**
     * Start URL taken from the intent. Besides being loaded, its host decides which URLs
     * optionView may open and which origins get geolocation.
     */
    private String mUrl;
    /**
     * Written by both payment entry points just before GO_PAY is posted, and read by pay() on the
     * main thread.
     */
    private String mOrderId;

    /**
     * One of two payment selectors read by pay(): a string code set only by the myObj entry point,
     * which also resets payOrderType to 0. The bridge entry point sets this to null.
     */
    private String mPayType;
    /**
     * True from takePic until the photo reply or a cancel. organizePicBase64Data uses it to put
     * images under image (camera) instead of selectedImages (album), so every camera round has to
     * reset it or later album replies would use the camera key.
     */
    private boolean isNeedBase64Camera = false;
    /**
     * Collects data-URI strings from the album compression callbacks. The reply fires when its
     * size equals the number of pictures picked, and handleReceivePic empties it so the next
     * selection counts from zero.
     */
    private List<String> picBase64List = new ArrayList<>();
    private IWebViewClient webViewClient;
    /**
     * File URI that take() gives the camera apps as output. Chooser results fall back to it when
     * no data URI comes back.
     */
    private Uri imageUri;
    /**
     * Single-Uri file chooser callback, stored by openFileChooserImpl and cleared once it has been
     * answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array file chooser callback. onActivityResult checks it before mUploadMessage, and
     * onActivityResultAboveL answers and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set on the first window focus so that the one-time setup in onWindowFocusChanged does not
     * run again.
     */
    private boolean mHadFocus;
    /**
     * Replaced by a new list on each album result and filled with compressed files as their
     * callbacks arrive.
     */
    private List<File> compressFileList;
    /**
     * Numeric payment selector set by the bridge payOrderWithOrderId handler: 1 requests WX pay
     * info and 2 requests Ali pay info. The myObj entry point resets it to 0 so that only mPayType
     * decides.
     */
    private int payOrderType;

    @Override
    protected void doInit() {
        // Registers with EventBus here, and onDestroy unregisters. The two calls have to stay
        // paired so that receiveMessageNotice stops firing once the activity is destroyed.
        initStatusBar();
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        // Has to run before initWebView, because loadUrl there reads mUrl.
        mUrl = getIntent().getStringExtra("url");
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_common_webview_iv_back:
                // The back icon walks the WebView history and closes the screen once there is none
                // left.
                if (mWebView.canGoBack()) {
                    // onReceivedError loads the bundled error page in place of a failed page, so
                    // going back from it would lead to the page that failed. The screen closes
                    // instead.
                    if (mWebView.getUrl().contains("file:///android_asset/error.html")) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.act_common_webview_iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread, through onWindowFocusChanged. It dispatches GO_PAY, RECEIVE_PIC and
        // RECEIVE_CANCEL and ignores every other what value.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case GO_PAY:
                        handlePay();
                        break;
                    case RECEIVE_PIC:
                        handleReceivePic();
                        break;
                    case RECEIVE_CANCEL:
                        handleCancelReceive();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void handleReceivePic() {
        // Sends the collected album images to the page's receiveImages handler, then empties the
        // list. With isNeedBase64Camera false, three picks give state 0, message 0 and a
        // selectedImages array of three data URIs.
        JSONObject jsonObject = organizePicBase64Data(picBase64List);
        webViewClient.callHandler("receiveImages", jsonObject, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
        picBase64List.clear();
    }

    private void handleCancelReceive() {
        try {
            // Answers an album cancel with an empty array and resets the camera flag. The flag is
            // read before that reset, so if a camera round is still flagged the empty array goes
            // under image.
            JSONObject jsonObject = organizePicBase64Data(null);
            webViewClient.callHandler("receiveImages", jsonObject, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });
            isNeedBase64Camera = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initWebView() {
        // The client is created and attached before loadUrl, so that the bridge handlers
        // registered in its constructor exist when the first page loads. If any step throws, the
        // stack trace is printed and the page is not loaded.
        try {
            webViewClient = new IWebViewClient(mWebView);
            mWebView.setWebViewClient(webViewClient);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.setDownloadListener(new MyWebViewDownLoadListener());
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.requestFocus();
            // JavaScript has to be on for both the bridge and the myObj interface to work.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.setScrollbarFadingEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode, available from API 21, lets some insecure subresources load
                // on secure pages.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            MyWebChromeClient webChromeClient = new MyWebChromeClient();
            // Exposes scriptInterface to page scripts under the name myObj.
            mWebView.addJavascriptInterface(new scriptInterface(NewCommonActivity.this), "myObj");
            mWebView.setWebChromeClient(webChromeClient);
            mWebView.loadUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postMainThread(Message mDelmessage, int messageCode) {
        // Reuses the caller's Message and only stamps its what field. The handler has to exist
        // already, which holds after the first window focus.
        mDelmessage.what = messageCode;
        handler.sendMessage(mDelmessage);
    }

    /**
     * 获取用户信息
     */
    public JSONObject getUserInfo() {
        try {
            // Parses a fixed JSON literal on every call instead of reading stored login data, and
            // returns null only if parsing throws. The second getUserInfo bridge registration
            // sends this object, while the first sends the stored H5 user string.
            JSONObject jsonObject = new JSONObject("{\"data\":{\"userId\":\"100000\",\"name\":\"测试\",\"phone\":\"13800000000\",\"gender\":\"1\",\"birthday\":null,\"idCard\":\"000000000000000000\",\"email\":null,\"address\":null,\"realName\":\"张三\",\"portrait\":\"http://img.example/user/avatar\",\"code\":null,\"password\":\"PASSWORD_HASH_PLACEHOLDER\",\"oldPassword\":null,\"contactId\":null,\"token\":\"TOKEN_PLACEHOLDER\",\"isEmployee\":true,\"resourceId\":null,\"type\":null,\"codeType\":null,\"headIcon\":null,\"employee\":true}\n");
            return jsonObject;
        } catch (Exception e1) {
        }
        return null;
    }

    private void goToUdesk() {
        try {
            // Proceeds only when BaseActivity's isInterfaceDoubleClick returns true. A user whom
            // SharedPerferenceUtils reports as logged out is sent to the login entry.
            if (isInterfaceDoubleClick()) {
                if (SharedPerferenceUtils.isLogin(NewCommonActivity.this)) {
                    HashMap<String, String> textField = new HashMap<>();
                    String usercode = MyApplication.userCode;
                } else {
                    ActivityStartUtils.threeLoginEnter(NewCommonActivity.this);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateCommodityItem(Object data) {
        try {
            // Needs title, price, thumb and commodityUrl in the JSON text of data. A missing key
            // throws JSONException, which is printed here, and the caller still goes on to its
            // login check. A null data throws NullPointerException instead, which escapes to the
            // caller's catch and skips that check.
            JSONObject jsonObject = new JSONObject(data.toString());
            String title = jsonObject.getString("title");
            String price = jsonObject.getString("price");
            String thumb = jsonObject.getString("thumb");
            String commodityUrl = jsonObject.getString("commodityUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goToUdeskWithCommodity(Object data) {
        try {
            generateCommodityItem(data);
            // Same gate and login handling as goToUdesk, run after the commodity data has been
            // parsed.
            if (isInterfaceDoubleClick()) {
                if (SharedPerferenceUtils.isLogin(NewCommonActivity.this)) {
                    HashMap<String, String> textField = new HashMap<>();
                    String usercode = MyApplication.userCode;
                } else {
                    ActivityStartUtils.threeLoginEnter(NewCommonActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatusBar() {
        BarUtils.initStatusBar(this);
    }

    // 拨打电话
    public void dialPhoneNumber(final String phoneNumber) {
        // Asks LCPermissionUtils for CALL_PHONE with code 4. On grant it opens ACTION_DIAL with a
        // tel: URI, so the dialer shows the number prefilled. resolveActivity skips the start on
        // devices without a dialer, where startActivity would throw ActivityNotFoundException.
        LCPermissionUtils.requestPermissions(NewCommonActivity.this, 4
                , new String[]{Manifest.permission.CALL_PHONE}
                , new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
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

    private void showDenyPermission(String type) {
        // Dialog that outside touches cannot dismiss, naming the refused feature. The positive
        // button opens system Settings and shows a toast if that start throws; the negative button
        // only closes the dialog.
        new MaterialDialog.Builder(NewCommonActivity.this)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"" + type + "\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。")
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
                            ToastUtil.showInfo(NewCommonActivity.this, "无法自动跳转，请手动设置");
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

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Stores the single-Uri callback and opens an image picker. The answer arrives in
        // onActivityResult under FILECHOOSER_RESULTCODE.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Answers the Uri-array chooser callback once and then clears it. With RESULT_OK and no
        // intent, meaning the camera wrote to imageUri, it returns imageUri. With ClipData it
        // returns every picked item, but a non-null data string replaces that array with its
        // single URI. When nothing was produced, a cancel included, it still passes imageUri.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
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
        return;
    }

    private void take() {
        // Builds one chooser with a gallery picker as its main option and one capture intent per
        // camera activity as extra options. Each capture intent is told to write to a new
        // timestamped JPEG under Pictures/MyApp. imageUri records that file so the result paths
        // can return it when the camera sends back no intent.
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                , "MyApp");// 这是目标文件夹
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
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, "文件选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[] {}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

    }

    public void goTakePic() {
        // Second permission gate of the camera flow. On API 23 and above it needs
        // WRITE_EXTERNAL_STORAGE before takePic. If the permission is missing it requests code 31,
        // and a grant re-enters goToCarema, so the camera check runs again before the shot.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(NewCommonActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                takePic();
            } else if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(NewCommonActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_STORAGE);
            }
        } else {
            takePic();
        }
    }

    // 拍照
    private void takePic() {
        // Marks a camera round, then asks the system camera to write the full-size photo to the
        // fixed path from getPhotoPath, passed through the FileProvider authority formed from the
        // package name plus .fileprovider. onActivityResult reacts to REQ_CAMERA.
        isNeedBase64Camera = true;
        String picFilePath = getPhotoPath();
        Uri originalUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(picFilePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启用系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * 图片地址
     */
    private String getPhotoPath() {

        // Returns the same file on every call, appuser/appuser.jpg under the external storage
        // root, and creates the folder first. Each capture therefore overwrites the previous one,
        // and takePicFinished reads the photo back from this path.
        String backupRootPath = Environment.getExternalStorageDirectory()
                + "/appuser/";
        File backupPath = new File(backupRootPath);
        backupPath.mkdirs();
        String filePath = backupRootPath + "appuser" + ".jpg";
        return filePath;
    }

    /**
     * check if sdcard is available
     */
    private boolean hasSDCard() {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as unavailable.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back icon. Returning false without calling super keeps the
        // default back handling from also running, so the history step or finish() above decides
        // what happens. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 当返回键被按下时
            // 后退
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
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Bitmap对象保存成文件
     *
     * @param bitmap
     */
    private File getTakePicFile(Bitmap bitmap) throws Exception {
        File tempFile = null;
        // Re-encodes the bitmap as PNG, which ignores the quality value 80, and writes the bytes
        // to a file with a .jpg name at the external storage root. The name comes from EncrypUtils
        // applied to a random UUID, so each call makes a new file. Without a mounted card it shows
        // a toast and returns null; takePicFinished then fails into its catch and sends no reply.
        if (hasSDCard()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] datas = baos.toByteArray();
            String fileName = Environment.getExternalStorageDirectory() + "/"
                    + EncrypUtils.Md5Bit16Eccrypt(UUID.randomUUID().toString() + "appuser") + ".jpg";
            tempFile = new File(fileName);
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(datas);
            fos.flush();
            fos.close();
        } else {
            Toast.makeText(NewCommonActivity.this, "图片暂存失败", Toast.LENGTH_SHORT).show();
        }
        return tempFile;
    }

    /**
     * Downloads are not saved in the app. The URL goes to whatever app handles ACTION_VIEW for it,
     * and startActivity throws if none does.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 组装图片的base64数据
     */
    public JSONObject organizePicBase64Data(List<String> data) {
        // Builds the reply shared by the camera and album paths: state 0, message 0, and a JSON
        // array of the given strings, empty when data is null. The array goes under image when
        // isNeedBase64Camera is set and under selectedImages otherwise; for example, null with the
        // flag off gives an empty selectedImages.
        JSONObject object = new JSONObject();
        try {
            object.put("state", 0);
            object.put("message", 0);
            JSONArray jsonArray = new JSONArray();
            if (data != null) {
                for (String base64 : data) {
                    jsonArray.put(base64);
                }
            }
            if (isNeedBase64Camera) {
                object.put("image", jsonArray);// 单张
            } else {
                object.put("selectedImages", jsonArray);// 多张
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    // 此处用于处理安卓5.0以下版本回调同时也用于处理拍照的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Routes each result by request code. A second check then runs regardless of the code:
        // RESULT_OK with REQ_CAMERA finishes the photo, and any RESULT_CANCELED, whatever its
        // source, also sends the photograph cancel reply. An exception anywhere in this method
        // sends that cancel reply too.
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理相机返回的数据
        try {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // No chooser callback is waiting, so the result is dropped.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                // The single-Uri path treats a cancel or a missing intent as null, then falls back
                // to imageUri below.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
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
                // Answers receiveImages with an empty list, then sends the photograph cancel.
                webViewClient.callHandler("receiveImages", organizePicBase64Data(null), new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                });
                takePicCancel();
            } else if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
                // Each picked path is compressed asynchronously by Luban. mPicList is captured by
                // the callbacks, and its size is the target count for picBase64List.
                if (resultCode == RESULT_OK) {
                    List<String> mPicList = Album.parseResult(intent);
                    List<File> files = new ArrayList<>();
                    compressFileList = new ArrayList<>();
                    for (int i = 0; i < mPicList.size(); i++) {
                        String path = mPicList.get(i);
                        File f = new File(path);
                        files.add(f);
                    }
                    for (File file : files) {
                        Luban.with(NewCommonActivity.this)
                                .load(file)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        LogUtil.e("onStart");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        compressFileList.add(file);
                                        try {
                                            InputStream in = new FileInputStream(file);
                                            // Reads the whole compressed file into a buffer sized
                                            // to its length. Base64.DEFAULT inserts a line break
                                            // every 76 characters, and a jpg data-URI header is
                                            // prefixed to the result.
                                            byte[] data = new byte[(int) file.length()];
                                            in.read(data);
                                            in.close();
                                            String bytes = Base64.encodeToString(data, Base64.DEFAULT);
                                            bytes = "data:image/jpg;base64," + bytes;
                                            picBase64List.add(bytes);
                                            // Fires once the count matches, for example on the
                                            // third success out of three. The reply therefore goes
                                            // out only after every picked file has compressed
                                            // successfully.
                                            if (picBase64List.size() == mPicList.size()) {
                                                receivePic();
                                                LogUtil.e(bytes);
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
                    // 处理取消选择
                    receiveCancel();
                }
            } else if (requestCode == ACTION_SELECT_CONTACT_PERSON) {
                // A null intent, as after a cancel, makes getPhone do nothing.
                getPhone(intent);
            } else if (requestCode == ACTIVITY_REQUEST_PAY) {
                // PayTypeListActivity returns its outcome in the result extra: 0 maps to status 0
                // and anything else to -1. A missing extra throws here and is printed, and a null
                // intent sends nothing.
                if (intent != null) {
                    try {
                        String status = intent.getStringExtra("result");
                        if (status.equals("0")) {
                            showPayResult(0, "支付成功");
                        } else {
                            showPayResult(-1, "支付失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (resultCode == RESULT_OK) {
                // The photo is already on disk at getPhotoPath, because the camera was told to
                // write there.
                if (requestCode == REQ_CAMERA) {
                    // 系统相机拍照完成
                    takePicFinished();
                }
            } else if (resultCode == RESULT_CANCELED) {
                takePicCancel();
            }
        } catch (Exception e) {
            takePicCancel();
        }
    }

    private void receiveCancel() {
        // Routes through the handler so that the cancel reply is sent from the handler's thread
        // rather than the caller's.
        Message message = new Message();
        message.what = RECEIVE_CANCEL;
        handler.sendMessage(message);
    }

    private void receivePic() {
        // Routes through the handler so that handleReceivePic runs on the UI thread, whichever
        // thread the compression callback used.
        Message message = new Message();
        message.what = RECEIVE_PIC;
        handler.sendMessage(message);
    }

    /**
     * 通过图片路径获得Bitmap对象
     */
    @Deprecated
    private Bitmap getBitmapFromUrl(String url) {
        // Decodes the photo small. The decoder rounds inSampleSize 10 down to 8, so a 4000 by 3000
        // photo becomes 500 by 375, and RGB_565 uses 2 bytes per pixel, about 375,000 bytes here.
        // The bitmap is then rotated through ImageUtils by the degree it reports for the path; if
        // decoding failed, null is what gets passed on.
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inSampleSize = 10;
            try {
                bitmap = BitmapFactory.decodeFile(url, opts);
            } catch (Exception e) {
                Toast.makeText(this, "图片信息过大，无法上传", Toast.LENGTH_SHORT).show();
            }
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap,
                    ImageUtils.getBitmapDegree(url));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void takePicFinished() throws Exception {
        // Reloads the captured photo at reduced size, saves it as a new file, reads those bytes
        // back and sends them as one data URI under image to the page's photograph handler. Only
        // after that send is the camera flag reset; a failure at any step is printed and no reply
        // is sent.
        try {
            Bitmap bm = getBitmapFromUrl(getPhotoPath());
            File file = getTakePicFile(bm);
            InputStream in;
            byte[] data = null;
            in = new FileInputStream(file);
            data = new byte[(int) file.length()];
            in.read(data);
            List<String> picList = new ArrayList<>();
            picList.add("data:image/jpg;base64," + Base64.encodeToString(data, Base64.DEFAULT));
            JSONObject object = organizePicBase64Data(picList);
            webViewClient.callHandler("photograph", object,
                    new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                        }
                    });
            isNeedBase64Camera = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePicCancel() {
        // Resets the camera flag and tells the page's photograph handler state 1 with a cancel
        // message. In org.json, put with a null value removes the key, so this reply has no image
        // field at all.
        JSONObject json = new JSONObject();
        try {
            isNeedBase64Camera = false;
            json.put("state", 1);
            json.put("message", "取消拍照");
            json.put("image", null);
            webViewClient.callHandler("photograph", json,
                    new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void helpCenter() {
        // Only switches on the log output of UdeskSDKManager.
        try {
            // 是否显示sdk日志
            UdeskSDKManager.getInstance().isShowLog(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    private void showPayResult(int flag, String msg) {
        // Maps flag 0 to status 0, -1 to -1 and any other value to 1. The same object goes to
        // three page handlers, rspayCallback, payMoney and toPayOrder, so whichever of them the
        // page used for the payment hears the outcome.
        try {
            JSONObject jsonObject = new JSONObject();
            if (flag == 0) {
                jsonObject.put("status", 0);
                jsonObject.put("msg", msg);
            } else if (flag == -1) {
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

    private void copyContentToClipboard(String data) {
        try {
            // Replaces the clipboard contents with the given text through the ClipboardManager
            // text setter.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cmb.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // removeCallbacksAndMessages(null) drops any queued GO_PAY or picture message so that
            // no handler work runs after destruction. EventBus is unregistered to match doInit.
            mWebView.clearCache(true);
            handler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // LCPermissionUtils sees each result first, because it handles its own codes 4 and 5;
            // the switch below then handles this class's codes. Each case reads grantResults[0],
            // which throws on the empty array of a cancelled request, and the try blocks catch
            // that.
            LCPermissionUtils.onRequestPermissionsResult(NewCommonActivity.this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (requestCode) {
            case PERMISSION_REQUEST_PHONE_STATE:
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // A refused phone-state permission shows a dialog. Its button reports the
                        // payment as cancelled, status 1 with an empty message.
                        new AlertDialog.Builder(NewCommonActivity.this).setCancelable(false).setTitle("权限获取失败").setMessage("获取电话状态权限失败").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消
                                dialog.dismiss();
                                // 支付取消
                                NewCommonActivity.this.showPayResult(1, "");
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_REQUEST_CAMERA:
                try {
                    // A refused camera permission ends the flow with a dialog whose button sends
                    // an empty receiveImages and a photograph cancel, so both the album and the
                    // camera page calls get an answer. A grant resumes at goToCarema.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(NewCommonActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.album_dialog_permission_failed)
                                .setMessage(R.string.album_permission_camera_failed_hint)
                                .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 取消
                                        dialog.dismiss();
                                        choicePicCancel();
                                        takePicCancel();
                                    }
                                })
                                .show();
                    } else {
                        goToCarema();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_REQUEST_STORAGE:
                try {
                    // A refusal is handled as in the camera case. A grant re-enters goToCarema,
                    // which checks the camera permission again and then goes through goTakePic to
                    // takePic.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(NewCommonActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.album_dialog_permission_failed)
                                .setMessage(R.string.album_permission_storage_failed_hint)
                                .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 取消
                                        dialog.dismiss();
                                        choicePicCancel();
                                        takePicCancel();
                                    }
                                })
                                .show();
                    } else {
                        goToCarema();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_REQUEST_PAY:
                try {
                    // A grant starts pay() directly; a refusal only shows the dialog and sends
                    // nothing to the page.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(NewCommonActivity.this).setCancelable(false).setTitle("权限获取失败").setMessage("获取电话状态权限失败").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        pay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void choicePicCancel() {
        // Empty receiveImages reply; its key follows the current value of isNeedBase64Camera.
        JSONObject jsonObject = organizePicBase64Data(null);
        webViewClient.callHandler("receiveImages", jsonObject, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
    }

    private void goToGetPhoneState() {
        // Requests READ_PHONE_STATE on API 23 and above only when it is denied, and the answer
        // arrives under code 11. When the permission is already granted, or below API 23, nothing
        // more happens.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(NewCommonActivity.this,
                    android.Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

            } else if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(NewCommonActivity.this,
                        new String[]{android.Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_PHONE_STATE);
            }
        }
    }

    private void goToCarema() {
        try {
            // First gate of the camera flow. On API 23 and above it requests CAMERA with code 30
            // when the permission is missing, and once it is granted it moves on to goTakePic for
            // the storage check. Below API 23 both gates pass straight through.
            if (Build.VERSION.SDK_INT >= 23) {
                int permissionCheck = ContextCompat.checkSelfPermission(NewCommonActivity.this,
                        Manifest.permission.CAMERA);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    goTakePic();
                } else if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(NewCommonActivity.this,
                            new String[] { Manifest.permission.CAMERA },
                            PERMISSION_REQUEST_CAMERA);
                }
            } else {
                goTakePic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     */
    private void handlePay() {
        try {
            // Runs on the UI thread, because it is reached only through the GO_PAY message.
            pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pay() {
        try {
            // Either selector can choose the request: wx or 1 fetches the WX pay info, and ap or 2
            // fetches the Ali pay info. Each entry point clears the other selector, so a bridge
            // call with payType 2 asks only for the Ali info. The answers arrive in onSuccess.
            if ("wx".equals(mPayType) || payOrderType == 1) {
                DataInterface.getWXPayInfo(NewCommonActivity.this, mOrderId);
            }
            if ("ap".equals(mPayType) || payOrderType == 2) {
                DataInterface.getAliPayInfo(NewCommonActivity.this, mOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Object exposed to page scripts as myObj. WebView calls its annotated methods on its own
     * JavaScript thread, not the UI thread, so the method only records the order and posts GO_PAY.
     */
    class scriptInterface {
        private Context context;

        public scriptInterface(Context mContext) {
            context = mContext;
        }

        @JavascriptInterface
        public void payOrderWithOrderId(String orderId, String appid, String isOpen, String payType) {
            try {
                Message msg = new Message();
                mOrderId = orderId;
                mPayType = payType;
                // Zeroing payOrderType leaves the payType string to decide alone in pay(); for
                // example, ap requests only the Ali info.
                payOrderType = 0;
                postMainThread(msg, GO_PAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * WebView client that also carries the JavaScript bridge. Its constructor registers each named
     * handler the page can call, and its overrides route payment URLs, SSL errors and load errors.
     */
    class IWebViewClient extends WVJBWebViewClient {

        /**
         * Notify the host application that a page has started loading. This method
         * is called once for each main frame load so a page with iframes or
         * framesets will call onPageStarted one time for the main frame. This also
         * means that onPageStarted will not be called when the contents of an
         * embedded frame changes, i.e. clicking a link whose target is an iframe.
         * <p/>
         * <p>
         * To get notifications about calls to {@link View#onDraw(Canvas)} so that
         * the content is ready to be drawn, call from onPageStarted.
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     The url to be loaded.
         * @param favicon The favicon for this page if it already exists in the
         *                database.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                // The call is forwarded to WVJBWebViewClient, and any exception it throws is
                // printed so that page loading continues.
                super.onPageStarted(view, url, favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView. If WebViewClient is not
         * provided, by default WebView will ask Activity Manager to choose the
         * proper handler for the url. If WebViewClient is provided, return true
         * means the host application handles the url, while return false means the
         * current WebView handles the url.
         * <p>
         * This method is not called for requests using the POST "method".
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url to be loaded.
         * @return True if the host application wants to leave the current WebView
         * and handle the url itself, otherwise return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // URLs starting with http or weixin are handled here (the https check is already
            // covered by http); everything else goes to the superclass.
            if (!TextUtils.isEmpty(url)
                    && (url.startsWith("http") || url.startsWith("weixin")
                    || url.startsWith("https"))) {
                // PayTask gets the first look. When it takes over a payment page, it later reports
                // a return URL, which is loaded through runOnUiThread because WebView calls have
                // to run on the UI thread.
                PayTask task = new PayTask(NewCommonActivity.this);
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        NewCommonActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                });
                // 未被支付宝拦截时自行处理
                if (!isIntercepted) {
                    // URLs ending in apk go to an external app via ACTION_VIEW.
                    if (url.endsWith("apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("https://wx.tenpay.com")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        view.loadUrl(url, extraHeaders);
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showWarning(NewCommonActivity.this, "您尚未安装微信，请安装后使用");
                        }
                        return true;
                    } else {
                        // Any other web URL is loaded in this WebView with a fixed Referer header.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "http://wxpay.wxutil.com");
                        view.loadUrl(url, extraHeaders);
                    }
                }
                // Each branch inside this block, including a URL taken over by PayTask, returns
                // true, so the WebView never loads these URLs by itself.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * Notify the host application that an SSL error occurred while loading a
         * resource. The host application must call either handler.cancel() or
         * handler.proceed(). Note that the decision may be retained for use in
         * response to future SSL errors. The default behavior is to cancel the
         * load.
         *
         * @param view    The WebView that is initiating the callback.
         * @param handler An SslErrorHandler object that will handle the user's
         *                response.
         * @param error   The SSL error object.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancels on every SSL error, so a page with certificate problems does not load, and
            // WebView may reuse this decision for later errors.
            handler.cancel();
        }

        /**
         * Notify the host application that a page has finished loading. This method
         * is called only for main frame. When onPageFinished() is called, the
         * rendering picture may not be updated yet. To get the notification for the
         * new Picture, use {@link WebView.PictureListener}.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Exceptions from the superclass are printed so that the load callback does not
                // crash the activity.
                super.onPageFinished(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Swaps in the bundled error page. The back icon and the back key close the screen
            // instead of going back from this page.
            view.loadUrl("file:///android_asset/error.html");
        }

        public IWebViewClient(WebView webView) {
            // The handler passed to the super constructor answers a bridge message with a long
            // toast and a fixed text reply.
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    Toast.makeText(NewCommonActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
            enableLogging();
            //   api 接口
            registerHandler("selectImages", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // maxCount sets the album picker's limit. A missing or non-numeric value makes
                    // getInt throw, and the request is dropped with no reply.
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        int maxCount = jsonObject.getInt("maxCount");
                        Album.startAlbum(NewCommonActivity.this, ACTIVITY_REQUEST_SELECT_PHOTO, maxCount, ContextCompat.getColor(NewCommonActivity.this, R.color.colorAccent), ContextCompat.getColor(NewCommonActivity.this, R.color.colorAccent));
                    } catch (Exception e) {

                    }
                }
            });
            registerHandler("getApkVersion", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // Answers by calling the page's getApkVersion handler rather than jsCallback.
                    // version is a fixed string, while versionCode is read from PackageManager.
                    JSONObject object = new JSONObject();
                    try {
                        PackageInfo packageInfo = getPackageManager()
                                .getPackageInfo(getPackageName(), 0);
                        object.put("version", "1.4.1");
                        object.put("versionCode", packageInfo.versionCode);
                        callHandler("getApkVersion", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });
            registerHandler("resetPayPassword", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 跳转重置支付密码
                    try {
                        // Opens the reset screen with the stored user code, account id and mobile;
                        // nothing happens when no login info is stored.
                        LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(NewCommonActivity.this);
                        if (loginEntity != null) {
                            Intent intent = new Intent(NewCommonActivity.this, ResetPayPasswordActivity.class);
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
            registerHandler("payOrderFromOrderList", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // Opens a new instance of this activity on payUrl. A missing key throws here
                    // and is printed.
                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            String url = jsonObject.getString("payUrl");
                            Intent intent = new Intent(NewCommonActivity.this, NewCommonActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("rechargeRSCoin", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 跳转货币充值界面
                    try {
                        // Opens the coin purchase screen only when login info is stored, passing
                        // the user code along.
                        LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(NewCommonActivity.this);
                        if (loginEntity != null) {
                            Intent intent = new Intent(NewCommonActivity.this, BuyRSCoinActivity.class);
                            intent.putExtra("userCode", loginEntity.getData().getUserCode());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            registerHandler("getLocation", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    try {
                        // The answer reaches the page later, through getLocation calls on its
                        // handler.
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            registerHandler("payOrderWithOrderId", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    try {
                        // The numeric payType chooses the channel and mPayType is cleared; for
                        // example, orderId plus payType 1 requests only the WX info. A missing key
                        // throws before GO_PAY is posted, so no payment starts.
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

            registerHandler("photograph", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    try {
                        // Enters the camera flow, whose result reaches the page through its
                        // photograph handler.
                        goToCarema();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            registerHandler("copyToClipboard", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 拷贝到剪贴板
                    try {
                        // The string form of the bridge data, whatever its type, becomes the
                        // clipboard text.
                        copyContentToClipboard(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            registerHandler("share", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 分享
                    try {
                        // Proceeds only when isFastDoubleClick returns true. All five fields are
                        // required, and platformNum chooses the target in share.
                        if (isFastDoubleClick()) {
                            JSONObject jsonObject = new JSONObject(String.valueOf(data));
                            String titleString = jsonObject.getString("titleString");
                            String text = jsonObject.getString("text");
                            String imageUrl = jsonObject.getString("imageUrl");
                            String url = jsonObject.getString("url");
                            int platformNum = jsonObject.getInt("platformNum");
                            share(platformNum, url, titleString, imageUrl, text);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            registerHandler("customService", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 优得客户服务
                    try {
                        // Same path as customServiceWithCommodity, so this payload also has to
                        // carry the commodity fields.
                        goToUdeskWithCommodity(data);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            registerHandler("customServiceWithCommodity", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 优得客户服务
                    try {
                        goToUdeskWithCommodity(data);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            registerHandler("helpCenter", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 优得客服中心
                    try {
                        helpCenter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Starts another installed app by package name, or its download page; see openWalk.
            registerHandler("openSxtx", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 打开塑行天下app
                    openWalk();

                }
            });

            registerHandler("storage", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 本地持久化
                    try {
                        // Stores the data field as a string under the name field through
                        // SharedPerferenceUtils. The get and clear handlers read and remove by
                        // that same name.
                        JSONObject obj = new JSONObject(data.toString());
                        String name = obj.getString("name");
                        String map = obj.getString("data");
                        SharedPerferenceUtils.setSharedParams(NewCommonActivity.this, name, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            registerHandler("getUserInfo", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // Replies with the H5 user string stored locally, through the page's
                    // getUserInfo handler.
                    String user = SharedPerferenceUtils.getH5UserInfo(NewCommonActivity.this);
                    LogUtil.e("user :" + user);
                    callHandler("getUserInfo", user);
                }
            });
            registerHandler("userLogin", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 跳转三方登录界面
                    if (isFastDoubleClick()) {
                        // Opens the login entry, wipes the stored login info and posts
                        // MessageNotice(7). This activity's own subscriber does not act on type 7.
                        try {
                            ActivityStartUtils.threeLoginEnter(NewCommonActivity.this);
                            // 清空本地存储用户信息
                            SharedPerferenceUtils.clearLoginInfo(NewCommonActivity.this);
                            EventBus.getDefault().post(new MessageNotice(7));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("clear", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // The bridge data, as a string, is the name of the stored entry to remove.
                    SharedPerferenceUtils.clearSharedParamsByName(NewCommonActivity.this, data.toString());
                }
            });
            registerHandler("get", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    try {
                        // Replies through the page's get handler with whatever is stored under the
                        // given name.
                        String map = SharedPerferenceUtils.getSharedParams(NewCommonActivity.this, data.toString());
                        callHandler("get", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            registerHandler("dialPhoneNumber", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 拨打电话
                    if (isFastDoubleClick() && data != null) {
                        dialPhoneNumber(String.valueOf(data));
                    }
                }
            });

            registerHandler("optionView", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 跳转h5界面，只打开本页面所在主机的页面
                    String host = Uri.parse(mUrl).getHost();
                    if (data != null && host != null && host.equals(Uri.parse(String.valueOf(data)).getHost())) {
                        try {
                            Intent intent = new Intent(NewCommonActivity.this, NewCommonActivity.class);
                            intent.putExtra("url", (String) data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("toPayOrder", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 支付 type:rspayCallback
                    LogUtil.e(data.toString());
                    // Checks that the payload parses as JSON, then passes it whole to
                    // PayTypeListActivity as payData. The outcome returns under
                    // ACTIVITY_REQUEST_PAY.
                    if (isInterfaceDoubleClick()) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                LogUtil.e(jsonObject + "");
                                LogUtil.e(jsonObject.toString());
                                Intent intent = new Intent(NewCommonActivity.this, PayTypeListActivity.class);
                                intent.putExtra("payData", data.toString());
                                startActivityForResult(intent, ACTIVITY_REQUEST_PAY);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showError(NewCommonActivity.this, "支付参数错误");
                            }
                        } else {
                            ToastUtil.showError(NewCommonActivity.this, "支付参数错误");
                        }
                    }
                }
            });
            registerHandler("payMoney", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // 支付 type:payMoney
                    LogUtil.e(data.toString());
                    if (isInterfaceDoubleClick()) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                LogUtil.e(jsonObject + "");
                                // PayUtils receives the payType and the whole JSON. Its success,
                                // cancel and failure callbacks become status 0, 1 and -1, and the
                                // failure result is cast to String as the message.
                                PayUtils.getInstance(NewCommonActivity.this).pay(jsonObject.getString("payType"), jsonObject.toString(), new PayResultCallBack() {
                                    @Override
                                    public void paySuccess(Object result) {
                                        showPayResult(0, "支付成功");
                                    }

                                    @Override
                                    public void payCancel() {
                                        showPayResult(1, "支付取消");
                                    }

                                    @Override
                                    public void payFail(Object result) {
                                        showPayResult(-1, (String) result);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showError(NewCommonActivity.this, "支付参数错误");
                                Toast.makeText(NewCommonActivity.this, "支付参数错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            registerHandler("closeActivity", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // Closes this screen at the page's request, whatever the data.
                    finish();
                }
            });
            registerHandler("openPhoneBook", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // Starts the contact pick; the chosen number returns through the page's
                    // openPhoneBook handler.
                    selectContactPerson();
                }
            });
            // 交易创建后支付
            registerHandler("toPayOrder", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    // This variant expects from and payVO, and getString throws if either is
                    // absent; only payVO is passed on as payData.
                    if (isFastDoubleClick()) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            LogUtil.e(jsonObject.toString());
                            String from = jsonObject.getString("from");
                            String payVO = jsonObject.getString("payVO");
                            Intent intent = new Intent(NewCommonActivity.this, PayTypeListActivity.class);
                            intent.putExtra("payData", payVO);
                            startActivityForResult(intent, ACTIVITY_REQUEST_PAY);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showError(NewCommonActivity.this, "缺少支付参数");
                        }
                    }
                }
            });
            // 获取用户的信息
            registerHandler("getUserInfo", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    try {
                        // Sends the fixed object built by getUserInfo to the page's getUserInfo
                        // handler.
                        webViewClient.callHandler("getUserInfo", getUserInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies the page title into the header and drives the progress bar. JavaScript dialogs keep
     * WebView's default behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mWebTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar hides, and the next load below 100 shows it again before updating the
            // value.
            if (newProgress == 100) {
                //加载完毕进度条消失
                mPBLoadingProgress.setVisibility(View.INVISIBLE);
            } else {
                //更新进度
                if (View.INVISIBLE == mPBLoadingProgress.getVisibility()) {
                    mPBLoadingProgress.setVisibility(View.VISIBLE);
                }
                mPBLoadingProgress.setProgress(newProgress);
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
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only to an origin whose host matches the host of mUrl. retain is
            // false, so the choice is not remembered and later requests ask again.
            String host = Uri.parse(mUrl).getHost();
            callback.invoke(origin, host != null && origin != null && host.equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    private void getLocation() {
        // Requests coarse location through LCPermissionUtils with code 4; a grant starts a
        // one-shot location request and a refusal shows the settings prompt.
        LCPermissionUtils.requestPermissions(NewCommonActivity.this, 4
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
        // Runs right after the request without waiting for the grant. The page first gets the last
        // saved city, then, once a location arrives, a second getLocation call with the new city.
        String currentCity = SharedPerferenceUtils.getCurrentCity(NewCommonActivity.this);
        webViewClient.callHandler("getLocation", currentCity);
    }
    private void location() {
        try {
            // Creates a new client on each call and asks for one location. On error code 0 the
            // city is saved and sent to the page; on any other code the error is only logged, and
            // the page keeps the saved city it already received.
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null != aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {

                            String city = aMapLocation.getCity();
                            SharedPerferenceUtils.saveCurrentCity(NewCommonActivity.this, city);
                            SharedPerferenceUtils.getCurrentCity(NewCommonActivity.this);
                            webViewClient.callHandler("getLocation", city);
                            LogUtil.e("city: " + city);
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            };
            //声明AMapLocationClient类对象
            AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //声明AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //获取一次定位结果
            mLocationOption.setOnceLocation(true);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(false);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            mLocationOption.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWalk() {
        try {
            PackageManager packageManager = this.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed, which
            // makes startActivity fail into the catch. The catch opens a download page in an
            // external app instead.
            String packageName = "com.obrevo.walk";
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example/app/"));
            startActivity(intent);
        }
    }

    private void selectContactPerson() {
        // 打开系统通讯录
        try {
            //权限检查
            LCPermissionUtils.requestPermissions(NewCommonActivity.this, 5
                    , new String[]{Manifest.permission.READ_CONTACTS}
                    , new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, ACTION_SELECT_CONTACT_PERSON);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            showDenyPermission("读取联系人");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getPhone(Intent data) {
        String phoneNum = null;
        // For each row of the picked URI, it queries all phone numbers by contact ID and keeps the
        // last one with its spaces removed. Only an 11-character result is sent to openPhoneBook:
        // a number written in 3-4-4 groups with spaces shrinks to 11 digits and passes, while one
        // with a country prefix is longer and gets an error toast.
        if (data != null) {
            try {
                Uri uri = data.getData();
                String contactName = null;
                String ID = "";
                String msg = "";
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));//获取联系人姓名
                    ID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));//获取联系人的ID
                    //根据联系人的ID获取此人的电话号码
                    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ID, null, null);
                    while (phone.moveToNext()) {
                        phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));//获取电话号码
                        phoneNum = phoneNum.replace(" ", "");
                        msg += (contactName + ":" + phoneNum + " ");
                    }
                    if (phoneNum != null && phoneNum.length() == 11) {
                        webViewClient.callHandler("openPhoneBook", "" + phoneNum);
                    } else {
                        ToastUtil.showError(NewCommonActivity.this, "手机号不正确");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void share(int platformNum, String shareUrl, String shareTitle, String shareImage, String shareDescription) {
        try {
            // Builds a web card from the URL, title, thumbnail image and description. platformNum
            // 0 targets WEIXIN and 1 targets WEIXIN_CIRCLE; any other number sets no platform
            // before share() is called. A toast is shown only on error.
            UMWeb web = new UMWeb(shareUrl);
            UMImage image = new UMImage(this, shareImage);
            web.setTitle(shareTitle);
            web.setThumb(image);
            web.setDescription(shareDescription);
            ShareAction shareAction = new ShareAction(this);
            switch (platformNum) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
            }
            shareAction.withMedia(web).setCallback(new UMShareListener() {
                //分享开始的回调
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtil.showSuccess(NewCommonActivity.this, "分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                }
            }).share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onSuccess(String result, int requestFlag) {
        // requestFlag 3 is parsed as AlipayResultEntity and 2 as WXPayResultEntity. errcode 10000
        // starts the SDK payment with the returned data; any other code sends status 1 and shows
        // the server message in a toast, or a generic one when there is none. In the SDK
        // callbacks, success sends status 0, while cancel and failure both send status 1.
        switch (requestFlag) {
            case 3:
                try {
                    AlipayResultEntity alipayResultEntity = JsonParserUtil.getSingleBean(result, AlipayResultEntity.class);
                    if (alipayResultEntity.getErrcode() == 10000) {
                        String payInfo = alipayResultEntity.getData().getAlipayData();
                        Alipay.init(NewCommonActivity.this).pay(payInfo, new AlipayResultCallBack() {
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
                        if (alipayResultEntity.getMessage() != null) {
                            ToastUtil.showError(NewCommonActivity.this, alipayResultEntity.getMessage());
                        } else {
                            ToastUtil.showError(NewCommonActivity.this, "支付异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    WXPayResultEntity wxPayResultEntity = JsonParserUtil.getSingleBean(result, WXPayResultEntity.class);
                    if (wxPayResultEntity.getErrcode() == 10000) {
                        WxPay.init(NewCommonActivity.this, wxPayResultEntity.getData().getAppid()).pay(wxPayResultEntity.getData(), new WxPayResultCallBack() {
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
                        if (wxPayResultEntity.getMessage() != null) {
                            ToastUtil.showError(NewCommonActivity.this, wxPayResultEntity.getMessage());
                        } else {
                            ToastUtil.showError(NewCommonActivity.this, "支付异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Request errors and cancellations are ignored here, so a failed pay-info request sends
     * nothing to the page.
     */
    @Override
    public void onError(Throwable ex, int requestFlag) {

    }

    @Override
    public void onCancelled(int requestFlag) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //获取焦点时调用
        super.onWindowFocusChanged(hasFocus);
        // Setup waits for the first focus and is guarded by mHadFocus, so later focus changes,
        // such as dialogs or returning from another screen, do not reload the page. initIntent
        // runs before initWebView so that mUrl is set, and the handler is created after the page
        // starts loading.
        if (mHadFocus) {
            return;
        } else {
            mHadFocus = true;
        }
        // 首次获取焦点时初始化页面
        initIntent();
        initWebView();
        initListener();
        initHandler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Runs on the main thread, as set by the Subscribe mode. Types 4, 5 and 6 push refreshed
        // user info through needUpdate; 17 calls rechargeRSCoinSuccess with no data; other types
        // are ignored.
        switch (messageNotice.getType()) {
            case 4:
            case 5:
            case 6:
                needUpdate();
                break;
            case 17:
                webViewClient.callHandler("rechargeRSCoinSuccess");
                break;
        }

    }

    private void needUpdate() {
        // Sends the stored H5 user string, the same value the first getUserInfo handler returns,
        // to the page's needUpdate handler.
        String user = SharedPerferenceUtils.getH5UserInfo(NewCommonActivity.this);
        LogUtil.e("user :" + user);
        webViewClient.callHandler("needUpdate", user);
    }
}
