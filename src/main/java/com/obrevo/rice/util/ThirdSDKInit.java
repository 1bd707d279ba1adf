/*
 * Starts the app's third-party SDKs (Umeng analytics and sharing, Bugly crash reporting, JPush
 * push and Baidu statistics), but only after the first run. initData is the entry point: on a
 * first run it only withdraws JPush data-collection consent, and otherwise it calls
 * initializeData, which configures each SDK in turn and ends with JPush and Baidu. JPush is
 * started only for a logged-in user and at most once per process, tracked by the shared
 * hasInitJPush flag. Baidu statistics start only after an asynchronous server check shows that the
 * installed version code differs from the one under review.
 */
package com.obrevo.rice.util;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;

import org.xutils.x;

/**
 * 类描述：初始化第三方SDK，例如友盟、Bugly、极光推送、百度统计
 */
public class ThirdSDKInit {

    /**
     * Set to true just before JPush is initialized, so later initJPush calls in the same process
     * skip initialization.
     */
    public static boolean hasInitJPush = false;

    /**
     * 非首次运行时初始化三方库，否则关闭极光的数据采集授权
     */
    public static void initData() {
        // The first-run flag comes from shared preferences, and while it is set no SDK is started.
        if (!SharedPerferenceUtils.getIsFirstRun(x.app())) {
            initializeData();
        } else {
            // 关闭极光的数据采集授权
            JCollectionAuth.setAuth(x.app(), false);
        }
    }

    /**
     * 初始化百度统计的SDK
     */
    public static void initBaidu() {
        // 当前版本正在审核时不初始化百度统计SDK
        DataInterface.getReviewVersion(new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int requestCoder) {
                try {
                    CodeEntity entity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
                    int code = entity.getCode();
                    // A non-zero response code leaves Baidu statistics off and logs nothing.
                    if (code == 0) {
                        // The data field must be a String holding an integer, and any other value
                        // throws into the catch below, which also leaves Baidu off. Example: data
                        // "120" with local version code 120 skips Baidu, while local code 121
                        // starts it.
                        int basic = Integer.parseInt((String) entity.getData());
                        int versionCode = TokenUtil.getVersionCode();
                        if (basic == versionCode) {
                            LogUtil.e("正在在审核，不初始化百度统计SDK");
                        } else {
                            LogUtil.e("没有在审核，初始化百度统计SDK");
                            StatService.setDebugOn(false);
                            StatService.autoTrace(x.app(), true, false);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LogUtil.e("报错了，不初始化百度统计SDK");

                }
            }

            @Override
            public void onError(Throwable ex, int requestCoder) {
                LogUtil.e("报错了，不初始化百度统计SDK");

            }

            @Override
            public void onCancelled(int requestCoder) {
                LogUtil.e("cancel，不初始化百度统计SDK");
            }
        });
    }

    /**
     * 初始化
     */

    public static void initializeData() {
        LogUtil.e("初始化三方库");
        MyApplication.isFirstLogin = true;
        UMConfigure.init(x.app(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWXWork("YOUR_WXWORK_CORP_ID", "YOUR_WXWORK_SECRET",
                "YOUR_WXWORK_AGENT_ID", "YOUR_WXWORK_SCHEMA");
        PlatformConfig.setFileProvider("com.obrevo.rice.fileprovider");
        // 初始化异常捕获监控
        initCrashReport(x.app());
        // 初始化极光推送
        initJPush();
        // Runs last and asynchronously, so this method returns before the review check has
        // finished.
        initBaidu();
    }

    private static void initOnkeyLogins(Context ctx) {
    }

    /**
     * 初始化极光推送
     */
    public static void initJPush() {
        boolean login = SharedPerferenceUtils.isLogin(x.app());
        LogUtil.e("初始化极光推送,判断是否登录," + login);
        if (login) {
            LogUtil.e("初始化极光推送,判断是否已经集成," + hasInitJPush);
            if (hasInitJPush) {
                LogUtil.e("初始化极光推送,已经初始化，不需要再初始化");

            } else {
                hasInitJPush = true;
                LogUtil.e("初始化极光推送,正在初始化");
                // Consent is granted before JPushInterface.init because initData turns it off on a
                // first run.
                JCollectionAuth.setAuth(x.app(), true);
                // 极光推送
                JPushInterface.init(x.app());
                JPushInterface.setDebugMode(true);
            }
        } else {
            LogUtil.e("初始化极光推送,未登录，不执行初始化");
            // A logged-out user has consent withdrawn on every call, not only the first.
            JCollectionAuth.setAuth(x.app(), false);
        }
    }


    /**
     * The third argument, false, starts Bugly with its debug mode off.
     */
    private static void initCrashReport(Context ctx) {
        //崩溃日志收集
        CrashReport.initCrashReport(ctx, "YOUR_BUGLY_APP_ID", false);
    }
}
