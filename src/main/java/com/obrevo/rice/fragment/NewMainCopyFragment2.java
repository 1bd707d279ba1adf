/*
 * Builds the app's home screen from many separate network requests, and shows cached copies when
 * some of them fail. Each request passes this fragment as its callback, so results come back
 * through onSuccess and are sent by channel mark to a parse method, which fills views and often
 * starts follow-up requests. The main path runs from onResume through initMainOtherData to
 * parseMainOtherInfo and then parseCommunityInfo, which takes the first community as current and
 * then asks for activities, better-life items, services, banners and the questionnaire. Community
 * and house ids are kept in this fragment's fields and are also written to MyApplication's static
 * fields, and later requests read both. EventBus notices, clicks and popups start reloads or
 * navigation, and several one-shot boolean flags decide when a dialog or popup request may run.
 */
package com.obrevo.rice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BetterLifeActivity;
import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.activity.MFIntegralSignInActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MessageCenterActivity;
import com.obrevo.rice.activity.NewAllServiceActivity;
import com.obrevo.rice.activity.NewSecondHandActiveActivity;
import com.obrevo.rice.activity.SatisfactionEvaluateActivity;
import com.obrevo.rice.activity.VisitorInvitationActivity;
import com.obrevo.rice.activity.ZBarQRCodeActivity;
import com.obrevo.rice.adapter.AdvertisementAdapter;
import com.obrevo.rice.adapter.BannerImageAdapter;
import com.obrevo.rice.adapter.BetterLifeAdapter;
import com.obrevo.rice.adapter.HomeServiceAdapter;
import com.obrevo.rice.adapter.SeconHandActivitesAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.AdvertisementEntity;
import com.obrevo.rice.entity.BannerEntity;
import com.obrevo.rice.entity.BetterLifeBean;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.CommunityNoticeEntity;
import com.obrevo.rice.entity.CurrentMonthEvaluateEntity;
import com.obrevo.rice.entity.FloatViewEntity;
import com.obrevo.rice.entity.LeaseSaleHouseEntity;
import com.obrevo.rice.entity.LinglingStatusEntity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.entity.MessageEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MessagePopEntity;
import com.obrevo.rice.entity.MessageTypeEntity;
import com.obrevo.rice.entity.MingYuanReportTokenEntity;
import com.obrevo.rice.entity.MyInfoEntity;
import com.obrevo.rice.entity.PaymentEntity;
import com.obrevo.rice.entity.RedutionEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationClickEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationEntity;
import com.obrevo.rice.entity.SecondHandActivitesEntity;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.entity.SignInDateEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.DateFormatUtils;
import com.obrevo.rice.util.HomeNewDialog;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.PermissionPopupWindow;
import com.obrevo.rice.util.RealNameAlertDialog;
import com.obrevo.rice.util.SatisfiedInvestigationDialog;
import com.obrevo.rice.util.SettingUtil;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.MyScrollView;
import com.obrevo.rice.view.RoundCornerImageView;
import com.obrevo.rice.view.SimpleMarqueeView;
import com.obrevo.rice.view.SlideFromTopPopup;
import com.obrevo.rice.view.StaggeredGridSpacingItemDecoration;
import com.obrevo.rice.webview.CommonActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import razerdp.basepopup.BasePopupWindow;

