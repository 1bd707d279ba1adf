/*
 * Wraps Dialog so the given layout becomes its content at construction, and touches outside it
 * don't cancel it.
 */
package com.obrevo.rice.update;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }

}
