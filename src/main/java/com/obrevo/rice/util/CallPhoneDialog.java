package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;

/**
 * 管家下班后（18点后）点“电话咨询”的提示弹框：可打开拨号盘拨打物业电话
 */
public class CallPhoneDialog extends Dialog {

    public CallPhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public CallPhoneDialog create() {
            final CallPhoneDialog dialog = new CallPhoneDialog(mContext, R.style.BaseDialog);
            int dp = DensityUtil.dip2px(mContext, 1);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(15 * dp, 15 * dp, 15 * dp, 10 * dp);
            TextView content = new TextView(mContext);
            content.setText("管家服务时间为每日18:00前，现在管家已下班，如有紧急事务请拨打物业服务电话");
            content.setTextSize(15);
            content.setTextColor(Color.parseColor("#2C3540"));
            layout.addView(content);
            TextView call = button(layout, "拨打电话", "#FC8800");
            TextView cancel = button(layout, "知道了", "#9A9A9A");
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(mContext, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private TextView button(LinearLayout layout, String text, String color) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor(color));
            tv.setGravity(Gravity.CENTER);
            layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 40)));
            return tv;
        }
    }
}
