/*
 * Persists the app's local state in Android SharedPreferences, and mirrors the signed-in user into
 * static fields of MyApplication. Most values get their own preference file with a fixed key and a
 * matching save/get pair. The login record is kept as raw JSON under "loginInfo" in the LOGIN_DATA
 * file. saveLoginInfo parses and stores it, and getLoginInfo, isLogin and refreshHeaderInfo read
 * it back into MyApplication. The update methods parse it, change one part, re-serialize it and
 * write it back. Every write ends with commit(), which writes synchronously before the method
 * returns.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BindHouseListEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MyInfoEntity;
import com.obrevo.rice.entity.OrderAndCouponEntity;
import com.obrevo.rice.entity.UnReadMessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 用于存储登录实体等信息到sp
 **/

public class SharedPerferenceUtils {

    /**
     * Constants prefixed SP_ are mostly names of separate preference files, each used by its own
     * accessors below. Several files also carry keys for unrelated values. For example,
     * MY_HEAD_IMAGE_DATA holds the head image, remoteVersion and the YZ_OPEN_ID entry, and
     * BUTTON_THREE holds both the threeButton and remind flags.
     */
    public static final String SP_UNREAD_UDESK_MESSAGE_DATA = "UNREAD_MESSAGE_DATA";
    public static final String SP_LOGIN_DATA = "LOGIN_DATA";
    public static final String SP_MY_INFO_DATA = "MY_INFO_DATA";
    public static final String SP_CURRENT_CITY_DATA = "CURRENT_CITY_DATA";
    public static final String SP_UN_READ_MESSAGE_NUM_DATA = "UN_READ_MESSAGE_NUM_DATA";
    public static final String SP_ORDER_AND_COUPON_NUM_DATA = "ORDER_AND_COUPON_NUM_DATA";
    public static final String SP_HOME_SERIVCE_DATA = "HOME_DATA_SERVICE";
    public static final String SP_HOME_BANNER_DATA = "HOME_DATA_BANNER";
    public static final String SP_HOME_ADVERTISEMENT_DATA = "HOME_DATA_ADVERTISE";
    public static final String SP_HOME_MAIN_OTHER_DATA = "HOME_DATA_MAIN_OTHER";
    public static final String SP_HOME_WHETHER_NEW_PAYMENT = "HOME_WHETHER_NEW_PAYMENT";
    public static final String SP_HELP_REQUEST_CLICK = "HELP_REQUEST_CLICK";
    public static final String SP_OLDER_NUMBER = "OLDER_NUMBER";
    public static final String SP_SAVE_UDESK_ENTITY = "SP_SAVE_UDESK_ENTITY";
    public static final String SP_EXCHANGE_NUMBER = "EXCHANGE_NUMBER";
    public static final String SP_BUTTON_ONE = "BUTTON_ONE";
    public static final String SP_BUTTON_TWO = "BUTTON_TWO";
    public static final String SP_BUTTON_THREE = "BUTTON_THREE";
    public static final String SP_SAVE_A_NUMBER = "SAVE_A_NUMBER";
    /**
     * File that holds the recent-search JSON array under the key "searchName".
     */
    public static final String SEARCH_NAME = "SEARCH_NAME";
    public static final String SP_HOME_DIALOG = "SP_HOME_DIALOG";

    public static final String SP_LIFE_SERIVCE_DATA = "LIFE_DATA_SERVICE";
    public static final String SP_LIFE_BANNER_DATA = "LIFE_DATA_BANNER";
    public static final String SP_LIFE_ADVERTISEMENT_DATA = "LIFE_DATA_ADVERTISE";
    public static final String SP_MY_HEAD_IMAGE_DATA = "MY_HEAD_IMAGE_DATA";
    public static final String SP_THIRD_NAV_DATA = "THIRD_NAV_DATA";

    public static final String HOME_DIALOG_LAST_TIME = "HOME_DIALOG_LAST_TIME";
    public static final String HOME_DIALOG_LAST_TITLE = "HOME_DIALOG_LAST_TITLE";
    /**
     * The key under which saveHomeMessageLastMessageTime stores its text inside the SP_HOME_DIALOG
     * file.
     */
    public static final String HOME_DIALOG_LAST_TIME_MESSAGE = "HOME_DIALOG_LAST_TIME_MESSAGE";

    /**
     * YZ_OPEN_ID and SHOP_MALL_LINK are used as keys, not file names. The first lives in the
     * MY_HEAD_IMAGE_DATA file and the second in MY_INFO_DATA.
     */
    public static final String YZ_OPEN_ID = "YZ_OPEN_ID";
    public static final String SHOP_MALL_LINK="SHOP_MALL_LINK";
    /**
     * File holding two independent boolean flags, whetherClick and myFragment. Because it is
     * private, outside code reaches them only through the four accessors that use it.
     */
    private static final String SP_WHETHER_ONCLICK = "WHETHER_ONCLICK";

