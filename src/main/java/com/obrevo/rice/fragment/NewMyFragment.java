/*
 * Runs the account screen of the home page. It shows header, membership, balance, points and
 * order-badge state, and turns taps into activity launches or web-page jumps. doInit wires the
 * click and scroll listeners and registers for EventBus notices. doBussiness and onResume send
 * DataInterface requests with this fragment as the callback. onSuccess routes a response by its
 * request code to a parse method, which updates views and fields such as the menu links, the two
 * registration flags and the badge counts that onClick reads later. Login, logout and refresh
 * notices from EventBus re-request data or reset the views.
 */
package com.obrevo.rice.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.udesk.UdeskSDKManager;

import com.valravel.paylibrary.util.LoadingUtil;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.AboutRiceActivity;
import com.obrevo.rice.activity.DetailsActivity;
import com.obrevo.rice.activity.MFIntegralSignInActivity;
import com.obrevo.rice.activity.MembershipCodeActivity;
import com.obrevo.rice.activity.MyRSSpecialAreaActivity;
import com.obrevo.rice.activity.SecondHandActivitesMyPartakeActivity;
import com.obrevo.rice.activity.StoredValueBalanceActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.GiftCardCategoryEntity;
import com.obrevo.rice.entity.MemberEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.MyInfoEntity;
import com.obrevo.rice.entity.OdyShoppingOrderEntity;
import com.obrevo.rice.entity.PersonInfoEntity;
import com.obrevo.rice.entity.RSBInfoEntity;
import com.obrevo.rice.entity.UnReadMessageEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.bean.MallShoppingOrderEntity;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.ScreenUtils;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.TokenUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.CircleTransformation;
import com.obrevo.rice.webview.CommonActivity;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页 我的 具体实现逻辑
 */
