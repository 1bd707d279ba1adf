package com.obrevo.rice.housekeeper;

import static com.obrevo.rice.housekeeper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.EpidemicDetailsActivity;
import com.obrevo.rice.activity.NewlyBuildInvitationActivity;
import com.obrevo.rice.activity.VisitorInvitationActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RiceTestRunner.class)
public class VisitorInvitationTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        login();
        realClock();
    }

    private static JSONArray visitors() {
        return StubServer.shared().data.getJSONObject("housekeeper").getJSONArray("visitors");
    }

    private static VisitorInvitationActivity list(String houseId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VisitorInvitationActivity.class).putExtra("houseId", houseId);
        return Robolectric.buildActivity(VisitorInvitationActivity.class, i).setup().get();
    }

    /** The first pass of the listed ones, opened by a tap on its row, its details shown. */
    private static EpidemicDetailsActivity firstPass(VisitorInvitationActivity list, RecyclerView rv) {
        Http.await(() -> count(rv) == 2);
        item(rv, 0).findViewById(R.id.act_visitor_invitation_rl).performClick();
        EpidemicDetailsActivity d = Robolectric.buildActivity(EpidemicDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Http.await(() -> "赵强".equals(text(d, R.id.act_epidemic_details_tv_name)));
        return d;
    }

    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) item(rv, i).findViewById(id)).getText().toString();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void inviteAVisitorFromTheList() {
        VisitorInvitationActivity list = list("H201");
        RecyclerView rv = list.findViewById(R.id.act_visitor_invitation_rcy);
        Http.await(() -> count(rv) == 2 && !text(list, R.id.act_visitor_invitation_tv_address).isEmpty());
        assertEquals("杭州·翠湖花园1幢2单元301户", text(list, R.id.act_visitor_invitation_tv_address));
        assertEquals("赵强先生", row(rv, 0, R.id.act_visitor_invitation_tv_name)); // newest first
        assertEquals("已过期", row(rv, 1, R.id.act_visitor_invitation_status));

        list.findViewById(R.id.act_visitor_invitation_tv_to_invite).performClick();
        NewlyBuildInvitationActivity n = Robolectric.buildActivity(NewlyBuildInvitationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("杭州·翠湖花园1幢2单元301户", text(n, R.id.act_newlybuild_invitation_tv_address));

        ((EditText) n.findViewById(R.id.act_newly_build_invitation_et_name)).setText("周杰");
        n.findViewById(R.id.act_newly_build_invitation_rb_woman).performClick();
        n.findViewById(R.id.act_newly_build_invitation_ll_number_people).performClick();
        popup().findViewById(R.id.act_number_people_two).performClick();
        n.findViewById(R.id.act_newly_build_invitation_ll_reason).performClick();
        item(popup().findViewById(R.id.pop_visit_reason_list), 0).findViewById(R.id.visit_reason_tv_item).performClick();
        n.findViewById(R.id.act_newly_build_invitation_ll_time).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals("访友", text(n, R.id.act_newly_build_invitation_tv_reason));
        n.findViewById(R.id.act_newly_build_invitation_tv_to_invite).performClick();
        Http.await(n::isFinishing);

        JSONObject v = visitors().getJSONObject(3);
        assertEquals("H201", v.getString("houseId"));
        assertEquals("2", v.getString("number"));
        assertEquals(1, v.getIntValue("visitReason"));
        assertEquals(1, v.getIntValue("sex"));
        Http.await(() -> count(rv) == 3); // the list hears of it (EventBus 33)
        assertEquals("周杰女士", row(rv, 0, R.id.act_visitor_invitation_tv_name));
        assertEquals("生效中", row(rv, 0, R.id.act_visitor_invitation_status));

        // another house: its own invitations
        list.findViewById(R.id.act_visitor_invitation_rl_address).performClick();
        item(popup().findViewById(R.id.pop_bind_house_list), 1).findViewById(R.id.popupwinow_cb_community_addres).performClick();
        Http.await(() -> count(rv) == 1);
        assertEquals("孙丽女士", row(rv, 0, R.id.act_visitor_invitation_tv_name));
        assertEquals("宁波·米饭小镇5幢1单元102户", text(list, R.id.act_visitor_invitation_tv_address));
    }

    @Test
    public void invitationWithoutANameIsNotSent() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewlyBuildInvitationActivity.class).putExtra("houseId", "H201");
        NewlyBuildInvitationActivity n = Robolectric.buildActivity(NewlyBuildInvitationActivity.class, i).setup().get();
        pause(); // past the screen's double-tap guard (a static shared by all screens)
        n.findViewById(R.id.act_newly_build_invitation_tv_to_invite).performClick();
        assertEquals("请正确输入姓名", ShadowToast.getTextOfLatestToast());
        Http.idleUntil(() -> false, 300);
        assertEquals(3, visitors().size());
    }

    @Test
    public void passShowsSharesAndIsCancelled() {
        VisitorInvitationActivity list = list("H201");
        RecyclerView rv = list.findViewById(R.id.act_visitor_invitation_rcy);
        EpidemicDetailsActivity d = firstPass(list, rv);
        assertEquals("送货", text(d, R.id.act_epidemic_details_tv_reason));
        assertEquals("杭州·翠湖花园1幢2单元301户", text(d, R.id.act_epidemic_details_tv_addres));
        assertEquals(View.VISIBLE, d.findViewById(R.id.act_epidemic_details_tv_cancel).getVisibility());

        d.findViewById(R.id.act_epidemic_details_tv_share).performClick(); // the share stand-in: the user backs out
        Http.await(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));

        d.findViewById(R.id.act_epidemic_details_tv_cancel).performClick();
        find(d.getWindow().getDecorView(), TextView.class, "作废").performClick();
        Http.await(() -> d.findViewById(R.id.act_epidemic_details_tv_cancel).getVisibility() == View.GONE);
        assertTrue(visitors().getJSONObject(1).getBooleanValue("cancelled"));
        Http.await(() -> count(rv) == 2 && "取消邀请".equals(row(rv, 0, R.id.act_visitor_invitation_status))); // the list hears of it (EventBus 33)
    }

    @Test
    public void passIsSavedToTheAlbumOnceStorageIsGranted() {
        VisitorInvitationActivity list = list("H201");
        RecyclerView rv = list.findViewById(R.id.act_visitor_invitation_rcy);
        EpidemicDetailsActivity d = firstPass(list, rv);
        d.findViewById(R.id.act_epidemic_details_tv_save_album).performClick();
        String[] asked = shadowOf(d).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);     // the user allows it in the system prompt
        d.onRequestPermissionsResult(1253, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
