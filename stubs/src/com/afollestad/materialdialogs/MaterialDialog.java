// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs), not served: own code, called members only.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 提示对话框：图标+标题、内容、取消/确定按钮，视图用代码搭建 */
public class MaterialDialog extends Dialog {
    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context c = builder.context;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        root.setBackgroundColor(builder.backgroundColor);
        if (builder.title != null || builder.iconRes != 0) {
            LinearLayout titleFrame = new LinearLayout(c);
            titleFrame.setGravity(Gravity.CENTER_VERTICAL);
            if (builder.iconRes != 0) {
                ImageView icon = new ImageView(c);
                icon.setImageResource(builder.iconRes);
                icon.setAdjustViewBounds(true);
                if (builder.maxIconSize > 0) {
                    icon.setMaxWidth(builder.maxIconSize);
                    icon.setMaxHeight(builder.maxIconSize);
                }
                icon.setPadding(0, 0, dp(16), 0);
                titleFrame.addView(icon);
            }
            if (builder.title != null) titleFrame.addView(text(builder.title, builder.titleColor, 20));
            root.addView(titleFrame);
        }
        if (builder.content != null) {
            TextView content = text(builder.content, builder.contentColor, 16);
            content.setPadding(0, builder.title != null ? dp(16) : 0, 0, dp(16));
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        button(builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE, buttons);
        button(builder.positiveText, builder.positiveColor, DialogAction.POSITIVE, buttons);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private int dp(int v) {
        return (int) (v * builder.context.getResources().getDisplayMetrics().density + .5f);
    }

    private TextView text(CharSequence s, int color, int sp) {
        TextView tv = new TextView(builder.context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        return tv;
    }

    private void button(CharSequence label, int color, final DialogAction which, LinearLayout parent) {
        if (label == null) return;
        TextView b = text(label, color, 14);
        b.setPadding(dp(16), dp(12), dp(16), dp(12));
        b.setClickable(true);
        b.setOnClickListener(v -> {
            SingleButtonCallback cb = which == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
            if (cb != null) cb.onClick(this, which);
            dismiss();
        });
        parent.addView(b);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title, content, positiveText, negativeText;
        protected int titleColor = Color.parseColor("#DE000000"), contentColor = Color.parseColor("#8A000000");
        protected int positiveColor = Color.parseColor("#009688"), negativeColor = Color.parseColor("#009688");
        protected int backgroundColor = Color.WHITE, iconRes, maxIconSize = -1;
        protected SingleButtonCallback onPositive, onNegative;
        protected boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        private int color(int res) {
            return context.getResources().getColor(res);
        }

        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder titleColor(int color) { titleColor = color; return this; }

        public Builder titleColorRes(int colorRes) { return titleColor(color(colorRes)); }

        public Builder iconRes(int iconRes) { this.iconRes = iconRes; return this; }

        public Builder maxIconSize(int maxIconSize) { this.maxIconSize = maxIconSize; return this; }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder contentColor(int color) { contentColor = color; return this; }

        public Builder contentColorRes(int colorRes) { return contentColor(color(colorRes)); }

        public Builder positiveText(CharSequence text) { positiveText = text; return this; }

        public Builder positiveColor(int color) { positiveColor = color; return this; }

        public Builder positiveColorRes(int colorRes) { return positiveColor(color(colorRes)); }

        public Builder negativeText(CharSequence text) { negativeText = text; return this; }

        public Builder negativeColor(int color) { negativeColor = color; return this; }

        public Builder negativeColorRes(int colorRes) { return negativeColor(color(colorRes)); }

        public Builder backgroundColor(int color) { backgroundColor = color; return this; }

        public Builder backgroundColorRes(int colorRes) { return backgroundColor(color(colorRes)); }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
