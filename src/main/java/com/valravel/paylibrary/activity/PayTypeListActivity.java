/*
 * Shows the payment channels allowed for one order, keeps exactly one of them selected, runs the
 * chosen payment and returns the outcome to the calling screen through setResult before finishing.
 * onCreate parses the "payData" JSON extra into amount, balance and per-channel flag fields.
 * payTypeControl then hides, greys out and pre-selects channels through radioControl, which owns
 * mSelectedPayType. The confirm button runs payMoney: some channels call PayUtils.pay directly,
 * while balance-based ones first wait for server checks whose replies arrive in onSuccess (real
 * name under 86, pay password under 5) before selectPaymentMethod pays. When the payload carries
 * "ebaopay", a main-thread Handler polls payment status while eBaoPayLab stays true; onResume
 * restarts that polling, and payMoney and onDestroy stop it.
 */
package com.valravel.paylibrary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.BaiduIsCertificateEntity;
import com.valravel.paylibrary.entity.BalanceSingleEntity;
import com.valravel.paylibrary.entity.LoginDataEntity;
import com.valravel.paylibrary.entity.OrderStatusEntity;
import com.valravel.paylibrary.entity.RSIsModifyPasswordEntity;
import com.valravel.paylibrary.entity.RealNameEntity;
import com.valravel.paylibrary.entity.WuYePayMessageEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.util.BackTimeUtils;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.MarqueeTextView;
import com.valravel.paylibrary.util.MyCertificationDialogShow;
import com.valravel.paylibrary.util.OrderTipsDialog;
import com.valravel.paylibrary.util.PayUtils;
import com.valravel.paylibrary.util.SharedPerferenceUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import flyn.Eyes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Implements HttpCenter.XCallBack because the DataInterface calls here pass this activity;
 * onSuccess routes the replies handled below by request code, and onError hides loading and shows
 * a generic network toast.
 */
public class PayTypeListActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack
{

    private CheckBox mCBRSPay;//荣碗支付
    private CheckBox mCBWXPay;//微信支付
    private CheckBox mCBALIPay;//支付宝支付
    private CheckBox mCBBDPay;//百度支付
    private CheckBox mCBFriendPay;//朋友帮付
    private CheckBox mCBBLPay;//余额支付
    private CheckBox mCBIntegralPay;//荣积分支付

    private TextView mTVRSPayType,mTVBLPayType,mTVBaiDuContent;//荣碗支付
                                                        //百度消费
    public static final int PAY_TYPE_LIST = 10088;//结果返回码
    /**
     * Ids stored in mSelectedPayType; radioControl, payMoney and selectPaymentMethod all switch on
     * these values, and paraseFirstRealName compares against the literal 0, which is
     * PAY_TYPE_RSPAY.
     */
    private static final int PAY_TYPE_RSPAY = 0;//荣碗支付方式标识
    private static final int PAY_TYPE_WXPAY = 1;//微信支付方式标识
    private static final int PAY_TYPE_ALIPAY = 2;//支付宝支付方式标识
    private static final int PAY_TYPE_BDPAY = 3;//百度支付方式标识
    private static final int PAY_TYPE_FRIEND = 4;//朋友帮付方式标识
    private static final int PAY_TYPE_BLPAY = 5;//余额支付方式标识
    private static final int PAY_TYPE_INTEGRALPAY = 6;//荣积分支付方式标识



    private TextView mBtnConfirmPay;//确认支付
    private ImageView mIVBack,mIVRSPay,mIVBLPay,mIVIntegralPay;//返回键

    /**
     * Channel flags from orderData: 0 means the channel is offered, and any other value hides its
     * row in payTypeControl. The value -1 remains only for the optional keys isYuEPay and
     * isIntegralPay when they are absent, which also hides those rows.
     */
    private int mIntRSPay = -1;//荣碗支付控制
    private int mIntWXPay = -1;//微信支付控制
    private int mIntAliPay = -1;//支付宝支付控制
    private int mIntBDPay = -1;//百度支付控制
    private int mIntFriendPay = -1;//朋友帮付控制
    /**
     * Stays -1 until radioControl picks a channel; payTypeControl auto-selects only while it is
     * -1, and payMoney shows a warning toast when it is still -1.
     */
    private int mSelectedPayType = -1;//控制选中的支付方式
    private int mIsYuEPay = -1;//控制余额支付
    private int mIntIntegralPay = -1;//控制荣积分支付

    private RelativeLayout mRLRSPay,mRLWXPay, mRLALIPay, mRLBDPay,mRLFriendPay, mRLBLPay,mRlIntegralPay;

    private TextView mTVNeedPayAmount,mTVDecAmount,mTVRSCoinBalance ,mTVBLCoinBalance,mTVIntegralType,mTVIntegralBalance,mTvIntegralTip;//优惠后应付金额,荣碗面额

    private RelativeLayout mRlTopTips;
    private TextView mTvCloseTips;//关闭提示
    private MarqueeTextView mTvMargueeTips;

    /**
     * mDecAmount is only shown as the discount label; mDecAfterAmount is compared against each
     * balance in payTypeControl and shown by radioControl for the RS coin, friend, balance and
     * integral channels.
     */
    private String mDecAmount;//荣碗面额
    private String mDecAfterAmount;//扣除荣碗数量
    private String mPaySum,mOrderId,mPhone;//支付金额,订单接口返回的订单ID
    private String payInfo;//支付参数
    private String mToken,mUserId,phone,mUt,mStoreId;//token userId,phone,ut,storeId

    private String mRSBalance;//荣碗余额
    /**
     * When true, the friend-pay row is hidden after payTypeControl has already handled frdPay.
     */
    private boolean isStoredValue;//控制朋友帮付显示
    /**
     * Read from the top-level "ebaopay" key, and 0 when that key is absent. Values 1 and 2 send
     * WeChat to the mini program in toWXPay, switch Alipay to PayUtils codes "21" or "22", and
     * choose which query onResume polls with.
     */
    private int eBaoPay;//一宝支付判断
    private String mStoredBalanceAmount;//余额支付
    /**
     * Starts at 0, so Baidu can be selected before any reply arrives; request-code-4 replies set 0
     * on "0000" and 1 otherwise, and certificate() blocks selection at 1.
     */
    private int mIsCertificate = 0;//是否实名认证过
    private String mIntegralBalance;//荣积分余额


    /**
     * Static, so the 1200 ms debounce in isInterfaceDoubleClick is shared by every instance of
     * this activity and by all callers inside it.
     */
    private static long lastClickTime;//防止二次点击时间戳

    private LoadingUtil mLoadingUtil;//loading
    private String startTime, endTime;
    /**
     * Both values are in milliseconds and set by getTimeDuring: chaoshitime is endTime minus
     * startTime, and countdownTime is the time left until endTime.
     */
    private long countdownTime,chaoshitime;
    /**
     * displayTime is countdownTime formatted by BackTimeUtils for the leave dialog; orderType is
     * kept as text and parsed to an int in pageBack.
     */
    private String displayTime,orderType;

    private String houseId;
    private long inputTime;
    private int inputErrorTimes;
    private int firtRequest = 1;
    /**
     * getTimeDuring sets this to whether time remains before endTime; once it is false, pageBack
     * skips both the recomputation and the dialog.
     */
    private boolean needJudge = true;

