/*
 * Shows the user's cards and coupons in four tabbed fragments over a pager that cannot be swiped.
 * The account id from the intent is read first and handed to each fragment before they are
 * attached, so initIntentParam must run before initComponent. Selecting the first or third tab
 * posts an EventBus notice, and the other two tabs post nothing.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCardFragmentAdapter;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.AvailableCardFragment;
import com.obrevo.rice.fragment.HadExpiredCardFragment;
import com.obrevo.rice.fragment.HadUsedCardFragment;
import com.obrevo.rice.fragment.UnAvailableCardFragment;
import com.obrevo.rice.view.MyViewPager;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的卡券界面
 */
@ContentView(R.layout.activity_my_card)
public class MyCardActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_my_card_tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.act_my_card_viewpager)
    private MyViewPager mViewPager;
    private AvailableCardFragment mAvailableCardFragment;
    private UnAvailableCardFragment mUnAvailableCardFragment;
    private HadUsedCardFragment mHadUsedCardFragment;
    private HadExpiredCardFragment mHadExpiredCardFragment;
    /**
     * Account id from the intent extra; null when absent, and passed unchanged to every fragment.
     */
    private String mAccountId;


    @Override
    protected void doInit() {
        initStatusBar();
        initIntentParam();
        initListener();
        initComponent();
    }

    /**
     * 接收上个页面传递过来的参数
     */
    private void initIntentParam() {
        mAccountId = getIntent().getStringExtra("accountId");
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(MyCardActivity.this, Color.WHITE);
    }

    @Override
    protected void doBussiness() {
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //返回
        mIVBack.setOnClickListener(this);
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        // Tab order follows the list order, not the creation order: 0 available, 1 used, 2
        // unavailable, 3 expired.
        List<Fragment> list = new ArrayList<>();
        mAvailableCardFragment = AvailableCardFragment.newInstance();
        mUnAvailableCardFragment = UnAvailableCardFragment.newInstance();
        mHadUsedCardFragment = HadUsedCardFragment.newInstance();
        mHadExpiredCardFragment = HadExpiredCardFragment.newInstance();

        mAvailableCardFragment.setAccountId(mAccountId);
        mUnAvailableCardFragment.setAccountId(mAccountId);
        mHadUsedCardFragment.setAccountId(mAccountId);
        mHadExpiredCardFragment.setAccountId(mAccountId);

        list.add(mAvailableCardFragment);
        list.add(mHadUsedCardFragment);
        list.add(mUnAvailableCardFragment);
        list.add(mHadExpiredCardFragment);
        MyCardFragmentAdapter adapter = new MyCardFragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);

        // With swiping off, pages change only through the tabs.
        mViewPager.setScrollble(false);     // 禁止切换左右切换

        //绑定
        mTabLayout.setupWithViewPager(mViewPager);
        //设置TabLayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Position 0 posts notice 2 and position 2 posts notice 3. By the list order above, these
        // are the available and unavailable fragments. Positions 1 and 3 post nothing.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        EventBus.getDefault().post(new MessageNotice(2));
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageNotice(3));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_card_iv_back:
                finish();
                break;
        }

    }
}
