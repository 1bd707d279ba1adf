/*
 * Payment outcome callback whose failure and success calls each carry an untyped result object,
 * while cancel carries nothing.
 */
package com.valravel.paylibrary.nozzle;

public interface PayResultCallBack {
    void payCancel();
    void payFail(Object object);
    void paySuccess(Object object);
}
