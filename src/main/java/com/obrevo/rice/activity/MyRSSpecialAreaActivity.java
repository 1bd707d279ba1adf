/*
 * Shows the user's crystal-coin area: the balance, an expiry notice, a rotating list of fee offers
 * and a list of exchangeable products. doBussiness requests the balance, and
 * HttpCenter.XCallBack.onSuccess routes each response by its request type to a parser. A balance
 * response with have_rsb "T" starts two further chains: the fee request, whose keys feed the
 * rotating text switchers through a Handler, and the product-code request, whose result triggers a
 * lookup by those codes to fill the RecyclerView. Any request error, or an EventBus notice of type
 * 17 that reloads the balance, resets the page through the LoadingLayout states.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.RSGoodsListAdapter;
import com.obrevo.rice.adapter.RongDouListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RDProductEntity;
import com.obrevo.rice.entity.RongDouCodeEntity;
import com.obrevo.rice.entity.RongDouExchangeEntity;
import com.obrevo.rice.entity.UserPropertyFeeEntity;
import com.obrevo.rice.entity.UserRSBalanceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.NumberAnimTextView;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.webview.CommonActivity;

import flyn.Eyes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @类 描述：水晶币专区
 */
@ContentView(R.layout.activity_my_rsspecial_area_activity)
public class MyRSSpecialAreaActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.iv_my_rscoin_back)
    private ImageView mIv_my_rscoin_back;
    @ViewInject(R.id.tv_my_rscoin_detailed)
    private TextView mTv_my_rscoin_detailed;

    @ViewInject(R.id.rl_my_rsspecial_no_data)
    private RelativeLayout mRl_my_rsspecial_no_data;
    @ViewInject(R.id.tv_my_rsspecial_no_data_explain)
    private TextView mTv_my_rsspecial_no_data_explain;
    @ViewInject(R.id.tv_my_rsspecial_pay)
    private TextView mTv_my_rsspecial_pay;
    @ViewInject(R.id.vf_my_rsspecial_pay)
    private ViewFlipper mVf_my_rsspecial_pay;
    @ViewInject(R.id.rl_my_rsspecial_tips)
    private RelativeLayout mRl_my_rsspecial_tips;
    @ViewInject(R.id.tv_my_rsspecial_tips)
    private TextView mTv_my_rsspecial_tips;
    @ViewInject(R.id.ll_my_rsspecial_remind)
    private LinearLayout mLl_my_rsspecial_remind;
    @ViewInject(R.id.rl_my_rsspecial_total_page)
    private RelativeLayout mRl_my_rsspecial_total_page;
    /**
     * Animates the balance once it has loaded; clicks on it open the per-category balance
     * breakdown.
     */
    @ViewInject(R.id.tv_myrsspecial_balance)
    private NumberAnimTextView mTv_myrsspecial_balance;
    @ViewInject(R.id.tv_my_rsspecial_instructions)
    private TextView mTv_my_rsspecial_instructions;

    @ViewInject(R.id.fl_my_rsspecial_add)
    private FrameLayout mFl_my_rsspecial_add;
    @ViewInject(R.id.rv_my_rsspecial_product)
    private RecyclerView mRv_my_rsspecial_product;
    @ViewInject(R.id.ll_my_rsspecial_view_more)
    private LinearLayout mLl_my_rsspecial_view_more;
    @ViewInject(R.id.tv_my_rsspecial_go_home_page)
    private TextView mTv_my_rsspecial_go_home_page;
    @ViewInject(R.id.frag_main_copy_tv_right_arrow)
    private ImageView mFrag_main_copy_tv_right_arrow;
    @ViewInject(R.id.textSwitcher_tag)
    private TextSwitcher mTS_tag;
    @ViewInject(R.id.textSwitcher_title)
    private TextSwitcher mTS_title;

    /**
     * Wraps the page content and switches between Loading, Success and Error states; its reload
     * listener repeats the balance request.
     */
    @ViewInject(R.id.ll_my_rsspecial)
    private LoadingLayout mLl_my_rsspecial;

    @ViewInject(R.id.rl_my_rscoin_title)
    private RelativeLayout mRl_my_rscoin_title;
    @ViewInject(R.id.frag_main_copy_forth_part)
    private RelativeLayout mFrag_main_copy_forth_part;
    @ViewInject(R.id.tv_rsspecial_splitbar)
    private TextView mTv_rsspecial_splitbar;
    @ViewInject(R.id.act_my_rsspecial_help_exchange_ask)
    private ConstraintLayout mHelpExchangeAsk;
    @ViewInject(R.id.act_my_rsspecial_new_help_tip)
    private TextView mTvNewHelpTip;

    /**
     * Set on every balance response and read later by the balance click, so it stays null until
     * the first response has been parsed.
     */
    private UserRSBalanceEntity userRSBalanceEntity;
    //套餐动画
    private List<String> titles = new ArrayList<>();
    //套餐信息
    private List<UserPropertyFeeEntity> userPropertyFeeEntities = new ArrayList<>();
    private List<String> feeNames = new ArrayList<>();
    private List<String> feePrices = new ArrayList<>();
    private String totalAmount;
    private String moreProductUrl;
    private TextView price;
    /**
     * Fee prices kept index-aligned with titles, since both are filled from the same key/value
     * pair and read with the same rotation index.
     */
    private List<String> priceList = new ArrayList<>();
    private TextView name;
    private int upPayAgentNum;
    /**
     * Set when a grid product is opened; no shown code reads it.
     */
    private boolean isClickBuy = false;
    /**
     * Link for the fee banner, taken from the fee response; the banner click ignores it while it
     * is null or empty.
     */
    private String url;
    /**
     * Drives the fee rotation; it is recreated on each fee response and cleared in onDestroy and
     * before a reload.
     */
    private Handler handler;
    /**
     * Rotation counter shared by both text switchers and never reset, so after a reload the
     * rotation resumes at curStr modulo the new list size.
     */
    private int curStr;
    /**
     * Product codes from the code search, kept so that the later lookup response can be laid out
     * in this order.
     */
    private List<Long> rdSpuEntity;
    /**
     * Backs the exchange list adapter; the item click reads from it by position, so it must not be
     * changed without rebuilding the adapter.
     */
    private List<RongDouExchangeEntity.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void doInit() {
        // Registers with EventBus last, matched by the unregister in onDestroy.
        initStatusBar();
        initListener();
        initData();
        // Gives the title bar focus when the screen opens, so focus does not start on another
        // focusable view.
        mRl_my_rscoin_title.setFocusable(true);
        mRl_my_rscoin_title.setFocusableInTouchMode(true);
        mRl_my_rscoin_title.requestFocus();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // May be null when the caller passes no extra; it is forwarded unchanged to the fee
        // request.
        totalAmount = getIntent().getStringExtra("totalAmount");
        upPayAgentNum = getIntent().getIntExtra("upPayAgentNum", 0);
        // Only the value 1 shows the new-help tip; a missing extra defaults to 0 and hides it.
        if (upPayAgentNum == 1) {
            mTvNewHelpTip.setVisibility(View.VISIBLE);
        } else {
            mTvNewHelpTip.setVisibility(View.GONE);
        }
        // Factories must be set before any setText call; each ViewSwitcher builds its two child
        // TextViews from the factory, and the rotation alternates between them.
        mTS_tag.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(MyRSSpecialAreaActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.parseColor("#5a5a5a"));
                return textView;
            }
        });
        mTS_title.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(MyRSSpecialAreaActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(Color.parseColor("#fa9716"));
                return textView;
            }
        });
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initListener() {
        mIv_my_rscoin_back.setOnClickListener(this);
        mTv_my_rscoin_detailed.setOnClickListener(this);
        mTv_my_rsspecial_instructions.setOnClickListener(this);
        mLl_my_rsspecial_remind.setOnClickListener(this);
        mLl_my_rsspecial_view_more.setOnClickListener(this);
        mTv_my_rsspecial_go_home_page.setOnClickListener(this);
        mFrag_main_copy_forth_part.setOnClickListener(this);
        mTv_myrsspecial_balance.setOnClickListener(this);
        mHelpExchangeAsk.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
        // The reload listener repeats exactly the initial request, so a retry after Error runs the
        // same response chain again.
        mLl_my_rsspecial.setLoadingPage(R.layout.loading_layout_loading_page)
                .setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLl_my_rsspecial.setStatus(LoadingLayout.Loading);
                        DataInterface.getUserRSCurrencyDetails(MyRSSpecialAreaActivity.this, String.valueOf(MyApplication.userCode));
                    }
                });
        mLl_my_rsspecial.setStatus(LoadingLayout.Loading);
        DataInterface.getUserRSCurrencyDetails(this, String.valueOf(MyApplication.userCode));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_rscoin_back:
                finish();
                break;
            case R.id.tv_my_rscoin_detailed:
                startActivity(new Intent(MyRSSpecialAreaActivity.this, RSUseDetailsActivity.class));
                break;
            case R.id.tv_my_rsspecial_instructions:
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("url", "file:///android_asset/rscoin_help.tpl.html");
                this.startActivity(intent);
                break;
            // Hides the expiry tip and stores the click, so later balance responses keep the tip
            // hidden.
            case R.id.ll_my_rsspecial_remind:
                mRl_my_rsspecial_tips.setVisibility(View.GONE);
                SharedPerferenceUtils.saveRemindClick(this, true);
                break;
            case R.id.ll_my_rsspecial_view_more:
                Intent intent1 = new Intent(MyRSSpecialAreaActivity.this, RongDouActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_my_rsspecial_go_home_page:
                // Posts notice 31 for other EventBus subscribers before closing this screen.
                EventBus.getDefault().post(new MessageNotice(31));
                finish();
                break;
            case R.id.frag_main_copy_forth_part:
                if (url != null && !url.equals("")) {
                    WebUtil.jumpWebviewUrl(this, url, 0);
                }
                break;
            case R.id.tv_myrsspecial_balance:
                // Opens the breakdown only after a balance response has been parsed, passing its
                // total amount and its list as extras.
                if (!"null".equals(userRSBalanceEntity) && userRSBalanceEntity != null) {
                    Intent intent2 = new Intent(MyRSSpecialAreaActivity.this, MyBClassRSCurrencyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("bRSBalance", userRSBalanceEntity.getData().getTotal_amount());
                    bundle.putSerializable("bRSCurrencyList", (Serializable) userRSBalanceEntity.getData().getRsqList());
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
                break;
            case R.id.act_my_rsspecial_help_exchange_ask:
                // Logged-in users go to the details screen with their user code; everyone else is
                // sent to the login entry instead.
                if (SharedPerferenceUtils.isLogin(this)) {
                    Intent intent3 = new Intent(MyRSSpecialAreaActivity.this, DetailsActivity.class);
                    intent3.putExtra("userId", MyApplication.userCode);
                    startActivity(intent3);
                } else {
                    ActivityStartUtils.threeLoginEnter(this);
                }
                break;
        }

    }


    /**
     * 拒绝授权提示
     */
    private void showDenyPermission(String types) {
        // Builds a non-cancelable dialog naming the denied permission types; the positive button
        // opens system settings, and the negative one adds no action of its own.
        new MaterialDialog.Builder(this)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"" + types + "\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("不使用这个功能")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Starting the settings intent can throw if no activity handles it, so the
                        // failure is caught and the user is told to set it manually.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.SETTINGS");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(MyRSSpecialAreaActivity.this, "无法自动跳转，请手动设置");
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).show();
    }

    @Override
    public void onSuccess(String params, int type) {
        // Routes each response by request type; types 76 and 212 do more than display data,
        // because each one issues the next request in its chain.
        switch (type) {
            case 76:
                parseUserRsBalance(params);
                break;
            case 77:
                parseUserPropertyFee(params);
                break;
            case 196:
                paraseGoodList(params);
                break;
            case 212:
                paraseSearchSpu(params);
                break;
            case 213:
                paraseSearchByCodes(params);
                break;
        }
    }

    /**
     * Builds the exchange list from the lookup response, following the order of the codes in
     * rdSpuEntity rather than the order of the response data.
     */
    private void paraseSearchByCodes(String params) {
        try {
            RongDouExchangeEntity rongDouExchangeEntity = JsonParserUtil.getSingleBean(params, RongDouExchangeEntity.class);
            if ("0".equals(rongDouExchangeEntity.getCode())) {
                mLl_my_rsspecial_view_more.setVisibility(View.VISIBLE);
                List<RongDouExchangeEntity.DataBean> data = rongDouExchangeEntity.getData();
                dataBeanList.clear();
                for (Long rdSpuCode : rdSpuEntity) {
                    // The limit is checked before each code, so the list never holds more than 10
                    // rows, placeholders included.
                    if (dataBeanList.size() >= 10) {//兜底
                        break;
                    }
                    RongDouExchangeEntity.DataBean normalData = getNormalData(rdSpuCode, data);
                    if (normalData != null) {
                        // A matched product with canSale 0 is dropped and leaves no row at all.
                        if (normalData.getCanSale() != 0) {//过滤商品还有库存，但是不可售卖
                            normalData.setLoseEfficacy(false);
                            dataBeanList.add(normalData);
                        }
                    } else {
                        // A code missing from the response becomes an empty bean flagged as lost
                        // efficacy, giving a placeholder row; for example, codes [5, 7, 9] with 5
                        // saleable, 9 not saleable and 7 absent give rows for 5 and a placeholder
                        // for 7.
                        RongDouExchangeEntity.DataBean dataBean = new RongDouExchangeEntity.DataBean();
                        dataBean.setLoseEfficacy(true);
                        dataBeanList.add(dataBean);
                    }
                }
                // A new linear layout manager and adapter replace whatever the RecyclerView held,
                // including a grid set by the goods-list parser.
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                RongDouListAdapter rongDouListAdapter = new RongDouListAdapter(R.layout.rongdou_exchange_item, dataBeanList);
                mRv_my_rsspecial_product.setLayoutManager(linearLayoutManager1);
                mRv_my_rsspecial_product.setAdapter(rongDouListAdapter);
                rongDouListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the product page only when BaseActivity.isInterfaceDoubleClick()
                        // returns true.
                        if (BaseActivity.isInterfaceDoubleClick()) {
                            String detailUrl = dataBeanList.get(position).getDetailUrl();
                            WebUtil.jumpWebviewUrl(MyRSSpecialAreaActivity.this, detailUrl, 1);
                        }
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search that returns the first bean whose code equals the requested one, or null when
     * none matches.
     */
    private RongDouExchangeEntity.DataBean getNormalData(Long rdSpuCode, List<RongDouExchangeEntity.DataBean> data) {
        for (RongDouExchangeEntity.DataBean datum : data) {
            long code = datum.getCode();
            // The Long is unboxed, so the values are compared numerically; a null entry would
            // throw a NullPointerException here, which the caller's catch absorbs.
            if (rdSpuCode == code) {
                return datum;
            }
        }
        return null;
    }

    private void paraseSearchSpu(String params) {
        try {
            RongDouCodeEntity rongDouCodeEntity = JsonParserUtil.getSingleBean(params, RongDouCodeEntity.class);
            if ("0".equals(rongDouCodeEntity.getCode())) {
                // Codes are kept for ordering and sent as a JSON array of numbers to the lookup
                // request, whose response arrives as type 213.
                rdSpuEntity = rongDouCodeEntity.getData();
                JSONArray jsonArray = new JSONArray();
                for (Long s : rdSpuEntity) {
                    jsonArray.put(s);
                }
                DataInterface.searchByCodes(this, jsonArray, MyApplication.storeId, MyApplication.ut, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the goods response as a two-column grid; a null or empty product list leaves the
     * RecyclerView unchanged.
     */
    private void paraseGoodList(String params) {
        try {
            RDProductEntity rdProductEntity = JsonParserUtil.getSingleBean(params, RDProductEntity.class);
            if ("0".equals(rdProductEntity.getCode())) {
                mLl_my_rsspecial_view_more.setVisibility(View.VISIBLE);
                RDProductEntity.DataBean data = rdProductEntity.getData();

                List<RDProductEntity.DataBean.ProductListBean> content = data.getProductList();
                if (content != null && content.size() > 0) {
                    RSGoodsListAdapter RSGoodsListAdapter = new RSGoodsListAdapter(R.layout.item_rscurrency_content, content);
                    mRv_my_rsspecial_product.setHasFixedSize(true);
                    mRv_my_rsspecial_product.setLayoutManager(new GridLayoutManager(this, 2));
                    // Turns off the grid's own nested scrolling.
                    mRv_my_rsspecial_product.setNestedScrollingEnabled(false);

                    RSGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String detailUrl = content.get(position).getDetailUrl();
                            WebUtil.jumpWebviewUrl(MyRSSpecialAreaActivity.this, detailUrl, 1);
                            isClickBuy = true;
                        }
                    });
                    mRv_my_rsspecial_product.setAdapter(RSGoodsListAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each key of the response's data object into a fee name and its string value into the
     * price, so both lists share one order.
     */
    private void parseUserPropertyFee(String params) {
        try {
            titles.clear();
            priceList.clear();
            JSONObject roots = new JSONObject(params);
            JSONObject root = roots.getJSONObject("data");
            Iterator iterator = root.keys();

            while (iterator.hasNext()) {
                String temp = iterator.next().toString();
                String value = root.getString(temp);
                UserPropertyFeeEntity infos = new UserPropertyFeeEntity();
                infos.setFeeName(temp);
                infos.setFeePrice(value);

                // This list is appended to without being cleared, unlike titles and priceList.
                userPropertyFeeEntities.add(infos);
                titles.add(temp);
                priceList.add(value);
            }
            // The banner is shown and the rotation started only when at least one fee entry
            // exists; an empty data object hides it.
            if (titles.size() > 0 && priceList.size() > 0) {
                mFrag_main_copy_forth_part.setVisibility(View.VISIBLE);
                initView();
                // Read after the rotation has started, so a missing "url" key throws a
                // JSONException that is caught below and leaves url as it was.
                url = roots.getString("url");
            } else {
                mFrag_main_copy_forth_part.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //轮播显示套餐名称和价格
    private void initView() {
        // The first tick runs after 100 ms; each tick shows titles[curStr % n] and the matching
        // price, then increments curStr. With two entries that gives entry 0, then entry 1 two
        // seconds later, then entry 0 again.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTS_tag.setText(titles.get(curStr % titles.size()));
                mTS_title.setText(priceList.get((curStr++) % priceList.size()));
                // A single entry is shown once and not rescheduled, so nothing keeps rotating.
                if (titles.size() > 1) {
                    handler.postDelayed(this, 2000);
                }
            }
        }, 100);

    }

    /**
     * Parses the balance and sets up the page: code 0 marks Success, any other code marks Error,
     * and have_rsb decides between the balance view and the no-data view.
     */
    private void parseUserRsBalance(String params) {
        try {
            userRSBalanceEntity = JsonParserUtil.getSingleBean(params, UserRSBalanceEntity.class);
            int code = userRSBalanceEntity.getCode();
            if (code == 0) {
                mLl_my_rsspecial.setStatus(LoadingLayout.Success);
                //有水晶币
                if ("T".equals(userRSBalanceEntity.getData().getHave_rsb())) {
                    // Requests the fee offers, whose response arrives as type 77.
                    DataInterface.getUserPropertyFee(this, String.valueOf(MyApplication.accountId), totalAmount);
                    mRl_my_rsspecial_total_page.setVisibility(View.VISIBLE);
                    mRl_my_rsspecial_no_data.setVisibility(View.GONE);
                    // Animates from "0" up to the formatted total amount.
                    mTv_myrsspecial_balance.setNumberString("0", MoneyFormatUtil.dobCoverTwoDecimal(userRSBalanceEntity.getData().getTotal_amount()));
                    UserRSBalanceEntity.DataBean.Expire6Bean expire6Bean = userRSBalanceEntity.getData().getExpire_6();
                    // Both branches request the product codes; they differ only in how the expiry
                    // tip is shown.
                    if (expire6Bean != null && !"null".equals(expire6Bean) && !"".equals(expire6Bean)) {
                        getRSBGoodList();
                        // The tip stays hidden once the remind click has been stored.
                        if (SharedPerferenceUtils.getRemindState(this)) {
                            mRl_my_rsspecial_tips.setVisibility(View.GONE);
                        } else {
                            mRl_my_rsspecial_tips.setVisibility(View.VISIBLE);
                            String amount1 = MoneyFormatUtil.dobCoverTwoDecimal(userRSBalanceEntity.getData().getExpire_6().getAmount());
                            String end_date = userRSBalanceEntity.getData().getExpire_6().getEnd_date();
                            // Builds the notice from the expiry end date and the formatted
                            // expiring amount.
                            mTv_my_rsspecial_tips.setText("截止" + end_date + "日，您有" + amount1 + "荣豆即将到期");
                            mTv_my_rsspecial_tips.setSelected(true);
                        }
                    } else {
                        mRl_my_rsspecial_tips.setVisibility(View.GONE);
                        getRSBGoodList();
                    }
                } else if ("F".equals(userRSBalanceEntity.getData().getHave_rsb())) {//无水晶币
                    mRl_my_rsspecial_total_page.setVisibility(View.GONE);
                    mRl_my_rsspecial_no_data.setVisibility(View.VISIBLE);
                    mTv_my_rscoin_detailed.setVisibility(View.GONE);
                }

            } else {
                mLl_my_rsspecial.setStatus(LoadingLayout.Error);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRSBGoodList() {
        // The response comes back as type 212 and continues in paraseSearchSpu.
        DataInterface.searchRDSpu(this);
    }

    private void parseRSGoodsList(String params) {
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Any failed request, including the fee and product requests that follow a good balance
        // response, switches the whole page to Error.
        mLl_my_rsspecial.setStatus(LoadingLayout.Error);
    }

    @Override
    protected void onDestroy() {
        // Pending rotation ticks are removed so that none runs against the views after destroy.
        super.onDestroy();
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        // Stops the running rotation before reloading, because the pending runnable would
        // otherwise re-post itself through the handler field once a new handler is created.
        if (notice.getType() == 17) {
            if (null != handler)
                handler.removeCallbacksAndMessages(null);
            DataInterface.getUserRSCurrencyDetails(this, String.valueOf(MyApplication.userCode));
        }
    }

    /**
     * Cancelled requests leave the page as it is.
     */
    @Override
    public void onCancelled(int type) {
    }
}
