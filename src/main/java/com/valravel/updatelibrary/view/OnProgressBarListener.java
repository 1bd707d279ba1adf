/*
 * Callback that receives a progress bar's current value and its maximum.
 */
package com.valravel.updatelibrary.view;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);

}
