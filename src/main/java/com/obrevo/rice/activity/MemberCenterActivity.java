/*
 * Shows a member's level center: it requests member-center data for the memberId passed in the
 * launching Intent, and onSuccess routes the reply with request code 206 to paraseData. That reply
 * becomes one card view per level in a ViewPager, opened on the level flagged current. Picking a
 * level, by swiping or with the left and right arrows, reloads that level's coupons into a
 * horizontal RecyclerView and its benefits into a second ViewPager of eight-cell grid pages with
 * dot indicators. Tapping a benefit opens a detail popup. Tapping an unclaimed coupon on the
 * current level sends a draw request, whose code 207 reply marks that coupon received. The
 * callbacks share the fields data, levelPosition, coupons, currentCouponPosition and currentindex,
 * so each one relies on the others having kept them up to date.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.GridViewAdapter;
import com.obrevo.rice.adapter.MemberCenterCouponAdapter;
import com.obrevo.rice.adapter.MemberEquityAdaper;
import com.obrevo.rice.adapter.MemberShipViewPagerAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.DrawCouponEntity;
import com.obrevo.rice.entity.MemberCenterEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.BarUtils;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.MemberViewPager;
import com.obrevo.rice.view.RecycleviewDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Layout is bound through the xUtils ContentView annotation, and each ViewInject field below is
 * filled from that layout before doInit runs. HTTP results arrive through the XCallBack methods,
 * which switch on the request code.
 */
