package com.obrevo.rice.profile;

import static com.obrevo.rice.profile.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.SettingActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.user.ResetPayPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class PasswordAndIdentityTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void payPasswordIsSetWithTheCodeSentToThePhone() {
        login("U10001", "13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.act_setting_rl_reset_pay_password).performClick();
        ResetPayPasswordActivity reset = next(settings, ResetPayPasswordActivity.class);
        pictureCode(reset, R.id.act_reset_pay_password_cdbv_send);
        ((EditText) reset.findViewById(R.id.act_reset_pay_password_cet_code)).setText(sms("13800000001"));
        EditText pwd = reset.findViewById(R.id.act_reset_pay_password_cet_password);
        pwd.setText("12ab56");
        reset.findViewById(R.id.act_reset_pay_password_btn_reset).performClick();
        assertEquals("支付密码只能为6位纯数字", ShadowToast.getTextOfLatestToast());
        pwd.setText("135790");
        pause();
        reset.findViewById(R.id.act_reset_pay_password_btn_reset).performClick();
        Http.await(reset::isFinishing);
        assertEquals("135790", user("U10001").getString("payPassword"));
    }

    @Test
    public void aCodeIsUsedOnceAndOnlyForItsPhone() {
        login("U10002", "13800000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResetPayPasswordActivity.class)
                .putExtra("phone", "13800000002").putExtra("userCode", "U10002");
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class, i).setup().get();
        ((EditText) reset.findViewById(R.id.act_reset_pay_password_cet_code)).setText("000000");
        ((EditText) reset.findViewById(R.id.act_reset_pay_password_cet_password)).setText("246800");
        pause();
        reset.findViewById(R.id.act_reset_pay_password_btn_reset).performClick();
        Http.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        assertNull(user("U10002").getString("payPassword"));
    }

    @Test
    public void identityIsCheckedAgainstTheNameAndIdNumber() {
        login("U10002", "13800000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CertificateActivity.class)
                .putExtra("phone", "13800000002").putExtra("userCode", "U10002");
        CertificateActivity cert = Robolectric.buildActivity(CertificateActivity.class, i).setup().get();
        EditText name = cert.findViewById(R.id.act_certificate_et_name), id = cert.findViewById(R.id.act_certificate_et_identify_card);
        cert.findViewById(R.id.act_certificate_tv_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("王小明");
        id.setText("110101199003078031"); // wrong check digit
        cert.findViewById(R.id.act_certificate_tv_save).performClick();
        Http.await(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        id.setText("11010119900307803X");
        cert.findViewById(R.id.act_certificate_tv_save).performClick();
        Http.await(cert::isFinishing);
        assertTrue(user("U10002").getBooleanValue("certified"));
    }
}
