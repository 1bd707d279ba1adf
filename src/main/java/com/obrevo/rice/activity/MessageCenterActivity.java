/*
 * Message center screen that lists message categories and routes a tapped row to the matching
 * destination. The list is fetched through DataInterface.getMessageList on resume, on swipe
 * refresh, on an EventBus notice of type 39 and in doBussiness (which also shows a loading
 * dialog). Responses come back through onSuccess by request code: 159 rebuilds messageDataList and
 * recounts unread messages, 160 handles mark-all-read, 209 inserts a type 101 row, and 218 inserts
 * a type 102 row. The unread total in messageNumber decides whether the mark-all-read dialog or
 * the back-navigation prompt appears.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.udesk.UdeskSDKManager;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MessageTypeListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.entity.MessageIntegralChangeEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MessageTypeEntity;
import com.obrevo.rice.entity.OdyLastMessageEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.java.view.StoreSwipeRefreshLayout;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.NotificationAuthorityUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Class:MessageCenterActivity
 * @Description: 消息中心
 */
@ContentView(R.layout.activity_message_center)
public class MessageCenterActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_message_center_refresh)
    private StoreSwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.act_message_center_rl_back)
    private RelativeLayout mRlMessageCenterBack;
    @ViewInject(R.id.act_message_center_tv_read)
    private TextView mTvMessageCenterRead;
    @ViewInject(R.id.act_message_center_rcy)
    private SwipeRecyclerView mSwipeRcy;
    private MessageTypeListAdapter messageTypeListAdapter;
    /**
     * Row data in display order; the same list is given to the adapter's constructor and to every
     * setNewData call, so changing it changes what the list shows.
     */
    private List<MessageTypeEntity.DataBean> messageDataList = new ArrayList<>();
    private List<MessageTypeEntity.DataBean> messageIntegralList = new ArrayList<>();
    private AlertView alertView;
    private boolean isRefresh;
    private boolean needRefresh = false;
    /**
     * Unread total: set by signMessageRead from the list and raised by a 209 response; compared
     * against zero by showTipDialog and onBackPressed.
     */
    private int messageNumber;
    private MessageTypeEntity.DataBean dataBean = new MessageTypeEntity.DataBean();

    /**
     * 加载框
     */
    private LoadingUtil mLoadingUtil;

    @ViewInject(R.id.message_center_rl_reminder)
    private RelativeLayout mRlReminder;
    @ViewInject(R.id.act_message_center_turn_on_reminder)
    private TextView mTvTurnOnReminder;

    /**
     * Read from the launching intent in initRecyclerView; cleared before each internal
     * onBackPressed call so the second call falls through to super instead of prompting again.
     */
    private boolean isFromHomeDialog = false;

    /**
     * initListener creates mLoadingUtil, which getMessageList uses to show the loading dialog.
     */
    @Override
    protected void doInit() {
        initStatusBarDarkText();
        initNotice();
        initListener();
        initRecyclerView();
    }

    //设置状态栏字体为黑色
    private void initStatusBarDarkText() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).statusBarColor(R.color.white).init();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Pads the content view by the status bar height so the layout starts below the status bar
        // that ImmersionBar tinted white.
        contentView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
    }

    private boolean canBack = true;

    @Override
    public void onBackPressed() {
        // 如果是从Home进来,有未读消息,弹窗提示
        if (isFromHomeDialog) {
            // Only a home launch with unread messages is intercepted: the dialog either marks all
            // read (then messageAllRead leaves the screen) or, on cancel, clears the flag and
            // calls back here again.
            if (messageNumber > 0) {
                showHomeTipDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }


    }

    /**
     * 判断是否开启通知权限
     * 8.0以上展示开启通知
     */
    private void initNotice() {
        // The check runs only on API 26 and above; on older versions the reminder bar keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canNotification = NotificationAuthorityUtil.isNotificationEnabled(this);

            try {
                if (!canNotification) {//如果通知权限没打开
                    mRlReminder.setVisibility(View.VISIBLE);
                } else {
                    mRlReminder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initRecyclerView() {
        // 根据在Home传值,判断是否需要弹窗
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, so normal launches get plain back
            // behaviour.
            isFromHomeDialog = getIntent().getBooleanExtra("isFromHomeDialog", false);
        }
        messageTypeListAdapter = new MessageTypeListAdapter(R.layout.activity_message_center_item, messageDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSwipeRcy.setLayoutManager(layoutManager);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            }
        };

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            }
        };

        mSwipeRcy.setSwipeMenuCreator(mSwipeMenuCreator);
        mSwipeRcy.setOnItemMenuClickListener(mItemMenuClickListener);

        mSwipeRcy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Types 2, 101 and 102 open the row's URL in a web view; 101 and 102 pass fromType
                // 1, type 2 passes 0. For example, a type 102 row opens with fromType 1 and,
                // unlike 2 and 101, leaves needRefresh unset.
                int fromType = 0;
                if (messageDataList.get(position).getType() == 2 || messageDataList.get(position).getType() == 101 || messageDataList.get(position).getType() == 102) {
                    // 这几种类型直接打开url

                    String url = messageDataList.get(position).getUrl();
                    int type = messageDataList.get(position).getType();

                    if (type == 101 || type == 102) {
                        fromType = 1;
                    }

                    WebUtil.jumpWebviewUrl(MessageCenterActivity.this, url, fromType);

                    if (type != 102) {
                        needRefresh = true;
                    }

                } else {

                    // Maps the category type to the fromType extra for MessageSecondLevelActivity:
                    // 1→1, 3→10, 4→9, 5→101, 8→12, 11→11; any other type keeps 0. Types 8 and 11
                    // also mark that category read on the server before navigating.
                    int type = messageDataList.get(position).getType();

                    // 包含会议室和积分，停车，房屋租售
                    if (type == 1) {// 会议室
                        fromType = 1;
                    } else if (type == 3) {// 停车
                        fromType = 10;
                    } else if (type == 4) {// 房屋租售
                        fromType = 9;
                    } else if (type == 5) {// 趣物
                        fromType = 101;
                    } else if (type == 8) {// 积分
                        fromType = 12;
                        DataInterface.setAllMessageReadByType(MessageCenterActivity.this, MyApplication.accountId, MyApplication.ut, "12");
                        DataInterface.logicMember();
                    } else if (type == 11) {// 我的类型

                        needRefresh = true;
                        DataInterface.setAllMessageReadByType(MessageCenterActivity.this, MyApplication.accountId, MyApplication.ut, "11");
                        fromType = 11;

                    }
                    // Types 6 and 100 skip the second-level list entirely, so their fromType value
                    // is never used.
                    if (type == 6) { //不展示二级页面 直接跳转
                        Intent intent = new Intent(MessageCenterActivity.this, MyHouseMessageActivity.class);
                        startActivity(intent);
                    } else if (type == 100) { // 客服消息跳转
                        String euid = SharedPerferenceUtils.getUdeskEuid(MessageCenterActivity.this);
                        // Clears any product info on the customer-service SDK before opening the
                        // chat for the stored user id.
                        UdeskSDKManager.getInstance().setProducts(null);
                        UdeskSDKManager.getInstance().entryChat(MessageCenterActivity.this, euid);
                    } else {
                        Intent intent = new Intent(MessageCenterActivity.this, MessageSecondLevelActivity.class);
                        intent.putExtra("fromType", fromType);
                        MessageCenterActivity.this.startActivity(intent);
                    }
                }
            }
        });

        mSwipeRcy.setAdapter(messageTypeListAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, without the loading dialog, so unread counts
        // reflect reads made in screens opened from this list.
        DataInterface.getMessageList(this, MyApplication.accountId, MyApplication.communityId);

    }


    private void initListener() {
        mRlMessageCenterBack.setOnClickListener(this);
        mTvMessageCenterRead.setOnClickListener(this);
        mTvTurnOnReminder.setOnClickListener(this);
        mLoadingUtil = LoadingUtil.getInstance(this);

        refreshLayout.setColorSchemeColors(Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                DataInterface.getMessageList(MessageCenterActivity.this, MyApplication.accountId, MyApplication.communityId);
                // The spinner is hidden immediately, not when the response arrives; the new rows
                // appear later through onSuccess with code 159.
                refreshLayout.setRefreshing(false);
            }
        });

        // Paired with unregister in onDestroy; without it receiveMessageNotice never fires.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void doBussiness() {
        getMessageList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        // Only notice type 39 triggers a reload; every other notice type is ignored.
        switch (notice.getType()) {
            case 39://刷新消息列表
                DataInterface.getMessageList(this, MyApplication.accountId, MyApplication.communityId);
                break;
            default:
        }
    }

    private void getMessageList() {
        // The loading dialog shown here is hidden by messagetTypeList or, on failure, by onError
        // for code 159.
        mLoadingUtil.showLoading();
        DataInterface.getMessageList(this, MyApplication.accountId, MyApplication.communityId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_message_center_rl_back:// 返回
                onBackPressed();
                break;
            case R.id.act_message_center_tv_read:// 全部已读
                showTipDialog();
                break;
            case R.id.act_message_center_turn_on_reminder://开启通知  跳转到系统设置页面

                //直接跳转到应用通知设置的代码：
                Intent intent = new Intent();
                // Opens this app's notification settings; the button lives in the reminder bar
                // that initNotice shows only on API 26 and above, where this action exists.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);

                break;
            default:
        }
    }

    //弹出提示框
    private void showTipDialog() {

        // Nothing to mark, so a toast replaces the dialog.
        if (messageNumber <= 0) {
            ToastUtil.showNormal(this, "没有未读的消息");
            return;
        }

        // Created once and reused, since its text does not include the count; position 0 is the
        // "是" button.
        if (alertView == null) {
            alertView = new AlertView("提示", "是否全部标记为已读？", "否", new String[]{"是"}, null, this, AlertView.Style.Alert, new com.obrevo.rice.dialog.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        // 全部已读
                        DataInterface.setAllMessageRead(MessageCenterActivity.this, MyApplication.accountId, MyApplication.ut, MyApplication.current_communityId);
                    }
                }
            }, false);
        }
        alertView.show();
    }

    private void showHomeTipDialog() {

        // Rebuilt on every call because the text embeds the current unread count; position -1 is
        // the cancel callback.
        alertView = new AlertView("提示", "您还有" + messageNumber + "条未读消息,是否全部标记为已读？", "否", new String[]{"是"}, null, this, AlertView.Style.Alert, new com.obrevo.rice.dialog.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // 全部已读
                    DataInterface.setAllMessageRead(MessageCenterActivity.this, MyApplication.accountId, MyApplication.ut, MyApplication.current_communityId);
                } else if (position == -1) {// 取消
                    isFromHomeDialog = false;
                    onBackPressed();
                }
            }
        }, false);
        alertView.show();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request codes identify which DataInterface call produced the result; unknown codes are
        // ignored.
        switch (requestCode) {
            case 159:// 消息列表
                messagetTypeList(result);
                break;
            case 160:// 全部已读
                messageAllRead(result);
                break;
            case 209: // 最新一条消息
                odyLastMessage(result);
                break;
            case 218:// 积分变更
                integralChange(result);
                break;
            default:
        }
    }

    /**
     * Turns the first entry of the points-change list into a single type 102 row with a count of
     * 0, so messageNumber is not changed; an empty or missing list leaves the rows untouched.
     */
    private void integralChange(String result) {
        try {
            MessageIntegralChangeEntity bean = JsonParserUtil.getSingleBean(result, MessageIntegralChangeEntity.class);

            if ("0".equals(bean.getCode())) {

                List<MessageIntegralChangeEntity.DataBean.JflistBean> list = bean.getData().getJflist();
                if (list != null && list.size() > 0) {

                    messageIntegralList.clear();
                    MessageIntegralChangeEntity.DataBean.JflistBean jflistBean = list.get(0);
                    MessageTypeEntity.DataBean database = new MessageTypeEntity.DataBean();//消息类型根据前段第一条
                    MessageTypeEntity.DataBean.MessageInfoBean messageInfo = new MessageTypeEntity.DataBean.MessageInfoBean();
                    database.setType(102);
                    database.setNum(0);
                    messageInfo.setContent(jflistBean.getContext());
                    messageInfo.setCreateDate(jflistBean.getOdyCreateTime());
                    database.setMessageInfo(messageInfo);
                    database.setUrl(bean.getData().getJfUrl());

                    //判断最新一条是不是趣物信息 如果是添加在第二条 否则添加在最新
                    if (!messageDataList.isEmpty() && messageDataList.get(0).getType() == 101) {
                        messageDataList.add(1, database);
                    } else {
                        messageDataList.add(0, database);
                    }

                    messageIntegralList.add(database);
                    // Parse failures and null data are swallowed by the catch below, leaving the
                    // list as it was.
                    messageTypeListAdapter.setNewData(messageDataList);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取最新一条消息并插入列表首位
    private void odyLastMessage(String result) {
        // Builds a type 101 row from the latest message, puts it first and adds its unread count
        // to messageNumber, then requests the first points change, whose result integralChange
        // handles.
        try {
            OdyLastMessageEntity bean = JsonParserUtil.getSingleBean(result, OdyLastMessageEntity.class);

            if ("0".equals(bean.getCode())) {

                OdyLastMessageEntity.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    if (dataBean.getMsgContent() != null) {
                        String dateTime = dataBean.getLatestTime();
                        // The XXX pattern accepts an offset such as +08:00 or Z; the parsed time
                        // is reformatted in the device's default time zone without the offset.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
                        // A null or malformed time throws here, the catch skips the rest, and
                        // getFirstIntegralChange below is then not called either.
                        Date date = formatter.parse(dateTime);
                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String newTime = formatter1.format(date);

                        MessageTypeEntity.DataBean database = new MessageTypeEntity.DataBean();//消息类型根据前段第一条
                        MessageTypeEntity.DataBean.MessageInfoBean messageInfo = new MessageTypeEntity.DataBean.MessageInfoBean();
                        database.setType(101);
                        database.setNum(dataBean.getUnReadMsgCount());
                        messageInfo.setContent(dataBean.getMsgContent());
                        messageInfo.setCreateDate(newTime);
                        database.setMessageInfo(messageInfo);
                        database.setUrl(dataBean.getDetailUrl());

                        // Index 0 puts this row above the server categories; integralChange relies
                        // on this when it looks for type 101 at the top.
                        messageDataList.add(0, database);
                        messageTypeListAdapter.setNewData(messageDataList);
                        // Adds on top of the count from signMessageRead: a total of 3 plus 2
                        // unread here gives 5.
                        messageNumber += database.getNum();
                    }
                }

                // Called whenever the code is "0", even when there is no data or no message
                // content, so the points row can appear without the 101 row.
                DataInterface.getFirstIntegralChange(this, MyApplication.userCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success a home launch leaves the screen, because all messages are now read; otherwise the
     * list reloads with the loading dialog so the counts drop to zero. On failure the server's
     * message is shown as a toast.
     */
    private void messageAllRead(String result) {
        try {
            MessageTypeEntity bean = JsonParserUtil.getSingleBean(result, MessageTypeEntity.class);
            if (bean.getCode() == 0) {

                if (isFromHomeDialog) {
                    isFromHomeDialog = false;
                    onBackPressed();
                } else {
                    getMessageList();
                }
            } else {
                ToastUtil.showNormal(this, bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void messagetTypeList(String result) {
        try {
            // Hidden before parsing, so the dialog also closes when the response cannot be parsed.
            mLoadingUtil.hideLoading();
            MessageTypeEntity bean = JsonParserUtil.getSingleBean(result, MessageTypeEntity.class);
            if (bean.getCode() == 0) {
                // An empty or missing data array leaves the previous rows, including any inserted
                // 101 or 102 rows, on screen; a non-empty one replaces them all.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    messageDataList.clear();

                    for (MessageTypeEntity.DataBean dataBean : bean.getData()) {
                        // Categories without message info are dropped and are not counted by
                        // signMessageRead.
                        if (dataBean.getMessageInfo() != null) {
                            messageDataList.add(dataBean);
                        }
                    }

                    messageTypeListAdapter.setNewData(messageDataList);

                    signMessageRead();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 统计未读消息数
    private void signMessageRead() {
        // Reset before summing so repeated loads do not add up: counts of 2, 0 and 5 give 7.
        messageNumber = 0;
        for (MessageTypeEntity.DataBean dataBean : messageDataList) {
            messageNumber += dataBean.getNum();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only a failed list load is shown to the user; failures of the other requests are silent.
        if (requestCode == 159) {
            mLoadingUtil.hideLoading();
            ToastUtil.showNormal(this, "消息加载失败");
        }
    }
}
