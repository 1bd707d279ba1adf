package com.obrevo.rice.message;

import static com.obrevo.rice.message.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MessageCenterActivity;
import com.obrevo.rice.activity.MessageSecondLevelActivity;
import com.obrevo.rice.activity.MyHouseMessageActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class MessageCentreTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        login("C20");
    }

    private static RecyclerView list(Activity a, int id) { return a.findViewById(id); }

    private static RecyclerView types(MessageCenterActivity c) { return list(c, R.id.act_message_center_rcy); }

    /** The unread badge of a message type's row ("" when hidden). */
    private static String badge(MessageCenterActivity c, String title) {
        TextView n = row(types(c), title).findViewById(R.id.message_center_item_message_number);
        return shown(n) ? n.getText().toString() : "";
    }

    private static String title(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static ActivityController<MessageCenterActivity> centreScreen;

    private static MessageCenterActivity centre() {
        MessageCenterActivity c = (centreScreen = Robolectric.buildActivity(MessageCenterActivity.class).setup()).get();
        Http.await(() -> row(types(c), "缴费通知") != null);
        return c;
    }

    @Test
    public void homeIconOpensTheCentreAndReadingATypeDropsItsCount() {
        main().findViewById(R.id.frag_main_copy_iv_notice_active_imageview).performClick();
        MessageCenterActivity c = open(lastMain, MessageCenterActivity.class);
        Http.await(() -> row(types(c), "系统消息") != null);
        assertEquals("2", badge(c, "系统消息"));
        assertEquals("1", badge(c, "社区活动")); // the other community's activity message is not counted
        assertEquals("2", badge(c, "会员中心提醒"));
        assertEquals("隐私政策已更新，请查看", text(row(types(c), "系统消息"), R.id.message_center_title_new_message));

        tap(row(types(c), "系统消息"), "系统消息");
        MessageSecondLevelActivity second = open(c, MessageSecondLevelActivity.class);
        assertEquals("系统消息", title(second, R.id.act_message_second_title));
        RecyclerView msgs = list(second, R.id.act_message_center_second_level_rcy);
        Http.await(() -> row(msgs, "欢迎使用米饭") != null);
        assertNotNull(row(msgs, "米饭将于今晚23:00升级")); // its HTML shown as text
        tap(row(msgs, "隐私政策已更新，请查看"), "隐私政策已更新，请查看");
        Intent web = next(second);
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(StubServer.shared().base + "/pages/message/2?shopChange=yes"));

        Http.await(() -> badge(c, "系统消息").isEmpty()); // the centre refreshes as one is read
        assertEquals("2", badge(c, "会员中心提醒"));
        assertEquals(1, record("messageCentre", "id", 1).getIntValue("readState"));
    }

    @Test
    public void memberEntryReadsItsTypeAndAllReadClearsEveryCountAndTheHomeBadge() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Http.await(() -> "10".equals(text(home.get().getWindow().getDecorView(), R.id.tv_message))); // the unread of C20 and of no community
        MessageCenterActivity c = centre();
        tap(row(types(c), "会员中心提醒"), "会员中心提醒"); // the points / member-centre entry marks its type read first
        Intent i = next(c);
        assertEquals(MessageSecondLevelActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(12, i.getIntExtra("fromType", 0));
        Http.await(() -> badge(c, "会员中心提醒").isEmpty() && StubServer.shared().data.getJSONObject("my").getJSONObject("members")
                .getJSONObject("U10001").getIntValue("memberVisits") == 1);
        assertEquals("2", badge(c, "系统消息"));

        c.findViewById(R.id.act_message_center_tv_read).performClick();
        tap(c, "是");
        Http.await(() -> badge(c, "系统消息").isEmpty() && badge(c, "我的房屋").isEmpty() && badge(c, "缴费通知").isEmpty());
        assertEquals(1, record("messageCentre", "id", 12).getIntValue("readState"));
        assertEquals(0, record("messageCentre", "id", 13).getIntValue("readState")); // another account's

        c.findViewById(R.id.act_message_center_tv_read).performClick(); // nothing left unread: no dialog, a notice
        assertEquals("没有未读的消息", ShadowToast.getTextOfLatestToast());
        home.pause().resume();                                           // back on the home: its badge counts the same messages
        Http.await(() -> !shown(home.get().findViewById(R.id.tv_message)));
    }

    @Test
    public void houseMessagesListTheirTypesAndReadingOneGreysIt() {
        MessageCenterActivity c = centre();
        tap(row(types(c), "我的房屋"), "我的房屋");
        MyHouseMessageActivity house = open(c, MyHouseMessageActivity.class);
        RecyclerView kinds = list(house, R.id.act_myhouse_message_rcy);
        Http.await(() -> row(kinds, "地产报事") != null && row(kinds, "房屋交付") != null);
        TextView report = row(kinds, "地产报事").findViewById(R.id.message_my_House_title_item);
        int unread = report.getCurrentTextColor(), read = house.getResources().getColor(R.color.color_9A9A9A);
        assertTrue(unread != read);

        tap(row(kinds, "地产报事"), "地产报事");
        MessageSecondLevelActivity second = open(house, MessageSecondLevelActivity.class);
        RecyclerView msgs = list(second, R.id.act_message_center_second_level_rcy);
        Http.await(() -> row(msgs, "您的报事单已受理") != null);
        tap(row(msgs, "您的报事单已受理"), "您的报事单已受理");
        Http.await(() -> ((TextView) row(kinds, "地产报事").findViewById(R.id.message_my_House_title_item)).getCurrentTextColor() == read);
    }

    @Test
    public void serviceNoticesAreReadOneByOne() {
        MessageCenterActivity c = centre();
        assertEquals("2", badge(c, "用户调研"));
        tap(row(types(c), "用户调研"), "用户调研");
        MessageSecondLevelActivity second = open(c, MessageSecondLevelActivity.class);
        RecyclerView msgs = list(second, R.id.act_message_center_second_level_rcy);
        Http.await(() -> row(msgs, "请为本次维修评分") != null);
        tap(row(msgs, "维修师傅明天上门"), "维修师傅明天上门");
        assertTrue(next(second).getStringExtra("url").startsWith(StubServer.shared().base + "/pages/mingyuan/11"));
        Http.await(() -> record("messageCentre", "id", 11).getIntValue("readState") == 1);
        centreScreen.pause().resume(); // back to the centre
        Http.await(() -> "1".equals(badge(c, "用户调研")));
        assertEquals(0, record("messageCentre", "id", 12).getIntValue("readState"));
    }

    @Test
    public void serverChecksLoginAccountAndInput() throws Exception {
        assertEquals(50001, call("getMessageList", "tk-bad", "{\"accountId\":\"A10001\"}").getIntValue("code"));
        assertEquals(1, call("getMessageList", "tk-U10001", "{\"accountId\":\"A10002\"}").getIntValue("code"));
        assertEquals("消息类型不能为空", call("setAllMessageReadByType", "tk-U10001", "{\"accountId\":\"A10001\"}").getString("message"));
        assertEquals("消息不存在", call("getMingYuanMessageRead", "tk-U10001", "{\"accountId\":\"A10001\",\"id\":\"1\"}").getString("message"));
        assertEquals(2, call("getSecondLevelMessageList", "tk-U10001", "{\"accountId\":\"A10001\",\"fromType\":12,\"page\":1}")
                .getJSONObject("data").getJSONArray("list").size());
        assertEquals(0, call("getSecondLevelMessageList", "tk-U10001", "{\"accountId\":\"A10001\",\"fromType\":12,\"page\":2}")
                .getJSONObject("data").getJSONArray("list").size());
        StubServer.shared().data.getJSONObject("my").getJSONObject("members").getJSONObject("U10001").getJSONArray("tasks")
                .add(new com.alibaba.fastjson.JSONObject().fluentPut("type", 412).fluentPut("time", "2026-02-01 09:00:00"));
        com.alibaba.fastjson.JSONObject points = call("getFirstIntegralChange", "tk-U10001", "{\"userCode\":\"U10001\"}").getJSONObject("data");
        assertEquals("完成任务获得10积分", points.getJSONArray("jflist").getJSONObject(0).getString("context")); // the latest change first
        assertEquals("签到获得5积分", points.getJSONArray("jflist").getJSONObject(1).getString("context"));
    }
}
