package com.valravel.paylibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取短信验证码的倒计时按钮，与宿主 com.obrevo.rice.user.CountDownButtonView 相同
 */
public class CountDownButtonView extends com.obrevo.rice.user.CountDownButtonView {
    public CountDownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
