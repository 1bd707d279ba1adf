package com.obrevo.rice.housekeeper;

import static com.obrevo.rice.housekeeper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.CallPhoneDialog;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

@RunWith(RiceTestRunner.class)
public class HousekeeperTabTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void tabShowsHousekeeperAndThisMonthsSurveyAndSwitchesHouse() {
        login();
        MainActivity main = housekeeperTab();
        Http.await(() -> "张管家".equals(text(main, R.id.frag_manage_house_tv_name)) && !text(main, R.id.frag_manage_house_average_score).isEmpty());
        assertEquals("50%", text(main, R.id.frag_tv_satisfaction_percentage)); // 2 of M01's 4 evaluations satisfied
        assertEquals("4", text(main, R.id.frag_tv_evaluation_number));
        assertEquals("3.8", text(main, R.id.frag_manage_house_average_score)); // C20 this month: 5, 4, 4, 2
        assertEquals("满意", text(main, R.id.frag_manage_house_tv_describe));
        assertEquals("点击星星给出您本月份的评价吧", text(main, R.id.frag_tv_manage_house_copywriting));

        main.findViewById(R.id.frag_rl_manage_house_switch_community).performClick();
        RecyclerView houses = popup().findViewById(R.id.pop_bind_house_list);
        assertEquals(2, count(houses));
        item(houses, 1).findViewById(R.id.popupwinow_cb_community_addres).performClick();     // H305, not taken over: no housekeeper
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_manage_house_three_scv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frag_manage_house_first_scv).getVisibility());
        MyApplication.houseId = null;                                                       // the next start reads the kept login
        housekeeperTab();
        assertEquals("H305", MyApplication.houseId);
        assertEquals("宁波", SharedPerferenceUtils.getLoginInfo(main).getData().getHouse().getCity());
    }

    @Test
    public void switchingHouseIsKeptWhenTheKeptLoginHasNoHouse() {
        login();
        LoginEntity kept = SharedPerferenceUtils.getLoginInfo(RuntimeEnvironment.getApplication());
        kept.getData().setHouse(null);                                                      // a login answer without a house
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonParserUtil.getJsonString(kept));
        MainActivity main = housekeeperTab();
        Http.await(() -> "张管家".equals(text(main, R.id.frag_manage_house_tv_name)));
        main.findViewById(R.id.frag_rl_manage_house_switch_community).performClick();
        item(popup().findViewById(R.id.pop_bind_house_list), 1).findViewById(R.id.popupwinow_cb_community_addres).performClick();
        LoginEntity.DataBean.HouseBean house = SharedPerferenceUtils.getLoginInfo(main).getData().getHouse();
        assertEquals("H305", house.getHouseId());
        assertEquals("宁波", house.getCity());
    }

    @Test
    public void webLinksCarryTheAccountAndTheCallFollowsTheHour() {
        login();
        MainActivity main = housekeeperTab();
        Http.await(() -> "张管家".equals(text(main, R.id.frag_manage_house_tv_name)) && !text(main, R.id.frag_manage_house_average_score).isEmpty());
        main.findViewById(R.id.act_rl_manage_house_complain).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("complain?communityId=C20&accoutId=A10001&token=tk-U10001"));

        main.findViewById(R.id.frag_manage_house_iv_call_phone).performClick();
        if (LocalTime.now().getHour() < 18) { // the housekeeper is on duty: the number, dialled by the host
            TextView call = popup().findViewById(R.id.tv_popupwidndow_call_master_phone);
            assertEquals("呼叫  0571-88880001", call.getText().toString());
            call.performClick();
            assertEquals("tel:0571-88880001", shadowOf(main).getNextStartedActivity().getData().toString());
        } else { // off duty: the notice dialog
            assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void userWithoutAHouseSeesTheBindHouseView() {
        Http.passwordLogin("13800000002", "654321");
        MainActivity main = housekeeperTab();
        Http.await(() -> main.findViewById(R.id.frag_manage_house_first_scv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_manage_house_two_scv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frag_manage_house_three_scv).getVisibility());
    }
}
