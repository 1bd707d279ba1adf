package com.obrevo.rice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrevo.rice.entity.Danmu;

import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕控件：弹幕从右向左匀速飘过，分 3 行排队，播放暂停时新弹幕先排队
 */
public class DanmuView extends FrameLayout {
    private static final int ROWS = 3;
    private static final long DURATION = 8000;
    private final LinkedList<Danmu> queue = new LinkedList<>();
    private final long[] rowFreeAt = new long[ROWS];
    private boolean playing;

    public DanmuView(Context context) {
        this(context, null);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(List<Danmu> danmus) {
        if (danmus != null) queue.addAll(danmus);
        show();
    }

    public void add(Danmu danmu) {
        if (danmu != null) queue.add(danmu);
        show();
    }

    public void startPlay(boolean play) {
        playing = play;
        show();
    }

    private void show() {
        while (playing && !queue.isEmpty()) launch(queue.poll());
    }

    private void launch(Danmu danmu) {
        final TextView tv = new TextView(getContext());
        tv.setSingleLine();
        tv.setTextColor(Color.WHITE);
        tv.setText(danmu.getName());
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int tvWidth = tv.getMeasuredWidth();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int row = 0;
        for (int i = 1; i < ROWS; i++) if (rowFreeAt[i] < rowFreeAt[row]) row = i;
        long now = SystemClock.uptimeMillis();
        long start = Math.max(now, rowFreeAt[row]);
        float speed = (float) (width + tvWidth) / DURATION;
        rowFreeAt[row] = start + (long) ((tvWidth + tv.getMeasuredHeight() * 2) / speed);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = row * tv.getMeasuredHeight() * 3 / 2;
        tv.setTranslationX(width);
        addView(tv, lp);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, width, -tvWidth);
        animator.setDuration(DURATION);
        animator.setStartDelay(start - now);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(tv);
            }
        });
        animator.start();
    }
}
