/*
 * Lets the user top up a prepaid balance, either by picking a preset amount from a three-column
 * grid or by typing an amount. It then sends a recharge order and passes the reply to a
 * payment-type screen. doInit wires the clicks, reads the starting balance from the intent, binds
 * the grid adapter to dataBeanList, installs the input filter and watcher, requests the preset
 * list and builds the handler. A preset and a typed amount exclude each other: tapping a preset
 * clears the text, and typing a positive amount clears every preset's select flag. A successful
 * payment result refreshes the balance at once and again two seconds later.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.BalanceRechargeAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RechargeAmountEntiy;
import com.obrevo.rice.entity.UnReadMessageEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.TimeUtils;
import com.obrevo.rice.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_balance_recharge)
public class BalanceRechargeActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_balance_recharge_back)
    private ImageView mIvBalanceRechargeBack;

    @ViewInject(R.id.balance_recharge_description)
    private TextView mTvRechargeDescription;

    @ViewInject(R.id.balance_recharge_amount_list)
    private RecyclerView mRcyList;
    @ViewInject(R.id.balance_recharge_edit_input)
    private EditText mEditTextInput;

    @ViewInject(R.id.balance_recharge_tv_confirm_recharge)
    private TextView mTvConfirmRecharge;
    @ViewInject(R.id.balance_recharge_available_amount)
    private TextView mTvAvailableAmount;
    @ViewInject(R.id.balance_recharge_loading)
    private LinearLayout mLlLoading;
    private List<String> balanceList = new ArrayList<>();
    /**
     * Backing list shared with rechargeAdapter. The select flag on its entries marks the chosen
     * preset, and the item-click handler keeps that to at most one entry.
     */
    List<RechargeAmountEntiy.DataBean> dataBeanList = new ArrayList<>();
    private BalanceRechargeAdapter rechargeAdapter;
    /**
     * Typed amount. It is set to 0 when the box is empty or holds only ".", so commitData treats
     * that as no input.
     */
    private double mInputMoney;
    /**
     * Balance shown on screen and used for the 1000 cap. It starts from the intent extra (0 when
     * absent) and is replaced by later balance replies.
     */
    private Double mRemainderAmount;

    private LoadingUtil loadingUtil;

    private ImmersionBar mImmersionBar;
    private Handler mHandler;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_balance_recharge_back:
                finish();
                break;
            case R.id.balance_recharge_tv_confirm_recharge:
                // isFastDoubleClick returns true only when the last accepted click is at least
                // 2000 ms old, so a second tap within that window sends no second order.
                if (isFastDoubleClick()) {
                    // Every early return in commitData must hide this loading. On the sending path
                    // it stays until parasePlance or onError hides it.
                    initLoading();
                    commitData();
                }
                break;
            case R.id.balance_recharge_description:
                showBottomDialog();
                break;
            default:
                break;
        }
    }

    private void hideLoading() {
        if (loadingUtil != null) {
            loadingUtil.hideLoading();
        }
    }

    private void initLoading() {
        try {
            loadingUtil = LoadingUtil.getInstance(this);
            loadingUtil.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void commitData() {
        boolean isSelect = false;
        double orderAmount = 0;
        int productId = -1;
        Integer activityId = -1;
        String activityName = "";
        // Takes the values of the selected entry; if several were flagged, the last one in list
        // order wins.
        for (RechargeAmountEntiy.DataBean dataBean : dataBeanList) {
            if (dataBean.isSelect()) {
                isSelect = true;
                orderAmount = dataBean.getQuota();
                activityId = dataBean.getActivityId();
                productId = dataBean.getStoredQuotaId();
                activityName = dataBean.getCouponName();
            }

        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", MyApplication.userCode);
            json.put("phone", MyApplication.phone);
            json.put("createDate", TimeUtils.date2String(new Date()));
            json.put("status", 1);
            json.put("count", 1);
            json.put("orderType", 99);
            json.put("isInvoice", 1);
            json.put("isAllowRefund", 0);
            json.put("appoint", 0);
            json.put("selfGood", 0);
            json.put("channel ", 1);
            json.put("orderSource", 1);
            json.put("payDate", "");
            json.put("productName", "");

            if (isSelect) {
                // The balance after recharge may not exceed 1000. For example, a balance of 950
                // plus a preset quota of 100 gives 1050, so the order is refused.
                if (mRemainderAmount + orderAmount > 1000) {
                    hideLoading();
                    ToastUtil.showWarning(BalanceRechargeActivity.this, "预付账户余额不得超过1000元，请重新选择充值金额");
                    return;
                }
                //选中列表
                json.put("orderAmount", orderAmount);
                json.put("activityId", activityId);
                json.put("activityName", activityName);
                json.put("productId", productId);
                json.put("groundingId", productId);
            } else {
                // The cap is checked before the empty-input check. With no input (0) this test
                // passes, and the next test shows the prompt to enter an amount.
                if (mInputMoney + mRemainderAmount > 1000) {
                    hideLoading();
                    ToastUtil.showWarning(BalanceRechargeActivity.this, "预付账户余额不得超过1000元，请重新选择充值金额");
                    return;
                }
                //没有输入
                if (!(mInputMoney > 0)) {
                    hideLoading();
                    ToastUtil.showWarning(BalanceRechargeActivity.this, "请输入要充值的金额");
                    return;
                }
                //手动
                json.put("orderAmount", mInputMoney);
                json.put("activityId", "");
                json.put("activityName", "");
                json.put("productId", "");
                json.put("groundingId", "");
            }

            // The order is sent as a one-element JSON array.
            JSONArray array = new JSONArray();
            array.put(json);
            DataInterface.getUserConfirmRecharge(this, array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doInit() {
        initListener();
        initData();
        initListManager();
        monitorInputAmount();
        initNetWork();
        initHandler();
    }

    private void initHandler() {
        // Created without an explicit Looper, so it binds to the looper of the main thread, where
        // doInit runs.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 10001 is posted two seconds after a successful payment. It hides the
                // overlay, requests unread-message data again (whose reply may carry a new
                // balance) and posts MessageNotice(19) to EventBus subscribers.
                if (msg.what == 10001) {
                    mLlLoading.setVisibility(View.GONE);
                    DataInterface.getUnReadMessageNum(BalanceRechargeActivity.this, MyApplication.accountId, MyApplication.userCode);
                    EventBus.getDefault().post(new MessageNotice(19));
                }
                super.handleMessage(msg);
            }
        };
    }

    private void initData() {
        mRemainderAmount = getIntent().getDoubleExtra("remainderAmount", 0d);
        // The balance is shown with two decimals through MoneyFormatUtil.
        mTvAvailableAmount.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(mRemainderAmount));
    }

    private void initNetWork() {
        DataInterface.queryQuotaRecharge(this);
    }

    private void initListManager() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRcyList.setLayoutManager(manager);
        mRcyList.setHasFixedSize(true); // 保持大小固定
        mRcyList.setNestedScrollingEnabled(false);

        rechargeAdapter = new BalanceRechargeAdapter(R.layout.balance_recharge_item, dataBeanList);
        mRcyList.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then sets the tapped one, so exactly one preset is
                // selected afterwards; setNewData redraws the grid.
                RechargeAmountEntiy.DataBean dataBean = dataBeanList.get(position);
                for (RechargeAmountEntiy.DataBean bean : dataBeanList) {
                    bean.setSelect(false);
                }
                dataBean.setSelect(true);
                rechargeAdapter.setNewData(dataBeanList);

                // Clearing the text runs caculateMoney with "", which sets mInputMoney to 0.
                // Because 0 is not positive, the new selection is kept.
                mEditTextInput.setText("");
            }
        });
    }

    private void monitorInputAmount() {
        //限制金额输入：最多两位小数，长度有限
        mEditTextInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    //source 表示新输入的字符，dest 表示之前已经输入的字符序列，dstart 和 dend 表示替换的位置
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A leading "." becomes "0.", so the text always starts with a digit.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {//已存在小数点
                            int index = dest.toString().indexOf(".");//小数点的索引值
                            // Length from the point to the end. For "12.34" the index is 2 and
                            // ".34" has length 3, so any further insertion is dropped, wherever it
                            // is typed.
                            int range = dest.toString().substring(index).length();//小数点及以后的字符长度，不能超过3位
                            if (range == 3) {
                                return "";
                            }
                        }
                        // A change whose range ends past index 8 is dropped, so typing at the end
                        // stops once the text holds nine characters.
                        if (dend > 8) {
                            return "";
                        } else {
                            //CharSequence类型,返回null表示接受输入的字符，返回空字符串表示不接受输入的字符
                            return null;
                        }
                    }
                }
        });

        mEditTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                //调用计算方法
                caculateMoney(editable);
            }
        });
    }

    private void caculateMoney(CharSequence text) {
        String stringPrice = text.toString();
        // "" and "." mean no amount; "0." parses to 0.0, which also counts as no input later.
        if (null != stringPrice && !stringPrice.equals("") && !stringPrice.equals(".")) {
            double price = Double.parseDouble(stringPrice);
            // A negative value only shows a hint and leaves mInputMoney at its previous value.
            if (price < 0) {
                ToastUtil.showInfo(this, "请输入一个大于0的数字");
            } else {
                // 手动调整光标的位置
                mEditTextInput.setSelection(mEditTextInput.getText().toString().length());
                mInputMoney = price;
                BigDecimal bd = new BigDecimal(text.toString());
            }
        } else {
            mInputMoney = 0;
        }
        // Only a positive amount clears the presets, so clearing the box after tapping a preset
        // keeps that preset.
        if (mInputMoney > 0) {
            //编辑了输入框,把列表中已选清空
            boolean isReset = false;
            for (RechargeAmountEntiy.DataBean bean : dataBeanList) {
                if (bean.isSelect()) {
                    isReset = true;
                }
                bean.setSelect(false);

            }
            // The grid is redrawn only when some preset was actually selected.
            if (isReset) {
                rechargeAdapter.setNewData(dataBeanList);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        mIvBalanceRechargeBack.setOnClickListener(this);
        mTvRechargeDescription.setOnClickListener(this);
        mTvConfirmRecharge.setOnClickListener(this);
    }


    /**
     * 储值说明弹窗
     */
    private void showBottomDialog() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(BalanceRechargeActivity.this).create();
        // Showing is skipped while the activity is finishing. The window is then styled and shown
        // again below.
        if (!isFinishing()) {
            alertDialog.show();
        }
        Window window = alertDialog.getWindow();
        window.getDecorView().setBackgroundColor(getResources().getColor(R.color.color_22000000));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.store_value_explain);
        // Full screen width, height wrapping the content, anchored at the bottom.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        //点击空白关闭
        alertDialog.setCanceledOnTouchOutside(true);

        // The button in the explanation layout dismisses the dialog.
        TextView tvClose = alertDialog.getWindow().findViewById(R.id.tv_store_value_explain_roger);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void doBussiness() {
    }

    @Override
    public void onSuccess(String data, int requestType) {
        // Dispatches each successful reply by its request type to the matching parser; other types
        // are ignored.
        switch (requestType) {
            case 41:
                paraseUnreadMessage(data);
                break;
            case 147:
                parasePlance(data);
                break;
            case 144:
                paraseReCharge(data);
                break;
        }
    }

    private void paraseUnreadMessage(String data) {
        try {
            UnReadMessageEntity entity = JsonParserUtil.getSingleBean(data, UnReadMessageEntity.class);
            // The balance is updated only for code 0 and a non-null amount; any parse failure is
            // printed and ignored.
            if (entity.getCode() == 0) {
                Double remainderAmount = entity.getRemainderAmount();
                if (null != remainderAmount) {
                    mRemainderAmount = remainderAmount;
                    mTvAvailableAmount.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(mRemainderAmount));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 10001 message so the delayed refresh does not run after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void parasePlance(String data) {
        // Hides the loading shown by the confirm click before either branch runs.
        hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // On code 0, the "data" object is passed as a string to PayTypeListActivity together
            // with the session values, and request code 10088 routes its result back to
            // onActivityResult. Otherwise the server message is shown.
            if (jsonObject.getInt("code") == 0) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                Intent intent = new Intent(this, PayTypeListActivity.class);
                intent.putExtra("payData", dataJson.toString());
                intent.putExtra("token", MyApplication.token);
                intent.putExtra("userId", MyApplication.userCode);
                intent.putExtra("phone", MyApplication.phone);
                intent.putExtra("isStoredValue", true);
                startActivityForResult(intent, 10088);
            } else {
                ToastUtil.showError(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result of "0" counts as success and any other value shows a failure toast; a result
        // with no intent is ignored.
        if (requestCode == 10088) {
            if (data != null) {
                try {
                    String result = data.getStringExtra("result");
                    String type = data.getStringExtra("type");
                    if (result.equals("0")) {
                        // The balance is requested now and again two seconds later through message
                        // 10001, which also hides the overlay shown here.
                        mHandler.sendEmptyMessageDelayed(10001, 2000);
                        DataInterface.getUnReadMessageNum(BalanceRechargeActivity.this, MyApplication.accountId, MyApplication.userCode);
                        ToastUtil.showSuccess(BalanceRechargeActivity.this, "充值成功");
                        mLlLoading.setVisibility(View.VISIBLE);
                        // Clearing the input resets mInputMoney to 0 through the watcher.
                        mEditTextInput.setText("");
                    } else {
                        ToastUtil.showError(BalanceRechargeActivity.this, "充值失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void paraseReCharge(String data) {
        try {
            RechargeAmountEntiy entity = JsonParserUtil.getSingleBean(data, RechargeAmountEntiy.class);
            // An empty list or a non-zero code hides the grid and its description link.
            if (entity.getCode() == 0 && entity.getData().size() > 0) {
                List<RechargeAmountEntiy.DataBean> dataBeans = entity.getData();
                //默认选中第一个
                mTvRechargeDescription.setVisibility(View.VISIBLE);
                mRcyList.setVisibility(View.VISIBLE);
                // The first preset starts selected, so confirming without touching anything orders
                // that preset.
                dataBeans.get(0).setSelect(true);
                // Entries are appended to the list the adapter already holds, and then the whole
                // grid is redrawn.
                dataBeanList.addAll(dataBeans);
                rechargeAdapter.notifyDataSetChanged();

            } else {
                mTvRechargeDescription.setVisibility(View.GONE);
                mRcyList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestType) {
        // Hides the loading so the overlay does not stay after a failed request.
        hideLoading();
    }


    @Override
    public void onCancelled(int requestType) {
    }

    protected void initImmersionBar(boolean isDarkFont) {
        // Failures while setting up the status bar are printed and ignored.
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f); //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
            // 如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，
            // 否则不执行透明度
            mImmersionBar.init(); //初始化
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
