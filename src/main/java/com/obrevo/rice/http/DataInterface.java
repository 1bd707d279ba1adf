package com.obrevo.rice.http;

import android.content.Context;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import org.xutils.x;

/**
 * 类描述：服务器接口，每个方法把参数交给 HttpCenter，以 channelMark 区分回调
 */
public class DataInterface {

    /**
     * 接口地址：服务器地址（res/values/strings.xml 的 server_host）+ mifan/ + 方法名
     */
    public static String url(String method) {
        return x.app().getString(R.string.server_host) + "mifan/" + method;
    }

    public static void getReviewVersion(HttpCenter.XCallBack callBack) {
        HttpCenter.getInstance().post(url("getReviewVersion"), new HashMap<String, Object>(), callBack, 300);
    }

    public static void accountCancellation(HttpCenter.XCallBack callBack, String userCode, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("phone", phone);
        HttpCenter.getInstance().post(url("accountCancellation"), map, callBack, 18);
    }

    public static void forgetLoginPassUC2(HttpCenter.XCallBack callBack, String type, String password, String userCode, String phone, String token, String oldPassword, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("password", password);
        map.put("userCode", userCode);
        map.put("phone", phone);
        map.put("token", token);
        map.put("oldPassword", oldPassword);
        map.put("code", code);
        HttpCenter.getInstance().post(url("forgetLoginPassUC2"), map, callBack, 94);
    }

    public static void getCheckEmployee(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getCheckEmployee"), map, callBack, 202);
    }

    public static void getIsModifyPayPassword(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getIsModifyPayPassword"), map, callBack, 40);
    }

    public static void getLoginUC2Three(HttpCenter.XCallBack callBack, String resourceId, String threeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("threeType", threeType);
        HttpCenter.getInstance().post(url("getLoginUC2Three"), map, callBack, 82);
    }

    /**
     * 修改绑定手机号（ModifyPhoneActivity）
     */
    public static void modifyPhone(HttpCenter.XCallBack callBack, String userCode, String oldPhone, String phone, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("oldPhone", oldPhone);
        map.put("phone", phone);
        map.put("code", code);
        HttpCenter.getInstance().post(url("modifyPhone"), map, callBack, 17);
    }

    public static void getMyInfo(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getMyInfo"), map, callBack, 33);
    }

    public static void getUserPhonesendCodeUC2(HttpCenter.XCallBack callBack, int getCodeType, String userPhone, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("getCodeType", getCodeType);
        map.put("userPhone", userPhone);
        map.put("type", type);
        HttpCenter.getInstance().post(url("getUserPhonesendCodeUC2"), map, callBack, 83);
    }

    public static void getUserPhonesendCodeUC3(HttpCenter.XCallBack callBack, int getCodeType, String userPhone, String type, String verificationCode, String verificationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("getCodeType", getCodeType);
        map.put("userPhone", userPhone);
        map.put("type", type);
        map.put("verificationCode", verificationCode);
        map.put("verificationId", verificationId);
        HttpCenter.getInstance().post(url("getUserPhonesendCodeUC3"), map, callBack, 115);
    }

    public static void getValidationImg(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getValidationImg"), map, callBack, 114);
    }

