/*
 * Shows a product list for the search term passed in the intent extra "searchName", fetched page
 * by page from the server and shown by a SearchResultAdapter. Every fetch goes through
 * initRefreshData with the current pageNumber and sortType. The reply arrives through the
 * HttpCenter callback, where paraseODYSearchResult either appends it or, after a sort change
 * flagged by isrefresh, replaces the list. Reaching the end of the list advances pageNumber until
 * the loaded count reaches the server's total, while the sort tabs reset the page to 1. A floating
 * button appears after enough downward scrolling and jumps back to the top.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.SearchRecommendAdapter;
import com.obrevo.rice.adapter.SearchResultAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.SearchRecommendEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.bean.ClassificationProductEntity;
import com.obrevo.rice.shoppingmall.bean.ODYSearchResultEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.UniversalItemDecoration;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索结果页面
 */
@ContentView(R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_search_result_ll_back)
    private LinearLayout mBack;
    @ViewInject(R.id.act_search_result_tv_search)
    private TextView mTvSearchTitle;
    @ViewInject(R.id.act_search_result_tv_newest)
    private TextView mTvSearchResultNewest;
    @ViewInject(R.id.act_rl_search_result_sales_volume)
    private RelativeLayout mRlSalesVolume;
    @ViewInject(R.id.act_tv_search_result_sales_volume)
    private TextView mTvSalesVolume;
    @ViewInject(R.id.act_rl_search_result_price)
    private RelativeLayout mRlPrice;
    @ViewInject(R.id.act_tv_search_result_price_select)
    private TextView mTvPriceSelect;
    @ViewInject(R.id.act_search_result_rcy)
    private RecyclerView mRcySearchResult;
    /**
     * Not injected: this field and the recommendation views below are only looked up inside
     * initBottom, so they stay null until that method runs.
     */
    private LinearLayout mLlSearchResultEmpty;
    @ViewInject(R.id.act_search_result_toping)
    private TextView mTvSearchToping;
    @ViewInject(R.id.act_search_result_price_many)
    private TextView mTvPriceMany;
    private View mHeaderView;
    //搜索结果适配器
    private SearchResultAdapter searchResultAdapter;
    //搜索结果为空时推荐列表
    private RecyclerView mRecommendRcy;
    private SearchRecommendAdapter adapter;

    //排序类型(12 综合 13 价格升序 14 价格降序 18 销量降序)
    private int sortType = 12;
    //搜索的名称
    private String searchName;
    //搜索结果
    List<ODYSearchResultEntity.DataBean.ProductListBean> searchResultList = new ArrayList<>();

    List<ClassificationProductEntity.DataBean.ContentBean> contentBeanList = new ArrayList<>();

    /**
     * One-based page index sent with each request. Every sort change resets it to 1, and the
     * load-more listener advances it.
     */
    private int pageNumber = 1;

    private List<SearchRecommendEntity.DataBean> recommendList = new ArrayList<>();

    //是否是刷新
    private boolean isrefresh = false;
    /**
     * Total number of matching products reported by the server. It is compared with the loaded
     * list size to decide whether another page exists.
     */
    private int mTotalCount = 0;
    /**
     * Running sum of vertical scroll deltas in pixels. It drives the back-to-top button and is
     * reset to 0 when that button scrolls the list to the top.
     */
    private int totalScrollY;

    @Override
    protected void doInit() {
        //状态栏黑色字体
        initStatusBarDarkText();
        initData();
        initListener();
    }

    private void initData() {
        searchName = getIntent().getStringExtra("searchName");
        mTvSearchTitle.setText(searchName);
        //适配器
        initRecycleview();
        initRefreshData();
    }


    private void initRefreshData() {
        // Sends the query with the current page and sort. The reply is parsed in
        // paraseODYSearchResult via onSuccess, which appends or replaces depending on isrefresh.
        DataInterface.getODYSearchResultList(SearchResultActivity.this, pageNumber, sortType, searchName, 3, MyApplication.ut, MyApplication.storeId, null, null, 1, 10);
    }

    private void initRecycleview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcySearchResult.setLayoutManager(manager);
        searchResultAdapter = new SearchResultAdapter(R.layout.search_result_item, searchResultList);
        mRcySearchResult.setAdapter(searchResultAdapter);
        // The adapter shows this placeholder while searchResultList is empty, for example before
        // the first page arrives or when nothing matches.
        searchResultAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_card_coupon, "暂无商品~"));
        //上拉加载更多
        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with mTotalCount 25 and 20 items loaded, page 3 is requested. Once 25
                // are loaded, the adapter is told that no more data exists instead.
                if (searchResultList.size() < mTotalCount) {
                    pageNumber++;
                    initRefreshData();
                } else {
                    searchResultAdapter.loadMoreEnd();
                }
            }
        });
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isHalfDoubleClick()) {
                    //详情h5的跳转
                    String detailUrl = searchResultList.get(position).getDetailUrl();
                    WebUtil.jumpWebviewUrl(SearchResultActivity.this, detailUrl, 1);
                }
            }
        });
        //回到顶部
        mRcySearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net offset. Three 400-pixel scrolls give 1200 and show the button;
                // scrolling back below 900 hides it again.
                totalScrollY += dy;
                if (totalScrollY > 900) {
                    mTvSearchToping.setVisibility(View.VISIBLE);
                } else {
                    mTvSearchToping.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * 搜索结果列表为空时返回的推荐列表
     */
    private void initBottom() {
        // Inflated with no parent, so the layout's root params are not applied until the view is
        // attached somewhere.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.search_result_recommend, null);
        mLlSearchResultEmpty = mHeaderView.findViewById(R.id.act_search_result_empty);
        mRecommendRcy = mHeaderView.findViewById(R.id.act_search_result_recommend_rcy);
        // Two-column grid: even positions form the left column and odd positions the right.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        adapter = new SearchRecommendAdapter(R.layout.search_result_recommend_item, recommendList);
        mRecommendRcy.setLayoutManager(manager);
        mRecommendRcy.setAdapter(adapter);
        //RecycleView的局部左右间距
        mRecommendRcy.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Only the right-hand column gets a 10dp left gap, which spaces the two columns
                // apart without adding an outer margin on the left edge.
                if ((position % 2) != 0) {
                    decoration.left = DensityUtil.dip2px(SearchResultActivity.this, 10);
                } else {
                    decoration.left = 0;
                }
                // A position equal to recommendList.size(), one past the last data item, is forced
                // to no left gap whatever its parity.
                if (position == recommendList.size()) {
                    decoration.left = 0;
                }
                // Positions 0 and 1 make up the first row, so only that row has no top gap; every
                // later row is separated by 3dp.
                if (position == 0 || position == 1) {
                    decoration.top = DensityUtil.dip2px(SearchResultActivity.this, 0);
                } else {
                    decoration.top = DensityUtil.dip2px(SearchResultActivity.this, 3);
                }
                decoration.decorationColor = getResources().getColor(R.color.transparent);
                return decoration;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isHalfDoubleClick()) {
                    // Uses the recommended item's own link URL and opens it through the same web
                    // view path as the search results.
                    String linkUrl = recommendList.get(position).getLinkUrl();
                    WebUtil.jumpWebviewUrl(SearchResultActivity.this, linkUrl, 1);
                }
            }
        });
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mTvSearchResultNewest.setOnClickListener(this);
        mRlSalesVolume.setOnClickListener(this);
        mRlPrice.setOnClickListener(this);
        mTvSearchTitle.setOnClickListener(this);
        mTvSearchToping.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initStatusBarDarkText() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        // The back area and the search title both close the page, returning to the previous
        // screen.
        switch (v.getId()) {
            case R.id.act_search_result_ll_back:
                finish();
                break;
            case R.id.act_search_result_tv_search:
                finish();
                break;
            case R.id.act_search_result_tv_newest:
                //综合排序12
                if (isInterfaceDoubleClick()) {
                    // Tapping the tab that is already active does nothing, so no duplicate request
                    // is sent for the same sort.
                    if (sortType != 12) {
                        // isrefresh makes the next non-empty response replace the list instead of
                        // being appended to the items of the previous sort.
                        isrefresh = true;
                        sortType = 12;
                        pageNumber = 1;
                        // Resets the price arrow icon to its neutral state because price sorting
                        // is no longer active.
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mTvPriceMany.setBackground(drawable);
                        mTvSearchResultNewest.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_333333));
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_333333));
                        initRefreshData();
                    }
                }
                break;
            case R.id.act_rl_search_result_sales_volume:
                if (isInterfaceDoubleClick()) {
                    if (sortType != 18) {
                        //销量降序18
                        sortType = 18;
                        isrefresh = true;
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mTvPriceMany.setBackground(drawable);
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_333333));
                        mTvSearchResultNewest.setTextColor(getResources().getColor(R.color.color_333333));
                        pageNumber = 1;
                        initRefreshData();
                    }

                }
                break;
            case R.id.act_rl_search_result_price:
                if (isInterfaceDoubleClick()) {
                    //价格13升序 14降序
                    if (sortType == 13) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_hightolow);
                        mTvPriceMany.setBackground(drawable);
                        sortType = 14;
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_lowtohigh);
                        mTvPriceMany.setBackground(drawable);
                        sortType = 13;
                    }
                    isrefresh = true;
                    mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mTvSearchResultNewest.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_333333));
                    pageNumber = 1;
                    initRefreshData();
                }
                break;
            case R.id.act_search_result_toping:
                // Resetting the sum here keeps the scroll listener's 900-pixel threshold in step
                // with the new top position.
                totalScrollY = 0;
                mRcySearchResult.scrollToPosition(0);
                mTvSearchToping.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Dispatches on the request code so that this one callback serves every request issued by
        // the activity.
        switch (requestCode) {
            case 164:
                paraseSearchResult(result);
                break;
            case 165:
                //获取推荐商品列表
                paraseRecommendData(result);
                break;
            case 176:
                //搜索结果列表
                paraseODYSearchResult(result);
                break;
        }
    }

    /**
     * 解析搜索结果列表数据
     *
     * @param result
     */
    private void paraseODYSearchResult(String result) {
        try {
            ODYSearchResultEntity singleBean = JsonParserUtil.getSingleBean(result, ODYSearchResultEntity.class);
            // The code is compared as the string "0". Any other value marks the load-more as
            // failed.
            if ("0".equals(singleBean.getCode())) {
                // The total is updated on every successful response, so the load-more check uses
                // the latest count.
                mTotalCount = singleBean.getData().getTotalCount();
                if (singleBean.getData().getProductList() != null && singleBean.getData().getProductList().size() > 0) {
                    List<ODYSearchResultEntity.DataBean.ProductListBean> productList = singleBean.getData().getProductList();
                    //判断是刷新还是第一次进来
                    if (isrefresh) {
                        isrefresh = false;
                        searchResultList.clear();
                        searchResultList.addAll(productList);
                        searchResultAdapter.setNewData(searchResultList);
                    } else {
                        searchResultList.addAll(productList);
                        searchResultAdapter.notifyDataSetChanged();
                    }
                    // Fewer than 10 items is treated as the final page and turns further load-more
                    // off. A batch of 10 or more leaves it enabled for the next page.
                    if (productList.size() < 10) {
                        searchResultAdapter.loadMoreEnd();
                    } else {
                        searchResultAdapter.loadMoreComplete();
                    }
                } else {
                    searchResultAdapter.loadMoreEnd();
                }
            } else {
                searchResultAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐商品列表
     *
     * @param result
     */
    private void paraseRecommendData(String result) {
        try {
            SearchRecommendEntity singleBean = JsonParserUtil.getSingleBean(result, SearchRecommendEntity.class);
            // Unlike the search reply, this code field is compared as an int.
            if (singleBean.getCode() == 0) {
                if (singleBean.getData() != null && singleBean.getData().size() > 0) {
                    List<SearchRecommendEntity.DataBean> data = singleBean.getData();
                    // Items are appended without clearing, so each successful response adds to the
                    // recommendations already shown.
                    recommendList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    private void paraseSearchResult(String result) {
    }
}
