package com.valravel.paylibrary.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;

import java.util.Map;

/**
 * 支付宝支付：PayTask 在子线程中调起支付，结果回到主线程通知回调
 */
public class Alipay {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private final Activity mActivity;

    private Alipay(Activity activity) {
        this.mActivity = activity;
    }

    public static Alipay init(Activity activity) {
        return new Alipay(activity);
    }

    /**
     * @param orderInfo 服务端签好名的订单信息
     */
    public void pay(final String orderInfo, final AlipayResultCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 未安装支付宝客户端时不调起支付
                final Map<String, String> result = isAlipayInstalled() ? new PayTask(mActivity).payV2(orderInfo, true) : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) return;
                        String status = result == null ? null : result.get("resultStatus");
                        if (TextUtils.equals(status, "9000")) {
                            callBack.paySuccess();
                        } else if (TextUtils.equals(status, "6001")) {
                            callBack.payCancel();
                        } else {
                            callBack.payFail();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean isAlipayInstalled() {
        try {
            mActivity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
