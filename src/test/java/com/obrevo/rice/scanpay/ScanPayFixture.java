package com.obrevo.rice.scanpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.rscoin.RsCoinPayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Not a test: shared steps of the scan-to-pay tests (login as the login screens store it, screens, taps, the pay keyboard). */
class ScanPayFixture {
    static final String SHOP_CODE = "421234567890123051";   // 米饭便利店, 9.5折

    static void login(String userCode, String phone) {
        MyApplication.token = MyApplication.userCode = MyApplication.phone = null;
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"tk-"
                + userCode + "\",\"id\":\"A" + userCode.substring(1) + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"米饭用户\"}}");
    }

    static JSONObject user(String code) { return Http.user(code); }

    static double coins(String code) { return Http.rsCoins(code); }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A screen as the host starts it; closed by closeAll() so that it leaves no EventBus subscriber behind. */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        opened.add(ac);
        return ac.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        opened.clear();
    }

    /** Opens the screen the given one started (with the extras it passed). */
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent i = next(from);
        if (!c.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i.getComponent().getClassName());
        return open(c, i);
    }

    static Intent next(Activity a) { return Http.next(a); }

    /** A tap, after the double-tap guard's pause. */
    static void tap(View v) {
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        v.performClick();
        Http.idleUntil(() -> false, 50);
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** RsCoinPayActivity as PayUtils started it from the screen, the password typed on its keyboard; waits until it is done. */
    static void pay(Activity from, String password) {
        Intent i = next(from);
        if (!RsCoinPayActivity.class.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i.getComponent());
        RsCoinPayActivity rs = open(RsCoinPayActivity.class, i);
        PayKeyboard kb = ReflectionHelpers.getField(rs, "mPayKeyboard");
        Http.await(kb::isShowing);
        for (char ch : password.toCharArray()) kb.getContentView().findViewWithTag(String.valueOf(ch)).performClick();
        Http.await(rs::isFinishing);
    }

    static boolean shows(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
