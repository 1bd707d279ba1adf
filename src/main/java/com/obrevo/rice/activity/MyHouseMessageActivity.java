/*
 * Lists message categories for the user's account and opens a second-level message screen for the
 * tapped category. The list loads in doBussiness, and is reloaded whenever an EventBus
 * MessageNotice of type 40 arrives while the activity is registered. The response with code 162
 * replaces messageDataList, keeping only entries that have message info, and the adapter backed by
 * that list is then refreshed.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyHouseMessageAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MessageTypeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_house_message)
public class MyHouseMessageActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_my_house_message_rl_back)
    private RelativeLayout mRlMessageBack;//返回

    @ViewInject(R.id.act_my_house_message_title)
    private TextView mTvMessageTitle;


    @ViewInject(R.id.act_myhouse_message_rcy)
    private RecyclerView mRcyMessageList;


    /**
     * Backs the adapter directly; it holds only categories whose message info is non-null.
     */
    private List<MessageTypeEntity.DataBean> messageDataList = new ArrayList<>();
    private MyHouseMessageAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_house_message_rl_back:
                MyHouseMessageActivity.this.finish();
                break;
        }
    }

    @Override
    protected void doInit() {
        // Sets up the status bar, then listeners and the EventBus subscription, then the list.
        initStatusBarDarkText();
        initListener();
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new MyHouseMessageAdapter(R.layout.my_house_message_item, messageDataList);

        mRcyMessageList.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category's type is passed on as the "fromType" extra; positions match
                // messageDataList because the adapter wraps that list.
                int fromType = messageDataList.get(position).getType();
                Intent intent = new Intent(MyHouseMessageActivity.this, MessageSecondLevelActivity.class);
                intent.putExtra("fromType", fromType);
                startActivity(intent);
            }
        });
        mRcyMessageList.setAdapter(adapter);

    }

    private void initListener() {
        mRlMessageBack.setOnClickListener(this);
        // Registered once here and unregistered in onDestroy; the two calls must stay paired so
        // EventBus releases this activity.
        EventBus.getDefault().register(this);

    }


    /**
     * Delivered on the main thread. Only notices of type 40 trigger a reload; all other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        if (messageNotice.getType() == 40) {
            DataInterface.getMyHouseMessageList(this, MyApplication.accountId);
        }
    }

    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doBussiness() {
        // Initial request for the category list; its response comes back to onSuccess through the
        // callback.
        DataInterface.getMyHouseMessageList(this, MyApplication.accountId);

    }

    @Override
    public void onSuccess(String json, int code) {
        // Only response code 162 is handled; any other code is ignored.
        switch (code) {
            case 162:
                messageDataList(json);
                break;
        }
    }

    private void messageDataList(String json) {
        try {
            MessageTypeEntity typeEntity = JsonParserUtil.getSingleBean(json, MessageTypeEntity.class);
            if (typeEntity.getCode() == 0) {
                List<MessageTypeEntity.DataBean> data = typeEntity.getData();
                // The list is cleared before refilling, so a reload triggered by a notice replaces
                // the rows instead of duplicating them.
                messageDataList.clear();
                for (MessageTypeEntity.DataBean messageTypeEntity : data
                ) {
                    // Entries without message info are skipped, so the adapter's positions count
                    // only the kept entries.
                    if (messageTypeEntity.getMessageInfo() != null) {
                        messageDataList.add(messageTypeEntity);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request failures and cancellations leave the current list unchanged.
     */
    @Override
    public void onError(Throwable ex, int code) {

    }

    @Override
    public void onCancelled(int code) {

    }
}
