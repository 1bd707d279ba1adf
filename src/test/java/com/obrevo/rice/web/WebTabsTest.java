package com.obrevo.rice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.LegalRightFragment;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragmentH5;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Equity tab (LegalRightFragment) and the mall tab (ShoppingMallFragmentH5), opened from MainActivity's bottom bar. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class WebTabsTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        Page.login("U10001", "A10001", "13800000001");
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.idle();
        while (shadowOf(a).getNextStartedActivity() != null) { }
        return a;
    }

    @Test
    public void equityTabOpensPageRoutesInCommonActivity() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.act_main_bottom_navigation_ll_legal_right).performClick();
        Page.idle();
        LegalRightFragment f = ReflectionHelpers.getField(a, "mLegalRightFragment");
        WebView wv = f.getView().findViewById(R.id.act_common_webview_wv_webview);
        assertEquals("https://market.example/mifan-new-market/#/inventedGood/index", Page.finish(wv));

        Page.send(wv, "getPageRoute", new org.json.JSONObject().put("pageRouteUrl", "https://market.example/goods/detail?id=7"));
        Intent i = Page.started(a);
        assertEquals("https://market.example/goods/detail?id=7&shopChange=yes", i.getStringExtra("url"));
        assertEquals(1, i.getIntExtra("isHideHead", 0));
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, i).setup().windowFocusChanged(true).get();
        assertEquals("https://market.example/goods/detail?id=7&shopChange=yes", shadowOf((WebView) page.findViewById(R.id.act_common_webview_wv_webview)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.act_common_webview_rl_header).getVisibility());
        // activity template pages also get the axios flag
        Page.send(wv, "getPageRoute", new org.json.JSONObject().put("pageRouteUrl", "https://act.example/mifan-active-template/index.html"));
        assertEquals("https://act.example/mifan-active-template/index.html?shopChange=yes&axios=mifan", Page.started(a).getStringExtra("url"));
        // an empty route: told, nothing opens
        Page.send(wv, "getPageRoute", new org.json.JSONObject().put("pageRouteUrl", ""));
        assertEquals("跳转连接为空", ShadowToast.getTextOfLatestToast());
        assertNull(Page.started(a));

        // paying from the Equity page goes through the same server call; no WeChat here, so the page hears "支付失败"
        Page.send(wv, "payOrderWithOrderId", new org.json.JSONObject().put("orderId", "WO1001").put("payType", 1));
        Http.await(() -> Page.received(wv, "toPayOrder", "支付失败"));
        assertEquals("wx", WebPageTest.order("WO1001").getString("channel"));
    }

    @Test
    public void mallTabShowsTheLinkTheServerGives() throws Exception {
        StubServer.shared().data.getJSONObject("webSettings").put("mallTopicUrl", "https://mall.example/h5-mall/#/index?city=hz");
        MainActivity a = start();
        Http.await(() -> "https://mall.example/h5-mall/#/index?city=hz".equals(SharedPerferenceUtils.getShopMallLink(a)));
        a.findViewById(R.id.act_main_bottom_navigation_ll_mall).performClick();
        Page.idle();
        ShoppingMallFragmentH5 f = ReflectionHelpers.getField(a, "mShoppingMallFragment");
        WebView wv = (WebView) f.getView();
        assertEquals("https://mall.example/h5-mall/#/index?city=hz", Page.finish(wv));
        Page.send(wv, "getUserInfo", null);
        assertTrue(Page.received(wv, "getUserInfo", "tk-U10001"));
        Page.send(wv, "getPageRoute", new org.json.JSONObject().put("pageRouteUrl", "https://mall.example/h5-mall/#/goods?id=3"));
        assertEquals(CommonActivity.class.getName(), Page.started(a).getComponent().getClassName());
        // logging out elsewhere clears the mall's own login
        EventBus.getDefault().post(new MessageNotice(7));
        assertEquals("clearVuex", Page.received(wv).getString("handlerName"));
    }

    @Test
    public void mallTabWithoutALinkLoadsNothing() {
        StubServer.shared().data.getJSONObject("webSettings").put("mallTopicUrl", "");
        MainActivity a = start();
        Http.idleUntil(() -> false, 1500); // the start's getPrivacyVersion has answered with no link
        a.findViewById(R.id.act_main_bottom_navigation_ll_mall).performClick();
        Page.idle();
        ShoppingMallFragmentH5 f = ReflectionHelpers.getField(a, "mShoppingMallFragment");
        assertNull(shadowOf((WebView) f.getView()).getLastLoadedUrl());
    }
}
