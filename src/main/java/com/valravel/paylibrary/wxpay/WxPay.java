package com.valravel.paylibrary.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valravel.paylibrary.entity.WXPayResultEntity;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;

/**
 * 微信支付：注册 appId 后用服务端返回的预支付参数调起微信，结果由 WXPayEntryActivity 交回
 */
public class WxPay {
    private static WxPayResultCallBack sCallBack;
    private final Context mContext;
    private final IWXAPI mWXApi;

    private WxPay(Context context, String appId) {
        this.mContext = context;
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(appId);
    }

    public static WxPay init(Context context, String appId) {
        return new WxPay(context, appId);
    }

    public void pay(WXPayResultEntity.DataBean data, WxPayResultCallBack callBack) {
        // 未安装微信或版本不支持支付
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            Toast.makeText(mContext, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
            if (callBack != null) callBack.payFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        sCallBack = callBack;
        if (!req.checkArgs() || !mWXApi.sendReq(req)) {
            if (callBack != null) callBack.payFail();
        }
    }

    /**
     * 微信回传的支付结果：通知发起支付时的回调
     */
    public static void onPayResp(BaseResp resp) {
        WxPayResultCallBack callBack = sCallBack;
        sCallBack = null;
        if (callBack == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.paySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.payCancel();
        } else {
            callBack.payFail();
        }
    }
}
