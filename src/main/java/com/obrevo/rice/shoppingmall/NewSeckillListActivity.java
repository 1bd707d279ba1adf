/*
 * Shows a flash-sale screen: a horizontal strip of sale sessions, the products of the selected
 * session, an optional header image and a countdown label. Loading starts with the session-list
 * request; its handler builds both lists, selects the first session and requests that session's
 * products and header image. All responses come back through onSuccess, which routes each result
 * to a parser by its order code. The fields isSeckillFlag, startDate and endDate are shared
 * between setDownTimeTitle, which sets them, and the countdown's onFinish callback, which reads
 * them to decide what the timer shows next.
 */
package com.obrevo.rice.shoppingmall;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.entity.SeckillActivityTopImgEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.NewSeckillFragmentAdapter;
import com.obrevo.rice.shoppingmall.adapter.NewSeckillTitleAdapter;
import com.obrevo.rice.shoppingmall.bean.AllActivityListEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingBannerEntity;
import com.obrevo.rice.shoppingmall.bean.NewSeckillListEntity;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.DatesUtil;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.util.downtimeview.OnCountDownTimerListener;
import com.obrevo.rice.util.downtimeview.SeckillListDownTimerView;
import com.obrevo.rice.view.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_seckill_list)
public class NewSeckillListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.seckill_list_title)
    private RecyclerView mSeckillTitleList;
    @ViewInject(R.id.seckill_bottom_list)
    private RecyclerView mBottomList;

    @ViewInject(R.id.seckill_list_title_down_time)
    private SeckillListDownTimerView mDownTime;
    @ViewInject(R.id.seckill_start_time)
    private TextView mStartTimeView;

    @ViewInject(R.id.frag_seckill_activity_top_img)
    private ImageView mSeckillActivityTopImg;

    @ViewInject(R.id.limited_time_second_kill_iv_back)
    private LinearLayout mIvBack;

    @ViewInject(R.id.rel)
    private RelativeLayout mrel;

    private ImmersionBar mImmersionBar;
    private  NewSeckillFragmentAdapter newSeckillFragmentAdapter;
    private MallShoppingBannerEntity singleBean;

    @ViewInject(R.id.act_seckill_loading)
    private LoadingLayout mLoading;

    /**
     * 当前显示的活动是否尚未开始的标识
     */
    private boolean isSeckillFlag = false;
    /**
     * Milliseconds from now until the selected session starts, from getWhetherToRob; it turns
     * negative once the session has begun and is copied onto every product row.
     */
    private long whethertoRob;
    /**
     * Start and end strings of the selected session in yyyy-MM-dd HH:mm:ss form, kept so onFinish
     * can restart the timer toward the end time.
     */
    private String startDate;
    private String endDate;

     List<String> seckillTime = new ArrayList<>();


    @Override
    protected void doBussiness() {

    }

    /**
     * The product rows; the same list instance is handed to the product adapter and refilled in
     * place by getSeckillProductList.
     */
    List<NewSeckillListEntity.DataBean>listData = new ArrayList<>();
    @Override
    protected void doInit() {

        //初始化沉浸式
        initStatusBar();
        initView();
        initSetListener();
        initData();
    }

    private void initSetListener() {
        mIvBack.setOnClickListener(this);
    }

    /**
     * 沉浸式状态栏设置为透明
     */
    private void initStatusBar() {
        BarUtils.initTranslucentForImageViewInFragment(this);
        initImmersionBar(true);
    }

    /**
     * 初始化沉浸式状态栏
     *
     * @param isDarkFont  true 深色  false 白色
     */
    protected void initImmersionBar(boolean isDarkFont) {
        // Any exception is swallowed so that a status bar failure doesn't stop the rest of doInit.
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //倒计时的监听回调
        mDownTime.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                Log.e("TAG", "倒计时结束-------");
                //切换具体类型
                if (isSeckillFlag) {
                    isSeckillFlag = false;
                    try {
                        //先取消页面中已经存在的倒计时
                        mDownTime.cancelDownTimer();
                        mStartTimeView.setText("距结束 ");

                        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        //此处的格式 yyyy-MM-dd HH:mm:ss
                        Date beginTimeA = format.parse(startDate);
                        Date endTimeB = format.parse(endDate);

                        // The new length is the full gap from the stored start to the stored end,
                        // measured from the start rather than from the present moment; the cast to
                        // int drops any fraction.
                        double beginTime = DatesUtil.calculatetimeGapSecond(beginTimeA, endTimeB);
                        mDownTime.setDownTime((int)beginTime);
                        mDownTime.startDownTimer();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                } else {

                    mStartTimeView.setText("已结束");

                    mDownTime.setVisibility(View.GONE);

                    mDownTime.cancelDownTimer();

                }
            }
        });
    }


    private void initData() {
        //重新加载监听
        mLoading.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //再次显示加载中
                mLoading.setStatus(LoadingLayout.Loading);

                //重新加载数据
                DataInterface.getAllActivityListInfo(NewSeckillListActivity.this);

            }
        });

        //界面显示加载中
        mLoading.setStatus(LoadingLayout.Loading);
        DataInterface.getAllActivityListInfo(this);
    }


    @Override
    public void onSuccess(String result, int order) {
        // Order codes not listed here are ignored.
        switch (order) {
            case 128:
                getBannerData(result);
                break;
            case 137:
                this.getSeckillProductList(result);

                break;
            case 136:
                getSeckillAllList(result);

                break;
            case 168:
                getSeckillTopImg(result);

                break;
        }
    }

    //获取秒杀活动顶部的图片
    private void getSeckillTopImg(String result) {
        try {

            SeckillActivityTopImgEntity seckillActivityTopImgEntity = JsonParserUtil.getSingleBean(result,SeckillActivityTopImgEntity.class);
            if(seckillActivityTopImgEntity.getCode() == 0){
                if(!TextUtils.isEmpty(seckillActivityTopImgEntity.getData())){
                    ImageUtils.loadNormalImageView(mSeckillActivityTopImg,
                            seckillActivityTopImgEntity.getData(),
                            R.mipmap.banner_default_image, "seckillTopImg");

                    mSeckillActivityTopImg.setVisibility(View.VISIBLE);
                }else{
                    // The container is set to 1 pixel high rather than being hidden.
                    ViewGroup.LayoutParams h = mrel.getLayoutParams();
                    h.height = 1;
                    mrel.setLayoutParams(h);
                    mSeckillActivityTopImg.setVisibility(View.GONE);
                }
            }else{
                ViewGroup.LayoutParams h = mrel.getLayoutParams();
                h.height = 1;
                mrel.setLayoutParams(h);
                mSeckillActivityTopImg.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 秒杀中的商品
     * @param result
     */
    private void getSeckillProductList(String result) {
        // A parse failure or a null data list is caught here, and the previous rows stay on
        // screen.
        try {
            NewSeckillListEntity seckillListEntity = JsonParserUtil.getSingleBean(result, NewSeckillListEntity.class);
            if (seckillListEntity.getCode() == 0) {
                // This local list shadows the listData field.
                List<NewSeckillListEntity.DataBean> listData = seckillListEntity.getData();
                for (NewSeckillListEntity.DataBean dataBean:listData){
                    // Each row is stamped with the start offset of the session that was selected
                    // when this response arrived.
                    dataBean.setGetWhetherToRob(whethertoRob);
                }
                // The field list is cleared and refilled rather than replaced, because the adapter
                // holds this same list instance.
                this.listData.clear();
                this.listData.addAll(listData);
                newSeckillFragmentAdapter.setNewData(this.listData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加秒杀活动列表的标题
     */
    private void getSeckillAllList(String result) {
        try {

            AllActivityListEntity allActivityListEntity = JsonParserUtil.getSingleBean(result, AllActivityListEntity.class);
            // An empty session list counts as an error, the same as a non-zero code.
            if (allActivityListEntity.getCode() == 0 && allActivityListEntity.getData().size() > 0) {
                mLoading.setStatus(LoadingLayout.Success);

                List<AllActivityListEntity.DataBean> allActivity  = allActivityListEntity.getData();
                // whethertoRob is computed before the product request is sent, so the rows in that
                // response are stamped with the first session's offset.
                whethertoRob = getWhetherToRob(allActivity.get(0).getStartDate());


                // The first session starts out selected so the title adapter highlights it.
                allActivity.get(0).setSelected(true);

                LinearLayoutManager linearLayoutManage = new LinearLayoutManager(NewSeckillListActivity.this);
                linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                mSeckillTitleList.setLayoutManager(linearLayoutManage);
                final NewSeckillTitleAdapter seckillTitleAdapter = new NewSeckillTitleAdapter(R.layout.seckill_tab_select_item, allActivity);
                mSeckillTitleList.setAdapter(seckillTitleAdapter);

                //加载秒杀第一个item的数据
                getSeckillList(String.valueOf(allActivity.get(0).getId()),allActivity.get(0).getProductRange());


                LinearLayoutManager manager = new LinearLayoutManager(NewSeckillListActivity.this);
                mBottomList.setLayoutManager(manager);
                // The adapter shares the listData field, so later setNewData calls pass it the
                // same list.
                newSeckillFragmentAdapter = new NewSeckillFragmentAdapter(R.layout.frag_seckill_item, listData);
                mBottomList.setAdapter(newSeckillFragmentAdapter);


                //设置启动倒计时
                setDownTimeTitle(allActivity.get(0).getStartDate(), allActivity.get(0).getEndDate());


                // Selecting a session clears every selection flag, recomputes the start offset,
                // requests that session's products and image, and resets the countdown.
                seckillTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (AllActivityListEntity.DataBean dataBean : allActivity) {
                            dataBean.setSelected(false);
                        }

                        //是否抢购的标记
                        AllActivityListEntity.DataBean dataBean = allActivity.get(position);
                        whethertoRob = getWhetherToRob(dataBean.getStartDate());

                        getSeckillList(String.valueOf(allActivity.get(position).getId()),allActivity.get(position).getProductRange());
                        allActivity.get(position).setSelected(true);
                        seckillTitleAdapter.notifyDataSetChanged();

                        AllActivityListEntity.DataBean selectedActivity = allActivity.get(position);

                        // setDownTimeTitle only starts a timer in some of its branches, so the old
                        // countdown is cancelled here; otherwise it could keep running and fire
                        // onFinish for the session that is no longer selected.
                        mDownTime.cancelDownTimer();
                        setDownTimeTitle(selectedActivity.getStartDate(), selectedActivity.getEndDate());
                    }
                });

                newSeckillFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the listData field, which is the list the adapter
                        // displays.
                        String linkUrl = listData.get(position).getLinkUrl();


                        // The tap is dropped whenever BaseActivity's isInterfaceDoubleClick
                        // returns false.
                        if (!isInterfaceDoubleClick()){
                            return;
                        }

                        // Rows with a null or empty link do nothing when tapped.
                        if (linkUrl != null && !"".equals(linkUrl)){
                            WebUtil.jumpWebviewUrl(NewSeckillListActivity.this, linkUrl, 1);
                        }
                    }
                });

            }else{
                //界面显示数据为空
                mLoading.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            //界面显示数据为空
            mLoading.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }

    }


    /**
     * 根据秒杀活动的id和限购类型 获取秒杀的列表
     * @param actionId  秒杀活动的id
     * @param productRange  限购类型
     */
    private void getSeckillList(String actionId, int productRange) {
        // Requests both the product list and the header image for one session; the responses come
        // back separately through onSuccess.
        DataInterface.getSeckillList(this, actionId, productRange);
        DataInterface.skillTopActivityImg(this,actionId);

    }

    /**
     * 获取是否抢购的标记
     * @param beginTime
     * @return
     */
    private long getWhetherToRob(String beginTime){
        long beginTimes = 0l;
        long currentTimeMillis = 0l;
        long nowTime = 0l;
        long beginTimeMillis = 0l;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //获取系统当前时间
            currentTimeMillis = new Date().getTime();
            String dateString = format.format(currentTimeMillis);
            //将系统时间转换long型
            nowTime = format.parse(dateString).getTime();

            //将接口获取的起始时间转换long型
            beginTimeMillis = format.parse(beginTime).getTime();
            beginTimes = beginTimeMillis - nowTime;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginTimes;
    }


    /**
     * 根据活动开始时间和结束时间来设置秒杀的开局提示语
     */
    private void setDownTimeTitle(String beginDate, String endDate) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String date = df.format(new Date());

        this.startDate = beginDate;
        this.endDate = endDate;
        List<String> dataReduce = DatesUtil.getDataReduce(date, beginDate);
        // beginDate must hold a space and two hyphens: split[1] is the time part, and split1[1]
        // and split1[2] are the month and day strings as written, so zero padding is kept in the
        // label.
        String[] split = beginDate.split(" ");
        String[] split1 = split[0].split("-");
        String monthTime = split1[1];
        String time = split1[2];


        if (dataReduce.size() > 0) {
            // A positive first element selects the "not started" label; the timer is hidden but
            // isSeckillFlag is set, so a timer that is still running would switch to the end
            // countdown when it finishes.
            if (Double.parseDouble(dataReduce.get(0)) > 0) {
                isSeckillFlag = true;
                mDownTime.setVisibility(View.GONE);
                mStartTimeView.setText(monthTime + "月" + time + "日 " + split[1] + "开抢");

            } else if(!(Double.parseDouble(dataReduce.get(1)) > 0) && !(Double.parseDouble(dataReduce.get(2)) > 0)  && !(Double.parseDouble(dataReduce.get(3)) > 0)){

                mDownTime.setVisibility(View.VISIBLE);
                mStartTimeView.setText("距结束 ");
                isSeckillFlag = false;
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //此处的格式 yyyy-MM-dd HH:mm:ss
                try {
                    Date beginTimeA = format.parse(date);
                    Date endTimeB = format.parse(endDate);

                    double beginTime = DatesUtil.calculatetimeGapSecond(beginTimeA, endTimeB);
                    mDownTime.setDownTime((int)beginTime);
                    mDownTime.startDownTimer();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }else {

                Calendar currentDate = Calendar.getInstance();
                // Only the day of the month is compared. Integer.parseInt("05") gives 5, which
                // matches Calendar.DATE on the 5th of any month.
                int iDate = currentDate.get(Calendar.DATE);


                // On the same day, the timer counts from now until the start, and isSeckillFlag is
                // set so that onFinish then switches to the end countdown.
                if(iDate == Integer.parseInt(time)) {
                    mDownTime.setVisibility(View.VISIBLE);
                    mStartTimeView.setText("距开始 ");
                    isSeckillFlag = true;
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //此处的格式 yyyy-MM-dd HH:mm:ss
                    try {
                        Date beginTimeA = format.parse(date);
                        Date endTimeB = format.parse(beginDate);
                        double beginTime = DatesUtil.calculatetimeGapSecond(beginTimeA, endTimeB);
                        mDownTime.setDownTime((int)beginTime);
                        mDownTime.startDownTimer();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }else {

                    // On any other day, only the static start label is shown, and isSeckillFlag
                    // keeps its previous value.
                    mDownTime.setVisibility(View.GONE);
                    mStartTimeView.setText(monthTime + "月" + time + "日 " + split[1] + "开抢");

                }
            }

        }

    }

    @Override
    public void onError(Throwable ex, int order) {
        // Only a failure of the session-list request switches the page to its error state; other
        // failed requests leave the screen as it is.
        if (order == 136) {
            //界面显示数据为空
            mLoading.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onCancelled(int order) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //限时秒杀返回键的监听
            case R.id.limited_time_second_kill_iv_back:

                finish();
                break;
            default:
                break;


        }
    }


    /**
     * 广告
     */
    private void getBannerData(String result) {
        // A response with code 0 and at least one banner leaves the layout as it is; any other
        // code or an empty list collapses the header container to 1 pixel high, the same way
        // getSeckillTopImg does.
        try {
            singleBean = JsonParserUtil.getSingleBean(result, MallShoppingBannerEntity.class);
            List<String> url = new ArrayList<>();
            if (singleBean.getCode() == 0 && singleBean.getData().size() > 0 ) {

                List<MallShoppingBannerEntity.DataBean> data  = singleBean.getData();
                for (MallShoppingBannerEntity.DataBean dataBean : data) {
                    url.add(dataBean.getImgUrl());
                }
            }else{

                ViewGroup.LayoutParams h = mrel.getLayoutParams();
                h.height = 1;
                mrel.setLayoutParams(h);

            }
        } catch (Exception e) {
            // A parse failure, or a null data list after a zero code, is caught here, and the
            // layout is left unchanged.
            e.printStackTrace();

        }
    }

}
