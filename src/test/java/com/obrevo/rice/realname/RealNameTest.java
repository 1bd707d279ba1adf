package com.obrevo.rice.realname;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.facedevice.FaceDevice;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.RealNameResultActivity;
import com.valravel.paylibrary.realname.activity.RealNameWebView;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.welvarex.ui.activity.LivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Real name, step 1 (name and ID number) and step 2 (the face check on the face device stand-in). */
@RunWith(RiceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "org.tensorflow.lite", shadows = {FaceDevice.FrontCamera.class, FaceDevice.Models.class})
public class RealNameTest {
    static final String ID = "330203199211303165", NAME = "王小梅";
    /** A person doing what the screen asks, one motion per frame: face the camera, blink, look up, look down. */
    static final FaceDevice.Scene[] PERSON = {FaceDevice.face(), FaceDevice.face().closeEyes(), FaceDevice.face().nod(-12), FaceDevice.face().nod(25)};

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.shared().reset();
        SharedPerferenceUtils.clearLoginInfo(org.xutils.x.app());
        MyApplication.token = MyApplication.userCode = MyApplication.accountId = MyApplication.phone = null;
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"id\":\"A10001\",\"userCode\":\"U10001\","
                + "\"token\":\"tk-U10001\",\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\",\"authFlag\":0,"
                + "\"house\":{\"houseId\":\"H201\",\"communityId\":\"C20\",\"communityName\":\"翠湖花园\",\"city\":\"杭州\"}}}");
        FaceDevice.install();
        StubServer.shared().data.getJSONObject("my").getJSONObject("members").getJSONObject("U10001")   // not real-named yet, as the login says
                .fluentPut("authFlag", 0).fluentPut("name", "").fluentPut("idNo", "");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
    }

    @Test
    public void aScreenNeedingARealNameOpensStepOneWhichSendsNameAndIdThenStartsTheFaceCheck() {
        StubServer.shared().data.getJSONObject("homeFloatView").put("isRealName", 1);
        MainActivity main = open(MainActivity.class, null);
        View floatView = main.findViewById(com.obrevo.rice.R.id.new_frag_main_iv_float_view);
        Http.await(() -> floatView.getVisibility() == View.VISIBLE && floatView.hasOnClickListeners());
        floatView.performClick();                                            // authFlag 0: the certification dialog
        ShadowDialog.getLatestDialog().findViewById(com.obrevo.rice.R.id.dialog_tv_to_certification).performClick();
        RealNameActivity step1 = next(main, RealNameActivity.class);
        ((EditText) step1.findViewById(R.id.act_realname_et_username)).setText(NAME);
        ((EditText) step1.findViewById(R.id.act_realname_et_user_id)).setText(ID);
        step1.findViewById(R.id.act_realname_tv_first_next).performClick();
        Intent face = started(step1, StartRealNameActivity.class);
        assertEquals(NAME, face.getStringExtra("name"));
        assertEquals("U10001", face.getStringExtra("userCode"));
        JSONObject record = realname().getJSONObject("records").getJSONObject("U10001");
        assertEquals(ID, record.getString("idNo"));
        assertEquals(1, SharedPerferenceUtils.getLoginInfo(step1).getData().getAuthFlag());
        floatView.performClick();                                            // authFlag 1: the dialog goes on with the face check
        ShadowDialog.getLatestDialog().findViewById(com.obrevo.rice.R.id.dialog_tv_to_certification).performClick();
        Intent again = started(main, StartRealNameActivity.class);
        assertEquals(NAME, again.getStringExtra("name"));
        assertEquals(ID, again.getStringExtra("idNum"));
        com.obrevo.rice.user.PersonInfoActivity profile = open(com.obrevo.rice.user.PersonInfoActivity.class, null);   // so does the profile
        Http.await(() -> "立即认证".equals(((TextView) profile.findViewById(com.obrevo.rice.R.id.act_person_isrealname)).getText().toString()));
        profile.findViewById(com.obrevo.rice.R.id.act_person_info_rl_certification).performClick();
        assertEquals(ID, started(profile, StartRealNameActivity.class).getStringExtra("idNum"));
        Http.passwordLogin("13800000001", "123456");                         // and a new login: name and ID taken, the face check next
        assertEquals(1, SharedPerferenceUtils.getLoginInfo(profile).getData().getAuthFlag());
        step1.findViewById(R.id.act_realname_user_privacy).performClick();   // the agreement, loaded once the page has the focus
        ActivityController<RealNameWebView> agreement = Robolectric.buildActivity(RealNameWebView.class, started(step1, RealNameWebView.class)).setup().windowFocusChanged(true);
        opened.add(agreement);
        assertTrue(shadowOf((WebView) agreement.get().findViewById(R.id.act_realname_wv_webview)).getLastLoadedUrl().endsWith("/mf_newuseragreement.html"));
    }

    @Test
    public void stepOneRefusesAnEmptyNameAShortIdAWrongCheckDigitAndANameNotOfThatId() throws Exception {
        RealNameActivity step1 = open(RealNameActivity.class, new Intent().putExtra("userCode", "U10001").putExtra("userPhone", "13800000001").putExtra("userToken", "tk-U10001"));
        String[][] cases = {{"", ID, "请输入正确的姓名"}, {NAME, "33020319921130", "请输入正确的身份证号码"},
                {NAME, "330203199211303164", "身份证号码格式不正确"}, {"王小明", ID, "姓名与身份证号码不一致"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            Thread.sleep(1300);                                              // the screen ignores a second tap within 1.2 s
            ((EditText) step1.findViewById(R.id.act_realname_et_username)).setText(c[0]);
            ((EditText) step1.findViewById(R.id.act_realname_et_user_id)).setText(c[1]);
            step1.findViewById(R.id.act_realname_tv_first_next).performClick();
            Http.await(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertNull(realname().getJSONObject("records").get("U10001"));
    }

    @Test
    public void theFaceCheckFollowsTheMotionsSendsTheFacesAndMarksTheUserRealNamed() {
        StartRealNameActivity start = stepOne();
        RealNameResultActivity result = liveness(start, PERSON);
        assertEquals(View.VISIBLE, result.findViewById(R.id.act_result_ll_success).getVisibility());
        assertEquals("点击返回", ((TextView) result.findViewById(R.id.act_tv_again_authentication)).getText().toString());
        JSONObject u = user();
        assertTrue(u.getBooleanValue("realName"));
        assertEquals(NAME, u.getString("name"));
        assertEquals(ID, u.getString("idNo"));
        assertEquals(2, SharedPerferenceUtils.getLoginInfo(result).getData().getAuthFlag());
        // the profile reads the server's record: real-named, with the name
        com.obrevo.rice.user.PersonInfoActivity profile = open(com.obrevo.rice.user.PersonInfoActivity.class, null);
        TextView real = profile.findViewById(com.obrevo.rice.R.id.act_person_isrealname);
        Http.await(() -> "已认证".equals(real.getText().toString()));
    }

    @Test
    public void aFaceLeavingTheCircleFailsTheCheckAndRetryStartsItAgain() {
        StartRealNameActivity start = stepOne();
        RealNameResultActivity result = liveness(start, FaceDevice.face(), FaceDevice.face().faces(0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.act_result_ll_false).getVisibility());
        assertNull(user().get("realName"));
        result.findViewById(R.id.act_tv_again_authentication).performClick();      // 重新认证
        StartRealNameActivity again = next(result, StartRealNameActivity.class);
        assertEquals(ID, again.getIntent().getStringExtra("idNum"));
        assertEquals(View.VISIBLE, liveness(again, PERSON).findViewById(R.id.act_result_ll_success).getVisibility());
        assertTrue(user().getBooleanValue("realName"));
    }

    @Test
    public void theServerRefusesFacesForANameAndIdThatStepOneDidNotTakeUp() {
        StartRealNameActivity start = open(StartRealNameActivity.class, new Intent().putExtra("userCode", "U10001").putExtra("userPhone", "13800000001")
                .putExtra("userToken", "tk-U10001").putExtra("name", "李四").putExtra("idNum", "33010619851212002X"));
        RealNameResultActivity result = liveness(start, PERSON);
        assertEquals(View.VISIBLE, result.findViewById(R.id.act_result_ll_false).getVisibility());
        assertNull(user().get("realName"));
    }

    /** Step 1 done by the user on its screen; the face check screen it opens. */
    private StartRealNameActivity stepOne() {
        RealNameActivity step1 = open(RealNameActivity.class, new Intent().putExtra("userCode", "U10001").putExtra("userPhone", "13800000001").putExtra("userToken", "tk-U10001"));
        ((EditText) step1.findViewById(R.id.act_realname_et_username)).setText(NAME);
        ((EditText) step1.findViewById(R.id.act_realname_et_user_id)).setText(ID);
        step1.findViewById(R.id.act_realname_tv_first_next).performClick();
        return open(StartRealNameActivity.class, started(step1, StartRealNameActivity.class));
    }

    /** The liveness screen StartRealNameActivity opens, shown the scenes in turn (the next one once a frame was checked), until the result page. */
    private RealNameResultActivity liveness(StartRealNameActivity start, FaceDevice.Scene... person) {
        open(LivenessActivity.class, started(start, LivenessActivity.class));
        int[] k = {0, FaceDevice.seen()};
        FaceDevice.look(person[0]);
        Intent[] result = {null};
        assertTrue(Http.idleUntil(() -> {
            if (FaceDevice.seen() > k[1]) {
                k[1] = FaceDevice.seen();
                FaceDevice.look(person[++k[0] % person.length]);
            }
            FaceDevice.frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // a failed check closes after 300 ms
            return (result[0] = find(start, RealNameResultActivity.class)) != null;
        }, 30000));
        return open(RealNameResultActivity.class, result[0]);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) { return open(cls, started(from, cls)); }

    private static Intent started(Activity from, Class<?> cls) {
        Intent[] i = {null};
        Http.await(() -> (i[0] = find(from, cls)) != null);
        return i[0];
    }

    private static Intent find(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    private static JSONObject realname() { return StubServer.shared().data.getJSONObject("realname"); }

    private static JSONObject user() { return StubServer.shared().data.getJSONArray("users").getJSONObject(0); }
}
