package com.obrevo.rice.message;

import static com.obrevo.rice.message.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MyCampaignActivity;
import com.obrevo.rice.activity.MyJoinActivitesStateActivity;
import com.obrevo.rice.activity.NewSecondHandActiveActivity;
import com.obrevo.rice.activity.SecondHandActiveActivity;
import com.obrevo.rice.activity.SecondHandActivitesMyPartakeActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class CommunityActivitiesTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    private static String on(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static MyJoinActivitesStateActivity state(String enrollId) {
        MyJoinActivitesStateActivity s = Robolectric.buildActivity(MyJoinActivitesStateActivity.class,
                new android.content.Intent().putExtra("enrollId", enrollId)).setup().get();
        Http.await(() -> !on(s, R.id.my_join_activites_tv_name).isEmpty());
        return s;
    }

    @Test
    public void listMyActivitiesAndCancelOne() {
        login("C20");
        main().findViewById(R.id.frag_main_second_hand_see_more).performClick();
        NewSecondHandActiveActivity all = open(lastMain, NewSecondHandActiveActivity.class);
        RecyclerView acts = all.findViewById(R.id.act_second_hand_active_rv_active_list);
        Http.await(() -> row(acts, "亲子运动会") != null);
        assertEquals("去参加", text(row(acts, "冬至包饺子"), R.id.activites_list_item_state));
        assertEquals("12人参与", text(row(acts, "冬至包饺子"), R.id.activites_list_item_join_number));
        assertNull(row(acts, "西溪读书会")); // another community's

        all.findViewById(R.id.act_second_hand_active_tv_my_partake).performClick();
        SecondHandActivitesMyPartakeActivity mine = open(all, SecondHandActivitesMyPartakeActivity.class);
        RecyclerView joined = mine.findViewById(R.id.act_second_hand_my_partake_list);
        Http.await(() -> row(joined, "亲子运动会") != null && row(joined, "跳蚤市场") != null);
        tap(row(joined, "冬至包饺子"), "冬至包饺子");
        MyJoinActivitesStateActivity s = open(mine, MyJoinActivitesStateActivity.class);
        Http.await(() -> "冬至包饺子".equals(on(s, R.id.my_join_activites_tv_name)));
        assertEquals("已报名", on(s, R.id.act_my_join_activites_state_tv));
        assertEquals("2026/12/21 — 2026/12/21", on(s, R.id.my_join_activites_tv_year_and_month));
        assertEquals("10:00~14:00", on(s, R.id.my_join_activites_tv_time));

        s.findViewById(R.id.my_join_activites_tv_cancle).performClick();
        tap(s, "确定");
        Http.await(s::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("communityActivityEnrollments", "enrollId", "E1"));
        assertEquals(11, record("communityActivities", "id", "AC1").getIntValue("enrollNum"));
        Http.await(() -> row(joined, "冬至包饺子") == null && row(joined, "跳蚤市场") != null); // the list refreshes
    }

    @Test
    public void startedOrCalledOffActivitiesCannotBeCancelled() throws Exception {
        login("C20");
        MyJoinActivitesStateActivity going = state("E2");
        assertEquals("活动中", on(going, R.id.act_my_join_activites_state_tv));
        assertFalse(shown(going.findViewById(R.id.my_join_activites_tv_cancle)));
        MyJoinActivitesStateActivity off = state("E3");
        assertEquals("已取消", on(off, R.id.act_my_join_activites_state_tv));
        assertEquals("因天气原因取消", on(off, R.id.my_join_activites_cancle_reason));

        assertEquals("活动已开始，不能取消报名", call("myPartakeSecondHandActivitesCancel", "tk-U10001", "{\"enrollId\":\"E2\"}").getString("message"));
        assertEquals("报名记录不存在", call("myPartakeSecondHandActivitesCancel", "tk-U10001", "{\"enrollId\":\"E4\"}").getString("message")); // someone else's
        assertEquals("只能查看自己参与的活动", call("getUserJoinActivityList", "tk-U10001", "{\"phone\":\"13800000002\",\"current_communityId\":\"C20\"}").getString("message"));
        assertNotNull(record("communityActivityEnrollments", "enrollId", "E2"));
    }

    @Test
    public void communityWithoutActivitiesAndUserWithoutCommunity() {
        login("C99");
        NewSecondHandActiveActivity all = Robolectric.buildActivity(NewSecondHandActiveActivity.class).setup().get();
        Http.await(() -> find(all.findViewById(android.R.id.content), "亲,本小区还没有任何活动哦~") != null);

        login(null);
        SecondHandActivitesMyPartakeActivity mine = Robolectric.buildActivity(SecondHandActivitesMyPartakeActivity.class).setup().get();
        assertTrue(shown(mine.findViewById(R.id.act_second_hand_active_rl_no_data)));
    }

    @Test
    public void olderScreensListCampaignsAndCancelAStall() throws Exception {
        login("C20");
        SecondHandActiveActivity more = Robolectric.buildActivity(SecondHandActiveActivity.class).setup().get();
        RecyclerView campaigns = more.findViewById(R.id.act_second_hand_active_rv_active_list);
        Http.await(() -> row(campaigns, "旧书交换") != null);
        assertEquals("点赞15", text(row(campaigns, "周末跳蚤市场"), R.id.frag_main_header_tv_active_thumb_up));
        assertNull(row(campaigns, "西溪集市"));

        MyCampaignActivity my = Robolectric.buildActivity(MyCampaignActivity.class).setup().get();
        RecyclerView stalls = my.findViewById(R.id.my_campaign_recyclerview);
        Http.await(() -> row(stalls, "秋季市集") != null);
        assertEquals("摊位编号:  A-07", text(row(stalls, "周末跳蚤市场"), R.id.item_campaign_stall_code));
        assertEquals("摆摊：闲置玩具", text(row(stalls, "周末跳蚤市场"), R.id.item_campaign_content));
        row(stalls, "旧书交换").findViewById(R.id.item_campaign_cancel).performClick();
        Http.await(() -> "已取消".equals(text(row(stalls, "旧书交换"), R.id.item_campaign_status)));
        assertEquals(4, record("stallCampaignEnrollments", "id", "S2").getIntValue("state"));
        assertEquals("活动已结束", call("cannelCampaign", "tk-U10001", "{\"id\":\"S3\"}").getString("message"));
    }
}
