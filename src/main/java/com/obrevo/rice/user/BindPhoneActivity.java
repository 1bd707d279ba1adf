/*
 * Screen for binding a phone number, which sends a verification code by SMS or voice and then
 * submits the bind request together with the resourceId, name and portrait extras read from the
 * launching intent. Text watchers on the phone and code fields decide when the send controls and
 * the confirm button are usable. Clicks validate the phone field and call DataInterface with this
 * activity as the callback. Replies arrive in onSuccess by request code (11 for send, 16 for bind)
 * and are parsed into entities. mGetCodeType carries which send control was used from the click to
 * the reply, so the matching countdown starts.
 */
package com.obrevo.rice.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaeger.library.StatusBarUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_phone)
@SuppressWarnings("all")
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_bind_phone_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_bind_phone_cdbv_send)
    private CountDownButtonView mCDBVSmsButton;

    @ViewInject(R.id.act_bind_phone_tv_voice_code)
    private CountDownTextView mCDTPhoneText;

    @ViewInject(R.id.act_bind_phone_cet_phone)
    private ClearEditText mCETPhone;

    @ViewInject(R.id.act_bind_phone_cet_code)
    private ClearEditText mCETCode;

    @ViewInject(R.id.act_bind_phone_btn_confirm)
    private Button mBtnConfirm;

    /**
     * 1 for the SMS button, 2 for the voice text; set on click and read in parseSendCode when the
     * reply arrives, so it decides which countdown starts.
     */
    private int mGetCodeType;
    private String mResourceId;
    private String mName;
    private String mPortrait;


    // 初始化
    @Override
    protected void doInit() {
        initStatusBar();
        initGetData();
        initComponent();
        initListener();
    }

    private void initGetData() {
        mResourceId = getIntent().getStringExtra("resourceId");
        mName = getIntent().getStringExtra("name");
        mPortrait = getIntent().getStringExtra("portrait");
    }

    // 初始化控件
    @SuppressWarnings("all")
    private void initComponent() {
        mBtnConfirm.setEnabled(false);

        mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        mCDBVSmsButton.setEnabled(false);

        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        mCDTPhoneText.setEnabled(false);

        // The phone field is formatted with spaces, so every length check in this class counts
        // them: 13 characters is treated as a complete number, and replace(" ", "") strips the
        // spaces before sending.
        AddSpaceTextWatcher watcherPhone = new AddSpaceTextWatcher(mCETPhone, 13);
        watcherPhone.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only when the phone field has at least 13 characters and the
                // code field has at least 6. For example, 13 and 5 disables it and falls into the
                // send-control logic below.
                if (s != null && s.toString().length() >= 13 && mCETCode.getText().toString().length() >= 6) {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);

                    // While either countdown runs, the send controls are left alone so that typing
                    // cannot re-enable them mid-countdown. Otherwise both become active at exactly
                    // 13 characters and greyed out at any other length.
                    if (!mCDBVSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                        if (s.toString().length() == 13) {
                            mCDBVSmsButton.setEnabled(true);
                            mCDBVSmsButton.setTextColor(getResources().getColor(R.color.colorAccent));

                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.colorAccent));

                        } else {
                            mCDBVSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDBVSmsButton.setEnabled(false);

                            mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                            mCDTPhoneText.setEnabled(false);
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
                // Mirrors the confirm rule from the code field's side but never touches the send
                // controls, which depend only on the phone field.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13) {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnConfirm.setEnabled(true);

                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 初始化监听器
    private void initListener() {
        mIVBack.setOnClickListener(this);

        mCDBVSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mIVBack.setOnClickListener(this);
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bind_phone_iv_back: {
                finish();
                break;
            }

            case R.id.act_bind_phone_cdbv_send: {
                // The two delivery channels exclude each other: a running voice countdown blocks
                // an SMS request, and the voice case below does the reverse.
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收语音验证码");
                    break;
                }

                // A request is sent only when the field has 13 characters and is all digits once
                // spaces are removed; either failure shows the same warning.
                if (mCETPhone.getText().length() == 13) {
                    if (isNumeric(mCETPhone.getText().toString())) {
                        mGetCodeType = 1;

                        // The request goes out only when isFastDoubleClick returns true.
                        // mGetCodeType has already been set either way.
                        if (isFastDoubleClick()) {
                            // The third argument, 1, matches mGetCodeType for SMS. The voice case
                            // passes 2.
                            DataInterface.userSendCode(this, mCETPhone.getText().toString().replace(" ", ""), 1, 1);
                        }

                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            }

            case R.id.act_bind_phone_tv_voice_code: {
                if (mCDBVSmsButton.isCountDown()) {
                    ToastUtil.showWarning(this, "请等待接收短信验证码");
                    break;
                }

                if (mCETPhone.getText().length() == 13) {
                    if (isNumeric(mCETPhone.getText().toString())) {
                        mGetCodeType = 2;

                        if (isFastDoubleClick()) {
                            DataInterface.userSendCode(this, mCETPhone.getText().toString().replace(" ", ""), 2, 1);
                        }

                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            }

            case R.id.act_bind_phone_btn_confirm: {
                if (mCETPhone.getText().length() == 13) {
                    if (isNumeric(mCETPhone.getText().toString())) {
                        if (isFastDoubleClick()) {
                            // The button is disabled and relabelled while the bind is in flight.
                            // Only the failure paths in parseBindPhone and onError for request 16
                            // make it clickable again.
                            DataInterface.userBindPhone(this, mCETPhone.getText().toString().replace(" ", ""), mCETCode.getText().toString(), mResourceId, mName, mPortrait);
                            mBtnConfirm.setText("正在绑定，请稍后...");
                            mBtnConfirm.setEnabled(false);
                        }

                    } else {
                        ToastUtil.showWarning(this, "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
                break;
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * A response code of 0 means the code was sent, which starts the countdown chosen by
     * mGetCodeType. Any other code shows the server message, or a fallback when that message is
     * null or empty. A parse exception is only logged, so no countdown starts and no toast
     * appears.
     */
    private void parseSendCode(String jsonResult) {
        try {
            CodeEntity entity = JsonParserUtil.getSingleBean(jsonResult, CodeEntity.class);

            if (entity.getCode() == 0) {
                switch (mGetCodeType) {
                    case 1: {
                        mCDBVSmsButton.countDown();
                        break;
                    }

                    case 2: {
                        mCDTPhoneText.countDown();
                        break;
                    }
                }

                ToastUtil.showSuccess(this, "验证码发送成功");

            } else {
                if (entity.getMessage() != null && !entity.getMessage().equals("")) {
                    ToastUtil.showError(this, entity.getMessage());

                } else {
                    ToastUtil.showError(this, "验证码发送失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseBindPhone(String jsonResult) {
        try {
            LoginEntity entity = JsonParserUtil.getSingleBean(jsonResult, LoginEntity.class);

            // On success the raw JSON is stored as login info, and a MessageNotice with type 9
            // carrying the new head image URL and nickname is posted on the default EventBus. Each
            // setResult call replaces the pending result, so the caller receives 1005.
            if (entity.getCode() == 0) {
                mBtnConfirm.setText("绑定成功");
                mBtnConfirm.setEnabled(false);

                setResult(1);

                SharedPerferenceUtils.saveLoginInfo(this, jsonResult);
                EventBus.getDefault().post(new MessageNotice(9, entity.getData().getHeadImgUrl(), entity.getData().getNickName()));

                setResult(1005);
                finish();

            } else {
                // A non-zero code restores the button as a retry button before showing the error.
                mBtnConfirm.setText("重新绑定");
                mBtnConfirm.setEnabled(true);

                if(entity.getMessage() != null && !entity.getMessage().equals("")) {
                    ToastUtil.showError(this, entity.getMessage());

                } else {
                    ToastUtil.showError(this, "绑定手机号失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // A response that cannot be parsed also restores the button so the user can retry. No
            // toast is shown here.
            mBtnConfirm.setText("重新绑定");
            mBtnConfirm.setEnabled(true);
        }
    }

    /**
     * Removes spaces and then requires the whole remaining string to match [0-9]*. For example,
     * "138 0000 0000" gives true and null gives false. Because * allows zero digits, an empty or
     * all-space string also gives true, which is why callers check the length first.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();

        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(String jsonResult, int requestCode) {
        // Request codes other than 11 and 16 are ignored.
        switch (requestCode) {
            // send verification code
            case 11: {
                parseSendCode(jsonResult);
                break;
            }

            // bind phone
            case 16: {
                parseBindPhone(jsonResult);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Every failed request shows the same network toast. Only a failed bind (16) re-enables
        // the confirm button. A failed send starts no countdown, so the send controls keep their
        // current state.
        ToastUtil.showError(this, "网络连接失败");

        if(requestCode == 16) {
            mBtnConfirm.setText("重新绑定");
            mBtnConfirm.setEnabled(true);
        }
    }
}
