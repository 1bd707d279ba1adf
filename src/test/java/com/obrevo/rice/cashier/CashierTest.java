package com.obrevo.rice.cashier;

import static com.obrevo.rice.cashier.CashierFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BalanceRechargeActivity;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.stubserver.CashierEndpoints;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.webview.CommonActivity;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.activity.ResetPayPasswordActivity;
import com.valravel.paylibrary.baidu.BaiDuPayActivity;
import com.valravel.paylibrary.baidu.BaiduCodeDialog;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.rscoin.RsCoinPayActivity;
import com.valravel.paylibrary.util.VerificationCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The pay library's cashier: ways to pay, RS coins with the pay password, Baidu, the stand-ins, the pay password reset inside it. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class CashierTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void anOrderPageHasItsOrderPaidWithRsCoinsAndIsToldTheResult() throws Exception {
        login("U10001", "13800000001");
        user("U10001").put("realName", true);                     // she has passed the face check
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("url", "https://h5.example/order/list?id=2&type=0&payStatus=1")).setup().windowFocusChanged(true).get();
        WebView wv = page.findViewById(R.id.act_common_webview_wv_webview);
        WVJBWebViewClient client = (WVJBWebViewClient) shadowOf(wv).getWebViewClient();
        client.onPageStarted(wv, "https://h5.example/order/list", null);
        client.onPageFinished(wv, "https://h5.example/order/list");
        // the page asks the app to pay: WebViewJavascriptBridge.callHandler('toPayOrder', payData)
        ReflectionHelpers.setStaticField(com.obrevo.rice.activity.BaseActivity.class, "lastClickTime", 0L);
        ((WVJBWebViewClient.WVJBInterface) shadowOf(wv).getJavascriptInterface("WVJBInterface"))
                .notice("[{\"handlerName\":\"toPayOrder\",\"data\":" + CashierEndpoints.payData(StubServer.shared(), "MO2001") + "}]");
        ShadowActivity.IntentForResult started = forResult(page);
        assertEquals(10088, started.requestCode);
        PayTypeListActivity cashier = open(PayTypeListActivity.class, started.intent);

        // the ways to pay this order: Alipay (chosen first), balance, RS coins, WeChat, friend pay, Baidu; no points
        int[] shown = {R.id.act_pay_type_list_rl_ali_pay, R.id.act_pay_type_list_rl_bl_pay, R.id.act_pay_type_list_rl_rs_pay,
                R.id.act_pay_type_list_rl_wx_pay, R.id.act_pay_type_list_rl_friend_pay, R.id.act_pay_type_list_rl_bd_pay};
        for (int id : shown) assertEquals(View.VISIBLE, cashier.findViewById(id).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.act_pay_type_list_rl_integral_pay).getVisibility());
        assertEquals("¥ 30.00", text(cashier, R.id.act_pay_type_list_tv_order_amount));
        assertEquals("可用荣豆：36.50 个荣豆", text(cashier, R.id.act_pay_type_list_tv_rscoin_balance));
        assertEquals("可用余额：88.50", text(cashier, R.id.act_pay_type_list_tv_bl));
        tap(cashier.findViewById(R.id.act_pay_type_list_rl_rs_pay));
        assertEquals("¥ 28.00", text(cashier, R.id.act_pay_type_list_tv_order_amount));   // 2 off with RS coins

        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));     // real-named, pay password set: the keyboard
        RsCoinPayActivity rs = typePassword(next(cashier), "135790");
        Http.await(cashier::isFinishing);
        assertTrue(rs.isFinishing());
        Intent result = shadowOf(cashier).getResultIntent();
        assertEquals("0", result.getStringExtra("result"));
        assertEquals("paid", order("MO2001").getString("status"));
        assertEquals(8.5, coins("U10001"), 0.001);                          // 28 of 36.50, the lot ending soonest first

        shadowOf(page).receiveResult(started.intent, shadowOf(cashier).getResultCode(), result);
        Http.idleUntil(() -> false, 100);
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("toPayOrder") && js.contains("\\\"status\\\":0") && js.contains("rscoin_pay"));
    }

    @Test
    public void rsCoinsAskForRealNameThenRefuseAWrongPassword() {
        login("U10001", "13800000001");
        PayTypeListActivity none = open(PayTypeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class));
        assertEquals("缺少支付参数", ShadowToast.getTextOfLatestToast());   // opened without the order's pay data
        assertTrue(none.isFinishing());
        PayTypeListActivity cashier = cashierFor("MO2001", "U10001", "13800000001");
        tap(cashier.findViewById(R.id.act_pay_type_list_rl_rs_pay));
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        Http.await(() -> dialog() instanceof androidx.appcompat.app.AlertDialog && dialog().isShowing());   // not real-named yet: go and verify
        dialog().findViewById(R.id.pay_dialog_tv_to_certification).performClick();
        Intent i = next(cashier);
        assertEquals(RealNameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("U10001", i.getStringExtra("userCode"));
        // name and ID number taken (step 1), no face yet: straight to the face check with them
        StubServer.shared().data.getJSONObject("realname").getJSONObject("records").put("U10001",
                new com.alibaba.fastjson.JSONObject().fluentPut("name", "张三").fluentPut("idNo", "110101199003074514"));
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        Http.await(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.pay_dialog_tv_to_certification).performClick();
        i = next(cashier);
        assertEquals(StartRealNameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("110101199003074514", i.getStringExtra("idNum"));

        user("U10001").put("realName", true);
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        RsCoinPayActivity rs = typePassword(next(cashier), "111111");
        Http.await(rs::isFinishing);
        assertEquals("支付密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        assertEquals("unpaid", order("MO2001").getString("status"));
        assertEquals(36.5, coins("U10001"), 0.001);
    }

    @Test
    public void aPayPasswordIsSetInsideTheCashierThenPays() {
        login("U10002", "13800000002");                                    // real-named, no pay password yet
        PayTypeListActivity cashier = cashierFor("MO2003", "U10002", "13800000002");
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));  // RS coins are chosen: 12 cover 10
        Http.await(() -> shows("您尚未设置支付密码"));
        press("去设置");
        Intent i = next(cashier);
        assertEquals("U10002", i.getStringExtra("userId"));
        ResetPayPasswordActivity reset = open(ResetPayPasswordActivity.class, i);

        tap(reset.findViewById(R.id.act_reset_pay_password_cdbv_send_pay));   // image captcha first
        Http.await(() -> dialog() instanceof VerificationCodeDialog);
        VerificationCodeDialog captcha = (VerificationCodeDialog) dialog();
        EditText chars = captcha.findViewById(R.id.dialog_verification_code_et);
        chars.setText("AB");
        captcha.findViewById(R.id.dialog_verifaction_code_tv_confirm).performClick();
        assertEquals("请输入正确的字符", ShadowToast.getTextOfLatestToast());
        String shown = StubServer.shared().data.getJSONObject("login").getJSONObject("captchas").values().iterator().next().toString();
        chars.setText(shown);
        captcha.findViewById(R.id.dialog_verifaction_code_tv_confirm).performClick();
        Http.await(() -> "验证码发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String sms = StubServer.shared().data.getJSONObject("login").getJSONObject("smsCodes").getJSONObject("13800000002").getString("code");

        EditText code = reset.findViewById(R.id.act_reset_pay_password_cet_code_pay), pw = reset.findViewById(R.id.act_reset_pay_password_cet_password_pay);
        code.setText(sms);
        pw.setText("24681a");
        tap(reset.findViewById(R.id.act_reset_pay_password_btn_reset_pay));
        assertEquals("支付密码只能为6位纯数字", ShadowToast.getTextOfLatestToast());
        pw.setText("246810");
        tap(reset.findViewById(R.id.act_reset_pay_password_btn_reset_pay));
        Http.await(reset::isFinishing);
        assertEquals("246810", user("U10002").getString("payPassword"));

        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        typePassword(next(cashier), "246810");
        Http.await(cashier::isFinishing);
        assertEquals("paid", order("MO2003").getString("status"));
        assertEquals(2.0, coins("U10002"), 0.001);
    }

    @Test
    public void baiduIsAuthorisedThenPaysWithItsSmsCodes() {
        login("U10001", "13800000001");
        PayTypeListActivity cashier = cashierFor("MO2002", "U10001", "13800000001");
        // 36.50 RS coins and 88.50 balance can't pay 299.00: those ways are disabled, WeChat is chosen
        assertFalse(cashier.findViewById(R.id.act_pay_type_list_rl_rs_pay).isEnabled());
        assertFalse(cashier.findViewById(R.id.act_pay_type_list_rl_bl_pay).isEnabled());
        assertTrue(((android.widget.CheckBox) cashier.findViewById(R.id.act_pay_type_list_cb_wx_pay)).isChecked());
        tap(cashier.findViewById(R.id.act_pay_type_list_rl_bd_pay));
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        BaiDuPayActivity bd = open(BaiDuPayActivity.class, next(cashier));
        Http.await(() -> shows("发送授权验证码"));                             // not authorised yet
        press("确定");
        Http.await(() -> dialog() instanceof BaiduCodeDialog);
        enter((BaiduCodeDialog) dialog(), baiduSms());
        Http.await(() -> dialog() instanceof BaiduCodeDialog && ReflectionHelpers.getField(bd, "mBaiduConsumeCodeDialog") == dialog());
        BaiduCodeDialog consume = (BaiduCodeDialog) dialog();
        assertTrue(cashier().getJSONObject("baidu").getJSONObject("13800000001").getBooleanValue("authorized"));
        View send = ReflectionHelpers.getField(consume, "mTvButton");
        send.performClick();                                                  // 发送验证码
        Http.await(() -> cashier().getJSONObject("baiduSms").containsKey("13800000001"));
        enter(consume, baiduSms());
        Http.await(cashier::isFinishing);
        assertEquals("0", shadowOf(cashier).getResultIntent().getStringExtra("result"));
        assertEquals("paid", order("MO2002").getString("status"));
        assertEquals(50000 - 29900, cashier().getJSONObject("baidu").getJSONObject("13800000001").getLongValue("amount"));
    }

    @Test
    public void baiduRefusesAWrongAuthorisationCode() {
        login("U10001", "13800000001");
        PayTypeListActivity cashier = cashierFor("MO2002", "U10001", "13800000001");
        tap(cashier.findViewById(R.id.act_pay_type_list_rl_bd_pay));
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));
        open(BaiDuPayActivity.class, next(cashier));
        Http.await(() -> shows("发送授权验证码"));
        press("确定");
        Http.await(() -> dialog() instanceof BaiduCodeDialog);
        String right = baiduSms();
        enter((BaiduCodeDialog) dialog(), right.equals("000000") ? "111111" : "000000");
        Http.await(() -> shows("授权验证码错误"));
        assertFalse(cashier().getJSONObject("baidu").getJSONObject("13800000001").getBooleanValue("authorized"));
        assertEquals("unpaid", order("MO2002").getString("status"));
    }

    @Test
    public void aRechargePaidThroughTheStandInAlipayStaysUnpaid() {
        login("U10001", "13800000001");
        BalanceRechargeActivity r = Robolectric.buildActivity(BalanceRechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BalanceRechargeActivity.class).putExtra("remainderAmount", 88.5)).setup().get();
        Http.await(() -> ((androidx.recyclerview.widget.RecyclerView) r.findViewById(R.id.balance_recharge_amount_list)).getAdapter().getItemCount() == 3);
        tap(r.findViewById(R.id.balance_recharge_tv_confirm_recharge));
        ShadowActivity.IntentForResult started = forResult(r);
        PayTypeListActivity cashier = open(PayTypeListActivity.class, started.intent);
        assertEquals(View.GONE, cashier.findViewById(R.id.act_pay_type_list_rl_friend_pay).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.act_pay_type_list_rl_bl_pay).getVisibility());
        assertTrue(((android.widget.CheckBox) cashier.findViewById(R.id.act_pay_type_list_cb_ali_pay)).isChecked());
        tap(cashier.findViewById(R.id.act_pay_type_list_btn_confirm_pay));    // Alipay isn't installed here: unpaid
        Http.await(cashier::isFinishing);
        Intent result = shadowOf(cashier).getResultIntent();
        assertEquals("2", result.getStringExtra("result"));
        shadowOf(r).receiveResult(started.intent, shadowOf(cashier).getResultCode(), result);
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", StubServer.shared().data.getJSONObject("wallet").getJSONArray("rechargeOrders").getJSONObject(0).getString("status"));
    }

    @Test
    public void pointsAreChosenByTappingTheirRow() {
        login("U10001", "13800000001");
        order("MO2001").getJSONObject("payData").getJSONObject("orderData").fluentPut("isIntegralPay", 0).put("integral", "50");
        PayTypeListActivity cashier = cashierFor("MO2001", "U10001", "13800000001");
        tap(cashier.findViewById(R.id.act_pay_type_list_rl_integral_pay));
        assertTrue(((android.widget.CheckBox) cashier.findViewById(R.id.act_pay_type_list_cb_integral_pay)).isChecked());
        assertFalse(((android.widget.CheckBox) cashier.findViewById(R.id.act_pay_type_list_cb_ali_pay)).isChecked());
    }

    @Test
    public void anOrderOpenToPointsWithoutAPointsCountOpensWithPointsDisabled() {
        login("U10001", "13800000001");
        order("MO2001").getJSONObject("payData").getJSONObject("orderData").put("isIntegralPay", 0);
        PayTypeListActivity cashier = cashierFor("MO2001", "U10001", "13800000001");
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.act_pay_type_list_rl_integral_pay).getVisibility());
        assertFalse(cashier.findViewById(R.id.act_pay_type_list_rl_integral_pay).isEnabled());
    }

    private static String baiduSms() { return cashier().getJSONObject("baiduSms").getJSONObject("13800000001").getString("code"); }

    private static void enter(BaiduCodeDialog d, String code) {
        ((EditText) ReflectionHelpers.getField(d, "mEtCode")).setText(code);
        Http.idleUntil(() -> false, 50);
    }
}
