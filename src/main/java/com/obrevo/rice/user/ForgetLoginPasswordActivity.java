/*
 * Resets the login password from a phone number, a verification code and a new password. Text
 * watchers enable the reset button and the two send-code controls as the fields fill in. onClick
 * checks the number and fires DataInterface requests, whose replies reach onSuccess keyed by a
 * numeric id and go to the parse methods. The SMS code needs an image captcha first: the send
 * button fetches an image, and the dialog built from it sends the code request. mGetCodeType
 * records which kind of code was asked for, so the matching countdown starts when the reply
 * succeeds.
 */
package com.obrevo.rice.user;

import android.graphics.Color;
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
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Desciption 登录发送验证码
 */
@ContentView(R.layout.activity_forget_login_password)
public class ForgetLoginPasswordActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_forget_login_password_cet_phone)
    private ClearEditText mCETPhone;
    @ViewInject(R.id.act_forget_login_password_cet_password)
    private ClearEditText mCETPassword;
    @ViewInject(R.id.act_forget_login_password_reset_voice_code)
    private CountDownTextView mCDTVPhoneText;
    @ViewInject(R.id.act_forget_login_password_cdbv_send)
    private CountDownButtonView mCDBSMSVButton;
    @ViewInject(R.id.act_forget_login_password_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_forget_login_password_btn_reset)
    private Button mBtnResetConfirm;
    @ViewInject(R.id.act_forget_login_password_cet_code)
    private ClearEditText mCETCode;
    /**
     * 1 means the SMS code and 2 means the voice code. It is written just before a request and
     * read in parseSendCode when any send-code reply arrives, so the latest request decides which
     * countdown starts.
     */
    private int mGetCodeType;
    /**
     * Both stay null until the first captcha image arrives, and each new image replaces them.
     * closeDialog and refreshImg check them for null because the voice-code path never creates
     * them.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;

    @Override
    protected void doInit() {
        initStatusBar();
        initComponent();
        registerListener();
    }

    private void registerListener() {
        mIVBack.setOnClickListener(this);
        mBtnResetConfirm.setOnClickListener(this);
        mCDBSMSVButton.setOnClickListener(this);
        mCDTVPhoneText.setOnClickListener(this);
    }

    private void initComponent() {
        // Both send controls start disabled and grey, and only the phone watcher below re-enables
        // them, once the number reaches 13 characters.
        mCDBSMSVButton.setEnabled(false);
        mCDBSMSVButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTVPhoneText.setEnabled(false);
        mCDTVPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        // The checks in this class treat 13 characters, spaces included, as a complete number, and
        // they strip the spaces before sending it.
        AddSpaceTextWatcher textWatcher = new AddSpaceTextWatcher(mCETPhone,13);
        textWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        mBtnResetConfirm.setEnabled(false);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset needs all three fields at once: the phone at least 13 characters, and the
                // code and password at least 6 each. Each of the three watchers repeats this test,
                // since any one of them may be the last to change.
                if (s != null && s.toString().length() >= 13 && mCETCode.getText().toString().length() >= 6 && mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);

                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);
                    // The send controls are left alone while either countdown runs, so typing
                    // cannot re-enable them early. Otherwise they are enabled at exactly 13
                    // characters. For example, with a full number but an empty code field, reset
                    // stays off while both send controls turn on.
                    if (!mCDBSMSVButton.isCountDown() && !mCDTVPhoneText.isCountDown()) {
                        if (s.toString().length() == 13) {
                            mCDBSMSVButton.setEnabled(true);
                            mCDBSMSVButton.setTextColor(getResources().getColor(R.color.colorAccent));
                            mCDTVPhoneText.setEnabled(true);
                            mCDTVPhoneText.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            mCDBSMSVButton.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDBSMSVButton.setEnabled(false);
                            mCDTVPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDTVPhoneText.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCETCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only toggles the reset button; the phone watcher alone handles the send
                // controls.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13&& mCETPassword.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);

                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13&& mCETCode.getText().length() >= 6) {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnResetConfirm.setEnabled(true);

                } else {
                    mBtnResetConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnResetConfirm.setEnabled(false);

                }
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_forget_login_password_iv_back:
                finish();
                break;
            case R.id.act_forget_login_password_btn_reset:
                // The number must be exactly 13 characters, all digits apart from spaces. The
                // request is sent only when BaseActivity.isFastDoubleClick() returns true, and the
                // phone number goes out with its spaces stripped.
                if (mCETPhone.getText().length() == 13) {
                    if (isNumeric(mCETPhone.getText().toString())) {
                        if (BaseActivity.isFastDoubleClick()) {
                            DataInterface.forgetLoginPassUC2(this, "1", mCETPassword.getText().toString(), null, mCETPhone.getText().toString().replace(" ", ""), MyApplication.token, null, mCETCode.getText().toString());
                        }
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            case R.id.act_forget_login_password_reset_voice_code:
                // A voice code is refused while the SMS countdown is running.
                if (mCDBSMSVButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                } else {
                    if (mCETPhone.getText().length() == 13) {
                        if (isNumeric(mCETPhone.getText().toString())) {
                            // Set before the request so that parseSendCode starts the voice
                            // countdown when the reply succeeds.
                            mGetCodeType = 2;
                            if (BaseActivity.isFastDoubleClick()) {
                                DataInterface.getUserPhonesendCodeUC2(this, 2, mCETPhone.getText().toString().replace(" ", ""), "3");
                            }
                        } else {
                            ToastUtil.showWarning(this, "手机号不正确");
                        }
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                }
                break;
            case R.id.act_forget_login_password_cdbv_send:
                // Blocked while the voice countdown runs, mirroring the voice case above.
                if (mCDTVPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                } else {
                    if (mCETPhone.getText().length() == 13) {
                        if (isNumeric(mCETPhone.getText().toString())) {
                            // The SMS code is not requested here. This fetches a captcha image,
                            // and its reply (id 114) opens the dialog that sends the actual code
                            // request.
                            DataInterface.getValidationImg(this);
                        } else {
                            ToastUtil.showWarning(this, "手机号不正确");
                        }
                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Code 0 starts the countdown chosen by mGetCodeType, closes any captcha dialog and shows
     * success. Code -2 keeps the dialog open and, for status 2, reloads its image so the user can
     * retry. Any other code closes the dialog. A parse failure is only printed, so the user sees
     * nothing.
     */
    private void parseSendCode(String response, int status) {
        CodeEntity codeEntity;
        try {
            codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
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
            } else {
                if (codeEntity.getCode() == -2) {
                    refreshImg(status);
                    toastUtil(codeEntity);
                } else {
                    closeDialog();
                    toastUtil(codeEntity);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the server's message and falls back to a fixed failure text when that message is
     * null or empty.
     */
    private void toastUtil(CodeEntity codeEntity) {
        if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
            ToastUtil.showError(this, codeEntity.getMessage());
        } else {
            ToastUtil.showError(this, "验证码发送失败");
        }
    }

    /**
     * Does nothing when no captcha dialog exists or when it is already hidden.
     */
    private void closeDialog() {
        if (builder != null && verificationCodeDialog != null) {
            if (verificationCodeDialog.isShowing()) {
                verificationCodeDialog.dismiss();
            }
        }
    }

    /**
     * Reloads the image only for status 2 and only while the dialog is visible.
     */
    private void refreshImg(int status) {
        if (status == 2) {
            if (builder != null && verificationCodeDialog != null) {
                if (verificationCodeDialog.isShowing()) {
                    builder.refreshImg();
                }
            }
        }
    }

    private void parseResetLoginPassword(String response) {
        CodeEntity codeEntity;
        try {
            codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            // On success the screen closes. On failure the server message or a fixed text is
            // shown, and the user can try again.
            if (codeEntity.getCode() == 0) {
                ToastUtil.showSuccess(this, "密码重置成功");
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
     * Strips spaces, then requires every remaining character to be a digit. "138 0013 8000" gives
     * true and null gives false. An empty or all-space string also gives true, because the pattern
     * allows zero digits, so callers check the length first.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }
        return false;
    }

    @Override
    public void onSuccess(String response, int url) {
        // Ids not listed here are ignored. Ids 11 and 83 reach parseSendCode with status 1, which
        // never reloads the captcha image, while 115 passes status 2.
        switch (url) {
            //发送短信
            case 11:
            case 83:
                parseSendCode(response, 1);
                break;
            case 115:
                parseSendCode(response, 2);
                break;
            case 14:
            case 94:
                parseResetLoginPassword(response);
                break;
            case 114:
                parseValidationImg(response);
                break;
        }
    }

    /**
     * Failed or cancelled requests leave the screen as it is, and no message is shown.
     */
    @Override
    public void onError(Throwable ex, int url) {

    }

    @Override
    public void onCancelled(int id) {

    }
    private void parseValidationImg(String response) {
        VerificationCodeEntity verificationCodeEntity;
        try {
            verificationCodeEntity = JsonParserUtil.getSingleBean(response, VerificationCodeEntity.class);
            // A non-zero code shows the server message, and no dialog is opened.
            if (verificationCodeEntity.getCode() == 0) {
                String img = verificationCodeEntity.getData().getValidationImg();
                String validationId = verificationCodeEntity.getData().getValidationId();
                ShowVerificationDialog(img,validationId);
            } else {
                ToastUtil.showError(this, verificationCodeEntity.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void ShowVerificationDialog(String img, String validationId) {
        // A fresh builder and dialog replace the previous ones, so closeDialog and refreshImg
        // always act on the latest captcha.
        builder = new VerificationCodeDialog.Builder(this,validationId);
        builder.setImagViewBg(img);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String verificationCode,String validationId) {
                // Marks the request as SMS so that a successful reply starts the send button's
                // countdown. The entered captcha text and its validationId are sent with the phone
                // number.
                mGetCodeType = 1;
                if (BaseActivity.isFastDoubleClick()) {
                    DataInterface.getUserPhonesendCodeUC3(ForgetLoginPasswordActivity.this, 1, mCETPhone.getText().toString().replace(" ", ""), "3",verificationCode,validationId);
                }
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

    @Override
    protected void doBussiness() {

    }

}
