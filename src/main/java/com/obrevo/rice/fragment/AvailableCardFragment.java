/*
 * Shows a paged list of an account's available card coupons and lets the user take a coupon out of
 * that list. doBussiness sends the first query for page mPageNum, and each response comes back
 * through onSuccess or onError. Those callbacks route list pages to parseAvaliableCard and the
 * status change to parseChangeCardCouponStatus. The first successful page builds the adapter with
 * its click and load-more listeners, and later pages are appended to it. A MessageNotice of type 2
 * arriving through EventBus discards the adapter and reloads from page 1.
 */
package com.obrevo.rice.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCardAvailableAdapter;
import com.obrevo.rice.entity.ChangeCardCouponStatusEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyCardEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.Logger;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_available_card)
public class AvailableCardFragment extends BaseFragment implements HttpCenter.XCallBack {

    /**
     * Page size sent with every list query, so each page holds at most 8 coupons.
     */
    private int mPageSize = 8;
    /**
     * 1-based page number. It is incremented before a load-more request and decremented in onError
     * when that request fails, so the next load-more asks for the same page again.
     */
    private int mPageNum = 1;

    @ViewInject(R.id.frag_available_card_rv_list)
    private RecyclerView mRVAvailable;
    private String mAccountId;
    private MyCardAvailableAdapter mMyCardAdapter;
    //记录取消卡券点击位置
    private int mPositon;

    @ViewInject(R.id.frag_available_card_ll_layout)
    private LoadingLayout mLoadingLayout;

    /**
     * Each showLoadingDialog call overwrites this field with a new dialog, so hideLoadingDialog
     * can only dismiss the latest one.
     */
    private Dialog mProgressDialog;

    /**
     * No arguments are attached; the account id is supplied afterwards through setAccountId.
     */
    public static AvailableCardFragment newInstance() {
        AvailableCardFragment fragment = new AvailableCardFragment();
        return fragment;
    }

