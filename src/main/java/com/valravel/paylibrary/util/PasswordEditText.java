package com.valravel.paylibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可切换明文/密文的密码输入框，与宿主 com.obrevo.rice.user.PasswordEditText 相同
 */
public class PasswordEditText extends com.obrevo.rice.user.PasswordEditText {
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
