/*
 * Shows which QQ and WeChat accounts are bound to the signed-in user and lets the user bind or
 * unbind them. doBussiness sends the bind query, and onSuccess fills mBindInfoQQ and mBindInfoWX,
 * whose null or non-null state drives both the labels and what a row tap does. Tapping an unbound
 * row starts platform authorization through UMShareAPI and sends the bind request from its
 * callback. Tapping a bound row opens a confirmation popup whose confirm button sends the unbind
 * request. Replies arrive in onSuccess keyed by request code, and both bind and unbind replies
 * clear the cached entries and query again.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BindInfoEntity;
import com.obrevo.rice.entity.UnBindEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.KeyboardUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_bind)
public class AccountBindingSettingActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_account_bind_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_account_bind_rl_qq)
    private RelativeLayout mRLWX;
    @ViewInject(R.id.act_account_bind_rl_wx)
    private RelativeLayout mRLQQ;
    @ViewInject(R.id.act_account_bind_tv_qq_state)
    private TextView mTVQQState;
    @ViewInject(R.id.act_account_bind_tv_wx_state)
    private TextView mTVWXState;
    @ViewInject(R.id.act_account_bind_phone)
    private TextView mActBindPhone;

    /**
     * Built on first use and reused, so repeated taps show the same dialog instance.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;
    private String mResourceId;    //第三方用户编号（uid）
    private String mName;          //第三方用户昵称（name）
    private String mPortrait;       //第三方登录返回用户头像（iconurl）
    /**
     * Set by the row tap before authorization or the popup starts, then read later by the auth
     * callback and by the unbind confirm click, so it must reflect the row last tapped.
     */
    private String mThreeType;      //第三方账号类型 qq,wx

    private PopupWindow mPopWindow;
    private TextView mAccountCancel;
    private TextView mUserAccountBinding;
    /**
     * Null means that platform is not bound; set only by the reply with request code 90 and
     * cleared by successful bind or unbind replies.
     */
    private BindInfoEntity.DataBean mBindInfoQQ;
    private BindInfoEntity.DataBean mBindInfoWX;

    /**
     * Runs before doBussiness, so the listeners exist before any query reply arrives.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
    }

    private void initStatusBar() {
        //把状态栏设置透明，并修改字体颜色
        int white = Color.parseColor("#ffffffff");
        Eyes.setStatusBarLightMode(this, white);
    }

    @Override
    protected void doBussiness() {
        initData();
    }

    /**
     * Requires MyApplication.phone to be non-null with at least four characters, or substring
     * throws; for an 11-digit number it shows the first three and last four digits with the middle
     * four masked.
     */
    private void initData() {
        DataInterface.queryBindApply(this, MyApplication.userCode, MyApplication.token);
        String phone = MyApplication.phone;
        String phone1 = phone.substring(phone.length() - 4);
        String phone2 = phone.substring(0, 3);
        mActBindPhone.setText(phone2+"****"+phone1);
    }

    /**
     * 回调方法，支持分享和授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result on to UMShareAPI lets the SDK deliver the platform authorization
        // outcome to the UMAuthListener set in authLogin.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new popup on every call; the confirm and cancel views are looked up again and their
     * listeners point back to onClick.
     */
    private void setPopuWindow() {
        //实例化一个layoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //获取布局文件
        View popuView = LayoutInflater.from(this).inflate(R.layout.account_binding, null);
        mUserAccountBinding = (TextView) popuView.findViewById(R.id.act_user_account_binding);  //确定解绑
        mAccountCancel = (TextView) popuView.findViewById(R.id.act_user_account_binding_cancel);//取消

        //实例化PopuWindow，matchParent 和 warp_content 分别表示PopuWindow 所在页面的宽和高
        mPopWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //点击空白区域，PopuWindow消失
        mPopWindow.setFocusable(true);
        //设置背景，使点击外部可关闭
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        // Dims the whole activity window while the popup is open; the dismiss listener below is
        // what restores it.
        backgroundAlpha(0.5f);
        //给PopupWindow的窗口设置一个动画
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchoring to the decor view with Gravity.BOTTOM places the sheet at the bottom of the
        // screen regardless of which row was tapped.
        View view = getWindow().getDecorView();
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        //设置PopuWindow消失监听事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including outside touch, cancel button and successful
                // unbind, so the dim is always undone.
                backgroundAlpha(1f);
            }
        });
        //PopuWindow点击事件
        mUserAccountBinding.setOnClickListener(this);
        //PopuWindow点击事件
        mAccountCancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the activity's own window, so 0.5f makes all of its content half
     * transparent and 1f makes it opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mIVBack.setOnClickListener(this); //返回
        mRLQQ.setOnClickListener(this);//QQ绑定
        mRLWX.setOnClickListener(this);//微信绑定
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_account_bind_iv_back:
                finish();
                break;
            case R.id.act_account_bind_rl_qq:
                // The bound/unbound choice depends on whether the last query returned a qq entry.
                mThreeType = "qq";
                if (mBindInfoQQ==null){
                    showLoadingDialog();
                    authLogin(SHARE_MEDIA.QQ);
                }else{
                    setPopuWindow();
                }
                break;
            case R.id.act_account_bind_rl_wx:
                mThreeType = "wx";
                if (mBindInfoWX==null) {
                    // WeChat authorization is only attempted when the app is installed; otherwise
                    // a warning toast is shown and no loading dialog appears.
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        showLoadingDialog();
                        authLogin(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.showWarning(this, "请先安装微信");
                    }
                }else{
                    setPopuWindow();
                }
                break;
            case R.id.act_user_account_binding://取消绑定
                // Picks the cached entry matching mThreeType; this relies on the popup having been
                // opened from a row whose entry is non-null.
                if (mThreeType.equals("wx")){
                    DataInterface.unBindApply(this, mBindInfoWX.getThreeId(), mThreeType, MyApplication.userCode,MyApplication.token);
                }else{
                    DataInterface.unBindApply(this, mBindInfoQQ.getThreeId(), mThreeType, MyApplication.userCode,MyApplication.token);
                }
                break;
            case R.id.act_user_account_binding_cancel://关闭弹窗
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 第三方授权登录
     *
     * @param share_media qq,wx
     */
    private void authLogin(SHARE_MEDIA share_media) {
        // Every outcome of the listener closes the loading dialog; only onComplete sends a request
        // to the server.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The uid, name and iconurl values from the platform profile map are stored in
                // fields and sent with mThreeType as the bind request.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                //请求登录绑定第三方账号
                DataInterface.threeBindAndLogin(AccountBindingSettingActivity.this, mResourceId, mThreeType, MyApplication.userCode, MyApplication.token, "3", MyApplication.phone, null, null, mName, mPortrait);
                // The dialog closes right after the request is sent, not when its reply arrives.
                hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
            }

        });
    }

    /**
     * 显示加载的Dialog
     */
    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 关闭加载的Dialog
     */
    private void hideLoadingDialog() {
        // Dismissal is wrapped in a try block, so closing a dialog during activity teardown cannot
        // crash the activity.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // The codes match the three requests this screen sends: 90 for the bind query, 91 for
        // unbind and 92 for bind.
        switch (requestCode) {
            case 90:   //查询绑定信息返回结果
                try {
                    BindInfoEntity bindInfoEntity = JsonParserUtil.getSingleBean(result, BindInfoEntity.class);
                    if (bindInfoEntity.getCode() == 0) {
                        List<BindInfoEntity.DataBean> data = bindInfoEntity.getData();
                        // Entries are sorted by their threeType string, and types other than qq
                        // and wx are ignored; fields are not reset here, so callers clear them
                        // before re-querying.
                        for (BindInfoEntity.DataBean bean:data){
                            switch (bean.getThreeType()){
                                case "qq":
                                    mBindInfoQQ = bean;
                                    break;
                                case "wx":
                                    mBindInfoWX = bean;
                                    break;
                                    default:
                                        break;
                            }
                        }
                    } else {
                        ToastUtil.showError(this, bindInfoEntity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed or the code was nonzero, so the labels always
                // reflect the current field state.
                if (mBindInfoQQ!=null){
                    mTVQQState.setText("已绑定");
                }else{
                    mTVQQState.setText("未绑定");
                }
                if (mBindInfoWX!=null){
                    mTVWXState.setText("已绑定");
                }else{
                    mTVWXState.setText("未绑定");
                }
                break;

            case 91:   //解绑返回结果
                try {
                    UnBindEntity unBindEntity = JsonParserUtil.getSingleBean(result,UnBindEntity.class);
                    if (unBindEntity.getCode() == 0) {
                        // Both entries are cleared before the re-query so the loop for code 90
                        // rebuilds them from fresh data; until that reply arrives, both rows act
                        // as unbound.
                        mBindInfoQQ = null;
                        mBindInfoWX = null;
                        ToastUtil.showSuccess(this,"解绑成功");
                        if (mPopWindow != null) {
                            mPopWindow.dismiss();
                        }
                        // The new query's reply, under code 90, refreshes the labels and cached
                        // entries.
                        DataInterface.queryBindApply(this, MyApplication.userCode, MyApplication.token);
                    } else {
                        ToastUtil.showError(this,unBindEntity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 92:   //三方绑定返回
                try {
                    BindInfoEntity bindInfoEntity = JsonParserUtil.getSingleBean(result,BindInfoEntity.class);
                    if (bindInfoEntity.getCode() == 0) {
                        // Same clear-then-query order as unbind, so the newly bound platform
                        // appears only once the code 90 reply has been handled.
                        mBindInfoQQ = null;
                        mBindInfoWX = null;
                        ToastUtil.showSuccess(this,"绑定成功");
                        DataInterface.queryBindApply(this, MyApplication.userCode, MyApplication.token);
                    } else {
                        ToastUtil.showError(this,bindInfoEntity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog shown before leaving for the authorization screen, even if no
        // UMAuthListener callback has run on return.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        /*关闭软件盘*/
        KeyboardUtil.hideSoftInput(this);
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
