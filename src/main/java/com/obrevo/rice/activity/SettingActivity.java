/*
 * Settings screen whose rows open help content, the user agreement, an about page and
 * password-reset flows, all routed through one click handler. The password rows branch on
 * SharedPerferenceUtils.isLogin: a logged-in user goes to the reset screen with phone, user code
 * and account id taken from MyApplication's static fields, while a logged-out user goes to the
 * forgot-password screen or to the third-party login entry.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.user.ForgetLoginPasswordActivity;
import com.obrevo.rice.user.ResetLoginPasswordActivity;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.webview.CommonActivity;

import flyn.Eyes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.act_setting_rl_online_service)
    private RelativeLayout mRLOnlineService;
    @ViewInject(R.id.act_setting_rl_common_question)
    private RelativeLayout mRLCommonQuestion;
    @ViewInject(R.id.act_setting_rl_user_protocol)
    private RelativeLayout mRLUserProtocol;
    @ViewInject(R.id.act_setting_rl_about_rice)
    private RelativeLayout mRLAboutRice;
    @ViewInject(R.id.act_setting_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_setting_rl_reset_login_password)
    private RelativeLayout mRLResetLoginPassword;
    @ViewInject(R.id.act_setting_rl_reset_pay_password)
    private RelativeLayout mRLResetPayPassword;
    @Override
    protected void doInit() {
        // doInit only styles the status bar; click listeners are attached separately in
        // doBussiness.
        initStatusbar();
    }

    @Override
    protected void doBussiness() {
        initListener();
    }

    /**
     * Every row and the back icon share this activity as their listener, so a new row also needs a
     * case in onClick.
     */
    private void initListener() {
        mRLOnlineService.setOnClickListener(this);
        mRLCommonQuestion.setOnClickListener(this);
        mRLAboutRice.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mRLResetLoginPassword.setOnClickListener(this);
        mRLResetPayPassword.setOnClickListener(this);
        mRLUserProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_setting_rl_online_service:
                goToUdesk();
                break;
            case R.id.act_setting_rl_common_question:
                Intent intent = new Intent(SettingActivity.this,CommonActivity.class);
                // The FAQ is an HTML file bundled in the app's assets, handed to CommonActivity
                // through its "url" extra.
                intent.putExtra("url","file:///android_asset/common-problem.tpl.html");
                startActivity(intent);
                break;
            case R.id.act_setting_rl_user_protocol:
                DataInterface.requestPrivacy(SettingActivity.this, "agreement");
                break;
            case R.id.act_setting_rl_about_rice:
                startActivity(new Intent(SettingActivity.this,AboutRiceActivity.class));
                break;
            case R.id.act_setting_iv_back:
                finish();
                break;
            //重置登录密码
            case R.id.act_setting_rl_reset_login_password:
                // A logged-in user is sent to the reset screen with the account details held in
                // MyApplication; a logged-out user is sent to ForgetLoginPasswordActivity with no
                // extras.
                if (SharedPerferenceUtils.isLogin(SettingActivity.this)) {
                    Intent resetLoginPassword = new Intent(SettingActivity.this, ResetLoginPasswordActivity.class);
                    resetLoginPassword.putExtra("phone", MyApplication.phone);
                    resetLoginPassword.putExtra("userCode", MyApplication.userCode);
                    resetLoginPassword.putExtra("accountId", MyApplication.accountId);
                    startActivity(resetLoginPassword);
                }else {
                    startActivity(new Intent(SettingActivity.this, ForgetLoginPasswordActivity.class));
                }
                break;
            //重置支付密码
            case R.id.act_setting_rl_reset_pay_password:
                // Unlike the login-password row, a logged-out user is sent to the third-party
                // login entry here, and any exception while launching is printed instead of
                // propagating.
                try {
                    if (SharedPerferenceUtils.isLogin(SettingActivity.this)) {
                        Intent resetPayPassword = new Intent(SettingActivity.this,ResetPayPasswordActivity.class);
                        resetPayPassword.putExtra("phone", MyApplication.phone);
                        resetPayPassword.putExtra("userCode", MyApplication.userCode);
                        resetPayPassword.putExtra("accountId", MyApplication.accountId);
                        startActivity(resetPayPassword);
                    }else {
                        ActivityStartUtils.threeLoginEnter(SettingActivity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    private void goToUdesk(){
        try {
            // Logged-in users are identified by their user code; otherwise a fresh random UUID
            // with its dashes removed, a 32-character hex string, is generated on each call.
            if (SharedPerferenceUtils.isLogin(SettingActivity.this)) {
                Map<String, String> map = new HashMap<>();
                String account = MyApplication.userCode;
            }else {
                Map<String, String> map = new HashMap<>();
                String uid = UUID.randomUUID().toString().replace("-","");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initStatusbar(){
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }
}
