/*
 * Runs the screen where a user resets a six-digit payment password using a verification code sent
 * by SMS or by voice call. Phone, user id and token come from the launching Intent and are passed
 * to every DataInterface request. Each server reply comes back through onSuccess, which picks a
 * parser by request code. The SMS path first fetches an image code and shows a
 * VerificationCodeDialog, and only the dialog's callback sends the SMS request. The shared status
 * field records which channel was last requested, so the send-code parser knows which countdown to
 * start.
 */
package com.valravel.paylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.CodeEntity;
import com.valravel.paylibrary.entity.PayVerificationCodeEntity;
import com.valravel.paylibrary.entity.ResetPayPasswordEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.util.ClearEditText;
import com.valravel.paylibrary.util.CountDownButtonView;
import com.valravel.paylibrary.util.CountDownTextView;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.PasswordEditText;
import com.valravel.paylibrary.util.ToastUtil;
import com.valravel.paylibrary.util.VerificationCodeDialog;

import flyn.Eyes;

import java.util.regex.Pattern;

/**
 * Function: 修改支付密码
 */

public class ResetPayPasswordActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Filled by initID; findViewById returns null if the layout lacks the id, so the listeners set
     * later need these views to exist in activity_reset_pay_password_pay.
     */
    private ImageView mIVBack;
    private ClearEditText mCETCode;
    private CountDownButtonView mCDBVSendSmsCode;
    private CountDownTextView mCDTVSendVoiceCode;
    private PasswordEditText mCETPassword;
    private Button mBtnResetConfirm;
    /**
     * Taken from the "userId" Intent extra and sent with the reset request.
     */
    private String mUserCode;
    private String phone, token;
    /**
     * Replaced by ShowVerificationDialog each time an image code arrives; closeDialog and
     * refreshImg act only when both are non-null and the dialog is showing.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;
    /**
     * 2 after a voice-code request, 1 after the dialog submits an image code; parseSendCode reads
     * it to decide which countdown to start.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password_pay);
        // Views must be bound before initComponent and initListener attach watchers and listeners
        // to them.
        initID();
        initIntentParam();
        initComponent();
        initListener();
        initStatusbar();
    }

    //设置状态栏黑色字体图标，
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().setBackgroundDrawableResource(R.color.color_ffffff);
    }

    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, -1);
    }

    /**
     * The casts assume the layout declares these custom view types for these ids; a mismatch
     * throws ClassCastException during onCreate.
     */
    private void initID() {
        this.mCETCode = (ClearEditText) findViewById(R.id.act_reset_pay_password_cet_code_pay);
        this.mCDBVSendSmsCode = (CountDownButtonView) findViewById(R.id.act_reset_pay_password_cdbv_send_pay);
        this.mCETPassword = (PasswordEditText) findViewById(R.id.act_reset_pay_password_cet_password_pay);
        this.mBtnResetConfirm = (Button) findViewById(R.id.act_reset_pay_password_btn_reset_pay);
        this.mIVBack = (ImageView) findViewById(R.id.act_reset_pay_password_iv_back_pay);
        this.mCDTVSendVoiceCode = (CountDownTextView) findViewById(R.id.act_reset_pay_password_voice_code_pay);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_reset_pay_password_iv_back_pay) {
            finish();
        } else if (v.getId() == R.id.act_reset_pay_password_btn_reset_pay) {
            resetPayPassword();
        } else if (v.getId() == R.id.act_reset_pay_password_cdbv_send_pay) {
            sendSMSCode();
        } else if (v.getId() == R.id.act_reset_pay_password_voice_code_pay) {
            sendVoiceCode();
        }
    }

    private void resetPayPassword() {
        // The confirm button is enabled at six or more characters, so the exact-length check is
        // repeated here; both failure branches show the same warning.
        if (mCETPassword.getText().toString().length() == 6) {
            if (isNumeric(mCETPassword.getText().toString())) {
                // The password, user code, phone, token and the typed verification code go to the
                // server, and the reply returns to onSuccess as request code 25 or 93.
                DataInterface.resetPayPassword(this, "2", mCETPassword.getText().toString(),
                        mUserCode, phone, token, null, mCETCode.getText().toString());
            } else {
                ToastUtil.showWarning(this, "支付密码只能为6位纯数字");
            }
        } else {
            ToastUtil.showWarning(this, "支付密码只能为6位纯数字");
        }
    }

    private void sendSMSCode() {
        //判断语音按钮是否正在倒计时
        if (mCDTVSendVoiceCode.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收语音验证码");
        } else {
            // Fetches an image code rather than the SMS itself; the reply (request code 84) opens
            // the dialog whose callback sends the SMS request.
            DataInterface.getValidationImg(this);
        }
    }

    private void sendVoiceCode() {
        //判断短信按钮是否正在倒计时
        if (mCDBVSendSmsCode.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收短信验证码");
        } else {
            // Set before the request so that parseSendCode starts the voice countdown rather than
            // the SMS one when the reply arrives.
            status = 2;
            DataInterface.getUserPhonesendCodeUC2(this, 1, phone, "4");
        }
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBVSendSmsCode.setOnClickListener(this);
        mCDTVSendVoiceCode.setOnClickListener(this);
    }

    private void initIntentParam() {
        Intent intent = getIntent();
        // Any missing extra is left null and is passed on to the requests unchanged.
        phone = intent.getStringExtra("phone");
        mUserCode = intent.getStringExtra("userId");
        token = intent.getStringExtra("token");
    }

    /**
     * The argument i is 1 or 2 depending on the request code, and only 2 lets a code of -2 refresh
     * the dialog image. A reply of 0 starts the countdown for the channel held in status and
     * closes the dialog. A reply of -2 keeps the dialog open with a refreshed image, and any other
     * code closes it; both show the server message. Parse failures, including a null entity, are
     * only printed.
     */
    private void parseSendCode(String jsonObject, int i) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(jsonObject, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                if (status == 2) {
                    mCDTVSendVoiceCode.countDown();
                } else {
                    Log.e("TAG", "ResetPayPasswordActivity parseSendCode()===");
                    mCDBVSendSmsCode.countDown();
                }
                closeDialog();
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else if (codeEntity.getCode() == -2) {
                refreshImg(i);
                toastMessage(codeEntity);
            } else {
                closeDialog();
                toastMessage(codeEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a fixed message when the server message is null or empty.
     */
    private void toastMessage(CodeEntity codeEntity) {
        if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
            ToastUtil.showError(this, codeEntity.getMessage());
        } else {
            ToastUtil.showError(this, "验证码发送失败");
        }
    }

    private void closeDialog() {
        if (builder != null && verificationCodeDialog != null
                && verificationCodeDialog.isShowing()) {
            verificationCodeDialog.dismiss();
        }
    }

    //刷新验证码
    private void refreshImg(int i) {
        // Only replies routed with i == 2 (request code 85) refresh the image, and only while the
        // dialog is still on screen.
        if (i == 2) {
            if (builder != null && verificationCodeDialog != null
                    && verificationCodeDialog.isShowing()) {
                builder.refreshImg();
            }
        }
    }

    /**
     * Cancelled requests are ignored, so countdowns and the dialog stay in their current state.
     */
    @Override
    public void onCancelled(int i) {

    }

    /**
     * On code 0 the activity finishes after the success toast; otherwise it stays open so the user
     * can retry. The server message is shown if non-empty, otherwise a fixed message.
     */
    private void parseResetPayPassword(String jsonObject) {
        try {
            ResetPayPasswordEntity resetPayPasswordEntity = JsonParserUtil.getSingleBean(jsonObject, ResetPayPasswordEntity.class);
            if (resetPayPasswordEntity.getCode() == 0) {
                ToastUtil.showSuccess(this, "密码设置成功");
                finish();
            } else {
                if (resetPayPasswordEntity.getMessage() != null && !resetPayPasswordEntity.getMessage().equals("")) {
                    ToastUtil.showError(this, resetPayPasswordEntity.getMessage());
                } else {
                    ToastUtil.showError(this, "密码设置失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initComponent() {
        // Disabled until both fields hold at least six characters. The two watchers keep this in
        // sync: each checks its own new text against the other field's current text.
        mBtnResetConfirm.setEnabled(false);
        mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: a five-character code with a six-character password leaves the button
                // disabled; typing a sixth code character enables it.
                if (charSequence != null && charSequence.toString().length() >= 6
                        && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Mirrors the code-field watcher, with the roles of the two fields swapped.
                if (charSequence != null && charSequence.toString().length() >= 6
                        && mCETCode.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Codes 25 and 93 share the reset parser. Codes 83 and 11 pass 1 and code 85 passes 2 to
        // parseSendCode, which decides whether a -2 reply may refresh the image. Unlisted codes
        // are ignored.
        switch (requestCode) {
            case 25:
                parseResetPayPassword(result);
                break;
            case 93:
                parseResetPayPassword(result);
                break;
            case 83:
                parseSendCode(result, 1);
                break;
            case 85:
                parseSendCode(result, 2);
                break;
            case 11:
                parseSendCode(result, 1);
                break;
            case 84:
                parseValidationCode(result);
                break;
        }
    }

    /**
     * Network failures are not reported, so the user sees no change after a failed request.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    //验证码
    private void parseValidationCode(String result) {
        try {
            PayVerificationCodeEntity codeEntity = JsonParserUtil.getSingleBean(result, PayVerificationCodeEntity.class);
            // On success the image data and its validation id are handed to a new dialog; on
            // failure the server message is shown even if it is null.
            if (codeEntity.getCode() == 0) {
                String imgBg = codeEntity.getData().getValidationImg();
                String validationId = codeEntity.getData().getValidationId();
                ShowVerificationDialog(imgBg, validationId);
            } else {
                ToastUtil.showError(this, codeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh builder and dialog on every call and overwrites the fields, so later
     * closeDialog and refreshImg calls act on the newest dialog.
     */
    private void ShowVerificationDialog(String imgBg, String validationId) {
        builder = new VerificationCodeDialog.Builder(this, validationId);
        builder.setImagViewBg(imgBg);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {

            @Override
            public void onImgLoadSuccess(String validationCode, String id) {
                // Marks the request as SMS so that parseSendCode starts the SMS countdown button
                // when the reply succeeds.
                status = 1;
                DataInterface.getUserPhonesendCodeUC3(ResetPayPasswordActivity.this, 1, phone, "4", validationCode, id);
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();

    }

    /**
     * Returns false for null. Spaces are removed before the string is matched against digits only,
     * so "123456" passes and "12a456" fails.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        str = str.replace(" ", "");
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

}
