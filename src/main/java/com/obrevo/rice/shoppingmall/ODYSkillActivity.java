/*
 * Shows a flash-sale screen with a banner on top, a horizontal row of sale-session tabs plus a
 * fixed hot tab, and a product list below. doInit sets up the views and adapters, then initData
 * requests the banner and the session list. Every reply comes back through onSuccess, which picks
 * a parser by request code. The session parser keeps sessions with a non-zero status in newData
 * and requests products by the first session's date; tab taps, the hot tab and the title adapter's
 * next callback request again. The shared isRefresh flag decides whether a product reply replaces
 * or is appended to listData, and isFirstComeIn drives a one-time auto-selection of the first tab.
 */
package com.obrevo.rice.shoppingmall;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.adapter.DefaultBannerImageAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.ODYSeckillProductListAdapter;
import com.obrevo.rice.shoppingmall.adapter.ODYSeckillTitleAdapter;
import com.obrevo.rice.shoppingmall.bean.MallShoppingBannerEntity;
import com.obrevo.rice.shoppingmall.bean.ODYSkillProductListEntity;
import com.obrevo.rice.shoppingmall.bean.OdyKillActivityEntity;
import com.obrevo.rice.shoppingmall.bean.SearchIdByCodeEntity;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.JumpAppletUtils;
import com.obrevo.rice.view.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as the HTTP callback that receives every request's reply, the click listener for the back
 * button and hot tab, and the title adapter's next callback.
 */
@ContentView(R.layout.activity_o_d_y_skill)
public class ODYSkillActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, ODYSeckillTitleAdapter.CallBackNext {
    /**
     * Sessions shown as title tabs; the same list object is handed to the title adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<OdyKillActivityEntity.DataBean> newData = new ArrayList<>();
    /**
     * Products shown in the bottom list, also shared by reference with the product adapter;
     * paraseSkillProductList either appends to it or clears it first, depending on isRefresh.
     */
    private List<ODYSkillProductListEntity.DataBean> listData = new ArrayList<>();
    @ViewInject(R.id.ody_coordinator_layout)
    private CoordinatorLayout mCoordinatorLayout;
    @ViewInject(R.id.ody_limited_time_second_kill_rl)
    private RelativeLayout mRlSecondKill;
    @ViewInject(R.id.ody_limited_time_second_kill_iv_back)
    private LinearLayout mLlkillBack;
    /**
     * banner
     */
    @ViewInject(R.id.ody_frag_seckill_list_banner)
    private Banner mSeckillBanner;
    //绑定数据返回的数据
    private MallShoppingBannerEntity singleBean;
    /**
     * title
     */
//初始标题Bar
    @ViewInject(R.id.ody_seckill_list_title)
    private RecyclerView mRcyTitle;
    private ODYSeckillTitleAdapter seckillTitleAdapter;
    /**
     * bottom
     */
    @ViewInject(R.id.ody_seckill_bottom_list)
    private RecyclerView mRcyBottomList;

