/*
 * Single-method callback for a dismissal, which passes back an untyped tag object.
 */
package com.obrevo.rice.dialog;

public interface OnDismissListener {
    void onDismiss(Object tag);
}
