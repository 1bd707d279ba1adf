/*
 * Drives a home screen: a vertical RecyclerView of advertisement cards whose header is an inflated
 * view holding an image banner, a four-column service grid, a notice marquee, three property
 * badges and one second-hand activity card, under a title bar that fades as the list scrolls.
 * doInit looks up the header views, styles and listeners, and doBussiness starts the main-info and
 * advertisement requests. Every network reply returns through onSuccess or onError with an integer
 * channel mark, which routes it to a parse method that fills views and caches the raw text in
 * SharedPerferenceUtils for offline fallback. The main-info reply decides the login or binding
 * state, the current community and house, and then starts the banner and questionnaire requests,
 * so those depend on it. The current community id is shared app-wide through
 * MyApplication.current_communityId, and EventBus messages, community selection and onResume start
 * refetches.
 */
package com.obrevo.rice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.obrevo.rice.activity.AllServiceActivity;
import com.obrevo.rice.activity.CellSwitchingActivity;
import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.NewSecondHandActiveActivity;
import com.obrevo.rice.adapter.AdvertisementAdapter;
import com.obrevo.rice.adapter.BannerImageAdapter;
import com.obrevo.rice.adapter.ServiceAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.AdvertisementEntity;
import com.obrevo.rice.entity.BannerEntity;
import com.obrevo.rice.entity.CommunityNoticeEntity;
import com.obrevo.rice.entity.FloatViewEntity;
import com.obrevo.rice.entity.LinglingStatusEntity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.PropertyThreeEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationClickEntity;
import com.obrevo.rice.entity.SatisfiedInvestigationEntity;
import com.obrevo.rice.entity.SecondHandActivitesEntity;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.NetWorkUtils;
import com.obrevo.rice.util.SatisfiedInvestigationDialog;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.TimeUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ComplexViewMF;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.ObservableScrollView;
import com.obrevo.rice.view.SlideFromTopPopup;
import com.xys.libzxing.zxing.activity.NewCaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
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

