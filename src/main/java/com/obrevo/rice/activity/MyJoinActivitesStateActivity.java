/*
 * Shows the state of one enrollment the user made in a second-hand trading activity, identified by
 * the "enrollId" intent extra. doInit registers with EventBus, reads that id, creates the loading
 * helper, sets the status bar and wires the click listeners. doBussiness then requests the state.
 * A response with requestCode 97 goes to parseMyJoinActivitesState, which fills the card and picks
 * styling from the activity state. Tapping the cancel text opens a confirmation dialog whose
 * confirm button sends a cancel request; a requestCode 98 response that succeeds posts
 * MessageNotice type 28 and closes the screen. The linkUrl stored from the state response drives
 * the web page opened by the detail rows, and onDestroy undoes the EventBus registration.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyJoinActivitesCancleEntity;
import com.obrevo.rice.entity.MyJoinActivitesEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.TimeUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*我参与的二手交易活动状态*/
@ContentView(R.layout.activity_my_join_activites_state)
public class MyJoinActivitesStateActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_join_activites_state_iv_back)
    private ImageView mAct_join_activites_state_iv_back;
    @ViewInject(R.id.act_my_join_activites_rl)
    private RelativeLayout mMyRLJoinActivites;
    @ViewInject(R.id.my_join_activites_rl_background)
    private RelativeLayout mMyRLBackgound;
    @ViewInject(R.id.act_second_hand_active_iv_active_pic)
    private ImageView mAct_second_hand_active_iv_active_pic;
    @ViewInject(R.id.act_my_join_activites_state_tv)
    private TextView mAct_my_join_activites_state_tv;
    @ViewInject(R.id.my_join_activites_tv_name)
    private TextView mMy_join_activites_tv_name;
    @ViewInject(R.id.my_join_activites_tv_year_and_month)
    private TextView mMy_join_activites_tv_year_and_month;
    @ViewInject(R.id.my_join_activites_tv_time)
    private TextView mMy_join_activites_tv_time;
    @ViewInject(R.id.my_join_activites_state_time)
    private ImageView mMy_join_activites_state_time;
    @ViewInject(R.id.my_join_activites_tv_cancle)
    private TextView mMy_join_activites_tv_cancle;
    @ViewInject(R.id.my_join_activites_state_Location)
    private ImageView mMy_join_activites_state_Location;
    @ViewInject(R.id.my_join_activites_tv_address)
    private TextView mMy_join_activites_tv_address;
    @ViewInject(R.id.my_join_activites_registration_time)
    private TextView mMy_join_activites_registration_time;
    @ViewInject(R.id.my_join_activites_tv_explain)
    private TextView mMy_join_activites_tv_explain;
    @ViewInject(R.id.my_join_activites_goto_details)
    private RelativeLayout mMy_join_activites_goto_details;
    @ViewInject(R.id.my_join_activites_cancle_and_join)
    private TextView mMyTvActivitesCancleAndJoin;
    @ViewInject(R.id.my_join_activites_cancle_reason)
    private TextView mMy_join_activites_cancle_reason;
    @ViewInject(R.id.my_join_activites_rl_cancle_enroll)
    private RelativeLayout mMy_join_activites_rl_cancle_enroll;
    @ViewInject(R.id.my_join_activites_ll_cancle_reason)
    private LinearLayout mMy_join_activites_ll_cancle_reason;
    @ViewInject(R.id.card_view)
    private CardView mCard_view;
    @ViewInject(R.id.my_join_activites_state_img)
    private ImageView mMy_join_activites_state_img;
    /**
     * Read from the intent in initData and sent with both the state query and the cancel request;
     * it is null when the extra is absent, and then doBussiness sends no query.
     */
    private String enrollId;
    /**
     * Created in initStatusbar during doInit; doBussiness, the parse methods and onError all use
     * it to show or hide the loading indicator.
     */
    private LoadingUtil mLoadingUtil;
    /**
     * Built on the first tap of the cancel text and reused on later taps, so the dialog is
     * constructed only once per screen.
     */
    private AlertView alertView;
    /**
     * Null until a successful state response sets it, so taps on the detail rows do nothing before
     * the data loads.
     */
    private String linkUrl;

    @Override
    protected void doInit() {
        initData();
        initStatusbar();
        initListener();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice){
        int type = notice.getType();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Registration here is paired with the unregister call in onDestroy; without that call
        // EventBus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        enrollId = getIntent().getStringExtra("enrollId");
    }

    private void initListener() {
        mAct_join_activites_state_iv_back.setOnClickListener(this);
        mMy_join_activites_goto_details.setOnClickListener(this);
        mMy_join_activites_tv_cancle.setOnClickListener(this);
        mMyRLJoinActivites.setOnClickListener(this);

    }

    private void initStatusbar() {
        mLoadingUtil = LoadingUtil.getInstance(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    @Override
    protected void doBussiness() {
        mLoadingUtil.showLoading();
        // A state query is sent only when an id came in through the intent.
        if (enrollId != null && enrollId != " ") {
            DataInterface.getMyPartakeSecondHandActivitesState(this, enrollId);
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // One callback serves both requests, so the request code decides the parser: 98 is read as
        // a cancel result and 97 as the enrollment state; any other code is ignored.
        if (requestCode == 98) {
            paraseCancleMyJoinActivites(result);
        } else if (requestCode == 97) {
            parseMyJoinActivitesState(result);
        }
    }

    //解析我参与的活动界面取消报名的结果
    private void paraseCancleMyJoinActivites(String json) {
        try {
            MyJoinActivitesCancleEntity singleBean = JsonParserUtil.getSingleBean(json, MyJoinActivitesCancleEntity.class);
            // Code 0 means the cancel succeeded; type 28 is broadcast to other EventBus
            // subscribers before finish() closes the screen, otherwise the server message is shown
            // as an error toast.
            if (singleBean.getCode() == 0) {
                ToastUtil.showSuccess(this, "取消成功");
                EventBus.getDefault().post(new MessageNotice(28));
                finish();
            } else {
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            // A parse failure is only logged; the user sees no toast and the screen stays open.
            e.printStackTrace();
        }
    }

    //解析我参与的活动界面返回的结果
    private void parseMyJoinActivitesState(String json) {
        try {
            MyJoinActivitesEntity singleBean = JsonParserUtil.getSingleBean(json, MyJoinActivitesEntity.class);
            // The loading indicator is hidden before the code is checked, so both the success path
            // and the error-toast path dismiss it.
            mLoadingUtil.hideLoading();
            if (singleBean.getCode() == 0) {
                linkUrl = singleBean.getData().getLinkUrl();
                // State 1 is shown as cancelled, with the cancel reason, grey text and the cancel
                // background.
                if (singleBean.getData().getActivityState() == 1) {
                    mMy_join_activites_tv_cancle.setVisibility(View.GONE);
                    mMy_join_activites_ll_cancle_reason.setVisibility(View.VISIBLE);
                    mMy_join_activites_cancle_reason.setText(singleBean.getData().getCancelRemark());
                    mAct_my_join_activites_state_tv.setText("已取消");
                    mMy_join_activites_tv_explain.setText("本次活动已取消");
                    mMy_join_activites_tv_year_and_month.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_time.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_address.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mAct_my_join_activites_state_tv.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_explain.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMyRLBackgound.setBackgroundResource(R.drawable.second_hand_activites_state_cancle);
                    mMy_join_activites_state_img.setImageResource(R.mipmap.my_join_community_cancel_bj);
                } else if (singleBean.getData().getActivityState() == 4) {
                    mMy_join_activites_tv_address.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_time.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_year_and_month.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_cancle.setVisibility(View.GONE);
                    mMyRLBackgound.setBackgroundResource(R.drawable.second_hand_activites_state);
                    mMy_join_activites_ll_cancle_reason.setVisibility(View.GONE);
                    mAct_my_join_activites_state_tv.setText("活动中");
                    mAct_my_join_activites_state_tv.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mMy_join_activites_tv_explain.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mMy_join_activites_tv_explain.setText("活动已开始,赶快来参加吧");
                    mMy_join_activites_state_img.setImageResource(R.mipmap.my_join_community_activitying_bj);
                } else if (singleBean.getData().getActivityState() == 5) {
                    mMy_join_activites_tv_address.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_time.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_year_and_month.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_cancle.setVisibility(View.GONE);
                    mMy_join_activites_ll_cancle_reason.setVisibility(View.GONE);
                    mMyRLBackgound.setBackgroundResource(R.drawable.second_hand_activites_state_cancle);
                    mAct_my_join_activites_state_tv.setText("已结束");
                    mMy_join_activites_tv_explain.setText("敬请期待下次活动");
                    mAct_my_join_activites_state_tv.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_explain.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_state_img.setImageResource(R.mipmap.my_join_community_over_bj);
                } else {
                    mMy_join_activites_tv_address.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_cancle.setVisibility(View.VISIBLE);
                    mMy_join_activites_tv_time.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMy_join_activites_tv_year_and_month.setTextColor(getResources().getColor(R.color.color_2C3540));
                    mMyRLBackgound.setBackgroundResource(R.drawable.second_hand_activites_state);
                    mMy_join_activites_ll_cancle_reason.setVisibility(View.GONE);
                    mAct_my_join_activites_state_tv.setText("已报名");
                    mAct_my_join_activites_state_tv.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mMy_join_activites_tv_explain.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mMy_join_activites_tv_explain.setText("请在规定的时间参加活动");
                    mMy_join_activites_state_img.setImageResource(R.mipmap.community_signup_bj);
                }
                mMy_join_activites_tv_name.setText(singleBean.getData().getName());
                mMy_join_activites_registration_time.setText(singleBean.getData().getEnrollDate());
                ImageUtils.loadShowNormalImage(mAct_second_hand_active_iv_active_pic, singleBean.getData().getImgUrl(), R.mipmap.second_hand_default, "my_join_activites_state");
                // The first three elements returned for each date are joined with "/", and the
                // start and end are separated by an em dash.
                String[] startMonthAndDay = TimeUtils.getMonthAndDay(singleBean.getData().getStartDate(), 2);
                String[] endMonthAndDay = TimeUtils.getMonthAndDay(singleBean.getData().getEndDate(), 2);
                mMy_join_activites_tv_year_and_month.setText(startMonthAndDay[0] + "/" + startMonthAndDay[1] + "/" + startMonthAndDay[2] + " — " + endMonthAndDay[0] + "/" + endMonthAndDay[1] + "/" + endMonthAndDay[2]);
                // Each date string is split at its first space to get the time part, which is then
                // split on ":", keeping hours and minutes. For example, time parts 09:30:00 and
                // 17:00:00 give "09:30~17:00". A value without a space or colon throws
                // ArrayIndexOutOfBoundsException, which the catch below absorbs, leaving the time
                // and address unset.
                String[] startDate = singleBean.getData().getStartDate().split(" ");
                String[] endDate = singleBean.getData().getEndDate().split(" ");
                String[] strings = startDate[1].split(":");
                String[] strings1 = endDate[1].split(":");

                mMy_join_activites_tv_time.setText(strings[0] + ":" + strings[1] + "~" + strings1[0] + ":" + strings1[1]);

                mMy_join_activites_tv_address.setText(singleBean.getData().getAddress());

            } else {
                ToastUtil.showError(this, singleBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingUtil.hideLoading();
        }

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // A network failure only dismisses the loading indicator; no message is shown and the card
        // stays empty.
        mLoadingUtil.hideLoading();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_join_activites_state_iv_back:
                finish();
                break;
            case R.id.my_join_activites_tv_cancle:
                showExitDialog();
                break;
            case R.id.my_join_activites_goto_details:
            case R.id.act_my_join_activites_rl:
                // "&comeFrom=app" is appended with "&", so linkUrl is expected to already carry a
                // query string; for example, "...?id=5" becomes "...?id=5&comeFrom=app".
                if (linkUrl != null && linkUrl != " ") {
                    WebUtil.jumpWebviewUrl(this, this.linkUrl + "&" + "comeFrom=app", 1);
                }
                break;
        }
    }

    private void showExitDialog() {
        // Creating the dialog lazily keeps a single instance across repeated taps; its listener
        // reads enrollId when clicked, not when built.
        if (alertView == null) {
            alertView = new AlertView("温馨提示", "是否确定取消报名", "取消", new String[]{"确定"},
                    null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Index 0 matches "确定", the only entry in the other-buttons array; the "取消"
                    // button is passed separately, so pressing it sends no request.
                    if (position == 0) {//点击确定后执行
                        DataInterface.myPartakeSecondHandActivitesCancel(MyJoinActivitesStateActivity.this, enrollId);
                    }
                }
            }, false);
        }
        alertView.show();

    }
}
