/*
 * Loads a paged list of campaigns for the current community into a RecyclerView and uses a
 * LoadingLayout to show the loading, error and content states. doBussiness sends the request for
 * the first page. Each response reaches onSuccess, which passes only tag 70 on to
 * getCampaignListRecord. That method builds and wires the adapter on the first successful response
 * and appends rows on later ones. The page counter is shared by the load-more listener, the reload
 * listener and onError, and a touch-blocking dialog covers each load-more request until its result
 * or error arrives.
 */
package com.obrevo.rice.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MoreCampaignAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MoreCampaignEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and each ViewInject field is bound to
 * the view with the matching id in that layout.
 */
@ContentView(R.layout.activity_second_hand_active)
public class SecondHandActiveActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {


    @ViewInject(R.id.act_second_hand_active_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.frag_campaign_ll_layout)
    private LoadingLayout loadingLayout;
    @ViewInject(R.id.act_second_hand_active_rv_active_list)
    private RecyclerView mRVSecondHandActivityList;

    /**
     * Stays null until the first successful response, so getCampaignListRecord and onError use it
     * to tell the first load apart from a load-more.
     */
    private MoreCampaignAdapter moreCampaignAdapter;

    /**
     * A new Dialog is created on each showLoadingDialog call, so this holds only the latest one;
     * it is null until the first load-more.
     */
    private Dialog mProgressDialog;

    /**
     * The page is 1-based and is raised before each load-more request. onError lowers it again, so
     * if page 2 fails the counter returns to 1 and the next load-more asks for page 2 again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int number = 5;

    @Override
    protected void doInit() {
        initStatusbar();
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
        // A reload asks again for whatever page currently holds, which is 1 when the first load
        // failed.
        loadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.getMoreCampaignList(SecondHandActiveActivity.this, MyApplication.current_communityId, page, number);
            }
        });
        loadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.getMoreCampaignList(SecondHandActiveActivity.this,MyApplication.current_communityId, page, number);

    }

    private void initStatusbar() {
        Eyes.setStatusBarLightMode(SecondHandActiveActivity.this, Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_second_hand_active_iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        switch (tag) {
            case 70:
                getCampaignListRecord(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        hideLoadingDialog();
        // With no adapter the first page never arrived, so the whole screen switches to the error
        // state with its reload action; otherwise only the list footer reports the failure.
        if (moreCampaignAdapter == null) {
            loadingLayout.setStatus(LoadingLayout.Error);
        } else {
            page--;
            moreCampaignAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int tag) {

    }

    private void getCampaignListRecord(String result) {
        try {
            final MoreCampaignEntity moreCampaignEntity = JsonParserUtil.getSingleBean(result, MoreCampaignEntity.class);
            // Only code 0 counts as success; any other code shows the error state while keeping
            // the rows already loaded.
            if (moreCampaignEntity.getCode() == 0) {
                loadingLayout.setStatus(LoadingLayout.Success);
                if (moreCampaignAdapter == null) {

                    // The first page's rows become the adapter's initial data, and later pages are
                    // added with addData.
                    moreCampaignAdapter = new MoreCampaignAdapter(R.layout.activity_second_hand_active_list_item, moreCampaignEntity.getData().getContent());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(SecondHandActiveActivity.this);
                    mRVSecondHandActivityList.setLayoutManager(layoutManager);
                    moreCampaignAdapter.isFirstOnly(false);
                    moreCampaignAdapter.setLoadMoreView(new CustomLoadMoreView());
                    View headView = LayoutInflater.from(SecondHandActiveActivity.this).inflate(R.layout.fragment_card_divider, null);
                    moreCampaignAdapter.setHeaderView(headView);

                    // This view shows when the first page comes back with no rows.
                    moreCampaignAdapter.setEmptyView(ExceptionView.getExceptionView(SecondHandActiveActivity.this, R.mipmap.exception_no_card_coupon, "亲,您还没有参加任何活动哦~"));

                    moreCampaignAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The dialog is dismissed by hideLoadingDialog in
                            // getCampaignListRecord or in onError.
                            showLoadingDialog();
                            page++;
                            DataInterface.getMoreCampaignList(SecondHandActiveActivity.this, MyApplication.current_communityId, page, number);
                        }
                    });
                    moreCampaignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            String url = moreCampaignEntity.getData().getContent().get(position).getUrl();
                            // An item with no url does nothing when clicked.
                            if (url != null) {
                                WebUtil.jumpWebviewUrl(SecondHandActiveActivity.this, url, 0);
                            }
                        }
                    });
                    mRVSecondHandActivityList.setAdapter(moreCampaignAdapter);
                } else {
                    // An empty later page means the server has no more rows, so loadMoreEnd stops
                    // further load-more requests.
                    if (moreCampaignEntity.getData().getContent().size() != 0) {
                        moreCampaignAdapter.addData(moreCampaignEntity.getData().getContent());
                        moreCampaignAdapter.notifyDataSetChanged();
                        moreCampaignAdapter.loadMoreComplete();
                    } else {
                        moreCampaignAdapter.loadMoreEnd();
                    }
                }
            } else {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }
    private void showLoadingDialog() {
        //显示同时屏蔽触摸事件
        mProgressDialog = new Dialog(SecondHandActiveActivity.this, R.style.loading_dialog);
        View view = LayoutInflater.from(SecondHandActiveActivity.this).inflate(R.layout.loading_view, null);
        mProgressDialog.setContentView(view);
        //设置关闭取消
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    // 隐藏 progressDialog
    private void hideLoadingDialog() {
        // Results for the first page arrive before any load-more has created a dialog, so the null
        // check covers that case.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
