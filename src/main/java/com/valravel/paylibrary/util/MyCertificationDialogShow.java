package com.valravel.paylibrary.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.valravel.paylibrary.R;

/**
 * 未实名认证提示框（去认证 / 切换支付方式）
 */
public class MyCertificationDialogShow {
    private static MyCertificationDialogShow myCertificationDialog;
    private static Context mContext;

    public static MyCertificationDialogShow getInstance(Context context) {
        mContext = context;
        if (myCertificationDialog == null) {
            myCertificationDialog = new MyCertificationDialogShow();
        }
        return myCertificationDialog;
    }

    /**
     * 是否显示切换支付方式
     */
    public AlertDialog CertificationDialogShow(Context context, boolean is_switch_payment_method) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.pay_certification_dialog);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 注意，要在dialog.show()的后面
        dialog.getWindow().setLayout(width - 85, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().findViewById(R.id.pay_dialog_switch_payment_method)
                .setVisibility(is_switch_payment_method ? View.VISIBLE : View.GONE);
        return dialog;
    }
}
