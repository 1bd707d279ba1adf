/*
 * Callback with one method that reports whether something became visible to the user or was
 * hidden.
 */
package com.obrevo.rice.util;

public interface OnUserVisibleChange {
    void onUserVisibleChange(boolean isVisibleToUser);
}
