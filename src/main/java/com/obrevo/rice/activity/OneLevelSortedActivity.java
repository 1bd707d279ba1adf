/*
 * Shows a product category page: the title and category id come from the starting Intent, and
 * products fill a two-column grid under a header that holds a banner, a sub-category grid and a
 * section title. doInit builds the views, fills jsonArray and then sends three requests:
 * sub-categories, banner and the first product page. Each reply comes back through onSuccess,
 * keyed by its method code, and a parser for that code updates either the header or the product
 * list. Paging shares pageNumber: load-more raises it before asking for the next page, and a
 * failed product request lowers it again.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.DefaultBannerImageAdapter;
import com.obrevo.rice.adapter.ODYCommonRecommendAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.MallClassificationActivity;
import com.obrevo.rice.shoppingmall.adapter.MallCommonHeadAdapter;
import com.obrevo.rice.shoppingmall.bean.CommonBannerEntity;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.shoppingmall.bean.SearchIdByCodeEntity;
import com.obrevo.rice.shoppingmall.bean.SecondCategoryEntity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.ScreenUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.JumpAppletUtils;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;
import com.obrevo.rice.view.StaggeredDividerItemDecoration;
import com.yanzhenjie.loading.Utils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Desc: 一级列表页面
 */
@ContentView(R.layout.activity_one_level_sort)
public class OneLevelSortedActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Back button; its click is handled in onClick, which finishes the activity.
     */
    @ViewInject(R.id.act_onelevel_sort_back)
    private LinearLayout mOneSortBack;

    @ViewInject(R.id.act_onesort_level_title)
    private TextView mTvOneSortTitle;

    @ViewInject(R.id.act_onelevel_sort_rcy)
    private RecyclerView mRecyclerView;

    /**
     * 商品大标题
     */
    private LinearLayout mLlCommonTitle;

    private ODYCommonRecommendAdapter listAdapter;
    private String productCategoryId;
    /**
     * Passed unchanged to every product request. It is filled in doInit before initData runs, and
     * the load-more listener reads this field only when it fires, so both requests see the same
     * values.
     */
    JSONArray jsonArray = new JSONArray();
    private int limit = 10;
    /**
     * Product page index, starting at 1.
     */
    private int pageNumber = 1;
    /**
     * Item clicks and the section title read this list, so its contents must match the product
     * rows the adapter shows.
     */
    private List<ODYRecommendProductEntity.DataBean.ProductListBean> contentBeanList = new ArrayList<>();
    /**
     * When true, the next product reply replaces the list instead of appending to it, and the flag
     * is cleared.
     */
    private boolean isRefresh = false;

    //头视图
    private RecyclerView mHeadRecyclerView;
    private Banner mHeadBanner;
    /**
     * Last parsed banner reply, read when the banner is tapped. It stays null until the first
     * reply, so earlier taps do nothing.
     */
    private CommonBannerEntity bannerBean;
    /**
     * mRlIndicator is the track that mMainView slides along to show how far the sub-category grid
     * has scrolled.
     */
    private RelativeLayout mRlHeadBanner, mRlHeadView, mRlIndicator;
    private View mMainView;

    @Override
    protected void doInit() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Sent as the category id in all three requests and in the banner request.
        productCategoryId = intent.getStringExtra("sortId");
        mTvOneSortTitle.setText(title);
        mOneSortBack.setOnClickListener(this);
        initView();
        initStatusBar();

        // This must happen before initData, because the first product request reads jsonArray
        // straight away.
        jsonArray.put(1);
        jsonArray.put(61);
        jsonArray.put(33);
        initData();
    }


    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.5f)
                .statusBarColor(R.color.white)
                .transparentStatusBar()
                .init();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // A transparent status bar lets content draw under it, so the content root is padded down
        // by the status bar height.
        viewGroup.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        // The 25dp corner radius is turned into pixels before it is handed to the transform.
        MallShoppingCornerTransform cornerTransform = new MallShoppingCornerTransform(this, Utils.dip2px(this, 25));
        cornerTransform.setExceptCorner(true, true, true, true);
        listAdapter = new ODYCommonRecommendAdapter(R.layout.mall_shopping_common_product_item, contentBeanList, cornerTransform);
        //加载更多view
        listAdapter.setLoadMoreView(new MallShoppingCustomLoadMoreView());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap goes on only when isInterfaceDoubleClick returns true. Otherwise it is
                // dropped.
                boolean interfaceDoubleClick = isInterfaceDoubleClick();
                if (!interfaceDoubleClick) {
                    return;
                }
                ODYRecommendProductEntity.DataBean.ProductListBean bean = contentBeanList.get(position);
                String detailUrl = bean.getDetailUrl();
                // A null or empty detail URL leaves the tap with no effect.
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(OneLevelSortedActivity.this, detailUrl, 1);
                }
            }
        });


        listAdapter.isFirstOnly(false);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, (int) getResources().getDimension(R.dimen.dp_1)));

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. If the request fails, onError
                // lowers it again, so a retry asks for the same page.
                pageNumber++;
                // The arguments are the same as in initData except for the page number, so each
                // page continues the same query.
                DataInterface.getODYTavernList(OneLevelSortedActivity.this, pageNumber, 12, MyApplication.storeId, jsonArray, 10, "3", productCategoryId, 2);
            }
        });
        // Needs listAdapter to exist already, because the header is attached to it.
        getHeaderView();
        //设置适配器
        mRecyclerView.setAdapter(listAdapter);
    }

    //添加各种头view
    private void getHeaderView() {
        //屏幕适配
        ScreenUtils.init(this);
        // The header is inflated with no parent. Its root layout params are applied when
        // addHeaderView puts it into the list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_product_header_view, null);

        //轮播图
        mHeadRecyclerView = (RecyclerView) inflate.findViewById(R.id.frag_mall_shopping_common_head_rcy);
        mHeadBanner = (Banner) inflate.findViewById(R.id.mall_shopping_common_head_banner);
        mRlHeadBanner = inflate.findViewById(R.id.frag_mall_shopping_rl_banner);
        mRlIndicator = inflate.findViewById(R.id.commont_product_rl_indicator);
        mMainView = inflate.findViewById(R.id.commont_product_main_line);
        mRlHeadView = inflate.findViewById(R.id.commont_product_head_rl);
        mLlCommonTitle = inflate.findViewById(R.id.frag_common_mifan_title);
        
        // The cast needs the parent of this view inside the header layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHeadView.getLayoutParams();
        // setMargins takes raw pixels, so the top gap is 15px on every screen density.
        layoutParams.setMargins(0, 15,0,0);
        mRlHeadView.setLayoutParams(layoutParams);
        //头部图
        setHeadBannerData();
        listAdapter.addHeaderView(inflate);
    }

    private void setHeadBannerData() {
        mHeadBanner.setBannerStyle(0);
        mHeadBanner.setImageLoader(new DefaultBannerImageAdapter());
        // Three seconds between slides.
        mHeadBanner.setDelayTime(3 * 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHeadBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //Outline 轮廓 矩形的上下左右添加一个共同的半径，可以指定一个半径来重写这个圆角的半径
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 4);
                }
            });
            mHeadBanner.setClipToOutline(true);
        }

        //添加轮播图点击事件
        mHeadBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerBean != null) {
                    String adUrl = bannerBean.getData().getAdUrl();
                    // Type 1 opens adUrl in a webview. Type 2 is debounced and opens the applet.
                    // Type 3 sends adUrl as a product code, and the reply (code 184) is handled by
                    // paraseSearchIdByCode. Any other type does nothing.
                    int urlType = bannerBean.getData().getUrlType();//链接类型（1：h5，2：小程序，3：商品id）
                    if (1 == urlType) {
                        if (adUrl != null && !"".equals(adUrl)) {
                            WebUtil.jumpWebviewUrl(OneLevelSortedActivity.this, adUrl, 1);
                        }
                    } else if (2 == urlType) {
                        boolean interfaceDoubleClick = isInterfaceDoubleClick();
                        if (!interfaceDoubleClick) {
                            return;
                        }
                        //跳转小程序
                        JumpAppletUtils.jumpDJApplet(OneLevelSortedActivity.this);
                    } else if (3 == urlType) {
                        //根据商品code获取跳转id
                        DataInterface.getODYSearchIdByCode(OneLevelSortedActivity.this, adUrl, MyApplication.storeId, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void doBussiness() {

    }

    /**
     * The three requests do not depend on each other, and their replies may come back in any
     * order.
     */
    private void initData() {
        //根据分类获取二级分类
        DataInterface.getODYFristCategoryFindSecondCategory(this, productCategoryId);
        //获取商城品类推荐页底图
        DataInterface.getCommonPageBanner(this, productCategoryId);
        //获取推荐商品
        DataInterface.getODYTavernList(this, pageNumber, 12, MyApplication.storeId, jsonArray, 10, "3", productCategoryId, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_onelevel_sort_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onSuccess(String result, int method) {
        // Any method code not listed here is ignored.
        switch (method) {
            case 184: {//根据商品code获取跳转id
                paraseSearchIdByCode(result);
                break;
            }
            case 183: {//获取商品
                getODYRecommendProduct(result);
                break;
            }
            case 185: { //获取二级分类
                getSecondCategory(result);
                break;
            }
            case 129: {//获取底图
                getBannerData(result);
                break;
            }
        }
    }

    @Override
    public void onCancelled(int method) {

    }

    @Override
    public void onError(Throwable ex, int method) {
        // Only a failed product request past page 1 is rolled back. For example, if page 3 fails,
        // pageNumber goes back to 2 and the next load-more asks for page 3 again. Other failures
        // are ignored.
        if (method == 183 && pageNumber > 1) {
            pageNumber--;
            listAdapter.loadMoreFail();
        }
    }

    private void paraseSearchIdByCode(String result) {
        try {
            SearchIdByCodeEntity entity = JsonParserUtil.getSingleBean(result, SearchIdByCodeEntity.class);
            // Only code "0" counts as success. Any other code, or an exception while parsing,
            // shows nothing.
            if ("0".equals(entity.getCode())) {
                String detailUrl = entity.getData().getDetailUrl();
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(this, detailUrl, 1);
                } else {
                    ToastUtil.showNormal(this, "商品不存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getODYRecommendProduct(String result) {
        try {
            ODYRecommendProductEntity entity = JsonParserUtil.getSingleBean(result, ODYRecommendProductEntity.class);
            if ("0".equals(entity.getCode())) {
                // An empty or missing list means there are no more pages, and loadMoreEnd stops
                // further load-more calls. A non-empty page is added first, then loadMoreComplete
                // lets the next load-more fire.
                if (entity.getData() != null && null != entity.getData().getProductList() && entity.getData().getProductList().size() > 0) {
                    List<ODYRecommendProductEntity.DataBean.ProductListBean> productList = entity.getData().getProductList();
                    if (isRefresh) {//刷新数据
                        isRefresh = false;
                        contentBeanList.clear();
                        contentBeanList.addAll(productList);

                        listAdapter.setNewData(contentBeanList);
                    } else {
                        listAdapter.addData(productList);
                    }
                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd();
                }
                // The section title is visible only while at least one product is held.
                if (contentBeanList.size() > 0) {
                    mLlCommonTitle.setVisibility(View.VISIBLE);
                } else {
                    mLlCommonTitle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSecondCategory(String result) {
        try {
            SecondCategoryEntity entity = JsonParserUtil.getSingleBean(result, SecondCategoryEntity.class);
            // With a code other than "0", the header keeps its layout defaults.
            if ("0".equals(entity.getCode())) {
                List<SecondCategoryEntity.DataBean> children = entity.getData();
                setSecondView(children);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSecondView(List<SecondCategoryEntity.DataBean> children) {
        // One to eight children give a four-column vertical grid with no indicator. For example, 9
        // or more give a two-row horizontal grid with a scroll indicator. A null or empty list
        // hides the header.
        if (children != null && children.size() > 0 && children.size() < 9) {
            mRlIndicator.setVisibility(View.GONE);
            mRlHeadView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            mHeadRecyclerView.setLayoutManager(manager);
        } else if (children != null && children.size() != 0) {
            mRlHeadView.setVisibility(View.VISIBLE);
            mRlIndicator.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
            mHeadRecyclerView.setLayoutManager(manager);

            mHeadRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 计算得到它总共可以滑动的距离，item总宽度
                    int all = mHeadRecyclerView.computeHorizontalScrollRange();
                    if (all > 0) {
                        all += 0;//padding去掉
                    } else {
                        all = 0;
                    }
                    // 水平滑动时offsetX值会一直变化，第一个完全显示的子View position为0，此时offsetX = 0为初始位置，逐渐增大，
                    // 当第二个完全显示时position为1，此时offsetX可能为屏幕宽度的1.5倍，第三个完全显示是postion为2，此时可能为屏幕宽度的2倍
                    // 可以滑动了的item的总距离
                    float current = (float) (mHeadRecyclerView.computeHorizontalScrollOffset() * 1.0 / (all - mHeadRecyclerView.computeHorizontalScrollExtent()));
                    // 移动距离乘以百分比就是当前view应该移动的距离
                    float distance = (mRlIndicator.getWidth() - mMainView.getWidth()) * current;
                    mMainView.setTranslationX(distance);
                }
            });
        } else {
            mRlHeadView.setVisibility(View.GONE);
        }
        // The adapter is attached for any non-empty list, whichever layout branch ran above.
        if (children != null && children.size() > 0) {
            mRlHeadView.setVisibility(View.VISIBLE);
            MallCommonHeadAdapter headAdapter = new MallCommonHeadAdapter(R.layout.mall_common_head_item, children);
            mHeadRecyclerView.setAdapter(headAdapter);
            headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This local shadows the field and holds the tapped child's id, which is
                    // passed on to MallClassificationActivity.
                    String productCategoryId = String.valueOf(children.get(position).getId());
                    String productCategoryName = children.get(position).getName();

                    Intent intent = new Intent(OneLevelSortedActivity.this, MallClassificationActivity.class);
                    intent.putExtra("productCategoryId", productCategoryId);
                    intent.putExtra("productCategoryName", productCategoryName);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取底图
     *
     * @param result
     */
    private void getBannerData(String result) {
        try {
            // Assigned before the checks, so the click handler sees whatever the latest reply
            // held, even a failed one.
            bannerBean = JsonParserUtil.getSingleBean(result, CommonBannerEntity.class);
            // A non-zero code, missing data or an empty image URL hides the banner area.
            if (bannerBean.getCode() == 0 && bannerBean.getData() != null) {
                String background = bannerBean.getData().getImage();
                if (background != null && !"".equals(background)) {
                    mRlHeadBanner.setVisibility(View.VISIBLE);
                    // The banner gets a single image.
                    List<String> bannerList = new ArrayList<>();
                    bannerList.add(background);
                    mHeadBanner.setImages(bannerList);
                    //开始轮播
                    mHeadBanner.start();
                } else {
                    mRlHeadBanner.setVisibility(View.GONE);
                }
            } else {
                mRlHeadBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
