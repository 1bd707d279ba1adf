package com.obrevo.rice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Not a test (no *Test suffix): run by AppMain to start the app under Robolectric and print the screens it shows: a new install, then the next start. */
@RunWith(RiceTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + ctx.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("The launcher (MainActivity) is not in the build yet: MyApplication booted against the stub server.");
            Http.idleUntil(() -> false, 2000);
            return;
        }
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        System.out.println("== First start (new install): the welcome image, then the privacy clause");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent(main).setClassName(ctx, name)).setup();
        Http.idleUntil(() -> false, 2000);
        show(c.get());
        // the person agrees and goes through the guide to its last page, which ends the first run
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.privacy_clause_ll_select).performClick();
            privacy.findViewById(R.id.act_tv_privacy_clause_agree).performClick();
            ViewPager guide = c.get().findViewById(R.id.viewPager);
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            Http.idleUntil(() -> false, 500);
            for (int i = 0; i < guide.getChildCount(); i++) if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
            Http.idleUntil(() -> false, 500);
        }
        c.pause().stop().destroy();
        System.out.println("== Next start: the splash ad for 5 s, then the version check, then the home tab");
        c = Robolectric.buildActivity(cls, new Intent(main).setClassName(ctx, name)).setup();
        Http.idleUntil(() -> false, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Http.idleUntil(() -> false, 2000);
        show(c.get());
        c.pause().stop().destroy();
    }

    /** The activity's screen, and the dialog over it if one shows. */
    private static void show(Activity a) {
        dump(a.getWindow().getDecorView(), "");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("Dialog " + d.getClass().getSimpleName() + ":");
            dump(d.getWindow().getDecorView(), "  ");
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
