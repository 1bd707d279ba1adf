/*
 * Shows the user's rice-coin records as two swipeable tabs, a ViewPager of two fragments linked to
 * a TabLayout. doInit reads the "userCode" intent extra first, then sets the status bar and
 * listeners, and finally builds the fragments. Each fragment is given that user code before the
 * adapter receives it. The back icon closes the screen, and the help icon opens a bundled HTML
 * page in CommonActivity. doBussiness and the network callbacks are empty.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.RscoinFragmentAdapter;
import com.obrevo.rice.fragment.HasExpirationFragment;
import com.obrevo.rice.fragment.NoExpirationFragment;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.webview.CommonActivity;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的大米界面
 */

@ContentView(R.layout.activity_my_rscoin)
public class MyRSCoinActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack{

    @ViewInject(R.id.rl_my_rscoin_title)
    private RelativeLayout mRl_my_rscoin_title;
    @ViewInject(R.id.act_my_rscoin_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_my_rscoin_iv_help)
    private ImageView mIVRscoinHelp;

    @ViewInject(R.id.act_my_rscoin_tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.act_my_rscoin_viewpager)
    private ViewPager mViewPager;

    /**
     * Set in initIntentData, which doInit runs before initComponent, so both fragments receive it;
     * it is null if the intent lacks the extra.
     */
    private String mUserCode;

    @Override
    protected void doInit() {

        //获取intent数据
        initIntentData();

        //初始化状态栏
        initStatusBar();

        //设置监听
        initListener();

        //动态添加fragment
        initComponent();

    }

    //获取intent数据
    private void initIntentData() {
        Intent intent = getIntent();
        mUserCode = intent.getStringExtra("userCode");
    }

    //初始化fragment和viewpager
    private void initComponent() {
        // Page order follows list order: the NoExpirationFragment is the first tab and the
        // HasExpirationFragment the second.
        List<Fragment> fragmentList = new ArrayList<>();
        NoExpirationFragment noExpirationFragment = NoExpirationFragment.newInstance();
        HasExpirationFragment hasExpirationFragment = HasExpirationFragment.newInstance();
        noExpirationFragment.setUserCode(mUserCode);
        hasExpirationFragment.setUserCode(mUserCode);
        fragmentList.add(noExpirationFragment);
        fragmentList.add(hasExpirationFragment);
        RscoinFragmentAdapter adapter = new RscoinFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, taking the titles from the adapter,
        // so it must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定宽度
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVRscoinHelp.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onSuccess(String result, int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_my_rscoin_iv_back:
                finish();
                break;
            case R.id.act_my_rscoin_iv_help:
                // The help page is a local asset passed as the "url" extra, so opening it needs no
                // network request.
                Intent intent = new Intent(MyRSCoinActivity.this, CommonActivity.class);
                intent.putExtra("url", "file:///android_asset/rscoin_help.tpl.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
