/*
 * Shows a two-column staggered list of "better life" items, paged 20 at a time, with
 * pull-to-refresh, load-more and a like action on each item. Each list load goes through
 * DataInterface.getBetterLife with this activity as the callback, and onSuccess routes replies by
 * request code to parseBetterLife or parseBetterLove. The field page is shared by every path:
 * refresh, onResume and a successful like reset it to 1, load-more increments it, and a failed
 * list request rolls it back. The list field is the adapter's backing data, so parsing mutates it
 * in place and then notifies the adapter.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.BetterLifeAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BetterLifeBean;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.StaggeredGridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * FileName: BetterLifeActivity
 * Description:更好的生活列表页
 */
@ContentView(R.layout.activity_better_life)
public class BetterLifeActivity extends BaseActivity implements HttpCenter.XCallBack,View.OnClickListener{
    @ViewInject(R.id.act_message_center_rl_back)
    private RelativeLayout mRlMessageCenterBack;
    @ViewInject(R.id.act_message_center_rcy)
    private RecyclerView mSwipeRcy;
    @ViewInject(R.id.act_message_center_refresh)
    private StoreSwipeRefreshLayout refreshLayout;
    /**
     * Backing data handed to the adapter in initRecyclerView; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same list object.
     */
    private List<BetterLifeBean.DataDTO.BetterEntity> list = new ArrayList<>();
    private BetterLifeAdapter adapter;
    private LoadingUtil mLoadingUtil;
    private boolean isRefresh;
    /**
     * Current page, 1-based, with a fixed page size of 20 in every request; parseBetterLife reads
     * it to decide between replacing and appending.
     */
    private int page = 1;

    @Override
    protected void doInit() {
        initStatusBarDarkText();
        initListener();
        initRecyclerView();
    }

    //初始化状态栏的灰度
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.5f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .statusBarColor(R.color.white)
                .init();
    }

    //初始化recyclerview
    private void initRecyclerView() {
        adapter = new BetterLifeAdapter(R.layout.item_better_life, list);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mSwipeRcy.setLayoutManager(staggeredGridLayoutManager);
        mSwipeRcy.addItemDecoration(new StaggeredGridSpacingItemDecoration(2, 30,true));
        mSwipeRcy.setAdapter(adapter);
        // Inner items (isInner == 1) open a detail page whose URL carries the item id, the account
        // id and the name from getName; other items open a page with the id and like state.
        // logicBetter is called after either jump.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BetterLifeBean.DataDTO.BetterEntity betterEntity = list.get(position);
            if (betterEntity.getIsInner() == 1){
                String name = getName();
                String url = "https://mip.app.example/#/magazine/detail?shareLink=" + 0 + "&platform=app&id=" + betterEntity.getId() + "&userId=" + MyApplication.accountId + "&userName=" + name;
                WebUtil.jumpWebviewUrl(this, url,0);
            }else
                WebUtil.jumpWebviewUrl(this, "https://mip.app.example/#/wonderful-life/detail?detailId=" + list.get(position).getId() + "&isLiked=" + list.get(position).getIsLiked(),0);
            DataInterface.logicBetter();
        });
        // The page is incremented before the request, so parseBetterLife sees the new page number
        // when it appends; onError undoes the increment if that request fails.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ++page;
                DataInterface.getBetterLife(BetterLifeActivity.this, MyApplication.current_communityId, MyApplication.city, page, 20);
            }
        }, mSwipeRcy);
        // A like tap shows the loading overlay and sends betterLove; the reply comes back through
        // onSuccess under the like request code, and parseBetterLove then reloads page 1 to show
        // the new state.
        adapter.setLoveListener(value -> {
            if (mLoadingUtil == null) {
                mLoadingUtil = LoadingUtil.getInstance(this);
            }
            mLoadingUtil.showLoading();
            DataInterface.betterLove(this, value);
        });
    }

    //跳转页面添加name
    private String getName() {
        String name = "";
        if (!TextUtils.isEmpty(MyApplication.userName)){
            name = MyApplication.userName;
        }else if (!TextUtils.isEmpty(MyApplication.nickName)){
            name = MyApplication.nickName;
        }else if (!TextUtils.isEmpty(MyApplication.phone)){
            name = MyApplication.phone;
        }
        return name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen resets to page 1 and reloads, so the list is fresh after
        // visiting a detail page.
        page = 1;
        DataInterface.getBetterLife(this, MyApplication.current_communityId, MyApplication.city, page, 20);
    }

    //初始化监听
    private void initListener() {
        mRlMessageCenterBack.setOnClickListener(this);
        mLoadingUtil = LoadingUtil.getInstance(this);
        refreshLayout.setColorSchemeColors(Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                DataInterface.getBetterLife(BetterLifeActivity.this, MyApplication.current_communityId, MyApplication.city, page, 20);
            }
        });

    }

    @Override
    protected void doBussiness() {
        mLoadingUtil.showLoading();
        DataInterface.getBetterLife(this, MyApplication.current_communityId, MyApplication.city, page, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_message_center_rl_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onSuccess(String result, int requestCode) {
        // Both the overlay and the refresh spinner are stopped for any request code before the
        // reply is routed.
        mLoadingUtil.hideLoading();
        refreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 236://点赞
                parseBetterLove(result);
                break;
            case 227://列表
                parseBetterLife(result);
                break;
        }
    }

    //解析点赞返回
    private void parseBetterLove(String result) {
        if(mLoadingUtil != null) mLoadingUtil.hideLoading();
        try {
            CodeEntity data = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            if (data.getCode() == 0) {
                //点赞 or 取消点赞成功
                page = 1;
                DataInterface.getBetterLife(this, MyApplication.current_communityId, MyApplication.city, page, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析列表
    private void parseBetterLife(String result) {
        try {
            BetterLifeBean data = JsonParserUtil.getSingleBean(result, BetterLifeBean.class);
            if (data.getCode() == 0) {
                if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                    // Page 1 replaces the contents; later pages append to them.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // A short page means no more data: on page 2 with 20 items already held and 15
                    // returned, the size is 35 < 40, so load-more is ended.
                    if (list.size() < page * 20)
                        adapter.loadMoreEnd(true);
                } else {
                    // An empty or null list for any page also ends load-more.
                    adapter.loadMoreEnd(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        mLoadingUtil.hideLoading();
        refreshLayout.setRefreshing(false);
        if (requestCode == 227) {
            // Only list failures roll back: after a failed load-more from page 3, page returns to
            // 2, so the next load-more asks for 3 again.
            if (page > 1) --page;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
