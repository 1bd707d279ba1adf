/*
 * Shows the name, amount and number of a paid order, read from the intent extras that
 * SwipeConfirmOrderActivity passes after a successful payment. It reports RESULT_OK at once and
 * closes only when the user leaves, either through the back area or by back press.
 */
package com.obrevo.rice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_swipe_pay_order)
public class SwipePayOrderResultActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.act_swipe_pay_order_result_ll_back)
    private LinearLayout mLLBack;
    @ViewInject(R.id.act_swipe_pay_order_result_tv_order_name)
    private TextView mTVOrderName;
    @ViewInject(R.id.act_swipe_pay_order_result_tv_order_money)
    private TextView mTVOrderAmount;
    @ViewInject(R.id.act_swipe_pay_order_result_tv_order_no)
    private TextView mTVOrderNo;
    private String mStrOrderName;
    private String mStrOrderAmount;
    private String mStrOrderNo;

    @Override
    protected void doInit() {
        init();
    }

    private void init() {
        initData();
        // RESULT_OK is set during init, so every way of leaving this screen returns the same
        // result, and the caller finishes on any result anyway.
        setResult(Activity.RESULT_OK);
        initStatusBar();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        mStrOrderName = intent.getStringExtra("orderName");
        mStrOrderNo = intent.getStringExtra("orderNo");
        mStrOrderAmount = intent.getStringExtra("orderAmount");
        // The extras are shown exactly as received; nothing is formatted here.
        mTVOrderName.setText(mStrOrderName);
        mTVOrderAmount.setText(mStrOrderAmount);
        mTVOrderNo.setText(mStrOrderNo);
    }

    private void initListener() {
        mLLBack.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(SwipePayOrderResultActivity.this, Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area is the only view registered with this listener, so this is the only
            // case handled.
            case R.id.act_swipe_pay_order_result_ll_back:
                finish();
                break;

        }
    }


}
