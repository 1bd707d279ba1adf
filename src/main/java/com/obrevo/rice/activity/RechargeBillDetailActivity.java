/*
 * Shows the detail of one recharge bill. doInit reads the order id, type name and amount from the
 * launching Intent and asks the server for that order, with this activity as the callback.
 * onSuccess passes the JSON reply to paraseData, which fills the text views. The type name, amount
 * and order id shown come from the Intent, and only the date and merchant come from the reply.
 */
package com.obrevo.rice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.RechargeBillDetailEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge_bill_detail)
public class RechargeBillDetailActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.recharge_bill_details_back)
    private ImageView mIvBack;
    @ViewInject(R.id.act_recharge_bill_detail_tv_type_name)
    private TextView mTvTypeName;
    @ViewInject(R.id.act_recharge_bill_detail_tv_date)
    private TextView mTvRechargeData;
    @ViewInject(R.id.act_recharge_bill_detail_tv_order_no)
    private TextView mTvOrderId;
    @ViewInject(R.id.act_recharge_bill_detail_tv_amount)
    private TextView mTVRechargeAmount;
    private String typeName;
    private String amount;
    private String orderId;
    @ViewInject(R.id.act_recharge_bill_detail_tv_merchant)
    private TextView mTvMerChant;

    @Override
    protected void doInit() {
        initListener();
        // Read before the request below, because the same orderId is both sent to the server and
        // shown once the reply arrives.
        orderId = getIntent().getStringExtra("orderId");
        typeName = getIntent().getStringExtra("typeName");
        amount = getIntent().getStringExtra("amount");

        // The reply comes back through onSuccess. onError and onCancelled are empty, so a failed
        // or cancelled request fills no field.
        DataInterface.getUserStoredValueDetails(this,orderId);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_bill_details_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String cmd, int resultCode) {
        paraseData(cmd);
    }

    private void paraseData(String cmd) {
        try{
            RechargeBillDetailEntity billDetailEntity = JsonParserUtil.getSingleBean(cmd, RechargeBillDetailEntity.class);
            // Only a code of 0 fills the views. Any other code leaves them untouched. A parse
            // failure or a null data bean throws, is caught below and also leaves them untouched.
            if(billDetailEntity.getCode() == 0){
                RechargeBillDetailEntity.DataBean data = billDetailEntity.getData();
                String consumpTion = data.getConsumpTion();
                String commodityPayment = data.getCommodityPayment();
                String tradingmerchant = data.getTradingmerchant();
                String createDate = data.getCreateDate();
                String rechargeAmount = data.getRechargeAmount();
                String consumeAmount = data.getConsumeAmount();
                String remainderAmount = data.getRemainderAmount();
                // These three values come from the Intent extras read in doInit, not from the
                // server reply.
                mTVRechargeAmount.setText(amount);
                mTvTypeName.setText(typeName);
                mTvRechargeData.setText(createDate);
                mTvOrderId.setText(orderId);
                mTvMerChant.setText(tradingmerchant);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int resultCode) {

    }

    @Override
    public void onError(Throwable ex, int resultCode) {

    }
}
