package com.obrevo.rice.scanpay;

import static com.obrevo.rice.scanpay.ScanPayFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.ErweiPayResultActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.ScanResultActivity;
import com.obrevo.rice.activity.SwipeConfirmOrderActivity;
import com.obrevo.rice.activity.SwipePayOrderResultActivity;
import com.obrevo.rice.activity.ZBarQRCodeActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.webview.CommonActivity;
import com.valravel.paylibrary.realname.activity.RealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class ScanToPayTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        login("U10001", "13800000001");
    }

    @After
    public void tearDown() { closeAll(); }

    /** The home QR button, the camera stand-in seeing text, and MainActivity's answer to request 1019 (null: nothing seen). */
    private Intent scan(MainActivity main, String text) {
        ShadowToast.reset();
        main.findViewById(R.id.new_frag_main_function_qr_code).performClick();
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZBarQRCodeActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1019, r.requestCode);
        while (shadowOf(main).getNextStartedActivity() != null) { }                    // the scanner itself
        Intent camera = new Intent(r.intent);
        if (text != null) camera.putExtra("result", text);
        Activity z = Robolectric.buildActivity(ZBarQRCodeActivity.class, camera).setup().get();
        shadowOf(main).receiveResult(r.intent, shadowOf(z).getResultCode(), shadowOf(z).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainActivityOpensTheScreenThatTheScannedCodeNames() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent shop = scan(main, SHOP_CODE);                                            // a merchant's payment code
        assertEquals(ScanResultActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(SHOP_CODE, shop.getStringExtra("result"));
        assertNull(scan(main, "421234567890123052"));                                   // checksum wrong: an old code
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        Intent bill = scan(main, "{\"orderNo\":\"BL3001\",\"moduleType\":\"2\",\"seller\":\"米饭物业\"}");
        assertEquals(SwipeConfirmOrderActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("BL3001", bill.getStringExtra("orderNo"));
        assertEquals("米饭物业", bill.getStringExtra("seller"));
        Intent page = scan(main, "{\"pageType\":1,\"isHideHead\":1,\"url\":\"https://h5.example/act\"}");
        assertEquals("https://h5.example/act?shopChange=yes", page.getStringExtra("url"));
        assertEquals(CommonActivity.class.getName(), scan(main, "https://shop.example/p/1").getComponent().getClassName());
        String mingyuan = "https://mingyuan.example/activity/8?source=mingyuan";
        assertNull(scan(main, mingyuan));                                               // a Mingyuan code: the server signs its page first
        assertEquals(mingyuan + "&token=tk-U10001&shopChange=yes", next(main).getStringExtra("url"));
        assertNull(scan(main, "hello"));                                                // neither code nor address
        assertEquals("二维码错误, 请重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(scan(main, null));                                                   // the camera closed without a code
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private ScanResultActivity shop() {
        ScanResultActivity a = open(ScanResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("result", SHOP_CODE));
        Http.await(() -> "米饭便利店".equals(text(a, R.id.text_qrcode_name)) && text(a, R.id.tv_scan_result_rscoin_balance).contains("36.5"));
        return a;
    }

    @Test
    public void payAMerchantInRsCoinsWithThePayPasswordAfterAWrongOne() {
        user("U10001").put("realName", true);                                           // as the face check leaves it
        ScanResultActivity a = shop();
        assertEquals("9.50折", text(a, R.id.text_qrcode_discount));
        tap(a.findViewById(R.id.act_erwei_bt_pay_confirm_pay));                         // no amount yet
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_erwei_pay)).setText("20");
        assertEquals("¥ 19.00", text(a, R.id.text_qrcode_need_pay));
        tap(a.findViewById(R.id.act_erwei_bt_pay_confirm_pay));
        pay(a, "111111");                                                               // the server refuses a wrong password
        Http.await(() -> "支付密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重新支付", text(a, R.id.act_erwei_bt_pay_confirm_pay));
        assertEquals(36.5, coins("U10001"), 0.001);
        tap(a.findViewById(R.id.act_erwei_bt_pay_confirm_pay));
        pay(a, "135790");
        ErweiPayResultActivity r = follow(a, ErweiPayResultActivity.class);
        assertEquals(17.5, coins("U10001"), 0.001);                                     // 19 coins taken
        assertEquals("19.00", text(r, R.id.act_pay_result_tv_real_paid));
        assertEquals("米饭便利店", text(r, R.id.act_pay_result_tv_seller));
        Http.await(() -> "B类: 17.5".equals(text(r, R.id.act_erwei_text_b_rscoin)));
    }

    @Test
    public void aMerchantCodeNeedsAnOpenShopAndAPayerWhoIsRealNamed() {
        ScanResultActivity a = shop();                                                  // U10001 has not passed the face check
        ((EditText) a.findViewById(R.id.edit_erwei_pay)).setText("5");
        tap(a.findViewById(R.id.act_erwei_bt_pay_confirm_pay));
        Http.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().findViewById(R.id.dialog_tv_to_certification).performClick();
        assertEquals(RealNameActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(36.5, coins("U10001"), 0.001);
        ScanResultActivity closed = open(ScanResultActivity.class,                     // a valid code of a shop that closed
                new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("result", "421111111111111013"));
        Http.await(closed::isFinishing);
        assertEquals("该收款码对应的商家不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payABillQrCodeInRsCoins() {
        user("U10001").put("realName", true);
        SwipeConfirmOrderActivity a = open(SwipeConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SwipeConfirmOrderActivity.class)
                .putExtra("orderNo", "BL3001").putExtra("moduleType", "2").putExtra("seller", "米饭物业"));
        Http.await(() -> "翠湖花园1-201 2026年12月物业费".equals(text(a, R.id.act_scan_confirm_tv_order_name)));
        assertEquals("12.50", text(a, R.id.act_scan_confirm_tv_order_amount));
        tap(a.findViewById(R.id.act_scan_confirm_order_btn_confirm));
        pay(a, "135790");
        SwipePayOrderResultActivity r = follow(a, SwipePayOrderResultActivity.class);
        assertEquals("BL3001", text(r, R.id.act_swipe_pay_order_result_tv_order_no));
        assertEquals(24.0, coins("U10001"), 0.001);
        SwipeConfirmOrderActivity again = open(SwipeConfirmOrderActivity.class, new Intent(a.getIntent()));   // the same code once paid
        Http.await(again::isFinishing);
        assertEquals("该账单已支付", ShadowToast.getTextOfLatestToast());
    }
}