@ContentView(R.layout.fragment_main2)
public class NewMainCopyFragment2 extends BaseFragment implements MyScrollView.OnScrollListener, HttpCenter.XCallBack, View.OnClickListener, SlideFromTopPopup.OnCommunitySelectedListener {
    /**
     * The four TYPE_ values are used only as arguments to setUnNormalState, where each one picks
     * the header label and placeholder text to show when there is no normal community data.
     */
    private static final int TYPE_LOADING = 4;
    private static final int TYPE_LOGOUT = 1;
    private static final int TYPE_NO_INFO = 3;
    private static final int TYPE_UNBIND = 2;
    private AdvertisementAdapter mAdvertisementAdapter;
    /**
     * Page-wide overlay: doBussiness sets it to Loading, and the banner, service and advertisement
     * parsers set it to Success, even when they throw. Only an advertisement failure with no
     * cached response sets Error, which shows the reload page.
     */
    @ViewInject(R.id.new_frag_main_copy_ll_loading)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.new_frag_main_copy_banner)
    private Banner mHomeBanner;

    /**
     * Unread-message badge: parseUnReadMessageNum shows it with the count, and it is hidden on
     * logout, on an empty list or on a non-zero code; a click opens the message center, or the
     * login entry when logged out.
     */
    @ViewInject(R.id.tv_message)
    private TextView tv_message;

    private ImmersionBar mImmersionBar;
    /**
     * Last parsed banner list; the click handlers read it at click time, so a later parse changes
     * what an earlier listener opens.
     */
    private List<BannerEntity.DataBean> mBannerList;
    @ViewInject(R.id.iv_sign)
    private ImageView iv_sign;
    /**
     * Wraps the service grid; it is visible only while the last service response had code 0 and a
     * non-empty list.
     */
    @ViewInject(R.id.frag_main_copy_third_part)
    private View mThirdPart;

    @ViewInject(R.id.new_frag_main_function_qr_code)
    private ImageView mQRCode;

    @ViewInject(R.id.frag_main_copy_marquee_view)
    private SimpleMarqueeView mMarqueeView;

    @ViewInject(R.id.frag_home_community_name)
    private TextView mTVCommunityName;

    @ViewInject(R.id.frag_main_copy_iv_notice_active_imageview)
    private ImageView mIVNoticeActive;

    @ViewInject(R.id.new_frag_main_copy_second_rv_list)
    private RecyclerView mRVServiceList;

    @ViewInject(R.id.frag_main_rl_better_life)
    private RelativeLayout betterLifeLayout;

    @ViewInject(R.id.frag_main_copy_rl_notice_active_logout_unbind)
    private RelativeLayout mRLUnNormalState;

    @ViewInject(R.id.frag_main_copy_iv_notice_active_logout_unbind_info)
    private TextView mTVUnNormalStateText;

    private TextView mTVSecondHand;

    /**
     * Recreated on every successful parseServiceData. The tip parsers call notifyDataSetChanged on
     * it, so they need a service response to have been parsed first.
     */
    private HomeServiceAdapter mServiceAdapter;
    /**
     * Set by judgeNiatveName for the "FangWuZuShou" entry and read later by parseOssValidate as
     * the page title, because the token arrives in a separate response.
     */
    private String mFunctionName;
    /**
     * Backs the service adapter. The tip parsers change items in place, matching them by their
     * functionName text, so renaming a server function silently stops its badge.
     */
    private List<ServiceEntity.DataBean> serviceList = new ArrayList<>();
    /**
     * Backs betterLifeAdapter; it is cleared and refilled in place so the adapter keeps the same
     * list reference.
     */
    private List<BetterLifeBean.DataDTO.BetterEntity> betterList = new ArrayList<>();
    /**
     * Last community list from the main-other response; index 0 is treated as the current house,
     * and its city is reused by parseBetterLove and onResume.
     */
    private List<MainOtherEntity.DataBean.CommunitiesBean> communities;
    /**
     * Notices fed into the marquee; setMarquee uses only the first one, and only when there are no
     * unread messages.
     */
    private List<MainOtherEntity.DataBean.NoticesBean> noticesBeanList = new ArrayList<>();
    /**
     * Unread messages shown in the marquee ahead of any notice; parseUnReadMessageNum clears it
     * before each parse.
     */
    private List<MessageTypeEntity.DataBean.MessageInfoBean> unreadMessageList = new ArrayList<>();
    /**
     * True when the marquee holds exactly one item, so onStart and onStop skip flipping; it starts
     * false, so flipping starts before any data arrives.
     */
    private boolean isOnlyOneInfo = false;
    private List<String> mImagesList;
    private String announce;
    private String announcePicture;

    /**
     * Floating image view; parseFloatView loads it, wires its click and makes it visible only for
     * URLs that contain gif, png or jpg.
     */
    @ViewInject(R.id.new_frag_main_iv_float_view)
    private SimpleDraweeView mIVFloatView;
    private String mNoticeActiveListUrl;
    /**
     * Filled by both parseBindHouseUrl and parseNoticeActiveListUrl; the community-name click
     * appends "?comeFrom=app" to it when a house is bound.
     */
    private String houseListUrl;
    /**
     * Bind-house page, already carrying a comeFrom parameter from parseBindHouseUrl; many clicks
     * open it instead of their feature while mIsNeedBindHouse is true.
     */
    private String mBandHouseUrl;

    @ViewInject(R.id.frag_home_scroll_view)
    private NestedScrollView myScrollView;
    /**
     * Arrow rotation animations, built once by the build methods in doInit.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;

    /**
     * Five clickable star rows; each opens the satisfaction evaluation with its own star count (1
     * to 5) through startSatisfactionActivity.
     */
    @ViewInject(R.id.frag_main_rl_total_star_one)
    private RelativeLayout mRlTotalStarOne;
    @ViewInject(R.id.frag_main_rl_total_star_two)
    private RelativeLayout mRlTotalStarTwo;
    @ViewInject(R.id.frag_main_rl_total_star_three)
    private RelativeLayout mRlTotalStarThree;
    @ViewInject(R.id.frag_main_rl_total_star_four)
    private RelativeLayout mRlTotalStarFour;
    @ViewInject(R.id.frag_main_rl_total_star_five)
    private RelativeLayout mRlTotalStarFive;


    /**
     * Per-level rating bars showing 0 to 100 from getEveryOnePercentage; without a bound house
     * they get fixed values of 20, 40, 60, 80 and 100.
     */
    @ViewInject(R.id.frag_main_service_evaluate_progressbar_one)
    private ProgressBar mProgressBarOne;
    @ViewInject(R.id.frag_main_service_evaluate_progressbar_two)
    private ProgressBar mProgressBarTwo;
    @ViewInject(R.id.frag_main_service_evaluate_progressbar_three)
    private ProgressBar mProgressBarThree;
    @ViewInject(R.id.frag_main_service_evaluate_progressbar_four)
    private ProgressBar mProgressBarFour;
    @ViewInject(R.id.frag_main_service_evaluate_progressbar_five)
    private ProgressBar mProgressBarFive;

    /**
     * Star icons; setTotalStar gives at most one of them the selected image.
     */
    @ViewInject(R.id.frag_iv_main_stars_one)
    private ImageView mIvStarsOne;
    @ViewInject(R.id.frag_iv_main_stars_two)
    private ImageView mIvStarsTwo;
    @ViewInject(R.id.frag_iv_main_stars_three)
    private ImageView mIvStarsThree;
    @ViewInject(R.id.frag_iv_main_stars_four)
    private ImageView mIvStarsFour;
    @ViewInject(R.id.frag_iv_main_stars_five)
    private ImageView mIvStarsFive;

    /**
     * Underline views; setTotalStar gives the chosen level the highlighted background and the rest
     * the normal one.
     */
    @ViewInject(R.id.frag_tv_main_stars_one_line)
    private TextView mTvStarsOneLine;
    @ViewInject(R.id.frag_tv_main_stars_two_line)
    private TextView mTvStarsTwoLine;
    @ViewInject(R.id.frag_tv_main_stars_three_line)
    private TextView mTvStarsThreeLine;
    @ViewInject(R.id.frag_tv_main_stars_four_line)
    private TextView mTvStarsFourLine;
    @ViewInject(R.id.frag_tv_main_stars_five_line)
    private TextView mTvStarsFiveLine;
    /**
     * Count labels; the chosen level is enlarged to 14 and the out-of-range case resets all of
     * them to 12.
     */
    @ViewInject(R.id.frag_tv_main_stars_one_number)
    private TextView mTvStarsOneNumber;
    @ViewInject(R.id.frag_tv_main_stars_two_number)
    private TextView mTvStarsTwoNumber;
    @ViewInject(R.id.frag_tv_main_stars_three_number)
    private TextView mTvStarsThreeNumber;
    @ViewInject(R.id.frag_tv_main_stars_four_number)
    private TextView mTvStarsFourNumber;
    @ViewInject(R.id.frag_tv_main_stars_five_number)
    private TextView mTvStarsFiveNumber;

    /**
     * Whole satisfaction block; a click opens the evaluation screen without a preselected star
     * unless the user already rated this month.
     */
    @ViewInject(R.id.frag_main_ll_satisfaction_evaluate)
    private LinearLayout mLlSatisfactionEvaluate;
    @ViewInject(R.id.frag_main_ll_slogan)
    private LinearLayout mLlSecondSlogan;


    /**
     * Shows the text from DateFormatUtils.getDescribe for the average score.
     */
    @ViewInject(R.id.frag_home_tv_satisfaction)
    private TextView mTvSatisfaction;
    @ViewInject(R.id.frag_home_tv_average_score)
    private TextView mTvAverageScore;
    /**
     * Prompt text that says whether the user has already rated this month.
     */
    @ViewInject(R.id.frag_tv_main_copywriting)
    private TextView mTvCopyWriting;
    /**
     * Starts true and is set false by notices 18 and 34; while true, parseCurrentMonthEvaluate
     * asks for housekeeper satisfaction when the user has already rated this month.
     */
    private boolean isDisplayMasterEvaluate = true;

    /**
     * Real-estate services block; setRealEstateService shows it only for takeover state 0 with a
     * non-null image URL.
     */
    @ViewInject(R.id.frag_main_rl_real_estate_services)
    private RelativeLayout mRlRServices;


    //月度评价
    @ViewInject(R.id.frag_main_rl_month_evaluate)
    private RelativeLayout mRlMonthEvaluate;

    /**
     * Sign-in entry; a click checks login and then membership before opening the integral sign-in
     * screen.
     */
    @ViewInject(R.id.frag_home_rl_animation)
    private RelativeLayout mRlIntegralAnimation;
    /**
     * Animated image loaded once by initIntegralAnimation.
     */
    @ViewInject(R.id.act_preload_loading)
    private RoundCornerImageView mReloadLoading;

    @ViewInject(R.id.frag_realestate_services_img)
    private ImageView mIvRealEstateImag;
    @ViewInject(R.id.frag_customer_activites_img)
    private ImageView mIvCustomerActivites;
    private String realestateServicesLinkUrl;

    /**
     * First advertisement entry of the last advertisement response; beautifulHouseJump reads its
     * link and gating flags at click time.
     */
    private AdvertisementEntity.DataBean.AdDatasBean mBeautifulHouseBean;
    @ViewInject(R.id.frag_main_iv_beautiful_house)
    private ImageView mIvBeautifulHouse;
    @ViewInject(R.id.frag_main_card_beautiful_house)
    private CardView mCardViewBeautifulHouse;

    @ViewInject(R.id.frag_group_buy_img)
    private ImageView mImgGroupBuy;
    //社区活动
    @ViewInject(R.id.frag_main_rl_community_activites)
    private RelativeLayout mRLCommunityActivites;


    @ViewInject(R.id.frag_main_line)
    private View mLine;
    /**
     * Shared by banner, service and float-view clicks: each click writes it before opening a page,
     * and judgeNiatveName reads the value left by the service click that called it.
     */
    private int mIsHideHead;
    private int mMoreIsHideHead;
    /**
     * Gates monthlyEvaluation. It is set true when the evaluation screen is launched and on notice
     * 18, and cleared by refreshLoginCommunityInformation and by monthlyEvaluation when
     * takeoverState is 1.
     */
    private boolean requestOrNotMonthEvaluate = true;
    /**
     * Tag from the current community; the customer-activity image click sends it to
     * getCustomerActivitesToken.
     */
    private String customerActivityJump;
    /**
     * Current community id; most assignments also copy it to MyApplication.current_communityId.
     * The marquee and the revenue-disclosure link use it.
     */
    private String mCurrentCommunityId;
    /**
     * Created only by showLoadingDialog, so hideLoadingDialog does nothing before the first show.
     */
    private LoadingUtil mProgressDialog;
    /**
     * Takeover state of the first community: 1 calls monthlyEvaluation, and any other value hides
     * the monthly evaluation block.
     */
    private int takeoverState = 0;

    /**
     * One-shot flag set by login and house-change notices; the next
     * refreshLoginCommunityInformation consumes it.
     */
    private boolean refreshLoginInformation = false;
    /**
     * Set by the login notices and read once by onResume to request the home popup, then cleared.
     */
    private boolean isLoginSuccess = false;
    /**
     * Set by notice 18 and read once by onResume, where it makes the popup request use
     * isRealShowPop false.
     */
    private boolean isChangeHouse = false;
    /**
     * City, community name and house id of the first community; they go with the banner and
     * questionnaire requests and are set to null when no house is bound.
     */
    private String wenJuanCity;
    private String wenJuanCommunity;
    private String wenJuanHouserId;
    @ViewInject(R.id.frag_main_header_rl_second_hand_more)
    private RelativeLayout mRLSecondHandMore;

    @ViewInject(R.id.frag_main_better_life_see_more)
    private RelativeLayout betterLifeMode;

    @ViewInject(R.id.frag_main_second_hand_see_more)
    private RelativeLayout mRLSecondHandSeeMore;
    @ViewInject(R.id.recycler_better_life)
    private RecyclerView betterLifeRecyclerView;

    private BetterLifeAdapter betterLifeAdapter;

    /**
     * Set from the first community or the selected one and null while no house is bound; it goes
     * with the service, door-access, visitor, evaluation and payment requests.
     */
    private String mDefaultHouseId;  //缺省绑定的房屋id
    /**
     * Set false by a code-0 main-other response and true by code 20000; while true, house-bound
     * features open mBandHouseUrl instead.
     */
    private boolean mIsNeedBindHouse;//是否需要绑定房屋
    /**
     * True only when parseMyInfo saw a non-null, non-empty open id; checkIsRegisterYouZan reads it
     * before the integral screen opens.
     */
    private boolean isRegisterYouZan = false;
    /**
     * Spinner used only for the like and registration requests; their parsers hide it first thing.
     */
    private LoadingUtil mLoadingUtil;
    /**
     * Built on first use by showYouzanDialog and reused for later prompts.
     */
    private AlertView alertView;
    //拼团
    @ViewInject(R.id.frag_main_rl_community_group_buy)
    private RelativeLayout mRLCommunityGroupBuy;
    @ViewInject(R.id.frag_main_header_rl_group_buy_more)
    private RelativeLayout mRLGroupBuyMore;
    /**
     * Link and list paths for group buying; onClick appends them after a fixed base address and a
     * "#", and skips null or empty values.
     */
    private String groupBuyLinkUrl;
    private String groupBuyListUrl;

    @ViewInject(R.id.frag_community_second_activites_rcv)
    private RecyclerView mRCVSecondActivites;

    /**
     * Monthly-evaluation popup from the host activity; it is dismissed before a new one replaces
     * it, on close, and when the evaluation screen opens.
     */
    private PopupWindow popupWindow;
    /**
     * Created at most once; its dismiss listener asks for the home popup messages.
     */
    private SatisfiedInvestigationDialog satisfiedInvestigationDialog;
    private HomeNewDialog.Builder builder;
    /**
     * Last home popup; showHomeNewDialog returns early while it is still showing, so popups never
     * stack.
     */
    private HomeNewDialog homeNewDialog;


    /**
     * Kept as a field because the float-view click listener reads it at click time.
     */
    private FloatViewEntity floatViewEntity;
    /**
     * This month's rating by the user, or null if not rated yet; the evaluation clicks check it to
     * refuse a second rating.
     */
    private CurrentMonthEvaluateEntity.DataBean.UserEvaluateBean userEvaluate;

    /**
     * 0 until the survey dialog is first built, then 1; getQuestionnaire requests the survey only
     * while it is 0.
     */
    private int isAlreadyShowQuestion = 0;
    /**
     * One-shot guard so a survey response that skips the dialog requests the home popup at most
     * once.
     */
    private boolean isRequestUnreadForPop = false;

    private int isRealNameHead;
    private String isRealNameTempUrl;

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
        }
    };


    /**
     * Builds the static page in order: status bar, banner settings, click listeners, arrow
     * animations, recycler and loading image. It then asks for the float view and subscribes to
     * EventBus; onDestroy undoes the subscription.
     */
    @Override
    protected void doInit() {

        initHeader();
        initBanner();
        initListener();
        buildDismissArrowAnima();
        buildShowArrowAnima();
        initDataList();
        initRecycleView();
        initIntegralAnimation();


        // EventBus throws if the same subscriber registers twice, so this must stay the only
        // register call, paired with the unregister in onDestroy.
        DataInterface.getFloatView(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Glide loads the animated loading resource into the round image view and caches it on disk
     * with DiskCacheStrategy.ALL.
     */
    private void initIntegralAnimation() {
        Glide.with(getActivity()).load(R.mipmap.webview_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(mReloadLoading);
    }

    /**
     * Sets up the loading page and starts only the advertisement request, because the main data
     * request comes from onResume. The reload button asks for both, after the Error state.
     */
    @Override
    protected void doBussiness() {
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

                // Back to Loading before the retry, so a second failure through onError can set
                // Error again.
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                initMainOtherData();
                DataInterface.getHomeAdvertisement(NewMainCopyFragment2.this);
            }
        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);

        DataInterface.getHomeAdvertisement(NewMainCopyFragment2.this);
    }

    /**
     * Sends the static account and community ids with mDefaultHouseId, which may be null for
     * logged-out or unbound users; parseServiceData handles the reply.
     */
    private void getHomeService() {
        DataInterface.getHomeService(this, MyApplication.accountId, MyApplication.current_communityId, mDefaultHouseId);
    }

    private void initHeader() {
        initImmersionBar(true);
    }

    /**
     * Called on every resume and on logout. When logged in it asks for the main-other data and,
     * until MyApplication knows a city and community, shows the loading placeholder. When logged
     * out it clears house data and requests banner and services directly, because the main-other
     * chain that would request them never runs.
     */
    private void initMainOtherData() {
        LogUtil.e("initMainOtherData");
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.getMainOtherInfo(this, MyApplication.accountId);
            if (MyApplication.city == null || MyApplication.communityName == null) {
                setUnNormalState(TYPE_LOADING);
            } else {
                mTVCommunityName.setText(MyApplication.communityName + "");
                // Chained assignment: both the static and the local current id become
                // MyApplication.communityId.
                MyApplication.current_communityId = mCurrentCommunityId = MyApplication.communityId;
                mTVCommunityName.setEnabled(true);
            }
        } else {

            // Placeholder first, then setNotBindHouseData clears ids, so the banner and service
            // requests after it go out without house data.
            setUnNormalState(TYPE_LOGOUT);
            setNotBindHouseData();
            getHomeBannerList();
            getHomeService();
            tv_message.setVisibility(View.GONE);
        }
    }

    /**
     * 获取轮播图列表
     */

    private void getHomeBannerList() {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("city", wenJuanCity);
            mJsonObject.put("community", wenJuanCommunity);
            mJsonObject.put("houseId", wenJuanHouserId);
            mJsonObject.put("accountId", MyApplication.accountId);
            // The reply is handled by parseBannerData; onError can replay the saved copy.
            DataInterface.getHomeBanner(this, mJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static NewMainCopyFragment2 newInstance() {
        return new NewMainCopyFragment2();
    }

    /**
     * Picks the first non-empty of user name, nickname and phone; TextUtils.isEmpty treats null
     * and "" alike, so an empty user name falls through to the next. With all three empty it
     * returns "".
     */
    private String getName() {
        if (!TextUtils.isEmpty(MyApplication.userName)) return MyApplication.userName;
        if (!TextUtils.isEmpty(MyApplication.nickName)) return MyApplication.nickName;
        if (!TextUtils.isEmpty(MyApplication.phone)) return MyApplication.phone;
        return "";

    }

    /**
     * Two-column staggered grid with 30 px spacing, edges included. The item click opens a detail
     * page, and the like click shows a spinner and posts the like; parseBetterLove later refreshes
     * the list.
     */
    private void initRecycleView() {
        betterLifeAdapter = new BetterLifeAdapter(R.layout.item_better_life, betterList);
        StaggeredGridLayoutManager mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        betterLifeRecyclerView.setLayoutManager(mGridLayoutManager);
        betterLifeRecyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(2, 30, true));
        betterLifeRecyclerView.setAdapter(betterLifeAdapter);

        betterLifeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item is read from the adapter's current data, which is betterList after
            // parseBetterLife refills it.
            BetterLifeBean.DataDTO.BetterEntity betterEntity = (BetterLifeBean.DataDTO.BetterEntity) adapter.getData().get(position);
            // isInner 1 opens the in-app magazine page with the user's id and display name from
            // getName; any other value opens the life-detail page with the item's liked flag.
            if (betterEntity.getIsInner() == 1) {
                String name = getName();
                String url = "https://mip.home-portal.example/#/magazine/detail?shareLink=0&platform=app&id=" + betterEntity.getId() + "&userId=" + MyApplication.accountId + "&userName=" + name;
                WebUtil.jumpWebviewUrl(getActivity(), url, 0);
            } else {
                String url = "https://mip.home-portal.example/#/wonderful-life/detail?detailId=" + betterEntity.getId() + "&isLiked=" + betterEntity.getIsLiked();
                WebUtil.jumpWebviewUrl(getActivity(), url, 0);
            }
            // Reported after either page opens; no callback is passed.
            DataInterface.logicBetter();
        });
        // The spinner is created lazily and shared with registration; parseBetterLove hides it
        // when the like reply arrives.
        betterLifeAdapter.setLoveListener((id) -> {
            if (mLoadingUtil == null) {
                mLoadingUtil = LoadingUtil.getInstance(getActivity());
            }
            mLoadingUtil.showLoading();
            DataInterface.betterLove(this, id);
        });
    }


    /**
     * The banner loads images through BannerImageAdapter and turns pages by itself with an
     * accordion transition every 5000 ms.
     */
    private void initBanner() {
        mHomeBanner.setImageLoader(new BannerImageAdapter());

        //设置轮播动画
        mHomeBanner.setBannerAnimation(Transformer.Accordion);
        //设置是否自动轮播
        mHomeBanner.isAutoPlay(true);
        //设置轮播时间间隔
        mHomeBanner.setDelayTime(5000);

        mHomeBanner.setIndicatorGravity(6);
    }

    /**
     * Wires the page's clickable views to the shared onClick switch; the popup's five options and
     * close button are wired in parseCurrentMonthEvaluate because they exist only once that layout
     * is inflated.
     */
    private void initListener() {

        mIVNoticeActive.setOnClickListener(this);
        mRLUnNormalState.setOnClickListener(this);
        mRLSecondHandSeeMore.setOnClickListener(this);
        betterLifeMode.setOnClickListener(this);
        mTVCommunityName.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        mQRCode.setOnClickListener(this);
        mImgGroupBuy.setOnClickListener(this);
        mRLGroupBuyMore.setOnClickListener(this);
        mLlSatisfactionEvaluate.setOnClickListener(this);

        mRlTotalStarFive.setOnClickListener(this);
        mRlTotalStarOne.setOnClickListener(this);
        mRlTotalStarTwo.setOnClickListener(this);
        mRlTotalStarThree.setOnClickListener(this);
        mRlTotalStarFour.setOnClickListener(this);

        mIvRealEstateImag.setOnClickListener(this);
        mIvCustomerActivites.setOnClickListener(this);
        mIvBeautifulHouse.setOnClickListener(this);
        mRlIntegralAnimation.setOnClickListener(this);

    }


    /**
     * Returns early once built, so repeated calls reuse one instance. It rotates 0 to -180 degrees
     * around the view centre in 450 ms and stays at the end angle.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        // 箭头朝上
        showArrowAnima = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // 设置动画时长 ms
        showArrowAnima.setDuration(450);
        // 设置动画插值器
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        // 动画执行完后是否停留在执行完的状态
        showArrowAnima.setFillAfter(true);
    }

    /**
     * Mirror of the show animation (-180 back to 0), with the same early-return guard.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // 箭头朝下
        dismissArrowAnima = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // 设置动画时长 ms
        dismissArrowAnima.setDuration(450);
        // 设置动画插值器
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        // 动画执行完后是否停留在执行完的状态
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Only a code-0 response with at least one notice replaces the notice list, keeping only type
     * 1 notices; otherwise the previous notices stay. The spinner is hidden inside the try, and
     * setMarquee runs even after an exception.
     */
    private void parseMarquee(MainOtherEntity entity) {
        try {
            if (entity != null && entity.getCode() == 0 && entity.getData() != null && entity.getData().getNotices() != null && entity.getData().getNotices().size() > 0) {
                noticesBeanList.clear();
                for (MainOtherEntity.DataBean.NoticesBean entitys : entity.getData().getNotices()) {
                    if (entitys.getType() == 1) {
                        noticesBeanList.add(entitys);
                    }
                }
            }

            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("parseMarquee,unreadMessageList=" + unreadMessageList.size() + ",noticesBeanList=" + noticesBeanList.size());
        setMarquee();

    }

    /**
     * Handles the notice reply requested by onSelected. Unlike parseMarquee it copies every notice
     * whatever its type, turning each into a NoticesBean so the marquee code can treat both
     * sources alike, and it hides the placeholder row at once.
     */
    private void parseSwitchMarquee(String response) {
        try {
            CommunityNoticeEntity communityNoticeEntity = JsonParserUtil.getSingleBean(response, CommunityNoticeEntity.class);
            // A failed or empty reply keeps the old notices, so the marquee still shows the
            // previous community's first notice.
            if (communityNoticeEntity != null && communityNoticeEntity.getCode() == 0 && communityNoticeEntity.getData() != null && communityNoticeEntity.getData().size() > 0) {
                mRLUnNormalState.setVisibility(View.GONE);
                noticesBeanList.clear();
                for (int i = 0; i < communityNoticeEntity.getData().size(); i++) {
                    MainOtherEntity.DataBean.NoticesBean noticesBean = new MainOtherEntity.DataBean.NoticesBean();
                    noticesBean.setType(communityNoticeEntity.getData().get(i).getType());
                    noticesBean.setTitle(communityNoticeEntity.getData().get(i).getTitle());
                    noticesBean.setContent(communityNoticeEntity.getData().get(i).getContent());
                    noticesBean.setDetailUrl(communityNoticeEntity.getData().get(i).getDetailUrl());
                    noticesBeanList.add(noticesBean);
                }
            }
            // Closes the spinner that onSelected opened, for every reply this parser handles.
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("parseSwitchMarquee,unreadMessageList=" + unreadMessageList.size() + ",noticesBeanList=" + noticesBeanList.size());
        setMarquee();
    }

    /**
     * With code 0 and non-null data it rebuilds the image list, restarts the banner and installs a
     * click handler. It then sets Success and saves the raw reply under "HOME_DATA_BANNER" for the
     * onError fallback; an exception still sets Success so the overlay never stays stuck.
     */
    private void parseBannerData(String response) {
        try {
            BannerEntity entity = JsonParserUtil.getSingleBean(response, BannerEntity.class);
            if (entity.getCode() == 0) {
                if (entity.getData() != null) {
                    mBannerList = entity.getData();
                    // One image URL per banner entry, in the same order, so a click position maps
                    // straight back to mBannerList.
                    mImagesList = new ArrayList<>();
                    for (int i = 0; i < mBannerList.size(); i++) {

                        mImagesList.add(mBannerList.get(i).getImgUrl());
                    }

                    mHomeBanner.setImages(mImagesList);
                    mHomeBanner.start();
                    // With exactly one image the click is taken by a plain view listener bound to
                    // index 0; with two or more the library's position callback is used.
                    if (mImagesList.size() == 1) {
                        mHomeBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = mBannerList.get(0).getLinkUrl();
                                mIsHideHead = mBannerList.get(0).getIsHideHead();
                                BannerEntity.DataBean dataBean = mBannerList.get(0);
                                // Items that need the account token get account id, token and the
                                // current millis added as query parameters.
                                if (mBannerList.get(0).getIsNeedAccountToken() == 1) {
                                    url += "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                String id = mBannerList.get(0).getId();
                                // The click is reported only when the item has an id.
                                if (id != null) {
                                    bannerStatistics(id);
                                }
                                // Login gate, then real-name gate, where authFlag 2 counts as
                                // verified: unverified users get the real-name dialog and
                                // logged-out users the login entry.
                                if (mBannerList.get(0).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mBannerList.get(0).getIsRealName() == 1) {
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getAuthFlag() == 2) {
                                                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                            } else {
                                                RealNameAlertDialog.isRealNameDialog(getActivity());
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    // An item needing no token, login or real name whose link
                                    // contains "RongShengMap" shows the upgrade toast from start()
                                    // instead of opening.
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0 && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {
                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    }
                                }
                            }
                        });
                    } else {
                        // Same gating as the single-image handler, but the item is picked by the
                        // clicked position.
                        mHomeBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String url = mBannerList.get(position).getLinkUrl();
                                mIsHideHead = mBannerList.get(position).getIsHideHead();
                                BannerEntity.DataBean dataBean = mBannerList.get(position);
                                if (mBannerList.get(position).getIsNeedAccountToken() == 1) {
                                    url += "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                String id = mBannerList.get(position).getId();
                                if (id != null) {
                                    bannerStatistics(id);
                                }
                                if (mBannerList.get(position).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mBannerList.get(position).getIsRealName() == 1) {
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getAuthFlag() == 2) {
                                                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                            } else {
                                                RealNameAlertDialog.isRealNameDialog(getActivity());
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0 && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {
                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    }
                                }
                            }
                        });
                    }


                }

                mLoadingLayout.setStatus(LoadingLayout.Success);

                // Cached only after a code-0 reply, so the fallback always replays the last good
                // banner list.
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_BANNER", response);
            }
        } catch (Exception e) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    /**
     * Reports a banner click; the reply does not match any channel that onSuccess handles.
     */
    private void bannerStatistics(String id) {
        DataInterface.getHomeBannerStatistics(this, id);
    }


    /**
     * A code-0 reply with data refills serviceList (at most 8 items from parseService), builds a
     * new adapter on a 4-column grid, asks for tip data and installs the click router. Any other
     * code hides the grid.
     */
    private void parseServiceData(String response) {
        try {

            ServiceEntity mService = JsonParserUtil.getSingleBean(response, ServiceEntity.class);
            if (mService.getCode() == 0) {
                if (mService.getData() != null && mService.getData().size() > 0) {
                    serviceList.clear();
                    serviceList.addAll(parseService(mService.getData()));
                    mThirdPart.setVisibility(View.VISIBLE);
                    mServiceAdapter = new HomeServiceAdapter(R.layout.home_service_item, serviceList);
                    mRVServiceList.setAdapter(mServiceAdapter);
                    // Four columns, so the 8-item cap from parseService gives at most two rows.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置竖直方向
                    mRVServiceList.setLayoutManager(gridLayoutManager);
                    // Turned off because the grid sits inside the page's NestedScrollView, which
                    // does the scrolling.
                    mRVServiceList.setNestedScrollingEnabled(false);

                    // Logged-in users only: the "房屋账单" item triggers the reduction query and
                    // "社区公告" the unread-notice count, and their parsers then set badges on those
                    // same items.
                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                        for (int i = 0; i < serviceList.size(); i++) {
                            ServiceEntity.DataBean dataBean = serviceList.get(i);
                            if (dataBean.getFunctionName().equals("房屋账单")) {
                                DataInterface.queryRoomReductions(this, MyApplication.accountId);
                            }
                            if (dataBean.getFunctionName().equals("社区公告")) {
                                DataInterface.getUnreadNoticeNum(this, MyApplication.accountId, MyApplication.current_communityId);
                            }
                        }
                    }

                    // Click router: it builds the final URL, then picks a mini program, the type-1
                    // flow, a real-name-gated page, a plain web page or a native screen.
                    mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String url = mServiceAdapter.getItem(position).getLinkUrl();
                            // The revenue-disclosure page gets the community id as its query and
                            // also reports the click for that community.
                            if (url != null && url.contains("/earnings/revenue-disclosure")) {
                                url = url + "?communityId=" + mCurrentCommunityId;
                                DataInterface.clickAnnouncementStatus(NewMainCopyFragment2.this, mCurrentCommunityId);
                            }
                            // Adds comeFrom with "?" or "&" as the URL needs; for example "a/b"
                            // becomes "a/b?comeFrom=app" and "a?x=1" becomes "a?x=1&comeFrom=app".
                            // Null or empty URLs are left unchanged.
                            if (url != null && !"".equals(url)) {
                                if (url.contains("?")) {
                                    url += "&comeFrom=app";
                                } else {
                                    url += "?comeFrom=app";
                                }
                            }
                            mIsHideHead = mServiceAdapter.getItem(position).getIsHideHead();
                            // Adds the token parameters with "&", which follows the comeFrom
                            // parameter added just above.
                            if (mServiceAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                                url += "&accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            // Type 1 items take their own branch, which works from the item's raw
                            // link instead of the URL built above.
                            int isZeroLease = mServiceAdapter.getItem(position).getType();
                            if (mServiceAdapter.getItem(position).getIsNeedLogin() == 1) {
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    if (mServiceAdapter.getItem(position).getIsMiniLink() == 1) {
                                        String linkUrl = mServiceAdapter.getItem(position).getLinkUrl();
                                        String originId = Uri.parse("scheme://" + linkUrl).getQueryParameter("wxBaseId");
                                        ShareWJLargeSetUtil.navigateToMiniProgram(getContext(), originId, linkUrl);
                                    } else if (isZeroLease == 1) {
                                        int isBindingHouse = mServiceAdapter.getItem(position).getIsBindingHouse();
                                        String linkUrl = mServiceAdapter.getItem(position).getLinkUrl();
                                        if (isBindingHouse == 1) {
                                            if (mIsNeedBindHouse) {
                                                if (linkUrl.contains("?")) {
                                                    url = linkUrl + "&comeFrom=app";
                                                } else {
                                                    url = linkUrl + "?comeFrom=app";
                                                }
                                                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                            } else {
                                                getCustomerActivitesToken(linkUrl);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                        }
                                    } else if (mServiceAdapter.getItem(position).getIsRealName() == 1) {
                                        SharedPerferenceUtils.getLoginInfo(getActivity());
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getAuthFlag() == 2) {
                                            String nativeName = mServiceAdapter.getData().get(position).getNativeName();
                                            // A web page opens only when the URL is non-empty and
                                            // the item has no native name; anything else goes to
                                            // judgeNiatveName.
                                            if (url != null && !"".equals(url) && (nativeName == null || "".equals(nativeName))) {
                                                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                            } else {
                                                int isBindingHouse = mServiceAdapter.getData().get(position).getIsBindingHouse();
                                                String functionName = mServiceAdapter.getData().get(position).getFunctionName();
                                                judgeNiatveName(mServiceAdapter.getData().get(position).getNativeName(), url,
                                                        isBindingHouse, functionName);
                                            }
                                        } else {
                                            RealNameAlertDialog.isRealNameDialog(getActivity());
                                        }
                                    } else {
                                        String nativeName = mServiceAdapter.getData().get(position).getNativeName();
                                        if (url != null && !"".equals(url) && (nativeName == null || "".equals(nativeName))) {
                                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                        } else {
                                            int isBindingHouse = mServiceAdapter.getData().get(position).getIsBindingHouse();
                                            String functionName = mServiceAdapter.getData().get(position).getFunctionName();
                                            judgeNiatveName(mServiceAdapter.getData().get(position).getNativeName(), url,
                                                    isBindingHouse, functionName);
                                        }
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                // Items that need no login still route mini-program links first;
                                // the return skips the web and native dispatch below.
                                if (mServiceAdapter.getItem(position).getIsMiniLink() == 1) {
                                    String linkUrl = mServiceAdapter.getItem(position).getLinkUrl();
                                    String originId = Uri.parse("scheme://" + linkUrl).getQueryParameter("wxBaseId");
                                    ShareWJLargeSetUtil.navigateToMiniProgram(getContext(), originId, linkUrl);
                                    return;
                                }
                                String nativeName = mServiceAdapter.getData().get(position).getNativeName();
                                if (url != null && !"".equals(url) && (nativeName == null || "".equals(nativeName))) {
                                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                } else {
                                    int isBindingHouse = mServiceAdapter.getData().get(position).getIsBindingHouse();
                                    String functionName = mServiceAdapter.getData().get(position).getFunctionName();
                                    judgeNiatveName(mServiceAdapter.getData().get(position).getNativeName(), url,
                                            isBindingHouse, functionName);
                                }
                            }
                        }
                    });

                } else {
                    mThirdPart.setVisibility(View.GONE);
                }
                // Success and the "HOME_DATA_SERVICE" cache are set only on the code-0 path,
                // including when the list is empty.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_SERVICE", response);
            } else {

                mThirdPart.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A thrown parse still clears the overlay, leaving the grid as it was.
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    /**
     * Caps the grid at 8. If a "更多服务" item exists and there are more than 8, the first 7 are kept
     * and that item is appended, so 12 items with it at index 10 give items 0 to 6 plus it.
     * Without it the first 8 are kept, and lists of 8 or fewer come back unchanged.
     */
    private List<ServiceEntity.DataBean> parseService(List<ServiceEntity.DataBean> serviceList) {
        ServiceEntity.DataBean dataBean = containMore(serviceList);
        if (dataBean != null) {
            if (serviceList.size() > 8) {
                // subList is a view, so the add below also inserts into the list passed in; the
                // caller copies the result into serviceList with addAll.
                serviceList = serviceList.subList(0, 7);
                serviceList.add(dataBean);
            }

            return serviceList;
        } else {
            if (serviceList.size() > 8) {
                serviceList = serviceList.subList(0, 8);
            }

            return serviceList;
        }
    }

    /**
     * Linear search that returns the first item named "更多服务", or null when there is none.
     */
    private ServiceEntity.DataBean containMore(List<ServiceEntity.DataBean> serviceList) {
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).getFunctionName().equals("更多服务")) {
                return serviceList.get(i);
            }
        }
        return null;

    }

    /**
     * Sends a native name to its screen or request; names not listed here do nothing. It is
     * reached from the service click router when a URL is missing or a native name is set.
     */
    private void judgeNiatveName(String nativeName, String url, int isBindingHouse, String functionName) {
        if ("HuaRongYueMao".equals(nativeName)) {
            start();
        } else if ("GengDuoFuWu".equals(nativeName)) {
            // The all-services screen gets the current house, community and binding flag so it can
            // gate its own entries the same way.
            Intent allServiceIntent = new Intent(getActivity(), NewAllServiceActivity.class);
            allServiceIntent.putExtra("mDefaultHouseId", mDefaultHouseId);
            allServiceIntent.putExtra("mCurrentCommunityId", mCurrentCommunityId);
            allServiceIntent.putExtra("mIsNeedBindHouse", mIsNeedBindHouse);
            startActivity(allServiceIntent);
        } else if ("LingLingKaiMen".equals(nativeName)) {
            if (SharedPerferenceUtils.isLogin(getActivity())) {
                DataInterface.getLingLingBindStatus(this, MyApplication.accountId, mDefaultHouseId);
            } else {
                ActivityStartUtils.threeLoginEnter(getActivity());
            }
        } else if ("FangKeXinXi".equals(nativeName)) {
            // While a house still needs binding this opens the item's URL instead; otherwise it
            // opens visitor invitation for mDefaultHouseId.
            if (mIsNeedBindHouse) {
                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
            } else {
                Intent visitorInvitationIntent = new Intent(getActivity(), VisitorInvitationActivity.class);
                visitorInvitationIntent.putExtra("houseId", mDefaultHouseId);
                startActivity(visitorInvitationIntent);
            }

        } else if ("FangWuZuShou".equals(nativeName)) {
            // Stored because parseOssValidate uses it as the title once the token reply arrives.
            mFunctionName = functionName;
            // Only a binding-required item for a user without a house opens the URL; every other
            // case requests the token.
            if (isBindingHouse == 1) {
                if (mIsNeedBindHouse) {
                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                } else {
                    getOssValidateToken();
                }
            } else {
                getOssValidateToken();
            }
        }
    }

    /**
     * Shows only the service-upgrade warning toast, for entries that are disabled in this build of
     * the page.
     */
    private void start() {
        ToastUtil.showWarning(getActivity(), "服务升级，敬请期待");

    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * 广告
     *
     * @param response
     */
    private void parseAdvertisementData(String response) {
        try {
            AdvertisementEntity mAdvertisementEntity = JsonParserUtil.getSingleBean(response, AdvertisementEntity.class);
            if (mAdvertisementEntity != null) {
                if (mAdvertisementEntity.getCode() == 0) {
                    if (mAdvertisementEntity.getData() != null && mAdvertisementEntity.getData().getAdDatas() != null) {
                        // Read from the reply and kept in mMoreIsHideHead.
                        mMoreIsHideHead = mAdvertisementEntity.getData().getMoreUrlHide();
                        if (mAdvertisementEntity.getData().getAdDatas().size() > 0) {
                            // Kept as a field so beautifulHouseJump uses this entry's link and
                            // flags at click time.
                            mBeautifulHouseBean =mAdvertisementEntity.getData().getAdDatas().get(0);
                            String imgUrl = mBeautifulHouseBean.getImgUrl();
                            if (imgUrl != null && !"".equals(imgUrl)) {
                                mCardViewBeautifulHouse.setVisibility(View.VISIBLE);
                                mIvBeautifulHouse.setVisibility(View.VISIBLE);
                                ImageUtils.loadCircleImageView(mIvBeautifulHouse, imgUrl, R.mipmap.advertisement_default_image, "beautiful_house");
                            } else {
                                mCardViewBeautifulHouse.setVisibility(View.GONE);
                                mIvBeautifulHouse.setVisibility(View.GONE);
                            }
                        } else {
                            mCardViewBeautifulHouse.setVisibility(View.GONE);
                            mIvBeautifulHouse.setVisibility(View.GONE);
                        }
                    } else {
                        mCardViewBeautifulHouse.setVisibility(View.GONE);
                        mIvBeautifulHouse.setVisibility(View.GONE);
                    }
                } else {
                    mCardViewBeautifulHouse.setVisibility(View.GONE);
                    mIvBeautifulHouse.setVisibility(View.GONE);
                }

                mLoadingLayout.setStatus(LoadingLayout.Success);

                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_ADVERTISE", response);
            }
            mLoadingLayout.setStatus(LoadingLayout.Success);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(LoadingLayout.Success);

        }
    }

    /**
     * 调用蓝牙和位置权限
     **/
    private void linglingOpenDoor() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            String[] permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION};

            LCPermissionUtils.requestPermissions(getActivity(), 6, permissions, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    Intent linglingIntent = new Intent(getActivity(), GateGurdActivity.class);
                    linglingIntent.putExtra("accountId", MyApplication.accountId);
                    linglingIntent.putExtra("houseId", mDefaultHouseId);
                    startActivity(linglingIntent);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showGateDoorDeniedPermission();
                }
            });
        }
    }

    private void showGateDoorDeniedPermission() {
        // Explains the denied permissions; cancelling by touching outside is turned off, so the
        // user must choose a button.
        MaterialDialog Dialog = new MaterialDialog.Builder(getActivity())
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"蓝牙、位置\"等权限，门禁功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("不开门了")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Opening system settings can fail on some devices, so the failure is
                        // caught and a toast asks the user to do it by hand.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(getActivity(), "无法自动跳转，请手动设置");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();
    }


    /**
     * Parses the main-other reply. Code 0 fills community, marquee and notice links and marks a
     * house as bound; code 20000 runs the unbound path. The reply is then cached and, for
     * logged-in users, unread messages are requested.
     */
    private void parseMainOtherInfo(String response) {
        MainOtherEntity entity = null;
        try {
            entity = JsonParserUtil.getSingleBean(response, MainOtherEntity.class);
            // The announce fields are read inside the try, so a reply with null data still leaves
            // entity set and goes on to the code checks.
            announce = entity.getData().getAnnounce();
            announcePicture = entity.getData().getAnnouncePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A reply that cannot be parsed returns before caching, so "HOME_DATA_MAIN_OTHER" keeps
        // the last parsable reply.
        if (entity == null) {
            hideLoadingDialog();
            return;
        }
        if (entity.getCode() == 0) {
            parseCommunityInfo(entity);
            //跑马灯
            parseMarquee(entity);
            //公告
            parseNoticeActiveListUrl(entity);
            mIsNeedBindHouse = false;
        } else if (entity.getCode() == 20000) {//未绑定房屋
            // Unbound path: placeholder and bind URL first, then house data is cleared so the
            // banner, questionnaire and service requests go out without house ids, and finally the
            // saved default house is set to null.
            setUnNormalState(TYPE_UNBIND);
            //绑定房屋
            parseBindHouseUrl(entity);
            mIsNeedBindHouse = true;
            setNotBindHouseData();
            getHomeBannerList();
            getQuestionnaire();
            getHomeService();
            refreshLoginCommunityInformation(null);
        }
        hideLoadingDialog();

        // Cached even for codes other than 0 and 20000; onError replays whatever was last stored.
        SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_MAIN_OTHER", response);

        //同步刷新未读消息
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            // Asked here so the marquee's message half is refreshed after every main-data load.
            DataInterface.getUnReadMessageList(this, MyApplication.accountId, MyApplication.userCode, MyApplication.current_communityId);
        }

    }

    /**
     * Clears the global and local house ids and the questionnaire fields, hides community-only
     * sections and fills the evaluation with fixed values: bars 100, 80, 60, 40 and 20, average
     * 5.0, and setTotalStar(6), which falls into the no-star branch.
     */
    private void setNotBindHouseData() {

        MyApplication.current_communityId=null;
        wenJuanHouserId =null;
        wenJuanCommunity=null;
        wenJuanCity=null;
        mRLCommunityGroupBuy.setVisibility(View.GONE);
        mRLCommunityActivites.setVisibility(View.GONE);
        betterLifeLayout.setVisibility(View.GONE);
        mDefaultHouseId = null;
        mCurrentCommunityId = null;
        mRlRServices.setVisibility(View.GONE);
        mRlMonthEvaluate.setVisibility(View.GONE);
        mProgressBarFive.setProgress(100);
        mProgressBarFour.setProgress(80);
        mProgressBarThree.setProgress(60);
        mProgressBarTwo.setProgress(40);
        mProgressBarOne.setProgress(20);
        mTvAverageScore.setText(String.valueOf(5.0));
        setTotalStar(6);
    }

    /**
     * Adds comeFrom to the bind URL with "?" or "&" as needed; a null URL throws, the throw is
     * caught, and houseListUrl is then not updated.
     */
    private void parseBindHouseUrl(MainOtherEntity entity) {
        try {
            mBandHouseUrl = entity.getData().getBandHouseUrl();
            if (mBandHouseUrl.contains("?")) {
                mBandHouseUrl = mBandHouseUrl + "&comeFrom=app";
            } else {
                mBandHouseUrl = mBandHouseUrl + "?comeFrom=app";
            }
            houseListUrl = entity.getData().getHouseListUrl();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty list: unbind placeholder and a service request. One or more: the first community
     * becomes current and drives the header text, ids, real-estate block and saved default house.
     * A null list shows the unbind or logout placeholder according to login state.
     */
    private void parseCommunityInfo(MainOtherEntity entity) {
        try {
            communities = entity.getData().getCommunities();
            if (communities != null) {
                if (communities.size() == 0) {
                    setUnNormalState(TYPE_UNBIND);
                    mRlMonthEvaluate.setVisibility(View.GONE);
                    getHomeService();
                } else if (communities.size() == 1) {
                    mTVCommunityName.setText(communities.get(0).getCity() + " | " + communities.get(0).getCommunity());
                    mDefaultHouseId = communities.get(0).getHouseId();
                    mCurrentCommunityId = communities.get(0).getCommunityId();
                    MyApplication.current_houseId = mDefaultHouseId;
                    MyApplication.current_communityId = mCurrentCommunityId;
                    getCustomerClearance(communities.get(0));
                    refreshLoginCommunityInformation(communities.get(0));
                } else {
                    mTVCommunityName.setText(communities.get(0).getCity() + " | " + communities.get(0).getCommunity());
                    mDefaultHouseId = communities.get(0).getHouseId();
                    MyApplication.current_communityId = mCurrentCommunityId = communities.get(0).getCommunityId();
                    MyApplication.current_houseId = mDefaultHouseId;
                    getCustomerClearance(communities.get(0));
                    refreshLoginCommunityInformation(communities.get(0));
                }

                // Runs only when a current community id exists. It asks for activities (page 1,
                // size 5) and better life (page 1, size 10), stores the questionnaire fields,
                // reloads services and checks takeover state.
                if (MyApplication.current_communityId != null) {
                    Log.e("TAG", "mDefalutHouseId----" + mDefaultHouseId);

                    DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 5);
                    DataInterface.getBetterLife(this, MyApplication.current_communityId, communities.get(0).getCity(), 1, 10);

                    wenJuanCity = communities.get(0).getCity();
                    wenJuanCommunity = communities.get(0).getCommunity();
                    wenJuanHouserId = communities.get(0).getHouseId();
                    getHomeService();
                    takeoverState = communities.get(0).getTakeoverState();
                    if (takeoverState == 1) {
                        monthlyEvaluation();
                    } else {
                        mRlMonthEvaluate.setVisibility(View.GONE);
                    }

                }
                // Runs after the questionnaire fields are set, so the banner and questionnaire
                // requests carry the first community's city, name and house.
                getHomeBannerList();
                getQuestionnaire();

            } else {
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    setUnNormalState(TYPE_UNBIND);
                } else {
                    setUnNormalState(TYPE_LOGOUT);
                }

                getHomeBannerList();
                getQuestionnaire();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 房产服务
     *
     * @param bean
     */
    private void getCustomerClearance(MainOtherEntity.DataBean.CommunitiesBean bean) {
        int takeOverState = bean.getTakeoverState();
        String customerActivityJump = bean.getCustomerActivityJump();
        String customerActivityPicture = bean.getCustomerActivityPicture();
        String realestateServicesLinkUrl = bean.getRealestateServicesLinkUrl();
        String realestateImgUrl = bean.getRealestateImgUrl();
        setRealEstateService(takeOverState, customerActivityJump, customerActivityPicture, realestateImgUrl, realestateServicesLinkUrl);
    }

    /**
     * One-shot: it acts only when a login or house-change notice set refreshLoginInformation. It
     * then turns off the monthly-evaluation gate and saves the given community, or null when
     * unbound, as the default house in the stored login info.
     */
    private void refreshLoginCommunityInformation(MainOtherEntity.DataBean.CommunitiesBean communityInformation) {
        if (refreshLoginInformation) {
            requestOrNotMonthEvaluate = false;
            refreshLoginInformation = false;
            SharedPerferenceUtils.updateSetDefaultHouseLoginInfo(getActivity(), communityInformation);
            if (communityInformation != null && MyApplication.current_communityId != null) {
                communityInformation.getTakeoverState();
            }
        }
    }

    /**
     * Stores the customer-activity tag for later clicks. The block appears only for takeover state
     * 0 with a real-estate image, and the customer-activity image loads only when its URL is
     * non-null.
     */
    private void setRealEstateService(int takoverState, String customerActivityJump, String customerActivityPicture, String realestateImgUrl, String realestateServicesLinkUrl) {
        this.realestateServicesLinkUrl = realestateServicesLinkUrl;
        this.customerActivityJump = customerActivityJump;
        if (takoverState == 0 && realestateImgUrl != null) {
            mRlRServices.setVisibility(View.VISIBLE);
            mRlMonthEvaluate.setVisibility(View.GONE);
            ImageUtils.loadShowNormalImage(mIvRealEstateImag, realestateImgUrl, R.mipmap.advertisement_default_image, "realEstate");
            if (customerActivityPicture != null) {
                ImageUtils.loadShowNormalImage(mIvCustomerActivites, customerActivityPicture, R.mipmap.advertisement_default_image, "customerActivites");
            }
        } else {
            mRlMonthEvaluate.setVisibility(View.GONE);
            mRlRServices.setVisibility(View.GONE);
        }


    }

    /**
     * 问卷调查
     */

    public void getQuestionnaire() {
        // The host must be MainActivity; any other host makes this cast throw.
        boolean homeAdvertisementCancel = ((MainActivity) getActivity()).getHomeAdvertisementCancel();

        // The survey is requested only after the host reports its home advertisement dismissed,
        // and only until the first survey dialog has been built.
        if (homeAdvertisementCancel && isAlreadyShowQuestion == 0) {
            DataInterface.satisfiedInvestigation(this, wenJuanCity, wenJuanCommunity, wenJuanHouserId, MyApplication.accountId);
        }
    }

    /**
     * Keeps the notice list URL and house list URL; a missing data object is caught.
     */
    private void parseNoticeActiveListUrl(MainOtherEntity entity) {
        if (entity != null) {
            try {
                mNoticeActiveListUrl = entity.getData().getNoticeUrl();
                houseListUrl = entity.getData().getHouseListUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 0 starts the permission flow for door access; any other code shows that smart access is
     * not yet available.
     */
    private void parseLinglingStatus(String response) {
        try {
            LinglingStatusEntity mLinglingStatusEntity = JsonParserUtil.getSingleBean(response, LinglingStatusEntity.class);
            if (mLinglingStatusEntity.getCode() == 0) {
                linglingOpenDoor();
            } else {
                ToastUtil.showError(getActivity(), "暂未开通智能门禁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes each channel mark to its parser; 112 and 113 share one parser, and unknown marks are
     * ignored. Home-popup replies use a separate callback made in getUnReadMessageListForHomePop.
     */
    @Override
    public void onSuccess(String response, int channelMark) {
        switch (channelMark) {
            case 31:
                parseMainOtherInfo(response);
                break;
            case 32:
                parseSwitchMarquee(response);
                break;
            case 33:
                parseMyInfo(response);
                break;
            case 35:
                parseServiceData(response);
                break;

            case 38:
                parseLinglingStatus(response);
                break;
            case 5:
                parseBannerData(response);
                break;
            case 6:
                parseAdvertisementData(response);
                break;
            case 64:
                parseFloatView(response);
                break;
            case 95:
                parseNewSecondHandActivitesResult(response);
                break;
            case 240:
                parseRoomReductions(response);
                break;

            case 188:
                paraseSignTaskInfo(response);
                break;
            case 225:
                parseUnreadNotice(response);
                break;
            case 111:
                parseOssValidate(response);
                break;
            case 112:
                parseMingYuanReportToken(response);
                break;
            case 113:
                parseMingYuanReportToken(response);
                break;
            case 227:
                parseBetterLife(response);
                break;
            case 220:
                parseRegisterYz(response);
                break;
            case 236:
                parseBetterLove(response);
                break;
            case 104:
                parseMasterEvaluate(response);
                break;
            case 105:
                parseCurrentMonthEvaluate(response);
                break;
            case 223:
                parseUnReadMessageNum(response);
                break;
            case 224:
                parseQueryPayment(response);
                break;
            case 100:
                parseSatisfiedInvestigationClickNumber(response);
                break;
            case 99:
                parseSatisfiedInvestigation(response);
                break;
            default:
                break;
        }
    }

    /**
     * The spinner is hidden before parsing so it closes even when the reply is bad. On success the
     * list is asked for again with the first community's city, which needs communities to be
     * non-empty; a throw is caught.
     */
    private void parseBetterLove(String response) {
        if (mLoadingUtil != null) {
            mLoadingUtil.hideLoading();
        }
        try {
            CodeEntity mLoveEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (mLoveEntity.getCode() == 0) {
                DataInterface.getBetterLife(this, MyApplication.current_communityId, communities.get(0).getCity(), 1, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills betterList in place and notifies the adapter; an empty list or a non-zero code hides
     * the whole section.
     */
    private void parseBetterLife(String response) {
        try {
            BetterLifeBean mBetterLifeBean = JsonParserUtil.getSingleBean(response, BetterLifeBean.class);
            if (mBetterLifeBean.getCode() == 0) {
                if (mBetterLifeBean.getData().getList() != null && mBetterLifeBean.getData().getList().size() > 0) {
                    betterList.clear();
                    betterList.addAll(mBetterLifeBean.getData().getList());
                    betterLifeAdapter.notifyDataSetChanged();
                    betterLifeLayout.setVisibility(View.VISIBLE);
                } else {
                    betterLifeLayout.setVisibility(View.GONE);
                }
            } else {
                betterLifeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge is on only when code 0 and the count is above 0; a parse failure leaves it off.
     * Only the first "社区公告" item is updated.
     */
    private void parseUnreadNotice(String response) {
        boolean isHasUnreadNotice = false;
        try {
            CodeEntity codeEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (codeEntity.getCode() == 0 && (int) codeEntity.getData() > 0) {
                isHasUnreadNotice = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < serviceList.size(); j++) {
            if (serviceList.get(j).getFunctionName().equals("社区公告")) {
                serviceList.get(j).setHasTip(isHasUnreadNotice);
                break;
            }
        }
        mServiceAdapter.notifyDataSetChanged();
    }

    /**
     * The bill badge is on when code 0 and the amount list has at least one entry. It is set on
     * the first "房屋账单" item only.
     */
    private void parseQueryPayment(String response) {
        boolean isHasPayment = false;
        try {
            PaymentEntity PaymentEntity = JsonParserUtil.getSingleBean(response, PaymentEntity.class);
            if (PaymentEntity.getCode() == 0 && PaymentEntity.getData() != null
                    && PaymentEntity.getData().getAmountList() != null
                    && PaymentEntity.getData().getAmountList().size() > 0) {
                isHasPayment = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < serviceList.size(); j++) {
            if (serviceList.get(j).getFunctionName().equals("房屋账单")) {
                serviceList.get(j).setHasTip(isHasPayment);
                break;
            }
        }
        mServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the reduction mark on the bill item. Only when there is no reduction does it go on to
     * ask for pending payments, so a house with a reduction never gets the payment badge checked.
     */
    private void parseRoomReductions(String response) {
        boolean HasAnyReduction = false;
        try {
            RedutionEntity mRoomReductions = JsonParserUtil.getSingleBean(response, RedutionEntity.class);
            if (mRoomReductions.getCode() == 0) {
                if (mRoomReductions.getData() != null) {
                    HasAnyReduction = mRoomReductions.getData().getHasAnyReduction();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < serviceList.size(); j++) {
            if (serviceList.get(j).getFunctionName().equals("房屋账单")) {
                serviceList.get(j).setHasReduction(HasAnyReduction);
                break;
            }
        }
        mServiceAdapter.notifyDataSetChanged();

        if (!HasAnyReduction) {
            DataInterface.getQuerypayment(this, mDefaultHouseId, MyApplication.accountId);
        }

    }

    /**
     * On success it asks for the user info again, so parseMyInfo flips isRegisterYouZan, then
     * shows a toast and opens the sign-in screen. Failures and throws show the activation-failed
     * toast.
     */
    private void parseRegisterYz(String response) {
        if (mLoadingUtil != null) {
            mLoadingUtil.hideLoading();
        }
        try {
            CodeEntity mEntity = JsonParserUtil.getSingleBean(response, CodeEntity.class);
            if (mEntity.getCode() == 0) {
                DataInterface.getMyInfo(this, MyApplication.accountId);
                ToastUtil.showInfo(getActivity(), "激活成功");
                Intent startIntegral = new Intent(getActivity(), MFIntegralSignInActivity.class);
                startActivity(startIntegral);
            } else {
                ToastUtil.showError(getActivity(), "激活失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(getActivity(), "激活失败");
        }
    }

    /**
     * Membership counts as active when the open id is non-null and not ""; the id is also written
     * to shared preferences.
     */
    private void parseMyInfo(String response) {
        try {
            MyInfoEntity myInfo = JsonParserUtil.getSingleBean(response, MyInfoEntity.class);
            if (myInfo.getCode() == 0) {
                isRegisterYouZan = myInfo.getData().getYzOPenId() != null && !Objects.equals(myInfo.getData().getYzOPenId(), "");
                SharedPerferenceUtils.updateYzOpenId(getContext(), myInfo.getData().getYzOPenId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a code-0 reply is checked against today; the caller's try also catches a null sign
     * list.
     */
    private void paraseSignTaskInfo(String response) {
        try {
            SignInDateEntity signTaskInfo = JsonParserUtil.getSingleBean(response, SignInDateEntity.class);
            if (signTaskInfo.getCode() == 0) {
                whetherToSignIn(signTaskInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the user as signed in today when any entry's text before its first space matches
     * today's date in "yyyy-MM-dd" form, using the device clock. It then loads the signed or
     * unsigned image with Picasso.
     */
    private void whetherToSignIn(SignInDateEntity signInDateEntity) {
        boolean isAlreadySignIn = false;
        List<String> signs = signInDateEntity.getData().getSigns();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        Log.e("TAG", "today---" + today);
        for (String split : signs) {
            if (split.split(" ")[0].equals(today)) {
                isAlreadySignIn = true;
            }
        }

        Picasso.with(x.app())
                .load(isAlreadySignIn ? "https://img.home-portal.example/signed-2.png" : "https://img.home-portal.example/sign-2.png")
                .tag("iv_sign")
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .fit()
                .centerInside()
                .into(iv_sign, new Callback() {
                    @Override
                    public void onSuccess() {
                        //加载成功
                    }

                    @Override
                    public void onError() {
                        //失败
                    }
                });

    }

    /**
     * On code 0 the data is itself the URL to open (skipped when null); otherwise the server
     * message is shown as a toast.
     */
    private void parseMingYuanReportToken(String response) {
        try {
            MingYuanReportTokenEntity mReportTokenEntity = JsonParserUtil.getSingleBean(response, MingYuanReportTokenEntity.class);
            if (mReportTokenEntity.getCode() == 0) {
                String url = mReportTokenEntity.getData();
                if (url != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), url, 0);
                }
            } else {
                ToastUtil.showInfo(getActivity(), mReportTokenEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Success here is code 200, not 0. The token goes to the web screen both as an extra and as
     * the "zushoutoken" query on the returned base URL, with the title from mFunctionName.
     */
    private void parseOssValidate(String response) {

        try {
            LeaseSaleHouseEntity mLeaseSaleHouseEntity = JsonParserUtil.getSingleBean(response, LeaseSaleHouseEntity.class);
            if (mLeaseSaleHouseEntity.getCode() == 200) {
                String data = mLeaseSaleHouseEntity.getData();
                Intent mIntent = new Intent(getActivity(), CommonActivity.class);
                mIntent.putExtra("title", mFunctionName);
                mIntent.putExtra("mToken", data);
                mIntent.putExtra("mIsHideHead", 0);
                mIntent.putExtra("url", mLeaseSaleHouseEntity.getZushouUrl() + "?zushoutoken=" + data);
                startActivity(mIntent);
            } else {
                ToastUtil.showWarning(getActivity(), mLeaseSaleHouseEntity.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the host's housekeeper dialog only when evaluation is open, a master id exists and no
     * rating has been made yet.
     */
    private void parseMasterEvaluate(String response) {
        try {
            MasterEvaluateEntity mMasterEvaluateInfoEntity = JsonParserUtil.getSingleBean(response, MasterEvaluateEntity.class);
            if (mMasterEvaluateInfoEntity.getCode() == 0) {
                MasterEvaluateEntity.DataBean.MasterEvaluateBean masterEvaluate1 = mMasterEvaluateInfoEntity.getData().getMasterEvaluate();
                boolean isOpen = mMasterEvaluateInfoEntity.getData().isIsOpen();
                String masterId = mMasterEvaluateInfoEntity.getData().getMasterId();
                if (isOpen) {
                    if (masterId != null && masterEvaluate1 == null) {
                        ((MainActivity) getActivity()).showHousekeeperEvaluationDialog(mMasterEvaluateInfoEntity, mDefaultHouseId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rounds the ratio to two decimals with DecimalFormat, then truncates after multiplying by
     * 100. For example 1 of 3 gives 0.333…, then "0.33", then 33, and 1 of 4 gives "0.25", then
     * 25.
     */
    private int getEveryOnePercentage(int level, int totoalLevel) {
        DecimalFormat df1 = new DecimalFormat("0.00");
        double a1 = ((float) level / totoalLevel);
        String b1 = df1.format(a1);
        double c1 = Double.parseDouble(b1);
        int percent1 = (int) (c1 * 100);
        return percent1;
    }

    /**
     * All underlines are reset first, so only the chosen level, 1 to 5, ends up highlighted with a
     * selected star and size-14 count. Any other value, such as the 6 used for "no rating", clears
     * every star and puts all counts back to size 12.
     */
    private void setTotalStar(int totalStar) {
        mTvStarsFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));

        if (totalStar == 1) {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_seleted);
            mTvStarsOneNumber.setTextSize(14);
            mTvStarsOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        } else if (totalStar == 2) {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarsTwoNumber.setTextSize(14);
            mTvStarsTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        } else if (totalStar == 3) {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarsThreeNumber.setTextSize(14);
            mTvStarsThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else if (totalStar == 4) {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarsFourNumber.setTextSize(14);
            mTvStarsFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else if (totalStar == 5) {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_seleted);
            mTvStarsFiveNumber.setTextSize(14);
            mTvStarsFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        } else {
            mIvStarsOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarsFive.setImageResource(R.mipmap.manage_house_star_unseleted);
            mTvStarsFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarsFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarsThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarsTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarsOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarsFiveNumber.setTextSize(12);
            mTvStarsFourNumber.setTextSize(12);
            mTvStarsThreeNumber.setTextSize(12);
            mTvStarsTwoNumber.setTextSize(12);
            mTvStarsOneNumber.setTextSize(12);
        }

    }

    /**
     * Fills the five bars and the average from the month's counts. If the user has no rating yet
     * it builds the rating popup from the host; otherwise it may ask for housekeeper satisfaction.
     * Finally it sets the stars and prompt.
     */
    private void parseCurrentMonthEvaluate(String response) {
        try {
            CurrentMonthEvaluateEntity currentMonthEvaluateEntity = JsonParserUtil.getSingleBean(response, CurrentMonthEvaluateEntity.class);
            if (currentMonthEvaluateEntity.getCode() == 0) {
                CurrentMonthEvaluateEntity.DataBean.EvaluateInfoBean evaluateInfo = currentMonthEvaluateEntity.getData().getEvaluateInfo();
                int count1 = evaluateInfo.getCount1();
                int count2 = evaluateInfo.getCount2();
                int count3 = evaluateInfo.getCount3();
                int count4 = evaluateInfo.getCount4();
                int count5 = evaluateInfo.getCount5();
                // totalCount is used as the denominator of every bar, so the bars only add up to
                // about 100 when the five counts add up to it.
                int totalCount1 = evaluateInfo.getTotalCount();
                int num1 = getEveryOnePercentage(count1, totalCount1);
                int num2 = getEveryOnePercentage(count2, totalCount1);
                int num3 = getEveryOnePercentage(count3, totalCount1);
                int num4 = getEveryOnePercentage(count4, totalCount1);
                int num5 = getEveryOnePercentage(count5, totalCount1);
                mProgressBarFive.setProgress(num5);
                mProgressBarFour.setProgress(num4);
                mProgressBarThree.setProgress(num3);
                mProgressBarTwo.setProgress(num2);
                mProgressBarOne.setProgress(num1);
                mTvAverageScore.setText(String.valueOf(evaluateInfo.getAvScore()));

                String describe = DateFormatUtils.getDescribe(evaluateInfo.getAvScore());
                mTvSatisfaction.setText(describe);
                userEvaluate = currentMonthEvaluateEntity.getData().getUserEvaluate();
                if (userEvaluate == null) {
                    MainActivity mA = (MainActivity) getActivity();
                    LayoutInflater mLayoutInflater = (LayoutInflater) mA.getSystemService(mA.LAYOUT_INFLATER_SERVICE);
                    View mDialogContent = LayoutInflater.from(getActivity()).inflate(R.layout.community_evaluation_dialog, null);
                    // The field holds only the newest popup, so an open one is dismissed before it
                    // is replaced and no window is left without a reference.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    popupWindow = mA.commonPoupwindow(mDialogContent);
                    ImageView imgClose = (ImageView) mDialogContent.findViewById(R.id.popupwindow_iv_close);
                    TextView evaluationMonth = (TextView) mDialogContent.findViewById(R.id.act_main_satisfaction_tv_month);

                    LinearLayout dialogCommunityEvaluationOne = (LinearLayout) mDialogContent.findViewById(R.id.dialog_community_evaluation_one);
                    LinearLayout dialogCommunityEvaluationTwo = (LinearLayout) mDialogContent.findViewById(R.id.dialog_community_evaluation_two);
                    LinearLayout dialogCommunityEvaluationThree = (LinearLayout) mDialogContent.findViewById(R.id.dialog_community_evaluation_three);
                    LinearLayout dialogCommunityEvaluationFour = (LinearLayout) mDialogContent.findViewById(R.id.dialog_community_evaluation_four);
                    LinearLayout dialogCommunityEvaluationFive = (LinearLayout) mDialogContent.findViewById(R.id.dialog_community_evaluation_five);

                    // Popup options share the fragment's onClick, which maps each one to a star
                    // position from 1 to 5.
                    dialogCommunityEvaluationOne.setOnClickListener(this);
                    dialogCommunityEvaluationTwo.setOnClickListener(this);
                    dialogCommunityEvaluationThree.setOnClickListener(this);
                    dialogCommunityEvaluationFour.setOnClickListener(this);
                    dialogCommunityEvaluationFive.setOnClickListener(this);

                    evaluationMonth.setText("本月服务满意度评价");
                    RelativeLayout rlEvaluation = mDialogContent.findViewById(R.id.popupwindow_rl_evaluation);
                    rlEvaluation.setOnClickListener(this);
                    imgClose.setOnClickListener(this);
                } else {
                    // Runs only until notice 18 or 34 turns isDisplayMasterEvaluate off.
                    if (isDisplayMasterEvaluate) {
                        queryHousekeeperSatisfied();
                    }
                }
                if (userEvaluate != null) {
                    int totalScore = userEvaluate.getTotalScore();
                    setTotalStar(totalScore);
                    mTvCopyWriting.setText("您已对本月的服务进行了评价");
                } else {
                    setTotalStar(6);
                    mTvCopyWriting.setText("点击星星给出您本月的评价吧");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is cleared first, so a failed parse leaves no messages and the marquee falls back
     * to notices. A non-empty list also sets the app badge through JPush, code 50001 is treated as
     * an expired login, and setMarquee always runs at the end.
     */
    private void parseUnReadMessageNum(String response) {
        unreadMessageList.clear();
        try {
            MessageEntity unReadMessageList = JsonParserUtil.getSingleBean(response, MessageEntity.class);
            if (unReadMessageList.getCode() == 0) {
                if (unReadMessageList.getData() != null && unReadMessageList.getData().size() > 0) {
                    unreadMessageList.addAll(unReadMessageList.getData());
                    int i = unReadMessageList.getData().size();
                    JPushInterface.setBadgeNumber(x.app(), i);
                    tv_message.setText(String.valueOf(i));
                    tv_message.setVisibility(View.VISIBLE);
                } else {
                    tv_message.setVisibility(View.GONE);
                }
            } else if (unReadMessageList.getCode() == 50001) {
                tv_message.setVisibility(View.GONE);
                TokenUtil.loginExpired(getActivity());
            } else {
                tv_message.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("parseUnReadMessageNum,unreadMessageList=" + unreadMessageList.size() + ",noticesBeanList=" + noticesBeanList.size());

        setMarquee();

    }

    /**
     * Code 0 with content shows the activities strip as a horizontal list; the adapter's flag is
     * true only for exactly one item. The group-buy card then follows its own nested code and
     * image URL.
     */
    private void parseNewSecondHandActivitesResult(String response) {
        try {
            SecondHandActivitesEntity secondHandActivitesEntity = JsonParserUtil.getSingleBean(response, SecondHandActivitesEntity.class);
            if (secondHandActivitesEntity.getCode() == 0) {
                if (secondHandActivitesEntity.getData().getActivities().getContent() != null && secondHandActivitesEntity.getData().getActivities().getContent().size() > 0) {
                    mRLCommunityActivites.setVisibility(View.VISIBLE);
                    SeconHandActivitesAdapter secondHandActivitesList;
                    if (secondHandActivitesEntity.getData().getActivities().getContent().size() == 1) {
                        secondHandActivitesList = new SeconHandActivitesAdapter(R.layout.home_second_hand_activites_list_item,
                                secondHandActivitesEntity.getData().getActivities().getContent(), true);
                        mRCVSecondActivites.setAdapter(secondHandActivitesList);

                    } else {
                        secondHandActivitesList = new SeconHandActivitesAdapter(R.layout.home_second_hand_activites_list_item,
                                secondHandActivitesEntity.getData().getActivities().getContent(), false);
                        mRCVSecondActivites.setAdapter(secondHandActivitesList);
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平方向
                    mRCVSecondActivites.setLayoutManager(manager);
                    mRCVSecondActivites.setNestedScrollingEnabled(false);
                    secondHandActivitesList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The listener reads the content list of this reply, so positions
                            // match the adapter built from it; links get "&comeFrom=app" and open
                            // with hide-head 1.
                            WebUtil.jumpWebviewUrl(getActivity(), secondHandActivitesEntity.getData().getActivities().getContent().get(position).getLinkUrl() + "&comeFrom=app", 1);
                        }
                    });
                } else {
                    mRLCommunityActivites.setVisibility(View.GONE);
                }


                // Group-buy URLs are replaced only when the nested code is 0; otherwise the card
                // and URLs keep their previous state.
                if (secondHandActivitesEntity.getData().getPurchaseActivity().getCode() == 0) {
                    String imgUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getImgUrl();
                    groupBuyLinkUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getLinkUrl();
                    groupBuyListUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getListUrl();
                    if (imgUrl != null && !"".equals(imgUrl)) {
                        mRLCommunityGroupBuy.setVisibility(View.VISIBLE);
                        ImageUtils.loadShowNormalImage(mImgGroupBuy, imgUrl, R.mipmap.advertisement_default_image, "groupBuy ");
                    } else {
                        mRLCommunityGroupBuy.setVisibility(View.GONE);
                    }
                }

            } else {
                mRLCommunityActivites.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void parseSatisfiedInvestigationClickNumber(String response) {
        try {
            SatisfiedInvestigationClickEntity satisfiedInvestigationClick = JsonParserUtil.getSingleBean(response, SatisfiedInvestigationClickEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 with flag 1, or any non-zero code, skips the survey and asks for the home popup once,
     * guarded by isRequestUnreadForPop. Code 0 with another flag shows the survey dialog, whose
     * dismissal asks for the popup instead.
     */
    private void parseSatisfiedInvestigation(String response) {
        try {
            SatisfiedInvestigationEntity satisfiedInvestigationEntity = JsonParserUtil.getSingleBean(response, SatisfiedInvestigationEntity.class);
            int code = satisfiedInvestigationEntity.getCode();
            if (code == 0) {
                int flag = satisfiedInvestigationEntity.getFlag();
                if (flag == 1) {
                    if (!isRequestUnreadForPop) {
                        isRequestUnreadForPop = true;
                        LogUtil.e("用户回答过问卷，就获取未读消息弹框");
                        getUnReadMessageListForHomePop(true);
                    }
                } else {
                    showSatisfiedInvestigationDialog(satisfiedInvestigationEntity.getPicture(), satisfiedInvestigationEntity.getJumpLink(), satisfiedInvestigationEntity.getId());
                }
            } else {
                if (!isRequestUnreadForPop) {
                    isRequestUnreadForPop = true;
                    LogUtil.e("问卷调查code！=0，就获取未读消息弹框");
                    getUnReadMessageListForHomePop(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image is used only when its URL contains "gif", "png" or "jpg" anywhere. The click
     * applies the same token, login, real-name and "RongShengMap" rules as the banner click,
     * reading floatViewEntity at click time.
     */
    private void parseFloatView(String response) {
        try {
            floatViewEntity = JsonParserUtil.getSingleBean(response, FloatViewEntity.class);
            if (floatViewEntity.getData().getImgUrl() != null) {
                if (floatViewEntity.getData().getImgUrl().contains("gif") || floatViewEntity.getData().getImgUrl().contains("png") || floatViewEntity.getData().getImgUrl().contains("jpg")) {
                    ImageUtils.loadImageView(getActivity(), mIVFloatView, Uri.parse(floatViewEntity.getData().getImgUrl()));
                    mIVFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = floatViewEntity.getData().getLinkUrl();
                            mIsHideHead = floatViewEntity.getData().getIsHideHead();
                            if (floatViewEntity.getData().getIsNeedAccountToken() == 1) {
                                url += "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            if (floatViewEntity.getData().getIsNeedLogin() == 1) {
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    if (floatViewEntity.getData().getIsRealName() == 1) {
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getAuthFlag() == 2) {
                                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                        } else {
                                            RealNameAlertDialog.isRealNameDialog(getActivity());
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                if (floatViewEntity.getData().getIsNeedAccountToken() == 0 && floatViewEntity.getData().getIsNeedLogin() == 0 && floatViewEntity.getData().getIsRealName() == 0 && floatViewEntity.getData().getLinkUrl().contains("RongShengMap")) {
                                    start();
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                }
                            }
                        }
                    });
                    mIVFloatView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the cached reply for banner, advertisement, main-other and service channels. Only
     * the advertisement channel with no cache sets the Error page that offers reload. Door-access
     * failures show a network toast, float-view failures are ignored, and other channels just hide
     * the spinner.
     */
    @Override
    public void onError(Throwable ex, int channelMark) {
        String response = "";
        switch (channelMark) {
            case 5:
                response = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_BANNER");
                if (response != null) {
                    parseBannerData(response);
                }
                break;

            case 6:
                response = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_ADVERTISE");
                if (response != null) {
                    parseAdvertisementData(response);
                } else {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
                break;
            case 31:
                response = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_MAIN_OTHER");
                if (response != null) {
                    parseMainOtherInfo(response);
                }
                break;
            case 35:
                response = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_SERVICE");
                if (response != null) {
                    parseServiceData(response);
                }
                break;
            case 38:
                ToastUtil.showError(getActivity(), "网络连接失败");
                break;
            case 64:
                break;
            default:
                hideLoadingDialog();
                break;
        }
    }

    /**
     * Cancelled requests are only logged; views stay as they were.
     */
    @Override
    public void onCancelled(int channelMark) {
        LogUtil.e("interface cancel channelMark is " + channelMark);
    }

    /**
     * One switch for every view wired with this listener, including the views inside the
     * evaluation popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_frag_main_function_qr_code:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    // A rationale popup is shown before the camera and storage request (code 0)
                    // and dismissed on either outcome. The scanner starts through the host
                    // activity with request 1019, so its result goes to the activity, not to this
                    // fragment.
                    PopupWindow popupWindow = PermissionPopupWindow.permissionPopup(getActivity(), getActivity().getString(R.string.camera_permission_use_describe));
                    LCPermissionUtils.requestPermissions(getActivity(), 0, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent openCameraIntent = new Intent(getActivity(), ZBarQRCodeActivity.class);
                            getActivity().startActivityForResult(openCameraIntent, 1019);
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            popupWindow.dismiss();
                            showCameraAlert();
                        }
                    });
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;

            case R.id.frag_main_copy_iv_notice_active_imageview:
            case R.id.tv_message:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    Intent messageCenterActivity = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(messageCenterActivity);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;

            // Logged-in users go to the bind page while unbound, or to the house list with
            // "?comeFrom=app" once bound.
            case R.id.frag_home_community_name:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        WebUtil.jumpWebviewUrl(getActivity(), houseListUrl + "?comeFrom=app", 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());

                }

                break;

            // The group-buy list path is joined after the fixed market base and "#", and opens
            // with hide-head 1.
            case R.id.frag_main_header_rl_group_buy_more:
                //跳转拼团全部列表
                if (groupBuyListUrl != null && !"".equals(groupBuyListUrl)) {
                    WebUtil.jumpWebviewUrl(getActivity(), "https://mi.home-portal.example/new-market/#" + groupBuyListUrl, 1);
                }
                break;
            case R.id.frag_group_buy_img:
                if (groupBuyLinkUrl != null && !"".equals(groupBuyLinkUrl)) {
                    WebUtil.jumpWebviewUrl(getActivity(), "https://mi.home-portal.example/new-market/#" + groupBuyLinkUrl, 1);
                }
                break;
            // The five popup options map to positions 1 to 5 of the evaluation screen.
            case R.id.dialog_community_evaluation_one:
                startSatisfactionActivity(1);
                break;
            case R.id.dialog_community_evaluation_two:

                startSatisfactionActivity(2);
                break;
            case R.id.dialog_community_evaluation_three:
                startSatisfactionActivity(3);
                break;
            case R.id.dialog_community_evaluation_four:
                startSatisfactionActivity(4);
                break;
            case R.id.dialog_community_evaluation_five:
                startSatisfactionActivity(5);
                break;

            // Star rows on the page map to the same positions 1 to 5 as the popup options.
            case R.id.frag_main_rl_total_star_one:
                startSatisfactionActivity(1);
                break;
            case R.id.frag_main_rl_total_star_two:
                final int enter = 2;
                startSatisfactionActivity(enter);
                break;
            case R.id.frag_main_rl_total_star_three:
                startSatisfactionActivity(3);
                break;
            case R.id.frag_main_rl_total_star_four:
                startSatisfactionActivity(4);
                break;
            case R.id.frag_main_rl_total_star_five:
                startSatisfactionActivity(5);
                break;
            case R.id.popupwindow_iv_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Unlike startSatisfactionActivity, this path checks neither login nor binding and
            // passes no preselected star; after a launch it turns the monthly-evaluation gate back
            // on.
            case R.id.frag_main_ll_satisfaction_evaluate:


                if (userEvaluate != null) {
                    ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
                } else {
                    Intent actIntent = new Intent(getActivity(), SatisfactionEvaluateActivity.class);
                    actIntent.putExtra("communityId", MyApplication.current_communityId);
                    actIntent.putExtra("houseId", mDefaultHouseId);
                    startActivityForResult(actIntent, 10002);
                    requestOrNotMonthEvaluate = true;
                }
                break;

            // Needs login and at least one community; the token reply opens the report page
            // through parseMingYuanReportToken.
            case R.id.frag_realestate_services_img:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (communities != null && communities.size() > 0) {
                        DataInterface.getMingYuanReportToken(this, MyApplication.accountId);
                    }
                }
                break;
            // Needs login, at least one community and a non-null tag from the current community.
            case R.id.frag_customer_activites_img:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (communities != null && communities.size() > 0) {
                        if (customerActivityJump != null) {
                            getCustomerActivitesToken(customerActivityJump);
                        }
                    }
                }
                break;
            case R.id.frag_main_iv_beautiful_house:
                beautifulHouseJump();
                break;
            // Logged-in members open sign-in and log the click. Non-members get the activation
            // prompt, whose confirm registers them and opens sign-in on success.
            case R.id.frag_home_rl_animation:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    boolean isPass = checkIsRegisterYouZan();
                    if (isPass) {
                        Intent startIntegral = new Intent(getActivity(), MFIntegralSignInActivity.class);
                        startActivity(startIntegral);
                        DataInterface.logicSign();
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }

                break;
            case R.id.frag_main_better_life_see_more:
                startActivity(new Intent(getActivity(), BetterLifeActivity.class));
                break;
            // The placeholder row opens the message center, or the login entry when logged out.
            case R.id.frag_main_copy_rl_notice_active_logout_unbind:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    Intent messageCenterActivity = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(messageCenterActivity);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_second_hand_see_more:
                Intent secondHandActiveIntent = new Intent(getActivity(), NewSecondHandActiveActivity.class);
                startActivity(secondHandActiveIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 是否已激活会员，未激活时弹出激活提示
     */
    private boolean checkIsRegisterYouZan() {
        if (!isRegisterYouZan) {
            showYouzanDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The prompt is built once and reused. Index 0 of the other-buttons array is the confirm
     * button, which dismisses the prompt, shows the spinner and sends the registration handled by
     * parseRegisterYz.
     */
    private void showYouzanDialog() {
        if (alertView == null) {
            alertView = new AlertView("温馨提示", "会员中心全面升级，您还未激活会员，是否激活？", "取消", new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        alertView.dismiss();
                        if (mLoadingUtil == null) {
                            mLoadingUtil = LoadingUtil.getInstance(getActivity());
                        }
                        mLoadingUtil.showLoading();
                        DataInterface.registerYz(NewMainCopyFragment2.this);
                    }
                }
            }, false);
        }
        alertView.show();
    }

    /**
     * jumpState 2 opens the fixed mini program. Otherwise a non-empty link gets the token, when
     * needed, and comeFrom, so "p" becomes "p?token=T&comeFrom=app". It then passes the login,
     * binding and real-name gates, and the click is reported whichever gate stops it.
     */
    private void beautifulHouseJump() {
        if (mBeautifulHouseBean != null) {
            String linkUrl = mBeautifulHouseBean.getLinkUrl();
            if (mBeautifulHouseBean.getJumpState()==2){
                ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_MINI_PROGRAM_ID", "pages/newIndex");
            }else if (linkUrl != null && !"".equals(linkUrl)) {
                int isNeedLogin = mBeautifulHouseBean.getIsNeedLogin();
                int isRealName = mBeautifulHouseBean.getIsRealName();
                int isHideHead = mBeautifulHouseBean.getIsHideHead();
                int isNeedAccountToken = mBeautifulHouseBean.getIsNeedAccountToken();
                int id = mBeautifulHouseBean.getId();
                int isBindingHouse = mBeautifulHouseBean.getIsBindingHouse();
                if (isNeedAccountToken == 1) {
                    if (linkUrl.contains("?")) {
                        linkUrl += "&token=" + MyApplication.token;
                    } else {
                        linkUrl += "?token=" + MyApplication.token;
                    }
                }
                if (linkUrl.contains("?")) {
                    linkUrl += "&comeFrom=app";
                } else {
                    linkUrl += "?comeFrom=app";
                }
                if (isNeedLogin == 1) {
                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                        if (isBindingHouse == 1) {
                            if (mIsNeedBindHouse) {
                                // Logged-in users without a house are sent to the bind page with
                                // this entry's hide-head setting.
                                WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, isHideHead);
                            } else {
                                if (isRealName == 1) {
                                    if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getAuthFlag() == 2) {
                                        WebUtil.jumpWebviewUrl(getActivity(), linkUrl, isHideHead);
                                    } else {
                                        RealNameAlertDialog.isRealNameDialog(getActivity());
                                    }
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, isHideHead);
                                }
                            }
                        } else {
                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, isHideHead);
                        }
                    } else {
                        ActivityStartUtils.threeLoginEnter(getActivity());
                    }
                } else {
                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, isHideHead);
                }
                statisticsBeautifulHouseClick(id);
            }
        }
    }

    /**
     * Reports the advertisement click by entry id.
     */
    private void statisticsBeautifulHouseClick(int id) {
        DataInterface.statisticsBeautifulHouseClick(this, id);
    }

    /**
     * 获取社区活动token
     *
     * @param liguiTag
     */
    private void getCustomerActivitesToken(String liguiTag) {
        // Sends the account id with the activity tag or link passed in.
        DataInterface.getCustomerActivitesToken(this, MyApplication.accountId, liguiTag);
    }

    /**
     * Logged-out users go to login and unbound users to the bind page. A user who has rated this
     * month gets a toast. Otherwise the evaluation screen opens with the star position under
     * request 10002, the gate is turned back on and the popup closes.
     */
    private void startSatisfactionActivity(int enterPosition) {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            if (mIsNeedBindHouse) {
                WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
            } else {
                if (userEvaluate != null) {
                    ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
                } else {
                    Intent actIntent = new Intent(getActivity(), SatisfactionEvaluateActivity.class);
                    actIntent.putExtra("communityId", MyApplication.current_communityId);
                    actIntent.putExtra("houseId", mDefaultHouseId);
                    actIntent.putExtra("mPosition", enterPosition);
                    startActivityForResult(actIntent, 10002);
                    requestOrNotMonthEvaluate = true;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        } else {
            ActivityStartUtils.threeLoginEnter(getActivity());
        }
    }


    /**
     * Switches the page to the chosen community: only the community name is shown, without the
     * city. Ids are updated locally and globally, notices are asked for (parseSwitchMarquee hides
     * the spinner) and, when an id exists, activities and better life reload and notice 24 is
     * posted.
     */
    @Override
    public void onSelected(MainOtherEntity.DataBean.CommunitiesBean entity) {
        try {
            mTVCommunityName.setText(entity.getCommunity());
            mCurrentCommunityId = entity.getCommunityId();
            MyApplication.current_communityId = entity.getCommunityId();
            mDefaultHouseId = entity.getHouseId();
            MyApplication.current_houseId = mDefaultHouseId;
            DataInterface.getCommunityNotice(this, entity.getCommunityId());
            if (MyApplication.current_communityId != null) {
                DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 5);
                DataInterface.getBetterLife(this, MyApplication.current_communityId, entity.getCity(), 1, 10);
                EventBus.getDefault().post(new MessageNotice(24));
            }
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers these on the main thread, so handlers may touch views directly. Each
     * notice type starts its own mix of reloads and flag changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 18:
                // Notice 18 reloads main data and unread messages, skips the housekeeper check,
                // turns the evaluation gate and saved-house refresh on, and marks the house as
                // changed for onResume.
                requestOrNotMonthEvaluate = true;
                isDisplayMasterEvaluate = false;
                refreshLoginInformation = true;
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                DataInterface.getUnReadMessageList(this, MyApplication.accountId, MyApplication.userCode, MyApplication.current_communityId);
                isChangeHouse = true;

                break;
            // Notices 4, 5, 6 and 9 reload with the spinner showing, ask for the saved-house
            // refresh and mark a login for onResume's popup request.
            case 4:
            case 5:
            case 6:
            case 9:
                showLoadingDialog();
                refreshLoginInformation = true;
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                DataInterface.getUnReadMessageList(this, MyApplication.accountId, MyApplication.userCode, MyApplication.current_communityId);
                isLoginSuccess = true;
                break;
            // Notice 7 hides community sections and the badge, shows the logout placeholder, then
            // runs initMainOtherData, which takes the logged-out branch once the login state has
            // been cleared.
            case 7:
                mRLCommunityActivites.setVisibility(View.GONE);
                betterLifeLayout.setVisibility(View.GONE);
                setUnNormalState(TYPE_LOGOUT);
                tv_message.setVisibility(View.GONE);
                tv_message.setVisibility(View.GONE);
                initMainOtherData();
                break;
            // Notice 47 refreshes unread messages, sign state, user info and main data together.
            case 47:
                DataInterface.getUnReadMessageList(this, MyApplication.accountId, MyApplication.userCode, MyApplication.current_communityId);
                DataInterface.getODYSignAndTask(this, MyApplication.userCode, MyApplication.ut);
                DataInterface.getMyInfo(this, MyApplication.accountId);
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                break;
            case 25:
                int index = Integer.parseInt(messageNotice.getData());
                MainOtherEntity.DataBean.CommunitiesBean dataBean = communities.get(index);
                break;
            // Notice 29 reloads only the main data.
            case 29:
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                break;
            case 34:
                isDisplayMasterEvaluate = false;
                String data = messageNotice.getData();
                mDefaultHouseId.equals(data);
                break;
            default:
                break;
        }
    }


    /**
     * TYPE_LOGOUT and TYPE_NO_INFO replace the marquee with the placeholder row. TYPE_UNBIND
     * changes the header only for logged-in users. TYPE_LOADING shows loading text but leaves the
     * marquee visibility alone.
     */
    private void setUnNormalState(int state) {
        switch (state) {
            case TYPE_LOGOUT:
                mTVCommunityName.setEnabled(true);
                mTVCommunityName.setText("立即登录");
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mMarqueeView.setVisibility(View.GONE);
                mTVUnNormalStateText.setText("立即登陆查看最新消息通知～");
                break;
            case TYPE_UNBIND:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    mTVCommunityName.setEnabled(true);
                    mTVCommunityName.setText("绑定房屋");
                    mRLCommunityActivites.setVisibility(View.GONE);
                    betterLifeLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_NO_INFO:
                mMarqueeView.setVisibility(View.GONE);
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("暂无最新消息～");
                break;
            case TYPE_LOADING:
                mTVCommunityName.setText("加载中...");
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("暂无最新消息～");
                break;
            default:
                break;
        }
    }

    private void announceClick() {
    }

    private void initDataList() {

    }

    private void parseAnnouncement(String response) {
    }

    /**
     * Pairs with the register in doInit so EventBus keeps no reference to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Each resume reloads the main data. Logged-in users also refresh sign state and user info,
     * and better life when a community is known. A login or house change since the last resume
     * asks for the home popup once, with isRealShowPop false after a house change.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMainOtherData();
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.getODYSignAndTask(this, MyApplication.userCode, MyApplication.ut);
            DataInterface.getMyInfo(this, MyApplication.accountId);
            if (MyApplication.current_communityId != null) {
                if (communities != null && communities.size() > 0) {
                    DataInterface.getBetterLife(this, MyApplication.current_communityId, communities.get(0).getCity(), 1, 10);
                }
            }
        }

        if (SharedPerferenceUtils.isLogin(getActivity())) {
            if (isChangeHouse || isLoginSuccess) {
                getUnReadMessageListForHomePop(!isChangeHouse);
                isChangeHouse = false;
                isLoginSuccess = false;
            }
        }

    }

    /**
     * Takes the LoadingUtil instance again on every call; failures are caught so a call while the
     * fragment has no activity does not crash.
     */
    private void showLoadingDialog() {
        try {
            mProgressDialog = LoadingUtil.getInstance(getActivity());
            mProgressDialog.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null check keeps this safe to call before any show, which happens on many parse paths.
     */
    private void hideLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips unless the marquee holds a single item; isOnlyOneInfo starts false, so flipping also
     * starts before any data.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isOnlyOneInfo) {
            mMarqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isOnlyOneInfo) {
            mMarqueeView.stopFlipping();
        }
    }

    /**
     * Releases the marquee with the view, as the view may be rebuilt while the fragment lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mMarqueeView) {
            mMarqueeView.safeRelease();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void scroll(int l, int t, int oldl, int oldt) {
    }


    /**
     * ImmersionBar turns on dark status-bar text when the argument is true; 0.2f is the status-bar
     * alpha it uses on devices that cannot darken the text. Failures are caught.
     */
    protected void initImmersionBar(boolean is) {
        try {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(is, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    int mDistance = 0;
    int maxDistance = 255;
    int alpha = 0;


    /**
     * The first call builds and shows the survey, sets isAlreadyShowQuestion to 1 and attaches a
     * dismiss listener that asks for the home popup. The join button opens the survey link,
     * reports the click with the survey id and dismisses, which fires that listener.
     */
    private void showSatisfiedInvestigationDialog(String imgUrl, String jumpLink, int id) {
        if (satisfiedInvestigationDialog == null) {
            isAlreadyShowQuestion = 1;
            satisfiedInvestigationDialog = new SatisfiedInvestigationDialog.Builder(getActivity()).
                    setAtOnceJoinOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebUtil.jumpWebviewUrl(getActivity(), jumpLink, 0);
                            DataInterface.satisfiedInvestigationClicks(NewMainCopyFragment2.this, id, MyApplication.accountId);
                            satisfiedInvestigationDialog.dismiss();
                        }
                    }).setCloseOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            satisfiedInvestigationDialog.dismiss();
                        }
                    }).setImagViewBg(imgUrl).create();
            satisfiedInvestigationDialog.show();
            satisfiedInvestigationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogUtil.e("问卷调查弹出框消失，就获取未读消息弹框");
                    getUnReadMessageListForHomePop(true);
                }
            });


        } else {
            // Later calls re-show the dialog only when it is hidden and isAlreadyShowQuestion is
            // still 0.
            if (!satisfiedInvestigationDialog.isShowing() && isAlreadyShowQuestion == 0) {
                satisfiedInvestigationDialog.show();
            }
        }
    }

    /**
     * 月度评价
     */
    public void monthlyEvaluation() {
        // The host must be MainActivity. While the gate is on, the host's updateOrNot is true and
        // a community is current, takeover state 1 turns the gate off.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (requestOrNotMonthEvaluate && mainActivity.updateOrNot && MyApplication.current_communityId != null) {
            if (takeoverState == 1) {
                requestOrNotMonthEvaluate = false;
            }
        }
    }

    /**
     * 管家满意度
     */

    public void queryHousekeeperSatisfied() {
        // The reply goes to parseMasterEvaluate, which may open the host's housekeeper dialog.
        DataInterface.queryMasterEvaluate(this, MyApplication.current_communityId, mDefaultHouseId, MyApplication.accountId);
    }


    /**
     * 访问租售房屋地址
     */
    private void getOssValidateToken() {
        // The token is requested with the stored phone; parseOssValidate opens the page with it.
        DataInterface.getOssValidate(this, MyApplication.phone);
    }

    /**
     * Unread messages come first. Only when there are none is the first notice turned into one
     * type-1 entry, so 0 messages and 3 notices give 1 item, and 2 messages give 2. Exactly one
     * item sets isOnlyOneInfo; none shows the no-info placeholder.
     */
    private void setMarquee() {
        List<MessageTypeEntity.DataBean.MessageInfoBean> marqueeEntityRes = new ArrayList<>();
        marqueeEntityRes.addAll(unreadMessageList);
        if (unreadMessageList.size() == 0 && noticesBeanList.size() > 0) {
            MessageTypeEntity.DataBean.MessageInfoBean marqueeEntity1 = new MessageTypeEntity.DataBean.MessageInfoBean();
            marqueeEntity1.setMarqueeType(1);
            marqueeEntity1.setLink(noticesBeanList.get(0).getDetailUrl());
            marqueeEntity1.setContent(noticesBeanList.get(0).getContent());
            marqueeEntityRes.add(marqueeEntity1);
        }

        LogUtil.e("设置跑马灯，" + marqueeEntityRes.size());
        mMarqueeView.setData(marqueeEntityRes, mCurrentCommunityId);
        if (marqueeEntityRes.size() > 0) {
            mRLUnNormalState.setVisibility(View.GONE);
            mMarqueeView.setVisibility(View.VISIBLE);
            isOnlyOneInfo = marqueeEntityRes.size() > 1 ? false : true;
        } else {
            setUnNormalState(TYPE_NO_INFO);
        }
    }

    /**
     * Type "3" popups, and type "2" when isRealShowPop is true, are limited to once per day
     * through the saved date. Type "3" is never shown when isRealShowPop is false, and type "1"
     * has no daily limit.
     */
    private void parseUnReadMessageNumFromPop(String response, boolean isRealShowPop) {
        try {
            MessagePopEntity unreadMessage = JsonParserUtil.getSingleBean(response, MessagePopEntity.class);
            if (unreadMessage.getCode() == 0) {
                if (unreadMessage.getData() != null && unreadMessage.getData().getPopup() != null) {
                    final MessagePopEntity.PopupBean popupBean = unreadMessage.getData().getPopup();
                    if (popupBean != null) {
                        // For the limited types the date is saved before the dialog is built, so a
                        // popup that fails to build still counts for today.
                        if (popupBean.getType().equals("3") || (popupBean.getType().equals("2") && isRealShowPop)) {
                            if (isToday(SharedPerferenceUtils.getHomeMessageLastMessageTime(getActivity()))) {
                                return;
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                SharedPerferenceUtils.saveHomeMessageLastMessageTime(getActivity(), simpleDateFormat.format(new Date()));
                            }
                        }
                        if (popupBean.getType().equals("3") && !isRealShowPop) {
                            return;
                        }
                        showHomeNewDialog(popupBean);

                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示弹框
     *
     * @param popupBean
     */
    private void showHomeNewDialog(final MessagePopEntity.PopupBean popupBean) {
        if (homeNewDialog != null && homeNewDialog.isShowing()) return;
        builder = new HomeNewDialog.Builder(getActivity())
                .setAtOnceJoinOnClick(view -> {
                    homeNewDialog.dismiss();
                    WebUtil.jumpWebviewUrl(getActivity(), popupBean.getLink(), 0);
                })
                .setCloseOnClick(view -> homeNewDialog.dismiss())
                .setAllListener(view -> {
                    homeNewDialog.dismiss();
                    if (popupBean.getType().equals("1")) {
                        WebUtil.jumpWebviewUrl(getActivity(), popupBean.getLink(), 0);
                    } else {
                        Intent messageIntent = new Intent(getActivity(), MessageCenterActivity.class);
                        messageIntent.putExtra("isFromHomeDialog", true);
                        startActivity(messageIntent);
                    }

                })
                .setTitle(popupBean.getTitle())
                .setMessage(popupBean.getContent())
                .setShowAll(popupBean.getIsHtml().equals("1") ? true : false)
                .setButtonText(popupBean.getType().equals("1") ? "立即查看" : "查看全部消息");
        homeNewDialog = builder.create();
        homeNewDialog.show();

    }

    /**
     * 获取首页未读消息弹框
     */
    private void getUnReadMessageListForHomePop(boolean isRealShowPop) {

        HttpCenter.XCallBack xCallBack = new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String response, int channelMark) {
                switch (channelMark) {
                    case 239:
                        parseUnReadMessageNumFromPop(response, isRealShowPop);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, int channelMark) {

            }

            @Override
            public void onCancelled(int channelMark) {

            }
        };

        DataInterface.getUnReadMessageListForHomePop(xCallBack, MyApplication.accountId, MyApplication.userCode, MyApplication.current_communityId);
    }

    /**
     * Parses "yyyy-MM-dd" and compares year, month and day with the device clock. A null or
     * unparsable string is caught and counts as not today, which lets the first popup show.
     */
    public boolean isToday(String time) {
        boolean isToday = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(time);
            Calendar calSelf = Calendar.getInstance();//当前时间
            Calendar calCurrentTime = Calendar.getInstance();//待比较的时间
            calCurrentTime.setTime(date);
            if (calSelf.get(Calendar.YEAR) == calCurrentTime.get
                    (Calendar.YEAR) && calSelf.get(Calendar.MONTH) == calCurrentTime
                    .get(Calendar.MONTH) && calSelf.get(Calendar.DAY_OF_MONTH)
                    == calCurrentTime.get(Calendar.DAY_OF_MONTH)) {
                //两个时间的年月日相同，（即今天）
                isToday = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isToday;
    }

    /**
     * Explains the denied camera permission; cancelling by touching outside is turned off, and the
     * positive button opens this app's settings page through SettingUtil.
     */
    private void showCameraAlert() {

        MaterialDialog mBuilder = new MaterialDialog.Builder(getActivity())
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"相机\"权限，扫一扫功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("取消")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        SettingUtil.startAppSettings(getActivity());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();

    }
}
