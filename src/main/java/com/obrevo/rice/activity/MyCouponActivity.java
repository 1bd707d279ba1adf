/*
 * Shows the user's coupons as a paged RecyclerView list under three tabs, numbered 1 to 3 in
 * tabType. Tab 1 loads through DataInterface.getODYCouponNotUsed and tabs 2 and 3 through
 * getODYCouponUsedOrBeOverdue. The activity is passed as the HttpCenter.XCallBack, so every
 * response lands in onSuccess or onError. The request sites and the response handler share
 * tabType, mPageNumber, isRefresh and contentBeanList. isRefresh decides whether a successful page
 * replaces or extends the list, and mPageNumber is rolled back when a later page fails. Returning
 * to the screen after an item child click reloads page 1 of the current tab.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCouponsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.ODYCouponEntity;
import com.obrevo.rice.entity.UnUsedCouponsEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的优惠券
 */
@ContentView(R.layout.activity_my_coupon)
public class MyCouponActivity extends BaseActivity implements View.OnClickListener ,HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_coupon_iv_back)
    ImageView mIvMyCouponBack;
    @ViewInject(R.id.act_rl_unuser_coupon)
    RelativeLayout mRlUnUserConpon;
    @ViewInject(R.id.act_rl_user_coupon)
    RelativeLayout mRlUserCoupon;
    @ViewInject(R.id.act_rl_expired_coupon)
    RelativeLayout mRlExpiredCoupon;

    @ViewInject(R.id.act_view_unuser_line)
    View mActUnUserCouponView;
    @ViewInject(R.id.act_view_user_coupon)
    View mActUserCouponLine;
    @ViewInject(R.id.act_view_expired_line)
    View mActExpiredLine;

    @ViewInject(R.id.act_tv_unuser_coupon)
    TextView mActTvUnuserCoupon;
    @ViewInject(R.id.act_tv_user_coupon)
    TextView mActTvUserCoupon;
    @ViewInject(R.id.act_tv_expired_coupon)
    TextView mActTvExpiredCoupon;

    @ViewInject(R.id.act_rcv_coupon)
    RecyclerView mActRcvCoupon;

    @ViewInject(R.id.act_my_coupons_loading)
    LoadingLayout mLoadingCoupons;


    private MyCouponsAdapter userCouponsAdapter;
    /**
     * Current tab: 1, 2 or 3; 1 selects the not-used request, and any other value is passed as is
     * to getODYCouponUsedOrBeOverdue.
     */
    int tabType = 1;
    /**
     * Page last requested, starting at 1; load-more increments it before asking, and onError
     * decrements it when a page after the first fails.
     */
    int mPageNumber= 1;
    /**
     * Set on every item child click, including the explain toggle, so the next onResume refetches
     * page 1 of the current tab.
     */
    private boolean hasClickWebView;

    //当前标签页的优惠券列表
    List<ODYCouponEntity.DataBean.CouponListBean> contentBeanList = new ArrayList<>();
    /**
     * When true, the next successful response replaces the list instead of appending to it; tab
     * switches and reload set it, and applying a successful response clears it.
     */
    private boolean isRefresh;


    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
        initData();
        initRecyclerView();
    }

    /**
     * 沉浸式状态栏
     */
    private void initStatusBar(){
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        userCouponsAdapter = new MyCouponsAdapter(R.layout.my_coupons_test,contentBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mActRcvCoupon.setLayoutManager(layoutManager);
        //是否只是第一次展开动画
        userCouponsAdapter.isFirstOnly(false);
        userCouponsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Shown by the adapter while its data list is empty.
        userCouponsAdapter.setEmptyView(ExceptionView.getExceptionView(this,R.mipmap.my_coupons_empty,"亲，您还没有卡券哦～"));
        userCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        userCouponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hasClickWebView = true;
                    // On tab 1 the explain area toggles its row's detail, the left area does
                    // nothing, and the right area or any other child opens the coupon's link; on
                    // the other tabs only the explain toggle reacts.
                    if (tabType ==1){
                        switch (view.getId()) {
                            case R.id.act_coupon_ll_explain:
                                if (contentBeanList.get(position).isOpenStatus()){
                                    contentBeanList.get(position).setOpenStatus(false);
                                }else {
                                    contentBeanList.get(position).setOpenStatus(true);
                                }
                                // Redraws only the toggled row.
                                userCouponsAdapter.notifyItemChanged(position);
                                break;
                            case R.id.act_coupon_left:
                                break;
                            case R.id.act_coupon_right:
                                itemJumpUrl(contentBeanList,position);
                                break;
                            default:
                                itemJumpUrl(contentBeanList,position);
                                break;
                        }
                    }else {
                        if (view.getId() == R.id.act_coupon_ll_explain){
                            if (contentBeanList.get(position).isOpenStatus()){
                                contentBeanList.get(position).setOpenStatus(false);
                            }else {
                                contentBeanList.get(position).setOpenStatus(true);
                            }
                            userCouponsAdapter.notifyItemChanged(position);
                        }
                    }
            }
        });
        userCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page of the current tab; if it fails, onError steps the number
                // back. Example: page 2 fails, the number returns to 1, and the next load-more
                // asks for page 2 again.
                mPageNumber++;
                if (tabType == 1){//优惠券
                    DataInterface.getODYCouponNotUsed(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber);
                }else {
                    DataInterface.getODYCouponUsedOrBeOverdue(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber,tabType);
                }
            }
        });
        mActRcvCoupon.setAdapter(userCouponsAdapter);
    }

    private void itemJumpUrl(List<ODYCouponEntity.DataBean.CouponListBean> cardTypeBeanList, int position) {
        // Opens the coupon's link through WebUtil, passing 1 as its third argument; a null or
        // empty link does nothing.
        String linkUrl = cardTypeBeanList.get(position).getLinkUrl();
        if (linkUrl != null && !"".equals(linkUrl)) {
            WebUtil.jumpWebviewUrl(this, linkUrl, 1);
        }
    }

    private void initData(){
        mLoadingCoupons.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error page restarts the current tab at page 1 and sets isRefresh
                // so the response replaces the list.
                mLoadingCoupons.setStatus(LoadingLayout.Loading);
                mPageNumber = 1;
                isRefresh = true;
                if (tabType == 1){
                    DataInterface.getODYCouponNotUsed(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber);
                }else {
                    DataInterface.getODYCouponUsedOrBeOverdue(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber,tabType);
                }
            }
        });

        // Initial load for tab 1; isRefresh is still false here, so the response is appended to
        // the empty list.
        mLoadingCoupons.setStatus(LoadingLayout.Loading);
        DataInterface.getODYCouponNotUsed(this, MyApplication.storeId,MyApplication.ut,mPageNumber);
    }

    private void initListener(){
        mIvMyCouponBack.setOnClickListener(this);
        mRlUnUserConpon.setOnClickListener(this);
        mRlUserCoupon.setOnClickListener(this);
        mRlExpiredCoupon.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after a child click. contentBeanList is cleared and the adapter notified at
        // once, then page 1 of the current tab is fetched. isRefresh is not set, so the response
        // takes the append path onto the empty list.
        if (hasClickWebView) {
            hasClickWebView = false;
            contentBeanList.clear();
            userCouponsAdapter.notifyDataSetChanged();
            mPageNumber = 1;
            if (tabType ==1){
                DataInterface.getODYCouponNotUsed(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber);
            }else {
                DataInterface.getODYCouponUsedOrBeOverdue(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber,tabType);
            }
        }
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_my_coupon_iv_back://返回
                finish();
                break;
            case R.id.act_rl_unuser_coupon:
                couponOnClick(1);
                break;
            case R.id.act_rl_user_coupon:
                couponOnClick(2);
                break;
            case R.id.act_rl_expired_coupon:
                couponOnClick(3);
                break;
            default:
                break;
        }
    }

    private void couponOnClick(int state) {
        // Choosing the tab already shown does nothing, so no request is repeated.
        if(state == tabType){
            return;
        }
        // The chosen tab gets the highlight color and a visible underline, while the other two get
        // grey text and INVISIBLE underlines that keep their layout space; any state other than 1
        // or 2 styles the third tab.
        if (state ==1){
            mActUnUserCouponView.setVisibility(View.VISIBLE);
            mActTvUnuserCoupon.setTextColor(getResources().getColor(R.color.color_fc8800));
            mActTvUserCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mActTvExpiredCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mActUserCouponLine.setVisibility(View.INVISIBLE);
            mActExpiredLine.setVisibility(View.INVISIBLE);
        }else if (state == 2){
            mActUserCouponLine.setVisibility(View.VISIBLE);
            mActUnUserCouponView.setVisibility(View.INVISIBLE);
            mActExpiredLine.setVisibility(View.INVISIBLE);
            mActTvUnuserCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mActTvUserCoupon.setTextColor(getResources().getColor(R.color.color_fc8800));
            mActTvExpiredCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        }else {
            mActExpiredLine.setVisibility(View.VISIBLE);
            mActUnUserCouponView.setVisibility(View.INVISIBLE);
            mActUserCouponLine.setVisibility(View.INVISIBLE);
            mActTvUnuserCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mActTvUserCoupon.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mActTvExpiredCoupon.setTextColor(getResources().getColor(R.color.color_fc8800));
        }
        // The tab is switched, the page reset to 1 and isRefresh set before requesting, so the
        // reply replaces the previous tab's rows; until it arrives the old rows stay on screen
        // behind the loading dialog.
        tabType = state;
        mPageNumber = 1;
        showLoadingDialog();
        isRefresh = true;
        if (tabType ==1){//优惠券
            DataInterface.getODYCouponNotUsed(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber);
        }else {
            DataInterface.getODYCouponUsedOrBeOverdue(MyCouponActivity.this, MyApplication.storeId,MyApplication.ut,mPageNumber,tabType);
        }
    }

    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingUtil mProgressDialog;
    /**
     * 显示加载框
     */
    private void showLoadingDialog() {
        // Failures while showing the dialog are printed and swallowed, so the tab switch still
        // sends its request.
        try {
            if (mProgressDialog == null) {
                mProgressDialog = LoadingUtil.getInstance(MyCouponActivity.this);
            }
            mProgressDialog.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载框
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


    @Override
    public void onSuccess(String result, int api) {
        // Every api id is parsed the same way, since each request made here fetches a coupon list.
        paraseCouponList(result);
    }

    /**
     *
     * 解析优惠券列表
     *
     * */
    private void paraseCouponList(String result) {
        try {

            ODYCouponEntity userCouponsEntity1 = JsonParserUtil.getSingleBean(result, ODYCouponEntity.class);
            // Hidden before the code is checked, so it closes for both success and error codes.
            hideLoadingDialog();
            // Code "0" means success; any other code shows the error page.
            if ("0".equals(userCouponsEntity1.getCode())) {
                mLoadingCoupons.setStatus(LoadingLayout.Success);
                // A non-empty page either replaces the list on a refresh or is appended to it;
                // loadMoreComplete then lets the adapter ask for the next page.
                if (userCouponsEntity1.getData().getCouponList() != null && userCouponsEntity1.getData().getCouponList().size() > 0) {
                    if (isRefresh) {
                        isRefresh = false;
                        contentBeanList.clear();
                        contentBeanList.addAll(userCouponsEntity1.getData().getCouponList());
                        userCouponsAdapter.setNewData(contentBeanList);
                    } else {
                        contentBeanList.addAll(userCouponsEntity1.getData().getCouponList());
                    }
                    userCouponsAdapter.loadMoreComplete();
                } else {
                    // An empty page ends paging with loadMoreEnd; on a refresh the list is first
                    // replaced, so the adapter's empty view can show.
                    if (isRefresh) {
                        isRefresh = false;
                        contentBeanList.clear();
                        contentBeanList.addAll(userCouponsEntity1.getData().getCouponList());
                        userCouponsAdapter.setNewData(contentBeanList);
                    }
                    userCouponsAdapter.loadMoreEnd();
                }
                // Tells the adapter which tab the rows belong to before redrawing everything.
                userCouponsAdapter.setDataType(tabType);
                userCouponsAdapter.notifyDataSetChanged();
            }else {
                mLoadingCoupons.setStatus(LoadingLayout.Error);
            }
        }catch (Exception e ){
            // Any exception while parsing or applying the response is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     *
     * 未使用优惠券
     *
     * */
    private void analysisCouponList(String result) {
        try {
            UnUsedCouponsEntity userCouponsEntity =  JsonParserUtil.getSingleBean(result,UnUsedCouponsEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int api) {
        hideLoadingDialog();
        // Only a failed page above 1 rolls the page number back and marks the load-more row as
        // failed; the error page status is set in every case.
        if (mPageNumber > 1) {
            mPageNumber--;
            userCouponsAdapter.loadMoreFail();
        }
        mLoadingCoupons.setStatus(LoadingLayout.Error);

    }

    @Override
    public void onCancelled(int api) {

    }
}
