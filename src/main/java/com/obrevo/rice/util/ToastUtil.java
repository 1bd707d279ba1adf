/*
 * Thin wrappers that show styled toasts through LCToast, plus a confirmation dialog that passes a
 * phone number to the dialer. Each show method only forwards the context and message, so LCToast
 * alone decides how the toast looks.
 */
package com.obrevo.rice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.rice.R;
import com.obrevo.rice.view.LCToast;

public class ToastUtil {

    public static void showError(Context knowledge, String message) {
        LCToast.showErrorToast(knowledge, message);
    }

    public static void showSuccess(Context mContext, String message) {
        LCToast.showSuccessToast(mContext, message);
    }

    public static void showInfo(Context mContext, String message) {
        LCToast.showSuccessToast(mContext, message);
    }

    public static void showWarning(Context mContext, String message) {
        LCToast.showWarningToast(mContext, message);
    }

    public static void showNormal(Context mContext, String message) {
        LCToast.showNormalToast(mContext, message);
    }

    /**
     * Shows a MaterialDialog asking the user to confirm the number, and only the positive button
     * leaves the app. The number is concatenated as given, so a null phone appears as "null" in
     * both the text and the tel URI.
     */
    public static void callPhone(final Activity activity, final String phone) {
        new MaterialDialog.Builder(activity)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("确定拨打电话 " + phone)
                .contentColor(Color.parseColor("#333333"))
                .positiveText("立即拨打")
                .positiveColor(Color.parseColor("#e3bd57"))
                .iconRes(R.mipmap.common_alert)
                .maxIconSize(70)
                .backgroundColor(Color.parseColor("#ffffff"))
                .negativeText("取消")
                .negativeColor(Color.parseColor("#cccccc"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intentCall);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Does nothing itself and leaves closing the dialog to the dialog's default
                    // behaviour.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

}
