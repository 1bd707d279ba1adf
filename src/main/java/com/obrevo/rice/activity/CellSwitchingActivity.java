/*
 * Shows the community list passed in the launching Intent in a vertical RecyclerView and reports
 * the user's pick back over EventBus. doInit reads the list, sets up the layout manager and
 * adapter, and registers on the default bus. Tapping a child view in a row posts MessageNotice
 * code 25 with the row position and closes the screen. onDestroy unregisters from the bus.
 */
package com.obrevo.rice.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.CellSwitchingAdapter;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MessageNotice;

import flyn.Eyes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 小区切换界面
 */
@ContentView(R.layout.activity_cell_switching)
public class CellSwitchingActivity extends BaseActivity {

    @ViewInject(R.id.act_rv_cell_switching)
    private RecyclerView mActRecycleview;
    private List<MainOtherEntity.DataBean.CommunitiesBean> datas;

    @Override
    protected void doInit() {
        Eyes.setStatusBarLightMode(this, -1);
        getData();
        initLayoutManager();
        initAdapter();
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        // getData must run before this, or the adapter is built over a null list reference.
        CellSwitchingAdapter adapter = new CellSwitchingAdapter(R.layout.cell_switching_item, datas);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is sent as text, so row 3 becomes "3". It indexes the same list
                // order the caller put in the "list" extra.
                EventBus.getDefault().post(new MessageNotice(25, position+""));
                finish();
            }
        });
        mActRecycleview.setAdapter(adapter);
    }

    private void getData() {
        // This is an unchecked cast, so the caller must store a List of CommunitiesBean under the
        // "list" key.
        datas = (List<MainOtherEntity.DataBean.CommunitiesBean>) getIntent().getSerializableExtra("list");
    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mActRecycleview.setLayoutManager(manager);
    }

    @Override
    protected void doBussiness() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void receiveMessageNotice(MessageNotice messageNotice) {  //有普通订阅事件到来
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in doInit, so the bus stops holding this destroyed
        // Activity.
        EventBus.getDefault().unregister(this);

    }

}
