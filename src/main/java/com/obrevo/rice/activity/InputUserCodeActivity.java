/*
 * Screen where the user types the six-digit SMS code sent to the phone number passed in the
 * launching Intent. Once six digits are in, it submits either a code login tied to a third-party
 * account or a plain SMS sign-in, chosen by MyApplication.loginStatus. Every network reply arrives
 * in onSuccess and is routed by request code: login replies go to LoginSuccess, which stores the
 * login, posts EventBus notices and then asks the server whether a password is set. That last
 * reply either opens SettingLoginPasswordActivity or finishes with result 1005. Resending goes
 * through an action sheet offering an image-captcha dialog, whose answer triggers the send, or a
 * voice code; the activity is on EventBus between doInit and onDestroy and finishes on any notice
 * of type 27, including the one it posts itself.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.InspectSettingPasswordEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.UnBindEntity;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shanxian.PhoneCode;
import com.obrevo.rice.user.CountDownTextView;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.VerificationCodeDialog;

import flyn.Eyes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * description ：输入验证码
 */
@ContentView(R.layout.activity_input_user_code)
public class InputUserCodeActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIvBack;

    @ViewInject(R.id.common_title)
    private TextView mActCommonTitle;

    @ViewInject(R.id.common_login_explain)
    private TextView mActCommonLoginExplain;

    @ViewInject(R.id.phone_code)
    private PhoneCode mPhoneCode;

    @ViewInject(R.id.act_input_phone_code_error)
    private TextView mActCodeError;

    @ViewInject(R.id.act_count_down)
    private CountDownTextView mActCountDown;
    /**
     * Read from the launching Intent in initData; only saveLoginMode uses threeType and
     * resourceId, and null values there lead to login mode 3.
     */
    private String threeType;
    private String userPhone;
    private String resourceId;
    private boolean comeFrom;
    private LoadingUtil mLoadingUtil;
    /**
     * Filled by LoginSuccess from the login reply and forwarded to SettingLoginPasswordActivity
     * when the password-check reply (request code 86) returns code 0.
     */
    private String mobile;
    private String userCode;
    /**
     * Both stay null until the first captcha dialog is shown, which is why closeDialog and
     * setRefreshImg check them before use.
     */
    private VerificationCodeDialog.Builder builder;
    private VerificationCodeDialog verificationCodeDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_card_iv_back:
                finish();
                break;
            case R.id.act_count_down:
                choiceHeadPic();
                break;
        }
    }

    private AlertView alertView;

    /**
     * 重新获取验证码弹窗
     */
    private void choiceHeadPic() {
        // A resend is refused while the countdown runs; the countdown is started by
        // parseSendPhoneCode after a successful send. After it ends, position 0 starts the
        // image-captcha path, position 1 requests a voice code, and any other position only
        // dismisses the sheet.
        if (mActCountDown.isCountDown()) {
            ToastUtil.showWarning(this, "请等待验证码");
        } else {
            try {
                alertView = new AlertView(null, null, "取消", null,
                        new String[]{"重新获取验证码", "接听语音验证码"},
                        InputUserCodeActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0: // 重新获取验证码
                                // This does not send a code: it fetches a captcha image, and the
                                // send happens only after parseValidationImg opens the dialog and
                                // the user answers it.
                                getBase64Img();
                                break;
                            case 1: // 接听语音验证码
                                // The fourth argument is "1" when loginStatus is 1 or 2, which
                                // LoginActivity sets for the WEIXIN and QQ paths, and "2"
                                // otherwise; the captcha resend and the code submission use the
                                // same split.
                                if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
                                    DataInterface.getUserPhonesendCodeUC2(InputUserCodeActivity.this, 2, userPhone, "1");
                                } else {
                                    DataInterface.getUserPhonesendCodeUC2(InputUserCodeActivity.this, 2, userPhone, "2");
                                }
                                break;
                            default:
                                if (alertView != null) {
                                    alertView.dismiss();
                                }
                                break;
                        }
                    }
                }, true);
                alertView.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void doInit() {
        // initData runs before initListener, so userPhone is set before any digit can trigger a
        // submission; mLoadingUtil is created last, but it is only used from input and network
        // callbacks.
        initStatusBar();
        EventBus.getDefault().register(this);
        initData();
        initListener();
        initComponent();
    }

    private void initComponent() {
        mLoadingUtil = LoadingUtil.getInstance(this);
    }

    private void getBase64Img() {
        DataInterface.getValidationImg(this);
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initListener() {
        mActCountDown.setOnClickListener(this);
        mActIvBack.setOnClickListener(this);
        mPhoneCode.setOnCodeChangerListener(new PhoneCode.OnCodeChangerListener() {
            @Override
            public void onCodeChanger(List<String> code) {
                // PhoneCode reports the whole list of entered digits on each change. Below six
                // digits the error label is hidden, so a failed attempt's message clears as soon
                // as the user edits. At six or more the digits are joined, e.g.
                // ["1","2","3","4","5","6"] becomes "123456", and submitted with a loading
                // indicator.
                if (code.size() < 6) {
                    mActCodeError.setVisibility(View.GONE);
                } else if (code.size() >= 6) {
                    mLoadingUtil.showLoading();
                    String phoneCode = getPhoneCode(code);
                    // The third-party branch takes its account id and type from MyApplication's
                    // static fields, set by LoginActivity after authorization, not from this
                    // activity's Intent extras.
                    if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
                        DataInterface.shortMessageAndCodeLogin(InputUserCodeActivity.this, userPhone, phoneCode, "",
                                MyApplication.mResourceId, MyApplication.threeType, "1", null,
                                "", "", "", "");
                    } else {
                        DataInterface.shortMessageSignIn(InputUserCodeActivity.this, userPhone, phoneCode, "", "", "");
                    }
                }
            }
        });
    }

    /**
     * Concatenates the digits in list order with no separator; an empty list gives an empty
     * string.
     */
    public String getPhoneCode(List<String> code) {
        StringBuilder sb = new StringBuilder();
        for (String codeStr : code) {
            sb.append(codeStr);
        }
        return sb.toString();
    }

    private void initData() {
        // A missing string extra yields null; userPhone is shown in the hint text and sent with
        // every code request.
        userPhone = getIntent().getStringExtra("userPhone");
        resourceId = getIntent().getStringExtra("resourceId");
        threeType = getIntent().getStringExtra("threeType");
        comeFrom = getIntent().getBooleanExtra("comeFrom", false);
        mActCommonTitle.setText("输入验证码");
        mActCommonLoginExplain.setText("验证码已发送至" + userPhone);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Requests 83 and 115 are both send-code replies, but only 115 passes 2, so only that path
        // refreshes an open captcha image on a -2 result. Requests 85 and 88 are both login
        // replies and hide the loading indicator before parsing. Request 86 is the password check
        // that LoginSuccess sends.
        switch (requestCode) {
            case 83:
                parseSendPhoneCode(result,1);
                break;
            case 114:
                parseValidationImg(result);
                break;
            case 115:
                parseSendPhoneCode(result,2);
                break;
            case 85:
                mLoadingUtil.hideLoading();
                try {
                    LoginSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 88:
                mLoadingUtil.hideLoading();
                try {
                    LoginSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 86:
                try {
                    InspectSettingPasswordEntity bean = JsonParserUtil.getSingleBean(result, InspectSettingPasswordEntity.class);
                    // Code 0 opens password setup with the mobile and userCode saved by
                    // LoginSuccess; code 1 returns result 1005 to the caller; any other code only
                    // shows the server message.
                    if (bean.getCode() == 0) {
                        Intent intent = new Intent(this, SettingLoginPasswordActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("userCode", userCode);
                        startActivity(intent);
                        finish();
                    } else if (bean.getCode() == 1) {
                        // 已设置密码
                        setResult(1005);
                        finish();
                    } else {
                        ToastUtil.showError(this, bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 解析 发送验证码的回调
     *
     * @param result
     * @param verificationFrom 请求来源，为2时刷新图片验证码
     */
    private void parseSendPhoneCode(String result,int verificationFrom) {
        try {
            // The loading indicator is hidden before parsing so it is cleared even when parsing
            // throws.
            mLoadingUtil.hideLoading();
            UnBindEntity bean = JsonParserUtil.getSingleBean(result, UnBindEntity.class);
            if (bean.getCode() == 0) { // 成功弹窗 隐藏
                // Starting the countdown here is what makes choiceHeadPic refuse further resends
                // until it ends.
                mActCountDown.countDown();
                mActCommonLoginExplain.setText("验证码已发送至" + userPhone);
                ToastUtil.showSuccess(InputUserCodeActivity.this, "验证码发送成功");
                closeDialog();
            } else if (bean.getCode() == -2) {    // 验证码需要重新刷新
                // On -2 the captcha dialog stays open so the user can answer a fresh image; the
                // image is refreshed only when the send came from the captcha dialog.
                setRefreshImg(verificationFrom);
                ToastUtil.showError(InputUserCodeActivity.this, bean.getMessage());
            } else {                                // 错误提示  隐藏弹窗
                // Any other code closes the captcha dialog and replaces the hint with a failure
                // message.
                closeDialog();
                mActCommonLoginExplain.setText("验证码已发送失败");
                ToastUtil.showError(InputUserCodeActivity.this, bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片刷新
     *
     * @param verificationFrom
     */
    private void setRefreshImg(int verificationFrom) {
        // Refreshing needs an existing builder and a dialog still on screen; in every other case
        // nothing happens.
        if (verificationFrom == 2) {
            if (builder != null) {
                if (verificationCodeDialog != null && verificationCodeDialog.isShowing()) {
                    builder.refreshImg();
                }
            }
        }
    }

    private void closeDialog() {
        if (builder != null) {
            if (verificationCodeDialog != null) {
                if (verificationCodeDialog.isShowing()) {
                    verificationCodeDialog.dismiss();
                }
            }
        }
    }

    /**
     * 解析 图片验证码
     *
     * @param result
     */
    private void parseValidationImg(String result) {
        try {
            VerificationCodeEntity bean = JsonParserUtil.getSingleBean(result, VerificationCodeEntity.class);
            if (bean.getCode() == 0) {
                // On code 0 the image data and its validation id from the reply are handed to a
                // new captcha dialog; otherwise only the server message is shown.
                showVerificationDialog(bean.getData().getValidationImg(), bean.getData().getValidationId());
            } else {
                ToastUtil.showError(InputUserCodeActivity.this, bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹窗
     *
     * @param imageBg
     * @param validationId
     */
    private void showVerificationDialog(String imageBg, String validationId) {
        // A new builder and dialog are created on each call and replace the fields, so closeDialog
        // and setRefreshImg act on the most recent dialog. The builder's callback sends the code
        // together with the user's captcha answer and the id that identifies the image.
        builder = new VerificationCodeDialog.Builder(this, validationId);
        builder.setImagViewBg(imageBg);
        builder.setOnImgLoadSuccess(new VerificationCodeDialog.Builder.onLoadSuccess() {
            @Override
            public void onImgLoadSuccess(String verificationCode, String verificationId) {
                // 此处为接口请求
                if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
                    DataInterface.getUserPhonesendCodeUC3(InputUserCodeActivity.this, 1, userPhone, "1", verificationCode, verificationId);
                } else {
                    DataInterface.getUserPhonesendCodeUC3(InputUserCodeActivity.this, 1, userPhone, "2", verificationCode, verificationId);
                }
            }
        });
        verificationCodeDialog = builder.create();
        verificationCodeDialog.show();
    }

    private void LoginSuccess(String result) {
        try {
            LoginEntity bean = JsonParserUtil.getSingleBean(result, LoginEntity.class);
            // On code 0 it saves mobile and userCode, posts notice 32 only when the reply has at
            // least one coupon, saves the raw reply as login info and posts notice 4 with avatar
            // and nickname. It then posts notice 27, which this activity's own subscriber answers
            // with finish(); the steps after that line still run within this method. Any non-zero
            // code only shows the error label, which the next edit hides again.
            if (bean.getCode() == 0) {
                mobile = bean.getData().getMobile();
                userCode = bean.getData().getUserCode();
                if (bean.getData().getCoupons() != null && bean.getData().getCoupons().size() > 0) {
                    EventBus.getDefault().post(new MessageNotice(32, result));
                }
                SharedPerferenceUtils.saveLoginInfo(this, result);
                EventBus.getDefault().post(new MessageNotice(4, bean.getData().getHeadImgUrl(),
                        bean.getData().getNickName()));
                EventBus.getDefault().post(new MessageNotice(27));
                saveLoginMode();
                DataInterface.settingLoginPassword(this, userCode, mobile);
            } else {
                mActCodeError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 27:
                finish();
                break;
        }
    }

    private void saveLoginMode() {
        // Mode 1 needs both a resourceId and threeType "wx", mode 2 a resourceId with any other
        // threeType, and mode 3 covers a null in either. For example, resourceId "abc" with
        // threeType "qq" saves mode 2.
        if (resourceId != null) {
            if (threeType != null) {
                if (threeType.equals("wx")) {
                    SharedPerferenceUtils.saveLoginMode(this, 1);
                } else {
                    SharedPerferenceUtils.saveLoginMode(this, 2);
                }
            } else {
                SharedPerferenceUtils.saveLoginMode(this, 3);
            }
        } else {
            SharedPerferenceUtils.saveLoginMode(this, 3);
        }
        // A second mode is saved from loginStatus (1 and 2 kept as is, anything else 3), and
        // loginStatus is then reset to 0 so a later login does not inherit the third-party path.
        if (MyApplication.loginStatus == 1) {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 1);
        } else if (MyApplication.loginStatus == 2) {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 2);
        } else {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 3);
        }

        MyApplication.loginStatus = 0;
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        Log.e("TAG", "失败");
        // Every failed request, whatever its code, hides the loading indicator and shows the same
        // generic network error.
        mLoadingUtil.hideLoading();
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in doInit, so this instance stops receiving notices once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doBussiness() {

    }
}
