package com.valravel.paylibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取语音验证码的倒计时文字，与宿主 com.obrevo.rice.user.CountDownTextView 相同
 */
public class CountDownTextView extends com.obrevo.rice.user.CountDownTextView {
    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
