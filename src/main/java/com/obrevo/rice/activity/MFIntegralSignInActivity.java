/*
 * Runs the points sign-in screen: a header with a Monday-to-Sunday sign-in strip and the points
 * total, above a RecyclerView of point tasks. doInit requests the week's sign-in and task status
 * and the user info, and onSuccess routes each reply by its flag to a parser. If the status reply
 * has no entry for today, whetherToSignIn sends the sign-in request. A successful sign-in sets
 * todaySignInOrNot and requests status and info again, so the second status parse only repaints.
 * The status parser paints each weekday by state and moves finished tasks to the end of
 * integralTaskList, the list the adapter displays.
 */
package com.obrevo.rice.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.IntegralSignInAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.IntegralTaskSignInEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyInfoEntity;
import com.obrevo.rice.entity.ODYDoSignEntity;
import com.obrevo.rice.entity.SignInDateEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.JsonUtils;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.TimeUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.LoadDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分签到界面
 */
@ContentView(R.layout.activity_m_f_integral_sign_in)
public class MFIntegralSignInActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    private String path;
    private String xjgUrl;
    private String yxhwUrl;
    private String yzzqUrl;
    //顶部模拟阴影
    private int mDistance;
    @ViewInject(R.id.act_sign_in_tv_rule)
    private TextView mTvRule;

    @ViewInject(R.id.act_integral_sign_in_title)
    private LinearLayout mLlTitle;
    @ViewInject(R.id.act_sign_in_iv_back)
    private ImageView mIvBack;
    /** 积分签到任务 **/
    @ViewInject(R.id.act_integral_sign_in_rcy)
    private RecyclerView mRcyIntegralSignIn;

    //积分签到列表
    List<IntegralTaskSignInEntity> integralTaskList = JsonUtils.getIntegralTaskListNew();

    private TextView mTvMondayBg, mTvMonday;
    private TextView mTvTuesBg, mTvTuesDay;
    private TextView mTvWednesBg, mTvWednes;
    private TextView mTvThursdayBg, mTvThursday;
    private TextView mTvFridayBg, mTvFriday;
    private TextView mTvSaturdayBg, mTvSaturday;
    private TextView mTvSundayBg, mTvSunday;
    private TextView mTvTotalSignIns;
    private IntegralSignInAdapter integralSignInAdapter;

    private RelativeLayout mRlIntegralDetailed; // 积分排行
    private RelativeLayout mRlHeadDetail; // 积分队部详情
    private Dialog loadingDialog;
    //报修维修的地址
    private String mRepairsLinkUrl;
    /**
     * Dates of the shown week, built from the first sign entry in paraseSignTaskInfo; it stays
     * null until a reply with at least one sign arrives.
     */
    private List<String> weekDateList;
    private int mCurrentClickPosition = -1;
    private boolean isHasSeckill = false;

    @Override
    public void onCancelled(int flag) {

    }

    /**
     * Any failed request, whatever its flag, closes the loading dialog and shows the same network
     * toast.
     */
    @Override
    public void onError(Throwable exception, int flag) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.showError(this, "网络异常，请稍后重试");
    }

    /**
     * Replies with flags other than 33, 187 and 188 are ignored; 33 carries user info, 187 the
     * sign-in result and 188 the weekly sign and task status.
     */
    @Override
    public void onSuccess(String result, int flag)
    {
        switch (flag)
        {

            case 33:
                parseMyInfo(result);
                break;
            case 187:
                parseODYDoTask(result);
                break;
            case 188:
                paraseSignTaskInfo(result);
                break;
        }
    }

    /**
     * 获取积分
     * @param result
     */
    private void parseMyInfo(String result)
    {
        try
        {
            // The dialog is closed before parsing so it is hidden even if parsing below throws.
            LoadDialogUtils.closeDialog(loadingDialog);
            MyInfoEntity myInfoEntity = JsonParserUtil.getSingleBean(result, MyInfoEntity.class);
            // Only code 0 updates the label; any other code leaves the previous total on screen.
            if (myInfoEntity.getCode() == 0) {
                // Points are cast to int for display, so any fractional part is dropped (12.9
                // shows as 12).
                totalIntegral = (int) myInfoEntity.getData().getPoints();
                mTvTotalSignIns.setText("我的积分：" + totalIntegral);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     * @param result
     */
    private int totalIntegral;
    /**
     * Becomes true when today's date is found in the sign list or after a successful sign-in;
     * nothing here sets it back to false, so whetherToSignIn runs at most until it is first set.
     */
    boolean todaySignInOrNot = false;
    private void parseODYDoTask(String result)
    {
        try {
            // This dialog is the one whetherToSignIn created just before it sent the sign-in
            // request.
            loadingDialog.dismiss();
            ODYDoSignEntity odyDoSignEntity = JsonParserUtil.getSingleBean(result, ODYDoSignEntity.class);
            // The sign-in reply's code is compared as the string "0", unlike the numeric code
            // checks in the other parsers.
            if ("0".equals(odyDoSignEntity.getCode())){
                // Set before the refresh requests so the status reply they trigger skips
                // whetherToSignIn and sends no second sign-in request.
                todaySignInOrNot = true;
                ToastUtil.showSuccess(this, "已签到，积分+" + odyDoSignEntity.getData());
                //每签到一次进行数据更新一次;
                DataInterface.getODYSignAndTask(this, MyApplication.userCode, MyApplication.ut);
                DataInterface.getMyInfo(this,MyApplication.accountId);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //统计本周签到情况
    private void paraseSignTaskInfo(String result)
    {
        try {
            // A parse or field error anywhere below is caught at the end of the method, leaving
            // the header and list as they were.
            SignInDateEntity signInDateEntity = JsonParserUtil.getSingleBean(result, SignInDateEntity.class);
            if (signInDateEntity.getCode() == 0)// 签到任务
            {
                List<String> signs = signInDateEntity.getData().getSigns();
                List<Integer> tasks = signInDateEntity.getData().getTasks();
                //判断是否签到
                if(!todaySignInOrNot)
                {
                    // Runs before painting, so a missing sign-in for today starts the sign-in
                    // request while this reply is still drawn as it is.
                    whetherToSignIn(signInDateEntity);
                }

                //本周签到的日期
                List<String> weekDateTruList = new ArrayList<>();
                // Each sign entry is a date and time joined by a space. TimeUtils.getAllweekDays
                // builds the week's day list from the first entry, and the loop keeps only each
                // entry's date part.
                if (signs != null && signs.size() > 0)
                {
                    Date paraseStringToDate = TimeUtils.paraseStringToDate(signs.get(0));
                    weekDateList = TimeUtils.getAllweekDays(paraseStringToDate);
                    for (String date: signs)
                    {
                        // Keeps the text before the first space, so entries for the same day with
                        // different times give equal strings.
                        weekDateTruList.add(date.split(" ")[0]);
                    }
                }

                //stream 需要 API 24 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !weekDateTruList.isEmpty())
                {
                    //签到列表  去重
                    List<String> stringList = weekDateTruList.stream().distinct().collect(Collectors.toList());
                    // dateNow is the last distinct signed date in list order, not the device
                    // clock. Unsigned days before it count as missed and later ones as pending.
                    Date dateNow = TimeUtils.getDatetimeByFormat(stringList.get(stringList.size() - 1),"yyyy-MM-dd");
                    for (String dates : weekDateList)
                    {
                        Date dateBef = TimeUtils.getDatetimeByFormat(dates,"yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateBef);
                        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting
                        // one and mapping 0 to 7 gives Monday=1 through Sunday=7. The three
                        // setters below handle only 1 to 6, so Sunday's cell is set by the block
                        // after this loop.
                        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if (w == 0) {
                            w = 7;
                        }
                        // Duplicate dates make no difference here, since only membership is
                        // checked.
                        if (weekDateTruList.contains(dates))
                        {
                            Drawable drawable = getResources().getDrawable(R.mipmap.integral_signed);
                            setUiTime(w,drawable);
                        }else
                            {
                            // Example: if the last signed day is Wednesday, an unsigned Monday
                            // gets the missed drawable and an unsigned Thursday gets the
                            // to-be-signed drawable.
                            if (dateBef.getTime() < dateNow.getTime())
                            {
                                Drawable drawable = getResources().getDrawable(R.mipmap.integra_missing_signature);
                                setLeakUiTime(w,drawable);
                            }else
                            {
                                Drawable drawable = getResources().getDrawable(R.mipmap.integral_tobe_signed);
                                setUnUiTime(w,drawable);
                            }
                        }
                    }
                }

                // Seven sign entries count as a full week: Sunday gets the sign_in_six_day
                // drawable and the highlight colour. Otherwise Sunday's drawable depends on the
                // last entry.
                if (weekDateTruList.size() == 7)
                {
                    Drawable drawableMipmap = getResources().getDrawable(R.mipmap.sign_in_six_day);
                    mTvSundayBg.setBackground(drawableMipmap);

                    int drawableColor = getResources().getColor(R.color.color_fc8800);
                    mTvSunday.setTextColor(drawableColor);

                }else
                    {
                        int drawableColor = getResources().getColor(R.color.color_3e4346);

                        if (signs != null && signs.size() > 0)
                        {
                            // Uses the date part of the last sign entry, whichever day of the week
                            // it falls on.
                            String lastTime = signs.get(signs.size() - 1).split(" ")[0];

                            // If dateToWeek returns 0 for that date, Sunday gets the one-day
                            // drawable and the highlight colour. Any other value keeps the default
                            // drawable and dark text.
                            int whatDay = TimeUtils.dateToWeek(lastTime);
                            //根据签到情况获取签到数据，设置不同的背景色，及文字颜色
                            if (whatDay == 0)
                            {
                                Drawable drawableMipmap = getResources().getDrawable(R.mipmap.sign_in_one_day);
                                mTvSundayBg.setBackground(drawableMipmap);

                                drawableColor = getResources().getColor(R.color.color_fc8800);
                            }else
                                {
                                    Drawable drawableMipmap = getResources().getDrawable(R.mipmap.integra_full_signature);
                                    mTvSundayBg.setBackground(drawableMipmap);
                                }
                        }else
                            {
                                // If no sign entries came back, Sunday shows the default drawable
                                // with dark text.
                                Drawable drawableMipmap = getResources().getDrawable(R.mipmap.integra_full_signature);
                                mTvSundayBg.setBackground(drawableMipmap);
                            }

                        mTvSunday.setTextColor(drawableColor);
                }

                // Unfinished and finished tasks go into separate lists first, because
                // integralTaskList is cleared before the two are written back.
                List<IntegralTaskSignInEntity> fThEntityList = new ArrayList<>();
                List<IntegralTaskSignInEntity> uThEntityList = new ArrayList<>();
                //积分任务：未完成的排在前面，已完成的排在后面
                if (tasks != null && tasks.size() > 0)
                {
                    // A task counts as finished when its taskType appears anywhere in tasks. Each
                    // group keeps its original order: types [A, B, C] with tasks [B] become [A, C,
                    // B].
                    for (int i = 0; i < integralTaskList.size(); i++)
                    {
                        IntegralTaskSignInEntity entity = integralTaskList.get(i);
                        boolean flag = false;
                        for (int j = 0; j < tasks.size(); j++)
                        {
                            //任务完成状态设置
                            if (entity.getTaskType() == tasks.get(j)) {
                                // Status only ever changes to 1 here, and the item click handler
                                // acts only on status 0, so a finished task no longer opens
                                // anything.
                                entity.setStatus(1);
                                flag = true;
                            }
                        }
                        if (flag) {
                            uThEntityList.add(entity);//任务完成列表
                        } else {
                            fThEntityList.add(entity);//任务未完成列表
                        }

                    }
                    // The same list object the adapter was built with is cleared and refilled,
                    // then passed to setNewData to redraw. If tasks is null or empty, order and
                    // statuses stay as they were.
                    integralTaskList.clear();
                    integralTaskList.addAll(fThEntityList);
                    integralTaskList.addAll(uThEntityList);
                    integralSignInAdapter.setNewData(integralTaskList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否签到
    private void whetherToSignIn(SignInDateEntity signInDateEntity)
    {
        // Compares the date part of each sign entry with today's date, formatted yyyy-MM-dd in the
        // device's default time zone.
        List<String> signs = signInDateEntity.getData().getSigns();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        Log.e("TAG","today---"+today);
        for (String day: signs)
        {
            if (day.split(" ")[0].equals(today))
            {
                todaySignInOrNot = true;
            }
        }
        //今日没签到则调取签到接口
        if (!todaySignInOrNot)
        {
            // Kept in the field so parseODYDoTask can dismiss it when the sign-in reply arrives.
            loadingDialog = LoadDialogUtils.createLoadingDialog(this, "正在签到中...");
            DataInterface.getODYDoIntegralTask(this, MyApplication.userCode, 3, MyApplication.accountId, MyApplication.phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ranking row and the head detail row both open the same share helper.
            case R.id.act_integral_rl_detailed:
            case R.id.act_sign_in_head_rl_detail:
                ShareWJLargeSetUtil.shareLLGMe(this);
                break;
            case R.id.act_sign_in_iv_back:
                finish();
                break;
            case R.id.act_sign_in_tv_rule:
                // Opens the points rules page in the in-app web view.
                WebUtil.jumpWebviewUrl(this, "https://download.example/sdk/mf_credit_rules.html", 0);
                break;
        }
    }

    /**
     *  状态栏工具
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void doInit() {
        // The order matters. The header must be inflated and bound before initListener, which
        // registers clicks on two header rows. The adapter must exist before the requests go out,
        // because their parsers write to it and to the header.
        BarUtils.initTranslucentForImageViewInFragment(this);
        initImmersionBar(true);

        LayoutInflater layoutInflater = getLayoutInflater();
        LayoutInflater layoutInflater1 = LayoutInflater.from(this);
        // The header is inflated with no parent and handed to the adapter below as its header
        // view.
        View headView = layoutInflater1.inflate(R.layout.integral_sign_in_head, null);
        setMHeadView(headView);
        initListener();
        //设置适配器标配
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        integralSignInAdapter = new IntegralSignInAdapter(R.layout.integral_sign_in_item,integralTaskList);
        mRcyIntegralSignIn.setLayoutManager(layoutManager);
        mRcyIntegralSignIn.setAdapter(integralSignInAdapter);
        //添加头布局
        integralSignInAdapter.addHeaderView(headView);
        //一堆数据获取接口
        DataInterface.getODYSignAndTask(this, MyApplication.userCode, MyApplication.ut);

        DataInterface.getMyInfo(this,MyApplication.accountId);

        integralSignInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isHalfDoubleClick())
                {
                    // Only tasks still at status 0 (unfinished) react to a tap; finished ones do
                    // nothing.
                    if (integralTaskList.get(position).getStatus() == 0)
                    {
                        jumpActivity(position);
                    }
                }
            }
        });

        mRcyIntegralSignIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //微透阴影效果  判断累计移动距离
                mDistance += dy;
                int totalHeight = 1080;
                // Alpha is the share of a fixed 1080px span scaled to 255. At mDistance 540 that
                // gives (540/1080)*255 = 127. Under 233px the value is below 55 and the title
                // stays transparent, and from 1080px on it stays at alpha 250.
                int currentBottomAlphaFloat = (int)((mDistance * 1.0f) / totalHeight * 255);

                if (currentBottomAlphaFloat >= 255) {
                    mLlTitle.setBackgroundColor(Color.argb(250, 254, 254, 254));
                } else if (currentBottomAlphaFloat < 55) {
                    mLlTitle.setBackgroundColor(Color.argb(0, 254, 254, 254));
                } else {
                    mLlTitle.setBackgroundColor(Color.argb(currentBottomAlphaFloat, 254, 254, 254));
                }
            }
        });

        // Screen size is read only to log it in pixels and in dp (pixels divided by density).
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //得到屏幕密度
        float density = dm.density;
        //输出分辨率
        LogUtil.e("屏幕宽度:" + screenWidth + "px");
        LogUtil.e("屏幕宽度:" + (int)(screenWidth * 1.0f / density) + "dp");
        LogUtil.e("屏幕高度:" + screenHeight + "px");
        LogUtil.e("屏幕高度:" + (int)(screenHeight * 1.0f / density) + "dp");
    }

    /**
     * Two of these four views come from the header, so setMHeadView must run first.
     */
    private void initListener() {
        mTvRule.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mRlIntegralDetailed.setOnClickListener(this);
        mRlHeadDetail.setOnClickListener(this);
    }

    /**
     * Any failure while setting up the status bar is caught and printed so the screen still opens.
     */
    private void initImmersionBar(boolean isDarkFont) {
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

    /**
     * Only task types 412 and 500 lead anywhere; taps on any other type do nothing.
     */
    private void jumpActivity(int position) {
        IntegralTaskSignInEntity integralTaskEntity = integralTaskList.get(position);
        if (integralTaskEntity.getTaskType() == 412)//充值加油
        {
            // Before finishing, this sets result code 1080 and posts MessageNotice(43) on the
            // default EventBus.
            setResult(1080);
            EventBus.getDefault().post(new MessageNotice(43));
            finish();
        } else if (integralTaskEntity.getTaskType() == 500) {//车事 服务
            // The repair link only opens once initMenuUrl has loaded it from the cached user info;
            // it gets comeFrom=app appended.
            if (isInterfaceDoubleClick() && mRepairsLinkUrl != null) {
                WebUtil.jumpWebviewUrl(this, mRepairsLinkUrl + "?comeFrom=app", 0);
            }
        }
    }

    /**
     * Binds the weekday cells: each day has a background view and a text view, plus the points
     * total and two clickable rows.
     */
    private void setMHeadView(View view) {
        mTvMondayBg = view.findViewById(R.id.act_integral_sign_in_monday);
        mTvMonday = view.findViewById(R.id.act_integral_tv_monday);
        mTvTuesBg = view.findViewById(R.id.act_integral_sign_in_tuesday);
        mTvTuesDay = view.findViewById(R.id.act_integral_tuesday);
        mTvWednesBg = view.findViewById(R.id.act_integral_sign_in_wednesday);
        mTvWednes = view.findViewById(R.id.act_integral_wednesday);
        mTvThursdayBg = view.findViewById(R.id.act_integral_sign_in_thursday);
        mTvThursday = view.findViewById(R.id.act_integral_thursday);
        mTvFridayBg = view.findViewById(R.id.act_integral_sign_in_friday);
        mTvFriday = view.findViewById(R.id.act_integral_friday);
        mTvSaturdayBg = view.findViewById(R.id.act_integral_sign_in_saturday);
        mTvSaturday = view.findViewById(R.id.act_integral_saturday);
        mTvSundayBg = view.findViewById(R.id.act_integral_sign_in_sunday);
        mTvSunday = view.findViewById(R.id.act_integral_sunday);
        //总布局
        mTvTotalSignIns = view.findViewById(R.id.act_mf_sign_in_tv_total);

        mRlIntegralDetailed = view.findViewById(R.id.act_integral_rl_detailed);

        mRlHeadDetail = view.findViewById(R.id.act_sign_in_head_rl_detail);
    }

    @Override
    protected void doBussiness() {
        // Runs initMenuUrl, which fills mRepairsLinkUrl from cached user info. If nothing is
        // cached the field stays null and the repair task cannot open.
        initMenuUrl();
    }

    /**
     * 配置信息
     */
    private void initMenuUrl() {
        MyInfoEntity myInfoEntityEntity = SharedPerferenceUtils.getMyInfoEntity(this);
        if (myInfoEntityEntity != null) {
            //报修维修
            mRepairsLinkUrl = myInfoEntityEntity.getData().getRepairsLink();
        }
    }

    /**
     * w is 1 (Monday) to 6 (Saturday). Any other value, including 7 for Sunday, changes nothing.
     * Missed days get dark text.
     */
    private void setLeakUiTime(int w, Drawable drawable) {
        int drawableColor = getResources().getColor(R.color.color_3e4346);

        if (w == 1) {
            mTvMondayBg.setBackground(drawable);
            mTvMonday.setTextColor(drawableColor);
        }
        if (w == 2) {
            mTvTuesBg.setBackground(drawable);
            mTvTuesDay.setTextColor(drawableColor);
        }
        if (w == 3) {
            mTvWednesBg.setBackground(drawable);
            mTvWednes.setTextColor(drawableColor);
        }
        if (w == 4) {
            mTvThursdayBg.setBackground(drawable);
            mTvThursday.setTextColor(drawableColor);
        }
        if (w == 5) {
            mTvFridayBg.setBackground(drawable);
            mTvFriday.setTextColor(drawableColor);
        }
        if (w == 6) {
            mTvSaturdayBg.setBackground(drawable);
            mTvSaturday.setTextColor(drawableColor);
        }
    }

    /**
     * Same day mapping as setLeakUiTime, but signed days get the highlight colour.
     */
    private void setUiTime(int w, Drawable drawable) {
        int drawableColor = getResources().getColor(R.color.color_fc8800);

        if (w == 1) {
            mTvMondayBg.setBackground(drawable);
            mTvMonday.setTextColor(drawableColor);
        }
        if (w == 2) {
            mTvTuesBg.setBackground(drawable);
            mTvTuesDay.setTextColor(drawableColor);
        }
        if (w == 3) {
            mTvWednesBg.setBackground(drawable);
            mTvWednes.setTextColor(drawableColor);
        }
        if (w == 4) {
            mTvThursdayBg.setBackground(drawable);
            mTvThursday.setTextColor(drawableColor);
        }
        if (w == 5) {
            mTvFridayBg.setBackground(drawable);
            mTvFriday.setTextColor(drawableColor);
        }
        if (w == 6) {
            mTvSaturdayBg.setBackground(drawable);
            mTvSaturday.setTextColor(drawableColor);
        }
    }

    /**
     * Same as setLeakUiTime with dark text; only the drawable passed in differs.
     */
    private void setUnUiTime(int w, Drawable drawable) {
        int drawableColor = getResources().getColor(R.color.color_3e4346);

        if (w == 1) {
            mTvMondayBg.setBackground(drawable);
            mTvMonday.setTextColor(drawableColor);
        }
        if (w == 2) {
            mTvTuesBg.setBackground(drawable);
            mTvTuesDay.setTextColor(drawableColor);
        }
        if (w == 3) {
            mTvWednesBg.setBackground(drawable);
            mTvWednes.setTextColor(drawableColor);
        }
        if (w == 4) {
            mTvThursdayBg.setBackground(drawable);
            mTvThursday.setTextColor(drawableColor);
        }
        if (w == 5) {
            mTvFridayBg.setBackground(drawable);
            mTvFriday.setTextColor(drawableColor);
        }
        if (w == 6) {
            mTvSaturdayBg.setBackground(drawable);
            mTvSaturday.setTextColor(drawableColor);
        }
    }
}
