package com.valravel.paylibrary.baidu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravel.paylibrary.R;

/**
 * 百度消费益短信验证码弹框：输满 6 位验证码即回调
 */
public class BaiduCodeDialog extends Dialog {
    private static final int CODE_LENGTH = 6;

    private TextView mTvTitle;
    private TextView mTvInfo;
    private TextView mTvButton;
    private EditText mEtCode;
    private String mButtonText;
    private CountDownTimer mTimer;

    private InputCompleteListener mInputCompleteListener;
    private OnClickGetBaiduCodeListener mOnClickGetBaiduCodeListener;
    private OnCloseBaiduCodeListener mOnCloseBaiduCodeListener;

    public BaiduCodeDialog(Context context) {
        super(context, R.style.verification_dialog);
        setContentView(createContentView(context), new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createContentView(Context context) {
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout titleBar = new LinearLayout(context);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        titleBar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCloseBaiduCodeListener != null) mOnCloseBaiduCodeListener.onCloseBaiduCode();
            }
        });
        titleBar.addView(close);
        root.addView(titleBar);

        LinearLayout codeBar = new LinearLayout(context);
        codeBar.setGravity(Gravity.CENTER_VERTICAL);
        codeBar.setPadding(0, pad, 0, 0);
        mEtCode = new EditText(context);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEtCode.setHint("6 位验证码");
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH) {
                    String code = s.toString();
                    if (mInputCompleteListener != null) mInputCompleteListener.inputComplete(code);
                    dismiss();
                }
            }
        });
        codeBar.addView(mEtCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvButton = new TextView(context);
        mTvButton.setTextColor(Color.parseColor("#117D8D"));
        mTvButton.setPadding(pad, 0, 0, 0);
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickGetBaiduCodeListener != null) mOnClickGetBaiduCodeListener.onClickGetBaiduCode();
                startCountDown();
            }
        });
        codeBar.addView(mTvButton);
        root.addView(codeBar);

        mTvInfo = new TextView(context);
        mTvInfo.setTextColor(Color.parseColor("#9A9A9A"));
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        root.addView(mTvInfo);
        return root;
    }

    /**
     * 重新获取验证码需等待 60 秒
     */
    private void startCountDown() {
        mTvButton.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvButton.setEnabled(true);
                mTvButton.setText(mButtonText);
            }
        }.start();
    }

    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
            mTvButton.setEnabled(true);
            mTvButton.setText(mButtonText);
        }
        mEtCode.setText("");
        super.dismiss();
    }

    public void setAlertTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setAlertInfo(String info) {
        mTvInfo.setText(info);
    }

    public void setButtonText(String text) {
        mButtonText = text;
        mTvButton.setText(text);
    }

    public void setOnInputCompleteListener(InputCompleteListener listener) {
        this.mInputCompleteListener = listener;
    }

    public void setOnClickGetBaiduCodeListener(OnClickGetBaiduCodeListener listener) {
        this.mOnClickGetBaiduCodeListener = listener;
    }

    public void setOnCloseBaiduCodeListener(OnCloseBaiduCodeListener listener) {
        this.mOnCloseBaiduCodeListener = listener;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface InputCompleteListener {
        void inputComplete(String code);
    }

    public interface OnClickGetBaiduCodeListener {
        void onClickGetBaiduCode();
    }

    public interface OnCloseBaiduCodeListener {
        void onCloseBaiduCode();
    }
}