    /**
     * Names the file that saveUserPhone writes and getUserPhone reads, with the value kept under
     * the key "userPhone".
     */
    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_AGREEMENT = "USER_AGREEMENT";

    /**
     * Two separate files, each holding an int under the same key "status". Both getters return 4
     * when nothing has been saved.
     */
    public static final String LOGIN_MODE = "LOGIN_MODE";
    public static final String LOGIN_MODE_MI_FAN ="LOGIN_MODE_MI_FAN";
    public static final String USER_SATISFIED_INVESTIGATION = "USER_SATISFIED_INVESTIGATION";


    /**
     * Generic string store in the "userConfig" file; mode 0 is the value of Context.MODE_PRIVATE.
     * String.valueOf on a String-typed null yields the text "null", so a null value is stored as
     * that text rather than removing the key.
     */
    public static void setSharedParams(Context paramContext, String paramString1,
                                       String paramString2) {
        paramContext.getSharedPreferences("userConfig", 0).edit()
                .putString(paramString1, String.valueOf(paramString2)).commit();
    }

    /**
     * Returns "" both for a key never written and for one cleared by clearSharedParamsByName, so
     * callers cannot tell those apart. A value saved as null reads back as "null".
     */
    public static String getSharedParams(Context paramContext, String paramString) {
        return paramContext.getSharedPreferences("userConfig", 0).getString(paramString, "");
    }

    /**
     * Clears by writing an empty string, not by removing the key, so getSharedParams still finds
     * an entry afterwards.
     */
    public static void clearSharedParamsByName(Context paramContext, String paramString) {
        paramContext.getSharedPreferences("userConfig", 0).edit().putString(paramString, "").commit();
    }

    // 存入渠道标识
    public static void saveChannelId(Context context, String channelId) {
        // A null channelId is ignored and the previously stored value stays. An empty string is
        // stored as given and reads back the same as "never saved".
        if (channelId != null) {
            SharedPreferences sharePreferences = context.getSharedPreferences(
                    "Channel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("channelId", channelId);
            editor.commit();
        }
    }

    /**
     * Writes to the file isFristRunFlag under the key isFristRun. getIsFirstRun reads the same
     * file and key, so both strings must be changed together or saved flags will no longer be
     * found.
     */
    public static void saveIsFirstRun(Context context, boolean isFirstRun) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "isFristRunFlag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("isFristRun", isFirstRun);
        editor.commit();
    }

