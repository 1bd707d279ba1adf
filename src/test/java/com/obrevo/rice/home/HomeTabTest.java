package com.obrevo.rice.home;

import static com.obrevo.rice.home.HomeFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.BetterLifeActivity;
import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.activity.MFIntegralSignInActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MessageCenterActivity;
import com.obrevo.rice.activity.NewAllServiceActivity;
import com.obrevo.rice.activity.SatisfactionEvaluateActivity;
import com.obrevo.rice.activity.VisitorInvitationActivity;
import com.obrevo.rice.activity.ZBarQRCodeActivity;
import com.obrevo.rice.adapter.BetterLifeAdapter;
import com.obrevo.rice.adapter.HomeServiceAdapter;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.HomeNewDialog;
import com.obrevo.rice.util.SatisfiedInvestigationDialog;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RiceTestRunner.class)
public class HomeTabTest {
    private StubServer server;

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() {
        server = StubServer.shared();
        server.reset();
        freshProcess();
    }

    private JSONObject find(String key, String id) {
        for (Object o : server.data.getJSONArray(key)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    @Test
    public void homeShowsTheUsersCommunityWithItsBannersTilesNoticesActivitiesAndArticles() {
        login();
        MainActivity a = start("杭州 | 翠湖花园").get();
        RecyclerView tiles = a.findViewById(R.id.new_frag_main_copy_second_rv_list);
        Http.await(() -> count(tiles) == 8 && count(a.findViewById(R.id.recycler_better_life)) == 3
                && count(a.findViewById(R.id.frag_community_second_activites_rcv)) == 3 && "10".equals(text(a, R.id.tv_message))); // the unread of the message centre in C20 or in no community
        HomeServiceAdapter ad = (HomeServiceAdapter) tiles.getAdapter();
        assertEquals("更多服务", ad.getItem(7).getFunctionName());          // 10 tiles: the first 7 and "more"
        Http.await(() -> ad.getItem(0).isHasTip() && ad.getItem(1).isHasTip()); // unpaid bill of H201, unread notices of C20
        assertTrue(shows(a.findViewById(R.id.frag_main_copy_marquee_view), "您有一笔物业费待缴"));
        Banner banner = a.findViewById(R.id.new_frag_main_copy_banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount()); // every city's + 杭州's
        assertEquals(View.VISIBLE, a.findViewById(R.id.new_frag_main_iv_float_view).getVisibility());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(next(a).getStringExtra("url").startsWith("https://mip.home-portal.example/#/banner/2"));
        Http.await(() -> find("homeBanners", "B2").getIntValue("clicks") == 1);
    }

    @Test
    public void aPasswordLoginGivesTheHomeSeeMoreVisitorsAndHousekeeperTheSameDefaultHouse() {
        MainActivity a = start("立即登录").get();
        login();                                                            // the login screen tells the home, which reloads
        Http.await(() -> "杭州 | 翠湖花园".equals(text(a, R.id.frag_home_community_name)) && count(a.findViewById(R.id.recycler_better_life)) == 3);
        a.findViewById(R.id.frag_main_better_life_see_more).performClick();
        RecyclerView more = open(BetterLifeActivity.class, next(a)).findViewById(R.id.act_message_center_rcy);
        Http.await(() -> ((BetterLifeAdapter) more.getAdapter()).getData().size() == 3);   // 杭州's articles, as on the home
        RecyclerView tiles = a.findViewById(R.id.new_frag_main_copy_second_rv_list);
        Http.await(() -> count(tiles) == 8);
        click(tiles, 3);
        VisitorInvitationActivity visitors = open(VisitorInvitationActivity.class, next(a));
        Http.await(() -> "杭州·翠湖花园1幢2单元301户".equals(text(visitors, R.id.act_visitor_invitation_tv_address)));
        a.findViewById(R.id.act_main_bottom_navigation_ll_manage_house).performClick();
        Http.await(() -> a.findViewById(R.id.frag_manage_house_tv_name) != null && "张管家".equals(text(a, R.id.frag_manage_house_tv_name)));
    }

    @Test
    public void eachTileOpensWhatItsNativeNameSays() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity a = start("杭州 | 翠湖花园").get();
        RecyclerView tiles = a.findViewById(R.id.new_frag_main_copy_second_rv_list);
        Http.await(() -> count(tiles) == 8);
        click(tiles, 7);
        Intent more = next(a);
        assertEquals(NewAllServiceActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("H201", more.getStringExtra("mDefaultHouseId"));
        assertEquals("C20", more.getStringExtra("mCurrentCommunityId"));
        click(tiles, 3);
        Intent visitor = next(a);
        assertEquals(VisitorInvitationActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("H201", visitor.getStringExtra("houseId"));
        click(tiles, 2);                                                    // the door: asks whether H201 has one
        assertEquals(GateGurdActivity.class.getName(), next(a).getComponent().getClassName());
        click(tiles, 4);                                                    // lease and sale: a token for the user's phone
        assertEquals("https://oss.home-portal.example/zushou?zushoutoken=oss-A10001", next(a).getStringExtra("url"));
        click(tiles, 5);                                                    // revenue disclosure: web page, notices read
        assertTrue(next(a).getStringExtra("url").contains("revenue-disclosure?communityId=C20&comeFrom=app"));
        Http.await(() -> server.data.getJSONArray("homeNotices").getJSONObject(0).getJSONArray("readBy").contains("A10001"));
        click(tiles, 6);
        assertEquals("服务升级，敬请期待", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.frag_main_rl_total_star_three).performClick();  // the monthly evaluation stars
        Intent eval = next(a);
        assertEquals(SatisfactionEvaluateActivity.class.getName(), eval.getComponent().getClassName());
        assertEquals(3, eval.getIntExtra("mPosition", 0));
        a.findViewById(R.id.frag_group_buy_img).performClick();             // C20's group buy
        assertEquals("https://mi.home-portal.example/new-market/#/group/1?shopChange=yes", next(a).getStringExtra("url"));
    }

    @Test
    public void loggedOutHomeShowsPublicTilesAndSendsToLogin() {
        MainActivity a = start("立即登录").get();
        RecyclerView tiles = a.findViewById(R.id.new_frag_main_copy_second_rv_list);
        Http.await(() -> count(tiles) == 7);                                // tiles that need a house are left out
        assertEquals("立即登陆查看最新消息通知～", text(a, R.id.frag_main_copy_iv_notice_active_logout_unbind_info));
        click(tiles, 0);                                                    // the bill needs a login
        assertTrue(next(a).getComponent().getClassName().contains("Login"));
        a.findViewById(R.id.new_frag_main_function_qr_code).performClick();
        assertTrue(next(a).getComponent().getClassName().contains("Login"));
    }

    @Test
    public void qrButtonOpensTheScannerForResult1019() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = start("杭州 | 翠湖花园").get();
        a.findViewById(R.id.new_frag_main_function_qr_code).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ZBarQRCodeActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1019, r.requestCode);
    }

    @Test
    public void switchingCommunityReloadsTheHomeForTheNewHouse() {
        login();
        MainActivity a = start("杭州 | 翠湖花园").get();
        a.findViewById(R.id.frag_home_community_name).performClick();       // the house list page
        assertTrue(next(a).getStringExtra("url").startsWith("https://mip.home-portal.example/#/house/list?comeFrom=app"));
        JSONObject def = new JSONObject();
        def.put("A10001", "H305");
        server.data.put("homeDefault", def);                                // what the page does on the server
        EventBus.getDefault().post(new MessageNotice(18));                  // and what its bridge tells the app
        Http.await(() -> "宁波 | 米饭小镇".equals(text(a, R.id.frag_home_community_name))
                && count(a.findViewById(R.id.recycler_better_life)) == 2);
        Http.await(() -> count(a.findViewById(R.id.frag_community_second_activites_rcv)) == 1);         // C30's activity
        RecyclerView tiles = a.findViewById(R.id.new_frag_main_copy_second_rv_list);
        click(tiles, 2);                                                    // H305 has no smart door
        Http.await(() -> "暂未开通智能门禁".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.frag_realestate_services_img).performClick();   // not taken over yet: real-estate services
        assertEquals("https://mip.home-portal.example/#/realestate?token=tk-U10001&shopChange=yes", next(a).getStringExtra("url"));
    }

    @Test
    public void signInAsksToActivateTheMembershipFirst() {
        login();
        MainActivity a = start("杭州 | 翠湖花园").get();
        a.findViewById(R.id.frag_home_rl_animation).performClick();
        View ok = findText(a.getWindow().getDecorView(), "确认");
        assertNotNull(ok);
        assertNull(shadowOf(a).getNextStartedActivity());
        ok.performClick();
        assertEquals(MFIntegralSignInActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("yz-A10001", server.data.getJSONObject("homeYz").getString("A10001"));
        Http.idleUntil(() -> false, 1000);                                   // getMyInfo: now activated
        a.findViewById(R.id.frag_home_rl_animation).performClick();
        assertEquals(MFIntegralSignInActivity.class.getName(), next(a).getComponent().getClassName());
        Http.await(() -> server.data.getIntValue("homeSignOpens") == 1);
    }

    @Test
    public void loginShowsTheNewestUnreadMessageAsPopUp() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = start("立即登录");
        MainActivity a = c.get();
        login();
        EventBus.getDefault().post(new MessageNotice(4));                   // what the login screens post
        Http.await(() -> "杭州 | 翠湖花园".equals(text(a, R.id.frag_home_community_name)));
        c.pause().resume();
        // the first run's privacy clause comes on a real-time timer and may show after it: the pop-up is looked for among the shown dialogs
        Dialog[] pop = new Dialog[1];
        Http.await(() -> { for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof HomeNewDialog && x.isShowing()) pop[0] = x; return pop[0] != null; });
        Dialog d = pop[0];
        assertTrue(shows(d.getWindow().getDecorView(), "缴费提醒"));
        d.findViewById(R.id.btn_view).performClick();                       // "查看全部消息"
        Intent msg = next(a);
        assertEquals(MessageCenterActivity.class.getName(), msg.getComponent().getClassName());
        assertTrue(msg.getBooleanExtra("isFromHomeDialog", false));
    }

