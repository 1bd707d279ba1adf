package com.obrevo.rice.login;

import static com.obrevo.rice.login.LoginFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.InputPhoneActivity;
import com.obrevo.rice.activity.InputUserCodeActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.RelationCellPhoneNumberActivity;
import com.obrevo.rice.activity.SecondBindPhoneActivity;
import com.obrevo.rice.activity.SecondLoginActivity;
import com.obrevo.rice.activity.SettingActivity;
import com.obrevo.rice.activity.SettingLoginPasswordActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.user.BindPhoneActivity;
import com.obrevo.rice.user.FindLoginPasswordActivity;
import com.obrevo.rice.user.FindLoginPasswordPhoneActivity;
import com.obrevo.rice.user.ForgetLoginPasswordActivity;
import com.obrevo.rice.user.NewLoginActivity;
import com.obrevo.rice.user.PasswordLoginFragment;
import com.obrevo.rice.user.RegisterActivity;
import com.obrevo.rice.user.ResetLoginPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() { freshProcess(); }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The app's "go and log in" (ActivityStartUtils.threeLoginEnter, as the My tab calls it: see my.MyTabTest) from a screen; it picks the screen from the last login. */
    private static Intent loginFromAScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStartUtils.threeLoginEnter(host);
        return next(host);
    }

    /** Types the phone into the code-login form, accepts the terms, asks for the code, answers the captcha (wrong first when asked). */
    private static Intent askForCode(Activity a, String phone, boolean wrongCaptchaFirst) {
        type(a, R.id.act_code_login_input_phone, phone);
        View cb = a.findViewById(R.id.act_login_cb);
        if (cb instanceof CheckBox) ((CheckBox) cb).setChecked(true);
        click(a, R.id.act_code_login);
        int n = login().getIntValue("nextCaptcha") + 1;
        if (wrongCaptchaFirst) {
            answerCaptcha(n++, false);
            awaitToast("图形验证码错误");
        }
        answerCaptcha(n, true);
        return next(a);
    }

    @Test
    public void smsCodeLoginOfANewPhoneCreatesTheAccountThenSetsItsPassword() {
        LoginActivity login = open(LoginActivity.class, loginFromAScreen());
        click(login, R.id.act_login_tv_other_ways);
        RelationCellPhoneNumberActivity rel = open(RelationCellPhoneNumberActivity.class, next(login));
        InputUserCodeActivity in = open(InputUserCodeActivity.class, askForCode(rel, "139 0000 0009", true));
        assertEquals("验证码已发送至13900000009", text(in, R.id.common_login_explain));
        String sms = smsCode("13900000009");
        typeCode(in, sms.equals("111111") ? "222222" : "111111");                 // a typo: the code is refused
        Http.await(() -> in.findViewById(R.id.act_input_phone_code_error).getVisibility() == View.VISIBLE);
        typeCode(in, sms);
        SettingLoginPasswordActivity set = open(SettingLoginPasswordActivity.class, next(in));   // a new account has no password yet
        assertEquals("U10101", MyApplication.userCode);
        assertEquals("13900000009", SharedPerferenceUtils.getUserPhone(set));
        assertEquals("13900000009", user("13900000009").getString("phone"));
        type(set, R.id.act_setting_login_password, "abc123");
        click(set, R.id.act_setting_login_password_tv);
        Http.await(set::isFinishing);
        assertEquals(1005, shadowOf(set).getResultCode());
        assertEquals("abc123", user("13900000009").getString("password"));
    }

    @Test
    public void smsCodeLoginOfAUserWithAPasswordReturnsResult1005() {
        earlierLogin("13800000001", 3);
        InputPhoneActivity a = open(InputPhoneActivity.class, loginFromAScreen());
        InputUserCodeActivity in = open(InputUserCodeActivity.class, askForCode(a, "13800000001", false));
        typeCode(in, smsCode("13800000001"));
        Http.await(() -> shadowOf(in).getResultCode() == 1005);                  // the password is set already: no password screen
        assertTrue(in.isFinishing() && a.isFinishing());                          // notice 27 closes the login screens
        assertEquals("tk-U10001", MyApplication.token);
        assertEquals(3, SharedPerferenceUtils.getLoginMifanMode(in));
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() {
        earlierLogin("13800000001", 3);
        InputPhoneActivity a = open(InputPhoneActivity.class, loginFromAScreen());
        click(a, R.id.act_input_phone_user_password);
        View f = null;
        for (Fragment x : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (x instanceof PasswordLoginFragment) f = x.getView();
        type(f.findViewById(R.id.frag_password_login_phone), "13800000001");
        ((CheckBox) f.findViewById(R.id.act_login_cb)).setChecked(true);
        type(f.findViewById(R.id.frag_password_login_password), "1234567");
        click(f.findViewById(R.id.frag_password_login));
        awaitToast("手机号或密码错误");
        assertFalse(a.isFinishing());
        type(f.findViewById(R.id.frag_password_login_password), "123456");
        click(f.findViewById(R.id.frag_password_login));
        Http.await(a::isFinishing);
        assertEquals(1008, shadowOf(a).getResultCode());
        assertEquals("U10001", MyApplication.userCode);
    }

    @Test
    public void theLoginDispatcherOpensTheScreenForTheLastWayOfLoggingIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStartUtils.threeLoginEnter(host);
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
        earlierLogin("13800000002", 2);                                              // last time with QQ
        ActivityStartUtils.threeLoginEnter(host);
        SecondLoginActivity second = open(SecondLoginActivity.class, next(host));
        assertEquals("138****0002", text(second, R.id.second_Login_tv_phone));
    }

    @Test
    public void bindingAPhoneAfterAThirdPartySignInLogsInWithIt() {
        // what LoginActivity keeps when WeChat answers (the sign-in itself is a stand-in)
        MyApplication.loginStatus = 1;
        MyApplication.threeType = "wx";
        MyApplication.mResourceId = "WX-OPENID-9";
        Intent i = new Intent().setClassName("com.obrevo.rice", SecondBindPhoneActivity.class.getName())
                .putExtra("mResourceId", "WX-OPENID-9").putExtra("threeType", "wx");
        SecondBindPhoneActivity bind = open(SecondBindPhoneActivity.class, i);
        type(bind, R.id.act_code_login_input_phone, "1380000");
        assertFalse(bind.findViewById(R.id.act_code_login).isEnabled());          // an incomplete phone can't ask for a code
        InputUserCodeActivity in = open(InputUserCodeActivity.class, askForCode(bind, "13800000001", false));
        typeCode(in, smsCode("13800000001"));
        Http.await(() -> shadowOf(in).getResultCode() == 1005);
        assertTrue(bind.isFinishing());
        assertEquals("U10001", login().getJSONObject("bindings").getString("wx:WX-OPENID-9"));

        // the next WeChat answer for the same account logs straight in; an unknown one goes to binding a phone
        logOut();
        MyApplication.loginStatus = 1;
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DataInterface.getLoginUC2Three(l, "WX-OPENID-9", "wx");
        Http.await(l::isFinishing);
        assertEquals(1005, shadowOf(l).getResultCode());
        assertEquals("tk-U10001", MyApplication.token);
        LoginActivity l2 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DataInterface.getLoginUC2Three(l2, "WX-OPENID-NEW", "wx");
        assertEquals(RelationCellPhoneNumberActivity.class.getName(), next(l2).getComponent().getClassName());
    }

    @Test
    public void aForgottenLoginPasswordIsRecoveredWithAnSmsCode() {
        earlierLogin("13800000001", 3);
        InputPhoneActivity a = open(InputPhoneActivity.class, loginFromAScreen());
        click(a, R.id.act_input_phone_user_forget_password);
        ForgetLoginPasswordActivity f = open(ForgetLoginPasswordActivity.class, next(a));
        type(f, R.id.act_forget_login_password_cet_phone, "13900000009");         // no account has this phone
        click(f, R.id.act_forget_login_password_cdbv_send);
        answerCaptcha(1, true);
        awaitToast("该手机号未注册");
        type(f, R.id.act_forget_login_password_cet_phone, "13800000001");
        click(f, R.id.act_forget_login_password_cdbv_send);
        answerCaptcha(2, true);
        type(f, R.id.act_forget_login_password_cet_code, smsCode("13800000001"));
        type(f, R.id.act_forget_login_password_cet_password, "newpw88");
        click(f, R.id.act_forget_login_password_btn_reset);
        Http.await(f::isFinishing);
        assertEquals("newpw88", user("13800000001").getString("password"));
    }

    @Test
    public void theLoginPasswordIsResetWhileLoggedIn() {
        SharedPerferenceUtils.saveLoginInfo(org.robolectric.RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\"}}");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.act_setting_rl_reset_login_password);
        ResetLoginPasswordActivity r = open(ResetLoginPasswordActivity.class, next(s));
        click(r, R.id.act_reset_login_password_cdbv_send);
        answerCaptcha(1, true);
        String sms = smsCode("13800000001");
        type(r, R.id.act_reset_login_password_cet_password, "654abc");
        type(r, R.id.act_reset_login_password_cet_code, sms.equals("111111") ? "222222" : "111111");
        click(r, R.id.act_reset_login_password_btn_reset);
        awaitToast("验证码错误");
        assertEquals("123456", user("13800000001").getString("password"));
        type(r, R.id.act_reset_login_password_cet_code, sms);
        click(r, R.id.act_reset_login_password_btn_reset);
        Http.await(r::isFinishing);
        assertEquals("654abc", user("13800000001").getString("password"));
    }

    @Test
    public void theOlderLoginScreensStartFromTheHost() {
        for (Class<? extends Activity> c : java.util.Arrays.asList(NewLoginActivity.class, RegisterActivity.class, BindPhoneActivity.class,
                FindLoginPasswordActivity.class, FindLoginPasswordPhoneActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            assertNotNull(c.getName(), a.getWindow().getDecorView());
            assertFalse(c.getName(), a.isFinishing());
        }
    }
}
