package com.obrevo.rice.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.GlobalDialogActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.LegalRightFragment;
import com.obrevo.rice.fragment.ManageHouseFragment;
import com.obrevo.rice.fragment.NewMainCopyFragment2;
import com.obrevo.rice.fragment.NewMyFragment;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragmentH5;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.PrivacyClauseDialog;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.view.SplashView;
import com.obrevo.rice.webview.CommonActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start through MainActivity as the manifest launches it: first run, next start, tabs, links, leaving, the service notice. */
@RunWith(RiceTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void login() {
        SharedPerferenceUtils.saveLoginInfo(app, "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\"}}");
    }

    private static Intent next(Activity a) { return Http.next(a); }

    private static Fragment shown(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_container) return f;
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void firstRunShowsWelcomeThenPrivacyThenGuideAndEndsTheFirstRun() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_main_ll_welcome).getVisibility());
        Http.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyClauseDialog);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, a.findViewById(R.id.act_main_ll_welcome).getVisibility());
        // agreeing before ticking the box is refused
        privacy.findViewById(R.id.act_tv_privacy_clause_agree).performClick();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_clause_ll_select).performClick();
        privacy.findViewById(R.id.act_tv_privacy_clause_agree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(MyApplication.isFirstLogin);
        // the guide: the last page offers "at once" and its click ends the first run
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_indictor_at_once).getVisibility());
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.act_main_rl_indicator_fragment).getVisibility());
        assertFalse(SharedPerferenceUtils.getIsFirstRun(app));
        assertTrue(shown(a) instanceof NewMainCopyFragment2);
        // and the version is checked: the stub server has a newer one
        Http.await(() -> ShadowDialog.getLatestDialog() instanceof com.valravel.updatelibrary.update.BaseDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingThePrivacyClauseEndsTheApp() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        Http.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyClauseDialog);
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) { exit[0] = status; throw new SecurityException("exit"); }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.act_tv_privacy_clause_disagree).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextStartShowsTheSplashAdThenChecksTheVersionAndClickingTheAdOpensItsPage() {
        SharedPerferenceUtils.saveIsFirstRun(app, false);
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        ViewGroup content = a.findViewById(android.R.id.content);
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof SplashView);
        assertNotNull(find(splash, "跳过 5s"));
        // the ad of this screen's width is fetched and kept for the next start
        Http.await(() -> !app.getSharedPreferences("splash_view", Context.MODE_PRIVATE).getString("action_url", "").isEmpty());
        assertEquals("https://mall.example/h5/autumn-sale", app.getSharedPreferences("splash_view", Context.MODE_PRIVATE).getString("action_url", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(splash.getParent());
        // after the splash the version check: the stub server has a newer version, VersionUpdate asks
        Http.await(() -> ShadowDialog.getLatestDialog() instanceof com.valravel.updatelibrary.update.BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 3.4.0", ((TextView) update.findViewById(R.id.update_dialog_tv_title)).getText().toString());
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.update_dialog_btn_update)).getText().toString());
        // 3.3.8 is above the server's minVersion: the update may wait, and closing it lets the home tab's follow-ups run
        assertFalse(a.updateOrNot);
        update.findViewById(R.id.update_dialog_iv_close).performClick();
        assertFalse(update.isShowing());
        assertTrue(a.updateOrNot);
        assertTrue(shown(a) instanceof NewMainCopyFragment2);

        MainActivity again = start(new Intent(Intent.ACTION_MAIN));
        ViewGroup c2 = again.findViewById(android.R.id.content);
        ((ViewGroup) c2.getChildAt(c2.getChildCount() - 1)).getChildAt(0).performClick();
        Intent web = next(again);
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mall.example/h5/autumn-sale?shopChange=yes", web.getStringExtra("url"));
    }

    @Test
    public void tabsSwitchAndTheHousekeeperAsksForLoginWhenLoggedOut() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        a.findViewById(R.id.act_main_bottom_navigation_ll_mall).performClick();
        assertTrue(shown(a) instanceof ShoppingMallFragmentH5);
        a.findViewById(R.id.act_main_bottom_navigation_ll_my).performClick();
        assertTrue(shown(a) instanceof NewMyFragment);
        a.findViewById(R.id.act_main_bottom_navigation_ll_legal_right).performClick();
        assertTrue(shown(a) instanceof LegalRightFragment);
        while (shadowOf(a).getNextStartedActivity() != null) { }
        a.findViewById(R.id.act_main_bottom_navigation_ll_manage_house).performClick();
        assertTrue(shown(a) instanceof LegalRightFragment);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.act_main_bottom_navigation_ll_home).performClick();
        assertTrue(shown(a) instanceof NewMainCopyFragment2);
    }

    @Test
    public void noticesAfterALoginSwitchTabsAndSignInCustomerService() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        login();
        EventBus.getDefault().post(new MessageNotice(43));
        assertTrue(shown(a) instanceof ManageHouseFragment);
        EventBus.getDefault().post(new MessageNotice(42));
        assertTrue(shown(a) instanceof LegalRightFragment);
        EventBus.getDefault().post(new MessageNotice(31));
        assertTrue(shown(a) instanceof NewMainCopyFragment2);
        // 4: logged in, the customer-service parameters are fetched and kept
        EventBus.getDefault().post(new MessageNotice(4));
        Http.await(() -> "udesk-U10001".equals(app.getSharedPreferences(SharedPerferenceUtils.SP_SAVE_UDESK_ENTITY, Context.MODE_PRIVATE).getString("euid", null)));
    }

    @Test
    public void aDeepLinkOrPushUrlOpensItsPageAfterLoginWhenLoggedOut() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://rice/open?query=https://h5.example/news?id=7"));
        Intent web = next(start(link));
        assertEquals("https://h5.example/news?id=7&shopChange=yes", web.getStringExtra("url"));

        // logged out: the login first, then the page once the login answers 1005
        MainActivity a = start(new Intent(Intent.ACTION_MAIN).putExtra("url", "https://h5.example/notice/3"));
        Intent loginIntent = next(a);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        login();
        shadowOf(a).receiveResult(loginIntent, MainActivity.ACTION_LOGIN_SUCCESS, null);
        Intent page = next(a);
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/notice/3", page.getStringExtra("url"));
        // logged in: straight to the page
        assertEquals("https://h5.example/notice/4", next(start(new Intent(Intent.ACTION_MAIN).putExtra("url", "https://h5.example/notice/4"))).getStringExtra("url"));
    }

    @Test
    public void aDeepLinkOrPushUrlThatIsNoWebAddressOpensNoPage() {
        login();
        MainActivity link = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://rice/open?query=file:///sdcard/news.html?from=https://h5.example")));
        MainActivity push = start(new Intent(Intent.ACTION_MAIN).putExtra("url", "file:///sdcard/notice.html"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : new Activity[]{link, push}) {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                assertNotEquals(CommonActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
            }
        }
        // the first run goes on: its welcome ends on its timer (within this case, not in the next one)
        Http.await(() -> link.findViewById(R.id.act_main_ll_welcome).getVisibility() == View.GONE
                && push.findViewById(R.id.act_main_ll_welcome).getVisibility() == View.GONE);
    }

    @Test
    public void backTwiceAsksWhetherToLeave() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(a.getWindow().getDecorView(), "真的要退出么？"));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(a.getWindow().getDecorView(), "真的要退出么？"));
    }

    @Test
    public void theServiceStoppedNoticeShowsOnlyWhenTheServerSaysSo() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        while (shadowOf(a).getNextStartedActivity() != null) { }
        TokenUtil.closeApp(a);
        assertFalse(Http.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 1500));
        StubServer.shared().data.getJSONObject("start").getJSONObject("serviceStop").put("isOpen", 1);
        TokenUtil.closeApp(a);
        Intent notice = next(a);
        assertEquals(GlobalDialogActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("系统升级中，暂停服务", notice.getStringExtra("content"));
        // confirming the notice closes every screen of the app
        Activity dialog = Robolectric.buildActivity(GlobalDialogActivity.class, notice).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(find(d.getWindow().getDecorView(), "停服公告"));
        find(d.getWindow().getDecorView(), "我知道了").performClick();
        assertTrue(a.isFinishing() && dialog.isFinishing());
    }
}