@ContentView(R.layout.new_fragment_my_normal)
public class NewMyFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_frag_user_default_bg)
    private RelativeLayout mRlDefaultBg;
    @ViewInject(R.id.act_frag_scroll_user_img)
    private ImageView mActScrollUserImg;
    @ViewInject(R.id.act_frag_tv_scroll_title)
    private TextView mActTvScrollTitle;
    @ViewInject(R.id.act_frag_ll_head_title)
    private LinearLayout mActLlHeadTitle;
    @ViewInject(R.id.act_frag_ll_head_content)
    private LinearLayout mActLlHeadContent;

    @ViewInject(R.id.act_img_new_user_head)
    private ImageView mActImgUserHead;
    @ViewInject(R.id.act_frag_tv_real)
    private TextView mTvUserReal;

    @ViewInject(R.id.act_frag_ll_real_name_label)
    private LinearLayout mActLlRelNameLabel;

    /**
     * These four order-status entries open the same web order list and differ only in their type
     * and payStatus query values. Each also marks the unread counts for refresh on return.
     */
    @ViewInject(R.id.act_frag_my_shopping_order_pending_payment)
    private RelativeLayout mLlPendingPayment;
    @ViewInject(R.id.act_frag_my_shopping_order_tobeshipped)
    private LinearLayout mLlToBeShipped;
    @ViewInject(R.id.act_frag_my_shopping_order_goodstobe_received)
    private RelativeLayout mLlGoodsTobeReceived;
    @ViewInject(R.id.act_frag_my_shopping_order_after_sale_rl)
    private RelativeLayout mRlAfterSale;
    @ViewInject(R.id.act_frag_rl_my_account_balance)
    private RelativeLayout mRlMyAccountBalance;
    @ViewInject(R.id.act_frag_ll_new_my_bill)
    private LinearLayout mLLNewMyBill;
    @ViewInject(R.id.act_frag_rl_my_gift_card)
    private RelativeLayout mRlGiftCard;
    @ViewInject(R.id.new_gift_card_number)
    private TextView mTvNumber;
    @ViewInject(R.id.act_frag_rl_xing_wallet)
    private RelativeLayout mRlXingWallet;

    @ViewInject(R.id.frag_my_mall_shopping_order)
    private LinearLayout mLlShoppingOrder;
    @ViewInject(R.id.frag_mall_shopping_view_all)
    private LinearLayout mLlShoppingViewAll;

    @ViewInject(R.id.act_frag_ll_mall_order)
    private LinearLayout mActLlMallOrder;
    /**
     * Red tips on the order-status entries: parseOdyOrder shows one when its count is non-zero,
     * and onResume hides all three when no user is logged in.
     */
    @ViewInject(R.id.frag_goodstobe_received_redtip)
    private TextView mTvReceivedRedTip;
    @ViewInject(R.id.act_frag_pending_payment_redtip)
    private TextView mTvPaymentRedTip;
    @ViewInject(R.id.frag_goodstobe_aftersale_redtip)
    private TextView mTvAftersaleRedTip;

    @ViewInject(R.id.act_frag_tv_account_balance)
    private TextView mAccountBalance;
    @ViewInject(R.id.act_frag_tv_user_name)
    private TextView mActTvUserName;
    @ViewInject(R.id.act_frag_rl_history_work_order)
    private RelativeLayout mActRlHistoryWorkOrder;


    /**
     * Menu link targets, filled from the cached my-info entity in initMenuUrl and replaced by
     * parseMyInfo. onClick appends a comeFrom=app query before opening them, and skips the house
     * and repairs links while they are null.
     */
    private String mMyHouseUrl;
    private String mRepairsLinkUrl;
    /**
     * Avatar URL from the last user-info response, forwarded to the membership-code screen.
     */
    private String mImageUrl;
    /**
     * Obtained lazily on the first dialog confirm and shared by both registration dialogs. The
     * registration parsers and onError hide it, and each checks for null first in case no dialog
     * was ever confirmed.
     */
    private LoadingUtil mLoadingUtil;
    /**
     * Both dialogs are built on first use and then reused for later prompts.
     */
    private AlertView alertView, rsbAlertView;
    private String mNickName;
    private String mInviteFriendUrl;
    /**
     * Last service total, kept as the server's string. It is passed as the totalAmount extra to
     * the special-area screen and is null until a query or a registration succeeds.
     */
    private String mRsTotalAmount;
    private String productCategoryName;
    /**
     * A value of 1 shows the certified label; any other value hides it.
     */
    private int mAuthFlag;
    /**
     * Set before leaving for a screen that can change unread counts; onResume clears it and
     * re-requests the counts once.
     */
    private boolean mHasInInfomation = false;
    /**
     * Last upPayAgentNum from the unread response. A value of 1 shows the tip and the help-order
     * badge, and the value is also forwarded to the special-area screen.
     */
    private int mUpPayAgentNum = 0;

    public static NewMyFragment newInstance() {
        NewMyFragment fragment = new NewMyFragment();
        return fragment;
    }

    /**
     * Whether the user counts as registered for the Yz member service. It is seeded from the
     * stored open id in doBussiness and recomputed by parseMyInfo. checkIsRegisterYouZan reads it
     * to gate the gift card, card ticket, points and benefits entries.
     */
    private boolean isRegisterYouZan;
    /**
     * Badges drawn over four order icons. They are created in initInfoPointNum, which has to run
     * before parseUnReadMessageNum or the logout notice touches them.
     */
    private Badge mIvPayFeesOrderNum;
    private Badge mIvMallOrderNum;
    private Badge mIvSweepOrderNum;
    private Badge mIvFriendPayNum;

    /**
     * Category id and name stored by parseGiftCardCategory from a code-0 response.
     */
    private int productCategoryId;
    @ViewInject(R.id.act_frag_img_mall_order)
    private ImageView mActImgMallOrder;
    @ViewInject(R.id.act_frag_rl_about_we)
    private RelativeLayout mActRlAboutWe;
    @ViewInject(R.id.act_frag_rl_explain_backup)
    private RelativeLayout mActRlExplainBackup;
    @ViewInject(R.id.act_rl_my_integral)
    private RelativeLayout mRlMyIntegral;
    @ViewInject(R.id.act_frag_tv_my_integral)
    private TextView mTvMyIntegral;
    @ViewInject(R.id.act_frag_tv_my_integral_is_zero)
    private TextView mTvMyIntegralsZero;
    @ViewInject(R.id.act_frag_ll_my_integral)
    private RelativeLayout mRlMyIntegralNumber;
    @ViewInject(R.id.act_frag_tv_integral_nologin)
    private TextView mTvIntegralNoLogin;
    @ViewInject(R.id.act_my_frag_membership_code)
    private RelativeLayout mRlMemeberShipCode;
    @ViewInject(R.id.act_frag_vip_circular_bg)
    private TextView mTvCircularBg;
    @ViewInject(R.id.act_frag_membership_level)
    private TextView mTvMemberShipLevel;
    @ViewInject(R.id.act_frag_tv_legal_right)
    private TextView mTvLegalRight;
    @ViewInject(R.id.act_frag_member_expiration_time)
    private TextView mTvMemberExpirationTime;
    @ViewInject(R.id.act_frag_tv_rsb_tip)
    private TextView mTvRsbTip;

    /**
     * Measured pixel height of the header avatar, captured once after the first layout pass; it is
     * 0 until then.
     */
    private int Listenerheight;
    /**
     * End date of the membership, rewritten by paraseMember from its dashed form to a
     * dot-separated day.
     */
    private String memberExpire;
    /**
     * Status bar height in pixels, read in onResume; the scroll listener subtracts it from
     * Listenerheight.
     */
    private int height;
    @ViewInject(R.id.act_frag_member_lab)
    private LinearLayout mLlMemberLab;
    /**
     * Level name from my-info, shown as the membership level and forwarded to the membership-code
     * screen.
     */
    private String levelName;
    @ViewInject(R.id.act_frag_rl_my_card_ticket)
    private RelativeLayout mActRlMyCardTicket;
    @ViewInject(R.id.act_frag_rl_my_rsb_balance)
    private RelativeLayout mActRlMyRSBBalance;
    @ViewInject(R.id.act_frag_ll_head_fixed)
    private LinearLayout mActLlHeadFixed;
    @ViewInject(R.id.act_frag_all_scrollview)
    private NestedScrollView mActScrollVeiw;
    @ViewInject(R.id.act_frag_ll_top_all_head)
    private RelativeLayout mActLlTopAllHead;
    /**
     * Mobile number from my-info, forwarded to the membership-code screen.
     */
    private String mMobile;

    @ViewInject(R.id.act_frag_ll_help_for_order)
    private LinearLayout mActLlHelpOrder;
    @ViewInject(R.id.act_frag_img_help_order)
    private ImageView mActImgHelpOrder;
    @ViewInject(R.id.act_frag_rl_head)
    private RelativeLayout mActRlHead;
    @ViewInject(R.id.act_frag_tv_rsb_balance)
    private TextView mActTvRsbBalance;
    @ViewInject(R.id.act_frag_tv_head_lab)
    private TextView mActTvHeadLab;
    @ViewInject(R.id.act_frag_ll_house_bill)
    private LinearLayout mActLlHouseBill;
    @ViewInject(R.id.act_frag_img_house_bill)
    private ImageView mActImgHouseBill;

    @ViewInject(R.id.act_frag_ll_sweep_order)
    private LinearLayout mActLlSweepOrder;
    @ViewInject(R.id.act_frag_tv_card_ticket)
    private TextView mActTvCardTicket;
    @ViewInject(R.id.act_frag_img_sweep_order)
    private ImageView mActImgSweepOrder;
    @ViewInject(R.id.act_frag_rl_my_house)
    private RelativeLayout mActRlMyHouse;
    @ViewInject(R.id.act_frag_rl_my_activity)
    private RelativeLayout mActRlMyActivity;
    @ViewInject(R.id.act_frag_rl_invite_friends)
    private RelativeLayout mActInviteFriends;

    /**
     * One-time setup called by the base fragment. The EventBus registration here is paired with
     * the unregister call in onDestroy.
     */
    @Override
    protected void doInit() {
        initListener();
        EventBus.getDefault().register(this);
    }

    /**
     * Chooses between the logged-in and logged-out states. When logged in, it restores the cached
     * menu links and sends the my-info, unread-count and employee-check requests, whose responses
     * arrive later through onSuccess. When logged out, it writes the placeholder texts and
     * backgrounds directly.
     */
    @Override
    protected void doBussiness() {
        SharedPerferenceUtils.getLoginInfo(getActivity());
        //初始化信息点数量
        initInfoPointNum();
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            //检查是否符合youzan注册
            if (Objects.equals(SharedPerferenceUtils.getYzOpenId(getActivity()), "")) {
                isRegisterYouZan = false;
            } else {
                isRegisterYouZan = true;
            }
            //初始化菜单Url
            initMenuUrl();
            //获取我的界面信息
            DataInterface.getMyInfo(this, MyApplication.accountId);
            //请求未读消息数量
            DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
            getCheckEmployee();
            // These two calls set an interim layout; parseMyInfo and paraseMember refine it once
            // their responses land.
            showLoginUI();
            setMemberShipCodeVisible();
        } else {
            // Logged-out placeholders: prompt texts, a hidden real-name label, the no-login
            // background and a zero gift balance.
            mActTvHeadLab.setText("您好，请登录");
            mActTvUserName.setText("未登录");
            mActLlRelNameLabel.setVisibility(View.GONE);
            mActTvScrollTitle.setText("您好，请登录");
            mTvLegalRight.setText("立即开启");
            mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.user_nologin_img));
            mTvNumber.setText("0.00");
            showNoLoginUI();
            setMemberShipCodeGone();
        }
    }

    private void getOdyUserInfo() {
        DataInterface.userQueryUserInfo(this, MyApplication.accountId);
    }

    /**
     * Logged-in header layout: the membership-code row and the expiry line are both hidden, the
     * VIP top background is applied, and the benefit button reads 查看权益 (view benefits).
     */
    private void setMemberShipCodeVisible() {
        mRlMemeberShipCode.setVisibility(View.GONE);
        mTvMemberExpirationTime.setVisibility(View.GONE);
        mActLlTopAllHead.setBackground(getResources().getDrawable(R.drawable.fragment_my_top_vip_bg));
        mTvLegalRight.setText("查看权益");
    }

    /**
     * Logged-out header layout: the expiry line is shown, the membership-code row stays hidden, a
     * plain white background is used, and the labels prompt the user to log in.
     */
    private void setMemberShipCodeGone() {
        mRlMemeberShipCode.setVisibility(View.GONE);
        mTvMemberExpirationTime.setVisibility(View.VISIBLE);
        mActLlTopAllHead.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_white_bg));
        mTvLegalRight.setText("登录查看");
        mTvMemberShipLevel.setText("开启会员专享权益");
    }

    /**
     * Logged-out points area: the number block is hidden and the login prompt is shown instead.
     */
    private void showNoLoginUI() {
        mRlMyIntegralNumber.setVisibility(View.GONE);
        mTvIntegralNoLogin.setVisibility(View.VISIBLE);
        mTvMyIntegralsZero.setVisibility(View.GONE);
    }

    /**
     * Logged-in points area before data arrives. The zero-points text stays hidden until
     * parseMyInfo or a points notice finds a total of 0.
     */
    private void showLoginUI() {
        mRlMyIntegralNumber.setVisibility(View.VISIBLE);
        mTvIntegralNoLogin.setVisibility(View.GONE);
        mTvMyIntegralsZero.setVisibility(View.GONE);
    }

    private void areYouMember() {
        DataInterface.judgeAreYouAMember(this, MyApplication.userCode);
    }

    private void getCheckEmployee() {
        DataInterface.getCheckEmployee(this, MyApplication.userCode);
    }

    /**
     * Each QBadgeView attaches to the icon it is bound to; parseUnReadMessageNum then shows or
     * hides it.
     */
    private void initInfoPointNum() {
        mIvPayFeesOrderNum = new QBadgeView(getActivity()).bindTarget(mActImgHouseBill);
        mIvMallOrderNum = new QBadgeView(getActivity()).bindTarget(mActImgMallOrder);
        mIvSweepOrderNum = new QBadgeView(getActivity()).bindTarget(mActImgSweepOrder);
        mIvFriendPayNum = new QBadgeView(getActivity()).bindTarget(mActImgHelpOrder);
    }

    /**
     * Restores the house, invite and repairs links from the cached entity. When nothing is cached,
     * the fields keep their previous values.
     */
    private void initMenuUrl() {
        MyInfoEntity myInfoEntity = SharedPerferenceUtils.getMyInfoEntity(getActivity());
        if (myInfoEntity != null) {
            mMyHouseUrl = myInfoEntity.getData().getHouseLink();
            mInviteFriendUrl = myInfoEntity.getData().getFriendsLink();
            mRepairsLinkUrl = myInfoEntity.getData().getRepairsLink();
        }
    }

    /**
     * Registers this fragment as the click handler for the entries that onClick switches on. It
     * then sets up the collapsing-header effect: the title bar and its content start fully
     * transparent, and the scroll listener fades them in.
     */
    private void initListener() {
        mRlGiftCard.setOnClickListener(this);
        mActTvHeadLab.setOnClickListener(this);
        mActRlHead.setOnClickListener(this);
        mActLlHouseBill.setOnClickListener(this);
        mActLlMallOrder.setOnClickListener(this);
        mActLlSweepOrder.setOnClickListener(this);
        mActLlHelpOrder.setOnClickListener(this);
        mActTvRsbBalance.setOnClickListener(this);
        mActTvCardTicket.setOnClickListener(this);
        mActRlMyHouse.setOnClickListener(this);
        mActRlHistoryWorkOrder.setOnClickListener(this);
        mActRlMyActivity.setOnClickListener(this);
        mActInviteFriends.setOnClickListener(this);
        mActRlExplainBackup.setOnClickListener(this);
        mActRlAboutWe.setOnClickListener(this);
        mActRlMyRSBBalance.setOnClickListener(this);
        mActRlMyCardTicket.setOnClickListener(this);
        mActLlTopAllHead.setOnClickListener(this);
        mRlMyAccountBalance.setOnClickListener(this);
        mLlShoppingOrder.setOnClickListener(this);
        mLlShoppingViewAll.setOnClickListener(this);
        mLlPendingPayment.setOnClickListener(this);
        mLlToBeShipped.setOnClickListener(this);
        mLlGoodsTobeReceived.setOnClickListener(this);
        mRlXingWallet.setOnClickListener(this);
        mRlAfterSale.setOnClickListener(this);
        mActLlRelNameLabel.setOnClickListener(this);
        mTvLegalRight.setOnClickListener(this);
        mLLNewMyBill.setOnClickListener(this);
        mRlMyIntegral.setOnClickListener(this);
        mRlMemeberShipCode.setOnClickListener(this);
        mLlMemberLab.setOnClickListener(this);
        mActLlHeadTitle.setAlpha(0);
        mActLlHeadContent.setAlpha(0);
        // The avatar's height is only known after layout, so it is read in a global-layout
        // callback.
        mActImgUserHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first limits the read to the first layout pass, so later
                // relayouts do not update Listenerheight.
                mActImgUserHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Listenerheight = mActImgUserHead.getMeasuredHeight();
            }
        });

        mActScrollVeiw.setOnClickListener(this);
        // Fades the fixed header in as the page scrolls down.
        mActScrollVeiw.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is Listenerheight minus the status bar height, passed through
                // dip2px. For example, if that gives 200 px and scrollY is 50, the content alpha
                // is 50/200 = 0.25; at 200 or more both parts are fully opaque. If the distance is
                // 0 or less, any positive scroll goes straight to the opaque branch.
                int heightFlex = ScreenUtils.dip2px(getContext(), Listenerheight - height);
                Log.e("TAG", "NewMyFragment onScrollChange()----" + scrollY + "---height---" + heightFlex);
                // At the top only the title is hidden; the content keeps its last alpha and the
                // fixed header keeps its visibility.
                if (scrollY <= 0) { //未滑动时隐藏标题
                    mActLlHeadTitle.setAlpha(0);
                } else if (scrollY > 0 && scrollY < heightFlex) { //滑动条件
                    // The fixed header is made visible only in this middle band, and nothing in
                    // this listener hides it again.
                    mActLlHeadFixed.setVisibility(View.VISIBLE);

                    mActLlHeadTitle.setAlpha(1f);
                    mActLlHeadContent.setAlpha((float) scrollY / heightFlex * 1f);

                } else {
                    mActLlHeadTitle.setAlpha(1f);
                    mActLlHeadContent.setAlpha(1f);
                }
            }

        });

    }


    /**
     * Dispatches taps by view id. Most entries first check the stored login state and send
     * logged-out users to ActivityStartUtils.threeLoginEnter. Where isInterfaceDoubleClick is
     * checked, the action runs only when it returns true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_frag_rl_xing_wallet://点击星生活
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        // With a house id set, a house-payment request is sent. Otherwise the
                        // my-house link opens with comeFrom=app, and when both are null the tap
                        // does nothing.
                        if (MyApplication.houseId != null) {
                            DataInterface.selectTwMessageHousePayment(this, MyApplication.phone, MyApplication.houseId, MyApplication.communityName);
                        } else if (mMyHouseUrl != null) {
                            WebUtil.jumpWebviewUrl(getActivity(), mMyHouseUrl + "?comeFrom=app", 0);
                        }
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;

            // Opens the about screen without a login check.
            case R.id.frag_my_rl_my_rscoin://点击安心返
                startActivity(new Intent(getActivity(), AboutRiceActivity.class));
                break;

            case R.id.act_frag_rl_my_rsb_balance://点击第三方荣豆服务
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        // Opens the special area directly when isRegister4Z is already set.
                        // Otherwise checkIsRegisterRSBInfo shows the confirm dialog, and a
                        // successful registration opens the same screen from parseResiterSbIinfo.
                        if (checkIsRegisterRSBInfo()) {
                            mHasInInfomation = true;
                            Intent intent = new Intent(getActivity(), MyRSSpecialAreaActivity.class);
                            intent.putExtra("userCode", MyApplication.userCode);
                            intent.putExtra("totalAmount", mRsTotalAmount);
                            // parseResiterSbIinfo sends the same three extras, so keep the two
                            // launches in step.
                            intent.putExtra("upPayAgentNum", mUpPayAgentNum);
                            startActivity(intent);
                        }
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            //兑换券
            case R.id.act_frag_rl_my_gift_card:
            // Gift card and card ticket share one path: once the registration check passes,
            // ShareWJLargeSetUtil.shareLLGMe is called with the context.
            case R.id.act_frag_rl_my_card_ticket:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick() && checkIsRegisterYouZan()) {
                        ShareWJLargeSetUtil.shareLLGMe(getContext());
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            //联联购 账户余额
            case R.id.act_frag_rl_my_account_balance:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), StoredValueBalanceActivity.class);
                    // remainderAmount comes from the last unread-count response and is 0.0 if none
                    // has arrived.
                    intent.putExtra("remainderAmount", remainderAmount);
                    startActivity(intent);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // The order-list entries below open web pages with mode 1. They set mHasInInfomation
            // so that onResume refreshes the unread counts when the user returns.
            case R.id.act_frag_my_shopping_order_pending_payment://待支付
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2&type=0&payStatus=1", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // Mall order and view-all open the same order list with no status filter.
            case R.id.act_frag_ll_mall_order://商城订单
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_my_shopping_order_tobeshipped://待发货
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2&type=1&payStatus=4", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_my_shopping_order_goodstobe_received://待收货
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2&type=2&payStatus=6", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_my_shopping_order_after_sale_rl://售后
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2&type=3&payStatus=3", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.frag_mall_shopping_view_all://我的购物订单  查看全部订单
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=2", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // After the points screen starts, DataInterface.logicPointTask is fired without a
            // callback argument.
            case R.id.act_rl_my_integral://点击我的积分
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick() && checkIsRegisterYouZan()) {
                        startActivity(new Intent(getActivity(), MFIntegralSignInActivity.class));
                        DataInterface.logicPointTask();
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // The extras come from the last user-info and my-info responses; any not yet filled
            // are sent as null.
            case R.id.act_my_frag_membership_code://点击会员码
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        Intent intent = new Intent(getActivity(), MembershipCodeActivity.class);
                        intent.putExtra("name", mNickName);
                        intent.putExtra("userImg", mImageUrl);
                        intent.putExtra("phone", mMobile);
                        intent.putExtra("levelName", levelName);
                        startActivity(intent);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_member_lab:
            // The benefits label and the member badge follow the same path as the gift card
            // entries.
            case R.id.act_frag_tv_legal_right://开启会员关爱权益
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick() && checkIsRegisterYouZan()) {
                        ShareWJLargeSetUtil.shareLLGMe(getContext());
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // Passes the user code under the key userId.
            case R.id.act_frag_ll_help_for_order://点击帮他人代缴
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("userId", MyApplication.userCode);
                        startActivity(intent);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // House bill and my bill open the same order list page.
            case R.id.act_frag_ll_house_bill://点击物业缴费订单
            case R.id.act_frag_ll_new_my_bill://我的账单
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=1", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_ll_sweep_order://点击微点达订单
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        mHasInInfomation = true;
                        WebUtil.jumpWebviewUrl(getActivity(), "https://orders.example/#/order/list?id=4", 1);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // Here the double-click check runs before the login check, the reverse of most other
            // entries, so a logged-out tap that fails that check does nothing.
            case R.id.act_frag_ll_real_name_label://实名认证
                if (isInterfaceDoubleClick()) {
                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                        startIntentPersonInfoActivity();
                    } else {
                        ActivityStartUtils.threeLoginEnter(getActivity());
                    }
                }
                break;
            //点击个人信息
            case R.id.act_frag_rl_head:
            case R.id.act_frag_tv_head_lab:
            case R.id.act_frag_ll_top_all_head:
                if (isInterfaceDoubleClick()) {
                    startIntentPersonInfoActivity();
                }
                break;
            // Opens the repairs link with comeFrom=app appended; while the link is null the tap
            // does nothing.
            case R.id.act_frag_rl_history_work_order://点击历史工单
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick() && mRepairsLinkUrl != null) {
                        WebUtil.jumpWebviewUrl(getActivity(), mRepairsLinkUrl + "?comeFrom=app", 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            //点击我的房产
            case R.id.act_frag_rl_my_house:
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick() && mMyHouseUrl != null) {
                        WebUtil.jumpWebviewUrl(getActivity(), mMyHouseUrl + "?comeFrom=app", 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;

            // Opens the invite link with comeFrom=app appended.
            case R.id.act_frag_rl_invite_friends://邀请好友
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        WebUtil.jumpWebviewUrl(getActivity(), mInviteFriendUrl + "?comeFrom=app", 0);
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            case R.id.act_frag_rl_my_activity://我的活动
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    if (isInterfaceDoubleClick()) {
                        startActivity(new Intent(getActivity(), SecondHandActivitesMyPartakeActivity.class));
                    }
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            // Needs no login.
            case R.id.act_frag_rl_explain_backup://点击常见问题
                goToCommonQuestion();
                break;
            case R.id.act_frag_rl_about_we://点击关于我们
                startActivity(new Intent(getActivity(), AboutRiceActivity.class));
                break;

        }
    }

    /**
     * Returns the cached Yz registration flag. When the flag is false, the activation dialog is
     * shown as a side effect and the caller's action is dropped. The user has to tap again after
     * activation succeeds and parseMyInfo sets the flag.
     */
    private boolean checkIsRegisterYouZan() {
        boolean isRegisterYouZan = this.isRegisterYouZan;
        if (!isRegisterYouZan) {
            showYouzanDialog();
        }
        return isRegisterYouZan;
    }

    /**
     * Builds the activation dialog once and reuses it. Positions other than 0 are ignored by the
     * switch.
     */
    private void showYouzanDialog() {
        if (alertView == null) {
            alertView = new AlertView("温馨提示", "会员中心全面升级，您还未激活会员，是否激活？", "取消", new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0://确认
                            alertView.dismiss();
                            // Confirm shows the loading overlay before sending registerYz;
                            // parseRegisterYz or onError hides it again.
                            if (mLoadingUtil == null) {
                                mLoadingUtil = LoadingUtil.getInstance(getActivity());
                            }
                            mLoadingUtil.showLoading();
                            DataInterface.registerYz(NewMyFragment.this);
                            break;
                    }
                }
            }, false);
        }
        alertView.show();
    }

    /**
     * Same pattern as checkIsRegisterYouZan, applied to isRegister4Z: a false flag opens the
     * service dialog and blocks the action.
     */
    private boolean checkIsRegisterRSBInfo() {
        boolean isRegister = this.isRegister4Z;
        if (!isRegister) {
            showRSBInfoDialog();
        }
        return isRegister;
    }

    /**
     * Set from a non-empty sz user code in parseUserInfo and after a successful registration;
     * false until then.
     */
    private boolean isRegister4Z;

    /**
     * Confirm sends registerRsbinfo with the user code behind the loading overlay.
     * parseResiterSbIinfo hides the overlay and, on success, opens the special area itself, so the
     * user is not asked to tap again.
     */
    private void showRSBInfoDialog() {
        if (rsbAlertView == null) {
            rsbAlertView = new AlertView("温馨提示", "确认使用第三方荣豆服务？", "取消", new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0://确认
                            rsbAlertView.dismiss();
                            if (mLoadingUtil == null) {
                                mLoadingUtil = LoadingUtil.getInstance(getActivity());
                            }
                            mLoadingUtil.showLoading();
                            DataInterface.registerRsbinfo(NewMyFragment.this, MyApplication.userCode);
                            break;
                    }
                }
            }, false);
        }
        rsbAlertView.show();
    }

    //启动常见问题
    private void goToCommonQuestion() {
        // Opens a help page bundled in the app assets inside the common web activity.
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("url", "file:///android_asset/common-problem.tpl.html");
        startActivity(intent);
    }

    private void goToUdesk() {
        try {
            if (isInterfaceDoubleClick()) {
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    SharedPerferenceUtils.clearUnReadUdeskMessageCount(getActivity());
                    HashMap<String, String> map = new HashMap<>();
                    String userCode = MyApplication.userCode;

                    String Euid = SharedPerferenceUtils.getUdeskEuid(getActivity());
                    UdeskSDKManager.getInstance().setProducts(null);

                    // 进入默认的客服组进行会话
                    UdeskSDKManager.getInstance().entryChat(getActivity(), Euid);
                } else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Login gate for the profile screen; logged-out users go to the login entry instead.
     */
    private void startIntentPersonInfoActivity() {
        if (SharedPerferenceUtils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
        } else {
            ActivityStartUtils.threeLoginEnter(getActivity());
        }
    }

    /**
     * Points total, set from my-info or a points notice; it decides which points view is visible.
     */
    private Integer mMyIntegralAmount;

    //解析我的界面信息
    private void parseMyInfo(String result) {
        // Only a response with code 0 changes state. A parse failure or missing data throws into
        // the catch, which stops at the failing step and leaves the remaining views as they were.
        try {
            MyInfoEntity bean = JsonParserUtil.getSingleBean(result, MyInfoEntity.class);
            if (bean.getCode() == 0) {
                // These links replace the ones restored by initMenuUrl.
                mMyHouseUrl = bean.getData().getHouseLink();
                String nickName = bean.getData().getNickName();
                mInviteFriendUrl = bean.getData().getFriendsLink();
                mRepairsLinkUrl = bean.getData().getRepairsLink();
                String idNo = bean.getData().getIdNo();
                mMobile = bean.getData().getMobile();
                // Registered means an open id that is neither null nor empty. The id is written
                // back to preferences so the next doBussiness sees it.
                isRegisterYouZan = bean.getData().getYzOPenId() != null && !Objects.equals(bean.getData().getYzOPenId(), "");
                SharedPerferenceUtils.updateYzOpenId(getContext(), bean.getData().getYzOPenId());
                levelName = bean.getData().getLevelName();
                // An empty or missing registration id triggers an upload, but only while a user is
                // logged in.
                if (bean.getData().getRegistrationId() == null || bean.getData().getRegistrationId().equals("")) {//upload registrationId
                    if (SharedPerferenceUtils.isLogin(getActivity())) {
                        DataInterface.uploadRegisterId(this, MyApplication.accountId);
                    }
                }
                // Registered users see their level, prepaid balance, coupon count and points.
                // Unregistered users get zero placeholders and the 未激活 (not activated) level.
                if (isRegisterYouZan) {
                    if (TextUtils.isEmpty(levelName)) {
                        mTvMemberShipLevel.setText("注册会员");
                    } else {
                        mTvMemberShipLevel.setText(levelName);
                    }
                    int couponNum = bean.getData().getCouponNum();
                    double prepaidBalance = bean.getData().getPrepaidBalance();
                    mTvNumber.setText(MoneyFormatUtil.dobCoverTwoDecimal(prepaidBalance));
                    mActTvCardTicket.setText(couponNum + "张");
                    // The points value is cast to int before the range checks. A positive total
                    // shows the number, 0 swaps in the zero-points text, and a negative total
                    // falls to the last branch and is shown as a number.
                    mMyIntegralAmount = (int) bean.getData().getPoints();
                    if (mMyIntegralAmount != null && mMyIntegralAmount > 0) {
                        mRlMyIntegral.setVisibility(View.VISIBLE);
                        mRlMyIntegralNumber.setVisibility(View.VISIBLE);
                        mTvMyIntegralsZero.setVisibility(View.GONE);
                        mTvMyIntegral.setText(String.valueOf(mMyIntegralAmount));
                    } else if (mMyIntegralAmount != null && mMyIntegralAmount == 0) {
                        mRlMyIntegral.setVisibility(View.VISIBLE);
                        mRlMyIntegralNumber.setVisibility(View.GONE);
                        mTvMyIntegralsZero.setVisibility(View.VISIBLE);
                    } else {
                        mRlMyIntegral.setVisibility(View.VISIBLE);
                        mRlMyIntegralNumber.setVisibility(View.VISIBLE);
                        mTvMyIntegralsZero.setVisibility(View.GONE);
                        mTvMyIntegral.setText(String.valueOf(mMyIntegralAmount));
                    }
                } else {
                    mTvMemberShipLevel.setText("未激活");
                    mTvNumber.setText("0.00");
                    mActTvCardTicket.setText("0张");
                    mTvMyIntegral.setText("0");
                }
                // The raw JSON is cached for initMenuUrl, and the id number and nickname update
                // the stored login info.
                SharedPerferenceUtils.saveMyInfoEntity(getActivity(), result);
                SharedPerferenceUtils.updateNameAndIdNoLoginInfo(getActivity(), idNo, nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar into both the header image and the collapsed-title image through Picasso
     * with a circle crop. The default image serves as both the placeholder and the error fallback.
     */
    private void initHead(String imageUrl) {
        if (imageUrl != null && !imageUrl.equals("")) {
            Picasso.with(getActivity()).load(imageUrl).placeholder(R.mipmap.user_default_image)
                    .error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mActImgUserHead);
            // A real avatar clears the default header background.
            mRlDefaultBg.setBackground(null);
        } else {
            Picasso.with(getActivity()).load(R.mipmap.my_default_picture).placeholder(R.mipmap.user_default_image)
                    .error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mActImgUserHead);
            // Without an avatar, the background follows the member state from paraseMember: the
            // VIP gradient when member data exists, otherwise the plain default.
            if (memberBean != null && memberBean.getData() != null) {
                mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.vip_gradual_change));
            } else {
                mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.user_default_img));
            }
        }
        // The collapsed-title image repeats the same choice, using the small default when there is
        // no URL.
        if (imageUrl != null && !imageUrl.equals("")) {
            Picasso.with(getActivity()).load(imageUrl).placeholder(R.mipmap.user_default_image)
                    .error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mActScrollUserImg);
        } else {
            Picasso.with(getActivity()).load(R.mipmap.user_default_image).placeholder(R.mipmap.user_default_image)
                    .error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mActScrollUserImg);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Routes a successful response by request code to its parser; codes without a case are
        // ignored.
        switch (requestCode) {
            case 33:
                parseMyInfo(result);
                break;
            case 41:
                parseUnReadMessageNum(result);
                break;
            case 220:
                parseRegisterYz(result);
                break;
            case 21:
                parseUserInfo(result);
                break;
            case 229:
                parseSbIinfo(result);
                break;
            case 230:
                parseResiterSbIinfo(result);
                break;
            case 156:
                parseGiftCardCategory(result);
                break;
            case 141:
                paraseMember(result);
                break;
            case 202:
                parseOdyOrder(result);
                break;
        }
    }

    /**
     * Last membership response, kept even when its code is not 0. initHead reads it to pick the
     * background, and the logout notice clears it.
     */
    private MemberEntity memberBean;

    /**
     * Code 0 with data switches the header to the VIP look with the expiry date; code 0 without
     * data restores the non-member look. Other codes change no view but are still stored in
     * memberBean.
     */
    private void paraseMember(String result) {
        try {
            memberBean = JsonParserUtil.getSingleBean(result, MemberEntity.class);
            if (memberBean.getCode() == 0) {
                MemberEntity.DataBean data = memberBean.getData();
                if (data != null) {
                    memberExpire = data.getEndDate();
                    // The date is cut at the first space and its dash parts are joined with dots,
                    // so YYYY-MM-DD hh:mm:ss becomes YYYY.MM.DD. Fewer than three dash parts
                    // throws into the catch before any view changes.
                    String[] split = memberExpire.split(" ");
                    String[] split1 = split[0].split("-");
                    memberExpire = split1[0] + "." + split1[1] + "." + split1[2];
                    mTvCircularBg.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_bg));
                    mActLlTopAllHead.setBackground(getResources().getDrawable(R.drawable.fragment_my_top_vip_bg));
                    mTvLegalRight.setText("查看权益");
                    mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.vip_gradual_change));
                    mTvMemberExpirationTime.setText("VIP会员  " + memberExpire + "到期");
                    mTvMemberExpirationTime.setTextColor(getResources().getColor(R.color.color_844f02));
                } else {
                    mTvCircularBg.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_white_bg));
                    mActLlTopAllHead.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_white_bg));
                    mTvLegalRight.setText("立即开启");
                    mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.user_default_img));
                    mTvMemberExpirationTime.setText("米饭公社，让生活更便捷!");
                    mTvMemberExpirationTime.setTextColor(getResources().getColor(R.color.font_color_9a9a9a));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析安心返信息
    private void parseSbIinfo(String result) {
        // The total is kept as the server's string and parsed only to compare it with zero. For
        // example, 12.50 is shown as 12.50, while 0 or -3 shows 0.00. A value that is not a number
        // throws into the catch and leaves the label as it was, though mRsTotalAmount already
        // holds the new string.
        try {
            RSBInfoEntity bean = JsonParserUtil.getSingleBean(result, RSBInfoEntity.class);
            if (bean.getCode() == 0) {
                mRsTotalAmount = bean.getData().getTotalAmount();
                if (Double.parseDouble(mRsTotalAmount) > 0) {
                    mActTvRsbBalance.setText(mRsTotalAmount);
                } else {
                    mActTvRsbBalance.setText("0.00");
                }
            } else {
                mActTvRsbBalance.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册第三方荣豆服务
    private void parseResiterSbIinfo(String result) {
        // The overlay is hidden before parsing, so it goes away even when the body fails to parse.
        if (mLoadingUtil != null) {
            mLoadingUtil.hideLoading();
        }
        try {
            RSBInfoEntity bean = JsonParserUtil.getSingleBean(result, RSBInfoEntity.class);
            if (bean.getCode() == 0) {
                mRsTotalAmount = bean.getData().getTotalAmount();
                if (Double.parseDouble(mRsTotalAmount) > 0) {
                    mActTvRsbBalance.setText(mRsTotalAmount);
                } else {
                    mActTvRsbBalance.setText("0.00");
                }
                // Setting the flag lets later taps skip the dialog. The special area then opens
                // directly with the same extras that onClick uses.
                isRegister4Z = true;
                //注册成功 跳转相关页面
                mHasInInfomation = true;
                Intent intent = new Intent(getActivity(), MyRSSpecialAreaActivity.class);
                intent.putExtra("userCode", MyApplication.userCode);
                intent.putExtra("totalAmount", mRsTotalAmount);
                intent.putExtra("upPayAgentNum", mUpPayAgentNum);
                startActivity(intent);
            } else {
                mActTvRsbBalance.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册有赞用户信息
    private void parseRegisterYz(String result) {
        if (mLoadingUtil != null) {
            mLoadingUtil.hideLoading();
        }
        try {
            CodeEntity bean = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            if (bean.getCode() == 0) {
                // Success re-requests my-info, whose parser recomputes isRegisterYouZan from the
                // new open id. The flag stays false until that response arrives.
                DataInterface.getMyInfo(this, MyApplication.accountId);
                ToastUtil.showInfo(getActivity(), "激活成功");
            } else {
                ToastUtil.showError(getActivity(), "激活失败");
            }
        } catch (Exception e) {
            // A parse failure shows the same toast as a non-zero code.
            e.printStackTrace();
            ToastUtil.showError(getActivity(), "激活失败");
        }
    }

    //获取用户基本信息
    private void parseUserInfo(String result) {
        // Code 0 refreshes the avatar, name, certification label and third-party service state.
        try {
            PersonInfoEntity bean = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
            if (bean.getCode() == 0) {
                PersonInfoEntity.DataBean data = bean.getData();
                String headImgUrl = data.getHeadImgUrl();
                mImageUrl = headImgUrl;
                initHead(headImgUrl);
                mAuthFlag = bean.getData().getAuthFlag();
                mNickName = data.getNickName();
                // Only an auth flag of 1 shows the certified label. Other values hide it and
                // preload the not-certified background.
                if (mAuthFlag == 1) {
                    mActLlRelNameLabel.setBackground(getActivity().getResources().getDrawable(R.drawable.user_certification_label));
                    mTvUserReal.setText("已认证");
                    mActLlRelNameLabel.setVisibility(View.VISIBLE);

                } else {
                    mTvUserReal.setText("未认证");
                    mActLlRelNameLabel.setVisibility(View.GONE);
                    mActLlRelNameLabel.setBackground(getActivity().getResources().getDrawable(R.drawable.user_not_certified_label));
                }
                mActTvUserName.setText(mNickName);
                mActTvScrollTitle.setText("Hi，" + mNickName);
                // A non-empty sz user code marks the service as registered and queries its balance
                // with this response's user code. Otherwise the balance shows 0.00 and the dialog
                // appears on the next tap.
                isRegister4Z = !TextUtils.isEmpty(bean.getData().getSzUserCode()) ? true : false;
                if (isRegister4Z) {
                    DataInterface.queryRsbinfo(this, bean.getData().getUserCode());
                } else {
                    mActTvRsbBalance.setText("0.00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseGiftCardCategory(String result) {
        try {
            GiftCardCategoryEntity bean = JsonParserUtil.getSingleBean(result, GiftCardCategoryEntity.class);
            if (bean.getCode() == 0) {
                int giftCardSum = bean.getData().getGiftCardSum();
                productCategoryId = bean.getData().getProductCategoryId();
                productCategoryName = bean.getData().getProductCategoryName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseOdyOrder(String result) {
        // Shows or hides the three order red tips. Unlike the other parsers, this one compares the
        // code as the string 0. Any non-zero count, including a negative one, shows its tip.
        try {
            OdyShoppingOrderEntity bean = JsonParserUtil.getSingleBean(result, OdyShoppingOrderEntity.class);
            if ("0".equals(bean.getCode())) {
                int unPay = bean.getData().getUnPay();
                int unReceive = bean.getData().getUnReceive();
                int isAfter = bean.getData().getIsAfter();
                if (unPay == 0) {
                    mTvPaymentRedTip.setVisibility(View.GONE);
                } else {
                    mTvPaymentRedTip.setVisibility(View.VISIBLE);
                }
                if (unReceive == 0) {
                    mTvReceivedRedTip.setVisibility(View.GONE);
                } else {
                    mTvReceivedRedTip.setVisibility(View.VISIBLE);
                }
                if (isAfter == 0) {
                    mTvAftersaleRedTip.setVisibility(View.GONE);
                } else {
                    mTvAftersaleRedTip.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paraseOrder(String result) {
        try {
            MallShoppingOrderEntity bean = JsonParserUtil.getSingleBean(result, MallShoppingOrderEntity.class);
            if (bean.getCode() == 0) {
                int waitReceiveGoodsCount = bean.getData().getWaitReceiveGoodsCount();
                if (bean.getData().getWaitPayCount() == 0) {
                    mTvPaymentRedTip.setVisibility(View.GONE);
                } else {
                    mTvPaymentRedTip.setVisibility(View.VISIBLE);
                }
                if (waitReceiveGoodsCount == 0) {
                    mTvReceivedRedTip.setVisibility(View.GONE);
                } else {
                    mTvReceivedRedTip.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored-value balance from the unread-count response; it is shown in the account label and
     * passed to the balance screen.
     */
    private double remainderAmount;

    //解析未读消息数
    private void parseUnReadMessageNum(String result) {
        // Besides the badge flags, this response carries the balance and the agent count, and it
        // is cached whole in preferences.
        try {
            UnReadMessageEntity bean = JsonParserUtil.getSingleBean(result, UnReadMessageEntity.class);
            if (bean.getCode() == 0) {
                int unReadSysMessage = bean.getData();
                // Posts a MessageNotice of type 12 when both the system unread count and
                // upPayAgentNum are 0, and type 10 otherwise.
                if (unReadSysMessage == 0 && bean.getUpPayAgentNum() == 0) {
                    EventBus.getDefault().post(new MessageNotice(12));
                } else {
                    EventBus.getDefault().post(new MessageNotice(10));
                }
                int payBatchFlowNum = bean.getPayBatchFlowNum();
                int mallOrderNum = bean.getMallOrderNum();
                mUpPayAgentNum = bean.getUpPayAgentNum();
                int unPayWDDOrder = bean.getUnPayWDDOrder();
                // A badge shows only when its flag equals exactly 1; 0, 2 or any other value hides
                // it. setBadgeNumber(-1) draws a dot without a count.
                if (payBatchFlowNum == 1) {
                    mIvPayFeesOrderNum.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE)
                            .stroke(Color.WHITE, 1, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(((Color.rgb(0xff, 0x0f, 0x0f))))
                            .setGravityOffset(3, 6, true);
                } else {
                    // hide(false) removes the badge without an animation.
                    mIvPayFeesOrderNum.hide(false);
                }
                if (mallOrderNum == 1) {
                    mIvMallOrderNum.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE)
                            .stroke(Color.WHITE, 1, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(((Color.rgb(0xff, 0x0f, 0x0f))))
                            .setGravityOffset(3, 6, true);
                } else {
                    mIvMallOrderNum.hide(false);
                }
                // upPayAgentNum also toggles the tip text next to the service entry.
                if (mUpPayAgentNum == 1) {
                    mTvRsbTip.setVisibility(View.VISIBLE);
                    mIvFriendPayNum.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE)
                            .stroke(Color.WHITE, 1, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(((Color.rgb(0xff, 0x0f, 0x0f))))
                            .setGravityOffset(3, 6, true);
                } else {
                    mTvRsbTip.setVisibility(View.GONE);
                    mIvFriendPayNum.hide(false);
                }
                if (unPayWDDOrder == 1) {
                    mIvSweepOrderNum.setBadgeNumber(-1)
                            .setBadgeTextColor(Color.WHITE)
                            .stroke(Color.WHITE, 1, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(((Color.rgb(0xff, 0x0f, 0x0f))))
                            .setGravityOffset(3, 6, true);
                } else {
                    mIvSweepOrderNum.hide(false);
                }

                // The balance is formatted with MoneyFormatUtil for display and kept unformatted
                // for the balance screen.
                remainderAmount = bean.getRemainderAmount();
                String remainderEntity = MoneyFormatUtil.dobCoverTwoDecimal(remainderAmount);
                mAccountBalance.setText(remainderEntity);
                SharedPerferenceUtils.saveUnReadMessageCount(getActivity(), result);
            } else {
                // Code 50001 hands off to TokenUtil.loginExpired; other non-zero codes are
                // ignored.
                if (bean.getCode() == 50001) {
                    TokenUtil.loginExpired(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so views can be updated here
     * whatever thread posted the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        Log.e("TAG", "mess--" + messageNotice.getType());
        switch (messageNotice.getType()) {
            //登录
            case 4:
            // The login notices re-request my-info, the unread counts and the employee check, then
            // set interim texts. 未激活 and the other placeholders stay until parseMyInfo replaces
            // them.
            case 5:
            case 6:
                DataInterface.getMyInfo(this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                getCheckEmployee();
                initHead(messageNotice.getImageUrl());
                mActTvScrollTitle.setText("Hi，" + messageNotice.getNickName());
                mActTvHeadLab.setText("Hi，欢迎回来");
                mTvMemberShipLevel.setText("未激活");
                showLoginUI();
                setMemberShipCodeVisible();
                break;
            //注销
            case 7:
                // Logout resets the header, balances, badges and points to the logged-out look
                // without sending any request.
                setMemberShipCodeGone();
                mActTvRsbBalance.setText("0.00");
                mActTvUserName.setText("未登录");
                mActTvScrollTitle.setText("您好，请登录");
                mActTvHeadLab.setText("您好，请登录");
                mActLlRelNameLabel.setVisibility(View.GONE);
                mActTvCardTicket.setText("0张");
                mActImgUserHead.setImageResource(R.mipmap.user_default_image);
                mActScrollUserImg.setImageResource(R.mipmap.scroll_user_default_img);
                SharedPerferenceUtils.clearUnReadUdeskMessageCount(getActivity());
                mIvPayFeesOrderNum.hide(false);
                mIvMallOrderNum.hide(false);
                mIvSweepOrderNum.hide(false);
                mIvFriendPayNum.hide(false);
                mTvCircularBg.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_white_bg));
                mActLlTopAllHead.setBackground(getResources().getDrawable(R.drawable.vip_legal_right_circular_white_bg));
                mRlDefaultBg.setBackground(getResources().getDrawable(R.drawable.user_nologin_img));//没有登录的背景
                // Clearing memberBean makes the next initHead without an avatar pick the
                // non-member background.
                memberBean = null;
                mTvMemberExpirationTime.setText("米饭公社，让生活更加便捷!");
                mTvMemberExpirationTime.setTextColor(getResources().getColor(R.color.font_color_9a9a9a));
                mAccountBalance.setText("0.00");
                mTvNumber.setText("0.00");
                mTvMemberShipLevel.setText("开启会员专享权益");
                showNoLoginUI();
                break;
            // Same as the login cases, except the greeting uses an ASCII comma after Hi.
            case 9:
                DataInterface.getMyInfo(this, MyApplication.accountId);
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                getCheckEmployee();
                initHead(messageNotice.getImageUrl());
                mActTvScrollTitle.setText("Hi," + messageNotice.getNickName());
                mActTvHeadLab.setText("Hi，欢迎回来");
                mTvMemberShipLevel.setText("未激活");
                showLoginUI();
                setMemberShipCodeVisible();
                break;
            // Refreshes the unread counts and my-info without changing the header texts.
            case 17:
                DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                DataInterface.getMyInfo(this, MyApplication.accountId);
                break;
            //更新消息数量
            case 19:
                //只有登录的状态下才去更新消息数量
                if (SharedPerferenceUtils.isLogin(getActivity())) {
                    DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
                }
                break;
            case 35:
                DataInterface.getMyInfo(this, MyApplication.accountId);
                break;
            // Both types carry the new points total as text in getData(). It is parsed with
            // Integer.parseInt and shown with the same three-way rule as parseMyInfo.
            case 44://获取我的积分
            case 45:
                Integer number = Integer.parseInt(messageNotice.getData());
                mMyIntegralAmount = number;
                if (mMyIntegralAmount != null && mMyIntegralAmount > 0) {
                    mRlMyIntegral.setVisibility(View.VISIBLE);
                    mRlMyIntegralNumber.setVisibility(View.VISIBLE);
                    mTvMyIntegralsZero.setVisibility(View.GONE);
                    mTvMyIntegral.setText(String.valueOf(mMyIntegralAmount));
                } else if (mMyIntegralAmount != null && mMyIntegralAmount == 0) {
                    mRlMyIntegral.setVisibility(View.VISIBLE);
                    mRlMyIntegralNumber.setVisibility(View.GONE);
                    mTvMyIntegralsZero.setVisibility(View.VISIBLE);
                } else {
                    mRlMyIntegral.setVisibility(View.VISIBLE);
                    mRlMyIntegralNumber.setVisibility(View.VISIBLE);
                    mTvMyIntegralsZero.setVisibility(View.GONE);
                    mTvMyIntegral.setText(String.valueOf(mMyIntegralAmount));
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        // Only the two registration requests react to failure: they hide the overlay and show 激活失败
        // (activation failed) for 220 or 开通失败 (opening failed) for 230. Other failed requests
        // leave the views unchanged.
        if (requestCode == 220 || requestCode == 230) {
            if (mLoadingUtil != null) {
                mLoadingUtil.hideLoading();
            }
            ToastUtil.showError(getActivity(), requestCode == 220 ? "激活失败" : "开通失败");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters from EventBus, matching the registration in doInit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // On each resume this clears the remind-click flag and refreshes the unread counts if a
        // flagged screen was visited. When logged in, it also refreshes my-info and user info.
        super.onResume();
        SharedPerferenceUtils.saveRemindClick(getActivity(), false);
        // The flag is cleared before the request, so one return triggers one refresh.
        if (mHasInInfomation) {
            mHasInInfomation = false;
            DataInterface.getUnReadMessageNum(this, MyApplication.accountId, MyApplication.userCode);
        }

        // When logged out, the red tips are hidden. When logged in, my-info and user info are
        // re-requested, and parseUserInfo then refreshes the avatar, name and service balance.
        if (!SharedPerferenceUtils.isLogin(getActivity())) {
            mTvReceivedRedTip.setVisibility(View.GONE);
            mTvPaymentRedTip.setVisibility(View.GONE);
            mTvAftersaleRedTip.setVisibility(View.GONE);
        } else {
            DataInterface.getMyInfo(this, MyApplication.accountId);
            getOdyUserInfo();
        }
        int[] startingLocation = new int[2];
        mActImgUserHead.getLocationOnScreen(startingLocation);
        int x = startingLocation[0];
        int y = startingLocation[1];

        // Reads the platform status_bar_height dimension by name. The scroll listener subtracts it
        // from the avatar height, so any scrolling before the first resume uses 0.
        Resources resources = getActivity().getResources();
        //根据资源ID获取响应的尺寸值
        height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
