package com.obrevo.rice.util.downtimeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 秒杀倒计时 "时:分:秒"：子类给出样式（颜色为不带#的十六进制串，字号为px）
 */
public abstract class BaseCountDownTimerView extends LinearLayout {

    private final TextView mTvHour;
    private final TextView mTvMinute;
    private final TextView mTvSecond;
    private CountDownTimer mTimer;
    private long mDownTimeMillis;
    private OnCountDownTimerListener mListener;

    /** 来源：1 商城首页，2 秒杀列表 */
    protected abstract int getFromType();

    protected abstract int getCornerRadius();

    protected abstract String getStrokeColor();

    protected abstract String getBackgroundColor();

    protected abstract String getTextColor();

    protected abstract int getTextSize();

    /** 时分秒之间冒号的颜色，null 时同文字颜色 */
    protected abstract String getIconColor();

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvHour = addNumber(context);
        addColon(context);
        mTvMinute = addNumber(context);
        addColon(context);
        mTvSecond = addNumber(context);
        showTime(0);
    }

    private static int color(String hex, int def) {
        return hex == null ? def : Color.parseColor("#" + hex);
    }

    private TextView addNumber(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color(getTextColor(), Color.WHITE));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(getCornerRadius());
        bg.setColor(color(getBackgroundColor(), Color.TRANSPARENT));
        bg.setStroke(1, color(getStrokeColor(), Color.TRANSPARENT));
        tv.setBackground(bg);
        addView(tv);
        return tv;
    }

    private void addColon(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextColor(color(getIconColor(), color(getTextColor(), Color.WHITE)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        addView(tv);
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        mTvHour.setText(String.format("%02d", seconds / 3600));
        mTvMinute.setText(String.format("%02d", seconds % 3600 / 60));
        mTvSecond.setText(String.format("%02d", seconds % 60));
    }

    /**
     * 设置倒计时秒数
     */
    public void setDownTime(int seconds) {
        mDownTimeMillis = Math.max(seconds, 0) * 1000L;
        showTime(mDownTimeMillis);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void startDownTimer() {
        cancelDownTimer();
        mTimer = new CountDownTimer(mDownTimeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mDownTimeMillis = millisUntilFinished;
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mDownTimeMillis = 0;
                showTime(0);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void cancelDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDownTimer();
    }
}
