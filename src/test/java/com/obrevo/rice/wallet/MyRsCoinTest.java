package com.obrevo.rice.wallet;

import static com.obrevo.rice.wallet.WalletFixture.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.GiveRscoinActivity;
import com.obrevo.rice.activity.MyRSCoinActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MyRSCoinActivity, which nothing in the app opens, started by the host: its two tabs, and giving coins to a neighbour. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class MyRsCoinTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private MyRSCoinActivity screen() {
        MyRSCoinActivity a = open(MyRSCoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRSCoinActivity.class).putExtra("userCode", "U10001"));
        RecyclerView record = a.findViewById(R.id.frag_no_expiration_rv_record);
        // header + the five records + the load-more row
        Http.await(() -> count(record) == 1 + 5 + 1 && "50.00".equals(balance(a)));
        return a;
    }

    /** The record rows as shown: text, then the signed amount. */
    private static List<String> rows(MyRSCoinActivity a) {
        RecyclerView rv = a.findViewById(R.id.frag_no_expiration_rv_record);
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.frag_no_expiration_tv_instruction);
            if (t != null) out.add(t.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.frag_no_expiration_tv_rscoin)).getText());
        }
        return out;
    }

    @Test
    public void recordsShowEachKindWithItsTextAndSign() {
        assertEquals(List.of("MO1001退款已到账 +8.00", "您于米饭超市消费8.00荣豆 -8.00", "物业补助发放42.00荣豆 +42.00",
                "购买四众互联荣豆10.00荣豆 +10.00", "购买米饭公社40.00荣豆 +40.00"), rows(screen()));
    }

    /** The A-class balance in the first tab's list header. */
    private static String balance(MyRSCoinActivity a) {
        return field(a.getSupportFragmentManager().getFragments().get(0), "mTVARscoinBalance");
    }

    @Test
    public void givingCoinsMovesThemToTheNeighbour() {
        MyRSCoinActivity a = screen();
        tap(ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(0), "mTVGiveRscoin"));
        GiveRscoinActivity g = follow(a, GiveRscoinActivity.class);
        assertEquals("可赠送荣豆：50.0", text(g, R.id.act_give_rscoin_tv_balance));
        ((EditText) g.findViewById(R.id.act_give_rscoin_et_phone)).setText("13800000002");
        ((EditText) g.findViewById(R.id.act_give_rscoin_et_amount)).setText("12.5");
        tap(g.findViewById(R.id.act_give_rscoin_tv_confirm));
        Http.await(g::isFinishing);
        JSONObject coins = wallet().getJSONObject("coins");
        assertEquals(3750, coins.getJSONObject("U10001").getLongValue("aBalance"));
        assertEquals(1250, coins.getJSONObject("U10002").getLongValue("aBalance"));
        // the screen reloads on the app's notice: new balance and the giving in the record
        Http.await(() -> "37.50".equals(balance(a)) && rows(a).size() == 6);
        assertEquals("赠送给13800000002 12.50荣豆 -12.50", rows(a).get(0));
        // the neighbour's record: given to him by the giver
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10002\",\"token\":\"tk-U10002\",\"mobile\":\"13800000002\"}}");
        MyRSCoinActivity b = open(MyRSCoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRSCoinActivity.class).putExtra("userCode", "U10002"));
        Http.await(() -> rows(b).size() == 1);
        assertEquals("13800000001赠与给您12.50荣豆 +12.50", rows(b).get(0));
    }

    @Test
    public void givingChecksPhoneAndAmount() {
        MyRSCoinActivity a = screen();
        tap(ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(0), "mTVGiveRscoin"));
        GiveRscoinActivity g = follow(a, GiveRscoinActivity.class);
        EditText phone = g.findViewById(R.id.act_give_rscoin_et_phone), amount = g.findViewById(R.id.act_give_rscoin_et_amount);
        phone.setText("13800000001");
        amount.setText("1");
        tap(g.findViewById(R.id.act_give_rscoin_tv_confirm));
        assertEquals("不能赠送给自己", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        amount.setText("60");
        tap(g.findViewById(R.id.act_give_rscoin_tv_confirm));
        assertEquals("赠送数量需大于0且不超过可赠送荣豆", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");                            // nobody registered with it: the server refuses
        amount.setText("1");
        tap(g.findViewById(R.id.act_give_rscoin_tv_confirm));
        Http.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, wallet().getJSONObject("coins").getJSONObject("U10001").getLongValue("aBalance"));
    }

    @Test
    public void expiringCoinsAreGivenFromTheirLot() {
        MyRSCoinActivity a = screen();
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.act_my_rscoin_viewpager);
        pager.setCurrentItem(1);
        RecyclerView lots = a.findViewById(R.id.frag_has_expiration_rv_b_rscoin);
        Http.await(() -> lots != null && count(lots) == 2);
        layout(lots);
        tap(lots.getChildAt(1).findViewById(R.id.frag_has_expiration_tv_give_rscoin));
        Intent i = next(a);
        assertEquals("2", i.getStringExtra("source"));
        assertEquals("B2", i.getStringExtra("isId"));
        GiveRscoinActivity g = open(GiveRscoinActivity.class, i);
        ((EditText) g.findViewById(R.id.act_give_rscoin_et_phone)).setText("13800000002");
        ((EditText) g.findViewById(R.id.act_give_rscoin_et_amount)).setText("2");
        tap(g.findViewById(R.id.act_give_rscoin_tv_confirm));
        Http.await(g::isFinishing);
        JSONObject lot = wallet().getJSONObject("coins").getJSONObject("U10002").getJSONArray("bLots").getJSONObject(0);
        assertEquals(200, lot.getLongValue("balance"));
        assertEquals("2026-12-31 23:59:59", lot.getString("endDate"));
    }
}