    @Override
    protected void doInit() {
        // This registration is paired with the unregister call in onDestroy, and
        // receiveMessageNotice only gets events while it is active.
        EventBus.getDefault().register(this);
        initLayoutManager();

    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVAvailable.setLayoutManager(manager);
        mRVAvailable.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.fragment_life_advertise_divider));
    }

    @Override
    protected void doBussiness() {

        // The reload listener does not reset mPageNum, so it retries whatever page was requested
        // last.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page)
                .setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLoadingLayout.setStatus(LoadingLayout.Loading);
                        DataInterface.queryAvailableCardCoupon(AvailableCardFragment.this, mAccountId, mPageNum, mPageSize);
                    }
                });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.queryAvailableCardCoupon(this, mAccountId, mPageNum, mPageSize);
    }


    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Handles one list-page response. Code 0 with no adapter builds the adapter from this page,
     * and that page also drives the empty view. Code 0 with an existing adapter either appends the
     * page or, if the page is empty, calls loadMoreEnd. Code 50001 shows the error page and calls
     * TokenUtil.loginExpired. Any other code, or a parse failure, shows the error page. The
     * loading dialog is hidden on every path.
     */
    private void parseAvaliableCard(String result) {

        try {
            MyCardEntity carCoupon = JsonParserUtil.getSingleBean(result, MyCardEntity.class);
            if (carCoupon.getCode() == 0) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                if (mMyCardAdapter == null) {
                    mMyCardAdapter = new MyCardAvailableAdapter(R.layout.fragment_my_card_available_card_item, carCoupon.getData().getContent());
                    // false lets the adapter's item animation play each time a row appears, not
                    // only the first time.
                    mMyCardAdapter.isFirstOnly(false);
                    mMyCardAdapter.setLoadMoreView(new CustomLoadMoreView());
                    View divider = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_card_divider, null);
                    mMyCardAdapter.setHeaderView(divider);
                    mMyCardAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon, "亲，您还没有卡券哦～"));
                    mMyCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.fragment_my_card_available_card_item_btn_stop:
                                    // isInterfaceDoubleClick returns false when the last accepted
                                    // click, from any BaseFragment, was 1 to 1199 ms ago, so such
                                    // a tap is dropped here.
                                    if (!isInterfaceDoubleClick()) {
                                        return;
                                    }

                                    // A negative position would make the getItem and remove calls
                                    // fail, so it is rejected before being stored.
                                    if (position < 0)
                                        return;

                                    // Stored before the request is sent, so
                                    // parseChangeCardCouponStatus knows which row to remove when
                                    // it succeeds.
                                    mPositon = position;
                                    // No dialog is shown and no request is sent unless the row and
                                    // its couponId exist, although the position above is already
                                    // recorded.
                                    if (mMyCardAdapter != null && mMyCardAdapter.getItem(position) != null && mMyCardAdapter.getItem(position).getCouponId() != null) {
                                        showLoadingDialog();
                                        DataInterface.changeCardCouponUnAvailableStatus(AvailableCardFragment.this, mAccountId,
                                                mMyCardAdapter.getItem(position).getCouponId());
                                    }
                                    break;
                                case R.id.fragment_my_card_available_card_item_ll:
                                    WebUtil.jumpWebviewUrl(getActivity(), mMyCardAdapter.getData().get(position).getLink(), 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Because the adapter already exists by the time this runs, the response lands
                    // in the append branch below.
                    mMyCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            showLoadingDialog();
                            mPageNum++;
                            DataInterface.queryAvailableCardCoupon(AvailableCardFragment.this, mAccountId, mPageNum, mPageSize);
                        }
                    });
                    mRVAvailable.setAdapter(mMyCardAdapter);
                } else {
                    if (carCoupon.getCode() == 0) {
                        if (carCoupon.getData().getContent().size() == 0) {
                            // An empty page means there is no more data, so load-more stays off
                            // until the adapter is rebuilt.
                            mMyCardAdapter.loadMoreEnd();
                        } else {
                            mMyCardAdapter.addData(carCoupon.getData().getContent());
                            mMyCardAdapter.notifyDataSetChanged();
                            mMyCardAdapter.loadMoreComplete();
                        }
                    } else {
                        mMyCardAdapter.loadMoreFail();
                    }
                }
            } else if (carCoupon.getCode() == 50001) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
                TokenUtil.loginExpired(getActivity());
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
            hideLoadingDialog();
        } catch (Exception e) {
            hideLoadingDialog();
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
            Logger.exception("parseAvaliableCard: "+ e.getMessage());
        }

    }

    /**
     * The value is read when each request is built, so a change only affects later queries.
     */
    public void setAccountId(String carDtoId) {
        this.mAccountId = carDtoId;
    }


    /**
     * On code 0, removes the row whose position was stored in mPositon; any other code leaves the
     * list unchanged. The dialog is hidden in both cases, including when parsing fails.
     */
    private void parseChangeCardCouponStatus(String result) {
        try {
            ChangeCardCouponStatusEntity res = JsonParserUtil.getSingleBean(result, ChangeCardCouponStatusEntity.class);
            if (res.getCode() == 0) {
                mMyCardAdapter.remove(mPositon);
            }
            hideLoadingDialog();

        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request code 27 carries list pages and 30 carries the status change; any other code is
        // ignored.
        switch (requestCode) {
            case 27:
                parseAvaliableCard(result);
                break;
            case 30:
                parseChangeCardCouponStatus(result);
                break;
            default:
                break;
        }
    }

    /**
     * A failed list request after the adapter exists is a failed load-more: the page number goes
     * back by one and the adapter marks load-more as failed. Every other failure, including a
     * failed first page or status change, switches the page to the error view. An HttpException
     * with code 401 additionally calls TokenUtil.loginExpired.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        if (requestCode == 27 && mMyCardAdapter != null) {
            mPageNum--;
            mMyCardAdapter.loadMoreFail();
        } else {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
        hideLoadingDialog();
        try {
            if (ex instanceof HttpException && ((HttpException)ex).getCode() == 401) {
                TokenUtil.loginExpired(getActivity());
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. For type 2, clearing the adapter and resetting the page to 1
     * makes the next response take the first-page branch, which sets a new adapter on the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        if (messageNotice.getType() == 2) {
            mMyCardAdapter = null;
            mPageNum = 1;
            DataInterface.queryAvailableCardCoupon(AvailableCardFragment.this, mAccountId, mPageNum, mPageSize);
        }

    }

    private void showLoadingDialog() {
        mProgressDialog = new Dialog(getActivity(), R.style.loading_dialog);
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, null);
        mProgressDialog.setContentView(loadingView);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }


    /**
     * The null check covers the case where a response arrives before any dialog was ever shown,
     * such as the first page, which uses the loading layout instead.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
