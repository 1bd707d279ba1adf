/*
 * Dialog that sets its layout at construction and is not cancelled by touches outside it.
 */
package com.valravel.updatelibrary.update;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
