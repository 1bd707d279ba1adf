/*
 * Shows the VIP mall product list with a category filter and three sort modes. Pages come from
 * DataInterface requests, and the responses arrive in onSuccess keyed by a method code. Sort taps,
 * popup category choices, second-level taps and load-more all go through
 * getVipClassificationListProduct. That method records currentCategoryId and requests a page using
 * the shared sortType, limit and pageNumber fields. The isRefresh flag is set before a first-page
 * request and tells paraseProductList to replace the list rather than append to it.
 */
package com.obrevo.rice.shoppingmall;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.VipClassificationAdapter;
import com.obrevo.rice.shoppingmall.adapter.VipSecondLevelAdapter;
import com.obrevo.rice.shoppingmall.adapter.VipShoppingListAdapter;
import com.obrevo.rice.shoppingmall.bean.VipShoppingClassificationEntity;
import com.obrevo.rice.shoppingmall.bean.VipShoppingListEntity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * description :商城入口
 */
@ContentView(R.layout.activity_shopping_vip)
public class ShoppingVipActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener{
    @ViewInject(R.id.act_shopping_vip_iv_back)
    private ImageView mIvShoppingVipBack;                                //返回
    @ViewInject(R.id.act_shopping_vip_head_view)
    private View mLineView;
    @ViewInject(R.id.act_shoping_vip_tv_new)
    private TextView mTvShoppingVipNew;
    @ViewInject(R.id.act_shoppingvip_rl_classification)
    private RelativeLayout mRlShoppingVipClassification;                  //分类入口
    @ViewInject(R.id.act_shoppingvip_tv_classification)
    private TextView mTvShoppingVipClassification;
    @ViewInject(R.id.act_shoppingvip_classification_arrow)
    private TextView mTvShoppingVipClassicationArrow;                     //分类的箭头
    @ViewInject(R.id.act_shoppingvip_rl_volume)
    private RelativeLayout mRlShoppingVipVolume;                          //销量
    @ViewInject(R.id.act_shoppingvip_tv_volume)
    private TextView mTvShoppingVipVolume;                                //销量
    @ViewInject(R.id.act_shoppingvip_rl_price)
    private RelativeLayout mRlShoppingVipPrice;                           //价格
    @ViewInject(R.id.act_shoppingvip_price_many)
    private TextView mTvShoppingVipMany;                                 //价格箭头
    @ViewInject(R.id.act_shoppingvip_price_select)
    private TextView mTvShoppingVipPriceSelect;                              //价格
    @ViewInject(R.id.act_shoppingvip_expiration_time)
    private TextView mTvVipExpirationTime;                                 //过期的时间
    @ViewInject(R.id.act_shopping_vip_second_level)
    private RelativeLayout mRlShoppingVipSecondLevel;          //分类的二级
    @ViewInject(R.id.act_shoppingvip_shopping_list)
    private RecyclerView mShoppingVipList;

    /**
     * First-level categories for the popup grid, filled by paraseClassification. A made-up "全部"
     * entry with id -111 sits at index 0, and the popup click handler treats position 0 as that
     * entry.
     */
    private List<VipShoppingClassificationEntity.DataBean> topcategoryList = new ArrayList<>();
    private RecyclerView mRcyClassfication;
    private RelativeLayout mRlClassification;
    private RelativeLayout mRlClassificationBottom;
    private PopupWindow mPopWindow;
    @ViewInject(R.id.act_shoppingvip_second_level_rcy)
    private RecyclerView mRcySecondLevel;
    private VipSecondLevelAdapter vipSecondLevelAdapter;
    /**
     * Backing list shared with vipSecondLevelAdapter. It is refilled from the chosen top
     * category's children, where index 0 is the "全部" child inserted by paraseClassification.
     */
    private List<VipShoppingClassificationEntity.DataBean.ChildrenBean> secondLevelList = new ArrayList<>();
    /**
     * Top-level category last chosen in the popup. It starts at -111, the same id
     * paraseClassification gives the "全部" entries, so the first request uses that id.
     */
    private int productCategoryId = -111;                                      //分类的Id

