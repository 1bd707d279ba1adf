/*
 * One no-argument notification for each of three payment outcomes: cancelled, failed or succeeded.
 */
package com.valravel.paylibrary.nozzle;

/**
 * @Description : 微信支付回调
 */
public interface WxPayResultCallBack {
    void payCancel();
    void payFail();
    void paySuccess();
}
