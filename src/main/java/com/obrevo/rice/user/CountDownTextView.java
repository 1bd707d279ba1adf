package com.obrevo.rice.user;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取语音验证码的倒计时文字：countDown() 后 60 秒内显示剩余秒数，结束后恢复原文字
 */
public class CountDownTextView extends TextView {

    private static final long TOTAL_TIME = 60 * 1000L;

    private CountDownTimer mTimer;
    private boolean mCountDown;
    private CharSequence mNormalText;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) {
            setText(getDefaultText());
        }
    }

    protected String getDefaultText() {
        return "获取语音验证码";
    }

    protected String getCountDownText(long seconds) {
        return seconds + "秒后可重新获取语音验证码";
    }

    public boolean isCountDown() {
        return mCountDown;
    }

    /**
     * 开始倒计时
     */
    public void countDown() {
        if (mCountDown) {
            return;
        }
        mCountDown = true;
        mNormalText = getText();
        mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getCountDownText((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mCountDown = false;
                setText(mNormalText);
            }
        };
        setText(getCountDownText(TOTAL_TIME / 1000));
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