    /**
     * All setup runs synchronously through init; server replies arrive later through onSuccess or
     * onError.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_list);
        init();
    }

    /**
     * 数据初始化
     */
    private void init() {
        // Order matters here: xUtils is set up before initData sends its first request, and views
        // are bound before initPayInfo writes balances into them and calls payTypeControl.
        initX();
        initComponent();
        initPayInfo();
        // Runs after initPayInfo, so the default channel is already chosen when
        // paraseFirstRealName decides whether to show the RS coin banner.
        initData();
        initListener();

        initStatusbar();
    }

    private void initStatusBarDarkText() {

        ImmersionBar.with(this)
                .keyboardEnable(true)
                //状态栏字体是深色
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().setBackgroundDrawableResource(R.color.color_ffffff);

    }

    /**
     * 沉浸式状态栏
     */
    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    /**
     * 初始化xutil
     */
    private void initX() {
        // Initialises xUtils with the application context, which that library needs before it can
        // do any work.
        x.Ext.init(getApplication());
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        // Binds every row, checkbox and label; payTypeControl and radioControl use these fields,
        // so this method must run before either of them.
        mIVBack = (ImageView) findViewById(R.id.act_pay_type_list_iv_back);

        mRLRSPay = (RelativeLayout) findViewById(R.id.act_pay_type_list_rl_rs_pay);
        mRLWXPay = (RelativeLayout) findViewById(R.id.act_pay_type_list_rl_wx_pay);
        mRLALIPay = (RelativeLayout) findViewById(R.id.act_pay_type_list_rl_ali_pay);
        mRLBDPay = (RelativeLayout) findViewById(R.id.act_pay_type_list_rl_bd_pay);
        mRLFriendPay = (RelativeLayout) findViewById(R.id.act_pay_type_list_rl_friend_pay);
        mRLBLPay = (RelativeLayout)findViewById(R.id.act_pay_type_list_rl_bl_pay);
        mRlIntegralPay = (RelativeLayout)findViewById(R.id.act_pay_type_list_rl_integral_pay);

        mCBRSPay = (CheckBox) findViewById(R.id.act_pay_type_list_cb_rs_pay);
        mCBWXPay = (CheckBox) findViewById(R.id.act_pay_type_list_cb_wx_pay);
        mCBALIPay = (CheckBox) findViewById(R.id.act_pay_type_list_cb_ali_pay);
        mCBBDPay = (CheckBox) findViewById(R.id.act_pay_type_list_cb_bd_pay);
        mCBBLPay = (CheckBox)findViewById(R.id.act_pay_type_list_cb_bl_pay);
        mCBFriendPay = (CheckBox)findViewById(R.id.act_pay_type_list_cb_friend_pay);
        mCBIntegralPay = (CheckBox)findViewById(R.id.act_pay_type_list_cb_integral_pay);

        mTVNeedPayAmount = (TextView) findViewById(R.id.act_pay_type_list_tv_order_amount);
        mTVBaiDuContent = (TextView)findViewById(R.id.act_pay_type_list_tv_content);
        mBtnConfirmPay = (TextView) findViewById(R.id.act_pay_type_list_btn_confirm_pay);

        mIVRSPay = (ImageView)findViewById(R.id.pay_type_list_item_iv_rs_pay_pic);
        mTVRSPayType = (TextView)findViewById(R.id.pay_type_list_item_tv_rs_pay_name);

        mIVBLPay = (ImageView)findViewById(R.id.pay_type_list_item_iv_bl_pay_pic);
        mTVBLPayType = (TextView)findViewById(R.id.pay_type_list_item_tv_bl_pay_name);
        mIVIntegralPay = (ImageView)findViewById(R.id.pay_type_list_item_iv_integral_pay_pic);
        mTVIntegralType = (TextView)findViewById(R.id.pay_type_list_item_tv_integral_pay_name);

        mTVDecAmount = (TextView) findViewById(R.id.act_pay_type_list_tv_dec_amount);
        mTVRSCoinBalance = (TextView) findViewById(R.id.act_pay_type_list_tv_rscoin_balance);
        mTVBLCoinBalance = (TextView) findViewById(R.id.act_pay_type_list_tv_bl);

        mTvMargueeTips = (MarqueeTextView) findViewById(R.id.act_payment_marguee);
        mTvCloseTips = (TextView) findViewById(R.id.act_payment_tv_close_tips);
        mRlTopTips = (RelativeLayout) findViewById(R.id.act_payment_rl_top_tips);
        mTVIntegralBalance = (TextView)findViewById(R.id.act_pay_type_list_tv_integral);
        mTvIntegralTip = (TextView)findViewById(R.id.act_integral_tv_tip);

        mCBRSPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
        mCBWXPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
        mCBALIPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
        mCBBDPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
        mCBBLPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);
        mCBIntegralPay.setBackgroundResource(R.drawable.selector_radio_pay_rice);

