package com.obrevo.rice.shanxian;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 6位验证码输入框：6个格子显示已输入的数字，隐藏的输入框接收键盘输入，每次变化回调当前已输入的数字
 */
public class PhoneCode extends RelativeLayout {

    private static final int CODE_LENGTH = 6;

    private final List<String> codes = new ArrayList<>();
    private final TextView[] mTvCodes = new TextView[CODE_LENGTH];
    private EditText mEtCode;
    private OnCodeChangerListener onCodeChangerListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(24);
            tv.setTextColor(Color.BLACK);
            box.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTvCodes[i] = tv;
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEtCode = new EditText(context);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCode.setBackgroundColor(Color.TRANSPARENT);
        mEtCode.setTextColor(Color.TRANSPARENT);
        mEtCode.setCursorVisible(false);
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(mEtCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initEvent();
    }

    private void initEvent() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    return;
                }
                // 输入的数字逐个放进格子，输入框随即清空
                for (int i = 0; i < editable.length() && codes.size() < CODE_LENGTH; i++) {
                    codes.add(String.valueOf(editable.charAt(i)));
                }
                mEtCode.setText("");
                showCode();
            }
        });
        // 删除键：删掉最后一位
        mEtCode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    showCode();
                    return true;
                }
                return false;
            }
        });
    }

    private void showCode() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mTvCodes[i].setText(i < codes.size() ? codes.get(i) : "");
        }
        if (onCodeChangerListener != null) {
            onCodeChangerListener.onCodeChanger(codes);
        }
    }

    public void setOnCodeChangerListener(OnCodeChangerListener onCodeChangerListener) {
        this.onCodeChangerListener = onCodeChangerListener;
    }

    /**
     * 验证码变化回调，code 为当前已输入的各位数字
     */
    public interface OnCodeChangerListener {
        void onCodeChanger(List<String> code);
    }
}