    private List<VipShoppingListEntity.DataBean.ContentBean> vipShoppingList = new ArrayList<>();
    private VipShoppingListAdapter vipShoppingListAdapter;
    /**
     * Page index sent with each list request. It is reset to 1 whenever the filter or sort changes
     * and raised by one on each load-more.
     */
    private int pageNumber = 1;
    /**
     * Values set in onClick: 0 for the mTvShoppingVipNew tab, 3 for the volume tab, and 7 or 8
     * alternating for the price tab.
     */
    private int sortType = 0;                                             //排序类型
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * True while a first-page request is pending. paraseProductList resets it after replacing the
     * list; while it is false, results are appended.
     */
    private boolean isRefresh = false;
    /**
     * Category of the most recent request. Sort taps and load-more reuse it, so they keep the
     * active filter, including a second-level choice.
     */
    private int currentCategoryId;

    /**
     * Order matters: both list adapters are built before initData fires the requests whose
     * responses update them.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
        secondLevelListShow();
        vipListData();
        initData();
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(ShoppingVipActivity.this, Color.WHITE);
    }

    private void initData() {
        // The extra is optional; when it is absent, the expiry text keeps its layout value.
        String memberExpire = getIntent().getStringExtra("memberExpire");
        if (memberExpire != null) {
            mTvVipExpirationTime.setText("您的VIP会员将于 " + memberExpire + " 到期");
        }
        // Classification responses are parsed by the 139 branch of onSuccess.
        DataInterface.getShoppingVipClassification(ShoppingVipActivity.this, 8, 0);
        // Fetches the first page with id -111, sortType 0 and pageNumber 1. isRefresh is still
        // false, so the results are appended to the empty list.
        getVipClassificationListProduct(productCategoryId);
    }

    @Override
    protected void doBussiness() {

    }

    private void initListener() {
        mIvShoppingVipBack.setOnClickListener(this);
        mTvShoppingVipNew.setOnClickListener(this);
        mRlShoppingVipVolume.setOnClickListener(this);
        mRlShoppingVipPrice.setOnClickListener(this);
        mRlShoppingVipClassification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_shopping_vip_iv_back:
                finish();
                break;
            case R.id.act_shoping_vip_tv_new:
                if (isInterfaceDoubleClick()) {
                    // Only a real change of sort sends a request, so repeated taps on the active
                    // tab do nothing. pageNumber and isRefresh are set first because the request
                    // and its parser read these fields.
                    if (sortType != 0) {
                        sortType = 0;
                        pageNumber = 1;
                        isRefresh = true;
                        getVipClassificationListProduct(currentCategoryId);
                        mTvShoppingVipNew.setTextColor(getResources().getColor(R.color.color_e7b87a));
                        mTvShoppingVipPriceSelect.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipVolume.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        // The price arrow goes back to its neutral icon because price sorting is
                        // no longer active.
                        mTvShoppingVipMany.setBackground(getResources().getDrawable(R.mipmap.classification_price_normal));
                    }
                }
                break;
            case R.id.act_shoppingvip_rl_classification:                      //分类
                if (isInterfaceDoubleClick()) {
                    // Toggles the popup. Each opening goes through showClassificationPopuwindow,
                    // which builds a new PopupWindow before showAtLocation. Closing it fires its
                    // onDismiss listener, which restores the down arrow.
                    if (mPopWindow == null || !mPopWindow.isShowing()) {
                        showClassificationPopuwindow();
                        mPopWindow.showAtLocation(mLineView, Gravity.TOP, 0, 0);
                        Drawable downArrows = getResources().getDrawable(R.mipmap.all_upward_arrow);
                        mTvShoppingVipClassicationArrow.setBackground(downArrows);
                        mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_e7b87a));
                    } else {
                        mPopWindow.dismiss();
                    }
                }
                break;
            // These two ids belong to the popup's layout. They reach this method because
            // showClassificationPopuwindow registers the activity as their click listener.
            case R.id.act_rl_classification_view:                          //阴影的区域
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                break;
            case R.id.classification_rl_bottom:                             //阴影的区域
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                break;
            case R.id.act_shoppingvip_rl_volume:
                if (isInterfaceDoubleClick()) {
                    // Works like the mTvShoppingVipNew tab: it switches to sort 3 only if that
                    // sort is not already active, and restarts from page 1.
                    if (sortType != 3) {                //销量
                        sortType = 3;
                        pageNumber = 1;
                        isRefresh = true;
                        getVipClassificationListProduct(currentCategoryId);
                        mTvShoppingVipPriceSelect.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipVolume.setTextColor(getResources().getColor(R.color.color_e7b87a));
                        mTvShoppingVipNew.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipMany.setBackground(getResources().getDrawable(R.mipmap.classification_price_normal));
                    }
                }
                break;
            case R.id.act_shoppingvip_rl_price:
                if (isInterfaceDoubleClick()) {
                    // Price sorting toggles between two values. From any other sort a tap gives 7
                    // with the down arrow, the next tap gives 8 with the up arrow, and the one
                    // after gives 7 again. Unlike the other tabs, every tap re-requests.
                    if (sortType == 7) {            //降序
                        Drawable topArrows = getResources().getDrawable(R.mipmap.vip_top_arrow);
                        mTvShoppingVipMany.setBackground(topArrows);
                        sortType = 8;
                    } else {
                        Drawable downArrows = getResources().getDrawable(R.mipmap.vip_down_arrow);
                        mTvShoppingVipMany.setBackground(downArrows);
                        sortType = 7;
                    }
                    pageNumber = 1;
                    isRefresh = true;
                    mTvShoppingVipPriceSelect.setTextColor(getResources().getColor(R.color.color_e7b87a));
                    mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    mTvShoppingVipVolume.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    mTvShoppingVipNew.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    getVipClassificationListProduct(currentCategoryId);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, int method) {
        // Dispatches on the request's method code; any other code is ignored.
        switch (method) {
            case 139:              //分类
                paraseClassification(result);
                break;
            case 140:
                paraseProductList(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int method) {

    }

    @Override
    public void onCancelled(int method) {

    }

    /**
     * 列表
     */
    private void vipListData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mShoppingVipList.setLayoutManager(layoutManager);
        vipShoppingListAdapter = new VipShoppingListAdapter(R.layout.vip_shopping_list_item, vipShoppingList);
        mShoppingVipList.setAdapter(vipShoppingListAdapter);
        vipShoppingListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isInterfaceDoubleClick()) {
                    // Opens the tapped item's link through WebUtil. The position indexes the same
                    // list the adapter displays.
                    String jumpUrl = vipShoppingList.get(position).getLink();
                    WebUtil.jumpWebviewUrl(ShoppingVipActivity.this, jumpUrl, 1);
                }
            }
        });
        // The adapter shows this view whenever vipShoppingList holds no items, for example after a
        // refresh returns nothing.
        vipShoppingListAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_card_coupon, "暂无商品~"));    //等于显示默认的错误页面
        vipShoppingListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isRefresh stays false here, so the next page is appended. The request keeps the
                // current category and sortType. Example: page 1 holds 10 items; a load-more asks
                // for page 2, and 10 more make 20.
                pageNumber += 1;
                getVipClassificationListProduct(currentCategoryId);
            }
        });
    }


    /**
     * 列表的解析
     *
     * @param result
     */
    private void paraseProductList(String result) {
        try {
            VipShoppingListEntity singleBean = JsonParserUtil.getSingleBean(result, VipShoppingListEntity.class);
            // Only code 0 is treated as success; any other code marks the current load-more as
            // failed.
            if (singleBean.getCode() == 0) {
                List<VipShoppingListEntity.DataBean.ContentBean> content = singleBean.getData().getContent();
                // A refresh clears and refills the shared list, then hands it to the adapter with
                // setNewData. A load-more only appends, because the adapter was built on the same
                // vipShoppingList instance; notifyDataSetChanged then redraws either way.
                if (content != null && content.size() > 0) {                    //正常返回数据
                    if (isRefresh) {
                        isRefresh = false;
                        vipShoppingList.clear();
                        vipShoppingList.addAll(content);
                        vipShoppingListAdapter.setNewData(vipShoppingList);
                    } else {
                        vipShoppingList.addAll(content);
                    }
                    vipShoppingListAdapter.notifyDataSetChanged();
                    vipShoppingListAdapter.loadMoreComplete();                    //完成本次的加载

                } else {                                                      //没有数据
                    // On an empty or null page, a refresh still clears the list so the empty view
                    // appears. In both cases loadMoreEnd stops further load-more requests.
                    if (isRefresh) {
                        isRefresh = false;
                        vipShoppingList.clear();
                        if (content != null) {
                            vipShoppingList.addAll(content);
                        }
                        vipShoppingListAdapter.setNewData(vipShoppingList);
                    }
                    vipShoppingListAdapter.loadMoreEnd();                        //关闭上拉
                }
            } else {
                vipShoppingListAdapter.loadMoreFail();                           //加载失败
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分类的查询
     *
     * @param result
     */
    private void paraseClassification(String result) {
        try {
            VipShoppingClassificationEntity singleBean = JsonParserUtil.getSingleBean(result, VipShoppingClassificationEntity.class);
            if (singleBean.getCode() == 0) {
                //一级
                VipShoppingClassificationEntity.DataBean dataBeanAll = new VipShoppingClassificationEntity.DataBean();
                dataBeanAll.setSelected(true);
                dataBeanAll.setProductCategoryName("全部");
                dataBeanAll.setProductCategoryId(-111);
                topcategoryList.add(dataBeanAll);
                //二级
                List<VipShoppingClassificationEntity.DataBean> data = singleBean.getData();
                // Each top category that has children gets a "全部" child with id -111 inserted at
                // index 0. Categories without children get none, so their second-level strip stays
                // hidden.
                for (VipShoppingClassificationEntity.DataBean dataBean : data) {
                    VipShoppingClassificationEntity.DataBean.ChildrenBean childBeanAll = new VipShoppingClassificationEntity.DataBean.ChildrenBean();
                    childBeanAll.setProductCategoryName("全部");
                    childBeanAll.setProductCategoryId(-111);
                    List<VipShoppingClassificationEntity.DataBean.ChildrenBean> children = dataBean.getChildren();
                    if (children != null && children.size() > 0) {
                        children.add(0, childBeanAll);
                    }
                }
                topcategoryList.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 商品的分类
     */
    private void showClassificationPopuwindow() {
        // A new full-screen, focusable popup and a new grid adapter are built on every opening.
        // The selection flags live in topcategoryList, so the last choice stays highlighted.
        View inflate = LayoutInflater.from(this).inflate(R.layout.classification_rcy, null);
        mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mRcyClassfication = inflate.findViewById(R.id.classification_rcysss);
        mRlClassification = inflate.findViewById(R.id.act_rl_classification_view);
        mRlClassificationBottom = inflate.findViewById(R.id.classification_rl_bottom);
        // Runs on every dismissal path: shaded-area taps, the entry toggle, and an item choice.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {                                        //popupwwindow消失的监听
                //改变箭头的状态
                Drawable downArrows = getResources().getDrawable(R.mipmap.all_down_arrow);
                mTvShoppingVipClassicationArrow.setBackground(downArrows);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(ShoppingVipActivity.this, 4);
        VipClassificationAdapter vipClassificationAdapter = new VipClassificationAdapter(R.layout.shoppingvip_top_category_item, topcategoryList);
        mRcyClassfication.setLayoutManager(layoutManager);
        mRcyClassfication.setAdapter(vipClassificationAdapter);
        vipClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all flags are cleared, then only the tapped entry is marked.
                VipShoppingClassificationEntity.DataBean dataBean = topcategoryList.get(position);
                for (VipShoppingClassificationEntity.DataBean bean : topcategoryList) {
                    bean.setSelected(false);
                }
                dataBean.setSelected(true);
                vipClassificationAdapter.notifyDataSetChanged();
                productCategoryId = dataBean.getProductCategoryId();
                // Any position other than 0 refills the second-level strip from that category's
                // children and checks the first child, "全部". The strip is shown only if the list
                // is non-empty. Position 0 hides the strip and resets the label to "分类".
                if (position != 0) {
                    secondLevelList.clear();
                    if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {
                        secondLevelList.addAll(dataBean.getChildren());
                        for (VipShoppingClassificationEntity.DataBean.ChildrenBean childrenBean : secondLevelList) {
                            childrenBean.setItemIsChecked(false);
                        }
                        VipShoppingClassificationEntity.DataBean.ChildrenBean childrenBean1 = secondLevelList.get(0);
                        childrenBean1.setItemIsChecked(true);
                    }
                    vipSecondLevelAdapter.setNewData(secondLevelList);
                    if (secondLevelList.size() > 0) {
                        mRlShoppingVipSecondLevel.setVisibility(View.VISIBLE);
                    } else {
                        mRlShoppingVipSecondLevel.setVisibility(View.GONE);
                    }
                    mTvShoppingVipClassification.setText(dataBean.getProductCategoryName());
                } else {                                              //第一个是全部
                    mTvShoppingVipClassification.setText("分类");
                    mRlShoppingVipSecondLevel.setVisibility(View.GONE);
                }
                // Requests a fresh first page for the chosen top category. The current sortType is
                // kept.
                isRefresh = true;
                pageNumber = 1;
                getVipClassificationListProduct(productCategoryId);
                // Dismissing first lets onDismiss reset the arrow. Clearing the reference
                // afterwards means the next tap on the entry builds a new popup.
                mPopWindow.dismiss();
                mRcyClassfication.setBackgroundResource(R.drawable.vip_classification_bg);
                if (mPopWindow != null) {
                    mPopWindow = null;
                }
            }
        });
        // Routes shaded-area taps to onClick, which dismisses the popup.
        mRlClassification.setOnClickListener(this);
        mRlClassificationBottom.setOnClickListener(this);
    }

    /**
     * 二级li
     */
    private void secondLevelListShow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcySecondLevel.setLayoutManager(linearLayoutManager);
        vipSecondLevelAdapter = new VipSecondLevelAdapter(R.layout.vip_second_classification_item, secondLevelList);
        mRcySecondLevel.setAdapter(vipSecondLevelAdapter);
        vipSecondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {       //二级全部消失
                // Single selection in the horizontal strip: every child is unchecked, then only
                // the tapped one is checked.
                for (VipShoppingClassificationEntity.DataBean.ChildrenBean childrenBean : secondLevelList) {
                    childrenBean.setItemIsChecked(false);
                }
                VipShoppingClassificationEntity.DataBean.ChildrenBean dataBean = secondLevelList.get(position);
                dataBean.setItemIsChecked(true);
                vipSecondLevelAdapter.notifyDataSetChanged();
                int categoryId;
                // Position 0 is the inserted "全部" child with id -111, so the parent category is
                // requested instead. Example: top category 5 with children [全部, 12, 13]; position
                // 0 requests 5 and position 2 requests 13.
                if (position == 0) {
                    categoryId = productCategoryId;
                } else {
                    categoryId = secondLevelList.get(position).getProductCategoryId();    //获取分类的Id
                }
                pageNumber = 1;
                isRefresh = true;
                getVipClassificationListProduct(categoryId);
            }
        });

    }

    /**
     * 请求列表
     */
    public void getVipClassificationListProduct(int productCategoryId) {
        // Records the category so later sort taps and load-more reuse it. sortType, limit and
        // pageNumber are read at call time, so callers must set them before calling.
        currentCategoryId = productCategoryId;
        DataInterface.getShoppingVipList(ShoppingVipActivity.this, productCategoryId, sortType,
                limit, pageNumber, 8);
    }
}
