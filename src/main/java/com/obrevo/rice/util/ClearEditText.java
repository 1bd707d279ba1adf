package com.obrevo.rice.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，同 com.obrevo.rice.user.ClearEditText（城市搜索框的布局用此类名）
 */
public class ClearEditText extends com.obrevo.rice.user.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
