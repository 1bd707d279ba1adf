package com.obrevo.rice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gongwen.marqueen.MarqueeView;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.NewAllServiceActivity;
import com.obrevo.rice.activity.NewSecondHandActiveActivity;
import com.obrevo.rice.activity.SatisfactionEvaluateActivity;
import com.obrevo.rice.activity.VisitorInvitationActivity;
import com.obrevo.rice.adapter.AdvertisementAdapter;
import com.obrevo.rice.adapter.BannerImageAdapter;
import com.obrevo.rice.adapter.NewServiceAdapter;
import com.obrevo.rice.adapter.SeconHandActivitesAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.AdvertisementEntity;
import com.obrevo.rice.entity.BannerEntity;
import com.obrevo.rice.entity.BindHouseListEntity;
import com.obrevo.rice.entity.CommunityNoticeEntity;
import com.obrevo.rice.entity.CurrentMonthEvaluateEntity;
import com.obrevo.rice.entity.FloatViewEntity;
import com.obrevo.rice.entity.LeaseSaleHouseEntity;
import com.obrevo.rice.entity.LinglingStatusEntity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MingYuanReportTokenEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationClickEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationEntity;
import com.obrevo.rice.entity.SecondHandActivitesEntity;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.entity.UnReadMessageEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.DateFormatUtils;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.NetWorkUtils;
import com.obrevo.rice.util.SatisfiedInvestigationDialog;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ComplexViewMF;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.SlideFromTopPopup;
import com.obrevo.rice.webview.CommonActivity;
import com.xys.libzxing.zxing.activity.NewCaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import razerdp.basepopup.BasePopupWindow;

