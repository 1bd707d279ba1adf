package com.obrevo.rice.util;

import android.app.Activity;

/**
 * 软键盘工具，同 com.obrevo.rice.user.KeyboardUtil；实例形式绑定一个 Activity
 */
public class KeyboardUtil extends com.obrevo.rice.user.KeyboardUtil {

    private final Activity mActivity;

    public KeyboardUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 隐藏所绑定 Activity 的软键盘
     */
    public void hideKeyboard() {
        hideSoftInput(mActivity);
    }
}
