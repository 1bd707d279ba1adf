/*
 * Sets up the process when the app starts, tracks the activity in the foreground, and holds
 * session values in public static fields that any code in the process can read or write. Before
 * onCreate, attachBaseContext installs MultiDex. onCreate then runs initData, which sets up
 * xUtils, the app utilities, Fresco, payment debug sync, hidden-API warning suppression,
 * third-party SDKs and activity lifecycle callbacks. After that it requests the remote review
 * version and saves it to shared preferences when the response code is 0. The static fields fall
 * back to their declared initial values, or Java defaults, whenever the process restarts.
 */
package com.obrevo.rice.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valravel.paylibrary.util.PayUtils;
import com.obrevo.rice.util.LogUtil;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.service.KeeperService;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ThirdSDKInit;
import com.obrevo.rice.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    /**
     * 程序全局上下文,静态的,供MyApplication内部使用
     */
    private static Context context;
    private Context base;

    /**
     * utm渠道号
     */
    public static String ut = "116d160ada5a544f09243f0bbed7ea8fc";
    /**
     * 记录处于前台的Activity
     */
    public static WeakReference<Activity> activityWeakRef;
    //当前小区id
    public static String current_communityId;
    //当前房屋id
    public static String current_houseId;

    //登录账号
    public static String phone;
    //登录密码
    public static String password;
    //用户id
    public static String accountId;
    //用户名称
    public static String userName;
    //用户身份证号
    public static String idCard;
    //用户昵称
    public static String nickName;
    //用户头像
    public static String headImage;
    //商业标识
    public static String storeId;
    //物业三方标识
    public static String threeType;
    public static String mResourceId;
    //小区ID
    public static String communityId;
    //小区名称
    public static String communityName;
    //房屋ID
    public static String houseId;
    //用户编码
    public static String userCode;
    //用户在线状态
    public static int loginStatus;
    //用户是否已实名身份标识（0：未实名，1：已实名）
    public static int isRealName = 1;
    //用户token
    public static String token;
    //用户是否已登陆
    public static boolean isLogin = false;
    //是否第一次登录或者重新登录
    public static boolean isFirstLogin;
    //定位城市和已开通城市是否相同,相同可以点击
    public static boolean canTakeNumber = false;
    //地址没开通访客邀请码弹窗
    public static int requestCanTakeNumber = 0;
    public static String city;
    /**
     * Set back to true in onActivityDestroyed each time any activity is destroyed.
     */
    public static boolean showDialog = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // initData must run first, because x.Ext.init sets the application that the success
        // callback later gets from x.app().
        initData();
        getReviewVersion();
    }

    private void initData() {
        // Must come before any other xUtils call in the process.
        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志
        Utils.init(this);
        LogUtil.e("x init...");
        Fresco.initialize(this);
        PayUtils.syncIsDebug(this);
        closeAndroidPDialog();
        ThirdSDKInit.initData();
        // The Application's onCreate runs before any activity is created, so the callbacks
        // registered here see every activity in the process.
        monitorDialog();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files so that classes held in them can load before onCreate
        // runs.
        MultiDex.install(base);
    }


    private int activityReferences = 0;
    /**
     * Holds the isChangingConfigurations value of the activity that stopped most recently.
     */
    private boolean isActivityChangingConfigurations = false;

    private void monitorDialog() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // Each resume replaces the reference, so it always points at the activity resumed most
            // recently. Because the reference is weak, a finished activity can still be collected,
            // after which get() returns null.
            @Override
            public void onActivityResumed(Activity activity) {
                //处于前台的Activity
                MyApplication.activityWeakRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // True when the stop is part of a recreation, such as a rotation, rather than the
                // activity leaving.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                showDialog = true;
            }
        });
    }


    private void initCrashReport() {
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：APPID，平台注册时得到
         * 参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
         */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initImageCache() {
        String cachePath = getExternalCacheDir().getPath() + "/image/";
        Picasso built = new Picasso.Builder(this).downloader(new OkHttpDownloader(new File(cachePath))).build();
        // Picasso throws IllegalStateException if its singleton is already set, so this must run
        // before any other Picasso use.
        Picasso.setSingletonInstance(built);
    }

    private void initService() {
        //启动后台保活服务
        try {
            // Any failure to start the service is caught and only logged, so app start-up still
            // goes on.
            Intent intent = new Intent(this, KeeperService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭安卓p调用私有方法的弹窗
     */
    private void closeAndroidPDialog() {

        try {
            // Each reflection block has its own try, so a failure in the first one is logged and
            // the second still runs.
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes a null receiver and returns the
            // ActivityThread of this process.
            Object activityThread = declaredMethod.invoke(null);
            // Below API 29 the field is set to true, so the platform treats the hidden-API warning
            // as already shown; on API 29 and above only the lookup and invoke run.
            if (Build.VERSION.SDK_INT < 29) {
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReviewVersion() {
        DataInterface.getReviewVersion(new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int flag) {
                try {
                    CodeEntity codeEntity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
                    // Only code 0 saves a version; any other code leaves the stored value as it
                    // is.
                    if (codeEntity.getCode() == 0) {
                        // The data must be a numeric String, so "12" is saved as 12. Other types
                        // throw ClassCastException and non-numeric text throws
                        // NumberFormatException; the catch logs both and nothing is saved.
                        int verionNum = Integer.parseInt((String) codeEntity.getData());
                        SharedPerferenceUtils.saveRemoteVersion(x.app(), verionNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the version saved earlier stays in use.
            @Override
            public void onError(Throwable ex, int flag) {

            }

            @Override
            public void onCancelled(int flag) {
                com.obrevo.rice.util.LogUtil.e("cancel，不初始化百度统计SDK");
            }
        });
    }

    private void initOnkeyLogin() {
    }
}
