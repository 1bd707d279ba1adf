/*
 * Shows the current community's second-hand activities as a paged list. doBussiness shows the
 * loading page and requests the first page, and the activity receives the answer through its
 * XCallBack methods. The first successful answer builds and attaches the adapter. Later answers
 * are load-more pages that are appended or end the list. The `page` field and the adapter are the
 * shared state: a null adapter means the first page has not arrived yet, and onError uses that to
 * tell a failed first load from a failed load-more. Scrolling the list toggles a header title and
 * divider line.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.SecondHandActivitesListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.SecondHandActivitesEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ActivitesLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_second_hand_active)
public class NewSecondHandActiveActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_second_hand_active_iv_back)
    private ImageView mIVSecondHandBack;

    @ViewInject(R.id.act_second_hand_active_tv_my_partake)
    private TextView mTVSecondHandMyPartake;

    @ViewInject(R.id.act_campaign_ll_layout)
    private LoadingLayout mLLoadingCampaign;

    @ViewInject(R.id.act_second_hand_active_rv_active_list)
    private RecyclerView mRVActiveList;

    @ViewInject(R.id.act_second_hand_active_tv_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_second_hand_line)
    private View mHeadLine;

    private View activitesHead;

    private SecondHandActivitesListAdapter secondHandActivitesListAdapter;

    /**
     * 1-based page index sent with every request; it is raised before each load-more request and
     * lowered again in onError, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page size passed to every request.
     */
    private int number = 10;

    private boolean isStartWebView = false;

    @Override
    protected void doInit() {
        initStatusbar();
        initView();
        initListener();
    }

    private void initView() {
        activitesHead = LayoutInflater.from(this).inflate(R.layout.second_activites_list_head, null);
    }

    private void initListener() {
        mIVSecondHandBack.setOnClickListener(this);
        mTVSecondHandMyPartake.setOnClickListener(this);
        // The title and divider line stay hidden near the top of the list and appear once the list
        // has scrolled far enough down.
        mRVActiveList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int slideDistance = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so downward scrolls add and upward scrolls subtract; the running
                // total approximates the offset from the top. Example: three scrolls of 60 px down
                // give 180, so the title is shown; then 40 px up gives 140, so it is hidden again.
                slideDistance = slideDistance + dy;
                if (slideDistance < 155){
                    mTVTitle.setVisibility(View.GONE);
                    mHeadLine.setVisibility(View.GONE);
                }else {
                    mHeadLine.setVisibility(View.VISIBLE);
                    mTVTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initStatusbar(){
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    @Override
    protected void doBussiness() {
        mLLoadingCampaign.setLoadingPage(R.layout.loading_layout_loading_page);
        // Reload (tapped from the error page) shows the loading state again and repeats the
        // request with the current page value.
        mLLoadingCampaign.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingCampaign.setStatus(LoadingLayout.Loading);
                DataInterface.getCommunitySecondHandActivites(NewSecondHandActiveActivity.this, MyApplication.current_communityId, page, number);
            }
        });
        mLLoadingCampaign.setStatus(LoadingLayout.Loading);
        // The answer arrives in onSuccess or onError, because this activity is passed as the
        // callback.
        DataInterface.getCommunitySecondHandActivites(this, MyApplication.current_communityId, page, number);
    }

    @Override
    public void onSuccess(String result, int tag) {
        getCampaignListRecord(result);
    }

    private void getCampaignListRecord(String result) {
        try {
            // Declared final so the item-click listener created below can read the entity parsed
            // from the first response.
            final SecondHandActivitesEntity SecondHandActivitesEntity = JsonParserUtil.getSingleBean(result, SecondHandActivitesEntity.class);
            // A code of 0 marks a successful response; any other code switches the whole screen to
            // the error page.
            if (SecondHandActivitesEntity.getCode() == 0) {
                mLLoadingCampaign.setStatus(LoadingLayout.Success);
                // A null adapter means this is the first page, so the list, its header, its empty
                // view and its listeners are set up exactly once here.
                if (secondHandActivitesListAdapter == null) {
                    secondHandActivitesListAdapter = new SecondHandActivitesListAdapter(R.layout.community_activites_list_item,
                            SecondHandActivitesEntity.getData().getActivities().getContent(), 1);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    mRVActiveList.setLayoutManager(linearLayoutManager);
                    mRVActiveList.setNestedScrollingEnabled(false);
                    secondHandActivitesListAdapter.isFirstOnly(false);
                    ActivitesLoadMoreView activitesLoadMoreView = new ActivitesLoadMoreView();
                    secondHandActivitesListAdapter.setLoadMoreView(activitesLoadMoreView);
                    //头部
                    View headView = LayoutInflater.from(this).inflate(R.layout.fragment_card_divider, null);
                    secondHandActivitesListAdapter.setHeaderView(headView);
                    //空页面
                    secondHandActivitesListAdapter.setEmptyView(ExceptionView.getExceptionView(this,R.mipmap.activites,"亲,本小区还没有任何活动哦~"));
                    //加载更多
                    secondHandActivitesListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The page is advanced before the request; if that request fails,
                            // onError steps it back.
                            page++;
                            DataInterface.getCommunitySecondHandActivites(NewSecondHandActiveActivity.this, MyApplication.current_communityId, page, number);
                        }
                    });

                    secondHandActivitesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A null link makes the tap do nothing; otherwise the link opens in
                            // the in-app web view with comeFrom=app appended to its query.
                            String linkUrl = SecondHandActivitesEntity.getData().getActivities().getContent().get(position).getLinkUrl();
                            if (linkUrl != null) {
                                WebUtil.jumpWebviewUrl(NewSecondHandActiveActivity.this, linkUrl + "&comeFrom=app", 1);
                            }
                        }
                    });
                    mRVActiveList.setAdapter(secondHandActivitesListAdapter);
                } else {
                    // An empty page is taken as the end of the data: loadMoreEnd stops further
                    // load-more calls. A non-empty page is appended, and loadMoreComplete lets the
                    // next load-more fire.
                    if (SecondHandActivitesEntity.getData().getActivities().getContent().size() != 0) {
                        secondHandActivitesListAdapter.addData(SecondHandActivitesEntity.getData().getActivities().getContent());
                        secondHandActivitesListAdapter.notifyDataSetChanged();
                        secondHandActivitesListAdapter.loadMoreComplete();
                    } else {
                        secondHandActivitesListAdapter.loadMoreEnd();
                    }
                }

            } else {
                mLLoadingCampaign.setStatus(LoadingLayout.Error);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mLLoadingCampaign.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Without an adapter the first load failed, so the full-screen error with reload is shown;
        // otherwise only the load-more footer reports failure and the page counter is rolled back.
        if (secondHandActivitesListAdapter == null) {
            mLLoadingCampaign.setStatus(LoadingLayout.Error);
        } else {
            page--;
            secondHandActivitesListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int tag) {

    }



    @Override
    public void onClick(View view) {
        // The back icon closes the screen; the "my partake" label opens the list of activities the
        // user has joined.
        switch (view.getId()){
            case R.id.act_second_hand_active_iv_back:
                finish();
                break;
            case R.id.act_second_hand_active_tv_my_partake:
                Intent intent = new Intent(NewSecondHandActiveActivity.this, SecondHandActivitesMyPartakeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
