/*
 * Runs a phone-and-code login screen: the user types a phone number, asks for a code by SMS or by
 * voice, enters the code and logs in. Two text watchers set up in initComponent keep the login and
 * code controls enabled only when the field lengths allow it. onClick checks the phone and sends
 * requests through DataInterface with this fragment as the callback, and onSuccess routes each
 * reply by type to parseSendCode or parseCodeLogin. mGetCodeType is written just before a code
 * request and read when its reply arrives, so it decides which control starts counting down.
 */
package com.obrevo.rice.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 短信登录页面
 */
@ContentView(R.layout.fragment_sms_login)
public class SMSLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.frag_sms_login_btn_login) //登录
    private Button mLoginButton;
    @ViewInject(R.id.frag_sms_login_cet_phone) //手机
    private ClearEditText mETPhone;
    @ViewInject(R.id.frag_sms_login_cet_sms_code) //短信验证码
    private ClearEditText mETSMSCode;
    @ViewInject(R.id.frag_sms_login_count_down_view) //获取短信验证码
    private CountDownButtonView mCDBSmsButton;
    @ViewInject(R.id.frag_sms_login_tv_voice_code) //重新获取语音验证码
    private CountDownTextView mCDTPhoneText;
    //获取验证码的类型 1短信，2语音
    private int mGetCodeType;

    /**
     * The views are disabled and the watchers installed before any click listener is attached, so
     * the screen starts with nothing able to send a request.
     */
    @Override
    protected void doInit() {
        initComponent();
        initListener();
    }


    /**
     * Assigning text fires the phone watcher, so the buttons update as if the user had typed the
     * number; the cursor is moved to the end. A null phone leaves the field unchanged.
     */
    public void setPhone(String phone) {
        if (phone != null) {
            mETPhone.setText(phone);
            mETPhone.setSelection(phone.length());
        }
    }

    /**
     * Returns the phone as displayed, with its spaces, or an empty string when the view has not
     * been injected.
     */
    public String getPhone() {
        if (mETPhone != null) {
            return mETPhone.getText().toString();
        }
        return "";
    }

    private void initComponent() {
        // Every action starts disabled; the watchers below enable the controls once the inputs are
        // long enough.
        mLoginButton.setEnabled(false);
        mCDBSmsButton.setEnabled(false);
        mCDBSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        // The watcher is given 13 and the mobile-number spacing type. Every check for 13
        // characters in this class is made on this spaced text, and spaces are removed only when a
        // request is built.
        new AddSpaceTextWatcher(mETPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    // Login needs a phone of at least 13 characters and a code of at least 6. For
                    // example, with a 13-character phone the code "12345" keeps the button
                    // disabled, and typing a sixth digit enables it.
                    if (mETPhone.getText().toString().length() >= 13 && s.toString().length() >= 6) {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                        mLoginButton.setEnabled(true);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                        mLoginButton.setEnabled(false);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    // This repeats the code watcher's check because either field can be the one
                    // that completes the pair.
                    if (mETSMSCode.getText().toString().length() >= 6 && s.toString().length() >= 13) {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                        mLoginButton.setEnabled(true);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                        mLoginButton.setEnabled(false);
                        // While either code control is counting down, both are left as they are,
                        // so editing the phone cannot re-enable them mid-countdown.
                        if(!mCDBSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                            // A phone of at least 13 characters enables both code controls, and
                            // shorter text disables both and sets the disabled text colour.
                            if (s.toString().length() >= 13) {
                                mCDBSmsButton.setEnabled(true);
                                mCDBSmsButton.setTextColor(getResources().getColor(R.color.colorAccent));
                                mCDTPhoneText.setEnabled(true);
                                mCDTPhoneText.setTextColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                mCDBSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
                                mCDBSmsButton.setEnabled(false);
                                mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                                mCDTPhoneText.setEnabled(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        mLoginButton.setOnClickListener(this);
        mCDBSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //短信登录
            case R.id.frag_sms_login_btn_login:
                // The spaced text must be exactly 13 characters long and must be numeric once its
                // spaces are removed. Either failure shows the same warning.
                if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        // The request is sent only when isInterfaceDoubleClick returns true. The
                        // progress text stays on the button until parseCodeLogin or onError
                        // changes it.
                        if (isInterfaceDoubleClick()) {
                            mLoginButton.setText("登录中，请稍后...");
                            KeyboardUtil.hideSoftInput(getActivity());
                            // Spaces are stripped from the phone, and the code is sent as typed.
                            DataInterface.userCodeLogin(this, mETPhone.getText().toString().replace(" ", ""), mETSMSCode.getText().toString());
                        }
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
            //短信获取验证码
            case R.id.frag_sms_login_count_down_view:
                // A voice countdown still running blocks an SMS request, so only one kind of code
                // is pending at a time.
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(getActivity(), "请等待接收语音验证码");
                    return;
                }
                if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        // This is set before the request so that parseSendCode starts the SMS
                        // button's countdown when the reply reports success.
                        mGetCodeType = 1;
                        if (isFastDoubleClick()) {
                            //添加短信验证码发送时的回调
                            //获取验证码的类型 1短信，2语音
                            DataInterface.userSendCode(this, mETPhone.getText().toString().replace(" ", ""), 1, 2);
                        }
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
            //语音获取验证码
            case R.id.frag_sms_login_tv_voice_code:
                // This mirrors the SMS case: a running SMS countdown blocks a voice request.
                if (mCDBSmsButton.isCountDown()) {
                    ToastUtil.showWarning(getActivity(), "请等待接收短信验证码");
                    return;
                }
                if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        // Setting this selects the voice text's countdown in parseSendCode.
                        mGetCodeType = 2;
                        if (isFastDoubleClick()) {
                            //添加语音验证码发送时的回调
                            //获取验证码的类型 1短信，2语音
                            DataInterface.userSendCode(this, mETPhone.getText().toString().replace(" ", ""), 2, 2);
                        }
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
        }
    }

    /**
     * 解析短信验证码请求返回值
     *
     * @param result 返回值json
     */
    private void parseSendCode(String result) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            // A code of 0 counts as sent, and the control chosen by mGetCodeType starts counting
            // down. Any other value of mGetCodeType starts no countdown, but the success toast
            // still shows.
            if (codeEntity.getCode() == 0) {
                switch (mGetCodeType) {
                    case 1:
                        //开始计时
                        mCDBSmsButton.countDown();
                        break;
                    case 2:
                        //开始计时
                        mCDTPhoneText.countDown();
                        break;
                }
                ToastUtil.showSuccess(getActivity(), "验证码发送成功");
            } else {
                // The server's message is shown when it is non-empty; a null or empty message
                // falls back to a fixed text.
                if (codeEntity.getMessage() != null && !codeEntity.getMessage().equals("")) {
                    ToastUtil.showError(getActivity(), codeEntity.getMessage());
                } else {
                    ToastUtil.showError(getActivity(), "验证码发送失败");
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed, so the user sees no toast and no countdown starts.
            e.printStackTrace();
        }
    }

    /**
     * 解析验证码登录返回值
     *
     * @param result 返回值json
     */
    private void parseCodeLogin(String result) {
        try {
            LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
            // On code 0 the raw JSON is stored as login info, the avatar URL and nickname are
            // posted on EventBus, and the host activity finishes with result 1005 for its caller.
            if (loginEntity.getCode() == 0) {
                mLoginButton.setText("登录成功");
                SharedPerferenceUtils.saveLoginInfo(getActivity(), result);
                EventBus.getDefault().post(new MessageNotice(6, loginEntity.getData().getHeadImgUrl(), loginEntity.getData().getNickName()));
                getActivity().setResult(1005);
                getActivity().finish();
            } else {
                // Restoring the button text lets the user retry after a rejected login.
                mLoginButton.setText("登录");
                if (loginEntity.getMessage() != null && !loginEntity.getMessage().equals("")) {
                    ToastUtil.showError(getActivity(), loginEntity.getMessage());
                } else {
                    ToastUtil.showError(getActivity(), "请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断字符串是否是纯数字
     *
     * @param param 字符串
     * @return 是否是纯数字
     */
    public static boolean isNumeric(String param) {
        // Spaces are removed first, so "138 0013 8000" becomes "13800138000" and matches. Because
        // the pattern allows zero digits, an empty or all-space string returns true; only null
        // returns false.
        if (param != null) {
            String temp = param.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(temp);
            return isNum.matches();
        } else {
            return false;
        }
    }

    /**
     * Type 11 replies go to parseSendCode and type 12 replies to parseCodeLogin; any other type is
     * ignored.
     */
    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 11:
                parseSendCode(result);
                break;
            case 12:
                parseCodeLogin(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Every failed request, whether for a code or for login, shows the same toast and resets
        // the login button's text.
        ToastUtil.showError(getActivity(), "网络连接失败");
        mLoginButton.setText("登录");
    }

    @Override
    public void onCancelled(int type) {

    }
}
