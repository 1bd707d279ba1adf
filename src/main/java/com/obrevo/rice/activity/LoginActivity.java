/*
 * Login entry screen that offers WEIXIN or QQ authorization through UMShareAPI, or an "other ways"
 * path that either calls oneClickLogin or opens RelationCellPhoneNumberActivity to bind a phone. A
 * completed authorization copies the returned uid and threeType into MyApplication's static
 * fields, where InputUserCodeActivity later reads them, and requests a third-party login whose
 * reply arrives in onSuccess as request code 82. That reply either sends the user to the
 * phone-binding flow or saves the login and its modes, posts notice 4 with avatar and nickname,
 * and finishes with result 1005. MyApplication.loginStatus records the chosen path (1, 2 or 3)
 * until a successful login resets it to 0, and notice 27 from any screen closes this one.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * description :登录界面
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_login_iv_back)
    private ImageView mActLoginIvBack;
    @ViewInject(R.id.act_login_tv_other_ways)
    private TextView mActLoginTvOtherWays;
    @ViewInject(R.id.act_login_ll_weixin)
    private LinearLayout mActLoginLlWeiXin;
    @ViewInject(R.id.act_login_ll_qq)
    private LinearLayout mActLoginLlQQ;
    @ViewInject(R.id.act_user_privacy)
    private TextView mActUserPrivacy;
    @ViewInject(R.id.act_user_agreenment)
    private TextView mActUserAgreenment;
    @ViewInject(R.id.act_login_privacy)
    private RelativeLayout mActPrivacy;
    @ViewInject(R.id.act_login_cb)
    private CheckBox mActCb;
    /**
     * 隐私声明是否勾选
     */
    protected boolean isPrivacySelect = false;
    private String mResourceId;
    private String mName;
    private String mPortrait;
    private String threeType;
    /**
     * Set to 1 for QQ and 2 for WEIXIN; after a successful third-party login, 1 saves login mode 2
     * and any other value saves mode 1.
     */
    private int state;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_login_iv_back:
                finish();
                break;
            case R.id.act_login_tv_other_ways:  // 其他方式
                // Clears the third-party state, both locally and in MyApplication, so the screens
                // that follow treat this as a plain phone login with loginStatus 3.
                threeType = null;
                MyApplication.loginStatus = 3;
                MyApplication.threeType = "";
                MyApplication.mResourceId = "";
                chooseLoginMode();
                break;
            case R.id.act_login_ll_weixin: // 微信
                // WEIXIN requires the privacy checkbox to be ticked; without it only a warning is
                // shown and no state changes.
                if (isPrivacySelect) {
                    threeType = "wx";
                    state = 2;
                    // 授权
                    authLogin(SHARE_MEDIA.WEIXIN);
                    MyApplication.loginStatus = 1;
                } else {
                    ToastUtil.showWarning(this, getResources().getString(R.string.privacy_login_toast_tip));
                }
                break;
            case R.id.act_login_ll_qq: // QQ
                // Sets state 1 and loginStatus 2 before and after starting QQ authorization; the
                // QQ branch does not check isPrivacySelect.
                state = 1;
                threeType = "qq";
                authLogin(SHARE_MEDIA.QQ);
                MyApplication.loginStatus = 2;
                break;
            case R.id.act_user_privacy:
                DataInterface.requestPrivacy(this, "privacy");
                break;
            case R.id.act_user_agreenment:
                DataInterface.requestPrivacy(this, "agreement");
                break;
            case R.id.act_login_privacy: // 隐私
                // Toggles the checkbox; its change listener then updates isPrivacySelect, so the
                // field is not written here.
                mActCb.setChecked(!isPrivacySelect);
                break;
            default:
                break;
        }
    }

    private void pullUpTheLoginPage() {
    }

    /**
     * 一键登录
     */
    private void oneClickLogin() {
    }

    /**
     * 选择弹窗登录
     */
    private void chooseLoginMode() {
        // When canTakeNumber is false the binding screen gets mResourceId, which keeps any uid
        // from an earlier authorization, and threeType, which is null on the other-ways path.
        if (MyApplication.canTakeNumber) {
            oneClickLogin();
        } else {
            Intent intent = new Intent(this, RelationCellPhoneNumberActivity.class);
            intent.putExtra("mResourceId", mResourceId);
            intent.putExtra("threeType", threeType);
            startActivity(intent);
        }
    }

    /**
     * 三方授权登录
     *
     * @param share_media
     */
    private void authLogin(final SHARE_MEDIA share_media) {
        // If the platform app is not installed, a toast naming the SHARE_MEDIA constant is shown
        // and no authorization starts.
        if (!UMShareAPI.get(this).isInstall(this, share_media)) {
            ToastUtil.showError(this, "暂未安装" + share_media.name());
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Reads the "uid", "name" and "iconurl" entries from the platform's user map. The
                // uid and threeType are copied to MyApplication so the SMS login in
                // InputUserCodeActivity can send them, and the login request is made only when
                // isInterfaceDoubleClick() returns true.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                //为短信登录接口参数赋值
                MyApplication.mResourceId = mResourceId;
                MyApplication.threeType = threeType;
                LogUtil.e("mResourceId: " + mResourceId + " mName: " + mName + " mPortrait: " + mPortrait);
                if (isInterfaceDoubleClick()) { //请求三方登录
                    DataInterface.getLoginUC2Three(LoginActivity.this, mResourceId, threeType);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("TAG", "失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("TAG", "ONcancel");
            }
        });
    }

    /**
     * 设置状态栏模式
     */
    private void initStatusBar() {
        // Dark status bar text for the white window background set just below; keyboardEnable lets
        // ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @Override
    protected void doInit() {
        // Listeners are attached before registering on EventBus; from here until onDestroy a type
        // 27 notice finishes this screen.
        initListener();
        initStatusBar();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice message) {
        switch (message.getType()) {
            case 27:
                finish();
                break;
        }
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        mActLoginIvBack.setOnClickListener(this);
        mActLoginLlQQ.setOnClickListener(this);
        mActLoginLlWeiXin.setOnClickListener(this);
        mActLoginTvOtherWays.setOnClickListener(this);
        mActUserAgreenment.setOnClickListener(this);
        mActUserPrivacy.setOnClickListener(this);
        mActPrivacy.setOnClickListener(this);
        // This listener is the only place isPrivacySelect is written, whether the box is tapped
        // directly or toggled through the privacy row.
        mActCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrivacySelect = isChecked;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI, which needs them to complete the
        // authorization started in authLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request 82 is handled. Code 1 sends the user to bind a phone number; code 0 saves
        // the login and modes; any other code shows the server message.
        switch (requestCode) {
            case 82:
                try {
                    LoginEntity bean = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                    if (bean.getCode() == 1) {
                        //提示绑定手机号
                        chooseLoginMode();
                    } else if (bean.getCode() == 0) {
                        /***登录成功，存储登录标识***/
                        SharedPerferenceUtils.saveLoginInfo(this, result);
                        // Login mode from state: QQ (state 1) saves mode 2 and any other value
                        // saves mode 1, matching the "wx"→1 and other→2 mapping in
                        // InputUserCodeActivity.
                        if (state == 1) {
                            SharedPerferenceUtils.saveLoginMode(this, 2);
                        } else {
                            SharedPerferenceUtils.saveLoginMode(this, 1);
                        }
                        // The second mode is derived from loginStatus as 1, 2 or otherwise 3, and
                        // loginStatus is reset to 0 right after.
                        if (MyApplication.loginStatus == 1) {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 1);
                        } else if (MyApplication.loginStatus == 2) {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 2);
                        } else {
                            SharedPerferenceUtils.saveLoginMiFanMode(this, 3);
                        }
                        MyApplication.loginStatus = 0;    // 重置
                        //登录成功后通知首页更新登陆状态
                        EventBus.getDefault().post(new MessageNotice(4
                                , bean.getData().getHeadImgUrl(), bean.getData().getNickName()));
                        // Result 1005 is the same code InputUserCodeActivity returns when the
                        // account already has a password.
                        setResult(1005);
                        finish();
                    } else {
                        ToastUtil.showError(LoginActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 解析的数据
     *
     * @param requestCode
     * @param data
     */
    private void dataProcessing(int requestCode, String data) {
        // Only code 1000 is handled: the data is parsed as a JSON object and passed either to a
        // code login marked "2" with the third-party id, type and avatar, when loginStatus is 1 or
        // 2, or to threeOnClickLogins for any other status.
        switch (requestCode) {
            case 1000:
                try {
                    JSONObject obj = new JSONObject(data);
                    if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {   // 微信或QQ登录
                        DataInterface.shortMessageAndCodeLogin(LoginActivity.this, null, null, null,
                                mResourceId, threeType, "2", obj, null, null, null, mPortrait);
                    } else {
                        DataInterface.threeOnClickLogins(LoginActivity.this, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void LoginSuccess(String result) {
    }

    /**
     * 强制首页更新优惠券
     */
    private void noticeToUpdateCoupon(String result) {
        // Notice 32 carries the raw login reply; InputUserCodeActivity posts the same type when a
        // login reply contains coupons.
        EventBus.getDefault().post(new MessageNotice(32, result));
    }

    @Override
    public void onCancelled(int requestCode) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    private void saveLoginMode() {
        // Same loginStatus-to-mode mapping and reset to 0 as in onSuccess.
        if (MyApplication.loginStatus == 1) {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 1);
        } else if (MyApplication.loginStatus == 2) {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 2);
        } else {
            SharedPerferenceUtils.saveLoginMiFanMode(this, 3);
        }
        MyApplication.loginStatus = 0;
    }

    /**
     * 方便内存回收
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * A weak reference, so a retained listener does not keep the activity from being
         * collected; get() then returns null.
         */
        private WeakReference<LoginActivity> mActivity;

        private CustomShareListener(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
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

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    }

}
