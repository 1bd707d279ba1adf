package com.obrevo.rice.scanpay;

import static com.obrevo.rice.scanpay.ScanPayFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.DetailsActivity;
import com.obrevo.rice.activity.HelpExchangeActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.SuccessResultActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.valravel.paylibrary.activity.FriendPayActivity;
import com.valravel.paylibrary.activity.FriendPayResultActivity;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.PayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RiceTestRunner.class)
public class FriendPayTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @After
    public void tearDown() { closeAll(); }

    private static JSONArray requests() { return StubServer.shared().data.getJSONObject("scanpay").getJSONArray("helpRequests"); }

    @Test
    public void askAFriendToPayAnOrder() {
        login("U10001", "13800000001");
        Activity cashier = open(Activity.class, new Intent());
        JSONObject payInfo = JSONObject.parseObject("{\"data\":{\"orderId\":\"MO5004\",\"phone\":\"13800000001\"},\"orderData\":{\"decRsCountPay\":\"35.00\"},"
                + "\"token\":\"tk-U10001\",\"userId\":\"U10001\"}");                   // as PayTypeListActivity hands it to PayUtils (type 10)
        PayUtils.getInstance(cashier).pay("10", payInfo.toJSONString(), new PayResultCallBack() {
            public void paySuccess(Object o) { }
            public void payFail(Object o) { }
            public void payCancel() { }
        });
        FriendPayActivity a = follow(cashier, FriendPayActivity.class);
        assertEquals("35.00", text(a, R.id.act_friend_pay_tv_money));
        EditText phone = a.findViewById(R.id.act_friend_pay_et_phone);
        phone.setText("1380000000");                                                    // ten digits
        a.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");                                                   // one's own number
        a.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        assertEquals("自己不能帮兑自己", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000009");                                                   // nobody's
        a.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        Http.await(() -> "该手机号还不是米饭用户".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800000002");
        a.findViewById(R.id.act_friend_pay_tv_send_friend_pay).performClick();
        FriendPayResultActivity r = follow(a, FriendPayResultActivity.class);
        assertEquals("https://app.sample-pay.example/app-download/?helpOrderNo=MO5004", r.getIntent().getStringExtra("url"));
        r.findViewById(R.id.act_friend_pay_result_tv_notice_friend).performClick();    // shared through the stand-in
        JSONObject sent = requests().getJSONObject(requests().size() - 1);
        assertEquals("MO5004", sent.getString("orderNo"));
        assertEquals("13800000002", sent.getString("toPhone"));
        assertEquals("3500", sent.getString("amount"));
        login("U10002", "13800000002");                                                 // the friend sees it
        DetailsActivity d = open(DetailsActivity.class, new Intent().putExtra("userId", "U10002"));
        RecyclerView list = d.findViewById(R.id.act_details_rv_list);
        Http.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void payForSomeoneFromTheRequestsOnTheMyTab() {
        login("U10001", "13800000001");
        user("U10001").put("realName", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_main_bottom_navigation_ll_my).performClick();
        Http.idleUntil(() -> false, 500);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        tap(main.findViewById(R.id.act_frag_ll_help_for_order));                       // 帮他人代缴
        DetailsActivity d = follow(main, DetailsActivity.class);
        RecyclerView list = d.findViewById(R.id.act_details_rv_list);
        Http.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layout(list);
        assertTrue(shows(list.getChildAt(0), "用户(13800000002)发来的帮兑请求"));        // newest first: waiting, paid, cancelled
        assertTrue(shows(list.getChildAt(0), "帮TA兑换") && shows(list.getChildAt(0), "15.80"));
        assertTrue(shows(list.getChildAt(1), "已完成") && shows(list.getChildAt(2), "已取消"));
        list.getChildAt(0).performClick();
        HelpExchangeActivity h = follow(d, HelpExchangeActivity.class);
        Http.await(() -> text(h, R.id.tv_balance).contains("36.50"));
        assertEquals("15.80", text(h, R.id.tv_how_much));
        assertEquals("收货人:  王小二 13800000002", text(h, R.id.tv_consignee));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);                             // the countdown's first second
        tap(h.findViewById(R.id.ll_pay));
        pay(h, "135790");
        SuccessResultActivity s = follow(h, SuccessResultActivity.class);
        assertEquals(20.7, coins("U10001"), 0.001);
        assertTrue(text(s, R.id.tv_help_success_name).contains("15.8"));
        HelpExchangeActivity again = open(HelpExchangeActivity.class, h.getIntent());  // a request already paid
        Http.await(() -> text(again, R.id.tv_balance).contains("20.70"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(again.findViewById(R.id.ll_pay));
        Http.await(() -> "该订单已完成兑换".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payForSomeoneWithExactlyTheBalance() {
        login("U10001", "13800000001");
        user("U10001").put("realName", true);
        JSONArray lots = StubServer.shared().data.getJSONObject("wallet").getJSONObject("rs").getJSONObject("U10001").getJSONArray("lots");
        lots.clear();
        lots.add(new JSONObject().fluentPut("amount", 15.8).fluentPut("end_date", "2099-06-30"));   // just the 15.80 asked for
        HelpExchangeActivity h = open(HelpExchangeActivity.class, new Intent().putExtra("payHowMoney", "1580")
                .putExtra("agentStatus", 1).putExtra("orderNo", "MO5001").putExtra("moduleType", "1001"));   // as DetailsActivity starts it
        Http.await(() -> text(h, R.id.tv_balance).contains("15.80"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(h.findViewById(R.id.ll_pay));
        pay(h, "135790");
        follow(h, SuccessResultActivity.class);
        assertEquals(0, coins("U10001"), 0.001);
    }

    private static void layout(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
