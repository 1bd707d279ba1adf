/*
 * Builds and runs the shopping mall home screen: a pull-to-refresh, two-column staggered list of
 * recommended products whose header view holds banners, shortcut grids, a flash-sale strip with a
 * countdown, promotional blocks and rotating product images. initView finds the views and builds
 * the adapters, then initData sends every section's request through DataInterface with this
 * fragment as the callback. onSuccess routes each reply by request code to a parser, which refills
 * a shared list, notifies the matching adapter and shows or hides the section. Several sections
 * rotate pictures with self-reposting Handler runnables, and onDestroy cancels them.
 */
package com.obrevo.rice.shoppingmall.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.OneLevelSortedActivity;
import com.obrevo.rice.activity.RongDouActivity;
import com.obrevo.rice.adapter.MallHomeAdapter;
import com.obrevo.rice.adapter.ShoppingBannerImageAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.ODYGoodThingsEntity;
import com.obrevo.rice.entity.RSFastListEntity;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.mybanner.Banner;
import com.obrevo.rice.mybanner.CustomRoundedImageLoader;
import com.obrevo.rice.mybanner.listener.OnBannerListener;
import com.obrevo.rice.shoppingmall.MallShoppingCategoryActivity;
import com.obrevo.rice.shoppingmall.ODYSkillActivity;
import com.obrevo.rice.shoppingmall.RSFastArrivalActivity;
import com.obrevo.rice.shoppingmall.RecommendedProductListActivity;
import com.obrevo.rice.shoppingmall.adapter.CallBackItem;
import com.obrevo.rice.shoppingmall.adapter.CommunityMonopolyAdapter;
import com.obrevo.rice.shoppingmall.adapter.HomeJDAdapter;
import com.obrevo.rice.shoppingmall.adapter.HomeRDListAdapter;
import com.obrevo.rice.shoppingmall.adapter.MallShoppingFunctionJGAdapter;
import com.obrevo.rice.shoppingmall.adapter.MarqueeRecyclerViews;
import com.obrevo.rice.shoppingmall.adapter.ODYSeckillListAdapter;
import com.obrevo.rice.shoppingmall.adapter.SeckillListAdapter;
import com.obrevo.rice.shoppingmall.adapter.TavernBannerImageAdapter;
import com.obrevo.rice.shoppingmall.adapter.WJLargeSetAdapter;
import com.obrevo.rice.shoppingmall.bean.BistroIndexBean;
import com.obrevo.rice.shoppingmall.bean.CommunityMonopolyEntity;
import com.obrevo.rice.shoppingmall.bean.HomeAnnouncementEntity;
import com.obrevo.rice.shoppingmall.bean.HomeJGFunctionEntity;
import com.obrevo.rice.shoppingmall.bean.HomePageInResonEntity;
import com.obrevo.rice.shoppingmall.bean.HomePageSeckillActivityEnttiy;
import com.obrevo.rice.shoppingmall.bean.HomePageSkillEntity;
import com.obrevo.rice.shoppingmall.bean.MallHomeRDEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingBannerEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingFunctionEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingGroupActivitesEntity;
import com.obrevo.rice.shoppingmall.bean.ODYLargePurchaseRecordEntity;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.shoppingmall.bean.ODYSearchResultEntity;
import com.obrevo.rice.shoppingmall.bean.ODYShoppingFirstClassCategoryEntity;
import com.obrevo.rice.shoppingmall.bean.ODYTavernEntity;
import com.obrevo.rice.shoppingmall.bean.PorcelainEntity;
import com.obrevo.rice.shoppingmall.bean.SearchIdByCodeEntity;
import com.obrevo.rice.shoppingmall.bean.WJLargeSetRecordEntity;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.DatesUtil;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.MyRecycleviewManager;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.util.downtimeview.MainDownTimerView;
import com.obrevo.rice.util.downtimeview.OnCountDownTimerListener;
import com.obrevo.rice.view.AutoPollRecyclerView;
import com.obrevo.rice.view.JumpAppletUtils;
import com.obrevo.rice.view.LightingAnimationView;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;
import com.obrevo.rice.view.MallShopppingLargeSetMessageTip;
import com.obrevo.rice.view.StaggeredDividerItemDecoration;
import com.yanzhenjie.loading.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Implementing HttpCenter.XCallBack means every DataInterface request made here reports back to
 * onSuccess, onError or onCancelled with its request code. Implementing View.OnClickListener lets
 * one onClick switch handle all header taps registered in initListener.
 */
public class MallHomePageFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener, CallBackItem {

    /**
     * 滑动
     */
    private static final float SCOLL_V = 0.2f;
    //标识社群通菜的当前下标
    private int leftMonopolytag = 0;
    /**
     * Index into meijuEvenListBean of the picture on the right image. paraseODYOwnerArea resets it
     * to 0, together with leftMonopolytag, each time products arrive, and the rotation runnable
     * then advances it modulo the list size.
     */
    private int rightMonopolytag = 0;
    /**
     * Indices into oddContentList and evenContentList for the left and right pictures of the
     * popular block. getPopularPop's runnable advances each one modulo its list size.
     */
    private int leftPopularTag = 0;
    private int rightPopularTag = 0;
    private List<String> selectedMallList = new ArrayList<>();
    private List<MallShoppingFunctionEntity.DataBean> functionList = new ArrayList<>();
    /**
     * pageNumber is the page requested by getODYHomeRecommend. onRefresh sets it back to 1 and
     * each load-more trigger adds one before asking, so pages are fetched in the order 1, 2, 3.
     * limit is sent unchanged with every page.
     */
    private int limit = 10;
    private int pageNumber = 1;
    //item动画渲染
    private ObjectAnimator leftAnimatorY;
    private ObjectAnimator leftAnimatorX;
    private ObjectAnimator rightAnimatorY;
    private ObjectAnimator rightAnimatorX;
    private ObjectAnimator leftPopularAnimatorY;
    private ObjectAnimator leftPopularAnimatorX;
    private ObjectAnimator rightPopularAnimatorY;
    private ObjectAnimator rightPopularAnimatorX;
    private ObjectAnimator leftPopularAlpha;
    private ObjectAnimator rightPopularAlpha;
    private ObjectAnimator rightAlpha;
    private ObjectAnimator leftAlpha;
    /**
     * Backing list of mallHomeAdapter, shared by reference: parsers add to it and then notify. Its
     * first element may be a synthetic entry built by getFristProduct that carries only a
     * HomePageInResonEntity list, and the item click handler treats that entry specially.
     */
    private List<ODYRecommendProductEntity.DataBean.ProductListBean> recommendList = new ArrayList<>();
    /**
     * 跳转社群通菜链接
     */
    private String communityMonopolyLinkUrl;
    /**
     * 跳转社群拼团链接
     */
    private String linkUrl;
    /**
     * 社群拼团父容器
     */
    private LinearLayout mLlCommunityGroup;
    /**
     * 列表累计滑动距离
     */
    private int totalScrollY = 0;
    /**
     * 增加小程序入口
     */
    private ImageView mTvGoToApplet;
    private ImageView mIvShoppingTipTop;
    private Banner mMallBanner;
    private Banner mTavernBanner;
    private RecyclerView mMallShoppingFunction;
    private StoreSwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MallHomeAdapter mallHomeAdapter;
    private LinearLayout mLlMallShoppingBg;
    private ImageView mMonopolyLeftImg;
    private ImageView mMonopolyRightimg;
    private RecyclerView mRcySeckillList;
    private LinearLayout mLlSeckillBg;
    private RelativeLayout mRlHeaderSeckill;
    private RelativeLayout mRlFast;
    private RecyclerView mRcyFast;
    //拼团
    private ImageView mImgGroupActivites;
    private TextView mTvGroupCount;
    private ImageView mGroupActivitesImg;
    private Banner mBotoomBanner;
    private LinearLayout mLlBottomBanner;
    private RelativeLayout mRlGoodsThings;
    private LinearLayout mLlPopularPop;
    private ImageView mPopularLeftImg;
    private ImageView mPopularRightImg;
    /**
     * Link opened by both the popular block and the strictly-selected goods block. getPopularPop
     * sets it before checking the reply code.
     */
    private String popularPopUrl;
    private LinearLayout mLlGroup;
    private TextView mTvCountDown;
    private MainDownTimerView mTimerView;

    private RecyclerView mRcyMeiJuVip;
    private RecyclerView mRcyWJLargeSet;
    private TextView mTvMeiJuiRightPrice;

    private TextView mTvMeiJuileftPrice;
    private RelativeLayout mRlMeiJuVip;
    private RelativeLayout mRlLargeSet;
    private RelativeLayout mRlHomePageReminder;
    private SimpleMarqueeView mMarqueeViewTips;
    private MarqueeView mMarqueeViewLargeSet;
    /**
     * When true, onStart and onStop leave the matching marquee alone. getHomeAnnouncements sets
     * the first flag whenever it shows announcements. The large-set parsers set the second to true
     * for a single message and false for several, so a lone message never flips.
     */
    private boolean mHomePageOnlyOneTips;
    private boolean mMarqueeViewLargeSetLab;
    //义乌购
    private LinearLayout mLlHomeTavern;
    private RelativeLayout mRlTavernBg;
    private LinearLayout purchaseRecord;
    private RelativeLayout mRlNewOwnerSpecialArea;
    private String newOwnerSpecialUrl;
    private AutoPollRecyclerView mRcyView;
    private MarqueeRecyclerViews mRvView;
    private boolean isStartAnimation;
    /**
     * Kept as a field because the scroll listener asks it for the first visible positions on every
     * scroll event.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private ConstraintLayout mCLRd;
    private RecyclerView mRcyRdList;
    private LinearLayout mLLJG;
    private ImageView mIvStrictSelection;
    private ImageView mIvBistro;
    private ImageView mIvFreeShipping;
    private ImageView mIvWJLarge;
    private ObjectAnimator mStrictSelectionY;
    private ObjectAnimator mStrictSelectionX;
    private ObjectAnimator mStrictSelectionAlpha;
    private ObjectAnimator mBistroY;
    private ObjectAnimator mBistroX;
    private ObjectAnimator mBistroAlpha;
    private ObjectAnimator mFreeShippingY;
    private ObjectAnimator mFreeShippingX;
    private ObjectAnimator mFreeShippingAlpha;
    private ObjectAnimator mWJLargeY;
    private ObjectAnimator mWJLargeX;
    private ObjectAnimator mWJLargeAlpha;
    private TranslateAnimation mRigthToLeftAnim;

    /**
     * Links saved by parasePorcelainArea and opened by onClick for the free-shipping,
     * strict-selection and bistro images. Each stays null until the first successful reply, and
     * onClick ignores taps while it is null.
     */
    private String mFreeDeliveryLinkUrl;
    private String mArticleLinkUrl;
    private String mTavernProductLinkUrl;

    /**
     * Lighting view whose sweep restarts on every tick of the article/bistro rotation.
     */
    private LightingAnimationView viewById;
    /**
     * Tick counter of the article/bistro rotation: an odd tick changes the strict-selection image
     * and an even tick changes the bistro image. articleTag and bistroTag below index the picture
     * list of each image, and nineAndWJLargeTag, nineAndNineTag and wjLargeTag play the same roles
     * for the free-shipping and large-set pair.
     */
    private int articleAndBistroTag;
    /**
     * Owns the self-reposting article/bistro runnable. parasePorcelainArea removes its callbacks
     * before posting a new one, and onDestroy removes them for good.
     */
    private Handler mArticleAndBistroHandler = new Handler();
    private int articleTag = 0;
    private int bistroTag = 0;
    private int nineAndWJLargeTag = 0;// 9块9
    private int wjLargeTag = 0;
    private int nineAndNineTag = 0;
    private CommunityMonopolyAdapter communityMonopolyAdapter;
    private WJLargeSetAdapter wjLargeSetAdapter;

    List<CommunityMonopolyEntity.DataBean.ContentBean> oddListBean = new ArrayList<>();
    List<CommunityMonopolyEntity.DataBean.ContentBean> evenListBean = new ArrayList<>();
    /**
     * Backing lists of the header adapters. Each parser clears and refills the same list object
     * and then notifies, because the adapters were built around these exact instances in the init
     * methods.
     */
    List<ODYTavernEntity.DataBean.ProductListBean> wjLargeSetList = new ArrayList<>();
    List<MallHomeRDEntity.DataBean> rdDataList = new ArrayList<>();
    List<HomeJGFunctionEntity.DataBean> homeJGDataList = new ArrayList<>();
    List<CommunityMonopolyEntity.DataBean.ContentBean> monopolyList = new ArrayList<>();
    /**
     * Tick counter of the owner-area rotation: odd ticks change the left image and even ticks the
     * right. paraseODYOwnerArea does not reset it, unlike the two index fields, so after a reload
     * the first change may land on either side.
     */
    private int animationTag = 0;
    /**
     * Reused array passed to findFirstVisibleItemPositions, with one slot per span of the
     * two-column layout.
     */
    int[] mFirstVisibleItems = new int[2];

    public MallHomePageFragment() {
    }

    /**
     * Factory that stores the key "home" in the arguments. init reads this bundle and logs an
     * error when the fragment was created without arguments.
     */
    public static MallHomePageFragment getFragmentInstance() {
        MallHomePageFragment fragment = new MallHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", "home");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The rotation runnables repost themselves every four to six seconds and never stop on
        // their own. Their pending callbacks are removed here; otherwise they would keep touching
        // the views and keep this fragment reachable after it is destroyed.
        super.onDestroy();
        mMonopolyHandler.removeCallbacksAndMessages(null);
        mPopularPopHandler.removeCallbacksAndMessages(null);
        mArticleAndBistroHandler.removeCallbacksAndMessages(null);
        mNineAndWJLargeHandler.removeCallbacksAndMessages(null);
        stopAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return init(inflater, container, savedInstanceState);
    }

