package com.valravel.paylibrary.realname.http;

import com.obrevo.rice.http.HttpCenter;

import java.util.HashMap;

/**
 * 实名认证的网络请求：与宿主 HttpCenter 同一实现（信封、请求头、主线程回调），这里转交给它
 */
public class RealNameHttpCenter {

    /**
     * 当前认证的用户（由实名页面从宿主传入，与宿主登录用户相同）
     */
    public static String userCode;
    public static String userToken;

    private static volatile RealNameHttpCenter instance;

    private RealNameHttpCenter() {
    }

    public static RealNameHttpCenter getInstance() {
        if (instance == null) {
            synchronized (RealNameHttpCenter.class) {
                if (instance == null) {
                    instance = new RealNameHttpCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 参数放在 params 信封里提交
     */
    public void post(String url, HashMap<String, Object> map, XCallBack callBack, int channelMark) {
        HttpCenter.getInstance().post(url, map, callBack, channelMark);
    }

    /**
     * 参数直接作为 JSON 提交
     */
    public void postNoParams(String url, HashMap<String, Object> map, XCallBack callBack, int channelMark) {
        HttpCenter.getInstance().postNoParams(url, map, callBack, channelMark);
    }

    public interface XCallBack extends HttpCenter.XCallBack {
    }
}
