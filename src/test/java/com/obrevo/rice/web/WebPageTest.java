package com.obrevo.rice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BuyRSCoinActivity;
import com.obrevo.rice.activity.MyCouponActivity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;
import com.obrevo.rice.webview.NewCommonActivity;
import com.valravel.paylibrary.activity.PayTypeListActivity;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The web container (CommonActivity / NewCommonActivity) and its JS bridge, driven the way an H5 page drives them. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class WebPageTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        Page.login("U10001", "A10001", "13800000001");
    }

    /** CommonActivity as WebUtil.jumpWebviewUrl starts it. */
    static CommonActivity open(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("url", url).putExtra("isHideHead", 0);
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, i).setup().windowFocusChanged(true).get();
        Page.idle();
        return a;
    }

    static WebView web(android.app.Activity a) { return a.findViewById(R.id.act_common_webview_wv_webview); }

    static JSONObject order(String id) {
        for (Object o : StubServer.shared().data.getJSONArray("webOrders")) if (((JSONObject) o).getString("orderId").equals(id)) return (JSONObject) o;
        return null;
    }

    @Test
    public void bridgeCarriesMessagesBothWays() throws Exception {
        CommonActivity a = open("https://h5.example/#/cart?shopChange=yes");
        WebView wv = web(a);
        assertEquals("https://h5.example/#/cart?shopChange=yes", shadowOf(wv).getLastLoadedUrl());
        // what the app sends before the page has loaded waits for the bridge
        EventBus.getDefault().post(new MessageNotice(4));
        assertNull(Page.received(wv));
        Page.finish(wv);
        assertTrue(Page.received(wv, "needUpdate", "U10001"));

        // storage / get / clear: the page keeps its data in the app
        Page.send(wv, "storage", new org.json.JSONObject().put("name", "cart").put("data", "[3,5]"));
        Page.send(wv, "get", "cart");
        assertEquals("[3,5]", Page.received(wv).getString("data"));
        Page.send(wv, "clear", "cart");
        Page.send(wv, "get", "cart");
        assertEquals("", Page.received(wv).getString("data"));

        // the iframe path: the page signals through the wvjbscheme URL, the app fetches the queue and answers the callback
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadowOf(wv).getLastEvaluatedJavascript());
        shadowOf(wv).getLastEvaluatedJavascriptCallback().onReceiveValue(org.json.JSONObject.quote("[{\"data\":\"hi\",\"callbackId\":\"cb_1\"}]"));
        Page.idle();
        assertEquals("cb_1", Page.received(wv).getString("responseId"));
        assertEquals("Response for message from ObjC!", Page.received(wv).getString("responseData"));
        // getUserInfo answers with the stored login, then tells the page to refresh with it (needUpdate, the last message)
        Page.send(wv, "getUserInfo", null);
        assertTrue(Page.received(wv, "needUpdate", "tk-U10001"));
    }

    @Test
    public void bridgeHandlersOpenTheirScreens() throws Exception {
        CommonActivity a = open("https://h5.example/#/mine");
        WebView wv = web(a);
        Page.finish(wv);
        Page.send(wv, "toCouponList", null);
        Intent i = Page.started(a);
        assertEquals(MyCouponActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("U10001", i.getStringExtra("userCode"));
        Page.send(wv, "rechargeRSCoin", null);
        assertEquals(BuyRSCoinActivity.class.getName(), Page.started(a).getComponent().getClassName());
        Page.send(wv, "resetPayPassword", null);
        i = Page.started(a);
        assertEquals(ResetPayPasswordActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13800000001", i.getStringExtra("phone"));
        Page.send(wv, "toPayOrder", new org.json.JSONObject().put("orderNo", "WO1001").put("amount", "19.90"));
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PayTypeListActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(10088, pay.requestCode);
        assertTrue(pay.intent.getStringExtra("payData").contains("WO1001"));
        assertEquals("tk-U10001", pay.intent.getStringExtra("token"));
        Page.send(wv, "payOrderFromOrderList", new org.json.JSONObject().put("payUrl", "https://h5.example/#/pay?o=WO1001"));
        assertEquals("https://h5.example/#/pay?o=WO1001", Page.started(a).getStringExtra("url"));

        // userLogin: the page's login is gone, the app forgets it and opens the login screen
        Page.send(wv, "userLogin", null);
        assertTrue(Page.started(a).getComponent().getClassName().contains("Login"));
        assertTrue(!SharedPerferenceUtils.isLogin(a));
        // logged out: paying from the page opens nothing
        Page.send(wv, "toPayOrder", new org.json.JSONObject().put("orderNo", "WO1001"));
        assertNull(Page.started(a));
        Page.send(wv, "closeActivity", null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void payFromPageIsPreparedByServerAndEndsUnpaid() throws Exception {
        CommonActivity a = open("https://equity.example/#/order/confirm");
        WebView wv = web(a);
        Page.finish(wv);
        // Alipay: the server signs the order string; no Alipay app here, so the page hears "支付失败" and the order stays unpaid
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "WO1002").put("payType", 2));
        Http.await(() -> Page.received(wv, "toPayOrder", "支付失败"));
        assertEquals("ap", order("WO1002").getString("channel"));
        assertEquals("unpaid", order("WO1002").getString("status"));
        // WeChat: prepay parameters made for the order, WeChat absent
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "WO1001").put("payType", 1));
        Http.await(() -> order("WO1001").getString("prepayId") != null && "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order("WO1001").getString("prepayId").startsWith("wx"));
        assertEquals(1, Page.received(wv).getJSONObject("data").getInt("status"));
        // mistakes the server checks: a paid order, another user's order, no order number
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "WO1003").put("payType", 1));
        Http.await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "WO2001").put("payType", 1));
        Http.await(() -> "无权支付该订单".equals(ShadowToast.getTextOfLatestToast()));
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "").put("payType", 2));
        Http.await(() -> "订单号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order("WO2001").getIntValue("prepayCount"));
    }

    @Test
    public void optionViewOpensNewCommonActivityOnTheGivenPageWhichPaysThroughMyObj() throws Exception {
        CommonActivity page = open("https://h5.example/#/mine");
        Page.finish(web(page));
        Page.send(web(page), "optionView", "https://h5.example/#/option");
        Intent i = Page.started(page);
        assertEquals(NewCommonActivity.class.getName(), i.getComponent().getClassName());
        NewCommonActivity a = Robolectric.buildActivity(NewCommonActivity.class, i).setup().windowFocusChanged(true).get();
        WebView wv = web(a);
        assertEquals("https://h5.example/#/option", shadowOf(wv).getLastLoadedUrl());
        Page.finish(wv);
        Object myObj = shadowOf(wv).getJavascriptInterface("myObj");
        ReflectionHelpers.callInstanceMethod(myObj, "payOrderWithOrderId", ClassParameter.from(String.class, "WO1002"),
                ClassParameter.from(String.class, ""), ClassParameter.from(String.class, ""), ClassParameter.from(String.class, "ap"));
        Http.await(() -> Page.received(wv, "toPayOrder", "支付失败"));
        assertEquals("ap", order("WO1002").getString("channel"));
    }

    @Test
    public void optionViewOpensNoPageOfAnotherHost() throws Exception {
        CommonActivity page = open("https://h5.example/#/mine");
        Page.finish(web(page));
        Page.send(web(page), "optionView", "https://elsewhere.example/#/option");
        assertNull(Page.started(page));
    }

    @Test
    public void aPageOfAnotherHostReachedInTheViewCannotCallTheBridge() throws Exception {
        CommonActivity a = open("https://h5.example/#/mine");
        WebView wv = web(a);
        Page.finish(wv);
        wv.loadUrl("https://elsewhere.example/");
        Page.finish(wv);
        Page.send(wv, "toCouponList", null);
        assertNull(Page.started(a));
    }

    @Test
    public void cameraAndMicrophoneAreGrantedOnlyToThePagesOwnHost() {
        CommonActivity a = open("https://h5.example/#/face");
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        List<String> answers = new ArrayList<>();
        shadowOf(web(a)).getWebChromeClient().onPermissionRequest(mediaRequest("https://h5.example", answers));
        shadowOf(web(a)).getWebChromeClient().onPermissionRequest(mediaRequest("https://elsewhere.example", answers));
        assertEquals(Arrays.asList("grant https://h5.example", "deny https://elsewhere.example"), answers);
    }

    static PermissionRequest mediaRequest(String origin, List<String> answers) {
        return new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("grant " + origin); }
            @Override public void deny() { answers.add("deny " + origin); }
        };
    }

    @Test
    public void photographHandsTheCameraAContentUriOfThePhotoFile() throws Exception {
        CommonActivity a = open("https://h5.example/#/mine");
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView wv = web(a);
        Page.finish(wv);
        Page.send(wv, "photograph", null);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(output.getPath().endsWith("photodev.jpg"));
    }

    @Test
    public void allPaymentRecordsShowForOwnersAndClicksAreCounted() throws Exception {
        CommonActivity a = open("https://pay.example/#/lifePayment/record/list?houseId=H1");
        WebView wv = web(a);
        Page.finish(wv);
        assertEquals(View.GONE, a.findViewById(R.id.tv_right).getVisibility());
        Page.send(wv, "checkIsOwner", new org.json.JSONObject().put("isOwner", true));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_right).getVisibility());
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("https://pay.example/#/lifePayment/allRecord/list?houseId=H1", shadowOf(wv).getLastLoadedUrl());
        Http.await(() -> StubServer.shared().data.getJSONObject("webStats").getJSONObject("allPaymentClicks").getIntValue("U10001") == 1);
    }

    @Test
    public void noticePageSharesTheNoticeAndCountsTheBoard() throws Exception {
        CommonActivity a = open("https://mip.example/#/msg/detail?id=1");
        WebView wv = web(a);
        Page.finish(wv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_right).getVisibility());
        // an unknown notice: the server refuses, nothing to share yet
        Page.send(wv, "dispatchShareInfo", new org.json.JSONObject().put("detailId", "99").put("accountId", "A10001").put("url", ""));
        Page.send(wv, "dispatchShareInfo", new org.json.JSONObject().put("detailId", "1").put("accountId", "A10001").put("url", "https://mip.example/#/msg/detail?id=1"));
        Http.await(() -> "停水通知".equals(ReflectionHelpers.getField(a, "shareTitle")));
        a.findViewById(R.id.iv_right).performClick();
        Http.await(() -> StubServer.shared().data.getJSONObject("webShareBoardOpens").getIntValue("1") == 1);
    }
}
