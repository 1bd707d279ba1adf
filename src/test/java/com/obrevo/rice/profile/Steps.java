package com.obrevo.rice.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the profile-area tests (not a test). */
class Steps {
    /** Logs a seeded user in the way the login screens store it (the login answer, saved whole). */
    static void login(String userCode, String phone) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"id\":\"A" + userCode.substring(1)
                + "\",\"userCode\":\"" + userCode + "\",\"token\":\"tk-" + userCode + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"\"}}");
    }

    static JSONObject user(String userCode) { return Http.user(userCode); }

    static JSONObject profile() { return StubServer.shared().data.getJSONObject("profile"); }

    static JSONObject login() { return StubServer.shared().data.getJSONObject("login"); }

    /** The SMS code the server sent to a phone (read as a user reads the text message). */
    static String sms(String phone) { return login().getJSONObject("smsCodes").getJSONObject(phone).getString("code"); }

    /** The activity the screen started next, built as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Taps the visible text (an AlertView item) in the activity's window. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** The app's double-tap guards compare real time (up to 2 s). */
    static void pause() {
        try { Thread.sleep(2300); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /** Taps the send-code button, reads the picture code the server drew, types it (first a wrong one) into the dialog. */
    static void pictureCode(Activity a, int sendButton) {
        a.findViewById(sendButton).performClick();
        Http.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        JSONObject captchas = login().getJSONObject("captchas");
        String code = (String) captchas.values().iterator().next();
        ((EditText) d.findViewById(R.id.dialog_verification_code_et)).setText("ZZZZ".equals(code) ? "YYYY" : "ZZZZ");
        pause();
        d.findViewById(R.id.dialog_verifaction_code_tv_confirm).performClick();
        Http.await(() -> "图形验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        if (!Http.idleUntil(() -> login().getJSONObject("captchas").size() == 1 && !login().getJSONObject("captchas").containsValue(code), 10000))
            throw new AssertionError("captchas " + login().getJSONObject("captchas") + " old " + code);
        EditText typed = d.findViewById(R.id.dialog_verification_code_et);
        Http.await(() -> typed.getText().length() == 0); // the dialog shows the new picture
        pause();
        String fresh = (String) login().getJSONObject("captchas").values().iterator().next();
        ((EditText) d.findViewById(R.id.dialog_verification_code_et)).setText(fresh);
        d.findViewById(R.id.dialog_verifaction_code_tv_confirm).performClick();
        if (!Http.idleUntil(() -> !d.isShowing(), 10000)) throw new AssertionError("still asking; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
