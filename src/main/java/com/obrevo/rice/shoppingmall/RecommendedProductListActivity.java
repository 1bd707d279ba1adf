/*
 * Shows a paged, pull-to-refresh list of in-season recommended products. doInit wires the adapter,
 * the load-more and click handlers, then requests page 1 through DataInterface with this activity
 * as the callback. Replies come back to onSuccess or onError under tag 183. paraseProduct either
 * replaces the list (after a pull-to-refresh, flagged by isRefresh) or appends a page, and tells
 * the adapter whether more pages remain. pageNumber is advanced before each load-more request and
 * stepped back when that request fails, so the next attempt asks for the same page again.
 */
package com.obrevo.rice.shoppingmall;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.InSeasonProductListAdapter;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述: 入季推荐商品列表
 */
@ContentView(R.layout.activity_recommended_product_list)
public class RecommendedProductListActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack  {

    @ViewInject(R.id.act_recommended_appbar)
    private AppBarLayout mAppBar;
    @ViewInject(R.id.act_recom_product_top_img)
    private TextView mTvimg;
    @ViewInject(R.id.act_recom_product_list_back)
    private LinearLayout mLlBack;
    @ViewInject(R.id.act_recommended_refresh)
    private StoreSwipeRefreshLayout mRefresh;
    @ViewInject(R.id.act_recom_prodcut_list)
    private RecyclerView mProductList;
    @ViewInject(R.id.recomm_list_bg)
    private TextView mTvListBg;

    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, is incremented by load-more,
     * and is decremented again on failure but never below 1.
     */
    private int pageNumber = 1;
    /**
     * Set by pull-to-refresh and consumed by the next successful non-empty reply, which then
     * replaces the list instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Backing list handed to the adapter, so item clicks look up the product by adapter position
     * in this list.
     */
    private List<ODYRecommendProductEntity.DataBean.ProductListBean> recommendList = new ArrayList<>();
    private InSeasonProductListAdapter listAdapter;

    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
        // post defers the sizing until after the first layout pass, when view sizes are known; the
        // background view is then stretched to the full screen height in pixels.
        mTvimg.post(new Runnable() {
            @Override
            public void run() {
                int height = mTvimg.getHeight();

                //获取屏幕的高
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                ViewGroup.LayoutParams lp = mTvListBg.getLayoutParams();
                lp.height = screenHeight;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mTvListBg.setLayoutParams(lp);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listAdapter = new InSeasonProductListAdapter(R.layout.inseason_recommended_item, recommendList);
        mProductList.setLayoutManager(manager);
        listAdapter.setLoadMoreView(new MallShoppingCustomLoadMoreView());
        mProductList.setAdapter(listAdapter);

        // Bound to mProductList; the adapter calls this when the list is scrolled to its end, and
        // the request is settled by loadMoreComplete, loadMoreEnd or loadMoreFail in the
        // callbacks.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                initData();
            }
        },mProductList);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product page only when isInterfaceDoubleClick() allows it and the item
                // has a non-empty detail URL.
                if (isInterfaceDoubleClick()) {
                    String detailUrl = recommendList.get(position).getDetailUrl();
                    if (detailUrl != null && !"".equals(detailUrl)) {
                        WebUtil.jumpWebviewUrl(RecommendedProductListActivity.this, detailUrl, 1);
                    }
                }
            }
        });
        initData();
    }


    private void initListener() {
        // AppBarLayout reports an offset of 0 when fully expanded and negative values as it
        // collapses, so pull-to-refresh is enabled only while the bar is fully open.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >=0) {
                    mRefresh.setEnabled(true);
                }else{
                    mRefresh.setEnabled(false);
                }
            }
        });

        mTvimg.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        //下拉刷新
        mRefresh.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.RED);
        // A refresh restarts at page 1 and marks isRefresh so the reply replaces rather than
        // extends the list; the spinner is hidden right away instead of waiting for the reply.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                isRefresh = true;
                initData();
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void doBussiness() {

    }

    private void initData() {
        // Requests the current pageNumber; the reply is delivered to onSuccess or onError with tag
        // 183.
        JSONArray typeArr = new JSONArray();
        typeArr.put(1);
        typeArr.put(61);
        typeArr.put(33);
        //入季推荐 type为7
        DataInterface.getODYTavernList(RecommendedProductListActivity.this, pageNumber,
                12, MyApplication.storeId, typeArr, 10, "7", null, 1);
    }

    private void initStatusBar() {
        // ImmersionBar colours the status bar white with dark icons; the content root is then
        // padded by the status bar height so the layout starts below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarColor(R.color.white)
                .init();
        //动态设置status bar高度
        ViewGroup container = (ViewGroup) this.findViewById(android.R.id.content);
        //设置paddingtop
        container.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.act_recom_product_list_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        // Only tag 183, the recommendation request made in initData, is handled; other tags are
        // ignored.
        switch (tag){
            case 183:
                //入季推荐
                paraseProduct(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // A failed request undoes the page increment made by load-more. For example, a failed
        // request for page 3 resets pageNumber to 2, so the next load-more asks for page 3 again;
        // on page 1 it stays at 1.
        if (tag == 183) {
            if (pageNumber > 1) {
                pageNumber--;
            }
            listAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int tag) {

    }

    private void paraseProduct(String result) {
        try {
            ODYRecommendProductEntity singleBean = JsonParserUtil.getSingleBean(result, ODYRecommendProductEntity.class);
            // A code of "0" means success; any other code is handled like a failed request.
            if ("0".equals(singleBean.getCode())) {
                List<ODYRecommendProductEntity.DataBean.ProductListBean> productList = singleBean.getData().getProductList();

                // A null or empty product list ends paging with loadMoreEnd, so the footer stops
                // asking for further pages.
                if (productList != null && productList.size() > 0) {
                    // After a refresh the old items are dropped and replaced by the first page;
                    // otherwise the page is appended through addData.
                    if(isRefresh){
                        isRefresh = false;
                        this.recommendList.clear();
                        this.recommendList.addAll(productList);
                        listAdapter.setNewData(recommendList);
                    }else{
                        listAdapter.addData(productList);
                    }

                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd();
                }
            } else {
                if (pageNumber > 1) {
                    pageNumber--;
                }
                listAdapter.loadMoreFail();
            }

        } catch (Exception e) {
            // Parse errors, including a missing data object, are only logged.
            e.printStackTrace();
        }
    }
}
