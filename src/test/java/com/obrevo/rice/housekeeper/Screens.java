package com.obrevo.rice.housekeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

/** Shared steps of the housekeeper-area tests (not a test). */
class Screens {
    /** U10001 logged in on the password login screen, which stores the server's answer (default house H201 in C20). */
    static void login() {
        Http.passwordLogin("13800000001", "123456");
    }

    /** The app's clock (Robolectric's) set to the real time, so dates the screens pick are today's. */
    static void realClock() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
    }

    /** Lets the double-click guard (1.2 s) pass before the next tap. */
    static void pause() {
        Http.idleUntil(() -> false, 1300); // the guard reads the wall clock
    }

    /** MainActivity started as the host does, switched to the housekeeper tab. */
    static MainActivity housekeeperTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_main_bottom_navigation_ll_manage_house).performClick();
        Http.await(() -> main.findViewById(R.id.frag_manage_house_tv_name) != null);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Item i of a list, after laying the list out as the screen would. */
    static View item(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }
}
