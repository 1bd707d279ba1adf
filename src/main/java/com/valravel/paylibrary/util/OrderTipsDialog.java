package com.valravel.paylibrary.util;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.valravel.paylibrary.R;

/**
 * 离开收银台时的订单超时提示框（继续支付 / 取消支付）
 */
public class OrderTipsDialog {
    private static OrderTipsDialog orderTipsDialog;
    private static Context mContext;

    public static OrderTipsDialog getInstance(Context context) {
        mContext = context;
        if (orderTipsDialog == null) {
            orderTipsDialog = new OrderTipsDialog();
        }
        return orderTipsDialog;
    }

    /**
     * @param displayTime 订单剩余支付时间
     */
    public AlertDialog OrderTipDialogShow(Context context, String displayTime) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您的订单在" + displayTime + "内未支付将被取消，请尽快完成支付。");
        builder.setView(R.layout.pay_order_tips_dialog);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getWindow().setLayout(width - 85, LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
