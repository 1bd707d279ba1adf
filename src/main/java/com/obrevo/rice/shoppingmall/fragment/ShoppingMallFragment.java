/*
 * Builds the shopping mall home screen: a top bar whose background fades in as a banner scrolls, a
 * rolling hot-word marquee, a cart badge, and a tab strip paired with a ViewPager of category
 * pages. On init it requests the first-level categories, and every network reply lands in
 * onSuccess, which routes it by tag to a handler that parses the JSON and updates the views. The
 * category handler builds the tab list with a leading home entry, creates the adapter, binds the
 * tabs to the pager and only then styles them. Pages are created lazily through getfragment and
 * cached in one array that the adapter shares, while onResume refreshes the cart badge each time
 * the screen returns.
 */
package com.obrevo.rice.shoppingmall.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.SearchProductActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.ShoppingCarEntity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.MallShoppingCategoryActivity;
import com.obrevo.rice.shoppingmall.bean.MallHomeHotWordEntity;
import com.obrevo.rice.shoppingmall.bean.ODYHotSearchEntity;
import com.obrevo.rice.shoppingmall.bean.ODYShoppingFirstClassCategoryEntity;
import com.obrevo.rice.shoppingmall.bean.ShoppingCartBean;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.MallShopppingHotComplexViewMF;
import com.obrevo.rice.view.MyTabLayout;
import com.obrevo.rice.view.ODYMallShopppingHotComplexViewMF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @功能:购物商城主菜单页面
 */

