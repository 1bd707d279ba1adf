/*
 * Shows one category of second-level messages as a paged list, chosen by the integer "fromType"
 * intent extra. doInit reads that extra and sets the title before building the adapter, and
 * doBussiness then requests page 1. Each load-more increments page and requests again, and both
 * request codes 161 and 162 go to secondLevelMessage, which appends to the shared listBeans that
 * the adapter displays. fromType 101 uses a separate list request and, on item click, a separate
 * read report. For other types, clicking an unread item marks it read locally before opening its
 * URL in a web view.
 */
package com.obrevo.rice.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MessageSecondLevelAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MessageSecondEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.MallShoppingCustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_second_level)
public class MessageSecondLevelActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Message category from the intent; it decides the title, which request is sent and how clicks
     * are handled. It stays 0 when the extra is absent.
     */
    private int fromType;

    @ViewInject(R.id.act_message_second_title)
    private TextView mTvSecondTitle;
    /**
     * Page number sent with the next request; starts at 1 and only grows, by one per load-more.
     */
    private int page = 1;

    @ViewInject(R.id.act_message_center_second_level_rcy)
    private RecyclerView mRcySecondLevel;

    @ViewInject(R.id.act_message_second_rl_back)
    private RelativeLayout mRlSecondBack;

    private MessageSecondLevelAdapter adapter;
    /**
     * Backing list handed to the adapter; each page is appended here in place, and the adapter
     * shows the new rows after the notify calls.
     */
    private List<MessageSecondEntity.DataBean.ListBean> listBeans = new ArrayList<>();

    @ViewInject(R.id.act_message_second_title)
    private TextView mTvTitle;

    private int thisPageType;

    @Override
    protected void doInit() {
        // initListener must run before initRecyclerView because it fills fromType, which the
        // adapter constructor receives.
        initStatusBarDarkText();
        initListener();
        initRecyclerView();

    }

    private void initStatusBarDarkText() {
        // Dark status bar icons on a white bar; the content view is then padded down by the status
        // bar height so the layout does not sit beneath the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.5f)
                .statusBarColor(R.color.white).init();
        ((ViewGroup) findViewById(android.R.id.content)).setPadding(
                0, ImmersionBar.getStatusBarHeight(this), 0, 0);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(MessageSecondLevelActivity.this);
        adapter = new MessageSecondLevelAdapter(R.layout.message_center_second_item, listBeans,fromType);
        mRcySecondLevel.setLayoutManager(manager);
        MallShoppingCustomLoadMoreView mallShoppingCustomLoadMoreView = new MallShoppingCustomLoadMoreView();
        adapter.setLoadMoreView(mallShoppingCustomLoadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getInitData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(11 == fromType){//缴费通知不响应
                    return;
                }
                // For fromType 2 through 7 an unread item also posts notice 40. Every unread click
                // posts 39, sets readState to 1 and redraws that row, so a second click on the
                // same row posts nothing. Example: fromType 3 with readState 0 posts 40, then 39.
                if((fromType == 2 || fromType == 3 || fromType == 4 || fromType == 5 ||
                        fromType == 6 || fromType == 7)&& listBeans.get(position).getReadState() == 0){
                    EventBus.getDefault().post(new MessageNotice(40));
                }
                if(listBeans.get(position).getReadState() == 0){
                    EventBus.getDefault().post(new MessageNotice(39));
                    listBeans.get(position).setReadState(1);
                    adapter.notifyItemChanged(position);
                }
                // Type 101 items open getLink and report the read with the account and item id;
                // all other types open getUrl without a server call.
                if(fromType == 101){
                    String link = listBeans.get(position).getLink();
                    int id = listBeans.get(position).getId();
                    WebUtil.jumpWebviewUrl(MessageSecondLevelActivity.this,link,0);
                    DataInterface.getMingYuanMessageRead(MessageSecondLevelActivity.this,MyApplication.accountId,String.valueOf(id));
                }else {
                    String url = listBeans.get(position).getUrl();
                    WebUtil.jumpWebviewUrl(MessageSecondLevelActivity.this, url,0);
                }
            }
        });

        mRcySecondLevel.setAdapter(adapter);
    }

    private void initListener() {
        // Types without a branch here, such as 0 or 101, keep whatever title the layout defines.
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 1) {
            mTvTitle.setText("系统消息");
        }else if(fromType == 10){
            mTvTitle.setText("社区活动");
        }else if(fromType == 9){
            mTvTitle.setText("资料审核");
        }else if(fromType == 2){
            mTvTitle.setText(" 地产报事");
        }else if(fromType == 3){
            mTvTitle.setText("客户关怀");
        }else if(fromType == 4){
            mTvTitle.setText("示例家书");
        }else if(fromType == 5){
            mTvTitle.setText("房屋交付");
        }else if(fromType == 6){
            mTvTitle.setText("产证办理");
        }else if(fromType == 7){
            mTvTitle.setText("质保到期");
        }else if(11 == fromType){
            mTvTitle.setText("缴费通知");
        }else if(12 == fromType){
            mTvTitle.setText("会员中心提醒");
        }
        mRlSecondBack.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
        getInitData();

    }

    private void getInitData() {
        // Both branches send the current page, so the first call asks for page 1 and each
        // load-more asks for the next page.
        if(fromType == 101){
            DataInterface.getMingYuanMessage(this,MyApplication.accountId,page);
        }else {
            DataInterface.getSecondLevelMessageList(this, MyApplication.accountId, page,fromType);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_message_second_rl_back://返回
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int RequestCode) {
        switch (RequestCode) {
            // Both request codes return the same MessageSecondEntity shape, so one parser serves
            // them.
            case 161:
            case 162:
                secondLevelMessage(result);
                break;
        }

    }

    @Override
    public void onCancelled(int RequestCode) {

    }

    @Override
    public void onError(Throwable ex, int RequestCode) {

    }

    private void secondLevelMessage(String result) {
        try {
            MessageSecondEntity singleBean = JsonParserUtil.getSingleBean(result, MessageSecondEntity.class);
            if (singleBean.getCode() == 0) {
                // A non-empty page is appended and the load-more footer is reset for the next
                // page. A null or empty list ends load-more with the footer hidden. A non-zero
                // code changes nothing, and parse failures are only printed.
                if (singleBean.getData().getList() != null && singleBean.getData().getList().size() > 0) {
                    listBeans.addAll(singleBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
