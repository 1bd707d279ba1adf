package com.obrevo.rice.user;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取短信验证码按钮：倒计时同 CountDownTextView，按钮样式
 */
public class CountDownButtonView extends CountDownTextView {

    public CountDownButtonView(Context context) {
        this(context, null);
    }

    public CountDownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }

    @Override
    protected String getDefaultText() {
        return "获取验证码";
    }

    @Override
    protected String getCountDownText(long seconds) {
        return seconds + "s后重新获取";
    }
}