@ContentView(R.layout.fragment_shopping_mall_new)
public class ShoppingMallFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.frag_shopping_mall_tab)
    private MyTabLayout mShoppingMallTab;

    @ViewInject(R.id.frag_shopping_mall_vp)
    private ViewPager mShoppingMallVP;

    @ViewInject(R.id.frag_mall_shopping_marquee_view)
    private MarqueeView mMarqueeView;
    @ViewInject(R.id.frag_mall_shopping_search_tv)
    private TextView mTvSearch;
    @ViewInject(R.id.frag_shopping_mall_ll_cart)
    private RelativeLayout mLlShoppingCart;
    @ViewInject(R.id.act_shopping_mall_tv_car)
    private TextView mTvCar;
    @ViewInject(R.id.frag_shop_mall_top_bg)
    private RelativeLayout mRLTopBag;
    @ViewInject(R.id.shopping_mall_top_bg)
    private AppCompatImageView mTopBg;
    @ViewInject(R.id.mall_shopping_top_bg)
    private ImageView mTopBarBg;
    @ViewInject(R.id.frag_mall_rl_seach)
    private LinearLayout mRlSearch;
    //设置透明度的限制
    private static int mTopAlpha = 255;
    /**
     * True when the last hot-word reply held exactly one word; onStart and onStop then leave the
     * marquee's flipping alone.
     */
    private boolean isOnlyOneInfo;

    /**
     * Created only after a successful category reply, so tab styling and getTabView can run only
     * after that point.
     */
    private MyShoppingMallAdapter mallAdpter;

    @Override
    protected void doInit() {
        // The reply comes back asynchronously through onSuccess, so the tabs and pager stay empty
        // until it arrives.
        DataInterface.getODYShoppingFirstClassCategory(this, 1, 1);
        initMarqueeView();
        initListener();
    }

    /**
     * Created in initListener; onResume and the cart handlers hide it or give it a number.
     */
    private Badge qBadgeView;

    private void initListener() {
        mLlShoppingCart.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvShoppingMallCategory.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);

        // The badge is bound to the cart container, so it moves with that view; sizes, padding and
        // offsets below are given in dp because of the true flags.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(mLlShoppingCart);
        qBadgeView.setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.red));
        qBadgeView.setBadgeTextColor(getActivity().getResources().getColor(R.color.red));
        qBadgeView.setBadgeTextSize(5, true);
        qBadgeView.setBadgePadding(2, true);
        qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        qBadgeView.setGravityOffset(12, 2, true);
        // Non-exact mode lets the library shorten large numbers, although the handlers here only
        // ever set the number 1.
        qBadgeView.setExactMode(false);
    }

    /**
     * Original bounds of the top image, captured once; a bottom of 0 means "not captured yet", so
     * an image that really ends at 0 is re-read on every call.
     */
    int left = 0, right = 0, bottom = 0, top = 0;

    /**
     * Slides the top image up by the scroll distance and turns that distance into a background
     * alpha. Negative scroll values are treated as 0.
     */
    public void topbgToScroll(int bannerHeight, int scorll) {
        Log.e("dev", "banner高度-" + bannerHeight + "+移动--" + scorll);

        int scrollY = 0;
        if (scorll >= 0) {
            scrollY = scorll;
        }
        if (0 == bottom) {
            left = mTopBg.getLeft();
            right = mTopBg.getRight();
            bottom = mTopBg.getBottom();
            top = mTopBg.getTop();

            Log.e("dev", "left-  " + left + "  right-  " + right + "  bottom-  " + bottom + "  top-   " + top);
        }
        Log.e("dev", "getBottom--" + mTopBg.getBottom());
        // Once the cached bottom is within the scroll distance and the image's live bottom is at
        // or above 0, it has left the screen, so no further relayout is done.
        if (bottom <= scrollY && 0 >= mTopBg.getBottom()) {

        } else {
            mTopBg.layout(left, top - scrollY, right, bottom - scrollY);
        }
        // The alpha is scrollY as a share of the banner height, times 255, with 450 used when the
        // height is 0. For example, scrollY 225 and height 450 give 0.5 × 255 = 127.5, truncated
        // to 127; scrollY 900 gives 510, which setBagAlpha then caps.
        mActAlpha = (int) ((float) scrollY * 1.0f / (bannerHeight != 0 ? bannerHeight : 450) * mTopAlpha);
        Log.e("dev", "alpha--" + mActAlpha);
        // The cap is passed here, not the computed value, so the call both limits mActAlpha and
        // applies it.
        setBagAlpha(mTopAlpha);
    }

    /**
     * Clamps mActAlpha to the given upper bound and writes the result to the bar image. If
     * mActAlpha is 300 and the bound is 255, both the field and the image end at 255; at 100 the
     * image gets 100 and the field stays as it is.
     */
    public void setBagAlpha(int alpha) {
        Log.e("dev", "mAct--" + mActAlpha + "--" + alpha);
        if (mActAlpha >= alpha) {
            mActAlpha = alpha;
            mTopBarBg.setImageAlpha(alpha);
        } else {
            mTopBarBg.setImageAlpha(mActAlpha);
        }
    }

    /**
     * A null URL leaves the current image in place. The current drawable is used as the
     * placeholder, so the old picture stays visible while the new one loads, and the bundled
     * mipmap is shown if loading fails.
     */
    public void setTobBg(String imgUrl) {
        if (imgUrl != null) {
            Glide
                    .with(getActivity())
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//指定图片磁盘缓存策略
                    .skipMemoryCache(true)//跳过内存缓存
                    .error(R.mipmap.home_mall_top_img)
                    .placeholder(mTopBg.getDrawable())
                    .crossFade(10)
                    .into(mTopBg);
        }
    }


    /**
     * 为每个tab设置自定义视图并选中第一个
     */
    private void intComponent() {
        // Must run after setupWithViewPager has created one tab per page, because
        // setupBottomButton reads each tab's custom view.
        for (int i = 0; i < mShoppingMallTab.getTabCount(); i++) {
            TabLayout.Tab tab = mShoppingMallTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mallAdpter.getTabView(i));
            }
        }
        setupBottomButton(0);
        // The listener is attached after the first tab has been styled, so the initial
        // setupBottomButton(0) call is not repeated by a selection callback.
        mShoppingMallTab.setOnTabSelectedListener(this);
    }

    /**
     * Alpha driven by the banner scroll, used only while the home tab (position 0) is selected.
     */
    private int mActAlpha = 0;

    /**
     * The home tab lets the scroll-driven alpha show through, and every other tab makes the bar
     * fully opaque. Each tab's text is rewritten from firstClassCategoryList at the same index, so
     * that list must line up with the tabs one for one.
     */
    private void setupBottomButton(int position) {
        if (position == 0) {
            mTopBarBg.setImageAlpha(mActAlpha);
        } else {
            mTopBarBg.setImageAlpha(255);
        }
        for (int i = 0; i < mShoppingMallTab.getTabCount(); i++) {
            TabLayout.Tab tab = mShoppingMallTab.getTabAt(i);
            View inflate = tab.getCustomView();
            TextView tv = (TextView) inflate.findViewById(R.id.mall_tab_tv);
            ImageView bottomLine = (ImageView) inflate.findViewById(R.id.mall_tab_bottom_line);
            RelativeLayout rl_item = (RelativeLayout) inflate.findViewById(R.id.mall_shopping_head_item);
            String text = firstClassCategoryList.get(i).getName();
            // Names longer than four characters are cut to four and given an ellipsis, so a
            // seven-character name shows its first four characters followed by "...".
            if (text != null && text.length() > 4) {
                tv.setText(text.substring(0, 4) + "...");
            } else {
                tv.setText(text);
            }

            // Only the selected tab gets the larger 18sp text and a visible underline. The others
            // drop to 16sp and keep their space with INVISIBLE, so the row layout does not shift.
            if (position == i) {
                tv.setTextSize(18);
                tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv.setTextSize(16);
                bottomLine.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void doBussiness() {
        DataInterface.getODYSearchHotWord(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users get a fresh cart count on each resume. Otherwise the count is reset and
        // the badge hidden without animation.
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            //如果登录了------->获取购物车列表的信息
            getUserCarCounts();
        } else {
            shopCounts = 0;
            qBadgeView.hide(false);
        }
    }

    /**
     * Sends a two-element JSON array together with the store id, MyApplication.ut and page 1; the
     * reply is handled by odyShoppingCarList.
     */
    private void getUserCarCounts() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("7");
        jsonArray.put("8");
        DataInterface.getOdyShoppingCart(this, MyApplication.storeId, MyApplication.ut, 1, jsonArray);
    }

    /**
     * Item total summed by getShoppingCarList; reset to 0 on logout.
     */
    private int shopCounts = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyles the tabs first and then moves the pager, so the top bar's alpha changes
        // together with the page switch.
        setupBottomButton(tab.getPosition());
        mShoppingMallVP.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSuccess(String result, int tag) {
        // Tags that have no case here are ignored.
        switch (tag) {
            case 127:
                getMallShoppingFirstLevelLab(result);
                break;
            case 205:
                odyShoppingCarList(result);
                break;
            case 173:
                getODYHotSearch(result);
                break;
            case 177:
                getODYFirstClassCategory(result);
                break;
        }
    }

    /**
     * Failed or cancelled requests change nothing on screen; the badge, tabs and marquee keep
     * their last state.
     */
    @Override
    public void onError(Throwable ex, int tag) {
    }

    @Override
    public void onCancelled(int tag) {
    }

    List<String> menuLab = new ArrayList<>();
    List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> firstClassCategoryList = new ArrayList<>();
    /**
     * One slot per tab. Slot 0 is filled with the home page when the categories arrive, and
     * getfragment fills the others on first use.
     */
    private Fragment[] mFragmentList = null;

    private void getMallShoppingFirstLevelLab(String result) {
    }

    private void initMarqueeView() {
    }

    /**
     * A code of "0" with a positive count shows a badge reading 1 rather than the count. A zero
     * count or any other code hides it, and a parse failure is logged with the badge left
     * unchanged.
     */
    private void odyShoppingCarList(String result) {
        try {
            ShoppingCartBean shoppingCartBean = JsonParserUtil.getSingleBean(result, ShoppingCartBean.class);
            if ("0".equals(shoppingCartBean.getCode())) {
                int countData = shoppingCartBean.getData();
                if (countData > 0) {
                    qBadgeView.setBadgeNumber(1);
                } else {
                    qBadgeView.hide(false);
                }
            } else {
                qBadgeView.hide(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first element of data supplies categories, and a synthetic "首页" entry is put in
     * front of them. With 5 categories, firstClassCategoryList holds 6 titles, mFragmentList has 6
     * slots, and tab i (i ≥ 1) maps to category i − 1.
     */
    private void getODYFirstClassCategory(String result) {

        try {
            ODYShoppingFirstClassCategoryEntity firstCategoryEntity = JsonParserUtil.getSingleBean(result, ODYShoppingFirstClassCategoryEntity.class);
            if ("0".equals(firstCategoryEntity.getCode())) {
                if (firstCategoryEntity.getData() != null && firstCategoryEntity.getData().size() > 0) {
                    ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean categoryListBean;
                    categoryListBean = new ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean();
                    categoryListBean.setName("首页");
                    firstClassCategoryList.add(categoryListBean);
                    List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> categoryList = firstCategoryEntity.getData().get(0).getCategoryList();
                    if (categoryList != null) {
                        firstClassCategoryList.addAll(categoryList);
                    }
                    MallHomePageFragment fragmentInstance = MallHomePageFragment.getFragmentInstance();
                    mFragmentList = new Fragment[firstClassCategoryList.size()];
                    mFragmentList[0] = fragmentInstance;
                    mallAdpter = new MyShoppingMallAdapter(
                            getActivity().getSupportFragmentManager(),
                            firstClassCategoryList,
                            mFragmentList,
                            categoryList
                    );
                    // An off-screen limit equal to the page count keeps every category page alive
                    // once it has been created.
                    mShoppingMallVP.setOffscreenPageLimit(firstClassCategoryList.size());
                    mShoppingMallVP.setAdapter(mallAdpter);
                    mShoppingMallTab.setupWithViewPager(mShoppingMallVP);
                    // The call order matters: the adapter must be set before setupWithViewPager
                    // creates the tabs, intComponent needs those tabs, and setIndicatorWidth posts
                    // its work until after they are laid out.
                    intComponent();
                    setIndicatorWidth(mShoppingMallTab, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached page, or builds a category page and stores it in the shared array. Slot 0
     * is always filled beforehand, so the position − 1 lookup only runs for positions 1 and up;
     * position 3 uses list entry 2.
     */
    public Fragment getfragment(int position, List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> list) {
        Fragment fragment;
        fragment = mFragmentList[position];
        if (fragment == null) {
            // 第0页是首页，其余页对应分类列表中的前一项
            fragment = CommonMallHomeFragment.getFragmentInstance(list.get(position - 1));
            mFragmentList[position] = fragment;
            return fragment;
        }
        return fragment;
    }

    List<ODYHotSearchEntity.DataBean> odyHotWordList = new ArrayList<>();
    /**
     * Raw hot-word reply, forwarded to the search screen as the "hotProduct" extra.
     */
    private String hotResult = "";

    /**
     * The raw result is stored before parsing, so it is forwarded even if parsing then fails. With
     * at least one word the marquee gets a factory; it flips only when there are two or more
     * words. An empty list or a non-"0" code hides the marquee.
     */
    private void getODYHotSearch(String result) {
        try {
            hotResult = result;
            ODYHotSearchEntity odyHotSearchEntity = JsonParserUtil.getSingleBean(result, ODYHotSearchEntity.class);
            if ("0".equals(odyHotSearchEntity.getCode()) && odyHotSearchEntity.getData() != null && odyHotSearchEntity.getData().size() > 0) {
                List<ODYHotSearchEntity.DataBean> data = odyHotSearchEntity.getData();
                // Words are appended to odyHotWordList and never cleared, so the factory receives
                // every word gathered so far.
                odyHotWordList.addAll(data);
                final MarqueeFactory<RelativeLayout, ODYHotSearchEntity.DataBean> marqueeFactory2 = new ODYMallShopppingHotComplexViewMF(getActivity(), result);
                mMarqueeView.setMarqueeFactory(marqueeFactory2);
                if (odyHotSearchEntity.getData().size() > 1) {
                    mMarqueeView.startFlipping();
                    isOnlyOneInfo = false;
                } else {
                    mMarqueeView.stopFlipping();
                    isOnlyOneInfo = true;
                }
                marqueeFactory2.setData(odyHotWordList);
            } else {
                mMarqueeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<MallHomeHotWordEntity.DataBean> hotWordList = new ArrayList<>();

    /**
     * Adds up the counts from the recommend, rsb, group and seckill lists; for example, 2 + 1 + 0
     * + 3 gives 6, which shows a badge of 1. Any exception is logged, and the badge and shopCounts
     * keep whatever state they had reached.
     */
    private void getShoppingCarList(String result) {
        try {
            ShoppingCarEntity shoppingCarEntity = JsonParserUtil.getSingleBean(result, ShoppingCarEntity.class);
            if (shoppingCarEntity.getCode() == 0) {
                ShoppingCarEntity.DataBean shopList = shoppingCarEntity.getData();
                shopCounts = 0;
                for (ShoppingCarEntity.DataBean.RecommendListBean listBean : shopList.getRecommendList()) {
                    shopCounts += listBean.getCount();
                }
                for (ShoppingCarEntity.DataBean.RsbListBean listBean : shopList.getRsbList()) {
                    shopCounts += listBean.getCount();
                }
                for (ShoppingCarEntity.DataBean.GroupListBean listBean : shopList.getGroupList()) {
                    shopCounts += listBean.getCount();
                }
                for (ShoppingCarEntity.DataBean.SecKillListBean listBean : shopList.getSecKillList()) {
                    shopCounts += listBean.getCount();
                }
                if (shopCounts > 0) {
                    qBadgeView.setBadgeNumber(1);
                } else {
                    qBadgeView.hide(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getODYHotSearch but reads MallHomeHotWordEntity with a numeric code and collects
     * into hotWordList. It also gives the marquee a click listener that does nothing.
     */
    private void getMallShoppingHotWord(String result) {
        try {
            hotResult = result;
            MallHomeHotWordEntity mallHomeHotWordEntity = JsonParserUtil.getSingleBean(result, MallHomeHotWordEntity.class);
            if (mallHomeHotWordEntity.getCode() == 0 && mallHomeHotWordEntity.getData().size() > 0) {
                List<MallHomeHotWordEntity.DataBean> data = mallHomeHotWordEntity.getData();
                hotWordList.addAll(data);
                final MarqueeFactory<RelativeLayout, MallHomeHotWordEntity.DataBean> marqueeFactory2 = new MallShopppingHotComplexViewMF(getActivity(), result);
                mMarqueeView.setMarqueeFactory(marqueeFactory2);
                if (mallHomeHotWordEntity.getData().size() > 1) {
                    mMarqueeView.startFlipping();
                    isOnlyOneInfo = false;
                } else {
                    mMarqueeView.stopFlipping();
                    isOnlyOneInfo = true;
                }
                marqueeFactory2.setData(hotWordList);
                mMarqueeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                mMarqueeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping follows the fragment's visibility, except when there is only one word and
        // nothing to rotate.
        if (!isOnlyOneInfo)
            mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isOnlyOneInfo)
            mMarqueeView.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_mall_shopping_search_tv:
                // The search tap is passed through BaseFragment's isInterfaceDoubleClick check.
                // The word currently shown in the marquee becomes the prefilled search term, and
                // null is sent when no marquee item is showing.
                if (isInterfaceDoubleClick()) {
                    if (mMarqueeView != null) {
                        View marqueeView = mMarqueeView.getCurrentView();
                        if (marqueeView != null) {
                            TextView textView = (TextView) marqueeView.findViewById(R.id.mall_shopping_hot_word_tv);
                            jumpSearchActivity(textView.getText().toString());
                        } else {
                            jumpSearchActivity(null);
                        }
                    } else {
                        jumpSearchActivity(null);
                    }
                }
                break;

            case R.id.frag_shopping_mall_ll_cart://购物车
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    // Logged-in users open the web cart with their user code as a query parameter;
                    // others are sent to the login entry.
                    WebUtil.jumpWebviewUrl(getActivity(), "https://shop.example/new-market/#/cart?ecology=ecology&userId=" + MyApplication.userCode, 1);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }

                break;
            case R.id.frag_shopping_mall_category://更多商品分类
                if (isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), MallShoppingCategoryActivity.class));
                }
                break;
            case R.id.frag_mall_rl_seach:
                // The search container opens the search screen without the hot-word extras that
                // jumpSearchActivity adds.
                startActivity(new Intent(getActivity(), SearchProductActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the raw hot-word JSON and the chosen word, which may be null, to the search screen.
     */
    private void jumpSearchActivity(String content) {
        Intent intent = new Intent(getActivity(), SearchProductActivity.class);
        intent.putExtra("hotProduct", hotResult);
        intent.putExtra("currentName", content);
        startActivity(intent);
    }

    @ViewInject(R.id.frag_shopping_mall_category)
    private RelativeLayout mTvShoppingMallCategory;

    /**
     * Resizes each tab to the width of its text plus the given margin on both sides; with margin
     * 1, a tab whose text is 60px wide takes 60px with 1px on each side. post defers the work
     * until the tabs have been attached and laid out.
     */
    public void setIndicatorWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getDeclaredField sees only fields declared by the runtime class itself, not
                    // its superclasses; a missing field throws NoSuchFieldException, which is
                    // logged and leaves the tabs unchanged.
                    Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) field.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        // 字多宽线就多宽，所以测量了mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A text view that has not been laid out yet reports width 0, so it is
                        // measured with unspecified specs to get the width its text needs.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // 用margin设置tab左右间距，不能使用Padding，因为线的宽度是根据tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Pages are taken from the outer fragment's shared array through getfragment. mTitleList
     * includes the home entry, while productCategoryListBeans does not, which is why the two are
     * offset by one.
     */
    public class MyShoppingMallAdapter extends FragmentPagerAdapter {
        private List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> mTitleList;
        private Fragment[] mFrament;
        private List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> productCategoryListBeans;

        public MyShoppingMallAdapter(FragmentManager fm, List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> mTitleList, Fragment[] mFrament, List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> productCategoryListBeans) {
            super(fm);
            this.mTitleList = mTitleList;
            this.mFrament = mFrament;
            this.productCategoryListBeans = productCategoryListBeans;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // The outer getfragment fills and reuses the same array that was passed in as
            // mFrament.
            return getfragment(position, productCategoryListBeans);
        }

        @Override
        public int getCount() {
            // The page count comes from the title list, so it includes the home page.
            return mTitleList.size();
        }

        /**
         * Inflates a fresh tab view with no parent and applies the same four-character limit as
         * setupBottomButton, so a tab's text looks the same before and after the first restyle.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.mall_head_tab_item, null);
            TextView tv = (TextView) v.findViewById(R.id.mall_tab_tv);
            String text = mTitleList.get(position).getName();
            if (text != null && text.length() > 4) {
                tv.setText(text.substring(0, 4) + "...");
            } else {
                tv.setText(text);
            }
            return v;
        }
    }

}
