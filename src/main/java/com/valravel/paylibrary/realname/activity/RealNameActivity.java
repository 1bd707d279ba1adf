/*
 * Collects a person's name and ID card number, checks them locally and submits them through
 * RealNameDataInterface, then opens StartRealNameActivity when the reply reports success. Intent
 * extras supply the session fields and, in modify mode, the old name and ID that prefill the
 * inputs. Text watchers keep userName and idCard in step with the inputs. onClick validates these
 * fields and throttles repeat submits. The activity passes itself to the request and implements
 * RealNameHttpCenter.XCallBack, so the JSON reply arrives in onSuccess and is parsed by
 * parseCertificate. The debug flag, token and user code are copied into static fields of the HTTP
 * classes before any submit can happen.
 */
package com.valravel.paylibrary.realname.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.realname.entity.RealNameCertificateEntity;
import com.valravel.paylibrary.realname.http.RealNameDataInterface;
import com.valravel.paylibrary.realname.http.RealNameHttpCenter;
import com.valravel.paylibrary.realname.utils.JsonParserUtil;
import com.valravel.paylibrary.util.SharedPerferenceUtil;
import com.valravel.paylibrary.util.ToastUtil;

import flyn.Eyes;

/**
 *实名认证的第一步,填写姓名和身份证号码 
 */
public class RealNameActivity extends AppCompatActivity implements View.OnClickListener, RealNameHttpCenter.XCallBack {


    /**
     * Static, so it is shared by every instance of this screen. It holds the time of the last
     * accepted submit and starts at 0, so the first call sees a gap of the whole current epoch
     * time and passes.
     */
    private static long lastClickTime;

