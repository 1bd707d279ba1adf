/*
 * Shows the campaigns the user has joined in the current community, ten per page, and reloads from
 * page 1 when an EventBus MessageNotice of type 28 arrives. initStatusbar registers for EventBus
 * and onDestroy unregisters. A scroll listener shows or hides the title and a divider line based
 * on how far the list has scrolled in total. doBussiness sends the first request only when a
 * community id is set. Every response goes through getCampaignListRecord, which builds the adapter
 * on the first success and afterwards either replaces the list when isRefresh is set or appends to
 * it. Tapping an item opens MyJoinActivitesStateActivity with that item's enrollId.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyPartakeSecondHandActivitesAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyPartakeSecondHandEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.ActivitesLoadMoreView;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_second_hand_activites_my_partake)
public class SecondHandActivitesMyPartakeActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_campaign_my_partake_ll_layout)
    private LoadingLayout mLLMyPartakeLoadding;
    @ViewInject(R.id.act_second_hand_my_partake_list)
    private RecyclerView mRCVMyPatakeList;
    @ViewInject(R.id.act_second_my_partake_tv_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_second_hand_my_partake_iv_back)
    private ImageView mIVMyPartakeBack;
    @ViewInject(R.id.act_second_hand_active_rl_no_data)
    private RelativeLayout mRLNoData;
    @ViewInject(R.id.act_second_hand_my_join_line)
    private View mMyJoinHeadLine;

    private MyPartakeSecondHandActivitesAdapter secondHandActivitesListAdapter;
    /**
     * 1-based page number; the load-more listener raises it and the notice handler resets it to 1.
     */
    private int page = 1;
    private int number = 10;
    /**
     * Set by the notice handler and cleared by the next response handled with an adapter present;
     * it makes that response replace the list instead of appending to it.
     */
    private boolean isRefresh = false;

    /**
     * Holds the first page's rows; the scroll listener only checks its size to decide whether the
     * title toggling applies.
     */
    List<MyPartakeSecondHandEntity.DataBean.ContentBean> contentBeanList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_second_hand_my_partake_iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void doInit() {
        initStatusbar();
        initListener();
    }

    private void initListener() {
        mIVMyPartakeBack.setOnClickListener(this);
        mRCVMyPatakeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll in pixels: dy is positive when scrolling down and
            // negative when scrolling up. For example, scrolling down 100 and then 80 gives 180,
            // which is at least 155, so the title shows; scrolling back up 30 gives 150, which
            // hides it again.
            int slideDistance = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                slideDistance += dy;
                // When the first page was empty there is no list to scroll under the title, so the
                // title and line stay visible.
                if (contentBeanList.size() > 0) {
                    if (slideDistance < 155) {
                        mTVTitle.setVisibility(View.GONE);
                        mMyJoinHeadLine.setVisibility(View.GONE);
                    } else {
                        mTVTitle.setVisibility(View.VISIBLE);
                        mMyJoinHeadLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    mMyJoinHeadLine.setVisibility(View.VISIBLE);
                    mTVTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initStatusbar() {
        // Registration happens here and the matching unregister is in onDestroy, so this activity
        // receives notices only while it exists.
        EventBus.getDefault().register(this);
        Eyes.setStatusBarLightMode(SecondHandActivitesMyPartakeActivity.this, Color.WHITE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        int type = messageNotice.getType();

        // Only type 28 is handled: it restarts from page 1 and flags the next response as a
        // refresh. Other types are ignored.
        switch (type) {
            case 28:
                page = 1;
                isRefresh = true;
                DataInterface.getUserJoinActivityList(SecondHandActivitesMyPartakeActivity.this, MyApplication.current_communityId, MyApplication.phone, page, number);
                break;
        }
    }

    @Override
    protected void doBussiness() {

        // Without a community id no request is sent; the loading layout is hidden and the no-data
        // layout and title are shown instead.
        if (MyApplication.current_communityId != null) {
            mLLMyPartakeLoadding.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mLLMyPartakeLoadding.setStatus(LoadingLayout.Loading);
                    DataInterface.getUserJoinActivityList(SecondHandActivitesMyPartakeActivity.this, MyApplication.current_communityId, MyApplication.phone, page, number);
                }
            });
            mLLMyPartakeLoadding.setStatus(LoadingLayout.Loading);
            DataInterface.getUserJoinActivityList(SecondHandActivitesMyPartakeActivity.this, MyApplication.current_communityId, MyApplication.phone, page, number);
        } else {
            mTVTitle.setVisibility(View.VISIBLE);
            mLLMyPartakeLoadding.setVisibility(View.GONE);
            mRLNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSuccess(String result, int tag) {
        // The tag is ignored, so every successful response is parsed as a joined-activity list.
        getCampaignListRecord(result);
    }

    @Override
    public void onError(Throwable ex, int tag) {
        // Any failed request, whether first page, load-more or refresh, switches the whole screen
        // to the error state.
        mLLMyPartakeLoadding.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int tag) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getCampaignListRecord(String result) {
        try {
            final MyPartakeSecondHandEntity myPartakeSecondHandEntity = JsonParserUtil.getSingleBean(result, MyPartakeSecondHandEntity.class);
            if (myPartakeSecondHandEntity.getCode() == 0) {
                mLLMyPartakeLoadding.setStatus(LoadingLayout.Success);
                if (secondHandActivitesListAdapter == null) {

                    secondHandActivitesListAdapter = new MyPartakeSecondHandActivitesAdapter(R.layout.community_activites_list_item, myPartakeSecondHandEntity.getData().getContent(), 2);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(SecondHandActivitesMyPartakeActivity.this);
                    mRCVMyPatakeList.setLayoutManager(layoutManager);
                    // Scrolling stays inside the RecyclerView itself and is not shared with a
                    // scrolling parent through the nested-scroll mechanism.
                    mRCVMyPatakeList.setNestedScrollingEnabled(false);
                    secondHandActivitesListAdapter.isFirstOnly(false);
                    secondHandActivitesListAdapter.setLoadMoreView(new ActivitesLoadMoreView());
                    View headView = LayoutInflater.from(SecondHandActivitesMyPartakeActivity.this).inflate(R.layout.fragment_card_divider, null);
                    secondHandActivitesListAdapter.setHeaderView(headView);

                    secondHandActivitesListAdapter.setEmptyView(ExceptionView.getExceptionView(SecondHandActivitesMyPartakeActivity.this, R.mipmap.activites, "您尚未参加任何活动"));

                    secondHandActivitesListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            DataInterface.getUserJoinActivityList(SecondHandActivitesMyPartakeActivity.this, MyApplication.current_communityId, MyApplication.phone, page, number);
                        }
                    });
                    secondHandActivitesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String enrollId = myPartakeSecondHandEntity.getData().getContent().get(position).getEnrollId();
                            Intent intent = new Intent(SecondHandActivitesMyPartakeActivity.this, MyJoinActivitesStateActivity.class);
                            // The detail screen reads the id under the key "enrollId".
                            intent.putExtra("enrollId", enrollId);
                            startActivity(intent);
                        }
                    });
                    mRCVMyPatakeList.setAdapter(secondHandActivitesListAdapter);
                    // The list is filled only here, when the adapter is first built.
                    contentBeanList.addAll(myPartakeSecondHandEntity.getData().getContent());
                } else {
                    if (myPartakeSecondHandEntity.getData().getContent().size() != 0) {
                        // A refresh replaces every row loaded so far. For example, after three
                        // pages (30 rows), a notice loads page 1 and the list drops back to its 10
                        // rows.
                        if (isRefresh) {
                            isRefresh = false;
                            secondHandActivitesListAdapter.replaceData(myPartakeSecondHandEntity.getData().getContent());
                        } else {
                            secondHandActivitesListAdapter.addData(myPartakeSecondHandEntity.getData().getContent());
                        }
                        secondHandActivitesListAdapter.notifyDataSetChanged();
                        secondHandActivitesListAdapter.loadMoreComplete();
                    } else {
                        // A refresh that returns no rows still clears the old rows so that the
                        // empty view shows. loadMoreEnd then stops paging in both the refresh and
                        // the load-more case.
                        if (isRefresh) {
                            isRefresh = false;
                            secondHandActivitesListAdapter.replaceData(myPartakeSecondHandEntity.getData().getContent());
                            secondHandActivitesListAdapter.notifyDataSetChanged();
                        }

                        secondHandActivitesListAdapter.loadMoreEnd();
                    }
                }

            } else {
                // A non-zero code shows the server's message as a toast before the error state.
                ToastUtil.showNormal(SecondHandActivitesMyPartakeActivity.this, myPartakeSecondHandEntity.getMessage());
                mLLMyPartakeLoadding.setStatus(LoadingLayout.Error);
            }
        } catch (Exception e) {
            // A parse failure or a missing field shows the error state instead of crashing the
            // activity.
            e.printStackTrace();
            mLLMyPartakeLoadding.setStatus(LoadingLayout.Error);
        }
    }
}
