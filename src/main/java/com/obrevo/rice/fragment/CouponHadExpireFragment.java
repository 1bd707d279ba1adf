/*
 * Lists the user's coupons for MyApplication.userCode, using filter value 3, one page at a time.
 * doBussiness shows the loading layout and requests the current page. Every response goes to
 * analysisExpireCouponList, which builds the adapter from the first successful page and appends
 * later pages. onError switches to the error view, and load-more advances mPageNumber before
 * asking for the next page.
 */
package com.obrevo.rice.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.ExpireCouponsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.UnUsedCouponsEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_coupon_had_expire)
public class CouponHadExpireFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.act_expire_coupons_recyclerview)
    private RecyclerView mExpireCouponsRCV;
    @ViewInject(R.id.act_expire_coupons_loading)
    private LoadingLayout mExpireCouponsLoading;
    private ExpireCouponsAdapter expireCouponsAdapter;
    /**
     * 1-based page number. It only moves forward, even when a load-more request fails, so a reload
     * requests the page after the last one that loaded.
     */
    private int mPageNumber = 1;

    @Override
    protected void doInit() {
        initLayoutManager();
    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mExpireCouponsRCV.setLayoutManager(manager);
    }

    @Override
    protected void doBussiness() {
        mExpireCouponsLoading.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mExpireCouponsLoading.setStatus(LoadingLayout.Loading);
                // Repeats the request for the current page.
                DataInterface.getUserCouponList(CouponHadExpireFragment.this, MyApplication.userCode, 3, mPageNumber);
            }
        });
        mExpireCouponsLoading.setStatus(LoadingLayout.Loading);
        DataInterface.getUserCouponList(CouponHadExpireFragment.this, MyApplication.userCode, 3, mPageNumber);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Every request code goes to the same parser, because getUserCouponList is the only
        // request this fragment sends.
        analysisExpireCouponList(result);
    }

    /**
     * Code 0 with no adapter builds one from the page, wiring the empty view and load-more. Later
     * pages with content are appended, and a null or empty content list ends load-more. Any other
     * code shows the error view. A parse failure is only printed, and the loading state stays as
     * it was.
     */
    private void analysisExpireCouponList(String result) {
        try {
            UnUsedCouponsEntity unUsedCoupons = JsonParserUtil.getSingleBean(result, UnUsedCouponsEntity.class);
            if (unUsedCoupons.getCode() == 0) {
                mExpireCouponsLoading.setStatus(LoadingLayout.Success);
                if (expireCouponsAdapter == null) {
                    expireCouponsAdapter = new ExpireCouponsAdapter(R.layout.expire_coupons_item, unUsedCoupons.getData().getContent());
                    expireCouponsAdapter.isFirstOnly(false);
                    expireCouponsAdapter.setLoadMoreView(new CustomLoadMoreView());
                    expireCouponsAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon, "亲，您还没有卡券哦～"));
                    expireCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The page number advances before the request is sent, and onError
                            // does not move it back.
                            mPageNumber++;
                            DataInterface.getUserCouponList(CouponHadExpireFragment.this, MyApplication.userCode, 3, mPageNumber);
                        }
                    });
                    mExpireCouponsRCV.setAdapter(expireCouponsAdapter);
                } else if (unUsedCoupons.getData().getContent() != null && unUsedCoupons.getData().getContent().size() > 0) {
                    expireCouponsAdapter.addData(unUsedCoupons.getData().getContent());
                    expireCouponsAdapter.loadMoreComplete();
                } else {
                    // loadMoreEnd stops further load-more calls for this adapter.
                    expireCouponsAdapter.loadMoreEnd();
                }
            } else {
                mExpireCouponsLoading.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failure, including a failed load-more, replaces the whole page with the error view.
        mExpireCouponsLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