    private ImageView mIvBack;
    private EditText mEtUserName;
    private EditText mEtUserId;
    private TextView mTvUserPrivacy;
    private TextView mTvFirstNext;
    /**
     * userName and idCard are written only by the text watchers and hold trimmed text. They stay
     * null until an input changes, either by typing or by the prefill in initData.
     */
    private String userName;//用户姓名
    private String idCard;//用户身份证号码
    private String userCode;//用户名
    private String userPhone;//用户手机号
    private String userToken;//用户token
    private boolean isDebug;//是否是调试模式
    /**
     * Defaults to false when the extra is missing, so a plain launch is treated as a first entry.
     */
    private boolean isModify;//判断是第一次输入还是二次输入,即是否是修改
    /**
     * oldIdNum and oldUserName are compared with the current input to detect an unchanged
     * resubmit, and oldIdNum decides whether a modify goes on to the face page.
     */
    private String oldIdNum;//原有的身份证号码,为了方便对比有没有修改
    private String oldUserName;//原有的姓名,为了方便对比有没有修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // Order matters. initView must run first because every later step uses the views.
        // initListener must run before initData, because setText on the prefilled inputs fires the
        // watchers, and that is what fills userName and idCard. In the other order, a prefilled
        // but untouched form would fail validation as empty.
        initView();
        initListener();
        initData();
        initStatusbar();
    }

    /**
     * 初始化数据和赋值
     */
    private void initData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        userPhone = intent.getStringExtra("userPhone");
        userToken = intent.getStringExtra("userToken");
        // A missing isDebug extra defaults to true here.
        isDebug = intent.getBooleanExtra("isDebug", true);
        isModify = intent.getBooleanExtra("isModify", false);
        oldIdNum = intent.getStringExtra("oldIdNum");
        oldUserName = intent.getStringExtra("oldUserName");
        // Both old values must be present to prefill. If only one is given, both inputs stay
        // empty.
        if (oldIdNum != null && oldUserName != null) {
            mEtUserName.setText(oldUserName);
            mEtUserId.setText(oldIdNum);
        }

        // These static fields are read by later requests from the HTTP classes, so they must be
        // set before the first submit.
        RealNameDataInterface.appIsDebug = isDebug;
        RealNameHttpCenter.userToken = userToken;
        RealNameHttpCenter.userCode = userCode;
    }

    /**
     * 设置状态栏 颜色和字体颜色
     */
    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    /**
     * 设置点击事件的监听
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvFirstNext.setOnClickListener(this);
        mTvUserPrivacy.setOnClickListener(this);

        mEtUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a spaces-only entry "", which the validation in onClick rejects.
                idCard = s.toString().trim();
            }
        });

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString().trim();
            }
        });

    }

    /**
     * 获取控件
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.act_real_name_iv_back);
        mEtUserName = (EditText) findViewById(R.id.act_realname_et_username);
        mEtUserId = (EditText) findViewById(R.id.act_realname_et_user_id);
        mTvUserPrivacy = (TextView) findViewById(R.id.act_realname_user_privacy);
        mTvFirstNext = (TextView) findViewById(R.id.act_realname_tv_first_next);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_real_name_iv_back) {
            finish();
        } else if (v.getId() == R.id.act_realname_tv_first_next) {//实名认证下一步的按钮
            // After trimming, any non-empty name passes, even a single character.
            if (userName == null || "".equals(userName) || userName.length() < 1) {
                Toast.makeText(this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            // The ID must have at least 18 characters after trimming. For example, 17 characters
            // are rejected, while 18 or more pass with no further format check here.
            if (idCard == null || "".equals(idCard) || idCard.length() < 18) {
                Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                return;
            }

            // In modify mode, a pair identical to the old values is refused before any request. If
            // oldIdNum or oldUserName is null, equals is false and the submit proceeds.
            if (isModify && idCard.equals(oldIdNum) && userName.equals(oldUserName)) {//是二次输入并且用户姓名和身份证号码没有修改
                ToastUtil.showNormal(this, "请修改信息");
                return;
            }

            // A submit is sent only when at least 1200 ms have passed since the last accepted one.
            // Otherwise the tap is silently dropped.
            if (isInterfaceDoubleClick()) {
                //提交用户姓名和身份证号码到服务器端,同时检测身份证的有效性
                RealNameDataInterface.realNameUserCertificateUser(RealNameActivity.this, idCard, userPhone, userCode, userName);
            }
        } else if (v.getId() == R.id.act_realname_user_privacy) {
            //点击服务条款查看页面
            Intent intent2 = new Intent(RealNameActivity.this, RealNameWebView.class);
            intent2.putExtra("url", "http://download.service.example/sdk/mf_newuseragreement.html");
            startActivity(intent2);
        }
    }


    /**
     * Returns true when a call is allowed and records its time. Example: with an accepted call at
     * 10000 ms, a call at 10800 gives timeD 800 and returns false without updating lastClickTime.
     * A call at 11300 gives 1300, returns true and stores 11300. A gap of 0 or less also counts as
     * allowed.
     */
    public static boolean isInterfaceDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime + "_=====" + timeD);
        if (0 < timeD && timeD < 1200) {
            return false;
        } else {
            lastClickTime = time;
            System.out.println(lastClickTime + "_=====" + time);
            return true;
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        //解析账号实名认证的状态结果
        parseCertificate(result);
    }

    /**
     * 解析 账号实名认证的状态结果
     *
     * @param result
     */
    private void parseCertificate(String result) {
        try {
            // A parse failure or any exception thrown while reading the entity lands in the catch,
            // which only prints the trace. The user sees no message and the screen stays open.
            RealNameCertificateEntity entity = JsonParserUtil.getSingleBean(result, RealNameCertificateEntity.class);
            if (entity.getCode() == 0) {
                //提交身份证号成功,那么进入到下一个人脸识别页面
                if (isModify) {
                    if (oldIdNum != null) {
                        if (!oldIdNum.equals(idCard)) {//如果二次补充的身份证信息和原有的不一样
                            gotoNextPage();
                        }
                    }
                    finish();
                } else {//如果是第一次输入用户名和身份证号
                    gotoNextPage();
                    finish();
                }

            } else {
                // The server message is shown when it is non-empty. Otherwise a generic failure
                // text is shown. Either way the screen stays open for another try.
                if (entity.getMessage() != null && !entity.getMessage().equals(""))
                    Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onError and onCancelled do nothing, so a failed or cancelled request leaves the form
     * unchanged with no message.
     */
    @Override
    public void onError(Throwable ex, int type) {

    }

    @Override
    public void onCancelled(int type) {

    }

    /**
     * 到人脸验证的页面
     */
    private void gotoNextPage() {
        //更新SharedPerference的用户信息
        SharedPerferenceUtil.updateUserInfo(this, 1, userName, idCard);
        //去人脸界面
        Intent intent = new Intent(this, StartRealNameActivity.class);
        // Forwards the session extras unchanged, plus the validated name and ID under the keys
        // name and idNum. RealNameResultActivity reads the same keys and passes them back on a
        // retry.
        intent.putExtra("userCode", userCode);
        intent.putExtra("userPhone", userPhone);
        intent.putExtra("userToken", userToken);
        intent.putExtra("isDebug", isDebug);
        intent.putExtra("name", userName);
        intent.putExtra("idNum", idCard);
        startActivity(intent);
    }
}
