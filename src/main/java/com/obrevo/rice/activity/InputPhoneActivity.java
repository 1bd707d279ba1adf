/*
 * Runs the phone login screen, where a code-login fragment and a password-login fragment share one
 * container and are switched by show and hide, while the WeChat and QQ icons start third-party
 * authorization through UMShareAPI. A third-party login starts only when the visible fragment's
 * isPrivacySelect flag is set. The auth callback stores the uid and type in fields and in
 * MyApplication statics, then calls DataInterface.getLoginUC2Three. Server replies reach onSuccess
 * by request type: 82 either opens phone binding or saves the login and finishes, and 85 saves the
 * login and posts events. MyApplication.loginStatus is set before authorization, then read and
 * reset to 0 once a login is saved.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.CodeLoginFragment;
import com.obrevo.rice.user.ForgetLoginPasswordActivity;
import com.obrevo.rice.user.PasswordLoginFragment;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 手机号登录页面
 */
@ContentView(R.layout.activity_input_phone)
public class InputPhoneActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Created once in initFragment; both fragments stay added for the activity's life and are only
     * shown or hidden, never replaced.
     */
    private PasswordLoginFragment passwordLoginFrgment;
    private CodeLoginFragment codeLoginFragment;
    /**
     * Both fields receive the same getSupportFragmentManager() result when the user switches mode.
     */
    private FragmentManager fragmentManagerNormal, fragmentManagerCode;
    /**
     * True while the password fragment is visible, and it picks which fragment's isPrivacySelect
     * the third-party buttons check; it starts false because initFragment shows the code fragment
     * first.
     */
    private boolean isPassword = false;
    @ViewInject(R.id.act_input_phone_user_code)
    private TextView mActInputCode;
    @ViewInject(R.id.act_input_phone_user_password)
    private TextView mActInputPassword;
    @ViewInject(R.id.act_relation_cell_phone_number_ll)
    private LinearLayout mActLlPhoneNumber; // 用于加载fragment的布局
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIv_back;
    @ViewInject(R.id.input_phone_iv_weixin_login)
    private ImageView mActWeiXinLogin; //微信登录
    @ViewInject(R.id.input_phone_iv_qq_login)
    private ImageView mActQQLogin; //QQ登录
    @ViewInject(R.id.act_input_user_agreement)
    private TextView mActInputAgreement; // 用户协议
    @ViewInject(R.id.act_input_user_privacy)
    private TextView mActInputPrivacy; //隐私协议
    @ViewInject(R.id.act_input_phone_user_forget_password)
    private TextView mActInputForgetPassword;
    @ViewInject(R.id.common_login_explain)
    private TextView mCommonLoginExplan;
    @ViewInject(R.id.act_input_phone_user_rl)
    private RelativeLayout mActInputPhoneRL;
    /**
     * threeType is set before authorization starts, and the other three are filled by the auth
     * callback; onSuccess later reuses mResourceId and threeType to open phone binding and to
     * choose the saved login mode.
     */
    private String threeType, mResourceId, mName, mPortrait;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_input_phone_user_password: //密码登录
                // Password mode hides the password-mode link, shows act_input_phone_user_rl and
                // makes the explanation INVISIBLE, so it keeps its space, before swapping which
                // fragment is visible.
                isPassword = true;
                mActInputPassword.setVisibility(View.GONE);
                mActInputPhoneRL.setVisibility(View.VISIBLE);
                mCommonLoginExplan.setVisibility(View.INVISIBLE);
                fragmentManagerNormal = getSupportFragmentManager();
                fragmentManagerNormal.beginTransaction().show(passwordLoginFrgment).hide(codeLoginFragment).commitAllowingStateLoss();
                break;
            case R.id.act_input_phone_user_code: //验证码登录
                // Code mode reverses every step of the password case, so repeated switching always
                // returns to the same layout.
                isPassword = false;
                mActInputPhoneRL.setVisibility(View.GONE);
                mActInputPassword.setVisibility(View.VISIBLE);
                fragmentManagerCode = getSupportFragmentManager();
                fragmentManagerCode.beginTransaction().show(codeLoginFragment).hide(passwordLoginFrgment).commitAllowingStateLoss();
                mCommonLoginExplan.setVisibility(View.VISIBLE);
                break;
            case R.id.act_my_card_iv_back:
                finish();
                break;
            case R.id.input_phone_iv_weixin_login:
                // The privacy check reads the flag of whichever fragment is visible, so the hidden
                // fragment's checkbox has no effect; loginStatus 1 marks WeChat and is later saved
                // as login mode 1.
                if (isPassword) {
                    if (passwordLoginFrgment.isPrivacySelect) {
                        MyApplication.loginStatus = 1;
                        threeType = "wx";
                        authLogin(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.showWarning(InputPhoneActivity.this, getResources().getString(R.string.privacy_login_toast_tip));
                    }
                } else{
                    if (codeLoginFragment.isPrivacySelect) {
                        MyApplication.loginStatus = 1;
                        threeType = "wx";
                        authLogin(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.showWarning(InputPhoneActivity.this, getResources().getString(R.string.privacy_login_toast_tip));
                    }
                }
                break;
            case R.id.input_phone_iv_qq_login:
                if (isPassword) {
                    if (passwordLoginFrgment.isPrivacySelect) {
                        // QQ sets loginStatus 2, which is later saved as login mode 2.
                        MyApplication.loginStatus = 2;
                        threeType = "qq";
                        authLogin(SHARE_MEDIA.QQ);
                    } else {
                        ToastUtil.showWarning(InputPhoneActivity.this, getResources().getString(R.string.privacy_login_toast_tip));
                    }
                } else {
                    if (codeLoginFragment.isPrivacySelect) {
                        MyApplication.loginStatus = 2;
                        threeType = "qq";
                        authLogin(SHARE_MEDIA.QQ);
                    } else {
                        ToastUtil.showWarning(InputPhoneActivity.this, getResources().getString(R.string.privacy_login_toast_tip));
                    }
                }
                break;
            case R.id.act_input_user_agreement: // 用户协议
                // The string argument picks which document DataInterface requests, "agreement"
                // here and "privacy" below.
                DataInterface.requestPrivacy(this, "agreement");
                break;
            case R.id.act_input_user_privacy: //隐私协议
                DataInterface.requestPrivacy(this, "privacy");
                break;
            case R.id.act_input_phone_user_forget_password:
                startActivity(new Intent(InputPhoneActivity.this, ForgetLoginPasswordActivity.class));
                break;
        }
    }

    private void authLogin(SHARE_MEDIA type) {
        // If the client app is missing, an error toast names the enum constant (for example
        // WEIXIN) and returns, so getPlatformInfo is never called.
        boolean isInstall = UMShareAPI.get(this).isInstall(this, type);
        if (!isInstall) {
            ToastUtil.showError(this, "暂未安装" + type.name());
            return;
        }
        // Results come back through this listener after the platform app returns to this activity
        // via onActivityResult, which must forward to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // uid, name and iconurl are keys of the returned profile map; only uid and
                // threeType are copied into MyApplication, and the name and portrait stay in this
                // activity's fields.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                MyApplication.threeType = threeType;
                MyApplication.mResourceId = mResourceId;
                // The backend login request is sent only when isInterfaceDoubleClick() returns
                // true.
                if (isInterfaceDoubleClick()) {
                    DataInterface.getLoginUC2Three(InputPhoneActivity.this, mResourceId, threeType);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failure is only logged, and a cancel does nothing, so the user gets no
                // on-screen feedback in either case.
                Log.e("TAG", "失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    //分享监听
    private static class CustomShareListener implements UMShareListener {

        /**
         * A weak reference, so the listener does not keep the activity alive; get() may return
         * null once the activity has been collected.
         */
        private WeakReference<InputPhoneActivity> mActivity;

        private CustomShareListener(InputPhoneActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showInfo(mActivity.get(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showError(mActivity.get(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }


    @Override
    protected void doInit() {
        // initFragment must run before any click can arrive, because onClick shows and hides both
        // fragments; the EventBus registration here is paired with the unregister in onDestroy.
        initFragment();
        initStatusBar();
        EventBus.getDefault().register(this);
        initListener();
        mActInputPassword.setOnClickListener(this);
        mActInputCode.setOnClickListener(this);
        mActIv_back.setOnClickListener(this);
        mActWeiXinLogin.setOnClickListener(this);
        mActQQLogin.setOnClickListener(this);
        mActInputAgreement.setOnClickListener(this);
        mActInputPrivacy.setOnClickListener(this);
        mActInputForgetPassword.setOnClickListener(this);
        // The explanation line is visible only in code mode, which is the starting mode.
        mCommonLoginExplan.setText("未注册手机号验证后自动创建米饭公社账户");

    }

    private void initListener() {
        mActInputPassword.setOnClickListener(this);
        mActInputCode.setOnClickListener(this);
        mActIv_back.setOnClickListener(this);
        mActWeiXinLogin.setOnClickListener(this);
        mActQQLogin.setOnClickListener(this);
        mActInputAgreement.setOnClickListener(this);
        mActInputPrivacy.setOnClickListener(this);
    }


    @Override
    protected void doBussiness() {

    }


    /**
     * Only flag 1000 is handled: the result is parsed as JSON and passed to
     * DataInterface.threeOnClickLogins, and a parse error is logged and swallowed.
     */
    private void dataProcessing(int flag, String result) {
        if (flag == 1000) {
            try {
                JSONObject jsonObjects = new JSONObject(result);
                DataInterface.threeOnClickLogins(InputPhoneActivity.this, jsonObjects);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("VVV", "e=" + e.toString());
            }
        }
    }

    /**
     * 状态栏相关配置
     */
    private void initStatusBar() {
        // keyboardEnable lets the layout adjust for the soft keyboard, and the status bar uses
        // dark text with 0.2 passed as the alpha argument.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().setBackgroundDrawableResource(R.color.white);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收EventBus消息，27为关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice mMessageNotice) {
        // Type 27 closes this page, and LoginSuccess posts 27 itself, so a successful 85 reply
        // also ends here; all other types are ignored.
        switch (mMessageNotice.getType()) {
            case 27:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the third-party auth listener in authLogin would not receive its
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initFragment() {
        codeLoginFragment = new CodeLoginFragment();
        passwordLoginFrgment = new PasswordLoginFragment();

        // Both fragments are added to one container in a single transaction, with code shown and
        // password hidden to match isPassword starting false; commitAllowingStateLoss does not
        // throw if state was already saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先add所有的fragment，设置不给的都hide
        codeLoginFragment.setDirection(-1);
        passwordLoginFrgment.setDirection(-1);
        transaction
                .add(R.id.act_relation_cell_phone_number_ll, codeLoginFragment)
                .show(codeLoginFragment);
        transaction
                .add(R.id.act_relation_cell_phone_number_ll, passwordLoginFrgment)
                .hide(passwordLoginFrgment);

        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onSuccess(String result, int type) {
        // Type 82 is the reply to the third-party login, and type 85 is handled by LoginSuccess;
        // other types are ignored.
        switch (type) {
            case 82:
                try {
                    LoginEntity entity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                    // Code 1 means the third-party account still needs a phone number, so the uid
                    // and type go to SecondBindPhoneActivity and this page stays open.
                    if (entity.getCode() == 1) { // 需要绑定手机号码
                        Intent intent = new Intent(this, SecondBindPhoneActivity.class);
                        intent.putExtra("mResourceId", mResourceId);
                        intent.putExtra("threeType", threeType);
                        startActivity(intent);
                    } else if (entity.getCode() == 0) {

                        // Code 0 means the login succeeded, and the whole raw reply is saved as
                        // login info.
                        SharedPerferenceUtils.saveLoginInfo(this, result);
                        // Login mode is 2 for "wx" and 1 for any other type.
                        if (threeType.equals("wx")) {
                            SharedPerferenceUtils.saveLoginMode(this, 2); //微信登录
                        } else {
                            SharedPerferenceUtils.saveLoginMode(this, 1);// QQ登录
                        }
                        // loginStatus 1 is saved as 1, 2 as 2, and anything else (such as 0 when
                        // no button here set it) as 3; it is then reset to 0 so a later login does
                        // not reuse it.
                        if (MyApplication.loginStatus == 1) {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 1);
                        } else if (MyApplication.loginStatus == 2) {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 2);
                        } else {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 3);
                        }
                        MyApplication.loginStatus = 0;
                        // Type 4 carries the avatar and nickname to other screens, and result code
                        // 1005 tells the caller that the login finished.
                        EventBus.getDefault().post(new MessageNotice(4, entity.getData().getHeadImgUrl(), entity.getData().getNickName()));
                        setResult(1005);
                        finish();
                    } else {
                        // Any other code shows the server's message, and parse errors are printed
                        // and swallowed.
                        ToastUtil.showError(this, entity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 85:
                try {
                    LoginSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On code 0, saves login info, posts a type 4 profile update and a type 27 close (which this
     * activity's own subscriber receives), then records the mode; non-zero codes are ignored
     * without feedback.
     */
    private void LoginSuccess(String result) {
        try {
            LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
            if (loginEntity.getCode() == 0) {
                SharedPerferenceUtils.saveLoginInfo(this, result);
                EventBus.getDefault().post(new MessageNotice(4, loginEntity.getData().getHeadImgUrl(), loginEntity.getData().getNickName())); //更新首页头像和昵称
                EventBus.getDefault().post(new MessageNotice(27));
                saveLoginMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same loginStatus mapping as the code 0 branch of onSuccess, including the reset to
     * 0.
     */
    private void saveLoginMode() {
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
    public void onCancelled(int type) {
        //取消
    }

    /**
     * A failed or cancelled request gives the user no feedback.
     */
    @Override
    public void onError(Throwable ex, int type) {
        //请求失败
    }

}
