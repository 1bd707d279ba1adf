package com.obrevo.rice.cards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: logs a user in the way the login screens store it, reads what a screen shows, clicks as a person would. */
public class Cards {
    static void login(String userCode, String accountId, String token) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"" + token
                + "\",\"id\":\"" + accountId + "\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\"}}");
    }

    static void loginU1() { login("U10001", "A10001", "tk-U10001"); }

    static JSONObject cards() { return StubServer.shared().data.getJSONObject("cards"); }

    /** Visible texts under a view, in order (recycler views laid out first so their rows exist). */
    public static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 4000);
        }
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static List<String> shown(Activity a) { return shown(a.getWindow().getDecorView()); }

    /** Waits until the screen shows all the texts. */
    public static void awaitShown(View v, String... texts) {
        if (!Http.idleUntil(() -> shown(v).containsAll(List.of(texts)), 10000)) throw new AssertionError("shows " + shown(v));
    }

    public static void awaitShown(Activity a, String... texts) { awaitShown(a.getWindow().getDecorView(), texts); }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    /** Clicks a view (the screens' double-click guards reset first, as if the person had waited). */
    static void click(View v) {
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        v.performClick();
    }

    static Intent next(Activity a) { return Http.next(a); }

    /** The row of a recycler view showing a text. */
    static View row(RecyclerView rv, String text) {
        shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + shown(rv));
    }
}
