/*
 * Shows the housekeeper centre for one of the account's bound houses: the housekeeper card, this
 * month's star breakdown, and shortcuts to complaint, advice, repair and phone pages. doInit
 * requests the bound-house list, and parseBindHouseList picks the first house. showHouse then
 * stores that house's community and house ids. When a housekeeper has taken the house over,
 * displayView sends the housekeeper query and the month-evaluation query with those ids. All three
 * replies arrive through onSuccess, told apart by request code, and each parser fills fields that
 * the click handlers read later, such as data, userEvaluate and the page URLs. EventBus notices,
 * the housekeeper rating screen's result and the switch-community popup each run parts of this
 * chain again.
 */
package com.obrevo.rice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LoadingUtil;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.HousekeeperEvaluateActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.SatisfactionEvaluateActivity;
import com.obrevo.rice.adapter.BindHouseListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BindHouseListEntity;
import com.obrevo.rice.entity.CurrentMonthEvaluateEntity;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.CallPhoneDialog;
import com.obrevo.rice.util.DateFormatUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CircleTransformation;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 管家--管家中心
 */
@ContentView(R.layout.manage_house_fragment)
public class ManageHouseFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.frag_rl_manage_house_switch_community)
    private RelativeLayout mRlSwitchCommunity;  //小区切换

    /**
     * Each bar is set to the whole-number percentage of this month's ratings that gave this many
     * stars, as computed by getEveryOnePercentage.
     */
    @ViewInject(R.id.frag_manage_house_progressbar_one)
    private ProgressBar mProgressBarOne;    //一星比例进度条
    @ViewInject(R.id.frag_manage_house_progressbar_two)
    private ProgressBar mProgressBarTwo;    //二星比例进度条
    @ViewInject(R.id.frag_manage_house_progressbar_three)
    private ProgressBar mProgressBarThree;  //三星比例进度条
    @ViewInject(R.id.frag_manage_house_progressbar_four)
    private ProgressBar mProgressBarFour;   //四星比例进度条
    @ViewInject(R.id.frag_manage_house_progressbar_five)
    private ProgressBar mProgressBarFive;   //五星比例进度条

    @ViewInject(R.id.frag_manage_house_tv_describe)
    private TextView mTvSatisfactionDescribe;   //用户评分平均分描述
    @ViewInject(R.id.frag_tv_evaluation_reminder)
    private TextView mTvEvaluationReminder; //点击笑脸评价我的工作
    @ViewInject(R.id.frag_tv_evaluation_number)
    private TextView mTvEvaluationNumber;   //本月评价次数
    @ViewInject(R.id.frag_tv_satisfaction_percentage)
    private TextView mTvSatisfactionPercentage;   //满意度百分比
    @ViewInject(R.id.frag_manage_house_tv_name)
    private TextView mTvManageHouseName;    //管家名称
    @ViewInject(R.id.frag_manage_house_tv_bind_house)
    private TextView mTvBindHouse;  //当前绑定房屋
    @ViewInject(R.id.frag_manage_house_tv_nobind_house)
    private TextView mTvNoBindHouse;  //立即绑定房屋
    @ViewInject(R.id.frag_manage_house_average_score)
    private TextView mTvAverageScore; //用户评分平均分（五个等级的总比）
    @ViewInject(R.id.frag_tv_manage_house_copywriting)
    private TextView mTvManageHouseCopywriting; //管家评分文案

    /**
     * The number and underline views of the user's chosen star are restyled by setTotalStar; only
     * a score outside 1 to 5 restores all five to the plain style.
     */
    @ViewInject(R.id.frag_tv_manage_house_stars_one_number)
    private TextView mTvStarOneNumber;  //总评一星等级数值
    @ViewInject(R.id.frag_tv_manage_house_stars_one_line)
    private TextView mTvStarOneLine; //总评一星底线
    @ViewInject(R.id.frag_tv_manage_house_stars_two_number)
    private TextView mTvStarTwoNumber;  //总评二星等级数值
    @ViewInject(R.id.frag_tv_manage_house_stars_two_line)
    private TextView mTvStarTwoLine; //总评二星底线
    @ViewInject(R.id.frag_tv_manage_house_stars_three_number)
    private TextView mTvStarThreeNumber;  //总评三星等级数值
    @ViewInject(R.id.frag_tv_manage_house_stars_three_line)
    private TextView mTvStarThreeLine; //总评三星底线
    @ViewInject(R.id.frag_tv_manage_house_stars_four_number)
    private TextView mTvStarFourNumber;  //总评四星等级数值
    @ViewInject(R.id.frag_tv_manage_house_stars_four_line)
    private TextView mTvStarFourLine; //总评四星底线
    @ViewInject(R.id.frag_tv_manage_house_stars_five_number)
    private TextView mTvStarFiveNumber;  //总评五星等级数值
    @ViewInject(R.id.frag_tv_manage_house_stars_five_line)
    private TextView mTvStarFiveLine; //总评五星底线

    @ViewInject(R.id.frag_manage_house_rl_total_star_one)
    private RelativeLayout mRlTotalStarOne;//总评一星
    @ViewInject(R.id.frag_manage_house_rl_total_star_two)
    private RelativeLayout mRlTotalStarTwo;//总评二星
    @ViewInject(R.id.frag_manage_house_rl_total_star_three)
    private RelativeLayout mRlTotalStarThree;//总评三星
    @ViewInject(R.id.frag_manage_house_rl_total_star_four)
    private RelativeLayout mRlTotalStarFour;//总评四星
    @ViewInject(R.id.frag_manage_house_rl_total_star_five)
    private RelativeLayout mRlTotalStarFive;//总评五星

    /**
     * setTotalStar marks just one of these five images as selected, the one matching the user's
     * score, not every star up to it.
     */
    @ViewInject(R.id.frag_iv_manage_house_stars_one)
    private ImageView mIvStarOne;   //房屋满意度评分一星
    @ViewInject(R.id.frag_iv_manage_house_stars_two)
    private ImageView mIvStarTwo;   //房屋满意度评分二星
    @ViewInject(R.id.frag_iv_manage_house_stars_three)
    private ImageView mIvStarThree; //房屋满意度评分三星
    @ViewInject(R.id.frag_iv_manage_house_stars_four)
    private ImageView mIvStarFour;  //房屋满意度评分四星
    @ViewInject(R.id.frag_iv_manage_house_stars_five)
    private ImageView mIvStarFive;  //房屋满意度评分五星

    /**
     * Each code path that switches layout leaves one of the three scroll views visible: this one
     * when the shown house has a housekeeper (takeoverState not 0), the second when the account
     * has no bound house, and the third when the house has no housekeeper.
     */
    @ViewInject(R.id.frag_manage_house_first_scv)
    private NestedScrollView mSCVManageHouseFirst;  //正常滑动布局第一种显示情况

    @ViewInject(R.id.frag_manage_house_three_scv)
    private NestedScrollView mSCVManageHouseThree;  //正常滑动布局第三种显示情况

    @ViewInject(R.id.frag_manage_house_two_scv)
    private NestedScrollView mSCVManageHouseTwo;    //正常滑动布局第二种显示情况

    @ViewInject(R.id.frag_manage_house_iv_head)
    private ImageView mIvManageHouseHead;   //管家头像
    @ViewInject(R.id.frag_iv_manage_house_evaluated)
    private ImageView mIvManageHouseEvaluated;  //已评价图片
    /**
     * Shown only when the housekeeper reply reports isOpen with a non-null master id; hidden for
     * any other successful reply.
     */
    @ViewInject(R.id.frag_ll_manage_house_module)
    private LinearLayout mLlManageHouseModule;  //管家模块
    @ViewInject(R.id.frag_manage_house_ll_satisfaction_evaluate)
    private LinearLayout mLlSatisfactionEvaluate;   //管家服务评价
    /**
     * Visible while the user has not rated the housekeeper this month; queryMasterEvaluate swaps
     * it for the evaluated image once a rating exists.
     */
    @ViewInject(R.id.frag_manage_house_ll_evaluate)
    private LinearLayout mLlEvaluate; //可评价
    @ViewInject(R.id.act_rl_manage_house_complain)
    private RelativeLayout mRlComplain;   //我要投诉
    @ViewInject(R.id.act_rl_manage_house_advise)
    private RelativeLayout mRlAdvise;   //您的建议
    @ViewInject(R.id.act_rl_manage_house_public_repair)
    private RelativeLayout mRlPublicRepair; //公共报修
    @ViewInject(R.id.act_rl_manage_house_door_repair)
    private RelativeLayout mRlDoorRepair; //上门报修

    @ViewInject(R.id.frag_manage_house_rl_satisfied)
    private RelativeLayout mRlSatisfied;    //基本满意
    @ViewInject(R.id.frag_manage_house_rl_very_satisfied)
    private RelativeLayout mRlVerySatisfied;    //非常满意
    @ViewInject(R.id.frag_manage_house_rl_passable)
    private RelativeLayout mRlPassable; //过得去
    @ViewInject(R.id.frag_manage_house_iv_call_phone)
    private ImageView mIvCallPhone; //电话咨询

    /**
     * The popup view and the list views below are rebuilt each time the switch-community popup
     * opens.
     */
    private View houseView;   //切换小区社区列表、管家无房屋信息
    private BindHouseListAdapter bindHouseListAdapter;//绑定的房屋列表适配器
    private RecyclerView mListBindHouse;    //绑定的房屋列表
    private RelativeLayout mRlCloseBindHouseList;   //关闭绑定的房屋列表
    /**
     * Assigned when the switch popup opens; the close row and the item clicks dismiss it.
     */
    private PopupWindow bindPopupWindow;   //房屋绑定弹框
    /**
     * Holds the call popup built in setCallPhone, so that the cancel click in onClick can dismiss
     * it.
     */
    private PopupWindow popupWindow;  //电话拨打

    /**
     * Set together with currentHouseId by setCommunityText before the housekeeper queries run,
     * then sent with both queries and to both evaluation screens; null until a bound house has
     * been shown.
     */
    private String currentCommunityId; //当前小区id
    private String currentHouseId;   //当前房屋id
    private MainActivity mainActivity;
    /**
     * Latest successful housekeeper reply; null until queryMasterEvaluate succeeds, and
     * startHousekeeperEvaluateActivity reads it directly, so the smiley clicks need that reply to
     * have arrived first.
     */
    private MasterEvaluateEntity.DataBean data;
    /**
     * Non-null when the month reply contained the user's own rating; while it is set, the star
     * clicks show a toast instead of opening the rating screen.
     */
    private CurrentMonthEvaluateEntity.DataBean.UserEvaluateBean userEvaluate;//用户本月评价
    private String bindHouseUrl; //房屋绑定页面
    private LoadingUtil mLoadingUtil;   //加载框
    /**
     * These page URLs and the phone number below come from the month-evaluation reply and stay
     * null until it succeeds.
     */
    private String doorRepair;  //上门报修
    private String proposal;    //你的建议
    private String complain;  //我要投诉
    private String publicRepair;//公共报修
    private String masterPhone;//电话咨询
    private CallPhoneDialog callPhoneDialog;    //拨打电话提示弹框
    /**
     * The same list instance backs the switch popup's adapter; its check flags mark the house
     * being shown, which is the first entry after each reload.
     */
    private List<BindHouseListEntity.DataBean.BindListBean> bindList;   //绑定的房屋

    @Override
    protected void doInit() {
        // The EventBus registration here is paired with the unregister in onDestroy, and the
        // bound-house request starts the chain that ends in the two housekeeper queries.
        initListener();
        EventBus.getDefault().register(this);
        getBindHouseList();//绑定的房屋列表
    }

    @Override
    protected void doBussiness() {

    }

    public void isRefreshInterface() {

    }

    //默认显示第一种情况视图
    private void displayView() {
        mSCVManageHouseThree.setVisibility(View.GONE);
        mSCVManageHouseTwo.setVisibility(View.GONE);
        mSCVManageHouseFirst.setVisibility(View.VISIBLE);
        mLoadingUtil = LoadingUtil.getInstance(getActivity());
        // Both queries read currentCommunityId and currentHouseId, so showHouse must have called
        // setCommunityText first; onSuccess handles their replies under request codes 104 and 105.
        getMasterEvaluate();
        getCurrentMonthEvaluate();
    }


    //获取绑定的房屋列表
    private void getBindHouseList() {
        // The reply is handled in onSuccess as request code 106 and parsed by parseBindHouseList.
        DataInterface.getBindHouseList(this, MyApplication.accountId);
    }

    //查询本月份的评价详情
    private void getCurrentMonthEvaluate() {
        DataInterface.queryCurrentMonthEvaluate(this, currentCommunityId, currentHouseId, MyApplication.accountId);
    }

    //查询管家信息
    private void getMasterEvaluate() {
        DataInterface.queryMasterEvaluate(this, currentCommunityId, currentHouseId, MyApplication.accountId);
    }

    private void initListener() {
        // Every view registered here routes to onClick, which tells them apart by view id; the
        // popup views register themselves the same way when their popups are built.
        mLlSatisfactionEvaluate.setOnClickListener(this);  //管家服务评价
        mLlEvaluate.setOnClickListener(this); //可评价点击事件
        mIvManageHouseEvaluated.setOnClickListener(this); //管家已评价点击事件
        mRlComplain.setOnClickListener(this); //我要投诉点击事件
        mRlAdvise.setOnClickListener(this);//您的建议点击事件
        mRlPublicRepair.setOnClickListener(this); //公共报修点击事件
        mRlDoorRepair.setOnClickListener(this);//上门报修点击事件
        mIvCallPhone.setOnClickListener(this);//电话咨询点击事件
        mRlSwitchCommunity.setOnClickListener(this);
        mTvNoBindHouse.setOnClickListener(this);

        mRlTotalStarOne.setOnClickListener(this);//总评一星
        mRlTotalStarTwo.setOnClickListener(this);//总评二星
        mRlTotalStarThree.setOnClickListener(this);//总评三星
        mRlTotalStarFour.setOnClickListener(this);//总评四星
        mRlTotalStarFive.setOnClickListener(this);//总评五星
        mRlSatisfied.setOnClickListener(this);//基本满意
        mRlVerySatisfied.setOnClickListener(this);//非常满意
        mRlPassable.setOnClickListener(this);//过得去
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in doInit, so the bus drops its reference to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    //接收消息通知, 更新相应的  房屋绑定成功  房屋信息更新  房屋解绑     管家评价刷新     切换小区更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Types 4, 5, 6, 9, 18, 29 and 36 reload the bound-house list, which shows the first house
        // again and reruns both queries when it has a housekeeper; type 34 reloads only the month
        // evaluation; any other type is ignored. Delivery is on the main thread, so the handlers
        // may touch views directly.
        switch (messageNotice.getType()) {
            case 4:
                getBindHouseList();
                break;
            case 5:
                getBindHouseList();
                break;
            case 6:
                getBindHouseList();
                break;
            case 9:
                getBindHouseList();
                break;
            case 18:
                getBindHouseList();
                break;
            case 29:
                getBindHouseList();
                break;
            case 34://管家评价刷新
                getCurrentMonthEvaluate();
                break;
            case 36:
                getBindHouseList();
                break;
        }
    }

    /**
     * 网络回调
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        // Dispatches by the request code the call was made with: 104 for housekeeper info, 105 for
        // the month evaluation, 106 for bound houses; any other code is dropped.
        switch (requestCode) {
            case 104://查询管家信息
                queryMasterEvaluate(result);
                break;
            case 105://查询当前月份评价
                queryCurrentMonthEvaluate(result);
                break;
            case 106://绑定房屋列表
                parseBindHouseList(result);
                break;
        }
    }

    /**
     * Failures and cancellations do nothing, so the screen keeps whatever it showed before the
     * request.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    //绑定的房屋列表数据解析
    private void parseBindHouseList(String result) {
        try {
            // A parse error, null data or a missing field throws into the catch below, which only
            // prints the trace and leaves the views as they were; a non-zero code is skipped the
            // same way.
            BindHouseListEntity bindHouseListEntity = JsonParserUtil.getSingleBean(result, BindHouseListEntity.class);
            if (bindHouseListEntity.getCode() == 0) {
                bindList = bindHouseListEntity.getData().getBindList();
                // A non-empty list shows its first entry, marked checked for the switch popup; a
                // null or empty list shows the second scroll view with the bind-now link.
                if (bindList != null && bindList.size() > 0) {
                    bindList.get(0).setCheck(true);
                    showHouse(bindList.get(0));//选取list集合下标为0的房屋信息
                } else {//无房屋
                    mSCVManageHouseFirst.setVisibility(View.GONE);
                    mSCVManageHouseThree.setVisibility(View.GONE);
                    mSCVManageHouseTwo.setVisibility(View.VISIBLE);
                }
                // Stored for the bind-now link and read only when that link is clicked.
                bindHouseUrl = bindHouseListEntity.getData().getBindHouseUrl();//房屋绑定页面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showHouse(BindHouseListEntity.DataBean.BindListBean bindListBean) {
        setCommunityText(bindListBean);//设置当前房屋和房屋地址
        // setCommunityText runs first so that displayView's queries carry this house's ids; for
        // takeoverState 0 no query is sent and only the third view is shown.
        if (bindListBean.getTakeoverState() == 0) {//判断是否有管家  0：无管家  1:有管家
            mSCVManageHouseFirst.setVisibility(View.GONE);
            mSCVManageHouseTwo.setVisibility(View.GONE);
            mSCVManageHouseThree.setVisibility(View.VISIBLE);
        } else {
            displayView();
        }
    }

    //设置当前房屋和房屋地址
    private void setCommunityText(BindHouseListEntity.DataBean.BindListBean bindListBean) {
        // The house id is turned into text with String.valueOf, so both ids are passed on as
        // strings.
        currentHouseId = String.valueOf(bindListBean.getHouseId());
        currentCommunityId = bindListBean.getCommunityId();
    }

    //查询当前月份评价
    private void queryCurrentMonthEvaluate(String result) {
        try {
            CurrentMonthEvaluateEntity currentMonthEvaluateEntity = JsonParserUtil.getSingleBean(result, CurrentMonthEvaluateEntity.class);
            if (currentMonthEvaluateEntity.getCode() == 0) {
                // If the evaluation info is missing, the exception is caught before any view below
                // changes.
                CurrentMonthEvaluateEntity.DataBean.EvaluateInfoBean evaluateInfo = currentMonthEvaluateEntity.getData().getEvaluateInfo();
                int count1 = evaluateInfo.getCount1();//1星总数
                int count2 = evaluateInfo.getCount2();//2星总数
                int count3 = evaluateInfo.getCount3();//3星总数
                int count4 = evaluateInfo.getCount4();//4星总数
                int count5 = evaluateInfo.getCount5();//5星总数
                int totalCount = evaluateInfo.getTotalCount();//总共参与评价人数
                // Each star count becomes a whole-number percentage of totalCount; for example 1
                // of 4 ratings gives 25.
                int oneScale = getEveryOnePercentage(count1, totalCount);
                int twoScale = getEveryOnePercentage(count2, totalCount);
                int threeScale = getEveryOnePercentage(count3, totalCount);
                int fourScale = getEveryOnePercentage(count4, totalCount);
                int fiveScale = getEveryOnePercentage(count5, totalCount);
                mProgressBarFive.setProgress(fiveScale);//5星所占进度条
                mProgressBarFour.setProgress(fourScale);//4星所占进度条
                mProgressBarThree.setProgress(threeScale);//3星所占进度条
                mProgressBarTwo.setProgress(twoScale);//2星所占进度条
                mProgressBarOne.setProgress(oneScale);//1星所占进度条
                mTvAverageScore.setText(String.valueOf(evaluateInfo.getAvScore()));
                String describe = DateFormatUtils.getDescribe(evaluateInfo.getAvScore());
                mTvSatisfactionDescribe.setText(describe);//满意还是不满意
                userEvaluate = currentMonthEvaluateEntity.getData().getUserEvaluate();//管家服务评分对象  判断用户是否评分
                // A present rating highlights its star; the value 6 lies outside 1 to 5, so
                // setTotalStar falls to the branch that resets every star.
                if (userEvaluate != null) {//存在用户评分
                    int score = userEvaluate.getTotalScore();//用户评分为数字
                    setTotalStar(score);//设置总评评分星星
                    mTvManageHouseCopywriting.setText("您已对本月的服务进行了评价");
                } else {
                    setTotalStar(6);//设置总评评分星星为默认
                    mTvManageHouseCopywriting.setText("点击星星给出您本月份的评价吧");
                }
                CurrentMonthEvaluateEntity.DataBean data = currentMonthEvaluateEntity.getData();
                // These values feed the shortcut clicks and the call popup, and are replaced on
                // every successful month query.
                doorRepair = data.getDoorRepair();//上门报修
                proposal = data.getProposal();//你的建议
                complain = data.getComplain();//我要投诉
                publicRepair = data.getPublicRepair();//公共报修
                masterPhone = data.getMasterPhone();//电话咨询
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置总评  根据评分结果显示星星颜色
    private void setTotalStar(int score) {
        // Scores 1 to 5 select only the matching star image and set that star's number to size 14
        // with the selected underline; the other stars get the unselected image, while their
        // number size and underline are reset only by the final branch.
        if (score == 1) {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_seleted);
            mTvStarOneNumber.setTextSize(14);
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        } else if (score == 2) {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarTwoNumber.setTextSize(14);
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        } else if (score == 3) {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarThreeNumber.setTextSize(14);
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else if (score == 4) {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarFourNumber.setTextSize(14);
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else if (score == 5) {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_seleted);
            mTvStarFiveNumber.setTextSize(14);
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else {
            // Any other score, such as the 6 passed when the user has not rated, resets all five
            // stars to the unselected image, size 12 and the plain underline.
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarFiveNumber.setTextSize(12);
            mTvStarFourNumber.setTextSize(12);
            mTvStarThreeNumber.setTextSize(12);
            mTvStarTwoNumber.setTextSize(12);
            mTvStarOneNumber.setTextSize(12);
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        }
    }

    //保留两位小数后换算为百分比
    private int getEveryOnePercentage(int evaluateCount, int totalCount) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // The division is done in float, so integer division cannot zero the ratio; the ratio is
        // rounded to two decimals by DecimalFormat, parsed back and scaled to an int, so for 1 of
        // 4 the text is 0.25 and the result 25.
        String str = df.format((float) evaluateCount / (float) totalCount);//返回的是String类型
        double scaleStr = Double.parseDouble(str);
        return (int) (scaleStr * 100);
    }

    //查询管家信息
    private void queryMasterEvaluate(String result) {
        try {
            MasterEvaluateEntity masterEvaluateEntity = JsonParserUtil.getSingleBean(result, MasterEvaluateEntity.class);
            if (masterEvaluateEntity.getCode() == 0) {
                // Kept in a field so the evaluated-image click and
                // startHousekeeperEvaluateActivity can read the same reply later.
                data = masterEvaluateEntity.getData();
                boolean isOpen = data.isIsOpen();//true存在管家   false：没有开通管家
                String masterId = data.getMasterId();//管家id
                if (isOpen && masterId != null) {//存在并且开通管家
                    mLlManageHouseModule.setVisibility(View.VISIBLE);
                    mTvManageHouseName.setText(data.getMasterName());//管家名字
                    mTvSatisfactionPercentage.setText(data.getSatisfiedPercentage());//满意度
                    mTvEvaluationNumber.setText(String.valueOf(data.getTotalCount()));//评论人数
                    // A null, empty or literal "null" head image URL falls back to the bundled
                    // default head image; either way Picasso draws it through
                    // CircleTransformation.
                    if (data.getHeadImg() == null || data.getHeadImg().equals("") || data.getHeadImg().equals("null")) {
                        Picasso.with(getActivity()).load(R.mipmap.housekeeper_head).placeholder(R.drawable.circle_background_default).transform(new CircleTransformation()).into(mIvManageHouseHead);
                    } else {
                        Picasso.with(getActivity()).load(data.getHeadImg()).placeholder(R.mipmap.housekeeper_head).transform(new CircleTransformation()).into(mIvManageHouseHead);
                    }
                    // An existing rating hides the smileys and shows the evaluated image, whose
                    // picture follows the satisfaction value: 1 satisfied, 2 common, any other
                    // value dissatisfied.
                    if (data.getMasterEvaluate() != null) {//存在评论
                        mLlEvaluate.setVisibility(View.GONE);
                        mIvManageHouseEvaluated.setVisibility(View.VISIBLE);
                        mTvEvaluationReminder.setText("您本月已评价过了，下月再来吧");
                        int evaluate = data.getMasterEvaluate().getSatisfaction();//不满意为0，满意为1，基本满意为2
                        if (evaluate == 1) {
                            mIvManageHouseEvaluated.setImageDrawable(getResources().getDrawable(R.mipmap.manage_house_evaluate_satisfied_shadow));
                        } else if (evaluate == 2) {
                            mIvManageHouseEvaluated.setImageDrawable(getResources().getDrawable(R.mipmap.manage_house_evaluate_commonly_shadow));
                        } else {
                            mIvManageHouseEvaluated.setImageDrawable(getResources().getDrawable(R.mipmap.manage_house_evaluate_dissatisfied_shadow));
                        }
                    } else {//不存在评论
                        mIvManageHouseEvaluated.setVisibility(View.GONE);
                        mLlEvaluate.setVisibility(View.VISIBLE);
                        mTvEvaluationReminder.setText("点击笑脸评价我的工作吧");
                    }
                } else {
                    mLlManageHouseModule.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the fragment's own views and also the views inside the call and switch popups,
        // which set this fragment as their listener when built.
        switch (v.getId()) {
            case R.id.frag_rl_manage_house_switch_community://切换小区
                if (isInterfaceDoubleClick()) {
                    showHouseSwithCommunity();
                }
                break;
            case R.id.frag_iv_manage_house_evaluated:  //点击已评价图片
                // The toast shows only after a housekeeper reply that contains a rating, the same
                // state in which queryMasterEvaluate makes this image visible.
                if (data != null) {
                    if (data.getMasterEvaluate() != null) {
                        ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
                    }
                }
                break;
            case R.id.frag_manage_house_tv_nobind_house:   //点击立即绑定时
                // Does nothing until a bound-house reply has supplied the bind page URL.
                if (bindHouseUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), bindHouseUrl, 0);
                }
                break;
            case R.id.act_rl_manage_house_complain://我要投诉
                // Each of these four shortcuts opens a page URL from the month-evaluation reply in
                // the app web view, with the account id and token added as query parameters.
                complain = complain + "&accoutId=" + MyApplication.accountId + "&token=" + MyApplication.token;
                WebUtil.jumpWebviewUrl(getActivity(), complain, 0);
                break;
            case R.id.act_rl_manage_house_advise://您的建议
                proposal = proposal + "&accoutId=" + MyApplication.accountId + "&token=" + MyApplication.token;
                WebUtil.jumpWebviewUrl(getActivity(), proposal, 0);
                break;
            case R.id.act_rl_manage_house_public_repair://公共报修
                publicRepair = publicRepair + "&accoutId=" + MyApplication.accountId + "&token=" + MyApplication.token;
                WebUtil.jumpWebviewUrl(getActivity(), publicRepair, 0);
                break;
            case R.id.act_rl_manage_house_door_repair://上门报修
                doorRepair = doorRepair + "&accoutId=" + MyApplication.accountId + "&token=" + MyApplication.token;
                WebUtil.jumpWebviewUrl(getActivity(), doorRepair, 0);
                break;
            case R.id.frag_manage_house_iv_call_phone://电话咨询
                // Chooses between the call popup and the after-hours dialog by the current hour.
                getSystemCurrentTime();
                break;
            case R.id.tv_popupwidndow_call_master_phone://本次呼叫
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + masterPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_popupwindow_call_master_phone_cancel://取消弹窗
                if (popupWindow != null) {
                    popupWindow.dismiss();//取消弹窗
                }
                break;
            case R.id.frag_manage_house_rl_total_star_one://总评一星
                // The five stars pass their star count as mPosition to the satisfaction rating
                // screen.
                startSatisfactionEvaluateActivity(1);
                break;
            case R.id.frag_manage_house_rl_total_star_two://总评二星
                startSatisfactionEvaluateActivity(2);
                break;
            case R.id.frag_manage_house_rl_total_star_three://总评三星
                startSatisfactionEvaluateActivity(3);
                break;
            case R.id.frag_manage_house_rl_total_star_four://总评四星
                startSatisfactionEvaluateActivity(4);
                break;
            case R.id.frag_manage_house_rl_total_star_five://总评五星
                startSatisfactionEvaluateActivity(5);
                break;
            case R.id.frag_manage_house_rl_satisfied://基本满意
                // Mapping sent to the housekeeper rating screen: very satisfied 1, basically
                // satisfied 2, passable 3.
                startHousekeeperEvaluateActivity(2);
                break;
            case R.id.frag_manage_house_rl_very_satisfied://非常满意
                startHousekeeperEvaluateActivity(1);
                break;
            case R.id.frag_manage_house_rl_passable://过得去
                startHousekeeperEvaluateActivity(3);
                break;
            case R.id.pop_rl_close_bind_house_list://关闭绑定列表
                // bindPopupWindow is already set whenever this row can be clicked, because the row
                // lives in the popup view that showHouseSwithCommunity builds and assigns in the
                // same call.
                if (bindPopupWindow.isShowing()) {
                    bindPopupWindow.dismiss();
                }
                break;
        }

    }

    //管家评分界面
    private void startHousekeeperEvaluateActivity(int mPosition) {
        Intent intent = new Intent(getActivity(), HousekeeperEvaluateActivity.class);
        // Reads the housekeeper reply held in data, so data must be non-null; a missing name is
        // sent as "--", while the other extras go through as received.
        if (data.getMasterName() != null) {
            intent.putExtra("housekeeperName", data.getMasterName());//管家名称
        } else {
            intent.putExtra("housekeeperName", "--");//管家名称
        }
        intent.putExtra("housekeeperSatisfiedPercentage", data.getSatisfiedPercentage());//满意度
        intent.putExtra("housekeeperEvaluateNumber", String.valueOf(data.getTotalCount()));//评论次数
        intent.putExtra("housekeeperImgUrl", data.getHeadImg());//管家头像
        intent.putExtra("housekeeperMasterId", data.getMasterId());//管家id
        intent.putExtra("communityId", currentCommunityId);//绑定房屋小区id 没有获取默认小区
        intent.putExtra("houseId", currentHouseId);//房屋id
        intent.putExtra("mPosition", mPosition);//选取评分
        // Request code 10001 is matched in onActivityResult, which refetches the housekeeper info
        // when this screen returns result 10005.
        startActivityForResult(intent, 10001);
    }

    //服务满意度评价
    private void startSatisfactionEvaluateActivity(int mPosition) {
        if (userEvaluate != null) {
            // A rating already recorded this month blocks a second one with a toast, and the
            // rating screen does not open.
            ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
        } else {
            Intent intent = new Intent(getActivity(), SatisfactionEvaluateActivity.class);
            intent.putExtra("communityId", currentCommunityId);//绑定房屋小区id 没有获取默认小区
            intent.putExtra("houseId", currentHouseId);//房屋id
            intent.putExtra("mPosition", mPosition);//选取评分
            startActivityForResult(intent, 10002);
        }
    }

    //切换小区
    private void showHouseSwithCommunity() {
        // The popup is rebuilt on every open over the current bindList, so it lists the houses
        // from the most recent bound-house reply.
        mainActivity = (MainActivity) getActivity();
        houseView = LayoutInflater.from(getActivity()).inflate(R.layout.bind_house_list, null);
        mListBindHouse = houseView.findViewById(R.id.pop_bind_house_list);
        mRlCloseBindHouseList = houseView.findViewById(R.id.pop_rl_close_bind_house_list);
        mRlCloseBindHouseList.setOnClickListener(this);
        mListBindHouse.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindHouseListAdapter = new BindHouseListAdapter(R.layout.bind_house_item, bindList);
        bindHouseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped row stays checked; the choice is saved as the default house,
                // then showHouse updates the ids and reruns the queries when that house has a
                // housekeeper.
                for (int i = 0; i < bindList.size(); i++) {
                    bindList.get(i).setCheck(i == position);
                }
                SharedPerferenceUtils.switchSetDefaultHouseLoginInfo(getActivity(), bindList.get(position));
                showHouse(bindList.get(position));
                bindPopupWindow.dismiss();
            }
        });
        mListBindHouse.setAdapter(bindHouseListAdapter);
        // The popup comes from MainActivity.commonPoupwindow, so this fragment must be hosted by
        // MainActivity or the cast above throws a ClassCastException.
        bindPopupWindow = mainActivity.commonPoupwindow(houseView);
        FrameLayout.LayoutParams attributes = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WindowManager wm1 = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        attributes.setMargins(0, height / 7, 0, 0);
        // The height is the screen height less a fifth; on a 1920-pixel screen, 1920 - 384 gives
        // 1536.
        bindPopupWindow.setHeight(height - (height / 5));
    }

    //18点前弹出管家电话，之后弹出提示框
    private void getSystemCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23 in the device's time zone, so 17:59 opens the call popup, and
        // from 18:00 onward the dialog is shown.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 18) {
            setCallPhone();
        } else {
            // The dialog is built once on first use and reused on later evenings.
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog.Builder(getActivity()).create();
                callPhoneDialog.show();
            } else {
                callPhoneDialog.show();
            }
        }
    }

    private void setCallPhone() {
        MainActivity mainActivity = (MainActivity) getActivity();
        LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.manage_house_call_phone, null);
        popupWindow = mainActivity.commonPoupwindow(popupView);
        // Both text views send their clicks back to onClick, where their ids open the dialer or
        // dismiss this popup.
        TextView callMasterPhoneView = (TextView) popupView.findViewById(R.id.tv_popupwidndow_call_master_phone);//管家电话
        TextView callMasterPhoneCancelView = (TextView) popupView.findViewById(R.id.tv_popupwindow_call_master_phone_cancel);//取消弹窗
        // masterPhone comes from the last successful month-evaluation reply.
        callMasterPhoneView.setText("呼叫  " + masterPhone);
        callMasterPhoneView.setOnClickListener(this);
        callMasterPhoneCancelView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the housekeeper rating screen's request 10001 with result 10005 triggers a refetch
        // of the housekeeper card.
        if (requestCode == 10001 && resultCode == 10005) {
            getMasterEvaluate();
        }
    }
}
