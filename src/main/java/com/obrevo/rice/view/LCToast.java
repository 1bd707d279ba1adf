package com.obrevo.rice.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast：错误/成功/警告/普通 四种样式，居中显示
 */
public class LCToast {

    private static Toast mToast;

    public static void showErrorToast(Context context, String message) {
        show(context, message, android.R.drawable.ic_delete);
    }

    public static void showSuccessToast(Context context, String message) {
        show(context, message, android.R.drawable.checkbox_on_background);
    }

    public static void showWarningToast(Context context, String message) {
        show(context, message, android.R.drawable.ic_dialog_alert);
    }

    public static void showNormalToast(Context context, String message) {
        show(context, message, 0);
    }

    private static void show(Context context, String message, int iconRes) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (message == null) {
            message = "";
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        float density = app.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (15 * density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        if (iconRes != 0) {
            ImageView icon = new ImageView(app);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView tv = new TextView(app);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        layout.addView(tv);
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
