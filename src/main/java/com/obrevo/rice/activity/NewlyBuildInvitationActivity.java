/*
 * A form for creating a visitor invitation for one house, whose id and address arrive as intent
 * extras. The user types a name and picks a sex with a radio group. A bottom popup sets the number
 * of people, another bottom popup sets the visit reason, and a TimeSelector sets a validity time
 * limited to the next seven days. Listeners store these choices in fields (number, visitReason,
 * sex, the time text). commitVisitInformation checks those fields in order and sends them through
 * DataInterface.goToVisitor. On a success code the screen posts a MessageNotice and closes; on any
 * other code it shows the server's message.
 */
package com.obrevo.rice.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.VisitCarAdapter;
import com.obrevo.rice.adapter.VisitReasonAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.CarEntiy;
import com.obrevo.rice.entity.DeleteVisitorEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.DateFormatUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.KeyboardUtil;
import com.obrevo.rice.util.TimeSelector;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_newly_build_invitation)
public class NewlyBuildInvitationActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack{
        @ViewInject(R.id.act_newlybuild_invitation_iv_back)
        private ImageView mIvBack;

        @ViewInject(R.id.act_newlybuild_invitation_tv_address)
        private TextView mTvAddress;

        @ViewInject(R.id.act_newly_build_invitation_tv_number_people)
        private TextView mTvNumberPeople;

        @ViewInject(R.id.act_newly_build_invitation_tv_time)
        private TextView mTvTime;

        @ViewInject(R.id.act_newly_build_invitation_tv_to_invite)
        private TextView mTvToInvite;

        @ViewInject(R.id.act_newly_build_invitation_iv_reason)
        private ImageView mIvReason;

        @ViewInject(R.id.act_newly_build_invitation_iv_time)
        private ImageView mIvTime;

        @ViewInject(R.id.act_newly_build_invitation_ll_time)
        private LinearLayout mLlTimeData;

        @ViewInject(R.id.act_newly_build_invitation_iv_number_people)
        private ImageView mIvNumberPeople;

        @ViewInject(R.id.act_newly_build_invitation_ll_number_people)
        private LinearLayout mLlNumberPeople;

        @ViewInject(R.id.act_newly_build_invitation_ll_reason)
        private LinearLayout mLlReason;

        @ViewInject(R.id.act_newly_build_invitation_tv_reason)
        private TextView mTvReason;

        @ViewInject(R.id.act_newly_build_invitation_et_one)
        private EditText mEtOne;

        @ViewInject(R.id.act_all_ll)
        private LinearLayout mLlAll;

        @ViewInject(R.id.act_newly_build_invitation_rl_bottom)
        private RelativeLayout mRlBottom;

        @ViewInject(R.id.act_scollview)
        private NestedScrollView mActScollview;

        private StringBuilder stringBuilder;
        private EditText mEtNine;
        @ViewInject(R.id.act_newly_build_invitation_et_name)
        private EditText mEtName;


        @ViewInject(R.id.act_newly_build_invitation_rb_man)
        private RadioButton mRbMan;

        @ViewInject(R.id.act_newly_build_invitation_rb_woman)
        private RadioButton mRbWoman;

        @ViewInject(R.id.act_newLy_build_rg_sex)
        private RadioGroup mRgSex;
        /**
         * Label chosen in the people popup: "1", "2", "3" or the "more than three" text. It stays
         * null until a choice is made, and submission is refused while it is null.
         */
        private String number;
        /**
         * 1-based index into visitReasonList, set by the reason popup. It is null until chosen,
         * and both null and 0 block submission.
         */
        private Integer visitReason;
        private String address; //地址
        private KeyboardUtil keyboardUtil;
        /**
         * Not assigned anywhere in this class, so the request carries its default value of 0.
         */
        private int drivingOrNot;

        /**
         * Both popups are built on their first opening and reused afterwards; each can be null
         * until its first use.
         */
        private PopupWindow mReasonPopWindow;
        private PopupWindow mNumberPopuWindow;

