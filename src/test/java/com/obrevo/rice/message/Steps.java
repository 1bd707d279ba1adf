package com.obrevo.rice.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared steps of the message-centre and community-activity tests (not a test). */
class Steps {
    /** U10001 (account A10001, phone 13800000001) logged in the way the login screens store it, living in community C20. */
    static void login(String communityId) {
        MyApplication.current_communityId = MyApplication.communityId = null;
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"id\":\"A10001\",\"userCode\":\"U10001\","
                + "\"token\":\"tk-U10001\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\""
                + (communityId == null ? "" : ",\"house\":{\"houseId\":\"H201\",\"communityId\":\"" + communityId + "\",\"communityName\":\"翠湖花园\",\"city\":\"杭州\"}") + "}}");
    }

    static MainActivity lastMain;

    /** The app from its start (MainActivity on its home tab). */
    static MainActivity main() {
        return lastMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen the activity started, built as the host would. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !screen.getName().equals(i.getComponent().getClassName())) throw new AssertionError("not started: " + screen.getSimpleName() + " but " + i);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /** Lays the list out as the screen would and returns the row showing the text (or null). */
    static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** Taps the text in a row: the touch goes to the nearest view that takes clicks (the swipe list wraps its rows). */
    static void tap(View row, String text) {
        View v = find(row, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    static boolean shown(View v) { return v.getVisibility() == View.VISIBLE; }

    /** The view showing exactly this text. */
    static View find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), s); if (f != null) return f; }
        return null;
    }

    /** Taps the dialog button (AlertView draws into the screen's content view). */
    static void tap(Activity a, String button) {
        Http.idleUntil(() -> false, 0);
        find(a.findViewById(android.R.id.content), button).performClick();
    }

    /** A seeded record of the stub server. */
    static JSONObject record(String key, String field, Object value) {
        for (Object o : StubServer.shared().data.getJSONArray(key)) if (String.valueOf(value).equals(String.valueOf(((JSONObject) o).get(field)))) return (JSONObject) o;
        return null;
    }

    /** A call as the app's HttpCenter makes it (envelope with params, Authorization "userCode,token"). */
    static JSONObject call(String method, String token, String paramsJson) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(StubServer.shared().base + StubServer.PREFIX + method).openConnection();
        h.setDoOutput(true);
        h.setRequestProperty("Authorization", "U10001," + token);
        try (OutputStream o = h.getOutputStream()) { o.write(("{\"platform\":\"android\",\"params\":" + paramsJson + "}").getBytes(StandardCharsets.UTF_8)); }
        return JSON.parseObject(new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
