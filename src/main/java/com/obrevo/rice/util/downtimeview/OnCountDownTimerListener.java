/*
 * Callback with one method, onFinish, for code that must react when a countdown ends.
 */
package com.obrevo.rice.util.downtimeview;

public interface OnCountDownTimerListener {

    void onFinish();
}
