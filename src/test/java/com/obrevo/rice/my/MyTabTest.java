package com.obrevo.rice.my;

import static com.obrevo.rice.my.MyFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.AboutRiceActivity;
import com.obrevo.rice.activity.DetailsActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.MFIntegralSignInActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MembershipCodeActivity;
import com.obrevo.rice.activity.MyRSSpecialAreaActivity;
import com.obrevo.rice.activity.SecondHandActivitesMyPartakeActivity;
import com.obrevo.rice.activity.StoredValueBalanceActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.xutils.x;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class MyTabTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    /** The q.rorbin badge bound to the target icon is showing. */
    private static boolean badge(MainActivity a, int target) {
        View v = a.findViewById(target);
        ViewGroup box = v instanceof ViewGroup ? (ViewGroup) v : (ViewGroup) v.getParent();
        return box.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private static MainActivity activeMember() {
        member("U10001").put("yzOpenId", "yz-A10001");
        StubServer.shared().data.getJSONObject("wallet").getJSONObject("rs").getJSONObject("U10001").getJSONArray("lots")
                .add(new com.alibaba.fastjson.JSONObject().fluentPut("amount", 7.25).fluentPut("end_date", "2099-12-31"));   // the total is the lots'
        loginU1();
        MainActivity a = openMyTab("米饭用户");
        Http.await(() -> "43.75".equals(text(a, R.id.act_frag_tv_rsb_balance)) && "88.50".equals(text(a, R.id.act_frag_tv_account_balance))
                && "黄金会员".equals(text(a, R.id.act_frag_membership_level)));
        return a;
    }

    @Test
    public void myTabShowsTheMembersInfoBalancesOrdersAndBadges() {
        MainActivity a = activeMember();
        assertEquals("120", text(a, R.id.act_frag_tv_my_integral));
        assertEquals("3张", text(a, R.id.act_frag_tv_card_ticket));
        assertEquals("已认证", text(a, R.id.act_frag_tv_real));
        Http.await(() -> a.findViewById(R.id.act_frag_pending_payment_redtip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag_goodstobe_received_redtip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.frag_goodstobe_aftersale_redtip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_frag_tv_rsb_tip).getVisibility());
        assertTrue(badge(a, R.id.act_frag_img_house_bill) && badge(a, R.id.act_frag_img_mall_order) && badge(a, R.id.act_frag_img_help_order));
        assertFalse(badge(a, R.id.act_frag_img_sweep_order));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity a = activeMember();
        click(a, R.id.act_frag_rl_my_account_balance);
        Intent i = next(a);
        assertEquals(StoredValueBalanceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(88.5, i.getDoubleExtra("remainderAmount", 0), 0.001);
        click(a, R.id.act_frag_rl_my_rsb_balance);
        i = next(a);
        assertEquals(MyRSSpecialAreaActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("43.75", i.getStringExtra("totalAmount"));
        click(a, R.id.act_rl_my_integral);
        assertEquals(MFIntegralSignInActivity.class.getName(), next(a).getComponent().getClassName());
        Http.await(() -> member("U10001").getIntValue("pointVisits") == 1);
        click(a, R.id.act_frag_ll_help_for_order);
        i = next(a);
        assertEquals(DetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("U10001", i.getStringExtra("userId"));
        click(a, R.id.act_frag_my_shopping_order_pending_payment);
        i = next(a);
        assertEquals(CommonActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("url").contains("order/list?id=2&type=0&payStatus=1"));
        click(a, R.id.act_frag_rl_my_house);
        assertTrue(next(a).getStringExtra("url").startsWith("https://h5.example/house?comeFrom=app"));
        int[] ids = {R.id.act_frag_rl_head, R.id.act_frag_rl_my_activity, R.id.act_frag_rl_about_we};
        Class<?>[] screens = {PersonInfoActivity.class, SecondHandActivitesMyPartakeActivity.class, AboutRiceActivity.class};
        for (int k = 0; k < ids.length; k++) {
            click(a, ids[k]);
            assertEquals(screens[k].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void notLoggedInTheTabAsksToLogIn() {
        MainActivity a = openMyTab("未登录");
        assertEquals("登录查看", text(a, R.id.act_frag_tv_legal_right));
        click(a, R.id.act_rl_my_integral);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void activatingTheMembershipFromItsDialog() {
        loginU1();
        MainActivity a = openMyTab("米饭用户");
        Http.await(() -> "未激活".equals(text(a, R.id.act_frag_membership_level)) && "0张".equals(text(a, R.id.act_frag_tv_card_ticket)));
        click(a, R.id.act_rl_my_integral);
        press(a, "确认");
        Http.await(() -> "黄金会员".equals(text(a, R.id.act_frag_membership_level)));
        assertEquals("yz-A10001", member("U10001").getString("yzOpenId"));
        assertEquals("3张", text(a, R.id.act_frag_tv_card_ticket));
    }

    @Test
    public void rsbServiceIsOpenedOnConfirmThenItsAreaStarts() {
        login("U10002", "A10002", "13800000002", "邻居小王");
        MainActivity a = openMyTab("邻居小王");
        assertEquals("0.00", text(a, R.id.act_frag_tv_rsb_balance));
        click(a, R.id.act_frag_rl_my_rsb_balance);
        press(a, "确认");
        Intent i = next(a);
        assertEquals(MyRSSpecialAreaActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12.00", i.getStringExtra("totalAmount"));              // his lots in the wallet
        assertEquals("SZ-U10002", member("U10002").getString("szUserCode"));
    }

    @Test
    public void anExpiredLoginIsToldToLogInAgain() {
        loginU1();
        StubServer.shared().data.getJSONArray("users").getJSONObject(0).put("token", "tk-renewed");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.act_main_bottom_navigation_ll_my).performClick();
        Http.await(() -> find(a.getWindow().getDecorView(), "您的登录状态已失效，请重新登录！") != null);
        assertEquals("", text(a, R.id.act_frag_tv_account_balance));
        while (shadowOf(a).getNextStartedActivity() != null) { }
        press(a, "确定");
        assertFalse(SharedPerferenceUtils.isLogin(x.app()));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
