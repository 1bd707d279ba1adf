/*
 * Lets the user set a login password, or skip it, for the account named by the userCode and mobile
 * intent extras. The confirm button stays disabled until the field holds six or more characters.
 * Tapping it sends the password through DataInterface, and the reply arrives in onSuccess via
 * HttpCenter.XCallBack. Skipping and a reply with code 0 both close the screen with result 1005,
 * while the back arrow closes it with no result set.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.PasswordEditText;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting_login_password)
public class SettingLoginPasswordActivity extends BaseActivity implements View.OnClickListener , HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIvBack;
    @ViewInject(R.id.common_title)
    private TextView mCommonTitle;
    @ViewInject(R.id.act_setting_login_password_next_setting)
    private TextView mActNextSettingPassword;
    @ViewInject(R.id.act_setting_login_password_tv)
    private TextView mActSettingLoginPasswordTV;
    @ViewInject(R.id.act_setting_login_password)
    private PasswordEditText mActSettingLoginPassword;
    /**
     * Read from the launching intent in initData and passed to the request unchanged, null if the
     * extra is absent.
     */
    private String userCode;
    private String mobile;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //关闭
            case R.id.act_my_card_iv_back:
                finish();
                break;
          //下次再设置密码
            case R.id.act_setting_login_password_next_setting:
                // Same result code as a successful save, so the caller cannot tell skipping from
                // saving by the code alone.
                setResult(1005);
                finish();
                break;
            //登录密码设置 确认
            case R.id.act_setting_login_password_tv:
                // Spaces are stripped before sending, so typed "12 3456" goes out as "123456". The
                // six-character gate counts the text before stripping.
                DataInterface.settingUserLoginPassword(SettingLoginPasswordActivity.this, "1", mActSettingLoginPassword.getText().toString().replace(" ", ""), userCode, mobile, MyApplication.token,"","");
                break;
        }
    }

    private void setListener() {
        mActNextSettingPassword.setOnClickListener(this);
        mActSettingLoginPasswordTV.setOnClickListener(this);
        mActIvBack.setOnClickListener(this);
        // Disabled up front because the watcher runs only once the text changes.
        mActSettingLoginPasswordTV.setEnabled(false);
        mActSettingLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters enables the button and swaps in the clicked drawable.
                // Dropping back below six reverts both.
                if (s != null && s.toString().length() >= 6){
                    mActSettingLoginPasswordTV.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mActSettingLoginPasswordTV.setEnabled(true);
                }else{
                    mActSettingLoginPasswordTV.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mActSettingLoginPasswordTV.setEnabled(false);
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
        setListener();
    }

    private void initData(){
        mCommonTitle.setText("请设置登录密码");
         userCode = getIntent().getStringExtra("userCode");
         mobile = getIntent().getStringExtra("mobile");

    }

    @Override
    protected void doBussiness() {
        Eyes.setStatusBarLightMode(SettingLoginPasswordActivity.this, Color.WHITE);
    }

    @Override
    public void onSuccess(String result, int method) {
        // Only callbacks tagged 87 are handled here. Any other tag is ignored.
        if (method == 87){
            try {
                CodeEntity codeEntity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
                // A nonzero code keeps the screen open and shows the server's message as an error
                // toast.
                if (codeEntity.getCode() == 0) {
                    setResult(1005);
                    finish();
                } else {
                    ToastUtil.showError(this, codeEntity.getMessage());
                }
            } catch (Exception e) {
                // A parse failure is only logged, and the screen stays open with nothing shown to
                // the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, int method) {

    }

    @Override
    public void onCancelled(int method) {

    }
}
