package com.obrevo.rice.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Not a test: logs a user in through the login screen, starts the app, and clicks rows as a person would. */
class HomeFixture {
    /** A fresh process: no login left in the app's statics by an earlier test. */
    static void freshProcess() {
        SharedPerferenceUtils.clearLoginInfo(org.xutils.x.app());          // xUtils keeps the first test's app as x.app()
        MyApplication.token = MyApplication.userCode = MyApplication.accountId = MyApplication.phone = null;
        MyApplication.city = MyApplication.communityName = MyApplication.communityId = MyApplication.current_communityId = null;
        MyApplication.current_houseId = MyApplication.houseId = MyApplication.nickName = MyApplication.userName = null;
        MyApplication.isLogin = false;
    }

    /** U10001 logged in on the password login screen (the server answers house H201 in 翠湖花园, 杭州). */
    static void login() {
        Http.passwordLogin("13800000001", "123456");
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** A screen as the host starts it; closed again by closeAll() so that it leaves no EventBus subscriber to later tests. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        opened.clear();
    }

    /** The app from its start: MainActivity with the home tab, once the home has its community line. */
    static ActivityController<MainActivity> start(String expectedName) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        Http.await(() -> expectedName.equals(text(c.get(), com.obrevo.rice.R.id.frag_home_community_name)));
        return c;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Lays the list out (Robolectric has no screen) and clicks row pos. */
    static void click(RecyclerView rv, int pos) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    static int count(RecyclerView rv) { return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount(); }

    /** The next screen the activity started (waiting for the server's answer when the click asks it first). */
    static Intent next(Activity a) { return Http.next(a); }

    static boolean shows(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    static View findText(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = findText(((ViewGroup) v).getChildAt(i), s); if (f != null) return f; }
        return null;
    }
}
