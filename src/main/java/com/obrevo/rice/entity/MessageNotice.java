/*
 * Carries one notice as an int type plus optional payload: a refresh flag, a data string, an image
 * URL and a nickname. The type is meant to match one of the int constants declared at the top of
 * the class, though nothing here checks that it does. Each constructor sets the type together with
 * one payload combination and leaves the rest at false or null.
 */
package com.obrevo.rice.entity;

/**
 * The constants cover the values 0 through 47, each used once, with no constant set to 14 and
 * ACTION_REFRESH_INTEGRAL's 44 declared out of numeric order; a new constant needs an unused
 * value, such as 48, so that no two actions share a number.
 */
public class MessageNotice {

    /** 成功切换到生活Tab类型 */
    public static final int ACTION_SWITCH_TAB_LIFE = 0;
    /** 隐藏FragmentIndicator Tab的类型 */
    public static final int ACTION_HIDE_INDICATOR_FRAGMENT = 1;
    /** 刷新可用卡券 */
    public static final int ACTION_REFRESH_AVAILABLE_CARD = 2;
    /** 刷新不可用卡券 */
    public static final int ACTION_REFRESH_UNAVAILABLE_CARD = 3;
    /** 第三方登录成功 */
    public static final int ACTION_THIRD_LOGIN_SUCCESS = 4;
    /** 普通登录成功 */
    public static final int ACTION_NORMAL_LOGIN_SUCCESS = 5;
    /** 短信验证码登录成功 */
    public static final int ACTION_SMS_LOGIN_SUCCESS = 6;
    /** 退出登录成功 */
    public static final int ACTION_LOGOUT_SUCCESS = 7;
    /** 修改头像成功 */
    public static final int ACTION_IMAGE_CHANGE_SUCCESS = 8;
    /** 绑定手机号成功 */
    public static final int ACTION_BIND_PHONE_SUCCESS = 9;
    /** 我的tab显示消息红点 */
    public static final int ACTION_MY_INFO_SHOW_POINT = 10;
    /** 首页tab显示消息红点 */
    public static final int ACTION_HOME_INFO_SHOW_POINT = 11;
    /** 我的tab隐藏红点 */
    public static final int ACTION_MY_INFO_HIDE_POINT = 12;
    /** 首页tab隐藏红点 */
    public static final int ACTION_HOME_INFO_HIDE_POINT = 13;
    /** 刷新无过期的 */
    public static final int ACTION_REFRESH_NO_EXPIRATION_DATA = 15;
    /** 刷新有过期的 */
    public static final int ACTION_REFRESH_HAS_EXPIRATION_DATA = 16;
    /** 兑换成功后刷新数据 */
    public static final int ACTION_RECHARGE_RSCOIN_SUCCESS_DATA = 17;
    /** 刷新主页的其他页面 */
    public static final int ACTION_REFRESH_MAIN_OTHER = 18;
    /** 刷新我的页面 */
    public static final int ACTION_REFRESH_MY_FRAGMENT = 19;
    /** 刷新用户的个人信息 */
    public static final int ACTION_REFRESH_PERSON_INFO = 20;
    /** 加载成功 */
    public static final int ACTION_HAD_LOADING_SUCCESS = 21;
    /** 首页更换主题切换到我的Tab */
    public static final int ACTION_SELECTED_MAIN = 22;
    /** 刷新积分的Fragment页面 */
    public static final int ACTION_REFRESH_INTEGRAL = 44;
    /** 支付成功页面返回首页登录的fragment需要切换 */
    public static final int ACTION_PAY_RS_RESULT = 23;
    /** 购车页面切换小区 */
    public static final int ACTION_SWITCH_COMMUNITY = 24;
    /** 小区弹窗切换小区 */
    public static final int ACTION_CELL_SWITCHIING = 25;
    /** 刷新卡券页面 */
    public static final int ACTION_REFRESH_CARD_TICKET = 26;
    /** 关闭activity */
    public static final int CLOSE_ACTIVITY = 27;
    /** 退订成功 */
    public static final int MY_JOIN_ACTIVITES_CANCLE = 28;
    /** 刷新二手车页面 */
    public static final int REFRESH_SECOND_HAND = 29;
    /** 调查问卷 */
    public static final int INVESTIGATION_QUESTIONNAIRE = 30;
    /** 主题切换后调整至首页 */
    public static final int ACTION_JUMP_HOME = 31;
    /** 注册赠券刷新优惠券列表页 */
    public static final int REGISTER_GIVE_OUT_COUPON = 32;
    /** 疫情进入我的fragment */
    public static final int ACTION_EPIDEMIC = 33;
    /** 刷新页面按月满意度评价 */
    public static final int MONTHLY_SATISFACTION_EVALUATION = 34;
    /** 刷新优惠券页面 */
    public static final int REFRESH_COUPON = 35;
    /** 刷新资产管理页面 */
    public static final int REFRESH_MANAGE_REFRESH = 36;
    /** 刷新车券/停车券余额 */
    public static final int REFRESH_BALANCE = 37;
    /** 刷新我的礼品卡 */
    public static final int REFRESH_MY_GIFT_CARD = 38;
    /** 刷新消息中心通知列表 */
    public static final int REFRESH_MESSAGE_CENTER_LIST = 39;
    /** 刷新我的房屋信息 */
    public static final int REFRESH_MY_HOUSE_MESSAGE = 40;
    /** 刷新京东商城商品 */
    public static final int REFRESH_JD_PRODUCT = 41;
    /** 跳转至律师服务页面 */
    public static final int ACTION_JUMP_LEGAL_RIGHT = 42;
    /** 跳转至管家服务页面 */
    public static final int ACTION_JUMP_HOUSEKEEPER = 43;
    /** 刷新FragmentIntegral的数据 */
    public static final int ACTION_REFRESHE_FRAGMENT_INTEGRAL = 45;
    /** 修改名称，需要通知更新页面 */
    public static final int ACTION_UPDATE_USER_NAME = 46;
    /** 个推接收通知 ， 刷新首页的红点 */
    public static final int ACTION_RECEIVE_NOTIFICATION = 47;

    /**
     * Any int is accepted, including values that match no constant; neither the constructors nor
     * setType check it.
     */
    private int type;
    /**
     * Defaults to false unless the (int, boolean) constructor or setRefresh sets it.
     */
    private boolean refresh;
    /**
     * Set only by the (int, String) constructor or setData; otherwise null.
     */
    private String data;
    /**
     * imageUrl and nickName are set together only by the three-argument constructor, or one at a
     * time by their setters; otherwise both are null.
     */
    private String imageUrl;
    private String nickName;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No no-argument constructor exists, so every instance gets a type when built; with this one
     * all payload fields keep their defaults.
     */
    public MessageNotice(int type) {
        this.type = type;
    }

    /**
     * Sets the flag only; data, imageUrl and nickName remain null.
     */
    public MessageNotice(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }
    /**
     * A null literal as the second argument selects this overload, not the boolean one, because a
     * primitive boolean cannot be null; new MessageNotice(5, null) leaves data null and refresh
     * false.
     */
    public MessageNotice(int type, String data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Argument order is type, imageUrl, nickName; swapping the two strings still compiles, since
     * both are String.
     */
    public MessageNotice(int type, String imageUrl, String nickName) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.nickName = nickName;
    }


}
