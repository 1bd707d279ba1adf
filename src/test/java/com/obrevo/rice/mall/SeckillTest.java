package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.NewSeckillListActivity;
import com.obrevo.rice.shoppingmall.ODYSkillActivity;
import com.obrevo.rice.shoppingmall.SeckillListActivity;
import com.obrevo.rice.shoppingmall.bean.SeckillActivityListBean;
import com.obrevo.rice.shoppingmall.fragment.SeckillListFragment;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragment;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.JsonParserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class SeckillTest {
    /** HH:mm a number of minutes from now (the rounds and activities are our own input, relative to the clock). */
    private static String in(int minutes) { return LocalTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm")); }

    /** The server's answer to a call, as the app receives it (the fragment's activity is handed over by the host). */
    private static String post(String method) {
        try {
            java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + StubServer.PREFIX + method).openConnection();
            h.setDoOutput(true);
            h.getOutputStream().write("{\"platform\":\"android\",\"params\":{}}".getBytes());
            return new String(h.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    private String later;

    @Before
    public void reset() {
        // the rounds are today's: a zone where it is about noon keeps them from spilling over midnight (app and server read it)
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        StubServer.shared().reset();
        JSONObject m = mall();
        m.put("seckillHours", 1);                           // rounds of an hour: one over, one in half an hour, one in an hour
        String over = in(-70), next = in(31);
        later = in(60);
        m.put("seckillRounds", JSONArray.parseArray("[\"" + over + "\",\"" + next + "\",\"" + later + "\"]"));
        for (Object o : m.getJSONArray("seckill")) {
            JSONObject k = (JSONObject) o;
            k.put("round", "08:00".equals(k.getString("round")) ? over : "12:00".equals(k.getString("round")) ? next : later);
        }
        m.getJSONArray("activities").getJSONObject(0).put("start", in(31));   // today's activity starts in half an hour
    }

    /** Mall home seckill strip counts down to the next round; the seckill page lists the rounds not over and each round's products. */
    @Test
    public void roundsCountDownAndListTheirProducts() {
        FragmentActivity a = host(new ShoppingMallFragment());
        View s = screen(a);
        await(s, "距开始:");
        List<String> left = texts(s.findViewById(R.id.count_down_timer_view));             // hh : mm : ss to the round starting in half an hour
        assertEquals("00", left.get(0));
        assertTrue(left.toString(), Integer.parseInt(left.get(2)) >= 29 && Integer.parseInt(left.get(2)) <= 30);
        tap(await(s, "¥22.00"));                             // a product of that round in the strip
        ODYSkillActivity k = open(next(a), ODYSkillActivity.class);
        View ks = screen(k);
        await(ks, "即将开抢");
        assertNull(find(ks, "抢购中"));                        // the round that is over is left out
        await(ks, "米饭优选 洗衣液 3kg");                      // the day's products (no round picked): best selling first
        List<String> t = texts(ks);
        assertTrue(at(t, "米饭优选 山东红富士苹果 5斤") < at(t, "米饭优选 洗衣液 3kg"));
        assertEquals(-1, at(t, "海南香蕉"));                  // in the round that is over
        tap(find(ks, later));                               // the later round
        Http.await(() -> find(ks, "米饭优选 不粘炒锅") != null && find(ks, "米饭优选 洗衣液 3kg") == null);
    }

    /** The seckill page whose round list fails offers a retry, and the retry lists the rounds once the server answers. */
    @Test
    public void aFailedRoundListOffersARetry() {
        Object rounds = mall().remove("seckillRounds");                // the server fails on the round list
        ODYSkillActivity k = Robolectric.buildActivity(ODYSkillActivity.class).setup().get();
        View ks = screen(k);
        await(ks, "加载失败，请稍后重试");
        mall().put("seckillRounds", rounds);
        click(await(ks, "点击重试"));
        await(ks, "即将开抢");
        assertNull(find(ks, "加载失败，请稍后重试"));
    }

    /** Seckill activities (from the host): the first one counts down to its start, with its top image and products; the next is tomorrow's. */
    @Test
    public void activitiesListTheirProducts() {
        NewSeckillListActivity n = Robolectric.buildActivity(NewSeckillListActivity.class).setup().get();
        View s = screen(n);
        await(s, "米饭优选 五常大米 10kg");
        assertEquals("距开始 ", ((android.widget.TextView) n.findViewById(R.id.seckill_start_time)).getText().toString());
        assertEquals(View.VISIBLE, n.findViewById(R.id.seckill_list_title_down_time).getVisibility());
        assertEquals(View.VISIBLE, n.findViewById(R.id.frag_seckill_activity_top_img).getVisibility());
        tap(await(s, "明日开抢"));
        await(s, "米饭优选 陶瓷碗套装");
        assertTrue(((android.widget.TextView) n.findViewById(R.id.seckill_start_time)).getText().toString().endsWith("开抢"));
        assertNull(find(s, "米饭优选 五常大米 10kg"));
    }

    /** The older seckill list (from the host) and its fragment for one activity show the activities' products. */
    @Test
    public void seckillListAndFragmentShowProducts() {
        SeckillListActivity l = Robolectric.buildActivity(SeckillListActivity.class).setup().get();
        View s = screen(l);
        await(s, "米饭优选 花生油 5L");
        tap(await(s, "明日开抢"));
        await(s, "米饭优选 不粘炒锅");
        SeckillActivityListBean all = JsonParserUtil.getSingleBean(post("getMallShoppingSeckillGetAllActivity"), SeckillActivityListBean.class);
        SeckillActivityListBean.DataBean.AllActivityBean bean = all.getData().getAllActivity().get(1);   // tomorrow's activity
        FragmentActivity h = host(SeckillListFragment.getFragment(bean));
        await(screen(h), "米饭优选 陶瓷碗套装");
    }
}
