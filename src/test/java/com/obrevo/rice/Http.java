package com.obrevo.rice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.InputPhoneActivity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.PasswordLoginFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Test helpers: xUtils answers on its own threads and posts to the paused main looper; idle it until a condition holds. The stub server's users and coins; a login as a person makes it. */
public class Http {
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
    }

    /** The next activity the given one started, once it has. */
    public static Intent next(Activity a) {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The stub server's user with that code. */
    public static JSONObject user(String userCode) {
        for (Object o : StubServer.shared().data.getJSONArray("users")) if (userCode.equals(((JSONObject) o).getString("userCode"))) return (JSONObject) o;
        throw new AssertionError(userCode);
    }

    /** The user's RS coins: the sum of the wallet's lots, to the cent. */
    public static double rsCoins(String userCode) {
        double sum = 0;
        for (Object o : StubServer.shared().data.getJSONObject("wallet").getJSONObject("rs").getJSONObject(userCode).getJSONArray("lots"))
            sum += ((JSONObject) o).getDoubleValue("amount");
        return Math.round(sum * 100) / 100.0;
    }

    /** Logs a seeded user in as a person does, on the password login screen, which stores the server's answer. */
    public static void passwordLogin(String phone, String password) {
        ActivityController<InputPhoneActivity> c = Robolectric.buildActivity(InputPhoneActivity.class).setup();
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        c.get().findViewById(R.id.act_input_phone_user_password).performClick();
        View f = null;
        for (Fragment x : c.get().getSupportFragmentManager().getFragments()) if (x instanceof PasswordLoginFragment) f = x.getView();
        ((TextView) f.findViewById(R.id.frag_password_login_phone)).setText(phone);
        ((CheckBox) f.findViewById(R.id.act_login_cb)).setChecked(true);
        ((TextView) f.findViewById(R.id.frag_password_login_password)).setText(password);
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        f.findViewById(R.id.frag_password_login).performClick();
        await(c.get()::isFinishing);
        c.pause().stop().destroy();
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);        // the next tap is not a double click
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
    }

    public static void await(BooleanSupplier done) {
        if (!idleUntil(done, 10000)) throw new AssertionError("no answer in time");
    }
}
