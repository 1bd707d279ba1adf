/*
 * Sends the two real-name verification requests, identity certificate and face comparison, to the
 * configured server. Each static method packs its arguments into a HashMap under fixed keys. It
 * hands the map, the endpoint URL and a numeric mark to the RealNameHttpCenter singleton, and
 * results come back through the given XCallBack.
 */
package com.valravel.paylibrary.realname.http;

import com.valravel.paylibrary.util.PayUtils;

import java.util.HashMap;

/**
 * Description：接口请求方法
 * package：com.valravel.paylibrary.realname.http
 */
public class RealNameDataInterface {
    public static boolean appIsDebug = false;

    private static final String channel_certificate_user = "/mifan/authUC";
    private static final String channel_check_face = "/mifan/checkFace";

    /**
     * Read once, at class loading, from the server_host string resource through the xUtils
     * application, so that application must be available first. The regex strips all trailing
     * slashes, e.g. "host//" becomes "host", so appending the channel paths yields exactly one
     * slash.
     */
    public static final String realname_host = org.xutils.x.app().getString(com.valravel.paylibrary.R.string.server_host).replaceAll("/+$", "");

    private static final String request_certificate_user = realname_host + channel_certificate_user;
    /**
     * 实名认证用户
     */
    public static final int request_certificate_user_mark = 20;


    private static final String request_check_face_url = realname_host + channel_check_face;
    /**
     * 认证人脸对比
     */
    public static final int request_check_face_mark = 21;


    public static void realNameUserCertificateUser(RealNameHttpCenter.XCallBack xCallBack
            , String idCard
            , String phone
            , String userCode
            , String userName) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("idCard", idCard);
        maps.put("phone", phone);
        maps.put("userCode", userCode);
        maps.put("userName", userName);

        RealNameHttpCenter.getInstance().post(request_certificate_user, maps, xCallBack, request_certificate_user_mark);
    }

    public static void realNameCheckFace(RealNameHttpCenter.XCallBack xCallBack
            , String userCode
            , String phone
            , String name
            , String idNum
            , String faceFile1
            , String faceFile2
            , String faceFile3) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userCode", userCode);
        maps.put("phone", phone);
        maps.put("name", name);
        maps.put("idNum", idNum);
        maps.put("faceFile1", faceFile1);
        maps.put("faceFile2", faceFile2);
        maps.put("faceFile3", faceFile3);

        // Sent with postNoParams, whereas the certificate request uses post.
        RealNameHttpCenter.getInstance().postNoParams(request_check_face_url, maps, xCallBack, request_check_face_mark);
    }

}