@ContentView(R.layout.fragment_main_copy)
public class TestMainCopyFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener,
        HttpCenter.XCallBack, View.OnClickListener, SlideFromTopPopup.OnCommunitySelectedListener {

    /**
     * Taken from the header view, not injected; flipping is started and stopped by both marquee
     * parsers, the scroll listener, onStart and onStop, each gated by isOnlyOneInfo.
     */
    private MarqueeView mMarqueeView;
    @ViewInject(R.id.frag_main_line)
    private View mLine;

    /**
     * Header flag of the last clicked banner, service, advertisement or float-view item; all click
     * handlers write this one field, so it holds whichever was clicked most recently.
     */
    private int mIsHideHead;
    private RecyclerView mRVServiceList;
    /**
     * Built once each by the two build methods: the show animation turns the title arrow from 0 to
     * -180 degrees and the dismiss animation turns it back.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Backing list for the marquee factory; created in initDataList and cleared and refilled in
     * place by both marquee parsers, so it must exist before any main-info or notice reply
     * arrives.
     */
    private List<MainOtherEntity.DataBean.NoticesBean> noticesBeanList;
    /**
     * Backgrounds of the title bar pieces, cast to GradientDrawable in initHeader so the scroll
     * handlers can change their color and alpha without replacing the drawable.
     */
    private GradientDrawable mTitleBackground;
    private GradientDrawable mOpenDoorBackground;
    private GradientDrawable mSwipeBackground;
    private GradientDrawable mCommunityBackground;
    /**
     * Created only when main info lists more than one community; onClick treats its presence as
     * the sign that switching communities is allowed.
     */
    private SlideFromTopPopup mSlideFromTopPopup;
    @ViewInject(R.id.frag_main_copy_title_iv_arrow)
    private ImageView mIVArrow;
    @ViewInject(R.id.frag_main_copy_fifth_part_advertisement_list)
    private RecyclerView mRVAdvertisementList;
    private AdvertisementAdapter mAdvertisementAdapter;
    private ServiceAdapter mServiceAdapter;
    @ViewInject(R.id.frag_main_copy_rl_title_text)
    private RelativeLayout mRLTitleText;
    @ViewInject(R.id.frag_main_copy_tv_title_text)
    private TextView mTVTtitleText;
    @ViewInject(R.id.frag_main_copy_title_image_door)
    private ImageView mIVTitleDoorImage;
    @ViewInject(R.id.frag_main_copy_title_image_swipe)
    private ImageView mIVTitleSwipeImage;
    @ViewInject(R.id.frag_main_copy_title_textview_swipe)
    private TextView mTVTextSwipeText;
    @ViewInject(R.id.frag_main_copy_title_textview_open_door)
    private TextView mTVTextOpenDoor;
    @ViewInject(R.id.frag_main_copy_iv_login_or_bind)
    private ImageView mIVRightArrow;
    @ViewInject(R.id.frag_main_copy_ll_loading)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_main_copy_rl_title_icon_name)
    private RelativeLayout mRLTitleIconName;
    @ViewInject(R.id.frag_main_copy_view_head)
    private RelativeLayout layoutHead;
    @ViewInject(R.id.frag_main_iv_float_view)
    private SimpleDraweeView mIVFloatView;
    /**
     * Kept from showLoadingDialog so hideLoadingDialog hides the same instance; null until the
     * first show.
     */
    private LoadingUtil mProgressDialog;
    private ImageView mIVNoticeActive;
    private RelativeLayout mRLUnNormalState;
    private TextView mTVUnNormalStateText;
    private ImageView mIVHasRepairInfo;
    private ImageView mIvhasAdviseInfo;
    private ImageView mIVHasNeedPayInfo;
    private RelativeLayout mRLNeedRepair;
    private RelativeLayout mRLNeedAdvise;
    private RelativeLayout mRLSecondHandMore;
    private ImageView mIVSecondHand;
    private TextView mTVMoreThing;
    private TextView mTVMoreSecondHand;
    private LinearLayout mLLNeedPayLifeFee;
    private RelativeLayout mRLSecondHandSeeMore;
    private ImageView mIVSecondHandTheme;

    /**
     * Built lazily on the first questionnaire reply and reused by later replies.
     */
    private SatisfiedInvestigationDialog satisfiedInvestigationDialog;

    /**
     * Attached to the community popup; onBeforeDismiss rotates the title arrow back to 0 degrees
     * before the popup closes and returns the base result so the dismiss still proceeds.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
        }
    };

    /**
     * Plain factory without arguments; all state is built later in doInit and doBussiness.
     */
    public static TestMainCopyFragment newInstance() {
        TestMainCopyFragment fragment = new TestMainCopyFragment();
        return fragment;
    }

    /**
     * Order matters: initHeader must run first because initBanner, initAlphaHeader and
     * initListener use the header views and drawables it looks up, and initDataList must create
     * noticesBeanList before any reply can reach the marquee parsers. The EventBus registration
     * here is balanced by the unregister in onDestroy, and the cast at the end requires the host
     * activity to be MainActivity.
     */
    @Override
    protected void doInit() {
        initHeader();
        initBanner();
        initAlphaHeader();
        initMarquee();
        initListener();
        buildDismissArrowAnima();
        buildShowArrowAnima();
        initDataList();
        initRecycleView();
        DataInterface.getFloatView(this); //悬浮窗
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).getIsDisplay();
    }

    /**
     * Inflates fragment_main_header with no parent; the view is not attached here but added as the
     * advertisement adapter's header in parseAdvertisementData, so every lookup below works on the
     * detached tree.
     */
    private void initHeader() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_header, null);
        mHomeBanner = mHeaderView.findViewById(R.id.frag_main_copy_banner);
        mRVServiceList = mHeaderView.findViewById(R.id.frag_main_copy_second_rv_list);
        mLLNeedPayLifeFee = mHeaderView.findViewById(R.id.frag_main_copy_ll_life_fee);
        mIVHasNeedPayInfo = mHeaderView.findViewById(R.id.frag_main_copy_iv_has_life_pay_info);
        mRLNeedRepair = mHeaderView.findViewById(R.id.frag_main_copy_rl_repair);
        mIVHasRepairInfo = mHeaderView.findViewById(R.id.frag_main_copy_iv_has_repair_info);
        mRLNeedAdvise = mHeaderView.findViewById(R.id.frag_main_copy_rl_advise);
        mIvhasAdviseInfo = mHeaderView.findViewById(R.id.frag_main_copy_iv_has_advise_info);
        //活动通知
        mIVNoticeActive = mHeaderView.findViewById(R.id.frag_main_copy_iv_notice_active_imageview);
        mRLUnNormalState = mHeaderView.findViewById(R.id.frag_main_copy_rl_notice_active_logout_unbind);
        mTVUnNormalStateText = mHeaderView.findViewById(R.id.frag_main_copy_iv_notice_active_logout_unbind_info);
        mMarqueeView = mHeaderView.findViewById(R.id.frag_main_copy_marquee_view);
        //社区活动更多
        mTVMoreThing = mHeaderView.findViewById(R.id.frag_main_header_tv_more_thing);
        //社区活动中我去二手车活动更多
        mTVMoreSecondHand = mHeaderView.findViewById(R.id.frag_main_header_tv_more_second_hand);
        //第五部分，及二手车活动
        mLLSecondHand = mHeaderView.findViewById(R.id.frag_main_copy_fifth_part);
        mIVSecondHand = mHeaderView.findViewById(R.id.frag_main_header_iv_second_hand_activity_image);
        mTVSecondHandPublishDay = mHeaderView.findViewById(R.id.frag_main_tv_second_hand_publish_day);
        mTVSecondHandPublishMonth = mHeaderView.findViewById(R.id.frag_main_tv_publish_month);
        mTVSecondHandName = mHeaderView.findViewById(R.id.frag_main_tv_second_hand_name);
        mTVSecondHandAddress = mHeaderView.findViewById(R.id.frag_main_tv_second_hand_address);
        mTVSecondHandRegistrationClosed = mHeaderView.findViewById(R.id.frag_main_tv_second_hand_registration_closed);
        mTVSecondHandTheme = mHeaderView.findViewById(R.id.frag_main_second_hand_theme);
        mTVSecondAlreadNumber = mHeaderView.findViewById(R.id.frag_main_tv_already_number);
        mTVSecocndHandActiveState = mHeaderView.findViewById(R.id.frag_main_tv_active_state);
        mRLSecondHandMore = mHeaderView.findViewById(R.id.frag_main_header_rl_second_hand_more);
        mRLSecondHandSeeMore = mHeaderView.findViewById(R.id.frag_main_second_hand_see_more);
        mIVSecondHandActivitesLab = mHeaderView.findViewById(R.id.frag_main_second_hand_activites_lab);
        mIVSecondHandEndLab = mHeaderView.findViewById(R.id.frag_main_iv_second_hand_end_lab);
        mIVSecondHandTheme = mHeaderView.findViewById(R.id.frag_main_iv_theme);
        mIVSecondShadow = mHeaderView.findViewById(R.id.frag_main_header_iv_shadow);

        // These casts throw ClassCastException unless each layout background is a
        // GradientDrawable; the drawables kept here are the ones the views draw, so later setColor
        // calls recolor the title bar directly.
        mTitleBackground = (GradientDrawable) layoutHead.getBackground();
        mSwipeBackground = (GradientDrawable) mIVTitleSwipeImage.getBackground();
        mOpenDoorBackground = (GradientDrawable) mIVTitleDoorImage.getBackground();
        mCommunityBackground = (GradientDrawable) mRLTitleText.getBackground();
    }

    /**
     * Shows the loading page and starts the two first-screen requests; the reload listener repeats
     * exactly the same pair, and everything else on the screen is re-requested only as a result of
     * the main-info reply.
     */
    @Override
    protected void doBussiness() {
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page)
                .setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        //只做首页的加载
                        mLoadingLayout.setStatus(LoadingLayout.Loading);
                        initMainOtherData();
                        DataInterface.getHomeAdvertisement(TestMainCopyFragment.this);//首页广告
                    }
                });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        initMainOtherData();
        DataInterface.getHomeAdvertisement(this);//首页广告
    }

    private void initDataList() {
        noticesBeanList = new ArrayList<>();
    }

    /**
     * Logged-in users get a main-info request plus an immediate title built from MyApplication's
     * stored city and community, so the title shows before the reply; if either is null the title
     * shows the loading text until parseCommunityInfo replaces it. Logged-out users skip main
     * info: the title becomes the login prompt, the second-hand card is hidden and the banner is
     * requested at once without community fields.
     */
    private void initMainOtherData() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.getMainOtherInfo(this, MyApplication.accountId);
            if (MyApplication.city != null && MyApplication.communityName != null) {
                mTVTtitleText.setText(MyApplication.city + "-" + MyApplication.communityName);
                // The chained assignment sets both the fragment's and the app-wide current
                // community id to the stored community id.
                MyApplication.current_communityId = mCurrentCommunityId = MyApplication.communityId;
                mRLTitleText.setEnabled(true);
            } else {
                setUnNormalState(TYPE_LOADING);
            }
        } else {
            setUnNormalState(TYPE_LOGOUT);
            mLLSecondHand.setVisibility(View.GONE);
            getHomeBannerList();
        }

    }

    /**
     * Last banner list parsed; click listeners read it at click time, so a later parse changes
     * what an earlier listener opens.
     */
    private List<BannerEntity.DataBean> mBannerList;
    /**
     * House used for the door-status request and passed to GateGurdActivity; set to the first
     * community's house by parseCommunityInfo and to the chosen one by onSelected or
     * synchronousData.
     */
    private String mDefaultHouseId;
    /**
     * Fragment copy of MyApplication.current_communityId; passed to ComplexViewMF and appended to
     * the notice list URL.
     */
    private String mCurrentCommunityId;
    private List<String> mImagesList;
    private Banner mHomeBanner;
    /**
     * Community list from the last successful main-info reply; passed whole to
     * CellSwitchingActivity and indexed by MessageNotice type 25.
     */
    private List<MainOtherEntity.DataBean.CommunitiesBean> communities;
    private String mNeedPayUrl;
    /**
     * State codes for setUnNormalState; only these four are handled there, and any other value
     * changes nothing.
     */
    private static final int TYPE_LOGOUT = 1;
    private static final int TYPE_UNBIND = 2;
    private static final int TYPE_NO_INFO = 3;
    private static final int TYPE_LOADING = 4;
    /**
     * Set true by a main-info reply with code 20000 and false by code 0; while true, most header
     * taps open mBandHouseUrl and onResume refetches main info instead of refreshing badges.
     */
    private boolean mIsNeedBindHouse;
    private String mBandHouseUrl;
    private String mNeedRepairUrl;
    private String mNeedAdviseUrl;
    private String mMoreUrl;
    /**
     * Kept as a field because the float view's click listener reads it when tapped.
     */
    private FloatViewEntity floatViewEntity;
    private LinearLayout mLLSecondHand;
    private TextView mTVSecondHandPublishDay;
    private TextView mTVSecondHandPublishMonth;
    private TextView mTVSecondHandName;
    private TextView mTVSecondHandAddress;
    private TextView mTVSecondHandRegistrationClosed;
    private TextView mTVSecondHandTheme;
    private String mNoticeActiveListUrl;
    /**
     * Set when the user opens the pay, repair or advise page; onResume then asks for fresh badge
     * state only for the pages visited and clears each flag.
     */
    private boolean mHasInLifePay;
    private boolean mHasInProperty;
    private boolean mHasInAdvise;
    /**
     * City, community and house of the first community, filled by parseCommunityInfo only when a
     * current community id exists; used as parameters of the questionnaire and banner requests and
     * null until then.
     */
    private String wenJuanHouserId;
    private String wenJuanCommunity;
    private String wenJuanCity;
    private TextView mTVSecondAlreadNumber;
    private TextView mTVSecocndHandActiveState;
    private ImageView mIVSecondHandActivitesLab;
    private ImageView mIVSecondHandEndLab;
    private boolean isOnlyOneInfo;//判断跑马灯数量，少于等于一个不滚动
    private View mHeaderView;
    private ImageView mIVSecondShadow;

    /**
     * Only hooks the scroll listener that drives the title fade; the adapter and layout manager
     * are attached later by parseAdvertisementData.
     */
    private void initRecycleView() {

        mRVAdvertisementList.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Configures the banner before any images exist; parseBannerData supplies the image list and
     * calls start. Pages advance every 5000 ms, and the style and indicator gravity are passed as
     * raw integers to the banner library.
     */
    private void initBanner() {
        mHomeBanner.setBannerStyle(1);
        mHomeBanner.setImageLoader(new BannerImageAdapter());
        mHomeBanner.setBannerAnimation(Transformer.Accordion);
        mHomeBanner.isAutoPlay(true); //自动播放
        mHomeBanner.setDelayTime(5000);
        mHomeBanner.setIndicatorGravity(6);
    }

    private void initMarquee() {

    }

    /**
     * Sets the look for an unscrolled list: the title background fully transparent (alpha 0) and
     * the swipe button a half-transparent black (alpha 125 of 255); the scroll listener later
     * repaints the swipe background with the same alpha on a dark gray.
     */
    private void initAlphaHeader() {
        mTitleBackground.setColor(Color.argb(0, 255, 139, 0));
        mSwipeBackground.setColor(Color.argb(125, 0, 0, 0));
    }

    /**
     * Every view listed routes to this fragment's onClick, which switches on the view id; the
     * banner, service grid, advertisement list, float view and second-hand card get their own
     * listeners once their data is parsed.
     */
    private void initListener() {
        mRLTitleText.setOnClickListener(this);
        mIVTitleDoorImage.setOnClickListener(this);
        mIVNoticeActive.setOnClickListener(this);
        mLLNeedPayLifeFee.setOnClickListener(this);
        mRLNeedRepair.setOnClickListener(this);
        mRLNeedAdvise.setOnClickListener(this);
        mIVTitleSwipeImage.setOnClickListener(this);
        mTVTextSwipeText.setOnClickListener(this);
        mRLUnNormalState.setOnClickListener(this);
        mTVMoreThing.setOnClickListener(this);
        mTVMoreSecondHand.setOnClickListener(this);
        mRLSecondHandSeeMore.setOnClickListener(this);
    }

    /**
     * The 0.5/0.5 pivots relative to the view rotate the arrow around its center; fillAfter keeps
     * the end angle once the 450 ms run finishes, and the null guard makes repeated calls reuse
     * the first instance.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) return;
        showArrowAnima = new RotateAnimation(0f, -180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * Mirror of the show animation, turning from -180 back to 0 degrees so the arrow ends at its
     * resting angle.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) return;
        dismissArrowAnima = new RotateAnimation(-180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * clearAnimation stops any rotation still running so the new one starts from its own first
     * angle; the null check covers an arrow that was not injected.
     */
    private void startShowArrowAnima() {
        if (mIVArrow == null) return;
        mIVArrow.clearAnimation();
        mIVArrow.startAnimation(showArrowAnima);
    }

    /**
     * Called from the popup's onBeforeDismiss; clearing first lets a dismiss interrupt a show
     * rotation that is still running.
     */
    private void startDismissArrowAnima() {
        if (mIVArrow == null) return;
        mIVArrow.clearAnimation();
        mIVArrow.startAnimation(dismissArrowAnima);
    }

    /**
     * Shows the notice marquee only for a reply with code 0 and at least one notice; every other
     * case, including a null entity, shows the no-information placeholder instead. The loading
     * dialog opened by a community switch or an event is hidden on every path that completes
     * without an exception.
     */
    private void parseMarquee(MainOtherEntity entity) {
        try {
            if (entity != null) {
                if (entity.getCode() == 0) {
                    if (entity.getData() != null) {
                        if (entity.getData().getNotices() != null) {
                            if (entity.getData().getNotices().size() > 0) {
                                mRLUnNormalState.setVisibility(View.GONE);
                                noticesBeanList.clear();
                                noticesBeanList.addAll(entity.getData().getNotices());
                                // The factory is given mCurrentCommunityId, so parseCommunityInfo
                                // must already have set it, which parseMainOtherInfo's call order
                                // ensures.
                                ComplexViewMF marqueeFactory = new ComplexViewMF(getActivity(), mCurrentCommunityId);
                                marqueeFactory.setData(noticesBeanList);
                                mMarqueeView.setMarqueeFactory(marqueeFactory);

                                // Two or more notices start flipping and clear isOnlyOneInfo;
                                // exactly one notice stops flipping and sets it, and onStart,
                                // onStop and the scroll listener then leave the marquee still.
                                if (entity.getData().getNotices().size() > 1) {
                                    mMarqueeView.startFlipping();
                                    isOnlyOneInfo = false;
                                } else {
                                    isOnlyOneInfo = true;
                                    mMarqueeView.stopFlipping();
                                }
                                mMarqueeView.setVisibility(View.VISIBLE);
                            } else {
                                //当轮播的集合0的处理
                                //跑马灯信息控制
                                setUnNormalState(TYPE_NO_INFO);

                            }
                        } else {
                            //当轮播的集合null的处理方式
                            setUnNormalState(TYPE_NO_INFO);
                        }
                    } else {
                        //当轮播的集合null的处理方式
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
     * Same display rules as parseMarquee for a community-notice reply whose data is a plain list;
     * each entry's type, title, content and detail URL are copied into a NoticesBean so the same
     * ComplexViewMF renders both kinds of reply.
     */
    private void parseSwitchMarquee(String result) {
        try {
            CommunityNoticeEntity communityNoticeEntity = JsonParserUtil.getSingleBean(result, CommunityNoticeEntity.class);
            if (communityNoticeEntity != null) {
                if (communityNoticeEntity.getCode() == 0) {
                    if (communityNoticeEntity.getData() != null) {
                        if (communityNoticeEntity.getData().size() > 0) {
                            mRLUnNormalState.setVisibility(View.GONE);
                            noticesBeanList.clear();
                            for (int i = 0; i < communityNoticeEntity.getData().size(); i++) {
                                MainOtherEntity.DataBean.NoticesBean bean = new MainOtherEntity.DataBean.NoticesBean();
                                bean.setType(communityNoticeEntity.getData().get(i).getType());
                                bean.setTitle(communityNoticeEntity.getData().get(i).getTitle());
                                bean.setContent(communityNoticeEntity.getData().get(i).getContent());
                                bean.setDetailUrl(communityNoticeEntity.getData().get(i).getDetailUrl());
                                noticesBeanList.add(bean);
                            }
                            ComplexViewMF marqueeFactory = new ComplexViewMF(getActivity(), mCurrentCommunityId);
                            marqueeFactory.setData(noticesBeanList);
                            mMarqueeView.setMarqueeFactory(marqueeFactory);

                            if (communityNoticeEntity.getData().size() > 1) {
                                mMarqueeView.startFlipping();
                                isOnlyOneInfo = false;
                            } else {
                                mMarqueeView.stopFlipping();
                                isOnlyOneInfo = true;
                            }
                            mMarqueeView.setVisibility(View.VISIBLE);
                        } else {
                            //当轮播的集合0的处理
                            setUnNormalState(TYPE_NO_INFO);

                        }
                    } else {
                        //当轮播的集合null的处理方式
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
     * Builds the image URL list in reply order and starts the banner. Only a code-0 reply ends the
     * loading page and is cached under HOME_DATA_BANNER, which onError replays for a failed banner
     * request; a non-zero code changes nothing. An exception, including one from a null parsed
     * entity, still ends the loading page.
     */
    private void parseBannerData(String entity) {
        try {
            BannerEntity bannerEntity = JsonParserUtil.getSingleBean(entity, BannerEntity.class);
            if (bannerEntity.getCode() == 0) {
                if (bannerEntity.getData() != null) {
                    mBannerList = bannerEntity.getData();
                    mImagesList = new ArrayList<>();
                    for (int i = 0; i < mBannerList.size(); i++) {
                        mImagesList.add(mBannerList.get(i).getImgUrl());
                    }
                    mHomeBanner.setImages(mImagesList);
                    mHomeBanner.start();
                    // Exactly one image gets a plain click listener on the Banner view that always
                    // reads index 0; two or more use the banner's own listener, which passes the
                    // clicked position. An empty list also takes the second branch, leaving
                    // nothing to click.
                    if (mImagesList.size() == 1) {
                        mHomeBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String linkUrl = mBannerList.get(0).getLinkUrl();
                                mIsHideHead = mBannerList.get(0).getIsHideHead();
                                BannerEntity.DataBean dataBean = mBannerList.get(0);
                                // The query is added with a leading '?': a link L becomes
                                // L?accountId=<id>&token=<token>&timer=<current millis>, and the
                                // timer differs on every click.
                                if (mBannerList.get(0).getIsNeedAccountToken() == 1) {
                                    linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token="
                                            + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                // A click with a non-null id is reported through bannerStatistics
                                // first; navigation does not wait for that request.
                                String currentId = mBannerList.get(0).getId();
                                if (currentId != null) {
                                    bannerStatistics(currentId);
                                }
                                // Items that need login send logged-out users to the login entry;
                                // logged-in users who also need real-name verification open the
                                // link only if the stored login info has an ID number, and
                                // otherwise go to CertificateActivity with the app's phone and
                                // user code. Items without the login flag call start() when every
                                // flag is 0 and the link contains the fixed marker text, and open
                                // the link in the web view in all other cases.
                                if (mBannerList.get(0).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mBannerList.get(0).getIsRealName() == 1) {
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone",MyApplication.phone);
                                                intent.putExtra("userCode",MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0
                                            && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {

                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                    }
                                }
                            }
                        });
                    } else {
                        // Same decision tree as the single-image listener, read from the clicked
                        // position.
                        mHomeBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String linkUrl = mBannerList.get(position).getLinkUrl();
                                mIsHideHead = mBannerList.get(position).getIsHideHead();
                                BannerEntity.DataBean dataBean = mBannerList.get(position);
                                if (mBannerList.get(position).getIsNeedAccountToken() == 1) {
                                    linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token="
                                            + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                String currentId = mBannerList.get(position).getId();
                                if (currentId != null) {
                                    bannerStatistics(currentId);
                                }
                                if (mBannerList.get(position).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mBannerList.get(position).getIsRealName() == 1) {
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone",MyApplication.phone);
                                                intent.putExtra("userCode",MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    if (dataBean.getIsNeedAccountToken() == 0 && dataBean.getIsNeedLogin() == 0
                                            && dataBean.getIsRealName() == 0 && dataBean.getLinkUrl().contains("RongShengMap")) {
                                        start();
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                    }
                                }
                            }
                        });
                    }
                }
                // Only a code-0 reply reaches these lines; the raw JSON text is cached, not the
                // parsed list, so replay goes through this same method.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_BANNER", entity);
            }
        } catch (Exception e) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    /**
     * Reports one banner click by id with this fragment as callback, so its reply arrives through
     * onSuccess or onError like every other request.
     */
    private void bannerStatistics(String id) {
        DataInterface.getHomeBannerStatistics(this, id);//首页banner统计
    }

    /**
     * Shows the service grid in four columns from a code-0 reply and caches the raw text under
     * HOME_DATA_SERVICE; each reply sets a new adapter and layout manager, replacing the previous
     * grid.
     */
    private void parseServiceData(String entity) {
        try {
            ServiceEntity serviceEntity = JsonParserUtil.getSingleBean(entity, ServiceEntity.class);
            if (serviceEntity.getCode() == 0) {
                mServiceAdapter = new ServiceAdapter(R.layout.fragment_main_service_item, serviceEntity.getData());
                mRVServiceList.setAdapter(mServiceAdapter);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
                mRVServiceList.setLayoutManager(manager);
                mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The last cell always opens AllServiceActivity whatever its data: with
                        // eight items, positions 0 to 6 follow their own links and position 7
                        // opens the full service list.
                        if (position == mServiceAdapter.getData().size() - 1) {
                            startActivity(new Intent(getActivity(), AllServiceActivity.class));
                        } else {
                            // An item with every flag 0 and an empty link string calls start()
                            // instead of opening a page.
                            if (mServiceAdapter.getData().get(position).getIsNeedAccountToken() == 0
                                    && mServiceAdapter.getData().get(position).getIsNeedLogin() == 0
                                    && mServiceAdapter.getData().get(position).getIsRealName() == 0
                                    && mServiceAdapter.getData().get(position).getLinkUrl().equals("")
                                    && position < mServiceAdapter.getData().size() - 1) {

                                start();
                            } else {
                                // Remaining items pass the same login and real-name checks as
                                // banners, adding the account query when flagged, and open the web
                                // view with header flag 1.
                                String linkUrl = mServiceAdapter.getItem(position).getLinkUrl();
                                mIsHideHead = mServiceAdapter.getItem(position).getIsHideHead();
                                if (mServiceAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                                    linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token="
                                            + MyApplication.token + "&timer=" + System.currentTimeMillis();
                                }
                                if (mServiceAdapter.getItem(position).getIsNeedLogin() == 1) {
                                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                                        if (mServiceAdapter.getItem(position).getIsRealName() == 1) {
                                            if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                                if (linkUrl.contains("https://partner.example/api/v1/autoInsurance/redirect")) {
                                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                                } else {
                                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                                }
                                            } else {
                                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                                intent.putExtra("phone",MyApplication.phone);
                                                intent.putExtra("userCode",MyApplication.userCode);
                                                startActivity(intent);
                                            }
                                        } else {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                        }
                                    } else {
                                        ActivityStartUtils.threeLoginEnter(getActivity());
                                    }
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                }
                            }

                        }
                    }
                });
                // As with banners, only a code-0 reply ends the loading page here; an exception
                // ends it through the catch.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_SERVICE", entity);
            }
        } catch (Exception e) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first permission not granted and true once every entry has passed; an
     * empty array yields true.
     */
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
     * Installs the advertisement adapter, and with it the shared header view and a freshly
     * inflated footer, when the reply has code 0 and non-null ad data. The raw reply is cached
     * under HOME_DATA_ADVERTISE whenever it parses to a non-null entity, whatever its code. The
     * loading page is set to Success on every outcome, so the Error page comes only from onError
     * when the request fails with nothing cached.
     */
    private void parseAdvertisementData(String entity) {
        try {
            AdvertisementEntity advertisementEntity = JsonParserUtil.getSingleBean(entity, AdvertisementEntity.class);
            if (advertisementEntity != null) {
                if (advertisementEntity.getCode() == 0 && advertisementEntity.getData() != null
                        && advertisementEntity.getData().getAdDatas() != null) {
                    mMoreUrl = advertisementEntity.getData().getMoreUrl();
                    mMoreIsHideHead = advertisementEntity.getData().getMoreUrlHide();
                    mAdvertisementAdapter = new AdvertisementAdapter(R.layout.fragment_main_advertisement_item, advertisementEntity.getData().getAdDatas());
                    // The header holding banner, services, marquee, badges and second-hand card
                    // appears on screen only through this call, so none of it is visible until an
                    // advertisement reply, live or cached, has been parsed.
                    mAdvertisementAdapter.addHeaderView(mHeaderView);
                    mRVAdvertisementList.setAdapter(mAdvertisementAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    mRVAdvertisementList.setLayoutManager(manager);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_footer, null);
                    mAdvertisementAdapter.addFooterView(view);

                    // Navigation uses the same login and real-name checks as the banner, opening
                    // links with header flag 1; the item is read from the adapter at click time.
                    mAdvertisementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String linkUrl = mAdvertisementAdapter.getItem(position).getLinkUrl();
                            mIsHideHead = advertisementEntity.getData().getAdDatas().get(position).getIsHideHead();
                            if (mAdvertisementAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                                linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token="
                                        + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            if (mAdvertisementAdapter.getItem(position).getIsNeedLogin() == 1) {
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    if (mAdvertisementAdapter.getItem(position).getIsRealName() == 1) {
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                        } else {
                                            Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                            intent.putExtra("phone",MyApplication.phone);
                                            intent.putExtra("userCode",MyApplication.userCode);
                                            startActivity(intent);
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                            }
                        }
                    });
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
                SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_ADVERTISE", entity);
            }
            mLoadingLayout.setStatus(LoadingLayout.Success);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    //首页列表滚动监听
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // mDistance accumulates the vertical offset, and since maxDistance is 255, alpha
            // equals the scrolled pixel count: after 100 px alpha is 100, giving a title
            // background of alpha 100 over light gray, title text at gray 155 with alpha 155, and
            // button backgrounds of alpha 25 (125 minus 100). From 125 px the button backgrounds
            // are fully transparent, and at 255 px or more alpha is clamped and the bar switches
            // to dark icons, the divider line and a dark status-bar font.
            mDistance += dy;

            float percent = mDistance * 1.0f / maxDistance;
            alpha = (int) (percent * 255);
            if (alpha >= 255) {
                alpha = 255;
                mLine.setVisibility(View.VISIBLE);
                mTVTtitleText.setTextColor(Color.argb(alpha, 0x0, 0x0, 0x0));
                mTitleBackground.setColor(Color.argb(alpha, 0xee, 0xee, 0xee));
                mTVTextOpenDoor.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                mTVTextSwipeText.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                // The (125 - alpha) term is clamped at 0 because Color.argb takes an alpha from 0
                // to 255; for example alpha 200 would give -75 and becomes 0.
                mCommunityBackground.setColor(Color.argb((125 - alpha) < 0 ? 0 : (125 - alpha), 0x33, 0x33, 0x33));
                mSwipeBackground.setColor(Color.argb((125 - alpha) < 0 ? 0 : (125 - alpha), 0x33, 0x33, 0x33));
                mOpenDoorBackground.setColor(Color.argb(((125 - alpha) >= 0 ? 125 - alpha : 0), 0x33, 0x33, 0x33));
                mIVTitleSwipeImage.setImageResource(R.mipmap.frag_main_normal_scan);
                mIVTitleDoorImage.setImageResource(R.mipmap.frag_main_normal_entrance_guard);
                mIVRightArrow.setImageResource(R.mipmap.home_right_icon);
                initImmersionBar(true);
            } else {
                mTVTtitleText.setTextColor(Color.argb(255 - alpha, 255 - alpha, 255 - alpha, 255 - alpha));
                mTitleBackground.setColor(Color.argb(alpha, 0xee, 0xee, 0xee));
                mTVTextOpenDoor.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                mTVTextSwipeText.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                mCommunityBackground.setColor(Color.argb((125 - alpha) < 0 ? 0 : (125 - alpha), 0x33, 0x33, 0x33));
                mSwipeBackground.setColor(Color.argb((125 - alpha) < 0 ? 0 : (125 - alpha), 0x33, 0x33, 0x33));
                mOpenDoorBackground.setColor(Color.argb((125 - alpha) < 0 ? 0 : (125 - alpha), 0x33, 0x33, 0x33));
                mIVTitleSwipeImage.setImageResource(R.mipmap.frag_main_default_scan);
                mIVTitleDoorImage.setImageResource(R.mipmap.frag_main_entrance_guard);
                mIVRightArrow.setImageResource(R.mipmap.right_arrow);
                mLine.setVisibility(View.GONE);
                initImmersionBar(false);
            }
            // Restarts flipping whenever it is not running and more than one notice exists; the
            // isFlipping check avoids restarting a flip already in progress.
            if (!isOnlyOneInfo) {
                if (!mMarqueeView.isFlipping()) {
                    mMarqueeView.startFlipping();
                }
            }
        }
    };


    //滚轮监听
    int mDistance = 0;
    /**
     * maxDistance of 255 makes the alpha computation a one-to-one mapping of scrolled pixels;
     * alpha is also read by onHiddenChanged to choose the status-bar font.
     */
    int maxDistance = 255;
    int alpha = 0;

    /**
     * Handles an ObservableScrollView: alpha rises by 255 per 250 px, so y = 50 gives 51 and y of
     * 250 or more clamps to 255, tinting the title bar with color 0xffb03e. At alpha 10 or below,
     * that is y of 9 or less, the title pieces get their default backgrounds and icons; above that
     * they go transparent with the alternate icons. The local alpha shadows the field of the same
     * name, so this path does not affect onHiddenChanged.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        float alpha = y / 250f * 255;
        if (alpha >= 255) {
            alpha = 255;
        }

        mTitleBackground.setColor(Color.argb((int) alpha, 0xff, 0xb0, 0x3e));
        if (Float.compare(alpha, 10.0f) <= 0) {
            //0 完全透明取消hide title，恢复回默认状态
            mRLTitleText.setBackgroundResource(R.drawable.fragment_main_title_background);
            mIVTitleSwipeImage.setBackgroundResource(R.drawable.fragment_main_swipe_background);
            mIVTitleDoorImage.setBackgroundResource(R.drawable.fragment_main_swipe_background);
            mIVTitleSwipeImage.setImageResource(R.mipmap.frag_main_default_scan);
            mIVTitleDoorImage.setImageResource(R.mipmap.frag_main_entrance_guard);
            mRLTitleIconName.setVisibility(View.GONE);
            mIVRightArrow.setImageResource(R.mipmap.right_arrow);
        } else {
            mRLTitleText.setBackgroundResource(R.color.transparent);
            mIVTitleSwipeImage.setBackgroundResource(R.color.transparent);
            mIVTitleDoorImage.setBackgroundResource(R.color.transparent);
            mRLTitleIconName.setVisibility(View.GONE);
            mIVTitleSwipeImage.setImageResource(R.mipmap.frag_main_normal_scan);
            mIVTitleDoorImage.setImageResource(R.mipmap.frag_main_normal_entrance_guard);
            mIVRightArrow.setImageResource(R.mipmap.home_right_icon);
        }
    }

    /**
     * Only for logged-in users: requests Bluetooth, Bluetooth admin and coarse location with
     * request code 6; when granted, opens GateGurdActivity with the account id and
     * mDefaultHouseId, and when denied, shows the settings dialog. Reached from
     * parseLinglingStatus after a code-0 door-status reply.
     */
    private void linglingOpenDoor() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            LCPermissionUtils.requestPermissions(getActivity(), 6, new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(getActivity(), GateGurdActivity.class);
                            intent.putExtra("accountId", MyApplication.accountId);
                            intent.putExtra("houseId", mDefaultHouseId);
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean showAgain) {
                            showGateDoorDeniedPermission();
                        }
                    });
        }

    }

    /**
     * The positive button opens the general system settings screen; if starting it throws, the
     * exception is caught and a toast asks the user to open settings by hand. The negative
     * callback does nothing extra, and touching outside does not cancel the dialog.
     */
    private void showGateDoorDeniedPermission() {
        new MaterialDialog.Builder(getActivity())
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

                        //设置里面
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
                }).show();
    }

    /**
     * Each request made with this fragment as callback reports back with a channel mark, and this
     * switch picks the matching parser; marks not listed are ignored.
     */
    @Override
    public void onSuccess(String result, int channelMark) {
        switch (channelMark) {
            case 6:
                parseAdvertisementData(result);
                break;
            case 5:
                parseBannerData(result);
                break;
            case 31:
                parseMainOtherInfo(result);
                break;
            case 35:
                parseServiceData(result);
                break;
            case 38:
                //零零智能门禁绑定状态查询
                parseLinglingStatus(result);
                break;
            case 32:
                parseSwitchMarquee(result);
                break;
            case 43:
                parseHasLifeFee(result);
                break;
            case 44:
                parseHasProperty(result);
                break;
            case 45:
                parseHasAdvise(result);
                break;
            //悬浮窗
            case 64:
                parseFloatView(result);
                break;
            case 95:
                parseSecondHandActivites(result);
                break;
            case 99:
                parseSatisfiedInvestigation(result);
                break;
            case 100:
                parseSatisfiedInvestigationClickNumber(result);
                break;
            default:
                break;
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
     * Shows the questionnaire dialog when the reply has code 0 and its flag is anything other than
     * 1, passing on its picture, link and id.
     */
    private void parseSatisfiedInvestigation(String result) {
        try {
            SatisfiedInvestigationEntity satisfiedInvestigationEntity = JsonParserUtil.getSingleBean(result, SatisfiedInvestigationEntity.class);
            if (satisfiedInvestigationEntity.getCode() == 0 && satisfiedInvestigationEntity.getFlag() != 1) {
                showSatisfiedInvestigationDialog(satisfiedInvestigationEntity.getPicture(), satisfiedInvestigationEntity.getJumpLink(), satisfiedInvestigationEntity.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the floating image only when the reply's image URL contains "gif", "png" or "jpg"
     * anywhere, for example a path ending in .png; otherwise the view's visibility is left as it
     * was. A null data object throws inside the try and is printed.
     */
    private void parseFloatView(String result) {
        try {
            floatViewEntity = JsonParserUtil.getSingleBean(result, FloatViewEntity.class);
            if (floatViewEntity.getData().getImgUrl() != null) {
                if (floatViewEntity.getData().getImgUrl().contains("gif") || floatViewEntity.getData().getImgUrl().contains("png")
                        || floatViewEntity.getData().getImgUrl().contains("jpg")) {
                    ImageUtils.loadImageView(getActivity(), mIVFloatView, Uri.parse(floatViewEntity.getData().getImgUrl()));
                    // Same login and real-name decision tree as the banner, read from the stored
                    // floatViewEntity when tapped.
                    mIVFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String linkUrl = floatViewEntity.getData().getLinkUrl();
                            mIsHideHead = floatViewEntity.getData().getIsHideHead();
                            if (floatViewEntity.getData().getIsNeedAccountToken() == 1) {
                                linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token="
                                        + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            if (floatViewEntity.getData().getIsNeedLogin() == 1) {
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    if (floatViewEntity.getData().getIsRealName() == 1) {
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                        } else {
                                            Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                            intent.putExtra("phone",MyApplication.phone);
                                            intent.putExtra("userCode",MyApplication.userCode);
                                            startActivity(intent);
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
                                    }
                                } else {
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                if (floatViewEntity.getData().getIsNeedAccountToken() == 0 && floatViewEntity.getData().getIsNeedLogin() == 0
                                        && floatViewEntity.getData().getIsRealName() == 0 && floatViewEntity.getData().getLinkUrl().contains("RongShengMap")) {

                                    start();
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, mIsHideHead);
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
     * Fills the second-hand activity card from the first item of the reply's content list, and
     * hides the card when the code is non-zero or the list is null or empty.
     */
    private void parseSecondHandActivites(String result) {
        try {
            SecondHandActivitesEntity secondHandActivitesEntity = JsonParserUtil.getSingleBean(result, SecondHandActivitesEntity.class);
            if (secondHandActivitesEntity.getCode() == 0) {
                if (secondHandActivitesEntity.getData().getActivities().getContent() != null) {
                    if (secondHandActivitesEntity.getData().getActivities().getContent().size() > 0) {
                        mLLSecondHand.setVisibility(View.VISIBLE);
                        SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean contentBean = secondHandActivitesEntity.getData().getActivities().getContent().get(0);
                        ImageUtils.loadShowNormalImage(mIVSecondHand, contentBean.getImgUrl(), R.mipmap.advertisement_default_image, "second_hand");
                        String date = contentBean.getPublishDate();
                        // Index 2 of the returned array is shown as the day and index 1 as the
                        // month; the registration deadline below joins indexes 0, 1 and 2 with
                        // slashes.
                        String[] str = TimeUtils.getMonthAndDay(date, 1);
                        mTVSecondHandPublishDay.setText(str[2]);
                        mTVSecondHandPublishMonth.setText(str[1]);
                        // Names longer than 15 characters after trimming are cut to their first 15
                        // characters plus "...", so a 20-character name shows 15 and an ellipsis;
                        // the cut is taken from the untrimmed name.
                        if (contentBean.getName().toString().trim().length() > 15) {
                            mTVSecondHandName.setText(contentBean.getName().substring(0, 15) + "...");
                        } else {
                            mTVSecondHandName.setText(contentBean.getName());
                        }
                        mTVSecondHandAddress.setText("活动地址:  " + contentBean.getAddress());
                        String[] endTime = TimeUtils.getMonthAndDay(contentBean.getEnrollExpireDate(), 2);
                        mTVSecondHandRegistrationClosed.setText("报名截止:  " + endTime[0] + "/" + endTime[1] + "/" + endTime[2]);
                        String themeName = contentBean.getThemeName();
                        // The theme icon is hidden for an empty theme name or the literal text
                        // "null"; the theme text below is set either way.
                        if (themeName.equals("") || themeName.equals("null")) {
                            mIVSecondHandTheme.setVisibility(View.GONE);
                        } else {
                            mIVSecondHandTheme.setVisibility(View.VISIBLE);
                        }
                        mTVSecondHandTheme.setText(contentBean.getThemeName());
                        mTVSecondAlreadNumber.setText("已有" + contentBean.getEnrollNum() + "人参与");
                        // State 2 styles the button as the orange join button; every other state
                        // uses the gray see button.
                        if (contentBean.getActivityState() == 2) {
                            mTVSecocndHandActiveState.setText("去参加");
                            mTVSecocndHandActiveState.setTextColor(Color.parseColor("#fe851a"));
                            mTVSecocndHandActiveState.setBackgroundResource(R.drawable.second_hand_activites_go_to_join);
                        } else {
                            mTVSecocndHandActiveState.setTextColor(Color.parseColor("#5a5a5a"));
                            mTVSecocndHandActiveState.setText("去看看");
                            mTVSecocndHandActiveState.setBackgroundResource(R.drawable.second_hand_activites_go_to_see);
                        }
                        // Labels follow the state: 1 shows the cancel label with the shadow, 4
                        // shows only the activity label, 5 shows the end label with the shadow and
                        // grays every text on the card, and any other state hides all three
                        // overlays.
                        if (contentBean.getActivityState() == 1) {
                            mIVSecondHandActivitesLab.setVisibility(View.GONE);
                            mIVSecondHandEndLab.setVisibility(View.VISIBLE);
                            mIVSecondHandEndLab.setImageResource(R.mipmap.community_second_hand_cancel_label);
                            mIVSecondShadow.setVisibility(View.VISIBLE);
                        } else if (contentBean.getActivityState() == 4) {
                            mIVSecondHandActivitesLab.setVisibility(View.VISIBLE);
                            mIVSecondHandEndLab.setVisibility(View.GONE);
                            mIVSecondShadow.setVisibility(View.GONE);
                        } else if (contentBean.getActivityState() == 5) {
                            mIVSecondShadow.setVisibility(View.VISIBLE);
                            mIVSecondHandActivitesLab.setVisibility(View.GONE);
                            mIVSecondHandEndLab.setVisibility(View.VISIBLE);
                            mIVSecondHandEndLab.setImageResource(R.mipmap.community_second_hand_end_label);
                            mTVSecondAlreadNumber.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandTheme.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandRegistrationClosed.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandAddress.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandName.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandPublishMonth.setTextColor(Color.parseColor("#B1B1B1"));
                            mTVSecondHandPublishDay.setTextColor(Color.parseColor("#B1B1B1"));
                        } else {
                            mIVSecondShadow.setVisibility(View.GONE);
                            mIVSecondHandEndLab.setVisibility(View.GONE);
                            mIVSecondHandActivitesLab.setVisibility(View.GONE);
                        }
                        // The listener captures this contentBean, so a tap opens the link from the
                        // reply that last set it, always with header flag 1.
                        mLLSecondHand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String linkUrl = contentBean.getLinkUrl();
                                //二手车广场
                                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                            }
                        });
                    } else {
                        mLLSecondHand.setVisibility(View.GONE);
                    }
                } else {
                    mLLSecondHand.setVisibility(View.GONE);
                }
            } else {
                mLLSecondHand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed first-screen requests fall back to the last cached raw reply for their key and run it
     * through the normal parser. Only the advertisement request turns a missing cache into the
     * Error page; missing banner, main-info or service caches leave the screen as it was. A failed
     * door-status request shows a toast, a float-view failure is ignored, and any other mark hides
     * the loading dialog.
     */
    @Override
    public void onError(Throwable ex, int channelMark) {
        switch (channelMark) {
            case 6:
                String response6 = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_ADVERTISE");
                if (response6 != null) {
                    parseAdvertisementData(response6);
                } else {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
                break;
            case 5:
                String response5 = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_BANNER");

                if (response5 != null) {
                    parseBannerData(response5);
                }
                break;
            case 31:
                String response31 = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_MAIN_OTHER");
                if (response31 != null) {
                    parseMainOtherInfo(response31);
                }
                break;
            case 35:
                String response35 = SharedPerferenceUtils.getResponse(getActivity(), "HOME_DATA_SERVICE");
                if (response35 != null) {
                    parseServiceData(response35);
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

    @Override
    public void onCancelled(int channelMark) {
        // Cancellation is only logged with its mark; no view state changes.
        LogUtil.e("interface cancel channelMark is " + channelMark);
    }

    /**
     * Most header actions require login and send logged-out users to the login entry; while
     * mIsNeedBindHouse is true they open the house-binding page instead of their own target.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_main_copy_title_textview_swipe:
            case R.id.frag_main_copy_title_image_swipe://扫一扫
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    LCPermissionUtils.requestPermissions(getActivity(), 0, new String[]{Manifest.permission.CAMERA}, new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent callZXingIntent = new Intent(getActivity(), NewCaptureActivity.class);
                            // Started through the activity rather than the fragment, with request
                            // code 1019, so the scan result is delivered to the activity's
                            // onActivityResult.
                            getActivity().startActivityForResult(callZXingIntent, 1019);
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean showAgain) {
                            ToastUtil.showWarning(getActivity(), "拒绝使用摄像头");
                        }
                    });
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_copy_iv_notice_active_imageview://活动通知
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        // The parameter is appended with '&', so the notice list URL from main
                        // info is used as one that already has a query part.
                        WebUtil.jumpWebviewUrl(getActivity(), mNoticeActiveListUrl + "&communityId=" + mCurrentCommunityId, 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_copy_rl_title_text://切换小区
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        // Switching opens only when parseCommunityInfo created the popup, which
                        // needs more than one community, and that popup is not showing. The list
                        // is passed as a Serializable extra, so the list object must implement
                        // Serializable for the cast to succeed.
                        if (mSlideFromTopPopup == null || mSlideFromTopPopup.isShowing()) return;
                        Intent intent = new Intent(getActivity(), CellSwitchingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) communities);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_copy_title_image_door://门禁
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    // Opening the door takes two steps: this requests the binding status for the
                    // current house, and parseLinglingStatus continues to the permission check
                    // when that reply has code 0.
                    DataInterface.getLingLingBindStatus(this, MyApplication.accountId, mDefaultHouseId);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());

                }
                break;
            case R.id.frag_main_copy_ll_life_fee://待缴水电费
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        //小区绑定了才有
                        WebUtil.jumpWebviewUrl(getActivity(), mNeedPayUrl, 0);
                        // Marks the pay badge for refresh; onResume asks for its new state when
                        // the user comes back.
                        mHasInLifePay = true;
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_copy_rl_repair://待维修
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        //小区绑定了才有
                        WebUtil.jumpWebviewUrl(getActivity(), mNeedRepairUrl, 0);
                        // Marks the repair badge for refresh in onResume.
                        mHasInProperty = true;
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_main_copy_rl_advise://待回复建议
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    } else {
                        //小区绑定了才有
                        WebUtil.jumpWebviewUrl(getActivity(), mNeedAdviseUrl, 0);
                        // Marks the advise badge for refresh in onResume.
                        mHasInAdvise = true;
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // Logged-in users with no binding requirement get no action from this placeholder.
            case R.id.frag_main_copy_rl_notice_active_logout_unbind://activity null or logout
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (mIsNeedBindHouse) {
                        WebUtil.jumpWebviewUrl(getActivity(), mBandHouseUrl, 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());

                }
                break;

            // Opens the "more" URL from the advertisement reply with its own header flag; it needs
            // no login and is null until that reply is parsed.
            case R.id.frag_main_header_tv_more_thing://更多社区活动信息
                WebUtil.jumpWebviewUrl(getActivity(), mMoreUrl, mMoreIsHideHead);
                break;
            case R.id.frag_main_header_tv_more_second_hand://二手车广场
            case R.id.frag_main_second_hand_see_more:
                // Both the "more" text and the see-more row open the native second-hand list
                // rather than a web page.
                startActivity(new Intent(getActivity(), NewSecondHandActiveActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Called by the community popup and switches the screen to the chosen community: title, local
     * and app-wide community id and house id are updated before the notice and second-hand
     * requests so their replies use them. MessageNotice 24 is posted for other subscribers, and
     * the loading dialog stays up until hideLoadingDialog runs.
     */
    @Override
    public void onSelected(MainOtherEntity.DataBean.CommunitiesBean communitiesBean) {
        try {
            mTVTtitleText.setText(communitiesBean.getCity() + "-" + communitiesBean.getCommunity());
            mCurrentCommunityId = communitiesBean.getCommunityId();
            MyApplication.current_communityId = communitiesBean.getCommunityId();
            mDefaultHouseId = communitiesBean.getHouseId();
            DataInterface.getCommunityNotice(this, communitiesBean.getCommunityId());
            if (MyApplication.current_communityId != null) {
                DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 1);
                EventBus.getDefault().post(new MessageNotice(24));
            }
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because every branch touches views or starts requests that update
     * them. Types 4, 5, 6 and 9 refetch main info with the loading dialog, 18 and 29 refetch
     * without it, 7 switches to the logged-out look, and 25 selects a community by index; other
     * types, including 24 posted by this fragment, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice message) {
        switch (message.getType()) {
            case 4:
            case 5:
            case 6:
            case 9:
                showLoadingDialog();
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                break;
            case 18:
            case 29:
                DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                break;
            case 7:
                mLLSecondHand.setVisibility(View.GONE);
                setUnNormalState(TYPE_LOGOUT);
                break;
            case 25:
                // Type 25 carries the index as a decimal string, for example "1" selects the
                // second community; communities must be loaded and the index must be in range.
                int position = Integer.parseInt(message.getData());
                synchronousData(communities.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Does the same work as onSelected for a community chosen through an event instead of the
     * popup, so the two must be kept in step.
     */
    private void synchronousData(MainOtherEntity.DataBean.CommunitiesBean communitiesBean) {
        try {
            mTVTtitleText.setText(communitiesBean.getCity() + "-" + communitiesBean.getCommunity());
            mCurrentCommunityId = communitiesBean.getCommunityId();
            MyApplication.current_communityId = communitiesBean.getCommunityId();
            mDefaultHouseId = communitiesBean.getHouseId();
            DataInterface.getCommunityNotice(this, communitiesBean.getCommunityId());
            if (MyApplication.current_communityId != null) {
                DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 1);
                EventBus.getDefault().post(new MessageNotice(24));
            }
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the header between its placeholder looks; each state sets only the views listed
     * under it, leaving the rest as earlier calls left them.
     */
    private void setUnNormalState(int state) {
        switch (state) {
            case TYPE_LOGOUT:
                // The title stays tappable so that onClick sends the user to login; the three
                // badges are hidden with INVISIBLE so their space is kept.
                mRLTitleText.setEnabled(true);
                mTVTtitleText.setText("立即登录");
                mIVRightArrow.setVisibility(View.VISIBLE);
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mMarqueeView.setVisibility(View.GONE);
                mIVArrow.setVisibility(View.GONE);
                mIvhasAdviseInfo.setVisibility(View.INVISIBLE);//标记是否有待回复
                mIVHasRepairInfo.setVisibility(View.INVISIBLE);//标记是否有待办维修
                mIVHasNeedPayInfo.setVisibility(View.INVISIBLE);
                mTVUnNormalStateText.setText("登录米饭公社，并完成绑定房屋后，即可查看小区最新活动与物业信息哦！");
                break;
            case TYPE_UNBIND:
                // Has no effect when the user is logged out, so the logout look set elsewhere
                // stays in place.
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    mRLTitleText.setEnabled(true);
                    mTVTtitleText.setText("绑定房屋");
                    mIVRightArrow.setVisibility(View.VISIBLE);
                    mIVArrow.setVisibility(View.GONE);
                    mRLUnNormalState.setVisibility(View.VISIBLE);
                    mMarqueeView.setVisibility(View.GONE);
                    mTVUnNormalStateText.setText("登录米饭公社，并完成绑定房屋后，即可查看小区最新活动与物业信息哦！");
                    mLLSecondHand.setVisibility(View.GONE);
                }

                break;
            // Changes only the marquee area, leaving the title and badges as they were.
            case TYPE_NO_INFO:
                mMarqueeView.setVisibility(View.GONE);
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("当前小区尚未发布任何物业公告和相关社区活动信息，请继续关注哦~");
                break;
            // Used while logged in but before the stored city and community are known; the title
            // shows a loading text and both arrows are hidden until main info arrives.
            case TYPE_LOADING:
                mTVTtitleText.setText("加载中...");
                mIVRightArrow.setVisibility(View.GONE);
                mIVArrow.setVisibility(View.GONE);
                mRLUnNormalState.setVisibility(View.VISIBLE);
                mTVUnNormalStateText.setText("当前小区尚未发布任何物业公告和相关社区活动信息，请继续关注哦~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in doInit so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * While a binding is required, returning to the screen refetches main info when online and
     * logged in, so a binding made elsewhere takes effect; otherwise only the badges of pages the
     * user opened are refreshed, each once per visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsNeedBindHouse) {
            if (NetWorkUtils.isConnected(getActivity())) {
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    DataInterface.getMainOtherInfo(this, MyApplication.accountId);
                }
            }
        } else {

            if (mHasInLifePay) {
                DataInterface.hasLifePayNewContent(this, MyApplication.accountId);
                mHasInLifePay = false;
            }
            if (mHasInProperty) {
                DataInterface.hasPropertyNewContent(this, MyApplication.accountId);
                mHasInProperty = false;
            }
            if (mHasInAdvise) {
                DataInterface.hasAdviseNewContent(this, MyApplication.accountId);
                mHasInAdvise = false;
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping pauses while the fragment is stopped and resumes on start, but only while
        // isOnlyOneInfo is false, so a single notice stays still.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the LoadingUtil for the current activity on each call and keeps it so
     * hideLoadingDialog hides the same one; failures are printed rather than thrown.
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
     * Does nothing before the first show; calling it when nothing is showing is expected, since
     * both marquee parsers call it on every reply.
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
     * Stores the notice list URL that the notice button opens with the community id appended; a
     * null data object leaves the previous URL.
     */
    private void parseNoticeActiveListUrl(MainOtherEntity entity) {
        if (entity != null) {
            try {

                mNoticeActiveListUrl = entity.getData().getNoticeUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores the page that header taps open while mIsNeedBindHouse is true; a null data object
     * leaves the previous URL.
     */
    private void parseBindHouseUrl(MainOtherEntity entity) {
        try {
            mBandHouseUrl = entity.getData().getBandHouseUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title and switching mode from the number of communities: none shows the unbind
     * state; one shows its name with the title disabled and no arrows; more than one creates the
     * switching popup and keeps the title tappable. In both non-empty cases the first community
     * becomes current. The questionnaire and banner requests follow, using the wenJuan fields set
     * here; a null list is treated as logged out or unbound, and those two requests are still
     * made.
     */
    private void parseCommunityInfo(MainOtherEntity entity) {
        try {

            communities = entity.getData().getCommunities();
            if (communities != null) {
                //根据小区个数判断是否需要切换
                if (communities.size() == 0) {
                    //小区没绑定不显示切换
                    setUnNormalState(TYPE_UNBIND);

                } else if (communities.size() == 1) {

                    mIVArrow.setVisibility(View.GONE);
                    mIVRightArrow.setVisibility(View.GONE);
                    mTVTtitleText.setText(communities.get(0).getCity() + "-"
                            + communities.get(0).getCommunity());
                    mRLTitleText.setEnabled(false); //单个小区不显示切换按钮

                    mDefaultHouseId = communities.get(0).getHouseId();
                    // The chained assignment keeps the fragment's and the app-wide community id
                    // equal.
                    MyApplication.current_communityId = mCurrentCommunityId = communities.get(0).getCommunityId();

                } else {
                    mIVArrow.setVisibility(View.GONE);
                    mIVRightArrow.setVisibility(View.VISIBLE);
                    mSlideFromTopPopup = new SlideFromTopPopup(getActivity(), communities);
                    mSlideFromTopPopup.setOnDismissListener(onDismissListener);
                    mSlideFromTopPopup.setOnCommunitySelectedListener(this);
                    mRLTitleText.setEnabled(true);
                    mTVTtitleText.setText(communities.get(0).getCity() + "-" + communities.get(0).getCommunity());
                    mDefaultHouseId = communities.get(0).getHouseId();
                    MyApplication.current_communityId = mCurrentCommunityId = communities.get(0).getCommunityId();

                }

                //防止绑定后-没有当前小区ID
                if (MyApplication.current_communityId != null) {
                    // The questionnaire and banner parameters come from the first community even
                    // after another is selected later, since only this method sets them.
                    DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, 1, 1);
                    wenJuanCity = communities.get(0).getCity();
                    wenJuanCommunity = communities.get(0).getCommunity();

                    wenJuanHouserId = communities.get(0).getHouseId();

                }

                getQuestionnaire();

                getHomeBannerList();
            } else {
                /*
                *可能是未登录或者是登录未绑定的情况
                * */
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    setUnNormalState(TYPE_UNBIND);
                } else {
                    setUnNormalState(TYPE_LOGOUT);
                }
                getQuestionnaire();
                getHomeBannerList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the questionnaire only when MainActivity reports getHomeAdvertisementCancel as true
     * and the dialog has not been shown yet; the cast requires MainActivity as host.
     */
    private void getQuestionnaire() {
        if (((MainActivity) getActivity()).getHomeAdvertisementCancel()) {
            if (isAlreadyShowQuestion == 0) {
                DataInterface.satisfiedInvestigation(this, wenJuanCity, wenJuanCommunity, wenJuanHouserId, MyApplication.accountId);//首页问卷调查
            }
        }
    }

    /**
     * Builds the banner request body from the wenJuan fields and the account id. JSONObject.put
     * with a null value removes the key instead of storing null, so a logged-out request, where
     * those fields are still null, carries no city, community or house keys.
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

    /**
     * Hiding always switches back to the light status-bar font; showing restores the dark font
     * only if the list had been scrolled to full opacity, judged by the field alpha set by the
     * RecyclerView listener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            initImmersionBar(false);

        } else {
            if (alpha >= 255) {
                initImmersionBar(true);
            } else {
                initImmersionBar(false);
            }
        }
    }

    private ImmersionBar mImmersionBar;

    /**
     * Applies the status-bar font through ImmersionBar for the current activity; any exception is
     * caught and printed, leaving the bar as it was.
     */
    protected void initImmersionBar(boolean statusBarDarkFont) {
        try {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(statusBarDarkFont, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 continues to the permission request and the gate activity; any other code shows a
     * toast that door access is not enabled.
     */
    private void parseLinglingStatus(String entity) {
        try {
            LinglingStatusEntity linglingStatusEntity = JsonParserUtil.getSingleBean(entity, LinglingStatusEntity.class);
            if (linglingStatusEntity.getCode() == 0) {
                linglingOpenDoor();
            } else {
                ToastUtil.showError(getActivity(), "暂未开通智能门禁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the pay badge from a code-0 reply; INVISIBLE rather than GONE keeps the layout
     * from shifting, and a non-zero code leaves the badge unchanged.
     */
    private void parseHasLifeFee(String result) {
        try {
            PropertyThreeEntity propertyThreeEntity = JsonParserUtil.getSingleBean(result, PropertyThreeEntity.class);
            if (propertyThreeEntity.getCode() == 0) {
                if (propertyThreeEntity.getData().isHasOrNot()) {
                    mIVHasNeedPayInfo.setVisibility(View.VISIBLE);
                } else {
                    mIVHasNeedPayInfo.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as parseHasLifeFee, applied to the repair badge.
     */
    private void parseHasProperty(String result) {
        try {
            PropertyThreeEntity propertyThreeEntity = JsonParserUtil.getSingleBean(result, PropertyThreeEntity.class);
            if (propertyThreeEntity.getCode() == 0) {
                if (propertyThreeEntity.getData().isHasOrNot()) {
                    mIVHasRepairInfo.setVisibility(View.VISIBLE);
                } else {
                    mIVHasRepairInfo.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as parseHasLifeFee, applied to the advise badge.
     */
    private void parseHasAdvise(String result) {
        try {
            PropertyThreeEntity propertyThreeEntity = JsonParserUtil.getSingleBean(result, PropertyThreeEntity.class);

            if (propertyThreeEntity.getCode() == 0) {
                if (propertyThreeEntity.getData().isHasOrNot()) {
                    mIvhasAdviseInfo.setVisibility(View.VISIBLE);
                } else {
                    mIvhasAdviseInfo.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the main-info reply; a parse failure or null result only hides the loading dialog and
     * skips caching, so the previous cache stays.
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
        // Community data is parsed before the marquee because parseCommunityInfo sets
        // mCurrentCommunityId, which the marquee factory receives.
        if (mainOtherEntity.getCode() == 0) {
            parseCommunityInfo(mainOtherEntity);
            parseMarquee(mainOtherEntity);
            parsePropertyRelative(mainOtherEntity);
            parseNoticeActiveListUrl(mainOtherEntity);
            mIsNeedBindHouse = false;
        } else if (mainOtherEntity.getCode() == 20000) {
            setUnNormalState(TYPE_UNBIND);
            parseBindHouseUrl(mainOtherEntity);
            mIsNeedBindHouse = true;
            getQuestionnaire();
            MyApplication.current_communityId = null;
        }
        hideLoadingDialog();
        // The raw reply is cached whenever it parsed to a non-null entity, whatever its code, and
        // a failed main-info request replays it through this method.
        SharedPerferenceUtils.saveResponse(getActivity(), "HOME_DATA_MAIN_OTHER", result);
    }

    /**
     * Stores the three property page URLs and sets each badge from its flag; a missing payment,
     * repair or complain object throws at that point, leaving later URLs and badges as they were.
     */
    private void parsePropertyRelative(MainOtherEntity entity) {
        if (entity != null) {
            try {
                mNeedPayUrl = entity.getData().getPayment().getPaymentLink();
                mNeedRepairUrl = entity.getData().getRepair().getRepairLink();
                mNeedAdviseUrl = entity.getData().getComplain().getComplainLink();
                if (entity.getData().getPayment().isHasNotPay()) {
                    mIVHasNeedPayInfo.setVisibility(View.VISIBLE);
                } else {
                    mIVHasNeedPayInfo.setVisibility(View.INVISIBLE);
                }
                if (entity.getData().getRepair().isHasNewState()) {
                    mIVHasRepairInfo.setVisibility(View.VISIBLE);
                } else {
                    mIVHasRepairInfo.setVisibility(View.INVISIBLE);
                }
                if (entity.getData().getComplain().isHasNewState()) {
                    mIvhasAdviseInfo.setVisibility(View.VISIBLE);
                } else {
                    mIvhasAdviseInfo.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry for the host to request the questionnaire directly; unlike getQuestionnaire it
     * checks only login, not the MainActivity flag or whether the dialog was already shown.
     */
    public void setInvestigationQuestionNaire() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            DataInterface.satisfiedInvestigation(this, wenJuanCity, wenJuanCommunity, wenJuanHouserId, MyApplication.accountId);//首页问卷调查
        }
    }


    //弹窗调查问卷
    private void showSatisfiedInvestigationDialog(final String picUrl, final String linkUrl, final int id) {
        // The first call marks the questionnaire as shown and builds the dialog: its join button
        // opens the link, reports the click by id and closes, and its close button only closes.
        // Later calls reuse the dialog and show it again only while isAlreadyShowQuestion is 0,
        // which this method sets to 1 on the first build.
        if (satisfiedInvestigationDialog == null) {
            //判断是不是显示过，表示为显示过
            isAlreadyShowQuestion = 1;
            satisfiedInvestigationDialog = new SatisfiedInvestigationDialog.Builder(getActivity())
                    .setAtOnceJoinOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 0);
                            DataInterface.satisfiedInvestigationClicks(TestMainCopyFragment.this, id, MyApplication.accountId);//首页问卷调查
                            satisfiedInvestigationDialog.dismiss();
                        }
                    })
                    .setCloseOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            satisfiedInvestigationDialog.dismiss();
                        }
                    })
                    .setImagViewBg(picUrl)
                    .create();
            satisfiedInvestigationDialog.show();
        } else {
            if (!satisfiedInvestigationDialog.isShowing()) {
                if (isAlreadyShowQuestion == 0) {
                    satisfiedInvestigationDialog.show();
                }
            }
        }
    }

    private void start() {
    }

    /**
     * Header flag for mMoreUrl, read from the advertisement reply together with it.
     */
    private int mMoreIsHideHead;
    //问卷弹窗是否已显示过，0 未显示
    private int isAlreadyShowQuestion = 0;
}