    /**
     * Defaults to true, so a first launch, or any state where the file was never written, reports
     * a first run until saveIsFirstRun(false) has committed.
     */
    public static boolean getIsFirstRun(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "isFristRunFlag", Context.MODE_PRIVATE);
        return sharePreferences.getBoolean("isFristRun", true);
    }

    /**
     * The file and the key share the same name, isInitJPush, and getIsInitJPush reads both back.
     */
    public static void saveIsInitJPush(Context context, boolean isInitJPush) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "isInitJPush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("isInitJPush", isInitJPush);
        editor.commit();
    }

    /**
     * Defaults to false when nothing is stored, which is the opposite default of getIsFirstRun.
     */
    public static boolean getIsInitJPush(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "isInitJPush", Context.MODE_PRIVATE);
        return sharePreferences.getBoolean("isInitJPush", false);
    }

    // 取出渠道标识
    public static String getChannelId(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "Channel", Context.MODE_PRIVATE);
        // Returns "" when no channel has been saved, never null, because that is the default
        // passed to getString.
        String channelId = sharePreferences.getString("channelId", "");
        return channelId;
    }

    public static void saveRegisterId(Context context, String registId) {
        // Same pattern as saveChannelId: a null id is skipped, so this method cannot be used to
        // clear a stored id.
        if (registId != null) {
            SharedPreferences sharePreferences = context.getSharedPreferences(
                    "Registration", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("registerId", registId);
            editor.commit();
        }
    }

    /**
     * Returns "" when saveRegisterId has never stored a non-null id.
     */
    public static String getRegisterId(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                "Registration", Context.MODE_PRIVATE);
        String registerId = sharePreferences.getString("registerId", "");
        return registerId;
    }

    /**
     * Caches any response text in a file named by spName under the fixed key "response", so each
     * caller picks its own cache file by name. A null response leaves the existing cache
     * untouched.
     */
    public static void saveResponse(Context context, String spName, String response) {
        if (response != null) {
            SharedPreferences sharePreferences = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("response", response);
            editor.commit();
        }
    }

    public static String getResponse(Context context, String spName) {
        // Returns null both when context is null and when nothing is cached. After deleteResponse
        // it returns "" instead, so callers must treat an empty string as missing as well.
        String response = null;
        if (context != null) {
            SharedPreferences sharePreferences = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            response = sharePreferences.getString("response", null);
        }

        return response;
    }


    /**
     * Unlike getResponse, this method has no null check on context. It overwrites the entry with
     * "" instead of removing it, so the key remains present.
     */
    public static void deleteResponse(Context context, String spName) {

        SharedPreferences sharePreferences = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("response", "");
        editor.commit();
    }

    /**
     * Parses loginInfo once and copies user and house fields into MyApplication's static fields.
     * It then saves the head image and phone to their own files, and finally stores the raw JSON
     * plus separate token and userCode keys. If parsing throws, it returns before touching
     * MyApplication or any file.
     */
    public static void saveLoginInfo(Context context, String loginInfo) {
        LoginEntity entity = null;
        try {
            entity = JsonParserUtil.getSingleBean(loginInfo, LoginEntity.class);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only the parse is inside the try. An exception from getData() or its getters below
        // propagates to the caller, possibly after some static fields have already been assigned.
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();
        //保存
        MyApplication.userCode = entity.getData().getUserCode();
        MyApplication.userName = entity.getData().getName();
        MyApplication.nickName = entity.getData().getNickName();
        MyApplication.headImage = entity.getData().getImage();
        MyApplication.password = entity.getData().getLoginPassword();
        MyApplication.idCard = entity.getData().getIdNo();
        MyApplication.token = entity.getData().getToken();
        MyApplication.phone = entity.getData().getMobile();
        MyApplication.accountId = entity.getData().getId();
        entity.getData().getLoginOdyData();

        // The head image file receives getHeadImgUrl(), while MyApplication.headImage above
        // receives getImage(). These are two different getters and can hold different values.
        saveHeadImage(context, entity.getData().getHeadImgUrl());
        // Must run after the MyApplication.phone assignment above, because the phone passed here
        // is read from that static field rather than from the entity.
        saveUserPhone(context,MyApplication.phone);

        // House fields are copied only when the login data carries a house object. Otherwise the
        // static house fields keep whatever values they held before this call.
        if (entity.getData().getHouse() != null) {

            MyApplication.houseId = entity.getData().getHouse().getHouseId();
            MyApplication.communityId = entity.getData().getHouse().getCommunityId();
            // current_communityId starts out equal to communityId here. getLoginInfo never sets
            // it, so within this class only a fresh saveLoginInfo or clearLoginInfo changes it.
            MyApplication.current_communityId = entity.getData().getHouse().getCommunityId();
            MyApplication.communityName = entity.getData().getHouse().getCommunityName();
            MyApplication.city =  entity.getData().getHouse().getCity();
        }
        // isLogin becomes true before the commit below, so the in-memory state reports logged in
        // even if the write to disk returns false.
        MyApplication.isLogin = true;

        // The full JSON is kept so getLoginInfo and the update methods can rebuild the entity
        // later. token and userCode are also stored as separate keys, and clearLoginInfo leaves
        // those two keys in place.
        editor.putString("loginInfo", loginInfo);
        editor.putString("token", entity.getData().getToken());
        editor.putString("userCode", entity.getData().getUserCode());
        editor.commit();
    }


    /**
     * Private: only saveLoginInfo calls it, passing the phone it has just copied into
     * MyApplication.phone.
     */
    private static void saveUserPhone(Context context, String userPhone) {
        SharedPreferences sp = context.getSharedPreferences(USER_PHONE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userPhone", userPhone);
        editor.commit();

    }

    /**
     * Returns null when no login has stored a phone. clearLoginInfo does not erase this file, so
     * the last phone survives a logout.
     */
    public static String getUserPhone(Context context){
        SharedPreferences sp = context.getSharedPreferences(USER_PHONE, Context.MODE_PRIVATE);
        return sp.getString("userPhone", null);
    }


    /**
     * A lighter restore than getLoginInfo: it re-reads the stored JSON and refreshes only userCode
     * and token, leaving isLogin and the other fields alone. Every exception is printed and
     * swallowed, so a null context, a missing record or bad JSON all just return quietly.
     */
    public static void refreshHeaderInfo(Context context) {
        String loginInfo = null;
        try {
            if (context != null) {
                SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);
                loginInfo = sharePreferences.getString("loginInfo", null);

                if (loginInfo != null) {
                    LoginEntity entity = null;
                    try {
                        entity = JsonParserUtil.getSingleBean(loginInfo, LoginEntity.class);
                        // String.valueOf makes userCode a string whatever type getUserCode
                        // returns, matching what getLoginInfo and isLogin do.
                        MyApplication.userCode = String.valueOf(entity.getData().getUserCode());
                        MyApplication.token = entity.getData().getToken();
                        LogUtil.e(" userCode=" + MyApplication.userCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds login state from the stored JSON. With no stored JSON, it sets isLogin false and
     * returns null. On a parse error it returns null, and on a copy error it returns the parsed
     * entity; in both cases it prints the trace and leaves isLogin unchanged. The context must be
     * non-null.
     */
    public static LoginEntity getLoginInfo(Context context) {
        LoginEntity entity = null;

        SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);
        String loginInfo = sharePreferences.getString("loginInfo", null);

        if (loginInfo != null) {
            try {
                entity = JsonParserUtil.getSingleBean(loginInfo, LoginEntity.class);

                MyApplication.userCode = String.valueOf(entity.getData().getUserCode());
                MyApplication.userName = entity.getData().getName();
                MyApplication.nickName = entity.getData().getNickName();
                MyApplication.headImage = entity.getData().getImage();
                MyApplication.password = entity.getData().getLoginPassword();
                MyApplication.idCard = entity.getData().getIdNo();
                MyApplication.token = entity.getData().getToken();
                MyApplication.phone = entity.getData().getMobile();
                MyApplication.accountId = entity.getData().getId();
                entity.getData().getLoginOdyData();
                // Unlike saveLoginInfo, this copies no city and no current_communityId, so those
                // static fields keep their earlier values.
                if (entity.getData().getHouse() != null) {
                    MyApplication.houseId = entity.getData().getHouse().getHouseId();
                    MyApplication.communityId = entity.getData().getHouse().getCommunityId();
                    MyApplication.communityName = entity.getData().getHouse().getCommunityName();
                }
                MyApplication.isLogin = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Only an absent key marks the user as logged out. clearLoginInfo produces that state
            // by removing the key.
            MyApplication.isLogin = false;
        }

        return entity;
    }

    /**
     * Returns the stored login JSON unparsed, or null when none is stored. No static state is read
     * or changed.
     */
    public static String getH5UserInfo(Context context) {

        String loginInfo = null;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);
        loginInfo = sharePreferences.getString("loginInfo", null);

        return loginInfo;
    }

    /**
     * The URL goes into its own file, but under the key "loginInfo". It does not collide with the
     * login JSON, because the two files differ.
     */
    public static void saveHeadImage(Context context, String headImage) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();

        editor.putString("loginInfo", headImage);
        editor.commit();

    }

    /**
     * Returns null until saveLoginInfo, or a direct call to saveHeadImage, has stored a value.
     */
    public static String getHeadImage(Context context) {
        String headImg = null;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        headImg = sharePreferences.getString("loginInfo", null);

        return headImg;
    }

    /**
     * Resets the static user and house fields and removes the stored login JSON. Afterwards,
     * getLoginInfo returns null and sets isLogin false, and isLogin(context) returns false.
     */
    public static void clearLoginInfo(Context context) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);

        MyApplication.userCode = null;
        MyApplication.userName = null;
        MyApplication.nickName = null;
        MyApplication.headImage = null;
        MyApplication.password = null;
        MyApplication.idCard = null;
        MyApplication.token = null;
        MyApplication.phone = null;
        MyApplication.accountId = null;
        MyApplication.isLogin = false;
        MyApplication.houseId = null;
        MyApplication.communityId = null;
        MyApplication.communityName = null;
        MyApplication.current_communityId = null;

        SharedPreferences.Editor editor = sharePreferences.edit();
        // On a SharedPreferences editor, a null string removes the key. The separate token and
        // userCode keys, the head image file, the phone file and MyApplication.city are not
        // cleared by this method.
        editor.putString("loginInfo", null);
        editor.commit();
    }

    /**
     * Rewrites only the id number inside the stored login JSON. MyApplication.idCard is not
     * updated and keeps its old value until the next getLoginInfo.
     */
    public static void updateLoginInfo(Context context, String idCard) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);

        String loginInfo = sharePreferences.getString("loginInfo", null);

        // The JSONObject constructor checks the stored text before the entity parser runs. A
        // missing or malformed value throws, every exception is caught below, and the stored JSON
        // stays as it was.
        try {


            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);

            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo,
                    LoginEntity.class);

            entity.getData().setIdNo(idCard);

            // The whole entity is re-serialized and replaces the previous JSON in a single commit,
            // so any other change made to the record since it was read would be overwritten.
            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新登录信息中的OPENID
     * @param context
     * @param yzOpenId
     */
    public static void updateYzOpenId(Context context, String yzOpenId) {

        // Writes the id into the login JSON only. The YZ_OPEN_ID entry kept by saveYzOpenId in the
        // head image file is not touched, so the two copies can differ.
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);

        String loginInfo = sharePreferences.getString("loginInfo", null);

        try {


            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);

            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo,
                    LoginEntity.class);

            entity.getData().setYzOpenId(yzOpenId);

            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies a chosen community into the house part of the stored login JSON, creating the house
     * object when the login had none. Passing null keeps the house object but nulls its four
     * fields. A later getLoginInfo then sees a non-null house and copies null ids into
     * MyApplication.
     */
    public static void updateSetDefaultHouseLoginInfo(Context context, MainOtherEntity.DataBean.CommunitiesBean defaultHouseEntity) {

        SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);

        String loginInfo = sharePreferences.getString("loginInfo", null);

        try {

            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);

            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo,
                    LoginEntity.class);

            LoginEntity.DataBean.HouseBean houseBean = entity.getData().getHouse();
            if (houseBean == null) {
                houseBean = new LoginEntity.DataBean.HouseBean();
                entity.getData().setHouse(houseBean);
            }

            if (defaultHouseEntity != null) {
                houseBean.setCity(defaultHouseEntity.getCity());
                houseBean.setCommunityId(defaultHouseEntity.getCommunityId());
                // This source type exposes the name through getCommunity(), whereas
                // switchSetDefaultHouseLoginInfo reads getCommunityName() from its own type.
                houseBean.setCommunityName(defaultHouseEntity.getCommunity());
                houseBean.setHouseId(defaultHouseEntity.getHouseId());
            } else {
                houseBean.setCity(null);
                houseBean.setCommunityId(null);
                houseBean.setCommunityName(null);
                houseBean.setHouseId(null);
            }

            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as updateSetDefaultHouseLoginInfo, but the house is taken from a bound-house list
     * entry. Neither method touches MyApplication's house fields; those follow on the next
     * getLoginInfo call.
     */
    public static void switchSetDefaultHouseLoginInfo(Context context, BindHouseListEntity.DataBean.BindListBean defaultHouseEntity) {

        SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);

        String loginInfo = sharePreferences.getString("loginInfo", null);

        try {

            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);

            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo,
                    LoginEntity.class);

            LoginEntity.DataBean.HouseBean houseBean = entity.getData().getHouse();
            if (houseBean == null) {
                houseBean = new LoginEntity.DataBean.HouseBean();
                entity.getData().setHouse(houseBean);
            }

            if (defaultHouseEntity != null) {
                houseBean.setCity(defaultHouseEntity.getCity());
                houseBean.setCommunityId(defaultHouseEntity.getCommunityId());
                houseBean.setCommunityName(defaultHouseEntity.getCommunityName());
                houseBean.setHouseId(defaultHouseEntity.getHouseId());
            } else {
                houseBean.setCity(null);
                houseBean.setCommunityId(null);
                houseBean.setCommunityName(null);
                houseBean.setHouseId(null);
            }

            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The argument idCard is written into the stored JSON as the mobile number.
     * MyApplication.phone and the USER_PHONE file are left unchanged.
     */
    public static void updateLoginPhoneInfo(Context context, String idCard) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);

        String loginInfo = sharePreferences.getString("loginInfo", null);

        try {
            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);

            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo,
                    LoginEntity.class);

            entity.getData().setMobile(idCard);

            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when a stored login parses to an entity whose data yields userCode and token. A
     * null context, no stored record, or any exception gives false. getLoginInfo runs first and
     * already refreshes every static user field, so this check also has side effects.
     */
    public static boolean isLogin(Context context) {
        if (context != null) {
            try {
                LoginEntity entity = getLoginInfo(context);

                if (entity != null) {
                    MyApplication.userCode = String.valueOf(entity.getData().getUserCode());
                    MyApplication.token = entity.getData().getToken();
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Reached, for example, when the stored JSON parses but has no data object, so
                // getData() returns null and the getters above throw.
                return false;
            }
        }

        return false;
    }

    /**
     * Parses with fastjson's JSON.parseObject directly, while the other methods in this class go
     * through JsonParserUtil. Any parse error propagates to the caller.
     */
    public static <T> T getSingleBean(String json, Class<T> classOfT)
            throws Exception {
        return JSON.parseObject(json, classOfT);
    }

    /**
     * Stores the caller's JSON text as given under the key "myinfo". The same file also holds the
     * shop-mall link under a different key.
     */
    public static void saveMyInfoEntity(Context context, String MyInfoEntity) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_MY_INFO_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();

        editor.putString("myinfo", MyInfoEntity);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored or when parsing throws, so callers must handle both
     * cases the same way.
     */
    public static MyInfoEntity getMyInfoEntity(Context context) {
        MyInfoEntity entity = null;

        SharedPreferences sharePreferences = context
                .getSharedPreferences(SP_MY_INFO_DATA, Context.MODE_PRIVATE);
        String MyInfo = sharePreferences.getString("myinfo", null);

        if (MyInfo != null)
            try {
                entity = JsonParserUtil.getSingleBean(MyInfo,
                        MyInfoEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return entity;
    }

    public static void saveCurrentCity(Context context, String city) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_CURRENT_CITY_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();

        editor.putString("city", city);
        editor.commit();
    }

    /**
     * Returns null until saveCurrentCity has stored a value. A null city passed to the saver
     * removes the key again.
     */
    public static String getCurrentCity(Context context) {
        String city = null;

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_CURRENT_CITY_DATA, Context.MODE_PRIVATE);
        city = sharePreferences.getString("city", null);

        return city;
    }

    /**
     * The count is kept as JSON text, which getUnReadMessageCount parses into UnReadMessageEntity,
     * not as a number.
     */
    public static void saveUnReadMessageCount(Context context, String count) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_UN_READ_MESSAGE_NUM_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("unReadMessageNum", count);
        editor.commit();
    }


    public static void clearUnReadMessageCount(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_UN_READ_MESSAGE_NUM_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Clears with "" instead of removing the key. The getter's null check then passes, and the
        // empty text is handed to the parser.
        editor.putString("unReadMessageNum", "");
        editor.commit();
    }

    /**
     * Returns null when nothing was ever saved or when parsing throws.
     */
    public static UnReadMessageEntity getUnReadMessageCount(Context context) {

        UnReadMessageEntity entity = null;

        SharedPreferences sharePreferences = context.getSharedPreferences(SP_UN_READ_MESSAGE_NUM_DATA, Context.MODE_PRIVATE);
        String count = sharePreferences.getString("unReadMessageNum", null);

        if (count != null)
            try {
                entity = JsonParserUtil.getSingleBean(count, UnReadMessageEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return entity;
    }

    public static void clearOrderAndCouponCount(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_ORDER_AND_COUPON_NUM_DATA, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharePreferences.edit();
        // Same clearing rule as clearUnReadMessageCount: an empty string is stored, so the key
        // stays present.
        editor.putString("unOrderAndCouponNum", "");
        editor.commit();
    }

    /**
     * Uses the same JSON-text storage as the unread message count; getOrderAndCouponCount parses
     * it into OrderAndCouponEntity.
     */
    public static void saveOrderAndCouponCount(Context context, String count) {

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_ORDER_AND_COUPON_NUM_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("unOrderAndCouponNum", count);
        editor.commit();
    }

    public static OrderAndCouponEntity getOrderAndCouponCount(Context context) {

        OrderAndCouponEntity entity = null;

        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_ORDER_AND_COUPON_NUM_DATA, Context.MODE_PRIVATE);
        String count = sharePreferences.getString("unOrderAndCouponNum", null);

        if (count != null)
            try {
                entity = JsonParserUtil.getSingleBean(count,
                        OrderAndCouponEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return entity;
    }
    //Udesk未读消息数目
    public static void saveUnReadUdeskMessageCount(Context context, int count) {

        // Unlike the other counts, this one is stored as a plain int under the key unReadNum.
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_UNREAD_UDESK_MESSAGE_DATA, Context.MODE_PRIVATE);
        // 获取SharedPreferences的编辑类Editor
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("unReadNum", count);
        editor.commit();
    }

    public static int getUnReadUdeskMessageCount(Context context) {
        int num = 0;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_UNREAD_UDESK_MESSAGE_DATA, Context.MODE_PRIVATE);
        // Returns 0 when unset. Because clearUnReadUdeskMessageCount writes 0, a cleared count and
        // one never saved read the same.
        num = sharePreferences.getInt("unReadNum", 0);
        return num;
    }

    public static void clearUnReadUdeskMessageCount(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_UNREAD_UDESK_MESSAGE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor = sharePreferences.edit();
        editor.putInt("unReadNum", 0);
        editor.commit();
    }

    /**
     * Stores an int under the key count in the HOME_WHETHER_NEW_PAYMENT file; getWhetherNewPayment
     * returns 0 when unset.
     */
    public static void whetherNewPayment(Context context, int count) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_HOME_WHETHER_NEW_PAYMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("count", count);
        editor.commit();
    }
    public static int getWhetherNewPayment(Context context) {
        int num = 0;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_HOME_WHETHER_NEW_PAYMENT, Context.MODE_PRIVATE);
        num = sharePreferences.getInt("count", 0);
        return num;
    }

    /**
     * This flag and myFragment live in the same WHETHER_ONCLICK file under different keys, and
     * each defaults to false.
     */
    public static boolean getWhetherClick(Context context){
        boolean flag;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHETHER_ONCLICK,Context.MODE_PRIVATE);
        flag = sharedPreferences.getBoolean("whetherClick",false);
        return flag;
    }

    /**
     * flag is a boxed Boolean and is unboxed for putBoolean. Passing null therefore throws a
     * NullPointerException before anything is written.
     */
    public static void saveWhetherClick(Context context, Boolean flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHETHER_ONCLICK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("whetherClick", flag);
        editor.commit();
    }

    /**
     * The key odlerCount must be spelled the same in saveOlderWhetherNewPayment. The value
     * defaults to 0 when unset.
     */
    public static int getOlderWhetherNewPayment(Context context) {
        int num = 0;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_OLDER_NUMBER, Context.MODE_PRIVATE);
        num = sharePreferences.getInt("odlerCount", 0);
        return num;
    }

    public static void saveOlderWhetherNewPayment(Context context, int count) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_OLDER_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("odlerCount", count);
        editor.commit();
    }

    public static boolean getMyFragmentClick(Context context){
        boolean myFragment;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHETHER_ONCLICK, Context.MODE_PRIVATE);
        myFragment = sharedPreferences.getBoolean("myFragment", false);
        return myFragment;
    }

    /**
     * Takes a boxed Boolean like saveWhetherClick, with the same rule that null throws before
     * anything is written.
     */
    public static void saveMyFragmentClick(Context context, Boolean myFragment){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHETHER_ONCLICK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("myFragment", myFragment);
        editor.commit();
    }

    /**
     * Uses its own file, HELP_REQUEST_CLICK, with the key helpRequest; getHelpRequestClick returns
     * false when unset.
     */
    public static void saveHelpRequestClick(Context context, boolean helpRequest){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_HELP_REQUEST_CLICK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("helpRequest", helpRequest);
        editor.commit();
    }

    public static boolean getHelpRequestClick(Context context){
        boolean reHelpRequestClick;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_HELP_REQUEST_CLICK, Context.MODE_PRIVATE);
        reHelpRequestClick = sharedPreferences.getBoolean("helpRequest", false);
        return reHelpRequestClick;
    }

    /**
     * Stores an int under the key exChangeNumber; getExchangeNumber returns 0 when nothing has
     * been saved.
     */
    public static void saveExchangeNumber(Context context, int exChangeNumber){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_EXCHANGE_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("exChangeNumber", exChangeNumber);
        editor.commit();
    }

    public static int getExchangeNumber(Context context){
        int num;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_EXCHANGE_NUMBER, Context.MODE_PRIVATE);
        num = sharePreferences.getInt("exChangeNumber", 0);
        return num;
    }

    /**
     * Each of the three button flags has its own file and key and reads false when unset. The
     * BUTTON_THREE file also carries the remind flag.
     */
    public static void saveButtonOne(Context context, boolean oneButton){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_ONE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("oneButton", oneButton);
        editor.commit();
    }

    public static boolean getButtonOne(Context context){
        boolean oneButton;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_ONE, Context.MODE_PRIVATE);
        oneButton = sharePreferences.getBoolean("oneButton", false);
        return oneButton;
    }

    public static void saveButtonTwo(Context context, boolean twoButton){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_TWO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("twoButton", twoButton);
        editor.commit();
    }

    public static boolean getButtonTwo(Context context){
        boolean twoButton;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_TWO, Context.MODE_PRIVATE);
        twoButton = sharePreferences.getBoolean("twoButton", false);
        return twoButton;
    }

    public static void saveButtonThree(Context context, boolean threeButton){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_THREE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("threeButton", threeButton);
        editor.commit();
    }

    public static boolean getButtonThree(Context context){
        boolean threeButton;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_THREE, Context.MODE_PRIVATE);
        threeButton = sharePreferences.getBoolean("threeButton", false);
        return threeButton;
    }

    /**
     * Stores an int under the key number in the SAVE_A_NUMBER file; getANumber returns 0 when
     * unset.
     */
    public static void saveANumber(Context context, int number){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_SAVE_A_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("number", number);
        editor.commit();
    }
    public static int getANumber(Context context){
        int number;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_SAVE_A_NUMBER, Context.MODE_PRIVATE);
        number = sharePreferences.getInt("number", 0);
        return number;
    }

    /**
     * Stores the euid string; getUdeskEuid returns null when none is saved. A null euid removes
     * the key rather than storing text.
     */
    public static void saveUdeskEntity(Context context, String euid){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_SAVE_UDESK_ENTITY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("euid", euid);
        editor.commit();
    }

    public static String getUdeskEuid(Context context){
        String euid;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_SAVE_UDESK_ENTITY, Context.MODE_PRIVATE);
        euid = sharePreferences.getString("euid", null);
        return euid;
    }

    /**
     * Shares the BUTTON_THREE file with the threeButton flag, but uses its own key remind, so the
     * two values do not overwrite each other.
     */
    public static void saveRemindClick(Context context, boolean remind){
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_THREE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean("remind", remind);
        editor.commit();
    }

    public static boolean getRemindState(Context context){
        boolean remind;
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_BUTTON_THREE, Context.MODE_PRIVATE);
        remind = sharePreferences.getBoolean("remind", false);
        return remind;
    }

    public static void saveLoginMode(Context context, int status){
        SharedPreferences sharePreferences = context.getSharedPreferences(LOGIN_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("status", status);
        editor.commit();
    }
    public static int getLoginMode(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences(LOGIN_MODE, Context.MODE_PRIVATE);
        // Returns 4 when no mode has been saved. getLoginMifanMode uses the same default for its
        // own file.
        return sharePreferences.getInt("status",4);
    }

    public static void saveLoginMiFanMode(Context context, int status){
        SharedPreferences sharePreferences = context.getSharedPreferences(LOGIN_MODE_MI_FAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("status", status);
        editor.commit();
    }

    public static int getLoginMifanMode(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences(LOGIN_MODE_MI_FAN, Context.MODE_PRIVATE);
        return sharePreferences.getInt("status",4);
    }

    /**
     * Both values must be non-null and non-empty; otherwise the method returns without touching
     * anything. On success, it rewrites the stored JSON and also sets MyApplication.userName to
     * the nick name and MyApplication.idCard to the id.
     */
    public static void updateNameAndIdNoLoginInfo(Context context, String idCard, String nickName) {
        if (idCard==null || "".equals(idCard) || nickName == null || "".equals(nickName)){
            return;
        }
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SP_LOGIN_DATA, Context.MODE_PRIVATE);
        String loginInfo = sharePreferences.getString("loginInfo", null);
        try {
            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);
            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo, LoginEntity.class);
            entity.getData().setIdNo(idCard);
            entity.getData().setNickName(nickName);
            String loginName = JsonParserUtil.getJsonString(entity);
            // These static fields are assigned only after parsing and serialization succeed, so a
            // bad record leaves them unchanged. They are set even if the commit below fails.
            MyApplication.userName = nickName;
            MyApplication.idCard = idCard;
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps up to ten recent search terms as a JSON array, newest first. A term already in the
     * list returns early without being moved to the front. Example: with ["b","a"], saving "c"
     * gives ["c","b","a"], and saving "b" again leaves the list unchanged.
     */
    public static void saveSearchHistory(Context context, String name) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SEARCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        String state = sharePreferences.getString("searchName", null);
        JSONArray names;
        if (state != null) {
            //如果存储的字符串不为null，则转为jsonArray对象
            names = JSONArray.parseArray(state);
            int length = names.size();
            if (!names.contains(name)) {
                // With ten or more entries, the last (oldest) entry is dropped before the insert.
                // A full list of ten therefore stays at ten: index 9 is removed and the new term
                // goes to index 0.
                if (length > 9) {
                    // 移除最早的一条搜索
                    names.remove(length - 1);
                }
            }else{
                //数据已经缓存了，不需要再走后面的代码
                return;
            }

        }else{
            names =new JSONArray();
        }
        // New terms are inserted at index 0, which keeps the array ordered newest first.
        names.add(0, name);
        editor.putString("searchName", names.toJSONString());
        editor.commit();
    }

    public static String getSearchHistory(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SEARCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Returns the raw JSON array text, or null when nothing is saved or after
        // deleteSearchHistory.
        return sharePreferences.getString("searchName", null);

    }

    public static void deleteSearchHistory(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences(
                SEARCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // A null value removes the key, so the next saveSearchHistory starts a new array.
        editor.putString("searchName",null);
        editor.commit();
    }

    /**
     * Sets ut inside the nested login data of the stored JSON. If getLoginOdyData() returns null,
     * the exception is caught and nothing is written.
     */
    public static void updateLoginInfoUt(Context context, String ut) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);
        String loginInfo = sharePreferences.getString("loginInfo", null);
        try {
            // 校验缓存的登录信息是否为合法JSON
            new JSONObject(loginInfo);
            LoginEntity entity = JsonParserUtil.getSingleBean(loginInfo, LoginEntity.class);
            entity.getData().getLoginOdyData().setUt(ut);
            String loginName = JsonParserUtil.getJsonString(entity);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("loginInfo", loginName);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in the head image file under the key remoteVersion; getRemoteVersion returns 0 when
     * unset.
     */
    public static void saveRemoteVersion(Context context, int remoteVersion) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt("remoteVersion", remoteVersion);
        editor.commit();
    }

    public static int getRemoteVersion(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        return sharePreferences.getInt("remoteVersion", 0);
    }

    /**
     * Kept in the head image file under the YZ_OPEN_ID key. This is separate from the copy inside
     * the login JSON that updateYzOpenId sets, and getYzOpenId returns "" when unset.
     */
    public static void saveYzOpenId(Context context, String yzOpenId) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString(YZ_OPEN_ID, yzOpenId);
        editor.commit();
    }

    public static String getYzOpenId(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_HEAD_IMAGE_DATA, Context.MODE_PRIVATE);
        return sharePreferences.getString(YZ_OPEN_ID,"");
    }

    /**
     * 商城链接
     */

    public static void saveShopMallLink(Context context, String link) {

        // The link goes into the MY_INFO_DATA file beside the myinfo JSON, under its own key;
        // getShopMallLink returns "" when unset.
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_INFO_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString(SHOP_MALL_LINK, link);
        editor.commit();
    }
    public static String getShopMallLink(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_MY_INFO_DATA, Context.MODE_PRIVATE);
        return sharePreferences.getString(SHOP_MALL_LINK,"");
    }


    public static void saveHomeMessageLastMessageTime(Context context, String time) {

        // Stored as text in the SP_HOME_DIALOG file. The getter returns "" when unset, so callers
        // must treat an empty string as "no previous time".
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_HOME_DIALOG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString(HOME_DIALOG_LAST_TIME_MESSAGE, time);
        editor.commit();
    }
    public static String getHomeMessageLastMessageTime(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(SP_HOME_DIALOG, Context.MODE_PRIVATE);
        return sharePreferences.getString(HOME_DIALOG_LAST_TIME_MESSAGE,"");
    }
}
