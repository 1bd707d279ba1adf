package com.obrevo.rice.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.shanxian.PhoneCode;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.VerificationCodeDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: a fresh logged-out app, and the person's side of the captcha dialog and of the SMS code (read off the server, as from a text message). */
class LoginFixture {
    static void freshProcess() {
        StubServer.shared().reset();
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);   // screens of earlier tests stay subscribed otherwise
        logOut();
    }

    /** No login left in the app's statics (they outlive a test) nor in its preferences. */
    static void logOut() {
        SharedPerferenceUtils.clearLoginInfo(RuntimeEnvironment.getApplication());
        MyApplication.token = MyApplication.userCode = MyApplication.accountId = MyApplication.phone = null;
        MyApplication.isLogin = false;
        MyApplication.loginStatus = 0;
        MyApplication.threeType = MyApplication.mResourceId = "";
    }

    /** A seeded user logged in, as the login screens store the login answer. */
    static void loggedIn(String userCode, String phone) {
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"" + userCode + "\",\"token\":\"tk-" + userCode
                + "\",\"id\":\"A" + userCode.substring(1) + "\",\"mobile\":\"" + phone + "\",\"nickName\":\"\"}}");
    }

    /** A phone number left from an earlier login, and how that login was made (1 WeChat, 2 QQ, 3 phone). */
    static void earlierLogin(String phone, int mode) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPerferenceUtils.USER_PHONE, 0).edit().putString("userPhone", phone).commit();
        SharedPerferenceUtils.saveLoginMiFanMode(RuntimeEnvironment.getApplication(), mode);
    }

    static JSONObject login() { return StubServer.shared().data.getJSONObject("login"); }

    /** The id of that platform the server holds bound to the user (the profile's list of bindings), or null. */
    static String boundId(String userCode, String threeType) {
        com.alibaba.fastjson.JSONArray list = StubServer.shared().data.getJSONObject("profile").getJSONObject("bindings").getJSONArray(userCode);
        if (list != null) for (Object o : list) if (threeType.equals(((JSONObject) o).getString("threeType"))) return ((JSONObject) o).getString("threeId");
        return null;
    }

    static JSONObject user(String phone) {
        for (Object o : StubServer.shared().data.getJSONArray("users")) if (((JSONObject) o).getString("phone").equals(phone)) return (JSONObject) o;
        return null;
    }

    /** The SMS code the server issued for the phone, once it has. */
    static String smsCode(String phone) {
        Http.await(() -> login().getJSONObject("smsCodes").containsKey(phone));
        return login().getJSONObject("smsCodes").getJSONObject(phone).getString("code");
    }

    static void click(View v) {
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(VerificationCodeDialog.class, "lastClickTime", 0L);
        v.performClick();
    }

    static void click(Activity a, int id) { click(a.findViewById(id)); }

    static void type(View v, String s) { ((TextView) v).setText(s); }

    static void type(Activity a, int id, String s) { type(a.findViewById(id), s); }

    /** Waits for the captcha dialog showing captcha number n, types it (or a wrong one) and confirms. */
    static void answerCaptcha(int n, boolean right) {
        Http.await(() -> captchaDialog() != null && login().getJSONObject("captchas").containsKey("V" + n)
                && text(captchaDialog().findViewById(R.id.dialog_verification_code_et)).isEmpty());   // a refreshed image clears the box
        Dialog d = captchaDialog();
        type(d.findViewById(R.id.dialog_verification_code_et), right ? login().getJSONObject("captchas").getString("V" + n) : "0000");
        click(d.findViewById(R.id.dialog_verifaction_code_tv_confirm));
    }

    /** The last captcha dialog on screen (other screens of the app may show dialogs of their own). */
    static Dialog captchaDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dialog_verification_code_et) != null) found = d;
        return found;
    }

    /** Types digits into the 6-box code input of InputUserCodeActivity, after deleting what is there. */
    static void typeCode(Activity a, String code) {
        EditText et = (EditText) ((PhoneCode) a.findViewById(R.id.phone_code)).getChildAt(1);
        for (int i = 0; i < 6; i++) et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        et.setText(code);
    }

    static Intent next(Activity a) { return Http.next(a); }

    static void awaitToast(String text) { Http.await(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    static String text(Activity a, int id) { return text(a.findViewById(id)); }

    static String text(View v) { return ((TextView) v).getText().toString(); }
}
