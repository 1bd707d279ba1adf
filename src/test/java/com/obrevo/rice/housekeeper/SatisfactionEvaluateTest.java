package com.obrevo.rice.housekeeper;

import static com.obrevo.rice.housekeeper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.SatisfactionEvaluateActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class SatisfactionEvaluateTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        login();
    }

    private static JSONArray surveys() {
        return StubServer.shared().data.getJSONObject("housekeeper").getJSONArray("communityEvaluates");
    }

    private static SatisfactionEvaluateActivity submit(Intent intent, int star) {
        SatisfactionEvaluateActivity a = Robolectric.buildActivity(SatisfactionEvaluateActivity.class, intent).setup().get();
        if (star > 0) a.findViewById(star).performClick();
        a.findViewById(R.id.act_tv_submit_evaluate).performClick();
        Http.await(a::isFinishing);
        return a;
    }

    @Test
    public void rateThisMonthsServiceFromTheTab() {
        MainActivity main = housekeeperTab();
        Http.await(() -> !text(main, R.id.frag_manage_house_average_score).isEmpty());
        main.findViewById(R.id.frag_manage_house_rl_total_star_four).performClick();
        SatisfactionEvaluateActivity a = Robolectric.buildActivity(SatisfactionEvaluateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("4.0满意", text(a, R.id.act_satisfaction_evaluate_month_grade));
        a.findViewById(R.id.act_satisfaction_evaluate_more).performClick();
        ((ViewGroup) a.findViewById(R.id.act_ratingbar_equip_score)).getChildAt(4).performClick();
        ((ViewGroup) a.findViewById(R.id.act_ratingbar_attitude_score)).getChildAt(2).performClick();
        assertEquals("非常满意", text(a, R.id.act_equipment_describe));
        ((EditText) a.findViewById(R.id.act_et_satisfaction_evaluate_describe)).setText("绿化不错");
        a.findViewById(R.id.act_tv_submit_evaluate).performClick();
        Http.await(a::isFinishing);

        JSONObject s = surveys().getJSONObject(surveys().size() - 1);
        assertEquals("H201", s.getString("houseId"));
        assertEquals(4, s.getIntValue("totalScore"));
        assertEquals(5, s.getIntValue("equipScore"));
        assertEquals(3, s.getIntValue("attitudeScore"));
        assertNull(s.get("greenScore"));
        assertEquals("绿化不错", s.getString("evaluateDescribe"));
        // the tab hears of it (EventBus 34) and shows the user's score; another tap is turned away
        Http.await(() -> "您已对本月的服务进行了评价".equals(text(main, R.id.frag_tv_manage_house_copywriting)));
        main.findViewById(R.id.frag_manage_house_rl_total_star_two).performClick();
        assertEquals("您本月已经评价过了，下月再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void surveyWithoutAGradeOrTwiceInAMonthIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SatisfactionEvaluateActivity.class)
                .putExtra("communityId", "C20").putExtra("houseId", "H201"); // no star passed in: grade 0
        submit(intent, 0);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertEquals(5, surveys().size());

        submit(intent, R.id.act_rl_total_star_five);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        submit(intent, R.id.act_rl_total_star_one);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertEquals(6, surveys().size());
        assertEquals(5, surveys().getJSONObject(5).getIntValue("totalScore"));
    }
}
