package com.obrevo.rice.home;

import static com.obrevo.rice.home.HomeFixture.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.BetterLifeActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.adapter.BetterLifeAdapter;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(RiceTestRunner.class)
public class BetterLifeTest {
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

    private JSONObject article(String id) {
        for (Object o : server.data.getJSONArray("betterLife")) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    private static void love(RecyclerView rv, int pos) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.layout_love).performClick();
    }

    @Test
    public void seeMoreListsTheCitysArticlesToLikeAndOpen() {
        login();
        MainActivity home = start("杭州 | 翠湖花园").get();
        Http.await(() -> count(home.findViewById(R.id.recycler_better_life)) == 3);
        home.findViewById(R.id.frag_main_better_life_see_more).performClick();
        BetterLifeActivity a = open(BetterLifeActivity.class, next(home));
        RecyclerView rv = a.findViewById(R.id.act_message_center_rcy);
        BetterLifeAdapter ad = (BetterLifeAdapter) rv.getAdapter();
        Http.await(() -> ad.getData().size() == 3);                          // 杭州's and every city's, newest first
        assertEquals("冬日暖锅指南", ad.getData().get(0).getTitle());
        assertEquals(1, ad.getData().get(0).getLikeNum());
        love(rv, 1);
        Http.await(() -> ad.getData().get(1).getIsLiked() == 1 && ad.getData().get(1).getLikeNum() == 1);
        assertTrue(article("L2").getJSONArray("likedBy").contains("A10001"));
        click(rv, 1);
        assertEquals("https://mip.app.example/#/wonderful-life/detail?detailId=L2&isLiked=1&shopChange=yes", next(a).getStringExtra("url"));
        click(rv, 0);                                                         // an inner article: the magazine page with the reader
        assertTrue(next(a).getStringExtra("url").contains("magazine/detail?shareLink=0&platform=app&id=L1&userId=A10001&userName=米饭用户"));
        love(rv, 1);                                                          // liking again takes the like back
        Http.await(() -> ad.getData().get(1).getIsLiked() == 0);
        assertFalse(article("L2").getJSONArray("likedBy").contains("A10001"));
        Http.await(() -> server.data.getIntValue("homeBetterOpens") >= 2);
    }

    @Test
    public void likingNeedsALogin() {
        BetterLifeActivity a = open(BetterLifeActivity.class, new android.content.Intent());
        RecyclerView rv = a.findViewById(R.id.act_message_center_rcy);
        BetterLifeAdapter ad = (BetterLifeAdapter) rv.getAdapter();
        Http.await(() -> ad.getData().size() == 1);                          // no city: only the articles for every city
        love(rv, 0);
        Http.idleUntil(() -> false, 800);
        assertEquals(0, ad.getData().get(0).getLikeNum());
        assertTrue(article("L3").getJSONArray("likedBy").isEmpty());
    }
}
