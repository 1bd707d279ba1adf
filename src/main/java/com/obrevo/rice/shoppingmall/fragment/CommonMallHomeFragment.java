/*
 * Shows one mall category page: a pull-to-refresh, two-column product grid whose header holds a
 * second-level category grid, a single-image banner and a title row. Creating the view first finds
 * the views, then builds the list adapter and header, then starts three requests with this
 * fragment as the callback. onSuccess routes each response by its tag to a parser that fills the
 * matching part of the page. Paging state (pageNumber, isRefresh) is shared by the refresh
 * listener, the load-more listener, the product parser and onError. The banner parser stores
 * bannerBean for the banner click handler, whose product links start a further lookup that is
 * answered through the same callback.
 */
package com.obrevo.rice.shoppingmall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.DefaultBannerImageAdapter;
import com.obrevo.rice.adapter.ODYCommonRecommendAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.MallClassificationActivity;
import com.obrevo.rice.shoppingmall.adapter.MallCommonHeadAdapter;
import com.obrevo.rice.shoppingmall.bean.CommonBannerEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingFirstLevelMenuEntity;
import com.obrevo.rice.shoppingmall.bean.ODYRecommendProductEntity;
import com.obrevo.rice.shoppingmall.bean.ODYShoppingFirstClassCategoryEntity;
import com.obrevo.rice.shoppingmall.bean.SearchIdByCodeEntity;
import com.obrevo.rice.shoppingmall.bean.SecondCategoryEntity;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MallShoppingCornerTransform;
import com.obrevo.rice.util.ScreenUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.JumpAppletUtils;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;
import com.obrevo.rice.view.StaggeredDividerItemDecoration;
import com.yanzhenjie.loading.Utils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommonMallHomeFragment extends BaseFragment implements HttpCenter.XCallBack {
    private View view;
    private StoreSwipeRefreshLayout mRefreshLayout;//下拉刷新组件
    private RecyclerView mHeadRecyclerView, mRecyclerView;

    private Banner mHeadBanner;
    private RelativeLayout mRlIndicator, mRlHeadView, mRlHeadBanner;//自定义指示器容器
    private View mMainView;
    /**
     * Set by pull-to-refresh and cleared by the next non-empty product response, which then
     * replaces the list instead of appending to it.
     */
    private boolean isRefresh;//是否刷新数据
    private int limit = 10;
    /**
     * Page sent with each product-list request: it starts at 1, goes up by one before each
     * load-more, is reset to 1 on refresh and is stepped back by one when a product request fails.
     */
    private int pageNumber = 1;
    private String productCategoryId;
    private MallShoppingFirstLevelMenuEntity.DataBean.ProductCategoryListBean productCategoryListBean;
    private ODYCommonRecommendAdapter listAdapter;//列表适配器
    /**
     * List the product adapter is built over; item clicks read it by position, and its size
     * decides whether the title row is shown.
     */
    private List<ODYRecommendProductEntity.DataBean.ProductListBean> contentBeanList = new ArrayList<>();

    private LinearLayout mLlCommonTitle;
    /**
     * Filled in init and passed unchanged with every product-list request, for the first page and
     * for later pages alike.
     */
    JSONArray jsonArray = new JSONArray();


    /**
     * Stores the category under "key" only when one is given; with null the bundle stays empty, so
     * init leaves productCategoryId null and the requests are passed a null id.
     */
    public static CommonMallHomeFragment getFragmentInstance(ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean mallclassid) {
        CommonMallHomeFragment fragment = new CommonMallHomeFragment();
        Bundle bundle = new Bundle();
        if (mallclassid != null) {
            bundle.putSerializable("key", mallclassid);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void doInit() {

    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return init(inflater, container, savedInstanceState);
    }

    /**
     * Order matters: initView must find the refresh layout and mRecyclerView before
     * initRecycleview configures them, and the adapter and header views must exist before initData
     * starts the requests whose callbacks write into them.
     */
    private View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_common_mall_page, container, false);
        initView();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Only the category's id is kept, as a string; the rest of the category object is not
            // used by this fragment.
            ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean mallclassid = (ODYShoppingFirstClassCategoryEntity.DataBean.CategoryListBean) bundle.getSerializable("key");
            if (mallclassid != null) {
                productCategoryId = String.valueOf(mallclassid.getId());
            }
        } else {
            Log.e("TAG", "精选失败-------------");
        }
        jsonArray.put(1);
        jsonArray.put(61);
        jsonArray.put(33);
        initRecycleview();
        initData();
        return view;
    }

    /**
     * Starts the second-category, banner and product-list requests; their responses arrive in
     * onSuccess and are routed by tag. Refresh calls this again, so the header parts and the first
     * product page are all requested anew.
     */
    private void initData() {
        DataInterface.getODYFristCategoryFindSecondCategory(this, productCategoryId);
        DataInterface.getCommonPageBanner(this, productCategoryId);
        DataInterface.getODYTavernList(this, pageNumber, 12, MyApplication.storeId,
                jsonArray, 10, "3", productCategoryId, 2);
    }


    private void initRecycleview() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        // Corner transform with a 25dp radius converted to pixels, handed to the product adapter
        // together with the backing list.
        MallShoppingCornerTransform transform =
                new MallShoppingCornerTransform(getActivity(), Utils.dip2px(getActivity(), 25));
        transform.setExceptCorner(true, true, true, true);
        listAdapter = new ODYCommonRecommendAdapter(R.layout
                .mall_shopping_common_product_item, contentBeanList, transform);
        listAdapter.setLoadMoreView(new MallShoppingCustomLoadMoreView());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the item's detail page in a web view only when isInterfaceDoubleClick
                // returns true and the item has a non-empty detail URL; otherwise the click does
                // nothing.
                if (isInterfaceDoubleClick()) {
                    String detailUrl = contentBeanList.get(position).getDetailUrl();
                    if (detailUrl != null && !"".equals(detailUrl)) {
                        WebUtil.jumpWebviewUrl(getActivity(), detailUrl, 1);
                    }
                }

            }
        });
        listAdapter.isFirstOnly(false);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), (int) getResources().getDimension(R.dimen.dp_1)));
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and onError steps it back on failure so
                // the next load-more retries the same page; for example, a failed page 3 returns
                // pageNumber to 2, and the next scroll asks for 3 again.
                pageNumber++;
                DataInterface.getODYTavernList(CommonMallHomeFragment.this, pageNumber, 12, MyApplication.storeId,
                jsonArray, 10, "3", productCategoryId, 2);
            }
        });

        // getHeaderView calls listAdapter.addHeaderView, so it has to run after the adapter is
        // created above.
        getHeaderView();
        mRecyclerView.setAdapter(listAdapter);
    }


    /**
     * Inflates the header layout without a parent and keeps references to its parts for the later
     * response handlers. It then configures the banner and attaches the layout as the list's
     * header.
     */
    private void getHeaderView() {

        ScreenUtils.init(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_product_header_view, null);
        mHeadRecyclerView = view.findViewById(R.id.frag_mall_shopping_common_head_rcy);//二级类目展示
        mHeadBanner = view.findViewById(R.id.mall_shopping_common_head_banner);//头部轮播图
        mRlHeadBanner = view.findViewById(R.id.frag_mall_shopping_rl_banner);
        mRlIndicator = view.findViewById(R.id.commont_product_rl_indicator);//指示器父布局
        mMainView = view.findViewById(R.id.commont_product_main_line);//指示器滑动块
        mRlHeadView = view.findViewById(R.id.commont_product_head_rl);
        mLlCommonTitle = view.findViewById(R.id.frag_common_mifan_title);

        //二级类目bannber展示
        setHeadBannerData();

        listAdapter.addHeaderView(view);
    }


    /**
     * Chooses the header layout by child count. From 1 to 8 children use a four-column vertical
     * grid with the indicator hidden, so 6 children fill two rows (4 + 2). 9 or more use a two-row
     * horizontal grid with a scroll indicator, so 12 children scroll sideways. Null or empty hides
     * the whole header block.
     */
    private void setSecondView(List<SecondCategoryEntity.DataBean> children) {

        if (children != null && children.size() > 0 && children.size() < 9) {
            mRlIndicator.setVisibility(View.GONE);
            mRlHeadView.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            mHeadRecyclerView.setLayoutManager(layoutManager);
        } else if (children != null && children.size() != 0) {
            mRlHeadView.setVisibility(View.VISIBLE);
            mRlIndicator.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            mHeadRecyclerView.setLayoutManager(layoutManager);
            mHeadRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    ////水平滚动距离
                    int scrollXDistance = mHeadRecyclerView.computeHorizontalScrollRange();
                    if (scrollXDistance <= 0) {
                        scrollXDistance = 0;
                    }
                    //减去最后一屏显示的宽度，得到滚动进度比例
                    float xVaule = (float) (mHeadRecyclerView.computeHorizontalScrollOffset() * 1.0
                            / (scrollXDistance - mHeadRecyclerView.computeHorizontalScrollExtent()));
                    // The slider can travel the indicator width minus its own width; for example,
                    // 100 - 40 = 60 px of travel, so a progress of 0.5 moves it 30 px.
                    float ss = mRlIndicator.getWidth() - mMainView.getWidth();
                    mMainView.setTranslationX(ss * xVaule);
                }
            });
        } else {
            mRlHeadView.setVisibility(View.GONE);
        }

        // Both non-empty cases end here: the header is made visible and a new adapter over the
        // children is attached.
        if (children != null && children.size() > 0) {
            mRlHeadView.setVisibility(View.VISIBLE);
            MallCommonHeadAdapter adapter = new MallCommonHeadAdapter(R.layout.mall_common_head_item, children);
            mHeadRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // This local productCategoryId shadows the field, so opening a sub-category
                    // leaves this page's own category id unchanged.
                    String productCategoryId = String.valueOf(children.get(position).getId());
                    String productCategoryName = children.get(position).getName();
                    Intent intent = new Intent(getActivity(), MallClassificationActivity.class);
                    intent.putExtra("productCategoryId", productCategoryId);
                    intent.putExtra("productCategoryName", productCategoryName);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Configures the banner once, when the header is created; its images are supplied later by
     * getBannerData.
     */
    private void setHeadBannerData() {
        // 设置banner样式
        mHeadBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mHeadBanner.setImageLoader(new DefaultBannerImageAdapter());
        // 设置轮播时间
        mHeadBanner.setDelayTime(3000);
        // Clipping to an outline needs API 21 or later, so older devices show square banner
        // corners; setRoundRect takes its radius of 4 in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHeadBanner.setOutlineProvider(new ViewOutlineProvider() {

                @Override

                public void getOutline(View view, Outline outline) {

                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 4);

                }

            });

            mHeadBanner.setClipToOutline(true);

        }
        mHeadBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the last parsed banner response; until one has arrived bannerBean is null
                // and clicks are ignored.
                if (bannerBean != null) {
                    String adUrl = bannerBean.getData().getAdUrl();
                    int urlType = bannerBean.getData().getUrlType();
                    //类型：1-网页，2-小程序，3-商品
                    if (1 == urlType) {
                        if (adUrl != null && !"".equals(adUrl)) {
                            WebUtil.jumpWebviewUrl(getActivity(), adUrl, 1);
                        }
                    } else if (2 == urlType) {
                        if (isInterfaceDoubleClick()) {
                            JumpAppletUtils.jumpDJApplet(getActivity());
                        }
                    } else if (3 == urlType) {
                        // Product links carry a code rather than a URL; the lookup result comes
                        // back through this fragment's onSuccess, where paraseSearchIdByCode opens
                        // the detail page.
                        DataInterface.getODYSearchIdByCode(CommonMallHomeFragment.this, adUrl, MyApplication.storeId, 0);
                    }
                }

            }
        });
    }

    private void initView() {
        mRefreshLayout = view.findViewById(R.id.frag_mall_commonpage_refresh);
        mRecyclerView = view.findViewById(R.id.frag_commonpage_rcy);
        // 设置刷新小圆圈颜色
        mRefreshLayout.setColorSchemeColors(Color.RED);
        // 设置下拉刷新监听器
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据	
                pageNumber = 1;
                isRefresh = true;
                initData();
                // The spinner is stopped right away, without waiting for any of the responses.
                mRefreshLayout.setRefreshing(false);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onSuccess(String response, int tag) {
        // Unknown tags fall through the switch and are ignored.
        switch (tag) {
            case 185://二级分类
                getSecondCategory(response);
                break;
            case 183://瀑布流列表接口
                getODYRecommendProduct(response);
                break;
            case 129://获取轮播数据
                getBannerData(response);
                break;
            case 184://搜索分类id、品牌id解析
                paraseSearchIdByCode(response);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Only product-list failures are handled; failed category, banner or lookup requests leave
        // their views as they are.
        if (tag == 183) {
            // Page 1 is kept as it is, so the page number never drops below 1 here.
            if (pageNumber > 1) {
                pageNumber--;
            }
            listAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int tag) {

    }

    /**
     * Only a code of "0" leads to navigation: a non-empty detail URL opens in a web view, and an
     * empty one shows a "product not found" toast. A parse failure or missing data is caught and
     * only printed.
     */
    private void paraseSearchIdByCode(String response) {
        try {
            SearchIdByCodeEntity searchIdByCodeEntity = JsonParserUtil.getSingleBean(response, SearchIdByCodeEntity.class);
            String code = searchIdByCodeEntity.getCode();
            if ("0".equals(code)) {
                SearchIdByCodeEntity.DataBean data = searchIdByCodeEntity.getData();
                String detailUrl = data.getDetailUrl();
                if (detailUrl != null && !"".equals(detailUrl)) {
                    WebUtil.jumpWebviewUrl(getActivity(), detailUrl, 1);
                } else {
                    ToastUtil.showNormal(getActivity(),"商品不存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMallShoppingHomeRecommendList(String response) {
    }


    /**
     * Last parsed banner response, read by the banner click handler; each banner response that
     * parses replaces it, even one with a non-zero code.
     */
    private CommonBannerEntity bannerBean;

    /**
     * A non-zero code leaves the header as it was; a parse error is caught and only printed.
     */
    private void getSecondCategory(String response) {
        try {
            SecondCategoryEntity bean = JsonParserUtil.getSingleBean(response, SecondCategoryEntity.class);
            String code = bean.getCode();
            if ("0".equals(code)) {
                List<SecondCategoryEntity.DataBean> data = bean.getData();
                setSecondView(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner block only for code 0 with data and a non-empty image, and then gives the
     * banner a one-image list. Any other parsed outcome hides the block, while a thrown exception
     * leaves it as it was.
     */
    private void getBannerData(String response) {
        try {
            bannerBean = JsonParserUtil.getSingleBean(response, CommonBannerEntity.class);
            int code = bannerBean.getCode();
            if (code == 0 && bannerBean.getData() != null) {
                String image = bannerBean.getData().getImage();
                if (image != null && !"".equals(image)) {
                    mRlHeadBanner.setVisibility(View.VISIBLE);
                    List<String> bannerList = new ArrayList<>();
                    bannerList.add(image);
                    mHeadBanner.setImages(bannerList);
                    mHeadBanner.start();
                } else {
                    mRlHeadBanner.setVisibility(View.GONE);
                }
            } else {
                mRlHeadBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A refresh response replaces the list and any other response appends to it; an empty or
     * missing product list ends load-more. The title row is then shown or hidden depending on
     * whether contentBeanList holds any items.
     */
    private void getODYRecommendProduct(String response) {
        try {
            ODYRecommendProductEntity bean = JsonParserUtil.getSingleBean(response, ODYRecommendProductEntity.class);
            String code = bean.getCode();
            if ("0".equals(code)) {
                if (bean.getData() != null && bean.getData().getProductList() != null &&
                        bean.getData().getProductList().size() > 0) {
                    List<ODYRecommendProductEntity.DataBean.ProductListBean> productList =
                            bean.getData().getProductList();

                    if (isRefresh) {
                        isRefresh = false;
                        contentBeanList.clear();
                        contentBeanList.addAll(productList);
                        // setNewData receives the same list object the adapter was built over.
                        listAdapter.setNewData(contentBeanList);
                    } else {
                        // Appends through the adapter, which was built over contentBeanList.
                        listAdapter.addData(productList);
                    }
                    listAdapter.loadMoreComplete();
                } else {
                    // An empty or missing list marks the end of paging; isRefresh stays set on
                    // this path.
                    listAdapter.loadMoreEnd();
                }
                if(contentBeanList.size()>0){
                    mLlCommonTitle.setVisibility(View.VISIBLE);
                }else{
                    mLlCommonTitle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