    private View view;

    /**
     * Inflates the root layout into the view field before initView runs, since every findViewById
     * in initView reads from that field.
     */
    private View init(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mall_home_page, container, false);
        initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String key = arguments.getString("key");
        } else {
            Log.e("TAG", "精选失败-------------");
        }
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Receives MessageNotice events on the main thread while this fragment is registered. The body
     * only reads the type and changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        messageNotice.getType();
    }

    /**
     * Order matters here. initHeaderView must run before initRecyclerView and initListener,
     * because it creates mallHomeAdapter and finds every header view those two methods attach to.
     * initData runs last so that replies find the adapters and views ready.
     */
    private void initView() {
        mRefreshLayout = view.findViewById(R.id.frag_mall_homepage_refresh);
        mRecyclerView = view.findViewById(R.id.frag_mall_shopping_rcy);
        mLlMallShoppingBg = view.findViewById(R.id.frag_mall_shopping_bg);
        mIvShoppingTipTop = view.findViewById(R.id.frag_mall_shopping_tipping);
        mTvGoToApplet = view.findViewById(R.id.frag_shopping_mall_goto_applet);
        mRefreshLayout.setColorSchemeColors(Color.RED);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at page 1 and sets isRefresh, so the first
                // recommendation reply clears recommendList instead of appending. The spinner is
                // hidden at once rather than after the replies arrive. The flash-sale countdown is
                // cancelled before parasSkill can start a new one, and the parent's top background
                // alpha is reset to 0.
                isRefresh = true;
                pageNumber = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mTimerView.cancelDownTimer();
                if (shoppingMallFragment != null) {
                    shoppingMallFragment.setBagAlpha(0);
                }
            }
        });

        initHeaderView();
        initRecyclerView();
        initListener();
        initData();
    }

    /**
     * Restarts the marquee recycler animation and measures the top banner again after the next
     * layout pass. Posting is needed because getHeight returns 0 until the view has been laid out,
     * and the scroll callback passes this height to the parent.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
        mMallBanner.post(new Runnable() {
            @Override
            public void run() {
                mMallBannerHeight = mMallBanner.getHeight();
            }
        });
    }

    /**
     * Runs mRvView only when isStartAnimation is set. stopAnimation has no such check, so onStop
     * and onDestroy always stop it.
     */
    private void startAnimation() {
        if (mRvView != null) {
            if (isStartAnimation) {
                mRvView.startAnimation();
            }
        }
    }

    private void stopAnimation() {
        if (mRvView != null) {
            mRvView.stopAnimation();
        }
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // totalScrollY adds up every dy since the last reset and is reset only by the
            // back-to-top tap. With the 800 px threshold, scrolls of 500 and 350 give 850 and
            // mLlMallShoppingBg becomes visible; scrolling back up by 100 brings it to 750 and
            // hides it again.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                if (totalScrollY < 800) {
                    mLlMallShoppingBg.setVisibility(View.GONE);
                } else {
                    mLlMallShoppingBg.setVisibility(View.VISIBLE);
                }
                // Position 0 is the header view added to mallHomeAdapter. The back-to-top button
                // appears once the first span's first visible item is 1, meaning the header has
                // scrolled away, and hides when the header returns. The visibility checks avoid
                // setting the same state on every scroll event.
                mFirstVisibleItems = staggeredGridLayoutManager.findFirstVisibleItemPositions(mFirstVisibleItems);
                if (mFirstVisibleItems[0] == 1 && mIvShoppingTipTop.getVisibility() == View.GONE) {
                    mIvShoppingTipTop.setVisibility(View.VISIBLE);
                } else if (mFirstVisibleItems[0] == 0 && mIvShoppingTipTop.getVisibility() == View.VISIBLE) {
                    mIvShoppingTipTop.setVisibility(View.GONE);
                }

                // The parent ShoppingMallFragment may not be found yet when initHeaderView runs,
                // so it is looked up here lazily and cached once found. It receives the banner
                // height and the scroll total so it can update its top background.
                if (shoppingMallFragment != null) {
                    shoppingMallFragment.topbgToScroll(mMallBannerHeight, totalScrollY);
                } else {
                    shoppingMallFragment = getShoppingMallFragment();
                    if (shoppingMallFragment != null) {
                        shoppingMallFragment.topbgToScroll(mMallBannerHeight, totalScrollY);
                    }
                }
            }

            // Top banner auto-play pauses while the user drags the list and resumes once scrolling
            // stops; the settling state changes nothing.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mMallBanner.startAutoPlay();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mMallBanner.stopAutoPlay();
                }
            }
        });

        // Every header tap goes through this fragment's onClick, which tells the views apart by
        // id.
        mLlCommunityGroup.setOnClickListener(this);
        mRlHeaderSeckill.setOnClickListener(this);
        mMonopolyLeftImg.setOnClickListener(this);
        mMonopolyRightimg.setOnClickListener(this);
        mLlPopularPop.setOnClickListener(this);
        mIvShoppingTipTop.setOnClickListener(this);
        mTvGoToApplet.setOnClickListener(this);
        mRlLargeSet.setOnClickListener(this);
        mRlMeiJuVip.setOnClickListener(this);
        mRlGoodsThings.setOnClickListener(this);
        mRlHomePageReminder.setOnClickListener(this);
        mLlHomeTavern.setOnClickListener(this);
        mRlNewOwnerSpecialArea.setOnClickListener(this);
        mRlFast.setOnClickListener(this);
        mCLRd.setOnClickListener(this);

        mIvStrictSelection.setOnClickListener(this);
        mIvBistro.setOnClickListener(this);
        mIvFreeShipping.setOnClickListener(this);
        mIvWJLarge.setOnClickListener(this);
    }

    private ShoppingMallFragment shoppingMallFragment = null;

    /**
     * Scans the fragments of the FragmentManager that holds this fragment for the first
     * ShoppingMallFragment and caches it in the field. When none is present the field keeps its
     * earlier value, which starts as null, so callers must check for null.
     */
    private ShoppingMallFragment getShoppingMallFragment() {
        List<Fragment> fragments = this.getParentFragmentManager().getFragments();
        for (Fragment mFragment : fragments) {
            if (mFragment instanceof ShoppingMallFragment) {
                shoppingMallFragment = (ShoppingMallFragment) mFragment;
                break;
            }
        }
        return shoppingMallFragment;
    }


    /**
     * Fires every section's request at once. Replies arrive independently and in any order through
     * onSuccess, so each parser updates only its own section. The recommendation,
     * community-monopoly and community-group requests go through helpers that add paging or login
     * checks.
     */
    private void initData() {
        DataInterface.getMallShoppingBanner(this, 1);
        DataInterface.getMallShoppingBanner(this, 3);
        DataInterface.getMallHomeJGFunction(this);
        DataInterface.queryHomeAnnouncements(this);
        DataInterface.getMallHomePageRDTopSup(this, MyApplication.storeId, 1, MyApplication.ut);
        DataInterface.getODYHomePageSkill(this, MyApplication.storeId);
        DataInterface.getPorcelainAreaList(this, MyApplication.storeId, 1, MyApplication.ut);
        getODYHomeRecommend();
        getCommunityMonopolyData();
        getCommunityGroup();
    }

    /**
     * Asks for page pageNumber of the recommendation feed with a fixed page size of 12. The
     * three-number array, limit and the "3" argument are the same on every page, so only
     * pageNumber differs between the first load and load-more calls.
     */
    private void getODYHomeRecommend() {
        JSONArray json = new JSONArray();
        json.put(1);
        json.put(61);
        json.put(33);
        DataInterface.getMallHomeRecommendProductList(this, pageNumber, 12, MyApplication.storeId, json, limit, "3", MyApplication.ut);
    }

    /**
     * 社群通菜请求
     */
    private void getCommunityMonopolyData() {
        // Every request sends the same fixed city name together with the user code held by
        // MyApplication.
        DataInterface.getMallShoppingHomeCommunityMonopoly(this, "北京", MyApplication.userCode);
    }

    /**
     * 社群拼团
     */
    private void getCommunityGroup() {
        // The group block stays hidden unless the user is logged in and the stored login has a
        // house with a community id; only then is the request sent. getShoppingGroupActivites may
        // still hide the block if the reply has no activities.
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            LoginEntity loginInfo = SharedPerferenceUtils.getLoginInfo(getActivity());
            if (loginInfo.getData().getHouse() == null || loginInfo.getData().getHouse().getCommunityId() == null) {
                mLlGroup.setVisibility(View.GONE);
            } else {
                mLlGroup.setVisibility(View.VISIBLE);
                DataInterface.getMallShoppingHomeGroupActivities(this, loginInfo.getData().getHouse().getCommunityId());
            }
        } else {
            mLlGroup.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Two columns laid out vertically, with a divider one dp wide. The adapter was built in
        // initHeaderView. Load-more increments pageNumber before the request, so each trigger
        // fetches the next page, and paraseODYRecommendProductList reports completion, end or
        // failure back to the adapter.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(),
                (int) getResources().getDimension(R.dimen.dp_1)));
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        //设置适配器
        mRecyclerView.setAdapter(mallHomeAdapter);
        mallHomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getODYHomeRecommend();
            }

        }, mRecyclerView);
    }

    private void initHeaderView() {
        // Builds mallHomeAdapter around recommendList with 25 dp corners, inflates the header
        // layout, attaches it as the adapter header and collects the header views into fields.
        // These views live inside the adapter's header rather than in fragment_mall_home_page, so
        // they are found on the inflated header.
        shoppingMallFragment = getShoppingMallFragment();
        MallShoppingCornerTransform cornerTransform = new MallShoppingCornerTransform(getActivity(), Utils.dip2px(getActivity(), 25.0F));
        cornerTransform.setExceptCorner(true, true, true, true);
        mallHomeAdapter = new MallHomeAdapter(R.layout.mall_home_selected_item, recommendList, cornerTransform);
        //设置加载更多布局
        mallHomeAdapter.setLoadMoreView(new MallShoppingCustomLoadMoreView());
        mallHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the recommended-list screen only when that item is the
                // synthetic entry from getFristProduct, whose HomePageInResonEntity list is not
                // empty. Otherwise position 0 behaves like every other position: it opens its
                // detail url in the web view, and does nothing when the url is null or empty.
                if (isInterfaceDoubleClick()) {
                    if (position == 0) {
                        if (recommendList.get(0).getHomePageInResonEntity() != null && recommendList.get(0).getHomePageInResonEntity().size() > 0) {
                            Intent intent = new Intent(getActivity(), RecommendedProductListActivity.class);
                            startActivity(intent);
                        } else {
                            String detailUrl = recommendList.get(position).getDetailUrl();
                            if (detailUrl == null || "".equals(detailUrl)) {
                                return;
                            }
                            WebUtil.jumpWebviewUrl(getActivity(), detailUrl, 1);
                        }
                    } else {
                        String detailUrl = recommendList.get(position).getDetailUrl();
                        if (detailUrl == null || "".equals(detailUrl)) {
                            return;
                        }
                        WebUtil.jumpWebviewUrl(getActivity(), detailUrl, 1);
                    }
                }
            }
        });

        final View inflateMallShopping = LayoutInflater.from(getActivity()).inflate(R.layout.shopping_mall_home_header, null);
        // 布局头部背景
        inflateMallShopping.setBackgroundColor(getResources().getColor(R.color.transparent));
        mallHomeAdapter.addHeaderView(inflateMallShopping);

        mMallBanner = inflateMallShopping.findViewById(R.id.frag_shopping_mall_header_banner);
        mMallShoppingFunction = inflateMallShopping.findViewById(R.id.frag_shopping_mall_header_function);

        mMonopolyLeftImg = inflateMallShopping.findViewById(R.id.mall_shopping_monopoly_leftimg);
        mMonopolyRightimg = inflateMallShopping.findViewById(R.id.mall_shopping_monopoly_rightimg);
        mGroupActivitesImg = inflateMallShopping.findViewById(R.id.frag_group_activities_img);
        mTvGroupCount = inflateMallShopping.findViewById(R.id.frag_mall_shopping_group_count);
        mImgGroupActivites = inflateMallShopping.findViewById(R.id.frag_group_activities_img);
        mBotoomBanner = inflateMallShopping.findViewById(R.id.mall_shopping_bottom_banner);
        mLlBottomBanner = inflateMallShopping.findViewById(R.id.frag_ll_mall_shopping_bottom_banner);
        LinearLayout mLLSeckillLab = inflateMallShopping.findViewById(R.id.frag_mall_shopping_ll_seckill_lab);
        mPopularLeftImg = inflateMallShopping.findViewById(R.id.mall_shopping_popular_pop_leftimg);
        mPopularRightImg = inflateMallShopping.findViewById(R.id.mall_shopping_popular_pop_rightimg);
        /**
         * 社群拼团
         */
        mLlCommunityGroup = inflateMallShopping.findViewById(R.id.frag_shopping_mall_community_group);
        mRcySeckillList = inflateMallShopping.findViewById(R.id.frag_mall_shopping_seckill_recy);
        mLlSeckillBg = inflateMallShopping.findViewById(R.id.frag_shopping_mall_header_seckill_ll);
        mRlHeaderSeckill = inflateMallShopping.findViewById(R.id.frag_shopping_mall_header_seckill_rl);
        mLlPopularPop = inflateMallShopping.findViewById(R.id.mall_shopping_ll_popular_pop);
        mTvCountDown = inflateMallShopping.findViewById(R.id.frag_time_count_down);
        mTimerView = inflateMallShopping.findViewById(R.id.count_down_timer_view);
        mLlGroup = inflateMallShopping.findViewById(R.id.frag_ll_community_group);
        mTavernBanner = inflateMallShopping.findViewById(R.id.mall_home_tavern_banner);
        // 首页公告
        mMarqueeViewTips = inflateMallShopping.findViewById(R.id.shopping_mall_home_marqueeview);
        mTvMeiJuiRightPrice = inflateMallShopping.findViewById(R.id.mall_shopping_meiju_right_price);
        mTvMeiJuileftPrice = inflateMallShopping.findViewById(R.id.mall_shopping_meiju_left_price);
        mRcyWJLargeSet = inflateMallShopping.findViewById(R.id.frag_mall_shopping_wj_large_set_recy);
        mRcyMeiJuVip = inflateMallShopping.findViewById(R.id.frag_mall_shopping_meiju_vip_recy);
        mMarqueeViewLargeSet = inflateMallShopping.findViewById(R.id.frag_tv_large_set);
        mRlMeiJuVip = inflateMallShopping.findViewById(R.id.frag_shopping_mall_meiju_vip);
        mRlLargeSet = inflateMallShopping.findViewById(R.id.frag_shopping_mall_large_set);
        mRlGoodsThings = inflateMallShopping.findViewById(R.id.act_mall_shopping_strictly_select_goods_things);
        mRlHomePageReminder = inflateMallShopping.findViewById(R.id.frag_shopping_mall_home_page_reminder);

        mRlTavernBg = inflateMallShopping.findViewById(R.id.frag_tavern_rl_bg);
        mLlHomeTavern = inflateMallShopping.findViewById(R.id.frag_home_tavern_ll);
        purchaseRecord = inflateMallShopping.findViewById(R.id.frag_mall_shopping_ll_large_set_lab);
        mRlNewOwnerSpecialArea = inflateMallShopping.findViewById(R.id.frag_rl_new_owner_special_area);
        mRcyView = inflateMallShopping.findViewById(R.id.rv_recycleView);
        mRvView = inflateMallShopping.findViewById(R.id.mrv_view);
        mRlFast = inflateMallShopping.findViewById(R.id.frag_shopping_mall_rl_fast);
        mRcyFast = inflateMallShopping.findViewById(R.id.frag_mall_shopping_fast_recy);
        mCLRd = inflateMallShopping.findViewById(R.id.act_shopping_mall_rd);
        mRcyRdList = inflateMallShopping.findViewById(R.id.frag_home_shoppping_rd_list);
        mLLJG = inflateMallShopping.findViewById(R.id.frag_shopping_home_jg);

        mIvStrictSelection = inflateMallShopping.findViewById(R.id.act_strict_selection_img);
        mIvBistro = inflateMallShopping.findViewById(R.id.act_mf_bistro_img);
        mIvFreeShipping = inflateMallShopping.findViewById(R.id.act_free_shipping_img);
        mIvWJLarge = inflateMallShopping.findViewById(R.id.act_wj_large_img);

        viewById = inflateMallShopping.findViewById(R.id.m_lighting_animation_view);

        // Two-phase countdown. When parasSkill starts a count toward the sale start it sets
        // isSeckillFlag, so the first finish clears the flag, changes the label to time until the
        // end, and restarts the timer with the seconds between startDate and endDate, both parsed
        // as yyyy-MM-dd HH:mm:ss. The second finish finds the flag false and only cancels. A parse
        // failure is printed and leaves the timer cancelled.
        mTimerView.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                if (isSeckillFlag) {
                    isSeckillFlag = false;
                    try {
                        mTimerView.cancelDownTimer();
                        mTvCountDown.setText("距结束:");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date start = format.parse(startDate);
                        Date end = format.parse(endDate);
                        double diff = DatesUtil.calculatetimeGapSecond(start, end);
                        mTimerView.setDownTime((int) diff);
                        mTimerView.startDownTimer();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    mTimerView.cancelDownTimer();
                }
            }
        });

        /**
         * 初始化 banner
         */
        initBanner();

        /**
         * 初始化功能区
         */
        initFunction();

        /**
         * 9,9大集合
         */
        initWJLargeSet();

        /**
         * 社群通菜
         */
        initCommunityMonopoly();

        // initAnimation must run after the image views above have been found, because each
        // ObjectAnimator is bound to its target view when it is created.
        initAnimation();

        initFast();

        initRDProduct();
    }

    private void initRDProduct() {
        // Four columns with the manager's own scrolling turned off; paraseRDProduct refills
        // rdDataList. Any item tap opens RongDouActivity, whatever its position.
        MyRecycleviewManager manager = new MyRecycleviewManager(getActivity(), 4);
        MallShoppingCornerTransform cornerTransform = new MallShoppingCornerTransform(getActivity(), Utils.dip2px(getActivity(), 2.0F));
        cornerTransform.setExceptCorner(false, false, false, false);
        rdListAdapter = new HomeRDListAdapter(R.layout.mall_shopping_rd_list_item, rdDataList);
        manager.setScrollEnabled(false);
        mRcyRdList.setLayoutManager(manager);
        mRcyRdList.setAdapter(rdListAdapter);
        rdListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), RongDouActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFast() {
        // Same four-column setup for the fast-delivery block. paraseJDProduct fills
        // mFastContentList with at most four items, and every item opens RSFastArrivalActivity.
        MyRecycleviewManager manager = new MyRecycleviewManager(getActivity(), 4);
        fastAdapter = new HomeJDAdapter(R.layout.mall_shopping_home_jd_item, mFastContentList, manager);
        manager.setScrollEnabled(false);
        mRcyFast.setLayoutManager(manager);
        mRcyFast.setAdapter(fastAdapter);
        fastAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), RSFastArrivalActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initCommunityMonopoly() {
        // After getCommunityMonopoly, monopolyList holds at most four entries. Each item tap opens
        // communityMonopolyLinkUrl, the link from the latest successful reply, in the web view.
        MyRecycleviewManager manager = new MyRecycleviewManager(getActivity(), 4);
        communityMonopolyAdapter = new CommunityMonopolyAdapter(R.layout.mall_shopping_community_monopoly_item, monopolyList);
        manager.setScrollEnabled(false);
        mRcyMeiJuVip.setLayoutManager(manager);
        mRcyMeiJuVip.setAdapter(communityMonopolyAdapter);
        communityMonopolyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebUtil.jumpWebviewUrl(getActivity(), communityMonopolyLinkUrl, 1);
            }
        });
    }

    private void initWJLargeSet() {
        // Every item tap, gated by isInterfaceDoubleClick, opens the same mini-program page rather
        // than a page for that item. paraseALargetCollection fills wjLargeSetList.
        MyRecycleviewManager manager = new MyRecycleviewManager(getActivity(), 4);
        manager.setScrollEnabled(false);
        wjLargeSetAdapter = new WJLargeSetAdapter(R.layout.mall_shopping_wj_large_item, wjLargeSetList);
        mRcyWJLargeSet.setLayoutManager(manager);
        mRcyWJLargeSet.setAdapter(wjLargeSetAdapter);
        wjLargeSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isInterfaceDoubleClick()) {
                    ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_APPLET_ID", "pages/newIndex");
                }
            }
        });
    }

    /**
     * 图片切换动画效果
     */
    private void initAnimation() {
        // Each image gets scale animators through 0.85, 1, 1 and an alpha animator from 0.75 to 1.
        // With the 1000 ms duration the scale reaches full size at 500 ms and then holds. The
        // parsers combine an image's three animators into an AnimatorSet, so they must exist
        // before any reply arrives; initHeaderView ensures this by running before initData.
        leftAnimatorY = ObjectAnimator.ofFloat(mMonopolyLeftImg, "scaleY", 0.85f, 1f, 1f);
        leftAnimatorX = ObjectAnimator.ofFloat(mMonopolyLeftImg, "scaleX", 0.85f, 1f, 1f);
        rightAnimatorY = ObjectAnimator.ofFloat(mMonopolyRightimg, "scaleY", 0.85f, 1f, 1f);
        rightAnimatorX = ObjectAnimator.ofFloat(mMonopolyRightimg, "scaleX", 0.85f, 1f, 1f);
        leftPopularAnimatorY = ObjectAnimator.ofFloat(mPopularLeftImg, "scaleY", 0.85f, 1f, 1f);
        leftPopularAnimatorX = ObjectAnimator.ofFloat(mPopularLeftImg, "scaleX", 0.85f, 1f, 1f);
        rightPopularAnimatorY = ObjectAnimator.ofFloat(mPopularRightImg, "scaleY", 0.85f, 1f, 1f);
        rightPopularAnimatorX = ObjectAnimator.ofFloat(mPopularRightImg, "scaleX", 0.85f, 1f, 1f);

        leftPopularAlpha = ObjectAnimator.ofFloat(mPopularLeftImg, "alpha", 0.75f, 1f);
        rightPopularAlpha = ObjectAnimator.ofFloat(mPopularRightImg, "alpha", 0.75f, 1f);

        leftAlpha = ObjectAnimator.ofFloat(mMonopolyLeftImg, "alpha", 0.75f, 1f);
        rightAlpha = ObjectAnimator.ofFloat(mMonopolyRightimg, "alpha", 0.75f, 1f);

        mStrictSelectionY = ObjectAnimator.ofFloat(mIvStrictSelection, "scaleY", 0.85f, 1f, 1f);
        mStrictSelectionX = ObjectAnimator.ofFloat(mIvStrictSelection, "scaleX", 0.85f, 1f, 1f);
        mStrictSelectionAlpha = ObjectAnimator.ofFloat(mIvStrictSelection, "alpha", 0.75f, 1f);

        mBistroY = ObjectAnimator.ofFloat(mIvBistro, "scaleY", 0.85f, 1f, 1f);
        mBistroX = ObjectAnimator.ofFloat(mIvBistro, "scaleX", 0.85f, 1f, 1f);
        mBistroAlpha = ObjectAnimator.ofFloat(mIvBistro, "alpha", 0.75f, 1f);

        mFreeShippingY = ObjectAnimator.ofFloat(mIvFreeShipping, "scaleY", 0.85f, 1f, 1f);
        mFreeShippingX = ObjectAnimator.ofFloat(mIvFreeShipping, "scaleX", 0.85f, 1f, 1f);
        mFreeShippingAlpha = ObjectAnimator.ofFloat(mIvFreeShipping, "alpha", 0.75f, 1f);

        mWJLargeY = ObjectAnimator.ofFloat(mIvWJLarge, "scaleY", 0.85f, 1f, 1f);
        mWJLargeX = ObjectAnimator.ofFloat(mIvWJLarge, "scaleX", 0.85f, 1f, 1f);
        mWJLargeAlpha = ObjectAnimator.ofFloat(mIvWJLarge, "alpha", 0.75f, 1f);
    }

    private HomeJDAdapter fastAdapter;
    private HomeRDListAdapter rdListAdapter;
    private MallShoppingFunctionJGAdapter jgAdapter;

    /**
     * 初始化功能区
     */
    private void initFunction() {
        // Five-column shortcut grid over homeJGDataList. linkType 1 is a category jump: a
        // categoryId of -1 opens the full category screen, and any other id opens
        // OneLevelSortedActivity with the copy text as the title and the id as a string. Every
        // other linkType opens the item's link in the web view.
        MyRecycleviewManager mSkiing = new MyRecycleviewManager(getActivity(), 5);
        mSkiing.setScrollEnabled(false);
        jgAdapter = new MallShoppingFunctionJGAdapter(R.layout.mall_shopping_function_item, homeJGDataList);
        mMallShoppingFunction.setLayoutManager(mSkiing);
        mMallShoppingFunction.setAdapter(jgAdapter);
        jgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isInterfaceDoubleClick()) {
                    if (homeJGDataList.get(position).getLinkType() == 1) {
                        long categoryId = homeJGDataList.get(position).getCategoryId();
                        if (-1 == categoryId) {
                            Intent intent = new Intent(getActivity(), MallShoppingCategoryActivity.class);
                            startActivity(intent);
                        } else {
                            String mTitle = homeJGDataList.get(position).getCopyWriting();
                            Intent intent = new Intent(getActivity(), OneLevelSortedActivity.class);
                            intent.putExtra("title", mTitle);
                            intent.putExtra("sortId", String.valueOf(categoryId));
                            startActivity(intent);
                        }
                    } else {
                        String link = homeJGDataList.get(position).getLink();
                        WebUtil.jumpWebviewUrl(getActivity(), link, 1);
                    }

                }
            }
        });
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        // The top banner gets the rounded image loader and a 3500 ms delay; the bottom and tavern
        // banners below use 3000 ms delays.
        mMallBanner.setBannerStyle(6);
        mMallBanner.setImageLoader(new CustomRoundedImageLoader());
        mMallBanner.setDelayTime(3500);
        mMallBanner.setIndicatorGravity(6);

        mBotoomBanner.setBannerStyle(0);
        mBotoomBanner.setImageLoader(new ShoppingBannerImageAdapter());
        mBotoomBanner.setDelayTime(3000);

        mTavernBanner.setBannerStyle(0);
        mTavernBanner.setImageLoader(new TavernBannerImageAdapter());
        mTavernBanner.setDelayTime(3000);
        mTavernBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (isInterfaceDoubleClick()) {
                    // Acts only once the tavern banner has images. The position is then used as an
                    // index into productList to get the item's link, and a null or empty link does
                    // nothing.
                    if (mTavernBannerList.size() > 0) {
                        String xjgUrl = productList.get(position).getXjgUrl();
                        if (xjgUrl == null || TextUtils.isEmpty(xjgUrl)) {
                            return;
                        }
                        WebUtil.jumpWebviewUrl(getActivity(), xjgUrl, 1);
                    }
                }
            }
        });
        //底部图片圆角  不设置圆角可注释以下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Outline clipping needs API 21. The bottom banner is clipped to 4 px corners and the
            // top banner below to 12 px, each computed from the view's current size whenever the
            // outline is requested.
            mBotoomBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 4);
                }
            });
            mBotoomBanner.setClipToOutline(true);
        }
        //顶部banner圆角  不设置圆角可注释以下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMallBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 12);
                }
            });
            mMallBanner.setClipToOutline(true);
        }

        //顶部banner点击监听
        mMallBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // urlType picks the action. Type 1 opens linkUrl in the web view unless it is null
                // or empty. Type 2 launches the mini program through JumpAppletUtils, gated by
                // isInterfaceDoubleClick. Type 3 sends linkUrl as a code to getODYSearchIdByCode.
                // Any other value does nothing.
                int urlType = mBannerProductList.get(position).getUrlType();
                if (1 == urlType) {
                    String linkUrl = mBannerProductList.get(position).getLinkUrl();
                    if (linkUrl == null || "".equals(linkUrl)) {
                        return;
                    }
                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                } else if (2 == urlType) {
                    if (isInterfaceDoubleClick()) {
                        JumpAppletUtils.jumpDJApplet(getActivity());
                    }
                } else if (3 == urlType) {
                    String linkUrl = mBannerProductList.get(position).getLinkUrl();
                    DataInterface.getODYSearchIdByCode(MallHomePageFragment.this, linkUrl, MyApplication.storeId, 0);
                }

            }
        });

        mMallBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each page change passes that slide's background image url to the parent, so its
                // top background follows the visible slide.
                String backgroundImgUrl = mBannerProductList.get(i).getBackgroundImgUrl();
                String imgUrl = mBannerProductList.get(i).getImgUrl();
                shoppingMallFragment.setTobBg(backgroundImgUrl);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //底部banner点击监听
        mBotoomBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Same urlType rules as the top banner, reading from mBannerBottomProductList.
                // Here linkUrl is read once before the branch and reused for type 3.
                int urlType = mBannerBottomProductList.get(position).getUrlType();
                String linkUrl = mBannerBottomProductList.get(position).getLinkUrl();
                if (1 == urlType) {
                    if (linkUrl == null || "".equals(linkUrl)) {
                        return;
                    }
                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                } else if (2 == urlType) {
                    if (isInterfaceDoubleClick()) {
                        JumpAppletUtils.jumpDJApplet(getActivity());
                    }
                } else if (3 == urlType) {
                    DataInterface.getODYSearchIdByCode(MallHomePageFragment.this, linkUrl, MyApplication.storeId, 0);
                }
            }
        });

    }

    /**
     * Owns the owner-area rotation runnable. paraseODYOwnerArea removes its callbacks before
     * posting a fresh runnable, so a reload never leaves two rotations running.
     */
    Handler mMonopolyHandler = new Handler();

    /**
     * Marquees flip only while the fragment is started. The flags skip the announcement marquee
     * once getHomeAnnouncements has started it, and skip the large-set marquee when it holds a
     * single message.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mHomePageOnlyOneTips) {
            mMarqueeViewTips.startFlipping();
        }
        if (!mMarqueeViewLargeSetLab) {
            mMarqueeViewLargeSet.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!mHomePageOnlyOneTips) {
            mMarqueeViewTips.stopFlipping();
        }
        if (!mMarqueeViewLargeSetLab) {
            mMarqueeViewLargeSet.stopFlipping();
        }
        stopAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 onCreateView 中的注册配对，避免重建视图时重复注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doInit() {
    }

    @Override
    protected void doBussiness() {
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Dispatches each reply by the request code its DataInterface call was tagged with. Codes
        // 120 and 128 share getBannerData, which uses the code to pick the top or bottom banner,
        // and codes 183 and 216 both feed the recommendation list. Any unlisted code reaches
        // default and is dropped.
        switch (requestCode) {
            case 120:
                getBannerData(result, 120);
                break;
            case 121:
                getShoppingGroupActivites(result);
                break;
            case 122:
                getCommunityMonopoly(result);
                break;
            case 128:
                getBannerData(result, 128);
                break;
            case 148:
                getBistroindexProduct(result);
                break;
            case 149:
                getHomeAnnouncements(result);
                break;
            case 150:
                getMeiJuProductList(result);
                break;
            case 151:
                getWJLargeSetList(result);
                break;
            case 152:
                getWJLargeSetRecord(result);
                break;
            case 154:
                paraseJDProduct(result);
                break;
            case 176:
                paraseODYOwnerArea(result);
                break;
            case 177:
                paraseODYClassForFirstCategroyForOwner(result);
                break;
            case 180:
                paraseODYTavern(result);
                break;
            case 181:
                paraseALargetCollection(result);
                break;
            case 182:
                paraseODYLargePurchaseRecord(result);
                break;
            case 183:
                paraseODYRecommendProductList(result);
                break;
            case 184:
                paraseSearchIdByCode(result);
                break;
            case 197:
                parasSkill(result);
                break;
            case 198:
                getPopularPop(result);
                break;
            case 214:
                // 获取 jg
                paraseJGFunction(result);
                break;
            case 215:
                paraseRDProduct(result);
                break;
            case 216:
                paraseODYRecommendProductList(result);
                break;
            case 217:
                parasePorcelainArea(result);
                break;
            default:
                break;
        }
    }

    // 瓷器专区  处的请求
    private void parasePorcelainArea(String result) {
        // Shows the first picture on each of the four porcelain-area images, plays an entry
        // animation on each, then starts two staggered rotations. Free-delivery and daji lists are
        // capped at four and tavern products at six; article pictures are gathered from every
        // article with no cap. Any exception, including a null data object, is printed and the
        // section keeps its earlier state.
        try {
            PorcelainEntity porcelainEntity = JsonParserUtil.getSingleBean(result, PorcelainEntity.class);
            if ("0".equals(porcelainEntity.getCode())) {
                // Resetting the parity counters makes the first tick of each rotation change the
                // first image of its pair.
                articleAndBistroTag = 0;
                nineAndWJLargeTag = 0;
                List<PorcelainEntity.DataBean.ArticleListBean> articleList = porcelainEntity.getData().getArticleList();
                List<PorcelainEntity.DataBean.FreeDeliveryProductListBean> freeDeliveryProductList = porcelainEntity.getData().getFreeDeliveryProductList();
                List<PorcelainEntity.DataBean.DajiProductListBean> dajiProductList = porcelainEntity.getData().getDajiProductList();
                List<PorcelainEntity.DataBean.TavernProductListBean> tavernProductList = porcelainEntity.getData().getTavernProductList();
                mFreeDeliveryLinkUrl = porcelainEntity.getData().getFreeDeliveryLinkUrl();
                mArticleLinkUrl = porcelainEntity.getData().getArticleLinkUrl();
                mTavernProductLinkUrl = porcelainEntity.getData().getTavernProductLinkUrl();
                if (freeDeliveryProductList != null && freeDeliveryProductList.size() > 0) {
                    // Example: nine free-delivery products are cut to indices 0 to 3, while two
                    // products stay as they are.
                    int min = Math.min(4, freeDeliveryProductList.size());
                    freeDeliveryProductList = freeDeliveryProductList.subList(0, min);
                }
                if (freeDeliveryProductList != null && freeDeliveryProductList.size() > 0) {
                    String picUrl = freeDeliveryProductList.get(0).getPicUrl();
                    if (picUrl != null) {
                        ImageUtils.glideLoadNormalImg(getActivity(), mIvFreeShipping, picUrl, R.mipmap.ody_product_default_img, "free_shipping");
                    }
                }
                if (dajiProductList != null && dajiProductList.size() > 0) {
                    int min = Math.min(4, dajiProductList.size());
                    dajiProductList = dajiProductList.subList(0, min);
                }
                if (dajiProductList != null && dajiProductList.size() > 0) {
                    String picUrl = dajiProductList.get(0).getPicUrl();
                    if (picUrl != null) {
                        ImageUtils.glideLoadNormalImg(getActivity(), mIvWJLarge, picUrl, R.mipmap.ody_product_default_img, "wj_large");
                    }
                }
                if (tavernProductList != null && tavernProductList.size() > 0) {
                    int min = Math.min(6, tavernProductList.size());
                    tavernProductList = tavernProductList.subList(0, min);
                }
                if (tavernProductList != null && tavernProductList.size() > 0) {
                    String picUrl = tavernProductList.get(0).getPicUrl();
                    if (picUrl != null) {
                        ImageUtils.glideLoadNormalImg(getActivity(), mIvBistro, picUrl, R.mipmap.ody_product_default_img, "bistro");
                    }
                }
                // Example: articles with three and two small pictures give a five-url list in
                // article order, and the first url is shown at once.
                final List<String> strictSelectionList = new ArrayList<>();
                if (articleList != null && articleList.size() > 0) {
                    for (PorcelainEntity.DataBean.ArticleListBean articleListBean : articleList) {
                        List<String> picProductSmallList = articleListBean.getPicProductSmallList();
                        if (picProductSmallList != null) {
                            strictSelectionList.addAll(picProductSmallList);
                        }
                    }
                    if (strictSelectionList != null && strictSelectionList.size() > 0) {
                        String picUrl = strictSelectionList.get(0);
                        if (picUrl != null) {
                            ImageUtils.glideLoadNormalImg(getActivity(), mIvStrictSelection, picUrl, R.mipmap.ody_product_default_img, "strict_selection");
                        }
                    }
                }
                Animation animation02 = mIvStrictSelection.getAnimation();
                Animation animation03 = mIvBistro.getAnimation();
                Animation animation04 = mIvFreeShipping.getAnimation();
                Animation animation05 = mIvWJLarge.getAnimation();

                if (animation02 != null) {
                    mIvStrictSelection.clearAnimation();
                }
                if (animation03 != null) {
                    mIvBistro.clearAnimation();
                }
                if (animation04 != null) {
                    mIvFreeShipping.clearAnimation();
                }
                if (animation05 != null) {
                    mIvWJLarge.clearAnimation();
                }

                // Each AnimatorSet plays its image's alpha and scale animators together for 1000
                // ms as an entry effect. The same set object is captured by the runnable and
                // restarted on every later change of that image.
                final AnimatorSet articleAnimatorSet = new AnimatorSet();
                articleAnimatorSet.setDuration(1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    articleAnimatorSet.reverse();
                }
                articleAnimatorSet.playTogether(mStrictSelectionAlpha, mStrictSelectionX, mStrictSelectionY);
                articleAnimatorSet.start();

                final AnimatorSet nineAndNineAnimatorSet = new AnimatorSet();
                nineAndNineAnimatorSet.setDuration(1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nineAndNineAnimatorSet.reverse();
                }
                nineAndNineAnimatorSet.playTogether(mFreeShippingAlpha, mFreeShippingX, mFreeShippingY);
                nineAndNineAnimatorSet.start();

                final AnimatorSet bistroAnimatorSet = new AnimatorSet();
                bistroAnimatorSet.setDuration(1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bistroAnimatorSet.reverse();
                }
                bistroAnimatorSet.playTogether(mBistroAlpha, mBistroX, mBistroY);
                bistroAnimatorSet.start();

                final AnimatorSet wjlargeAnimatorSet = new AnimatorSet();
                wjlargeAnimatorSet.setDuration(1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    wjlargeAnimatorSet.reverse();
                }
                wjlargeAnimatorSet.playTogether(mWJLargeAlpha, mWJLargeX, mWJLargeY);
                wjlargeAnimatorSet.start();

                // Cancels any rotation from an earlier reply before posting a new one. The index
                // counters restart, so the next change shows each list's second picture.
                mArticleAndBistroHandler.removeCallbacksAndMessages(null);
                articleTag = 0;
                bistroTag = 0;
                final List<PorcelainEntity.DataBean.TavernProductListBean> finalTavernProductList = tavernProductList;
                // First tick after 2500 ms, then one every 4000 ms, alternating sides, so each
                // image changes every 8 s. Trace with four article pictures: tick 1 is odd,
                // articleTag becomes 1 and picture 1 shows; tick 2 changes the bistro image; tick
                // 3 shows picture 2; ticks 5 and 7 show 3 and then 0 as the index wraps. An empty
                // list skips its image, but the runnable still reposts.
                Runnable articleAndBistroRunnable = new Runnable() {
                    @Override
                    public void run() {
                        viewById.startLightingAnimation();
                        articleAndBistroTag = articleAndBistroTag + 1;
                        if (articleAndBistroTag % 2 == 1) {
                            articleTag = articleTag + 1;
                            if (strictSelectionList != null && strictSelectionList.size() > 0) {
                                articleTag = articleTag % strictSelectionList.size();
                                String picUrl = strictSelectionList.get(articleTag);
                                if (picUrl != null && !"".equals(picUrl)) {
                                    ImageUtils.glideLoadNormalImg(getActivity(), mIvStrictSelection, picUrl, R.mipmap.ody_product_default_img, "strict_selection");
                                } else {
                                    mIvStrictSelection.setImageResource(R.mipmap.ody_product_default_img);
                                }
                                // Later restarts use a 600 ms delay and an 1100 ms duration
                                // instead of the entry timing. Because they are set on the shared
                                // set, every later start uses them too.
                                articleAnimatorSet.setStartDelay(600);
                                articleAnimatorSet.setDuration(1100);
                                articleAnimatorSet.start();
                            }
                        } else {
                            bistroTag = bistroTag + 1;
                            if (finalTavernProductList != null && finalTavernProductList.size() > 0) {
                                bistroTag = bistroTag % finalTavernProductList.size();
                                String picUrl = finalTavernProductList.get(bistroTag).getPicUrl();
                                if (picUrl != null && !"".equals(picUrl)) {
                                    ImageUtils.glideLoadNormalImg(getActivity(), mIvBistro, picUrl, R.mipmap.ody_product_default_img, "bistro");
                                } else {
                                    mIvBistro.setImageResource(R.mipmap.ody_product_default_img);
                                }
                                bistroAnimatorSet.setStartDelay(600);
                                bistroAnimatorSet.setDuration(1100);
                                bistroAnimatorSet.start();
                            }
                        }
                        mArticleAndBistroHandler.postDelayed(this, 4000);
                    }
                };
                mArticleAndBistroHandler.postDelayed(articleAndBistroRunnable, 2500);

                mNineAndWJLargeHandler.removeCallbacksAndMessages(null);
                nineAndNineTag = 0;
                wjLargeTag = 0;
                final List<PorcelainEntity.DataBean.FreeDeliveryProductListBean> finalFreeDeliveryProductList = freeDeliveryProductList;
                final List<PorcelainEntity.DataBean.DajiProductListBean> finalDajiProductList = dajiProductList;
                // Second rotation, for the free-shipping and large-set images. Its first tick
                // comes after 3500 ms and then one every 4000 ms, so its changes fall about one
                // second after those of the article/bistro rotation, which starts at 2500 ms.
                Runnable nineAndWJLargeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.e("chen", "ninePointNineHandler");
                        nineAndWJLargeTag = nineAndWJLargeTag + 1;
                        if (nineAndWJLargeTag % 2 == 1) {
                            nineAndNineTag = nineAndNineTag + 1;
                            if (finalFreeDeliveryProductList != null && finalFreeDeliveryProductList.size() > 0) {
                                nineAndNineTag = nineAndNineTag % finalFreeDeliveryProductList.size();
                                String picUrl = finalFreeDeliveryProductList.get(nineAndNineTag).getPicUrl();
                                if (picUrl != null && !"".equals(picUrl)) {
                                    ImageUtils.glideLoadNormalImg(getActivity(), mIvFreeShipping, picUrl, R.mipmap.ody_product_default_img, "nine_and_nine");
                                } else {
                                    mIvFreeShipping.setImageResource(R.mipmap.ody_product_default_img);
                                }
                                nineAndNineAnimatorSet.setStartDelay(600);
                                nineAndNineAnimatorSet.setDuration(1100);
                                nineAndNineAnimatorSet.start();
                            }
                        } else {
                            wjLargeTag = wjLargeTag + 1;
                            if (finalDajiProductList != null && finalDajiProductList.size() > 0) {
                                wjLargeTag = wjLargeTag % finalDajiProductList.size();
                                String picUrl = finalDajiProductList.get(wjLargeTag).getPicUrl();
                                if (picUrl != null && !"".equals(picUrl)) {
                                    ImageUtils.glideLoadNormalImg(getActivity(), mIvWJLarge, picUrl, R.mipmap.ody_product_default_img, "wjlarge");
                                } else {
                                    mIvWJLarge.setImageResource(R.mipmap.ody_product_default_img);
                                }
                                wjlargeAnimatorSet.setStartDelay(600);
                                wjlargeAnimatorSet.setDuration(1100);
                                wjlargeAnimatorSet.start();
                            }
                        }
                        mNineAndWJLargeHandler.postDelayed(this, 4000);
                    }
                };
                mNineAndWJLargeHandler.postDelayed(nineAndWJLargeRunnable, 3500);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Owns the free-shipping/large-set rotation. parasePorcelainArea removes its callbacks before
     * reposting, and onDestroy removes them for good.
     */
    private Handler mNineAndWJLargeHandler = new Handler();

    /**
     * Replaces homeJGDataList in place and notifies jgAdapter; an error code or an empty list
     * hides the shortcut grid. The click handler in initFunction reads this same list by position.
     */
    private void paraseJGFunction(String result) {
        try {
            HomeJGFunctionEntity homeJGFunctionEntity = JsonParserUtil.getSingleBean(result, HomeJGFunctionEntity.class);
            final int code = homeJGFunctionEntity.getCode();
            if (code == 0) {
                List<HomeJGFunctionEntity.DataBean> data = homeJGFunctionEntity.getData();
                if (data != null && data.size() > 0) {
                    mMallShoppingFunction.setVisibility(View.VISIBLE);
                    homeJGDataList.clear();
                    homeJGDataList.addAll(data);
                    jgAdapter.notifyDataSetChanged();
                } else {
                    mMallShoppingFunction.setVisibility(View.GONE);
                }
            } else {
                mMallShoppingFunction.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same refill-and-notify pattern for rdDataList. The whole mCLRd block is hidden on an error
     * code or an empty list.
     */
    private void paraseRDProduct(String result) {
        try {
            MallHomeRDEntity mallHomeRDEntity = JsonParserUtil.getSingleBean(result, MallHomeRDEntity.class);
            final String code = mallHomeRDEntity.getCode();
            if ("0".equals(code)) {
                List<MallHomeRDEntity.DataBean> data = mallHomeRDEntity.getData();
                if (data != null && data.size() > 0) {
                    mCLRd.setVisibility(View.VISIBLE);
                    rdDataList.clear();
                    rdDataList.addAll(data);
                    rdListAdapter.notifyDataSetChanged();
                } else {
                    mCLRd.setVisibility(View.GONE);
                }
            } else {
                mCLRd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the flash-sale strip with exactly four cells and sets the countdown label from the
     * sale start. The list is cut to its first four entries or padded to four with placeholder
     * beans carrying a fixed marker name, so two entries get two placeholders. A new layout
     * manager and adapter are installed on every reply. A code other than "0" leaves the strip
     * unchanged.
     */
    private void parasSkill(String result) {
        try {
            HomePageSkillEntity homePageSkillEntity = JsonParserUtil.getSingleBean(result, HomePageSkillEntity.class);
            final String code = homePageSkillEntity.getCode();
            if ("0".equals(code)) {
                List<HomePageSkillEntity.DataBean.MpListBean> mpList = homePageSkillEntity.getData().getMpList();
                if (mpList != null && mpList.size() > 0) {
                    mRlHeaderSeckill.setVisibility(View.VISIBLE);
                    if (mpList.size() > 4) {
                        mpList = mpList.subList(0, 4);
                    }
                    if (mpList.size() < 4) {
                        int size = 4 - mpList.size();
                        for (int i = 0; i < size; i++) {
                            HomePageSkillEntity.DataBean.MpListBean mpListBean = new HomePageSkillEntity.DataBean.MpListBean();
                            mpListBean.setMpName("-111111");
                            mpList.add(mpListBean);
                        }
                    }
                    MyRecycleviewManager manager = new MyRecycleviewManager(getActivity(), 4);
                    mRcySeckillList.setLayoutManager(manager);
                    manager.setScrollEnabled(false);
                    MallShoppingCornerTransform cornerTransform = new MallShoppingCornerTransform(getActivity(), Utils.dip2px(getActivity(), 4.0F));
                    cornerTransform.setExceptCorner(false, false, false, false);

                    ODYSeckillListAdapter adapter = new ODYSeckillListAdapter(R.layout.mall_shopping_seckill_list_item, mpList, cornerTransform, homePageSkillEntity.getData().getStatus());
                    mRcySeckillList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gotoSeckillListActivtiy();
                        }
                    });
                    // startDate and endDate are kept in fields because the countdown's onFinish
                    // reads them later to start the second phase.
                    String currentTime = homePageSkillEntity.getData().getNowTime();
                    startDate = homePageSkillEntity.getData().getDateTimeInMillis();
                    endDate = homePageSkillEntity.getData().getEndDateTime();

                    // startDate must have the form yyyy-MM-dd HH:mm:ss. After splitting, sss holds
                    // year, month and day and ssss holds hour, minute and second, and the label
                    // uses month, day, hour and minute. Any other format throws, and the whole
                    // label update is skipped.
                    List<String> mPassList = DatesUtil.getDataReduce(currentTime, startDate);
                    String startTime = startDate;
                    String[] ss = startTime.split(" ");
                    String[] sss = ss[0].split("-");
                    String[] ssss = ss[1].split(":");
                    // A positive first entry from DatesUtil.getDataReduce shows the fixed start
                    // label with no timer. Otherwise, if any of the next three entries is
                    // positive, the timer counts the seconds from currentTime to the start, but
                    // only when today's day-of-month number equals the start day; the month is not
                    // compared. When none is positive the sale is labelled as in progress.
                    if (mPassList.size() > 0) {
                        if (Double.parseDouble(mPassList.get(0)) > 0) {
                            mTimerView.setVisibility(View.GONE);
                            mTimerView.cancelDownTimer();
                            mTvCountDown.setText(sss[1] + "月" + sss[2] + "日 " + ssss[0] + ":" + ssss[1] + "日开抢");
                        } else if (Double.parseDouble(mPassList.get(1)) > 0 || Double.parseDouble(mPassList.get(2)) > 0 || Double.parseDouble(mPassList.get(3)) > 0) {
                            Calendar yesTday = Calendar.getInstance();
                            int date = yesTday.get(Calendar.DATE);
                            if (date == Integer.parseInt(sss[2])) {
                                mTimerView.setVisibility(View.VISIBLE);
                                mTvCountDown.setText("距开始:");
                                isSeckillFlag = true;
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date end = format.parse(startTime);
                                Date start = format.parse(currentTime);
                                double diff = DatesUtil.calculatetimeGapSecond(start, end);
                                mTimerView.setDownTime((int) diff);
                                mTimerView.startDownTimer();
                            } else {
                                mTvCountDown.setText(sss[1] + "月" + sss[2] + "日 " + ssss[0] + ":" + ssss[1] + "日开抢");
                                mTimerView.setVisibility(View.GONE);
                                mTimerView.cancelDownTimer();
                            }
                        } else {
                            mTvCountDown.setText("秒杀进行中");
                            mTimerView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    mRlHeaderSeckill.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the product detail page from the reply, or shows a toast saying the product does not
     * exist when the reply has no detail url. An error code does nothing.
     */
    private void paraseSearchIdByCode(String result) {
        try {
            SearchIdByCodeEntity searchIdByCodeEntity = JsonParserUtil.getSingleBean(result, SearchIdByCodeEntity.class);
            if ("0".equals(searchIdByCodeEntity.getCode())) {
                String detailUrl = searchIdByCodeEntity.getData().getDetailUrl();
                if (detailUrl == null || "".equals(detailUrl)) {
                    ToastUtil.showNormal(getActivity(), "商品不存在");
                } else {
                    WebUtil.jumpWebviewUrl(getActivity(), detailUrl, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both first pages and load-more pages. On a refresh the list is cleared, the
     * synthetic first item is rebuilt and the adapter receives the list again; otherwise the page
     * is appended, adding the synthetic item first only if the list was empty. An empty page ends
     * load-more and an error code marks it failed; an exception leaves the load-more state
     * unchanged.
     */
    private void paraseODYRecommendProductList(String result) {
        try {
            ODYRecommendProductEntity odyRecommendProductEntity = JsonParserUtil.getSingleBean(result, ODYRecommendProductEntity.class);
            if ("0".equals(odyRecommendProductEntity.getCode())) {
                List<ODYRecommendProductEntity.DataBean.ProductListBean> productList = odyRecommendProductEntity.getData().getProductList();
                if (productList != null && productList.size() > 0) {
                    // isRefresh is consumed by the first non-empty reply after onRefresh. If that
                    // page is empty, the flag stays set and recommendList is not cleared until a
                    // later non-empty reply.
                    if (isRefresh) {
                        isRefresh = false;
                        // 刷新时候清空集合
                        recommendList.clear();
                        getFristProduct(odyRecommendProductEntity);
                        recommendList.addAll(productList);
                        mallHomeAdapter.setNewData(recommendList);
                    } else {
                        if (recommendList.size() == 0) {
                            getFristProduct(odyRecommendProductEntity);
                        }
                        // 一直添加
                        recommendList.addAll(productList);
                        mallHomeAdapter.notifyDataSetChanged();
                    }
                    mallHomeAdapter.loadMoreComplete();
                } else {
                    mallHomeAdapter.loadMoreEnd();
                }
            } else {
                mallHomeAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把当前商品列表组装成首个推荐项
     *
     * @param entity
     */
    private void getFristProduct(ODYRecommendProductEntity entity) {
        // Copies the picture, name, price and type fields of each currentProductList entry into
        // HomePageInResonEntity objects, then appends one ProductListBean holding that list to
        // recommendList. With no current products nothing is added, and the feed starts directly
        // with ordinary products. Callers call it right after clearing the list or when it is
        // empty, so the synthetic item lands at index 0, where the click handler expects it.
        List<HomePageInResonEntity> mList = new ArrayList<>();
        List<ODYRecommendProductEntity.DataBean.CurrentProductListBean> currentProductList = entity.getData().getCurrentProductList();
        if (currentProductList != null && currentProductList.size() > 0) {
            for (ODYRecommendProductEntity.DataBean.CurrentProductListBean c : currentProductList) {
                HomePageInResonEntity homePageInResonEntity = new HomePageInResonEntity();
                homePageInResonEntity.setPicUrl(c.getPicUrl());
                homePageInResonEntity.setProductName(c.getProductName());

                homePageInResonEntity.setHermesSubType(c.getHermesSubType());
                homePageInResonEntity.setHermesType(c.getHermesType());
                homePageInResonEntity.setHermesPrice(c.getHermesPrice());

                homePageInResonEntity.setType(c.getType());
                homePageInResonEntity.setSalePriceWithTax(c.getSalePriceWithTax());
                homePageInResonEntity.setPreferentialPrice(c.getPreferentialPrice());
                mList.add(homePageInResonEntity);
            }
            if (mList != null && mList.size() > 0) {
                ODYRecommendProductEntity.DataBean.ProductListBean productListBean = new ODYRecommendProductEntity.DataBean.ProductListBean();
                productListBean.setHomePageInResonEntity(mList);
                recommendList.add(productListBean);
            }
        }
    }

    /**
     * 9.9大集合
     *
     * @param result
     */
    private void paraseALargetCollection(String result) {
        // Keeps at most four products: a list of more than three is cut to its first four and a
        // shorter one is copied whole, so six products give four cells and three give three. An
        // error code or an empty list hides the large-set block.
        try {
            ODYTavernEntity aLargetCollectionEntity = JsonParserUtil.getSingleBean(result, ODYTavernEntity.class);
            if ("0".equals(aLargetCollectionEntity.getCode())) {
                List<ODYTavernEntity.DataBean.ProductListBean> productList = aLargetCollectionEntity.getData().getProductList();
                if (productList != null && productList.size() > 0) {
                    mRlLargeSet.setVisibility(View.VISIBLE);
                    wjLargeSetList.clear();
                    if (productList.size() > 3) {
                        for (int i = 0; i < 4; i++) {
                            wjLargeSetList.add(productList.get(i));
                        }
                    } else {
                        wjLargeSetList.addAll(productList);
                    }
                    wjLargeSetAdapter.notifyDataSetChanged();
                } else {
                    mRlLargeSet.setVisibility(View.GONE);
                }
            } else {
                mRlLargeSet.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新人专享
     *
     * @param result
     */
    private void paraseODYOwnerArea(String result) {
        // Splits the products by index parity: odd indices feed the left image and even indices
        // the right, so products a, b, c, d, e give left b, d and right a, c, e. Each image is
        // resized to a square of its measured width and shows its first picture and price, then a
        // rotation alternates the two sides. newOwnerSpecialUrl, saved first, is what taps on the
        // block and on both images open.
        try {
            ODYSearchResultEntity searchResultEntity = JsonParserUtil.getSingleBean(result, ODYSearchResultEntity.class);
            if ("0".equals(searchResultEntity.getCode())) {
                // 拿到跳转地址
                newOwnerSpecialUrl = searchResultEntity.getData().getLinkUrl();
                List<ODYSearchResultEntity.DataBean.ProductListBean> productList = searchResultEntity.getData().getProductList();
                if (productList != null && productList.size() > 0) {
                    meijuOddListBean.clear();
                    meijuEvenListBean.clear();
                    for (int i = 0; i < productList.size(); i++) {
                        if (i % 2 == 1) {
                            meijuOddListBean.add(productList.get(i));
                        } else {
                            meijuEvenListBean.add(productList.get(i));
                        }
                    }
                    if (meijuOddListBean != null && meijuOddListBean.size() > 0) {
                        String singleBean = meijuOddListBean.get(0).getPicUrl();
                        // Square sizing depends on a completed measure pass; before one, the
                        // measured width, and so the new height, is 0.
                        int width = mMonopolyLeftImg.getMeasuredWidth();
                        ViewGroup.LayoutParams layoutParams = mMonopolyLeftImg.getLayoutParams();
                        layoutParams.height = width;
                        mMonopolyLeftImg.setLayoutParams(layoutParams);
                        if (singleBean == null || "".equals(singleBean)) {
                        } else {
                            ImageUtils.loadShowNoDefaultImage(mMonopolyLeftImg, meijuOddListBean.get(0).getPicUrl(), R.mipmap.ody_product_default_img, "test");
                        }
                        ODYSearchResultEntity.DataBean.ProductListBean bean = meijuOddListBean.get(0);
                        BigDecimal hermesPrice = bean.getHermesPrice();
                        // The price text uses hermesPrice when it is present and otherwise falls
                        // back to salePriceWithTax, formatted to two decimals after a yuan sign.
                        if (hermesPrice != null) {
                            mTvMeiJuileftPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue()));
                        } else {
                            double salePriceWithTax = bean.getSalePriceWithTax();
                            mTvMeiJuileftPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax));
                        }
                    }
                    if (meijuEvenListBean != null && meijuEvenListBean.size() > 0) {
                        String singleBean = meijuEvenListBean.get(0).getPicUrl();
                        int width = mMonopolyRightimg.getMeasuredWidth();
                        ViewGroup.LayoutParams layoutParams = mMonopolyRightimg.getLayoutParams();
                        layoutParams.height = width;
                        mMonopolyRightimg.setLayoutParams(layoutParams);
                        if (singleBean == null || "".equals(singleBean)) {
                        } else {
                            ImageUtils.loadShowNoDefaultImage(mMonopolyRightimg, meijuEvenListBean.get(0).getPicUrl(), R.mipmap.ody_product_default_img, "test");
                        }
                        BigDecimal hermesPrice = meijuEvenListBean.get(0).getHermesPrice();
                        if (hermesPrice != null) {
                            mTvMeiJuiRightPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue()));
                        } else {
                            mTvMeiJuiRightPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(meijuEvenListBean.get(0).getSalePriceWithTax()));
                        }
                    }
                    mMonopolyLeftImg.clearAnimation();
                    mMonopolyRightimg.clearAnimation();
                    // Linear interpolation makes scale and alpha change at a constant rate. The
                    // runnable captures these sets and restarts them with a 500 ms delay and a
                    // 1200 ms duration on later changes.
                    final AnimatorSet leftAnimatorSet = new AnimatorSet();
                    leftAnimatorSet.setDuration(1000);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        leftAnimatorSet.reverse();
                    }
                    leftAnimatorSet.setInterpolator(new LinearInterpolator());
                    leftAnimatorSet.playTogether(leftAlpha, leftAnimatorX, leftAnimatorY);
                    leftAnimatorSet.start();
                    final AnimatorSet rightAnimatorSet = new AnimatorSet();
                    rightAnimatorSet.setDuration(1000);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        rightAnimatorSet.reverse();
                    }
                    rightAnimatorSet.setInterpolator(new LinearInterpolator());
                    rightAnimatorSet.playTogether(rightAlpha, rightAnimatorX, rightAnimatorY);
                    rightAnimatorSet.start();

                    mMonopolyHandler.removeCallbacksAndMessages(null);
                    rightMonopolytag = 0;
                    leftMonopolytag = 0;
                    // First change after 3000 ms, then one every 4000 ms, alternating left and
                    // right, so each side changes every 8 s. Trace with left list b, d: the first
                    // left tick moves leftMonopolytag to 1 and shows d, and the next left tick
                    // wraps 2 to 0 and shows b. The price label is updated together with the
                    // picture.
                    Runnable monopolyRunnable = new Runnable() {
                        @Override
                        public void run() {
                            animationTag = animationTag + 1;
                            if (animationTag % 2 == 1) {
                                leftMonopolytag = leftMonopolytag + 1;
                                if (meijuOddListBean != null && meijuOddListBean.size() > 0) {
                                    //注意取余要放在判断大小的下面 否则会出现越界问题
                                    leftMonopolytag = leftMonopolytag % meijuOddListBean.size();

                                    String singleBean = meijuOddListBean.get(leftMonopolytag).getPicUrl();
                                    if (singleBean == null || "".equals(singleBean)) {
                                        mMonopolyLeftImg.setImageResource(R.mipmap.ody_product_default_img);
                                    } else {
                                        ImageUtils.loadShowNoDefaultImage(mMonopolyLeftImg, meijuOddListBean.get(leftMonopolytag).getPicUrl(), R.mipmap.ody_product_default_img, "test");
                                    }
                                    BigDecimal hermesPrice = meijuOddListBean.get(leftMonopolytag).getHermesPrice();
                                    double salePriceWithTax = meijuOddListBean.get(leftMonopolytag).getSalePriceWithTax();
                                    if (hermesPrice != null) {
                                        mTvMeiJuileftPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue()));
                                    } else {
                                        mTvMeiJuileftPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(salePriceWithTax));
                                    }
                                    leftAnimatorSet.setStartDelay(500);
                                    leftAnimatorSet.setDuration(1200);
                                    leftAnimatorSet.start();
                                }
                            } else {
                                rightMonopolytag = rightMonopolytag + 1;
                                if (meijuEvenListBean != null && meijuEvenListBean.size() > 0) {
                                    rightMonopolytag = rightMonopolytag % meijuEvenListBean.size();
                                    String singleBean = meijuEvenListBean.get(rightMonopolytag).getPicUrl();
                                    if (singleBean == null || "".equals(singleBean)) {
                                        mMonopolyRightimg.setImageResource(R.mipmap.ody_product_default_img);
                                    } else {
                                        ImageUtils.loadShowNoDefaultImage(mMonopolyRightimg, meijuEvenListBean.get(rightMonopolytag).getPicUrl(), R.mipmap.ody_product_default_img, "test");
                                    }
                                    BigDecimal hermesPrice = meijuEvenListBean.get(rightMonopolytag).getHermesPrice();
                                    if (hermesPrice != null) {
                                        mTvMeiJuiRightPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(hermesPrice.doubleValue()));
                                    } else {
                                        mTvMeiJuiRightPrice.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(meijuEvenListBean.get(rightMonopolytag).getSalePriceWithTax()));
                                    }
                                    rightAnimatorSet.setStartDelay(500);
                                    rightAnimatorSet.setDuration(1200);
                                    rightAnimatorSet.start();
                                }
                            }
                            mMonopolyHandler.postDelayed(this, 4000);
                        }
                    };
                    mMonopolyHandler.postDelayed(monopolyRunnable, 3000);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取新人专享
     */
    private void paraseODYClassForFirstCategroyForOwner(String result) {
        // Takes the id of the first category in the first entry and sends a search request for it
        // with page 1 and page size 12. An empty category list throws on get(0), and the exception
        // is only printed.
        try {
            ODYShoppingFirstClassCategoryEntity odyShoppingFirstClassCategoryEntity = JsonParserUtil.getSingleBean(result, ODYShoppingFirstClassCategoryEntity.class);
            final String code1 = odyShoppingFirstClassCategoryEntity.getCode();
            if ("0".equals(code1)) {
                List<ODYShoppingFirstClassCategoryEntity.DataBean> data = odyShoppingFirstClassCategoryEntity.getData();
                if (data != null && data.size() > 0) {
                    List<ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean> categoryList = data.get(0).getCategoryList();
                    long id = categoryList.get(0).getId();
                    DataInterface.getODYSearchResultList(this, 1, 12, "*****", 3, MyApplication.ut, MyApplication.storeId, null, String.valueOf(id), 2, 6);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 义乌购大牌集
     *
     * @param result
     */
    private void paraseODYLargePurchaseRecord(String result) {
        // Turns each record's message into a marquee line. The factory is created once and shared
        // with getWJLargeSetRecord, so whichever reply arrives last decides the lines. Flipping is
        // stopped before new data is set and restarted only for more than one line; a single line
        // stays still, and the flag stops onStart from starting it.
        try {
            ODYLargePurchaseRecordEntity odyLargePurchaseRecordEntity = JsonParserUtil.getSingleBean(result, ODYLargePurchaseRecordEntity.class);
            if ("0".equals(odyLargePurchaseRecordEntity.getCode())) {
                if (odyLargePurchaseRecordEntity.getData() != null && odyLargePurchaseRecordEntity.getData().size() > 0) {
                    mMarqueeViewLargeSet.stopFlipping();
                    purchaseRecord.setVisibility(View.VISIBLE);
                    if (marqueeFactory == null) {
                        marqueeFactory = new MallShopppingLargeSetMessageTip(getActivity());
                        mMarqueeViewLargeSet.setMarqueeFactory(marqueeFactory);
                    }
                    List<ODYLargePurchaseRecordEntity.DataBean> data = odyLargePurchaseRecordEntity.getData();
                    List<String> mList = new ArrayList<>();
                    for (ODYLargePurchaseRecordEntity.DataBean d : data) {
                        mList.add(d.getMessage());
                    }
                    marqueeFactory.setData(mList);
                    if (odyLargePurchaseRecordEntity.getData().size() > 1) {
                        mMarqueeViewLargeSetLab = false;
                        mMarqueeViewLargeSet.startFlipping();
                    } else {
                        mMarqueeViewLargeSetLab = true;
                        mMarqueeViewLargeSet.stopFlipping();
                    }
                } else {
                    purchaseRecord.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created by the first large-set reply and attached to mMarqueeViewLargeSet once; later
     * replies only call setData on it.
     */
    private MarqueeFactory<RelativeLayout, String> marqueeFactory;

    /**
     * 获取义乌购
     *
     * @param result
     */
    private void paraseODYTavern(String result) {
        // Saves productList to the field read by the tavern banner click and the tavern block tap,
        // then rebuilds the tavern banner from each product's picture. An empty list or an error
        // code keeps the earlier banner.
        try {
            ODYTavernEntity odyTavernEntity = JsonParserUtil.getSingleBean(result, ODYTavernEntity.class);
            if ("0".equals(odyTavernEntity.getCode())) {
                productList = odyTavernEntity.getData().getProductList();
                if (productList != null && productList.size() > 0) {
                    mTavernBannerList.clear();
                    for (ODYTavernEntity.DataBean.ProductListBean p : productList) {
                        mTavernBannerList.add(p.getPicUrl());
                    }
                    mTavernBanner.setImages(mTavernBannerList);
                    mTavernBanner.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<ODYTavernEntity.DataBean.ProductListBean> productList;

    /**
     * Left and right picture lists of the owner-area block. They are fields rather than locals
     * because the rotation runnable reads them on every tick, and each new reply refills the same
     * objects.
     */
    List<ODYSearchResultEntity.DataBean.ProductListBean> meijuOddListBean = new ArrayList<>();
    List<ODYSearchResultEntity.DataBean.ProductListBean> meijuEvenListBean = new ArrayList<>();

    /**
     * 解析快速送达商品
     *
     * @param result
     */
    private void paraseJDProduct(String result) {
        // Copies at most the first four content items into mFastContentList, so seven items give
        // four cells. The list is cleared even when the reply is empty, before the block is
        // hidden. A non-zero code changes nothing.
        try {
            RSFastListEntity rsFastEntity = JsonParserUtil.getSingleBean(result, RSFastListEntity.class);
            final int code = rsFastEntity.getCode();
            if (code == 0) {
                List<RSFastListEntity.DataBean.ContentBean> content = rsFastEntity.getData().getContent();
                mFastContentList.clear();
                if (content != null && content.size() > 0) {
                    mRlFast.setVisibility(View.VISIBLE);
                    for (int i = 0; i < content.size(); i++) {
                        if (i >= 4) {
                            break;
                        }
                        mFastContentList.add(content.get(i));
                    }
                    fastAdapter.notifyDataSetChanged();
                } else {
                    mRlFast.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<RSFastListEntity.DataBean.ContentBean> mFastContentList = new ArrayList<>();

    /**
     * Same marquee handling as paraseODYLargePurchaseRecord, except that the reply data, already a
     * list of strings, goes to the factory directly as the lines.
     */
    private void getWJLargeSetRecord(String result) {
        try {
            WJLargeSetRecordEntity wjLargeSetRecordEntity = JsonParserUtil.getSingleBean(result, WJLargeSetRecordEntity.class);
            if (wjLargeSetRecordEntity.getCode() == 0) {
                if (wjLargeSetRecordEntity.getData().size() > 0) {
                    mMarqueeViewLargeSet.stopFlipping();
                    purchaseRecord.setVisibility(View.VISIBLE);
                    if (marqueeFactory == null) {
                        marqueeFactory = new MallShopppingLargeSetMessageTip(getActivity());
                        mMarqueeViewLargeSet.setMarqueeFactory(marqueeFactory);
                    }
                    marqueeFactory.setData(wjLargeSetRecordEntity.getData());
                    if (wjLargeSetRecordEntity.getData().size() > 1) {
                        mMarqueeViewLargeSetLab = false;
                        mMarqueeViewLargeSet.startFlipping();
                    } else {
                        mMarqueeViewLargeSetLab = true;
                        mMarqueeViewLargeSet.stopFlipping();
                    }
                } else {
                    purchaseRecord.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getWJLargeSetList(String result) {
    }

    private void getMeiJuProductList(String result) {
    }

    /**
     * 首页公告
     *
     * @param result
     */
    private void getHomeAnnouncements(String result) {
        // Builds one marquee line per announcement content, in reply order. A tap uses the marquee
        // position to pick the announcement from the captured data list. Jump way 1 opens its web
        // link when that link is not empty, jump way 2 opens the mini-program page, and any other
        // value does nothing.
        try {
            HomeAnnouncementEntity homeAnnouncementEntity = JsonParserUtil.getSingleBean(result, HomeAnnouncementEntity.class);
            if (homeAnnouncementEntity.getCode() == 0) {
                List<HomeAnnouncementEntity.DataBean> data = homeAnnouncementEntity.getData();
                if (data != null && data.size() > 0) {
                    mRlHomePageReminder.setVisibility(View.VISIBLE);
                    // Once this flag is set, flipping of the announcement marquee is left to this
                    // method: onStart and onStop skip it from now on, whatever the number of
                    // lines.
                    mHomePageOnlyOneTips = true;
                    ArrayList<CharSequence> labelList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        labelList.add(i, data.get(i).getContent());
                    }
                    SimpleMF simpleMF = new SimpleMF(getActivity());
                    simpleMF.setData(labelList);
                    mMarqueeViewTips.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, Object entity, int position) {
                            HomeAnnouncementEntity.DataBean dataBean = data.get(position);
                            if (dataBean.getJumpWay() == 1) {
                                if (!TextUtils.isEmpty(dataBean.getWebLinks())) {
                                    WebUtil.jumpWebviewUrl(getActivity(), dataBean.getWebLinks(), 1);
                                }
                            } else if (dataBean.getJumpWay() == 2) {
                                ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_APPLET_ID", "pages/newIndex");
                            }
                        }
                    });
                    mMarqueeViewTips.setTextColor(getResources().getColor(R.color.color_117D8D));
                    mMarqueeViewTips.setMarqueeFactory(simpleMF);
                    mMarqueeViewTips.setTextSize(12.0F);
                    mMarqueeViewTips.setTextSingleLine(true);
                    mMarqueeViewTips.startFlipping();
                } else {
                    mRlHomePageReminder.setVisibility(View.GONE);
                }
            } else {
                mRlHomePageReminder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<BistroIndexBean.DataBean.ProductForRecommendBean> productForRecommend;

    /**
     * Rebuilds the tavern banner from each recommended product's small picture. It shares
     * mTavernBannerList with paraseODYTavern, so whichever reply arrives last decides the images.
     */
    private void getBistroindexProduct(String result) {
        try {
            final BistroIndexBean bistroIndexBean = JsonParserUtil.getSingleBean(result, BistroIndexBean.class);
            if (bistroIndexBean.getCode() == 0) {
                productForRecommend = bistroIndexBean.getData().getProductForRecommend();
                mTavernBannerList.clear();
                for (BistroIndexBean.DataBean.ProductForRecommendBean p : productForRecommend) {
                    mTavernBannerList.add(p.getPicProductSmall());
                }
                mTavernBanner.setImages(mTavernBannerList);
                mTavernBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 秒杀活动
     *
     * @param result
     */
    private void getSeckillActivity(String result) {
        try {
            HomePageSeckillActivityEnttiy homePageSeckillActivityEnttiy = JsonParserUtil.getSingleBean(result, HomePageSeckillActivityEnttiy.class);
            if (homePageSeckillActivityEnttiy.getCode() == 0) {
                if (homePageSeckillActivityEnttiy.getData().getKillActivity() != null && homePageSeckillActivityEnttiy.getData().getKillActivity().getProducts() != null && homePageSeckillActivityEnttiy.getData().getKillActivity().getProducts().size() > 0) {
                    mRlHeaderSeckill.setVisibility(View.VISIBLE);
                    List<HomePageSeckillActivityEnttiy.DataBean.KillActivityBean.ProductsBean> products = homePageSeckillActivityEnttiy.getData().getKillActivity().getProducts();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRcySeckillList.setLayoutManager(manager);

                    MallShoppingCornerTransform cornerTransform = new MallShoppingCornerTransform(getActivity(), Utils.dip2px(getActivity(), 2.0F));
                    cornerTransform.setExceptCorner(true, true, true, true);
                    SeckillListAdapter adapter = new SeckillListAdapter(R.layout.mall_shopping_seckill_list_item, products, cornerTransform);
                    mRcySeckillList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gotoSeckillListActivtiy();
                        }
                    });
                    String currentTime = products.get(0).getCurrentTime();
                    startDate = homePageSeckillActivityEnttiy.getData().getKillActivity().getStartDate();
                    endDate = homePageSeckillActivityEnttiy.getData().getKillActivity().getEndDate();

                    List<String> mPassList = DatesUtil.getDataReduce(currentTime, startDate);
                    String startTime = startDate;
                    String[] ss = startTime.split(" ");
                    String[] sss = ss[0].split("-");
                    String[] ssss = ss[1].split(":");
                    if (mPassList.size() > 0) {
                        if (Double.parseDouble(mPassList.get(0)) > 0) {
                            HomePageSeckillActivityEnttiy.DataBean.KillActivityBean killActivity = homePageSeckillActivityEnttiy.getData().getKillActivity();
                            mTimerView.setVisibility(View.GONE);
                            mTimerView.cancelDownTimer();
                            mTvCountDown.setText(sss[1] + "月" + sss[2] + "日 " + ssss[0] + ":" + ssss[1] + "日开抢");
                        } else if (Double.parseDouble(mPassList.get(1)) > 0 || Double.parseDouble(mPassList.get(2)) > 0 || Double.parseDouble(mPassList.get(3)) > 0) {
                            Calendar yesTday = Calendar.getInstance();
                            int date = yesTday.get(Calendar.DATE);
                            if (date == Integer.parseInt(sss[2])) {
                                mTimerView.setVisibility(View.VISIBLE);
                                mTvCountDown.setText("距开始:");
                                isSeckillFlag = true;
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date end = format.parse(startTime);
                                Date start = format.parse(currentTime);
                                double diff = DatesUtil.calculatetimeGapSecond(start, end);
                                mTimerView.setDownTime((int) diff);
                                mTimerView.startDownTimer();
                            } else {
                                mTvCountDown.setText(sss[1] + "月" + sss[2] + "日 " + ssss[0] + ":" + ssss[1] + "日开抢");
                                mTimerView.setVisibility(View.GONE);
                                mTimerView.cancelDownTimer();
                            }
                        } else {
                            mTvCountDown.setText("秒杀进行中");
                            mTimerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mRlHeaderSeckill.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flash-sale start and end times in yyyy-MM-dd HH:mm:ss form. isSeckillFlag is true while the
     * countdown runs toward the start, which tells onFinish to continue with the count toward the
     * end.
     */
    private String startDate;
    private String endDate;
    private boolean isSeckillFlag = false;

    /**
     * Shows the group block with the first activity's large picture and the order count, and saves
     * the reply's link for taps on the community group view. An empty activity list or an error
     * code hides the block. A null activity list throws and is only printed, leaving the
     * visibility that getCommunityGroup set.
     */
    private void getShoppingGroupActivites(String result) {
        try {
            final MallShoppingGroupActivitesEntity mallShoppingGroupActivitesEntity = JsonParserUtil.getSingleBean(result, MallShoppingGroupActivitesEntity.class);
            if (mallShoppingGroupActivitesEntity.getCode() == 0) {
                int orderCount = mallShoppingGroupActivitesEntity.getData().getOrderCount();
                if (mallShoppingGroupActivitesEntity.getData().getAllActivity().size() > 0) {
                    mLlGroup.setVisibility(View.VISIBLE);
                    String largePicUrl = mallShoppingGroupActivitesEntity.getData().getAllActivity().get(0).getLargePicUrl();
                    ImageUtils.loadShowNormalImage(mGroupActivitesImg, largePicUrl, R.mipmap.advertisement_default_image, "group");
                    mTvGroupCount.setText("已有" + orderCount + "人购买");
                    this.linkUrl = mallShoppingGroupActivitesEntity.getData().getLinkUrl();
                } else {
                    mLlGroup.setVisibility(View.GONE);
                }
            } else {
                mLlGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析社群通菜
     *
     * @param result
     */
    private void getCommunityMonopoly(String result) {
        // Keeps at most the first four entries in monopolyList and saves the reply's link url,
        // which both the item taps and the block tap open. An error code or empty content hides
        // the block; a null data object throws and is only printed.
        try {
            CommunityMonopolyEntity monopolyEntity = JsonParserUtil.getSingleBean(result, CommunityMonopolyEntity.class);
            final int code = monopolyEntity.getCode();
            if (code == 0 && monopolyEntity.getData().getContent().size() > 0) {
                mRlMeiJuVip.setVisibility(View.VISIBLE);

                communityMonopolyLinkUrl = monopolyEntity.getData().getLinkUrl();
                List<CommunityMonopolyEntity.DataBean.ContentBean> content = monopolyEntity.getData().getContent();
                monopolyList.clear();
                if (content.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        monopolyList.add(content.get(i));
                    }
                } else {
                    monopolyList.addAll(content);
                }
                communityMonopolyAdapter.notifyDataSetChanged();
            } else {
                mRlMeiJuVip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<ODYGoodThingsEntity.DataBean.RecordsBean.ArticleProductsBean> oddContentList = new ArrayList<>();
    List<ODYGoodThingsEntity.DataBean.RecordsBean.ArticleProductsBean> evenContentList = new ArrayList<>();

    /**
     * Tick counter and handler of the popular block rotation. getPopularPop resets the counter and
     * removes pending callbacks before posting a new runnable.
     */
    private int animationPopularPopTag = 0;
    Handler mPopularPopHandler = new Handler();

    /**
     * Flattens the article products of every record into one list and splits it by index: even
     * indices feed the left image and odd indices the right. popularPopUrl is saved before the
     * code check, so even an error reply updates the url that taps open. Each image becomes a
     * square of its current width, shows its first picture and plays its entry set, then a
     * rotation alternates the two sides.
     */
    private void getPopularPop(String result) {
        try {
            ODYGoodThingsEntity odyGoodThingsEntity = JsonParserUtil.getSingleBean(result, ODYGoodThingsEntity.class);
            popularPopUrl = odyGoodThingsEntity.getData().getUrl();
            if ("0".equals(odyGoodThingsEntity.getCode())) {
                if (odyGoodThingsEntity.getData().getRecords().size() > 0) {
                    oddContentList.clear();
                    evenContentList.clear();
                    animationPopularPopTag = 0;
                    rightPopularTag = 0;
                    Animation animationOne = mPopularLeftImg.getAnimation();
                    Animation animationTwo = mPopularRightImg.getAnimation();
                    if (animationOne != null) {
                        mPopularLeftImg.clearAnimation();
                    }
                    if (animationTwo != null) {
                        mPopularRightImg.clearAnimation();
                    }
                    List<ODYGoodThingsEntity.DataBean.RecordsBean> records = odyGoodThingsEntity.getData().getRecords();
                    List<ODYGoodThingsEntity.DataBean.RecordsBean.ArticleProductsBean> lll = new ArrayList<>();
                    if (records != null && records.size() > 0) {
                        for (ODYGoodThingsEntity.DataBean.RecordsBean r : records) {
                            List<ODYGoodThingsEntity.DataBean.RecordsBean.ArticleProductsBean> articleProducts = r.getArticleProducts();
                            if (articleProducts != null && articleProducts.size() > 0) {
                                lll.addAll(articleProducts);
                            }
                        }
                        // Example: records holding two and three products give five items. Indices
                        // 0, 2 and 4 go to the left list and 1 and 3 to the right.
                        for (int i = 0; i < lll.size(); i++) {
                            if (i % 2 == 1) { //奇数
                                evenContentList.add(lll.get(i));
                            } else { //偶数
                                oddContentList.add(lll.get(i));
                            }
                        }
                        if (oddContentList != null && oddContentList.size() > 0) {
                            String picUrl = oddContentList.get(0).getProductDto().getPicUrl();
                            int width = mPopularLeftImg.getWidth();
                            ViewGroup.LayoutParams layoutParams = mPopularLeftImg.getLayoutParams();
                            layoutParams.height = width;
                            mPopularLeftImg.setLayoutParams(layoutParams);
                            if (picUrl == null || "".equals(picUrl)) {
                                mPopularLeftImg.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ody_product_default_img));
                            } else {
                                ImageUtils.loadShowNormalImage(mPopularLeftImg, picUrl, R.mipmap.ody_product_default_img, "test");
                            }
                        }
                        if (evenContentList != null && evenContentList.size() > 0) {
                            String picUrl = evenContentList.get(0).getProductDto().getPicUrl();
                            int width = mPopularRightImg.getWidth();
                            ViewGroup.LayoutParams layoutParams = mPopularRightImg.getLayoutParams();
                            layoutParams.height = width;
                            mPopularRightImg.setLayoutParams(layoutParams);
                            if (picUrl == null || "".equals(picUrl)) {
                                mPopularRightImg.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.ody_product_default_img));
                            } else {
                                ImageUtils.loadShowNormalImage(mPopularRightImg, picUrl, R.mipmap.ody_product_default_img, "test");
                            }
                        }

                        final AnimatorSet leftAnimatorSet = new AnimatorSet();
                        leftAnimatorSet.setDuration(1000);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            leftAnimatorSet.reverse();
                        }
                        leftAnimatorSet.playTogether(leftPopularAlpha, leftPopularAnimatorX, leftPopularAnimatorY);
                        leftAnimatorSet.start();

                        final AnimatorSet rightAnimatorSet = new AnimatorSet();
                        rightAnimatorSet.setDuration(1000);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            rightAnimatorSet.reverse();
                        }
                        rightAnimatorSet.playTogether(rightPopularAlpha, rightPopularAnimatorX, rightPopularAnimatorY);
                        rightAnimatorSet.start();

                        mPopularPopHandler.removeCallbacksAndMessages(null);
                        Runnable popularPopRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // First change after 4000 ms, then one every 6000 ms, alternating
                                // sides, so each side changes every 12 s. Each index wraps modulo
                                // its list size, so with three left pictures the left image cycles
                                // through pictures 1, 2 and 0.
                                animationPopularPopTag = animationPopularPopTag + 1;
                                if (animationPopularPopTag % 2 == 1) {
                                    leftPopularTag = leftPopularTag + 1;
                                    if (oddContentList != null && oddContentList.size() > 0) {
                                        //注意取余要放在判断大小的下面 否则会出现越界问题
                                        leftPopularTag = leftPopularTag % oddContentList.size();
                                        String leftPicUrl = oddContentList.get(leftPopularTag).getProductDto().getPicUrl();
                                        if (leftPicUrl == null || "".equals(leftPicUrl)) {
                                            mPopularLeftImg.setImageResource(R.mipmap.ody_product_default_img);
                                        } else {
                                            ImageUtils.loadShowNoDefaultImage(mPopularLeftImg, leftPicUrl, R.mipmap.ody_product_default_img, "test");
                                        }
                                        leftAnimatorSet.setStartDelay(600);
                                        leftAnimatorSet.setDuration(1200);
                                        leftAnimatorSet.start();
                                    }
                                } else {
                                    rightPopularTag = rightPopularTag + 1;
                                    if (evenContentList != null && evenContentList.size() > 0) {
                                        rightPopularTag = rightPopularTag % evenContentList.size();
                                        String rightPicUrl = evenContentList.get(rightPopularTag).getProductDto().getPicUrl();
                                        if (rightPicUrl == null || "".equals(rightPicUrl)) {
                                            mPopularRightImg.setImageResource(R.mipmap.ody_product_default_img);
                                        } else {
                                            ImageUtils.loadShowNoDefaultImage(mPopularRightImg, rightPicUrl, R.mipmap.ody_product_default_img, "test");
                                        }
                                        rightAnimatorSet.setStartDelay(600);
                                        rightAnimatorSet.setDuration(1200);
                                        rightAnimatorSet.start();
                                    }
                                }
                                mPopularPopHandler.postDelayed(this, 6000);
                            }
                        };
                        mPopularPopHandler.postDelayed(popularPopRunnable, 4000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFunctionData(String result) {
        try {
            MallShoppingFunctionEntity functionEntity = JsonParserUtil.getSingleBean(result, MallShoppingFunctionEntity.class);
            if (functionEntity.getCode() == 0) {
                if (functionEntity.getData().size() > 0) {
                    functionList.clear();
                    functionList.addAll(functionEntity.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each banner keeps two parallel lists: the image urls handed to the Banner and the full
     * entries read by its click listener, so index i in both refers to the same slide.
     */
    List<String> mBannerBottomList = new ArrayList<>();
    List<String> mBannerList = new ArrayList<>();
    List<MallShoppingBannerEntity.DataBean> mBannerProductList = new ArrayList<>();
    List<MallShoppingBannerEntity.DataBean> mBannerBottomProductList = new ArrayList<>();
    List<String> mTavernBannerList = new ArrayList<>();

    /**
     * Height of the top banner in px, measured after layout. It is 0 until the first post runs and
     * is passed to the parent on every scroll.
     */
    private int mMallBannerHeight;
    private boolean mTavernBannerSet = true;

    /**
     * bannerType is the request code from onSuccess: 120 fills the top banner, and any other
     * value, which onSuccess sends only as 128, fills the bottom one. A banner's two lists are
     * cleared and refilled together so their indices stay aligned. An error code or empty data
     * hides that banner.
     */
    private void getBannerData(String result, int bannerType) {
        try {
            MallShoppingBannerEntity shoppingBannerEntity = JsonParserUtil.getSingleBean(result, MallShoppingBannerEntity.class);
            if (bannerType == 120) {
                if (shoppingBannerEntity.getCode() == 0 && shoppingBannerEntity.getData().size() > 0) {
                    mBannerProductList.clear();
                    mBannerList.clear();
                    mBannerProductList.addAll(shoppingBannerEntity.getData());
                    for (MallShoppingBannerEntity.DataBean banner : shoppingBannerEntity.getData()) {
                        mBannerList.add(banner.getImgUrl());
                    }
                    mMallBanner.setImages(mBannerList);
                    mMallBanner.start();
                    mMallBanner.setVisibility(View.VISIBLE);
                    // Height is read after the next layout pass, because a view that has just been
                    // made visible still reports 0 before it.
                    mMallBanner.post(new Runnable() {
                        @Override
                        public void run() {
                            mMallBannerHeight = mMallBanner.getHeight();
                        }
                    });
                } else {
                    mMallBanner.setVisibility(View.GONE);
                }
            } else {
                if (shoppingBannerEntity.getCode() == 0 && shoppingBannerEntity.getData().size() > 0) {
                    mLlBottomBanner.setVisibility(View.VISIBLE);
                    mBannerBottomProductList.clear();
                    mBannerBottomList.clear();
                    mBannerBottomProductList.addAll(shoppingBannerEntity.getData());
                    for (MallShoppingBannerEntity.DataBean bottomBanner : shoppingBannerEntity.getData()) {
                        mBannerBottomList.add(bottomBanner.getImgUrl());
                    }
                    mBotoomBanner.setImages(mBannerBottomList);
                    mBotoomBanner.start();
                } else {
                    mLlBottomBanner.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by onRefresh and cleared by the first non-empty recommendation reply, which it tells to
     * replace the list instead of appending.
     */
    private boolean isRefresh = false;

    /**
     * Failures and cancellations are not handled, so a section whose request fails keeps its
     * earlier content and visibility.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    /**
     * Required by CallBackItem; any position reported through it is ignored.
     */
    @Override
    public void callBackPosition(int position, Object o) {
    }

    /**
     * 秒杀活动
     */
    private void gotoSeckillListActivtiy() {
        // Opens the flash-sale list screen through the host activity. It is shared by the strip's
        // item taps and the header tap in onClick.
        Intent intent = new Intent(getActivity(), ODYSkillActivity.class);
        getActivity().startActivity(intent);
    }

    private void getMallShoppingHomeRecommendList(String result) {
    }

    @Override
    public void onClick(View v) {
        // Routes every header tap by view id. Most cases open a link saved by a parser and do
        // nothing while that link is still null, so a tap that comes before the reply is ignored.
        // Cases wrapped in isInterfaceDoubleClick are also gated by that check.
        switch (v.getId()) {
            case R.id.act_free_shipping_img:
                if (mFreeDeliveryLinkUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), mFreeDeliveryLinkUrl, 1);
                }
                break;
            case R.id.act_mall_shopping_strictly_select_goods_things:
                if (isInterfaceDoubleClick()) {
                    if (popularPopUrl != null && !"".equals(popularPopUrl)) {
                        WebUtil.jumpWebviewUrl(getActivity(), popularPopUrl, 1);
                    }
                }
                break;
            case R.id.act_mf_bistro_img:
                if (mTavernProductLinkUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), mTavernProductLinkUrl, 1);
                }
                break;
            case R.id.act_shopping_mall_rd:
                Intent intent = new Intent(getActivity(), RongDouActivity.class);
                startActivity(intent);
                break;
            case R.id.act_strict_selection_img:
                if (mArticleLinkUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), mArticleLinkUrl, 1);
                }
                break;
            case R.id.act_wj_large_img:
                ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_APPLET_ID", "pages/newIndex");
                break;
            case R.id.frag_home_tavern_ll:
                if (isInterfaceDoubleClick()) {
                    if (productList != null && productList.size() > 0) {
                        final String xjgUrl = productList.get(0).getXjgUrl();
                        WebUtil.jumpWebviewUrl(getActivity(), xjgUrl, 1);
                    }
                }
                break;
            case R.id.frag_mall_shopping_tipping:
                // Resets totalScrollY to match the jump, since the scroll listener only adds up
                // deltas. Hiding the background here means it does not wait for the next scroll
                // event.
                mLlMallShoppingBg.setVisibility(View.GONE);
                totalScrollY = 0;
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.frag_rl_new_owner_special_area:
                // 跳转
                if (newOwnerSpecialUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), newOwnerSpecialUrl, 1);
                }
                break;
            case R.id.frag_shopping_mall_community_group:
                if (linkUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
                }
                break;
            // Both owner-area images open the same newOwnerSpecialUrl as the new-owner block.
            case R.id.mall_shopping_monopoly_leftimg:
                // 跳转
                if (newOwnerSpecialUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), newOwnerSpecialUrl, 1);
                }
                break;
            case R.id.mall_shopping_monopoly_rightimg:
                // 跳转
                if (newOwnerSpecialUrl != null) {
                    WebUtil.jumpWebviewUrl(getActivity(), newOwnerSpecialUrl, 1);
                }
                break;
            case R.id.mall_shopping_ll_popular_pop:
                if (isInterfaceDoubleClick()) {
                    if (popularPopUrl != null && !"".equals(popularPopUrl)) {
                        WebUtil.jumpWebviewUrl(getActivity(), popularPopUrl, 1);
                    }
                }
                break;
            case R.id.frag_shopping_mall_header_seckill_rl:
                //秒杀
                gotoSeckillListActivtiy();
                break;
            case R.id.frag_shopping_mall_header_seckill_ll:
                gotoSeckillListActivtiy();
                break;
            case R.id.frag_shopping_mall_goto_applet:
                if (isInterfaceDoubleClick()) {
                    // The applet entry opens a different page of the same mini program than the
                    // large-set taps do.
                    ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_APPLET_ID", "pages/liveList");
                }

                break;
            case R.id.frag_shopping_mall_large_set:
                if (isInterfaceDoubleClick()) {
                    ShareWJLargeSetUtil.shareWJApplet(getActivity(), "YOUR_APPLET_ID", "pages/newIndex");
                }
                break;
            case R.id.frag_shopping_mall_meiju_vip:
                //社群通菜
                if (isInterfaceDoubleClick()) {
                    WebUtil.jumpWebviewUrl(getActivity(), communityMonopolyLinkUrl, 1);
                }
                break;
            case R.id.frag_shopping_mall_rl_fast:
                Intent intent1 = new Intent(getActivity(), RSFastArrivalActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


}