    private ODYSeckillProductListAdapter odySeckillProductListAdapter;
    @ViewInject(R.id.ody_rel)
    private RelativeLayout mRlODYRel;
    @ViewInject(R.id.ody_act_seckill_loading)
    private LoadingLayout mLoadingSeckill;
    /**
     * Set to true just before a product request whose reply should replace the list; the next
     * product reply clears listData and resets the flag to false.
     */
    private boolean isRefresh = false;
    @ViewInject(R.id.act_hot_lab_rl)
    private RelativeLayout mRlHotLab;
    //    是够是第一次进入
    private boolean isFirstComeIn = true;
    /**
     * 沉浸式状态栏
     */
    private ImmersionBar mImmersionBar;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ody_limited_time_second_kill_iv_back:
                finish();
                break;
            // The hot tab runs only when isHalfDoubleClick returns true. It clears every session
            // tab's selection and requests products by the first session's date only, passing null
            // for the time and the schedule ids.
            case R.id.act_hot_lab_rl:
                if (isHalfDoubleClick()) {
                    for (int i = 0; i < newData.size(); i++) {
                        newData.get(i).setSelected(false);
                    }
                    seckillTitleAdapter.notifyDataSetChanged();
                    isRefresh = true;
                    mRlHotLab.setBackground(getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_bg));
                    // Guards the newData.get(0) below, which would throw before any session has
                    // been loaded.
                    if (!newData.isEmpty()) {
                        DataInterface.getODYSkillProductList(ODYSkillActivity.this, MyApplication.storeId, null, newData.get(0).getDateTime(), null);
                    }
                }
                break;
        }
    }

    /**
     * Order matters: setDatas creates the adapters and the banner setup before initData fires
     * requests whose replies feed them.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initView();
        initSetListener();
        setDatas();
        initData();
    }

    @Override
    protected void doBussiness() {

    }

    /**
     * Fixes the hot tab at 77 dp, converted to pixels, and starts it with its selected background.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = mRlHotLab.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this, 77);
        mRlHotLab.setLayoutParams(layoutParams);
        mRlHotLab.setBackground(getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_bg));
    }

    /**
     * Configures the banner, the horizontal session tabs and the vertical product list; the
     * adapters keep references to newData and listData, so later in-place changes only need a
     * notify call.
     */
    private void setDatas() {
        /**
         * banner
         */
        mSeckillBanner.setImageLoader(new DefaultBannerImageAdapter());
        mSeckillBanner.setBannerAnimation(Transformer.Accordion);
        mSeckillBanner.isAutoPlay(true);
        mSeckillBanner.setDelayTime(5000);
        mSeckillBanner.setIndicatorGravity(6);
        mSeckillBanner.setBannerStyle(0);
        //    设置监听实现类
        mSeckillBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
//                判空
                if (singleBean != null && singleBean.getData().size() > 0) {
                    String linkUrl = singleBean.getData().get(i).getLinkUrl();
                    int urlType = singleBean.getData().get(i).getUrlType();
                    if (1 == urlType) {
//                        外链
                        if (linkUrl != null && !"".equals(linkUrl)) {
                            WebUtil.jumpWebviewUrl(ODYSkillActivity.this, linkUrl, 1);
                        }
                    } else if (2 == urlType) {
//                        达达小程序
                        if (isInterfaceDoubleClick()) {
                            JumpAppletUtils.jumpDJApplet(ODYSkillActivity.this);
                        }
                    } else if (3 == urlType) {
//                        商品id
                        DataInterface.getODYSearchIdByCode(ODYSkillActivity.this, linkUrl, MyApplication.storeId, 0);
                    }

                }
            }
        });
        /**
         * title
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyTitle.setLayoutManager(linearLayoutManager);
        seckillTitleAdapter = new ODYSeckillTitleAdapter(R.layout.ody_seckill_tab_select_item, newData);
//      设置适配器的回调接口
        seckillTitleAdapter.setCallBackNext(this);
        mRcyTitle.setAdapter(seckillTitleAdapter);
        seckillTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped session as selected, switches the hot tab to its
                // unselected background, and requests that session's products with its time, date
                // and schedule ids. For example, schedule ids 11 and 12 become the JSON array
                // [11,12]. Setting isRefresh makes the reply replace the current list.
                if (isInterfaceOneSecondClick()) {
                    OdyKillActivityEntity.DataBean dataBean = newData.get(position);
                    for (int i = 0; i < newData.size(); i++) {
                        if (i == position) {
                            newData.get(i).setSelected(true);
                        } else {
                            newData.get(i).setSelected(false);
                        }
                    }
                    mRlHotLab.setBackground(getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_noselected_bg));
                    seckillTitleAdapter.notifyDataSetChanged();
                    isRefresh = true;
                    List<Long> list = newData.get(position).getScheduleIdList();
                    JSONArray jsonArray = new JSONArray();
                    for (Long s : list) {
                        jsonArray.put(s);
                    }
                    DataInterface.getODYSkillProductList(ODYSkillActivity.this, MyApplication.storeId, newData.get(position).getTime(), newData.get(position).getDateTime(), jsonArray);
                }
            }
        });

        /**
         * bottom
         */
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        mRcyBottomList.setLayoutManager(linearLayoutManager2);
        odySeckillProductListAdapter = new ODYSeckillProductListAdapter(R.layout.frag_seckill_item, listData);
        // Shown by the adapter whenever listData is empty.
        View exceptionView = ExceptionView.getExceptionView(this, R.mipmap.rs_arrival_empty_img, "暂无商品~");
        odySeckillProductListAdapter.setEmptyView(exceptionView);
        mRcyBottomList.setAdapter(odySeckillProductListAdapter);
        odySeckillProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail page; products without a detail URL are skipped.
                ODYSkillProductListEntity.DataBean dataBean = listData.get(position);
                String detailUrl = dataBean.getDetailUrl();
                if (detailUrl != null) {
//                    跳转商品详情
                    WebUtil.jumpWebviewUrl(ODYSkillActivity.this, detailUrl, 1);
                }
            }
        });
    }

    /**
     * 解析商品id
     */
    private void paraseSearchIdByCode(String result) {
        // Only a reply code of "0" is acted on. A null or empty detail URL shows a not-found
        // toast, and any parse failure is only printed.
        try {
            SearchIdByCodeEntity singleBean = JsonParserUtil.getSingleBean(result, SearchIdByCodeEntity.class);
            if ("0".equals(singleBean.getCode())) {
                String detailUrl = singleBean.getData().getDetailUrl();
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(this, detailUrl, 1);

                } else {
                    ToastUtil.showNormal(this, "商品不存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
//        请求秒杀活动
        mLoadingSeckill.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingSeckill.setStatus(LoadingLayout.Loading);
                DataInterface.getMallShoppingBanner(ODYSkillActivity.this, 4);
                DataInterface.getODYSkillListActivity(ODYSkillActivity.this, MyApplication.storeId);
            }
        });
        // This loading state changes only when getSkillActivity gets a "0" reply, which sets it to
        // success, or when onError sees a failed session-list request, which sets it to error.
        mLoadingSeckill.setStatus(LoadingLayout.Loading);
//        请求banner
        DataInterface.getMallShoppingBanner(ODYSkillActivity.this, 4);
        DataInterface.getODYSkillListActivity(this, MyApplication.storeId);
    }

    private void initStatusBar() {
        //状态栏
        BarUtils.initTranslucentForImageViewInFragment(ODYSkillActivity.this);
        //初始化状态栏字体颜色
        initImmersionBar(true);
    }

    private void initSetListener() {
        mLlkillBack.setOnClickListener(this);
        mRlHotLab.setOnClickListener(this);
    }

    /**
     * Sets dark or light status-bar text according to the flag; any exception from the bar library
     * is caught and printed.
     */
    protected void initImmersionBar(boolean isDarkFont) {
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2F);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timers held by the title adapter when the screen goes away.
        seckillTitleAdapter.cancelAllTimers();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Routes each reply by request code: 199 to the session parser, 128 to the banner, 184 to
        // the product-id lookup and 200 to the product list; other codes are ignored.
        switch (requestCode) {
            case 199:
//                秒杀活动
                getSkillActivity(result);
                break;
            case 128:
//                banner
                getBannerData(result);
                break;
            case 184:
//               商品id
                paraseSearchIdByCode(result);
                break;
            case 200://解析超级店长秒杀活动商品列表
                paraseSkillProductList(result);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only a failed session-list request changes the loading layout; other failures leave the
        // screen as it is.
        if (requestCode == 199) {
            mLoadingSeckill.setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 解析秒杀商品列表详情
     */
    private void paraseSkillProductList(String result) {
        try {
            ODYSkillProductListEntity singleBean = JsonParserUtil.getSingleBean(result, ODYSkillProductListEntity.class);
            // With non-empty data, listData is cleared first if isRefresh is set, then the new
            // items are appended and the adapter is reset to the same list. With empty data,
            // listData is cleared on refresh and the adapter is notified so that the empty view
            // shows.
            if ("0".equals(singleBean.getCode())) {
                List<ODYSkillProductListEntity.DataBean> data = singleBean.getData();
//                判空
                if (data != null && data.size() > 0) {
                    // Any non-empty reply ends the first-entry phase, so the auto-selection below
                    // cannot run later.
                    if (isFirstComeIn == true) {
                        isFirstComeIn = false;
                    }
//                判断是否为刷新         2.清空数据
                    if (isRefresh == true) {
                        isRefresh = false;
//                刷新状态
                        listData.clear();
                    }
                    listData.addAll(data);
                    odySeckillProductListAdapter.setNewData(listData);
                    odySeckillProductListAdapter.notifyDataSetChanged();
                    odySeckillProductListAdapter.loadMoreComplete();
                } else {
//                    清空新数组
                    if (isRefresh == true) {
                        isRefresh = false;
//                刷新状态
                        listData.clear();
                    }
                    odySeckillProductListAdapter.notifyDataSetChanged();
//                    进来的时候第一次默认滑到第一个
                    if (isFirstComeIn) {
                        isFirstComeIn = false;
                        newData.get(0).setSelected(true);
                        seckillTitleAdapter.notifyDataSetChanged();
                        isRefresh = true;//滑到第一个必然是刷新状态
                        mRlHotLab.setBackground(getResources().getDrawable(R.drawable.mall_shopping_seckill_tab_item_noselected_bg));
                        List<Long> list = newData.get(0).getScheduleIdList();
                        JSONArray jsonArray = new JSONArray();
                        for (Long s : list) {
                            jsonArray.put(s);
                        }
                        DataInterface.getODYSkillProductList(ODYSkillActivity.this, MyApplication.storeId, newData.get(0).getTime(), newData.get(0).getDateTime(), jsonArray);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取秒杀活动
     */
    private void getSkillActivity(String result) {
        try {
            OdyKillActivityEntity singleBean = JsonParserUtil.getSingleBean(result, OdyKillActivityEntity.class);
//            清空集合
            newData.clear();
            if ("0".equals(singleBean.getCode())) {
                mLoadingSeckill.setStatus(LoadingLayout.Success);
                List<OdyKillActivityEntity.DataBean> data = singleBean.getData();
//                判空
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        OdyKillActivityEntity.DataBean dataBean = data.get(i);
                        int status = dataBean.getStatus();
                        // Sessions with status 0 are dropped. For example, statuses 0, 1 and 2
                        // keep the last two, and the first one kept supplies the date for the
                        // initial product request.
                        if (status != 0) {
                            newData.add(dataBean);
                        }
                    }
                    seckillTitleAdapter.setNewData(newData);
                    // The follow-up product request sends only the date, with null time and
                    // schedule ids; isFirstComeIn later lets an empty reply fall back to the first
                    // tab.
                    seckillTitleAdapter.notifyDataSetChanged();
                    //    请求底部数据
                    DataInterface.getODYSkillProductList(ODYSkillActivity.this, MyApplication.storeId, null, newData.get(0).getDateTime(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     *
     * @param result
     */
    private void getBannerData(String result) {
        try {
            // Kept in the field so that the banner click listener can map a click index to its
            // link.
            singleBean = JsonParserUtil.getSingleBean(result, MallShoppingBannerEntity.class);
            List<String> imageList = new ArrayList<>();
            // With data, every image URL is collected in order and the banner is started after
            // setImages. Otherwise the banner container is shrunk to 1 px high and the banner is
            // hidden.
            if (singleBean.getCode() == 0 && singleBean.getData().size() > 0) {
                mSeckillBanner.setVisibility(View.VISIBLE);
                for (MallShoppingBannerEntity.DataBean dataBean : singleBean.getData()) {
                    String imgUrl = dataBean.getImgUrl();
                    imageList.add(imgUrl);
                }
                mSeckillBanner.setImages(imageList);
                //banner设置方法全部调用完毕时最后调用
                mSeckillBanner.start();
            } else {
                //高度压缩为1px
                ViewGroup.LayoutParams layoutParams = mRlODYRel.getLayoutParams();
                layoutParams.height = 1;
                mRlODYRel.setLayoutParams(layoutParams);
                mSeckillBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实现适配器iterface回调接口
     *
     * @param is
     */
    @Override
    public void next(boolean is) {
        Log.e("TAG", "isneslll------");
        // Called by the title adapter. It marks the next product reply as a replacement and
        // reloads the session list, whose parser then requests products for the first session.
        isRefresh = true;
        DataInterface.getODYSkillListActivity(this, MyApplication.storeId);
    }
}
