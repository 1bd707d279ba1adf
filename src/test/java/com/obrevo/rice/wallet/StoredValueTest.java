package com.obrevo.rice.wallet;

import static com.obrevo.rice.wallet.WalletFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BalanceRechargeActivity;
import com.obrevo.rice.activity.RechargeBillActivity;
import com.obrevo.rice.activity.RechargeBillDetailActivity;
import com.obrevo.rice.activity.StoredValueBalanceActivity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.stubserver.StubServer;
import com.valravel.paylibrary.activity.PayTypeListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** Stored-value balance → recharge → cashier; bills by month → a bill's details. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class StoredValueTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private StoredValueBalanceActivity balance() {
        // as the My tab's account-balance row opens it
        StoredValueBalanceActivity a = open(StoredValueBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoredValueBalanceActivity.class).putExtra("remainderAmount", 88.5));
        RecyclerView goods = a.findViewById(R.id.act_store_value_balance_list);
        Http.await(() -> count(goods) > 0 && text(a, R.id.tv_store_value_balance_tips).length() > 0);
        return a;
    }

    @Test
    public void rechargeOpensTheCashierAndLeavesTheBalanceUnpaid() {
        StoredValueBalanceActivity a = balance();
        assertEquals("12月充值满100元即送优惠券，多充多送", text(a, R.id.tv_store_value_balance_tips));
        // 36.50 RS coins buy the three goods that cost no more, dearest first
        assertEquals(3, count(a.findViewById(R.id.act_store_value_balance_list)));

        tap(a.findViewById(R.id.act_store_value_balance_recharge));
        BalanceRechargeActivity r = follow(a, BalanceRechargeActivity.class);
        assertEquals("¥88.50", text(r, R.id.balance_recharge_available_amount));
        RecyclerView quotas = r.findViewById(R.id.balance_recharge_amount_list);
        Http.await(() -> count(quotas) == 3);          // the quota off sale is not offered

        tap(r.findViewById(R.id.balance_recharge_tv_confirm_recharge));   // the first quota, 50, is chosen
        Intent cashier = next(r);
        assertEquals(PayTypeListActivity.class.getName(), cashier.getComponent().getClassName());
        JSONObject pay = JSONObject.parseObject(cashier.getStringExtra("payData"));
        assertEquals("50.00", pay.getJSONObject("orderData").getString("orderSum"));
        JSONObject order = wallet().getJSONArray("rechargeOrders").getJSONObject(0);
        assertEquals(pay.getJSONObject("data").getString("orderId"), order.getString("orderId"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals(88.5, wallet().getJSONObject("accounts").getJSONObject("U10001").getDoubleValue("balance"), 0);
    }

    @Test
    public void rechargeRefusesAnEmptyAmountAndOneOverTheCap() {
        StoredValueBalanceActivity a = balance();
        tap(a.findViewById(R.id.act_store_value_balance_recharge));
        BalanceRechargeActivity r = follow(a, BalanceRechargeActivity.class);
        Http.await(() -> count(r.findViewById(R.id.balance_recharge_amount_list)) == 3);
        EditText input = r.findViewById(R.id.balance_recharge_edit_input);
        input.setText("950");                                 // typing clears the chosen quota
        tap(r.findViewById(R.id.balance_recharge_tv_confirm_recharge));
        assertEquals("预付账户余额不得超过1000元，请重新选择充值金额", ShadowToast.getTextOfLatestToast());
        input.setText("");
        tap(r.findViewById(R.id.balance_recharge_tv_confirm_recharge));
        assertEquals("请输入要充值的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(wallet().getJSONArray("rechargeOrders").isEmpty());
    }

    @Test
    public void aBalanceRefreshedAfterARechargeCountsTowardsTheCap() {
        StoredValueBalanceActivity a = balance();                                        // 88.50
        wallet().getJSONObject("accounts").getJSONObject("U10001").put("balance", 1000);  // as a paid recharge of 911.50 leaves it
        EventBus.getDefault().post(new MessageNotice(19));                               // what the recharge screen posts once paid
        Http.await(() -> "1000.00".equals(text(a, R.id.act_store_value_balance_number)));
        tap(a.findViewById(R.id.act_store_value_balance_recharge));
        assertEquals("根据相关法规规定，预付账户余额上限为1000元", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void billsGroupByMonthAndOpenTheirDetails() {
        RechargeBillActivity bills = bills(balance());
        ListView list = bills.findViewById(R.id.slhl_recharge_bill_details);
        list.performItemClick(null, 0, 0);                       // the newest: the 10.00 recharge of November
        Intent i = next(bills);
        assertEquals("SV1003", i.getStringExtra("orderId"));
        assertEquals("+10.00", i.getStringExtra("amount"));
        RechargeBillDetailActivity d = open(RechargeBillDetailActivity.class, i);
        Http.await(() -> text(d, R.id.act_recharge_bill_detail_tv_merchant).length() > 0);
        assertEquals("米饭生活", text(d, R.id.act_recharge_bill_detail_tv_merchant));
        assertEquals("2026-11-20 09:00:00", text(d, R.id.act_recharge_bill_detail_tv_date));
        assertFalse(text(d, R.id.act_recharge_bill_detail_tv_order_no).isEmpty());
    }

    @Test
    public void tappingTheBillsFooterOpensNothing() {
        RechargeBillActivity bills = bills(balance());
        ListView list = bills.findViewById(R.id.slhl_recharge_bill_details);
        list.performItemClick(null, 3, 0);                       // the load-more footer below the three bills
        assertNull(org.robolectric.Shadows.shadowOf(bills).getNextStartedActivity());
    }

    /** The bills, opened from the balance screen, once its three bills are listed. */
    private static RechargeBillActivity bills(StoredValueBalanceActivity a) {
        tap(a.findViewById(R.id.act_store_value_balance_bill));
        RechargeBillActivity bills = follow(a, RechargeBillActivity.class);
        ListView list = bills.findViewById(R.id.slhl_recharge_bill_details);
        Http.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        return bills;
    }
}
