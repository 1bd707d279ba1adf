/*
 * Phone-number code login: the user types a phone number and must tick the privacy checkbox before
 * the login button is enabled. A click requests an image captcha, which parseValidationImg shows
 * in a VerificationCodeDialog. The code typed there goes to ValidationSendCode, which asks for an
 * SMS code. When that reply succeeds, InputUserCodeActivity starts with the phone, the optional
 * third-party resourceId and threeType, and comeFrom, so the setters must run before the click.
 * Replies arrive through onSuccess keyed by methodId, and the static MyApplication.loginStatus
 * picks one argument of the SMS request.
 */
package com.obrevo.rice.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.InputUserCodeActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.UnBindEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_code_login)
public class CodeLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_code_login_input_phone)
    private ClearEditText mActCodeLoginInputPhone;
    @ViewInject(R.id.act_code_login)
    private TextView mActCodeLogin;
    @ViewInject(R.id.act_login_cb)
    private CheckBox mActCb;
    @ViewInject(R.id.act_login_privacy)
    private RelativeLayout mActPrivacy;
    /**
     * Mirrors the checkbox state, and the privacy row click uses it to flip the box.
     */
    public boolean isPrivacySelect = false;
    @ViewInject(R.id.act_user_agreenment)
    private TextView mActUserAgreenment;//用户协议
    @ViewInject(R.id.act_user_privacy)
    private TextView mActUserPrivacy;//用户隐私
    private String resourceId, threeType;
    /**
     * builder and verificationCodeDialog are replaced each time a captcha is shown, and they are
     * what setRefreshImg and closeDialog act on.
     */
    private VerificationCodeDialog.Builder builder;
    private String validationImg, validationId;
    private VerificationCodeDialog verificationCodeDialog;
    private boolean comeFrom;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_code_login:
                // Spaces are removed before the numeric check, so "138 1234 5678" is tested as
                // "13812345678".
                if (isNumeric(mActCodeLoginInputPhone.getText().toString().replace(" ", ""))) {
                    // Without a resourceId, loginStatus is forced to 0, which selects "2" in
                    // ValidationSendCode. With a resourceId, a status of 1 or 2 is left as it is
                    // and selects "1".
                    if (resourceId == null) MyApplication.loginStatus = 0;   // after a WeChat/QQ sign-in the code login binds it
                    getValidationImg();
                } else {
                    ToastUtil.showWarning(getActivity(), "请输入正确的手机号");
                }
                break;
            case R.id.act_login_privacy:
                // setChecked triggers the checked-change listener, which stores the new state in
                // isPrivacySelect and updates the button.
                mActCb.setChecked(!isPrivacySelect);
                break;
            case R.id.act_user_agreenment:
                DataInterface.requestPrivacy(getActivity(), "agreement");
                break;
            case R.id.act_user_privacy:
                DataInterface.requestPrivacy(getActivity(), "privacy");
                break;
            default:
                break;
        }

    }

    /**
     * 获取图形验证码
     */
    private void getValidationImg() {
        //请求校验
        if (isInterfaceDoubleClick()) {
            // The request goes out only when isInterfaceDoubleClick returns true; its reply comes
            // back through onSuccess.
            DataInterface.getValidationImg(this);
        }

    }

    private void ShowVerificationDialog(String validationImg, String validationId) {
        builder = new VerificationCodeDialog.Builder(getActivity(), validationId);
        builder.setImagViewBg(validationImg);
        // The callback's first argument is passed on as the image code msgCode, together with the
        // captcha id.
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String validationImg, String validationId) {
                ValidationSendCode(validationImg, validationId);
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

    /**
     * @param msgCode      验证码（图）
     * @param validationId 验证码(图)id
     */
    private void ValidationSendCode(String msgCode, String validationId) {
        String phone = mActCodeLoginInputPhone.getText().toString().replace(" ", "");
        // A status of 1 or 2 sends "1" as the fourth argument, and any other status sends "2"; the
        // phone again has its spaces removed.
        if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
            DataInterface.getUserPhonesendCodeUC3(this, 1, phone, "1", msgCode, validationId);
        } else {
            DataInterface.getUserPhonesendCodeUC3(this, 1, phone, "2", msgCode, validationId);
        }
    }

    @Override
    protected void doInit() {
        setListener();
    }

    @Override
    protected void doBussiness() {

    }


    private void setListener() {
        mActCodeLogin.setOnClickListener(this);
        mActUserAgreenment.setOnClickListener(this);
        mActUserPrivacy.setOnClickListener(this);
        mActPrivacy.setOnClickListener(this);
        // The button starts disabled, and only the two listeners below enable it, each requiring
        // both a long enough number and a ticked box.
        mActCodeLogin.setEnabled(false);
        new AddSpaceTextWatcher(mActCodeLoginInputPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mActCodeLoginInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The length counts spaces, so 13 fits an 11-digit number in 3-4-4 groups such as "138
            // 1234 5678". Shorter text or an unticked box disables the button.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入时
                if (s != null && s.toString().length() >= 13 && mActCb.isChecked()) {
                    mActCodeLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mActCodeLogin.setEnabled(true);
                } else {
                    mActCodeLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mActCodeLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule as the text listener, checked from the other side, so the button state stays
        // right whichever input changes last.
        mActCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            isPrivacySelect = isChecked;
            boolean isPhoneNum = mActCodeLoginInputPhone.getText().toString().length() >= 13;
            if (isChecked && isPhoneNum) {
                mActCodeLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                mActCodeLogin.setEnabled(true);

            } else {
                mActCodeLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                mActCodeLogin.setEnabled(false);
            }
        });
    }


    @Override
    public void onSuccess(String result, int methodId) {
        // Id 115 goes to the SMS-code parser and 114 to the captcha parser; other ids are ignored.
        switch (methodId) {
            case 115:
                parseVerificationCode(result);
                break;
            case 114:
                parseValidationImg(result);
                break;
            default:
                break;
        }
    }

    /**
     * 解析短信验证码
     */
    private void parseVerificationCode(String result) {
        try {
            UnBindEntity unBindEntity = JsonParserUtil.getSingleBean(result, UnBindEntity.class);
            if (unBindEntity.getCode() == 0) {//发送短信验证码成功
                ToastUtil.showSuccess(getActivity(), "验证码发送成功");
                Intent intent = new Intent(getActivity(), InputUserCodeActivity.class);
                intent.putExtra("userPhone", mActCodeLoginInputPhone.getText().toString().replace(" ", ""));
                // The third-party extras are added only when both are set, so one alone is
                // dropped. comeFrom is always sent, and it is false unless setComeFrom ran.
                if (resourceId != null && threeType != null) {
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("threeType", threeType);
                }
                intent.putExtra("comeFrom", comeFrom);
                getActivity().startActivity(intent);
                closeDialog();
            } else if (unBindEntity.getCode() == -2) {
                // Code -2 keeps the dialog open and loads a new captcha image; any other failure
                // closes the dialog before the message is shown.
                setRefreshImg();
                ToastUtil.showError(getActivity(), unBindEntity.getMessage());
            } else {
                closeDialog();
                ToastUtil.showError(getActivity(), unBindEntity.getMessage());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRefreshImg() {
        // Refreshes only while the captcha dialog is showing; otherwise nothing happens.
        if (builder != null && verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
            builder.refreshImg();
        }
    }

    private void closeDialog() {
        if (builder != null && verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
            verificationCodeDialog.dismiss();
        }
    }

    private void parseValidationImg(String result) {
        try {
            VerificationCodeEntity verificationCodeEntity = JsonParserUtil.getSingleBean(result, VerificationCodeEntity.class);
            if (verificationCodeEntity.getCode() == 0) {
                // The image and id are kept in fields before the dialog is built from them.
                validationImg = verificationCodeEntity.getData().getValidationImg();
                validationId = verificationCodeEntity.getData().getValidationId();
                ShowVerificationDialog(validationImg, validationId);
            } else {
                ToastUtil.showError(getActivity(), verificationCodeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Network errors and cancellations show nothing, and the button stays as it was.
     */
    @Override
    public void onError(Throwable ex, int methodId) {

    }

    @Override
    public void onCancelled(int methodId) {

    }

    /**
     * 设置第三方的信息
     */
    public void setResourceId(String resourceId) {
        // Read when the login button is clicked and again when the SMS reply succeeds.
        this.resourceId = resourceId;
    }

    /**
     * 设置第三方类型
     */
    public void setThreeType(String threeType) {
        this.threeType = threeType;
    }

    /**
     * 设置来源标识，传给验证码输入界面
     */
    public void setComeFrom(boolean comeFrom) {
        this.comeFrom = comeFrom;
    }
}
