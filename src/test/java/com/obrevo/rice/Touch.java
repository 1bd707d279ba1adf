package com.obrevo.rice;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.fragment.BaseFragment;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** A person's tap on a control as the screen lays it out (native graphics): it fails on a control that is 0 px, off the screen or covered by another view. */
public class Touch {
    public static void tap(View v) {
        String name = name(v);
        if (!v.isShown()) throw new AssertionError(name + " is not shown");
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError(name + " is 0 px: " + v.getWidth() + "x" + v.getHeight());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);     // a person scrolls to it
        shadowOf(Looper.getMainLooper()).idle();
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);                                                          // the root is the window's origin
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen) || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())
            throw new AssertionError(name + " is off the screen at " + x + "," + y + " of " + root.getWidth() + "x" + root.getHeight());
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);      // no double-click guard between a walk's taps
        ReflectionHelpers.setStaticField(BaseFragment.class, "lastClickTime", 0L);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        View got = root;
        for (Object target; got instanceof ViewGroup && (target = ReflectionHelpers.getField(got, "mFirstTouchTarget")) != null; )
            got = ReflectionHelpers.getField(target, "child");
        boolean reached = false;
        for (View p = got; p != null && !reached; p = p.getParent() instanceof View ? (View) p.getParent() : null) reached = p == v;
        MotionEvent up = MotionEvent.obtain(t, t + 50, reached ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        if (!reached) throw new AssertionError(name + " is covered by " + name(got));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's swipe from right to left across the view (a pager's next page). */
    public static void swipe(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * (0.9f - 0.08f * i), y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, at[0] + v.getWidth() * 0.1f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The control's id, or its class and words. */
    public static String name(View v) {
        try { if (v.getId() > 0) return v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        return v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** A picture of the window, and each shown view's size and place, to target/screens/. */
    public static void shot(View root, String name) {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) { throw new AssertionError(e); }
        StringBuilder s = new StringBuilder();
        dump(root, "", s);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(s.toString().getBytes("UTF-8"));
        } catch (Exception e) { throw new AssertionError(e); }
    }

    private static void dump(View v, String indent, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float d = v.getResources().getDisplayMetrics().density;
        s.append(indent).append(name(v)).append(v instanceof TextView ? "" : " (" + v.getClass().getSimpleName() + ")")
                .append(String.format(" [%d,%d %dx%d dp]", Math.round(at[0] / d), Math.round(at[1] / d), Math.round(v.getWidth() / d), Math.round(v.getHeight() / d)))
                .append(v.hasOnClickListeners() ? " click" : "").append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", s);
    }
}
