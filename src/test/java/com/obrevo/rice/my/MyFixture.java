package com.obrevo.rice.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/** Not a test: logs a user in the way the login screens store it, opens the My tab from the app's start, clicks as a person would. */
class MyFixture {
    static void login(String userCode, String accountId, String phone, String nick) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"tk-" + userCode + "\",\"id\":\""
                + accountId + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"" + nick + "\"}}");
    }

    static void loginU1() { login("U10001", "A10001", "13800000001", "米饭用户"); }

    /** The server's member record of a user (area `my`). */
    static JSONObject member(String userCode) {
        return StubServer.shared().data.getJSONObject("my").getJSONObject("members").getJSONObject(userCode);
    }

    /** MainActivity from its start, then the My tab from the bottom bar, once the tab shows the expected user name. */
    static MainActivity openMyTab(String expectedName) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.act_main_bottom_navigation_ll_my).performClick();
        if (!Http.idleUntil(() -> expectedName.equals(text(a, R.id.act_frag_tv_user_name)), 10000))
            throw new AssertionError("My tab shows " + text(a, R.id.act_frag_tv_user_name));
        while (shadowOf(a).getNextStartedActivity() != null) { }
        return a;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Clicks a view (the screens' double-click guards reset first, as if the person had waited). */
    static void click(Activity a, int id) {
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        a.findViewById(id).performClick();
    }

    static Intent next(Activity a) { return Http.next(a); }

    static View find(View v, String s) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), s); if (f != null) return f; }
        return null;
    }

    /** Presses a button of the AlertView shown over the activity. */
    static void press(Activity a, String button) {
        Http.await(() -> find(a.getWindow().getDecorView(), button) != null);
        find(a.getWindow().getDecorView(), button).performClick();
    }
}
