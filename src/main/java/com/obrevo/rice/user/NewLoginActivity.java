/*
 * Runs the login screen, where SMS-code and password login fragments share one container and the
 * two tab rows swap which one is shown, carrying the typed phone number across. Tapping the WeChat
 * or QQ icon spins it, checks the network and asks the Umeng API for the platform profile. The
 * uid, name and icon URL are kept in fields and sent to the server through
 * DataInterface.userThirdLogin. A reply with request code 15 either saves the login and closes the
 * screen, or opens BindPhoneActivity with the stored profile. The screen also closes on any
 * activity result with result code 1, or on an EventBus MessageNotice of type 9.
 */
package com.obrevo.rice.user;

import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.obrevo.rice.util.LogUtil;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新登录界面
 */
@ContentView(R.layout.activity_new_login)
public class NewLoginActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_login_iv_back)
    private ImageView mIVBack;//后退

    @ViewInject(R.id.act_login_rl_sms_login)
    private RelativeLayout mLLSMSLogin;//短信登录

    @ViewInject(R.id.act_login_rl_normal_login)
    private RelativeLayout mLLNormalLogin;//密码登录

    @ViewInject(R.id.act_login_tv_sms_login)
    private TextView mTVSMSLogin;//短信登录

    @ViewInject(R.id.act_login_tv_normal_login)
    private TextView mTVNormalLogin;//密码登录

    @ViewInject(R.id.act_login_sms_bottom_line)
    private ImageView mIVSMSBottomLine;//短信登录的下划线

    @ViewInject(R.id.act_login_normal_bottom_line)
    private ImageView mIVNormalBottomLine;//密码登录的下划线

    @ViewInject(R.id.act_login_iv_wexin)
    private ImageView mIVWeiXin;//微信登录

    @ViewInject(R.id.act_login_iv_qq)
    private ImageView mIVQQ;//QQ登录

    @ViewInject(R.id.act_login_tv_register)
    private TextView mTVRegister;//注册

    @ViewInject(R.id.act_bind_phone_btn_bind)
    private Button mBtnBinderPhone;//绑定手机号码

    /**
     * Both fragments are created once in initFragment and kept for the activity's life, and
     * onClick reads and writes their phone text and direction through these references.
     */
    private SMSLoginFragment mSMSLoginFragment;//短信登录Fragment
    private NormalLoginFragment mNormalLoginFragment;//密码登录Fragment
    /**
     * Request code passed to startActivityForResult when the server asks for a phone binding;
     * onActivityResult does not check it and acts on the result code alone.
     */
    public static final int REQUEST_BIND_PHONE = 1;

    @Override
    protected void doInit() {
        // Listeners and fragments rely on the injected views, and the EventBus registration lets
        // receiveMessageNotice get notices until onDestroy unregisters it.
        initStatusBar();
        initListener();
        initFragment();
        EventBus.getDefault().register(this);

    }

    //微信登录时旋转
    private void initWeiXinAnimation() {
        // A linear interpolator makes the icon turn at constant speed, and any spin on the QQ icon
        // is cleared so only the icon in use turns.
        Animation operatingAnimTwo = AnimationUtils.loadAnimation(this, R.anim.anim_roate_image_weixin);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnimTwo.setInterpolator(lin);
        if (operatingAnimTwo != null) {
            mIVWeiXin.startAnimation(operatingAnimTwo);
            mIVQQ.clearAnimation();
        }
    }


    //QQ登录时旋转
    private void initQQAnimation() {
        // Mirror of initWeiXinAnimation with the roles swapped: QQ spins and any WeChat spin is
        // cleared.
        Animation operatingAnimTwo = AnimationUtils.loadAnimation(this, R.anim.anim_roate_image_qq);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnimTwo.setInterpolator(lin);
        if (operatingAnimTwo != null) {
            mIVQQ.startAnimation(operatingAnimTwo);
            mIVWeiXin.clearAnimation();
        }
    }


    //返回界面时停止旋转
    @Override
    protected void onResume() {
        // Clears any spin started by a tap when the user comes back to this screen, so an icon
        // does not keep turning after the platform flow has left it.
        super.onResume();
        if (mIVWeiXin != null) {
            mIVWeiXin.clearAnimation();
        }
        if (mIVQQ != null) {
            mIVQQ.clearAnimation();
        }
    }

    private void initListener() {
        mLLSMSLogin.setOnClickListener(this);
        mLLNormalLogin.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mIVWeiXin.setOnClickListener(this);
        mIVQQ.setOnClickListener(this);
        mTVRegister.setOnClickListener(this);
        mBtnBinderPhone.setOnClickListener(this);
    }

    //初始化Fragment
    private void initFragment() {
        // Both fragments go into the same container in one transaction, SMS shown and password
        // hidden, so later tab switches only show and hide them and never re-create them.
        mSMSLoginFragment = new SMSLoginFragment();
        mNormalLoginFragment = new NormalLoginFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        mSMSLoginFragment.setDirection(-1);
        mNormalLoginFragment.setDirection(-1);
        mFragmentTransaction.add(R.id.act_login_ll_content, mSMSLoginFragment).show(mSMSLoginFragment);
        mFragmentTransaction.add(R.id.act_login_ll_content, mNormalLoginFragment).hide(mNormalLoginFragment);
        // commitAllowingStateLoss commits even after the state has been saved, accepting that the
        // transaction may be lost on restore instead of throwing.
        mFragmentTransaction.commitAllowingStateLoss();
    }


    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * Profile from the last completed platform authorization, kept so that a -2 reply in
     * parseThirdLogin can pass it on to BindPhoneActivity.
     */
    private String mResourceId;//第三方Id
    private String mName;//第三方昵称
    private String mPortrait;//第三方头像


    //第三方登录******************************************************************
    private void authLogin(SHARE_MEDIA platform) {

        // Install is checked again here because the QQ path in onClick reaches this method without
        // its own check; when the app is missing, the toast uses the enum name, e.g. QQ, and both
        // spins are stopped.
        boolean isInstall = UMShareAPI.get(NewLoginActivity.this).isInstall(NewLoginActivity.this, platform);
        if (isInstall) {
            UMShareAPI.get(NewLoginActivity.this).getPlatformInfo(NewLoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtil.e("onStart");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Reads the uid, name and iconurl keys from the profile map, and the server
                    // call is made only when isInterfaceDoubleClick returns true; the reply comes
                    // back to this activity's XCallBack methods.
                    mResourceId = map.get("uid");
                    mName = map.get("name");
                    mPortrait = map.get("iconurl");
                    LogUtil.e("mResourceId: " + mResourceId + " mName: " + mName + " mPortrait: " + mPortrait);
                    if (isInterfaceDoubleClick()) {
                        DataInterface.userThirdLogin(NewLoginActivity.this, mResourceId, mName, mPortrait);
                    }

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // No server call is made on error or cancel, so the spins are stopped here
                    // rather than by a reply.
                    mIVQQ.clearAnimation();
                    mIVWeiXin.clearAnimation();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    mIVQQ.clearAnimation();
                    mIVWeiXin.clearAnimation();
                }
            });
        } else {
            ToastUtil.showError(NewLoginActivity.this, "暂未安装" + platform.name());
            mIVQQ.clearAnimation();
            mIVWeiXin.clearAnimation();
        }
    }


    FragmentManager fragmentManagerSMS;
    FragmentManager fragmentManagerNormal;

    @Override
    public void onClick(View v) {
        // Every tappable view registered in initListener is dispatched by its id.
        switch (v.getId()) {
            case R.id.act_bind_phone_btn_bind:
                startActivity(new Intent(NewLoginActivity.this, BindPhoneActivity.class));
                break;
            case R.id.act_login_rl_sms_login://短信登录
                fragmentManagerSMS = getSupportFragmentManager();
                FragmentTransaction fragmentTransactionSMS = fragmentManagerSMS.beginTransaction();
                // The number typed in the password fragment is copied into the SMS fragment before
                // it is shown, so switching tabs keeps what the user entered.
                String phoneSMS = mNormalLoginFragment.getPhone();
                mSMSLoginFragment.setPhone(phoneSMS);
                mSMSLoginFragment.setDirection(2);
                mNormalLoginFragment.setDirection(2);
                fragmentTransactionSMS.show(mSMSLoginFragment).hide(mNormalLoginFragment).commitAllowingStateLoss();
                // The active tab gets accent text on white, the other gets grey text on #f6f6f6,
                // and the bottom line is hidden under the active tab and shown under the other.
                mTVSMSLogin.setTextColor(getResources().getColor(R.color.colorAccent));
                mTVNormalLogin.setTextColor(Color.parseColor("#999999"));
                mLLSMSLogin.setBackgroundColor(Color.parseColor("#ffffff"));
                mLLNormalLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mIVSMSBottomLine.setVisibility(View.INVISIBLE);
                mIVNormalBottomLine.setVisibility(View.VISIBLE);

                break;
            case R.id.act_login_rl_normal_login://密码登录
                fragmentManagerNormal = getSupportFragmentManager();
                FragmentTransaction fragmentTransactionNormal = fragmentManagerNormal.beginTransaction();
                // Mirror of the SMS case: direction 0 instead of 2, the phone copied from the SMS
                // fragment into the password fragment, and the tab styles swapped.
                mSMSLoginFragment.setDirection(0);
                mNormalLoginFragment.setDirection(0);
                String phone = mSMSLoginFragment.getPhone();
                mNormalLoginFragment.setPhone(phone);
                fragmentTransactionNormal.show(mNormalLoginFragment).hide(mSMSLoginFragment).commitAllowingStateLoss();
                mTVNormalLogin.setTextColor(getResources().getColor(R.color.allColor_fa9716));
                mTVSMSLogin.setTextColor(Color.parseColor("#999999"));
                mLLNormalLogin.setBackgroundColor(Color.parseColor("#ffffff"));
                mLLSMSLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mIVNormalBottomLine.setVisibility(View.INVISIBLE);
                mIVSMSBottomLine.setVisibility(View.VISIBLE);
                break;
            case R.id.act_login_iv_back://后退
                // The soft keyboard is hidden before finish so it does not stay up over the
                // previous screen.
                KeyboardUtil.hideSoftInput(NewLoginActivity.this);
                finish();
                break;
            case R.id.act_login_iv_wexin://微信登录
                // WeChat is checked for install and then for network before the spin starts, so a
                // missing app or no connection only shows a toast.
                boolean isWeixinInstall = UMShareAPI.get(NewLoginActivity.this).isInstall(NewLoginActivity.this, SHARE_MEDIA.WEIXIN);
                if (isWeixinInstall) {
                    if (NetworkUtils.isConnected(NewLoginActivity.this)) {
                        initWeiXinAnimation();
                        authLogin(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.showNormal(NewLoginActivity.this, "网络异常，请检查...");
                    }

                } else {
                    ToastUtil.showWarning(NewLoginActivity.this, "请先安装微信");
                }
                break;
            case R.id.act_login_iv_qq://QQ登录
                // QQ checks only the network here and leaves the install check to authLogin, which
                // stops the spin and shows a toast if the app is missing.
                if (NetworkUtils.isConnected(NewLoginActivity.this)) {
                    initQQAnimation();
                    authLogin(SHARE_MEDIA.QQ);
                } else {

                    ToastUtil.showNormal(NewLoginActivity.this, "网络异常，请检查...");
                }
                break;
            case R.id.act_login_tv_register://注册
                startActivity(new Intent(NewLoginActivity.this, RegisterActivity.class));
                break;
        }
    }


    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onSuccess(String string, int requestCode) {
        // Only request code 15 is handled, and replies with any other code are ignored.
        if (requestCode == 15) {
            parseThirdLogin(string);
        }
    }

    private void parseThirdLogin(String string) {
        try {
            // Reply code 0 saves the raw JSON as login info, posts a type 4 MessageNotice with
            // avatar and nickname, sets result 1005 and closes the screen; -2 opens
            // BindPhoneActivity for a result with the stored profile; any other code shows the
            // server message, or a fallback when the message is null or empty. Any exception while
            // parsing or reading the bean is caught and printed.
            LoginEntity loginEntity = JsonParserUtil.getSingleBean(string, LoginEntity.class);
            if (loginEntity.getCode() == 0) {
                SharedPerferenceUtils.saveLoginInfo(NewLoginActivity.this, string);
                EventBus.getDefault().post(new MessageNotice(4, loginEntity.getData().getHeadImgUrl(), loginEntity.getData().getNickName()));
                NewLoginActivity.this.setResult(1005);
                finish();
            } else if (loginEntity.getCode() == -2) {//需要绑定手机
                Intent intent = new Intent(NewLoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("resourceId", mResourceId);
                intent.putExtra("name", mName);
                intent.putExtra("portrait", mPortrait);
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            } else {
                if (loginEntity.getMessage() != null && !loginEntity.getMessage().equals("")) {
                    ToastUtil.showError(NewLoginActivity.this, loginEntity.getMessage());
                } else {
                    ToastUtil.showError(NewLoginActivity.this, "请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // A failed request only shows a toast, and the screen stays open so the user can try
        // again.
        ToastUtil.showError(NewLoginActivity.this, "网络连接失败");
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result passed on to finish its authorization flow; after that, result
        // code 1 from any started activity also closes this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNoticeEntity) {
        // Notices of type 9 close the screen, and all other types are ignored.
        if (messageNoticeEntity.getType() == 9) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in doInit, so the event bus no longer holds
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        KeyboardUtil.hideSoftInput(NewLoginActivity.this);
        super.onDestroy();
    }

    /**
     * Holds the activity only weakly, so a pending share callback does not keep a destroyed
     * activity alive; it shows a toast on a share result or error.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<NewLoginActivity> mActivity;

        private CustomShareListener(NewLoginActivity activity) {
            mActivity = new WeakReference(activity);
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

}
