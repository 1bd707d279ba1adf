package com.obrevo.rice.profile;

import static com.obrevo.rice.profile.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.AboutRiceActivity;
import com.obrevo.rice.activity.PersonalInfoCollectActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.webview.CommonActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.SettingActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.valravel.updatelibrary.activity.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RiceTestRunner.class)
public class SettingsAndUpdateTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void settingsOpenAboutAndTheFaqPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.act_setting_rl_about_rice).performClick();
        AboutRiceActivity about = next(settings, AboutRiceActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.act_about_rice_tv_name));
        assertEquals("当前版本 V3.3.8", text(about, R.id.act_about_rice_tv_version));
        settings.findViewById(R.id.act_setting_rl_common_question).performClick();
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("file:///android_asset/common-problem.tpl.html", faq.getStringExtra("url"));
    }

    @Test
    public void anAppBelowTheMinimumMustUpdateDownloadsItAndAsksToInstall() throws Exception {
        StubServer.shared().data.getJSONObject("profile").getJSONObject("latestVersion").put("minVersion", "3.3.9");
        SharedPerferenceUtils.saveIsFirstRun(RuntimeEnvironment.getApplication(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the splash counts down, then the version is checked
        AtomicReference<Dialog> update = new AtomicReference<>();
        Http.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.update_dialog_btn_update) != null) update.set(d);
            return update.get() != null;
        });
        assertEquals("发现新版本 3.4.0", ((TextView) update.get().findViewById(R.id.update_dialog_tv_title)).getText().toString());
        assertEquals(View.GONE, update.get().findViewById(R.id.update_dialog_iv_close).getVisibility()); // a forced update can't be closed
        update.get().findViewById(R.id.update_dialog_btn_update).performClick();
        // no storage permission yet: the library asks for it first
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity perm = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perm.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        AtomicReference<Intent> install = new AtomicReference<>();
        Http.await(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install.set(i);
            return install.get() != null;
        });
        assertEquals("application/vnd.android.package-archive", install.get().getType());
        File[] saved = main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), "UTF-8").contains("\"versionName\":\"3.4.0\""));
    }

    @Test
    public void personalInfoCollectAsksForALoginThenOpensTheProfileAndTheHouseRecords() {
        PersonalInfoCollectActivity collect = Robolectric.buildActivity(PersonalInfoCollectActivity.class).setup().get();
        collect.findViewById(R.id.my_house).performClick(); // not logged in yet
        assertEquals(LoginActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        login("U10001", "13800000001");
        PersonalInfoCollectActivity logged = Robolectric.buildActivity(PersonalInfoCollectActivity.class).setup().get();
        Http.await(() -> SharedPerferenceUtils.getMyInfoEntity(logged) != null);
        logged.findViewById(R.id.personal_info).performClick();
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(logged).getNextStartedActivity().getComponent().getClassName());
        pause();
        logged.findViewById(R.id.my_house).performClick();
        Intent house = shadowOf(logged).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("https://h5.example/house?comeFrom=app&shopChange=yes", house.getStringExtra("url"));
        pause();
        logged.findViewById(R.id.repair_history).performClick();
        assertTrue(shadowOf(logged).getNextStartedActivity().getStringExtra("url").startsWith("https://h5.example/repairs?comeFrom=app"));
    }
}
