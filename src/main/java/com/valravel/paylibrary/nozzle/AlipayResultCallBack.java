/*
 * Three no-argument notifications, one for each payment outcome: cancelled, failed or succeeded.
 */
package com.valravel.paylibrary.nozzle;

/**
 * @Description : 支付宝支付回调
 */
public interface AlipayResultCallBack {
    void payCancel();
    void payFail();
    void paySuccess();
}
