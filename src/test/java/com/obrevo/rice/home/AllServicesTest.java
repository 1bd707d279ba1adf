package com.obrevo.rice.home;

import static com.obrevo.rice.home.HomeFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.NewAllServiceActivity;
import com.obrevo.rice.adapter.HomeServiceAdapter;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(RiceTestRunner.class)
public class AllServicesTest {
    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() {
        StubServer.shared().reset();
        freshProcess();
    }

    private static void pick(ListView left, int row) { left.getAdapter().getView(row, null, left).findViewById(R.id.left_list_item_name).performClick(); }

    @Test
    public void moreTileListsEveryServiceByCategoryAndOpensThem() {
        login();
        MainActivity home = start("杭州 | 翠湖花园").get();
        RecyclerView tiles = home.findViewById(R.id.new_frag_main_copy_second_rv_list);
        Http.await(() -> count(tiles) == 8);
        click(tiles, 7);
        NewAllServiceActivity a = open(NewAllServiceActivity.class, next(home));
        ListView left = a.findViewById(R.id.act_more_service_left_list);
        RecyclerView right = a.findViewById(R.id.act_more_service_right_list);
        Http.await(() -> left.getAdapter() != null && left.getAdapter().getCount() == 4 && count(right) == 9);
        HomeServiceAdapter ad = (HomeServiceAdapter) right.getAdapter();
        Http.await(() -> ad.getItem(0).isHasTip());                          // 房屋账单: H201 has an unpaid bill
        pick(left, 2);                                                       // 物业服务
        assertEquals(3, count(right));
        assertEquals("门禁开门", ad.getItem(0).getFunctionName());
        pick(left, 3);                                                       // 商家服务
        assertEquals(4, count(right));
        click(right, 2);
        assertEquals("https://mip.home-portal.example/#/clean?comeFrom=app&shopChange=yes", next(a).getStringExtra("url"));
    }

    @Test
    public void withoutLoginOnlyPublicServicesAndLoginFirst() {
        NewAllServiceActivity a = open(NewAllServiceActivity.class, new Intent());
        ListView left = a.findViewById(R.id.act_more_service_left_list);
        RecyclerView right = a.findViewById(R.id.act_more_service_right_list);
        Http.await(() -> count(right) == 6 && left.getAdapter().getCount() == 4);
        click(right, 0);                                                     // 房屋账单 needs a login
        assertTrue(next(a).getComponent().getClassName().contains("Login"));
        click(right, 3);                                                     // 华润悦贸: not served yet
        assertEquals("服务升级，敬请期待", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
