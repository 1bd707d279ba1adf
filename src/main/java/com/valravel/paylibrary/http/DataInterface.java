package com.valravel.paylibrary.http;

import com.obrevo.rice.view.JumpAppletUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.util.PayUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.xutils.x;

/**
 * 类描述：支付库的服务器接口，地址与宿主相同（server_host + mifan/ + 方法名），以 channelMark 区分回调
 */
public class DataInterface {

    /**
     * 一宝支付跳转微信小程序用的微信开放平台 AppId（与宿主相同）
     */
    public static final String rice_ebao_wxpay_key_host = JumpAppletUtils.WX_APP_ID;
    /**
     * 一宝小程序版本：调试包打开体验版，否则正式版
     */
    public static final int rice_ebao_wxversion_host = PayUtils.isDebug()
            ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

    public static String url(String method) {
        return x.app().getString(R.string.server_host) + "mifan/" + method;
    }

    private static void post(String method, HashMap<String, Object> map, HttpCenter.XCallBack callBack, int channelMark) {
        com.obrevo.rice.http.HttpCenter.getInstance().post(url(method), map, callBack, channelMark);
    }

    /**
     * 百度：是否已授权
     */
    public static void isAuthorization(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("isAuthorization", map, callBack, 7);
    }

    /**
     * 百度：查询余额
     */
    public static void queryBaiduBalance(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("queryBaiduBalance", map, callBack, 8);
    }

    /**
     * 百度：消费
     */
    public static void baiduConsume(HttpCenter.XCallBack callBack, JSONObject payData, String sign, String code, String payType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", payData);
        map.put("sign", sign);
        map.put("code", code);
        map.put("payType", payType);
        post("baiduConsume", map, callBack, 9);
    }

    /**
     * 百度：发送授权验证码
     */
    public static void sendBaiduVerifySMS(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("sendBaiduVerifySMS", map, callBack, 10);
    }

    /**
     * 百度：授权
     */
    public static void authorization(HttpCenter.XCallBack callBack, String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        post("authorization", map, callBack, 11);
    }

    /**
     * 百度：发送消费验证码
     */
    public static void sendBaiduConsumeSMS(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("sendBaiduConsumeSMS", map, callBack, 12);
    }

    /**
     * 收银台：百度余额查询
     */
    public static void queryBaiduBalanceSingle(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("queryBaiduBalanceSingle", map, callBack, 6);
    }

    /**
     * 是否设置过支付密码
     */
    public static void isModifyPayPassword(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("isModifyPayPassword", map, callBack, 5);
    }

    /**
     * 荣豆/余额/荣积分支付（支付密码已加密）
     */
    public static void payRscoins(HttpCenter.XCallBack callBack, JSONObject payData, String sign, String password, String payType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", payData);
        map.put("sign", sign);
        map.put("password", password);
        map.put("payType", payType);
        post("payRscoins", map, callBack, 3);
    }

    /**
     * 朋友帮付
     */
    public static void getApplyPayAgent(HttpCenter.XCallBack callBack, String orderNo, String phone, String token, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("phone", phone);
        map.put("token", token);
        map.put("userId", userId);
        post("getApplyPayAgent", map, callBack, 14);
    }

    /**
     * 支付前判断是否实名认证
     */
    public static void judgeUserIsRealName(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        post("judgeUserIsRealName", map, callBack, 86);
    }

    /**
     * 进入收银台时判断是否实名认证
     */
    public static void firstUserIsRealName(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        post("firstUserIsRealName", map, callBack, 87);
    }

    /**
     * 一宝订单状态查询（微信小程序支付）
     */
    public static void searchOrderInfo(HttpCenter.XCallBack callBack, String ut, String orderId, String token, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ut", ut);
        map.put("orderId", orderId);
        map.put("token", token);
        map.put("userId", userId);
        post("searchOrderInfo", map, callBack, 88);
    }

    /**
     * 一宝支付状态查询（支付宝）
     */
    public static void findYBPayMessage(HttpCenter.XCallBack callBack, String orderId, String token, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", token);
        map.put("userId", userId);
        post("findYBPayMessage", map, callBack, 89);
    }

    /**
     * 以下与宿主同名接口的参数一致
     */
    public static void getUserPhonesendCodeUC2(HttpCenter.XCallBack callBack, int getCodeType, String userPhone, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("getCodeType", getCodeType);
        map.put("userPhone", userPhone);
        map.put("type", type);
        post("getUserPhonesendCodeUC2", map, callBack, 83);
    }

    public static void getValidationImg(HttpCenter.XCallBack callBack) {
        post("getValidationImg", new HashMap<String, Object>(), callBack, 84);
    }

    public static void getUserPhonesendCodeUC3(HttpCenter.XCallBack callBack, int getCodeType, String userPhone, String type, String verificationCode, String verificationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("getCodeType", getCodeType);
        map.put("userPhone", userPhone);
        map.put("type", type);
        map.put("verificationCode", verificationCode);
        map.put("verificationId", verificationId);
        post("getUserPhonesendCodeUC3", map, callBack, 85);
    }

    public static void resetPayPassword(HttpCenter.XCallBack callBack, String type, String password, String userCode, String phone, String token, String oldPassword, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("password", password);
        map.put("userCode", userCode);
        map.put("phone", phone);
        map.put("token", token);
        map.put("oldPassword", oldPassword);
        map.put("code", code);
        post("resetPayPassword", map, callBack, 93);
    }
}
