/*
 * Helpers around the user session and the installed app version. loginExpired shows a "login
 * expired" alert that cannot be cancelled, at most once per five seconds, using the static
 * currentTime as the throttle. When the user confirms, it clears stored login data and unread
 * counters, posts an EventBus notice and opens the login entry. getVersionName and getVersionCode
 * read the package info and fall back to fixed values when it cannot be read; canInitBaidu
 * compares the version code with a remote version stored in preferences.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnDismissListener;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.HttpCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class TokenUtil implements HttpCenter.XCallBack {
    /**
     * Time in milliseconds when the expiry alert was last shown; starting at 0 lets the first call
     * always pass the five-second check.
     */
    private static long currentTime = 0;
    private static AlertView alertView;
    private static StopTheServiceDialog stopTheServiceDialog;
    private static StopTheServiceDialog.Builder builder;

    public static void loginExpired(final Context context) {


       try {
           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");// 24小时制
           String time1 = formatter.format(new Date(currentTime));//上一次时间
           String time2 = formatter.format(new Date());//当前时间
           LogUtil.e("登录失效:currentTime=" + time1 + ",当前时间：" + time2);
           if (context != null) {
               long currentTime2 = System.currentTimeMillis();
               // Example: an alert shown at 100000 ms blocks a call at 103000 (gap 3000) but
               // allows one at 106000 (gap 6000). A null context skips this check and leaves the
               // timestamp unchanged.
               if (currentTime2 - currentTime > 5000) {
                   currentTime = System.currentTimeMillis();

                   alertView = new AlertView("提示", "您的登录状态已失效，请重新登录！", null, new String[]{"确定"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
                       @Override
                       public void onItemClick(Object o, int position) {
                           // Position 0 is the single "确定" button; session data and counters are
                           // cleared before MessageNotice(7) is posted and before navigation to
                           // login.
                           if (position == 0) {
                               SharedPerferenceUtils.clearLoginInfo(x.app());
                               //清空未读消息
                               SharedPerferenceUtils.clearUnReadUdeskMessageCount(x.app());
                               SharedPerferenceUtils.clearOrderAndCouponCount(x.app());
                               SharedPerferenceUtils.clearUnReadMessageCount(x.app());
                               EventBus.getDefault().post(new MessageNotice(7));
                               ActivityStartUtils.threeLoginEnter(context);
                           }
                       }
                   }, false);
                   alertView.setCancelable(false);
                   // 弹框关闭后标记 showDialog
                   alertView.setOnDismissListener(new OnDismissListener() {
                       @Override
                       public void onDismiss(Object o) {
                           // Runs however the alert closes, and sets the application-wide
                           // showDialog flag.
                           MyApplication.showDialog = true;
                       }
                   });
                   alertView.show();

               }
           }
       }catch (Exception e){
          e.printStackTrace();
       }
    }

    public static String getVersionName() {
        PackageManager manager;
        PackageInfo info = null;
        manager = x.app().getPackageManager();
        try {
            info = manager.getPackageInfo(x.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package entry gives the fixed name "3.3.8" instead of null.
        if (info == null) {
            return "3.3.8";
        }
        return info.versionName;
    }

    public static int getVersionCode() {
        PackageManager manager;
        PackageInfo info = null;
        manager = x.app().getPackageManager();
        try {
            info = manager.getPackageInfo(x.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 1 when package info is unavailable; ThirdSDKInit.initBaidu compares this
        // value with the version under review.
        if (info == null) {
            return 1;
        }
        return info.versionCode;
    }

    public static void closeApp(final Context context) {
        try {
            // Any exception from testUtils is only printed.
            testUtils.getInstance().closeTestUtils();
        }catch (Exception e){
          e.printStackTrace();
        }
    }


    public static boolean canInitBaidu() {
        int versionCode = getVersionCode();
        int remoteVersion = SharedPerferenceUtils.getRemoteVersion(x.app());
        // False when no remote version was stored (0) or when it equals the local code. Example:
        // remote 120 with local 120 gives false, and remote 121 with local 120 gives true.
        boolean canInit = true;
        //没有获取到远端版本号或者本地版本号和远端版本号相同
        if (remoteVersion == 0 || remoteVersion == versionCode) {
            canInit = false;
        }
        LogUtil.e("是否可以执行百度统计，" + canInit);
        return canInit;
    }

    @Override
    public void onSuccess(String result, int requestCoder) {


    }

    @Override
    public void onError(Throwable ex, int requestCoder) {

    }

    @Override
    public void onCancelled(int requestCoder) {

    }
}
