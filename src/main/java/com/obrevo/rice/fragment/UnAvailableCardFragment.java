/*
 * Shows a paged list of one account's expired card coupons and lets the user open a coupon's link
 * or restore it. doInit registers with EventBus and sets up the RecyclerView, and doBussiness
 * requests page 1 through DataInterface with this fragment as the callback. HttpCenter answers
 * through onSuccess or onError with a request id: id 28 goes to parseUnAvaliableCard, which builds
 * the adapter on its first success and appends later pages, and id 29 goes to
 * parseChangeCardCouponStatus. The click handlers, the load-more listener and the parsers share
 * mPageNum, mPositon and mMyCardAdapter, and every request sends mAccountId as set by
 * setAccountId, or null if it was never set.
 */
package com.obrevo.rice.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCardUnAvailableAdapter;
import com.obrevo.rice.entity.ChangeCardCouponStatusEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyCardEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：失效卡券fragment
 */
@ContentView(R.layout.fragment_unavailable_card)
public class UnAvailableCardFragment extends BaseFragment implements HttpCenter.XCallBack {

    @ViewInject(R.id.frag_unavailable_card_ll_layout)
    private LoadingLayout mLoadingLayout;

    @ViewInject(R.id.frag_unavailable_card_rv_list)
    private RecyclerView mRVUnAvailable;

    //失效卡券适配器
    private MyCardUnAvailableAdapter mMyCardAdapter;
    private String mAccountId;
    private Dialog mProgressDialog;
    /**
     * Written by the restore click handler and read later by parseChangeCardCouponStatus to know
     * which row to remove.
     */
    private int mPositon;//当前点击卡券位置
    private int mPageSize = 8;//请求条数
    /**
     * Raised before each load-more request and lowered again when that request fails, so the next
     * attempt asks for the same page.
     */
    private int mPageNum = 1;//请求页数

    public static UnAvailableCardFragment newInstance() {
        UnAvailableCardFragment frag = new UnAvailableCardFragment();
        return frag;
    }

    @Override
    protected void doInit() {
        // Registration lets receiveMessageNotice get refresh events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initLayout();
    }

