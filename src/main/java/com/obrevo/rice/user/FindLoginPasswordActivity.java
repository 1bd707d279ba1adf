/*
 * Sets up the screen for entering a verification code and a new login password. onCreate inflates
 * the layout, looks up the resend label, code field, password field and confirm button, and draws
 * the resend label underlined and red. No click listeners are attached here, and doInit and
 * doBussiness do nothing.
 */
package com.obrevo.rice.user;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;

/**
 * Desciption 找回登录密码
 */

public class FindLoginPasswordActivity extends BaseActivity {

    private TextView mTVReSend;
    private ClearEditText mCETVerifyCode;
    private PasswordEditText mPETNewPassword;
    private Button mBTNConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_login_password);

        mTVReSend = (TextView) findViewById(R.id.act_find_login_password_tv_resend);
        mCETVerifyCode = (ClearEditText) findViewById(R.id.act_find_login_password_cet_verify_code);
        mPETNewPassword = (PasswordEditText) findViewById(R.id.act_find_login_password_pet_new_password);
        mBTNConfirm = (Button) findViewById(R.id.act_find_login_password_btn_confirm);

        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on.
        mTVReSend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mTVReSend.getPaint().setAntiAlias(true);//抗锯齿
        mTVReSend.getPaint().setColor(Color.parseColor("#ff0000"));
    }

    @Override
    protected void doInit() {

    }

    @Override
    protected void doBussiness() {

    }


}
