/*
 * Runs the password login form, whose button is enabled only while the phone field holds at least
 * 13 characters and the password at least 6. Pressing login checks that the phone is exactly 13
 * characters and all digits once spaces are removed. It then sends the phone without spaces,
 * together with the password, through DataInterface.userNormalLogin, with this fragment as the
 * callback. A reply with code 0 saves the login, posts a type 5 MessageNotice, sets result 1008 on
 * the host activity and closes it; other replies restore the button label and show a message. The
 * host activity reads and writes the phone through getPhone and setPhone when switching tabs.
 */
package com.obrevo.rice.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 密码登录Fragment
 */
@ContentView(R.layout.fragment_normal_login)
public class NormalLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.frag_normal_login_cet_phone)
    private ClearEditText mCETPhone;//手机号码输入框

    @ViewInject(R.id.frag_normal_login_cet_passowrd)
    private PasswordEditText mPETPassword;//登录密码输入框

    @ViewInject(R.id.frag_normal_login_tv_forget_login_password)
    private TextView mTVForgetLoginPassword;//忘记登录密码

    @ViewInject(R.id.frag_normal_login_btn_login_button)
    private Button mBtnLogin;//登录按钮


    @Override
    protected void doInit() {
        initComponent();
        initListener();
    }


    /**
     * A null phone leaves the field as it is; otherwise the text is replaced and the cursor moved
     * to its end, so the view must already be injected.
     */
    public void setPhone(String phone) {
        if (phone != null) {
            mCETPhone.setText(phone);
            mCETPhone.setSelection(phone.length());
        }
    }


    /**
     * Returns the text as shown, including any spaces, or an empty string when the view has not
     * been injected.
     */
    public String getPhone() {
        if (mCETPhone != null) {
            return mCETPhone.getText().toString();
        } else {
            return "";
        }
    }

    private void initComponent() {
        // The button starts disabled, and only the two watchers below enable it again.
        mBtnLogin.setEnabled(false);

        // The 13 given here is the same length that the watchers and onClick test against.
        AddSpaceTextWatcher mAddSpaceTextWatcher = new AddSpaceTextWatcher
                (mCETPhone, 13);

        mAddSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text and reads the other field, so the button
                // follows both; e.g. a 13-character phone with a 5-character password keeps it
                // disabled until a sixth password character is typed.
                if (s != null && s.toString().length() >= 13 && (mPETPassword.getText().toString().length() >= 6)) {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnLogin.setEnabled(true);

                } else {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() >= 6 && (mCETPhone.getText().toString().length() >= 13)) {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        mTVForgetLoginPassword.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_normal_login_tv_forget_login_password://忘记密码
                startActivity(new Intent(getActivity(), ForgetLoginPasswordActivity.class));
                break;
            case R.id.frag_normal_login_btn_login_button:
                // Length is checked on the displayed text, while isNumeric strips spaces before
                // testing digits; e.g. "138 0013 800a" passes the length test but fails the digit
                // test, so both branches show the same warning.
                if (mCETPhone.getText().length() == 13) {
                    if (isNumeric(mCETPhone.getText().toString())) {
                        if (isInterfaceDoubleClick()) {
                            KeyboardUtil.hideSoftInput(getActivity());
                            // The label shows progress until a reply arrives; onError and non-zero
                            // reply codes set it back to the login label.
                            mBtnLogin.setText("登录中，请稍后...");
                            LogUtil.e("----------id----------------" + JPushInterface.getRegistrationID(getActivity()));
                            // Spaces are removed from the phone before sending, so the server
                            // receives digits only.
                            DataInterface.userNormalLogin(this, mCETPhone.getText().toString().replace(" ", ""), mPETPassword.getText().toString());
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

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onSuccess(String string, int requestCode) {
        // Only request code 10 is parsed, and replies with other codes are ignored.
        if (requestCode == 10) {
            parseNormalLogin(string);
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        ToastUtil.showError(getActivity(), "网络连接失败");
        mBtnLogin.setText("登录");
    }

    private void parseNormalLogin(String str) {
        try {
            LoginEntity singleBean = JsonParserUtil.getSingleBean(str, LoginEntity.class);
            // On code 0 the raw JSON is saved as login info; any exception while parsing or
            // reading the bean is caught and printed, and the button keeps its current label.
            if (singleBean.getCode() == 0) {
                mBtnLogin.setText("登录成功");
                SharedPerferenceUtils.saveLoginInfo(getActivity(), str);
                EventBus.getDefault().post(new MessageNotice(5, singleBean.getData().getHeadImgUrl(), singleBean.getData().getNickName()));
                // setResult and finish act on the host activity, so the whole login screen closes
                // with result 1008.
                getActivity().setResult(1008);
                getActivity().finish();
            } else {
                mBtnLogin.setText("登录");
                if (singleBean.getMessage() != null && !singleBean.getMessage().equals("")) {
                    ToastUtil.showError(getActivity(), singleBean.getMessage());
                } else {
                    ToastUtil.showError(getActivity(), "请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spaces are removed and the rest must match [0-9]*, which also accepts an empty string: "138
     * 0013" and " " return true, "13a" and null return false.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (!isNum.matches()) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void doBussiness() {

    }
}
