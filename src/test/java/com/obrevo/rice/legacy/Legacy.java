package com.obrevo.rice.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the legacy-screen tests (not a test): login, hosting a fragment, lists. */
class Legacy {
    /** No login left from an earlier test in the app's statics (xUtils keeps the first app as x.app()). */
    static void loggedOut() {
        SharedPerferenceUtils.clearLoginInfo(org.xutils.x.app());
        MyApplication.token = MyApplication.userCode = MyApplication.accountId = MyApplication.phone = null;
        MyApplication.city = MyApplication.communityName = MyApplication.communityId = MyApplication.current_communityId = null;
        MyApplication.isLogin = false;
    }

    /** U10001 as the login answer stores it, with house H201 of 翠湖花园 in 杭州. */
    static void login() {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\","
                + "\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\",\"authFlag\":2,\"house\":{\"houseId\":\"H201\",\"communityId\":\"C20\",\"communityName\":\"翠湖花园\",\"city\":\"杭州\"}}}");
    }

    static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        opened.add(c);
        return c;
    }

    /** Closes what a test opened, so that no EventBus subscriber is left to the next test. */
    static void closeAll() {
        for (ActivityController<?> c : opened) try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        opened.clear();
    }

    /** The fragment shown by the host in a plain activity, as a tab would be. */
    static <F extends Fragment> F show(F f) {
        return show(open(FragmentActivity.class, null).get(), f);
    }

    static <F extends Fragment> F show(FragmentActivity host, F f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    static int count(RecyclerView rv) { return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount(); }

    static void click(RecyclerView rv, int pos) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    static Intent next(Activity a) { return Http.next(a); }
}
