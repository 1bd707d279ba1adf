package com.obrevo.rice.legacy;

import static com.obrevo.rice.legacy.Legacy.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.fragment.MyLifeFragment;
import com.obrevo.rice.fragment.NewMainCopyFragment;
import com.obrevo.rice.fragment.NewMyLifeFragment;
import com.obrevo.rice.fragment.TestMainCopyFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

@RunWith(RiceTestRunner.class)
public class OlderHomeAndLifeTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loggedOut();
    }

    @After
    public void tearDown() { closeAll(); }

    @Test
    public void olderHomeShowsTheCommunityAndItsServiceTiles() {
        login();
        NewMainCopyFragment f = show(new NewMainCopyFragment());
        assertEquals("翠湖花园", text(f.getView().findViewById(R.id.frag_home_community_name)));
        RecyclerView ads = f.getView().findViewById(R.id.new_frag_main_copy_fifth_part_advertisement_list);
        Http.await(() -> {
            layout(ads);
            return count(ads.findViewById(R.id.new_frag_main_copy_second_rv_list)) == 10; // every tile: the user has a house
        });
    }

    @Test
    public void testHomeMarksUnpaidBillsAndRepliesUntilTheyAreDealtWith() {
        login();
        ActivityController<MainActivity> host = open(MainActivity.class, null);
        TestMainCopyFragment f = show(host.get(), new TestMainCopyFragment());
        View v = f.getView();
        assertEquals("杭州-翠湖花园", text(v.findViewById(R.id.frag_main_copy_tv_title_text)));
        Http.await(() -> {
            layout(v);
            return v.findViewById(R.id.frag_main_copy_iv_has_repair_info) != null && v.findViewById(R.id.frag_main_copy_iv_has_repair_info).getVisibility() == View.INVISIBLE;
        });                                                          // H201's repair update was read
        assertEquals(View.VISIBLE, v.findViewById(R.id.frag_main_copy_iv_has_life_pay_info).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.frag_main_copy_iv_has_advise_info).getVisibility());  // a reply not read yet
        v.findViewById(R.id.frag_main_copy_ll_life_fee).performClick();
        Intent pay = next(host.get());
        assertEquals(CommonActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith("https://mip.home-portal.example/#/payment"));
        for (Object o : StubServer.shared().data.getJSONArray("homeBills")) ((JSONObject) o).put("paid", true); // paid on that page
        host.pause().resume();
        Http.await(() -> v.findViewById(R.id.frag_main_copy_iv_has_life_pay_info).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.frag_main_copy_iv_has_advise_info).getVisibility());
    }

    @Test
    public void olderHomesTickTheCommunitysNotices() {
        login();
        ActivityController<MainActivity> host = open(MainActivity.class, null);
        ViewGroup test = org.robolectric.util.ReflectionHelpers.getField(show(host.get(), new TestMainCopyFragment()), "mMarqueeView");
        ViewGroup copy = org.robolectric.util.ReflectionHelpers.getField(show(new NewMainCopyFragment()), "mMarqueeView");
        for (ViewGroup m : new ViewGroup[]{test, copy}) {
            Http.await(() -> m.getVisibility() == View.VISIBLE);              // the main info's notices of 翠湖花园 have come
            assertEquals(2, m.getChildCount());
            assertEquals("本周六9点至12点停水检修", text(m.getChildAt(0).findViewById(R.id.frag_main_marquee_text)));
            assertEquals("中秋游园会报名中", text(m.getChildAt(1).findViewById(R.id.frag_main_marquee_text)));
        }
    }

    @Test
    public void lifeTabShowsBannersServicesAndAdsAndTheNewOneOpensTheMarket() {
        MyLifeFragment f = show(new MyLifeFragment());
        RecyclerView ads = f.getView().findViewById(R.id.frag_life_third_part_advertisement_list);
        Http.await(() -> {
            layout(ads);
            return count(ads.findViewById(R.id.frag_my_life_second_service_list)) == 3;   // the online services
        });
        RecyclerView grid = ads.findViewById(R.id.frag_my_life_second_service_list);
        layout(grid);
        assertEquals("生活缴费", text(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frag_main_service_item_service_name)));
        Http.await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ads.getAdapter()).getData().size() == 5); // both pages of online ads, loaded as the list ends
        click(grid, 1);
        assertEquals("https://mip.home-portal.example/#/clean?shopChange=yes", next(f.getActivity()).getStringExtra("url"));
        ViewGroup banner = ads.findViewById(R.id.frag_my_life_banner);
        ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
        assertEquals(2, pager.getAdapter().getCount());            // the online banners
        pager.getChildAt(0).performClick();                        // L1 needs a login: nobody is logged in
        assertEquals(LoginActivity.class.getName(), next(f.getActivity()).getComponent().getClassName());
        Http.await(() -> StubServer.shared().data.getJSONObject("legacy").getJSONArray("lifeBanners").getJSONObject(1).getIntValue("clicks") == 1);
        Http.idleUntil(() -> false, 300);                          // the click's answer has come back: the grid is as it was
        assertEquals(3, count(grid));

        NewMyLifeFragment market = show(new NewMyLifeFragment());
        Intent web = next(market.getActivity());
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://market.example/new-market/#/index?shopChange=yes", web.getStringExtra("url"));
        assertEquals(1, web.getIntExtra("isHideHead", 0));
    }
}
