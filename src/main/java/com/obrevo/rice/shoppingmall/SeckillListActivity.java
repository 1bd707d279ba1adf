/*
 * Shows the flash-sale page: a banner, a horizontal row of sale sessions, and a vertical list of
 * the selected session's products with a countdown for that session. initData fires the banner and
 * session requests together, and onSuccess routes the replies by tag to getBannerData and
 * getSeckillAllList. Only the session reply moves LoadingLayout between loading, content and the
 * retry page. setDownTimeTitle uses a session's start and end times to choose between showing a
 * start date, counting down to the start, or counting down to the end, and it stores startDate,
 * endDate and isSeckillFlag. The countdown's finish listener reads that state to switch from the
 * start countdown to the end countdown, and then to the ended state.
 */
package com.obrevo.rice.shoppingmall;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.adapter.DefaultBannerImageAdapter;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.SeckillFragmentAdapter;
import com.obrevo.rice.shoppingmall.adapter.SeckillTitleAdapter;
import com.obrevo.rice.shoppingmall.bean.MallShoppingBannerEntity;
import com.obrevo.rice.shoppingmall.bean.SeckillActivityListBean;
import com.obrevo.rice.util.DatesUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.util.downtimeview.OnCountDownTimerListener;
import com.obrevo.rice.util.downtimeview.SeckillListDownTimerView;
import com.obrevo.rice.view.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import flyn.Eyes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述: 秒杀活动列表页
 */
