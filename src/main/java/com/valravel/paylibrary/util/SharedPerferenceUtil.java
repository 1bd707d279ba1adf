/*
 * Stores two kinds of state in app-private SharedPreferences: a payment-password error counter
 * with a timestamp in the "input_error_times" file, and a login record kept as a JSON string under
 * "loginInfo" in "LOGIN_DATA". The counter methods write, read and reset the same two keys, so
 * those key names must stay in step. The login record is only read and rewritten in this file, so
 * updateUserInfo changes nothing until other code has saved that entry.
 */
package com.valravel.paylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valravel.paylibrary.entity.InputErrorEntity;
import com.valravel.paylibrary.entity.LoginDataEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于SharedPerference的操作工具类
 */
public final class SharedPerferenceUtil {

    /**
     * 保存用户支付输入的错误次数及差值的时间
     */
    public static void saveInputErrorTimes(Context mContext, int times, long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("input_error_times", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt("times", times);
        edit.putLong("currentTime", time);
        // commit writes synchronously before returning, and its boolean result is ignored, so a
        // failed write goes unnoticed here.
        edit.commit();
    }

    /**
     * 获取用户支付输入的错误次数及差值的时间
     */
    public static InputErrorEntity getInputErrorTimes(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("input_error_times", Context.MODE_PRIVATE);
        InputErrorEntity entity = new InputErrorEntity();
        // Missing keys default to 0, so a counter that was never saved reads as zero errors at
        // time 0.
        int times = sharedPreferences.getInt("times", 0);
        long currenttime = sharedPreferences.getLong("currentTime", 0);
        entity.setErrorTimes(times);
        entity.setInputTime(currenttime);
        return entity;
    }

    /**
     * 清除保存用户支付输入的错误次数及差值的时间
     */
    public static void clearInputErrorTimes(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("input_error_times", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        // Writing zeros instead of removing the keys makes getInputErrorTimes return the same
        // values as it does on a fresh install.
        edit.putInt("times", 0);
        edit.putLong("currentTime", 0);
        edit.commit();
    }

    /**
     * 获取用户在登陆时的信息
     */
    public static LoginDataEntity getLoginInfo(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("loginInfo", null);
        LoginDataEntity loginDataEntity = null;
        // Null is returned both when nothing is stored and when parsing throws, so callers must
        // check for null.
        if (jsonString != null) {
            try {
                loginDataEntity = JsonParserUtil.getSingleBean(jsonString, LoginDataEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginDataEntity;
    }

    /**
     * 修改保存用户信息中相应的authFlag、nick_name和idno
     */
    public static void updateUserInfo(Context mContext, int authFlag, String nick_name, String idno) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("loginInfo", null);
        try {
            // 校验保存的内容是否为合法的JSON
            new JSONObject(jsonString);
            // Any exception here, such as from invalid JSON or a null data object, skips the write
            // below and leaves the stored record unchanged.
            LoginDataEntity loginDataEntity = JsonParserUtil.getSingleBean(jsonString, LoginDataEntity.class);
            loginDataEntity.getData().setAuthFlag(authFlag);
            loginDataEntity.getData().setNickName(nick_name);
            loginDataEntity.getData().setIdNo(idno);
            // The whole updated entity is serialised and overwrites the previous string in a
            // single commit.
            String jsonstring = JsonParserUtil.getJsonString(loginDataEntity);
            Editor edit = sharedPreferences.edit();
            edit.putString("loginInfo", jsonstring);
            edit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