/**
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.new_fragment_main_copy)
public class NewMainCopyFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener, SlideFromTopPopup.OnCommunitySelectedListener {
    @ViewInject(R.id.frag_main_line)
    private View mLine;
    @ViewInject(R.id.frag_home_community_name)
    private TextView mTVCommunityName;
    @ViewInject(R.id.new_frag_main_copy_ll_loading)
    private LoadingLayout mLoadingLayout;
    /**
     * Message icon in the fragment's own layout; parseUnReadMessageNum swaps it between the news
     * and no-news images, and the logged-out paths reset it to the no-news image.
     */
    @ViewInject(R.id.new_frag_main_news)
    private ImageView mNews;
    /**
     * Looked up inside mHeaderView, not in the fragment layout, so it stays null until initHeader
     * runs; the same holds for every view field that initHeader assigns.
     */
    private Banner mHomeBanner;
    private RecyclerView mRVServiceList;
    /**
     * Outer scrolling list of the screen. Once the advertisement adapter exists, mHeaderView is
     * added as its header, so the banner, services, marquee and evaluation sections all scroll
     * inside this list.
     */
    @ViewInject(R.id.new_frag_main_copy_fifth_part_advertisement_list)
    private RecyclerView mRVAdvertisementList;
    private MarqueeView mMarqueeView;
    private View mThirdPart;
    /**
     * Banner entries from the last successful banner response. The click handlers index into this
     * field when the click happens, not when they were set, so a newer response changes what an
     * older listener opens.
     */
    private List<BannerEntity.DataBean> mBannerList;

    /**
     * Root of the inflated header layout. It is inflated with no parent and is only shown once
     * parseAdvertisementData attaches it to an adapter, so its sections stay invisible until an
     * advertisement response or its cached copy is parsed.
     */
    private View mHeaderView;
    private List<String> mImagesList;
    private AdvertisementAdapter mAdvertisementAdapter;
    int mDistance = 0;
    int maxDistance = 255;
    int alpha = 0;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Communities from the last main-info response with code 0. The first element is always
     * treated as the default house, and the real-estate and customer-activity clicks do nothing
     * unless this list is non-null and non-empty.
     */
    private List<MainOtherEntity.DataBean.CommunitiesBean> communities;
    private ImageView mIVNoticeActive;
    private RelativeLayout mRLUnNormalState;
    private TextView mTVUnNormalStateText;
    /**
     * Web targets filled from the main-info response: the notice list, the bind-house page and the
     * house list. houseListUrl is also overwritten by parseBindHouseList with the bind-house URL
     * when the bound list comes back empty.
     */
    private String mNoticeActiveListUrl;
    private String mBandHouseUrl;
    private String houseListUrl;
    private LoadingUtil mProgressDialog;
    /**
     * Backing list handed to each new ComplexViewMF. Both marquee parsers clear and refill it, so
     * it always mirrors the last notice response that had at least one notice.
     */
    private List<MainOtherEntity.DataBean.NoticesBean> noticesBeanList;
    @ViewInject(R.id.new_frag_main_function_qr_code)
    private ImageView mQRCode;
    /**
     * True when the marquee holds exactly one notice; then onStart, onStop and the scroll listener
     * leave flipping alone. It starts false, so onStart starts flipping even before any notice has
     * arrived.
     */
    private boolean isOnlyOneInfo;
    /**
     * Set when the message icon opens the message page; onResume consumes it once to re-request
     * the unread count, then clears it.
     */
    private boolean isRefreshNews;
    /**
     * Community id the header shows. It is set from the first community, from the picker or from
     * the first bound house, and cleared by setNotBindHouseData; the notice list URL and
     * ComplexViewMF both use it.
     */
    private String mCurrentCommunityId;
    /**
     * House id of the default house, kept in step with MyApplication.current_houseId by the
     * community paths. It is passed to the service, door, visitor, evaluation and questionnaire
     * requests, and is null while no house is bound.
     */
    private String mDefaultHouseId;
    private String mMoreUrl;
    private String messageUrl;
    /**
     * Context for the banner and questionnaire requests, taken from the first community or bound
     * house. setNotBindHouseData nulls all three, which drops their keys from the banner request
     * body.
     */
    private String wenJuanCity;
    private String wenJuanCommunity;
    private String wenJuanHouserId;
    @ViewInject(R.id.new_frag_main_iv_float_view)
    private SimpleDraweeView mIVFloatView;
    /**
     * Kept as a field because the float-view click handler reads it at click time.
     */
    private FloatViewEntity floatViewEntity;
    private SatisfiedInvestigationDialog satisfiedInvestigationDialog;
    /**
     * 0 until the questionnaire dialog is first created, then 1; while it is 1, getQuestionnaire
     * sends no request.
     */
    private int isAlreadyShowQuestion = 0;
    private RelativeLayout mRLCommunityActivites;
    private RecyclerView mRCVSecondActivites;
    private TextView mTVSecondHand;
    private RelativeLayout mRLSecondHandMore;
    private RelativeLayout mRLSecondHandSeeMore;
    private LinearLayout mLlSecondSlogan;
    private ImmersionBar mImmersionBar;
    private RelativeLayout mRLCommunityGroupBuy;
    private ImageView mImgGroupBuy;
    /**
     * Relative paths from the purchase-activity part of the activities response; onClick prefixes
     * them with a fixed web address before opening them.
     */
    private String groupBuyLinkUrl;
    private String groupBuyListUrl;
    private RelativeLayout mRLGroupBuyMore;
    private TextView mTvSatisfaction, mTvAverageScore, mTvStarsOneNumber, mTvStarsTwoNumber,
            mTvStarsThreeNumber, mTvStarsFourNumber, mTvStarsFiveNumber, mTvStarsOneLine,
            mTvStarsTwoLine, mTvStarsThreeLine, mTvStarsFourLine, mTvStarsFiveLine, mTvCopyWriting;
    private ProgressBar mProgressBarOne, mProgressBarTwo, mProgressBarThree, mProgressBarFour, mProgressBarFive;
    private ImageView mIvStarsOne, mIvStarsTwo, mIvStarsThree, mIvStarsFour, mIvStarsFive, mIvRealEstateImag, mIvCustomerActivites;
    private PopupWindow popupWindow;
    private LinearLayout mLlSatisfactionEvaluate;
    private RelativeLayout mRlMonthEvaluate;
    private RelativeLayout mRlTotalStarOne, mRlTotalStarTwo, mRlTotalStarThree, mRlTotalStarFour, mRlTotalStarFive;
    /**
     * The user's own evaluation for the current month, or null if none exists. A non-null value
     * blocks every route into SatisfactionEvaluateActivity with a toast instead.
     */
    private CurrentMonthEvaluateEntity.DataBean.UserEvaluateBean userEvaluate;
    /**
     * Restarts the marquee whenever the outer list scrolls, as long as there is more than one
     * notice and it is not already flipping.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!isOnlyOneInfo && !mMarqueeView.isFlipping()) {
                mMarqueeView.startFlipping();
            }
        }
    };
    /**
     * Title for the page opened by parseOssValidate; judgeNiatveName stores it just before
     * requesting the token, because the token response itself carries no title.
     */
    private String mFunctionName;
    /**
     * takeoverState of the first community, set in parseCommunityInfo; monthlyEvaluation only
     * queries when it is 1.
     */
    private int takeoverState = 0;
    /**
     * Set only by notice 18. While true, each main-info pass writes the chosen community into the
     * stored login info and clears requestOrNotMonthEvaluate.
     */
    private boolean refreshLoginInformation = false;
    /**
     * When true, a month-evaluation response that already has a user evaluation also queries the
     * housekeeper evaluation. Notices 18 and 34 set it to false.
     */
    private boolean isDisplayMasterEvaluate = true;
    /**
     * One-shot gate for monthlyEvaluation: it is cleared right before the query is sent and set
     * again after the user opens SatisfactionEvaluateActivity or on notice 18.
     */
    private boolean requestOrNotMonthEvaluate = true;
    private String customerActivityJump;
    /**
     * True after a main-info response with code 20000 or an empty bound-house list, false after
     * code 0 or a non-empty list. Many click paths send the user to the bind-house page instead of
     * the feature while it is true, and onResume keeps re-requesting main info.
     */
    private boolean mIsNeedBindHouse;
    /**
     * Hide-header flag of the item clicked last, passed through to WebUtil; banner, float-view and
     * service clicks all overwrite this shared field.
     */
    private int mIsHideHead;
    private int mMoreIsHideHead;
    private RelativeLayout mRlRServices;
    private String realestateServicesLinkUrl;
    private NewServiceAdapter mServiceAdapter;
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
     * Screen states understood by setUnNormalState, each choosing the community-name text and the
     * placeholder message shown in place of the marquee.
     */
    private static final int TYPE_LOGOUT = 1;
    private static final int TYPE_UNBIND = 2;
    private static final int TYPE_NO_INFO = 3;
    private static final int TYPE_LOADING = 4;

    /**
     * Runs the setup in a fixed order: initHeader must come before initBanner and initListener,
     * because those use views that exist only inside the inflated header.
     */
    @Override
    protected void doInit() {
        initHeader();
        initBanner();
        initMarquee();
        initListener();
        buildDismissArrowAnima();
        buildShowArrowAnima();
        initDataList();
        initRecycleView();
        // The float-view response arrives on channel 64; a failure on that channel is ignored in
        // onError.
        DataInterface.getFloatView(this);
        // Registration for receiveMessageNotice; onDestroy unregisters, so notices reach the
        // fragment for its whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates the header once and resolves all its child views; the dialog views used in
     * parseCurrentMonthEvaluate are not here and are wired when that popup is built.
     */
    private void initHeader() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.new_fragment_main_header, null);
        mHomeBanner = mHeaderView.findViewById(R.id.new_frag_main_copy_banner);
        mRVServiceList = mHeaderView.findViewById(R.id.new_frag_main_copy_second_rv_list);
        mThirdPart = mHeaderView.findViewById(R.id.frag_main_copy_third_part);
        mIVNoticeActive = mHeaderView.findViewById(R.id.frag_main_copy_iv_notice_active_imageview);
        mRLUnNormalState = mHeaderView.findViewById(R.id.frag_main_copy_rl_notice_active_logout_unbind);
        mTVUnNormalStateText = mHeaderView.findViewById(R.id.frag_main_copy_iv_notice_active_logout_unbind_info);
        mMarqueeView = mHeaderView.findViewById(R.id.frag_main_copy_marquee_view);
        mRCVSecondActivites = mHeaderView.findViewById(R.id.frag_community_second_activites_rcv);

        mRLSecondHandMore = mHeaderView.findViewById(R.id.frag_main_header_rl_second_hand_more);
        mRLSecondHandSeeMore = mHeaderView.findViewById(R.id.frag_main_second_hand_see_more);
        mLlSecondSlogan = mHeaderView.findViewById(R.id.frag_main_ll_slogan);

        mRLCommunityActivites = mHeaderView.findViewById(R.id.frag_main_rl_community_activites);
        mRLCommunityGroupBuy = mHeaderView.findViewById(R.id.frag_main_rl_community_group_buy);
        mRLGroupBuyMore = mHeaderView.findViewById(R.id.frag_main_header_rl_group_buy_more);
        mImgGroupBuy = mHeaderView.findViewById(R.id.frag_group_buy_img);
        mTvSatisfaction = mHeaderView.findViewById(R.id.frag_home_tv_satisfaction);
        mTvAverageScore = mHeaderView.findViewById(R.id.frag_home_tv_average_score);
        mProgressBarOne = mHeaderView.findViewById(R.id.frag_main_service_evaluate_progressbar_one);
        mProgressBarTwo = mHeaderView.findViewById(R.id.frag_main_service_evaluate_progressbar_two);
        mProgressBarThree = mHeaderView.findViewById(R.id.frag_main_service_evaluate_progressbar_three);
        mProgressBarFour = mHeaderView.findViewById(R.id.frag_main_service_evaluate_progressbar_four);
        mProgressBarFive = mHeaderView.findViewById(R.id.frag_main_service_evaluate_progressbar_five);
        mIvStarsOne = mHeaderView.findViewById(R.id.frag_iv_main_stars_one);
        mTvStarsOneNumber = mHeaderView.findViewById(R.id.frag_tv_main_stars_one_number);
        mTvStarsOneLine = mHeaderView.findViewById(R.id.frag_tv_main_stars_one_line);
        mIvStarsTwo = mHeaderView.findViewById(R.id.frag_iv_main_stars_two);
        mTvStarsTwoNumber = mHeaderView.findViewById(R.id.frag_tv_main_stars_two_number);
        mTvStarsTwoLine = mHeaderView.findViewById(R.id.frag_tv_main_stars_two_line);
        mIvStarsThree = mHeaderView.findViewById(R.id.frag_iv_main_stars_three);
        mTvStarsThreeNumber = mHeaderView.findViewById(R.id.frag_tv_main_stars_three_number);
        mTvStarsThreeLine = mHeaderView.findViewById(R.id.frag_tv_main_stars_three_line);
        mIvStarsFour = mHeaderView.findViewById(R.id.frag_iv_main_stars_four);
        mTvStarsFourNumber = mHeaderView.findViewById(R.id.frag_tv_main_stars_four_number);
        mTvStarsFourLine = mHeaderView.findViewById(R.id.frag_tv_main_stars_four_line);
        mIvStarsFive = mHeaderView.findViewById(R.id.frag_iv_main_stars_five);
        mTvStarsFiveNumber = mHeaderView.findViewById(R.id.frag_tv_main_stars_five_number);
        mTvStarsFiveLine = mHeaderView.findViewById(R.id.frag_tv_main_stars_five_line);

        mLlSatisfactionEvaluate = mHeaderView.findViewById(R.id.frag_main_ll_satisfaction_evaluate);
        mRlMonthEvaluate = mHeaderView.findViewById(R.id.frag_main_rl_month_evaluate);
        mRlTotalStarOne = mHeaderView.findViewById(R.id.frag_main_rl_total_star_one);
        mRlTotalStarTwo = mHeaderView.findViewById(R.id.frag_main_rl_total_star_two);
        mRlTotalStarThree = mHeaderView.findViewById(R.id.frag_main_rl_total_star_three);
        mRlTotalStarFour = mHeaderView.findViewById(R.id.frag_main_rl_total_star_four);
        mRlTotalStarFive = mHeaderView.findViewById(R.id.frag_main_rl_total_star_five);
        mTvCopyWriting = mHeaderView.findViewById(R.id.frag_tv_main_copywriting);
        mRlRServices = mHeaderView.findViewById(R.id.frag_main_rl_real_estate_services);
        mIvRealEstateImag = mHeaderView.findViewById(R.id.frag_realestate_services_img);
        mIvCustomerActivites = mHeaderView.findViewById(R.id.frag_customer_activites_img);

        // Called with true, so the status bar uses dark text over the screen's top area.
        initImmersionBar(true);
    }

    /**
     * Starts the first load: the loading layout shows its loading page until a banner, service or
     * advertisement parse sets Success, and the advertisement error path sets Error when no cache
     * exists.
     */
    @Override
    protected void doBussiness() {
        // The reload listener repeats the same two calls as the initial load, so a retry from the
        // error page refetches both main info and advertisements.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                initMainOtherData();
                DataInterface.getHomeAdvertisement(NewMainCopyFragment.this);
            }
        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        initMainOtherData();
        DataInterface.getHomeAdvertisement(NewMainCopyFragment.this);
    }

    private void initDataList() {
        noticesBeanList = new ArrayList<>();
    }

    /**
     * Sends the stored account, community and house ids; any of them may be null, for example when
     * logged out or unbound, and the same request then serves the anonymous list.
     */
    private void getHomeService() {
        DataInterface.getHomeService(this, MyApplication.accountId, MyApplication.current_communityId, mDefaultHouseId);
    }

    /**
     * Splits by login state. Logged in, the community-dependent requests wait for the main-info
     * response; logged out, the banner and services are fetched at once with cleared community
     * data.
     */
    private void initMainOtherData() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
            DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
            // The name comes from MyApplication before the network answers. If city or community
            // name is missing, the header shows the loading text until parseCommunityInfo replaces
            // it.
            if (MyApplication.city == null || MyApplication.communityName == null) {
                setUnNormalState(TYPE_LOADING);
            } else {
                mTVCommunityName.setText(MyApplication.communityName + "");
                mCurrentCommunityId = MyApplication.communityId;
                // Publishes the id globally as well, because other requests and activities read
                // MyApplication.current_communityId instead of this fragment's field.
                MyApplication.current_communityId = mCurrentCommunityId;
                mTVCommunityName.setEnabled(true);
            }
        } else {
            // setNotBindHouseData runs before the banner and service requests so they go out with
            // null community and house values.
            setUnNormalState(TYPE_LOGOUT);
            setNotBindHouseData();
            getHomeBannerList();
            getHomeService();
            mNews.setImageResource(R.mipmap.home_no_news_tip);
        }
    }

    /**
     * Builds the request body from the questionnaire fields. JSONObject.put with a null value
     * removes the key, so when logged out or unbound the body holds only the keys whose values are
     * set.
     */
    private void getHomeBannerList() {
        JSONObject object = new JSONObject();
        try {
            object.put("city", wenJuanCity);
            object.put("community", wenJuanCommunity);
            object.put("houseId", wenJuanHouserId);
            object.put("accountId", MyApplication.accountId);
            DataInterface.getHomeBanner(this, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static NewMainCopyFragment newInstance() {
        NewMainCopyFragment fragment = new NewMainCopyFragment();
        return fragment;
    }

    /**
     * Only adds the scroll listener; the adapter and layout manager are set later by
     * parseAdvertisementData.
     */
    private void initRecycleView() {
        mRVAdvertisementList.addOnScrollListener(mOnScrollListener);
    }

    private void initMarquee() {
    }

    /**
     * Configures the banner once; images and click handling are added per response in
     * parseBannerData.
     */
    private void initBanner() {
        mHomeBanner.setImageLoader(new BannerImageAdapter());
        mHomeBanner.setBannerAnimation(Transformer.Accordion);
        mHomeBanner.isAutoPlay(true);
        // Auto-play moves to the next image every 5000 ms.
        mHomeBanner.setDelayTime(5000);
        mHomeBanner.setIndicatorGravity(6);
    }

    /**
     * One shared onClick serves all these views; the star rows and popup views added later also
     * use this fragment as their listener, and onClick tells them apart by view id.
     */
    private void initListener() {
        mIVNoticeActive.setOnClickListener(this);
        mRLUnNormalState.setOnClickListener(this);
        mRLSecondHandSeeMore.setOnClickListener(this);
        mTVCommunityName.setOnClickListener(this);
        mNews.setOnClickListener(this);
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
    }

    /**
     * Returns early when the animation already exists, so repeated calls keep one instance.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }

        // Rotates by -180 degrees around the view's center over 450 ms; fillAfter keeps the final
        // angle after it ends.
        showArrowAnima = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);

    }

    /**
     * Mirror of buildShowArrowAnima: rotates from -180 back to 0 with the same pivot, duration and
     * easing, and is also built at most once.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }

        dismissArrowAnima = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Fills the marquee from the notices inside a main-info response. Every failure level, such as
     * null entity, non-zero code, no data or an empty list, ends in the same no-info placeholder.
     */
    private void parseMarquee(MainOtherEntity mainOtherInfo) {
        try {
            if (mainOtherInfo != null) {
                if (mainOtherInfo.getCode() == 0) {
                    if (mainOtherInfo.getData() != null) {
                        if (mainOtherInfo.getData().getNotices() != null) {
                            if (mainOtherInfo.getData().getNotices().size() > 0) {
                                mRLUnNormalState.setVisibility(View.GONE);
                                noticesBeanList.clear();
                                noticesBeanList.addAll(mainOtherInfo.getData().getNotices());
                                // The factory receives mCurrentCommunityId, which
                                // parseCommunityInfo has already updated because
                                // parseMainOtherInfo calls it first.
                                ComplexViewMF complexViewMF = new ComplexViewMF(getActivity(), mCurrentCommunityId);
                                complexViewMF.setData(noticesBeanList);
                                mMarqueeView.setMarqueeFactory(complexViewMF);
                                // Two or more notices flip; a single notice is shown still, and
                                // isOnlyOneInfo records that for the lifecycle and scroll
                                // handlers.
                                if (mainOtherInfo.getData().getNotices().size() > 1) {
                                    mMarqueeView.startFlipping();
                                    isOnlyOneInfo = false;
                                } else {
                                    isOnlyOneInfo = true;
                                    mMarqueeView.stopFlipping();
                                }
                                mMarqueeView.setVisibility(View.VISIBLE);
                            } else {
                                setUnNormalState(TYPE_NO_INFO);
                            }
                        } else {
                            setUnNormalState(TYPE_NO_INFO);
                        }
                    } else {
                        setUnNormalState(TYPE_NO_INFO);
                    }
                } else {
                    setUnNormalState(TYPE_NO_INFO);
                }
            } else {
                setUnNormalState(TYPE_NO_INFO);
            }
            // Also closes the loading dialog opened by a reload notice or community switch; it is
            // skipped if an exception is thrown above.
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same display logic as parseMarquee, but for a standalone notice list: each entry is copied
     * into a NoticesBean so the one ComplexViewMF type can render both sources.
     */
    private void parseSwitchMarquee(String info) {
        try {
            CommunityNoticeEntity communityNoticeEntity = JsonParserUtil.getSingleBean(info, CommunityNoticeEntity.class);
            if (communityNoticeEntity != null) {
                if (communityNoticeEntity.getCode() == 0) {
                    if (communityNoticeEntity.getData() != null) {
                        if (communityNoticeEntity.getData().size() > 0) {
                            mRLUnNormalState.setVisibility(View.GONE);
                            noticesBeanList.clear();
                            // Only type, title, content and detail URL are carried over; other
                            // NoticesBean fields stay at their defaults.
                            for (int i = 0; i < communityNoticeEntity.getData().size(); i++) {
                                MainOtherEntity.DataBean.NoticesBean noticesBean = new MainOtherEntity.DataBean.NoticesBean();
                                noticesBean.setType(communityNoticeEntity.getData().get(i).getType());
                                noticesBean.setTitle(communityNoticeEntity.getData().get(i).getTitle());
                                noticesBean.setContent(communityNoticeEntity.getData().get(i).getContent());
                                noticesBean.setDetailUrl(communityNoticeEntity.getData().get(i).getDetailUrl());
                                noticesBeanList.add(noticesBean);
                            }
                            ComplexViewMF complexViewMF = new ComplexViewMF(getActivity(), mCurrentCommunityId);
                            complexViewMF.setData(noticesBeanList);
                            mMarqueeView.setMarqueeFactory(complexViewMF);
                            if (communityNoticeEntity.getData().size() > 1) {
                                mMarqueeView.startFlipping();
                                isOnlyOneInfo = false;
                            } else {
                                mMarqueeView.stopFlipping();
                                isOnlyOneInfo = true;
                            }
                            mMarqueeView.setVisibility(View.VISIBLE);
                        } else {
                            setUnNormalState(TYPE_NO_INFO);
                        }
                    } else {
                        setUnNormalState(TYPE_NO_INFO);
                    }
                } else {
                    setUnNormalState(TYPE_NO_INFO);
                }
            } else {
                setUnNormalState(TYPE_NO_INFO);
            }
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner images in server order and sets click routing. A non-zero code leaves both
     * the banner and the loading layout untouched and does not cache the body.
     */
    private void parseBannerData(String result) {
        try {
            BannerEntity bannerEntity = JsonParserUtil.getSingleBean(result, BannerEntity.class);
            if (bannerEntity.getCode() == 0) {
                if (bannerEntity.getData() != null) {
                    mBannerList = bannerEntity.getData();
                    // Rebuilt from scratch on each response, so the banner always shows exactly
                    // the current entries.
                    mImagesList = new ArrayList<>();
                    for (int i = 0; i < mBannerList.size(); i++) {
                        mImagesList.add(mBannerList.get(i).getImgUrl());
                    }
                    mHomeBanner.setImages(mImagesList);
                    mHomeBanner.start();

                    // With one image the banner's own view click is used, and always reads index
                    // 0; with several, OnBannerListener supplies the clicked position. Both paths
                    // apply the same routing rules.
                    if (mImagesList.size() == 1) {//如果只有1个轮播图的时候直接在banner的点击事件内跳转webview
                        mHomeBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String bannerUrl = mBannerList.get(0).getLinkUrl();
                                mIsHideHead = mBannerList.get(0).getIsHideHead();
                                Log.e("TAG", "NewMainCopyFragment onClick()----" + bannerUrl);
                                BannerEntity.DataBean dataBean = mBannerList.get(0);
                                // Appends the parameters with "?", so the link is expected to have
                                // no query yet: "X" becomes
                                // "X?accountId=<id>&token=<token>&timer=<current ms>".
                                if (mBannerList.get(0).getIsNeedAccountToken() == 1) {//是否需要在url后拼接三个字段
                                    bannerUrl = bannerUrl + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                String id = mBannerList.get(0).getId();
                                // Reports the click for statistics before navigating; entries
                                // without an id are not reported.
                                if (id != null) {
                                    bannerStatistics(id);
                                }
                                // Checks in this order: login required, then logged in, then real
                                // name required, then an ID number stored in the login info; a
                                // missing login opens the login entry, a missing ID number opens
                                // CertificateActivity with phone and userCode.
                                if (mBannerList.get(0).getIsNeedLogin() == 1) {//判断是否需要登录
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {//是否登录
                                        //判断是否需要实名认证
                                        if (mBannerList.get(0).getIsRealName() == 1) {//实名认证
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {//已实名认证
                                                WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone", MyApplication.phone);
                                                intent.putExtra("userCode", MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    // Only a link with all three flags at 0 and containing this
                                    // marker is replaced by the warning toast from start(); any
                                    // other link opens in the web view.
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0 && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {
                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                    }
                                }
                            }
                        });
                    } else {
                        // Same routing as the single-image handler, with the entry chosen by the
                        // clicked position.
                        mHomeBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String bannerUrl = mBannerList.get(position).getLinkUrl();
                                mIsHideHead = mBannerList.get(position).getIsHideHead();
                                BannerEntity.DataBean dataBean = mBannerList.get(position);
                                if (mBannerList.get(position).getIsNeedAccountToken() == 1) {
                                    bannerUrl = bannerUrl + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                String id = mBannerList.get(position).getId();
                                if (id != null) {
                                    bannerStatistics(id);
                                }
                                if (mBannerList.get(position).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mBannerList.get(position).getIsRealName() == 1) {//实名认证
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {//已实名认证
                                                WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone", MyApplication.phone);
                                                intent.putExtra("userCode", MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0 && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {
                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                    }
                                }
                            }
                        });
                    }
                }
                // Success and the cache write happen for every code-0 response, even when data is
                // null; the cached body is what onError replays for channel 5.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_BANNER", result);
            }
        } catch (Exception e) {
            // On a parse failure the loading page is still dismissed, so the screen does not stay
            // on the spinner.
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    private void bannerStatistics(String id) {
        DataInterface.getHomeBannerStatistics(this, id);
    }

    /**
     * Builds the horizontal service row when the response lists at least one service, and hides
     * the whole section otherwise. A new adapter and click listener are created on each response.
     */
    private void parseServiceData(String result) {
        try {
            ServiceEntity serviceEntity = JsonParserUtil.getSingleBean(result, ServiceEntity.class);
            if (serviceEntity.getCode() == 0) {
                if (serviceEntity.getData() != null && serviceEntity.getData().size() > 0) {
                    mThirdPart.setVisibility(View.VISIBLE);
                    mServiceAdapter = new NewServiceAdapter(R.layout.new_fragment_main_service_item, serviceEntity.getData());
                    mRVServiceList.setAdapter(mServiceAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRVServiceList.setLayoutManager(manager);
                    // Turns off nested scrolling so the outer advertisement list handles vertical
                    // drags over this row.
                    mRVServiceList.setNestedScrollingEnabled(false);
                    mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int postition) {
                            String linkUrl = mServiceAdapter.getItem(postition).getLinkUrl();
                            if (linkUrl != null && !"".equals(linkUrl)) {
                                // Marks the request as coming from the app: "a?b=1" becomes
                                // "a?b=1&comeFrom=app", "a" becomes "a?comeFrom=app". Null or
                                // empty links are left as they are.
                                if (linkUrl.contains("?")) {
                                    linkUrl = linkUrl + "&comeFrom=app";
                                } else {
                                    linkUrl = linkUrl + "?comeFrom=app";
                                }
                            }
                            mIsHideHead = mServiceAdapter.getItem(postition).getIsHideHead();
                            // Uses "&" because comeFrom has already added a query; for a non-empty
                            // link the result is
                            // "...comeFrom=app&accountId=<id>&token=<token>&timer=<ms>".
                            if (mServiceAdapter.getItem(postition).getIsNeedAccountToken() == 1) {
                                linkUrl = linkUrl + "&accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            int type = mServiceAdapter.getItem(postition).getType();
                            if (mServiceAdapter.getItem(postition).getIsNeedLogin() == 1) {//判断是否需要登录
                                if (SharedPerferenceUtils.isLogin(getActivity())) {//是否登录
                                    // Type 1 items use the raw link from the adapter, without the
                                    // comeFrom or token additions built above.
                                    if (type == 1) {
                                        int isBindingHouse = mServiceAdapter.getItem(postition).getIsBindingHouse();//服务是否需要绑定房子
                                        String linkUrl1 = mServiceAdapter.getItem(postition).getLinkUrl();
                                        // For a type 1 item that needs a house: an unbound user is
                                        // sent to the raw link in the web view, a bound user has a
                                        // token requested for that link through
                                        // getCustomerActivitesToken.
                                        if (isBindingHouse == 1) {
                                            if (mIsNeedBindHouse) {//未绑定房屋
                                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl1, mIsHideHead);
                                            } else {//已绑定房屋
                                                getCustomerActivitesToken(linkUrl1);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl1, mIsHideHead);
                                        }
                                    } else {
                                        //判断是否需要实名认证
                                        if (mServiceAdapter.getItem(postition).getIsRealName() == 1) {//实名认证
                                            SharedPerferenceUtils.getLoginInfo(getActivity());
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {//已实名认证
                                                String nativeName = mServiceAdapter.getData().get(postition).getNativeName();
                                                // Native handling is chosen when the link is null or
                                                // empty, or when a native name is given; only a
                                                // non-empty link with no native name opens in the
                                                // web view.
                                                if (linkUrl == null || "".equals(linkUrl) || (nativeName != null && !"".equals(nativeName))) {
                                                    int isBindingHouse1 = mServiceAdapter.getData().get(postition).getIsBindingHouse();
                                                    String functionName = mServiceAdapter.getData().get(postition).getFunctionName();
                                                    judgeNiatveName(mServiceAdapter.getData().get(postition).getNativeName(), linkUrl, isBindingHouse1, functionName);
                                                } else {
                                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                                }
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone", MyApplication.phone);
                                                intent.putExtra("userCode", MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            String nativeName1 = mServiceAdapter.getData().get(postition).getNativeName();
                                            if (linkUrl == null || "".equals(linkUrl) || (nativeName1 != null && !"".equals(nativeName1))) {
                                                int isBindingHouse1 = mServiceAdapter.getData().get(postition).getIsBindingHouse();
                                                String functionName = mServiceAdapter.getData().get(postition).getFunctionName();
                                                judgeNiatveName(mServiceAdapter.getData().get(postition).getNativeName(), linkUrl, isBindingHouse1, functionName);
                                            } else {
                                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                            }
                                        }
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                // Items that need no login skip the type and real-name checks
                                // entirely and go straight to the native-name or web choice.
                                String nativeName = mServiceAdapter.getData().get(postition).getNativeName();
                                if (linkUrl == null || "".equals(linkUrl) || (nativeName != null && !"".equals(nativeName))) {
                                    int isBindingHouse1 = mServiceAdapter.getData().get(postition).getIsBindingHouse();
                                    String functionName = mServiceAdapter.getData().get(postition).getFunctionName();
                                    judgeNiatveName(mServiceAdapter.getData().get(postition).getNativeName(), linkUrl, isBindingHouse1, functionName);
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                }

                            }
                        }
                    });
                } else {
                    // An empty or missing service list hides the section but still sets Success
                    // and caches the body.
                    mThirdPart.setVisibility(View.GONE);
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Saved only for code 0; onError replays it for channel 35.
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_SERVICE", result);
            } else {
                mThirdPart.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a service item by its native name. A name that matches none of these branches
     * does nothing, so an item whose link is empty and whose name is unknown has no click effect.
     */
    private void judgeNiatveName(String nativeName, String linkUrl, int isBindingHouse, String functionName) {
        if ("HuaRongYueMao".equals(nativeName)) {
            start();
        } else if ("GengDuoFuWu".equals(nativeName)) { //更多服务
            // Passes the current house, community and binding state so the full service list can
            // apply the same rules as this screen.
            Intent newAllServiceActivity = new Intent(getActivity(), NewAllServiceActivity.class);
            newAllServiceActivity.putExtra("mDefaultHouseId", mDefaultHouseId);
            newAllServiceActivity.putExtra("mCurrentCommunityId", mCurrentCommunityId);
            newAllServiceActivity.putExtra("mIsNeedBindHouse", mIsNeedBindHouse);
            startActivity(newAllServiceActivity);
        } else if ("LingLingKaiMen".equals(nativeName)) { //灵灵开门
            // Requests the door binding status; parseLinglingStatus continues into the door flow
            // only when that response has code 0.
            if (SharedPerferenceUtils.isLogin(getActivity())) {
                DataInterface.getLingLingBindStatus(this, MyApplication.accountId, mDefaultHouseId);
            } else {
                ActivityStartUtils.threeLoginEnter(getActivity());
            }
        } else if ("FangKeXinXi".equals(nativeName)) { //访客信息
            // An unbound user is sent to the item's link, which for this item is expected to lead
            // to binding; a bound user opens the visitor screen for the default house.
            if (mIsNeedBindHouse) {//未绑定房屋
                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
            } else {
                Intent intent = new Intent(getActivity(), VisitorInvitationActivity.class);
                intent.putExtra("houseId", mDefaultHouseId);
                startActivity(intent);
            }
        } else if ("FangWuZuShou".equals(nativeName)) {
            // Stored first because parseOssValidate reads it when the token response arrives
            // later.
            mFunctionName = functionName;
            if (isBindingHouse == 1) {//需要绑定房屋
                if (mIsNeedBindHouse) {//未绑定房屋
                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                } else {
                    getOssValidateToken();
                }
            } else {
                getOssValidateToken();
            }
        }
    }

    /**
     * Shows a warning toast in place of navigation; banner, float-view and service items route
     * here for specific markers or native names.
     */
    private void start() {
        ToastUtil.showWarning(getActivity(), "服务升级，敬请期待");
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Creates the advertisement adapter and attaches the shared header, which is what makes the
     * header sections appear. The loading layout is set to Success on every path, including
     * failures.
     */
    private void parseAdvertisementData(String result) {
        try {
            AdvertisementEntity advertisementEntity = JsonParserUtil.getSingleBean(result, AdvertisementEntity.class);
            if (advertisementEntity != null) {
                if (advertisementEntity.getCode() == 0) {
                    if (advertisementEntity.getData() != null) {
                        if (advertisementEntity.getData().getAdDatas() != null) {
                            // The more-link and its hide-header flag are kept from the response.
                            mMoreUrl = advertisementEntity.getData().getMoreUrl();
                            mMoreIsHideHead = advertisementEntity.getData().getMoreUrlHide();
                            advertisementEntity.getData().getAdDatas().clear();
                            mAdvertisementAdapter = new AdvertisementAdapter(R.layout.fragment_main_advertisement_item, advertisementEntity.getData().getAdDatas());
                            // The header can have only one parent, and it is added to each new
                            // adapter; every advertisement response therefore re-attaches the same
                            // header view.
                            mAdvertisementAdapter.addHeaderView(mHeaderView);
                            mRVAdvertisementList.setAdapter(mAdvertisementAdapter);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            mRVAdvertisementList.setLayoutManager(manager);
                        }
                    }
                }
                // Cached whenever the entity is non-null, even with a non-zero code, so the cache
                // replayed by onError for channel 6 can hold an error body.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_ADVERTISE", result);
            }
            mLoadingLayout.setStatus(LoadingLayout.Success);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * Does nothing when logged out; callers reach here only after a code-0 binding-status
     * response.
     */
    private void linglingOpenDoor() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            // Request code 6 with Bluetooth and coarse location; on grant the door screen opens
            // for the default house, on denial the settings dialog is shown.
            LCPermissionUtils.requestPermissions(getActivity(), 6
                    , new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                    }, new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(getActivity(), GateGurdActivity.class);
                            intent.putExtra("accountId", MyApplication.accountId);
                            intent.putExtra("houseId", mDefaultHouseId);
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            showGateDoorDeniedPermission();
                        }
                    });
        }
    }

    /**
     * Explains why the door feature needs the denied permissions and offers to open system
     * settings. The dialog cannot be dismissed by touching outside, and the negative button only
     * closes it.
     */
    private void showGateDoorDeniedPermission() {
        new MaterialDialog.Builder(getActivity())
                .title("提示").titleColor(Color.parseColor("#333333"))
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
                        try {
                            Intent intent = new Intent();
                            // Opens the general settings screen, not the app's own permission
                            // page; if no activity handles it, a toast asks the user to go there
                            // by hand.
                            intent.setAction(Settings.ACTION_SETTINGS);//涉及的是有关于所有程序的设置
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
     * Central handler for main info. Parsing errors are swallowed so that a null entity only
     * closes the loading dialog, skipping both the UI update and the cache write.
     */
    private void parseMainOtherInfo(String result) {
        MainOtherEntity mainOtherEntity = null;
        try {
            mainOtherEntity = JsonParserUtil.getSingleBean(result, MainOtherEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mainOtherEntity == null) {
            hideLoadingDialog();
            return;
        }
        // Code 0 means the account has house data and code 20000 means no house is bound; any
        // other code only closes the dialog and caches the body.
        if (mainOtherEntity.getCode() == 0) {
            // parseCommunityInfo runs before parseMarquee so the marquee factory receives the new
            // current community id.
            parseCommunityInfo(mainOtherEntity);
            parseMarquee(mainOtherEntity);
            parseNoticeActiveListUrl(mainOtherEntity);

            mIsNeedBindHouse = false;
        } else if (mainOtherEntity.getCode() == 20000) {
            setUnNormalState(TYPE_UNBIND);
            parseBindHouseUrl(mainOtherEntity);
            mIsNeedBindHouse = true;
            setNotBindHouseData();
            getHomeBannerList();
            getQuestionnaire();
            getHomeService();
            // A null bean is passed because no community exists; it only has an effect when notice
            // 18 has set refreshLoginInformation.
            refreshLoginCommunityInformation(null);
        }
        hideLoadingDialog();
        // Cached for any non-null entity, including unknown codes; onError replays this cache for
        // channel 31.
        SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_MAIN_OTHER", result);
    }

    /**
     * Clears every community and house reference, local and global, and hides the sections that
     * need a house. The banner, service and questionnaire requests that follow depend on these
     * nulls.
     */
    private void setNotBindHouseData() {
        MyApplication.current_communityId = null;
        wenJuanHouserId = null;
        wenJuanCommunity = null;
        wenJuanCity = null;
        mRLCommunityGroupBuy.setVisibility(View.GONE);
        mRLCommunityActivites.setVisibility(View.GONE);
        mRlMonthEvaluate.setVisibility(View.GONE);
        mDefaultHouseId = null;
        mCurrentCommunityId = null;
        mRlRServices.setVisibility(View.GONE);
    }

    /**
     * Errors such as a null data object are swallowed, leaving the previous URLs in place.
     */
    private void parseBindHouseUrl(MainOtherEntity mainOtherInfo) {
        try {
            mBandHouseUrl = mainOtherInfo.getData().getBandHouseUrl();
            houseListUrl = mainOtherInfo.getData().getHouseListUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the first community as the default, then fires the community-dependent requests. The
     * one-community and many-community branches do the same work, so the list size only matters
     * for the zero case.
     */
    private void parseCommunityInfo(MainOtherEntity mainOtherEntity) {
        try {
            communities = mainOtherEntity.getData().getCommunities();
            if (communities != null) {
                // An empty list shows the unbound state and hides the monthly evaluation, but the
                // banner and questionnaire are still requested below.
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
                    // Sets the real-estate or evaluation section from the first community before
                    // the evaluation query below runs.
                    getCustomerClearance(communities.get(0));
                    // When refreshLoginInformation is set, this clears requestOrNotMonthEvaluate,
                    // so the monthlyEvaluation call further down sends no query on that pass.
                    refreshLoginCommunityInformation(communities.get(0));
                } else {
                    mTVCommunityName.setText(communities.get(0).getCity() + " | " + communities.get(0).getCommunity());
                    mDefaultHouseId = communities.get(0).getHouseId();
                    mCurrentCommunityId = communities.get(0).getCommunityId();
                    MyApplication.current_communityId = mCurrentCommunityId;
                    MyApplication.current_houseId = mDefaultHouseId;
                    getCustomerClearance(communities.get(0));
                    refreshLoginCommunityInformation(communities.get(0));
                }
                // With an empty list this id keeps whatever value it had, so the block can still
                // run with the ids set earlier.
                if (MyApplication.current_communityId != null) {
                    Log.e("TAG", "mDefalutHouseId----" + mDefaultHouseId);
                    DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 5);
                    wenJuanCity = communities.get(0).getCity();
                    wenJuanCommunity = communities.get(0).getCommunity();
                    wenJuanHouserId = communities.get(0).getHouseId();
                    getHomeService();
                    // The field is updated before monthlyEvaluation, which checks it again.
                    takeoverState = communities.get(0).getTakeoverState();
                    if (takeoverState == 1) {
                        monthlyEvaluation();
                    }
                }
                getHomeBannerList();
                getQuestionnaire();
            } else {
                // A null list is treated as unbound when logged in and as logged out otherwise.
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
     * Extracts the real-estate and customer-activity values of one community for
     * setRealEstateService; it shadows the fields of the same name with locals.
     */
    private void getCustomerClearance(MainOtherEntity.DataBean.CommunitiesBean communitiesBean) {
        int takeoverState = communitiesBean.getTakeoverState();
        String customerActivityJump = communitiesBean.getCustomerActivityJump();
        String customerActivityPicture = communitiesBean.getCustomerActivityPicture();
        String realestateServicesLinkUrl = communitiesBean.getRealestateServicesLinkUrl();
        String realestateImgUrl = communitiesBean.getRealestateImgUrl();
        setRealEstateService(takeoverState, customerActivityJump, customerActivityPicture, realestateImgUrl, realestateServicesLinkUrl);
    }

    /**
     * Writes the chosen community, or null, into the stored login info only after notice 18 has
     * set refreshLoginInformation, and clears the month-evaluation gate at the same time.
     */
    private void refreshLoginCommunityInformation(MainOtherEntity.DataBean.CommunitiesBean communitiesBean) {
        if (refreshLoginInformation) {
            requestOrNotMonthEvaluate = false;
            SharedPerferenceUtils.updateSetDefaultHouseLoginInfo(getActivity(), communitiesBean);
        }
    }

    /**
     * Chooses between two mutually exclusive sections. Example: takeoverState 0 with an image URL
     * shows the real-estate section and hides monthly evaluation; takeoverState 1, or any state
     * with a null image, shows monthly evaluation and hides real estate.
     */
    private void setRealEstateService(int takeoverState, String customerActivityJump, String customerActivityPicture, String realestateImgUrl, String realestateServicesLinkUrl) {
        this.realestateServicesLinkUrl = realestateServicesLinkUrl;
        this.customerActivityJump = customerActivityJump;
        if (takeoverState == 0 && realestateImgUrl != null) {
            mRlRServices.setVisibility(View.VISIBLE);
            mRlMonthEvaluate.setVisibility(View.GONE);
            ImageUtils.loadShowNormalImage(mIvRealEstateImag, realestateImgUrl, R.mipmap.advertisement_default_image, "realEstate");
            // The customer-activity image is loaded only if a picture URL exists; otherwise the
            // view keeps its previous content.
            if (customerActivityPicture != null) {
                ImageUtils.loadShowNormalImage(mIvCustomerActivites, customerActivityPicture, R.mipmap.advertisement_default_image, "customerActivites");
            }
        } else {
            mRlMonthEvaluate.setVisibility(View.VISIBLE);
            mRlRServices.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the questionnaire only when MainActivity reports the home advertisement as
     * cancelled and no questionnaire dialog has been created yet. The cast assumes the host is
     * MainActivity.
     */
    private void getQuestionnaire() {
        if (((MainActivity) getActivity()).getHomeAdvertisementCancel()) {
            if (isAlreadyShowQuestion == 0) {
                DataInterface.satisfiedInvestigation(this, wenJuanCity, wenJuanCommunity, wenJuanHouserId, MyApplication.accountId);
            }
        }
    }


    /**
     * Also refreshes houseListUrl, so the community-name click uses the list URL from the latest
     * code-0 response.
     */
    private void parseNoticeActiveListUrl(MainOtherEntity mainOtherInfo) {
        if (mainOtherInfo != null) {
            try {
                mNoticeActiveListUrl = mainOtherInfo.getData().getNoticeUrl();
                houseListUrl = mainOtherInfo.getData().getHouseListUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 0 starts the door flow; any other code shows an error toast. A network failure on
     * channel 38 shows a separate toast in onError.
     */
    private void parseLinglingStatus(String result) {
        try {
            LinglingStatusEntity statusEntity = JsonParserUtil.getSingleBean(result, LinglingStatusEntity.class);
            if (statusEntity.getCode() == 0) {
                linglingOpenDoor();
            } else {
                ToastUtil.showError(getActivity(), "暂未开通智能门禁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by channel mark; any mark not listed is dropped silently, so a new request type needs
     * a case here before its response has any effect.
     */
    @Override
    public void onSuccess(String result, int channelMark) {
        switch (channelMark) {
            case 31://获取主页其他数据服务
                parseMainOtherInfo(result);
                break;
            case 32:
                parseSwitchMarquee(result);
                break;
            case 35://获取服务信息
                parseServiceData(result);
                break;
            case 6:// 获取广告
                parseAdvertisementData(result);
                break;
            case 5://获取banner
                parseBannerData(result);
                break;
            case 38:
                parseLinglingStatus(result);
                break;
            case 41:
                parseUnReadMessageNum(result);
                break;
            case 95:
                parseNewSecondHandActivitesResult(result);
                break;
            case 99://问卷调查
                parseSatisfiedInvestigation(result);
                break;
            case 100://问卷调查结果
                parseSatisfiedInvestigationClickNumber(result);
                break;
            case 105:
                parseCurrentMonthEvaluate(result);
                break;
            case 104:
                parseMasterEvaluate(result);
                break;
            case 64:
                parseFloatView(result);
                break;
            case 106:
                parseBindHouseList(result);
                break;
            case 111:
                parseOssValidate(result);
                break;
            // Both marks carry a report-token style response and are parsed the same way.
            case 112:
                parseMingYuanReportToken(result);
                break;
            case 113:
                parseMingYuanReportToken(result);
                break;
        }
    }

    /**
     * Makes the first bound house the default. A non-empty list syncs the screen, notifies
     * listeners with notice 36 and stores the house in the login info; an empty list resets to the
     * unbound state and stores null.
     */
    private void parseBindHouseList(String result) {
        try {
            BindHouseListEntity bindHouseListEntity = JsonParserUtil.getSingleBean(result, BindHouseListEntity.class);
            if (bindHouseListEntity.getCode() == 0) {
                List<BindHouseListEntity.DataBean.BindListBean> bindList = bindHouseListEntity.getData().getBindList();
                if (bindList != null && bindList.size() > 0) {
                    BindHouseListEntity.DataBean.BindListBean bindListBean = bindList.get(0);
                    synchronousData(bindListBean, bindHouseListEntity.getData());
                    // Posted after the screen is synced, so receivers of notice 36 see the updated
                    // MyApplication ids.
                    EventBus.getDefault().post(new MessageNotice(36));
                    SharedPerferenceUtils.switchSetDefaultHouseLoginInfo(getActivity(), bindListBean);
                    mIsNeedBindHouse = false;
                } else {
                    setUnNormalState(TYPE_UNBIND);
                    houseListUrl = bindHouseListEntity.getData().getBindHouseUrl();
                    mIsNeedBindHouse = true;
                    setNotBindHouseData();
                    getHomeBannerList();
                    getHomeService();
                    SharedPerferenceUtils.switchSetDefaultHouseLoginInfo(getActivity(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 the returned data is itself the URL to open, always with the header shown; other
     * codes show the server message.
     */
    private void parseMingYuanReportToken(String result) {
        try {
            MingYuanReportTokenEntity mingYuanReportTokenEntity = JsonParserUtil.getSingleBean(result, MingYuanReportTokenEntity.class);
            if (mingYuanReportTokenEntity.getCode() == 0) {
                String data = mingYuanReportTokenEntity.getData();
                if (data != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), data, 0);
                }
            } else {
                ToastUtil.showInfo(getActivity(), mingYuanReportTokenEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This response uses 200 for success, not the 0 used elsewhere. The token is sent twice to
     * CommonActivity: as an extra and as a query parameter on the returned base URL.
     */
    private void parseOssValidate(String result) {
        String zushou = null;
        try {
            LeaseSaleHouseEntity leaseSaleHouseEntity = JsonParserUtil.getSingleBean(result, LeaseSaleHouseEntity.class);
            if (leaseSaleHouseEntity.getCode() == 200) {
                zushou = leaseSaleHouseEntity.getData();
                Intent intent = new Intent(getActivity(), CommonActivity.class);
                intent.putExtra("title", mFunctionName);
                intent.putExtra("mToken", zushou);
                intent.putExtra("mIsHideHead", 0);
                // Example: base "U" and token "T" give "U?zushoutoken=T", so the base URL must
                // have no query of its own.
                intent.putExtra("url", leaseSaleHouseEntity.getZushouUrl() + "?zushoutoken=" + zushou);
                startActivity(intent);
            } else {
                ToastUtil.showWarning(getActivity(), leaseSaleHouseEntity.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks MainActivity to show the housekeeper dialog only when evaluation is open, a master id
     * exists and no master evaluation has been given yet.
     */
    private void parseMasterEvaluate(String result) {
        try {
            MasterEvaluateEntity masterEvaluateEntity = JsonParserUtil.getSingleBean(result, MasterEvaluateEntity.class);
            if (masterEvaluateEntity.getCode() == 0) {
                MasterEvaluateEntity.DataBean.MasterEvaluateBean masterEvaluate = masterEvaluateEntity.getData().getMasterEvaluate();
                boolean isOpen = masterEvaluateEntity.getData().isIsOpen();
                String masterId = masterEvaluateEntity.getData().getMasterId();
                if (isOpen) {
                    if (masterId != null) {
                        if (masterEvaluate == null) {
                            ((MainActivity) getActivity()).showHousekeeperEvaluationDialog(masterEvaluateEntity, mDefaultHouseId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds count/total to two decimals before scaling. Example: 1 of 4 gives 0.25, formatted
     * "0.25", times 100 gives 25; a count of 0 gives 0. DecimalFormat rounds half-even, so 1 of 8
     * (0.125) becomes "0.12" and then 12.
     */
    private int getEveryOnePercentage(int number, int totalNumber) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double result = Double.parseDouble(decimalFormat.format((float) number / totalNumber));
        return (int) (result * 100);
    }

    /**
     * Highlights the star matching the user's score. All five line backgrounds are reset first,
     * then the chosen star gets the selected image, a 14 text size and the selected line
     * background.
     */
    private void setTotalStar(int totalStar) {
        mTvStarsFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        mTvStarsOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        // Example: totalStar 3 selects the third star image, enlarges the third count and
        // highlights the third line; the other counts keep whatever text size they had before.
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
     * Fills the monthly distribution and average, then either prompts for an evaluation or marks
     * the month as done. Any exception, such as a missing evaluateInfo, skips the whole update.
     */
    private void parseCurrentMonthEvaluate(String result) {
        try {
            CurrentMonthEvaluateEntity currentMonthEvaluateEntity = JsonParserUtil.getSingleBean(result, CurrentMonthEvaluateEntity.class);
            if (currentMonthEvaluateEntity.getCode() == 0) {
                CurrentMonthEvaluateEntity.DataBean.EvaluateInfoBean evaluateInfoBean = currentMonthEvaluateEntity.getData().getEvaluateInfo();
                int count1 = evaluateInfoBean.getCount1();
                int count2 = evaluateInfoBean.getCount2();
                int count3 = evaluateInfoBean.getCount3();
                int count4 = evaluateInfoBean.getCount4();
                int count5 = evaluateInfoBean.getCount5();
                int totalCount = evaluateInfoBean.getTotalCount();//总人数
                // Each bar shows the share of its star count in the total as a whole percentage,
                // computed by getEveryOnePercentage.
                int percentOne = getEveryOnePercentage(count1, totalCount);
                int percentTwo = getEveryOnePercentage(count2, totalCount);
                int percentThree = getEveryOnePercentage(count3, totalCount);
                int percentFour = getEveryOnePercentage(count4, totalCount);
                int percentFive = getEveryOnePercentage(count5, totalCount);
                mProgressBarFive.setProgress(percentFive);
                mProgressBarFour.setProgress(percentFour);
                mProgressBarThree.setProgress(percentThree);
                mProgressBarTwo.setProgress(percentTwo);
                mProgressBarOne.setProgress(percentOne);
                mTvAverageScore.setText(evaluateInfoBean.getAvScore() + "");
                String describe = DateFormatUtils.getDescribe(evaluateInfoBean.getAvScore());
                mTvSatisfaction.setText(describe);

                userEvaluate = currentMonthEvaluateEntity.getData().getUserEvaluate();
                // No evaluation for this month: a popup is built with five star choices, each
                // leading to SatisfactionEvaluateActivity with that star preselected.
                if (userEvaluate == null) {

                    MainActivity mainActivity = ((MainActivity) getActivity());
                    LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View customerView = LayoutInflater.from(getActivity()).inflate(R.layout.community_evaluation_dialog, null);
                    // Closes a popup left from an earlier response before replacing the field, so
                    // only one evaluation popup is tracked.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // MainActivity builds and shows the popup around the inflated view; the view
                    // lookups below then wire its controls.
                    popupWindow = mainActivity.commonPoupwindow(customerView);

                    ImageView ivClosePopuwindow = customerView.findViewById(R.id.popupwindow_iv_close);

                    TextView tvDialogMonth = customerView.findViewById(R.id.act_main_satisfaction_tv_month);
                    LinearLayout llCustomerViewOne = customerView.findViewById(R.id.dialog_community_evaluation_one);
                    LinearLayout llCustomerViewTwo = customerView.findViewById(R.id.dialog_community_evaluation_two);
                    LinearLayout llCustomerViewThree = customerView.findViewById(R.id.dialog_community_evaluation_three);
                    LinearLayout llCustomerViewFour = customerView.findViewById(R.id.dialog_community_evaluation_four);
                    LinearLayout llCustomerViewFive = customerView.findViewById(R.id.dialog_community_evaluation_five);
                    // The five rows, the container and the close icon all route through this
                    // fragment's onClick by view id.
                    llCustomerViewOne.setOnClickListener(this);
                    llCustomerViewTwo.setOnClickListener(this);
                    llCustomerViewThree.setOnClickListener(this);
                    llCustomerViewFour.setOnClickListener(this);
                    llCustomerViewFive.setOnClickListener(this);

                    tvDialogMonth.setText("本月服务满意度评价");
                    RelativeLayout rlCustomerView = customerView.findViewById(R.id.popupwindow_rl_evaluation);
                    rlCustomerView.setOnClickListener(this);
                    ivClosePopuwindow.setOnClickListener(this);
                } else {
                    // An existing user evaluation leads to the housekeeper evaluation query,
                    // unless notice 18 or 34 has switched that off.
                    if (isDisplayMasterEvaluate) {//查询管家是否有service评价
                        queryHousekeeperSatisfied();
                    }
                }

                if (userEvaluate != null) {
                    setTotalStar(userEvaluate.getTotalScore());
                    mTvCopyWriting.setText("您已对本月的服务进行了评价");
                } else {
                    // 6 is outside the star range, so setTotalStar clears every star.
                    setTotalStar(6);
                    mTvCopyWriting.setText("点击星星给出您本月的评价吧");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the message page URL for the icon click and chooses the icon by count: 0 shows
     * no-news, anything else shows news. A non-zero code also shows no-news.
     */
    private void parseUnReadMessageNum(String result) {
        try {
            UnReadMessageEntity unReadMessageEntity = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (unReadMessageEntity.getCode() == 0) {
                messageUrl = unReadMessageEntity.getMessageUrl();
                if (unReadMessageEntity.getData() == 0) {
                    mNews.setImageResource(R.mipmap.home_no_news_tip);
                } else {
                    mNews.setImageResource(R.mipmap.home_news_tip);
                }
            } else {
                mNews.setImageResource(R.mipmap.home_no_news_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the community activity list and the group-buy image from a combined response. The
     * group-buy part is only read when the outer code is 0, and only changed when its own code is
     * 0.
     */
    private void parseNewSecondHandActivitesResult(String result) {
        try {
            SecondHandActivitesEntity secondHandActivitesEntity = JsonParserUtil.getSingleBean(result, SecondHandActivitesEntity.class);
            if (secondHandActivitesEntity.getCode() == 0) {
                if (secondHandActivitesEntity.getData().getActivities().getContent() != null && secondHandActivitesEntity.getData().getActivities().getContent().size() > 0) {
                    mRLCommunityActivites.setVisibility(View.VISIBLE);
                    SeconHandActivitesAdapter secondActivitesAdapter;
                    // A single activity uses the adapter's true flag and several use false; the
                    // list, layout and scrolling setup are otherwise identical.
                    if (secondHandActivitesEntity.getData().getActivities().getContent().size() == 1) {
                        secondActivitesAdapter = new SeconHandActivitesAdapter(R.layout.home_second_hand_activites_list_item, secondHandActivitesEntity.getData().getActivities().getContent(), true);
                        mRCVSecondActivites.setAdapter(secondActivitesAdapter);
                    } else {
                        secondActivitesAdapter = new SeconHandActivitesAdapter(R.layout.home_second_hand_activites_list_item, secondHandActivitesEntity.getData().getActivities().getContent(), false);
                        mRCVSecondActivites.setAdapter(secondActivitesAdapter);
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRCVSecondActivites.setLayoutManager(manager);
                    mRCVSecondActivites.setNestedScrollingEnabled(false);
                    secondActivitesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The click reads the entity captured in this call, not a field, and
                            // appends "&comeFrom=app", so each activity link is expected to
                            // already contain a query.
                            WebUtil.jumpWebviewUrl(getActivity(), secondHandActivitesEntity.getData().getActivities().getContent().get(position).getLinkUrl() + "&comeFrom=app", 1);
                        }
                    });
                } else {
                    mRLCommunityActivites.setVisibility(View.GONE);
                }
                if (secondHandActivitesEntity.getData().getPurchaseActivity().getCode() == 0) {
                    String imgUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getImgUrl();
                    groupBuyLinkUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getLinkUrl();
                    groupBuyListUrl = secondHandActivitesEntity.getData().getPurchaseActivity().getData().getListUrl();
                    // Both paths are stored before the image check, so the more-list click can
                    // still work while the image row is hidden.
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

    private void parseSatisfiedInvestigationClickNumber(String result) {
        try {
            SatisfiedInvestigationClickEntity satisfiedInvestigationClickEntity = JsonParserUtil.getSingleBean(result, SatisfiedInvestigationClickEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A flag other than 1 shows the questionnaire dialog with the returned picture, link and id.
     */
    private void parseSatisfiedInvestigation(String result) {
        try {
            SatisfiedInvestigationEntity satisfiedInvestigationEntity = JsonParserUtil.getSingleBean(result, SatisfiedInvestigationEntity.class);
            if (satisfiedInvestigationEntity.getCode() == 0) {
                if (satisfiedInvestigationEntity.getFlag() != 1) {
                    showSatisfiedInvestigationDialog(satisfiedInvestigationEntity.getPicture(), satisfiedInvestigationEntity.getJumpLink(), satisfiedInvestigationEntity.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the floating image only when its URL contains "gif", "png" or "jpg" anywhere; the view
     * stays hidden otherwise. The click rules match the banner's.
     */
    private void parseFloatView(String result) {
        try {
            floatViewEntity = JsonParserUtil.getSingleBean(result, FloatViewEntity.class);
            if (floatViewEntity.getData().getImgUrl() != null) {
                if (floatViewEntity.getData().getImgUrl().contains("gif") || floatViewEntity.getData().getImgUrl().contains("png") || floatViewEntity.getData().getImgUrl().contains("jpg")) {
                    ImageUtils.loadImageView(getActivity(), mIVFloatView, Uri.parse(floatViewEntity.getData().getImgUrl()));
                    mIVFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String bannerUrl = floatViewEntity.getData().getLinkUrl();

                            mIsHideHead = floatViewEntity.getData().getIsHideHead();
                            if (floatViewEntity.getData().getIsNeedAccountToken() == 1) {//是否需要在url后拼接三个字段
                                // Same "?" suffix as the banner, so a float link with an existing
                                // query would get a second "?".
                                bannerUrl = bannerUrl + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }

                            if (floatViewEntity.getData().getIsNeedLogin() == 1) {//判断是否需要登录
                                if (SharedPerferenceUtils.isLogin(getActivity())) {//是否登录
                                    //判断是否需要实名认证
                                    if (floatViewEntity.getData().getIsRealName() == 1) {//实名认证
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {//已实名认证
                                            WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                        } else {
                                            Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                            intent.putExtra("phone", MyApplication.phone);
                                            intent.putExtra("userCode", MyApplication.userCode);
                                            startActivity(intent);
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                if (floatViewEntity.getData().getIsNeedAccountToken() == 0 && floatViewEntity.getData().getIsNeedLogin() == 0 && floatViewEntity.getData().getIsRealName() == 0 && floatViewEntity.getData().getLinkUrl().contains("RongShengMap")) {
                                    start();
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), bannerUrl, mIsHideHead);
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
     * Falls back to the last cached body for the main-info, service, advertisement and banner
     * channels and parses it as if it were fresh; channels without a cache entry do nothing except
     * as noted below.
     */
    @Override
    public void onError(Throwable throwable, int channelMark) {
        String result;
        switch (channelMark) {
            case 31:
                result = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_MAIN_OTHER");
                if (result != null) {
                    parseMainOtherInfo(result);
                }
                break;
            case 38:
                ToastUtil.showError(getActivity(), "网络连接失败");
                break;
            case 35:
                result = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_SERVICE");
                if (result != null) {
                    parseServiceData(result);
                }
                break;
            case 6:
                result = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_ADVERTISE");
                if (result != null) {
                    parseAdvertisementData(result);
                } else {
                    // With no cached advertisements the loading layout shows its error page, whose
                    // reload listener repeats the first load.
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
                break;
            case 5:
                result = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_BANNER");
                if (result != null) {
                    parseBannerData(result);
                }
                break;
            // A float-view failure is ignored, so the float view keeps its previous state.
            case 64:
                break;
            // Every other channel just closes the loading dialog so it cannot stay open after a
            // failed request.
            default:
                hideLoadingDialog();
                break;
        }
    }

    @Override
    public void onCancelled(int channelMark) {
        LogUtil.e("interface cancel channelMark is " + channelMark);
    }

    /**
     * One handler for header, dialog and popup views, chosen by view id. Most targets first
     * require login and then choose between the bind-house page and the feature based on
     * mIsNeedBindHouse.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_main_copy_iv_notice_active_imageview: //物业动态和社区活动跳转
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        // Appends the community with "&", so the notice list URL is expected to
                        // carry a query already.
                        WebUtil.jumpWebviewUrl(getActivity(), mNoticeActiveListUrl + "&communityId=" + mCurrentCommunityId, 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }

                break;
            case R.id.frag_main_copy_rl_notice_active_logout_unbind:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    // When logged in and already bound, a click on the placeholder does nothing.
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_home_community_name:  //选择小区跳转
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        // Adds comeFrom with "?", so the house list URL is expected to have no
                        // query.
                        WebUtil.jumpWebviewUrl(getActivity(), houseListUrl+"?comeFrom=app", 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.new_frag_main_news:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    // Set before leaving so onResume refreshes the unread badge when the user
                    // returns.
                    isRefreshNews = true;
                    WebUtil.jumpWebviewUrl(getActivity(), messageUrl, 0);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.new_frag_main_function_qr_code: //二维码扫描
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    LCPermissionUtils.requestPermissions(getActivity(), 0, new String[]{
                            Manifest.permission.CAMERA
                    }, new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(getActivity(), NewCaptureActivity.class);
                            // Started from the activity with request code 1019, so the scan result
                            // goes to the activity's onActivityResult, not to this fragment.
                            getActivity().startActivityForResult(intent, 1019);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            ToastUtil.showWarning(getActivity(), "您已经拒绝了使用摄像头权限请手动打开");
                        }
                    });

                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_second_hand_see_more:
                Intent intent = new Intent(getActivity(), NewSecondHandActiveActivity.class);
                startActivity(intent);
                break;
            case R.id.frag_group_buy_img://团购详情页面
                if (groupBuyLinkUrl != null && !"".equals(groupBuyLinkUrl)) {
                    // Paths are appended after a fixed base address and a "#"; the header is
                    // hidden with flag 1.
                    WebUtil.jumpWebviewUrl(getActivity(), "https://market.example/new-market/#" + groupBuyLinkUrl, 1);
                }
                break;
            case R.id.frag_main_header_rl_group_buy_more://团购更多列表
                if (groupBuyListUrl != null && !"".equals(groupBuyListUrl)) {
                    WebUtil.jumpWebviewUrl(getActivity(), "https://market.example/new-market/#" + groupBuyListUrl, 1);
                }
                break;
            case R.id.frag_main_ll_satisfaction_evaluate://服务满意度评价
                // A month already evaluated only shows a toast; otherwise the evaluation screen
                // opens with no star preselected.
                if (userEvaluate != null) {
                    ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
                } else {
                    Intent intent1 = new Intent(getActivity(), SatisfactionEvaluateActivity.class);
                    intent1.putExtra("communityId", MyApplication.current_communityId);
                    intent1.putExtra("houseId", mDefaultHouseId);
                    // Started from the fragment with request code 10002 and the gate reopened, so
                    // a later monthlyEvaluation call may query again.
                    startActivityForResult(intent1, 10002);
                    requestOrNotMonthEvaluate = true;
                }
                break;
            // The popup rows and the header star rows map to the same star number.
            case R.id.dialog_community_evaluation_one:
                startSatisfactionActivity(1);
                break;
            case R.id.frag_main_rl_total_star_one:
                startSatisfactionActivity(1);
                break;
            case R.id.dialog_community_evaluation_two:
                startSatisfactionActivity(2);
                break;
            case R.id.frag_main_rl_total_star_two:
                startSatisfactionActivity(2);
                break;
            case R.id.dialog_community_evaluation_three:
                startSatisfactionActivity(3);
                break;
            case R.id.frag_main_rl_total_star_three:
                startSatisfactionActivity(3);
                break;
            case R.id.dialog_community_evaluation_four:
                startSatisfactionActivity(4);
                break;
            case R.id.frag_main_rl_total_star_four:
                startSatisfactionActivity(4);
                break;
            case R.id.dialog_community_evaluation_five:
                startSatisfactionActivity(5);
                break;
            case R.id.frag_main_rl_total_star_five:
                startSatisfactionActivity(5);
                break;
            // Only hides the popup; userEvaluate stays null, so the header stars still offer an
            // evaluation.
            case R.id.popupwindow_iv_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Requires login and at least one community, then requests the report token; the URL
            // stored by setRealEstateService is not read here.
            case R.id.frag_realestate_services_img:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (communities != null) {
                        if (communities.size() > 0) {
                            DataInterface.getMingYuanReportToken(this, MyApplication.accountId);
                        }

                    }
                }
                break;
            case R.id.frag_customer_activites_img:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (communities != null) {
                        if (communities.size() > 0) {
                            // Uses the customer activity link saved by setRealEstateService for
                            // the current first community or bound house.
                            if (customerActivityJump != null) {
                                getCustomerActivitesToken(customerActivityJump);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取token去请求房屋交易,客户活动
     *
     * @param linkUrl
     */
    private void getCustomerActivitesToken(String linkUrl) {
        // Callers pass either the customer activity link or a type 1 service item's raw link,
        // without the comeFrom or token suffixes.
        DataInterface.getCustomerActivitesToken(this, MyApplication.accountId, linkUrl);
    }


    /**
     * Opens the evaluation screen with the tapped star as mPosition, or shows a toast if this
     * month is already evaluated. Example: tapping the third row passes 3.
     */
    private void startSatisfactionActivity(int position) {
        if (userEvaluate != null) {
            ToastUtil.showNormal(getActivity(), "您本月已经评价过了，下月再来吧");
        } else {
            Intent intent = new Intent(getActivity(), SatisfactionEvaluateActivity.class);
            intent.putExtra("communityId", MyApplication.current_communityId);
            intent.putExtra("houseId", mDefaultHouseId);
            intent.putExtra("mPosition", position);
            startActivityForResult(intent, 10002);
            requestOrNotMonthEvaluate = true;

            // The evaluation popup is closed after a choice; the header rows reach here too, when
            // there may be no popup.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Switches the screen to a community picked from the popup. Only the notice list and
     * activities are refetched here, not the banner or services, and the takeover-dependent
     * sections keep their state.
     */
    @Override
    public void onSelected(MainOtherEntity.DataBean.CommunitiesBean dataBean) {
        try {
            mTVCommunityName.setText(dataBean.getCommunity());
            mCurrentCommunityId = dataBean.getCommunityId();
            MyApplication.current_communityId = dataBean.getCommunityId();
            MyApplication.current_houseId = dataBean.getHouseId();
            mDefaultHouseId = MyApplication.current_houseId;
            DataInterface.getCommunityNotice(this, dataBean.getCommunityId());
            if (MyApplication.current_communityId != null) {
                DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 5);
                EventBus.getDefault().post(new MessageNotice(24));
            }
            // The dialog stays until a marquee parser or the default error branch calls
            // hideLoadingDialog.
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // Notices 4, 5, 6 and 9 all reload main info and the unread count behind the loading
            // dialog.
            case 4:
                showLoadingDialog();
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                break;
            case 5:
                showLoadingDialog();
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                break;
            // Logout: the activity list is hidden, the logged-out state and no-news icon are
            // shown, and initMainOtherData, now seeing no login, fetches the anonymous banner and
            // services.
            case 7:
                mRLCommunityActivites.setVisibility(View.GONE);
                setUnNormalState(TYPE_LOGOUT);
                mNews.setImageResource(R.mipmap.home_no_news_tip);
                initMainOtherData();
                break;
            case 6:
                showLoadingDialog();
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                break;
            case 9:
                showLoadingDialog();
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                break;
            // Reloads without the loading dialog while setting the gates so the next main-info
            // pass saves the chosen community into the login info and skips the housekeeper
            // evaluation.
            case 18:
                requestOrNotMonthEvaluate = true;
                isDisplayMasterEvaluate = false;
                refreshLoginInformation = true;
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                break;
            case 25:
                int position = Integer.parseInt(messageNotice.getData());
                MainOtherEntity.DataBean.CommunitiesBean communitiesBean = communities.get(position);
                break;
            // Reloads main info only, without the unread count or loading dialog.
            case 29:
                DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                break;
            // The data is compared with the default house id, and the monthly evaluation is only
            // requeried for a match.
            case 34:
                isDisplayMasterEvaluate = false;
                String masterId = messageNotice.getData();
                if (mDefaultHouseId.equals(masterId)) {//判断当前的houseId是否是下单或取消的管家所在的house
                    DataInterface.queryCurrentMonthEvaluate(this, MyApplication.current_communityId, mDefaultHouseId, MyApplication.accountId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes a bound house the current one and replays the community-dependent requests: notices,
     * services, month evaluation, banner, questionnaire and activities, then posts notice 24.
     */
    private void synchronousData(BindHouseListEntity.DataBean.BindListBean bindListBean, BindHouseListEntity.DataBean data) {
        try {
            mTVCommunityName.setText(bindListBean.getCommunityName());
            mCurrentCommunityId = bindListBean.getCommunityId();
            MyApplication.current_communityId = bindListBean.getCommunityId();
            // The takeover state comes from the house entry, while the real-estate and
            // customer-activity values come from the shared data object.
            setRealEstateService(bindListBean.getTakeoverState(), data.getCustomerActivityJump(), data.getCustomerActivityPicture(), data.getRealestateImgUrl(), data.getRealestateServicesLinkUrl());
            MyApplication.current_houseId = bindListBean.getHouseId();
            mDefaultHouseId = MyApplication.current_houseId;
            wenJuanCity = bindListBean.getCity();
            wenJuanCommunity = bindListBean.getCommunityName();
            wenJuanHouserId = mDefaultHouseId;
            DataInterface.getCommunityNotice(this, bindListBean.getCommunityId());//获取社区通知
            if (MyApplication.current_communityId != null) {
                getHomeService();
                int takeoverState = bindListBean.getTakeoverState();
                // Unlike parseCommunityInfo, this queries the month evaluation directly, bypassing
                // the requestOrNotMonthEvaluate gate.
                if (takeoverState == 1) {
                    mRlMonthEvaluate.setVisibility(View.VISIBLE);
                    DataInterface.queryCurrentMonthEvaluate(this, MyApplication.current_communityId, mDefaultHouseId, MyApplication.accountId);
                } else {
                    mRlMonthEvaluate.setVisibility(View.GONE);
                }
                getHomeBannerList();
                getQuestionnaire();
                DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 5);
                EventBus.getDefault().post(new MessageNotice(24));
            }
            // Shown even when the community id is null; the notice request sent above is what
            // leads to it being hidden.
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the marquee with a placeholder and sets the community-name text. Unknown types do
     * nothing.
     */
    private void setUnNormalState(int type) {
        switch (type) {
            case TYPE_LOGOUT:
                mTVCommunityName.setEnabled(true);
                mTVCommunityName.setText("立即登录");
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mMarqueeView.setVisibility(View.GONE);
                mTVUnNormalStateText.setText("登录米饭公社，并完成绑定房屋后，即可查看小区最新活动与物业信息哦！");
                break;
            // Acts only while logged in; when logged out the call changes nothing, leaving the
            // logout state in place.
            case TYPE_UNBIND:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    mTVCommunityName.setEnabled(true);
                    mTVCommunityName.setText("绑定房屋");
                    mRLUnNormalState.setVisibility(View.VISIBLE);
                    mMarqueeView.setVisibility(View.GONE);
                    mTVUnNormalStateText.setText("登录米饭公社，并完成绑定房屋后，即可查看小区最新活动与物业信息哦！");
                    mRLCommunityActivites.setVisibility(View.GONE);
                }
                break;
            case TYPE_NO_INFO:
                mMarqueeView.setVisibility(View.GONE);
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("当前小区尚未发布任何物业公告和相关社区活动信息，请继续关注哦~");
                break;
            // Shows the loading text in the community name while keeping the no-notice placeholder
            // below it.
            case TYPE_LOADING:
                mTVCommunityName.setText("加载中...");
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("当前小区尚未发布任何物业公告和相关社区活动信息，请继续关注哦~");
                break;
        }
    }


    /**
     * Pairs with the register in doInit, so notices are dropped only after the fragment is
     * destroyed.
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
     * While unbound and online, each resume re-requests main info, so a binding finished elsewhere
     * is picked up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsNeedBindHouse) {
            if (NetWorkUtils.isConnected(getActivity())) {
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    DataInterface.getMainOtherInfo(NewMainCopyFragment.this, MyApplication.accountId);
                }
            }
        }
        // Consumes the flag set by the message icon, refreshing the badge once per visit to the
        // message page.
        if (isRefreshNews) {
            isRefreshNews = false;
            if (SharedPerferenceUtils.isLogin(getActivity())) {
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
            }
        }
    }

    /**
     * Reassigns the field so hideLoadingDialog closes the instance opened last; any failure, for
     * example with no activity attached, is swallowed.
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
     * Does nothing before the first showLoadingDialog, because the field is still null.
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
     * Resumes marquee flipping when visible, unless there is only one notice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isOnlyOneInfo) {
            mMarqueeView.startFlipping();
        }

    }

    /**
     * Stops flipping while hidden, with the same single-notice exception as onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isOnlyOneInfo) {
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any failure, such as no activity attached, is swallowed, leaving the status bar unchanged.
     */
    protected void initImmersionBar(boolean isDarkFont) {
        try {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the questionnaire dialog on the first call and shows it. Later calls reuse it and
     * only show it again when it is hidden and isAlreadyShowQuestion is still 0.
     */
    private void showSatisfiedInvestigationDialog(String imgViewBg, String linkUrl, int id) {
        if (satisfiedInvestigationDialog == null) {
            // Set before the dialog is built, so getQuestionnaire stops requesting as soon as the
            // first dialog exists.
            isAlreadyShowQuestion = 1;
            satisfiedInvestigationDialog = new SatisfiedInvestigationDialog.Builder(getActivity())
                    .setAtOnceJoinOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 0);
                            // Opens the survey link first, then reports the click with the
                            // questionnaire id and account; the response comes back on channel
                            // 100.
                            DataInterface.satisfiedInvestigationClicks(NewMainCopyFragment.this, id, MyApplication.accountId);
                            satisfiedInvestigationDialog.dismiss();
                        }
                    })
                    .setCloseOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            satisfiedInvestigationDialog.dismiss();
                        }
                    }).setImagViewBg(imgViewBg)
                    .create();
            satisfiedInvestigationDialog.show();
        } else {
            if (!satisfiedInvestigationDialog.isShowing() && isAlreadyShowQuestion == 0) {
                satisfiedInvestigationDialog.show();
            }
        }
    }

    /**
     * Public entry that requests the questionnaire whenever logged in, without the advertisement
     * or already-shown checks used by getQuestionnaire.
     */
    public void setInvestigationQuestionNaire() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.satisfiedInvestigation(this, wenJuanCity, wenJuanCommunity, wenJuanHouserId, MyApplication.accountId);
        }
    }

    /**
     * Queries the monthly evaluation at most once per opening of the gate. All four checks must
     * pass: gate open, MainActivity.updateOrNot true, a current community, and takeoverState 1.
     * The cast assumes the host is MainActivity.
     */
    public void monthlyEvaluation() {
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (requestOrNotMonthEvaluate) {
            if (mainActivity.updateOrNot) {
                if (MyApplication.current_communityId != null) {
                    if (takeoverState == 1) {
                        // Closed before the request so repeated calls while the response is
                        // pending send nothing more.
                        requestOrNotMonthEvaluate = false;
                        DataInterface.queryCurrentMonthEvaluate(this, MyApplication.current_communityId, mDefaultHouseId, MyApplication.accountId);
                    }
                }
            }
        }
    }

    /**
     * The response is handled by parseMasterEvaluate on channel 104.
     */
    public void queryHousekeeperSatisfied() {
        DataInterface.queryMasterEvaluate(this, MyApplication.current_communityId, mDefaultHouseId, MyApplication.accountId);
    }

    /**
     * The token request uses only the phone number; parseOssValidate opens the page when the
     * response arrives on channel 111, using the title saved in mFunctionName.
     */
    private void getOssValidateToken() {
        DataInterface.getOssValidate(this, MyApplication.phone);
    }

    private void getBindHouseList() {
        DataInterface.getBindHouseList(this, MyApplication.accountId);
    }

}
