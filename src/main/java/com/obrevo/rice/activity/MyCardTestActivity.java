/*
 * Hosts two switchable containers of tabbed pager lists: a three-fragment coupon pager built at
 * start-up, and a four-fragment card pager built only the first time isElectronic becomes true.
 * Tapping the title text opens a full-width popup list with two type entries. Picking the entry
 * not currently shown flips isElectronic and swaps which of mLlCoupon and mLlElectronic is
 * visible. The popup's ListView is created in initListView, so the title click relies on that
 * having run first. Swiping is disabled on both pagers, so pages change only through their tab
 * layouts, and selecting some card tabs posts MessageNotice events on the default EventBus.
 */
package com.obrevo.rice.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.CouponsTypeChooseAdapter;
import com.obrevo.rice.adapter.MyCardTestFragmentAdapter;
import com.obrevo.rice.adapter.MyElectronicCardTestFragmentAdapter;
import com.obrevo.rice.entity.ChoiceCouponsTypeEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.fragment.AvailableCardFragment;
import com.obrevo.rice.fragment.CouponHadExpireFragment;
import com.obrevo.rice.fragment.CouponNotUsedFragment;
import com.obrevo.rice.fragment.CouponUsedFragment;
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
 * 我的卡包activity
 */
@ContentView(R.layout.activity_my_card_test)
public class MyCardTestActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_my_card_tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.act_my_card_tablayout2)
    private TabLayout mTablayout2;

    @ViewInject(R.id.act_my_card_viewpager)
    private MyViewPager mViewPager;
    @ViewInject(R.id.act_my_card_viewpager2)
    private MyViewPager mViewPager2;
    //tvTitle：选择优惠券
    @ViewInject(R.id.act_tv_choice_tickets)
    private TextView mTvChoiceTickets;
    @ViewInject(R.id.act_ll_transparent)
    private LinearLayout mLlTransparent;
    @ViewInject(R.id.act_my_coupon)
    private LinearLayout mLlCoupon;
    @ViewInject(R.id.act_my_card_test_line)
    private View mViewLine;
    @ViewInject(R.id.act_my_electronic)
    private LinearLayout mLlElectronic;

    /**
     * Recreated on every title click; onItemClick dismisses whichever instance was shown last.
     */
    private PopupWindow popupWindow;
    /**
     * Content view of the popup, created once in initListView and reused by every PopupWindow
     * built in onClick.
     */
    private ListView listView;
    private CouponsTypeChooseAdapter couponsTypeChooseAdapter;
    /**
     * Entries backing the popup list; their chosen flags are rewritten in onItemClick so only the
     * tapped row is marked.
     */
    private List<ChoiceCouponsTypeEntity> datas;
    /**
     * Fragments for the coupon pager, in tab order CouponNotUsedFragment, CouponUsedFragment,
     * CouponHadExpireFragment.
     */
    private List<Fragment> conuponsFragmentList;
    private UnAvailableCardFragment mUnAvailableCardFragment;
    private HadUsedCardFragment mHadUsedCardFragment;
    private HadExpiredCardFragment mHadExpiredCardFragment;
    private AvailableCardFragment mAvailableCardFragment;

    /**
     * Read from the "accountId" intent extra and handed to each card fragment in initComponent; it
     * is null if the extra is absent.
     */
    private String mAccountId;

    /**
     * Never changed in this class, so the card pager adapter always receives false.
     */
    private boolean isPageNows = false;
    /**
     * True while mLlElectronic is the visible container; it starts false, matching the first entry
     * in datas being pre-chosen.
     */
    private boolean isElectronic = false;
    /**
     * Guards initComponent so the card fragments and their adapter are created only once, on the
     * first switch to mLlElectronic; later switches only toggle visibility.
     */
    private boolean isFirstClick = true;

    @Override
    protected void doInit() {
        initStatusBar();
        initIntentParam();
        initListener();
        couponsInitialise();
    }

    @Override
    protected void doBussiness() {
        // Builds the popup's ListView, which onClick later wraps in a PopupWindow.
        initListView();
    }

    private void initIntentParam() {
        mAccountId = getIntent().getStringExtra("accountId");
    }

    /**
     * 沉浸式状态栏
     */
    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTvChoiceTickets.setOnClickListener(this);
    }

    /**
     * 初始化viewPager和tablayout
     */
    private void initComponent() {
        List<Fragment> fragmentList = new ArrayList<>();
        mAvailableCardFragment = AvailableCardFragment.newInstance();
        mUnAvailableCardFragment = UnAvailableCardFragment.newInstance();
        mHadUsedCardFragment = HadUsedCardFragment.newInstance();
        mHadExpiredCardFragment = HadExpiredCardFragment.newInstance();
        // Each fragment gets the account id before it is handed to the adapter.
        mAvailableCardFragment.setAccountId(mAccountId);
        mUnAvailableCardFragment.setAccountId(mAccountId);
        mHadUsedCardFragment.setAccountId(mAccountId);
        mHadExpiredCardFragment.setAccountId(mAccountId);
        // List order fixes tab positions: 0 AvailableCardFragment, 1 HadUsedCardFragment, 2
        // UnAvailableCardFragment, 3 HadExpiredCardFragment, which the tab listener below relies
        // on.
        fragmentList.add(mAvailableCardFragment);
        fragmentList.add(mHadUsedCardFragment);
        fragmentList.add(mUnAvailableCardFragment);
        fragmentList.add(mHadExpiredCardFragment);
        MyCardTestFragmentAdapter adapter = new MyCardTestFragmentAdapter(getSupportFragmentManager(), fragmentList, isPageNows);
        mViewPager.setAdapter(adapter);
        //不能左右滑动viewpager
        mViewPager.setScrollble(false);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Only positions 0 and 2 post an event, with codes 2 and 3 respectively; selecting tab 1
        // or 3 posts nothing, and reselecting a tab posts nothing either.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new MessageNotice(2));
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageNotice(3));
                        break;
                    default:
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
            case R.id.act_tv_choice_tickets:
                // Shows the overlay while the popup is open; the dismiss listener hides it again.
                mLlTransparent.setVisibility(View.VISIBLE);
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                // The popup spans the full display width and a fixed height of 208 pixels.
                int width = wm.getDefaultDisplay().getWidth();
                popupWindow = new PopupWindow(listView, width, 208);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set so the outside-touchable and focusable settings can
                // close the popup on an outside tap or back press, which runs the dismiss
                // listener.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                Drawable drawable = getResources().getDrawable(R.mipmap.all_upward_arrow);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow's
                // bounds are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvChoiceTickets.setCompoundDrawables(null, null, drawable, null);
                // Anchored directly below mViewLine with no offset.
                popupWindow.showAsDropDown(mViewLine, 0, 0);
                // Restores the down arrow and hides the overlay however the popup closes,
                // including after an item pick.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable drawable = getResources().getDrawable(R.mipmap.all_down_arrow);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvChoiceTickets.setCompoundDrawables(null, null, drawable, null);
                        mLlTransparent.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initListView() {
        listView = new ListView(this);
        //去除listview分割线
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(this);
        datas = new ArrayList<>();
        datas.add(new ChoiceCouponsTypeEntity("优惠券", true));
        datas.add(new ChoiceCouponsTypeEntity("电子券", false));
        couponsTypeChooseAdapter = new CouponsTypeChooseAdapter(this, datas);
        listView.setAdapter(couponsTypeChooseAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title's current text is compared with the tapped entry's name to detect a repeat
        // choice; the title is updated and the popup dismissed in both cases.
        String before = mTvChoiceTickets.getText().toString();
        String after = datas.get(position).getTypeName();
        mTvChoiceTickets.setText(after);
        popupWindow.dismiss();
        //如果点击的是同一个条目，则什么操作都不做。
        if (before.equals(after)) {
            return;
        }

        // With only two entries, any change of choice means switching to the other container, so
        // the flag is simply flipped.
        if (isElectronic) {
            isElectronic = false;
            mLlElectronic.setVisibility(View.GONE);
            mLlCoupon.setVisibility(View.VISIBLE);
        } else {
            isElectronic = true;
            mLlCoupon.setVisibility(View.GONE);
            mLlElectronic.setVisibility(View.VISIBLE);
            if(isFirstClick) {
                isFirstClick = false;
                initComponent();
            }
        }

        // Marks only the tapped row as chosen and redraws the list so the popup shows the new
        // selection the next time it opens.
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(position).setWhetherToChoose(true);
            } else {
                datas.get(i).setWhetherToChoose(false);
            }
        }
        couponsTypeChooseAdapter.notifyDataSetChanged();
    }

    /**
     * 优惠券初始化
     */
    private void couponsInitialise() {
        // Built eagerly during doInit, unlike the card pager.
        conuponsFragmentList = new ArrayList<>();
        CouponNotUsedFragment couponNotUsedFragment = new CouponNotUsedFragment();
        CouponUsedFragment couponUsedFragment = new CouponUsedFragment();
        CouponHadExpireFragment couponHadExpireFragment = new CouponHadExpireFragment();
        conuponsFragmentList.add(couponNotUsedFragment);
        conuponsFragmentList.add(couponUsedFragment);
        conuponsFragmentList.add(couponHadExpireFragment);
        MyElectronicCardTestFragmentAdapter adapter = new MyElectronicCardTestFragmentAdapter(getSupportFragmentManager(), conuponsFragmentList);
        mViewPager2.setAdapter(adapter);
        //不能左右滑动viewpager
        mViewPager2.setScrollble(false);
        mTablayout2.setupWithViewPager(mViewPager2);
        // MODE_FIXED shows all three tabs at once without scrolling.
        mTablayout2.setTabMode(TabLayout.MODE_FIXED);
    }
}