    @Test
    public void userWithoutAHouseIsAskedToBindOne() {
        Http.passwordLogin("13800000002", "654321");
        MainActivity a = start("绑定房屋").get();
        assertEquals(View.GONE, a.findViewById(R.id.frag_main_rl_better_life).getVisibility());
        Http.await(() -> count(a.findViewById(R.id.new_frag_main_copy_second_rv_list)) == 7); // no community: public tiles only
        a.findViewById(R.id.frag_home_community_name).performClick();
        assertEquals("https://mip.home-portal.example/#/house/bind?comeFrom=app&shopChange=yes", next(a).getStringExtra("url"));
    }

    @Test
    public void surveyPromptOpensTheSurveyAndCountsTheAnswer() {
        SharedPerferenceUtils.saveIsFirstRun(RuntimeEnvironment.getApplication(), false);
        login();
        MainActivity a = start("杭州 | 翠湖花园").get();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS); // the start-up splash ends
        EventBus.getDefault().post(new MessageNotice(18));
        Http.await(() -> ShadowDialog.getLatestDialog() instanceof SatisfiedInvestigationDialog && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();   // the survey picture: join now
        assertEquals("https://mip.home-portal.example/#/survey/5?shopChange=yes", next(a).getStringExtra("url"));
        Http.await(() -> server.data.getJSONArray("homeSurveys").getJSONObject(0).getJSONArray("answeredBy").contains("A10001"));
    }
}
