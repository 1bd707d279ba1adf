/*
 * Two-pane category browser: the left ListView lists category names, and the right ListView shows
 * an empty header row followed by one row per category, with banner image URLs passed to its
 * adapter. doInit requests the banner (120) and hot search words (173), and every outcome of the
 * banner request except cancellation then requests the categories (201). The category response
 * fills menuList, newHomeList and showTitle. Left-pane taps scroll the right pane to position + 1,
 * and scrolling the right pane moves the left selection back through showTitle. Banner taps branch
 * on urlType, and type 3 looks up a product's detail URL by code (184). Hot words feed the
 * marquee, and the search views open SearchProductActivity with the raw hot-word JSON.
 */
package com.obrevo.rice.shoppingmall;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.SearchProductActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.CategoryHomeAdapter;
import com.obrevo.rice.shoppingmall.adapter.CategoryMenuAdapter;
import com.obrevo.rice.shoppingmall.bean.CategoryBean;
import com.obrevo.rice.shoppingmall.bean.MallShoppingBannerEntity;
import com.obrevo.rice.shoppingmall.bean.ODYHotSearchEntity;
import com.obrevo.rice.shoppingmall.bean.OdyHomePageEntity;
import com.obrevo.rice.shoppingmall.bean.SearchIdByCodeEntity;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.JumpAppletUtils;
import com.obrevo.rice.view.ODYMallShopppingHotComplexViewMF;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall_shopping_category)
public class MallShoppingCategoryActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.lv_menu)
    private ListView lv_menu;
    @ViewInject(R.id.lv_home)
    private ListView lv_home;
    @ViewInject(R.id.act_mall_shopping_category_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_category_ll_search)
    private LinearLayout mLlSearch;
    /**
     * Left-pane names. Menu index i matches right-pane row i + 1, because row 0 of newHomeList is
     * a placeholder.
     */
    private List<String> menuList = new ArrayList<>();
    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    private CategoryMenuAdapter menuAdapter;
    private CategoryHomeAdapter homeAdapter;
    /**
     * The last section index matched during a scroll, so the left selection is only reset when the
     * visible section changes.
     */
    private int currentItem;
    private ImmersionBar mImmersionBar;

    @ViewInject(R.id.tv_titile)
    private TextView tv_title;
    @ViewInject(R.id.frag_mall_shopping_search_tv)
    private TextView mTvSearch;
    /**
     * Right-pane rows: index 0 is an empty bean added as a header, and the rest are the categories
     * that have children.
     */
    private List<OdyHomePageEntity.DataBean.CategoryListBean> newHomeList = new ArrayList<>();
    /**
     * Image URLs copied from bannerData in the same order, so a banner position also indexes
     * bannerData.
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Stays null until a banner response with code 0 and at least one entry arrives.
     */
    private List<MallShoppingBannerEntity.DataBean> bannerData;
    /**
     * The right-pane rows that start a section. With one row per category, this is just [0, 1,
     * ..., n]; for example, 3 kept categories give [0, 1, 2, 3]. It stays null until the category
     * response is parsed.
     */
    private List<Integer> showTitle;

    @ViewInject(R.id.category_mall_shopping_marquee_view)
    private MarqueeView mCategoryMarqueeView;
    /**
     * The raw hot-word JSON, kept for the marquee factory and passed to the search screen; it is
     * stored before parsing, even if parsing later fails.
     */
    private String mSearchData;
    List<ODYHotSearchEntity.DataBean> hotWordList = new ArrayList<>();
    /**
     * True when exactly one hot word arrived; onStart and onStop then leave the marquee still. It
     * starts false, so flipping is toggled even before any data arrives.
     */
    private boolean isOnlyOneInfo;

    @Override
    protected void doInit() {
        initView();
        BarUtils.initTranslucentForImageViewInFragment(MallShoppingCategoryActivity.this);
        initImmersionBar(true);
        /**图片轮播*/
        DataInterface.getMallShoppingBanner(MallShoppingCategoryActivity.this, 1);
        DataInterface.getODYSearchHotWord(MallShoppingCategoryActivity.this);
        initListener();

    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
    }

    /**
     * With ImmersionBar, passing true gives a dark status-bar font, and 0.2f is the alpha it uses
     * where a dark font is unsupported; any failure is only logged.
     */
    protected void initImmersionBar(boolean whiteStatusBar) {
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(whiteStatusBar, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void doBussiness() {

    }


    private void getHomeFirstLevelTab() {
        // The response arrives as request code 201 and is parsed by paraseOdyLevel.
        DataInterface.getODYCategory(MallShoppingCategoryActivity.this, MyApplication.storeId, 1);
    }

    private void initView() {
        menuAdapter = new CategoryMenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new CategoryHomeAdapter(this, newHomeList, mBannerList);
        lv_home.setAdapter(homeAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetInvalidated redraws the menu so the new selection shows; the right
                // pane then jumps to position + 1 to skip its header row.
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();

                tv_title.setText(menuList.get(position));
                //右侧列表滑动到对应位置
                lv_home.setSelection(position + 1);
            }
        });

        homeAdapter.setBannerOnLisener(new CategoryHomeAdapter.OnMyBannerListener() {
            @Override
            public void bannerListener(int position) {
                // urlType 1 opens linkUrl in a web view, 2 opens the applet, and 3 treats linkUrl
                // as a product code whose detail URL comes back as request 184; any other value is
                // ignored.
                int urlType = bannerData.get(position).getUrlType();
                if (1 == urlType) {
                    String linkUrl = bannerData.get(position).getLinkUrl();
                    if (linkUrl != null && !"".equals(linkUrl)) {
                        WebUtil.jumpWebviewUrl(MallShoppingCategoryActivity.this, linkUrl, 1);
                    }
                } else if (2 == urlType) {
                    if (BaseActivity.isInterfaceDoubleClick()) {
                        JumpAppletUtils.jumpDJApplet(MallShoppingCategoryActivity.this);
                    }
                } else if (3 == urlType) {
                    String linkUrl = bannerData.get(position).getLinkUrl();
                    DataInterface.getODYSearchIdByCode(MallShoppingCategoryActivity.this, linkUrl, MyApplication.storeId, 0);
                }
            }
        });


        //listview右侧滑动列表，滑动时希望左侧列表的滑动进度也跟着过去
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The last reported scroll state; onScroll callbacks that arrive while idle, such as
            // after a setSelection from a left-pane tap, are ignored so they don't overwrite the
            // tapped selection.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // Because showTitle holds 0..n, current equals firstVisibleItem while it is in
                // range and -1 past the end; -1 is rejected below.
                int current = showTitle.indexOf(firstVisibleItem);
                Log.e("TAG", "current----" + current + "---" + currentItem);

                // Both branches hide tv_title, so the title never shows while scrolling.
                if (current >= 1) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }
                //右侧列表滑到新的分类时，同步左侧列表的选中项
                if (currentItem != current && current >= 0) {
                    currentItem = current;
                    Log.e("TAG", "curentItem---" + currentItem);
                    String curentTitle = "";
                    int selectItem = 0;
                    // The header row (0) selects menu item 0, and row k selects menu item k - 1;
                    // for example, first visible row 3 selects the third name, at index 2.
                    if (currentItem - 1 >= 0) {
                        selectItem = currentItem - 1;
                        curentTitle = menuList.get(currentItem - 1);
                    } else {
                        curentTitle = menuList.get(0);
                    }
                    tv_title.setText(curentTitle);
                    menuAdapter.setSelectItem(selectItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    private void paraseLevelLab(String result) {
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only these four request codes are handled; any other success callback is ignored.
        switch (requestCode) {
            case 120:
                parseBanner(result);
                break;
            case 201:
                paraseOdyLevel(result);
                break;

            case 173:
                getODYHotSearch(result);
                break;
            case 184:
                paraseSearchIdByCode(result);
                break;
        }
    }

    private void paraseSearchIdByCode(String result) {
        try {
            SearchIdByCodeEntity odySearchIdByCodeResultEntity = JsonParserUtil.getSingleBean(result,
                    SearchIdByCodeEntity.class);
            // A non-"0" code is ignored with no message; a "0" code with no detail URL shows a
            // "product not found" toast.
            if ("0".equals(odySearchIdByCodeResultEntity.getCode())) {
                SearchIdByCodeEntity.DataBean dataBean = odySearchIdByCodeResultEntity.getData();
                String detailUrl = dataBean.getDetailUrl();
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(MallShoppingCategoryActivity.this, detailUrl, 1);
                } else {
                    ToastUtil.showNormal(MallShoppingCategoryActivity.this, "商品不存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getODYHotSearch(String result) {
        try {
            mSearchData = result;
            ODYHotSearchEntity picBean = JsonParserUtil.getSingleBean(result, ODYHotSearchEntity.class);
            if ("0".equals(picBean.getCode())) {
                List<ODYHotSearchEntity.DataBean> odyHotSearchlist = picBean.getData();
                if (odyHotSearchlist != null && odyHotSearchlist.size() > 0) {
                    // Words are appended, not replaced, so a repeated response would add its words
                    // again.
                    hotWordList.addAll(picBean.getData());
                    MarqueeFactory<RelativeLayout, ODYHotSearchEntity.DataBean> factory = new ODYMallShopppingHotComplexViewMF(this, mSearchData);
                    mCategoryMarqueeView.setMarqueeFactory(factory);
                    // Flipping only makes sense with two or more words; with a single word the
                    // marquee is stopped and isOnlyOneInfo keeps onStart from restarting it.
                    if (picBean.getData().size() > 1) {
                        mCategoryMarqueeView.startFlipping();
                        isOnlyOneInfo = false;
                    } else {
                        mCategoryMarqueeView.stopFlipping();
                        isOnlyOneInfo = true;
                    }
                    factory.setData(hotWordList);
                } else {
                    mCategoryMarqueeView.setVisibility(View.GONE);
                }
            } else {
                mCategoryMarqueeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 头部导航分类
     *
     * @param result
     */
    private void paraseOdyLevel(String result) {
        try {
            OdyHomePageEntity odyHomePageEntity = JsonParserUtil.getSingleBean(result, OdyHomePageEntity.class);
            if ("0".equals(odyHomePageEntity.getCode())) {
                // Only the first DataBean's categories are used, and categories without children
                // are skipped, so the menu and the right pane list only the kept categories, in
                // the same order.
                List<OdyHomePageEntity.DataBean.CategoryListBean> categoryList = odyHomePageEntity.getData().get(0).getCategoryList();
                showTitle = new ArrayList<>();
                OdyHomePageEntity.DataBean.CategoryListBean headCategoryListBean = new OdyHomePageEntity.DataBean.CategoryListBean();
                // The placeholder header bean and showTitle entry 0 keep right-pane row numbers
                // one ahead of menu indexes.
                newHomeList.add(headCategoryListBean);
                showTitle.add(0);
                // Counts the kept categories, so each new section starts at the next row number.
                int countDateTitle = 0;
                for (int i = 0; i < categoryList.size(); i++) {
                    OdyHomePageEntity.DataBean.CategoryListBean categoryListBean = categoryList.get(i);
                    if (categoryListBean.getCategoryChildrenDTOS() != null && categoryListBean.getCategoryChildrenDTOS().size() > 0) {
                        menuList.add(categoryListBean.getName());
                        countDateTitle = countDateTitle + 1;
                        showTitle.add(countDateTitle);
                        newHomeList.add(categoryListBean);
                    }
                }

                tv_title.setText(newHomeList.get(0).getName());
                tv_title.setVisibility(View.GONE);
                // Both lists are appended to rather than cleared, so the adapters are only
                // refreshed once after all rows are added.
                menuAdapter.notifyDataSetChanged();
                homeAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same marquee setup as getODYHotSearch, but the code and size checks are in one condition; a
     * null data list throws, is caught here, and leaves the marquee visible.
     */
    private void getMallShoppingHotWord(String result) {
        try {
            mSearchData = result;
            ODYHotSearchEntity picBean = JsonParserUtil.getSingleBean(result, ODYHotSearchEntity.class);
            if ("0".equals(picBean.getCode()) && picBean.getData().size() > 0) {
                hotWordList.addAll(picBean.getData());
                MarqueeFactory<RelativeLayout, ODYHotSearchEntity.DataBean> factory = new ODYMallShopppingHotComplexViewMF(this, mSearchData);
                mCategoryMarqueeView.setMarqueeFactory(factory);
                if (picBean.getData().size() > 1) {
                    mCategoryMarqueeView.startFlipping();
                    isOnlyOneInfo = false;
                } else {
                    mCategoryMarqueeView.stopFlipping();
                    isOnlyOneInfo = true;
                }
                factory.setData(hotWordList);
            } else {
                mCategoryMarqueeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isOnlyOneInfo) {
            mCategoryMarqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isOnlyOneInfo) {
            mCategoryMarqueeView.stopFlipping();
        }
    }

    private void parseBanner(String result) {
        try {
            MallShoppingBannerEntity mallShoppingBannerEntity = JsonParserUtil.getSingleBean(result, MallShoppingBannerEntity.class);
            // The banner code is compared as a number, while the other responses compare the
            // string "0".
            if (0 == mallShoppingBannerEntity.getCode() && mallShoppingBannerEntity.getData().size() > 0) {
                bannerData = mallShoppingBannerEntity.getData();
                for (MallShoppingBannerEntity.DataBean dataBean : bannerData) {
                    mBannerList.add(dataBean.getImgUrl());
                }
                // Every outcome except cancellation leads to the category request: success, empty
                // or failed code, a parse exception, and onError for code 120.
                getHomeFirstLevelTab();
            } else {
                getHomeFirstLevelTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getHomeFirstLevelTab();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only a banner failure chains the category request; errors from other requests are
        // ignored.
        if (requestCode == 120) {
            getHomeFirstLevelTab();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_mall_shopping_category_back:
                finish();
                break;
            case R.id.act_category_ll_search:
                if (BaseActivity.isInterfaceDoubleClick()) {
                    jumpSearchActivity(null);
                }
                break;
            case R.id.frag_mall_shopping_search_tv:
                if (BaseActivity.isInterfaceDoubleClick()) {
                    // Pre-fills the search with the hot word shown in the marquee right now, or
                    // passes null when no word view is showing.
                    if (mCategoryMarqueeView != null) {
                        View currentView = mCategoryMarqueeView.getCurrentView();
                        if (currentView != null) {
                            TextView mallShoppingHotWordTv = (TextView) currentView.findViewById(R.id.mall_shopping_hot_word_tv);
                            String currentName = mallShoppingHotWordTv.getText().toString();
                            jumpSearchActivity(currentName);
                        } else {
                            jumpSearchActivity(null);
                        }

                    } else {
                        jumpSearchActivity(null);
                    }

                }
                break;
        }
    }

    /**
     * hotProduct is null if the hot-word response has not arrived yet, and currentName is null
     * when the search was opened without a marquee word.
     */
    private void jumpSearchActivity(String currentName) {
        Intent intent = new Intent(MallShoppingCategoryActivity.this, SearchProductActivity.class);
        intent.putExtra("hotProduct", mSearchData);
        intent.putExtra("currentName", currentName);
        startActivity(intent);
    }
}
