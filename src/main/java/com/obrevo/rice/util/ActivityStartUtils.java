package com.obrevo.rice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrevo.rice.activity.InputPhoneActivity;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.SecondLoginActivity;

/**
 * 页面跳转：未登录时进入登录页
 */
public class ActivityStartUtils {

    // 登录页的请求码，与 MainActivity.ACTION_LOGIN_SUCCESS（登录成功 resultCode）相同
    private static final int REQUEST_LOGIN = 1005;

    /**
     * 根据上次的登录方式选择登录页：
     * 从未登录过 → LoginActivity（微信/QQ/其他方式）；
     * 上次微信登录 → SecondLoginActivity(mode=1)，上次QQ登录 → SecondLoginActivity(mode=0)，均显示上次的手机号；
     * 上次手机号（验证码/密码）登录 → InputPhoneActivity。
     * 登录页成功后 setResult(1005)，由发起的 Activity 在 onActivityResult 中处理。
     */
    public static void threeLoginEnter(Context context) {
        if (context == null) {
            return;
        }
        String userPhone = SharedPerferenceUtils.getUserPhone(context);
        //1：微信 2：QQ 3：手机号 4：未登录过
        int mode = SharedPerferenceUtils.getLoginMifanMode(context);
        boolean hasPhone = userPhone != null && userPhone.length() >= 7;
        Intent intent;
        if (hasPhone && (mode == 1 || mode == 2)) {
            intent = new Intent(context, SecondLoginActivity.class);
            intent.putExtra("mode", mode == 1 ? 1 : 0);
        } else if (hasPhone && mode == 3) {
            intent = new Intent(context, InputPhoneActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
