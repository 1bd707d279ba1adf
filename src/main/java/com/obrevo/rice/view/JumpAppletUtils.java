package com.obrevo.rice.view;

import android.content.Context;

import com.obrevo.rice.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 跳转微信小程序
 */
public class JumpAppletUtils {

    // 微信开放平台AppId（同ThirdSDKInit）
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // 到家小程序原始id
    public static final String DJ_APPLET_USER_NAME = "YOUR_DJ_APPLET_ID";

    /**
     * 打开到家小程序
     */
    public static void jumpDJApplet(Context context) {
        if (context == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showError(context, "未检测到微信客户端，请安装后重试。");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = DJ_APPLET_USER_NAME;
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
