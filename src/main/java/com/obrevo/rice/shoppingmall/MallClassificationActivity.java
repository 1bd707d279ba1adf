/*
 * Shows a paged list of products for one category, whose id and name come from the launching
 * Intent, and lets the user re-sort it by newest, price (toggling ascending and descending) or
 * sales. doInit reads the extras and wires the clicks, and doBussiness styles the status bar,
 * sends the first search through initData and builds the adapter. Responses come back through
 * onSuccess with request code 176. After a sort change (isrefresh) a response replaces the list;
 * otherwise it appends a page. A failed page steps pageNumber back, so the next load-more asks for
 * the same page again.
 */
package com.obrevo.rice.shoppingmall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.MallClassificationAdapter;
import com.obrevo.rice.shoppingmall.bean.ODYSearchResultEntity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall_classification)
public class MallClassificationActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_ll_classification_back)
    private LinearLayout mLlClassificationBack;
    @ViewInject(R.id.act_tv_classification_title)
    private TextView mClassificationTitle;

    @ViewInject(R.id.act_tv_newest)
    private TextView mTvNewest;

    @ViewInject(R.id.act_tv_price_select)
    private TextView mTvPriceSelect;

    /**
     * Holds the price arrow image, which shows normal for newest or sales, low-to-high for
     * sortType 13 and high-to-low for sortType 14.
     */
    @ViewInject(R.id.act_price_many)
    private TextView mPriceMany;

    @ViewInject(R.id.act_rl_classification_price)
    private RelativeLayout mRlClassificationPrice;

    @ViewInject(R.id.act_rl_sales_volume)
    private RelativeLayout mRlSalesVolume;

    @ViewInject(R.id.act_tv_sales_volume)
    private TextView mTvSalesVolume;

    @ViewInject(R.id.act_classification_rcy)
    private RecyclerView mRecyclerView;

    /**
     * Read once from the Intent and sent as the category filter on every search this screen makes.
     */
    private String productCategoryId;
    /**
     * Item clicks read from this list by adapter position, so it must hold the same rows, in the
     * same order, that the adapter shows.
     */
    List<ODYSearchResultEntity.DataBean.ProductListBean> contentBeanList = new ArrayList<>();
    private MallClassificationAdapter mallClassificationAdapter;
    private int sortType = 12;//排序类型（12：最新，13：价格升序，14：价格降序，18：销量优先）
    /**
     * The 1-based page to request: load-more increments it, any sort change resets it to 1, and a
     * failed response steps it back by one (never below 1).
     */
    private int pageNumber = 1;
    /**
     * Set by a sort change so that the next successful non-empty response replaces the list
     * instead of appending to it; the response handler clears it again.
     */
    private boolean isrefresh = false;
    @Override
    protected void doInit() {
        getData();
        initListener();
    }

    private void getData() {
        Intent intent = getIntent();
        productCategoryId = intent.getStringExtra("productCategoryId");
        String productCategoryName = intent.getStringExtra("productCategoryName");
        mClassificationTitle.setText(productCategoryName);
    }

    private void initListener() {
        mLlClassificationBack.setOnClickListener(this);
        mTvNewest.setOnClickListener(this);
        mRlClassificationPrice.setOnClickListener(this);
        mRlSalesVolume.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
        initStatusBar();
        initData();
        initRecyclerView();
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(MallClassificationActivity.this, Color.WHITE);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MallClassificationActivity.this);
        mallClassificationAdapter = new MallClassificationAdapter(R.layout.mall_classification_item, contentBeanList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mallClassificationAdapter.setEmptyView(ExceptionView.getExceptionView(MallClassificationActivity.this,
                R.mipmap.exception_no_card_coupon, "暂无商品~"));
        mRecyclerView.setAdapter(mallClassificationAdapter);
        mallClassificationAdapter.setLoadMoreView(new MallShoppingCustomLoadMoreView());
        mallClassificationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and onError or a non-"0" response code
                // undoes the increment, so a retry asks for the same page.
                pageNumber = pageNumber + 1;
                initData();
            }
        });
        mallClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String detailUrl = contentBeanList.get(position).getDetailUrl();
                // Rows with a null or empty detail URL ignore the tap.
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(MallClassificationActivity.this, detailUrl, 1);
                }
            }
        });
    }

    private void initData() {
        // First load, load-more and every sort change all send this same call; only pageNumber and
        // sortType change between them.
        DataInterface.getODYSearchResultList(MallClassificationActivity.this, pageNumber, sortType,
                "*****", 3,
                MyApplication.ut, MyApplication.storeId, null, productCategoryId, 1, 10);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            // Only request code 176 is handled; any other success callback is ignored.
            case 176:
                getODYClassificationProduct(result);
                break;
        }
    }

    private void getClassificationProduct(String result) {
    }

    /***
     * 筛选结果请求相关
     *
     * @param result
     */
    private void getODYClassificationProduct(String result) {
        try {
            ODYSearchResultEntity odySearchResultEntity = JsonParserUtil.getSingleBean(result,
                    ODYSearchResultEntity.class);
            // A response code of "0" counts as success; any other code goes to the rollback branch
            // below.
            if ("0".equals(odySearchResultEntity.getCode())) {
                List<ODYSearchResultEntity.DataBean.ProductListBean> productList =
                        odySearchResultEntity.getData().getProductList();
                // An empty or null page ends load-more; after a sort change this leaves isrefresh
                // set and keeps the old rows on screen.
                if (productList != null && productList.size() > 0) {
                    // On a refresh, the shared list is cleared and refilled and then handed back
                    // to the adapter, so the old sort order is dropped in one step.
                    if (isrefresh){
                        isrefresh = false;
                        contentBeanList.clear();
                        contentBeanList.addAll(productList);
                        mallClassificationAdapter.setNewData(contentBeanList);
                    }else {
                        mallClassificationAdapter.addData(productList);
                    }
                    mallClassificationAdapter.loadMoreComplete();
                } else {
                    mallClassificationAdapter.loadMoreEnd();
                }
            } else {
                // For example, if page 3 fails, pageNumber returns to 2, and the next load-more
                // increments it back to 3.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                mallClassificationAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            // A parse failure is only logged; neither loadMoreComplete nor loadMoreFail is called
            // on this path.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Applies the same rollback as a non-"0" response code, whatever the request code.
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        mallClassificationAdapter.loadMoreFail();
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_ll_classification_back:
                finish();
                break;
            case R.id.act_tv_newest:  //最新

                // Each sort branch below runs only when BaseActivity.isInterfaceDoubleClick()
                // returns true.
                if (isInterfaceDoubleClick()) {
                    // Tapping "newest" while it is already the sort order does nothing, and no
                    // request is sent.
                    if (sortType != 12) {
                        isrefresh =true;
                        sortType = 12;
                        pageNumber = 1;
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mPriceMany.setBackground(drawable);

                        mTvNewest.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_333333));
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_333333));
                        initData();
                    }
                }
                break;
            case R.id.act_rl_classification_price:  //价格排序

                if (isInterfaceDoubleClick()) {
                    // The price tab toggles: 13 becomes 14, and any other value (12, 14 or 18)
                    // becomes 13. So from newest, the taps go 13, 14, 13. Unlike the other tabs,
                    // every accepted tap refetches page 1.
                    if (sortType == 13) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_hightolow);
                        mPriceMany.setBackground(drawable);

                        sortType = 14;
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_lowtohigh);
                        mPriceMany.setBackground(drawable);
                        sortType = 13;
                    }
                    isrefresh =true;
                    mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mTvNewest.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_333333));
                    pageNumber = 1;
                    initData();
                }
                break;
            case R.id.act_rl_sales_volume:  //销量排序
                if (isInterfaceDoubleClick()) {
                    // Switching to sales also resets the price arrow to its normal image, so it no
                    // longer shows a direction.
                    if (sortType != 18) {
                        sortType = 18;
                        isrefresh =true;
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mPriceMany.setBackground(drawable);
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvPriceSelect.setTextColor(getResources().getColor(R.color.color_333333));
                        mTvNewest.setTextColor(getResources().getColor(R.color.color_333333));
                        pageNumber = 1;
                        initData();
                    }
                }
                break;
        }
    }
}