@ContentView(R.layout.activity_seckill_list)
public class SeckillListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    @ViewInject(R.id.limited_time_second_kill_iv_back)
    private ImageView mIvBack;
    @ViewInject(R.id.frag_seckill_list_banner)
    private Banner mSeckillBanner;
    @ViewInject(R.id.seckill_list_title_down_time)
    private SeckillListDownTimerView mDownTime;
    @ViewInject(R.id.seckill_list_title)
    private RecyclerView mSeckillTitleList;
    @ViewInject(R.id.seckill_start_time)
    private TextView mStartTimeView;
    @ViewInject(R.id.seckill_bottom_list)
    private RecyclerView mBottomList;
    @ViewInject(R.id.seckill_list_tab)
    private TabLayout mSeckillTab;
    @ViewInject(R.id.seckill_list_viewpager)
    private ViewPager mSeckillVP;
    @ViewInject(R.id.rel)
    private RelativeLayout mrel;
    @ViewInject(R.id.act_seckill_loading)
    private LoadingLayout mLoading;
    /**
     * Last parsed banner response, kept so banner clicks can look up the link for a position.
     */
    private MallShoppingBannerEntity singleBean;
    List<String> seckillTime = new ArrayList<>();
    /**
     * Start and end of the session currently shown, in yyyy-MM-dd HH:mm:ss; stored by
     * setDownTimeTitle and read when the countdown finishes.
     */
    private String startDate;
    private String endDate;
    /**
     * True while the countdown runs toward a session's start and false once it counts toward the
     * end; decides what the finish listener does next.
     */
    private boolean isSeckillFlag = false;
    /**
     * Backing list for the product adapter; it is refilled on each session change and indexed by
     * product clicks.
     */
    List<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean>
            mList = new ArrayList<>();

    @Override
    protected void doInit() {
        initStatusBar();
        initView();
        initSetListener();
        initData();
    }

    private void initSetListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initView() {
        //设置banner基础参数
        mSeckillBanner.setImageLoader(new DefaultBannerImageAdapter());
        mSeckillBanner.setBannerAnimation(Transformer.Accordion);//设置banner的合并动画效果
        mSeckillBanner.isAutoPlay(true);//设置自动轮播
        // Auto-play switches images every 5000 ms.
        mSeckillBanner.setDelayTime(5000);
        mSeckillBanner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器的位置
        mSeckillBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);//隐藏指示器

        //轮播事件
        mSeckillBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the same banner data that supplied the images, so each
                // image matches its link.
                if (singleBean != null && singleBean.getData().size() > 0) {
                    String url = singleBean.getData().get(position).getLinkUrl();
                    if (url != null && !"".equals(url)) {
                        WebUtil.jumpWebviewUrl(SeckillListActivity.this, url, 1);
                    }
                }
            }
        });
        //倒计时结束监听
        mDownTime.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                Log.e("TAG", "倒计时结束-------");
                // The countdown to the start has just ended. The flag is cleared first so that the
                // next finish shows the ended state, then the timer restarts with the whole
                // session length; for example, start 10:00:00 and end 12:00:00 give 7200 seconds.
                if (isSeckillFlag) {
                    isSeckillFlag = false;

                    try {
                        mDownTime.cancelDownTimer();
                        mStartTimeView.setText("距结束:");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date starttime = dateFormat.parse(startDate);
                        Date endtime = dateFormat.parse(endDate);
                        //单位为秒
                        double seconds = DatesUtil.calculatetimeGapSecond(starttime, endtime);
                        mDownTime.setDownTime((int) seconds);
                        mDownTime.startDownTimer();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                        // The countdown to the end has finished, so the sale is shown as over and
                        // the timer is hidden.
                        mStartTimeView.setText("已结束");
                        mDownTime.setVisibility(View.GONE);
                        mDownTime.cancelDownTimer();
                }


            }
        });
    }

    private void initData() {

        // The retry page reissues both requests; only the session request decides whether the page
        // leaves the loading state.
        mLoading.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                //轮播
                DataInterface.getMallShoppingBanner(SeckillListActivity.this, 4);
                //列表
                DataInterface.getMallShoppingSeckillGetAllActivity(SeckillListActivity.this);
            }
        });

        mLoading.setStatus(LoadingLayout.Loading);
        //轮播
        DataInterface.getMallShoppingBanner(this, 4);
        //列表
        DataInterface.getMallShoppingSeckillGetAllActivity(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.limited_time_second_kill_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onSuccess(String result, int tag) {
        // Tag 128 is handled as banner data and tag 133 as the session list; other tags are
        // ignored.
        switch (tag) {
            case 128:
                getBannerData(result);
                break;
            case 133:
                getSeckillAllList(result);
                break;
            default:
                break;
        }
    }

    private void getSeckillAllList(String result) {

        try {
            SeckillActivityListBean seckillActivityListBean = JsonParserUtil.getSingleBean(result, SeckillActivityListBean.class);
            // Code 0 with at least one session shows the content; a non-zero code, an empty
            // session list or any exception shows the retry page.
            if (seckillActivityListBean.getCode() == 0) {
                if (seckillActivityListBean.getData().getAllActivity().size() > 0) {
                    mLoading.setStatus(LoadingLayout.Success);

                    List<SeckillActivityListBean.DataBean.AllActivityBean> allActivity = seckillActivityListBean.getData().getAllActivity();
                    //默认选中第一个
                    List<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean> products = seckillActivityListBean.getData().getAllActivity().get(0).getProducts();

                    //获取当前选中的活动 距开售时间的毫秒差
                    long differ = getWhetherToRob(seckillActivityListBean.getData().getAllActivity().get(0).getStartDate());
                    // Each product of the first session is stamped with the milliseconds until
                    // that session opens, which is negative once it has started.
                    for (SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean icon : products
                    ) {
                        icon.setWhetherToRob(differ);
                    }
                    // The first session starts out selected, matching the products and countdown
                    // shown below.
                    seckillActivityListBean.getData().getAllActivity().get(0).setSelected(true);

                    //top list
                    LinearLayoutManager topmanager = new LinearLayoutManager(this);
                    topmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mSeckillTitleList.setLayoutManager(topmanager);
                    // Both adapters are rebuilt on every successful reply, so a reload replaces
                    // the previous ones.
                    SeckillTitleAdapter seckillTitleAdapter = new SeckillTitleAdapter(R.layout.seckill_tab_select_item, allActivity);
                    mSeckillTitleList.setAdapter(seckillTitleAdapter);

                    //bottom list
                    LinearLayoutManager bottommanager = new LinearLayoutManager(this);
                    mBottomList.setLayoutManager(bottommanager);
                    //  设置适配器内容
                    mList.clear();
                    mList.addAll(products);
                    SeckillFragmentAdapter seckillFragmentAdapter =
                            new SeckillFragmentAdapter(R.layout.frag_seckill_item, mList);
                    mBottomList.setAdapter(seckillFragmentAdapter);

                    //设置top title时间
                    setDownTimeTitle(seckillActivityListBean.getData().getAllActivity().get(0).getStartDate(), seckillActivityListBean.getData().getAllActivity().get(0).getEndDate());

                    // Selecting a session clears every selection flag and marks the tapped one. It
                    // then restamps that session's products with the time until its start and
                    // swaps them into mList before redrawing both lists.
                    seckillTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (SeckillActivityListBean.DataBean.AllActivityBean icon : allActivity
                            ) {
                                icon.setSelected(false);
                            }
                            List<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean> products = allActivity.get(position).getProducts();
                            String startDate = allActivity.get(position).getStartDate();
                            //获取当前选中的活动 距开售时间的毫秒差
                            long differ = getWhetherToRob(startDate);
                            for (SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean icon : products
                            ) {
                                icon.setWhetherToRob(differ);
                            }

                            mList.clear();
                            allActivity.get(position).setSelected(true);
                            mList.addAll(products);
                            seckillFragmentAdapter.setNewData(mList);
                            seckillTitleAdapter.notifyDataSetChanged();
                            seckillFragmentAdapter.notifyDataSetChanged();

                            // The running timer is cancelled before setDownTimeTitle starts a new
                            // one for the chosen session.
                            SeckillActivityListBean.DataBean.AllActivityBean allActivityBean = allActivity.get(position);
                            //清空倒计时
                            mDownTime.cancelDownTimer();
                            //从新设置倒计时
                            setDownTimeTitle(allActivityBean.getStartDate(), allActivityBean.getEndDate());

                        }
                    });
                    seckillFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //点击item跳转
                            String linkUrl = mList.get(position).getLinkUrl();
                            // Opens the product link only when isInterfaceDoubleClick() allows it
                            // and the link is non-empty.
                            if (isInterfaceDoubleClick() && linkUrl != null && !"".equals(linkUrl)) {
                                WebUtil.jumpWebviewUrl(SeckillListActivity.this, linkUrl, 1);
                            }
                        }
                    });

                } else {
                    //显示出错了 点击重试
                    mLoading.setStatus(LoadingLayout.Error);
                }
            } else {
                //显示出错了 点击重试
                mLoading.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            //显示出错了 点击重试
            mLoading.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }
    }

    /**
     * @param start_time 活动开抢时间
     * @Description 获取 开抢时间 距离现在 间隔多少毫秒
     */
    private long getWhetherToRob(String start_time) {
        // The current time is formatted and parsed back, which drops its milliseconds, so the
        // result is a whole number of seconds in milliseconds. For example, start 10:00:00 and now
        // 09:59:30.250 give 30000. An unparsable start_time leaves the result at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        //当前时间
        String currentTime = sdf.format(curDate);
        long differ = 0;
        try {
            differ = sdf.parse(start_time).getTime() - sdf.parse(currentTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return differ;
    }

    /**
     * @Description 设置活动倒计时
     */
    private void setDownTimeTitle(String start_time, String endtime) {
        // start_time must be yyyy-MM-dd HH:mm:ss with a single space, because the date and time
        // parts are split out by position; the current time is truncated to seconds as in
        // getWhetherToRob.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        //当前时间
        String currentTime = sdf.format(curDate);
        // Stored for the countdown finish listener.
        startDate = start_time;
        endDate = endtime;

        //开抢时间减去 当前时间 获取 DD天HH小时mm分钟ss秒
        List<String> dataReduce = DatesUtil.getDataReduce(currentTime, start_time);
        //开始抢购日期  XX月XX日 XX:XX
        String[] split1 = start_time.split(" ");
        // Month and day are taken straight from the string, so a leading zero stays in the label,
        // as in 05月07日.
        String[] dayDate = split1[0].split("-");
        // x月
        String month = dayDate[1];
        // x日
        String day = dayDate[2];

        //DD天HH小时mm分钟ss秒
        if (dataReduce.size() > 0) {
            // The entries are read as days, hours, minutes and seconds until the start. One or
            // more whole days ahead shows only the start date and time, with the timer hidden.
            if (Double.parseDouble(dataReduce.get(0)) > 0) {
                //超过一天
                isSeckillFlag = true;
                mDownTime.setVisibility(View.GONE);
                mStartTimeView.setText(month + "月" + day + "日 " + split1[1] + "开抢");

            } else if (Double.parseDouble(dataReduce.get(1)) > 0 || Double.parseDouble(dataReduce.get(2)) > 0 || Double.parseDouble(dataReduce.get(3)) > 0) {
                //不足一天
                if (Calendar.getInstance().get(Calendar.DATE) == Integer.parseInt(day)) {
                    //当天
                    mDownTime.setVisibility(View.VISIBLE);
                    // The start is less than a day away and falls on today's day of the month, so
                    // the timer counts down to the start; for example, now 09:00:00 and start
                    // 10:30:00 give 5400 seconds.
                    mStartTimeView.setText("距开始:");
                    isSeckillFlag = true;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date starttime;
                    try {
                        //计算开始时间距离 现在时  时间差
                        starttime = dateFormat.parse(start_time);
                        Date nowtime = dateFormat.parse(currentTime);
                        //单位为秒
                        double seconds = DatesUtil.calculatetimeGapSecond(nowtime, starttime);
                        mDownTime.setDownTime((int) seconds);
                        mDownTime.startDownTimer();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    //不是当天
                    mDownTime.setVisibility(View.GONE);
                    // The start is less than a day away but on another calendar day, such as 01:00
                    // tomorrow seen at 23:00, so only the date label is shown and the timer stays
                    // hidden.
                    mStartTimeView.setText(month + "月" + day + "日 " + split1[1] + "开抢");
                }

            } else {
                //已开抢
                mDownTime.setVisibility(View.VISIBLE);
                // All parts zero or negative means the session has started, so the timer counts
                // the seconds left until endtime. The flag is cleared so that finishing shows the
                // ended state.
                mStartTimeView.setText("距结束:");
                isSeckillFlag = false;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date nowtime;
                try {
                    nowtime = dateFormat.parse(currentTime);
                    Date endDateTime = dateFormat.parse(endtime);
                    //单位为秒
                    double seconds = DatesUtil.calculatetimeGapSecond(nowtime, endDateTime);
                    mDownTime.setDownTime((int) seconds);
                    mDownTime.startDownTimer();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Only a failed session request shows the retry page; a failed banner request leaves the
        // page as it is.
        if (tag == 133) {
            //显示出错了 点击重试
            mLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onCancelled(int tag) {

    }

    /**
     * @param result 获取轮播
     */
    private void getBannerData(String result) {
        try {
            // Stored in the field so banner clicks can reach the link URLs.
            singleBean = JsonParserUtil.getSingleBean(result, MallShoppingBannerEntity.class);
            List<String> mbannerImg = new ArrayList<>();
            // A non-zero code or empty data hides the banner and shrinks its container to 1 pixel
            // high.
            if (singleBean.getCode() == 0 && singleBean.getData().size() > 0) {
                mSeckillBanner.setVisibility(View.VISIBLE);
                // Image URLs are collected in data order, which the click handler relies on to map
                // a position back to its link.
                for (MallShoppingBannerEntity.DataBean dataBean : singleBean.getData()) {
                    mbannerImg.add(dataBean.getImgUrl());
                }
                // 设置自定义图片Url
                mSeckillBanner.setImages(mbannerImg);
                //banner设置方法全部调用完毕时最后调用
                mSeckillBanner.start();
            } else {
                ViewGroup.LayoutParams layoutParams = mrel.getLayoutParams();
                layoutParams.height = 1;
                mrel.setLayoutParams(layoutParams);
                mSeckillBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parse failures are only logged and leave the banner as it was.
            e.printStackTrace();
        }
    }
}
