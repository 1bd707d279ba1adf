package com.obrevo.rice.housekeeper;

import static com.obrevo.rice.housekeeper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.HousekeeperEvaluateActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.JsonParserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class HousekeeperEvaluateTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        login();
    }

    private static JSONArray evaluations() {
        return StubServer.shared().data.getJSONObject("housekeeper").getJSONArray("masterEvaluates");
    }

    @Test
    public void evaluateTheHousekeeperFromTheTab() {
        MainActivity main = housekeeperTab();
        Http.await(() -> "张管家".equals(text(main, R.id.frag_manage_house_tv_name)));
        main.findViewById(R.id.frag_manage_house_rl_very_satisfied).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        HousekeeperEvaluateActivity a = Robolectric.buildActivity(HousekeeperEvaluateActivity.class, open).setup().get();
        RecyclerView labels = a.findViewById(R.id.act_rcv_housekeeper_evaluate_label);
        Http.await(() -> count(labels) == 3); // the "satisfied" labels
        item(labels, 0).findViewById(R.id.evaluate_label_item_name).performClick();
        item(labels, 2).findViewById(R.id.evaluate_label_item_name).performClick();
        ((EditText) a.findViewById(R.id.act_et_housekeeper_evaluate_describe)).setText("很负责");
        a.findViewById(R.id.atc_tv_housekeeper_evaluate_submit).performClick();
        Http.await(a::isFinishing);

        JSONObject e = evaluations().getJSONObject(evaluations().size() - 1);
        assertEquals("U10001", e.getString("userCode"));
        assertEquals(1, e.getIntValue("satisfaction"));
        assertEquals("[1,3]", e.getJSONArray("labels").toJSONString());
        assertEquals("很负责", e.getString("evaluateTxt"));
        shadowOf(main).receiveResult(open, 10005, null);
        Http.await(() -> "您本月已评价过了，下月再来吧".equals(text(main, R.id.frag_tv_evaluation_reminder)));
        assertEquals("60%", text(main, R.id.frag_tv_satisfaction_percentage));
    }

    @Test
    public void secondEvaluationInAMonthIsRefused() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HousekeeperEvaluateActivity.class).putExtra("housekeeperMasterId", "M01")
                .putExtra("communityId", "C20").putExtra("houseId", "H201").putExtra("mPosition", 1);
        for (int round = 0; round < 2; round++) {
            HousekeeperEvaluateActivity a = Robolectric.buildActivity(HousekeeperEvaluateActivity.class, open).setup().get();
            RecyclerView labels = a.findViewById(R.id.act_rcv_housekeeper_evaluate_label);
            Http.await(() -> count(labels) == 3);
            a.findViewById(R.id.act_rl_housekeeper_evaluate_commonly).performClick(); // "so-so" and its own labels
            assertEquals(2, count(labels));
            item(labels, 1).findViewById(R.id.evaluate_label_item_name).performClick();
            a.findViewById(R.id.atc_tv_housekeeper_evaluate_submit).performClick();
            Http.await(a::isFinishing);
        }
        assertEquals("您本月已经评价过了，下月再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(6, evaluations().size());
        assertEquals("[5]", evaluations().getJSONObject(5).getJSONArray("labels").toJSONString());
    }

    @Test
    public void homeDialogOpensTheEvaluationWithTheChosenGrade() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MasterEvaluateEntity master = JsonParserUtil.getSingleBean(
                "{\"code\":0,\"data\":{\"isOpen\":true,\"masterId\":\"M01\",\"masterName\":\"张管家\",\"satisfiedPercentage\":\"50%\",\"totalCount\":4}}", MasterEvaluateEntity.class);
        main.showHousekeeperEvaluationDialog(master, "H201");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_housekeeper_evaluate_commonly).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HousekeeperEvaluateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("mPosition", 0));
        assertEquals("M01", open.getStringExtra("housekeeperMasterId"));
        assertEquals("H201", open.getStringExtra("houseId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
