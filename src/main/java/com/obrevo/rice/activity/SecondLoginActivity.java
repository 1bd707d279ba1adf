/*
 * Second-step login screen that shows a masked copy of the saved phone number and offers QQ or
 * WeChat authorization, chosen by the "mode" extra, plus a route to other login methods. Tapping a
 * platform records it in threeType and in the shared MyApplication.loginStatus, then asks the
 * share SDK for the user's profile and sends the platform uid to the third-party login request.
 * onSuccess handles method-82 responses: code 0 saves the session and closes with result 1005,
 * code 1 goes to chooseLoginMode, anything else shows the server message. An EventBus notice of
 * type 27 also closes it.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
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

import flyn.Eyes;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新版登录界面
 */
@ContentView(R.layout.activity_second_login)
public class SecondLoginActivity extends BaseActivity
        implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIvBack;
    @ViewInject(R.id.act_second_login_ll_qq)
    private LinearLayout mActQQLogin;
    @ViewInject(R.id.act_second_login_ll_weixin)
    private LinearLayout mActWeixinLogin;
    @ViewInject(R.id.act_second_login_other_way)
    private TextView oActOtherWays;
    @ViewInject(R.id.second_Login_tv_phone)
    private TextView mActUserPhone;
    @ViewInject(R.id.act_user_agreenment)
    private TextView mActUserAgreenment;
    @ViewInject(R.id.act_user_privacy)
    private TextView mActUserPirvacy;
    /**
     * 三方登录接口返回id
     */
    private String mResourceId;
    /**
     * 三方登录接口返回名称
     */
    private String mName;
    /**
     * 三方登录接口返回头像url
     */
    private String mPortrait;
    /**
     * 三方登录类型 qq：QQ wx：微信
     */
    private String threeType;
    /**
     * Read from the intent in initData and saved with the login info when onSuccess sees code 0.
     */
    private int mode;//0 : 短信登陆 1：微信登陆

    @Override
    public void onClick(View v) {
        // Each login branch sets MyApplication.loginStatus first (1 WeChat, 2 QQ, 3 other),
        // because onSuccess and dataProcessing read that shared value later to decide what to
        // persist or which request to send.
        switch (v.getId()){
            //关闭
            case R.id.act_my_card_iv_back:
                finish();
                break;
            //QQ登陆界面
            case R.id.act_second_login_ll_qq:
                threeType ="qq";
                MyApplication.loginStatus = 2;
                authLogin(SHARE_MEDIA.QQ);
                break;
            //微信登陆界面
            case R.id.act_second_login_ll_weixin:
                MyApplication.loginStatus = 1;
                threeType ="wx";
                authLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.act_second_login_other_way:
                //默认是没有微信和qq登录
                MyApplication.loginStatus = 3;
                // Clearing threeType means a "qq" or "wx" left from an earlier tap is not carried
                // into the other-way login.
                threeType = "";
                chooseLoginMode();
                break;
            case R.id.act_user_agreenment:
                // Both legal-text buttons use the same request helper and differ only in the key,
                // "agreement" or "privacy".
                DataInterface.requestPrivacy(SecondLoginActivity.this, "agreement");
                break;
            case R.id.act_user_privacy:
                DataInterface.requestPrivacy(SecondLoginActivity.this, "privacy");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void doInit() {
        //初始化标题颜色
        initStatusBar();
        // Pairs with the unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, and without the unregister the bus would keep this finished activity reachable.
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }


    /**
     * 接受登录页面跳转进来的广播，关闭
     *
     * @param messageNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Only type 27 is acted on; other types are ignored, including the type 4 notice this
        // screen posts on its own successful login.
        if (messageNotice.getType() == 27) {
            finish();
        }
    }

    @Override
    protected void doBussiness() {

    }

    /**
     * 三方登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete the QQ or WeChat authorization and
        // call back the UMAuthListener passed in authLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * qq登录 微信登录
     *
     * @param platform
     */
    private void authLogin(SHARE_MEDIA platform) {
        // If the platform app is absent, the toast uses the enum name, e.g. SHARE_MEDIA.WEIXIN
        // gives "WEIXIN", and no authorization is attempted.
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtil.showError(this, "暂未安装" + platform.name());
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //三方返回数据 三方登录接口
                mResourceId = data.get("uid");
                mName = data.get("name");
                mPortrait = data.get("iconurl");
                MyApplication.mResourceId = mResourceId;
                MyApplication.threeType = threeType;
                LogUtil.e("mResourceId: "+mResourceId+" mName: "+mName+" mPortrait: "+mPortrait);
                // The third-party login request is sent only when isInterfaceDoubleClick() returns
                // true; otherwise the profile is stored and nothing is requested.
                if (isInterfaceDoubleClick()) {
                    DataInterface.getLoginUC2Three(SecondLoginActivity.this, mResourceId, threeType);
                }
                //获取用户名，id, 头像    id==resourceid
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    private void initListener() {
        mActQQLogin.setOnClickListener(this);
        mActWeixinLogin.setOnClickListener(this);
        oActOtherWays.setOnClickListener(this);
        mActIvBack.setOnClickListener(this);
        mActUserAgreenment.setOnClickListener(this);
        mActUserPirvacy.setOnClickListener(this);
    }


    @Override
    public void onSuccess(String result, int method) {
         // Only method 82 is handled; the whole parse is wrapped, so malformed JSON or a missing
         // data object is printed and ignored and the screen stays open.
         if (method == 82) {
                try {
                    LoginEntity loginInfoAfterIdentify = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                    //登录成功
                    if (loginInfoAfterIdentify.getCode() == 0) {
                        // The raw response string is stored as the login info, and this screen's
                        // mode is saved beside it.
                        SharedPerferenceUtils.saveLoginInfo(this, result);
                        SharedPerferenceUtils.saveLoginMode(this, mode);
                        // loginStatus maps to the saved mode: 1 saves 1, 2 saves 2, and any other
                        // value, including 3 from the other-way button, saves 3; it is then reset
                        // to 0.
                        if (MyApplication.loginStatus == 1){
                            SharedPerferenceUtils.saveLoginMiFanMode(this,1);
                        }else if (MyApplication.loginStatus == 2){
                            SharedPerferenceUtils.saveLoginMiFanMode(this,2);
                        }else{
                            SharedPerferenceUtils.saveLoginMiFanMode(this,3);
                        }
                        MyApplication.loginStatus = 0;
                        // The type 4 notice carries the new avatar URL and nickname to
                        // subscribers, and result code 1005 is returned to the launching activity
                        // before closing.
                        EventBus.getDefault().post(new MessageNotice(4, loginInfoAfterIdentify.getData().getHeadImgUrl(), loginInfoAfterIdentify.getData().getNickName()));
                        setResult(1005);
                        finish();
                    }
                    //需要选择其他登录方式
                    else if (loginInfoAfterIdentify.getCode() == 1) {
                        // Falls back to the same routing as the other-way button, but without
                        // changing loginStatus or threeType.
                        chooseLoginMode();
                    }
                    // 请求接口失败
                    else {
                        ToastUtil.showError(this, loginInfoAfterIdentify.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    //登录模式
    private void chooseLoginMode(){
        // canTakeNumber picks the route: true calls oneClickLogin, false opens
        // RelationCellPhoneNumberActivity.
        if (MyApplication.canTakeNumber){
            oneClickLogin();
        }else {
            startActivity(new Intent(this, RelationCellPhoneNumberActivity.class));
        }
    }
    /**
     * 拉取登录页面
     */
    private void pullUpTheLoginPage() {

    }

    /**
     * 一键登录
     */
    private void oneClickLogin() {

    }

    private void LoginSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, int method) {

    }

    @Override
    public void onCancelled(int method) {

    }

    /**
     * 处理三方登录接口返回的数据
     *
     * @param code
     * @param result
     */
    private void dataProcessing(int code, String result) {
        // Only code 1000 proceeds: the result is parsed as JSON and, when loginStatus is 1 or 2,
        // sent with the platform uid, threeType, the fixed value "2" and the portrait URL to the
        // SMS-and-code login request; any other status uses threeOnClickLogins instead. Parse
        // failures are printed and dropped.
        if (code == 1000) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                //初次微信、qq登录
                if (MyApplication.loginStatus == 1 || MyApplication.loginStatus == 2) {
                    DataInterface.shortMessageAndCodeLogin(SecondLoginActivity.this, null, null, null, mResourceId, threeType, "2", jsonObject, null, null, null, mPortrait);
                } else {
                    DataInterface.threeOnClickLogins(SecondLoginActivity.this, jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化登录方式
     */
    private void initData() {
        // A missing extra defaults to 0, so only an explicit mode 1 shows the WeChat button; every
        // other value shows QQ.
        mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {//首次微信登陆
            mActQQLogin.setVisibility(View.GONE);
            mActWeixinLogin.setVisibility(View.VISIBLE);
        } else {//qq 或者 短信登陆
            mActWeixinLogin.setVisibility(View.GONE);
            mActQQLogin.setVisibility(View.VISIBLE);
        }

        // The saved phone must be non-null and at least four characters, or substring throws; e.g.
        // "13812345678" is shown as "138****5678".
        String userPhone = SharedPerferenceUtils.getUserPhone(SecondLoginActivity.this);
        String last4CellNumber = userPhone.substring(userPhone.length() - 4);
        String first3CellNumber = userPhone.substring(0, 3);
        mActUserPhone.setText(first3CellNumber + "****" + last4CellNumber);
    }
    private void saveLoginMode(){
        // Same loginStatus-to-mode mapping and reset to 0 as the success branch of onSuccess.
        if (MyApplication.loginStatus == 1){
            SharedPerferenceUtils.saveLoginMiFanMode(this,1);
        }else if (MyApplication.loginStatus == 2){
            SharedPerferenceUtils.saveLoginMiFanMode(this,2);
        }else{
            SharedPerferenceUtils.saveLoginMiFanMode(this,3);
        }
        MyApplication.loginStatus = 0;
    }
}
