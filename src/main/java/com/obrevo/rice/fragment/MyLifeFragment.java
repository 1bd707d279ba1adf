/*
 * Builds a scrolling life-services screen: one RecyclerView of paged advertisements whose header
 * view holds a banner carousel, a three-column service grid and a second-hand list, plus a title
 * bar that fades in with scrolling and a back-to-top button. doBussiness sends the banner, service
 * and first advertisement requests once, after a short delay. Every reply comes back through the
 * HttpCenter.XCallBack methods: onSuccess dispatches by request code to a parser, and onError
 * falls back to the last saved copy of that response. Banner, service and advertisement clicks
 * pass through the same gate before a web view opens: optional token parameters are added to the
 * link, then login and real-name checks run. The header appears only once the first advertisement
 * page builds the adapter, and only the advertisement path changes the loading layout's state.
 */
package com.obrevo.rice.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.AllServiceActivity;
import com.obrevo.rice.activity.SecondHandActiveActivity;
import com.obrevo.rice.adapter.AdvertisementAdapter;
import com.obrevo.rice.adapter.BannerImageAdapter;
import com.obrevo.rice.adapter.SecondHandActivityAdapter;
import com.obrevo.rice.adapter.ServiceAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.AdvertisementEntity;
import com.obrevo.rice.entity.BannerEntity;
import com.obrevo.rice.entity.LifeSecondHandEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.NetWorkUtils;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my_life)
public class MyLifeFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    /**
     * Shows the loading, error or content page. Only the advertisement path sets it to Success or
     * Error, so banner or service replies alone never leave the loading page.
     */
    @ViewInject(R.id.act_my_life_ll_loading)
    private LoadingLayout mLoadingLayout;//ViewInject:生成findViewById

    @ViewInject(R.id.frag_my_life_title_text)
    private TextView mLifeTitleText;

    /**
     * The screen's only scrolling list. It holds advertisement items with mHeaderView attached as
     * the adapter header, and its scroll deltas drive the title fade and the to-top button.
     */
    @ViewInject(R.id.frag_life_third_part_advertisement_list)
    private RecyclerView mRVAdvertisement;//每日广告，零售商

    /**
     * Shown and hidden only through the in and out animations below; clicking it scrolls the list
     * back to position 0.
     */
    @ViewInject(R.id.frag_life_iv_bottom_to_top)
    private ImageView mIVBottomToLife;//top图标

    @ViewInject(R.id.frag_my_life_view_head)
    private View mLifeTitle;

    /**
     * Inflated without a parent and added to the list only when parseAdvertisementData sets it as
     * the adapter header.
     */
    private View mHeaderView;              //头部View

    /**
     * Scratch value. Each click handler writes it just before opening a web view, so it always
     * holds the most recently clicked item's head flag.
     */
    private int mIsHideHead;

    private Banner mHeaderLifeBanner;      //头部Banner

    private RelativeLayout mHeaderRLSecondHandTitle;

    private RecyclerView mHeaderRVService;  //服务栏

    private RecyclerView mHeaderRVSecondHand; //热门活动

    private TextView mHeaderTVSecondHandMore;


    /**
     * Page of advertisements last requested. Load more pre-increments it, and a failed load-more
     * request steps it back so that a retry asks for the same page.
     */
    private int mPageNum = 1;//第几页

    /**
     * Requested page size; a reply page shorter than this does not by itself end load more.
     */
    private int mPageSize = 4;//每页多少个

    //第三方轮播图url列表
    private List<BannerEntity.DataBean> bannerDataBeanList;

    /**
     * Image URLs in the same order as bannerDataBeanList, so one carousel position indexes both
     * lists.
     */
    private List<String> mImagesList;

    private ServiceAdapter mServiceAdapter;

    private SecondHandActivityAdapter mSecondHandActivityAdapter;

    private AdvertisementAdapter mAdvertisementAdapter;

    /**
     * After the first page this holds only the most recent page, not the adapter's full data; the
     * click handlers read items through the adapter instead.
     */
    private List<AdvertisementEntity.DataBean.AdDatasBean> advertisementDataBeanList;

    /**
     * After either animation starts, this flag and the next one hold opposite values, so each
     * animation plays once per change of direction rather than on every scroll event.
     */
    private boolean mHadStartedInAnimation = false;

    private boolean mHadStartedOutAnimation = false;

    private ImmersionBar mImmersionBar;

    /**
     * Last title alpha computed in onScrolled, clamped at 255 at the top end. onHiddenChanged
     * reads it to pick the status bar font.
     */
    private int alpha = 0;

    /**
     * Background of the title bar, recoloured in place. The cast in initRecyclerView requires the
     * layout to give mLifeTitle a GradientDrawable background.
     */
    private GradientDrawable mTitleBackground;

    /**
     * Running sum of vertical scroll deltas, used as the list's offset from the top; scrolling up
     * subtracts from it.
     */
    int mDistance = 0;

    /**
     * With 255, alpha tracks the pixel distance one to one, so about 100 px of scroll gives an
     * alpha near 100.
     */
    int maxDistance = 255;//滑动的最大距离(越大变色越慢，越小变色越快)

    /**
     * Milliseconds between doBussiness and the first batch of requests.
     */
    private long DELAY_TIME = 500;//启动页面后，延时发情求

    /**
     * initRecyclerView must run first because the banner, scroll and click setup all use the views
     * it finds. The out animation run here hides the to-top button and sets its flag, so the first
     * in animation is allowed to play. The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void doInit() {
        initRecyclerView();
        initBanner();
        initAlphaHeader();
        initListener();
        initToTopOutAnimation();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // With a null parent, the header root's layout_* attributes are not applied at this point;
        // the view gets its place in the list from the adapter later.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_life_header, null);
        mHeaderLifeBanner = (Banner) mHeaderView.findViewById(R.id.frag_my_life_banner);
        mHeaderRVService = (RecyclerView) mHeaderView.findViewById(R.id.frag_my_life_second_service_list);
        mHeaderRVSecondHand = (RecyclerView) mHeaderView.findViewById(R.id.frag_my_life_third_second_hand_list);
        mHeaderRLSecondHandTitle = (RelativeLayout) mHeaderView.findViewById(R.id.frag_my_life_second_hand_rl_title);
        mHeaderTVSecondHandMore = (TextView) mHeaderView.findViewById(R.id.frag_my_life_header_tv_second_hand_more);
        // Kept so initAlphaHeader and onScrolled can recolour the bar without replacing its
        // drawable.
        mTitleBackground = (GradientDrawable) mLifeTitle.getBackground();
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // Both click targets share this fragment as listener; onClick tells them apart by view id.
        mIVBottomToLife.setOnClickListener(this);
        mHeaderTVSecondHandMore.setOnClickListener(this);
    }

    /**
     * Shows the loading page, installs a reload that re-sends the same three requests, and
     * schedules the first batch. The second-hand section fills only when a reply with its request
     * code reaches onSuccess.
     */
    @Override
    protected void doBussiness() {
        //设置加载页面
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                //重新请求数据
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                // Reload uses the current mPageNum, so it asks for page 1 only while no further
                // page has been requested.
                DataInterface.getLifeBanner(MyLifeFragment.this);
                DataInterface.getLifeService(MyLifeFragment.this);
                DataInterface.getLifeAdvertisement(MyLifeFragment.this, mPageNum, mPageSize);
            }
        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);

        // The task runs once on the Timer's own background thread after DELAY_TIME, so these three
        // requests are started off the main thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DataInterface.getLifeBanner(MyLifeFragment.this);
                DataInterface.getLifeService(MyLifeFragment.this);
                DataInterface.getLifeAdvertisement(MyLifeFragment.this, mPageNum, mPageSize);
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, DELAY_TIME);


    }

    public static MyLifeFragment newInstance() {
        return new MyLifeFragment();
    }


    /**
     * Cancelled requests are ignored, and the loading layout keeps whatever state it has.
     */
    @Override
    public void onCancelled(int requestCode) {
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        //----- 初始化Banner-----------//
        //设置Banner样式
        mHeaderLifeBanner.setBannerStyle(1);
        //设置Banner加载图片
        mHeaderLifeBanner.setImageLoader(new BannerImageAdapter());
        //设置Banner动画效果
        mHeaderLifeBanner.setBannerAnimation(Transformer.Accordion);
        //设置Banner是否自动轮播
        mHeaderLifeBanner.isAutoPlay(true);
        //设置轮播时间
        mHeaderLifeBanner.setDelayTime(5000);
        //设置指示器位置
        mHeaderLifeBanner.setIndicatorGravity(6);

    }

    /**
     * 解析Banner数据
     *
     * @param response
     */
    private void parseBannerData(String response) {
        // Any exception is caught below. A reply whose data list is null throws at size() before
        // the carousel is touched, and it is not cached.
        try {
            BannerEntity bannerEntity = JsonParserUtil.getSingleBean(response, BannerEntity.class);
            // Stored in a field because the click listeners read the list at click time, so a
            // later parse changes what existing listeners open.
            bannerDataBeanList = bannerEntity.getData();
            //构建图片数据源
            mImagesList = new ArrayList<>();
            for (int i = 0; i < bannerDataBeanList.size(); i++) {
                mImagesList.add(bannerDataBeanList.get(i).getImgUrl());
            }
            //设置轮播图集合
            mHeaderLifeBanner.setImages(mImagesList);
            //开始轮播
            mHeaderLifeBanner.start();

            // With exactly one image, a plain view click listener is attached. Zero or several
            // images take the OnBannerListener path, which passes the clicked position.
            if (mImagesList.size() == 1) {
                mHeaderLifeBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click gate used across this screen. When the token flag is 1, accountId,
                        // token and the current time are appended as a query string. If the login
                        // flag is 1, logged-out users go to the login entry; if the real-name flag
                        // is also 1, users without a stored ID number go to CertificateActivity
                        // with phone and userCode. Every other case opens the link in a web view
                        // with the item's head flag.
                        String url = bannerDataBeanList.get(0).getLinkUrl();
                        mIsHideHead = bannerDataBeanList.get(0).getIsHideHead();
                        if (bannerDataBeanList.get(0).getIsNeedAccountToken() == 1) {
                            url = url + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                        }
                        // The banner id goes to the statistics request before the login checks, so
                        // a click is counted even when it is redirected to login or certification.
                        String status = bannerDataBeanList.get(0).getId();
                        if (status != null) {
                            lifeBannerStatistics(status);
                        }
                        //轮播图需要登录
                        if (bannerDataBeanList.get(0).getIsNeedLogin() == 1) {
                            //判断登录状态
                            if (SharedPerferenceUtils.isLogin(getActivity())) {
                                //是否需要实名认证
                                if (bannerDataBeanList.get(0).getIsRealName() == 1) {
                                    //判断有无身份证
                                    if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    } else {
                                        Intent certIntent = new Intent(getActivity(), CertificateActivity.class);
                                        certIntent.putExtra("phone", MyApplication.phone);
                                        certIntent.putExtra("userCode", MyApplication.userCode);
                                        startActivity(certIntent);
                                    }
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                }
                            } else {
                                //去登陆
                                ActivityStartUtils.threeLoginEnter(getActivity());
                            }
                        } else {
                            //不需要登录
                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                        }

                    }
                });
            } else {
                mHeaderLifeBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Same gate as the single-image listener, indexed by the carousel
                        // position.
                        String url = bannerDataBeanList.get(position).getLinkUrl();
                        mIsHideHead = bannerDataBeanList.get(position).getIsHideHead();
                        if (bannerDataBeanList.get(position).getIsNeedAccountToken() == 1) {
                            url = url + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                        }
                        String status = bannerDataBeanList.get(position).getId();
                        if (status != null) {
                            lifeBannerStatistics(status);
                        }
                        //轮播图需要登录
                        if (bannerDataBeanList.get(position).getIsNeedLogin() == 1) {
                            //判断登录状态
                            if (SharedPerferenceUtils.isLogin(getActivity())) {
                                //是否需要实名认证
                                if (bannerDataBeanList.get(position).getIsRealName() == 1) {
                                    //判断有无身份证
                                    if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    } else {
                                        Intent certIntent = new Intent(getActivity(), CertificateActivity.class);
                                        certIntent.putExtra("phone", MyApplication.phone);
                                        certIntent.putExtra("userCode", MyApplication.userCode);
                                        startActivity(certIntent);
                                    }
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                }
                            } else {
                                //去登陆
                                ActivityStartUtils.threeLoginEnter(getActivity());
                            }
                        } else {
                            //不需要登录
                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                        }
                    }
                });
            }

            // Saved only when the setup above finishes without an exception. onError re-parses
            // this copy, which saves it again.
            SharedPerferenceUtils.saveResponse(getActivity(), "LIFE_DATA_BANNER", response);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 轮播图点击统计
     */
    private void lifeBannerStatistics(String status) {

        // The reply returns through this fragment's onSuccess or onError; onSuccess ignores any
        // request code it does not list.
        DataInterface.getHomeBannerStatistics(this, status);

    }

    /**
     * 解析服务栏的数据
     *
     * @param response
     */
    private void parseServiceData(String response) {
        // Only code 0 replies build the grid and get cached. Each such call replaces the layout
        // manager, adapter and click listener with new ones for the new list.
        try {
            ServiceEntity serviceEntity = JsonParserUtil.getSingleBean(response, ServiceEntity.class);
            if (serviceEntity.getCode() == 0) {
                mHeaderRVService.setHasFixedSize(true);
                // Three cells per row, filled row by row.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mHeaderRVService.setLayoutManager(layoutManager);
                // Nested scrolling is off because the grid sits inside the advertisement list's
                // header and scrolls with it.
                mHeaderRVService.setNestedScrollingEnabled(false);
                mServiceAdapter = new ServiceAdapter(R.layout.fragment_main_service_item, serviceEntity.getData());
                mHeaderRVService.setAdapter(mServiceAdapter);
                mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        //点击全部服务的打开全部服务列表
                        if (i == mServiceAdapter.getData().size() - 1) {
                            Intent intent = new Intent(getActivity(), AllServiceActivity.class);
                            startActivity(intent);
                        } else {

                            // Same click gate as the banner: token parameters, then login, then
                            // the real-name and ID number checks.
                            String url = mServiceAdapter.getItem(i).getLinkUrl();
                            mIsHideHead = mServiceAdapter.getItem(i).getIsHideHead();
                            if (mServiceAdapter.getItem(i).getIsNeedAccountToken() == 1) {
                                url = url + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            //服务需要登录
                            if (mServiceAdapter.getItem(i).getIsNeedLogin() == 1) {
                                //判断登录状态
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    //是否需要实名认证
                                    if (mServiceAdapter.getItem(i).getIsRealName() == 1) {
                                        //判断有无身份证
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                            url.contains("https://insurance.example/api/v1/autoInsurance/redirect");
                                            WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                        } else {
                                            Intent certIntent = new Intent(getActivity(), CertificateActivity.class);
                                            certIntent.putExtra("phone", MyApplication.phone);
                                            certIntent.putExtra("userCode", MyApplication.userCode);
                                            startActivity(certIntent);
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                    }
                                } else {
                                    //去登陆
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else if (mServiceAdapter.getItem(i).getIsNeedAccountToken() == 0 &&
                                    mServiceAdapter.getItem(i).getIsNeedLogin() == 0 &&
                                    mServiceAdapter.getItem(i).getIsRealName() == 0 &&
                                    mServiceAdapter.getItem(i).getLinkUrl().equals("")) {
                                //即便是最后一个全部服务，但是全部服务也在flag里集成了上面四批，所以需要过滤掉，否则最后一个点击后景区景区再进这个页面
                                if (mServiceAdapter.getData().size() - 1 > i) {
                                    // A placeholder item with no link and all three flags 0 shows
                                    // the upgrade warning instead of opening an empty page.
                                    start();
                                } else {
                                    WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                                }
                            } else {
                                //不需要登录
                                WebUtil.jumpWebviewUrl(getActivity(), url, mIsHideHead);
                            }
                        }
                    }
                });

                // Cached only for code 0 replies that built the grid.
                SharedPerferenceUtils.saveResponse(getActivity(), "LIFE_DATA_SERVICE", response);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析二手空间数据
     *
     * @param response
     */
    private void parseLifeSecondHandActivity(String response) {
        // An empty or missing list returns before the section is made visible, so the title and
        // list keep the visibility set by the header layout.
        try {
            final LifeSecondHandEntity lifeSecondActivityEntity = JsonParserUtil.getSingleBean(response, LifeSecondHandEntity.class);
            if (lifeSecondActivityEntity.getCode() == 0) {
                List<LifeSecondHandEntity.DataBean> lifeSecondActivityEntityData = lifeSecondActivityEntity.getData();
                if (lifeSecondActivityEntityData == null || lifeSecondActivityEntityData.size() <= 0) {
                    return;
                }
                mHeaderRLSecondHandTitle.setVisibility(View.VISIBLE);
                mHeaderRVSecondHand.setVisibility(View.VISIBLE);
                mHeaderRVSecondHand.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mHeaderRVSecondHand.setLayoutManager(layoutManager);
                mHeaderRVSecondHand.setNestedScrollingEnabled(false);
                //设置适配器
                mSecondHandActivityAdapter = new SecondHandActivityAdapter(R.layout.fragment_main_second_hand_item, lifeSecondActivityEntity.getData());
                mHeaderRVSecondHand.setAdapter(mSecondHandActivityAdapter);
                mSecondHandActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        // Second-hand items skip the gate and open their URL directly with head
                        // flag 0.
                        WebUtil.jumpWebviewUrl(getActivity(), lifeSecondActivityEntity.getData().get(i).getUrl(), 0);
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Warning toast shown for placeholder service items.
     */
    private void start() {
        ToastUtil.showWarning(getActivity(), "服务升级，敬请期待");
    }

    /**
     * 判断权限是否已经给过
     *
     * @param permissions
     * @return
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 接受消息
     *
     * @param messageNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Called on the main thread for each posted MessageNotice, but only between the
        // registration in doInit and onDestroy.
        messageNotice.getType();
    }

    /**
     * 回到顶部按钮显示动画
     */
    private void initToTopInAnimation() {
        // Called on every scroll event while the title is opaque. The flag check lets only the
        // first call after a hide actually animate, and the button becomes VISIBLE only when the
        // animation ends.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_top_in);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null && !mHadStartedInAnimation) {
            mIVBottomToLife.startAnimation(animation);
            // Clearing the out flag allows the next drop below the threshold to run the hide
            // animation.
            mHadStartedInAnimation = true;
            mHadStartedOutAnimation = false;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIVBottomToLife.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }

    }

    /**
     * 回到顶部按钮隐藏动画
     */
    private void initToTopOutAnimation() {
        // Runs from doInit with both flags false, leaving the button GONE at start; afterwards it
        // runs on every scroll event below alpha 55, and the flags keep it from repeating.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_top_out);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null && !mHadStartedOutAnimation) {
            mIVBottomToLife.startAnimation(animation);
            mHadStartedOutAnimation = true;
            mHadStartedInAnimation = false;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible when the animation starts so the exit animation can be seen,
                    // then set to GONE when it ends.
                    mIVBottomToLife.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIVBottomToLife.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    /**
     * 解析广告数据
     *
     * @param response
     */
    private void parseAdvertisementData(String response) {
        // A null adapter marks the first page. That path builds the adapter, attaches the header,
        // wires clicks and load more, and caches the reply; later calls append a page or end load
        // more. Every branch here, including a thrown exception, sets the loading layout to
        // Success.
        try {
            AdvertisementEntity advertisementEntity = JsonParserUtil.getSingleBean(response, AdvertisementEntity.class);
            if (advertisementEntity.getCode() == 0) {
                if (mAdvertisementAdapter == null) {
                    advertisementDataBeanList = advertisementEntity.getData().getAdDatas();
                    //设置适配器
                    mAdvertisementAdapter = new AdvertisementAdapter(R.layout.fragment_life_advertisement_item, advertisementDataBeanList);
                    // The banner, services and second-hand list become visible only from this
                    // point, even if their own replies arrived earlier.
                    mAdvertisementAdapter.setHeaderView(mHeaderView);
                    mAdvertisementAdapter.openLoadAnimation(3);
                    mAdvertisementAdapter.setLoadMoreView(new CustomLoadMoreView());
                    mRVAdvertisement.setAdapter(mAdvertisementAdapter);
                    LinearLayoutManager personLayoutManager = new LinearLayoutManager(getActivity());
                    mRVAdvertisement.setLayoutManager(personLayoutManager);
                    mAdvertisementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            String url = mAdvertisementAdapter.getItem(i).getLinkUrl();
                            mIsHideHead = mAdvertisementAdapter.getItem(i).getIsHideHead();
                            if (mAdvertisementAdapter.getItem(i).getIsNeedAccountToken() == 1) {
                                url = url + "?accountId=" + MyApplication.accountId + "&token=" + MyApplication.token + "&timer=" + System.currentTimeMillis();
                            }
                            //广告需要登录
                            if (mAdvertisementAdapter.getItem(i).getIsNeedLogin() == 1) {
                                //判断登录状态
                                if (SharedPerferenceUtils.isLogin(getActivity())) {
                                    //是否需要实名认证
                                    if (mAdvertisementAdapter.getItem(i).getIsRealName() == 1) {
                                        //判断有无身份证
                                        if (SharedPerferenceUtils.getLoginInfo(getActivity()).getData().getIdNo() != null) {
                                            // Advertisements open with a fixed 1 as the head flag,
                                            // not the value just read into mIsHideHead.
                                            WebUtil.jumpWebviewUrl(getActivity(), url, 1);
                                        } else {
                                            Intent certIntent = new Intent(getActivity(), CertificateActivity.class);
                                            certIntent.putExtra("phone", MyApplication.phone);
                                            certIntent.putExtra("userCode", MyApplication.userCode);
                                            startActivity(certIntent);
                                        }
                                    } else {
                                        WebUtil.jumpWebviewUrl(getActivity(), url, 1);
                                    }
                                } else {
                                    //去登陆
                                    ActivityStartUtils.threeLoginEnter(getActivity());
                                }
                            } else {
                                WebUtil.jumpWebviewUrl(getActivity(), url, 1);
                            }

                        }
                    });

                    mAdvertisementAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Pre-increment: with page 1 shown this requests page 2, and onError
                            // steps back to 1 if the request fails.
                            if (NetWorkUtils.isConnected(getActivity())) {
                                DataInterface.getLifeAdvertisement(MyLifeFragment.this, ++mPageNum, mPageSize);
                            } else {
                                // RecyclerView rejects adapter updates while it is computing a
                                // layout during a scroll, so in that state nothing is called;
                                // otherwise going offline ends load more.
                                if (mRVAdvertisement.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && mRVAdvertisement.isComputingLayout()) {
                                } else {
                                    mAdvertisementAdapter.loadMoreEnd();
                                }
                            }
                        }
                    });

                    // Only the first page is cached, so the offline fallback restores just that
                    // page.
                    SharedPerferenceUtils.saveResponse(getActivity(), "LIFE_DATA_ADVERTISE", response);
                } else {
                    List<AdvertisementEntity.DataBean.AdDatasBean> advertisementDataBeans = advertisementEntity.getData().getAdDatas();
                    advertisementDataBeanList = advertisementDataBeans;
                    // An empty page ends load more; any non-empty page keeps it open. For example,
                    // a page of 2 items under a page size of 4 still triggers one more request,
                    // and only the empty reply to that request ends load more.
                    if (advertisementDataBeans.size() > 0) {
                        mAdvertisementAdapter.addData(advertisementDataBeans);
                        mAdvertisementAdapter.loadMoreComplete();
                    } else {
                        mAdvertisementAdapter.loadMoreEnd();
                    }
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
            } else {
                // A non-zero code ends load more if the list exists. On the first page nothing is
                // built and the screen shows Success with an empty list.
                if (mAdvertisementAdapter != null) {
                    mAdvertisementAdapter.loadMoreEnd();
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(LoadingLayout.Success);
        }

    }

    /**
     * 初始化滑动变色
     */
    private void initAlphaHeader() {
        // Starts fully transparent, so the bar is invisible at the top; the first scroll event
        // replaces the colour with grey.
        mTitleBackground.setColor(Color.argb(0, 255, 176, 62));
        mRVAdvertisement.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Recomputes the alpha from the total distance on every scroll event and reapplies the colour,
     * the title visibility, the status bar font and the to-top animations each time.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mDistance += dy;
            // Example: with mDistance at 300, mulAlpha is about 1.18 and alpha about 300, which
            // the branch below clamps to 255.
            float mulAlpha = 1.0f * mDistance / maxDistance;
            alpha = (int) (255 * mulAlpha);
            if (alpha >= 255) {
                alpha = 255;
                mTitleBackground.setColor(Color.argb(alpha, 238, 238, 238));
                mLifeTitleText.setVisibility(View.VISIBLE);
                initImmersionBar(true);
                initToTopInAnimation();
            } else {
                // alpha值渐渐增大获取颜色透明度渐渐增大
                mTitleBackground.setColor(Color.argb(alpha, 238, 238, 238));
                mLifeTitleText.setVisibility(View.VISIBLE);
                // Within roughly the first 55 px from the top, the title text is hidden and the
                // to-top button is sent out.
                if (alpha < 55) {
                    initToTopOutAnimation();
                    mLifeTitleText.setVisibility(View.INVISIBLE);
                }
                initImmersionBar(false);
            }
        }
    };


    @Override
    public void onSuccess(String response, int requestCode) {
        // Each listed request code goes to its parser; replies with any other code are dropped.
        switch (requestCode) {
            case 7:
                parseBannerData(response);
                break;
            case 36:
                parseServiceData(response);
                break;
            case 8:
                parseAdvertisementData(response);
                break;
            case 72:
                parseLifeSecondHandActivity(response);
                break;
        }

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // Banner and service failures re-parse their cached reply if one exists; otherwise they do
        // nothing, and the loading layout is left as it was.
        switch (requestCode) {
            case 7: {
                String data = SharedPerferenceUtils.getResponse(getActivity(), "LIFE_DATA_BANNER");
                if (data != null) {
                    parseBannerData(data);
                }
                break;
            }
            case 36: {
                String data = SharedPerferenceUtils.getResponse(getActivity(), "LIFE_DATA_SERVICE");
                if (data != null) {
                    parseServiceData(data);
                }
                break;
            }
            case 8: {
                // An existing adapter means a load-more page failed. mPageNum steps back (from 2
                // to 1, for example) so the next load more asks for page 2 again, and the adapter
                // shows its failure item.
                if (mAdvertisementAdapter != null) {
                    mPageNum--;
                    mAdvertisementAdapter.loadMoreFail();
                    break;
                }
                // The first page failed. The cached page is used if one exists; otherwise the
                // Error state shows the page whose reload re-sends all three requests.
                String data = SharedPerferenceUtils.getResponse(getActivity(), "LIFE_DATA_ADVERTISE");
                if (data != null) {
                    parseAdvertisementData(data);
                } else {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_life_iv_bottom_to_top:
                // Scrolling up generates negative deltas, so mDistance falls and the title fades
                // out again along the way.
                mRVAdvertisement.smoothScrollToPosition(0);
                break;
            case R.id.frag_my_life_header_tv_second_hand_more:
                startActivity(new Intent(getActivity(), SecondHandActiveActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doInit; EventBus keeps a reference to registered
        // subscribers until they are unregistered.
        EventBus.getDefault().unregister(this);
    }

    //隐藏显示页面 除在onCreate()或onStart()中使用外，只有当Fragment使用add,hide,show方法后才会回调该方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When hidden, the status bar font goes light. When shown again, it is dark only if the
        // title was fully opaque, matching what onScrolled last applied.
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

    /**
     * Builds and applies a new ImmersionBar bound to this fragment on each call. Exceptions are
     * only logged, so a status bar failure does not interrupt scrolling.
     */
    protected void initImmersionBar(boolean isDark) {
        try {
            // 变换immersionBar的状态颜色
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(isDark, 0.2f);//指定状态栏字体深色还是浅色
            mImmersionBar.init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
