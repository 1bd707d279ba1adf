package com.obrevo.rice.legacy;

import static com.obrevo.rice.legacy.Legacy.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.AllServiceActivity;
import com.obrevo.rice.activity.CellSwitchingActivity;
import com.obrevo.rice.activity.CityActivity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.SortModel;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.view.SideBar;
import com.obrevo.rice.webview.CommonActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RiceTestRunner.class)
public class ChoosingTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loggedOut();
    }

    @After
    public void tearDown() { closeAll(); }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((SortModel) list.getAdapter().getItem(i)).getName());
        return out;
    }

    @Test
    public void citiesAreSortedByPinyinFilteredAndTheLetterBarJumps() {
        CityActivity a = open(CityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)).get();
        ListView list = a.findViewById(R.id.country_lvcountry);
        Http.await(() -> list.getAdapter() != null);
        // open cities once each (拉萨 has no open community), by the first letter of their pinyin (pinyin4j reads 长沙 zhangsha)
        assertEquals(List.of("北京", "亳州", "成都", "杭州", "宁波", "上海", "深圳", "苏州", "长沙"), names(list));

        SideBar bar = a.findViewById(R.id.sidrbar);
        bar.layout(0, 0, 40, 270);                              // 27 letters, 10 px each
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 185, 0)); // "S"
        assertEquals("S", text(a.findViewById(R.id.dialog)));
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20);
        assertEquals(5, list.getFirstVisiblePosition());       // 上海, the first city under S

        EditText filter = a.findViewById(R.id.filter_edit);
        filter.setText("s");                                    // by pinyin
        assertEquals(List.of("上海", "深圳", "苏州"), names(list));
        filter.setText("su");                                   // the whole pinyin, not only its initials
        assertEquals(List.of("苏州"), names(list));
        filter.setText("suzhou");
        assertEquals(List.of("苏州"), names(list));
        filter.setText("xyz");                                  // nothing matches: an empty list
        assertEquals(0, list.getAdapter().getCount());
        filter.setText("");
        assertEquals(9, list.getAdapter().getCount());

        a.findViewById(R.id.tv_load).performClick();            // no located city was handed over
        assertEquals("定位失败,请手动打开位置信息", ShadowToast.getTextOfLatestToast());
        CityActivity b = open(CityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)).get();
        ListView list2 = b.findViewById(R.id.country_lvcountry);
        Http.await(() -> list2.getAdapter() != null);
        list2.performItemClick(null, 3, 3);
        assertTrue(b.isFinishing());
        assertEquals(1008, shadowOf(b).getResultCode());
        assertEquals("杭州", shadowOf(b).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void noOpenCityIsSaidSo() {
        for (Object o : StubServer.shared().data.getJSONObject("legacy").getJSONArray("cities")) ((JSONObject) o).put("open", false);
        CityActivity a = open(CityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)).get();
        Http.await(() -> "暂无开通城市".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ListView) a.findViewById(R.id.country_lvcountry)).getAdapter());
    }

    List<MessageNotice> notices = new ArrayList<>();

    @Subscribe
    public void receive(MessageNotice n) { notices.add(n); }

    @Test
    public void choosingACommunityPostsItsPosition() {
        login();
        // the user's communities as the server lists them in getMainOtherInfo
        JSONArray communities = new JSONArray();
        for (Object o : StubServer.shared().data.getJSONArray("homeHouses"))
            if ("A10001".equals(((JSONObject) o).getString("accountId"))) communities.add(o);
        ArrayList<MainOtherEntity.DataBean.CommunitiesBean> list = new ArrayList<>(communities.toJavaList(MainOtherEntity.DataBean.CommunitiesBean.class));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CellSwitchingActivity.class).putExtra("list", list);
        CellSwitchingActivity a = open(CellSwitchingActivity.class, i).get();
        RecyclerView rv = a.findViewById(R.id.act_rv_cell_switching);
        layout(rv);
        assertEquals(2, count(rv));
        assertEquals("宁波-米饭小镇", text(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.act_tv_village_name)));
        EventBus.getDefault().register(this);
        try {
            rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.act_rl_village).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, notices.size());
        assertEquals(25, notices.get(0).getType());
        assertEquals("1", notices.get(0).getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void allServicesListsRepairFinanceAndLifeServicesAndOpensThem() {
        login();
        JSONArray services = StubServer.shared().data.getJSONArray("homeServices");
        services.add(JSONObject.parseObject("{\"sort\":20,\"category\":\"financial\",\"functionName\":\"车险\",\"linkUrl\":\"https://mip.home-portal.example/#/insure\",\"isNeedLogin\":1,\"isRealName\":1,\"needHouse\":false}"));
        services.add(JSONObject.parseObject("{\"sort\":21,\"category\":\"financial\",\"functionName\":\"理财\",\"linkUrl\":\"https://mip.home-portal.example/#/fund\",\"isNeedLogin\":0,\"isNeedAccountToken\":1,\"needHouse\":false}"));
        services.add(JSONObject.parseObject("{\"sort\":22,\"category\":\"life\",\"functionName\":\"旧功能\",\"linkUrl\":\"\",\"isNeedLogin\":0,\"needHouse\":false}"));
        AllServiceActivity a = open(AllServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllServiceActivity.class)).get();
        RecyclerView repair = a.findViewById(R.id.act_all_service_repair_service_list), finance = a.findViewById(R.id.act_all_service_finance_service_list),
                life = a.findViewById(R.id.act_all_service_life_service_list);
        Http.await(() -> count(life) == 3);
        assertEquals(3, count(repair));                          // 收益公示 needs a house: no community is given here
        assertEquals(2, count(finance));
        layout(finance);
        assertEquals("车险", text(finance.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frag_main_service_item_service_name)));

        click(finance, 0);                                       // needs a real name: the login holds no ID number
        assertEquals(CertificateActivity.class.getName(), next(a).getComponent().getClassName());
        click(finance, 1);
        assertTrue(next(a).getStringExtra("url").startsWith("https://mip.home-portal.example/#/fund?accountId=A10001&token=tk-U10001&timer="));
        click(life, 1);
        Intent notice = next(a);
        assertEquals(CommonActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("https://mip.home-portal.example/#/notice/list?shopChange=yes", notice.getStringExtra("url"));
        click(life, 2);                                          // a tile without a page
        assertEquals("服务升级，敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
