/*
 * Displays a balance and a list of issue records, both passed in through intent extras rather than
 * fetched. doInit inflates the list header first because initData writes the formatted balance
 * into the header's counter and attaches that header to the adapter. doBussiness requests nothing.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.R;
import com.obrevo.rice.adapter.BRSCoinAdapter;
import com.obrevo.rice.adapter.BRSIssueRecordAdapter;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.NumberAnimTextView;
import com.obrevo.rice.view.ExceptionView;

import flyn.Eyes;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_bclass_rscurrency)
public class MyBClassRSCurrencyActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.iv_my_bclass_rscurrency_back)
    private ImageView mIv_my_bclass_rscurrency_back;

    @ViewInject(R.id.rcv_my_bclass_rscurrency)
    private RecyclerView mRcv_my_bclass_rscurrency;
    private BRSCoinAdapter mBRSCoinAdapter;
    private BRSIssueRecordAdapter brsIssueRecordAdapter;

    /**
     * Counter inside the inflated header, animated from 0 up to the passed balance.
     */
    private NumberAnimTextView mTvBTotal;            //不可用金额
    private View mRcvHeader;

    @Override
    protected void doInit() {
        initStatusBar();
        // Must run before initData, which uses mRcvHeader and mTvBTotal.
        initRcvHeader();
        initListener();
        mRcv_my_bclass_rscurrency.setFocusable(false);
        //获取上一个页面传过来的数据
        initData();

        pageBuryingPoint();
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        List bRSCurrencyList = (List) b.getSerializable("bRSCurrencyList");
        double DoublebRSBalance = b.getDouble("bRSBalance");
        // The balance is formatted to two decimals before it is animated; a missing extra reads as
        // 0.0.
        String bRSBalance = MoneyFormatUtil.dobCoverTwoDecimal(DoublebRSBalance);

        if (bRSBalance != null && !"null".equals(bRSBalance)) {
            mTvBTotal.setNumberString("0", bRSBalance);
        }

        // The adapter, header and empty view are set only when a list was passed. Without a list
        // the RecyclerView gets no adapter and the header never appears. An empty list shows the
        // no-records view instead of rows.
        if(!"null".equals(bRSCurrencyList) && null != bRSCurrencyList) {
            brsIssueRecordAdapter = new BRSIssueRecordAdapter(R.layout.item_brsclass_currency, bRSCurrencyList);
            brsIssueRecordAdapter.setHeaderView(mRcvHeader);
            mRcv_my_bclass_rscurrency.setAdapter(brsIssueRecordAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRcv_my_bclass_rscurrency.setLayoutManager(layoutManager);
            View exceptionView = ExceptionView.getExceptionView(this, R.mipmap.no_rs_data, "没有相关记录");
            brsIssueRecordAdapter.setEmptyView(exceptionView);
        }
    }

    private void initRcvHeader() {
        mRcvHeader = LayoutInflater.from(this).inflate(R.layout.list_brs_currency_header, null);
        mTvBTotal = mRcvHeader.findViewById(R.id.tv_brs_total);
    }

    private void initListener() {
        mIv_my_bclass_rscurrency_back.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_bclass_rscurrency_back:
                MyBClassRSCurrencyActivity.this.finish();
                break;
        }
    }

    /**
     * 页面埋点
     */
    private void pageBuryingPoint() {
    }
}
