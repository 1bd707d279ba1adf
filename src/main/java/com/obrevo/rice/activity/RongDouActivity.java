/*
 * Lists items that can be exchanged for RongDou and shows the user's RongDou balance in a list
 * header. Loading takes two steps: the searchRDSpu reply (resultCode 212) gives a list of item
 * codes, which paraseSearchSpu stores in data and sends to searchByCodes. The reply to that (213)
 * is matched against the stored codes in paraseSearchByCodes to rebuild dataBeanList in code
 * order, with codes missing from the reply shown as lapsed entries. When logged in, the balance
 * reply (76) fills the header and is kept for the balance click. A scroll listener swaps the title
 * bar between the title and a compact balance once the header has scrolled past.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.RongDouListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.RongDouCodeEntity;
import com.obrevo.rice.entity.RongDouExchangeEntity;
import com.obrevo.rice.entity.UserRSBalanceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.NumberAnimTextView;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.webview.CommonActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rong_dou)
public class RongDouActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_rongdou_ll_list_back)
    private LinearLayout mLlListBack;
    @ViewInject(R.id.act_rd_tv_detailed)
    private TextView mTvDetailed;
    @ViewInject(R.id.act_rongdou_list)
    private RecyclerView mListRondou;
    @ViewInject(R.id.act_tv_head_rongdou_number)
    private TextView mTvHeadRdNumber;
    @ViewInject(R.id.rongdou_refresh)
    private StoreSwipeRefreshLayout mRefreshLayout;
    /**
     * Injected from the same view id as mTvHeadRdNumber, so both fields refer to one view.
     */
    @ViewInject(R.id.act_tv_head_rongdou_number)
    private TextView mTvRDHeadNumber;
    @ViewInject(R.id.act_tv_head_title)
    private TextView mTvHeadTitle;
    /**
     * This field, mTvRDNumber and mProductEmpty live in the list header and stay null until
     * initView finds them in headView.
     */
    private TextView mTvRDLab;
    private NumberAnimTextView mTvRDNumber;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    /**
     * Item codes from the first reply, null until that reply arrives. Their order sets the order
     * of the list that paraseSearchByCodes builds.
     */
    private List<Long> data;
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place on every
     * reply.
     */
    private List<RongDouExchangeEntity.DataBean> dataBeanList = new ArrayList<>();
    private RongDouListAdapter rongDouListAdapter;
    private View headView;
    /**
     * Running sum of vertical scroll since the activity was created. A pull-to-refresh does not
     * reset it.
     */
    private int totalScrollY;
    private UserRSBalanceEntity userRSBalanceEntity;
    private LinearLayout mProductEmpty;

    @Override
    protected void doInit() {
        initStatusBarDarkText();
        inflater = getLayoutInflater();
        // initView must come before initListener and setInitData, because both use header views
        // that initView looks up.
        initView();
        initListener();
        setInitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void doBussiness() {
    }

    /**
     * 获取资源数据
     */
    private void setInitData() {
        // The spinner is switched off at the end of this method, without waiting for any reply.
        mRefreshLayout.setRefreshing(true);
        DataInterface.searchRDSpu(this);

        // The balance is requested only for a logged-in user; otherwise masked placeholders are
        // shown, and the balance click stays inactive because userRSBalanceEntity is never set.
        if (SharedPerferenceUtils.isLogin(this)) {
            //获取荣豆账户余额
            DataInterface.getUserRSCurrencyDetails(this,String.valueOf(MyApplication.userCode));
            mTvRDLab.setText("查看明细");
        } else {
            mTvRDNumber.setText("***.**");
            mTvHeadRdNumber.setText("我的荣豆***.**");
            mTvRDLab.setText("请先登录");
        }
        mRefreshLayout.setRefreshing(false);
    }

    private void initView() {
        headView = inflater.inflate(R.layout.rongdou_head, null);
        layoutManager = new LinearLayoutManager(this);
        rongDouListAdapter = new RongDouListAdapter(R.layout.rongdou_exchange_item, dataBeanList);
        mListRondou.setLayoutManager(layoutManager);
        mListRondou.setAdapter(rongDouListAdapter);

        rongDouListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's detail URL is opened only when isInterfaceDoubleClick returns true.
                if (isInterfaceDoubleClick()) {
                    String detailUrl = dataBeanList.get(position).getDetailUrl();
                    WebUtil.jumpWebviewUrl(RongDouActivity.this,detailUrl,1);
                }
            }
        });
        rongDouListAdapter.addHeaderView(headView);

        mTvRDNumber = headView.findViewById(R.id.act_tv_rongdou_number);
        mProductEmpty = headView.findViewById(R.id.rongdou_product_empty);
        mTvRDLab = headView.findViewById(R.id.act_rongdou_lab);

        // The empty-state view stays hidden until a reply reports no items or a failure code.
        mProductEmpty.setVisibility(View.GONE);
    }

    //设置状态栏字体为黑色
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarColor(R.color.white)
                .init();
    }

    private void initListener() {
        mRefreshLayout.setColorSchemeColors(Color.RED);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setInitData();
            }
        });

        mLlListBack.setOnClickListener(this);
        mTvDetailed.setOnClickListener(this);
        mTvRDNumber.setOnClickListener(this);
        mTvRDLab.setOnClickListener(this);
        mListRondou.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,
                                   int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: if the header measures 600 px, scrolling by 250 and then 400 gives 650,
                // which hides the title and the detail link and shows the compact balance.
                // Scrolling back to 590 restores them, and exactly 600 changes nothing. The
                // visibility check stops the first branch from repeating on every scroll past the
                // header.
                totalScrollY += dy;

                int measuredHeight = headView.getMeasuredHeight();
                if (totalScrollY > measuredHeight
                        && mTvHeadTitle.getVisibility() == View.VISIBLE) {
                    mTvHeadTitle.setVisibility(View.GONE);
                    mTvDetailed.setVisibility(View.GONE);
                    mTvHeadRdNumber.setVisibility(View.VISIBLE);
                } else if (totalScrollY < measuredHeight) {
                    mTvDetailed.setVisibility(View.VISIBLE);
                    mTvHeadTitle.setVisibility(View.VISIBLE);
                    mTvHeadRdNumber.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onSuccess(String cmd, int resultCode) {
        // Each result code selects the parser for one of the three requests this screen makes; any
        // other code is ignored.
        switch (resultCode) {
            case 76:
                parseUserRsBalance(cmd);
                break;
            case 212:
                paraseSearchSpu(cmd);
                break;
            case 213:
                paraseSearchByCodes(cmd);
                break;
        }
    }

    private void parseUserRsBalance(String cmd) {
        try {
            userRSBalanceEntity = JsonParserUtil.getSingleBean(cmd, UserRSBalanceEntity.class);
            if (userRSBalanceEntity.getCode() == 0) {
                // "T" animates the large number from 0 up to the total rounded to two places,
                // while the compact header shows the raw double, for example 12.5. "F" shows 0 in
                // both. Any other value leaves both views unchanged.
                if ("T".equals(userRSBalanceEntity.getData().getHave_rsb())) {
                    mTvRDNumber.setNumberString("0", MoneyFormatUtil.dobCoverTwoDecimal(
                            userRSBalanceEntity.getData().getTotal_amount()));
                    mTvHeadRdNumber.setText("我的荣豆 " + userRSBalanceEntity.getData().getTotal_amount());
                } else if ("F".equals(userRSBalanceEntity.getData().getHave_rsb())) {
                    mTvRDNumber.setNumberString("0", MoneyFormatUtil.dobCoverTwoDecimal(0.0));
                    mTvHeadRdNumber.setText("" + 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int resultCode) {

    }

    @Override
    public void onError(Throwable ex, int resultCode) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //返回
            case R.id.act_rongdou_ll_list_back:
                finish();
                break;
            case R.id.act_rd_tv_detailed:
                intent = new Intent(this, CommonActivity.class);
                // Opens a help page bundled in the app's assets through CommonActivity's "url"
                // extra.
                intent.putExtra("url","file:///android_asset/rscoin_help.tpl.html");
                startActivity(intent);

                break;
            case R.id.act_tv_rongdou_number:
                // Acts only after a successful balance reply that carries data; before that reply,
                // or when logged out, the click does nothing.
                if (userRSBalanceEntity != null && userRSBalanceEntity.getCode() == 0
                        && userRSBalanceEntity.getData() != null) {
                    intent = new Intent(this, MyBClassRSCurrencyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("bRSBalance", userRSBalanceEntity.getData().getTotal_amount());
                    bundle.putSerializable("bRSCurrencyList",
                            (Serializable) userRSBalanceEntity.getData().getRsqList());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.act_rongdou_lab:
                // Login is checked again at click time, because it can change after the screen was
                // loaded.
                if (SharedPerferenceUtils.isLogin(this)) {
                    startActivity(new Intent(this, RSUseDetailsActivity.class));
                } else {
                    ToastUtil.showNormal(this, "请先登录");
                }
                break;
        }
    }

    /**
     * 获取荣豆列表数据
     *
     * @param cmd
     */
    private void paraseSearchByCodes(String cmd) {
        try {
            RongDouExchangeEntity rongDouExchangeEntity = JsonParserUtil.getSingleBean(cmd, RongDouExchangeEntity.class);
            // The code is compared as the string "0" here, while the balance reply compares its
            // code with the int 0.
            if ("0".equals(rongDouExchangeEntity.getCode())) {
                //解析有效数据
                List<RongDouExchangeEntity.DataBean> data = rongDouExchangeEntity.getData();

                dataBeanList.clear();

                //这里的data只是有效数据，所需要dataBeanList是包含失效的，所以要与data相比较得出结果
                for (Long datum : this.data) {
                    RongDouExchangeEntity.DataBean normalData = getNormalData(datum, data);
                    if (normalData != null) {
                        //可以销售数不为0，不能让其失效,否则不做处理，直接过滤掉，不再显示
                        if (normalData.getCanSale() != 0) {
                            normalData.setLoseEfficacy(false);
                            dataBeanList.add(normalData);
                        }
                    } else {
                        //失效
                        RongDouExchangeEntity.DataBean unNormalData = new RongDouExchangeEntity.DataBean();
                        unNormalData.setLoseEfficacy(true);
                        dataBeanList.add(unNormalData);
                    }
                }

                rongDouListAdapter.setNewData(dataBeanList);

            } else {
                dataBeanList.clear();
                rongDouListAdapter.setNewData(dataBeanList);
                mProductEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //与有效的数据比较
    private RongDouExchangeEntity.DataBean getNormalData(Long datum, List<RongDouExchangeEntity.DataBean> data) {
        for (RongDouExchangeEntity.DataBean datum1 : data) {
            long code = datum1.getCode();
            // The Long is unboxed before the comparison, so values are compared rather than object
            // references. A null code in data would throw here.
            if (datum == code) return datum1;
        }
        return null;
    }

    /**
     * 获取荣豆编码
     *
     * @param cmd
     */
    private void paraseSearchSpu(String cmd) {
        try {
            RongDouCodeEntity rongDouCodeEntity = JsonParserUtil.getSingleBean(cmd, RongDouCodeEntity.class);
            if ("0".equals(rongDouCodeEntity.getCode())) {
                // Stored even when null or empty; the check below decides whether a second request
                // is made.
                data = rongDouCodeEntity.getData();
                if (rongDouCodeEntity.getData() != null&&rongDouCodeEntity.getData().size()>0) {
                    mProductEmpty.setVisibility(View.GONE);
                    // The codes are sent in the same order as data, the order that
                    // paraseSearchByCodes later walks.
                    JSONArray id = new JSONArray();
                    for (Long datum : data) {
                        id.put(datum);
                    }
                    DataInterface.searchByCodes(this, id, MyApplication.storeId, MyApplication.ut, 1);
                }else {
                    // A null or empty code list skips the second request and shows the empty
                    // state. A non-zero reply code changes nothing on screen.
                    dataBeanList.clear();
                    rongDouListAdapter.setNewData(dataBeanList);
                    mProductEmpty.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
