/*
 * Lists the user's RS coin records page by page in a sticky-header list and opens
 * RSConsumptionDetailsActivity for a tapped record. doBussiness requests the first page through
 * DataInterface.getUserRSDetailed, and OnLoadingMore, fired by the list, requests the next page
 * while no request is pending. onSuccess copies each reply into rsdetailLists, the list the
 * adapter was built over, adding a month-derived groupId, and loadingFinished refreshes the
 * adapter and sets the footer. mIsLoading and mPageSize are shared between the load, success and
 * error paths, so a failed page can be requested again.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.adapter.RSUserDetailsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.RSUserDetailsEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.stick.StickyListHeadersListView;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*************************************************************
 * 荣币使用详情页面
 *************************************************************/
@ContentView(value = R.layout.activity_rsuse_details)
public class RSUseDetailsActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, StickyListHeadersListView.OnHeaderClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnLoadingMoreLinstener {

    @ViewInject(R.id.iv_rsuse_details_back)
    private ImageView mIv_rscoin_details_back;
    @ViewInject(R.id.iv_image_rsuser_details_no_data)
    private ImageView mIV_no_data;
    @ViewInject(R.id.rl_rs_user_details_no_data)
    private RelativeLayout mRl_no_data;
    @ViewInject(R.id.slhl_rs_user_details)
    private StickyListHeadersListView mRCV_details;
    /**
     * Holds only the items of the most recent reply; rsdetailLists is the accumulated list.
     */
    private List<RSUserDetailsEntity.DataBean.ItemBean> mContentBeanList;
    /**
     * Last parsed reply; loadingFinished reads its totalSize, so it is set before that call.
     */
    private RSUserDetailsEntity rsUserDetailsEntity;
    private RSUserDetailsAdapter rsUserDetailsAdapter;
    private RelativeLayout mLoadMoreDataLayout;
    private View mProgressBarView;
    private TextView mProgressBarTextView;
    /**
     * Page index sent as the first paging argument: 1 for the first request, raised by
     * OnLoadingMore and lowered again by onError after a failed load-more.
     */
    private int mPageSize = 1;
    /**
     * Fixed second paging argument, 10 on every request.
     */
    private int mPageNum = 10;
    /**
     * Passed to the adapter in initLayoutManager; items are only appended here, and
     * notifyDataSetChanged follows each page.
     */
    List<RSUserDetailsEntity.DataBean.ItemBean> rsdetailLists = new ArrayList<>();

    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
        initLayoutManager();
        pageBuryingPoint();
    }

    /**
     * The footer holds the progress bar and text toggled by OnLoadingMore and loadingFinished; it
     * adds a row past the data, which onItemClick ignores.
     */
    private void initLayoutManager() {
        rsUserDetailsAdapter = new RSUserDetailsAdapter(RSUseDetailsActivity.this, rsdetailLists);
        mRCV_details.setAdapter(rsUserDetailsAdapter);
        mRCV_details.setDividerHeight(1);
        mLoadMoreDataLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.load_more_data, null);
        mProgressBarView = mLoadMoreDataLayout.findViewById(R.id.loadmore_foot_progressbar);
        mProgressBarTextView = mLoadMoreDataLayout.findViewById(R.id.loadmore_foot_text);
        mRCV_details.addFooterView(mLoadMoreDataLayout);
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(RSUseDetailsActivity.this, Color.WHITE);
    }


    private void initListener() {
        mRCV_details.setOnItemClickListener(RSUseDetailsActivity.this);
        mRCV_details.setOnHeaderClickListener(RSUseDetailsActivity.this);
        mRCV_details.setLoadingMoreListener(RSUseDetailsActivity.this);
        mIv_rscoin_details_back.setOnClickListener(RSUseDetailsActivity.this);
    }

    @Override
    protected void doBussiness() {
        // Sends the first page request with mPageSize 1 and mPageNum 10.
        DataInterface.getUserRSDetailed(RSUseDetailsActivity.this, MyApplication.userCode + "", mPageSize, mPageNum);
    }

    /**
     * True from a load-more request until a non-empty page arrives or onError runs; while true,
     * OnLoadingMore sends nothing.
     */
    private boolean mIsLoading = false;
    private boolean mIsLoadingEnd = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rsuse_details_back:
                finish();
                break;
        }

    }

    /**
     * The request code is not checked, so every reply is treated as a record page. A page with
     * items is appended. An empty page after earlier rows only updates the footer and, after a
     * load-more, leaves mIsLoading set, so no more pages are requested. An empty first page shows
     * the no-data view.
     */
    @Override
    public void onSuccess(String in, int requestCode) {
        try {
            rsUserDetailsEntity = JsonParserUtil.getSingleBean(in, RSUserDetailsEntity.class);
            if (rsUserDetailsEntity.getCode() == 0) {
                if (rsUserDetailsEntity.getData().getItem() != null && rsUserDetailsEntity.getData().getItem().size() > 0) {
                    mContentBeanList = rsUserDetailsEntity.getData().getItem();
                    for (RSUserDetailsEntity.DataBean.ItemBean itemBean:mContentBeanList){
                        // Removing hyphens turns trans_month into one number, so month text in the
                        // form YYYY-MM gives YYYYMM. Items of one month share this id and header;
                        // any other non-digit character makes parseLong throw, and the catch below
                        // stops the loop with the rest of the page unadded.
                        long groupId = Long.parseLong(itemBean.getTrans_month().replace("-", ""));
                        // Each record is copied into a new bean carrying the fields the list uses
                        // plus the groupId.
                        RSUserDetailsEntity.DataBean.ItemBean item_Bean = new RSUserDetailsEntity.DataBean.ItemBean();
                        item_Bean.setAmount(itemBean.getAmount());
                        item_Bean.setBalance(itemBean.getBalance());
                        item_Bean.setCh_merch_id(itemBean.getCh_merch_id());
                        item_Bean.setMerch_id(itemBean.getMerch_id());
                        item_Bean.setMerch_name(itemBean.getMerch_name());
                        item_Bean.setOrder_id(itemBean.getOrder_id());
                        item_Bean.setStatus(itemBean.getStatus());
                        item_Bean.setTrans_date(itemBean.getTrans_date());
                        item_Bean.setTrans_month(itemBean.getTrans_month());
                        item_Bean.setType_name(itemBean.getType_name());
                        item_Bean.setGroupId(groupId);
                        rsdetailLists.add(item_Bean);
                    }
                    mIsLoading = false;
                    loadingFinished();
                } else if (rsdetailLists.size() > 0) {
                    loadingFinished();
                } else {
                    //数据为空
                    mRl_no_data.setVisibility(View.VISIBLE);
                }

            } else {
                // A non-zero code shows the server message; rows already loaded stay as they are.
                ToastUtil.showError(RSUseDetailsActivity.this, rsUserDetailsEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // Only a failed load-more undoes its page increment: mPageSize goes from 2 to 3 on
        // load-more and back to 2 here, so the next scroll asks for page 3 again.
        if (mIsLoading) {
            mIsLoading = false;
            mPageSize--;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    public void loadingFinished() {

        // The end text shows only when totalSize equals the rows held, e.g. 25 reached after pages
        // of 10, 10 and 5. Otherwise the footer parts turn INVISIBLE, keeping their space.
        if (rsUserDetailsEntity.getData().getTotalSize() == rsdetailLists.size()) {
            //通知总数据改变，显示progressbar消失.
            rsUserDetailsAdapter.notifyDataSetChanged();
            mProgressBarView.setVisibility(View.GONE);
            mProgressBarTextView.setVisibility(View.VISIBLE);
            mProgressBarTextView.setText("我也是有底线的~");
        } else {
            mProgressBarView.setVisibility(View.INVISIBLE);
            mProgressBarTextView.setVisibility(View.INVISIBLE);
            rsUserDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView parent, View view, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data, such as the footer row, are ignored.
        if (position < 0 || position >= rsdetailLists.size()) {
            return;
        }
        RSUserDetailsEntity.DataBean.ItemBean entityItem = rsdetailLists.get(position);
        // Passes the order id, status and type name that RSConsumptionDetailsActivity reads in
        // initParams; the status decides its layout.
        Intent intent = new Intent(RSUseDetailsActivity.this, RSConsumptionDetailsActivity.class);
        intent.putExtra("orderId", entityItem.getOrder_id());
        intent.putExtra("status", entityItem.getStatus());
        intent.putExtra("typeName", entityItem.getType_name());
        startActivity(intent);
    }

    @Override
    public void OnLoadingMore() {
        // The guard keeps at most one page request in flight at a time.
        if (!mIsLoading) {
            //增加一次显示bar
            mProgressBarView.setVisibility(View.VISIBLE);
            mProgressBarTextView.setVisibility(View.VISIBLE);
            mIsLoading = true;
            mPageSize++;
            DataInterface.getUserRSDetailed(RSUseDetailsActivity.this, MyApplication.userCode + "", mPageSize, mPageNum);
        }
    }

    private void pageBuryingPoint() {
    }

}
