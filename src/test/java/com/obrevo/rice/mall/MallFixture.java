package com.obrevo.rice.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: the mall's steps — a logged-in user, the host holding a fragment nothing in the app opens, what the screen shows. */
class MallFixture {
    static void loginU1() { login(""); }

    /** U10001 logged in the way the login screens store it, living in community C20. */
    static void loginWithHouse() { login(",\"house\":{\"houseId\":\"H201\",\"communityId\":\"C20\",\"communityName\":\"翠湖花园\"}"); }

    private static void login(String house) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\"" + house + "}}");
    }

    static JSONObject mall() { return StubServer.shared().data.getJSONObject("mallShop"); }

    /** The host (Android, here Robolectric) holding the fragment in a plain FragmentActivity. */
    static FragmentActivity host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        FragmentActivity a = c.setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Lays the view out as a 1080-wide screen would, then the visible view whose text holds the given one (or null). */
    static View find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return search(root, text);
    }

    private static View search(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = search(((ViewGroup) v).getChildAt(i), s); if (f != null) return f; }
        return null;
    }

    /** The visible texts of the laid-out view, in screen order. */
    static java.util.List<String> texts(View root) {
        find(root, "\u0000");
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Index of the first text holding s (-1 when none). */
    static int at(java.util.List<String> texts, String s) {
        for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(s)) return i;
        return -1;
    }

    /** The list row (or tab) holding the view: what a person taps. */
    static View row(View v) {
        while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AdapterView) && !(v instanceof com.google.android.material.tabs.TabLayout.TabView)) v = (View) v.getParent();
        return v;
    }

    static View await(View root, String text) {
        View[] v = new View[1];
        if (!Http.idleUntil(() -> (v[0] = find(root, text)) != null, 10000)) throw new AssertionError("not shown: " + text);
        return v[0];
    }

    static View screen(Activity a) { return a.getWindow().getDecorView(); }

    /** Clicks (the double-click guards reset first, as if the person had waited). */
    static void click(View v) {
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        v.performClick();
    }

    /** Taps the row (or tab) showing the view, as a person would. */
    static void tap(View shown) {
        View r = row(shown);
        if (r.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) r.getParent();
            ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
            ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
            av.performItemClick(r, av.getPositionForView(r), 0);
        } else click(r);
    }

    static Intent next(Activity a) { return Http.next(a); }

    /** The screen the intent names, built as the host would. */
    static <T extends Activity> T open(Intent i, Class<T> screen) {
        if (!screen.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(screen, i).setup().get();
    }
}
