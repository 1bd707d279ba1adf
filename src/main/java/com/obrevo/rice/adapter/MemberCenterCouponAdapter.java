/*
 * Binds each membership-level coupon to one list row: the spending-threshold label, face value,
 * validity range, claim button and a title led by a scope badge. Each row's styling depends on the
 * coupon's own subType and scope. It also depends on one adapter-wide status stored by
 * setCurrentLevelStatus, which every row reads during convert, so that value should be set before
 * the list binds. The draw button is registered as a child click target, so the claim action
 * belongs to whoever listens on the adapter.
 */
package com.obrevo.rice.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MemberCenterEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.util.List;

public class MemberCenterCouponAdapter extends BaseQuickAdapter<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean, BaseViewHolder> {

    /**
     * Shared by every row; it stays 0, the greyed style, until setCurrentLevelStatus is called,
     * because an int field defaults to 0.
     */
    private int status;

    public MemberCenterCouponAdapter(int layoutResId, List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.CouponsBean item) {
        helper.addOnClickListener(R.id.act_member_center_coupon_draw);
        // Rows are recycled, so the discount mark is hidden first and shown again below only for
        // subtypes 3502 and 4602.
        helper.setGone(R.id.act_memeber_coupon_amount_zhe, false);
        // A null or "0" limit gets the no-threshold label; any other value goes through
        // MoneyFormatUtil.CovertTwoDecimal and sits between the two fixed parts of the threshold
        // text.
        if (item.getUseLimit() != null && !"0".equals(item.getUseLimit())) {
            helper.setText(R.id.act_member_center_coupon_use_rules, "满" + MoneyFormatUtil.CovertTwoDecimal(item.getUseLimit()) + "可用");
        } else {
            helper.setText(R.id.act_member_center_coupon_use_rules, "无门槛");
        }

        TextView textView = helper.getView(R.id.act_member_coupon_mount);
        // Layout params and padding are reset on every bind, so a recycled view starts from
        // wrap-content with no padding whatever the previous row left.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 0, 0, 0);

        // Subtypes 3501 and 4601 show the face value with the metasymbol view; 3502 and 4602 show
        // it with the discount mark and hide the metasymbol; other subtypes leave the amount text
        // and metasymbol as they were.
        if (3501 == item.getSubType() || 4601 == item.getSubType()) {
            helper.setGone(R.id.act_member_coupon_metasymbol, true);
            helper.setText(R.id.act_member_coupon_mount, item.getFaceValue());

        } else if (3502 == item.getSubType() || 4602 == item.getSubType()) {
            helper.setGone(R.id.act_memeber_coupon_amount_zhe, true);

            helper.setText(R.id.act_member_coupon_mount, item.getFaceValue());

            helper.setGone(R.id.act_member_coupon_metasymbol, false);

        }

        helper.setText(R.id.act_member_center_copon_expiration_date, item.getStartTime() + "-" + item.getEndTime());

        Integer scope = item.getScope();

        // status 0: greyed-out style, 1: claimable; anything else: level too low
        if (status == 1 || status == 0) {
            // Only isReceive == 1 counts as claimed; any other value shows the claim label.
            if (item.getIsReceive() == 1) {
                helper.setText(R.id.act_member_center_coupon_draw, "已领取");
            } else {
                helper.setText(R.id.act_member_center_coupon_draw, "领取");
            }

            if (status == 0) {
                helper.setTextColor(R.id.act_member_center_coupon_draw, mContext.getResources().getColor(R.color.color_9A9A9A));
            } else {
                helper.setTextColor(R.id.act_member_center_coupon_draw, mContext.getResources().getColor(R.color.white));
            }

            // With status 0 the button always takes the completed background; otherwise scope 1
            // picks the platform background and every other scope the default one.
            if (status == 0) {
                helper.setBackgroundRes(R.id.act_member_center_coupon_draw, R.drawable.member_center_complete_coupon_draw);
            } else {
                if (scope == 1) {
                    helper.setBackgroundRes(R.id.act_member_center_coupon_draw, R.drawable.member_center_platform_coupon_draw);
                } else {
                    helper.setBackgroundRes(R.id.act_member_center_coupon_draw, R.drawable.member_center_coupon_draw);
                }
            }
        } else {
            // A status other than 0 or 1 gives a transparent button with the level-too-low text,
            // its colour chosen by scope below.
            helper.setBackgroundRes(R.id.act_member_center_coupon_draw, R.drawable.member_center_coupon_transparent_draw);

            helper.setTextColor(R.id.act_member_center_coupon_draw, mContext.getResources().getColor(R.color.color_fc8800));

            helper.setText(R.id.act_member_center_coupon_draw, "等级不足");

            if (scope == 1) {
                helper.setTextColor(R.id.act_member_center_coupon_draw, mContext.getResources().getColor(R.color.color_fe4b1a));
            } else {
                helper.setTextColor(R.id.act_member_center_coupon_draw, mContext.getResources().getColor(R.color.color_fc8800));
            }
        }

        // The coupon background and the metasymbol, amount and discount texts follow the same rule
        // as the button: grey for status 0, otherwise platform colours for scope 1 and business
        // colours for any other scope.
        if (status == 0) {
            helper.setBackgroundRes(R.id.act_member_center_coupon_bg, R.mipmap.complete_coupon);
            helper.setTextColor(R.id.act_member_coupon_metasymbol, mContext.getResources().getColor(R.color.color_9A9A9A));
            helper.setTextColor(R.id.act_member_coupon_mount, mContext.getResources().getColor(R.color.color_9A9A9A));
            helper.setTextColor(R.id.act_memeber_coupon_amount_zhe, mContext.getResources().getColor(R.color.color_9A9A9A));
        } else {
            if (scope == 1) {
                helper.setBackgroundRes(R.id.act_member_center_coupon_bg, R.mipmap.member_center_platform_item);
                helper.setTextColor(R.id.act_member_coupon_metasymbol, mContext.getResources().getColor(R.color.color_fe4b1a));
                helper.setTextColor(R.id.act_member_coupon_mount, mContext.getResources().getColor(R.color.color_fe4b1a));
                helper.setTextColor(R.id.act_memeber_coupon_amount_zhe, mContext.getResources().getColor(R.color.color_fe4b1a));
            } else {
                helper.setBackgroundRes(R.id.act_member_center_coupon_bg, R.mipmap.member_center_business_item);
                helper.setTextColor(R.id.act_member_coupon_metasymbol, mContext.getResources().getColor(R.color.color_fc8800));
                helper.setTextColor(R.id.act_member_coupon_mount, mContext.getResources().getColor(R.color.color_fc8800));
                helper.setTextColor(R.id.act_memeber_coupon_amount_zhe, mContext.getResources().getColor(R.color.color_fc8800));
            }
        }

        TextView couponTitle = helper.getView(R.id.act_member_coupon_title);
        // The two leading spaces give the badge a slot: the span below covers index 0 only, so a
        // title "X" shows as badge, space, X.
        String words = "  " + item.getTitle();
        SpannableString ssb = new SpannableString(words);
        Drawable drawable;
        if (status == 0) {
            if (1 == item.getScope()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.platform_coupon_used_lab);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.merchant_coupon_used_lab);
            }
        } else {
            if (1 == item.getScope()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.platform_coupon_notused_lab);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.merchant_coupon_notused_lab);
            }
        }
        // An ImageSpan draws its drawable at its bounds, so the badge is sized 38 by 16 dp,
        // converted to pixels through DensityUtil.
        drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, 38), DensityUtil.dip2px(mContext, 16));
        ssb.setSpan(new CenterAlignImageSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE);
        couponTitle.setLineSpacing(12, 1);
        couponTitle.setText(ssb);
    }

    /**
     * Only stores the value; rows already on screen keep their old style until the adapter binds
     * them again.
     */
    public void setCurrentLevelStatus(int status) {
        this.status = status;
    }

}
