/*
 * Shows one exchange order's details and drives its payment from an Android screen. getData reads
 * the order from the launching Intent and sets the status badge and amount. doBussiness requests
 * the details, and onSuccess sends each reply to a parser by its command code. A countdown
 * Runnable ticks once a second and shares mHour/mMin/mSecond with checkBalance, which treats
 * all-zero as expired. A tap on the pay button runs a fixed chain: real-name check (138), balance
 * check, pay-password check (40), trade confirmation (67), then the payment SDK.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.ListOrderAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.GoToPayRSEntity;
import com.obrevo.rice.entity.HelpExchangeListEntity;
import com.obrevo.rice.entity.IsModifyEntity;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RealNameEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.ResetPayPasswordActivity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.MyCertificationDialogShowUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 兑换列表详情
 */
@ContentView(R.layout.activity_help_exchange)
public class HelpExchangeActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.close)
    private ImageView close;
    @ViewInject(R.id.listview)
    private ListView listView;
    @ViewInject(R.id.tv_how_much)
    private TextView how_much_pay;
    @ViewInject(R.id.ll_pay)
    private LinearLayout ll_pay;
    @ViewInject(R.id.tv_consignee)
    private TextView who_consignee;
    @ViewInject(R.id.iv_is_done)
    private ImageView is_done;
    @ViewInject(R.id.tv_balance)
    private TextView balance;
    @ViewInject(R.id.ll_explain)
    private LinearLayout ll_explain;
    @ViewInject(R.id.ll_button_display)
    private LinearLayout bnt_diaplay;
    @ViewInject(R.id.time)
    private TextView mTv_time;
    @ViewInject(R.id.tv_hour)
    private TextView hour;
    @ViewInject(R.id.tv_min)
    private TextView min;
    @ViewInject(R.id.tv_second)
    private TextView second;
    @ViewInject(R.id.tv_hour)
    private TextView hoursTv;
    @ViewInject(R.id.tv_min)
    private TextView minutesTv;
    @ViewInject(R.id.tv_second)
    private TextView secondsTv;
    @ViewInject(R.id.ll)
    private LinearLayout mLl_all_time_button;//所有倒计时纽扣
    @ViewInject(R.id.act_help_exchange_rl_top)
    private RelativeLayout mRLTop;//外布局
    /**
     * Seconds left until expiry. TimeCalculation sets it and the countdown Runnable lowers it by
     * one per tick.
     */
    private long between;
    private TextView daysTv;
    private LoadingUtil mLoadingUtil;

    /**
     * Last hour, minute and second values shown by the countdown. They stay 0 until the first
     * tick, so checkBalance reports an expired order for a tap made before the countdown has
     * started or when it never starts.
     */
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;// 时，分，秒
    private boolean isRun = true;
    private String format;
    /**
     * payHowMoney is the amount from the Intent in fen. orderNo keys every order request.
     * moduleType is rewritten in getData.
     */
    private String payHowMoney, orderNo, moduleType;
    private int agentStatus;
    /**
     * The last parsed details reply. checkBalance reads the available balance from it and skips
     * the check while it is null.
     */
    private HelpExchangeListEntity singleBean;
    /**
     * The amount in yuan as formatted text. It is shown on screen and parsed back to a double in
     * checkBalance.
     */
    private String needPayMoney;
    private double transformation;

    @Override
    protected void doInit() {
        // getData runs before initComponent, and mLoadingUtil is assigned only in initComponent.
        // doBussiness calls showLoading on it, so it must be set first.
        Eyes.setStatusBarLightMode(this, Color.WHITE);//转成浅色调
        getData();
        initListener();
        initComponent();
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Gives the outer layout the initial focus instead of one of its children.
        mRLTop.setFocusable(true);
        mRLTop.setFocusableInTouchMode(true);
        mRLTop.requestFocus();
    }

    /**
     * 获取工具类的实例
     */
    private void initComponent() {
        mLoadingUtil = LoadingUtil.getInstance(this);
    }

    private void getData() {
        Intent intent = getIntent();
        payHowMoney = intent.getStringExtra("payHowMoney");
        agentStatus = intent.getIntExtra("agentStatus", -1);
        orderNo = intent.getStringExtra("orderNo");
        moduleType = intent.getStringExtra("moduleType");
        // Maps the codes 1001 and 1002 to 2 and 3. Any other value is kept as it is.
        if (moduleType.equals("1001")) {
            moduleType = "2";
        } else if (moduleType.equals("1002")) {
            moduleType = "3";
        }
        // Only status 1 keeps the pay button visible, and TimeCalculation starts the countdown
        // only for status 1. Status 2 and -2 get the complete badge, while -1 and every other
        // value get the cancel badge.
        if (agentStatus == 1) {//进行中
            is_done.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
        } else if (agentStatus == 2 || agentStatus == -2) {//完成
            is_done.setVisibility(View.VISIBLE);
            is_done.setImageResource(R.mipmap.complete);
            ll_pay.setVisibility(View.GONE);
        } else if (agentStatus == -1) {//取消
            is_done.setVisibility(View.VISIBLE);
            is_done.setImageResource(R.mipmap.cancle);
            ll_pay.setVisibility(View.GONE);
        } else {//失败
            is_done.setVisibility(View.VISIBLE);
            is_done.setImageResource(R.mipmap.cancle);
            ll_pay.setVisibility(View.GONE);
        }
        // 金额以分为单位，转换为元
        transformation = Double.parseDouble(payHowMoney) / 100;
        needPayMoney= MoneyFormatUtil.dobCoverTwoDecimal(transformation);
        how_much_pay.setText(needPayMoney);
    }

    private void initListener() {
        close.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
        try {
            mLoadingUtil.showLoading();
            // The reply arrives in onSuccess with command 66, or in onError, which hides the
            // loading view.
            DataInterface.getExchangeList(this, orderNo, MyApplication.userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 信息提示
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice msg) {
        msg.getType();
    }

    @Override
    public void onSuccess(String result, int lastCmd) {
        // Each case hands the raw JSON to its own parser. Unlisted codes are ignored.
        switch (lastCmd) {
            case 40://查询是否设置过支付密码
                parseIsModifyPassword(result);
                break;
            case 66://帮兑换详情
                analyticDataFromNet(result);
                break;
            case 67://交易确认
                analyticSignTheck(result);
                break;
            case 138:// 查询用户实名信息
                parseIsRealName(result);
                break;
        }
    }
    /**
     * 解析是否实名认证
     */
    private void parseIsRealName(String result) {
        try {
            final RealNameEntity realNameEntity = JsonParserUtil.getSingleBean(result, RealNameEntity.class);
            // Status 0 or 2 prompts the user to verify. Status 1 or 3 continues to checkBalance.
            // Any other status, or a nonzero top-level code, shows the server message.
            if (realNameEntity.getCode() == 0) {
                final String realStatus = realNameEntity.getData().getCode();
                if ("0".equals(realStatus) || "2".equals(realStatus)) {
                    showPaymentDialog(realStatus, realNameEntity);
                } else if ("1".equals(realStatus) || "3".equals(realStatus)) {
                    checkBalance();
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
     * 实名认证界面
     *
     * @param realStatus
     * @param realNameEntity
     */
    private void showPaymentDialog(final String realStatus, final RealNameEntity realNameEntity) {
        // The dialog's verify text opens RealNameActivity for status 0. For status 2 it opens
        // StartRealNameActivity with the name and ID number already on file. Both pass the current
        // user's code, phone and token.
        final AlertDialog alertDialog = MyCertificationDialogShowUtils.getInstance(HelpExchangeActivity.this).CertificationDialogShow(this, false);
        View dialog = alertDialog.getWindow().findViewById(R.id.dialog_tv_to_certification);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(realStatus)) {
                    Intent intent = new Intent(HelpExchangeActivity.this, RealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug", false);
                    startActivity(intent);
                } else {
                    String name = realNameEntity.getData().getAccount().getName();
                    String idNo = realNameEntity.getData().getAccount().getIdNo();
                    Intent intent = new Intent(HelpExchangeActivity.this, StartRealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug", false);
                    intent.putExtra("name", name);
                    intent.putExtra("idNum", idNo);
                    startActivity(intent);
                }
                alertDialog.dismiss();
            }
        });
    }
    /**
     * 校验订单是否失效及余额是否充足
     */
    private void checkBalance() {
        try {
            //已经失效
            if (mHour == 0 && mMin == 0 && mSecond == 0) {
                ToastUtil.showError(this, "订单已经失效");
            } else {
                if (singleBean != null) {
                    // Compares the formatted amount with the balance string from the last details
                    // reply. Only when the balance is at least the amount does the chain go on to
                    // the pay-password query (command 40).
                    double needPrice = Double.parseDouble(needPayMoney);
                    double myPrice = Double.parseDouble(singleBean.getData().getBalance());
                    if (myPrice >= needPrice) {
                        DataInterface.getIsModifyPayPassword(this, MyApplication.userCode);
                    } else {
                        ToastUtil.showError(this, "余额不足");
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 解析是否修改过密码
     */
    private void parseIsModifyPassword(String str) {
        try {
            IsModifyEntity isModifyEntity = JsonParserUtil.getSingleBean(str, IsModifyEntity.class);
            if (isModifyEntity.getCode() == 0) {
                int modifyBoolean = isModifyEntity.getData();
                // A 1 here means a pay password is set, so trade confirmation is requested
                // (command 67). Otherwise the user is asked to set a password first.
                if (modifyBoolean == 1) {//已经修改过
                    //进入交易流程
                    DataInterface.getSigeTheCheck(this, orderNo);
                } else {//没有修改过密码
                    AlertView alertDialog = new AlertView("提示", "请先设置支付密码！", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the only button in the array, "确定". It opens
                            // ResetPayPasswordActivity with the phone, user code and account id
                            // from the stored login data.
                            if (position == 0) {
                                LoginEntity loginBean = SharedPerferenceUtils.getLoginInfo(HelpExchangeActivity.this);
                                Intent intent = new Intent(HelpExchangeActivity.this, ResetPayPasswordActivity.class);
                                intent.putExtra("phone", loginBean.getData().getMobile());
                                intent.putExtra("userCode", loginBean.getData().getUserCode());
                                intent.putExtra("accountId", loginBean.getData().getId());
                                startActivity(intent);
                            }
                        }
                    }, false);
                    alertDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易确认解析
     */
    private void analyticSignTheck(String result) {
        try {
            GoToPayRSEntity goToPayRSEntity = JsonParserUtil.getSingleBean(result, GoToPayRSEntity.class);
            if (goToPayRSEntity.getCode() == 0) {
                JSONObject signJs = new JSONObject(result);
                String payData = signJs.getJSONObject("data").getString("data");
                String payData_two = signJs.getJSONObject("data").getString("sign");
                // The whole "data" object, holding both the inner data and its sign, is handed to
                // the payment SDK as a JSON string.
                String returnObject = signJs.getJSONObject("data").toString();
                JSONObject json = new JSONObject();
                try {
                    GoToPayRSEntity.DataBeanX.DataBean dataBean = goToPayRSEntity.getData().getData();
                    String sign = goToPayRSEntity.getData().getSign();
                    String jsonString = JSON.toJSONString(dataBean);
                    JSONObject jsonNoe = new JSONObject(jsonString);
                    json.put("data", payData);
                    json.put("sign", payData_two);
                    PayUtils.getInstance(HelpExchangeActivity.this).pay("0", returnObject, new PayResultCallBack() {
                        @Override
                        public void paySuccess(Object o) {
                            // On success it opens the result screen with the original fen amount
                            // and closes this screen, so Back does not return to a paid order.
                            Intent intent = new Intent(HelpExchangeActivity.this, SuccessResultActivity.class);
                            intent.putExtra("payMoney", payHowMoney);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void payFail(Object o) {
                            // The SDK's failure object is cast to String for the toast.
                            ToastUtil.showError(HelpExchangeActivity.this, (String) o);
                        }

                        @Override
                        public void payCancel() {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showError(this, goToPayRSEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 帮兑换详情
     */
    private void analyticDataFromNet(String result) {
        // Runs before parsing so the loading view closes even when the reply cannot be parsed.
        mLoadingUtil.hideLoading();
        try {
            ll_pay.setEnabled(true);
            ll_pay.setClickable(true);
            singleBean = JsonParserUtil.getSingleBean(result, HelpExchangeListEntity.class);
            if (singleBean.getCode() == 0) {
                ListOrderAdapter listOrderAdapter = new ListOrderAdapter(HelpExchangeActivity.this, singleBean.getData());
                listView.setAdapter(listOrderAdapter);
                ll_pay.setFocusableInTouchMode(true);
                try {
                    // Orders of type "P" hide the consignee line. Other orders show the first
                    // contact's name, or an empty line when there is no contact list.
                    if (!singleBean.getData().getOrderType().equals("P")) {
                        who_consignee.setVisibility(View.VISIBLE);
                        if (singleBean.getData().getOrderContactDTOList() != null && singleBean.getData().getOrderContactDTOList().size() > 0) {
                            who_consignee.setText("收货人:  " + singleBean.getData().getOrderContactDTOList().get(0).getContact());
                        } else {
                            who_consignee.setText("");
                        }
                    } else {
                        who_consignee.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                balance.setText("(可用余额:  " + singleBean.getData().getBalance() + ")");
                try {
                    // The countdown starts only when both server times are non-empty. Using the
                    // server's "now" keeps the result independent of the device clock.
                    if ((!singleBean.getData().getNowTime().equals("")) && (!singleBean.getData().getExpireTime().equals(""))) {// 进行倒计时计算
                        TimeCalculation(singleBean.getData().getNowTime(), singleBean.getData().getExpireTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时计算
     *
     * @param nowTime
     * @param expireTime
     */
    private void TimeCalculation(String nowTime, String expireTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {
            begin = dateFormat.parse(nowTime);
            end = dateFormat.parse(expireTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both times use the pattern above, so "2024-01-01 10:00:00" to "2024-01-01 11:02:06"
        // gives 3726 seconds. If a time fails to parse, its Date stays null and this line throws;
        // the caller's catch then skips the countdown.
        between = (end.getTime() - begin.getTime()) / 1000;
        long mDayNo = between / 24 / 3600;
        // Only an order in progress gets a countdown. For it, a past or zero expiry shows "已过期" at
        // once and disables the pay button.
        if (agentStatus == 1) {
            if (between > 0) {
                // The first tick comes one second later and lowers between before showing it, so
                // the screen is blank for that second.
                handler.postDelayed(runnable, 1000);
            } else {
                mMin = 0;
                mSecond = 0;
                mHour = 0;
                ll_pay.setBackgroundResource(R.drawable.can_not_click_on_help);
                mLl_all_time_button.setVisibility(View.GONE);
                ll_pay.setEnabled(false);
                ll_pay.setClickable(false);
                mTv_time.setText("已过期");
                mTv_time.setTextColor(Color.parseColor("#b1b1b1"));
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so the Runnable runs there and may update
     * views. onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Continuing the example, 3726 becomes 3725 on the first tick.
            between--;// 减去1秒

            String allTime = formatLongToTimeStr(between);
            // Splits on the full-width colon that formatLongToTimeStr inserts, not an ASCII one.
            // The two must stay the same or parsing fails.
            String[] allTimes = allTime.split("：");

            for (int i = 0; i < allTimes.length; i++) {
                if (i == 0) {
                    int beeen = Integer.parseInt(allTimes[0]);
                    // Pads single digits, so 1, 2 and 5 are shown as 01, 02 and 05.
                    if (beeen < 10) {
                        hoursTv.setText("0" + beeen);
                    } else {
                        hoursTv.setText(allTimes[0]);
                    }
                }
                if (i == 1) {
                    int beeen = Integer.parseInt(allTimes[i]);
                    if (beeen < 10) {
                        minutesTv.setText("0" + beeen);
                    } else {
                        minutesTv.setText(allTimes[1]);
                    }
                }
                if (i == 2) {
                    int beeen = Integer.parseInt(allTimes[i]);
                    if (beeen < 10) {
                        secondsTv.setText("0" + beeen);
                    } else {
                        secondsTv.setText(allTimes[2]);
                    }
                }
            }
            // The Runnable posts itself again each second while time remains. At zero it stops and
            // disables the pay button the same way TimeCalculation does.
            if (between > 0) {
                handler.postDelayed(this, 1000);
            } else {
                ll_pay.setBackgroundResource(R.drawable.can_not_click_on_help);
                mLl_all_time_button.setVisibility(View.GONE);
                mTv_time.setText("已过期");
                ll_pay.setEnabled(false);
                ll_pay.setClickable(false);
                mTv_time.setTextColor(Color.parseColor("#b1b1b1"));
            }
        }
    };

    @Override
    public void onError(Throwable ex, int lastCmd) {
        mLoadingUtil.hideLoading();
    }

    @Override
    public void onCancelled(int lastCmd) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close://关闭当前页面
                finish();
                break;
            case R.id.ll_pay://兑付
                gotoRealName();
                break;
        }
    }

    /**
     * 是否实名认证
     */
    private void gotoRealName() {
        if (MyApplication.isRealName == 1) {
            DataInterface.judgeIsRealName(this, MyApplication.userCode);
        } else {
            checkBalance();
        }
    }

    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l.intValue();
        // Seconds are folded into minutes, then minutes into hours. For example, 3725 gives minute
        // 62 and second 5, then hour 1 and minute 2, so "1：2：5". Hours are not folded into days,
        // so 90000 seconds gives hour 25. The long is cut to an int first.
        if (second > 60 || second == 60) {
            minute = second / 60;
            second = second % 60;
        } else {
            minute = 0;
        }
        if (minute > 60 || minute == 60) {
            hour = minute / 60;
            minute = minute % 60;
        } else {
            hour = 0;
        }

        // These fields are what checkBalance tests for expiry.
        mHour = hour;
        mMin = minute;
        mSecond = second;

        String strtime = hour + "：" + minute + "：" + second;
        if (hour == 0 && minute == 0 && second == 0) {
            // Posts MessageNotice 17 once the countdown reaches 0:0:0. Registered subscribers,
            // this activity included, receive it.
            EventBus.getDefault().post(new MessageNotice(17));
        }
        return strtime;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating views after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    protected void initImmersionBar(boolean darkMode) {
        try {
            // Applies dark or light status-bar text with a 0.2 alpha. Any exception from the bar
            // library is caught and only logged.
            ImmersionBar.with(this)
                    .statusBarDarkFont(darkMode, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