    public static void judgeIsRealName(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("judgeIsRealName"), map, callBack, 138);
    }

    public static void queryBindApply(HttpCenter.XCallBack callBack, String userCode, String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("token", token);
        HttpCenter.getInstance().post(url("queryBindApply"), map, callBack, 90);
    }

    public static void registerYz(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("registerYz"), map, callBack, 220);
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
        HttpCenter.getInstance().post(url("resetPayPassword"), map, callBack, 93);
    }

    public static void settingLoginPassword(HttpCenter.XCallBack callBack, String userCode, String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("mobile", mobile);
        HttpCenter.getInstance().post(url("settingLoginPassword"), map, callBack, 86);
    }

    public static void settingUserLoginPassword(HttpCenter.XCallBack callBack, String type, String actSettingLoginPassword, String userCode, String mobile, String token, String oldPassword, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("password", actSettingLoginPassword);
        map.put("userCode", userCode);
        map.put("mobile", mobile);
        map.put("token", token);
        map.put("oldPassword", oldPassword);
        map.put("code", code);
        HttpCenter.getInstance().post(url("settingUserLoginPassword"), map, callBack, 87);
    }

    public static void shortMessageAndCodeLogin(HttpCenter.XCallBack callBack, String userPhone, String phoneCode, String password, String resourceId, String threeType, String loginType, JSONObject threeInfo, String userCode, String token, String name, String portrait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("phoneCode", phoneCode);
        map.put("password", password);
        map.put("resourceId", resourceId);
        map.put("threeType", threeType);
        map.put("loginType", loginType);
        map.put("threeInfo", threeInfo);
        map.put("userCode", userCode);
        map.put("token", token);
        map.put("name", name);
        map.put("portrait", portrait);
        HttpCenter.getInstance().post(url("shortMessageAndCodeLogin"), map, callBack, 88);
    }

    public static void shortMessageSignIn(HttpCenter.XCallBack callBack, String userPhone, String phoneCode, String password, String resourceId, String threeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("phoneCode", phoneCode);
        map.put("password", password);
        map.put("resourceId", resourceId);
        map.put("threeType", threeType);
        HttpCenter.getInstance().post(url("shortMessageSignIn"), map, callBack, 85);
    }

    public static void threeBindAndLogin(HttpCenter.XCallBack callBack, String resourceId, String threeType, String userCode, String token, String loginType, String phone, String phoneCode, String password, String name, String portrait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("threeType", threeType);
        map.put("userCode", userCode);
        map.put("token", token);
        map.put("loginType", loginType);
        map.put("phone", phone);
        map.put("phoneCode", phoneCode);
        map.put("password", password);
        map.put("name", name);
        map.put("portrait", portrait);
        HttpCenter.getInstance().post(url("threeBindAndLogin"), map, callBack, 92);
    }

    public static void threeOnClickLogins(HttpCenter.XCallBack callBack, JSONObject jsonObjects) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jsonObjects", jsonObjects);
        HttpCenter.getInstance().post(url("threeOnClickLogins"), map, callBack, 85);
    }

    public static void unBindApply(HttpCenter.XCallBack callBack, Object bindInfoWX, String threeType, String userCode, String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("threeId", bindInfoWX);
        map.put("threeType", threeType);
        map.put("userCode", userCode);
        map.put("token", token);
        HttpCenter.getInstance().post(url("unBindApply"), map, callBack, 91);
    }

    public static void updateUserIcon(HttpCenter.XCallBack callBack, String picFileName, String nickName, String userCode, String phone, String realName, int sex, String idCard) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("picFileName", picFileName);
        map.put("nickName", nickName);
        map.put("userCode", userCode);
        map.put("phone", phone);
        map.put("realName", realName);
        map.put("sex", sex);
        map.put("idCard", idCard);
        HttpCenter.getInstance().post(url("updateUserIcon"), map, callBack, 222);
    }

    public static void updateUserInfoUC(HttpCenter.XCallBack callBack, String userImg, String inputName, String userCode, String phone, String name, int sex, String idNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userImg", userImg);
        map.put("inputName", inputName);
        map.put("userCode", userCode);
        map.put("phone", phone);
        map.put("name", name);
        map.put("sex", sex);
        map.put("idNo", idNo);
        HttpCenter.getInstance().post(url("updateUserInfoUC"), map, callBack, 221);
    }

    public static void uploadRegisterId(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("uploadRegisterId"), map, callBack, 301);
    }

    public static void userBindPhone(HttpCenter.XCallBack callBack, String phone, String code, String resourceId, String name, String portrait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("resourceId", resourceId);
        map.put("name", name);
        map.put("portrait", portrait);
        HttpCenter.getInstance().post(url("userBindPhone"), map, callBack, 16);
    }

    public static void userCertificateUser(HttpCenter.XCallBack callBack, String identifyCard, String phone, String userCode, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("identifyCard", identifyCard);
        map.put("phone", phone);
        map.put("userCode", userCode);
        map.put("name", name);
        HttpCenter.getInstance().post(url("userCertificateUser"), map, callBack, 20);
    }

    public static void userCodeLogin(HttpCenter.XCallBack callBack, String phone, String sMSCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sMSCode", sMSCode);
        HttpCenter.getInstance().post(url("userCodeLogin"), map, callBack, 12);
    }

    public static void userNormalLogin(HttpCenter.XCallBack callBack, String phone, String pETPassword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pETPassword", pETPassword);
        HttpCenter.getInstance().post(url("userNormalLogin"), map, callBack, 10);
    }

    public static void UserPasswordLogin(HttpCenter.XCallBack callBack, String fragPasswordLoginPhone, String fragPasswordLoginPassword, String resourceId, String threeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fragPasswordLoginPhone", fragPasswordLoginPhone);
        map.put("fragPasswordLoginPassword", fragPasswordLoginPassword);
        map.put("resourceId", resourceId);
        map.put("threeType", threeType);
        HttpCenter.getInstance().post(url("UserPasswordLogin"), map, callBack, 89);
    }

    public static void userQueryUserInfo(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("userQueryUserInfo"), map, callBack, 21);
    }

    public static void userRegister(HttpCenter.XCallBack callBack, String phone, String sMSCode, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sMSCode", sMSCode);
        map.put("password", password);
        HttpCenter.getInstance().post(url("userRegister"), map, callBack, 13);
    }

    public static void userSendCode(HttpCenter.XCallBack callBack, String phone, int getCodeType, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("getCodeType", getCodeType);
        map.put("type", type);
        HttpCenter.getInstance().post(url("userSendCode"), map, callBack, 11);
    }

    public static void userThirdLogin(HttpCenter.XCallBack callBack, String resourceId, String name, String portrait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("name", name);
        map.put("portrait", portrait);
        HttpCenter.getInstance().post(url("userThirdLogin"), map, callBack, 15);
    }

    public static void businessDiscount(HttpCenter.XCallBack callBack, String strScanResult) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("strScanResult", strScanResult);
        HttpCenter.getInstance().post(url("businessDiscount"), map, callBack, 50);
    }

    public static void getAccessToUsersRS(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getAccessToUsersRS"), map, callBack, 74);
    }

    public static void getAliPayInfo(HttpCenter.XCallBack callBack, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpCenter.getInstance().post(url("getAliPayInfo"), map, callBack, 3);
    }

    public static void getGeneratingOrder(HttpCenter.XCallBack callBack, String qrCodeId, String amount, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("qrCodeId", qrCodeId);
        map.put("amount", amount);
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getGeneratingOrder"), map, callBack, 51);
    }

    public static void getHelpRequestList(HttpCenter.XCallBack callBack, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpCenter.getInstance().post(url("getHelpRequestList"), map, callBack, 400);
    }

    public static void getQuerypayment(HttpCenter.XCallBack callBack, String defaultHouseId, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("defaultHouseId", defaultHouseId);
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getQuerypayment"), map, callBack, 224);
    }

    public static void getRechargeActivityReminder(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getRechargeActivityReminder"), map, callBack, 142);
    }

    public static void getRsBalance(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getRsBalance"), map, callBack, 9);
    }

    public static void getRSCoinBill(HttpCenter.XCallBack callBack, String userCode, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("getRSCoinBill"), map, callBack, 24);
    }

    public static void getRSConsumptionDetails(HttpCenter.XCallBack callBack, String userCode, String orderId, String status, String typeName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("orderId", orderId);
        map.put("status", status);
        map.put("typeName", typeName);
        HttpCenter.getInstance().post(url("getRSConsumptionDetails"), map, callBack, 79);
    }

    public static void getRSGoodsList(HttpCenter.XCallBack callBack, String expireAmount, String totalAmount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("expireAmount", expireAmount);
        map.put("totalAmount", totalAmount);
        HttpCenter.getInstance().post(url("getRSGoodsList"), map, callBack, 80);
    }

    public static void getScanPayParams(HttpCenter.XCallBack callBack, String userCode, long amountInCents, String secretPassword, String strScanResult) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("amountInCents", amountInCents);
        map.put("secretPassword", secretPassword);
        map.put("strScanResult", strScanResult);
        HttpCenter.getInstance().post(url("getScanPayParams"), map, callBack, 54);
    }

    public static void getSigeTheCheck(HttpCenter.XCallBack callBack, String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        HttpCenter.getInstance().post(url("getSigeTheCheck"), map, callBack, 67);
    }

    public static void getUserConfirmRecharge(HttpCenter.XCallBack callBack, String array) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("array", array);
        HttpCenter.getInstance().post(url("getUserConfirmRecharge"), map, callBack, 147);
    }

    public static void getUserRSCurrencyDetails(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getUserRSCurrencyDetails"), map, callBack, 76);
    }

    public static void getUserRSDetailed(HttpCenter.XCallBack callBack, String userCode, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        HttpCenter.getInstance().post(url("getUserRSDetailed"), map, callBack, 302);
    }

    public static void getUserStoredValueDetails(HttpCenter.XCallBack callBack, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpCenter.getInstance().post(url("getUserStoredValueDetails"), map, callBack, 303);
    }

    public static void getWXPayInfo(HttpCenter.XCallBack callBack, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpCenter.getInstance().post(url("getWXPayInfo"), map, callBack, 2);
    }

    public static void giveRSCoin(HttpCenter.XCallBack callBack, String userCode, String phone, long amount, String source, String isId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("phone", phone);
        map.put("amount", amount);
        map.put("source", source);
        map.put("isId", isId);
        HttpCenter.getInstance().post(url("giveRSCoin"), map, callBack, 401);
    }

    public static void hasLifePayNewContent(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("hasLifePayNewContent"), map, callBack, 43);
    }

    public static void logicAllPayment() {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("logicAllPayment"), map, null, 304);
    }

    public static void queryGetRechargeBill(HttpCenter.XCallBack callBack, String userCode, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("queryGetRechargeBill"), map, callBack, 305);
    }

    public static void queryQuotaRecharge(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("queryQuotaRecharge"), map, callBack, 144);
    }

    public static void queryRoomReductions(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("queryRoomReductions"), map, callBack, 240);
    }

    public static void queryRsbinfo(HttpCenter.XCallBack callBack, String bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", bean);
        HttpCenter.getInstance().post(url("queryRsbinfo"), map, callBack, 229);
    }

    public static void queryRSCoinInfo(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("queryRSCoinInfo"), map, callBack, 52);
    }

    public static void queryScanOrderInfo(HttpCenter.XCallBack callBack, String strOrderNo, String moduleType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("strOrderNo", strOrderNo);
        map.put("moduleType", moduleType);
        HttpCenter.getInstance().post(url("queryScanOrderInfo"), map, callBack, 53);
    }

    public static void registerRsbinfo(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("registerRsbinfo"), map, callBack, 230);
    }

    public static void rscoinsRecharge(HttpCenter.XCallBack callBack, int payType, double amount, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("amount", amount);
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("rscoinsRecharge"), map, callBack, 34);
    }

    public static void selectTwMessageHousePayment(HttpCenter.XCallBack callBack, String phone, String houseId, String communityName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("houseId", houseId);
        map.put("communityName", communityName);
        HttpCenter.getInstance().post(url("selectTwMessageHousePayment"), map, callBack, 156);
    }

    public static void bindGiftCardParameter(HttpCenter.XCallBack callBack, String input, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("input", input);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("bindGiftCardParameter"), map, callBack, 196);
    }

    public static void getExchangeList(HttpCenter.XCallBack callBack, String orderNo, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getExchangeList"), map, callBack, 66);
    }

    public static void getFirstIntegralChange(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getFirstIntegralChange"), map, callBack, 218);
    }

    public static void getIntegralCategory(HttpCenter.XCallBack callBack, String storeId, String level, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("level", level);
        map.put("type", type);
        HttpCenter.getInstance().post(url("getIntegralCategory"), map, callBack, 189);
    }

    public static void getIntegralLis(HttpCenter.XCallBack callBack, int pageNumber, int limit, int sortType, int platformId, String ut, String sessionId, String sceneCode, long preCategoryId, int categoryLevel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("limit", limit);
        map.put("sortType", sortType);
        map.put("platformId", platformId);
        map.put("ut", ut);
        map.put("sessionId", sessionId);
        map.put("sceneCode", sceneCode);
        map.put("preCategoryId", preCategoryId);
        map.put("categoryLevel", categoryLevel);
        HttpCenter.getInstance().post(url("getIntegralLis"), map, callBack, 190);
    }

    public static void getJDProductList(HttpCenter.XCallBack callBack, String catId, int sortType, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("catId", catId);
        map.put("sortType", sortType);
        map.put("pageNumber", pageNumber);
        HttpCenter.getInstance().post(url("getJDProductList"), map, callBack, 154);
    }

    public static void getMallHomeJGFunction(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getMallHomeJGFunction"), map, callBack, 214);
    }

    public static void getMallHomePageRDTopSup(HttpCenter.XCallBack callBack, String storeId, int platformId, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("platformId", platformId);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getMallHomePageRDTopSup"), map, callBack, 215);
    }

    public static void getMallHomeRecommendProductList(HttpCenter.XCallBack callBack, int pageNumber, int sortType, String storeId, JSONArray json, int limit, String type, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("sortType", sortType);
        map.put("storeId", storeId);
        map.put("json", json);
        map.put("limit", limit);
        map.put("type", type);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getMallHomeRecommendProductList"), map, callBack, 216);
    }

    public static void getMallShoppingBanner(HttpCenter.XCallBack callBack, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpCenter.getInstance().post(url("getMallShoppingBanner"), map, callBack, type == 1 ? 120 : 128);
    }

    public static void getMallShoppingHomeCommunityMonopoly(HttpCenter.XCallBack callBack, String city, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getMallShoppingHomeCommunityMonopoly"), map, callBack, 122);
    }

    public static void getMallShoppingHomeGroupActivities(HttpCenter.XCallBack callBack, String loginInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginInfo", loginInfo);
        HttpCenter.getInstance().post(url("getMallShoppingHomeGroupActivities"), map, callBack, 121);
    }

    public static void getMallShoppingSeckillGetAllActivity(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getMallShoppingSeckillGetAllActivity"), map, callBack, 133);
    }

    public static void getODYCategory(HttpCenter.XCallBack callBack, String storeId, int level) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("level", level);
        HttpCenter.getInstance().post(url("getODYCategory"), map, callBack, 201);
    }

    public static void getODYCouponNotUsed(HttpCenter.XCallBack callBack, String storeId, String ut, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ut", ut);
        map.put("pageNumber", pageNumber);
        HttpCenter.getInstance().post(url("getODYCouponNotUsed"), map, callBack, 306);
    }

    public static void getODYCouponUsedOrBeOverdue(HttpCenter.XCallBack callBack, String storeId, String ut, int pageNumber, int tabType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ut", ut);
        map.put("pageNumber", pageNumber);
        map.put("tabType", tabType);
        HttpCenter.getInstance().post(url("getODYCouponUsedOrBeOverdue"), map, callBack, 307);
    }

    public static void getODYDeleteSearchHistory(HttpCenter.XCallBack callBack, int platformId, String ut, String storeId, String sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformId", platformId);
        map.put("ut", ut);
        map.put("storeId", storeId);
        map.put("sessionId", sessionId);
        HttpCenter.getInstance().post(url("getODYDeleteSearchHistory"), map, callBack, 175);
    }

    public static void getODYDoIntegralTask(HttpCenter.XCallBack callBack, String userCode, int taskType, String accountId, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("taskType", taskType);
        map.put("accountId", accountId);
        map.put("phone", phone);
        HttpCenter.getInstance().post(url("getODYDoIntegralTask"), map, callBack, 187);
    }

    public static void getODYFristCategoryFindSecondCategory(HttpCenter.XCallBack callBack, String productCategoryId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCategoryId", productCategoryId);
        HttpCenter.getInstance().post(url("getODYFristCategoryFindSecondCategory"), map, callBack, 185);
    }

    public static void getODYGetUrl(HttpCenter.XCallBack callBack, String storeId, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYGetUrl"), map, callBack, 191);
    }

    public static void getODYGiftCardList(HttpCenter.XCallBack callBack, int canUse, int limit, int page, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("canUse", canUse);
        map.put("limit", limit);
        map.put("page", page);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYGiftCardList"), map, callBack, 192);
    }

    public static void getODYGiftCardRecord(HttpCenter.XCallBack callBack, long id, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYGiftCardRecord"), map, callBack, 308);
    }

    public static void getODYHomePageSkill(HttpCenter.XCallBack callBack, String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        HttpCenter.getInstance().post(url("getODYHomePageSkill"), map, callBack, 197);
    }

    public static void getODYIsOpenFixedPrice(HttpCenter.XCallBack callBack, String storeId, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYIsOpenFixedPrice"), map, callBack, 186);
    }

    public static void getODYNoGiftCardnList(HttpCenter.XCallBack callBack, int canUse, int limit, int page, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("canUse", canUse);
        map.put("limit", limit);
        map.put("page", page);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYNoGiftCardnList"), map, callBack, 193);
    }

    public static void getODYSearchHistory(HttpCenter.XCallBack callBack, int limit, int platformId, String ut, String storeId, String sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("platformId", platformId);
        map.put("ut", ut);
        map.put("storeId", storeId);
        map.put("sessionId", sessionId);
        HttpCenter.getInstance().post(url("getODYSearchHistory"), map, callBack, 174);
    }

    public static void getODYSearchHotWord(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getODYSearchHotWord"), map, callBack, 173);
    }

    public static void getODYSearchIdByCode(HttpCenter.XCallBack callBack, String adUrl, String storeId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adUrl", adUrl);
        map.put("storeId", storeId);
        map.put("type", type);
        HttpCenter.getInstance().post(url("getODYSearchIdByCode"), map, callBack, 184);
    }

    public static void getODYSearchResultList(HttpCenter.XCallBack callBack, int pageNumber, int sortType, String searchName, int platformId, String ut, String storeId, String sessionId, String productCategoryId, int categoryLevel, int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("sortType", sortType);
        map.put("searchName", searchName);
        map.put("platformId", platformId);
        map.put("ut", ut);
        map.put("storeId", storeId);
        map.put("sessionId", sessionId);
        map.put("productCategoryId", productCategoryId);
        map.put("categoryLevel", categoryLevel);
        map.put("limit", limit);
        HttpCenter.getInstance().post(url("getODYSearchResultList"), map, callBack, 176);
    }

    public static void getOdyShoppingCart(HttpCenter.XCallBack callBack, String storeId, String ut, int platformId, JSONArray jsonArray) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("ut", ut);
        map.put("platformId", platformId);
        map.put("jsonArray", jsonArray);
        HttpCenter.getInstance().post(url("getOdyShoppingCart"), map, callBack, 205);
    }

    public static void getODYShoppingFirstClassCategory(HttpCenter.XCallBack callBack, int level, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("level", level);
        map.put("type", type);
        HttpCenter.getInstance().post(url("getODYShoppingFirstClassCategory"), map, callBack, 177);
    }

    public static void getODYSignAndTask(HttpCenter.XCallBack callBack, String userCode, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getODYSignAndTask"), map, callBack, 188);
    }

    public static void getODYSkillListActivity(HttpCenter.XCallBack callBack, String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        HttpCenter.getInstance().post(url("getODYSkillListActivity"), map, callBack, 199);
    }

    public static void getODYSkillProductList(HttpCenter.XCallBack callBack, String storeId, String time, String dateTime, JSONArray jsonArray) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("time", time);
        map.put("dateTime", dateTime);
        map.put("jsonArray", jsonArray);
        HttpCenter.getInstance().post(url("getODYSkillProductList"), map, callBack, 200);
    }

    public static void getOdyStoreId(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getOdyStoreId"), map, callBack, 204);
    }

    public static void getODYTavernList(HttpCenter.XCallBack callBack, int pageNumber, int sortType, String storeId, JSONArray jsonArray, int limit, String type, String productCategoryId, int categoryLevel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("sortType", sortType);
        map.put("storeId", storeId);
        map.put("jsonArray", jsonArray);
        map.put("limit", limit);
        map.put("type", type);
        map.put("productCategoryId", productCategoryId);
        map.put("categoryLevel", categoryLevel);
        HttpCenter.getInstance().post(url("getODYTavernList"), map, callBack, 183);
    }

    public static void getPorcelainAreaList(HttpCenter.XCallBack callBack, String storeId, int platformId, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("platformId", platformId);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("getPorcelainAreaList"), map, callBack, 217);
    }

    public static void getProductCategoryJDFindAll(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getProductCategoryJDFindAll"), map, callBack, 153);
    }

    public static void getSearchRecommendClickCount(HttpCenter.XCallBack callBack, Object data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);
        HttpCenter.getInstance().post(url("getSearchRecommendClickCount"), map, callBack, 309);
    }

    public static void getSeckillList(HttpCenter.XCallBack callBack, String actionId, int productRange) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actionId", actionId);
        map.put("productRange", productRange);
        HttpCenter.getInstance().post(url("getSeckillList"), map, callBack, 137);
    }

    public static void getShoppingVipClassification(HttpCenter.XCallBack callBack, int type, int parentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("parentId", parentId);
        HttpCenter.getInstance().post(url("getShoppingVipClassification"), map, callBack, 139);
    }

    public static void getShoppingVipList(HttpCenter.XCallBack callBack, int productCategoryId, int sortType, int limit, int pageNumber, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCategoryId", productCategoryId);
        map.put("sortType", sortType);
        map.put("limit", limit);
        map.put("pageNumber", pageNumber);
        map.put("type", type);
        HttpCenter.getInstance().post(url("getShoppingVipList"), map, callBack, 140);
    }

    public static void queryGiftCardParameter(HttpCenter.XCallBack callBack, String input, String ut) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("input", input);
        map.put("ut", ut);
        HttpCenter.getInstance().post(url("queryGiftCardParameter"), map, callBack, 195);
    }

    public static void searchByCodes(HttpCenter.XCallBack callBack, JSONArray jsonArray, String storeId, String ut, int platformId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jsonArray", jsonArray);
        map.put("storeId", storeId);
        map.put("ut", ut);
        map.put("platformId", platformId);
        HttpCenter.getInstance().post(url("searchByCodes"), map, callBack, 213);
    }

    public static void searchRDSpu(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("searchRDSpu"), map, callBack, 212);
    }

    public static void skillTopActivityImg(HttpCenter.XCallBack callBack, String actionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actionId", actionId);
        HttpCenter.getInstance().post(url("skillTopActivityImg"), map, callBack, 168);
    }

    public static void changeCardCouponAvailableStatus(HttpCenter.XCallBack callBack, String accountId, Object couponId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("couponId", couponId);
        HttpCenter.getInstance().post(url("changeCardCouponAvailableStatus"), map, callBack, 29);
    }

    public static void changeCardCouponUnAvailableStatus(HttpCenter.XCallBack callBack, String accountId, Object couponId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("couponId", couponId);
        HttpCenter.getInstance().post(url("changeCardCouponUnAvailableStatus"), map, callBack, 30);
    }

    public static void getMemberCenterData(HttpCenter.XCallBack callBack, String ut, long memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ut", ut);
        map.put("memberId", memberId);
        HttpCenter.getInstance().post(url("getMemberCenterData"), map, callBack, 206);
    }

    public static void getUserCouponList(HttpCenter.XCallBack callBack, String userCode, int status, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("status", status);
        map.put("pageNumber", pageNumber);
        HttpCenter.getInstance().post(url("getUserCouponList"), map, callBack, 310);
    }

    public static void judgeAreYouAMember(HttpCenter.XCallBack callBack, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("judgeAreYouAMember"), map, callBack, 141);
    }

    public static void logicMember() {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("logicMember"), map, null, 311);
    }

    public static void logicPointTask() {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("logicPointTask"), map, null, 312);
    }

    public static void logicSign() {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("logicSign"), map, null, 313);
    }

    public static void memberCenterDrawCoupons(HttpCenter.XCallBack callBack, String ut, Object coupons) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ut", ut);
        map.put("hermesId", coupons);
        HttpCenter.getInstance().post(url("memberCenterDrawCoupons"), map, callBack, 207);
    }

    public static void queryAvailableCardCoupon(HttpCenter.XCallBack callBack, String accountId, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("queryAvailableCardCoupon"), map, callBack, 27);
    }

    public static void queryHadExpiredCoupon(HttpCenter.XCallBack callBack, String accountId, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("queryHadExpiredCoupon"), map, callBack, 47);
    }

    public static void queryHadUsedCardCoupon(HttpCenter.XCallBack callBack, String accountId, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("queryHadUsedCardCoupon"), map, callBack, 46);
    }

    public static void queryUnAvailableCardCoupon(HttpCenter.XCallBack callBack, String accountId, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("queryUnAvailableCardCoupon"), map, callBack, 28);
    }

    public static void clickAnnouncementStatus(HttpCenter.XCallBack callBack, String currentCommunityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentCommunityId", currentCommunityId);
        HttpCenter.getInstance().post(url("clickAnnouncementStatus"), map, callBack, 314);
    }

    public static void getCommunityNotice(HttpCenter.XCallBack callBack, String dataBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("communityId", dataBean);
        HttpCenter.getInstance().post(url("getCommunityNotice"), map, callBack, 32);
    }

    public static void getMessageList(HttpCenter.XCallBack callBack, String accountId, String communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("communityId", communityId);
        HttpCenter.getInstance().post(url("getMessageList"), map, callBack, 159);
    }

    public static void getMingYuanMessage(HttpCenter.XCallBack callBack, String accountId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("page", page);
        HttpCenter.getInstance().post(url("getMingYuanMessage"), map, callBack, 161);
    }

    public static void getMingYuanMessageRead(HttpCenter.XCallBack callBack, String accountId, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("id", id);
        HttpCenter.getInstance().post(url("getMingYuanMessageRead"), map, callBack, 163);
    }

    public static void getMyHouseMessageList(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getMyHouseMessageList"), map, callBack, 162);
    }

    public static void getNoticeDetail(HttpCenter.XCallBack callBack, String accountId, String detailId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("detailId", detailId);
        HttpCenter.getInstance().post(url("getNoticeDetail"), map, callBack, 226);
    }

    public static void getSecondLevelMessageList(HttpCenter.XCallBack callBack, String accountId, int page, int fromType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("page", page);
        map.put("fromType", fromType);
        HttpCenter.getInstance().post(url("getSecondLevelMessageList"), map, callBack, 162);
    }

    public static void getUnReadMessageList(HttpCenter.XCallBack callBack, String accountId, String userCode, String current_communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("userCode", userCode);
        map.put("current_communityId", current_communityId);
        HttpCenter.getInstance().post(url("getUnReadMessageList"), map, callBack, 223);
    }

    public static void getUnReadMessageListForHomePop(HttpCenter.XCallBack callBack, String accountId, String userCode, String current_communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("userCode", userCode);
        map.put("current_communityId", current_communityId);
        HttpCenter.getInstance().post(url("getUnReadMessageListForHomePop"), map, callBack, 239);
    }

    public static void getUnReadMessageNum(HttpCenter.XCallBack callBack, String accountId, String userCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("userCode", userCode);
        HttpCenter.getInstance().post(url("getUnReadMessageNum"), map, callBack, 41);
    }

    public static void getUnreadNoticeNum(HttpCenter.XCallBack callBack, String accountId, String current_communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("current_communityId", current_communityId);
        HttpCenter.getInstance().post(url("getUnreadNoticeNum"), map, callBack, 225);
    }

    public static void hasAdviseNewContent(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("hasAdviseNewContent"), map, callBack, 45);
    }

    public static void hasPropertyNewContent(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("hasPropertyNewContent"), map, callBack, 44);
    }

    public static void queryHomeAnnouncements(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("queryHomeAnnouncements"), map, callBack, 149);
    }

    public static void setAllMessageRead(HttpCenter.XCallBack callBack, String accountId, String ut, String current_communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("ut", ut);
        map.put("current_communityId", current_communityId);
        HttpCenter.getInstance().post(url("setAllMessageRead"), map, callBack, 160);
    }

    public static void setAllMessageReadByType(HttpCenter.XCallBack callBack, String accountId, String ut, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("ut", ut);
        map.put("type", type);
        HttpCenter.getInstance().post(url("setAllMessageReadByType"), map, callBack, 160);
    }

    public static void communityEvaluate(HttpCenter.XCallBack callBack, String communityId, String houseId, String accountId, Integer totalScore, Integer equipScore, Integer greenScore, Integer healthScore, Integer securityScore, Integer attitudeScore, String evaluateDescribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("houseId", houseId);
        map.put("accountId", accountId);
        map.put("totalScore", totalScore);
        map.put("equipScore", equipScore);
        map.put("greenScore", greenScore);
        map.put("healthScore", healthScore);
        map.put("securityScore", securityScore);
        map.put("attitudeScore", attitudeScore);
        map.put("evaluateDescribe", evaluateDescribe);
        HttpCenter.getInstance().post(url("communityEvaluate"), map, callBack, 101);
    }

    public static void getBindHouseList(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getBindHouseList"), map, callBack, 106);
    }

    public static void getCommunitySecondHandActivites(HttpCenter.XCallBack callBack, String current_communityId, int page, int number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_communityId", current_communityId);
        map.put("page", page);
        map.put("number", number);
        HttpCenter.getInstance().post(url("getCommunitySecondHandActivites"), map, callBack, 95);
    }

    public static void getLingLingBindStatus(HttpCenter.XCallBack callBack, String accountId, String defaultHouseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("defaultHouseId", defaultHouseId);
        HttpCenter.getInstance().post(url("getLingLingBindStatus"), map, callBack, 38);
    }

    public static void getMiLingLingInfo(HttpCenter.XCallBack callBack, String accountId, String houseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("houseId", houseId);
        HttpCenter.getInstance().post(url("getMiLingLingInfo"), map, callBack, 1);
    }

    public static void getMingYuanReportToken(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getMingYuanReportToken"), map, callBack, 112);
    }

    public static void getMyVisitorInvitationList(HttpCenter.XCallBack callBack, String accountId, String houseId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("houseId", houseId);
        map.put("page", page);
        HttpCenter.getInstance().post(url("getMyVisitorInvitationList"), map, callBack, 107);
    }

    public static void getOssValidate(HttpCenter.XCallBack callBack, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        HttpCenter.getInstance().post(url("getOssValidate"), map, callBack, 111);
    }

    public static void getUserPropertyFee(HttpCenter.XCallBack callBack, String accountId, String totalAmount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("totalAmount", totalAmount);
        HttpCenter.getInstance().post(url("getUserPropertyFee"), map, callBack, 77);
    }

    public static void getVisitorDetail(HttpCenter.XCallBack callBack, String visitorId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitorId", visitorId);
        HttpCenter.getInstance().post(url("getVisitorDetail"), map, callBack, 109);
    }

    public static void goToVisitor(HttpCenter.XCallBack callBack, String visitorName, int sex, String number, Integer visitReason, String time, int drivingOrNot, String visitReceiveGoodsDesc, String accountId, String houseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitorName", visitorName);
        map.put("sex", sex);
        map.put("number", number);
        map.put("visitReason", visitReason);
        map.put("time", time);
        map.put("drivingOrNot", drivingOrNot);
        map.put("visitReceiveGoodsDesc", visitReceiveGoodsDesc);
        map.put("accountId", accountId);
        map.put("houseId", houseId);
        HttpCenter.getInstance().post(url("goToVisitor"), map, callBack, 317);
    }

    public static void queryCurrentMonthEvaluate(HttpCenter.XCallBack callBack, String currentCommunityId, String currentHouseId, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentCommunityId", currentCommunityId);
        map.put("currentHouseId", currentHouseId);
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("queryCurrentMonthEvaluate"), map, callBack, 105);
    }

    public static void queryEvaluateLabel(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("queryEvaluateLabel"), map, callBack, 102);
    }

    public static void queryMasterEvaluate(HttpCenter.XCallBack callBack, String currentCommunityId, String currentHouseId, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentCommunityId", currentCommunityId);
        map.put("currentHouseId", currentHouseId);
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("queryMasterEvaluate"), map, callBack, 104);
    }

    public static void recordLinglingResult(HttpCenter.XCallBack callBack, String accountId, String houseId, String mac, int result, String remark) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("houseId", houseId);
        map.put("mac", mac);
        map.put("result", result);
        map.put("remark", remark);
        HttpCenter.getInstance().post(url("recordLinglingResult"), map, callBack, 318);
    }

    public static void satisfiedInvestigation(HttpCenter.XCallBack callBack, String wenJuanCity, String wenJuanCommunity, String wenJuanHouserId, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("wenJuanCity", wenJuanCity);
        map.put("wenJuanCommunity", wenJuanCommunity);
        map.put("wenJuanHouserId", wenJuanHouserId);
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("satisfiedInvestigation"), map, callBack, 99);
    }

    public static void satisfiedInvestigationClicks(HttpCenter.XCallBack callBack, int id, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("satisfiedInvestigationClicks"), map, callBack, 100);
    }

    public static void statisticsBeautifulHouseClick(HttpCenter.XCallBack callBack, int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpCenter.getInstance().post(url("statisticsBeautifulHouseClick"), map, callBack, 319);
    }

    public static void submitMonthEvaluate(HttpCenter.XCallBack callBack, String communityId, String houseId, String accountId, String housekeeperMasterId, Integer satisfactionNumber, String evaluateTxt, JSONArray jsonElements) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("houseId", houseId);
        map.put("accountId", accountId);
        map.put("housekeeperMasterId", housekeeperMasterId);
        map.put("satisfactionNumber", satisfactionNumber);
        map.put("evaluateTxt", evaluateTxt);
        map.put("jsonElements", jsonElements);
        HttpCenter.getInstance().post(url("submitMonthEvaluate"), map, callBack, 103);
    }

    public static void visitorDelete(HttpCenter.XCallBack callBack, String visitorId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitorId", visitorId);
        HttpCenter.getInstance().post(url("visitorDelete"), map, callBack, 110);
    }

    public static void betterLove(HttpCenter.XCallBack callBack, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", value);
        HttpCenter.getInstance().post(url("betterLove"), map, callBack, 236);
    }

    public static void cannelCampaign(HttpCenter.XCallBack callBack, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpCenter.getInstance().post(url("cannelCampaign"), map, callBack, 69);
    }

    public static void checkVersion(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("checkVersion"), map, callBack, 26);
    }

    public static void clickBetterShare(HttpCenter.XCallBack callBack, int objectId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectId", objectId);
        HttpCenter.getInstance().post(url("clickBetterShare"), map, callBack, 320);
    }

    public static void getAllActivityListInfo(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getAllActivityListInfo"), map, callBack, 136);
    }

    public static void getAllCity(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getAllCity"), map, callBack, 56);
    }

    public static void getAllService(HttpCenter.XCallBack callBack, String accountId, String communityId, String houseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("communityId", communityId);
        map.put("houseId", houseId);
        HttpCenter.getInstance().post(url("getAllService"), map, callBack, 37);
    }

    public static void getBetterLife(HttpCenter.XCallBack callBack, String current_communityId, String city, int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_communityId", current_communityId);
        map.put("city", city);
        map.put("page", page);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("getBetterLife"), map, callBack, 227);
    }

    public static void getBetterLifeDetail(HttpCenter.XCallBack callBack, String accountId, String detailId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("detailId", detailId);
        HttpCenter.getInstance().post(url("getBetterLifeDetail"), map, callBack, 228);
    }

    public static void getCampaignList(HttpCenter.XCallBack callBack, String accountId, int page, int tNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("page", page);
        map.put("tNumber", tNumber);
        HttpCenter.getInstance().post(url("getCampaignList"), map, callBack, 68);
    }

    public static void getCommonPageBanner(HttpCenter.XCallBack callBack, String productCategoryId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCategoryId", productCategoryId);
        HttpCenter.getInstance().post(url("getCommonPageBanner"), map, callBack, 129);
    }

    public static void getCustomerActivitesToken(HttpCenter.XCallBack callBack, String accountId, String result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("result", result);
        HttpCenter.getInstance().post(url("getCustomerActivitesToken"), map, callBack, 113);
    }

    public static void getFloatView(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getFloatView"), map, callBack, 64);
    }

    public static void getHomeAdvertisement(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getHomeAdvertisement"), map, callBack, 6);
    }

    public static void getHomeBanner(HttpCenter.XCallBack callBack, JSONObject object) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("object", object);
        HttpCenter.getInstance().post(url("getHomeBanner"), map, callBack, 5);
    }

    public static void getHomeBannerStatistics(HttpCenter.XCallBack callBack, String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", status);
        HttpCenter.getInstance().post(url("getHomeBannerStatistics"), map, callBack, 71);
    }

    public static void getHomeService(HttpCenter.XCallBack callBack, String accountId, String current_communityId, String defaultHouseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("current_communityId", current_communityId);
        map.put("defaultHouseId", defaultHouseId);
        HttpCenter.getInstance().post(url("getHomeService"), map, callBack, 35);
    }

    public static void getLifeAdvertisement(HttpCenter.XCallBack callBack, int pageNum, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpCenter.getInstance().post(url("getLifeAdvertisement"), map, callBack, 8);
    }

    public static void getLifeBanner(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getLifeBanner"), map, callBack, 7);
    }

    public static void getLifeService(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getLifeService"), map, callBack, 36);
    }

    public static void getMainOtherInfo(HttpCenter.XCallBack callBack, String accountId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        HttpCenter.getInstance().post(url("getMainOtherInfo"), map, callBack, 31);
    }

    public static void getMoreCampaignList(HttpCenter.XCallBack callBack, String current_communityId, int page, int number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_communityId", current_communityId);
        map.put("page", page);
        map.put("number", number);
        HttpCenter.getInstance().post(url("getMoreCampaignList"), map, callBack, 70);
    }

    public static void getMyPartakeSecondHandActivitesState(HttpCenter.XCallBack callBack, String enrollId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enrollId", enrollId);
        HttpCenter.getInstance().post(url("getMyPartakeSecondHandActivitesState"), map, callBack, 97);
    }

    public static void getPrivacyVersion(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getPrivacyVersion"), map, callBack, 219);
    }

    public static void getStopTheService(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getStopTheService"), map, callBack, 323);
    }

    public static void getUdeskParameter(HttpCenter.XCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("getUdeskParameter"), map, callBack, 75);
    }

    public static void getUserJoinActivityList(HttpCenter.XCallBack callBack, String current_communityId, String phone, int page, int number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_communityId", current_communityId);
        map.put("phone", phone);
        map.put("page", page);
        map.put("number", number);
        HttpCenter.getInstance().post(url("getUserJoinActivityList"), map, callBack, 324);
    }

    public static void logicBetter() {
        HashMap<String, Object> map = new HashMap<>();
        HttpCenter.getInstance().post(url("logicBetter"), map, null, 325);
    }

    public static void myPartakeSecondHandActivitesCancel(HttpCenter.XCallBack callBack, String enrollId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enrollId", enrollId);
        HttpCenter.getInstance().post(url("myPartakeSecondHandActivitesCancel"), map, callBack, 98);
    }

    public static void querySartImage(HttpCenter.XCallBack callBack, int width) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("width", width);
        HttpCenter.getInstance().post(url("querySartImage"), map, callBack, 57);
    }

    /**
     * 隐私政策（privacy）、用户协议（agreement）：向服务器取页面地址后打开网页
     */
    public static void requestPrivacy(final Context context, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpCenter.getInstance().post(url("requestPrivacy"), map, new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int channelMark) {
                CodeEntity entity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
                if (entity.getCode() == 0) {
                    WebUtil.jumpWebviewUrl(context, String.valueOf(entity.getData()), WebUtil.NEED_SHOW_HEAD);
                }
            }

            @Override
            public void onError(Throwable ex, int channelMark) {
            }

            @Override
            public void onCancelled(int channelMark) {
            }
        }, 219);
    }

    public static void shareObject(HttpCenter.XCallBack callBack, int objectId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectId", objectId);
        map.put("type", type);
        HttpCenter.getInstance().post(url("shareObject"), map, callBack, 326);
    }
}
