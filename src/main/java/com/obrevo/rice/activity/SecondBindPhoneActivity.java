/*
 * Lets a user enter a phone number and request an SMS code for it, guarded by an image captcha.
 * Tapping the button fetches a captcha, and parseValidationImg opens a VerificationCodeDialog; the
 * typed code is then sent back with the validation id to request the SMS. On success, the phone,
 * resourceId and threeType are handed to InputUserCodeActivity. A wrong captcha refreshes the
 * image in the dialog, and other failures close it. The page also closes itself when an EventBus
 * MessageNotice of type 27 is posted while it is registered.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.UnBindEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.AddSpaceTextWatcher;
import com.obrevo.rice.user.ClearEditText;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * dec : 登录跳转绑定手机号
 */
@ContentView(R.layout.activity_bind_phone2)
public class SecondBindPhoneActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIvBack;
    @ViewInject(R.id.act_code_login_input_phone)
    private ClearEditText mActCodeLoginInputPhone;
    @ViewInject(R.id.act_code_login)
    private TextView mActCodeLogin;

    /**
     * Both values come from the launching intent and are only forwarded unchanged to the next
     * screen.
     */
    private String mResourceId;
    private String threeType;

    /**
     * Kept as fields so that later responses can refresh or dismiss the dialog on screen. Each new
     * captcha replaces both.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_code_login:
                getValidationImg();
                break;
            case R.id.act_my_card_iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void getValidationImg() {
        DataInterface.getValidationImg(this);
    }

    private void setRefreshImg() {
        // Does nothing unless a dialog has been built and is still showing, so a reply that
        // arrives after dismissal has no effect.
        if (builder != null && verificationCodeDialog != null) {
            if (verificationCodeDialog.isShowing()) {
                builder.refreshImg();
            }
        }
    }

    private void closeDialog() {
        if (builder != null && verificationCodeDialog != null) {
            if (verificationCodeDialog.isShowing()) {
                verificationCodeDialog.dismiss();
            }
        }
    }

    /**
     * 解析获取获取图形验证码
     */
    private void parseValidationImg(String result) {
        try {
            VerificationCodeEntity singleBean = JsonParserUtil.getSingleBean(result, VerificationCodeEntity.class);
            // The data carries the captcha image and the validation id that must accompany the
            // typed code.
            if (singleBean.getCode() == 0) {
                //获取到图形验证码url和validationId
                showVerificationDialog(singleBean.getData().getValidationImg(), singleBean.getData().getValidationId());
            } else {
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVerificationDialog(String validationImg, String validationId) {
        // A new builder and dialog are created for every captcha fetched, replacing the references
        // to any previous one.
        builder = new VerificationCodeDialog.Builder(this, validationId);
        //加载请求对应的图片验证码
        builder.setImagViewBg(validationImg);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String sendCode, String validationId) {
                //开始请求验证码
                validationSendCode(sendCode, validationId);
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

    private void validationSendCode(String sendCode, String validationId) {
        //手机号
        String phoneNum = mActCodeLoginInputPhone.getText().toString().replace(" ", "");
        // A loginStatus of 1 or 2 sends type "1", a login code; any other status sends "2", for
        // binding.
        if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
            //登录时获取短信验证码
            DataInterface.getUserPhonesendCodeUC3(this, 1, phoneNum, "1", sendCode, validationId);
        } else {
            //绑定
            DataInterface.getUserPhonesendCodeUC3(this, 1, phoneNum, "2", sendCode, validationId);
        }
    }

    private void setListener() {
        mActCodeLogin.setOnClickListener(this);
        mActIvBack.setOnClickListener(this);
        // Starts disabled; the text watcher enables it only once the field reaches 13 characters.
        mActCodeLogin.setEnabled(false);
        //输入框手机号空格
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(mActCodeLoginInputPhone, 13);
        //ET 输入类型
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mActCodeLoginInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any shorter text, for example after deleting one character, switches back to the
                // disabled background and state.
                if (s != null && s.toString().length() >= 13) {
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
    }

    @Override
    protected void doInit() {
        initData();
        initStatusBar();
        // Registered here and unregistered in onDestroy, so the subscriber below only receives
        // notices while the activity exists.
        EventBus.getDefault().register(this);
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice msg) {
        // Only type 27 closes the page; other notice types are ignored.
        if (msg.getType() == 27) {
            finish();
        }
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initData() {
        mResourceId = getIntent().getStringExtra("mResourceId");
        threeType = getIntent().getStringExtra("threeType");
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 114:
                //获取图形验证码
                parseValidationImg(result);
                break;
            case 115:
                //发送短信验证码结果
                parseVerificationCode(result);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 发送验证码成功
     */
    private void parseVerificationCode(String s) {
        try {
            UnBindEntity singleBean = JsonParserUtil.getSingleBean(s, UnBindEntity.class);
            if (singleBean.getCode() == 0) {
                ToastUtil.showSuccess(this, "验证码发送成功");
                //跳转到输入验证码
                Intent intent = new Intent(this, InputUserCodeActivity.class);
                //手机号
                intent.putExtra("userPhone", mActCodeLoginInputPhone.getText().toString().replace(" ", ""));
                intent.putExtra("resourceId", mResourceId);
                intent.putExtra("threeType", threeType);
                startActivity(intent);
                // The dialog is dismissed after the next activity starts, so returning here shows
                // no stale captcha.
                closeDialog();
            } else if (singleBean.getCode() == -2) {
                // A code of -2 keeps the dialog open with a fresh image, so the user can retry
                // without tapping the button again.
                setRefreshImg();
                //验证码输入错误
                ToastUtil.showError(this, singleBean.getMessage());
            } else {
                //发送验证码失败
                closeDialog();
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
