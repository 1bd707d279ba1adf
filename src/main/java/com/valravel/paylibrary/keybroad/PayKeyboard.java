package com.valravel.paylibrary.keybroad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valravel.paylibrary.R;

import java.security.SecureRandom;

/**
 * 6 位数字支付密码键盘（底部弹出）
 */
public class PayKeyboard extends PopupWindow implements View.OnClickListener {
    private static final int PASSWORD_LENGTH = 6;
    private static final String KEY_DELETE = "删除";

    private final Activity mActivity;
    private final TextView[] mPasswordViews = new TextView[PASSWORD_LENGTH];
    private final StringBuilder mPassword = new StringBuilder();
    // 密码在回调中只以异或加密后的字节传递
    private final byte[] mKey = new byte[PASSWORD_LENGTH];
    private IPasswordCallback mPasswordCallback;
    private boolean mIsBackgroundBlur;

    public PayKeyboard(Activity activity) {
        super(activity);
        this.mActivity = activity;
        new SecureRandom().nextBytes(mKey);
        setContentView(createContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);

        // 标题栏：关闭 + 标题
        LinearLayout titleBar = new LinearLayout(mActivity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 22, Color.parseColor("#999999"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mPasswordCallback != null) mPasswordCallback.onInputCancel();
            }
        });
        titleBar.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
        titleBar.addView(text("请输入支付密码", 17, Color.parseColor("#333333")), new LinearLayout.LayoutParams(0, dp(48), 1));
        titleBar.addView(new View(mActivity), new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(titleBar);

        // 6 个密码框
        LinearLayout boxes = new LinearLayout(mActivity);
        boxes.setPadding(dp(20), dp(10), dp(20), dp(10));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mPasswordViews[i] = text("", 20, Color.parseColor("#333333"));
            mPasswordViews[i].setBackgroundColor(Color.parseColor("#f7f7f7"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(46), 1);
            lp.setMargins(dp(3), 0, dp(3), 0);
            boxes.addView(mPasswordViews[i], lp);
        }
        root.addView(boxes);

        TextView forget = text("忘记密码？", 14, Color.parseColor("#117D8D"));
        forget.setGravity(Gravity.END);
        forget.setPadding(0, 0, dp(20), dp(10));
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordCallback != null) mPasswordCallback.onPasswordForget();
            }
        });
        root.addView(forget);

        // 数字键盘 1-9、空、0、删除
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(mActivity);
            for (int col = 0; col < 3; col++) {
                String key = keys[row * 3 + col];
                TextView keyView = text(key, 22, Color.parseColor("#333333"));
                keyView.setBackgroundColor(Color.parseColor(key.isEmpty() ? "#dddddd" : "#ffffff"));
                if (!key.isEmpty()) {
                    keyView.setTag(key);
                    keyView.setOnClickListener(this);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(54), 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyView, lp);
            }
            line.setBackgroundColor(Color.parseColor("#dddddd"));
            root.addView(line);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        if (KEY_DELETE.equals(key)) {
            if (mPassword.length() > 0) mPassword.deleteCharAt(mPassword.length() - 1);
        } else if (mPassword.length() < PASSWORD_LENGTH) {
            mPassword.append(key);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mPasswordViews[i].setText(i < mPassword.length() ? "●" : "");
        }
        if (mPassword.length() == PASSWORD_LENGTH && mPasswordCallback != null) {
            mPasswordCallback.onInputComplete(encrypt(mPassword.toString()));
        }
    }

    private byte[] encrypt(String password) {
        byte[] data = password.getBytes();
        for (int i = 0; i < data.length; i++) data[i] ^= mKey[i % mKey.length];
        return data;
    }

    /**
     * 解密 onInputComplete 回调中的密码
     */
    public String getDecryptedPassword(Object password) {
        byte[] data = ((byte[]) password).clone();
        for (int i = 0; i < data.length; i++) data[i] ^= mKey[i % mKey.length];
        return new String(data);
    }

    public void setPasswordCallback(IPasswordCallback passwordCallback) {
        this.mPasswordCallback = passwordCallback;
    }

    /**
     * 弹出时是否让背景变暗
     */
    public void setIsBackgroundBlur(boolean isBackgroundBlur) {
        this.mIsBackgroundBlur = isBackgroundBlur;
    }

    public void show() {
        mPassword.setLength(0);
        for (TextView view : mPasswordViews) view.setText("");
        if (mIsBackgroundBlur) setBackgroundAlpha(0.5f);
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        if (mIsBackgroundBlur) setBackgroundAlpha(1f);
        super.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
