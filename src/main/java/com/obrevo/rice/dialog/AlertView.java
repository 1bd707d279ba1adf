package com.obrevo.rice.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 仿iOS弹框：Alert（居中）/ ActionSheet（底部）。
 * 点击位置：destructive 从0开始，others 接在其后，取消为 -1；点击后弹框关闭。
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;
    private static final int HORIZONTAL_BUTTONS_MAXCOUNT = 2;

    private final Context context;
    private final Style style;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> mDestructive = new ArrayList<>();
    private final List<String> mDatas = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private final boolean isAnimateFromScreenTop;
    private OnDismissListener onDismissListener;
    private ViewGroup decorView;
    private FrameLayout rootView;
    private LinearLayout contentContainer;
    private boolean cancelable = true;
    private boolean showing;
    private int inAnim = -1;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener, boolean isAnimateFromScreenTop) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        this.isAnimateFromScreenTop = isAnimateFromScreenTop;
        if (destructive != null) {
            mDestructive.addAll(Arrays.asList(destructive));
            mDatas.addAll(mDestructive);
        }
        if (others != null) {
            mDatas.addAll(Arrays.asList(others));
        }
    }

    private void initViews() {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        int gravity = style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                style == Style.Alert ? dp(270) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(dp(10), 0, dp(10), style == Style.Alert ? 0 : dp(10));
        rootView.addView(contentContainer, lp);

        LinearLayout box = box();
        contentContainer.addView(box);
        if (title != null) {
            TextView tv = text(title, Color.BLACK, 17);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tv);
        }
        if (msg != null) {
            box.addView(text(msg, Color.parseColor("#666666"), 14));
        }
        if (style == Style.Alert) {
            int count = mDatas.size() + (cancel != null ? 1 : 0);
            boolean horizontal = count <= HORIZONTAL_BUTTONS_MAXCOUNT;
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            box.addView(buttons);
            if (horizontal && cancel != null) {
                addButton(buttons, cancel, CANCELPOSITION, horizontal);
            }
            for (int i = 0; i < mDatas.size(); i++) {
                addButton(buttons, mDatas.get(i), i, horizontal);
            }
            if (!horizontal && cancel != null) {
                addButton(buttons, cancel, CANCELPOSITION, horizontal);
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                addButton(box, mDatas.get(i), i, false);
            }
            if (cancel != null) {
                LinearLayout cancelBox = box();
                ((LinearLayout.LayoutParams) cancelBox.getLayoutParams()).topMargin = dp(10);
                contentContainer.addView(cancelBox);
                addButton(cancelBox, cancel, CANCELPOSITION, false);
            }
        }
        inAnim = AlertAnimateUtil.getAnimationResource(gravity, true, isAnimateFromScreenTop);
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        box.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private TextView text(String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), dp(12), dp(15), dp(4));
        return tv;
    }

    private void addButton(LinearLayout parent, String s, final int position, boolean horizontal) {
        int color = position == CANCELPOSITION ? Color.parseColor("#333333")
                : position < mDestructive.size() ? Color.parseColor("#FF3B30") : Color.parseColor("#007AFF");
        TextView tv = text(s, color, 16);
        tv.setPadding(dp(10), dp(12), dp(10), dp(12));
        if (position == CANCELPOSITION) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        parent.addView(tv, horizontal ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (showing) {
            return;
        }
        if (rootView == null) {
            initViews();
        }
        showing = true;
        decorView.addView(rootView);
        if (inAnim != -1) {
            contentContainer.startAnimation(AnimationUtils.loadAnimation(context, inAnim));
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        decorView.removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
