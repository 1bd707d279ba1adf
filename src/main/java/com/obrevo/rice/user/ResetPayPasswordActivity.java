/*
 * Lets a user set a new six-digit payment password with an SMS or voice code, reading phone, user
 * code and account id from intent extras. SMS codes first need a picture check: the
 * getValidationImg reply opens a VerificationCodeDialog, and the code entered there triggers the
 * SMS request, while voice codes are requested directly. mGetCodeType is set before each code
 * request and tells parseSendCode which countdown button to start once onSuccess routes the reply
 * by tag. The reset button starts disabled and turns on once code and password each hold six or
 * more characters. resetPayPassword then insists on exactly six digits, and a successful reply
 * closes the screen.
 */
package com.obrevo.rice.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.ResetPayPasswordEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 重置支付密码
 */
@ContentView(R.layout.activity_reset_pay_password)
public class ResetPayPasswordActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_reset_pay_password_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_reset_pay_password_cet_password)
    private ClearEditText mCETPassword;
    @ViewInject(R.id.act_reset_pay_password_btn_reset)
    private Button mBtnResetConfirm;

    @ViewInject(R.id.act_reset_pay_password_cdbv_send)
    private CountDownButtonView mCDBVSendSmsCode;
    @ViewInject(R.id.act_reset_pay_password_voice_code)
    private CountDownTextView mCDTVSendVoiceCode;
    @ViewInject(R.id.act_reset_pay_password_cet_code)
    private ClearEditText mCETCode;
    /**
     * 1 for SMS and 2 for voice; written before each code request and read by parseSendCode to
     * choose which countdown to start.
     */
    private int mGetCodeType;
    private String mPhone;
    private String mAccountId;
    private String mUserCode;

    /**
     * Built anew for each picture reply and kept for refresh and close. Both stay null until the
     * first picture reply, so closeDialog and setRefresh do nothing before it.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;


    @Override
    public void onClick(View v) {

        // The back button finishes the screen; the other three buttons hand off to helpers that
        // hold their checks.
        switch (v.getId()) {
            case R.id.act_reset_pay_password_iv_back:
                finish();
                break;
            case R.id.act_reset_pay_password_btn_reset:
                /**
                 * 重置密码
                 */
                resetPayPassword();
                break;
            case R.id.act_reset_pay_password_voice_code:
                /**
                 * 获取语音验证码
                 */
                sendVoiceCode();
                break;
            case R.id.act_reset_pay_password_cdbv_send:
                /**
                 * 获取短信验证码
                 */
                sendSMSCode();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the tag 114 reply: on code 0 the picture and its id open the dialog, otherwise the
     * server message is shown.
     */
    private void parseValidationImg(String response) {
        try {
            VerificationCodeEntity entity = JsonParserUtil.getSingleBean(response, VerificationCodeEntity.class);
            if (entity.getCode() == 0) {
                ShowVerificationDialog(entity.getData().getValidationImg(), entity.getData().getValidationId());
            } else {
                ToastUtil.showError(this, entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示验证码弹窗
     *
     * @param validationImg
     * @param validationId
     */
    private void ShowVerificationDialog(String validationImg, String validationId) {
        // Replaces any earlier builder, so later refresh and close calls act on this dialog.
        builder = new VerificationCodeDialog.Builder(this, validationId);
        builder.setImagViewBg(validationImg);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String imgCode, String id) {
                Log.e("TAG", "ResetPayPasswordActivity onImgLoadSuccess()---" + imgCode + "--id--" + id);
                // The picture code entered here triggers the SMS request, passing "4" (the login
                // screen passes "3") plus the picture code and id. mGetCodeType = 1 makes the
                // reply start the SMS countdown.
                mGetCodeType = 1;
                if (isFastDoubleClick()) {
                    DataInterface.getUserPhonesendCodeUC3(ResetPayPasswordActivity.this, 1, mPhone, "4", imgCode, id);
                }
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

    /**
     * 根据验证码重置支付密码
     */
    private void resetPayPassword() {
        // The text watchers accept six or more characters, so the exact length is enforced here.
        // Example: "1234567" and "12a456" both get the warning, while "123456" goes on.
        if (mCETPassword.getText().toString().length() == 6) {
            if (isNumeric(mCETPassword.getText().toString())) {
                // Sent only when isFastDoubleClick() returns true, with "2", the typed password
                // and code, mUserCode from the intent, and MyApplication's phone and token.
                if (isFastDoubleClick()) {
                    //重置密码
                    DataInterface.resetPayPassword(this, "2", mCETPassword.getText().toString(), mUserCode, MyApplication.phone, MyApplication.token, null,
                            mCETCode.getText().toString());
                }

            } else {
                ToastUtil.showWarning(this, "支付密码只能为6位纯数字");
            }
        } else {
            ToastUtil.showWarning(this, "支付密码只能为6位纯数字");
        }

    }

    /**
     * 发送短信验证码
     */
    private void sendSMSCode() {
        // Refused while the voice countdown runs; otherwise only a picture check is requested, and
        // the SMS request follows from the dialog.
        if (mCDTVSendVoiceCode.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收语音验证码");
        } else {
            DataInterface.getValidationImg(this);
        }

    }

    /**
     * 发送语音验证码
     */
    private void sendVoiceCode() {

        // Refused while the SMS countdown runs, so only one kind of code is pending at a time.
        if (mCDBVSendSmsCode.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收短信验证码");
        } else {
            // Set before the request so that a successful reply starts the voice countdown.
            mGetCodeType = 2;
            if (isFastDoubleClick()) {
                DataInterface.getUserPhonesendCodeUC2(this, 2, mPhone, "4");
            }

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
        mPhone = intent.getStringExtra("phone");
        mUserCode = intent.getStringExtra("userCode");
        mAccountId = intent.getStringExtra("accountId");
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, -1);
    }

    @Override
    protected void doBussiness() {
    }

    /**
     * Intent extras are read before the listeners are set, so every click handler sees mPhone and
     * mUserCode.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initIntentParam();
        initComponent();
        initListener();
    }

    /**
     * 发送验证码
     */
    private void initSendCode() {
        // Requests an SMS code directly, without the picture step, using mPhone and type 4;
        // mGetCodeType = 1 makes the reply start the SMS countdown.
        mGetCodeType = 1;
        int type = 4;
        DataInterface.userSendCode(this, mPhone, 1, type);
    }

    /**
     * 解析发送验证码
     *
     * @param response
     * @param type     为2时刷新图形验证码
     */
    private void parseSendCode(String response, int type) {
        // Code 0 starts the countdown picked by mGetCodeType, closes the dialog and reports
        // success. Code -2 leaves the dialog open so the user can retry. Any other code closes it
        // and shows the message. Exceptions are only printed.
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                switch (mGetCodeType) {
                    case 1:
                        mCDBVSendSmsCode.countDown();
                        break;
                    case 2:
                        mCDTVSendVoiceCode.countDown();
                        break;
                }
                closeDialog();
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else if (codeEntity.getCode() == -2) {
                setRefresh(type);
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
     * Shows the server message, or a fixed text when the message is null or empty.
     */
    private void toastMessage(CodeEntity codeEntity) {
        if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
            ToastUtil.showError(this, codeEntity.getMessage());
        } else {
            ToastUtil.showError(this, "验证码发送失败");
        }
    }

    private void closeDialog() {
        if (builder != null) {
            if (verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
                verificationCodeDialog.dismiss();
            }
        }
    }

    /**
     * Refreshes the picture only for replies parsed with type 2 (tag 115) and only while the
     * dialog is showing; in every other case a -2 reply just shows the message.
     */
    private void setRefresh(int type) {
        if (type == 2) {
            if (builder != null) {
                if (verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
                    builder.refreshImg();
                }
            }
        }
    }

    /**
     * 解析重置密码返回信息
     *
     * @param response
     */
    private void parseResetPayPassword(String response) {
        try {
            // Code 0 reports success and closes the screen. Otherwise the server message, or a
            // fixed text if it is null or empty, is shown, and the screen stays open for another
            // try.
            ResetPayPasswordEntity entity = JsonParserUtil.getSingleBean(response, ResetPayPasswordEntity.class);
            if (entity.getCode() == 0) {
                ToastUtil.showSuccess(this, "密码设置成功");
                finish();
            } else {
                if (entity.getMessage() != null && !entity.getMessage().equals("")) {
                    ToastUtil.showError(this, entity.getMessage());
                } else {
                    ToastUtil.showError(this, "密码设置失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponent() {
        // Starts disabled; the watchers below turn it on only when both fields reach six
        // characters.
        mBtnResetConfirm.setEnabled(false);
        // Each watcher checks its own new text against the other field's current length. Example:
        // code "123456" with password "12345" keeps the button off, and a sixth password digit
        // turns it on.
        mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null && s.toString().length() >= 6 && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);//登录小按钮背景色更换
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);//登录小按钮背景色更换
                    mBtnResetConfirm.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirror of the code watcher, so an edit in either field re-evaluates the same rule.
        mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() >= 6 && mCETCode.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);//登录小按钮背景色更换
                    mBtnResetConfirm.setEnabled(true);
                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);//登录小按钮背景色更换
                    mBtnResetConfirm.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onSuccess(String result, int tag) {
        // Tags 25 and 93 carry reset replies, 11 and 83 code replies parsed with type 1, 115 code
        // replies parsed with type 2, and 114 the picture check.
        switch (tag) {
            case 25:
                parseResetPayPassword(result);
                break;
            case 11:
                parseSendCode(result, 1);
                break;
            case 115:
                parseSendCode(result, 2);
                break;
            case 114://获取验证码信息
                parseValidationImg(result);
                break;
            case 83:
                parseSendCode(result, 1);
                break;
            case 93: {
                parseResetPayPassword(result);
                break;
            }
        }
    }

    /**
     * Cancelled and failed requests leave the screen unchanged and show no message.
     */
    @Override
    public void onCancelled(int tag) {

    }

    @Override
    public void onError(Throwable ex, int tag) {

    }

    /**
     * Spaces are removed before the digit match, and resetPayPassword measures the raw text. So
     * "12 345" has length six, is stripped to "12345" here, and passes; "123 456" has length seven
     * and is stopped by the length check. Null fails.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }
        return false;
    }
}
