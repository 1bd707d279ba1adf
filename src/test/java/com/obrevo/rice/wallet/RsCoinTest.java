package com.obrevo.rice.wallet;

import static com.obrevo.rice.wallet.WalletFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BuyRSCoinActivity;
import com.obrevo.rice.activity.MyBClassRSCurrencyActivity;
import com.obrevo.rice.activity.MyRSSpecialAreaActivity;
import com.obrevo.rice.activity.RSConsumptionDetailsActivity;
import com.obrevo.rice.activity.RSUseDetailsActivity;
import com.obrevo.rice.activity.RongDouActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Buying RS coins (payment stand-ins answer unpaid); the RS coin zone, its exchange list, records and B-class coins. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class RsCoinTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    @Test
    public void buyingRsCoinsStaysUnpaidWithTheStandInPayments() {
        // as the web page's rechargeRSCoin handler opens it
        BuyRSCoinActivity a = open(BuyRSCoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyRSCoinActivity.class).putExtra("userCode", "U10001"));
        Button buy = a.findViewById(R.id.act_buy_rscoin_btn_confirm_buy);
        assertTrue(!buy.isEnabled());                           // nothing typed yet
        ((EditText) a.findViewById(R.id.act_buy_rscoin_et_input_money)).setText("20");
        tap(a.findViewById(R.id.act_buy_rscoin_rl_ali_pay));
        tap(buy);
        Http.await(() -> "支付失败，重新购买".equals(buy.getText().toString()));
        tap(a.findViewById(R.id.act_buy_rscoin_rl_wechat_pay));
        tap(buy);
        Http.await(() -> wallet().getJSONArray("rscoinOrders").size() == 2 && "支付失败，重新购买".equals(buy.getText().toString()));
        JSONObject order = wallet().getJSONArray("rscoinOrders").getJSONObject(1);
        assertEquals(1, order.getIntValue("payType"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals(5000, wallet().getJSONObject("coins").getJSONObject("U10001").getLongValue("aBalance"));
    }

    @Test
    public void theZoneShowsBalanceSoonExpiringCoinsAndExchangeProducts() {
        // as the My tab's RS-B row opens it
        MyRSSpecialAreaActivity a = open(MyRSSpecialAreaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRSSpecialAreaActivity.class)
                .putExtra("userCode", "U10001").putExtra("totalAmount", "36.50"));
        RecyclerView products = a.findViewById(R.id.rv_my_rsspecial_product);
        Http.await(() -> count(products) == 2);                 // the sold-out and the off-shelf products are left out
        assertEquals("截止2026-12-31日，您有20.00荣豆即将到期", text(a, R.id.tv_my_rsspecial_tips));

        tap(a.findViewById(R.id.tv_myrsspecial_balance));
        MyBClassRSCurrencyActivity b = follow(a, MyBClassRSCurrencyActivity.class);
        assertEquals(1 + 2, count(b.findViewById(R.id.rcv_my_bclass_rscurrency)));   // header + lots

        tap(a.findViewById(R.id.ll_my_rsspecial_view_more));
        RongDouActivity rd = follow(a, RongDouActivity.class);
        Http.await(() -> count(rd.findViewById(R.id.act_rongdou_list)) == 1 + 2);   // header + products
    }

    @Test
    public void recordsOpenTheirDetails() {
        MyRSSpecialAreaActivity a = open(MyRSSpecialAreaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRSSpecialAreaActivity.class)
                .putExtra("userCode", "U10001").putExtra("totalAmount", "36.50"));
        tap(a.findViewById(R.id.tv_my_rscoin_detailed));
        RSUseDetailsActivity d = follow(a, RSUseDetailsActivity.class);
        ListView list = d.findViewById(R.id.slhl_rs_user_details);
        Http.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        list.performItemClick(null, 2, 0);                       // the oldest: coins issued in October
        RSConsumptionDetailsActivity c = follow(d, RSConsumptionDetailsActivity.class);
        Http.await(() -> field(c, "mTVMerchant").length() > 0);
        assertEquals("荣豆发放", field(c, "mTVTypeName"));
        assertEquals("米饭物业", field(c, "mTVMerchant"));
        assertEquals("2026-12-31", field(c, "mTVOrderNo"));      // issued coins show their expiry date there
    }
}