    private void initLayout() {
        //设置线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVUnAvailable.setLayoutManager(linearLayoutManager);
        //添加列表分割线
        mRVUnAvailable.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.fragment_life_advertise_divider));
    }

    @Override
    protected void doBussiness() {
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        // A retry from the error page re-requests the current mPageNum, not always page 1.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new
                                                                                                        LoadingLayout.OnReloadListener() {
                                                                                                            @Override
                                                                                                            public void onReload(View v) {
                                                                                                                mLoadingLayout.setStatus(LoadingLayout.Loading);
                                                                                                                DataInterface
                                                                                                                        .queryUnAvailableCardCoupon
                                                                                                                                (UnAvailableCardFragment.this,
                                                                                                                                        mAccountId, mPageNum,
                                                                                                                                        mPageSize);
                                                                                                            }
                                                                                                        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.queryUnAvailableCardCoupon(this, mAccountId, mPageNum, mPageSize);
    }

    private void parseUnAvaliableCard(String result) {
        try {
            MyCardEntity cardEntity = JsonParserUtil.getSingleBean(result, MyCardEntity.class);
            // Worked cases: a first response with code 0 builds the adapter; a later page with any
            // code other than 50001 goes into the else branch below; a first response with a
            // nonzero code shows the error page; code 50001 always shows the error page and ends
            // the login.
            if (cardEntity.getCode() == 0 || (mMyCardAdapter != null && cardEntity.getCode() != 50001)) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                //失效卡券列表
                if (mMyCardAdapter == null) {
                    // The adapter starts with the first page's content, and later pages are
                    // appended to it; a null data or content object throws here and the catch
                    // below shows the error page.
                    mMyCardAdapter = new MyCardUnAvailableAdapter(R.layout.fragment_my_card_unavailable_card_item, cardEntity.getData().getContent());
                    mMyCardAdapter.isFirstOnly(false);
                    mMyCardAdapter.setLoadMoreView(new CustomLoadMoreView());
                    //布局需要一点距离，需要一个头布局
                    View headrView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_card_divider, null);
                    mMyCardAdapter.setHeaderView(headrView);
                    mMyCardAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap
                            .exception_no_card_coupon, "亲，您还没有卡券哦～"));
                    //设置Item内部控件点击事件监听器
                    mMyCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View
                                view, int position) {
                            switch (view.getId()) {
                                case R.id.fragment_my_card_unavailable_card_ll://卡券主体布局
                                    // Tapping the coupon body opens its link in the web view; it
                                    // needs no request or dialog.
                                    WebUtil.jumpWebviewUrl(getActivity(), mMyCardAdapter.getData().get(position).getLink(), 0);
                                    break;
                                case R.id.fragment_my_card_unavailable_card_item_resume://复活卡券
                                    // The tap is ignored when isInterfaceDoubleClick returns false
                                    // or the position is negative.
                                    if (!isInterfaceDoubleClick() || position < 0) {
                                        break;
                                    }
                                    mPositon = position;
                                    // The restore request is only sent when the item and its
                                    // coupon id exist, so mPositon may be updated without a
                                    // request being sent.
                                    if (mMyCardAdapter != null && mMyCardAdapter.getItem(position) != null && mMyCardAdapter.getItem(position).getCouponId() != null) {
                                        showLoadingDialog();
                                        DataInterface.changeCardCouponAvailableStatus(UnAvailableCardFragment.this, mAccountId,
                                                mMyCardAdapter.getItem(position).getCouponId());
                                    }
                                    break;
                            }

                        }
                    });
                    //加载更多监听
                    mMyCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The page number is raised before the request; if the response fails,
                            // the code either at 156 or in onError lowers it again. Example:
                            // asking for page 3 fails, mPageNum goes back to 2, and the next
                            // load-more asks for 3 again.
                            showLoadingDialog();
                            mPageNum++;
                            DataInterface.queryUnAvailableCardCoupon(UnAvailableCardFragment.this, mAccountId,
                                    mPageNum, mPageSize);
                        }
                    });
                    mRVUnAvailable.setAdapter(mMyCardAdapter);
                } else {
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    if (cardEntity.getCode() == 0) {
                        // An empty page means there is no more data, so loadMoreEnd stops further
                        // load-more calls instead of marking the load complete.
                        if (cardEntity.getData().getContent().size() != 0) {
                            mMyCardAdapter.addData(cardEntity.getData().getContent());
                            mMyCardAdapter.notifyDataSetChanged();
                            mMyCardAdapter.loadMoreComplete();
                        } else {
                            mMyCardAdapter.loadMoreEnd();
                        }
                    } else {
                        // The adapter exists but the server refused this page, so the page counter
                        // is rolled back and the footer shows a failed load.
                        mPageNum--;
                        mMyCardAdapter.loadMoreFail();
                    }
                }
            } else if (cardEntity.getCode() == 50001) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
                TokenUtil.loginExpired(getActivity());
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
            // The dialog is hidden on every path, including error codes, because load-more and
            // restore both show it before requesting.
            hideLoadingDialog();
        } catch (Exception e) {
            hideLoadingDialog();
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }
    }

    //复活卡券解析
    private void parseChangeCardCouponStatus(String result) {
        try {
            ChangeCardCouponStatusEntity changeCardCouponStatusEntity = JsonParserUtil.getSingleBean(result, ChangeCardCouponStatusEntity.class);
            // Only code 0 removes the row; any other code leaves the list as it was and just hides
            // the dialog.
            if (changeCardCouponStatusEntity.getCode() == 0) {
                if (mPositon >= 0) {
                    mMyCardAdapter.remove(mPositon);
                }
            }
            hideLoadingDialog();
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    //账户id
    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    @Override
    public void onSuccess(String result, int requestId) {
        switch (requestId) {
            // The numbers 28 and 29 must match the request ids DataInterface uses for these two
            // calls.
            case 28://查询失效卡券
                parseUnAvaliableCard(result);
                break;
            case 29://改变卡券状态
                parseChangeCardCouponStatus(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestId) {
        // A network error after the adapter exists is treated as a failed load-more with the page
        // rolled back; an error before the first page, or on a restore request, sets the whole
        // layout to its error state.
        if (requestId == 28 && mMyCardAdapter != null) {
            mPageNum--;
            mMyCardAdapter.loadMoreFail();
        } else {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in doInit so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice stringEvent) {
        switch (stringEvent.getType()) {
            case 3: //刷新数据
                // Clearing the adapter sends the next page-1 response down the first-load branch,
                // which builds a new adapter and sets it on the list in place of the old one.
                mMyCardAdapter = null;
                mPageNum = 1;
                DataInterface.queryUnAvailableCardCoupon(this, mAccountId,
                        mPageNum, mPageSize);
                break;
        }
    }

    private void showLoadingDialog() {
        // Each call creates a new Dialog and keeps only the newest in mProgressDialog, so
        // hideLoadingDialog dismisses only that one.
        mProgressDialog = new Dialog(getActivity(), R.style.loading_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, null);
        mProgressDialog.setContentView(contentView);
        // Touching outside the dialog does not close it, so it stays up until the response handler
        // hides it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