        private List<String> visitReasonList = new ArrayList<>();
        private List<CarEntiy> carEntiyList = new ArrayList<>();
        private LayoutInflater inflater;
        private VisitReasonAdapter visitReasonAdapter;
        private VisitCarAdapter visitCarAdapter;
        private TimeSelector timeSelector;
        /**
         * 0 when the first radio button is checked, 1 for any other checked id; initListener
         * pre-checks the first button, so it starts at 0.
         */
        private int sex;
        /**
         * House id from the launching intent, forwarded unchanged in the submit request.
         */
        private String houseId;


        @Override
        protected void doInit() {
                // initListener runs before initData and the time selector setup; initData relies
                // only on the injected views, and the time selector must exist before its row can
                // be tapped.
                initStatusbar();
                initListener();
                initData();
                mLlTimeData();
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The popup view and its click wiring are created only the first time; every option routes
         * to onClick, which stores the choice.
         */
        private void showNumberPeople() {
                if (mNumberPopuWindow == null) {
                        View view = LayoutInflater.from(this).inflate(R.layout.visit_number_people_list, null);
                        mNumberPopuWindow = createrPopuWindow(view, 0);
                        RelativeLayout rl_close_number_people_list = view.findViewById(R.id.pop_rl_close_number_people_list);
                        TextView number_one = view.findViewById(R.id.act_number_people_one);
                        TextView number_two = view.findViewById(R.id.act_number_people_two);
                        TextView number_three = view.findViewById(R.id.act_number_people_three);
                        TextView number_more = view.findViewById(R.id.act_number_people_more);
                        rl_close_number_people_list.setOnClickListener(this);
                        number_one.setOnClickListener(this);
                        number_two.setOnClickListener(this);
                        number_three.setOnClickListener(this);
                        number_more.setOnClickListener(this);
                        popupWindowShowLocation(mNumberPopuWindow);
                } else {
                        popupWindowShowLocation(mNumberPopuWindow);
                }
        }

        /**
         * The checks run in order, and the first failing one shows a toast and stops, so at most
         * one message appears per tap.
         */
        private void commitVisitInformation() {
                String visitorName = mEtName.getText().toString().trim();
                String time = mTvTime.getText().toString().trim();
                // The name is trimmed and must keep at least 2 characters; for example "A " trims
                // to "A" (length 1) and is rejected.
                if (visitorName == null || "".equals(visitorName) || visitorName.trim().length() < 2) {
                        ToastUtil.showNormal(this, "请正确输入姓名");
                        return;
                }
                if (number == null || "".equals(number) || number.trim().length() < 1) {
                        ToastUtil.showNormal(this, "请选择来访人数");
                        return;
                }
                if (visitReason == null|| visitReason == 0) {
                        ToastUtil.showNormal(this, "请选择来访事由");
                        return;
                }

                if (time == null || "".equals(time) || time.length() < 0) {
                        ToastUtil.showNormal(this, "请选择有效期");
                        return;
                }

                // The received-goods description is always sent as an empty string from this form.
                StringBuilder visitReceiveGoodsDesc = new StringBuilder();
                // The server's answer comes back in onSuccess.
                DataInterface.goToVisitor(this, visitorName, sex, number, visitReason, time, drivingOrNot, visitReceiveGoodsDesc.toString(), MyApplication.accountId, houseId);
        }

        /**
         * 顶部状态栏
         */
        private void initStatusbar() {
                Eyes.setStatusBarLightMode(this, Color.WHITE);
        }

        /**
         * 时间选择框
         */
        private void mLlTimeData() {
                // The selectable window runs from now to now plus 7 × 24 × 3600 × 1000 =
                // 604,800,000 ms (seven days). The trailing L makes the last multiplication long,
                // and ":00" is appended to each formatted bound.
                long current_time = System.currentTimeMillis();
                String start_time = DateFormatUtils.long2Str(current_time, true) + ":00";
                String end_time = DateFormatUtils.long2Str(current_time + 60 * 60 * 24 * 7 * 1000L, true) + ":00";

                timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                                // The chosen time is written to mTvTime, and
                                // commitVisitInformation later reads that same text back as the
                                // time to send.
                                mTvTime.setText(time);
                        }
                }, start_time, end_time);
        }
        private void initData() {

                // A missing extra leaves houseId or address null; the address is only displayed.
                houseId = getIntent().getStringExtra("houseId");
                address = getIntent().getStringExtra("address");
                mTvAddress.setText(address);
                // List order defines the reason codes, because the popup stores position+1: the
                // first entry becomes 1 and the sixth becomes 6.
                visitReasonList.add("访友");
                visitReasonList.add("送货");
                visitReasonList.add("家政");
                visitReasonList.add("装修");
                visitReasonList.add("看房");
                visitReasonList.add("其他");
                for (int i = 0; i < 9; i++) {
                        CarEntiy carEntiy = new CarEntiy();
                        carEntiy.setId(i);
                }

        }

        @Override
        public void onClick(View v) {
                // The reason, time and people rows each share a case with their icon, so tapping
                // either one opens the same picker.
                switch (v.getId()) {
                        case R.id.act_newlybuild_invitation_iv_back:
                                finish();
                                break;
                        case R.id.act_newly_build_invitation_ll_reason:
                        case R.id.act_newly_build_invitation_iv_reason:
                                hideKeyboard();
                                showBottomPopupWindow();
                                break;
                        case R.id.act_newly_build_invitation_tv_to_invite:
                                // Submission runs only when BaseActivity's isInterfaceDoubleClick
                                // returns true for this tap.
                                if (isInterfaceDoubleClick()) {
                                        commitVisitInformation();
                                }
                                break;

                        case R.id.act_all_ll:
                                // keyboardUtil is only used when it is set, so tapping the
                                // background does nothing otherwise.
                                if (keyboardUtil != null) {
                                        keyboardUtil.hideKeyboard();
                                }
                                break;
                        case R.id.act_newly_build_invitation_ll_time:
                        case R.id.act_newly_build_invitation_iv_time:
                                hideKeyboard();
                                timeSelector.show();
                                break;

                        case R.id.act_newly_build_invitation_ll_number_people:
                        case R.id.act_newly_build_invitation_iv_number_people:
                                hideKeyboard();
                                showNumberPeople();
                                break;


                        case R.id.act_number_people_one:
                                // A choice counts only while the popup is showing. Dismissing it
                                // also triggers the dismiss listener, which restores full window
                                // alpha.
                                if (mNumberPopuWindow != null && mNumberPopuWindow.isShowing()) {
                                        mNumberPopuWindow.dismiss();
                                        number = "1";
                                        mTvNumberPeople.setText("1");
                                }
                                break;
                        case R.id.act_number_people_two:
                                if (mNumberPopuWindow != null && mNumberPopuWindow.isShowing()) {
                                        mNumberPopuWindow.dismiss();
                                        number = "2";
                                        mTvNumberPeople.setText("2");
                                }
                                break;

                        case R.id.act_number_people_three:
                                if (mNumberPopuWindow != null && mNumberPopuWindow.isShowing()) {
                                        mNumberPopuWindow.dismiss();
                                        number = "3";
                                        mTvNumberPeople.setText("3");
                                }
                                break;
                        case R.id.act_number_people_more:
                                if (mNumberPopuWindow != null && mNumberPopuWindow.isShowing()) {
                                        mNumberPopuWindow.dismiss();
                                        // For this option the display text itself is stored as the
                                        // number and is sent as is.
                                        number = "3人以上";
                                        mTvNumberPeople.setText("3人以上");
                                }
                                break;
                        case R.id.pop_rl_close_number_people_list:
                                if (mNumberPopuWindow != null && mNumberPopuWindow.isShowing()) {
                                        mNumberPopuWindow.dismiss();
                                }
                                break;
                        case R.id.pop_rl_close_visit_reason_list:
                                // This case can only arise from the reason popup's close button,
                                // which exists only after that popup has been created.
                                if (mReasonPopWindow.isShowing()) {
                                        mReasonPopWindow.dismiss();
                                }
                                break;
                }
        }

        /**
         * 隐藏软键盘
         */
        public void hideKeyboard() {
                // The keyboard is hidden only if the input method is active and the focused view
                // has a window token; otherwise nothing happens.
                InputMethodManager im2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im2.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                                im2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                }
        }

        private void initListener() {
                mIvBack.setOnClickListener(this);
                mLlReason.setOnClickListener(this);
                mTvToInvite.setOnClickListener(this);
                mLlAll.setOnClickListener(this);
                mLlTimeData.setOnClickListener(this);
                mLlNumberPeople.setOnClickListener(this);
                mIvNumberPeople.setOnClickListener(this);
                mIvReason.setOnClickListener(this);
                mIvTime.setOnClickListener(this);
                // The listener is attached before the check call below, so the initial check fires
                // it and sets sex to 0.
                mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.act_newly_build_invitation_rb_man) {
                                        sex = 0;
                                } else {
                                        sex = 1;
                                }
                        }
                });
                mRgSex.check(R.id.act_newly_build_invitation_rb_man);
        }


        @Override
        public void onSuccess(String result, int tag) {
                try {
                        // Only the code and message of the parsed response are used.
                        DeleteVisitorEntity deleteVisitorEntity = JsonParserUtil.getSingleBean(result, DeleteVisitorEntity.class);
                        if (deleteVisitorEntity.getCode() == 0) {
                                // Listeners on the default EventBus receive a MessageNotice with
                                // code 0x21 before this screen closes.
                                EventBus.getDefault().post(new MessageNotice(0x21));
                                finish();
                        } else {
                                ToastUtil.showNormal(this, deleteVisitorEntity.getMessage());
                        }
                } catch (Exception e) {
                        // A parse failure is only logged, and the form stays open with no message.
                        e.printStackTrace();
                }
        }


        @Override
        public void onError(Throwable ex, int tag) {

        }

        @Override
        public void onCancelled(int tag) {

        }

        /**
         * Dims the whole activity window: 0.5 while a popup is shown and back to 1 when it is
         * dismissed.
         */
        public void setBackgroundAlpha(float f) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = f;
                getWindow().setAttributes(lp);
        }

        /**
         * 显示来访事由的Pop
         */

        private void showBottomPopupWindow() {
                // The popup is shown before its adapter is attached; both happen in the same call
                // on the UI thread, so the list is filled before it is drawn.
                if (mReasonPopWindow == null) {
                        View view = LayoutInflater.from(this).inflate(R.layout.visit_reason_list, null);
                        RelativeLayout rl_close_visit_reason_list = view.findViewById(R.id.pop_rl_close_visit_reason_list);
                        RecyclerView pop_visit_reason_list = view.findViewById(R.id.pop_visit_reason_list);
                        rl_close_visit_reason_list.setOnClickListener(this);
                        mReasonPopWindow = createrPopuWindow(view, 0);
                        popupWindowShowLocation(mReasonPopWindow);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        visitReasonAdapter = new VisitReasonAdapter(R.layout.visit_reason_item, visitReasonList);
                        // A child-click listener is used here, and its position indexes
                        // visitReasonList directly.
                        visitReasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        String data = visitReasonList.get(position);
                                        mTvReason.setText(data);
                                        // Example: a tap on position 0 stores 1, and a tap on the
                                        // last of the six entries stores 6.
                                        visitReason = position+1;
                                        mReasonPopWindow.dismiss();
                                }
                        });
                        pop_visit_reason_list.setLayoutManager(linearLayoutManager);
                        pop_visit_reason_list.setAdapter(visitReasonAdapter);
                } else {
                        popupWindowShowLocation(mReasonPopWindow);
                }
        }

        /**
         * Builds a full-width, content-height popup. Focusable, outside-touchable and with a
         * background drawable, it closes when tapped outside, and every dismissal restores window
         * alpha. A non-zero i sets the height to height − height / i; for example 1920 px with i =
         * 4 gives 1920 − 480 = 1440. Both callers pass 0, so their popups wrap their content.
         */
        private PopupWindow createrPopuWindow(View view, int i) {
                PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                                setBackgroundAlpha(1f);
                        }
                });
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                WindowManager wm = getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int height = outMetrics.heightPixels;
                if (i != 0) {
                        popupWindow.setHeight(height - height / i);
                }
                return popupWindow;
        }

        private void popupWindowShowLocation(PopupWindow popupWindow) {
                // The window is dimmed first, then the popup is placed at the bottom of the screen
                // with zero offsets.
                setBackgroundAlpha(0.5f);
                View parent = LayoutInflater.from(this).inflate(R.layout.activity_newly_build_invitation, null);
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Nothing is loaded when the screen opens; the only request is the one sent on submit.
         */
        @Override
        protected void doBussiness() {

        }
}
