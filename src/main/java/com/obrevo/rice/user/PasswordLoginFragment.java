/*
 * Runs a phone-and-password login screen inside a host activity and finishes that activity once
 * the server accepts the credentials. Three listeners (phone text, password text, agreement
 * checkbox) each re-check the same three conditions, so the login button tracks whichever input
 * changed last. A click sends the login request through DataInterface with this fragment as the
 * callback, and onSuccess receives the reply. On success it saves the returned data and login mode
 * to preferences, resets the shared MyApplication.loginStatus, posts two EventBus notices, sets a
 * result on the activity and closes it.
 */
package com.obrevo.rice.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_password_login)
public class PasswordLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.frag_password_login_phone)
    private ClearEditText mFragPasswordLoginPhone;

    @ViewInject(R.id.frag_password_login_password)
    private PasswordEditText mFragPasswordLoginPassword;

    @ViewInject(R.id.frag_password_login)
    private TextView mFragPasswordLogin;

    @ViewInject(R.id.act_user_agreenment)
    private TextView mActUserAgreenment;

    @ViewInject(R.id.act_user_privacy)
    private TextView mActUserPrivacy;

    @ViewInject(R.id.act_login_privacy)
    private RelativeLayout mActPrivacy;

    @ViewInject(R.id.act_login_cb)
    private CheckBox mActCb;

    /**
     * Both are passed unchanged into the login request; if their setters are never called before a
     * click, they are sent as null.
     */
    private String resourceId;
    private String threeType;

    /**
     * Mirrors the checkbox state through its change listener, so tapping the surrounding layout
     * can flip the checkbox by negating this value.
     */
    public boolean isPrivacySelect = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_password_login:
                if (isFastDoubleClick()) {
                    // Spaces are stripped before the numeric check and before sending, so a
                    // formatted entry such as "138 1234 5678" is sent as "13812345678".
                    if (isNumeric(mFragPasswordLoginPhone.getText().toString().replace(" ", ""))) {
                        // The reply comes back in onSuccess with request code 89, which is the
                        // only code this fragment handles.
                        DataInterface.UserPasswordLogin(this, mFragPasswordLoginPhone.getText().toString().replace(" ", ""), mFragPasswordLoginPassword
                                .getText().toString(), resourceId, threeType);
                    } else {
                        ToastUtil.showWarning(getActivity(), "请输入正确的手机号");
                    }
                }
                break;
            case R.id.act_user_agreenment:    //服务协议
                DataInterface.requestPrivacy(getActivity(), "agreement");
                break;
            case R.id.act_user_privacy:         //隐私说明
                DataInterface.requestPrivacy(getActivity(), "privacy");
                break;
            case R.id.act_login_privacy:
                // Only the checkbox is changed here; its change listener then updates
                // isPrivacySelect and the login button, so both stay in step.
                mActCb.setChecked(!isPrivacySelect);
                break;

            default:
                break;
        }
    }

    @Override
    protected void doInit() {
        setListener();
        initComponent();
    }

    private void setListener() {
        mFragPasswordLogin.setOnClickListener(this);
        mActUserAgreenment.setOnClickListener(this);
        mActUserPrivacy.setOnClickListener(this);
        mActPrivacy.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    private void initComponent() {

        // Starts disabled because all three fields are empty at first; the listeners below are the
        // only code that enables it.
        mFragPasswordLogin.setEnabled(false);

        // The phone field is formatted with spaces, so the length threshold of 13 used below
        // counts those spaces.
        new AddSpaceTextWatcher(mFragPasswordLoginPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mFragPasswordLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabling needs all three: phone text of at least 13 characters, password of at
                // least 6, and the agreement box checked. Each watcher checks all of them because
                // it fires only for its own field.
                if (s != null && s.toString().length() >= 13 && mFragPasswordLoginPassword.getText().toString().length() >= 6 && mActCb.isChecked()) {
                    mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mFragPasswordLogin.setEnabled(true);
                } else {
                    mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mFragPasswordLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mFragPasswordLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, with the password length taken from the changed
                // text and the phone length read from its field.
                if (s != null && s.toString().length() >= 6 && mFragPasswordLoginPhone.getText().toString().length() >= 13 && mActCb.isChecked()) {
                    mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mFragPasswordLogin.setEnabled(true);
                } else {
                    mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mFragPasswordLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Unchecking the box disables the button at once, even if both fields are already long
        // enough.
        mActCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPrivacySelect = isChecked;
            if (isChecked && mFragPasswordLoginPhone.getText().toString().length() >= 13 && mFragPasswordLoginPassword.getText().toString().length() >= 6) {
                mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                mFragPasswordLogin.setEnabled(true);
            } else {
                mFragPasswordLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                mFragPasswordLogin.setEnabled(false);
            }


        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Any other request code is ignored, and so are all failures, because onError and
        // onCancelled do nothing.
        if (requestCode == 89) {

            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                // A code of 0 means success; any other code shows the server message as an error
                // and leaves the screen open.
                if (loginEntity.getCode() == 0) {
                    SharedPerferenceUtils.saveYzOpenId(getActivity(), loginEntity.getData().getYzOpenId());

                    // Maps the shared loginStatus to a saved mode: 1 stays 1, 2 stays 2, and any
                    // other value, 0 included, is saved as 3.
                    if (MyApplication.loginStatus == 1) {
                        SharedPerferenceUtils.saveLoginMiFanMode(getActivity(), 1);
                    } else if (MyApplication.loginStatus == 2) {
                        SharedPerferenceUtils.saveLoginMiFanMode(getActivity(), 2);
                    } else {
                        SharedPerferenceUtils.saveLoginMiFanMode(getActivity(), 3);
                    }

                    // Reset after it is read, so the next login starts from 0 unless other code
                    // sets it again.
                    MyApplication.loginStatus = 0;
                    // The whole raw JSON reply is stored, not only the parsed fields.
                    SharedPerferenceUtils.saveLoginInfo(getActivity(), result);
                    EventBus.getDefault().post(new MessageNotice(5, loginEntity.getData().getHeadImgUrl(),
                            loginEntity.getData().getNickName()));
                    // The result is set before finish so the caller can read it once the activity
                    // closes.
                    getActivity().setResult(1008);
                    EventBus.getDefault().post(new MessageNotice(27));
                    getActivity().finish();

                } else {
                    ToastUtil.showError(getActivity(), loginEntity.getMessage());
                }
            } catch (Exception e) {
                // A parse failure or missing data object ends here with only a stack trace, and
                // the user sees no message.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setThreeType(String threeType) {
        this.threeType = threeType;
    }

}
