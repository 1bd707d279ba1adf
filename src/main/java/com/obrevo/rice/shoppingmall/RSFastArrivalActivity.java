/*
 * Shows a product catalogue as a two-column grid that loads page by page, with tabs to sort by
 * newest, sales or price and two levels of category filters. doInit requests the categories first.
 * paraseCategoryProduct builds the top-level tag row and preselects its first tag, and that tag's
 * onSelected path goes through setNetWorkData to load the first product page. Every product
 * request goes through getListProductData, which reads the shared fields catId, sortType and
 * pageNumber. isRefresh decides whether the next product response replaces the grid or appends to
 * it. Replies arrive in onSuccess/onError keyed by request codes 153 and 154, and the EventBus
 * registration made in doInit is undone in onDestroy.
 */
package com.obrevo.rice.shoppingmall;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.adapter.RSFastListAdapter;
import com.obrevo.rice.entity.JDCategoryProductEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RSFastListEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.JDSecondLevelAdapter;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.UniversalItemDecoration;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_r_s_fast_arrival)
public class RSFastArrivalActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_rs_fast_arrival_ll_back)
    private LinearLayout mLlFastArrivalBack;

    //最新
    @ViewInject(R.id.act_rs_fast_arrival_ll_newest)
    private LinearLayout mLlFastArrivalNewest;

    @ViewInject(R.id.act_rs_fast_arrival_tv_newest)
    private TextView mTvNewest;

    //销量
    @ViewInject(R.id.act_rs_fast_arrival_ll_sales_volume)
    private LinearLayout mLlFastArrivalSalesVolue;

    @ViewInject(R.id.act_rs_fast_arrival_tv_sales_volume)
    private TextView mTvSalesVolume;

    //价格
    @ViewInject(R.id.act_rs_fast_arrival_ll_price)
    private LinearLayout mLlFastArrivalPrice;

    @ViewInject(R.id.act_rs_fast_arrival_tv_price)
    private TextView mTvPrice;

    @ViewInject(R.id.act_rs_fast_arrival_tv_lab)
    private TextView mTvPriceLab;

    //分类
    @ViewInject(R.id.act_rs_fast_arrival_rl_classification)
    private RelativeLayout mRlFastArrivalClassification;

    @ViewInject(R.id.act_rs_fast_arrival_ll_classification)
    private LinearLayout mLlClassification;

    @ViewInject(R.id.act_rs_fast_arrival_category_ll)
    private LinearLayout mLlCategory;

    @ViewInject(R.id.act_rs_fast_arrival_tv_classification)
    private TextView mTvClassificationName;

    @ViewInject(R.id.act_rs_fast_arrival_tv_arrow)
    private TextView mTvCategoryArrow;

    @ViewInject(R.id.act_rs_fast_top_classification)
    private RelativeLayout mRlTopClassification;//上方一级分类

    @ViewInject(R.id.act_rs_fast_arrival_second_classication_list)
    private RecyclerView mRcySecondClassicationList;//二级分类列表

    @ViewInject(R.id.act_rs_fast_arrival_product_list)
    private RecyclerView mRcyProductList;//商品列表

    @ViewInject(R.id.act_rs_fast_rl_root)
    private RelativeLayout mRlRoot;

    //分类标签控件
    @ViewInject(R.id.act_rs_fast_flowlayout_type)
    private TagFlowLayout mFLRsFast;

    //刷新
    @ViewInject(R.id.act_rs_fast_arrival_refresh)
    private StoreSwipeRefreshLayout refreshLayout;

    private PopupWindow mPopuWindow;

    private JDSecondLevelAdapter jdSecondLevelAdapter;
    private RSFastListAdapter rsFastListAdapter;
    private ImmersionBar mImmersionBar;
    private List<JDCategoryProductEntity.DataBean> mCategoryList = new ArrayList<>(); //分类列表
    private List<RSFastListEntity.DataBean.ContentBean> mFastContentList = new ArrayList<>();//商品列表
    private int soreId = 0;
    /**
     * "-1" is the id of the extra "全部" top-level entry that paraseCategoryProduct puts first, so
     * it is also the starting filter.
     */
    private String catId = "-1";
    private int sortType = 0;//排序类型(价格、销量)，0：默认最新，1：价格升序，2：价格降序，3：销量最高
    /**
     * Starts at 1, is incremented by load-more and reset to 1 by every sort, filter, refresh or
     * notice reload; failed responses step it back so the same page is asked for again.
     */
    private int pageNumber = 1;//页数
    private List<JDCategoryProductEntity.DataBean.ChildrenListBean> secondLevelList = new ArrayList<>();
    /**
     * True while the top category panel has been opened by showOneLevelPop; showOneLevelPop flips
     * it and hideTopClassification forces it back to false.
     */
    private boolean needUpda = false;
    /**
     * Set true before any request whose result must replace the grid; paraseProductList clears it
     * on a successful replace, while load-more leaves it false so pages append.
     */
    private boolean isRefresh = false;

    @Override
    protected void doInit() {
        pageNumber = 1;
        initStatusBar();
        initListener();
        initRcyManager();

        // Runs after initRcyManager so the adapters and strip exist before the category reply
        // calls setNetWorkData.
        initData();

        // Registration lets receiveMessageNotice get notices; onDestroy must undo it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // The reply comes back to onSuccess with request code 153.
        DataInterface.getProductCategoryJDFindAll(this);
    }

    private void getListProductData() {
        // The reply comes back to onSuccess with request code 154, using the current category,
        // sort type and page.
        DataInterface.getJDProductList(this, catId, sortType, pageNumber);
    }

    /**
     * 初始化分类列表和商品列表
     */
    private void initRcyManager() {
        //二级分类
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcySecondClassicationList.setLayoutManager(linearLayoutManager);
        jdSecondLevelAdapter = new JDSecondLevelAdapter(R.layout.jd_second_level_item, secondLevelList);
        mRcySecondClassicationList.setAdapter(jdSecondLevelAdapter);
        // Only an unchecked item acts: all items are unchecked, the tapped one is checked, catId
        // takes its category id and page 1 is reloaded; tapping the already checked item sends no
        // request.
        jdSecondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                boolean itemChecked = secondLevelList.get(i).isItemChecked();
                if (!itemChecked) {
                    Iterator<JDCategoryProductEntity.DataBean.ChildrenListBean> iterator = secondLevelList.iterator();
                    while (iterator.hasNext()) {
                        JDCategoryProductEntity.DataBean.ChildrenListBean childrenListBean = iterator.next();
                        childrenListBean.setItemChecked(false);
                    }
                    secondLevelList.get(i).setItemChecked(true);
                    jdSecondLevelAdapter.notifyDataSetChanged();

                    catId = secondLevelList.get(i).getCategoryId();
                    pageNumber = 1;
                    isRefresh = true;
                    getListProductData();
                }
            }
        });

        //商品列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRcyProductList.setLayoutManager(gridLayoutManager);
        rsFastListAdapter = new RSFastListAdapter(R.layout.rs_fast_list_item, mFastContentList);
        mRcyProductList.setAdapter(rsFastListAdapter);
        rsFastListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the product link only when isInterfaceDoubleClick returns true.
                if (isInterfaceDoubleClick()) {
                    String pLink = mFastContentList.get(i).getLink();
                    WebUtil.jumpWebviewUrl(RSFastArrivalActivity.this, pLink, 1);
                }
            }
        });
        // In the 2-span grid, odd positions are the right column and get a 5dp left gap; positions
        // 0 and 1 form the top row and get a 10dp top gap.
        mRcyProductList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if (position % 2 != 0) {
                    decoration.left = DensityUtil.dip2px(RSFastArrivalActivity.this, 5);
                } else {
                    decoration.left = 0;
                }

                // The first position past the data gets no left gap; with 5 items the row at
                // position 5 is odd and would otherwise be indented by 5dp.
                if (position == mFastContentList.size()) {
                    decoration.left = 0;
                }

                if (position == 0 || position == 1) {
                    decoration.top = DensityUtil.dip2px(RSFastArrivalActivity.this, 10);
                }

                decoration.decorationColor = getResources().getColor(R.color.transparent);
                return decoration;
            }
        });

        rsFastListAdapter.setEmptyView(ExceptionView.getExceptionView(RSFastArrivalActivity.this, R.mipmap.rs_arrival_empty_img, ""));
        // Load-more asks for the next page with isRefresh still false, so paraseProductList
        // appends the result.
        rsFastListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getListProductData();
            }
        }, mRcyProductList);
    }

    private void initStatusBar() {
        BarUtils.initTranslucentForImageViewInFragment(this);
        initImmersionBar(true);
    }

    /**
     * Dark status-bar text with 0.2 alpha; any exception from the library is printed and does not
     * stop the activity.
     */
    protected void initImmersionBar(boolean dark) {
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(dark, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mLlFastArrivalBack.setOnClickListener(this);
        mLlFastArrivalNewest.setOnClickListener(this);
        mLlFastArrivalSalesVolue.setOnClickListener(this);
        mLlFastArrivalPrice.setOnClickListener(this);
        mRlFastArrivalClassification.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
        mRlTopClassification.setOnClickListener(this);

        refreshLayout.setColorSchemeColors( 0xffff0000);
        // A pull resets to page 1 in replace mode; the spinner is stopped right after the request
        // is sent rather than when the reply arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                isRefresh = true;
                getListProductData();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click first closes the category panel if it is open; clicks on the root or the
        // panel itself have no case below, so closing is all they do.
        hideTopClassification();

        switch (view.getId()) {
            case R.id.act_rs_fast_arrival_ll_back: //返回
                finish();
                break;
            case R.id.act_rs_fast_arrival_ll_newest: //最新
                // Acts only if newest is not already the sort, which avoids reloading the same
                // list; it resets the price arrow to its neutral image.
                if (isHalfDoubleClick() && (sortType != 0)) {
                    sortType = 0;
                    pageNumber = 1;
                    isRefresh = true;
                    refreshLayout.setRefreshing(true);
                    getListProductData();

                    mTvPrice.setTextColor(getResources().getColor(R.color.white));
                    mTvNewest.setTextColor(getResources().getColor(R.color.color_0f7c8c));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.white));

                    Drawable drawable = getResources().getDrawable(R.mipmap.rs_fast_arrivel_default_arrow);
                    mTvPriceLab.setBackground(drawable);
                }

                break;
            case R.id.act_rs_fast_arrival_ll_sales_volume: //销量
                // Same as newest but for sort type 3; repeated taps while already sorted by sales
                // do nothing.
                if (isHalfDoubleClick() && (sortType != 3)) {
                    sortType = 3;
                    pageNumber = 1;
                    isRefresh = true;
                    refreshLayout.setRefreshing(true);
                    getListProductData();
                    mTvPrice.setTextColor(getResources().getColor(R.color.white));
                    mTvNewest.setTextColor(getResources().getColor(R.color.white));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_0f7c8c));

                    Drawable drawable = getResources().getDrawable(R.mipmap.rs_fast_arrivel_default_arrow);
                    mTvPriceLab.setBackground(drawable);
                }
                break;
            case R.id.act_rs_fast_arrival_ll_price: //价格
                // Price alternates between ascending and descending: from newest (0) or sales (3)
                // the first tap gives 1, the next gives 2, then 1 again, and the arrow image
                // follows.
                if (isHalfDoubleClick()) {
                    if (sortType == 1) {
                        sortType = 2;
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.rs_fast_arrivel_high_arrow);
                        mTvPriceLab.setBackground(drawable1);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.rs_fast_arrivel_low_arrow);
                        sortType = 1;
                        mTvPriceLab.setBackground(drawable);
                    }

                    mTvPrice.setTextColor(getResources().getColor(R.color.color_0f7c8c));
                    mTvNewest.setTextColor(getResources().getColor(R.color.white));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.white));
                    pageNumber = 1;
                    isRefresh = true;
                    refreshLayout.setRefreshing(true);
                    getListProductData();
                }
                break;
            case R.id.act_rs_fast_arrival_rl_classification: //分类
                showOneLevelPop(); //上方一级分类
                break;
        }
    }

    private void hideTopClassification() {
        if (mRlTopClassification.getVisibility() == View.VISIBLE) {
            mRlTopClassification.setVisibility(View.GONE);
            mTvCategoryArrow.setBackground(getResources().getDrawable(R.mipmap.rs_fast_arrivel_down));
            needUpda = false;
        }
    }

    /**
     * Shows or hides the panel based on needUpda and then flips it, so the arrow image always
     * matches the panel's state.
     */
    private void showOneLevelPop() {
        if (!needUpda) {
            mRlTopClassification.setVisibility(View.VISIBLE);
            mTvCategoryArrow.setBackground(getResources().getDrawable(R.mipmap.rs_fast_arrivel_up_arrow));
        } else {
            mRlTopClassification.setVisibility(View.GONE);
            mTvCategoryArrow.setBackground(getResources().getDrawable(R.mipmap.rs_fast_arrivel_down));
        }

        needUpda = !needUpda;
    }

    @Override
    public void onSuccess(String result, int request) {
        // Request codes: 153 is the category tree and 154 a product page; any other code is
        // ignored.
        switch (request) {
            case 153: //分类
                paraseCategoryProduct(result);
                break;
            case 154: //商品列表
                paraseProductList(result);
                break;
        }
    }

    private void paraseProductList(String result) {
        try {
            // The spinner is stopped before parsing, so it also stops when parsing throws.
            refreshLayout.setRefreshing(false);
            RSFastListEntity rsFastListEntity = JsonParserUtil.getSingleBean(result, RSFastListEntity.class);
            if (rsFastListEntity.getCode() == 0) {
                RSFastListEntity.DataBean data = rsFastListEntity.getData();
                List<RSFastListEntity.DataBean.ContentBean> content = data.getContent();
                // A non-empty page either replaces the grid (refresh mode) or is appended, then
                // load-more is re-armed.
                if (content != null && content.size() > 0) {
                    if (isRefresh) {
                        isRefresh = false;
                        mFastContentList.clear();
                        mFastContentList.addAll(content);
                        rsFastListAdapter.setNewData(mFastContentList);
                    } else {
                        mFastContentList.addAll(content);
                        rsFastListAdapter.notifyDataSetChanged();
                    }

                    rsFastListAdapter.loadMoreComplete();
                } else {
                    // An empty page in refresh mode clears the grid so the empty view shows;
                    // loadMoreEnd(true) then stops further load-more requests without showing an
                    // end row.
                    if (isRefresh) {
                        isRefresh = false;
                        mFastContentList.clear();
                        if (content != null) {
                            mFastContentList.addAll(content);
                        }
                        rsFastListAdapter.setNewData(mFastContentList);
                    }

                    rsFastListAdapter.loadMoreEnd(true);
                }
            } else {
                // On a non-zero code the page number is stepped back, e.g. a failed page 3 leaves
                // pageNumber at 2 so the retry asks for 3 again; isRefresh stays as it was.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                rsFastListAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            // Parse errors are only printed; the grid keeps its previous contents.
            e.printStackTrace();
        }
    }

    private void paraseCategoryProduct(String result) {
        try {
            JDCategoryProductEntity productCategoryMallEntity = JsonParserUtil.getSingleBean(result, JDCategoryProductEntity.class);
            if (productCategoryMallEntity.getCode() == 0) {
                List<JDCategoryProductEntity.DataBean> data = productCategoryMallEntity.getData();

                // Each top-level category gets an extra first child "全部" carrying the parent's own
                // id, so picking it filters by the whole parent category.
                for (int i = 0; i < data.size(); i++) {
                    JDCategoryProductEntity.DataBean dataBean = data.get(i);
                    String categoryId = dataBean.getCategoryId();
                    List<JDCategoryProductEntity.DataBean.ChildrenListBean> childrenList = dataBean.getChildrenList();
                    JDCategoryProductEntity.DataBean.ChildrenListBean childrenListBean = new JDCategoryProductEntity.DataBean.ChildrenListBean();
                    childrenListBean.setCategoryId(categoryId);
                    childrenListBean.setName("全部");
                    childrenList.add(0, childrenListBean);
                }

                // A synthetic top-level "全部" with id "-1" is put first, matching the starting
                // value of catId.
                JDCategoryProductEntity.DataBean dataBean = new JDCategoryProductEntity.DataBean();
                dataBean.setCategoryId("-1");
                dataBean.setName("全部");
                dataBean.setId(-1);
                dataBean.setParentId("-1");
                data.add(0, dataBean);

                mCategoryList.addAll(data);

                // Only one tag can be selected at a time, so unSelected styles the old tag when
                // another is picked.
                mFLRsFast.setMaxSelectCount(1);

                TagAdapter tagAdapter = new TagAdapter<JDCategoryProductEntity.DataBean>(mCategoryList) {
                    @Override
                    public View getView(FlowLayout parent, int position, JDCategoryProductEntity.DataBean dataBean) {
                        TextView tvContent = (TextView) LayoutInflater.from(RSFastArrivalActivity.this).inflate(R.layout.my_item_flow_tv_content,
                                mFLRsFast, false);
                        tvContent.setText(dataBean.getName());
                        return tvContent;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        // Selecting a tag restyles it, shows the spinner and reloads via
                        // setNetWorkData for that position.
                        view.setBackground(getResources().getDrawable(R.drawable.rs_fastarrival_class_a_select));
                        ((TextView) view.findViewById(R.id.jd_category_item))
                                .setTextColor(getResources().getColor(R.color.white));

                        refreshLayout.setRefreshing(true);
                        setNetWorkData(position);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        view.setBackground(getResources().getDrawable(R.drawable.rs_fastarrival_class_a_unselect));
                        ((TextView) view.findViewById(R.id.jd_category_item))
                                .setTextColor(getResources().getColor(R.color.color_0f7c8c));
                    }
                };

                // The listener does no work of its own; selection changes reach this class through
                // the adapter's onSelected/unSelected callbacks.
                mFLRsFast.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });

                // Preselecting position 0 before setAdapter marks the "全部" tag as selected when
                // the tags are built, which starts the first product load.
                tagAdapter.setSelectedList(0);
                mFLRsFast.setAdapter(tagAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the top-level category at pos: resets paging, shows its name, rebuilds the
     * second-level strip and reloads in replace mode.
     */
    private void setNetWorkData(int pos) {
        pageNumber = 1;

        secondLevelList.clear();
        catId = mCategoryList.get(pos).getCategoryId();
        String name = mCategoryList.get(pos).getName();
        mTvClassificationName.setText(name);
        // The second-level strip is hidden only for the "-1" entry when it has no children list or
        // an empty one.
        if (catId.equals("-1") && (mCategoryList.get(pos).getChildrenList() == null
                || mCategoryList.get(pos).getChildrenList().size() <= 0)) {
            mRcySecondClassicationList.setVisibility(View.GONE);
        } else {
            // Checks are cleared on the children of every category, not just this one, so
            // returning to a category earlier viewed does not keep an old check.
            for (int i = 0; i < mCategoryList.size(); i++) {
                List<JDCategoryProductEntity.DataBean.ChildrenListBean> childrenList = mCategoryList.get(i).getChildrenList();
                if (childrenList != null) {
                    for (int i1 = 0; i1 < childrenList.size(); i1++) {
                        childrenList.get(i1).setItemChecked(false);
                    }
                }
            }

            List<JDCategoryProductEntity.DataBean.ChildrenListBean> childrenList = mCategoryList.get(pos).getChildrenList();
            // Index 0 is the "全部" child added in paraseCategoryProduct, whose id equals the
            // parent's, so the checked chip matches the catId just set.
            childrenList.get(0).setItemChecked(true);
            secondLevelList.addAll(childrenList);
            jdSecondLevelAdapter.setNewData(secondLevelList);
            mRcySecondClassicationList.setVisibility(View.VISIBLE);
        }

        // Closes the panel so it is not left open over the new list.
        hideTopClassification();
        isRefresh = true;
        getListProductData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        int noticeType = messageNotice.getType();
        // Notice type 41 reloads page 1 with the current category and sort; the subscription runs
        // on the main thread.
        if (noticeType == 41) {
            pageNumber = 1;
            isRefresh = true;
            getListProductData();
        }
    }

    @Override
    public void onError(Throwable ex, int request) {
        // The spinner is stopped for either request; only a product-list failure steps the page
        // back and marks load-more as failed, while a category failure leaves the tag row empty.
        refreshLayout.setRefreshing(false);
        if (request == 154) {
            if (pageNumber > 1) {
                pageNumber--;
            }
            rsFastListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int request) {

    }

    @Override
    protected void doBussiness() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doInit.
        EventBus.getDefault().unregister(this);
    }
}
