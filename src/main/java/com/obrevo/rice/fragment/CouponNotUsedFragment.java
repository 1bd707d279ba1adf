/*
 * Lists the user's coupons for MyApplication.userCode, using filter value 1, and refreshes them
 * after the user returns from the web page that a row opens. Responses arrive in
 * analysisCouponList: the first successful one builds the adapter and later ones are appended.
 * While refreshData is set, the next response that reaches the adapter replaces the whole list
 * instead. Tapping a row sets hasClickWebView, and onResume then resets to page 1, sets
 * refreshData, requests again and posts a type 26 MessageNotice.
 */
package com.obrevo.rice.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.UserCouponsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.UnUsedCouponsEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.fragment_coupon_not_used)
public class CouponNotUsedFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.act_coupon_not_user_recyclerview)
    private RecyclerView mCouponNotUserRecyclerview;
    @ViewInject(R.id.act_coupon_not_user_loading)
    private LoadingLayout mCouponNotUserLoading;
    private UserCouponsAdapter userCouponsAdapter;
    private int mPageNumber = 1;
    private boolean hasClickWebView = false;//记录是否点击进入了网页
    /**
     * Cleared by the first response that reaches the existing adapter, whether that response is
     * empty or not.
     */
    private boolean refreshData = false;

    @Override
    protected void doInit() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initLayoutManager();
    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mCouponNotUserRecyclerview.setLayoutManager(manager);
    }

    @Override
    protected void doBussiness() {
        mCouponNotUserLoading.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mCouponNotUserLoading.setStatus(LoadingLayout.Loading);
                DataInterface.getUserCouponList(CouponNotUsedFragment.this, MyApplication.userCode, 1, mPageNumber);
            }
        });
        mCouponNotUserLoading.setStatus(LoadingLayout.Loading);
        DataInterface.getUserCouponList(this, MyApplication.userCode, 1, mPageNumber);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        analysisCouponList(result);
    }

    private void analysisCouponList(String result) {
        try {
            UnUsedCouponsEntity unUsedCoupons = JsonParserUtil.getSingleBean(result, UnUsedCouponsEntity.class);
            if (unUsedCoupons.getCode() == 0) {
                mCouponNotUserLoading.setStatus(LoadingLayout.Success);
                if (userCouponsAdapter == null) {
                    userCouponsAdapter = new UserCouponsAdapter(R.layout.unuser_coupons_item, unUsedCoupons.getData().getContent());
                    userCouponsAdapter.isFirstOnly(false);
                    userCouponsAdapter.setLoadMoreView(new CustomLoadMoreView());
                    userCouponsAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon, "亲，您还没有卡券哦～"));
                    // The position is not used, so every row opens the same page. The flag is set
                    // first so that onResume refreshes the list on return.
                    userCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            hasClickWebView = true;
                            String url = "https://market.example/new-market/#/index";
                            WebUtil.jumpWebviewUrl(getActivity(), url, 1);
                        }
                    });

                    userCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            mPageNumber++;
                            DataInterface.getUserCouponList(CouponNotUsedFragment.this, MyApplication.userCode, 1, mPageNumber);
                        }
                    });
                    mCouponNotUserRecyclerview.setAdapter(userCouponsAdapter);
                } else if (unUsedCoupons.getData().getContent() != null && unUsedCoupons.getData().getContent().size() > 0) {
                    if (refreshData) {
                        refreshData = false;
                        // replaceData drops all loaded pages, so the list restarts at the page 1
                        // that onResume requested.
                        userCouponsAdapter.replaceData(unUsedCoupons.getData().getContent());
                        userCouponsAdapter.loadMoreComplete();
                    } else {
                        userCouponsAdapter.addData(unUsedCoupons.getData().getContent());
                        userCouponsAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty refresh result clears the list before load-more is ended, so
                    // coupons that no longer come back are not shown.
                    if (refreshData) {
                        refreshData = false;
                        userCouponsAdapter.replaceData(new ArrayList<>());
                    }
                    userCouponsAdapter.loadMoreEnd();
                }
            } else {
                mCouponNotUserLoading.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            // A parse failure is only printed, leaving the loading state as it was.
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failure, including a failed load-more, replaces the whole page with the error view.
        mCouponNotUserLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a row has opened the web page. Resetting the page to 1 with refreshData
        // set makes the next response replace the list.
        if (hasClickWebView) {
            hasClickWebView = false;
            refreshData = true;
            mPageNumber = 1;
            DataInterface.getUserCouponList(CouponNotUsedFragment.this, MyApplication.userCode, 1, mPageNumber);
            // This fragment's own handler ignores the type 26 notice; only other subscribers act
            // on it.
            EventBus.getDefault().post(new MessageNotice(26));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {

    }
}
