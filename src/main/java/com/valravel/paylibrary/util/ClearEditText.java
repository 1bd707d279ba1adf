package com.valravel.paylibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，与宿主 com.obrevo.rice.user.ClearEditText 相同
 */
public class ClearEditText extends com.obrevo.rice.user.ClearEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
