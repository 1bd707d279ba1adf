/*
 * Base for screens. onCreate injects annotated views through xUtils, calls doInit and then
 * doBussiness, and registers the activity with AppManager; onDestroy removes it again. Four click
 * guards share one static timestamp, so a click accepted by any guard in any activity restarts the
 * window of every guard. Baidu page statistics run on resume and stop only when both the
 * first-login flag and TokenUtil allow it.
 */
package com.obrevo.rice.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.obrevo.rice.app.AppManager;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.util.TokenUtil;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {

    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注解必须放在这里
        x.view().inject(this);
        //必须在初始化控件之后才能调用
        doInit();

        doBussiness();

        AppManager.getAppManager().addActivity(this);
    }


    /**
     * 防止双击操作操作
     */
    public static boolean isFastDoubleClick() {
        // Returns false within 2000 ms of the last accepted click and leaves the timestamp
        // unchanged, so the window runs from the first tap. For example, last 10000 and now 11500
        // give a gap of 1500, so the result is false. A zero or negative gap is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime+"_====="+timeD);
        if (0 < timeD && timeD < 2000) {
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime+"_====="+time);
        return true;
    }

    /**
     * 针对点击卡片半秒内重复点击
     */
    public static boolean isHalfDoubleClick() {
        // Same rule with a 500 ms window.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime+"_====="+timeD);
        if (0 < timeD && timeD < 500) {
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime+"_====="+time);
        return true;
    }

    /**
     * 针对重要接口长时间响应时间内防重复点击
     */
    public static boolean isInterfaceDoubleClick() {
        // Same rule with a 1200 ms window.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime+"_====="+timeD);
        if (0 < timeD && timeD < 1200) {
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime+"_====="+time);
        return true;
    }
    /**
     * 针对重要接口长时间响应时间内防重复点击
     */
    public static boolean isInterfaceOneSecondClick() {
        // Same rule with a 700 ms window.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime+"_====="+timeD);
        if (0 < timeD && timeD < 700) {
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime+"_====="+time);
        return true;
    }

    protected abstract void  doBussiness();

    protected abstract void doInit();

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isFirstLogin) {
            if (TokenUtil.canInitBaidu()) {
                //页面统计
                StatService.onResume(this);
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MyApplication.isFirstLogin) {
            if (TokenUtil.canInitBaidu()) {
                //页面统计
                StatService.onPause(this);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


}
