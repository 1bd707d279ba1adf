package com.obrevo.rice.util;

import android.content.Context;

import com.obrevo.rice.view.JumpAppletUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序（万家大集 / 商城小程序等）
 */
public class ShareWJLargeSetUtil {

    // 商城小程序原始id 与 “我的”页面（礼品卡、卡券、会员权益、积分明细）
    private static final String LLG_APPLET_ID = "YOUR_MINI_PROGRAM_ID";
    private static final String LLG_ME_PATH = "pages/mine";

    /**
     * 打开指定小程序的指定页面
     */
    public static void shareWJApplet(Context context, String userName, String path) {
        launchMiniProgram(context, userName, path);
    }

    /**
     * 服务入口配置的小程序链接：originId 为小程序原始id，path 为页面路径
     */
    public static void navigateToMiniProgram(Context context, String originId, String path) {
        launchMiniProgram(context, originId, path);
    }

    /**
     * 打开商城小程序“我的”页面
     */
    public static void shareLLGMe(Context context) {
        launchMiniProgram(context, LLG_APPLET_ID, LLG_ME_PATH);
    }

    private static void launchMiniProgram(Context context, String userName, String path) {
        if (context == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, JumpAppletUtils.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showError(context, "未检测到微信客户端，请安装后重试。");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
