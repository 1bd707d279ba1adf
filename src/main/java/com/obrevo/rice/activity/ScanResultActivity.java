/*
 * Lets a user pay a merchant identified by a scanned code string. The scan text comes from the
 * launching intent, and the server is asked for the merchant's name, id and discount multiplier
 * and for the user's balance. The discounted amount is recomputed on every keystroke. All server
 * replies arrive in onSuccess or onError and are routed by an integer flag to one parser each. The
 * balance and the amount together decide, through radioControl and fontDisplayStatus, whether
 * finalState marks balance payment (2) or friend payment (-1). Confirming then either requests an
 * order for a friend, or runs a real-name check and a pay-password check before fetching SDK
 * payment parameters and handing them to PayUtils.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valravel.paylibrary.activity.FriendPayActivity;
import com.valravel.paylibrary.entity.RSPayResultEntity;
import com.valravel.paylibrary.keybroad.IPasswordCallback;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.valravel.paylibrary.util.SHAUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.dialog.SercurityDialog;
import com.obrevo.rice.entity.HelpToGenerateOrdersEntity;
import com.obrevo.rice.entity.IsDiscount;
import com.obrevo.rice.entity.IsModifyEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.RSCurrencyBalanceEntity;
import com.obrevo.rice.entity.RXBPayment;
import com.obrevo.rice.entity.RealNameEntity;
import com.obrevo.rice.entity.ScanPayParamEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.KeyboardUtil;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.MyCertificationDialogShowUtils;
import com.obrevo.rice.util.NumberUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the click, HTTP-callback and password-keyboard interfaces itself, so all three kinds
 * of events come back to this one object and share its fields.
 */
@ContentView(R.layout.activity_scan_result)
public class ScanResultActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, IPasswordCallback {
    /**
     * Request code for the result screen opened after an SDK payment succeeds; onActivityResult
     * closes this screen when that code comes back, whatever the result code is.
     */
    public static final int REQUEST_SCAN_PAY_RESULT = 10321;
    @ViewInject(R.id.act_erwei_bt_pay_confirm_pay)
    private TextView comfirmPay;
    @ViewInject(R.id.edit_erwei_pay)
    private EditText erWeiPay;
    @ViewInject(R.id.text_qrcode_discount)
    private TextView tvdiscount;
    @ViewInject(R.id.text_qrcode_name)
    private TextView payName;
    @ViewInject(R.id.text_qrcode_need_pay)
    private TextView tvPay;
    @ViewInject(R.id.relat_swipe_pay_discount)
    private RelativeLayout disCount;
    @ViewInject(R.id.relat_swipe_need_pay)
    private RelativeLayout needPay;
    @ViewInject(R.id.cb_scan_result_friend_pay)
    private CheckBox mCb_scan_result_friend_pay;
    @ViewInject(R.id.cb_scan_result_rs_pay)
    private CheckBox mCb_scan_result_rs_pay;
    @ViewInject(R.id.act_scan_result_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.iv_scan_result_rscurrency)
    private ImageView mIv_scan_result_rscurrency;
    @ViewInject(R.id.iv_scan_result_friend_pay_pic)
    private ImageView mIv_scan_result_friend_pay_pic;
    @ViewInject(R.id.tv_scan_result_rscoin_balance)
    private TextView mTv_scan_result_rscoin_balance;
    @ViewInject(R.id.tv_scan_result_rs_pay_name)
    private TextView mTv_scan_result_rs_pay_name;
    @ViewInject(R.id.tv_scan_result_friend_pay_name)
    private TextView mTv_scan_result_friend_pay_name;
    @ViewInject(R.id.rl_scan_result_friend_pay)
    private RelativeLayout mRl_scan_result_friend_pay;
    @ViewInject(R.id.rl_scan_result_rs)
    private RelativeLayout mRl_scan_result_rs;
    @ViewInject(R.id.tv_explain_friend_content)
    private TextView mTv_explain_friend_content;

