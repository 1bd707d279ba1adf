package com.valravel.paylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.valravel.paylibrary.activity.FriendPayActivity;
import com.valravel.paylibrary.alipay.Alipay;
import com.valravel.paylibrary.baidu.BaiDuPayActivity;
import com.valravel.paylibrary.entity.WXPayResultEntity;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;
import com.valravel.paylibrary.rscoin.RsCoinPayActivity;
import com.valravel.paylibrary.wxpay.WxPay;

import org.json.JSONObject;

/**
 * 支付工具：按支付方式调起对应的支付
 */
public class PayUtils {
    private static boolean isDebug;
    private static PayUtils mInstance;
    private Context mContext;

    /**
     * 同步宿主应用是否为调试包
     */
    public static void syncIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static PayUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PayUtils();
        }
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * 支付
     *
     * @param payType 0 荣豆、6 扫码、13 余额、20 荣积分（输入支付密码）；3 百度；10 朋友帮付；1 微信；2、21、22 支付宝
     * @param payInfo 支付参数 JSON（data 为支付数据，sign 为签名）
     */
    public void pay(String payType, String payInfo, final PayResultCallBack callBack) {
        switch (payType) {
            case "0":
            case "6":
            case "13":
            case "20":
                RsCoinPayActivity.setPayResultCallBack(callBack);
                startPayActivity(RsCoinPayActivity.class, payType, payInfo);
                break;
            case "3":
                BaiDuPayActivity.setPayResultCallBack(callBack);
                startPayActivity(BaiDuPayActivity.class, payType, payInfo);
                break;
            case "10":
                FriendPayActivity.setPayResultCallBack(callBack);
                startPayActivity(FriendPayActivity.class, payType, payInfo);
                break;
            case "1":
                try {
                    String data = new JSONObject(payInfo).getJSONObject("data").toString();
                    WXPayResultEntity.DataBean wxData = JsonParserUtil.getSingleBean(data, WXPayResultEntity.DataBean.class);
                    WxPay.init(mContext, wxData.getAppid()).pay(wxData, new WxPayResultCallBack() {
                        @Override
                        public void payCancel() {
                            callBack.payCancel();
                        }

                        @Override
                        public void payFail() {
                            callBack.payFail("微信支付失败");
                        }

                        @Override
                        public void paySuccess() {
                            callBack.paySuccess(null);
                        }
                    });
                } catch (Exception e) {
                    callBack.payFail("支付参数错误");
                }
                break;
            case "2":
            case "21":
            case "22":
                try {
                    String orderInfo = new JSONObject(payInfo).getJSONObject("data").getString("alipayData");
                    Alipay.init((Activity) mContext).pay(orderInfo, new AlipayResultCallBack() {
                        @Override
                        public void payCancel() {
                            callBack.payCancel();
                        }

                        @Override
                        public void payFail() {
                            callBack.payFail("支付宝支付失败");
                        }

                        @Override
                        public void paySuccess() {
                            callBack.paySuccess(null);
                        }
                    });
                } catch (Exception e) {
                    callBack.payFail("支付参数错误");
                }
                break;
            default:
                callBack.payFail("暂不支持该支付方式");
                break;
        }
    }

    private void startPayActivity(Class<?> cls, String payType, String payInfo) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("payType", payType);
        intent.putExtra("payInfo", payInfo);
        mContext.startActivity(intent);
    }
}
