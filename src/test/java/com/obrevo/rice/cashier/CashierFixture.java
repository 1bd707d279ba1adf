package com.obrevo.rice.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.stubserver.CashierEndpoints;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.rscoin.RsCoinPayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: shared steps of the cashier tests (login as the login screens store it, the H5 page's pay data, taps, the pay keyboard). */
class CashierFixture {
    static void login(String userCode, String phone) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"tk-"
                + userCode + "\",\"id\":\"A" + userCode.substring(1) + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"米饭用户\"}}");
    }

    static JSONObject cashier() { return StubServer.shared().data.getJSONObject("cashier"); }

    static JSONObject order(String id) {
        for (Object o : cashier().getJSONArray("orders")) if (((JSONObject) o).getString("orderId").equals(id)) return (JSONObject) o;
        throw new AssertionError(id);
    }

    static JSONObject user(String code) { return Http.user(code); }

    static double coins(String code) { return Http.rsCoins(code); }

    /** The cashier opened with the extras CommonActivity's toPayOrder passes, for the order's pay data as the H5 page hands it over. */
    static PayTypeListActivity cashierFor(String orderId, String userCode, String phone) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("payData", CashierEndpoints.payData(StubServer.shared(), orderId).toJSONString()).putExtra("token", "tk-" + userCode)
                .putExtra("userId", userCode).putExtra("phone", phone);
        return open(PayTypeListActivity.class, i);
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        ReflectionHelpers.setStaticField(PayTypeListActivity.class, "lastClickTime", 0L);
        T a = Robolectric.buildActivity(c, i).setup().get();
        Http.idleUntil(() -> false, 300);   // the first checks' answers
        return a;
    }

    static Intent next(Activity a) { return Http.next(a); }

    /** The screen the activity started for a result (taken off the started screens too). */
    static org.robolectric.shadows.ShadowActivity.IntentForResult forResult(Activity a) {
        Http.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** A tap, after the double-tap guards' pause. */
    static void tap(View v) {
        ReflectionHelpers.setStaticField(PayTypeListActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        v.performClick();
        Http.idleUntil(() -> false, 50);
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /** The showing latest dialog has a text containing part. */
    static boolean shows(String part) {
        Dialog d = dialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), part, false) != null;
    }

    /** Taps the latest dialog's button with that label. */
    static void press(String label) {
        find(dialog().getWindow().getDecorView(), label, true).performClick();
        Http.idleUntil(() -> false, 50);
    }

    private static View find(View v, String text, boolean exact) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, exact);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Types the pay password on the keyboard RsCoinPayActivity shows. */
    static RsCoinPayActivity typePassword(Intent rsPay, String password) {
        RsCoinPayActivity rs = Robolectric.buildActivity(RsCoinPayActivity.class, rsPay).setup().get();
        PayKeyboard kb = ReflectionHelpers.getField(rs, "mPayKeyboard");
        Http.await(kb::isShowing);
        for (char ch : password.toCharArray()) kb.getContentView().findViewWithTag(String.valueOf(ch)).performClick();
        return rs;
    }
}