    /**
     * Set only by radioControl and read by confirmQrcodePay, where any value other than 2,
     * including the initial 0 before the balance reply arrives, takes the friend-order path.
     */
    private int finalState = 0;//2为余额支付，-1为好友代付
    /**
     * Balance kept as the server's string; caculateMoney skips its balance comparison while this
     * is null, empty or the text "null".
     */
    private String rsbBalance;//可用余额
    private String name;//店铺名称
    /**
     * Multiplier applied to the typed amount, parsed in analysisCommodity; it stays 0.0 until a
     * non-empty discount is parsed, so an amount typed before then gives a payable of 0.00.
     */
    private double facetrue;//折扣
    private String totalMoney;//输入框的金额字符串
    private double totalAmount;//折后金额，保留两位小数
    private DecimalFormat decimalFormat;//转换小数点的位数
    private double money;//输入框的金额0.Xx
    /**
     * Computed in confirmQrcodePay from the typed, undiscounted amount times 100, and sent with
     * both the friend-order request and the SDK-parameter request.
     */
    private long amountInCents;//以分为单位的金额
    private String swipePayMoney;//输入框的金额 字符串
    /**
     * Set only in onInputComplete, by hashing the keyboard's decrypted password with SHAUtil, and
     * sent by parseIsModifyPassword with the SDK-parameter request.
     */
    private String mSecretPassword;//SHA加密后的支付密码
    private String mPrimaryPassword;//原始支付密码
    private String mHeadImage;//用户头像
    /**
     * Scan text from the "result" intent extra; sent with the discount request in doBussiness and
     * with the SDK-parameter request.
     */
    private String mStrScanResult;
    /**
     * Case labels for fontDisplayStatus only; neither value is used as a color.
     */
    private static final int NORMAL_FONT_COLOR = 2;
    private static final int MONEY_NOT_ENOUGH_FONT_COLOR = -1;
    /**
     * Inputs to radioControl, which maps them to the finalState values 2 and -1.
     */
    private static final int PAY_TYPE_RSPAY = 0; //余额支付Type
    private static final int PAY_TYPE_FRIEND = 1; //好友代付Type
    private LoadingUtil loadingUtil;
    /**
     * Created only in give; onInputComplete reads the password through it, so the keyboard must
     * exist before its callbacks arrive.
     */
    private PayKeyboard mPayKeyboard;
    private SercurityDialog sercurityDialog;
    /**
     * Merchant id from the discount reply, sent as a string when a friend-pay order is generated;
     * stays 0 until that reply is parsed.
     */
    private int QRCodeId;


