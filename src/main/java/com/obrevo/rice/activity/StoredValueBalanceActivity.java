/*
 * Shows the user's prepaid balance, a recharge-promotion banner and a two-column grid of goods,
 * and routes taps to recharge, bill history, an explanation sheet and web pages. The balance comes
 * first from the launching intent and is later replaced from server replies. doBussiness fires two
 * requests whose replies arrive in onSuccess, where each is dispatched by request tag to its own
 * parser. The balance reply triggers a further goods-list request, and that reply fills the grid.
 * A type-19 notice over EventBus re-queries the server so the balance refreshes after a recharge,
 * and scrolling fades the title bar in.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.MarqueeTextView;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.StoreValueBalanceAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RSGoodsListEntity;
import com.obrevo.rice.entity.RechargeActivityReminderEntity;
import com.obrevo.rice.entity.UnReadMessageEntity;
import com.obrevo.rice.entity.UserRSBalanceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.NumberAnimTextView;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.UniversalItemDecoration;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_stored_value)
public class StoredValueBalanceActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, MyScrollView.OnScrollListener {
    @ViewInject(R.id.act_store_value_balance_number)
    private NumberAnimTextView mNumberAnimTextView;
    @ViewInject(R.id.act_store_value_balance_recharge)
    private TextView mTvBalanceRecharge;
    @ViewInject(R.id.act_store_value_balance_tv_lab)
    private TextView mTvBalanceExplain;
    @ViewInject(R.id.act_store_value_balance_list)
    private RecyclerView mRcyViewList;
    @ViewInject(R.id.act_store_value_balance_more)
    private LinearLayout mLlBalanceMore;
    @ViewInject(R.id.act_store_value_balance_bill)
    private TextView mTvBalanceBill;

    @ViewInject(R.id.iv_store_value_balance_back)
    private ImageView mIvBack;
    @ViewInject(R.id.rl_store_value_balance_tips)
    private RelativeLayout mRlBalanceTips;
    @ViewInject(R.id.tv_store_value_balance_tips)
    private MarqueeTextView mTvBalanceTips;
    @ViewInject(R.id.rl_store_value_balance_title)
    private LinearLayout mLlBalanceTitle;
    @ViewInject(R.id.act_store_value_balance_scrollview)
    private MyScrollView mScrollView;

    /**
     * Balance shown on screen. It is seeded from the intent extra, overwritten by the
     * unread-message reply, and checked against the 1000 cap before the recharge screen opens.
     */
    private double remainderAmount;
    /**
     * Link for the "more" row. It stays null until a goods-list reply with at least one item
     * arrives, and clicks are ignored while it is null or empty.
     */
    private String moreProductUrl;
    private ImmersionBar mImmersionBar;
    private List<String> mProductList = new ArrayList<>();

    @Override
    protected void doInit() {
        initStatusbar();
        initListener();
        initData();
        // Registered here and unregistered in onDestroy, so receiveMessageNotice only fires while
        // the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        mLlBalanceTitle.setFocusable(true);
        mLlBalanceTitle.setFocusableInTouchMode(true);
        mLlBalanceTitle.requestFocus();
        mScrollView.setOnScrollListener(this);
        mIvBack.setOnClickListener(this);
        mTvBalanceExplain.setOnClickListener(this);
        mTvBalanceRecharge.setOnClickListener(this);
        mTvBalanceBill.setOnClickListener(this);
        mLlBalanceMore.setOnClickListener(this);
    }

    private void initData() {
        // A missing extra yields 0, so the screen starts from a zero balance until a server reply
        // updates it.
        remainderAmount = getIntent().getDoubleExtra("remainderAmount", 0);
        mNumberAnimTextView.setNumberString("0", MoneyFormatUtil.dobCoverTwoDecimal(remainderAmount));
    }

    public void initStatusbar() {
        BarUtils.initTranslucentForImageViewInFragment(this);
        initImmersionBar(true);
    }

    @Override
    protected void doBussiness() {
        // Both calls pass this activity as the callback, so their replies land in onSuccess,
        // onError or onCancelled below.
        DataInterface.getRechargeActivityReminder(this);
        DataInterface.getUserRSCurrencyDetails(this, String.valueOf(MyApplication.userCode));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_store_value_balance_back:
                finish();
                break;
            case R.id.act_store_value_balance_recharge:
                goBalanceRecharge();
                break;
            case R.id.act_store_value_balance_tv_lab:
                showBottomDialog();
                break;
            case R.id.act_store_value_balance_bill:
                Intent intent = new Intent(StoredValueBalanceActivity.this, RechargeBillActivity.class);
                startActivity(intent);
                break;
            case R.id.act_store_value_balance_more:
                // The tap is dropped until a goods reply has supplied a non-empty link.
                if (moreProductUrl != null && !moreProductUrl.equals("")) {
                    WebUtil.jumpWebviewUrl(this, moreProductUrl, 1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        int type = messageNotice.getType();
        switch (type) {
            case 19:    //充值成功后刷新预付余额
                // The refresh goes through the unread-message query. Its reply, parsed by
                // paraseUnreadMessage, carries remainderAmount and updates both the field and the
                // display.
                DataInterface.getUnReadMessageNum(StoredValueBalanceActivity.this, MyApplication.accountId, MyApplication.userCode);
                break;
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
    }


    private void goBalanceRecharge() {

        // The check is strict less-than: a balance of exactly 1000 is refused with a toast, while
        // 999.99 opens the recharge screen with the current balance passed along.
        if (remainderAmount < 1000) {
            Intent intent = new Intent(this, BalanceRechargeActivity.class);
            intent.putExtra("remainderAmount", remainderAmount);
            startActivity(intent);
        } else {
            ToastUtil.showNormal(this, "根据相关法规规定，预付账户余额上限为1000元");
        }
    }

    /**
     * 底部弹出对话框
     */
    private void showBottomDialog() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (!this.isFinishing()) {
            alertDialog.show();
        }
        //窗口宽度适配屏幕宽度
        Window window = alertDialog.getWindow();
        window.getDecorView().setBackgroundColor(getResources().getColor(R.color.color_22000000));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Content and size are set on the window after show(). The width equals the full screen
        // width in pixels, and the height wraps the layout.
        window.setContentView(R.layout.store_value_explain);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口在底部
        window.setGravity(Gravity.BOTTOM);
        //设置点击外部可以关闭窗口
        alertDialog.setCanceledOnTouchOutside(true);
        // The close button only exists after setContentView above, so this lookup must stay after
        // it.
        TextView tvExplainClose = (TextView) (alertDialog.getWindow().findViewById(R.id.tv_store_value_explain_roger));
        tvExplainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    public void onSuccess(String result, int what) {
        // Each reply is routed by its request tag. Tags not listed here reach the no-op default.
        switch (what) {
            case 76:
                paraseRSBalance(result);
                break;
            case 41: //查询未读消息数量
                paraseUnreadMessage(result);
                break;
            case 80:
                parseRSGoodsList(result);
                break;
            case 142:
                paraseRechargeActivityReminder(result);
            default:
                break;
        }
    }

    /**
     * Failed requests change nothing, so the balance, banner and goods row keep whatever state
     * they already had.
     */
    @Override
    public void onError(Throwable ex, int what) {

    }

    @Override
    public void onCancelled(int what) {

    }

    private void paraseRSBalance(String result) {

        try {
            UserRSBalanceEntity userRSCurrencyEntity = JsonParserUtil.getSingleBean(result, UserRSBalanceEntity.class);

            // A non-zero code ignores the reply entirely, so no goods request is sent and the grid
            // stays empty.
            if (userRSCurrencyEntity.getCode() == 0) { //获取荣币成功
                if (userRSCurrencyEntity.getCode() == 0) {
                    String haveRSB = userRSCurrencyEntity.getData().getHave_rsb();

                    // The expire_6 amount is sent as the first goods-list argument only when
                    // have_rsb is "T" and an expire_6 entry exists. Every other successful case
                    // sends "0", and total_amount is the second argument in all three branches.
                    if ("T".equals(haveRSB)) {
                        UserRSBalanceEntity.DataBean.Expire6Bean rsb = userRSCurrencyEntity.getData().getExpire_6();
                        if(rsb != null && !"null".equals(rsb) && !"".equals(rsb)) {
                            DataInterface.getRSGoodsList(this, String.valueOf(userRSCurrencyEntity.getData().getExpire_6().getAmount()), String.valueOf(userRSCurrencyEntity.getData().getTotal_amount()));
                        }else{
                            DataInterface.getRSGoodsList(this, "0", String.valueOf(userRSCurrencyEntity.getData().getTotal_amount()));

                        }
                    } else {
                        DataInterface.getRSGoodsList(this, "0", String.valueOf(userRSCurrencyEntity.getData().getTotal_amount()));
                    }
                }
            }

        } catch (Exception e) {
            // Parse failures and null nested data (a NullPointerException is also an Exception)
            // are swallowed here, leaving the screen unchanged.
            e.printStackTrace();
        }
    }

    //解析当前未读消息数
    private void paraseUnreadMessage(String result) {
        try {
            UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (unReadMessageEntity.getCode() == 0) {
                Double balance = unReadMessageEntity.getRemainderAmount();
                // A reply without remainderAmount keeps the previous balance rather than resetting
                // it.
                if(balance != null) {
                    // Updating the field matters because goBalanceRecharge reads it for the 1000
                    // cap and passes it on.
                    remainderAmount = balance;
                    mNumberAnimTextView.setNumberString("0", MoneyFormatUtil.dobCoverTwoDecimal(balance));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析荣商城List
    private void parseRSGoodsList(String result) {
        try {
            RSGoodsListEntity rsGoodsListEntity = JsonParserUtil.getSingleBean(result, RSGoodsListEntity.class);
            if (rsGoodsListEntity.getCode() == 0) {
                // The more row is shown on any successful reply, even one with an empty list,
                // though its link is only stored when items exist.
                mLlBalanceMore.setVisibility(View.VISIBLE);
                if (rsGoodsListEntity.getData().getContent() != null && rsGoodsListEntity.getData().getContent().size() > 0) {
                    List<RSGoodsListEntity.DataBean.ContentBean> content = rsGoodsListEntity.getData().getContent();
                    //每行2个
                    mRcyViewList.setLayoutManager(new GridLayoutManager(this, 2));

                    StoreValueBalanceAdapter adapter = new StoreValueBalanceAdapter(R.layout.store_value_balance_item, content);
                    mRcyViewList.setHasFixedSize(true);
                    // Nested scrolling is off, so the grid moves with the outer MyScrollView,
                    // whose scroll events drive the title fade.
                    mRcyViewList.setNestedScrollingEnabled(false);
                    mRcyViewList.setAdapter(adapter);
                    mRcyViewList.addItemDecoration(new UniversalItemDecoration() {
                        @Override
                        public Decoration getItemOffsets(int position) {
                            ColorDecoration decoration = new ColorDecoration();
                            //一排有2个，右列的item左侧留间距
                            if (position % 2 != 0) {
                                decoration.left = DensityUtil.dip2px(StoredValueBalanceActivity.this, 5);
                            } else {
                                decoration.left = 0;
                            }
                            if (position == content.size()) {
                                decoration.left = 0;
                            }
                            decoration.decorationColor = getResources().getColor(R.color.color_f7f7f7);
                            return decoration;
                        }
                    });
                    //添加item点击事件
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // content is the same list given to the adapter, so the click position
                            // indexes it directly.
                            String url = content.get(position).getLinkUrl();
                            WebUtil.jumpWebviewUrl(StoredValueBalanceActivity.this, url, 1);
                        }
                    });
                    moreProductUrl = rsGoodsListEntity.getData().getUrl();
                }
            } else {
                mLlBalanceMore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析是否有充值活动提醒
    private void paraseRechargeActivityReminder(String result) {
        try {
            RechargeActivityReminderEntity rechargeActivityReminderEntity = JsonParserUtil.getSingleBean(result, RechargeActivityReminderEntity.class);
            if (rechargeActivityReminderEntity.getCode() == 0) {
                // A successful reply with null data hides the banner, and any non-null text is
                // shown in the marquee.
                if(rechargeActivityReminderEntity.getData() != null){
                    mRlBalanceTips.setVisibility(View.VISIBLE);
                    mTvBalanceTips.setText(rechargeActivityReminderEntity.getData());
                }else{
                    mRlBalanceTips.setVisibility(View.GONE);
                }
            } else {
                mRlBalanceTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scroll(int l, int t, int oldl, int oldt) {
        processScroll(t);
    }

    private void processScroll(int scrollY) {
        int maxHeight = 320;
        // The scale maps 320px of scroll to 255: scrollY 160 gives 127, scrollY 64 gives 51 (which
        // is then zeroed), and 320 or more gives 255, which is capped to 250 below.
        int alpha = (int) ((float) scrollY * 1.0f / maxHeight * 255);
        //判断值不要超过阈值
        if (alpha >= 250) {
            mLlBalanceTitle.setBackgroundColor(Color.argb(250, 254, 254, 254));
        } else {
            // Values below 55 leave the bar fully transparent, so scrollY 0 to 69 shows no tint,
            // while 70 gives 55. Negative scroll values also fall here.
            if (alpha < 55) {
                alpha = 0;
            }
            mLlBalanceTitle.setBackgroundColor(Color.argb(alpha, 254, 254, 254));
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar(boolean isDarkFont) {
        try {
            mImmersionBar = ImmersionBar.with(StoredValueBalanceActivity.this);
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f);
            mImmersionBar.init();   //必须调用此方法才能生效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
