/*
 * Lists the visitor invitations for one bound house, page by page, and lets the user switch house
 * or start a new invitation. doInit registers for EventBus, sets up the list adapter with
 * load-more and item clicks, requests page 1 for the houseId from the intent, and requests the
 * list of bound houses. Both replies come back through onSuccess, keyed by flag. The house list
 * marks the current house and fills the address label, and each invitation page is appended to
 * listBeans, which the adapter shows. Choosing another house in the popup, or an event of type 33,
 * sets page back to 1, clears listBeans and requests again.
 */
package com.obrevo.rice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.BindHouseListAdapter;
import com.obrevo.rice.adapter.VisitorInvitationAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.BindHouseListEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.VisitorInvitationEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.CustomLoadMoreView;
import com.obrevo.rice.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_visitor_invitation)
public class VisitorInvitationActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_visitor_invitation_iv_back)
    private ImageView mIvBack;
    @ViewInject(R.id.act_visitor_invitation_rl_address)
    private RelativeLayout mRlAddress;
    @ViewInject(R.id.act_visitor_invitation_tv_to_invite)
    private TextView mTvToInvite;
    @ViewInject(R.id.act_visitor_invitation_rcy)
    private RecyclerView mRcyVisitorInvitation;
    @ViewInject(R.id.act_visitor_invitation_tv_address)
    private TextView mTvAddress;
    private VisitorInvitationAdapter invitationAdapter;
    /**
     * Backing list shared with invitationAdapter. It is changed in place and the adapter notified,
     * never replaced, so the adapter always sees this same list.
     */
    private List<VisitorInvitationEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * One-based number of the last requested page; load-more increments it and every reset sets it
     * back to 1.
     */
    private int page = 1;
    private PopupWindow mEvaluationPopWindow;//地址选择
    private LoadingUtil mLoadingUtil;
    /**
     * Filled by the bound-house reply and shared by reference with the popup adapter, so check
     * flags set here also show in the popup.
     */
    private List<BindHouseListEntity.DataBean.BindListBean> bindList;
    /**
     * Current house id as a string, starting from the intent extra; it is compared with
     * String.valueOf(getHouseId()) when marking the checked house.
     */
    private String houseId;
    private BindHouseListAdapter bindHouseListAdapter;
    /**
     * Set on a reset so that the next successful page reply notifies the adapter once and then
     * clears the flag.
     */
    private boolean isRefresh;

    @Override
    protected void doInit() {
        // initRecycleview must run before initData because it creates mLoadingUtil and reads the
        // houseId that initData uses.
        changeWindowBackground();
        initStatusbar();
        initListener();
        initRecycleview();
        initData();
        getBindHouseList();
    }

    private void changeWindowBackground() {
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    private void getBindHouseList() {
        DataInterface.getBindHouseList(this, MyApplication.accountId);
    }

    private void initRecycleview() {
        mLoadingUtil = LoadingUtil.getInstance(this);
        houseId = getIntent().getStringExtra("houseId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcyVisitorInvitation.setLayoutManager(layoutManager);
        invitationAdapter = new VisitorInvitationAdapter(R.layout.visitor_invitation_item, listBeans);
        mRcyVisitorInvitation.setAdapter(invitationAdapter);
        invitationAdapter.setLoadMoreView(new CustomLoadMoreView());
        invitationAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.visitor_empty, "您暂时没有邀请访客哦"));
        invitationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is incremented before the request, so page 1 is followed by page
                // 2; a failed request does not roll it back.
                page += 1;
                initData();
            }
        });
        invitationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VisitorInvitationActivity.this, EpidemicDetailsActivity.class);
                // position indexes listBeans, the list the adapter displays, and the visitor id is
                // passed as a string.
                intent.putExtra("visitorId", String.valueOf(listBeans.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Shows the loading dialog for every page request, including load-more;
        // parseMyVisitorInvitationList and onError hide it.
        mLoadingUtil.showLoading();
        DataInterface.getMyVisitorInvitationList(this, MyApplication.accountId, houseId, page);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mTvToInvite.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 106: //绑定房屋列表
                parseBindHouseList(result);
                break;
            case 107: //我的访客邀请列表
                parseMyVisitorInvitationList(result);
                break;
        }
    }

    private void parseBindHouseList(String result) {
        try {
            BindHouseListEntity bindHouseListEntity = JsonParserUtil.getSingleBean(result, BindHouseListEntity.class);
            if (bindHouseListEntity.getCode() == 0) {
                bindList = bindHouseListEntity.getData().getBindList();
                // Entries whose id string equals houseId are checked and shown in the address
                // label. If none match, every entry is unchecked and the label keeps its previous
                // text.
                if (bindList != null && bindList.size() > 0) {
                    for (BindHouseListEntity.DataBean.BindListBean bindListBean : bindList) {
                        if (String.valueOf(bindListBean.getHouseId()).equals(houseId)) {
                            bindListBean.setCheck(true);
                            setCommunityText(bindListBean);
                        } else {
                            bindListBean.setCheck(false);
                        }
                    }
                }
            } else {
                ToastUtil.showError(this, bindHouseListEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCommunityText(BindHouseListEntity.DataBean.BindListBean bindListBean) {
        String city = bindListBean.getCity();
        String communityName = bindListBean.getCommunityName();
        String block = bindListBean.getBlock();
        String unit = bindListBean.getUnit();
        String house = bindListBean.getRoom();
        // Builds the label as city·community followed by block, unit with 单元 and room with 户. For
        // example city A, community B, block 3, unit 2 and room 501 give "A·B32单元501户". A null
        // part appears as the text "null".
        mTvAddress.setText(city + "·" + communityName + block + unit + "单元" + house + "户");
    }

    private void parseMyVisitorInvitationList(String result) {
        try {
            // The dialog is hidden before parsing, so it also closes when the reply fails to
            // parse.
            mLoadingUtil.hideLoading();
            VisitorInvitationEntity invitationEntity = JsonParserUtil.getSingleBean(result, VisitorInvitationEntity.class);
            if (invitationEntity.getCode() == 0) {
                List<VisitorInvitationEntity.DataBean.ListBean> invitationEntityList = invitationEntity.getData().getList();
                if (isRefresh) {
                    isRefresh = false;
                    invitationAdapter.notifyDataSetChanged();
                }
                // A non-empty page is appended and load-more is re-armed. An empty or missing list
                // ends load-more, and that includes page 1 of a house with no invitations. A
                // non-zero code is ignored apart from hiding the dialog.
                if (invitationEntityList != null && invitationEntityList.size() > 0) {
                    listBeans.addAll(invitationEntityList);
                    invitationAdapter.notifyDataSetChanged();
                    invitationAdapter.loadMoreComplete();
                } else {
                    invitationAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int flag) {
        // Only hides the dialog. page is not rolled back, so a later load-more asks for the page
        // after the one that failed.
        mLoadingUtil.hideLoading();
    }

    @Override
    public void onCancelled(int flag) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_visitor_invitation_iv_back:
                finish();
                break;
            case R.id.act_visitor_invitation_rl_address://选择地址
                showHouseSwithCommunity();
                break;
            case R.id.act_visitor_invitation_tv_to_invite://立即邀请
                Intent intent = new Intent(VisitorInvitationActivity.this, NewlyBuildInvitationActivity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("address", mTvAddress.getText().toString().trim());
                // The current address label is passed along with houseId. This class does not
                // override onActivityResult, so request code 1001 is not read here.
                startActivityForResult(intent, 1001);
                break;
            // The popup's close view also uses this listener, so its id is handled here next to
            // the activity's own views.
            case R.id.pop_rl_close_bind_house_list:
                if (mEvaluationPopWindow != null && mEvaluationPopWindow.isShowing()) {
                    mEvaluationPopWindow.dismiss();
                }
                break;
        }
    }

    private void initStatusbar() {
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 切换绑定房屋弹框
     */
    private void showHouseSwithCommunity() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bind_house_list, null);
        // A new popup and a new adapter are built on every tap, and the field is overwritten with
        // the new popup.
        mEvaluationPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // 获取焦点
        mEvaluationPopWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores it, so every way of dismissing, including an outside touch and choosing a
        // house, undoes the dimming.
        setBackgroundAlpha(0.5f);
        mEvaluationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        mEvaluationPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部关闭
        mEvaluationPopWindow.setOutsideTouchable(true);

        // 设置动画效果
        mEvaluationPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        RecyclerView bindHouseRv = contentView.findViewById(R.id.pop_bind_house_list);
        RelativeLayout rlClose = contentView.findViewById(R.id.pop_rl_close_bind_house_list);
        rlClose.setOnClickListener(this);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置显示的位置
        WindowManager windowManager = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        mLayoutParams.setMargins(0, height / 7, 0, 0);
        // The popup height is four fifths of the screen height; for example 1920 px gives 1920 -
        // 384 = 1536 px.
        mEvaluationPopWindow.setHeight(height - height / 5);

        View view = LayoutInflater.from(VisitorInvitationActivity.this).inflate(R.layout.activity_visitor_invitation, null);
        mEvaluationPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter uses the bindList reference, which is still null if the bound-house reply
        // has not arrived yet.
        bindHouseListAdapter = new BindHouseListAdapter(R.layout.bind_house_item, bindList);
        bindHouseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // setCommunityAddress updates the check flags and the label and dismisses the
                // popup before houseId changes. The list is then reset to page 1 and reloaded for
                // the new house, with isRefresh set so that the first reply notifies the adapter.
                setCommunityAddress(position);
                houseId = String.valueOf(bindList.get(position).getHouseId());
                page = 1;
                isRefresh = true;
                listBeans.clear();
                invitationAdapter.notifyDataSetChanged();
                initData();
            }
        });
        bindHouseRv.setLayoutManager(layoutManager);
        bindHouseRv.setAdapter(bindHouseListAdapter);
    }

    /**
     * 选中社区并更新地址显示
     *
     * @param position
     */
    private void setCommunityAddress(int position) {
        // Only the tapped position is checked and every other entry is unchecked, which keeps a
        // single selection in the popup. The label is updated before the popup closes.
        BindHouseListEntity.DataBean.BindListBean bindListBean = bindList.get(position);
        for (int i = 0; i < bindList.size(); i++) {
            if (i == position) {
                bindList.get(i).setCheck(true);
            } else {
                bindList.get(i).setCheck(false);
            }
        }
        bindHouseListAdapter.notifyDataSetChanged();
        setCommunityText(bindListBean);
        mEvaluationPopWindow.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha applies to the whole activity window: 0.5 dims it behind the popup, and 1 restores
        // full opacity.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice msg) {
        switch (msg.getType()) {
            // Uses the same reset as a house switch: page 1, cleared list, and a reload for the
            // current houseId.
            case 33://邀请访客成功后刷新列表
                page = 1;
                listBeans.clear();
                invitationAdapter.notifyDataSetChanged();
                initData();
                isRefresh = true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initStatusbar, so events no longer reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doBussiness() {

    }
}
