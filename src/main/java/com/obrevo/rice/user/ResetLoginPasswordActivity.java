/*
 * Lets a user with a known phone number set a new login password using a code sent by SMS or by
 * voice call. The phone arrives as the "phone" intent extra. SMS codes first pass a picture check:
 * the getValidationImg reply opens a VerificationCodeDialog, and the code entered there triggers
 * the real SMS request, while voice codes are requested directly. mGetCodeType is set just before
 * each code request and tells parseSendCode which countdown to start when onSuccess routes the
 * reply back by tag. A successful reset reply closes the screen.
 */
package com.obrevo.rice.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc: 重置登录密码
 */
@ContentView(R.layout.activity_reset_login_password)
public class ResetLoginPasswordActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_reset_login_password_iv_back)
    private ImageView mIVBack;

    /**
     * 验证码
     */
    @ViewInject(R.id.act_reset_login_password_cet_code)
    private ClearEditText mCETCode;

    /**
     * 密码
     */
    @ViewInject(R.id.act_reset_login_password_cet_password)
    private PasswordEditText mCETPassword;
    @ViewInject(R.id.act_reset_login_password_btn_reset)
    private Button mBtnResetConfirm;

    /**
     * 获取短信验证码按钮
     */
    @ViewInject(R.id.act_reset_login_password_cdbv_send)
    private CountDownButtonView mCDBSMSVButton;
    /**
     * 获取语音验证码浮动按钮
     */
    @ViewInject(R.id.act_reset_login_password_reset_voice_code)
    private CountDownTextView mCDTVPhoneText;

    /**
     * 需要发送的手机号
     */
    private String mPhone;
    /**
     * 获取验证码的方式：1为短信，2为语音
     */
    private int mGetCodeType;

    /**
     * Created anew for each picture reply and kept so parseSendCode can refresh the picture or
     * close the dialog; both stay null until the first picture reply, and until then closeDialog
     * and setRefreshImg do nothing.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;

    /**
     * Listeners are wired before the phone extra is read, so when the phone is missing a fully
     * set-up screen is built and then finished.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initComponent();
        registerListener();
        initData();
    }

    private void initData() {
        mPhone = getIntent().getStringExtra("phone");
        // A null or empty phone hands the user to ActivityStartUtils.threeLoginEnter and closes
        // this screen, because every code request needs mPhone.
        if (mPhone == null || mPhone.equals("")) {
            ActivityStartUtils.threeLoginEnter(this); //传过来的手机号为空
            finish();
        }
    }

    private void registerListener() {
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBSMSVButton.setOnClickListener(this);
        mCDTVPhoneText.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    private void initComponent() {

        // Each watcher checks its own new text against the other field's current text, and both
        // must reach six characters. Example: code "123456" with password "abc12" keeps the button
        // off, a sixth password character turns it on, and deleting any code digit turns it off
        // again.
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
        // Mirror of the code watcher, so typing in either field applies the same rule.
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

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_reset_login_password_iv_back:
                finish();
                break;
            case R.id.act_reset_login_password_btn_reset:
                // mPhone only gates this request: the reset itself sends "1", the typed password
                // and code, and MyApplication's userCode, phone and token, and its reply comes
                // back through onSuccess.
                if (!isNumeric(mPhone)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                //重置密码
                if (isFastDoubleClick()) {
                    DataInterface.resetPayPassword(this, "1", mCETPassword.getText().toString(), MyApplication.userCode, MyApplication.phone, MyApplication.token, null,
                            mCETCode.getText().toString());
                }
                break;
            case R.id.act_reset_login_password_cdbv_send:
                // SMS and voice codes exclude each other, so the SMS path is refused while the
                // voice countdown runs.
                if (mCDTVPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                    return;
                }
                if (!isNumeric(mPhone)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }

                // No SMS is sent yet; this asks for a picture check, whose reply (tag 114) opens
                // the dialog that finally requests the SMS.
                DataInterface.getValidationImg(this);

                break;
            case R.id.act_reset_login_password_reset_voice_code:
                if (mCDBSMSVButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                    return;
                }
                if (!isNumeric(mPhone)) {
                    ToastUtil.showWarning(this, "手机号不正确");
                    return;
                }
                // Set before the request so that a successful reply starts the voice countdown
                // rather than the SMS one.
                mGetCodeType = 2;
                if (isFastDoubleClick()) {
                    DataInterface.getUserPhonesendCodeUC2(this, 2, mPhone, "3");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 解析发送验证码
     *
     * @param response
     * @param type     为2时刷新图形验证码
     */
    private void parseSendCode(String response, int type) {
        // Code 0 starts the countdown chosen by mGetCodeType and closes the dialog. Code -2 keeps
        // the dialog open and refreshes its picture only when type is 2. Any other code closes the
        // dialog and shows the server message. A parse failure is only printed.
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                switch (mGetCodeType) {
                    case 1:
                        mCDBSMSVButton.countDown();
                        break;
                    case 2:
                        mCDTVPhoneText.countDown();
                        break;
                }
                closeDialog();
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else if (codeEntity.getCode() == -2) {
                setRefreshImg(type);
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
     * Falls back to a fixed text when the server message is null or empty.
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

    private void setRefreshImg(int type) {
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
    private void parseResetLoginPassword(String response) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                ToastUtil.showSuccess(this, "密码重置成功");;
                finish();
            } else {
                if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
                    ToastUtil.showError(this, codeEntity.getMessage());
                } else {
                    ToastUtil.showError(this, "验证码发送失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes spaces, then requires the rest to be digits only. Example: "138 0013 8000" becomes
     * "13800138000" and passes, "138-0013" fails on the dash, and null fails. Because [0-9]* also
     * matches zero digits, a string of only spaces passes too.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }
        return false;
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

    @Override
    public void onSuccess(String result, int tag) {
        // Replies are routed by tag: 11 and 83 parse a code reply with type 1, and 115 with type 2
        // so that a -2 code can refresh the picture. 14 and 93 parse a reset reply, and 114 opens
        // the picture dialog.
        switch (tag) {
            case 11:
                parseSendCode(result, 1);
                break;
            case 115:
                parseSendCode(result, 2);
                break;
            case 14: {
                parseResetLoginPassword(result);
                break;
            }
            case 114://获取验证码信息
                parseValidationImg(result);
                break;
            case 83:
                parseSendCode(result, 1);
                break;
            case 93: {
                parseResetLoginPassword(result);
                break;
            }

        }
    }

    /**
     * 解析验证码信息
     *
     * @param response
     */
    private void parseValidationImg(String response) {
        try {
            VerificationCodeEntity entity = JsonParserUtil.getSingleBean(response, VerificationCodeEntity.class);
            // On code 0 the picture and its id go to the dialog; otherwise the server message is
            // shown and no dialog opens.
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
        // A new builder replaces any earlier one, so later refresh and close calls act on this
        // dialog.
        builder = new VerificationCodeDialog.Builder(this, validationId);
        builder.setImagViewBg(validationImg);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String imgCode, String id) {
                // Entering the picture code is what sends the SMS request, with the picture code
                // and its id; mGetCodeType = 1 makes the reply start the SMS countdown.
                mGetCodeType = 1;
                if (isFastDoubleClick()) {
                    DataInterface.getUserPhonesendCodeUC3(ResetLoginPasswordActivity.this, 1, mPhone, "3", imgCode, id);
                }
            }

        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

}
