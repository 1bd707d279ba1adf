/*
 * Shows the recharge bill as a paged sticky-header list and opens RechargeBillDetailActivity with
 * the order, type and signed amount of a tapped entry. doInit wires listeners and the adapter,
 * then requests page 1 through DataInterface.queryGetRechargeBill, and OnLoadingMore asks for the
 * next page while none is pending. paraseData copies each returned entry, with a month-derived
 * groupId, into dataBeanList, the list the adapter was built over. loadingFinished compares the
 * server total with the rows held to set the footer, and pageNum and mIsLoading are shared by the
 * load, success and error paths.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.adapter.RechargeUserDetailsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.RechargeBillEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.stick.StickyListHeadersListView;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge_bill)
public class RechargeBillActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, StickyListHeadersListView.OnHeaderClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnLoadingMoreLinstener {

    /**
     * Last parsed reply; loadingFinished reads its total, so it is set before that call.
     */
    private RechargeBillEntity singleBean;
    @ViewInject(R.id.iv_recharge_bill_details_back)
    private ImageView mIvRechargeBillBack;
    @ViewInject(R.id.slhl_recharge_bill_details)
    private StickyListHeadersListView mSLListRechargeBill;
    @ViewInject(R.id.rl_recharge_bill_details_no_data)
    private RelativeLayout mRlNoData;
    /**
     * Current page, starting at 1; OnLoadingMore raises it and onError lowers it after a failed
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Passed to the adapter in initLayoutManager; entries are only appended, one page at a time.
     */
    private List<RechargeBillEntity.DataBean> dataBeanList = new ArrayList<>();
    private RechargeUserDetailsAdapter rsUserDetailsAdapter;
    /**
     * Entries of the most recent reply only.
     */
    private List<RechargeBillEntity.DataBean> data;

    private RelativeLayout mLoadMoreDataLayout;
    private View mProgressBarView;
    private TextView mProgressBarTextView;

    private boolean mIsLoading = false;
    private boolean mIsLoadingEnd = false;


    @Override
    protected void doInit() {
        initListener();
        initLayoutManager();
        // The request is sent after the adapter exists, because the reply appends to the list that
        // adapter was given.
        DataInterface.queryGetRechargeBill(RechargeBillActivity.this, MyApplication.userCode, pageNum, pageSize);
    }

    private void initListener() {
        mIvRechargeBillBack.setOnClickListener(RechargeBillActivity.this);
        mSLListRechargeBill.setOnItemClickListener(RechargeBillActivity.this);
        mSLListRechargeBill.setOnHeaderClickListener(RechargeBillActivity.this);
        mSLListRechargeBill.setLoadingMoreListener(RechargeBillActivity.this);
    }

    private void initLayoutManager() {
        rsUserDetailsAdapter = new RechargeUserDetailsAdapter(RechargeBillActivity.this, dataBeanList);
        mSLListRechargeBill.setAdapter(rsUserDetailsAdapter);
        mSLListRechargeBill.setDividerHeight(1);
        mLoadMoreDataLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.load_more_data, null);
        mProgressBarView = mLoadMoreDataLayout.findViewById(R.id.loadmore_foot_progressbar);
        mProgressBarTextView = mLoadMoreDataLayout.findViewById(R.id.loadmore_foot_text);
        // The footer adds a row past the data, which onItemClick ignores.
        mSLListRechargeBill.addFooterView(mLoadMoreDataLayout);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recharge_bill_details_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String in, int requestCode) {
        // Every reply goes to parsing, whatever its request code.
        paraseData(in);
    }

    private void paraseData(String in) {
        try {
            singleBean = JsonParserUtil.getSingleBean(in, RechargeBillEntity.class);
            // A non-zero code is ignored without any message, leaving the list as it was.
            if (singleBean.getCode() == 0) {
                data = singleBean.getData();
                if (data != null && data.size() > 0) {
                    for (RechargeBillEntity.DataBean billEntity : data) {
                        // Removing hyphens turns month text in the form YYYY-MM into YYYYMM, so
                        // entries of one month share a header; other non-digit characters make
                        // parseLong throw, which the catch below swallows.
                        long groupId = Long.parseLong(billEntity.getMonth().replace("-", ""));
                        RechargeBillEntity.DataBean dataBean = new RechargeBillEntity.DataBean();
                        dataBean.setRemainderAmount(billEntity.getRemainderAmount());
                        dataBean.setGroupId(groupId);
                        dataBean.setAmountType(billEntity.getAmountType());
                        dataBean.setConSumpTion(billEntity.getConSumpTion());
                        dataBean.setMonth(billEntity.getMonth());
                        dataBean.setConsumeAmount(billEntity.getConsumeAmount());
                        dataBean.setComModityPayment(billEntity.getComModityPayment());
                        dataBean.setRechargeAmount(billEntity.getRechargeAmount());
                        dataBean.setCreateDate(billEntity.getCreateDate());
                        dataBean.setTypeName(billEntity.getTypeName());
                        dataBean.setOrderId(billEntity.getOrderId());
                        dataBeanList.add(dataBean);
                    }
                    mIsLoading = false;
                    loadingFinished();
                } else if (dataBeanList.size() > 0) {
                    loadingFinished();
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // Entries added before a failing one stay in the list; the rest of that page is
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // Only a failed load-more undoes its increment, e.g. pageNum 3 returns to 2 so the next
        // scroll asks for page 3 again.
        if (mIsLoading) {
            mIsLoading = false;
            pageNum--;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    public void loadingFinished() {

        // The end text shows only when the server total equals the rows held, e.g. 23 after pages
        // of 10, 10 and 3; otherwise the footer parts turn INVISIBLE.
        if (singleBean.getTotal() == dataBeanList.size()) {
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
    public void onHeaderClick(StickyListHeadersListView l, View v, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data, such as the footer row, are ignored.
        if (position < 0 || position >= dataBeanList.size()) {
            return;
        }
        RechargeBillEntity.DataBean bean = dataBeanList.get(position);
        Intent intent = new Intent(RechargeBillActivity.this, RechargeBillDetailActivity.class);
        intent.putExtra("orderId",bean.getOrderId());
        intent.putExtra("typeName",bean.getTypeName());
        // amountType 1 sends the recharge amount with a plus sign; every other type sends the
        // consume amount with a minus sign, both passed through
        // MoneyFormatUtil.dobCoverTwoDecimal.
        if (bean.getAmountType()==1){
            intent.putExtra("amount","+"+MoneyFormatUtil.dobCoverTwoDecimal(bean.getRechargeAmount()));
        }else{
            intent.putExtra("amount","-"+MoneyFormatUtil.dobCoverTwoDecimal(bean.getConsumeAmount()));
        }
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
            pageNum++;
            DataInterface.queryGetRechargeBill(RechargeBillActivity.this, MyApplication.userCode, pageNum, pageSize);
        }

    }
}
