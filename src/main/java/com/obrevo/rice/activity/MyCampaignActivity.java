/*
 * Lists the user's activity sign-ups in pages of tNumber items and lets the user cancel or open
 * each one. doBussiness shows the loading layout and requests the current page. Response code 68
 * goes to analyticActivityContent, which builds the adapter and its listeners on the first
 * successful response and later appends pages or ends paging. Code 69 goes to
 * analyticActivtityCancle. A cancel click stores the row in currentPosition before the request is
 * sent, so the cancel response knows which row to update. The loading dialog is shown only on
 * load-more and is hidden when a list, cancel or error response arrives.
 */
package com.obrevo.rice.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyCampaignAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CancleResultEntity;
import com.obrevo.rice.entity.MyListOfActivitiesEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.view.RecycleViewDivider;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的活动
 */
@ContentView(R.layout.activity_my_campaign)
public class MyCampaignActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_my_campaign_iv_back)
    private ImageView campaign_back;

    @ViewInject(R.id.my_campaign_recyclerview)
    private RecyclerView campaign_recyclerview;
    private MyCampaignAdapter myCampaignAdapter;
    private Dialog mProgressDialog;
    /**
     * Last parsed list response; replaced on every list response.
     */
    private MyListOfActivitiesEntity singleBean;
    private int mPageNum = 1;
    /**
     * Page sent with each list request; starts at 1, goes up by one before each load-more, and is
     * reused unchanged by the reload button.
     */
    private int page = 1;
    /**
     * Page size passed with every list request.
     */
    private int tNumber = 10;

    @ViewInject(R.id.frag_campaign_ll_layout)
    private LoadingLayout campaign_loading;

    /**
     * Row whose cancel button was pressed last; the cancel response reads it to update that row.
     */
    private int currentPosition;

    @Override
    protected void doInit() {
        //沉浸式状态栏
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        initListener();
        initLayoutManager();
        pageBuryingPoint();
    }

    /**
     * 添加点击事件
     */
    private void initListener() {
        campaign_back.setOnClickListener(this);
    }


    @Override
    protected void doBussiness() {
        // Reload requests the current page again, which after a failed load-more is the page that
        // failed.
        campaign_loading.setLoadingPage(R.layout.loading_layout_loading_page)
                .setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        campaign_loading.setStatus(LoadingLayout.Loading);
                        DataInterface.getCampaignList(MyCampaignActivity.this, MyApplication.accountId, page, tNumber);
                    }
                });
        campaign_loading.setStatus(LoadingLayout.Loading);
        DataInterface.getCampaignList(this, MyApplication.accountId, page, tNumber);

    }

    private void initLayoutManager() {
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        campaign_recyclerview.setLayoutManager(LayoutManager);
        campaign_recyclerview.addItemDecoration(new RecycleViewDivider(MyCampaignActivity.this, LinearLayoutManager.VERTICAL, R.drawable.fragment_life_advertise_divider));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_campaign_iv_back:
                MyCampaignActivity.this.finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int RequestCode) {
        switch (RequestCode) {
            case 68:
                //我的活动界面
                analyticActivityContent(result);
                break;
            case 69:
                //取消报名解析
                analyticActivtityCancle(result);
                break;

        }


    }

    @Override
    public void onCancelled(int RequestCode) {

    }

    /**
     * 取消报名成功解析
     *
     * @param result
     */
    private void analyticActivtityCancle(String result) {
        // On a parse failure the exception message is shown as a toast.
        try {
            CancleResultEntity singleBeean = JsonParserUtil.getSingleBean(result, CancleResultEntity.class);
            String message = singleBeean.getMessage();
            int code = singleBeean.getCode();
            // On success the row stored in currentPosition gets state 4 and the list is redrawn.
            if (code == 0) {
                hideLoadingDialog();
                myCampaignAdapter.getItem(currentPosition).setState(4);
                myCampaignAdapter.notifyDataSetChanged();
                Toast.makeText(MyCampaignActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
            } else {
                hideLoadingDialog();
                Toast.makeText(MyCampaignActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            Toast.makeText(MyCampaignActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 解析活动json
     *
     * @param result
     */
    private void analyticActivityContent(String result) {
        try {
            singleBean = JsonParserUtil.getSingleBean(result, MyListOfActivitiesEntity.class);
            if (singleBean.getCode() == 0) {
                //数据请求成功时可进行刷新 重新设置界面状态
                campaign_loading.setStatus(LoadingLayout.Success);
                // The adapter is built only on the first successful response, with that page as
                // its data, so an empty first page shows the empty view. Later responses either
                // end paging when empty or append.
                if (myCampaignAdapter == null) { //打开页面进行第一次数据刷新时
                    myCampaignAdapter = new MyCampaignAdapter(R.layout.my_campaign_item, singleBean.getData().getContent());
                    myCampaignAdapter.isFirstOnly(false);
                    // 设置上拉加载更多的动画样式
                    myCampaignAdapter.setLoadMoreView(new CustomLoadMoreView());

                    View headerView = LayoutInflater.from(MyCampaignActivity.this).inflate(R.layout.fragment_card_divider, null);
                    myCampaignAdapter.setHeaderView(headerView);
                    View view = ExceptionView.getExceptionView(MyCampaignActivity.this, R.mipmap.exception_no_card_coupon, "亲,您还没有参加任何活动哦~");
                    myCampaignAdapter.setEmptyView(view);
                    // Child clicks are routed by view id: the cancel button sends a cancel
                    // request, and the time, rl and ll views open the activity page.
                    myCampaignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.item_campaign_cancel: {
                                    //取消活动;
                                    MyCampaignActivity.this.currentPosition = position;
                                    MyListOfActivitiesEntity.DataBean.ContentBean item = myCampaignAdapter.getItem(position);
                                    String id = item.getId();
                                    // An empty id sends no request, although currentPosition has
                                    // already been updated.
                                    if (!id.equals("")) {
                                        MyCampaignActivity.this.cancelTheQequest(id);
                                    }
                                    break;
                                }
                                case R.id.item_campaign_time:
                                case R.id.item_campaign_rl:
                                case R.id.item_campaign_ll: {
                                    //item的点击html5活动页面跳转
                                    int communityId = myCampaignAdapter.getItem(position).getCommunityId();
                                    int current_communityId = Integer.parseInt(MyApplication.current_communityId);
                                    String url = myCampaignAdapter.getItem(position).getUrl();

                                    // The page opens only when the item's community equals the
                                    // current one. For example, item community 12 with current 12
                                    // opens the page, while current 15 shows a toast.
                                    if (current_communityId == communityId) {
                                        WebUtil.jumpWebviewUrl(MyCampaignActivity.this, url, 0);
                                    } else {
                                        Toast.makeText(MyCampaignActivity.this, "该活动不在本小区，请切换小区后查看", Toast.LENGTH_SHORT).show();
                                    }

                                    break;
                                }

                            }
                        }
                    });
                    myCampaignAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The dialog shown here is dismissed when the next list response or
                            // error arrives.
                            showLoadingDialog();
                            page++;
                            DataInterface.getCampaignList(MyCampaignActivity.this, MyApplication.accountId, page, tNumber);
                        }
                    });
                    campaign_recyclerview.setAdapter(myCampaignAdapter);
                } else if (singleBean.getData().getContent().size() == 0) { //上拉加载没有更多数据时
                    myCampaignAdapter.loadMoreEnd();
                } else  { //上拉刷新时
                    // addData appends the new page to the adapter's list, and loadMoreComplete
                    // lets the next scroll trigger another request.
                    myCampaignAdapter.addData(singleBean.getData().getContent());
                    myCampaignAdapter.notifyDataSetChanged();
                    myCampaignAdapter.loadMoreComplete();
                }
            } else {
                //数据请求失败 重新设置界面状态
                campaign_loading.setStatus(LoadingLayout.Error);
            }
            // Runs after both the success and the non-zero-code paths. A non-zero code during
            // load-more also switches the whole page to the error state.
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            campaign_loading.setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 取消已报名的活动
     *
     * @param id
     */
    private void cancelTheQequest(String id) {
        DataInterface.cannelCampaign(this, id);
    }

    @Override
    public void onError(Throwable ex, int RequestCode) {
        // Any failed request, list or cancel, switches the loading layout to its error page.
        hideLoadingDialog();
        campaign_loading.setStatus(LoadingLayout.Error);
    }


    private void showLoadingDialog() { //显示自定义的加载框
        // Each call makes a new dialog and stores it in mProgressDialog, which hideLoadingDialog
        // dismisses.
        mProgressDialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        mProgressDialog.setContentView(view);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() { //隐藏自定义的加载框
        // Null until the first load-more, so a response before that has no dialog to dismiss.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

    }


    /**
     * 页面埋点
     */
    private void pageBuryingPoint() {

    }
}