        mBtnConfirmPay.setBackgroundResource(R.drawable.rice_btn_confirm);
    }

    /**
     * 接收获取的支付参数
     */
    private void initPayInfo() {
        // Reads the caller's extras, then parses "payData"; if that data is missing or empty, the
        // activity finishes before any view is filled.
        Intent intent = getIntent();
        this.payInfo = intent.getStringExtra("payData");
        this.mToken = intent.getStringExtra("token");
        this.mUserId = intent.getStringExtra("userId");
        this.phone = intent.getStringExtra("phone");
        this.mUt = intent.getStringExtra("ut");
        this.mStoreId = intent.getStringExtra("storeId");
        // Defaults to false when the caller passes no flag, which leaves the friend-pay row to
        // frdPay alone.
        this.isStoredValue = intent.getBooleanExtra("isStoredValue",false);

        try {
            // The return skips everything below in this method only; init still goes on to call
            // initData and initListener on the finishing activity.
            if (this.payInfo == null || this.payInfo.equals("")) {
                ToastUtil.showError(this,"缺少支付参数");
                this.finish();
                return;
            } else {
                // A malformed JSON string or a missing required key throws JSONException. The
                // catch only logs it, and execution continues to the display code below with
                // whatever fields were already set.
                JSONObject jsonObject = new JSONObject((this.payInfo));

                if (jsonObject.isNull("orderData") || jsonObject.isNull("data")) {
                    ToastUtil.showError(this,"缺少支付参数");
                    this.finish();
                    return;
                } else {
                    JSONObject orderData = jsonObject.getJSONObject("orderData");
                    JSONObject data = jsonObject.getJSONObject("data");
                    // getString and getInt throw for absent keys, so these nine keys are required;
                    // the has() checks below mark the optional ones.
                    mPhone = data.getString("phone");
                    mDecAmount = orderData.getString("decRsCount");
                    mDecAfterAmount = orderData.getString("decRsCountPay");
                    mPaySum = orderData.getString("orderSum");
                    mRSBalance = orderData.getString("rsPrice");//荣碗余额
                    mIntRSPay = orderData.getInt("isRSCoinPay");
                    mIntWXPay = orderData.getInt("isWeixinPay");
                    mIntAliPay = orderData.getInt("isAliPay");
                    mIntBDPay = orderData.getInt("isBaiduPay");
                    // Both times are needed for the back-button countdown. getTimeDuring runs here
                    // so that needJudge and displayTime are ready for pageBack. orderType is read
                    // only in this case, so pageBack treats orders without times as type 0.
                    if(orderData.has("startTime") && orderData.has("endTime")){
                        startTime = orderData.getString("startTime");
                        endTime = orderData.getString("endTime");
                        getTimeDuring(startTime, endTime);

                        if (orderData.has("orderType")) {
                            orderType = orderData.getString("orderType");
                        }
                    }

                    if (orderData.has("isYuEPay")) {
                        mIsYuEPay = orderData.getInt("isYuEPay");
                    }
                    if (orderData.has("balanceAmount")) {
                        mStoredBalanceAmount = orderData.getString("balanceAmount");
                    }

                    // Shows 0 when the payload has no balanceAmount; payTypeControl also counts a
                    // missing balance as 0.
                    if(mStoredBalanceAmount != null){
                        mTVBLCoinBalance.setText("可用余额：" + mStoredBalanceAmount);
                    }else{
                        mTVBLCoinBalance.setText("可用余额：0");
                    }

                    if (orderData.has("isIntegralPay")) {
                        mIntIntegralPay = orderData.getInt("isIntegralPay");
                    }
                    if (orderData.has("integral")) {
                        mIntegralBalance = orderData.getString("integral");
                    }
                    if(mIntegralBalance != null){
                        mTVIntegralBalance.setText("可用积分：" + mIntegralBalance);
                    }else{
                        mTVIntegralBalance.setText("可用积分：0");
                    }
                    // Any "ebaopay" key, whatever its value, creates the polling Handler; without
                    // the key, wxHandler stays null and every null-guarded Handler use below is
                    // skipped.
                    if (jsonObject.has("ebaopay")) {
                        eBaoPay = jsonObject.getInt("ebaopay");
                        wxHandlerPay();
                    } else {
                        eBaoPay = 0;
                    }
                    if (orderData.has("houseId")) {
                        houseId = orderData.getString("houseId");
                    }
                    if (data.has("orderId")) {
                        mOrderId = data.getString("orderId");
                    }

                    // Friend pay follows the RS coin flag; the payload has no separate key for it.
                    mIntFriendPay = mIntRSPay;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.e("支付信息---------" + payInfo);
        // Shows the full order sum first; radioControl replaces it with the amount for whichever
        // channel it selects.
        mTVNeedPayAmount.setText("¥ " + mPaySum);
        try {
            // parseDouble throws for null or non-numeric text, and the catch then hides the label.
            // For example, "5" shows "立减 5元", while "0" or "0.00" hides the label.
            if (Double.parseDouble(mDecAmount) > 0) {
                mTVDecAmount.setText("立减 " + mDecAmount + "元");
            }else {
                mTVDecAmount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mTVDecAmount.setVisibility(View.GONE);
        }

        /**
         * 荣碗余额,荣碗余额足够支付或者不足以支付在此时进行判断
         */
        mTVRSCoinBalance.setText("可用荣豆：" + mRSBalance + " 个荣豆");

        // The integral flag is not passed here; payTypeControl reads mIntIntegralPay directly.
        payTypeControl(mIntRSPay, mIntWXPay, mIntAliPay, mIntBDPay, mIntFriendPay,mIsYuEPay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from WeChat or Alipay with eBaoPayLab true, polling restarts at
        // once. eBaoPay 1 uses message 1 and eBaoPay 2 uses message 2, whichever channel was used.
        // Pending messages are removed first, so only one poll chain runs.
        if (eBaoPay == 1 && eBaoPayLab) {
            if (wxHandler != null) {
                wxHandler.removeCallbacksAndMessages(null);
                wxHandler.sendEmptyMessage(1);
            }
        } else if (eBaoPay == 2 && eBaoPayLab) {
            if (wxHandler != null) {
                wxHandler.removeCallbacksAndMessages(null);
                wxHandler.sendEmptyMessage(2);
            }
        } else {
            // With no attempt active, any pending poll message is dropped.
            if (wxHandler != null) {
                wxHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing callbacks and nulling the Handler ends the poll loop, because the parse methods
        // only reschedule through a non-null wxHandler while eBaoPayLab is true.
        super.onDestroy();
        if (wxHandler != null) {
            wxHandler.removeCallbacksAndMessages(null);
            wxHandler = null;
            eBaoPayLab = false;
        }
    }

    /**
     * Null unless the payload had "ebaopay"; each message 1 or 2 triggers one status query.
     */
    private Handler wxHandler;
    /**
     * True while an ebaopay payment may be in progress. It is set after launching the mini program
     * or Alipay codes "21"/"22", and cleared by payMoney, an Alipay failure and onDestroy. Polling
     * only continues while it is true.
     */
    private boolean eBaoPayLab = false;
    private void wxHandlerPay() {
        // Runs on the main looper, so queries start and replies are handled on the UI thread.
        // Message 1 sends the order-info query and message 2 the payment-message query. The reply
        // handlers paraseOrderInfo and paraseYBPayMessage post the next message with a delay, so
        // each query leads to at most one follow-up.
        wxHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    DataInterface.searchOrderInfo(PayTypeListActivity.this,mUt,mOrderId,mToken,mUserId);
                } else if (msg.what == 2) {
                    DataInterface.findYBPayMessage(PayTypeListActivity.this,mOrderId,mToken,mUserId);
                }
                return true;
            }
        });
    }

    /**
     * Takes the user code from the stored login info and sends the first real-name check; its
     * reply, handled by paraseFirstRealName, only toggles the top banner.
     */
    private void initData() {
        /**
         * 初始化判断一次是否实名认证
         */
        String userCode = SharedPerferenceUtil.getLoginInfo(this).getData().getUserCode();
        // Goes through the shared debounce, so this initial check is not sent if another debounced
        // call ran in the last 1200 ms, even from another instance.
        if (isInterfaceDoubleClick()) {
            DataInterface.firstUserIsRealName(this,userCode);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // Each row and its checkbox both route to onClick, so tapping either one selects the
        // channel; rows and boxes disabled by payTypeControl deliver no clicks.
        mIVBack.setOnClickListener(this);

        mRLRSPay.setOnClickListener(this);
        mRLWXPay.setOnClickListener(this);
        mRLALIPay.setOnClickListener(this);
        mRLBDPay.setOnClickListener(this);
        mRLFriendPay.setOnClickListener(this);
        mRLBLPay.setOnClickListener(this);
        mRlIntegralPay.setOnClickListener(this);

        mCBRSPay.setOnClickListener(this);
        mCBWXPay.setOnClickListener(this);
        mCBALIPay.setOnClickListener(this);
        mCBBDPay.setOnClickListener(this);
        mCBFriendPay.setOnClickListener(this);
        mCBBLPay.setOnClickListener(this);
        mCBIntegralPay.setOnClickListener(this);

        mBtnConfirmPay.setOnClickListener(this);

        mTvCloseTips.setOnClickListener(this);
    }

    /**
     * radioGroup互斥
     */
    private void radioControl(int payType) {

        // Checks exactly one box, records the type and updates the amount label. RS coin, friend
        // and balance show mDecAfterAmount; WeChat, Alipay and Baidu show mPaySum; integral shows
        // mDecAfterAmount as points without the ¥ sign. With orderSum "100" and decRsCountPay
        // "90", WeChat shows "¥ 100", RS coin "¥ 90" and integral "90积分". An unknown type changes
        // nothing.
        switch (payType) {
            case PAY_TYPE_RSPAY:

                mCBRSPay.setChecked(true);

                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBBDPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBBLPay.setChecked(false);
                mCBIntegralPay.setChecked(false);

                mSelectedPayType = PAY_TYPE_RSPAY;

                mTVNeedPayAmount.setText("¥ " + mDecAfterAmount);

                break;

            case PAY_TYPE_WXPAY:

                mCBRSPay.setChecked(false);

                mCBWXPay.setChecked(true);

                mCBALIPay.setChecked(false);
                mCBBDPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBBLPay.setChecked(false);
                mCBIntegralPay.setChecked(false);

                mSelectedPayType = PAY_TYPE_WXPAY;

                mTVNeedPayAmount.setText("¥ " + mPaySum);

                break;

            case PAY_TYPE_ALIPAY:

                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);

                mCBALIPay.setChecked(true);
                mCBBDPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBBLPay.setChecked(false);
                mCBIntegralPay.setChecked(false);

                mSelectedPayType = PAY_TYPE_ALIPAY;

                mTVNeedPayAmount.setText("¥ " + mPaySum);

                break;

            case PAY_TYPE_BDPAY:

                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBIntegralPay.setChecked(false);
                mCBBDPay.setChecked(true);
                mCBFriendPay.setChecked(false);
                mCBBLPay.setChecked(false);

                mSelectedPayType = PAY_TYPE_BDPAY;

                mTVNeedPayAmount.setText("¥ " + mPaySum);

                break;

            case PAY_TYPE_FRIEND:

                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBBDPay.setChecked(false);
                mCBBLPay.setChecked(false);
                mCBIntegralPay.setChecked(false);
                mCBFriendPay.setChecked(true);

                mSelectedPayType = PAY_TYPE_FRIEND;

                mTVNeedPayAmount.setText("¥ " + mDecAfterAmount);

                break;

            case PAY_TYPE_BLPAY:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBBDPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBIntegralPay.setChecked(false);
                mCBBLPay.setChecked(true);

                mSelectedPayType = PAY_TYPE_BLPAY;

                mTVNeedPayAmount.setText("¥ " + mDecAfterAmount);
                break;
            case PAY_TYPE_INTEGRALPAY:
                mCBRSPay.setChecked(false);
                mCBWXPay.setChecked(false);
                mCBALIPay.setChecked(false);
                mCBBDPay.setChecked(false);
                mCBFriendPay.setChecked(false);
                mCBBLPay.setChecked(false);
                mCBIntegralPay.setChecked(true);

                mSelectedPayType = PAY_TYPE_INTEGRALPAY;

                mTVNeedPayAmount.setText(mDecAfterAmount+"积分");
                break;
            default:
                break;
        }
    }

    /**
     * 支付渠道渲染
     *
     * @param rsPay    荣碗支付,
     * @param wxPay    微信支付
     * @param aliPay   支付宝支付
     * @param bdPay    百度支付
     * @param frdPay   朋友帮付
     * @param yuPay    余额支付
     */
    private void payTypeControl(int rsPay, int wxPay, int aliPay, int bdPay, int frdPay,int yuPay) {

        /**
         * 支付渠道的显示隐藏，mSelectedPayType 为 -1 时默认选中可用的支付方式
         */

        if (aliPay == 0) {
            // The run order sets the default priority. While nothing is selected, the first
            // qualifying channel among Alipay, balance, RS coin, WeChat, friend pay and integral
            // is picked, and every later check then sees a value other than -1. For example, when
            // Alipay is allowed it stays selected even if the RS coin balance would cover the
            // order.
            if (mSelectedPayType == -1) {
                radioControl(PAY_TYPE_ALIPAY);
            }
            mRLALIPay.setVisibility(View.VISIBLE);
        } else {
            mRLALIPay.setVisibility(View.GONE);
        }


        // The balance row is offered only when isYuEPay is 0. A missing balanceAmount counts as 0,
        // and decRsCountPay must parse as a number.
        if(yuPay == 0){
            mRLBLPay.setVisibility(View.VISIBLE);
            if (mSelectedPayType == -1) {
                Double theOrderAmount = Double.parseDouble(mDecAfterAmount);
                Double balance = Double.parseDouble(mStoredBalanceAmount != null ? mStoredBalanceAmount : "0");
                Double difference =  balance - theOrderAmount;
                // With a balance of "50" and an amount of "60" the difference is -10, so the row
                // is greyed out and disabled; a balance exactly equal to the amount gives 0 and
                // stays selectable.
                if(difference >= 0){
                    radioControl(PAY_TYPE_BLPAY);
                }
                /**
                 * 余额不够支付时，置为不可用
                     */
                else {
                    mRLBLPay.setEnabled(false);
                    mCBBLPay.setEnabled(false);
                    mCBBLPay.setChecked(false);
                    mIVBLPay.setImageResource(R.mipmap.common_pay_icon_not_blpay);
                    mTVBLPayType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVBLCoinBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }
            } else {
                // When another channel is already chosen, this branch never selects; it only
                // disables the row if the balance falls short.
                Double theOrderAmount = Double.parseDouble(mDecAfterAmount);
                Double balance = Double.parseDouble(mStoredBalanceAmount != null ? mStoredBalanceAmount : "0");
                Double difference =  balance - theOrderAmount;
                if (difference < 0) {
                    mRLBLPay.setEnabled(false);
                    mCBBLPay.setEnabled(false);
                    mCBBLPay.setChecked(false);
                    mIVBLPay.setImageResource(R.mipmap.common_pay_icon_not_blpay);
                    mTVBLPayType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVBLCoinBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }

            }
        }else{
            mRLBLPay.setVisibility(View.GONE);
        }

        // Compares the RS coin balance rsPrice with decRsCountPay. With rsPrice "100" against
        // "90", 10 is at least 0, so RS coin is selected if nothing else is; with "80", the row is
        // disabled and the discount label gets the unavailable background.
        if (rsPay == 0) {
            mRLRSPay.setVisibility(View.VISIBLE);
            /**
             * 用于控制荣碗足够支付时，默认选择荣碗支付
             * 荣碗余额控制,不够支付时，置为不可用
             */
            if (mSelectedPayType == -1) {
                Double decAount = Double.parseDouble(mRSBalance);
                Double decAfterAmount = Double.parseDouble(mDecAfterAmount);
                Double abs = decAount - decAfterAmount;
                if ( abs >= 0) {
                    radioControl(PAY_TYPE_RSPAY);
                } else {
                    /**
                     * 荣碗余额不够支付时，置为不可用
                     */
                    mTVDecAmount.setBackgroundResource(R.drawable.dec_amount_background_unavailable);
                    mRLRSPay.setEnabled(false);
                    mCBRSPay.setEnabled(false);
                    mCBRSPay.setChecked(false);
                    mIVRSPay.setImageResource(R.mipmap.common_pay_icon_can_not_rspay);
                    mTVRSPayType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVRSCoinBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }
            } else {
                Double decAount = Double.parseDouble(mRSBalance);
                Double decAfterAmount = Double.parseDouble(mDecAfterAmount);
                Double abs = decAount - decAfterAmount;
                if (abs < 0) {
                    /**
                     * 荣碗余额不够支付时，置为不可用
                     */
                    mTVDecAmount.setBackgroundResource(R.drawable.dec_amount_background_unavailable);
                    mRLRSPay.setEnabled(false);
                    mCBRSPay.setEnabled(false);
                    mCBRSPay.setChecked(false);
                    mIVRSPay.setImageResource(R.mipmap.common_pay_icon_can_not_rspay);
                    mTVRSPayType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVRSCoinBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }
            }
        } else {
            mRLRSPay.setVisibility(View.GONE);
        }
        // WeChat and friend pay have no balance check, so they can only be auto-selected, never
        // disabled.
        if (wxPay == 0) {
             if(mSelectedPayType == -1){//尚未选中支付方式时默认选中
                 radioControl(PAY_TYPE_WXPAY);
             }
             mRLWXPay.setVisibility(View.VISIBLE);
        } else {
             mRLWXPay.setVisibility(View.GONE);
        }

        if (frdPay == 0) {
            if(mSelectedPayType == -1){//尚未选中支付方式时默认选中
                radioControl(PAY_TYPE_FRIEND);
            }
             mRLFriendPay.setVisibility(View.VISIBLE);
        } else {
             mRLFriendPay.setVisibility(View.GONE);
        }
        // Hides the row without touching mSelectedPayType.
        if (isStoredValue) {
            mRLFriendPay.setVisibility(View.GONE);
        }


        // Uses the field rather than a parameter and applies the same comparison as the balance
        // row, against the integral count. On a shortfall with nothing selected, the amount label
        // still switches to the points text.
        if (mIntIntegralPay == 0) {
            mTvIntegralTip.setVisibility(View.VISIBLE);
            mRlIntegralPay.setVisibility(View.VISIBLE);
            if (mSelectedPayType == -1) {
                Double theOrderAmount = Double.parseDouble(mDecAfterAmount);
                Double balance = Double.parseDouble(mIntegralBalance != null ? mIntegralBalance : "0");
                Double difference =  balance - theOrderAmount;
                if(difference >= 0){
                    radioControl(PAY_TYPE_INTEGRALPAY);
                }else {
                    mRlIntegralPay.setEnabled(false);
                    mCBIntegralPay.setEnabled(false);
                    mCBIntegralPay.setChecked(false);
                    mTVNeedPayAmount.setText(mDecAfterAmount+"积分");
                    mIVIntegralPay.setImageResource(R.mipmap.common_pay_icon_not_integralpay);
                    mTVIntegralType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVIntegralBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }
            } else {
                Double theOrderAmount = Double.parseDouble(mDecAfterAmount);
                Double balance = Double.parseDouble(mIntegralBalance != null ? mIntegralBalance : "0");
                Double difference =  balance - theOrderAmount;
                if (difference < 0) {
                    mRlIntegralPay.setEnabled(false);
                    mCBIntegralPay.setEnabled(false);
                    mCBIntegralPay.setChecked(false);
                    mIVIntegralPay.setImageResource(R.mipmap.common_pay_icon_not_integralpay);
                    mTVIntegralType.setTextColor(Color.parseColor("#bbbbbb"));
                    mTVIntegralBalance.setTextColor(Color.parseColor("#bbbbbb"));
                }
            }
        } else {
            mTvIntegralTip.setVisibility(View.GONE);
            mRlIntegralPay.setVisibility(View.GONE);
        }
    }

    /**
     * Baidu goes through certificate() so that an uncertified user cannot select it; the close
     * link only hides the top real-name banner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_pay_type_list_rl_rs_pay ||
                v.getId() == R.id.act_pay_type_list_cb_rs_pay) {

            radioControl(PAY_TYPE_RSPAY);

        } else if (v.getId() == R.id.act_pay_type_list_rl_wx_pay ||
                v.getId() == R.id.act_pay_type_list_cb_wx_pay) {
            radioControl(PAY_TYPE_WXPAY);

        } else if (v.getId() == R.id.act_pay_type_list_rl_ali_pay ||
                v.getId() == R.id.act_pay_type_list_cb_ali_pay) {
            radioControl(PAY_TYPE_ALIPAY);

        } else if (v.getId() == R.id.act_pay_type_list_rl_bd_pay ||
                v.getId() == R.id.act_pay_type_list_cb_bd_pay) {
            certificate();
        } else if (v.getId() == R.id.act_pay_type_list_rl_friend_pay ||
                v.getId() == R.id.act_pay_type_list_cb_friend_pay) {

            radioControl(PAY_TYPE_FRIEND);

        } else if (v.getId() == R.id.act_pay_type_list_iv_back) {
           pageBack();
        } else if (v.getId() == R.id.act_pay_type_list_btn_confirm_pay) {

            payMoney();

        } else if (v.getId() == R.id.act_payment_tv_close_tips) {

            mRlTopTips.setVisibility(View.GONE);

        }  else if(v.getId() == R.id.act_pay_type_list_rl_bl_pay||
                v.getId() == R.id.act_pay_type_list_cb_bl_pay){

            radioControl(PAY_TYPE_BLPAY);
        } else if (v.getId() == R.id.act_pay_type_list_rl_integral_pay ||
                v.getId() == R.id.act_pay_type_list_cb_integral_pay) {

            radioControl(PAY_TYPE_INTEGRALPAY);
        }
    }

    /**
     * Finishes at once unless both times exist, orderType is not 0, 6 or 99, and time still
     * remains; in that case the dialog lets the user stay. orderType must be numeric text, because
     * parseInt throws otherwise.
     */
    private void pageBack() {
         int statuNum = 0;
        if (orderType != null){
            statuNum = Integer.parseInt(orderType);
        }
        if (startTime != null && endTime != null && statuNum != 0) {
            if (statuNum != 6 && statuNum != 99 ) {
                if (needJudge){
                    // Recomputes the remaining time from the current clock. With start 10:00 and
                    // end 10:15, pressing back at 10:05 leaves 10 minutes and shows the dialog; at
                    // 10:20 the remainder is negative, needJudge turns false and the page closes.
                    boolean timeAllow = getTimeDuring(startTime, endTime);
                    if (timeAllow) {
                        showOrderDialog();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
   }

    /**
     * A CheckBox toggles itself before its click listener runs, so the blocked case sets it back
     * to unchecked. Passing null userId and token makes showDialog use its single-button form.
     */
    private void certificate() {
        if (mIsCertificate == 0) {
            radioControl(PAY_TYPE_BDPAY);
        } else if (mIsCertificate == 1) {
            mCBBDPay.setChecked(false);
            showDialog("您还未进行实名认证，请进入\"我的\" - \"个人信息\" - \"实名认证\"，完成实名认证，方可使用百度消费益支付。",null,null);
        }
    }

    /**
     * 获取用户是否设置过支付密码
     */
    private void getUserIsModifyPayPassword() {
        // The reply arrives in onSuccess case 5.
        DataInterface.isModifyPayPassword(this, mPhone);
    }

    /**
     * 支付
     */
    private void payMoney() {
        // A new confirm stops any earlier poll chain first; toWXPay or the Alipay branch sets
        // eBaoPayLab again if this attempt launches an ebaopay payment.
        if (1 == eBaoPay || 2 == eBaoPay) {
            eBaoPayLab = false;
            if (wxHandler != null) {
                wxHandler.removeCallbacksAndMessages(null);
            }
        }

        switch (mSelectedPayType) {
            case PAY_TYPE_RSPAY: //支付荣碗

                // RS coin needs two server checks before selectPaymentMethod pays: first the
                // real-name check (reply case 86), then the pay-password check (reply case 5).
                getUserIsRealName();
                break;

            case PAY_TYPE_WXPAY://微信支付
                if (isInterfaceDoubleClick()) {
                    // For ebaopay orders, WeChat opens the mini program instead of calling
                    // PayUtils with code "1"; the result then comes from polling after onResume.
                    if (1 == eBaoPay || 2 == eBaoPay) {
                        toWXPay();
                        return;
                    }
                    PayUtils.getInstance(this).pay("1", payInfo, new PayResultCallBack() {
                        @Override
                        public void paySuccess(Object o) {
                            showPayResult("0", "wx");
                        }

                        @Override
                        public void payFail(Object o) {
                            showPayResult("-1", "wx");
                            ToastUtil.showError(PayTypeListActivity.this, (String) o);
                        }

                        // Cancelling keeps the page open with the same selection, so the user can
                        // retry.
                        @Override
                        public void payCancel() {

                        }
                    });
                }
                break;

            case PAY_TYPE_ALIPAY://支付宝支付
                if (isInterfaceDoubleClick()) {
                    // eBaoPayLab is set after pay() is called, so polling starts when the user
                    // returns. A failure clears the flag and only shows a toast, whereas the plain
                    // Alipay branch also reports the failure and finishes.
                    if (1 == eBaoPay) {
                        PayUtils.getInstance(PayTypeListActivity.this).pay("21", payInfo, new PayResultCallBack() {
                            @Override
                            public void paySuccess(Object o) {
                                showPayResult("0", "alipay");
                            }

                            @Override
                            public void payFail(Object o) {
                                eBaoPayLab = false;
                                ToastUtil.showError(PayTypeListActivity.this, (String) o);
                            }

                            @Override
                            public void payCancel() {

                            }
                        });
                        eBaoPayLab = true;
                    } else if (2 == eBaoPay) {
                        PayUtils.getInstance(PayTypeListActivity.this).pay("22", payInfo, new PayResultCallBack() {
                            @Override
                            public void paySuccess(Object o) {
                                showPayResult("0", "alipay");
                            }

                            @Override
                            public void payFail(Object o) {
                                eBaoPayLab = false;
                                ToastUtil.showError(PayTypeListActivity.this, (String) o);
                            }

                            @Override
                            public void payCancel() {

                            }
                        });
                        eBaoPayLab = true;
                    } else {
                        PayUtils.getInstance(PayTypeListActivity.this).pay("2", payInfo, new PayResultCallBack() {
                            @Override
                            public void paySuccess(Object o) {
                                showPayResult("0", "alipay");
                            }

                            @Override
                            public void payFail(Object o) {
                                showPayResult("-1", "alipay");
                                ToastUtil.showError(PayTypeListActivity.this, (String) o);
                            }

                            @Override
                            public void payCancel() {

                            }
                        });
                    }

                }
                break;
            case PAY_TYPE_BDPAY://百度支付
                if (isInterfaceDoubleClick()) {
                    PayUtils.getInstance(PayTypeListActivity.this).pay("3", payInfo, new PayResultCallBack() {
                        @Override
                        public void paySuccess(Object o) {
                            showPayResult("0", "baidu");
                        }

                        @Override
                        public void payFail(Object o) {
                            showPayResult("-1", "baidu");
                        }

                        @Override
                        public void payCancel() {

                        }
                    });
                }
                break;
            case PAY_TYPE_FRIEND://朋友帮付
                if (isInterfaceDoubleClick()) {
                    try {
                        // payInfo is parsed again and extended with token and userId for code
                        // "10"; the payInfo field itself is left unchanged, and a parse failure is
                        // only logged.
                        JSONObject jsonObject = new JSONObject(payInfo);
                        jsonObject.put("token", mToken);
                        jsonObject.put("userId", mUserId);
                        PayUtils.getInstance(PayTypeListActivity.this).pay("10", jsonObject.toString(), new PayResultCallBack() {
                            @Override
                            public void paySuccess(Object o) {
                                showPayResult("0", "friend");
                            }

                            @Override
                            public void payFail(Object o) {
                                showPayResult("-1", "friend");
                            }

                            @Override
                            public void payCancel() {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PAY_TYPE_BLPAY://余额支付
                // Balance and integral skip the real-name check and go straight to the password
                // check; the loading shown here is hidden when case 5 replies or onError runs.
                if (isInterfaceDoubleClick()) {
                            showLoading();
                            DataInterface.isModifyPayPassword(PayTypeListActivity.this, mPhone);
                 }
                break;
            case PAY_TYPE_INTEGRALPAY://荣积分支付
                if (isInterfaceDoubleClick()) {
                            showLoading();
                            DataInterface.isModifyPayPassword(PayTypeListActivity.this, mPhone);
                }
                break;
            default:
                ToastUtil.showWarning(PayTypeListActivity.this, "请选择支付方式");
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Replies with request codes not listed here are ignored.
        switch (requestCode) {
            case 86://实名认证接口返回
                paraseRealName(result);
                break;
            case 87:
                paraseFirstRealName(result);
                break;
            case 89:
                paraseYBPayMessage(result);
                break;
            case 88:
                paraseOrderInfo(result);
                break;
            case 4:
                try {
                    // "0000" marks the user as certified for Baidu and requests the Baidu balance,
                    // whose reply is case 6; any other code makes certificate() block Baidu.
                    BaiduIsCertificateEntity certificateEntity = JsonParserUtil.getSingleBean(result, BaiduIsCertificateEntity.class);
                    if (certificateEntity != null && certificateEntity.getCode().equals("0000")) {
                        mIsCertificate = 0;
                        DataInterface.queryBaiduBalanceSingle(PayTypeListActivity.this, mPhone);//获取用户百度相关信息
                    } else {
                        mIsCertificate = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5://判断是否设置支付密码
                try {
                    // Hides the loading shown by payMoney or left on by paraseRealName. Code "1"
                    // means a pay password exists, so payment proceeds; otherwise the dialog
                    // receives userId and token and offers to open ResetPayPasswordActivity. Parse
                    // errors are swallowed without a message.
                    hideLoading();
                    RSIsModifyPasswordEntity rsIsModifyPasswordEntity = JsonParserUtil.getSingleBean(result, RSIsModifyPasswordEntity.class);
                    if (rsIsModifyPasswordEntity != null && rsIsModifyPasswordEntity.getCode().equals("1")) {
                        selectPaymentMethod();
                    } else {
                        showDialog("您尚未设置支付密码，请进入\"我的\" - \"设置\" - \"重置支付密码\"。",mUserId,mToken);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
                break;
            case 6://百度余额查询返回
                try {
                    BalanceSingleEntity singleBeanb = JsonParserUtil.getSingleBean(result, BalanceSingleEntity.class);
                    if (singleBeanb != null) {
                        if (singleBeanb.getCode().equals("0000")) {
                            double amount = singleBeanb.getAmount();//可用额度
                            double unableAmount = singleBeanb.getUnableAmount();//不可用额度

                            // The amounts arrive in cents, so an amount of 12345 shows as 123.45.
                            // The text is set unless both values are negative.
                            double yuan = amount / 100;
                            double yuan1 = unableAmount / 100;

                            if(mTVBaiDuContent != null){
                                if(yuan >= 0 || yuan1 >= 0){
                                    mTVBaiDuContent.setText("可用额度：" + yuan + "  不可用额度：" + yuan1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 一宝状态查询
     */
    private void paraseYBPayMessage(String result) {
        // Handles the payment-message query for ebaopay orders. Code "0000" with result 1 reports
        // success; any other result polls again after 2000 ms while eBaoPayLab is true. Any other
        // code reports failure with result "2" and finishes the page. A null bean throws, the
        // catch only logs it, and the poll chain ends.
        try {
            WuYePayMessageEntity singleBean = JsonParserUtil.getSingleBean(result, WuYePayMessageEntity.class);
            if ("0000".equals(singleBean.getCode())) {
                int status = singleBean.getResult();
                if (1 == status) {
                    showPayResult("0", "alipay");
                } else {
                    if (eBaoPayLab) {
                        if (wxHandler != null) {
                            wxHandler.sendEmptyMessageDelayed(2, 2000);
                        }
                    } else {
                        wxHandler.removeCallbacksAndMessages(null);
                    }
                }
            } else {
                showPayResult("-1", "alipay");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一宝订单状态查询
     */
    private void paraseOrderInfo(String result) {
        // Handles the order-info query. With code "0", orderStatus "9000" reports failure, any
        // other non-null status except "1010" reports success, and "1010" or missing data polls
        // again after 1200 ms while eBaoPayLab is true. Any other code posts no further message,
        // so polling stops until the next onResume.
        try {
            OrderStatusEntity singleBean = JsonParserUtil.getSingleBean(result, OrderStatusEntity.class);
            if ("0".equals(singleBean.getCode())) {
                if (singleBean.getData() != null && "9000".equals(singleBean.getData().getOrderStatus())) {
                    showPayResult("-1", "wx");
                } else if (singleBean.getData() != null && !"1010".equals(singleBean.getData().getOrderStatus())) {
                    showPayResult("0", "wx");
                } else {
                    if (eBaoPayLab) {
                        if (wxHandler != null) {
                            wxHandler.sendEmptyMessageDelayed(1, 1200);
                        }
                    } else {
                        wxHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after the pay-password check succeeds. RS coin, balance and integral call PayUtils
     * with codes "0", "13" and "20". Each success is reported as "rscoins" with result code 100,
     * while a failure only shows the message and leaves the page open. Other selections do nothing
     * here.
     */
    private void selectPaymentMethod() {

        switch (mSelectedPayType) {

            case PAY_TYPE_RSPAY://支付荣碗

                PayUtils.getInstance(PayTypeListActivity.this).pay("0", payInfo, new PayResultCallBack() {

                    @Override
                    public void paySuccess(Object o) {
                        /**
                         * 传入支付成功参数和支付类型给调起的源页面进行状态控制
                         */
                        showPayResult("0", "rscoins");
                    }

                    @Override
                    public void payFail(Object o) {
                        ToastUtil.showWarning(PayTypeListActivity.this, (String) o);
                    }

                    @Override
                    public void payCancel() {
                    }
                });

                break;

            case PAY_TYPE_BLPAY:

                PayUtils.getInstance(PayTypeListActivity.this).pay("13", payInfo, new PayResultCallBack() {
                    @Override
                    public void paySuccess(Object o) {
                        showPayResult("0", "rscoins");
                    }

                    @Override
                    public void payFail(Object o) {
                        ToastUtil.showWarning(PayTypeListActivity.this, (String) o);
                    }

                    @Override
                    public void payCancel() {

                    }
                });

                break;
            case PAY_TYPE_INTEGRALPAY:
                PayUtils.getInstance(PayTypeListActivity.this).pay("20", payInfo, new PayResultCallBack() {
                    @Override
                    public void paySuccess(Object o) {
                        showPayResult("0", "rscoins");
                    }

                    @Override
                    public void payFail(Object o) {
                        ToastUtil.showWarning(PayTypeListActivity.this, (String) o);
                    }

                    @Override
                    public void payCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Handles the first real-name check sent by initData. The banner shows only when RS coin is
     * the selected channel and the data code is "0" or "2"; code "1", or any other selected
     * channel, hides it, and other codes leave it unchanged.
     */
    private void paraseFirstRealName(String result) {
        try {
            RealNameEntity realNameEntity = JsonParserUtil.getSingleBean(result, RealNameEntity.class);
            if(realNameEntity.getCode()==0) {
                String code = realNameEntity.getData().getCode();
                if (mSelectedPayType == 0) {
                    if ("1".equals(code)) {
                        mRlTopTips.setVisibility(View.GONE);
                    } else if ("0".equals(code) || "2".equals(code)) {
                        mRlTopTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlTopTips.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gate for RS coin payment. Data code "0" or "2" shows the certification dialog. Code "1" or
     * "3" continues to the password check, with the loading still visible until case 5. Any other
     * code, a non-zero top-level code or a parse error hides the loading.
     */
    private void paraseRealName(String result) {
        try {
            RealNameEntity realNameEntity = JsonParserUtil.getSingleBean(result, RealNameEntity.class);
            if(realNameEntity.getCode()==0) {
                String code = realNameEntity.getData().getCode();
                if ("0".equals(code)||"2".equals(code)) {
                    hideLoading();
                    showPaymentDialog(code,realNameEntity);
                } else if ("1".equals(code)||"3".equals(code)) {
                    getUserIsModifyPayPassword();
                } else {
                    hideLoading();
                    ToastUtil.showError(this, realNameEntity.getMessage());
                }
            } else {
                hideLoading();
                ToastUtil.showError(this, realNameEntity.getMessage());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
        }
    }

    /**
     * 返回支付结果
     *
     * @param status 结果码
     * @param type   支付类型 微信 wx 支付宝 alipay 荣颂 rscoins 百度 baidu 朋友帮付 friend
     */
    private void showPayResult(String status, String type) {
        // Maps the outcome to setResult and always finishes. WeChat and Alipay use PAY_TYPE_LIST
        // with type "pay-pry"; Baidu uses 100 with "pay-pry"; friend pay uses 100 with
        // "friend_pay". Result "0" means success and "2" failure, so an Alipay failure gives
        // result code 10088, result "2", type "pay-pry". An unmatched type finishes without
        // setting a result.
        if (type.equals("wx")) {
            //微信支付
            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result","0");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result","2");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(PAY_TYPE_LIST, intent);
            }
        }
        if (type.equals("alipay")) {
            //阿里支付
            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result","0");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(PAY_TYPE_LIST, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result","2");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(PAY_TYPE_LIST, intent);
            }
        }

        if (type.equals("rscoins")) {
            //荣颂使用支付成功
            Intent intent = new Intent();
            // "rscoins" ignores status and always reports "0", because selectPaymentMethod only
            // calls it on success.
            intent.putExtra("result", "0");
            intent.putExtra("type", "rscoin_pay");
            PayTypeListActivity.this.setResult(100, intent);
        }
        if (type.equals("baidu")) {
            //百度支付

            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result","0");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(100, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result","2");
                intent.putExtra("type","pay-pry");
                PayTypeListActivity.this.setResult(100, intent);
            }
        }

        if (type.equals("friend")) {
            //朋友帮付

            if (status.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("result","0");
                intent.putExtra("type","friend_pay");
                PayTypeListActivity.this.setResult(100, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result","2");
                intent.putExtra("type","friend_pay");
                PayTypeListActivity.this.setResult(100, intent);
            }
        }
        PayTypeListActivity.this.finish();
    }

    /**
     * Also ends any poll chain, because a failed query produces no reply and so no next message is
     * posted.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        hideLoading();
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    /**
     * Uses the two-button form only when both userId and token are given. Its positive button
     * opens the reset-password screen with the phone extra from the intent rather than mPhone, and
     * does nothing if that phone is null.
     */
    private void showDialog(String content,String userId,String token) {

        if (userId != null && token != null) {
            new MaterialDialog.Builder(this).backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .content(content)
                    .positiveText("去设置")
                    .negativeText("选择其他方式支付")
                    .negativeColorRes(R.color.color_cccccc)
                    .positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (token != null && phone != null && userId != null) {
                                Intent intent = new Intent(PayTypeListActivity.this, ResetPayPasswordActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("token", token);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            new MaterialDialog.Builder(this).backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .content(content)
                    .positiveText("确定")
                    .negativeColorRes(R.color.color_cccccc)
                    .positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Returns false when the last accepted call was less than 1200 ms ago, without moving the
     * timestamp, so the window always counts from the last accepted call. For example, after a
     * call accepted at 5000 ms, a call at 5800 is rejected and a call at 6300 is accepted and
     * stored. A difference of 0 is accepted.
     */
    public static boolean isInterfaceDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        System.out.println(lastClickTime+"_====="+timeD);
        if ( 0 < timeD && timeD < 1200) {
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime+"_====="+time);
        return true;
    }

    /**
     * 判断用户是否实名认证
     */
    private void getUserIsRealName() {

        // The debounce lives here rather than in payMoney, so repeated quick taps on RS coin send
        // only one real-name request; the reply is case 86.
        String userCode = SharedPerferenceUtil.getLoginInfo(this).getData().getUserCode();

        //避免二次点击事件
        if (isInterfaceDoubleClick()) {
            showLoading();
            DataInterface.judgeUserIsRealName(this,userCode);
        }
    }

    /**
     * Status "0" opens RealNameActivity with the stored login data; any other status (here "2")
     * opens StartRealNameActivity prefilled with the name and ID number from the reply. The other
     * button only closes the dialog, so the user can choose another channel.
     */
    private void showPaymentDialog(String status,RealNameEntity realNameEntity) {

        final AlertDialog alertDialog = MyCertificationDialogShow.getInstance(PayTypeListActivity.this).CertificationDialogShow(PayTypeListActivity.this,true);
        alertDialog.getWindow().findViewById(R.id.pay_dialog_tv_to_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  /**
                   * 跳转至实名认证页面
                   */
                LoginDataEntity.DataBean loginInfo = SharedPerferenceUtil.getLoginInfo(PayTypeListActivity.this).getData();
                String userCode = loginInfo.getUserCode();
                String userPhone = loginInfo.getMobile();
                String userToken = loginInfo.getToken();

                if ("0".equals(status)) {
                    Intent intent = new Intent(PayTypeListActivity.this, RealNameActivity.class);
                    intent.putExtra("userCode", userCode);
                    intent.putExtra("userPhone", userPhone);
                    intent.putExtra("userToken", userToken);
                    intent.putExtra("isDebug", PayUtils.isDebug());
                    startActivity(intent);
                }else {
                    String idNo = realNameEntity.getData().getAccount().getIdNo();
                    String name = realNameEntity.getData().getAccount().getName();
                    Intent intent = new Intent(PayTypeListActivity.this, StartRealNameActivity.class);
                    intent.putExtra("userCode",userCode);
                    intent.putExtra("userPhone",userPhone);
                    intent.putExtra("userToken",userToken);
                    intent.putExtra("isDebug",PayUtils.isDebug());
                    intent.putExtra("name",name);
                    intent.putExtra("idNum",idNo);
                    startActivity(intent);
                }

                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.pay_dialog_switch_payment_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // Keeps the instance so hideLoading can close it; errors are only logged.
        try {
            mLoadingUtil = LoadingUtil.getInstance(this);
            mLoadingUtil.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        // Does nothing if showLoading never ran.
        try {
            if (mLoadingUtil != null) {
                mLoadingUtil.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入时间时间戳
     */
    public boolean getTimeDuring(String startTime, String endTime) {
        // Parses both times in the device's default time zone. countdownTime is (end − start) −
        // (now − start), which equals end − now; for example, start 10:00, end 10:30 and now 10:12
        // give 18 minutes. A parse failure leaves needJudge, countdownTime and displayTime
        // unchanged and returns the previous needJudge.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);
            long time1 = date1.getTime();
            long time2 = date2.getTime();
            chaoshitime = time2-time1;
            long time3 = new Date().getTime();
            long time4 = time3-time1;
            countdownTime = chaoshitime - time4;
            displayTime = BackTimeUtils.formatTime(countdownTime);
            if (countdownTime > 0) {
                needJudge = true;
            } else {
                needJudge = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return needJudge;
    }

    /**
     * Shows the remaining time from the last getTimeDuring call. Continuing just closes the
     * dialog; cancelling closes it and finishes without setting a result here.
     */
    private void showOrderDialog() {

        final AlertDialog alertDialog = OrderTipsDialog.getInstance(PayTypeListActivity.this).OrderTipDialogShow(PayTypeListActivity.this,displayTime);
        TextView active = (TextView) alertDialog.getWindow().findViewById(R.id.order_tip_continue_to_pay);
        TextView cancelActive = (TextView) alertDialog.getWindow().findViewById(R.id.order_tip_cancel_payment);
        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        cancelActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//退出页面
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Proceeds only when the WeChat client is installed. The mini program path carries ut, order
     * id, store id, token, user id, the ebaopay value and houseId as query parameters. eBaoPayLab
     * is then set so onResume starts polling when the user returns.
     */
    public void toWXPay() {
        if (BackTimeUtils.isWeixinAvilible(this)) {
            // The app id and the mini program type both come from DataInterface constants.
            IWXAPI api = WXAPIFactory.createWXAPI(this, DataInterface.rice_ebao_wxpay_key_host);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "gh_eae5b1b0155b";
            req.path = "pages/YBPay?ut=" + mUt + "&orderCode=" + mOrderId + "&storeId=" + mStoreId + "&token=" + mToken + "&userCode=" + mUserId + "&ebaoFlag=" + eBaoPay + "&houseId=" + houseId;
            req.miniprogramType = DataInterface.rice_ebao_wxversion_host;
            api.sendReq(req);
            eBaoPayLab = true;
        } else {
            ToastUtil.showError(this, "未检测到微信客户端，请安装后重试。");
        }
    }

    /**
     * Returning true consumes the back key, so the default finish does not run and pageBack
     * decides what happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pageBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
