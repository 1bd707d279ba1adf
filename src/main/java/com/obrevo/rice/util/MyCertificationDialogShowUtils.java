/*
 * Shows an alert dialog built from the certification_dialog layout, sized to the screen width
 * minus 85 pixels and given a transparent window background. It also shows or hides the
 * switch-payment-method view inside it. getInstance keeps one shared instance and stores the
 * latest context in a static field, while CertificationDialogShow uses the context passed to it.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.obrevo.rice.R;

public class MyCertificationDialogShowUtils {
    private static MyCertificationDialogShowUtils myCertificationDialog;
    private static Context mContext;

    public static MyCertificationDialogShowUtils getInstance(Context context) {
        // The stored context is replaced on every call, even when the instance already exists.
        mContext = context;
        if (myCertificationDialog == null) {
            myCertificationDialog = new MyCertificationDialogShowUtils();
        }

        return myCertificationDialog;
    }

    /**
     * 是否显示切换支付方式
     */
    public AlertDialog CertificationDialogShow(Context context,boolean is_switch_payment_method) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display; the dialog window is later set to this width
        // minus 85.
        int width = wm.getDefaultDisplay().getWidth();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.certification_dialog);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 注意，要在dialog.show()的后面
        dialog.getWindow().setLayout(width - 85, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The flag alone decides visibility, whatever the layout's own default for this view is.
        if (is_switch_payment_method){
            dialog.getWindow().findViewById(R.id.dialog_switch_payment_method).setVisibility(View.VISIBLE);
        }else {
            dialog.getWindow().findViewById(R.id.dialog_switch_payment_method).setVisibility(View.GONE);
        }

        return dialog;
    }
}
