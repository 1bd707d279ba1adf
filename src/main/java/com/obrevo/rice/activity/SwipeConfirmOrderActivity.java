/*
 * Shows a scanned order for confirmation and pays it through the pay library. doInit reads
 * orderNo, moduleType and seller from the intent, shows a loading dialog and requests the order.
 * The flag-53 branch of onSuccess fills the labels and keeps the payment payload and signature in
 * mPayData and mSign. Tapping confirm either pays at once or, when MyApplication.isRealName is 1,
 * first asks the server for the real-name status, and the flag-138 reply decides between paying
 * and showing a certification dialog. A successful payment opens SwipePayOrderResultActivity for a
 * result, and any result coming back closes this screen.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.RealNameEntity;
import com.obrevo.rice.entity.SwipeOrderInfoEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MyCertificationDialogShowUtils;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 扫码确认账单
 */
@ContentView(R.layout.activity_scan_confirm_order)
public class SwipeConfirmOrderActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Seller name taken from the intent and shown as-is; it is not read from the order response.
     */
    private String mSeller;
    @ViewInject(R.id.act_scan_confirm_order_iv_back)
    private ImageView mIVBack;
    /**
     * Order number and module type come from the intent and are both sent with the order query; if
     * either is missing, initData closes the screen.
     */
    private String mStrOrderNo;
    private String mModuleType;
    @ViewInject(R.id.act_scan_confirm_order_btn_confirm)
    private Button mBtnConfirm;
    @ViewInject(R.id.act_scan_confirm_tv_order_name)
    private TextView mTVOrderName;
    @ViewInject(R.id.act_scan_confirm_tv_order_no)
    private TextView mTVOrderNo;
    @ViewInject(R.id.act_scan_confirm_tv_order_amount)
    private TextView mTVOrderAmount;
    @ViewInject(R.id.act_scan_confirm_tv_order_seller)
    private TextView mTVOrderSeller;
    private LoadingUtil mLoadingUtil;
    private String mStrOrderName;
    private String mStrOrderAmount;
    /**
     * Serialized inner data object and its signature from the order response, later combined by
     * payMoney into the payload for the pay library.
     */
    private String mPayData;
    private String mSign;
    /**
     * Request code for the result screen; onActivityResult does not compare it and finishes on any
     * result.
     */
    private static final int PAY_BACK = 0x3ed;

    @Override
    protected void doInit() {
        // initData must run first because it fills mStrOrderNo and mModuleType, which
        // initScanOrderData sends. The loading dialog is created before the request so that the
        // callbacks can hide it.
        initData();
        initLoadingDialog(); //初始化并显示dialog
        initStatusBar();
        initComponent();
        initScanOrderData(); //查询扫码订单信息
        initRegister();
    }

    /**
     * 查询扫码订单信息
     */
    private void initScanOrderData() {
        DataInterface.queryScanOrderInfo(this,mStrOrderNo,mModuleType);
    }

    /**
     * 初始化dialog对象
     */
    private void initLoadingDialog() {
        mLoadingUtil = LoadingUtil.getInstance(this);
        mLoadingUtil.showLoading();
    }

    private void initData() {
        mStrOrderNo = getIntent().getStringExtra("orderNo");
        mModuleType = getIntent().getStringExtra("moduleType");
        mSeller = getIntent().getStringExtra("seller");
        // finish() only asks the activity to close; doInit still goes on to call the remaining
        // init steps after it.
        if (mStrOrderNo == null || mModuleType == null ) {
            finish();
        }
    }

    private void initComponent() {
        mIVBack = (ImageView)findViewById(R.id.act_scan_confirm_order_iv_back);
        mBtnConfirm = (Button)findViewById(R.id.act_scan_confirm_order_btn_confirm);
    }

    private void initRegister() {
        // Both views route to onClick below, which tells them apart by view id.
        mIVBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
           case R.id.act_scan_confirm_order_iv_back: //返回
               finish();
               break;
           case R.id.act_scan_confirm_order_btn_confirm: //提交按钮
               isRealName();
               break;
            default:
                break;
        }
    }

    /**
     * 判断是否需要重新实名
     */
    private void isRealName() {
        // Only a value of 1 triggers the server check; any other value pays at once.
        if (MyApplication.isRealName == 1) {
            DataInterface.judgeIsRealName(this,MyApplication.userCode);
        } else {//直接支付
            payMoney();
        }
    }

    /**
     * 调用sdk进行支付
     */
    private void payMoney() {
        // mPayData is set only after a successful order query, so confirm does nothing until that
        // reply has been handled.
        if (mPayData == null) {
            return;
        }
        // The payment is sent only when the inherited isInterfaceDoubleClick() returns true;
        // otherwise the tap is ignored.
        if (isInterfaceDoubleClick()) {
            JSONObject jObj = new JSONObject();
            try{
                // The payload is rebuilt as {"data": order data object, "sign": signature}. If
                // mPayData is not valid JSON, the JSONException is only logged, so nothing is paid
                // and no message is shown.
                jObj.put("data", new JSONObject(mPayData));
                jObj.put("sign", mSign);
                PayUtils.getInstance(this).pay("0", jObj.toString(), new PayResultCallBack() {
                    @Override
                    public void paySuccess(Object result) {
                        // The name and amount passed on are the ones stored by the order query, so
                        // the result screen repeats the values shown here.
                        Intent intent = new Intent(SwipeConfirmOrderActivity.this,SwipePayOrderResultActivity.class);
                        intent.putExtra("orderNo",mStrOrderNo);
                        intent.putExtra("orderName",mStrOrderName);
                        intent.putExtra("orderAmount",mStrOrderAmount);
                        startActivityForResult(intent,PAY_BACK);
                     }

                    @Override
                    public void payFail(Object result) {
                        // The failure result is cast to String for the toast, and the screen stays
                        // open so the user can tap confirm again.
                        ToastUtil.showError(SwipeConfirmOrderActivity.this,(String)result);
                     }

                    @Override
                    public void payCancel() { }
                 });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(SwipeConfirmOrderActivity.this, Color.WHITE);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 53: //扫码订单信息
                try {
                    // Any exception while parsing or reading nested fields, such as a missing data
                    // object, is caught below and only logged. In that case the labels stay blank
                    // and mPayData stays null.
                    SwipeOrderInfoEntity mSwipeOrderInfoBean = JsonParserUtil.getSingleBean(result,SwipeOrderInfoEntity.class);
                    SwipeOrderInfoEntity.DataBean.OrderDataBean od;

                    // The dialog is hidden before the code check, so it closes on success and on
                    // server errors alike.
                    if (mLoadingUtil != null) {
                        mLoadingUtil.hideLoading();
                    }

                    if (mSwipeOrderInfoBean.getCode() == 0) { //订单数据
                        od = mSwipeOrderInfoBean.getData().getOrderData();
                        mStrOrderName = od.getOrderName();
                        // The amount is shown exactly as the server formats it; no local
                        // formatting is applied.
                        mStrOrderAmount = od.getDecRsCountPay();
                        String orderName = mStrOrderName = od.getOrderName();
                        mTVOrderName.setText(orderName);
                        mTVOrderNo.setText(mStrOrderNo);
                        mTVOrderAmount.setText(mStrOrderAmount);
                        mTVOrderSeller.setText(mSeller);
                        mSwipeOrderInfoBean.getData().getData();
                        mSwipeOrderInfoBean.getData().getSign();

                        // The inner data object is re-serialized with fastjson so that payMoney
                        // can parse it back with org.json and wrap it together with the signature.
                        mPayData = JSON.toJSONString(mSwipeOrderInfoBean.getData().getData());
                        mSign = mSwipeOrderInfoBean.getData().getSign();
                    } else {
                        // A non-zero code shows the server message and closes the screen, because
                        // there is no order to pay.
                        ToastUtil.showSuccess(SwipeConfirmOrderActivity.this,mSwipeOrderInfoBean.getMessage());
                        SwipeConfirmOrderActivity.this.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 138: //实名认证判断
                parseIsRealName(result);
                break;
        }
    }

    /**
     * 解析实名认证接口
     * @param result
     */
    private void parseIsRealName(String result) {
        try {
            // The nested status is read only when the top-level code is 0. It is a string compared
            // with equals, so a null status falls through to the error toast.
            RealNameEntity bean = JsonParserUtil.getSingleBean(result, RealNameEntity.class);

            if (bean.getCode() == 0) {
                String realNameCode = bean.getData().getCode();
                // showPaymentDialog only starts a certification screen and never calls payMoney,
                // so after certifying the user has to tap confirm again.
                if ("0".equals(realNameCode) || "2".equals(realNameCode)) {//去认证
                    showPaymentDialog(realNameCode, bean);
                } else if ("1".equals(realNameCode) || "3".equals(realNameCode)) {//不用重新认证 / 部分认证  需要支付
                    payMoney();
                } else {
                    ToastUtil.showError(SwipeConfirmOrderActivity.this,bean.getMessage());
                }
            } else { //失败
                ToastUtil.showError(SwipeConfirmOrderActivity.this,bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出是否去认证对话框
     */
    private void showPaymentDialog(final String realNameCode, final RealNameEntity bean) {
        // Only the to-certification view gets a listener here, and it dismisses the dialog after
        // starting either certification screen.
        final AlertDialog inStance = MyCertificationDialogShowUtils.getInstance(this).CertificationDialogShow(this,false);
        inStance.getWindow().findViewById(R.id.dialog_tv_to_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 opens RealNameActivity with the user code, phone and token. Status 2
                // opens StartRealNameActivity and also passes the name and ID number already on
                // the account.
                if ("0".equals(realNameCode)) { //未认证

                    Intent it = new Intent(SwipeConfirmOrderActivity.this, RealNameActivity.class);
                    //设置用户数据
                    it.putExtra("userCode", MyApplication.userCode);
                    it.putExtra("userPhone", MyApplication.phone);
                    it.putExtra("userToken", MyApplication.token);
                    it.putExtra("isDebug", false);
                    startActivity(it); //启动SDK实名认证

                } else { //已认证并且要重新认证的
                    //设置用户姓名和身份证号
                    String userName = bean.getData().getAccount().getName();
                    String userIdCard = bean.getData().getAccount().getIdNo();
                    Intent it = new Intent(SwipeConfirmOrderActivity.this, StartRealNameActivity.class);
                    //设置用户数据
                    it.putExtra("userCode", MyApplication.userCode);
                    it.putExtra("userPhone", MyApplication.phone);
                    it.putExtra("userToken", MyApplication.token);
                    it.putExtra("isDebug", false);
                    it.putExtra("name", userName);
                    it.putExtra("idNum", userIdCard);
                    startActivity(it); //启动SDK实名认证

                }
                inStance.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes for any request and result code, including a result screen closed by back
        // press, so the user goes past this page.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onError(Throwable ex, int flag) {
        // An error on either request, the order query or the real-name check, hides the dialog and
        // closes the screen with a generic network message.
        if (mLoadingUtil!= null) {
            mLoadingUtil.hideLoading();
        }
        finish();
        ToastUtil.showError(SwipeConfirmOrderActivity.this,"网络异常");
    }

    @Override
    public void onCancelled(int flag) {

    }
}