@ContentView(R.layout.activity_member_center)
public class MemberCenterActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.iv_member_center_back)
    private ImageView mIvCenterBack;
    @ViewInject(R.id.tv_growth_record)
    private TextView mTvGrowthRecord;
    @ViewInject(R.id.member_center_bottom_img)
    private TextView mTvBottomImg;

    @ViewInject(R.id.rl_my_member_center_title)
    private RelativeLayout mRlCenterTitle;

    @ViewInject(R.id.member_center_scv)
    private NestedScrollView mNestScrollView;

    @ViewInject(R.id.act_member_center_scv_child)
    private RelativeLayout mRlScrChild;


    @ViewInject(R.id.act_member_center_viewpager)
    private ViewPager mVpLevel;
    @ViewInject(R.id.act_tv_membership_title)
    private TextView mTvMemberShipTitle;
    @ViewInject(R.id.act_ll_membership_level)
    private LinearLayout mLlMemberShipLevel;

    @ViewInject(R.id.act_member_center_left)
    private TextView mTvLevelLeft;
    @ViewInject(R.id.act_member_center_right)
    private TextView mTvLevelRight;
    // 服务器返回的等级数据集合
    private List<MemberCenterEntity.DataBean.ListBean> data;

    // 存放等级界面的视图
    private ArrayList<View> mLevelViews;
    private LayoutInflater inflater;
    /**
     * Index into data and into mVpLevel of the level card on screen. The page listener and the
     * arrow clicks keep it in step with the pager, and setGonButton reads it to pick which arrows
     * to show.
     */
    private int levelPosition;

    /**
     * Reassigned on every pass of the card-building loop in paraseData, so after parsing it holds
     * only the last card inflated.
     */
    private View memberLevelView;
    /**
     * Growth-record page link from the member-center reply. The growth-record click opens it only
     * when it is non-null and non-empty.
     */
    private String linkUrl;
    // view点击  弹窗显示效果
    private PopupWindow mPopupWindow;
    // 当前条目 会员权益
    private List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean> subjectlist;
    /**
     * 成员等级卡卷
     */
    private List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean> coupons;

    // 会员权益
    @ViewInject(R.id.act_equity_rcy)
    private RecyclerView mRcyCard;

    @ViewInject(R.id.act_member_equity_rl)
    private RelativeLayout mRlCardAndVoucher;

    // 会员权益 数据的父布局
    @ViewInject(R.id.act_member_center_equity)
    private RelativeLayout mRlEquity;

    @ViewInject(R.id.act_equity_viewpager)
    private MemberViewPager mVpEquity;

    @ViewInject(R.id.act_ll_equity_point)
    private LinearLayout mLlEquityPoint;

    private MemberEquityAdaper memberEquityAdaper;

    private MemberCenterCouponAdapter memberCenterCouponAdapter;

    /**
     * Index within coupons of the coupon whose draw request was sent most recently. drawCouponData
     * marks the item at this index, so the reply is applied to whichever coupon was tapped last.
     */
    private int currentCouponPosition;
    /**
     * Page index of the benefit ViewPager. It turns a grid cell position into an index in the full
     * benefit list, and it finds the dot to un-highlight on the next page change.
     */
    private int currentindex;

    /**
     * Kept from initImmersionBar. It stays null if ImmersionBar.with throws, because that
     * exception is caught.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Order matters: inflater must be set before getInitData, because the reply handler paraseData
     * inflates the level cards with it. The listeners are attached before any data arrives, and
     * they read data, which is only filled once the 206 reply is parsed.
     */
    @Override
    protected void doInit() {

        initStatusbar();
        inflater = getLayoutInflater();
        mLevelViews = new ArrayList<>();

        initListener();

        getInitData();
    }

    private void initListener() {

        // Page listener for the level cards. Both swipes and the arrows' setCurrentItem calls end
        // up here.
        mVpLevel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads everything tied to the chosen level. coupons is replaced first, so a
                // later coupon-draw reply updates this level's list, which is the same list object
                // handed to the coupon adapter.
                MemberCenterEntity.DataBean.ListBean listBean = data.get(position);
                MemberCenterEntity.DataBean.ListBean.QueryToLeveBean queryToLeve = listBean.getQueryToLeve();
                coupons = queryToLeve.getCoupons();


                List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean> interests = queryToLeve.getInterests();
                setInterestsAndCoupon(interests, coupons, position);

                // setMemberEquityData has just rebuilt the benefit pager at page 0, so
                // currentindex is reset to match. levelPosition also follows swipes here, so the
                // arrow buttons step from the right place.
                currentindex = 0;
                levelPosition = position;
                setGonButton();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        mIvCenterBack.setOnClickListener(this);
        mTvGrowthRecord.setOnClickListener(this);
        mTvLevelLeft.setOnClickListener(this);
        mTvLevelRight.setOnClickListener(this);

        // Fades the title bar from transparent to opaque white over the first 250 px of scrolling.
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll and is capped at 255. For example, scrollY 0
                // gives 0 (transparent), 100 gives 102, and 250 or more gives 255.
                float alphaScrollY = (float) scrollY / 250 * 255;
                if (alphaScrollY >= 255) {
                    alphaScrollY = 255;
                }


                mRlCenterTitle.setBackgroundColor(Color.argb((int) alphaScrollY, 255, 255, 255));
            }
        });

    }

    /**
     * Shows only the arrows that lead somewhere. INVISIBLE keeps the hidden arrow's space in the
     * layout. With a single level, size-1 equals 0, so the first branch wins: the left arrow shows
     * and the right one is hidden.
     */
    private void setGonButton() {
        if (levelPosition == data.size() - 1) { // 最高等级
            mTvLevelLeft.setVisibility(View.VISIBLE);
            mTvLevelRight.setVisibility(View.INVISIBLE);
        } else if (levelPosition == 0) {  // 第一级
            mTvLevelLeft.setVisibility(View.INVISIBLE);
            mTvLevelRight.setVisibility(View.VISIBLE);
        } else {   // 中间等级
            mTvLevelLeft.setVisibility(View.VISIBLE);
            mTvLevelRight.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 显示气泡框
     *
     * @param valueAnimator
     */
    public void showPopupWindow(View valueAnimator, MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean interestsBean) {
        // Builds a new popup on each tap and stores it in mPopupWindow, which the close and
        // details handlers then dismiss. valueAnimator is the tapped grid cell, used both to place
        // the arrow and as the anchor.
        final float density = this.getResources().getDisplayMetrics().density;
        View popupView = LayoutInflater.from(this).inflate(R.layout.member_center_show_popuwindow, null);

        TextView tvMemberCenterName = (TextView) popupView.findViewById(R.id.act_member_center_equity_popuwindow_item);
        TextView tvPopupMemberName = (TextView) popupView.findViewById(R.id.act_member_center_equity_popuwindow_title);
        ImageView ivArrow = (ImageView) popupView.findViewById(R.id.top_arrow);
        TextView tvMemberCenterClose = (TextView) popupView.findViewById(R.id.member_center_popuwindow_close);
        TextView tvMemberCenterViewDetails = (TextView) popupView.findViewById(R.id.act_member_center_viewdetails);


        // The description is prefixed with two full-width spaces, which act as a first-line
        // indent.
        tvMemberCenterName.setText("　　" + interestsBean.getInformation());
        String linkUrl = interestsBean.getLinkUrl();
        // The "view details" button is shown only when the benefit has a non-empty link, so its
        // click handler never runs with a null or empty URL.
        if (linkUrl != null && !"".equals(linkUrl)) {

            tvMemberCenterViewDetails.setVisibility(View.VISIBLE);
        } else {
            tvMemberCenterViewDetails.setVisibility(View.GONE);
        }


        tvPopupMemberName.setText(interestsBean.getName());
        // 设置topArrow的左间距--->   控件位置+控件宽度/3+30dp/5
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams(); //取箭头当前的布局参数
        int left = valueAnimator.getLeft();
        int measuredWidth = ivArrow.getMeasuredWidth();
        float x = ivArrow.getX();
        int measuredWidth1 = (valueAnimator.getMeasuredWidth());
        int dip2px = DensityUtil.dip2px(this, 30);

        // Places the arrow under the tapped cell, at the cell's left plus a third of its width
        // plus a fifth of 30dp. For example, a cell with left 200 px and width 180 px on a
        // density-3 screen (30dp = 90 px) gives 200 + 60 + 18 = 278 px. getLeft is relative to the
        // cell's parent grid.
        linearParams.leftMargin = left + measuredWidth1 / 3 + dip2px / 5;
        ivArrow.setLayoutParams(linearParams); //使设置好的布局参数应用到箭头


        // Full screen width and content height, so only the arrow margin tracks the tapped cell
        // horizontally.
        mPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// popupwindow的宽高
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //       setTouchable  这个方法值设置为true时，点击弹窗元素后点击区域事件生效，如果设置为false，点击弹窗元素后无法接收后续其他事件
        mPopupWindow.setTouchable(true);
        mPopupWindow.update();
        // A focusable popup receives key events, so the back key dismisses it before it reaches
        // the activity.
        mPopupWindow.setFocusable(true);


        tvMemberCenterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        tvMemberCenterViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The web jump happens only when the BaseActivity check isHalfDoubleClick returns
                // true. The popup is dismissed either way.
                if (isHalfDoubleClick()) {
                    WebUtil.jumpWebviewUrl(MemberCenterActivity.this, interestsBean.getLinkUrl(), 0);
                }

                mPopupWindow.dismiss();
            }
        });


        // Drops the popup below the tapped cell, pulled up 15 px so the arrow overlaps the cell's
        // bottom edge.
        mPopupWindow.showAsDropDown(valueAnimator, 0, -15, Gravity.CENTER);
    }


    /**
     * Starts the only data load of the screen. The reply comes back to onSuccess, whose case 206
     * parses it.
     */
    private void getInitData() {

        Intent intent = getIntent();
        // memberId falls back to 0 when the Intent carries no such extra.
        long memberId = intent.getLongExtra("memberId", 0);

        DataInterface.getMemberCenterData(this, MyApplication.ut, memberId);

    }

    public void initStatusbar() {
        BarUtils.initTranslucentForImageViewInFragment(this);
        initImmersionBar(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any failure in ImmersionBar setup is printed and swallowed, so the status bar keeps its
     * default look and the screen still opens.
     */
    protected void initImmersionBar(boolean isDarkFont) {
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; all start-up work happens in doInit.
     */
    @Override
    protected void doBussiness() {

    }

    /**
     * Dispatches the four clickable views registered in initListener by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_center_back:// 返回

                finish();
                break;
            case R.id.tv_growth_record: //成长值明细

                if (linkUrl != null && !"".equals(linkUrl)) {
                    WebUtil.jumpWebviewUrl(this, linkUrl, 1);
                }
                break;
            case R.id.act_member_center_left:

                // The arrows move levelPosition first, then the pager. setCurrentItem then fires
                // onPageSelected, which writes the same value back and reloads that level's
                // content. The bounds checks keep levelPosition within 0..size-1.
                if (levelPosition > 0) {
                    mVpLevel.setCurrentItem(--levelPosition);
                }
                break;
            case R.id.act_member_center_right:
                if (levelPosition < data.size() - 1) {
                    mVpLevel.setCurrentItem(++levelPosition);
                }

                break;

        }
    }

    /**
     * Only two request codes are handled: 206 for the member-center data and 207 for a coupon
     * draw. Any other code is ignored.
     */
    @Override
    public void onSuccess(String data, int httpRequestCode) {

        switch (httpRequestCode) {
            case 206:

                paraseData(data);
                break;
            case 207:
                drawCouponData(data);
                break;
        }
    }

    /**
     * 领取卡卷
     *
     * @param data
     */
    private void drawCouponData(String data) {
        try {
            DrawCouponEntity memberCenterEntity = JsonParserUtil.getSingleBean(data, DrawCouponEntity.class);
            if ("0".equals(memberCenterEntity.getCode())) {
                // coupons is the list the coupon adapter binds, so setting isReceive on the bean
                // changes what the adapter shows. notifyItemChanged then redraws just that row.
                MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean couponsBean = coupons.get(currentCouponPosition);
                couponsBean.setIsReceive(1);
                memberCenterCouponAdapter.notifyItemChanged(currentCouponPosition);
                ToastUtil.showNormal(this, "领取成功，可在账户钱包中查看并使用");
            } else {
                ToastUtil.showWarning(MemberCenterActivity.this, memberCenterEntity.getMessage());
            }

        } catch (Exception e) {
            // Parse errors or a stale index end here, printed only, with no message to the user.
            e.printStackTrace();
        }
    }

    /**
     * Turns the member-center reply into the level cards, then selects and fills the current
     * level. Nothing on screen changes unless the code is "0". Any exception, such as a null
     * userValue, aborts the rest of the parse through the catch below.
     */
    private void paraseData(String json) {
        try {
            MemberCenterEntity memberCenterEntity = JsonParserUtil.getSingleBean(json, MemberCenterEntity.class);
            if ("0".equals(memberCenterEntity.getCode())) {
                int checkedPosition = 0;
                // The arrows are first shown together; setGonButton at the end hides the one that
                // does not apply.
                mTvBottomImg.setVisibility(View.VISIBLE);

                mTvLevelLeft.setVisibility(View.VISIBLE);
                mTvLevelRight.setVisibility(View.VISIBLE);
                data = memberCenterEntity.getData().getList();
                linkUrl = memberCenterEntity.getData().getLinkUrl();

                for (int i = 0; i < data.size(); i++) {

                    MemberCenterEntity.DataBean.ListBean listBean = data.get(i);


                    // Each level gets its own freshly inflated card, holding a level name, a
                    // status label and three alternative status rows.
                    memberLevelView = inflater.inflate(R.layout.member_level_item, null);
                    RelativeLayout mRlMbBg = (RelativeLayout) memberLevelView.findViewById(R.id.member_level_bg);//背景图
                    TextView mTvMbLevelName = (TextView) memberLevelView.findViewById(R.id.member_name);
                    TextView mTvCurrentStatus = (TextView) memberLevelView.findViewById(R.id.act_member_current_status);
                    TextView mTvCurrentGrowthValue = (TextView) memberLevelView.findViewById(R.id.current_growth_value);
                    TextView tvMembershipStatusOne = (TextView) memberLevelView.findViewById(R.id.membership_status_one);
                    TextView tvMembershipStatusThree = (TextView) memberLevelView.findViewById(R.id.membership_status_three);
                    /*进度条视图*/
                    RelativeLayout tvMembershipStatusTwo = (RelativeLayout) memberLevelView.findViewById(R.id.membership_status_two);
                    ProgressBar progressBar = (ProgressBar) memberLevelView.findViewById(R.id.membership_center_item_progressbar);
                    TextView currentGrowthprogressbar = (TextView) memberLevelView.findViewById(R.id.current_growth_progressbar);
                    TextView maxGrowthprogressbar = (TextView) memberLevelView.findViewById(R.id.max_growth_progressbar);

                    String levelName = listBean.getLevelName();
                    boolean already = listBean.isAlready();
                    String iconUrl = listBean.getIconUrl();
                    boolean current = listBean.isCurrent();
                    int growthValue = listBean.getGrowthValue();
                    BigDecimal userValue = listBean.getUserValue();
                    boolean maxLevel = listBean.isMaxLevel();
                    int nextGrowthValue = listBean.getNextGrowthValue();

                    // 设置会员等级name
                    mTvMbLevelName.setText(levelName);
                    // 设置当前成长值
                    mTvCurrentGrowthValue.setText("当前成长值：" + userValue.intValue());

                    // For the top level, the current state shows a full bar with growthValue and
                    // userValue at its ends. Both non-current branches show the same "growth still
                    // needed" row, whether or not already is set.
                    if (maxLevel) {// 是否是最高等级
                        if (current) { // true:是  当前等级

                            tvMembershipStatusTwo.setVisibility(View.VISIBLE);
                            tvMembershipStatusOne.setVisibility(View.GONE);
                            tvMembershipStatusThree.setVisibility(View.GONE);
                            // Progress 100 assumes the bar's maximum is the default of 100.
                            progressBar.setProgress(100);
                            currentGrowthprogressbar.setText(String.valueOf(growthValue));
                            maxGrowthprogressbar.setText(String.valueOf(userValue.intValue()));
                            mTvCurrentStatus.setText("当前等级");
                        } else if (!already && !current) {
                            // 未解锁

                            tvMembershipStatusThree.setText("还需" + (growthValue - userValue.intValue()) + "成长值升级");
                            tvMembershipStatusThree.setVisibility(View.VISIBLE);
                            tvMembershipStatusTwo.setVisibility(View.GONE);
                            tvMembershipStatusOne.setVisibility(View.GONE);
                            mTvCurrentStatus.setText("未解锁");

                        } else {
                            // 未解锁
                            tvMembershipStatusThree.setText("还需" + (growthValue - userValue.intValue()) + "成长值升级");
                            tvMembershipStatusThree.setVisibility(View.VISIBLE);
                            tvMembershipStatusTwo.setVisibility(View.GONE);
                            tvMembershipStatusOne.setVisibility(View.GONE);
                            mTvCurrentStatus.setText("未解锁");
                        }


                    } else if (current) {   // 非最高等级  显示 当前等级
                        // 设置当前等级的样式
                        tvMembershipStatusTwo.setVisibility(View.VISIBLE);
                        tvMembershipStatusOne.setVisibility(View.GONE);
                        tvMembershipStatusThree.setVisibility(View.GONE);
                        double maxGrowtSum = userValue.intValue();// 用户拥有的成长值
                        // Progress is the user's growth as a percentage of the next level's
                        // threshold, rounded up. For example, 350/1000 gives 35 and 351/1000 gives
                        // 35.1, which rounds up to 36. A nextGrowthValue of 0 gives Infinity,
                        // which casts to Integer.MAX_VALUE, and setProgress clamps that to the
                        // bar's max.
                        progressBar.setProgress((int) Math.ceil((maxGrowtSum / (double) nextGrowthValue) * 100));
                        currentGrowthprogressbar.setText(String.valueOf(growthValue));
                        maxGrowthprogressbar.setText(String.valueOf(nextGrowthValue));
                        mTvCurrentStatus.setText("当前等级");

                    } else if (already && !current) {
                        // 显示已达成
                        // 设置当前等级的样式
                        tvMembershipStatusOne.setVisibility(View.VISIBLE);
                        tvMembershipStatusTwo.setVisibility(View.GONE);
                        tvMembershipStatusThree.setVisibility(View.GONE);


                        mTvCurrentStatus.setText("已达成");

                    } else if (!already && !current) {
                        // 未解锁
                        tvMembershipStatusThree.setText("还需" + (growthValue - userValue.intValue()) + "成长值升级");
                        tvMembershipStatusThree.setVisibility(View.VISIBLE);
                        tvMembershipStatusTwo.setVisibility(View.GONE);
                        tvMembershipStatusOne.setVisibility(View.GONE);
                        mTvCurrentStatus.setText("未解锁");
                    } else {
                        tvMembershipStatusThree.setText("还需" + (growthValue - userValue.intValue()) + "成长值升级");
                        tvMembershipStatusThree.setVisibility(View.VISIBLE);
                        tvMembershipStatusTwo.setVisibility(View.GONE);
                        tvMembershipStatusOne.setVisibility(View.GONE);
                        mTvCurrentStatus.setText("未解锁");
                    }

                    mLevelViews.add(memberLevelView);

                }

                // The cards are added in the same order as data, so page index i always matches
                // data.get(i).
                MemberShipViewPagerAdapter memberShipViewPagerAdapter = new MemberShipViewPagerAdapter(mLevelViews);
                mVpLevel.setAdapter(memberShipViewPagerAdapter);

                // 获取所有数据对应的 interests 会员权益
                List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean> interestses = null;
                // Finds the level flagged current. If several are flagged, the last one wins. If
                // none is, checkedPosition stays 0 and interestses stays null, so the benefit
                // block is hidden.
                for (int i = 0; i < data.size(); i++) {

                    MemberCenterEntity.DataBean.ListBean listBean1 = data.get(i);
                    boolean current = listBean1.isCurrent();
                    if (current) {
                        MemberCenterEntity.DataBean.ListBean.QueryToLeveBean queryToLeve = listBean1.getQueryToLeve();
                        // 获取所有数据对应的 interests 会员权益
                        interestses = queryToLeve.getInterests();

                        // 获取对应数据的 coupons 会员卡卷
                        coupons = queryToLeve.getCoupons();

                        checkedPosition = i;

                    }
                }

                levelPosition = checkedPosition;  //获取当前位置
                // setInterestsAndCoupon is called directly below, so page 0 is filled too. For
                // page 0 the pager's item does not change, so the page listener does not run.
                mVpLevel.setCurrentItem(checkedPosition);//设置当前项

                // 设置当前等级  会员权益， 会员卡卷数据
                setInterestsAndCoupon(interestses, coupons, checkedPosition);

                // Replaces the both-visible arrows set above with the ones that fit the selected
                // level.
                setGonButton();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对应等级的 会员权益 和 卡卷
     *
     * @param interestses
     * @param coupons
     * @param checkedPosition
     */
    private void setInterestsAndCoupon
    (List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean>
             interestses, List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean>
             coupons, int checkedPosition) {

        // Shared by the initial parse and by level swipes. It sets the title, then shows or hides
        // the coupon and benefit blocks; an empty or null list hides its block.
        MemberCenterEntity.DataBean.ListBean listBean = data.get(checkedPosition);

        String levelNameTop = listBean.getLevelName();

        // 设置title
        mTvMemberShipTitle.setText(levelNameTop + "会员专享权益");


        // 设置对应等级的   会员卡卷属性

        if (coupons != null && coupons.size() > 0) {
            mRlCardAndVoucher.setVisibility(View.VISIBLE);
            setCouponsData(coupons, listBean);
        } else {
            mRlCardAndVoucher.setVisibility(View.GONE);
        }


        // 会员权益
        if (interestses != null && interestses.size() > 0) {
            mRlEquity.setVisibility(View.VISIBLE);
            setMemberEquityData(interestses, checkedPosition);
        } else {
            mRlEquity.setVisibility(View.GONE);
        }

        // getMeasuredHeight reflects the last measure pass. If initScreenInfo fails and returns 0,
        // the condition is never true and no minimum height is set.
        int measuredHeight = mRlScrChild.getMeasuredHeight();
        int screenHeight = initScreenInfo();

        // 内容不足一屏时撑满屏幕高度
        if (measuredHeight < screenHeight) {
            // Lets short content fill the screen. For example, content measured at 1500 px on a
            // 2340 px display gets a minimum height of 2340.
            mRlScrChild.setMinimumHeight(screenHeight);
        }


    }

    /**
     * Returns the display's full pixel height, including system bars, by calling getRealMetrics
     * through reflection. It returns 0 if that call throws.
     */
    private int initScreenInfo() {

        Display realDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realHeight;
        int realWidth;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(realDisplay, realDisplayMetrics);
            realHeight = realDisplayMetrics.heightPixels;
            realWidth = realDisplayMetrics.widthPixels;
            return realHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The first call sets up the horizontal layout manager, item spacing and adapter. Later calls
     * only swap in the new level's status and list, so the decoration is never added a second
     * time.
     */
    private void setCouponsData
            (List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean>
                     coupons, MemberCenterEntity.DataBean.ListBean listBean) {
        if (memberCenterCouponAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRcyCard.setLayoutManager(linearLayoutManager);
            // 设置 左，  右，
            RecycleviewDecoration itemDecoration = new RecycleviewDecoration(this, 8, 10);
            mRcyCard.addItemDecoration(itemDecoration);
            memberCenterCouponAdapter = new MemberCenterCouponAdapter(R.layout.member_center_coupon_item, coupons);
            // The level status is set before the data is bound, so rows render with the new
            // level's status.
            setMemberAdapterStatus(listBean, memberCenterCouponAdapter);

            mRcyCard.setAdapter(memberCenterCouponAdapter);
        } else {
            setMemberAdapterStatus(listBean, memberCenterCouponAdapter);
            memberCenterCouponAdapter.setNewData(coupons);
            memberCenterCouponAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every call, capturing this level's listBean and coupons in
        // place of the previous level's.
        memberCenterCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // 领取卡卷
                if (listBean.isCurrent() && coupons.get(position).getIsReceive() == 0) {
                    // 当前等级
                    currentCouponPosition = position;
                    DataInterface.memberCenterDrawCoupons(MemberCenterActivity.this, MyApplication.ut, coupons.get(position).getHermesId());
                }


            }
        });

    }

    /**
     * Sets the adapter's status code for this level: 1 if it is current; 2 if it is not current
     * and its threshold exceeds the user's value (for example, 2000 > 350); otherwise 0, which
     * also covers a null userValue.
     */
    private void setMemberAdapterStatus
            (MemberCenterEntity.DataBean.ListBean listBean,
             MemberCenterCouponAdapter memberStatus) {

        if (listBean.isCurrent()) { // 当前等级
            memberStatus.setCurrentLevelStatus(1);
        } else {// 非当前等级

            BigDecimal userValue = listBean.getUserValue();
            int growthValue = listBean.getGrowthValue();

            if (userValue != null && (growthValue > userValue.intValue())) {
                memberStatus.setCurrentLevelStatus(2);
            } else {
                memberStatus.setCurrentLevelStatus(0);
            }
        }
    }

    /**
     * Pages for the benefit pager. It is kept across levels and cleared before each rebuild.
     */
    private ArrayList viewlist;

    /**
     * Splits the benefits into pages of pagesize grid cells. Each page gets a new GridViewAdapter
     * with the whole list plus its page index. A new pager adapter is then installed, and the dot
     * indicators are rebuilt.
     */
    private void setMemberEquityData
            (List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean>
                     interestses, int checkedPosition) {
        // 每页显示pagesize个item
        // 共有多少页
        int pagetotal = (int) Math.ceil(interestses.size() * 1.0 / pagesize);
        if (viewlist == null) {
            viewlist = new ArrayList();
        } else {
            viewlist.clear();
        }

        for (int i = 0; i < pagetotal; i++) {
            View vi = inflater.inflate(R.layout.member_center_exclusive_rights_item, mVpEquity, false);
            GridView grid = (GridView) vi.findViewById(R.id.member_center_exclusive_rights_item);
            GridViewAdapter adapter = new GridViewAdapter(this, interestses, i, pagesize);
            grid.setAdapter(adapter);
            viewlist.add(vi);

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a cell on the visible page back to the full list. For example, cell 2
                    // on page 1 gives 2 + 1*8 = 10. This relies on currentindex matching the page
                    // on screen.
                    int realPosition = position + currentindex * pagesize;
                    // 点击item弹出 弹窗显示
                    showPopupWindow(view, interestses.get(realPosition));


                }
            });

        }

        memberEquityAdaper = new MemberEquityAdaper(viewlist);
        mVpEquity.setAdapter(memberEquityAdaper);

        // Dots are drawn only with more than eight benefits, that is, more than one page. This
        // literal is separate from pagesize.
        if (interestses.size() > 8) {
            // 需要显示圆点
            mLlEquityPoint.removeAllViews();
            mLlEquityPoint.setVisibility(View.VISIBLE);
            // 设置viewpagerindicator
            for (int i = 0; i < pagetotal; i++) {
                View chileView = inflater.inflate(R.layout.view_point_item, null);
                TextView view_indicator = (TextView) chileView.findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams1 = view_indicator.getLayoutParams();
                // The first dot starts selected: it is 15dp wide with the select background, while
                // the others are 8dp. All dots are 3dp high.
                if (i == 0) {
                    // 把第一个圆点的宽改掉
                    layoutParams1.width = DensityUtil.dip2px(this, 15);
                } else {
                    layoutParams1.width = DensityUtil.dip2px(this, 8);

                }
                layoutParams1.height = DensityUtil.dip2px(this, 3);

                // 设置item 圆点
                view_indicator.setLayoutParams(layoutParams1);
                mLlEquityPoint.addView(chileView);
            }

            // 圆点指定角标

            mLlEquityPoint.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.member_center_point_item_select);
        } else {
            mLlEquityPoint.removeAllViews();
            mLlEquityPoint.setVisibility(View.INVISIBLE);
        }

        // Moves the highlight from the old dot to the new one. The old dot is read through
        // currentindex before currentindex is updated, so this order has to stay.
        mVpEquity.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // 不管选中哪个先把当前position的宽高  重置正常状态

                TextView view_indicator_pre = (TextView) mLlEquityPoint.getChildAt(currentindex).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams_pre = view_indicator_pre.getLayoutParams();
                layoutParams_pre.width = DensityUtil.dip2px(MemberCenterActivity.this, 8);
                view_indicator_pre.setLayoutParams(layoutParams_pre);
                // 把上一个选中的设置为正常状态
                view_indicator_pre.setBackgroundResource(R.drawable.member_center_point_item_normal);


                // 把当前选中的图片设置成选中状态
                TextView view_indicator = (TextView) mLlEquityPoint.getChildAt(position).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams1 = view_indicator.getLayoutParams();
                // 选中后把宽度改变
                layoutParams1.width = DensityUtil.dip2px(MemberCenterActivity.this, 15);
                view_indicator.setLayoutParams(layoutParams1);

                // 再把当前点指向当前
                currentindex = position;

                view_indicator.setBackgroundResource(R.drawable.member_center_point_item_select);


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 设置默认显示第0页
        mVpEquity.setCurrentItem(0);


    }


    /**
     * Number of benefit cells per grid page. It is used both to split the list and to map clicks
     * back to list indices.
     */
    private int pagesize = 8;

    /**
     * A cancelled request leaves the screen unchanged and shows no message.
     */
    @Override
    public void onCancelled(int httpRequestCode) {

    }

    /**
     * A failed request is ignored. If the initial load fails, the page stays without level cards.
     */
    @Override
    public void onError(Throwable throwable, int httpRequestCode) {

    }
}