    /**
     * Shows the loading indicator, wires the click listeners, reads the scan text into
     * mStrScanResult and installs the amount filter and watcher.
     */
    @Override
    protected void doInit() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        initLoading();
        initListener();
        initIntentData();
        monitorInputAmount();
    }

    private void initListener() {
        mRl_scan_result_friend_pay.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        comfirmPay.setOnClickListener(this);
        mRl_scan_result_rs.setOnClickListener(this);
        mCb_scan_result_friend_pay.setOnClickListener(this);
        mCb_scan_result_rs_pay.setOnClickListener(this);
        // The span sizes only the hint text, at 20dp; typed text keeps the EditText's own size.
        SpannableString ss = new SpannableString("请输入金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        erWeiPay.setHint(ss);
    }

    /**
     * Called at startup, when confirming a payment and when the password is entered; each call
     * fetches the LoadingUtil instance again and shows it, and the parsers and onError hide it.
     * Any exception from getting or showing it is printed and ignored.
     */
    private void initLoading() {
        try {
            loadingUtil = LoadingUtil.getInstance(ScanResultActivity.this);
            loadingUtil.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 限制输入金额的位数，以及保证小数点不能大于2位
     */
    private void monitorInputAmount() {
        // The filter returns the text to insert in place of source: a replacement string, "" to
        // reject the keystroke, or null to accept it unchanged.
        erWeiPay.setFilters(new InputFilter[]{new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field becomes "0.", so the text still parses as a
                // number; typing "." gives "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";

                }
                // Rejects further input once two decimals exist: for existing text "12.34" the
                // substring from the dot is ".34", length 3, so the insertion is replaced with
                // nothing.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mlength = dest.toString().substring(index);
                    if (mlength.length() == 3) {

                        return "";
                    }
                }

                // dend is the end of the replaced range in the existing text; typing at the end of
                // 8 characters has dend 8 and is allowed, but at 9 characters dend is 9 and the
                // keystroke is dropped, so typing stops at 9 characters.
                if (dend > 8) {//限制输入长度
                    return "";
                }

                return null;

            }
        }});
        // Every change, including the "0." the filter substitutes, recomputes the payable amount
        // and may switch the payment choice.
        erWeiPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                caculateMoney(s);
            }
        });
    }

    /**
     * 计算余额支付还是好友代付
     *
     * @param s
     */
    private void caculateMoney(CharSequence s) {
        // Empty text or a lone dot counts as zero and shows "0.00" without touching the payment
        // choice.
        String amount = s.toString();
        if (amount == null || amount.equals("") || amount.equals(".")) {
            money = 0.00;
            tvPay.setText("0.00");
        } else {
            double tempAmount = Double.parseDouble(s.toString());
            // A negative value only shows a toast; money and the payable amount keep their
            // previous values.
            if (tempAmount < 0) {
                ToastUtil.showInfo(this, "请输入一个大于0的数字");
            } else {
                /** This will place cursor at edittext end */
                erWeiPay.setSelection(erWeiPay.getText().toString().length());//让光标始终显示再输入框末位
                money = tempAmount;
                // Payable is the typed amount times facetrue, rounded half-up to two decimals;
                // typing 100 with facetrue 0.85 shows "¥ 85.00".
                BigDecimal bMoney = new BigDecimal(s.toString());
                BigDecimal bMoney1 = new BigDecimal(facetrue);
                double dMoney = bMoney.multiply(bMoney1).doubleValue();
                BigDecimal b1 = new BigDecimal(dMoney);
                totalAmount = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setGroupingUsed(false);//把是否以逗号隔开给去了，这样就是false了
                // The "#0.00" pattern prints exactly two decimals and at least one integer digit,
                // so 0.5 is shown as 0.50.
                decimalFormat = new DecimalFormat("#0.00");
                String mTotalAmount = decimalFormat.format(totalAmount);
                tvPay.setText("¥ " + mTotalAmount);
                // The balance check uses the formatted, discounted amount, which is exactly the
                // value shown on screen.
                double mTotalMoney = Double.parseDouble(mTotalAmount);
                // A zero payable, or a balance that has not loaded yet, leaves the current
                // selection as it is.
                if (mTotalMoney > 0 && rsbBalance != null && !rsbBalance.equals("") && !rsbBalance.equals("null")) {
                    // Enough balance selects balance payment and restores its enabled look;
                    // otherwise friend payment is chosen and the balance row is disabled, as with
                    // balance 50 and payable 85.00, where the difference is -35.
                    if ((Double.parseDouble(rsbBalance) - mTotalMoney) >= 0) {
                        radioControl(PAY_TYPE_RSPAY);
                        fontDisplayStatus(NORMAL_FONT_COLOR);
                    } else {
                        radioControl(PAY_TYPE_FRIEND);
                        fontDisplayStatus(MONEY_NOT_ENOUGH_FONT_COLOR);
                    }
                }
            }
        }
    }

    /**
     * Starts the merchant-discount request and the balance request; their replies come back later
     * through onSuccess and fill in the name, discount and balance.
     */
    @Override
    protected void doBussiness() {
        //调用获取店铺打折以及名字
        DataInterface.businessDiscount(this, mStrScanResult);
        DataInterface.getAccessToUsersRS(this, MyApplication.userCode);
        mHeadImage = (SharedPerferenceUtils.getHeadImage(this) == null) ? "" :
                SharedPerferenceUtils.getHeadImage(ScanResultActivity.this);
    }

    /**
     * The scanned text is passed in the "result" extra; it identifies the merchant in the discount
     * and SDK-parameter requests.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mStrScanResult = intent.getStringExtra("result");
    }

    /**
     * A row and its checkbox share one action, so tapping either one chooses that payment type;
     * the back button hides the soft keyboard before closing the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_scan_result_friend_pay:
            case R.id.cb_scan_result_friend_pay:
                radioControl(PAY_TYPE_FRIEND);
                break;
            case R.id.rl_scan_result_rs:
            case R.id.cb_scan_result_rs_pay:
                radioControl(PAY_TYPE_RSPAY);
                break;
            case R.id.act_erwei_bt_pay_confirm_pay:
                confirmQrcodePay();
                break;
            case R.id.act_scan_result_iv_back:
                KeyboardUtil.hideSoftInput(this);
                ScanResultActivity.this.finish();
                break;
        }
    }

    /**
     * Stores the typed text, converts the undiscounted amount to whole cents, shows loading and
     * branches on finalState.
     */
    private void confirmQrcodePay() {
        swipePayMoney = erWeiPay.getText().toString();
        KeyboardUtil.hideSoftInput(this);
        if (erWeiPay.getText().toString().equals("")) {
            ToastUtil.showWarning(this, "请输入消费金额");
        } else {
            // When this check fails nothing happens, not even a toast, and no request is sent.
            if (NumberUtil.NumericOrDicmail(erWeiPay.getText().toString())) {
                totalMoney = erWeiPay.getText().toString();
                // Cents are the amount times 100, truncated toward zero by the int cast: "12.34"
                // gives 1234 and "0.5" gives 50.
                BigDecimal bMoney = new BigDecimal(totalMoney);
                BigDecimal bMoney1 = new BigDecimal("100");
                double dMoney = bMoney.multiply(bMoney1).doubleValue();
                int intData = (int) dMoney;
                amountInCents = Long.parseLong(String.valueOf(intData));
                initLoading();
                // Balance payment goes through the real-name and pay-password checks first; any
                // other state, including 0 before the balance is known, asks the server for an
                // order a friend can pay.
                if (finalState == 2) {//选择余额支付时先校验实名
                    isRealName();
                } else {
                    DataInterface.getGeneratingOrder(this, "" + QRCodeId, "" + amountInCents, MyApplication.userCode);
                }
            }
        }
    }

    /**
     * Shows nothing itself: it only asks the server whether a pay password has been set, and
     * parseIsModifyPassword handles the reply.
     */
    private void showIsFirstPayPasswordAlert() {
        DataInterface.getIsModifyPayPassword(this, SharedPerferenceUtils.getLoginInfo(this).getData().getUserCode());
    }

    /**
     * An isRealName value of 1 runs the server-side identity check first; any other value goes
     * straight to the pay-password query.
     */
    public void isRealName() {
        if (MyApplication.isRealName == 1) {//需要校验实名认证
            DataInterface.judgeIsRealName(ScanResultActivity.this, MyApplication.userCode);
        } else {
            showIsFirstPayPasswordAlert();
        }
    }

    /**
     * Routes each reply by the flag of its request; flags not listed here are ignored.
     */
    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 75:
                helpToGenerateOrders(result);
                break;
            case 74:
                getRongShengCurrencyBalance(result);
                break;
            case 51: //支付下单接口返回数据
                analysisProsperous(result);
                break;
            case 50://根据商家编号获取折扣
                analysisCommodity(result);
                break;
            case 40://是否修改过支付密码
                parseIsModifyPassword(result);
                break;
            case 138:    //认证是否完成
                parseIsRealName(result);
                break;
            case 54: //SDK支付参数
                parseScanPayParams(result);
                break;
        }
    }

    /**
     * Data codes "0" and "2" open the certification dialog, "1" and "3" continue to the
     * pay-password query, and any other code, or a non-zero top-level code, shows the server
     * message. Loading is hidden before parsing, so the password query that may follow runs
     * without the indicator.
     */
    private void parseIsRealName(String result) {
        try {
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
            RealNameEntity realNameEntity = JsonParserUtil.getSingleBean(result, RealNameEntity.class);
            if (realNameEntity.getCode() == 0) {
                String codeType = realNameEntity.getData().getCode();
                if ("0".equals(codeType) || "2".equals(codeType)) {
                    showPaymentDialog(codeType, realNameEntity);
                } else if ("1".equals(codeType) || "3".equals(codeType)) {
                    showIsFirstPayPasswordAlert();
                } else {
                    ToastUtil.showError(this, realNameEntity.getMessage());
                }
            } else {
                ToastUtil.showError(this, realNameEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "0" opens RealNameActivity with the user's code, phone and token; any other type, here
     * only "2", opens StartRealNameActivity and also passes the name and ID number already held by
     * the server. Either button dismisses the dialog, and the payment is not resumed from here.
     */
    private void showPaymentDialog(String type, RealNameEntity realNameEntity) {
        AlertDialog alertDialog = MyCertificationDialogShowUtils.getInstance(this)
                .CertificationDialogShow(this, true);
        Window dialogWindow = alertDialog.getWindow();
        View toCertification = dialogWindow.findViewById(R.id.dialog_tv_to_certification);
        View payCancel = dialogWindow.findViewById(R.id.dialog_switch_payment_method);
        toCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(type)) {
                    Intent intent = new Intent(ScanResultActivity.this, RealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug", false);
                    startActivity(intent);
                } else {
                    String name = realNameEntity.getData().getAccount().getName();
                    String idNum = realNameEntity.getData().getAccount().getIdNo();
                    Intent intent = new Intent(ScanResultActivity.this, StartRealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug", false);
                    intent.putExtra("name", name); //姓名
                    intent.putExtra("idNum", idNum); //身份证
                    startActivity(intent);
                }
                alertDialog.dismiss();
            }
        });
        payCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * On code 0, opens the library's friend-pay screen with the new order number and the amount
     * from the reply rather than the one computed here; this screen stays open underneath.
     */
    private void helpToGenerateOrders(String result) {
        try {
            HelpToGenerateOrdersEntity ordersEntity = JsonParserUtil.getSingleBean(result, HelpToGenerateOrdersEntity.class);
            loadingUtil.hideLoading();
            if (ordersEntity.getCode() == 0) {
                String orderNo = ordersEntity.getData().getOrderNo();
                Intent intent = new Intent(this, FriendPayActivity.class);
                intent.putExtra("isScanningCode", true);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("money", ordersEntity.getData().getDecRsCountPay());
                intent.putExtra("userId", MyApplication.userCode);
                intent.putExtra("userToken", MyApplication.token);
                intent.putExtra("userPhone", MyApplication.phone);
                startActivity(intent);
            } else {
                ToastUtil.showError(this, ordersEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析余额数据
     *
     * @param result
     */
    private void getRongShengCurrencyBalance(String result) {
        // A balance of exactly "0" disables balance payment and selects friend payment. Any other
        // string, even "0.00", enables and selects balance payment until caculateMoney compares it
        // with an entered amount.
        try {
            RSCurrencyBalanceEntity balanceEntity = JsonParserUtil.getSingleBean(result, RSCurrencyBalanceEntity.class);
            if (balanceEntity.getCode() == 0) {
                rsbBalance = balanceEntity.getData().getRsbBalance();
                mTv_scan_result_rscoin_balance.setText("可用荣豆：" + MoneyFormatUtil.dobCoverTwoDecimal(Double.parseDouble(rsbBalance)) +
                        " 个荣豆");
                if (rsbBalance.equals("0")) {
                    //余额为0
                    fontDisplayStatus(MONEY_NOT_ENOUGH_FONT_COLOR);
                    radioControl(PAY_TYPE_FRIEND);
                } else {
                    //存在余额
                    radioControl(PAY_TYPE_RSPAY);
                    fontDisplayStatus(NORMAL_FONT_COLOR);
                }
            } else {
                ToastUtil.showError(this, balanceEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制选择余额支付，还是好友代付
     *
     * @param type
     */
    private void radioControl(int type) {
        // Keeps the two checkboxes mutually exclusive and records the choice in finalState: 2 for
        // balance, -1 for friend. Because fontDisplayStatus disables the balance row and its
        // checkbox when funds are short, clicks cannot pick balance payment then.
        switch (type) {
            case PAY_TYPE_RSPAY: //选择余额支付
                mCb_scan_result_rs_pay.setChecked(true);
                mCb_scan_result_friend_pay.setChecked(false);
                finalState = 2;
                break;
            case PAY_TYPE_FRIEND:
                mCb_scan_result_rs_pay.setChecked(false);
                mCb_scan_result_friend_pay.setChecked(true);
//                给予好友生成对应的订单
                finalState = -1;
                break;
        }
    }

    /**
     * Changes only the enabled state, check mark, icon and text colors of the balance row and
     * never finalState, so callers pair it with radioControl.
     */
    private void fontDisplayStatus(int type) {
        switch (type) {
            case MONEY_NOT_ENOUGH_FONT_COLOR:
                //余额不足
                mRl_scan_result_rs.setEnabled(false);
                mCb_scan_result_rs_pay.setEnabled(false);
                mCb_scan_result_rs_pay.setChecked(false);
                mIv_scan_result_rscurrency.setImageResource(R.mipmap.common_pay_icon_can_not_rspay);
                mTv_scan_result_rs_pay_name.setTextColor(Color.parseColor("#bbbbbb"));
                mTv_scan_result_rscoin_balance.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case NORMAL_FONT_COLOR: //正常的字体颜色显示
                //正常情况下的整个控件显示什么的
                mRl_scan_result_rs.setEnabled(true);
                mCb_scan_result_rs_pay.setEnabled(true);
                mCb_scan_result_rs_pay.setChecked(true);
                mIv_scan_result_rscurrency.setImageResource(R.mipmap.common_pay_icon_rspay);
                mTv_scan_result_rs_pay_name.setTextColor(Color.parseColor("#2a2a2a"));
                mTv_scan_result_rscoin_balance.setTextColor(Color.parseColor("#2a2a2a"));
                break;
        }
    }

    //根据商铺编码获取SDK支付参数接口
    private void parseScanPayParams(String result) {
        // An errcode of "10000" marks success; the reply's whole "data" object is serialized again
        // and handed to PayUtils with the type string "6", and the outcome comes back through the
        // callback.
        try {
            ScanPayParamEntity scanPayParamEntity = JsonParserUtil.getSingleBean(result, ScanPayParamEntity.class);
            if (scanPayParamEntity != null && scanPayParamEntity.getErrcode().equals("10000")) {
                String jsondata = new JSONObject(result).getJSONObject("data").toString();//sdk支付数据
                PayUtils.getInstance(this).pay("6", jsondata, new PayResultCallBack() {
                    @Override
                    public void paySuccess(Object result) {
                        try {
                            // The result is cast to RSPayResultEntity; a failed cast or missing
                            // field lands in the catch, which reports the payment as made but
                            // unreadable and closes this screen.
                            RSPayResultEntity resultEntity = (RSPayResultEntity) result;
                            comfirmPay.setText("支付成功");
                            String realPaid = resultEntity.getData().getRealPaid(); //销售金额
                            String r7sOrderNo = resultEntity.getData().getOrderNo(); // 流水号
                            String a = resultEntity.getData().getA();
                            String b = resultEntity.getData().getB();
                            String s = resultEntity.getData().getPaid();    //消费金额
                            String s1 = resultEntity.getData().getS();  //升值币
                            Intent intent = new Intent(ScanResultActivity.this, ErweiPayResultActivity.class);
                            intent.putExtra("realPaid", realPaid); //销售金额
                            intent.putExtra("orderNo", r7sOrderNo); //订单流水号
                            intent.putExtra("sum", s); //消费金额
                            intent.putExtra("merchantName", name); //商铺名称
                            intent.putExtra("A", a);
                            intent.putExtra("B", b);
                            intent.putExtra("S", s1); //升值币
                            // Started for result so that onActivityResult can close this screen
                            // once the result screen returns.
                            startActivityForResult(intent, REQUEST_SCAN_PAY_RESULT);
                        } catch (Exception e) {
                            ToastUtil.showError(ScanResultActivity.this, "支付成功，结果查询失败");
                            ScanResultActivity.this.finish();
                        }

                    }

                    @Override
                    public void payFail(Object result) {
                        // The failure object is cast to String and shown, and the button text
                        // invites another attempt.
                        String payResult = (String) result;
                        ToastUtil.showError(ScanResultActivity.this, payResult);
                        comfirmPay.setText("重新支付");
                    }

                    // Cancelling leaves the button text and the screen as they are.
                    @Override
                    public void payCancel() {

                    }
                });
            } else {
                ToastUtil.showError(this, "支付参数错误或系统异常");
            }
            // Loading is hidden as soon as the SDK payment has been started, not when it finishes.
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
        }

    }

    /**
     * 判断是否修改过支付密码
     *
     * @param result
     */
    private void parseIsModifyPassword(String result) {
        // Data 1 means a pay password exists, so SDK parameters are requested with the amount in
        // cents, mSecretPassword and the scan text. Otherwise a dialog offers
        // ResetPayPasswordActivity, filled from the stored login info. A non-zero code only hides
        // loading.
        try {
            IsModifyEntity modifyEntity = JsonParserUtil.getSingleBean(result, IsModifyEntity.class);
            if (modifyEntity.getCode() == 0) {
                if (modifyEntity.getData() == 1) {//已设置支付密码
                    DataInterface.getScanPayParams(this,
                            MyApplication.userCode,
                            amountInCents,
                            mSecretPassword,
                            mStrScanResult);
                } else {//未设置支付密码
                    AlertView alertView = new AlertView("提示", "请先设置支付密码！",
                            "取消", new String[]{"确定"}, null,
                            this, AlertView.Style.Alert, new
                            OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only position 0 opens the password screen, passing the
                                    // phone, user code and account id from the stored login
                                    // entity.
                                    if (position == 0) {
                                        LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(ScanResultActivity.this);
                                        Intent activity = new Intent(ScanResultActivity.this, ResetPayPasswordActivity.class);
                                        activity.putExtra("phone", loginEntity.getData().getMobile());
                                        activity.putExtra("userCode", loginEntity.getData().getUserCode());
                                        activity.putExtra("accountId", loginEntity.getData().getId());
                                        startActivity(activity);
                                    }
                                }

                            }, false);
                    alertView.show();
                }
            }
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
        } catch (Exception e) {
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
            e.printStackTrace();
        }
    }

    /**
     * 弹出支付密码键盘
     */
    private void give() {
        // Builds the library password keyboard only when isInterfaceDoubleClick returns true, with
        // this activity as its callback; outside taps don't close it, and its dismiss listener
        // resets the button to "确认支付".
        if (isInterfaceDoubleClick()) {
            mPayKeyboard = new PayKeyboard(this);
            mPayKeyboard.setPasswordCallback(this);
            mPayKeyboard.setOutsideTouchable(false);//设置点击外部不消失
            mPayKeyboard.setIsBackgroundBlur(true);
            mPayKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    comfirmPay.setText("确认支付");
                }
            });
            mPayKeyboard.show();
        }
    }

    /**
     * 解析支付下单结果
     *
     * @param result
     */
    private void analysisProsperous(String result) {
        // errcode 10000 means success: the result screen opens with the sale amount, order number,
        // sum and merchant name, then this screen finishes. Other codes show the server message,
        // if any, and set the button to retry; a parse failure sets an error-and-retry label.
        try {
            RXBPayment rxbPayment = JsonParserUtil.getSingleBean(result, RXBPayment.class);
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
            if (rxbPayment.getErrcode() != 10000 || rxbPayment == null) {
                if (rxbPayment.getMessage() != null) {
                    ToastUtil.showError(this, rxbPayment.getMessage());
                }
                comfirmPay.setText("重新支付");
            } else {
                comfirmPay.setText("支付成功");
                String realPaid = rxbPayment.getData().getRealPaid();//销售金额
                String r7sOrderNo = rxbPayment.getData().getOrderNo();//流水号
                String sum = rxbPayment.getData().getSum();//消费金额
                Intent intent = new Intent(this, ErweiPayResultActivity.class);
                intent.putExtra("realPaid", realPaid);
                intent.putExtra("orderNo", r7sOrderNo);
                intent.putExtra("sum", sum);
                intent.putExtra("merchantName", name);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            comfirmPay.setText("支付异常，重新支付");
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
        }
    }

    /**
     * 解析打折数据
     */
    private void analysisCommodity(String result) {
        // On errcode 10000, stores the merchant id and name and parses the discount into facetrue;
        // any other errcode shows the message and closes the screen.
        try {
            IsDiscount discount = JsonParserUtil.getSingleBean(result, IsDiscount.class);
            if (discount != null && discount.getErrcode() == 10000) {
                QRCodeId = discount.getData().getId();
                name = discount.getData().getName();
                String discount1 = discount.getData().getDiscount();
                if (!name.equals("")) {
                    payName.setText(name);
                } else {
                    payName.setText("");
                }
                if (!discount1.equals("")) {
                    facetrue = Double.parseDouble(discount1);
                    // A multiplier of 1 hides the discount and payable rows; any other value is
                    // shown times 10 with two decimals, so 0.85 appears as "8.50折".
                    if (facetrue == 1) {
                        disCount.setVisibility(View.GONE);
                        needPay.setVisibility(View.GONE);
                    } else {
                        disCount.setVisibility(View.VISIBLE);
                        needPay.setVisibility(View.VISIBLE);
                        Double dtense = facetrue * 10;
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        String moneyShow = decimalFormat.format(dtense);
                        tvdiscount.setText(moneyShow + "折");
                    }
                } else {
                    // An empty discount hides both rows and leaves facetrue at its previous value.
                    disCount.setVisibility(View.GONE);
                    needPay.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showError(this, discount.getMessage());
                finish();
            }
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
        } catch (Exception e) {
            if (loadingUtil != null) {
                loadingUtil.hideLoading();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int flag) {
        // The listed flags hide loading and show a generic error; for unlisted flags loading stays
        // visible.
        switch (flag) {
            case 54: //SDK支付参数
                if (loadingUtil != null) {
                    loadingUtil.hideLoading();
                }
                ToastUtil.showError(this, "系统异常");
                break;
            case 51: //支付下单接口返回数据
                if (loadingUtil != null) {
                    loadingUtil.hideLoading();
                }
                comfirmPay.setText("重新支付");
                ToastUtil.showError(ScanResultActivity.this, "系统异常");
                break;
            case 50://根据商家编号获取折扣
                if (loadingUtil != null) {
                    loadingUtil.hideLoading();
                }
                ToastUtil.showError(ScanResultActivity.this, "系统异常");
                break;
            case 40://是否修改过支付密码
                if (loadingUtil != null) {
                    loadingUtil.hideLoading();
                }
                ToastUtil.showError(this, "系统异常");
                break;
        }
        // Runs for every flag, so any failed request dismisses an open pay keyboard.
        if (mPayKeyboard != null) {
            mPayKeyboard.dismiss();
        }
    }

    @Override
    public void onCancelled(int flag) {

    }

    @Override
    public void onInputCancel() {

    }

    @Override
    public void onInputComplete(Object result) {
        initLoading();
        mPrimaryPassword = mPayKeyboard.getDecryptedPassword(result);
        mSecretPassword = SHAUtil.ShaEccrypt(mPrimaryPassword);
        String money = erWeiPay.getText().toString();
        BigDecimal bMoney = new BigDecimal(money);
        BigDecimal bMoney1 = new BigDecimal("100");
        // Same cents conversion as confirmQrcodePay: "12.34" becomes 1234.
        double paySum = bMoney.multiply(bMoney1).doubleValue();// 消费金额，单位：分
        int iSum = (int) paySum;
        Long sum = Long.valueOf(Long.parseLong(String.valueOf(iSum)));
        comfirmPay.setText("支付中，请稍后");
        if (mPayKeyboard != null) {
            mPayKeyboard.dismiss();
        }
    }

    @Override
    public void onPasswordForget() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN_PAY_RESULT) {
            finish();
        }
    }
}
