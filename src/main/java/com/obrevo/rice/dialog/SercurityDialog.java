package com.obrevo.rice.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 安全提示弹框（扫码支付页只声明了这个字段，没有创建或调用它）
 */
public class SercurityDialog extends Dialog {

    public SercurityDialog(Context context) {
        super(context);
    }
}
