/*
 * Shows three underlined links (personal info, my house, repair history) and a back button. Each
 * link checks login first and sends a logged-out user to the login entry. On each resume, a
 * logged-in user's profile is fetched. parseMyInfo stores the house and repair URLs, so those two
 * links do nothing until a profile reply has arrived.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MyInfoEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.WebUtil;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 个人中心信息采集跳转
 */
@ContentView(R.layout.activity_personal_info_collect)
public class PersonalInfoCollectActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_about_rice_iv_back)
    private View act_about_rice_iv_back;
    
    @ViewInject(R.id.personal_info)
    private TextView personal_info;

    @ViewInject(R.id.repair_history)
    private TextView repair_history;

    @ViewInject(R.id.my_house)
    private TextView my_house;

    /**
     * Both are null until parseMyInfo sets them, and their clicks return early while they are
     * null.
     */
    private String mMyHouseUrl, mRepairsLinkUrl;

    @Override
    protected void doInit() {
        initStatusbar();
        // setFlags replaces the paint's existing flags with the underline flag.
        personal_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        repair_history.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        my_house.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        personal_info.setOnClickListener(this);
        repair_history.setOnClickListener(this);
        my_house.setOnClickListener(this);
        act_about_rice_iv_back.setOnClickListener(this);

    }


    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the URLs are fetched again after the user returns,
        // for example after logging in.
        if (SharedPerferenceUtils.isLogin(this)) {
            //获取个人信息
            DataInterface.getMyInfo(this, MyApplication.accountId);
        }
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_about_rice_iv_back: {
                onBackPressed();
                break;
            }

            case R.id.personal_info: {
                //个人信息
                startIntentPersonInfoActivity();
                break;
            }

            case R.id.my_house: {
                //我的房屋  没有登录，直接跳转登录页
                if (SharedPerferenceUtils.isLogin(this)) {
                    boolean interfaceDoubleClick = isInterfaceDoubleClick();
                    // The tap is dropped when the debounce check fails or before the house URL has
                    // loaded.
                    if (!interfaceDoubleClick || mMyHouseUrl == null) {
                        return;
                    }
                    // The ?comeFrom=app query is appended to the stored link exactly as it is.
                    WebUtil.jumpWebviewUrl(PersonalInfoCollectActivity.this, mMyHouseUrl + "?comeFrom=app", 0);
                } else {
                    ActivityStartUtils.threeLoginEnter(this);
                }
                break;
            }

            case R.id.repair_history: {
                if (SharedPerferenceUtils.isLogin(this)) {
                    boolean interfaceDoubleClick = isInterfaceDoubleClick();
                    // Same guard as the house link, using the repair URL.
                    if (!interfaceDoubleClick || mRepairsLinkUrl == null) {
                        return;
                    }
                    WebUtil.jumpWebviewUrl(PersonalInfoCollectActivity.this, mRepairsLinkUrl + "?comeFrom=app", 0);
                } else {
                    ActivityStartUtils.threeLoginEnter(this);
                }
                break;
            }
        }
    }

    /**
     * 点击我的资料
     */
    private void startIntentPersonInfoActivity() {
        if (SharedPerferenceUtils.isLogin(this)) {
            Intent intent = new Intent(this, PersonInfoActivity.class);
            startActivity(intent);
        } else {
            //如果没有登录就进入登陆页面
            ActivityStartUtils.threeLoginEnter(this);
        }
    }

    @Override
    public void onSuccess(String result, int method) {
        switch (method) {
            // Per its comment, code 33 is the personal-info reply. Other codes are ignored.
            case 33: {//获取个人信息
                parseMyInfo(result);
                break;
            }

        }
    }

    @Override
    public void onCancelled(int method) {

    }

    @Override
    public void onError(Throwable ex, int method) {

    }

    private void parseMyInfo(String jsonStr) {
        try {
            MyInfoEntity myInfoEntity = JsonParserUtil.getSingleBean(jsonStr, MyInfoEntity.class);
            // If getData() returns null, the exception comes before any field is set, so the
            // previous URLs stay in place.
            mMyHouseUrl = myInfoEntity.getData().getHouseLink();
            String nickName = myInfoEntity.getData().getNickName();
            mRepairsLinkUrl=myInfoEntity.getData().getRepairsLink();
            String idNo = myInfoEntity.getData().getIdNo();
            // A missing or empty registration id triggers an upload, but only while the user is
            // logged in.
            if (myInfoEntity.getData().getRegistrationId() == null || myInfoEntity.getData().getRegistrationId().equals("")) {
                if (SharedPerferenceUtils.isLogin(this)) {
                    //上传registrationId
                    DataInterface.uploadRegisterId(this, MyApplication.accountId);
                }
            }
            // The raw JSON is cached, and the stored login info gets the fresh id number and
            // nickname.
            SharedPerferenceUtils.saveMyInfoEntity(this, jsonStr);
            SharedPerferenceUtils.updateNameAndIdNoLoginInfo(this, idNo, nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
