package com.obrevo.rice.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc: 修改绑定手机号：向新手机号发验证码，验证通过后换绑
 */
@ContentView(R.layout.activity_modify_phone)
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * 验证码类型：1 绑定手机号（2 登录，3 登录密码，4 支付密码）
     */
    private static final String CODE_TYPE_MODIFY_PHONE = "1";

    @ViewInject(R.id.act_modify_phone_iv_back)
    private ImageView mIVBack;

    /**
     * 当前绑定的手机号
     */
    @ViewInject(R.id.act_modify_phone_tv_old_phone)
    private TextView mTVOldPhone;

    /**
     * 新手机号
     */
    @ViewInject(R.id.act_modify_phone_cet_phone)
    private ClearEditText mCETPhone;

    @ViewInject(R.id.act_modify_phone_cet_code)
    private ClearEditText mCETCode;

    /**
     * 获取短信验证码按钮
     */
    @ViewInject(R.id.act_modify_phone_cdbv_send)
    private CountDownButtonView mCDBVSmsButton;

    /**
     * 获取语音验证码
     */
    @ViewInject(R.id.act_modify_phone_tv_voice_code)
    private CountDownTextView mCDTPhoneText;

    @ViewInject(R.id.act_modify_phone_btn_confirm)
    private Button mBtnConfirm;

    /**
     * 获取验证码的方式：1为短信，2为语音
     */
    private int mGetCodeType;
    /**
     * 提交修改的新手机号
     */
    private String mNewPhone;

    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;

    @Override
    protected void doInit() {
        Eyes.setStatusBarLightMode(this, -1);
        initComponent();
        initListener();
    }

    private void initComponent() {
        if (MyApplication.phone != null) {
            mTVOldPhone.setText("当前手机号：" + MyApplication.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        mBtnConfirm.setEnabled(false);
        setCodeButtonsEnabled(false);

        new AddSpaceTextWatcher(mCETPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean phoneOk = mCETPhone.getText().length() == 13;
                boolean ready = phoneOk && mCETCode.getText().length() >= 6;
                mBtnConfirm.setBackgroundResource(ready ? R.drawable.login_comfirm_button_clicked : R.drawable.login_comfirm_button_unclicked);
                mBtnConfirm.setEnabled(ready);
                if (!mCDBVSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                    setCodeButtonsEnabled(phoneOk);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mCETPhone.addTextChangedListener(watcher);
        mCETCode.addTextChangedListener(watcher);
    }

    private void setCodeButtonsEnabled(boolean enabled) {
        int color = enabled ? getResources().getColor(R.color.colorAccent) : Color.parseColor("#b1b1b1");
        mCDBVSmsButton.setEnabled(enabled);
        mCDBVSmsButton.setTextColor(color);
        mCDTPhoneText.setEnabled(enabled);
        mCDTPhoneText.setTextColor(color);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mCDBVSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    /**
     * 输入的新手机号，不合法时提示并返回null
     */
    private String checkPhone() {
        String phone = mCETPhone.getText().toString().replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showWarning(this, "手机号不正确");
            return null;
        }
        if (phone.equals(MyApplication.phone)) {
            ToastUtil.showWarning(this, "新手机号不能与当前手机号相同");
            return null;
        }
        return phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_modify_phone_iv_back:
                finish();
                break;
            case R.id.act_modify_phone_cdbv_send:
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                    return;
                }
                if (checkPhone() != null) {
                    DataInterface.getValidationImg(this);
                }
                break;
            case R.id.act_modify_phone_tv_voice_code: {
                if (mCDBVSmsButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                    return;
                }
                String phone = checkPhone();
                if (phone != null && isFastDoubleClick()) {
                    mGetCodeType = 2;
                    DataInterface.getUserPhonesendCodeUC2(this, 2, phone, CODE_TYPE_MODIFY_PHONE);
                }
                break;
            }
            case R.id.act_modify_phone_btn_confirm: {
                String phone = checkPhone();
                if (phone != null && isFastDoubleClick()) {
                    mNewPhone = phone;
                    mBtnConfirm.setEnabled(false);
                    DataInterface.modifyPhone(this, MyApplication.userCode, MyApplication.phone, phone, mCETCode.getText().toString());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 解析发送验证码
     *
     * @param type 为2时刷新图形验证码
     */
    private void parseSendCode(String response, int type) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                if (mGetCodeType == 1) {
                    mCDBVSmsButton.countDown();
                } else {
                    mCDTPhoneText.countDown();
                }
                closeDialog();
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else {
                if (codeEntity.getCode() == -2 && type == 2 && verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
                    builder.refreshImg();
                } else {
                    closeDialog();
                }
                toastMessage(codeEntity, "验证码发送失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析修改手机号：成功后更新本地保存的手机号
     */
    private void parseModifyPhone(String response) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                MyApplication.phone = mNewPhone;
                SharedPerferenceUtils.updateLoginPhoneInfo(this, mNewPhone);
                ToastUtil.showSuccess(this, "手机号修改成功");
                finish();
            } else {
                mBtnConfirm.setEnabled(true);
                toastMessage(codeEntity, "手机号修改失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mBtnConfirm.setEnabled(true);
        }
    }

    private void toastMessage(CodeEntity codeEntity, String defaultMessage) {
        if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
            ToastUtil.showError(this, codeEntity.getMessage());
        } else {
            ToastUtil.showError(this, defaultMessage);
        }
    }

    private void closeDialog() {
        if (verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
            verificationCodeDialog.dismiss();
        }
    }

    /**
     * 解析图形验证码，弹窗输入后发送短信验证码
     */
    private void parseValidationImg(String response) {
        try {
            VerificationCodeEntity entity = JsonParserUtil.getSingleBean(response, VerificationCodeEntity.class);
            if (entity.getCode() == 0) {
                builder = new VerificationCodeDialog.Builder(this, entity.getData().getValidationId());
                builder.setImagViewBg(entity.getData().getValidationImg());
                builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
                    @Override
                    public void onImgLoadSuccess(String imgCode, String id) {
                        String phone = checkPhone();
                        if (phone != null && isFastDoubleClick()) {
                            mGetCodeType = 1;
                            DataInterface.getUserPhonesendCodeUC3(ModifyPhoneActivity.this, 1, phone, CODE_TYPE_MODIFY_PHONE, imgCode, id);
                        }
                    }
                });
                verificationCodeDialog = builder.create();
                verificationCodeDialog.show();
            } else {
                ToastUtil.showError(this, entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        switch (tag) {
            case 83:
                parseSendCode(result, 1);
                break;
            case 115:
                parseSendCode(result, 2);
                break;
            case 114://获取图形验证码
                parseValidationImg(result);
                break;
            case 17://修改手机号
                parseModifyPhone(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        ToastUtil.showError(this, "网络连接失败");
        if (tag == 17) {
            mBtnConfirm.setEnabled(true);
        }
    }

    @Override
    public void onCancelled(int tag) {

    }
}
