/*
 * Shows the result of real-name verification, chosen by the integer extra type. A type of 1 shows
 * the title and success views and stores the name and ID through
 * SharedPerferenceUtil.updateUserInfo with 2. Any other value shows the failure view. onCreate
 * reads the extras before setView, because setView branches on type. The one action button either
 * closes the page or, only when type is 0, restarts verification in StartRealNameActivity with the
 * same session extras.
 */
package com.valravel.paylibrary.realname.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.util.SharedPerferenceUtil;

import flyn.Eyes;

/**
 *实名认证的结果展示页
 */
public class RealNameResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvResultBack;
    private LinearLayout mLlTitle;
    private LinearLayout mLlSuccess;
    private LinearLayout mLlFalse;
    private TextView mTvAgainAuthentication;
    private String userCode;
    private String userPhone;
    private String userToken;
    private String idNum;
    private String name;
    private boolean isDebug;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_result);
        initView();
        // getData must come before setView, since setView reads type, name and idNum.
        getData();
        setView();
        initListener();
        initStatusbar();
    }

    /**
     * 设置状态栏 颜色和字体颜色
     */
    private void initStatusbar() {
        Eyes.setStatusBarLightMode(RealNameResultActivity.this, Color.WHITE);

    }

    private void initListener() {
        mIvResultBack.setOnClickListener(this);
        mTvAgainAuthentication.setOnClickListener(this);
    }


    private void setView() {
        // Only exactly 1 counts as success. For example, 0, 2 or a missing extra all show the
        // failure layout with the retry text.
        if (type == 1) {
            SharedPerferenceUtil.updateUserInfo(RealNameResultActivity.this, 2, name, idNum);
            mLlFalse.setVisibility(View.GONE);
            mLlTitle.setVisibility(View.VISIBLE);
            mLlSuccess.setVisibility(View.VISIBLE);
            mTvAgainAuthentication.setText("点击返回");
        } else {
            mLlTitle.setVisibility(View.GONE);
            mLlSuccess.setVisibility(View.GONE);
            mLlFalse.setVisibility(View.VISIBLE);
            mTvAgainAuthentication.setText("重新认证");
        }
    }

    private void getData() {

        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        userPhone = intent.getStringExtra("userPhone");
        userToken = intent.getStringExtra("userToken");
        // A missing isDebug extra gives false here, and a missing type gives 0, so an intent
        // without type shows the failure layout and the button restarts verification.
        isDebug = intent.getBooleanExtra("isDebug", false);
        name = intent.getStringExtra("name");
        idNum = intent.getStringExtra("idNum");
        type = intent.getIntExtra("type", 0);
    }


    private void initView() {
        mIvResultBack = (ImageView) findViewById(R.id.act_real_name_result_iv_back);
        mLlTitle = (LinearLayout) findViewById(R.id.act_real_name_result_title);
        mLlSuccess = (LinearLayout) findViewById(R.id.act_result_ll_success);
        mLlFalse = (LinearLayout) findViewById(R.id.act_result_ll_false);
        mTvAgainAuthentication = (TextView) findViewById(R.id.act_tv_again_authentication);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_real_name_result_iv_back) {
            finish();
        } else if (v.getId() == R.id.act_tv_again_authentication) {
            // Only type 0 relaunches verification. Any other type, including a value other than 1
            // that shows the retry text, just closes the page. After the relaunch this page
            // finishes, so pressing back does not return to the failed result.
            if (type == 0) {//重新认证的跳转
                Intent intent = new Intent(this, StartRealNameActivity.class);
                intent.putExtra("userCode", userCode);
                intent.putExtra("userPhone", userPhone);
                intent.putExtra("userToken", userToken);
                intent.putExtra("isDebug", isDebug);
                intent.putExtra("name", name);
                intent.putExtra("idNum", idNum);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
