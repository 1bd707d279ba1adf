/*
 * Hosts the app's main screen: a bottom navigation bar switching five tab fragments, plus the
 * first-run welcome and privacy dialog or, on later runs, a splash advertisement, each path ending
 * in a version check. doInit wires everything in a fixed order, fires several DataInterface
 * requests with this activity as callback, and onSuccess routes each reply by integer request code
 * to a parse method that updates fields, shared preferences or static MyApplication values.
 * Cross-screen events arrive through EventBus in receiveMessageNotice and can switch tabs,
 * re-initialise SDKs or show a coupon dialog. Push URLs from the launching intent, deep links with
 * the "app" scheme and scan results returned under request code 1019 are each turned into
 * navigation to a web page or another activity. Tab state lives in position, which showFragment
 * updates and which is saved and restored with the instance state.
 */
package com.obrevo.rice.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.UdeskSDKManager;

import com.valravel.updatelibrary.VersionUpdate;
import com.valravel.updatelibrary.entity.ResultEntity;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MingYuanReportTokenEntity;
import com.obrevo.rice.entity.ODYStoreIdEntity;
import com.obrevo.rice.entity.PrivacyEntity;
import com.obrevo.rice.entity.StartfImageEntity;
import com.obrevo.rice.entity.UdeskParameterEntity;
import com.obrevo.rice.entity.UnReadMessageEntity;
import com.obrevo.rice.fragment.LegalRightFragment;
import com.obrevo.rice.fragment.ManageHouseFragment;
import com.obrevo.rice.fragment.NewMainCopyFragment2;
import com.obrevo.rice.fragment.NewMyFragment;
import com.obrevo.rice.fragment.NewMyLifeFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragmentH5;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.AndroidBug5497Workaround;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.CouponDialog;
import com.obrevo.rice.util.HousekeeperEvaluationDialog;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.PrivacyClauseDialog;
import com.obrevo.rice.util.SatisfiedInvestigationDialog;
import com.obrevo.rice.util.ScreenUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ThirdSDKInit;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.Utils;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.SplashView;
import com.obrevo.rice.webview.CommonActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    /**
     * TAB1 is the only one of these values that hideFragment compares against; any other tab value
     * makes it hide the home, life and my fragments.
     */
    public static final int TAB0 = 0;
    public static final int TAB1 = 1;
    private static final int TAB2 = 2;

    /**
     * Message "what" posted by the first-run Timer to mHandler to remove the welcome image and
     * open the privacy dialog.
     */
    private static final int HIDE_WELCOME = 0;
    /**
     * Compared with the resultCode in onActivityResult; when it matches, a URL saved in mPushUrl
     * before login is opened after login.
     */
    public static final int ACTION_LOGIN_SUCCESS = 1005;
    /**
     * Tab indices accepted by showFragment and switchTab; any other value falls through to the
     * home tab in both.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public static final int FRAGMENT_FOUR = 3;
    public static final int FRAGMENT_FIVE = 4;
    private boolean mHadFocus; //对main界面，重写onwindow的一些焦点方法时用到
    /**
     * Assigned in initFragment, so showFragment can only run after that step of doInit.
     */
    public FragmentManager fragmentManager;
    // 按两次返回键退出
    private long mFirstTime = 0;
    private boolean mIsFiristIn;//第一次启动app
    // 临时存储fragment，防止重复创建
    private NewMainCopyFragment2 mMainFragment;
    private NewMyLifeFragment mLifeFragment;
    private NewMyFragment mMyFragment;
    /**
     * Read once from preferences in initLoadLogic; it decides between the welcome/privacy path and
     * the splash path and is checked again by setContactPerson.
     */
    private boolean isFirstRun;
    /**
     * Each tab fragment is created lazily on first display and kept, so later switches hide and
     * show the same instance instead of recreating it.
     */
    private ShoppingMallFragmentH5 mShoppingMallFragment;
    private LegalRightFragment mLegalRightFragment;
    private ManageHouseFragment mManageHouseFragment;
    private int mCurrentTab = 0;//初始tab展示
    private int mLastTab = 0;
    /**
     * Index last passed to showFragment, including out-of-range values; receiveMessageNotice
     * compares it to skip redundant switches, and it is saved in the instance state under
     * "position".
     */
    private int position;

    @ViewInject(R.id.act_main_bottom_navigation_ll_my)
    private LinearLayout mLLTabMy;
    @ViewInject(R.id.act_main_bottom_navigation_ll_home)
    private LinearLayout mLLTabHome;
    @ViewInject(R.id.act_main_bottom_navigation_ll_mall)
    private LinearLayout mLLMall;
    @ViewInject(R.id.act_main_bottom_navigation_ll_manage_house)
    private LinearLayout mLlManageHouse;
    @ViewInject(R.id.act_main_bottom_navigation_ll_legal_right)
    private LinearLayout mLlLegalRight;

    @ViewInject(R.id.act_main_bottom_navigation_iv_mall)
    private ImageView mIVMall;
    @ViewInject(R.id.act_main_bottom_navigation_iv_home)
    private ImageView mIVHome;
    @ViewInject(R.id.act_main_bottom_navigation_iv_my)
    private ImageView mIVMy;
    @ViewInject(R.id.act_main_bottom_navigation_iv_manage_house)
    private ImageView mIvManageHouse;
    @ViewInject(R.id.act_main_bottom_navigation_iv_legal_right)
    private ImageView mIvLegalRight;

    @ViewInject(R.id.act_main_bottom_navigation_tv_mall)
    private TextView mTVMall;
    @ViewInject(R.id.act_main_bottom_navigation_tv_home)
    private TextView mTVHome;
    @ViewInject(R.id.act_main_bottom_navigation_tv_my)
    private TextView mTVMy;
    @ViewInject(R.id.act_main_bottom_navigation_tv_manage_house)
    private TextView mTvManageHouse;
    @ViewInject(R.id.act_main_bottom_navigation_tv_legal_right)
    private TextView mTvLegalRight;
    @ViewInject(R.id.act_main_iv_tips)
    private ImageView mIVTips;

    //欢迎界面
    @ViewInject(R.id.act_main_rl_indicator_fragment)
    private RelativeLayout mLLIndicatorFragment;
    @ViewInject(R.id.act_main_ll_welcome)
    private ImageView mLLWelcome;

    /**
     * Created in initHandler on the thread running doInit, so messages sent to it from the Timer
     * thread are handled on that thread.
     */
    private Handler mHandler;

    /**
     * Push target URL from the "url" intent extra; it is kept after initParams so onActivityResult
     * can open it once login succeeds.
     */
    private String mPushUrl;
    /**
     * Created on the first back-press confirmation and reused for every later one.
     */
    private AlertView alertView;
    /**
     * Value of the unread-message reply's fixed-notice field; "1" triggers the fading tip banner.
     */
    private String fixedNotice;
    @ViewInject(R.id.ll_main_tips)
    private LinearLayout mLlTips;
    /**
     * Incremented each time the tip banner fades out.
     */
    private int time = 1;
    private PrivacyClauseDialog privacyClauseDialog;
    private UnReadMessageEntity unReadMessageEntity;
    /**
     * Hide-head flag copied from the splash image reply; it is stored here but only written in the
     * shown code.
     */
    private int isHideHead;
    private StartfImageEntity singleBean;
    private SatisfiedInvestigationDialog satisfiedInvestigationDialog;
    private AlertView userPrivacyAlertView;
    /**
     * Set to true once the version reply reports a new version or the update prompt is cancelled;
     * public so other classes can read it.
     */
    public boolean updateOrNot = false;

    /**
     * Order matters: initHandler must run before initLoadLogic because the first-run Timer posts
     * to mHandler, initLoadLogic must set isFirstRun before setContactPerson reads it, and
     * initFragment must create mMainFragment before the version reply can call into it.
     */
    @Override
    protected void doInit() {
        ScreenUtils.init(this);
        initStatusbar();
        initHandler();
        initLoadLogic();
        EventBus.getDefault().register(this);
        changeWindowBackground();
        initFragment();
        initParams(getIntent());
        initUdeskParameter();
        jumpWebView();
        setContactPerson();
        getAppStoreId();
        getShopMallLink();
    }

    /**
     * Asks DataInterface for the privacy version; the PrivacyEntity handled under request code 219
     * in onSuccess carries the mall topic URL that parsePrivacy saves.
     */
    private void getShopMallLink() {
        DataInterface.getPrivacyVersion(this);
    }

    /**
     * The store id reply comes back under request code 204 and is stored by paraseGetStoreId.
     */
    private void getAppStoreId() {
        DataInterface.getOdyStoreId(this);
    }

    /**
     * On a first run this is skipped here and the same call is made later from
     * receiveMessageNotice type 1, after the guide ends.
     */
    private void setContactPerson() {
        if (!isFirstRun) {
            selectContactPerson(Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Only logged-in users request the customer-service parameters; the reply is handled under
     * request code 75 by getUdeskParameter.
     */
    private void initUdeskParameter() {
        if (SharedPerferenceUtils.isLogin(this)) {
            DataInterface.getUdeskParameter(this);
        }
    }

    /**
     * Home is the tab displayed when the activity starts.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        showFragment(FRAGMENT_ONE);
    }

    //获取广告数据
    private void initAdvertisement() {
        // Screen width is reduced to one of two buckets before the splash image request: 1440 px
        // or 1080 px become 1080, anything narrower, such as 900 px, becomes 720.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        width = width >= 1080 ? 1080 : 720;
        //获取启动页广告
        DataInterface.querySartImage(this, width >= 1080 ? 1080 : 720);
        //显示启动页
        initShowSplashView();
    }

    private void initShowSplashView() {
        //显示启动页广告，默认显示本地图片，并监听点击与消失事件
        SplashView.showSplashView(this, 5, R.mipmap.ic_window_background, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                if (actionUrl != null && !actionUrl.equals("")) {
                    // Links containing this marker only show a "service upgrading" toast through
                    // start(); every other non-empty link opens in a web view with flag 1, and an
                    // empty or null link is just logged.
                    if (actionUrl.contains("RongShengMap")) {
                        start();
                    } else {
                        WebUtil.jumpWebviewUrl(MainActivity.this, actionUrl, 1);
                    }
                } else {
                    Log.e("TAG", "actionUrl==" + actionUrl);
                }
            }

            @Override
            public void onSplashViewDismiss(boolean initiative) {
                Log.e("TAG", "initiativeDismisss---" + initiative);
                clearFullFlag();
                DataInterface.checkVersion(MainActivity.this);
                // The flag is static, so once set it stays true for the rest of the process, even
                // for a new MainActivity instance.
                homeAdvertisementCancel = true;
            }
        });

    }

    private void tipNowTime() {
        if ("1".equals(fixedNotice)) {
            if (time >= 4) {
                mLlTips.setVisibility(View.GONE);
            } else {
                mLlTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_main_bottom_navigation_ll_my: {
                showFragment(FRAGMENT_FOUR);
                break;
            }

            case R.id.act_main_bottom_navigation_ll_home: {
                showFragment(FRAGMENT_ONE);
                break;
            }
            case R.id.act_main_bottom_navigation_ll_manage_house: {
                // A logged-out user is sent to the login entry and the current tab stays
                // unchanged.
                if (SharedPerferenceUtils.isLogin(this)) {
                    showFragment(FRAGMENT_THREE);
                } else {
                    ActivityStartUtils.threeLoginEnter(this);
                }
                break;
            }
            case R.id.act_main_bottom_navigation_ll_mall: {
                showFragment(FRAGMENT_TWO);
                break;
            }

            case R.id.act_main_bottom_navigation_ll_legal_right: {
                showFragment(FRAGMENT_FIVE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles the version-check reply; a failure to parse or a null data object is caught and only
     * printed, so no update prompt appears.
     */
    private void parseVersionInfo(String result) {
        try {
            ResultEntity rEntity = JsonParserUtil.getSingleBean(result, ResultEntity.class);
            String downUrl = rEntity.getData().getDownloadUrl();
            // A null download URL means no update dialog is built and neither the evaluation nor
            // the questionnaire is triggered from here.
            if (downUrl != null) {
                VersionUpdate fragmentUpdate = new VersionUpdate(this);
                fragmentUpdate.update(rEntity);
                // When the reply marks the version as new, the home fragment's monthly evaluation
                // and questionnaire start immediately; otherwise they start only when the user
                // cancels the update prompt through the listener below.
                if (rEntity.getData().isIsNew()) {
                    updateOrNot = true;
                    mMainFragment.monthlyEvaluation();
                    mMainFragment.getQuestionnaire();
                }
                //设置取消事件监听
                fragmentUpdate.setItemOnClickInterface(new VersionUpdate.CancelOnClickInterface() {
                    @Override
                    public void onItemClick() {
                        updateOrNot = true;
                        mMainFragment.monthlyEvaluation();
                        mMainFragment.getQuestionnaire();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 26://版本更新
                parseVersionInfo(result);
                break;
            case 41://获取未读消息数
                parseUnReadMessageNum(result);
                break;
            case 57://获取激活启动页图片
                pictureViewInfo(result);
                break;
            case 113://明源单点登录
                parseGetSinglePointUrl(result);
                break;
            case 75://获取udesk客服系统参数
                getUdeskParameter(result);
                break;
            case 204://获取odyStoreId
                paraseGetStoreId(result);
                break;
            case 219:
                parsePrivacy(result);
                break;
            default:
                break;
        }
    }

    /**
     * Only the mall topic URL is taken from the privacy reply and saved to preferences; exceptions
     * from a missing data object are swallowed.
     */
    private void parsePrivacy(String result) {
        try {
            PrivacyEntity privacyEntity = JsonParserUtil.getSingleBean(result, PrivacyEntity.class);
            SharedPerferenceUtils.saveShopMallLink(this, privacyEntity.getData().getMallTopicUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The success code is compared as the string "0" here, unlike the integer comparisons in the
     * other parsers; the id is stored in the static MyApplication.storeId for the whole process.
     */
    private void paraseGetStoreId(String result) {
        try {
            ODYStoreIdEntity singleBean = JsonParserUtil.getSingleBean(result, ODYStoreIdEntity.class);
            if ("0".equals(singleBean.getCode())) {
                MyApplication.storeId = singleBean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code of 0 with non-null data opens the returned value directly as a web page with flag 0;
     * any other code shows the server message as a toast.
     */
    private void parseGetSinglePointUrl(String result) {
        try {
            MingYuanReportTokenEntity reportTokenEntity = JsonParserUtil.getSingleBean(result, MingYuanReportTokenEntity.class);
            if (reportTokenEntity.getCode() == 0) {
                String mingyuanReportToken = reportTokenEntity.getData();
                if (mingyuanReportToken != null) {
                    WebUtil.jumpWebviewUrl(this, mingyuanReportToken, 0);
                }
            } else {
                ToastUtil.showInfo(this, reportTokenEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success the customer-service SDK is initialised with the uuid, sign and time from the
     * reply, and the euid is saved to preferences.
     */
    private void getUdeskParameter(String result) {
        try {
            UdeskParameterEntity udeskParameterEntity = JsonParserUtil.getSingleBean(result, UdeskParameterEntity.class);
            if (udeskParameterEntity.getCode() == 0) {
                final UdeskParameterEntity.DataBean data = udeskParameterEntity.getData();
                // Called before the worker thread reads MyApplication.userCode, userName and
                // phone.
                SharedPerferenceUtils.getLoginInfo(this);
                // The SDK init runs on a new thread that gets its own Looper; Looper.loop blocks,
                // so this thread keeps running its message queue after the init calls return.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //sdk 初始化参数设置.
                        Looper.prepare();
                        UdeskSDKManager.getInstance().init(MainActivity.this, data.getUuid(), data.getSign(), data.getTime());
                        // A stored user name of the literal text "null" is left out, so the
                        // customer name becomes "-" followed by the phone number; otherwise it is
                        // name, "-", phone.
                        if ("null".equals(MyApplication.userName)) {
                            UdeskSDKManager.getInstance().setCustomerInfo(MyApplication.userCode, "-" + MyApplication.phone);
                        } else {
                            UdeskSDKManager.getInstance().setCustomerInfo(MyApplication.userCode, MyApplication.userName + "-" + MyApplication.phone);
                        }
                        Looper.loop();
                    }
                }).start();
                // Runs on the calling thread right after the worker is started, without waiting
                // for the SDK init to finish.
                SharedPerferenceUtils.saveUdeskEntity(this, data.getEuid());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 updates the fixed-notice tip, clears the launcher badge and caches the raw reply;
     * code 50001 is treated as an expired login.
     */
    private void parseUnReadMessageNum(String result) {
        try {
            unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (unReadMessageEntity.getCode() == 0) {
                fixedNotice = unReadMessageEntity.getFixedNotice();
                // The literal text "null" is skipped here; only the value "1" shows the tip
                // banner.
                if (!"null".equals(unReadMessageEntity.getFixedNotice())) {
                    if ("1".equals(fixedNotice)) {
                        mLlTipsShowAndHider();
                    }
                }

                try {
                    // The launcher badge is reset to zero whatever the unread count is; failures
                    // from the badge library are caught so the reply is still saved.
                    ShortcutBadger.applyCount(this, 0);// 数字为你的提醒数量
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPerferenceUtils.saveUnReadMessageCount(this, result);

            } else if (unReadMessageEntity.getCode() == 50001) {
                // Hands off to TokenUtil for the expired-login handling.
                TokenUtil.loginExpired(MainActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tip banner with a one-second fade-in, then a background thread waits 4 seconds and
     * signals a local Handler, which bumps time and fades the banner out over one second.
     */
    private void mLlTipsShowAndHider() {
        mLlTips.setVisibility(View.VISIBLE);
        startShowAnimation();
        // This Handler binds to the looper of the thread that calls this method, so the fade-out
        // animation runs on that thread rather than on the sleeping worker.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                time++;
                startRSCoinOverDateHiddenAnimation();
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(4000);
                    mHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void startShowAnimation() {
        // Only alpha is animated, so after the fade-out the banner is still VISIBLE but fully
        // transparent and keeps its layout space.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mLlTips, "alpha", 0.0f, 1f);
        rotation.setDuration(1000);
        rotation.start();
    }

    private void startRSCoinOverDateHiddenAnimation() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mLlTips, "alpha", 1f, 0f);
        rotation.setDuration(1000);
        rotation.start();
    }


    /**
     * Splash image reply: with code 0 and non-null data, the image URL and link are handed to
     * SplashView; a null link is converted to an empty string before the call.
     */
    private void pictureViewInfo(String result) {
        try {
            singleBean = JsonParserUtil.getSingleBean(result, StartfImageEntity.class);
            if (singleBean.getCode() == 0 && singleBean.getData() != null) {
                String imgUrl = singleBean.getData().getImgUrl();
                isHideHead = singleBean.getData().getIsHideHead();
                if (singleBean.getData().getLinkUrl() != null && !singleBean.getData().getLinkUrl().equals("")) {
                    SplashView.updateSplashData(this, imgUrl, singleBean.getData().getLinkUrl());
                } else {
                    SplashView.updateSplashData(this, imgUrl, "");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            case 57:
                clearFullFlag();
                break;
        }
    }

    /**
     * Processes HIDE_WELCOME only: the welcome image is hidden before the privacy dialog opens, so
     * the dialog never appears over it.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HIDE_WELCOME:
                        mLLWelcome.setVisibility(View.GONE);

                        showPrivacyClause();

                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Disagreeing or cancelling the dialog finishes the activity and kills the process; agreeing
     * initialises third-party SDKs through ThirdSDKInit.initializeData.
     */
    private void showPrivacyClause() {
        PrivacyClauseDialog.Builder builder = new PrivacyClauseDialog.Builder(this);
        builder.setDisagree(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // System.exit(0) ends the whole process, not just this screen.
                System.exit(0);
            }
        })
                .setAgree(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThirdSDKInit.initializeData();
                    }
                })
                .setUserProtocol(new View.OnClickListener() {//用户协议
                    @Override
                    public void onClick(View v) {
                        jumpAgreement();
                    }
                });
        final PrivacyClauseDialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing, but the cancel listener
        // below is attached in either case.
        if (!isFinishing()) {
            dialog.show();
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
                System.exit(0);
            }
        });
    }

    private void jumpAgreement() {
        DataInterface.requestPrivacy(this, "privacy");

    }

    /**
     * EventBus delivers these on the main thread, so the view and fragment changes below are
     * allowed; the subscriber is registered in doInit and unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        switch (notice.getType()) {
            // Type 1 ends the first-run guide: fullscreen is cleared, the guide container is
            // hidden and emptied, the version check is sent, and the first-run flag is persisted
            // as false so the next launch takes the splash path.
            case 1:
                clearFullFlag();
                mLLIndicatorFragment.setVisibility(View.GONE);
                mLLIndicatorFragment.removeAllViews();
                DataInterface.checkVersion(this);
                SharedPerferenceUtils.saveIsFirstRun(MainActivity.this, false);
                mIsFiristIn = true;
                selectContactPerson(Manifest.permission.READ_PHONE_STATE);
                break;
            // Types 4, 5 and 6 re-request the customer-service parameters (still only when logged
            // in) and re-initialise push.
            case 4:
            case 5:
            case 6:
                initUdeskParameter();
                ThirdSDKInit.initJPush();
                break;
            // Types 31, 42 and 43 switch to home, legal-right and manage-house, skipping the
            // switch when that tab is already the current position.
            case 31:
                if (position != FRAGMENT_ONE) {
                    showFragment(FRAGMENT_ONE);
                }
                break;
            // Type 32 carries a login reply as JSON; the coupon dialog opens only for a non-null,
            // non-empty coupon list, and parse errors are swallowed.
            case 32:
                try {
                    LoginEntity loginEntity = JsonParserUtil.getSingleBean(notice.getData(), LoginEntity.class);
                    List<LoginEntity.DataBean.CouponsBean> couponsBeenList = loginEntity.getData().getCoupons();
                    if (couponsBeenList != null && couponsBeenList.size() > 0) {
                        showCouponDialog(loginEntity.getData().getCoupons());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 42: {
                if (position != FRAGMENT_FIVE) {
                    showFragment(FRAGMENT_FIVE);
                }
                break;
            }
            case 43: {
                if (position != FRAGMENT_THREE) {
                    showFragment(FRAGMENT_THREE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dialog's "see now" button opens MyCouponActivity; the dialog itself is built and shown
     * right away.
     */
    private void showCouponDialog(List<LoginEntity.DataBean.CouponsBean> couponsBeenList) {
        CouponDialog.Builder builder = new CouponDialog.Builder(this);
        builder.setAdapterData(this, couponsBeenList)
                .setCouponAtOnceSeeOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, MyCouponActivity.class);
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JPushInterface.setBadgeNumber(this, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mHadFocus) {
            mHadFocus = true;
        }
    }

    /**
     * 加载逻辑初始化
     */
    private void initLoadLogic() {
        // On a first run the welcome image and guide container are shown and a Timer posts
        // HIDE_WELCOME after 1500 ms; otherwise the welcome bitmap is recycled and the splash
        // advert path starts.
        isFirstRun = SharedPerferenceUtils.getIsFirstRun(this);
        if (isFirstRun) {
            mLLWelcome.setVisibility(View.VISIBLE);
            mLLIndicatorFragment.setVisibility(View.VISIBLE);
            // The TimerTask runs on the Timer's own thread, so it only sends a message and leaves
            // the view changes to mHandler.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(HIDE_WELCOME);
                }
            }, 1500);
        } else {
            // On later runs the welcome image is never shown, so its bitmap is recycled here to
            // free memory; that ImageView can no longer draw it afterwards.
            recycleImageViewBitMap(mLLWelcome);
            initAdvertisement();
        }
        // Tab listeners are attached on both paths, after the first-run decision.
        mLLTabHome.setOnClickListener(this);
        mLLTabMy.setOnClickListener(this);
        mLLMall.setOnClickListener(this);
        mLlManageHouse.setOnClickListener(this);
        mLlLegalRight.setOnClickListener(this);

    }

    private void initPermission() {
        try {
            // Android 6.0 申请存储权限
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION};
                List<String> mPermissionList = new ArrayList<String>();
                for (int i = 0; i < 3; i++) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                String[] tempPermission = new String[mPermissionList.size()];
                if (!mPermissionList.isEmpty()) {// 未授予的权限为空，表示都授予了
                    ActivityCompat.requestPermissions(MainActivity.this, mPermissionList.toArray(tempPermission), 1253);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解决软键盘挡住输入框的问题
     */
    private void shelterInput() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                AndroidBug5497Workaround.assistActivity(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除由窗口绘制系统栏背景的标志
     */
    private void canModifyStatus() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }

    /**
     * Used when the splash or guide ends, or the splash request fails, to leave fullscreen mode.
     */
    private void clearFullFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * 截获按键动作
     *
     * @param keyCode 按键号
     * @param event   按键事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are counted by timestamp: a press more than 2000 ms after the last stored
        // one only records the time and is consumed; a press within 2000 ms opens the exit dialog.
        // Example: presses at 10000 ms and 11500 ms differ by 1500, so the second opens the
        // dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 选中向后键

            // 获得当前的时间的毫秒数
            long secondTime = System.currentTimeMillis();

            if (secondTime - mFirstTime > 2000) {
                mFirstTime = secondTime;
                return true;
            }
            showExitDialog();

        }

        // Other keys, and a back press that opened the dialog, are passed on to the superclass key
        // handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Position 0 in the item callback is taken as confirmation; the cancel button does nothing
     * beyond closing the dialog.
     */
    private void showExitDialog() {
        if (alertView == null) {
            alertView = new AlertView("提示", "真的要退出么？", "取消", new String[]{"确定"}, null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            // The 500 ms pause lets the dialog close before
                                            // System.exit(0) ends the process.
                                            sleep(500);
                                            System.exit(0);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();

                            }
                        }
                    }, true);
        }
        alertView.show();
    }

    public void initStatusbar() {
        BarUtils.initTranslucentForImageViewInFragment(this);
    }

    @Override
    protected void doBussiness() {

    }

    public int getIsDisplay() {
        return 3;
    }

    private void changeWindowBackground() {
        getWindow().setBackgroundDrawableResource(R.color.white);
    }


    /**
     * Reads the "url" extra; when logged in, second-hand detail links or links containing
     * "headIsHidden=1" open through WebUtil with flag 1, other http or https links open in
     * CommonActivity, and any other scheme is ignored. When logged out the login entry is opened
     * and the URL stays in mPushUrl for onActivityResult.
     */
    private void initParams(Intent intent) {
        try {
            mPushUrl = intent.getStringExtra("url");
            Log.e("TAG", "mpusheUrl-----" + mPushUrl);
            if (mPushUrl != null) {
                //先判断是否登陆
                if (SharedPerferenceUtils.isLogin(this)) {
                    //跳转到推送界面
                    if (mPushUrl.contains("secondHand/detail") || mPushUrl.contains("headIsHidden=1")) {
                        WebUtil.jumpWebviewUrl(this, mPushUrl, 1);
                    } else if (mPushUrl.startsWith("http://") || mPushUrl.startsWith("https://")) {
                        Intent intentWeb = new Intent(MainActivity.this, CommonActivity.class);
                        intentWeb.putExtra("url", mPushUrl);
                        startActivity(intentWeb);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent before it is parsed for a
        // push URL.
        setIntent(intent);
        initParams(intent);
    }

    /**
     * Hides only the home, life and my fragments that exist, and does nothing when tab equals
     * TAB1; the mall, legal-right and manage-house fragments are not touched.
     */
    public void hideFragment(FragmentTransaction trs, int tab) {
        if (tab != TAB1) {
            if (mMainFragment != null) {
                trs.hide(mMainFragment);
            }
            if (mLifeFragment != null) {
                trs.hide(mLifeFragment);
            }
            if (mMyFragment != null) {
                trs.hide(mMyFragment);
            }
        }
    }

    /**
     * Each branch records the index, then hides every other created tab fragment and adds or shows
     * the target in one transaction; an unknown index is stored in position as given but shows the
     * home tab, e.g. 7 leaves position 7 with home displayed.
     */
    public void showFragment(int index) {
        FragmentTransaction trs = fragmentManager.beginTransaction();
        switch (index) {
            case FRAGMENT_ONE:
                this.position = index;
                showFragmentHome(trs);
                break;
            case FRAGMENT_TWO:
                this.position = index;
                showFragmentShoppingMall(trs);
                break;
            case FRAGMENT_THREE:
                this.position = index;
                showFragmentManageHouse(trs);
                break;
            case FRAGMENT_FOUR:
                this.position = index;
                showFragmentMy(trs);
                break;
            case FRAGMENT_FIVE:
                this.position = index;
                showFragmentLegalRight(trs);
                break;
            default:
                this.position = index;
                showFragmentHome(trs);
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the instance state has been
        // saved, at the price of the change not being recorded in that saved state.
        trs.commitAllowingStateLoss();
        switchTab(index);

    }

    /**
     * A fragment is added to the container on first display and only shown afterwards, so its view
     * and state survive tab switches.
     */
    private void showFragmentLegalRight(FragmentTransaction trs) {
        if (mLegalRightFragment == null) {
            mLegalRightFragment = new LegalRightFragment();
        }
        if (mMainFragment != null) {
            trs.hide(mMainFragment);
        }
        if (mShoppingMallFragment != null) {
            trs.hide(mShoppingMallFragment);
        }
        if (mManageHouseFragment != null) {
            trs.hide(mManageHouseFragment);
        }
        if (mMyFragment != null) {
            trs.hide(mMyFragment);
        }
        if (!mLegalRightFragment.isAdded()) {
            trs.add(R.id.fragment_container, mLegalRightFragment);
        } else {
            trs.show(mLegalRightFragment);
        }
    }

    private void showFragmentShoppingMall(FragmentTransaction trs) {

        if (mShoppingMallFragment == null) {
            mShoppingMallFragment = new ShoppingMallFragmentH5();
        }
        if (mMainFragment != null) {
            trs.hide(mMainFragment);
        }
        if (mLegalRightFragment != null) {
            trs.hide(mLegalRightFragment);
        }
        if (mManageHouseFragment != null) {
            trs.hide(mManageHouseFragment);
        }
        if (mMyFragment != null) {
            trs.hide(mMyFragment);
        }
        if (!mShoppingMallFragment.isAdded()) {
            trs.add(R.id.fragment_container, mShoppingMallFragment);
        } else {
            trs.show(mShoppingMallFragment);
        }
    }

    private void showFragmentManageHouse(FragmentTransaction trs) {
        if (mManageHouseFragment == null) {
            mManageHouseFragment = new ManageHouseFragment();
        }
        if (mMainFragment != null) {
            trs.hide(mMainFragment);
        }
        if (mLegalRightFragment != null) {
            trs.hide(mLegalRightFragment);
        }
        if (mShoppingMallFragment != null) {
            trs.hide(mShoppingMallFragment);
        }
        if (mMyFragment != null) {
            trs.hide(mMyFragment);
        }
        if (!mManageHouseFragment.isAdded()) {
            trs.add(R.id.fragment_container, mManageHouseFragment);
        } else {
            trs.show(mManageHouseFragment);
            // Only a re-shown manage-house fragment is asked to refresh; a first display relies on
            // the fragment's own creation.
            mManageHouseFragment.isRefreshInterface();
        }
    }

    /**
     * Updates the icons and label colours to match showFragment; unknown indices highlight the
     * home tab, matching the fragment shown.
     */
    private void switchTab(int index) {
        switch (index) {
            case FRAGMENT_ONE: {
                switchToTabOne();
                break;
            }
            case FRAGMENT_TWO: {
                switchToTabTwo();
                break;
            }
            case FRAGMENT_THREE: {
                switchToTabThree();
                break;
            }
            case FRAGMENT_FOUR: {
                switchToTabFour();
                break;
            }
            case FRAGMENT_FIVE: {
                switchToTabFive();
                break;
            }
            default:
                switchToTabOne();
                break;
        }
    }

    /**
     * Each switchToTab method sets the selected tab's icon and its label to #2c3540 and every
     * other tab to its unselected icon and #95999e.
     */
    private void switchToTabFive() {
        mIvLegalRight.setImageResource(R.mipmap.virtual_goods_selected);
        mIVMall.setImageResource(R.mipmap.tab_shop_unselected);
        mIVMy.setImageResource(R.mipmap.tab_new_my_unselected);
        mIVHome.setImageResource(R.mipmap.tab_new_home_unselected);
        mIvManageHouse.setImageResource(R.mipmap.tab_manage_house_unselect);

        mTVMy.setTextColor(Color.parseColor("#95999e"));
        mTVHome.setTextColor(Color.parseColor("#95999e"));
        mTVMall.setTextColor(Color.parseColor("#95999e"));
        mTvManageHouse.setTextColor(Color.parseColor("#95999e"));
        mTvLegalRight.setTextColor(Color.parseColor("#2c3540"));
    }

    private void switchToTabTwo() {
        mIVMall.setImageResource(R.mipmap.tab_new_shop_selected);
        mIVMy.setImageResource(R.mipmap.tab_new_my_unselected);
        mIVHome.setImageResource(R.mipmap.tab_new_home_unselected);
        mIvManageHouse.setImageResource(R.mipmap.tab_manage_house_unselect);
        mIvLegalRight.setImageResource(R.mipmap.virtual_goods_unselected);

        mTvLegalRight.setTextColor(Color.parseColor("#95999e"));
        mTVMy.setTextColor(Color.parseColor("#95999e"));
        mTVHome.setTextColor(Color.parseColor("#95999e"));
        mTVMall.setTextColor(Color.parseColor("#2c3540"));
        mTvManageHouse.setTextColor(Color.parseColor("#95999e"));

    }

    private void switchToTabFour() {
        mIVMy.setImageResource(R.mipmap.tab_new_my_selected);
        mIVHome.setImageResource(R.mipmap.tab_new_home_unselected);
        mIVMall.setImageResource(R.mipmap.tab_shop_unselected);
        mIvManageHouse.setImageResource(R.mipmap.tab_manage_house_unselect);
        mIvLegalRight.setImageResource(R.mipmap.virtual_goods_unselected);


        mTvLegalRight.setTextColor(Color.parseColor("#95999e"));
        mTVMy.setTextColor(Color.parseColor("#2c3540"));
        mTVHome.setTextColor(Color.parseColor("#95999e"));
        mTVMall.setTextColor(Color.parseColor("#95999e"));
        mTvManageHouse.setTextColor(Color.parseColor("#95999e"));
    }

    private void switchToTabThree() {
        mIvManageHouse.setImageResource(R.mipmap.tab_manage_house_select);
        mIVHome.setImageResource(R.mipmap.tab_new_home_unselected);
        mIVMall.setImageResource(R.mipmap.tab_shop_unselected);
        mIVMy.setImageResource(R.mipmap.tab_new_my_unselected);
        mIvLegalRight.setImageResource(R.mipmap.virtual_goods_unselected);

        mTvLegalRight.setTextColor(Color.parseColor("#95999e"));
        mTvManageHouse.setTextColor(Color.parseColor("#2c3540"));
        mTVHome.setTextColor(Color.parseColor("#95999e"));
        mTVMall.setTextColor(Color.parseColor("#95999e"));
        mTVMy.setTextColor(Color.parseColor("#95999e"));

    }

    private void switchToTabOne() {
        mIVHome.setImageResource(R.mipmap.tab_new_home_selected);
        mIVMall.setImageResource(R.mipmap.tab_shop_unselected);
        mIvManageHouse.setImageResource(R.mipmap.tab_manage_house_unselect);
        mIVMy.setImageResource(R.mipmap.tab_new_my_unselected);
        mIvLegalRight.setImageResource(R.mipmap.virtual_goods_unselected);


        mTvLegalRight.setTextColor(Color.parseColor("#95999e"));
        mTVHome.setTextColor(Color.parseColor("#2c3540"));
        mTVMall.setTextColor(Color.parseColor("#95999e"));
        mTvManageHouse.setTextColor(Color.parseColor("#95999e"));
        mTVMy.setTextColor(Color.parseColor("#95999e"));
    }


    private void showFragmentMy(FragmentTransaction trs) {
        if (mMyFragment == null) {
            mMyFragment = new NewMyFragment();
        }
        if (mMainFragment != null) {
            trs.hide(mMainFragment);
        }
        if (mLegalRightFragment != null) {
            trs.hide(mLegalRightFragment);
        }
        if (mShoppingMallFragment != null) {
            trs.hide(mShoppingMallFragment);
        }
        if (mManageHouseFragment != null) {
            trs.hide(mManageHouseFragment);
        }
        if (!mMyFragment.isAdded()) {
            trs.add(R.id.fragment_container, mMyFragment);
        } else {
            trs.show(mMyFragment);
        }
    }

    /**
     * Same hide-then-add-or-show pattern as the other tabs, targeting the home fragment that the
     * version reply later calls into.
     */
    private void showFragmentHome(FragmentTransaction trs) {
        if (mMainFragment == null) {
            mMainFragment = new NewMainCopyFragment2();
        }

        if (mLegalRightFragment != null) {
            trs.hide(mLegalRightFragment);
        }
        if (mShoppingMallFragment != null) {
            trs.hide(mShoppingMallFragment);
        }
        if (mMyFragment != null) {
            trs.hide(mMyFragment);
        }
        if (mManageHouseFragment != null) {
            trs.hide(mManageHouseFragment);
        }
        if (!mMainFragment.isAdded()) {
            trs.add(R.id.fragment_container, mMainFragment);
        } else {
            trs.show(mMainFragment);
        }
    }

    @SuppressLint("NewApi")
    private static void recycleImageViewBitMap(ImageView imageView) {
        if (imageView != null) {
            // The drawable is cast to BitmapDrawable without a type check, so another drawable
            // type throws ClassCastException; a null drawable casts to null and is skipped below.
            BitmapDrawable bit = ((BitmapDrawable) imageView.getDrawable());
            rceycleBitmapDrawable(bit);
        }
    }

    private static void rceycleBitmapDrawable(BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            rceycleBitmap(bitmap);
        }
    }

    private static void rceycleBitmap(Bitmap bitmap) {
        // Recycling twice is avoided by the isRecycled check.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The tab index is read before super restores the fragments; getInt returns 0, the home
        // index, when the key is missing.
        position = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the saved tab index sits alongside the framework's fragment
        // state.
        outState.putInt("position", position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The pending push URL always opens in CommonActivity after login, even for links that
        // initParams would have sent through WebUtil.
        if (resultCode == ACTION_LOGIN_SUCCESS) {
            if (mPushUrl != null) {
                if (SharedPerferenceUtils.isLogin(this)) {
                    //跳转到推送界面
                    Intent intent = new Intent(MainActivity.this, CommonActivity.class);
                    intent.putExtra("url", mPushUrl);
                    startActivity(intent);
                }
            }
        }
        // Scan results arrive under request code 1019 in the "result" extra; tests run in order,
        // so a result matching several patterns goes to the first matching branch.
        if (requestCode == 1019) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                if (result != null && !result.equals("")) {
                    // A result carrying the source=mingyuan marker is sent for a single-sign-on
                    // token instead of being opened directly.
                    if (result.contains("source=mingyuan")) {
                        getSinglePointUrl(result);
                    } else if (Utils.isNumber(result)) {
                        // A purely numeric code opens ScanResultActivity only if
                        // validateQrCodeSign accepts its format and checksum.
                        if (validateQrCodeSign(result)) {
                            Intent intent = new Intent(MainActivity.this, ScanResultActivity.class);
                            intent.putExtra("result", result);
                            startActivity(intent);
                        } else {
                            ToastUtil.showWarning(this, "二维码错误");
                        }
                    } else if (result.contains("pageType")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int pageType = jsonObject.getInt("pageType");
                            int isHideHead = jsonObject.getInt("isHideHead");
                            // With isHideHead 0 the URL opens whatever pageType is; with
                            // isHideHead 1 it opens only when pageType is 1; any other isHideHead
                            // value does nothing. Example: {"pageType":2,"isHideHead":0,"url":"u"}
                            // opens u. A missing key throws JSONException and shows the error
                            // toast.
                            if (isHideHead == 0) {
                                String url = jsonObject.getString("url");
                                if (!url.equals("")) {
                                    WebUtil.jumpWebviewUrl(MainActivity.this, url, isHideHead);
                                } else {
                                    ToastUtil.showWarning(this, "二维码错误, 请重试");
                                }
                            } else if (isHideHead == 1) {
                                if (pageType == 1) {
                                    String url = jsonObject.getString("url");
                                    if (!url.equals("")) {
                                        WebUtil.jumpWebviewUrl(MainActivity.this, url, isHideHead);
                                    } else {
                                        ToastUtil.showWarning(this, "二维码错误, 请重试");
                                    }
                                } else {
                                    ToastUtil.showWarning(this, "二维码错误");
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtil.showWarning(this, "二维码错误");
                        }

                    } else if (result.contains("orderNo") && result.contains("moduleType")) {
                        // Order-payment codes need moduleType, orderNo and seller; a missing key
                        // throws and shows the retry toast instead of opening
                        // SwipeConfirmOrderActivity.
                        try {
                            JSONObject swipeJSON = new JSONObject(result);
                            String moduleType = swipeJSON.getString("moduleType");
                            String orderNo = swipeJSON.getString("orderNo");
                            String seller = swipeJSON.getString("seller");
                            Intent orderIntent = new Intent(MainActivity.this, SwipeConfirmOrderActivity.class);
                            orderIntent.putExtra("orderNo", orderNo);
                            orderIntent.putExtra("moduleType", moduleType);
                            orderIntent.putExtra("seller", seller);
                            startActivity(orderIntent);
                        } catch (Exception e) {
                            ToastUtil.showWarning(this, "二维码错误, 请重试");
                        }
                    } else if (!result.contains("http") && !result.contains("https")) {
                        // Anything without "http" left at this point is rejected; the rest is
                        // treated as a web address.
                        ToastUtil.showWarning(this, "二维码错误, 请重试");
                    } else {
                        swipeForWebsite(result);
                    }
                } else {
                    ToastUtil.showWarning(this, "二维码错误,请重试");
                }
            }
        }
    }

    /**
     * Sends the logged-in account id and the scanned text to DataInterface; parseGetSinglePointUrl
     * handles the reply under code 113 and opens the returned address.
     */
    private void getSinglePointUrl(String result) {

        String accountId = MyApplication.accountId;
        DataInterface.getCustomerActivitesToken(this, accountId, result);
    }

    private void swipeForWebsite(String result) {
        // For the qrcode state page everything from the first "?" onward is cut, e.g.
        // "a/epidmicIndex?state=qrcode" becomes "a/epidmicIndex"; other URLs open unchanged with
        // flag 1.
        if (result.contains("epidmicIndex?state=qrcode")) {
            WebUtil.jumpWebviewUrl(MainActivity.this, result.substring(0, result.indexOf("?")), 1);
        } else {
            WebUtil.jumpWebviewUrl(MainActivity.this, result, 1);
        }
    }

    /**
     * A valid code has exactly 18 characters, starts with "42", and ends in a three-digit number
     * equal to the sum of the digits at indices 2 to 14. Example: "42" + thirteen 1s + "013" sums
     * to 13, which matches 013.
     */
    public static boolean validateQrCodeSign(String code) {
        if (code.length() != 18) {
            LogUtil.e("码：{}，长度不是18位，判定为旧码！" + code);
            return false;
        }
        if (!code.startsWith("42")) {
            LogUtil.e("码：{}，不是42打头，判定为旧码！" + code);
            return false;
        }
        int totalCount = 0;
        // The loop covers indices 2 through 14, thirteen digits in all; a non-digit character
        // there makes Integer.valueOf throw NumberFormatException.
        for (int i = 2; i < 15; i++) {
            int curIdx = Integer.valueOf(String.valueOf(code.charAt(i)));
            totalCount = totalCount + curIdx;
        }

        // The check value is the last three characters, so leading zeros are allowed: "013" parses
        // to 13.
        int sCheck = Integer.valueOf(code.substring(15));
        if (sCheck != totalCount) {
            LogUtil.e("码：{}，中间15位求和不等于最后3位数值，判定为旧码！" + code);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // LCPermissionUtils gets the results before the superclass; any exception from either
            // is caught and printed.
            LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reached only from a splash link containing the map marker; it shows a toast and navigates
     * nowhere.
     */
    private void start() {
        ToastUtil.showWarning(this, "服务升级，敬请期待");

    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    private void jumpWebView() {
        // Handles "app" scheme deep links from the launching intent only, opening everything after
        // the first "query=" in a web view with flag 1.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            if ("app".equals(scheme)) {
                String dataString = uri.toString();
                // If "query=" is absent, indexOf returns -1 and the substring starts at index 5 of
                // the full URI text.
                int start = dataString.indexOf("query=");
                dataString = dataString.substring(start + "query=".length());
                WebUtil.jumpWebviewUrl(MainActivity.this, dataString, 1);
            }
        }
    }

    /**
     * Raised when the splash advert is dismissed and read by other screens through
     * getHomeAdvertisementCancel.
     */
    private static boolean homeAdvertisementCancel;

    public boolean getHomeAdvertisementCancel() {
        return homeAdvertisementCancel;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0.0, fully transparent, to 1.0, opaque, and applies to the whole
        // activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a full-width, focusable popup from the given view, dims the window to 0.5 until
     * dismissal restores 1, and returns it so the caller can dismiss it.
     */
    public PopupWindow commonPoupwindow(View view) {
        final PopupWindow mEvaluationPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEvaluationPopWindow.setFocusable(true);
        setBackgroundAlpha(0.5f);
        mEvaluationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
        // A non-null background lets touches outside the popup dismiss it together with
        // setOutsideTouchable.
        mEvaluationPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mEvaluationPopWindow.setOutsideTouchable(true);
        mEvaluationPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Showing is posted to the bottom navigation view so it runs on the UI thread after the
        // current work, when that view can serve as the anchor; the popup is returned before it is
        // actually visible.
        findViewById(R.id.main_act_bottom_navigation).post(new Runnable() {
            @Override
            public void run() {
                mEvaluationPopWindow.showAtLocation((View) findViewById(R.id.main_act_bottom_navigation),
                        Gravity.BOTTOM, 0, 0);
            }
        });
        return mEvaluationPopWindow;
    }

    /**
     * The dialog is built with the evaluation data and image and shown at once, without checking
     * whether the activity is finishing.
     */
    public void showHousekeeperEvaluationDialog(MasterEvaluateEntity masterEvaluateEntity, String image) {
        HousekeeperEvaluationDialog.Builder builder = new HousekeeperEvaluationDialog.Builder(this);
        builder.setHousekeeperEvaluationData(this, masterEvaluateEntity, image);
        HousekeeperEvaluationDialog dialog = builder.create();
        dialog.show();
    }

    private void selectContactPerson(String... permissions) {
    }
}
