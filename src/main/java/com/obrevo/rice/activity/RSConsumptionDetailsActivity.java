/*
 * Shows the detail of one RS coin record. initParams reads the order id, status and type name from
 * the starting Intent, and DataInterface.getRSConsumptionDetails sends them with this activity as
 * the callback. onSuccess hands only request code 79 to parseRSCoinUseRecordDetail. That method
 * fills the type and total, then chooses which rows to show and how to label them from the status.
 * mLoadingUtil is shown before the request and hidden on reply or error, so initParams must run
 * before initData.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.RSUseRecordDetailEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 荣币消费详情页面
 */
@ContentView(value = R.layout.activity_rsconsumption_details)
public class RSConsumptionDetailsActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(value = R.id.iv_rsuse_consumption_details_back)
    private ImageView mIVBack;  //  返回按钮
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_type_name)
    private TextView mTVTypeName;  //  类型
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_date)
    private TextView mTVDate;  //  交易日期
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_merchant)
    private TextView mTVMerchant;  //  交易商户
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_order_no)
    private TextView mTVOrderNo;  //  荣币订单号
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_b_amount)
    private TextView mTVBRSCoinAmount;  //  使用B类荣币
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_a_amount)
    private TextView mTVARSCoinAmount;  //  使用A类荣币
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_amount)
    private TextView mTVConsumeRSCoinAmount;  //  消费荣币总数
    @ViewInject(value = R.id.act_rscoin_use_record_detail_ll_detail)
    private LinearLayout mLLRSCoinDetail;  //  荣币相关信息
    @ViewInject(value = R.id.act_rscoin_use_record_detail_ll_all)
    private LinearLayout mDetailAll;  //  详情布局
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_over_date_alert)
    private TextView mTVOverDateInfo;  //  过期信息
    @ViewInject(value = R.id.act_rscoin_use_record_dtail_rl_donor)
    private RelativeLayout mRlDonor;  //  被赠予人布局
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_trading_merchant)
    private TextView mTvTransactionMerchant;  // 交易商户/赠予人/被赠予人/发行商户
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_donor)
    private TextView mTvDonor;  //  有效期至
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_donor_name)
    private TextView mTvDonorName;  //  有效期限
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_transaction_time)
    private TextView mTvTransactionTime;  //  交易时间
    @ViewInject(value = R.id.act_rscoin_use_record_detail_tv_transaction_number)
    private TextView mTv_transactionNumber;  //  交易单号

    /**
     * Created in initParams; getRSCoinUseRecordDetail shows it and both parseRSCoinUseRecordDetail
     * and onError hide it, so it must exist before any request is sent.
     */
    private LoadingUtil mLoadingUtil;
    private String mStrOrderId;  //  荣币订单号
    /**
     * Read with default 0 when the extra is missing; 0 matches none of 16, 17, 20 or 21, so such a
     * record gets the general layout in the final else branch.
     */
    private int mIntStatus;  //  荣币状态
    private String mStrTypeName;  //  荣币使用功能

    /**
     * Order matters: initParams fills the order fields and mLoadingUtil before initData sends the
     * request that uses both.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initParams();
        initData();
        initListener();
    }


    private void initStatusBar() {
        Eyes.setStatusBarLightMode(RSConsumptionDetailsActivity.this, Color.WHITE);
    }

    @Override
    protected void doBussiness() {

    }

    private void initParams() {
        Intent intent = getIntent();
        mStrOrderId = intent.getStringExtra("orderId");
        mIntStatus = intent.getIntExtra("status", 0);
        mStrTypeName = intent.getStringExtra("typeName");
        mLoadingUtil = LoadingUtil.getInstance(RSConsumptionDetailsActivity.this);
    }

    private void initData() {
        getRSCoinUseRecordDetail(mStrOrderId, mIntStatus, mStrTypeName);
    }

    private void initListener() {
        mIVBack.setOnClickListener(RSConsumptionDetailsActivity.this);
    }

    /**
     * The user code and status are turned into strings by concatenation; the reply arrives later
     * in onSuccess or onError of this activity, which is passed as the callback.
     */
    private void getRSCoinUseRecordDetail(String orderId, int status, String typeName) {
        mLoadingUtil.showLoading();
        DataInterface.getRSConsumptionDetails(RSConsumptionDetailsActivity.this, MyApplication.userCode + "", orderId, status + "", typeName);
    }

    /**
     * Hides the loader first so it disappears even when parsing fails; any exception thrown while
     * parsing or reading the data is caught and only printed, leaving the views as inflated.
     */
    private void parseRSCoinUseRecordDetail(String in) {
        try {
            mLoadingUtil.hideLoading();
            RSUseRecordDetailEntity entity = JsonParserUtil.getSingleBean(in, RSUseRecordDetailEntity.class);
            // Only errcode 0 fills the views; any other code shows the server message as an error
            // toast and leaves the page empty.
            if (entity.getErrcode() == 0) {
                mTVTypeName.setText(entity.getData().getType_name());
                // Type name and total are set for every status before the branch below picks the
                // remaining rows.
                mTVConsumeRSCoinAmount.setText(entity.getData().getTotal_amount());
                // 如果是赠予
                if (mIntStatus == 16) {
                    mLLRSCoinDetail.setVisibility(View.VISIBLE);
                    mTVOverDateInfo.setVisibility(View.GONE);
                    // The merchant row keeps its value but is relabelled as the giver.
                    mTvTransactionMerchant.setText("赠予人");
                    mTVDate.setText(entity.getData().getTrans_date());
                    mTVMerchant.setText(entity.getData().getMerch_name());
                    mTVOrderNo.setText(entity.getData().getOrder_id());
                    // The validity row is shown only when b_amount is present, and then holds
                    // end_date; a null b_amount hides the whole row.
                    if (entity.getData().getB_amount()==null){
                        mRlDonor.setVisibility(View.GONE);
                    }else{
                        mRlDonor.setVisibility(View.VISIBLE);
                        mTvDonor.setText("有效期至");
                        mTvDonorName.setText(entity.getData().getEnd_date());
                    }

                } else if (mIntStatus == 17) {// 如果是被赠予
                    // Same fields as the gift case but labelled as the receiver; the validity
                    // row's visibility is not touched here, so it keeps its layout default.
                    mLLRSCoinDetail.setVisibility(View.VISIBLE);
                    mTVOverDateInfo.setVisibility(View.GONE);
                    mTvTransactionMerchant.setText("被赠予人");
                    mTVDate.setText(entity.getData().getTrans_date());
                    mTVMerchant.setText(entity.getData().getMerch_name());
                    mTVOrderNo.setText(entity.getData().getOrder_id());
                } else if (mIntStatus == 20) {
                    mLLRSCoinDetail.setVisibility(View.VISIBLE);
                    mTVOverDateInfo.setVisibility(View.GONE);
                    mTvTransactionTime.setText("获取时间");
                    mTv_transactionNumber.setText("有效期至");
                    mTvTransactionMerchant.setText("发行商户");
                    mTVDate.setText(entity.getData().getTrans_date());
                    mTVMerchant.setText(entity.getData().getMerch_name());
                    mTVOrderNo.setText(entity.getData().getEnd_date());
                } else if (mIntStatus == 21) {  //  如果是过期荣币
                    // Expired records hide the whole detail block and show only the expiry line
                    // built from trans_date.
                    mLLRSCoinDetail.setVisibility(View.GONE);
                    mTVARSCoinAmount.setVisibility(View.GONE);
                    mTVOverDateInfo.setVisibility(View.VISIBLE);
                    mTVOverDateInfo.setText("过期日期：" + entity.getData().getTrans_date());
                } else {
                    // Any other status, including the default 0, shows date, merchant and order id
                    // under the layout's own labels.
                    mLLRSCoinDetail.setVisibility(View.VISIBLE);
                    mTVOverDateInfo.setVisibility(View.GONE);
                    mTVDate.setText(entity.getData().getTrans_date());
                    mTVMerchant.setText(entity.getData().getMerch_name());
                    mTVOrderNo.setText(entity.getData().getOrder_id());
                }
            } else {
                ToastUtil.showError(RSConsumptionDetailsActivity.this, entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RSTypeDisplay(RSUseRecordDetailEntity entity) {
        if (entity.getData().getA_amount() == null) {
            mTVARSCoinAmount.setVisibility(View.GONE);
            mTVBRSCoinAmount.setText("B类荣币");

        } else if (entity.getData().getB_amount() == null) {
            mTVARSCoinAmount.setVisibility(View.GONE);
            mTVBRSCoinAmount.setText("A类荣币");

        } else if (entity.getData().getA_amount() != null && entity.getData().getB_amount() != null) {
            // 显示数量
            mTVARSCoinAmount.setText("A类：" + entity.getData().getA_amount());
            mTVBRSCoinAmount.setText("B类：" + entity.getData().getB_amount());

        } else {
            mTVARSCoinAmount.setVisibility(View.GONE);
            mTVBRSCoinAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String in, int requestCode) {
        // Replies with any other request code are ignored and the loader stays visible.
        if (requestCode == 79) {
            parseRSCoinUseRecordDetail(in);
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // On failure only the loader is hidden; no message is shown and the fields stay empty.
        mLoadingUtil.hideLoading();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rsuse_consumption_details_back:  //  返回按钮
                // The back button only closes this screen.
                finish();
                break;
        }
    }
}
