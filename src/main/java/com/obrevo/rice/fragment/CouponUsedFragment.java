/*
 * Shows a paged list of the user's used coupons, fetched with getUserCouponList using status
 * argument 2 and the shared user code from MyApplication. doBussiness shows the loading page and
 * requests page mPageNumber, and each response reaches onSuccess, where it is parsed into an
 * UnUsedCouponsEntity. The first successful response builds and attaches the adapter; later ones
 * append a page or end paging. A type-26 MessageNotice from EventBus restarts at page 1 and
 * replaces the list. mPageNumber and needRefresh are the state shared between the places that send
 * requests and the parser.
 */
package com.obrevo.rice.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.AlreadyUsedCouponsAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.UnUsedCouponsEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_coupon_used)
public class CouponUsedFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.act_already_used_coupons_loading)
    private LoadingLayout mAlreadyUsedLoading;
    @ViewInject(R.id.act_already_used_coupons_recyclerview)
    private RecyclerView mAlreadyUsedRcv;

    /**
     * Next page to request. It starts at 1, is incremented before each load-more request, and is
     * reset to 1 by a refresh notice.
     */
    private int mPageNumber = 1;
    private AlreadyUsedCouponsAdapter alreadyUsedCouponsAdapter;
    /**
     * Set by a refresh notice so that the next non-empty page replaces the adapter's data instead
     * of being appended to it; it is cleared once used.
     */
    private boolean needRefresh = false;

    @Override
    protected void doInit() {
        // Registering here and unregistering in onDestroy limits notice delivery to the fragment's
        // lifetime; EventBus accepts the registration because of the @Subscribe method below.
        EventBus.getDefault().register(this);
        initLayoutManager();
    }

    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mAlreadyUsedRcv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void doBussiness() {

        // From the error page, the reload listener re-sends the request for the current
        // mPageNumber, so a failed first page is retried with the same number.
        mAlreadyUsedLoading.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mAlreadyUsedLoading.setStatus(LoadingLayout.Loading);
                DataInterface.getUserCouponList(CouponUsedFragment.this, MyApplication.userCode, 2, mPageNumber);
            }
        });

        mAlreadyUsedLoading.setStatus(LoadingLayout.Loading);
        DataInterface.getUserCouponList(this, MyApplication.userCode, 2, mPageNumber);
    }

    @Override
    public void onSuccess(String result, int what) {
        // Every response, whatever its what code, goes to the same parser, because this fragment
        // sends only this one kind of request.
        analysisAlreadyUsedCouponList(result);
    }

    /**
     * 已使用的优惠券
     *
     * @param result
     */
    private void analysisAlreadyUsedCouponList(String result) {
        try {
            UnUsedCouponsEntity unUsedCouponsEntity =
                    JsonParserUtil.getSingleBean(result, UnUsedCouponsEntity.class);
            // Any code other than 0 switches the whole layout to its error page, even when a list
            // is already showing.
            if (unUsedCouponsEntity.getCode() == 0) {
                mAlreadyUsedLoading.setStatus(LoadingLayout.Success);
                // Only the first successful response creates the adapter, using that page as its
                // initial data. Later responses only update it, so the load-more view, empty view
                // and listener are set up once.
                if (alreadyUsedCouponsAdapter == null) {
                    alreadyUsedCouponsAdapter =
                            new AlreadyUsedCouponsAdapter(R.layout.already_used_coupons_item,
                                    unUsedCouponsEntity.getData().getContent());
                    alreadyUsedCouponsAdapter.isFirstOnly(false);
                    //加载更多view
                    alreadyUsedCouponsAdapter.setLoadMoreView(new CustomLoadMoreView());
                    // The adapter shows this view in place of rows when its data list is empty.
                    alreadyUsedCouponsAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon,
                            "\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u5361\u5238\u54e6\uff5e"));
                    alreadyUsedCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Example: with page 1 shown, scrolling to the end requests page 2,
                            // the next time page 3, and so on.
                            mPageNumber++;
                            DataInterface.getUserCouponList(CouponUsedFragment.this, MyApplication.userCode, 2, mPageNumber);
                        }
                    });
                    mAlreadyUsedRcv.setAdapter(alreadyUsedCouponsAdapter);
                } else {
                    // A null or empty page means there is nothing more, and loadMoreEnd stops
                    // further load-more requests. A non-empty page is either swapped in or
                    // appended, and the footer is then reset with loadMoreComplete.
                    if (unUsedCouponsEntity.getData().getContent() != null && unUsedCouponsEntity.getData().getContent().size() > 0) {
                        if(needRefresh){
                            needRefresh = false;
                            alreadyUsedCouponsAdapter.replaceData(unUsedCouponsEntity.getData().getContent());
                        }else{
                            alreadyUsedCouponsAdapter.addData(unUsedCouponsEntity.getData().getContent());
                        }
                        alreadyUsedCouponsAdapter.loadMoreComplete();
                    } else {
                        alreadyUsedCouponsAdapter.loadMoreEnd();
                    }
                }
            } else {
                mAlreadyUsedLoading.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            // A parse failure is only printed, and the loading layout keeps whatever status it
            // had.
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable ex, int what) {
        // A network failure shows the error page whether or not a list is already on screen.
        mAlreadyUsedLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int what) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread. Only type 26 is handled; any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 26:
                // needRefresh is set and the page is reset to 1 before the request goes out, so
                // its response replaces the list instead of being appended to it.
                needRefresh = true;
                mPageNumber = 1;
                DataInterface.getUserCouponList(this, MyApplication.userCode, 2, mPageNumber);
                break;
        }
    }
}
