package com.obrevo.rice.cards;

import static com.obrevo.rice.cards.Cards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.CouponsDetailsActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MyCardTestActivity;
import com.obrevo.rice.activity.MyCouponActivity;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class CouponsTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
        // a member-centre coupon the user drew (memberCenterDrawCoupons adds its id to the member's coupons)
        StubServer.shared().data.getJSONObject("my").getJSONObject("members").getJSONObject("U10001").getJSONArray("coupons").add("G1");
    }

    @Test
    public void equityTabOpensMyCouponsWithUnusedUsedAndExpiredTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.act_main_bottom_navigation_ll_legal_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment equity = ReflectionHelpers.getField(main, "mLegalRightFragment");
        WebView web = equity.getView().findViewById(R.id.act_common_webview_wv_webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ((WVJBWebViewClient.WVJBInterface) shadowOf(web).getJavascriptInterface("WVJBInterface")).notice("[{\"handlerName\":\"toCouponList\"}]");
        Intent i = next(main);
        assertEquals(MyCouponActivity.class.getName(), i.getComponent().getClassName());

        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.act_rcv_coupon);
        awaitShown(rv, "  全场满100减20", "满100.00可用", "2026.01.01-2099.12.31", "  黄金会员满减券", "去使用");
        assertFalse(shown(rv).contains("  生鲜8.8折券"));
        click(row(rv, "  全场满100减20").findViewById(R.id.act_coupon_right));
        assertEquals("https://mall.example/coupon/C1?shopChange=yes", next(a).getStringExtra("url"));

        click(a.findViewById(R.id.act_rl_user_coupon));
        awaitShown(rv, "  生鲜8.8折券", "8.8折", "无门槛", "已使用");
        assertFalse(shown(rv).contains("  全场满100减20"));
        click(a.findViewById(R.id.act_rl_expired_coupon));
        awaitShown(rv, "  夏日满50减5", "已过期");
        assertFalse(shown(rv).contains("  生鲜8.8折券"));
    }

    @Test
    public void myCouponsShowTheErrorPageWhenTheLoginHasExpired() {
        login("U10001", "A10001", "tk-stale");
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        awaitShown(a, "加载失败，请稍后重试");
        loginU1();
        click(find(a.getWindow().getDecorView(), "点击重试"));
        awaitShown(a.findViewById(R.id.act_rcv_coupon), "  全场满100减20");
    }

    @Test
    public void couponDetailsShowTermsAndGoToTheCouponsPageOrTheMall() {
        Intent i = new Intent().putExtra("startTime", "2026-01-01 00:00:00").putExtra("endTime", "2099-12-31 23:59:59").putExtra("condition", "100")
                .putExtra("amount", "20").putExtra("title", "全场满100减20").putExtra("url", "https://mall.example/coupon/C1");
        CouponsDetailsActivity a = Robolectric.buildActivity(CouponsDetailsActivity.class, i).setup().get();
        assertTrue(shown(a).containsAll(java.util.List.of("全场满100减20", "2026.01.01—2099.12.31", "满100.00可用", "20.00")));
        click(a.findViewById(R.id.act_coupon_details_right));
        Intent web = next(a);
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mall.example/coupon/C1?shopChange=yes", web.getStringExtra("url"));
        // no link of its own: the mall's home
        a = Robolectric.buildActivity(CouponsDetailsActivity.class, i.putExtra("url", "")).setup().get();
        click(a.findViewById(R.id.act_coupon_details_right));
        assertEquals("https://shop.example/market/#/index?shopChange=yes", next(a).getStringExtra("url"));
    }

    @Test
    public void theUnusedCouponsTabEmptiesOnReturnWhenTheLastCouponWasUsedOnTheMallPage() {
        org.robolectric.android.controller.ActivityController<MyCardTestActivity> c =
                Robolectric.buildActivity(MyCardTestActivity.class, new Intent().putExtra("accountId", "A10001")).setup();
        RecyclerView rv = c.get().findViewById(R.id.act_coupon_not_user_recyclerview);
        awaitShown(rv, "全场满100减20", "黄金会员满减券");
        click(row(rv, "全场满100减20"));                                                 // the mall page, where both are spent
        assertEquals(CommonActivity.class.getName(), next(c.get()).getComponent().getClassName());
        cards().getJSONObject("couponUse").getJSONObject("U10001").fluentPut("C1", "2026-12-12 10:00:00").fluentPut("G1", "2026-12-12 10:01:00");
        c.pause().resume();
        awaitShown(rv, "亲，您还没有卡券哦～");
        assertFalse(shown(rv).contains("全场满100减20"));
    }

    @Test
    public void olderCouponTabsOfTheCardWalletListTheSameCouponsThenSwitchToCards() {
        MyCardTestActivity a = Robolectric.buildActivity(MyCardTestActivity.class, new Intent().putExtra("accountId", "A10001")).setup().get();
        awaitShown(a.findViewById(R.id.act_my_coupon), "全场满100减20", "黄金会员满减券", "满100元可用");
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.act_my_card_tablayout2)).getTabAt(1).select();
        awaitShown(a.findViewById(R.id.act_my_coupon), "生鲜8.8折券", "满0使用");
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.act_my_card_tablayout2)).getTabAt(2).select();
        awaitShown(a.findViewById(R.id.act_my_coupon), "夏日满50减5");

        // the type picker: 电子券 shows the card tabs
        click(a.findViewById(R.id.act_tv_choice_tickets));
        ListView picker = ReflectionHelpers.getField(a, "listView");
        picker.performItemClick(null, 1, 1);
        Http.idleUntil(() -> false, 200);
        awaitShown(a.findViewById(R.id.act_my_electronic), "洗车券", "家政保洁券");
    }
}
