package com.obrevo.rice.login;

import static com.obrevo.rice.login.LoginFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.AccountBindingSettingActivity;
import com.obrevo.rice.activity.InputPhoneActivity;
import com.obrevo.rice.activity.InputUserCodeActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MyCouponActivity;
import com.obrevo.rice.activity.RelationCellPhoneNumberActivity;
import com.obrevo.rice.activity.SecondBindPhoneActivity;
import com.obrevo.rice.activity.SecondLoginActivity;
import com.obrevo.rice.activity.SettingActivity;
import com.obrevo.rice.activity.SettingLoginPasswordActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.cards.Cards;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.user.BindPhoneActivity;
import com.obrevo.rice.user.FindLoginPasswordActivity;
import com.obrevo.rice.user.FindLoginPasswordPhoneActivity;
import com.obrevo.rice.user.ForgetLoginPasswordActivity;
import com.obrevo.rice.user.NewLoginActivity;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.user.PasswordLoginFragment;
import com.obrevo.rice.user.RegisterActivity;
import com.obrevo.rice.user.ResetLoginPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.CouponDialog;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
    public void smsCodeLoginOfANewPhoneCreatesTheAccountThenSetsItsPasswordAndShowsItsCoupons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the launcher, under the login screens
        while (shadowOf(main).getNextStartedActivity() != null) { }
        ActivityStartUtils.threeLoginEnter(main);
        LoginActivity login = open(LoginActivity.class, next(main));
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
        // the new account's coupons: MainActivity's dialog (notice 32), whose button opens My coupons listing them
        Dialog[] d = {null};
        Http.await(() -> { for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof CouponDialog && x.isShowing()) d[0] = x; return d[0] != null; });
        View title = Cards.find(d[0].getWindow().getDecorView(), "恭喜您获得优惠券");
        assertEquals(2, ((ListView) ((ViewGroup) title.getParent()).getChildAt(1)).getAdapter().getCount());
        click(Cards.find(d[0].getWindow().getDecorView(), "立即查看"));
        Cards.awaitShown(open(MyCouponActivity.class, next(main)), "  新人满30减10", "  新人无门槛5元券");
    }

    @Test
    public void aPasswordTheServerRefusesKeepsTheSetPasswordScreenOpen() {
        loggedIn("U10001", "13800000001");
        SettingLoginPasswordActivity set = Robolectric.buildActivity(SettingLoginPasswordActivity.class,
                new Intent().putExtra("userCode", "U10001").putExtra("mobile", "13800000001")).setup().get();
        type(set, R.id.act_setting_login_password, "abcdefghij0123456789x");          // 21 characters: the server takes 6 to 20
        click(set, R.id.act_setting_login_password_tv);
        awaitToast("密码为6-20位");
        assertFalse(set.isFinishing());
        assertEquals("123456", user("13800000001").getString("password"));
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
        LoginEntity.DataBean kept = SharedPerferenceUtils.getLoginInfo(a).getData();
        assertEquals("H201", kept.getHouse().getHouseId());                     // the default house of the one list, with its community
        assertEquals("翠湖花园", kept.getHouse().getCommunityName());
        assertEquals("杭州", kept.getHouse().getCity());
        assertEquals(2, kept.getAuthFlag());                                     // real-named, as the home tab counts it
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

    /** The bind screen a first sign-in opened (the sign-in's id in its extras) asks for the code; the code logs in and the server holds the id bound to the user. */
    private static void bindWithCode(Intent toBind, Class<? extends Activity> screen, String threeType, String phone, String userCode) {
        assertEquals(threeType, toBind.getStringExtra("threeType"));
        InputUserCodeActivity in = open(InputUserCodeActivity.class, askForCode(open(screen, toBind), phone, false));
        typeCode(in, smsCode(phone));
        Http.await(() -> shadowOf(in).getResultCode() == 1005);
        assertEquals(toBind.getStringExtra("mResourceId"), boundId(userCode, threeType));
    }

    /** Logged out, the login screen for the last way of logging in (WeChat or QQ) signs in again straight to the account. */
    private static void signInAgain(int button, String userCode) {
        logOut();
        SecondLoginActivity second = open(SecondLoginActivity.class, loginFromAScreen());
        click(second, button);
        Http.await(second::isFinishing);
        assertEquals(1005, shadowOf(second).getResultCode());
        assertEquals(userCode, MyApplication.userCode);
    }

    @Test
    public void aFirstWeChatSignInBindsAPhoneAndTheNextOneLogsStraightIn() {
        earlierLogin("13800000002", 3);                                             // logged in with the phone before
        InputPhoneActivity a = open(InputPhoneActivity.class, loginFromAScreen());
        ((CheckBox) a.findViewById(R.id.act_login_cb)).setChecked(true);
        click(a, R.id.input_phone_iv_weixin_login);
        bindWithCode(next(a), SecondBindPhoneActivity.class, "wx", "13800000002", "U10002");
        signInAgain(R.id.act_second_login_ll_weixin, "U10002");
    }

    @Test
    public void aFirstQQSignInOnTheFirstLoginScreenBindsThePhoneItsCodeLogsInWith() {
        LoginActivity login = open(LoginActivity.class, loginFromAScreen());
        click(login, R.id.act_login_ll_qq);
        bindWithCode(next(login), RelationCellPhoneNumberActivity.class, "qq", "13800000001", "U10001");   // in place of the QQ account bound before
        signInAgain(R.id.act_second_login_ll_qq, "U10001");
    }

    @Test
    public void accountsBoundInTheProfileSignInFromThePushUrlsLoginAndOpenItsPage() {
        loggedIn("U10002", "13800000002");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info, R.id.act_person_info_rl_account_binding);
        AccountBindingSettingActivity acc = open(AccountBindingSettingActivity.class, next(info));
        Http.await(() -> "未绑定".equals(text(acc, R.id.act_account_bind_tv_qq_state)));
        click(acc, R.id.act_account_bind_rl_qq);
        Http.await(() -> "已绑定".equals(text(acc, R.id.act_account_bind_tv_qq_state)));
        click(acc, R.id.act_account_bind_rl_wx);
        Http.await(() -> "已绑定".equals(text(acc, R.id.act_account_bind_tv_wx_state)));
        assertNotNull(boundId("U10002", "qq"));

        logOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("url", "https://h5.example/notice/3")).setup().get();
        Intent toLogin = next(main);
        LoginActivity login = open(LoginActivity.class, toLogin);
        click(login, R.id.act_login_ll_weixin);
        awaitToast(login.getString(R.string.privacy_login_toast_tip));                 // WeChat waits for the terms
        ((CheckBox) login.findViewById(R.id.act_login_cb)).setChecked(true);
        click(login, R.id.act_login_ll_weixin);
        Http.await(login::isFinishing);
        assertEquals("U10002", MyApplication.userCode);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        Intent page = next(main);
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/notice/3", page.getStringExtra("url"));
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
        loggedIn("U10001", "13800000001");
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
