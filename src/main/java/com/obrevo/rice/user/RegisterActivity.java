/*
 * Runs phone-number registration: the user asks for a verification code by SMS or by voice call,
 * enters it with a password, and submits. Text watchers on the three fields enable the register
 * button and the two code buttons, and the code buttons block each other while either is counting
 * down. Requests go through DataInterface with this activity as the callback; onSuccess sends
 * request code 11 replies to parseSendCode and 13 to parseRegister. mGetCodeType must be set
 * before a code request so that its reply starts the countdown on the button that was used. A
 * successful registration either finishes at once or first shows a full-screen popup listing the
 * coupons the server returned.
 */
package com.obrevo.rice.user;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.adapter.CardTicketListAdapter;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.UserRegisterEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_register_cet_phone)
    private ClearEditText mCETPhone;

    @ViewInject(R.id.act_register_cet_code)
    private ClearEditText mCETSMSCode;

    @ViewInject(R.id.act_register_cet_password)
    private ClearEditText mCETPassword;

    @ViewInject(R.id.act_register_cdbv_send)
    private CountDownButtonView mCDBSmsCode;

    @ViewInject(R.id.act_register_tv_voice_code)
    private CountDownTextView mCDTPhoneText;

    @ViewInject(R.id.act_register_btn_register)
    private Button mBtnRegister;

    @ViewInject(R.id.act_register_iv_back)
    private ImageView mIVBack;

    /**
     * Set only when the coupon popup is built; the close click in onClick relies on it, and that
     * click can only come from the popup.
     */
    private ImageView mActClose;
    private PopupWindow mPopupWindow;
    private UserRegisterEntity userRegisterEntity;

    /**
     * Set just before the code request and read in parseSendCode when the reply arrives, so it
     * tells which countdown to start.
     */
    private int mGetCodeType; //1短信验证； 2语音验证码


    @Override
    protected void doInit() {
        initStatusBar();
        initComponent();
        initListener();
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initComponent() {

        // Register and both code buttons start disabled and grey; the phone watcher below is what
        // first enables the code buttons.
        mBtnRegister.setEnabled(false);

        mCDBSmsCode.setEnabled(false);
        mCDBSmsCode.setTextColor(Color.parseColor("#b1b1b1"));

        mCDTPhoneText.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));

        // Spaces inserted by this formatter count toward the length of 13 checked below and are
        // stripped before any request.
        new AddSpaceTextWatcher(mCETPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Register is enabled only when the phone text is at least 13 characters and both
                // the code and the password have at least 6 characters.
                if (s != null && s.toString().length() >= 13 && mCETSMSCode.getText().toString().length() >= 6 && mCETPassword.getText().length() >= 6) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
                    // The code buttons are touched only while neither countdown runs, so typing in
                    // the phone field cannot re-enable a button during its countdown.
                    if (!mCDBSmsCode.isCountDown() && !mCDTPhoneText.isCountDown()) {
                        // Exactly 13 characters enables both code buttons; any other length
                        // disables them.
                        if (s.toString().length() == 13) {
                            mCDBSmsCode.setEnabled(true);
                            mCDBSmsCode.setTextColor(getResources().getColor(R.color.allColor_fa9716));
                            mCDTPhoneText.setEnabled(true);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.allColor_fa9716));
                        } else {
                            mCDBSmsCode.setTextColor(getResources().getColor(R.color.allColor_fa9716));
                            mCDBSmsCode.setEnabled(false);
                            mCDTPhoneText.setTextColor(getResources().getColor(R.color.allColor_fa9716));
                            mCDTPhoneText.setEnabled(false);
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers repeats the full register rule, because each fires
                // only when its own field changes.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13 && mCETPassword.getText().length() >= 6) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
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
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13 && mCETSMSCode.getText().length() >= 6) {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnRegister.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mCDBSmsCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_register_iv_back:
                this.finish();
                break;
            case R.id.act_register_cdbv_send:
                sendSMSCode();
                break;
            case R.id.act_register_btn_register:
                register();
                break;
            case R.id.act_register_tv_voice_code:
                sendVoiceCode();
                break;
            // This id belongs to the close button inside the coupon popup, not to the activity
            // layout; closing the popup also ends registration.
            case R.id.act_card_ticket_close:
                mPopupWindow.dismiss();
                finish();
                break;

        }
    }

    private void sendSMSCode() {
        // A running voice countdown blocks an SMS request, and sendVoiceCode applies the same
        // block the other way, so only one code is pending at a time.
        if (mCDTPhoneText.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收语音验证码");
        } else {
            // The 13-character check includes the formatter's spaces, and isNumeric then removes
            // them before matching digits.
            if (mCETPhone.getText().length() == 13) {
                if (isNumeric(mCETPhone.getText().toString())) {
                    // Set even when the double-click guard below skips the request, which is
                    // harmless because the value is only read when a reply arrives.
                    mGetCodeType = 1;
                    if (isFastDoubleClick())
                        DataInterface.userSendCode(this, mCETPhone.getText().toString().replace(" ", ""), 1, 1);
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }


            } else {
                ToastUtil.showWarning(this, "手机号不正确");
            }
        }
    }


    private void sendVoiceCode() {
        if (mCDBSmsCode.isCountDown()) {
            ToastUtil.showWarning(this, "请等待接收短信验证码");
        } else {
            if (mCETPhone.getText().length() == 13) {
                if (isNumeric(mCETPhone.getText().toString())) {
                    mGetCodeType = 2;
                    if (isFastDoubleClick())
                        DataInterface.userSendCode(this, mCETPhone.getText().toString().replace(" ", ""), 2, 1);
                } else {
                    ToastUtil.showWarning(this, "手机号不正确");
                }
            } else {
                ToastUtil.showWarning(this, "手机号不正确");
            }
        }
    }

    private void register() {
        if (mCETPhone.getText().length() == 13) {
            if (isNumeric(mCETPhone.getText().toString())) {

                // The field lengths are not checked again here; the button can only be clicked
                // once the text watchers have enabled it.
                if (isFastDoubleClick())
                    DataInterface.userRegister(this, mCETPhone.getText().toString().replace(" ", ""), mCETSMSCode.getText().toString(), mCETPassword
                            .getText().toString());
            } else {
                ToastUtil.showWarning(this, "手机号不正确");
            }
        } else {
            ToastUtil.showWarning(this, "手机号不正确");
        }
    }

    private void parseRegister(String result) {
        try {
            userRegisterEntity = JsonParserUtil.getSingleBean(result, UserRegisterEntity.class);
            // On success with a non-empty coupon list the activity stays open behind the popup;
            // with none, or a null list, it finishes at once.
            if (userRegisterEntity.getCode() == 0) {
                KeyboardUtil.hideSoftInput(RegisterActivity.this);
                if (userRegisterEntity.getData().getCoupons() != null && userRegisterEntity.getData().getCoupons().size() > 0) {
                    showPopuwindows(userRegisterEntity);
                } else {
                    this.finish();
                }

            } else {
                // A null or empty server message falls back to a fixed error text.
                if (userRegisterEntity.getMessage() != null && !userRegisterEntity.getMessage().equals("")) {
                    ToastUtil.showError(this, userRegisterEntity.getMessage());
                } else {
                    ToastUtil.showError(this, "验证码发送失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseSendCode(String result) {
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            if (codeEntity.getCode() == 0) {
                // Code type 1 starts the SMS button countdown and 2 starts the voice one; any
                // other value starts neither, but the success toast still shows.
                switch (mGetCodeType) {
                    case 1:
                        mCDBSmsCode.countDown();
                        break;
                    case 2:
                        mCDTPhoneText.countDown();
                }
                ToastUtil.showSuccess(this, "验证码发送成功");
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
     * Spaces are removed before matching, so "138 1234 5678" passes. The pattern also accepts an
     * empty string, but every caller checks for 13 characters first.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            return isNum.matches();
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request codes other than 11 and 13 are ignored.
        switch (requestCode) {
            case 11:
                parseSendCode(result);
                break;
            case 13:
                parseRegister(result);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Shown for every failed request, whether it was a code request or a registration.
        ToastUtil.showError(this, "网络连接失败");
    }

    public void showPopuwindows(UserRegisterEntity registerEntity) {
        View contentView = View.inflate(this, R.layout.activity_electronic_ticket, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup covers the whole screen, using the display size in pixels.
        mPopupWindow = new PopupWindow(contentView, width, height);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        // This color replaces the bitmap drawable set just above, so the popup shows a grey
        // backdrop.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_7F7F7F)));
        ListView listView = (ListView) contentView.findViewById(R.id.act_card_tiket_list);
        mActClose = (ImageView) contentView.findViewById(R.id.act_card_ticket_close);
        // Routes the close tap into onClick, which dismisses the popup and finishes the activity.
        mActClose.setOnClickListener(this);
        CardTicketListAdapter cardTicketListAdapter = new CardTicketListAdapter(RegisterActivity.this, registerEntity.getData().getCoupons());
        listView.setAdapter(cardTicketListAdapter);

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        int size = registerEntity.getData().getCoupons().size();
        // The list height is capped at 340dp for more than three coupons; otherwise it is 110dp
        // per coupon plus 10dp, for example 2 coupons give 230dp and 3 give 340dp.
        if (size > 3) {
            layoutParams.height = DensityUtil.dip2px(RegisterActivity.this, 340);
        } else {
            layoutParams.height = DensityUtil.dip2px(RegisterActivity.this, size * 110 + 10);
        }

        listView.setLayoutParams(layoutParams);

        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }


}
