package com.obrevo.rice.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/** Not a test: shared steps of the wallet tests (login as the login screens store it, open screens with their openers' extras, tap). */
class WalletFixture {
    static void loginU1() {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\","
                + "\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\"}}");
    }

    static JSONObject wallet() { return StubServer.shared().data.getJSONObject("wallet"); }

    static <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /** Opens the activity the given one started (with the extras it passed). */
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
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String field(Object o, String name) { return ((TextView) ReflectionHelpers.getField(o, name)).getText().toString(); }

    static int count(RecyclerView rv) { return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount(); }

    /** Lays a list out as the screen would, so its rows exist. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }
}
