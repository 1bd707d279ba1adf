/*
 * Recharges coins by amount through Alipay or WeChat Pay. The user types an amount, picks one of
 * the two mutually exclusive pay types, WeChat by default, and confirms; payForBuy checks the
 * amount, locks the button and asks the server for a recharge order through rscoinsRecharge. The
 * reply (request code 34) is parsed according to mSelectedPayType and passed to the matching
 * payment library. The payment callbacks restore the button. Success posts MessageNotice(17) on
 * EventBus and closes the page. doInit reads the intent before doBussiness wires the views.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.alipay.Alipay;
import com.valravel.paylibrary.entity.AlipayResultEntity;
import com.valravel.paylibrary.entity.WXPayResultEntity;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;
import com.valravel.paylibrary.wxpay.WxPay;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.NumberUtil;
import com.obrevo.rice.webview.CommonActivity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 自由币充值
 */
@ContentView(R.layout.activity_buy_rscoin)
public class BuyRSCoinActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * These values match the channel numbers passed to rscoinsRecharge, 0 for Alipay and 1 for
     * WeChat.
     */
    private static final int PAY_TYPE_ALIPAY = 0;//支付宝
    private static final int PAY_TYPE_WECHAT = 1;//微信支付
    @ViewInject(R.id.act_buy_rscoin_iv_back)
    private ImageView mIVBack;//返回
    @ViewInject(R.id.act_buy_rscoin_et_input_money)
    private EditText mETInputMoney;//购买唯币输入框
    @ViewInject(R.id.act_buy_rscoin_rl_wechat_pay)
    private RelativeLayout mRLWechatPay;
    @ViewInject(R.id.act_buy_rscoin_rl_ali_pay)
    private RelativeLayout mRLAlipay;
    @ViewInject(R.id.act_buy_rscoin_cb_wechat_pay)
    private CheckBox mCBWechatPay;//微信支付按钮
    @ViewInject(R.id.act_buy_rscoin_cb_ali_pay)
    private CheckBox mCBAlipay;//支付宝支付按钮
    @ViewInject(R.id.act_buy_rscoin_tv_buy_protocol)
    private TextView mTVBuyProtocol;//唯币购买协议
    @ViewInject(R.id.act_buy_rscoin_btn_confirm_buy)
    private Button mBtnConfirmBuy;
    /**
     * Read from the "userCode" extra and sent with every recharge request; it is null if the extra
     * is absent.
     */
    private String mUserCode;
    private int mSelectedPayType; //选择的支付方式

    @Override
    protected void doInit() {
        initStatusBar();
        initIntentParams();
    }

    @Override
    protected void doBussiness() {
        initComponent();
        initListener();
        initSelected();
        initValidInputMoney();
    }

    private void initIntentParams() {
        Intent intent = getIntent();
        mUserCode = intent.getStringExtra("userCode");
    }

    private void initSelected() {
        // WeChat is preselected, so the Alipay box starts unchecked.
        mCBWechatPay.setChecked(true);
        mSelectedPayType = PAY_TYPE_WECHAT;
    }

    private void initComponent() {
        // The button starts disabled and is enabled only while the amount field holds at least one
        // character; whether the text is a valid amount is checked later, in payForBuy.
        mBtnConfirmBuy.setEnabled(false);
        mETInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mBtnConfirmBuy.setEnabled(true);
                    mBtnConfirmBuy.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                } else {
                    mBtnConfirmBuy.setEnabled(false);
                    mBtnConfirmBuy.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                }
            }
        });
    }

    private void initValidInputMoney() {
        NumberUtil.validInputMoney(mETInputMoney);
    }

    private void initStatusBar() {
        BarUtils.initStatusBar(this);
    }

    private void initListener() {
        mCBWechatPay.setOnClickListener(this);
        mCBAlipay.setOnClickListener(this);
        mRLWechatPay.setOnClickListener(this);
        mRLAlipay.setOnClickListener(this);
        mBtnConfirmBuy.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVBuyProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_buy_rscoin_btn_confirm_buy://确认购买
                payForBuy();

                break;
            case R.id.act_buy_rscoin_rl_wechat_pay:
            case R.id.act_buy_rscoin_cb_wechat_pay://微信支付
                // The row and its checkbox both select the same pay type, so a tap anywhere on the
                // row works.
                radioControl(PAY_TYPE_WECHAT);
                break;
            case R.id.act_buy_rscoin_rl_ali_pay:
            case R.id.act_buy_rscoin_cb_ali_pay://支付宝支付
                radioControl(PAY_TYPE_ALIPAY);
                break;
            case R.id.act_buy_rscoin_iv_back://返回
                finish();
                break;
            case R.id.act_buy_rscoin_tv_buy_protocol://自由币协议
                goToProtocolIntent();
                break;
        }
    }

    //去自由币协议界面
    private void goToProtocolIntent() {
        Intent intent = new Intent(this, CommonActivity.class);
        // Opens the bundled asset page inside CommonActivity through its "url" extra.
        intent.putExtra("url", "file:///android_asset/rscoin_buy.tpl.html");
        startActivity(intent);
    }

    /**
     * 支付方式单选按钮控制方法
     *
     * @param selectedPayType 选择支付方式
     */
    private void radioControl(int selectedPayType) {
        // Keeps the two checkboxes exclusive by setting both on each change; a value other than
        // the two constants leaves everything unchanged.
        switch (selectedPayType) {
            case PAY_TYPE_ALIPAY:
                mCBWechatPay.setChecked(false);
                mCBAlipay.setChecked(true);
                mSelectedPayType = PAY_TYPE_ALIPAY;
                break;
            case PAY_TYPE_WECHAT:
                mCBWechatPay.setChecked(true);
                mCBAlipay.setChecked(false);
                mSelectedPayType = PAY_TYPE_WECHAT;
                break;
        }
    }

    //唯币购买
    private void payForBuy() {
        switch (mSelectedPayType) {
            //支付宝支付
            case PAY_TYPE_ALIPAY:
                // Requests go out only when isFastDoubleClick returns true.
                if (isFastDoubleClick()) {
                    // Input that fails NumericOrDicmail sends nothing and leaves the button as it
                    // is.
                    if (NumberUtil.NumericOrDicmail(mETInputMoney.getText().toString())) {
                        mBtnConfirmBuy.setText("支付宝支付处理中...");
                        // The button is disabled while the order and payment are in progress, and
                        // only the payment callbacks enable it again.
                        mBtnConfirmBuy.setEnabled(false);
                        // Channel 0 is Alipay; the amount is parsed as a double, for example
                        // "12.5" becomes 12.5.
                        DataInterface.rscoinsRecharge(this, 0, Double.parseDouble(mETInputMoney.getText().toString()), mUserCode);
                    }
                }

                break;
            case PAY_TYPE_WECHAT:
                if (isFastDoubleClick()) {
                    if (NumberUtil.NumericOrDicmail(mETInputMoney.getText().toString())) {
                        //微信支付
                        mBtnConfirmBuy.setText("微信支付处理中...");
                        mBtnConfirmBuy.setEnabled(false);
                        DataInterface.rscoinsRecharge(this, 1, Double.parseDouble(mETInputMoney.getText().toString()), mUserCode);
                    }
                }

                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 34://自由币充值
                // The parser is chosen from the pay type selected when the reply arrives, since
                // the reply does not say which type it is for.
                switch (mSelectedPayType) {
                    //支付宝支付
                    case PAY_TYPE_ALIPAY:
                        try {
                            AlipayResultEntity data = JsonParserUtil.getSingleBean(result, AlipayResultEntity.class);
                            // The order string from the server is handed to the Alipay SDK, and
                            // its three callbacks decide the final text and state of the button.
                            Alipay.init(this).pay(data.getData().getAlipayData(), new AlipayResultCallBack() {
                                @Override
                                public void paySuccess() {
                                    mBtnConfirmBuy.setText("支付成功");
                                    mBtnConfirmBuy.setEnabled(true);
                                    // The event is posted before finish so that screens still
                                    // listening can react to the recharge.
                                    EventBus.getDefault().post(new MessageNotice(17));//发送eventbus
                                    //关闭当前页面
                                    finish();
                                }

                                @Override
                                public void payCancel() {
                                    // A cancel restores the original label so the user can try
                                    // again.
                                    mBtnConfirmBuy.setText("确认购买");
                                    mBtnConfirmBuy.setEnabled(true);
                                }

                                @Override
                                public void payFail() {
                                    mBtnConfirmBuy.setText("支付失败，重新购买");
                                    mBtnConfirmBuy.setEnabled(true);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PAY_TYPE_WECHAT:
                        //微信支付
                        try {
                            WXPayResultEntity entity = JsonParserUtil.getSingleBean(result, WXPayResultEntity.class);
                            // WeChat Pay is initialised with the app id from the response and then
                            // given the whole order data object.
                            WxPay.init(this, entity.getData().getAppid()).pay(entity.getData(), new WxPayResultCallBack() {
                                @Override
                                public void paySuccess() {
                                    // On WeChat success the notice is posted before the button is
                                    // updated, the reverse of the Alipay order, and in both cases
                                    // before the page is closed.
                                    EventBus.getDefault().post(new MessageNotice(17));//发送eventbus
                                    mBtnConfirmBuy.setText("支付成功");
                                    mBtnConfirmBuy.setEnabled(true);
                                    //关闭当前页面
                                    finish();
                                }

                                @Override
                                public void payCancel() {
                                    mBtnConfirmBuy.setText("确认购买");
                                    mBtnConfirmBuy.setEnabled(true);
                                }

                                @Override
                                public void payFail() {
                                    mBtnConfirmBuy.setText("支付失败，重新购买");
                                    mBtnConfirmBuy.setEnabled(true);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
