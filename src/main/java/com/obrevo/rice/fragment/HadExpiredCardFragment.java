/*
 * Shows a paged list of expired cards and coupons for one account, requested with
 * queryHadExpiredCoupon in pages of mPageSize. doInit prepares the layout manager and a header
 * view, and doBussiness shows the loading page and asks for page mPageNum. Responses with what
 * code 47 are parsed into MyCardEntity. The first successful response builds the adapter with its
 * header, divider, empty view and listeners; later ones append a page or end paging. A tapped item
 * child opens that item's link through WebUtil, and onError rolls mPageNum back so that a failed
 * page is requested again.
 */
package com.obrevo.rice.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCardHadExpiredAdapter;
import com.obrevo.rice.entity.MyCardEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.RecycleViewDivider;
import com.obrevo.rice.view.WrapContentLinearLayoutManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_had_expired_card)
public class HadExpiredCardFragment extends BaseFragment implements HttpCenter.XCallBack {
    @ViewInject(R.id.frag_had_expired_card_ll_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_had_expired_card_rv_list)
    private RecyclerView mRVUnAvailable;

    /**
     * Stays null until setAccountId is called; each request sends whatever value it holds at that
     * moment.
     */
    private String mAccountId;
    private MyCardHadExpiredAdapter mMyCardAdapter;
    /**
     * Each request asks for 8 items. mPageNum is the page to fetch next, starting at 1.
     */
    private int mPageSize = 8, mPageNum = 1;
    private View mHeader;

    /**
     * Creates the fragment with no arguments; the account id is passed afterwards through
     * setAccountId.
     */
    public static HadExpiredCardFragment newInstance() {
        HadExpiredCardFragment hadExpiredCardFragment = new HadExpiredCardFragment();
        return hadExpiredCardFragment;
    }

    @Override
    protected void doInit() {
        initLayout();
        initHeader();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // The RecyclerView cannot lay out rows without a layout manager, so this is set here
        // rather than when the adapter is attached.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRVUnAvailable.setLayoutManager(linearLayoutManager);
    }

    private void initHeader() {
        // Inflated once with no parent and kept, so the same view is available as the header when
        // the adapter is built.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_card_divider, null);
    }

    @Override
    protected void doBussiness() {
        // From the error page, the reload listener re-sends the request for the current mPageNum.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.queryHadExpiredCoupon(HadExpiredCardFragment.this,mAccountId,mPageNum,mPageSize);
            }
        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.queryHadExpiredCoupon(HadExpiredCardFragment.this,mAccountId,mPageNum,mPageSize);
    }

    /**
     * 解析已过期的卡券列表
     */
    private void parseUnAvaliableCard(String result) {
        try {
            MyCardEntity myCardEntity = JsonParserUtil.getSingleBean(result, MyCardEntity.class);
            if (myCardEntity.getCode() == 0) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Only the first successful response builds the adapter, which keeps the header,
                // the divider decoration and the listeners from being added again on later pages.
                if (mMyCardAdapter == null) {
                    mMyCardAdapter = new MyCardHadExpiredAdapter(R.layout.fragment_my_card_had_expired_card_item,
                            myCardEntity.getData().getContent());
                    mMyCardAdapter.isFirstOnly(false);
                    mRVUnAvailable.setAdapter(mMyCardAdapter);
                    mMyCardAdapter.setLoadMoreView(new CustomLoadMoreView());
                    mMyCardAdapter.setHeaderView(mHeader);
                    mRVUnAvailable.addItemDecoration(new RecycleViewDivider(
                            getActivity(), 1,
                            R.drawable.fragment_life_advertise_divider));
                    // The adapter shows this in place of rows when the first page has no items.
                    mMyCardAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_card_coupon,
                            "\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u5361\u5238\u54e6~"));
                    mMyCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the link of the item at the clicked position through WebUtil.
                            WebUtil.jumpWebviewUrl(getActivity(),
                                    mMyCardAdapter.getData().get(position).getLink(),0);
                        }
                    });
                    mMyCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Example: with page 1 shown, reaching the end requests page 2 with
                            // size 8. If that call fails, onError sets mPageNum back to 1, so the
                            // next attempt asks for page 2 again.
                            mPageNum++;
                            DataInterface.queryHadExpiredCoupon(HadExpiredCardFragment.this,mAccountId,mPageNum,mPageSize);
                        }
                    });
                } else {
                    if(myCardEntity.getCode()==0){
                        // An empty page ends paging with loadMoreEnd, which stops further
                        // load-more requests. A non-empty page is appended after the rows already
                        // shown.
                        if (myCardEntity.getData().getContent().size() != 0){
                            mMyCardAdapter.addData(myCardEntity.getData().getContent());
                            mMyCardAdapter.notifyDataSetChanged();
                            mMyCardAdapter.loadMoreComplete();
                        }else{
                            mMyCardAdapter.loadMoreEnd();
                        }
                    }else{
                        mMyCardAdapter.loadMoreFail();
                    }
                }
            } else {
                // A non-zero code replaces the whole layout with the error page.
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            // A parse failure, or a response missing its data or content, also shows the error
            // page instead of leaving the loading page up.
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    @Override
    public void onSuccess(String result, int what) {
        // Only what code 47 is parsed; a response with any other code is ignored.
        switch (what){
            case 47:
                parseUnAvaliableCard(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int what) {
        // Once the adapter exists, the page number is undone and the failure is shown in the
        // load-more footer, so the list stays visible. Before that, the whole layout shows the
        // error page.
        if (mMyCardAdapter != null) {
            mPageNum--;
            mMyCardAdapter.loadMoreFail();
        } else {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onCancelled(int what) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
