/*
 * Binds one coupon to a list row, styled by the current tab held in tabtype. The tab picks orange
 * "go use" styling or grey "used"/"expired" styling, as well as the badge drawn before the title.
 * The subtype decides whether the face value is shown as an amount or as a discount. The use
 * limit, the validity range and the expand/collapse state of the description come from the item.
 * setDataType changes tabtype for every later bind, and rows already on screen keep their old
 * styling until they are bound again.
 */
package com.obrevo.rice.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.ODYCouponEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.view.CenterAlignImageSpan;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class MyCouponsAdapter extends BaseQuickAdapter<ODYCouponEntity.DataBean.CouponListBean, BaseViewHolder> {

    private int tabtype = 1;//当前标签类型  1 代表可用的(未使用的)  2 代表已使用  3 代表已过期

    public MyCouponsAdapter(int layoutResId, @Nullable List<ODYCouponEntity.DataBean.CouponListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ODYCouponEntity.DataBean.CouponListBean item) {
        // This price view is reused further down to set the face value text.
        TextView textView = helper.getView(R.id.act_coupon_price);

        // Tab 1 uses the not-used background, orange price and symbol colours, and a white "go
        // use" label on its own drawable.
        if (tabtype == 1) {   //可用的券 （未使用的）
            LinearLayout relativeLayout = helper.getView(R.id.act_coupon_ll_bg);
            relativeLayout.setBackgroundResource(R.mipmap.my_coupon_no_user);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_fc8800));
            helper.setTextColor(R.id.coupon_money_symbol, mContext.getResources().getColor(R.color.color_fc8800));

            helper.setText(R.id.coupon_use_flag, "去使用");
            helper.setBackgroundRes(R.id.coupon_use_flag, R.drawable.coupon_no_use_bg_lab);
            helper.setTextColor(R.id.coupon_use_flag, mContext.getResources().getColor(R.color.white));
        } else {//已使用/已过期
            LinearLayout relativeLayout = helper.getView(R.id.act_coupon_ll_bg);
            relativeLayout.setBackgroundResource(R.mipmap.my_coupons_has_user);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
            helper.setTextColor(R.id.coupon_money_symbol, mContext.getResources().getColor(R.color.color_9A9A9A));
            helper.setBackgroundRes(R.id.coupon_use_flag, R.drawable.coupon_has_be_overdue);
            helper.setTextColor(R.id.coupon_use_flag, mContext.getResources().getColor(R.color.color_9A9A9A));
            if (tabtype == 2) {
                helper.setText(R.id.coupon_use_flag, "已使用");
            } else if (tabtype == 3) {
                helper.setText(R.id.coupon_use_flag, "已过期");

            }
        }
        // The top divider shows only on the row at adapter position 0, so the first card gets the
        // extra line.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.act_coupon_top_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.act_coupon_top_line).setVisibility(View.GONE);
        }


        // For the full-reduction subtypes 3501 and 4601, the currency symbol is shown and the face
        // value goes through MoneyFormatUtil.CovertTwoDecimal. Any subtype not matched by either
        // branch leaves the price text and the symbol's visibility as they were.
        if (3501 == (item.getSubType())//3501：代表优惠卷-满减卷
                || 4601 == (item.getSubType())//4601：会员卷-满减卷
                ) {
            helper.setGone(R.id.coupon_money_symbol, true);
            textView.setText(MoneyFormatUtil.CovertTwoDecimal(item.getFaceValue()));
        } else if (3502 == (item.getSubType())//3502：代表优惠卷-折扣券
                || 4602 == (item.getSubType())//4602：会员卷-折扣券
                ) {
            // Discount subtypes show the raw face value with "折" appended, so a face value of "8"
            // becomes "8折", and the currency symbol is hidden.
            textView.setText(item.getFaceValue() + "折");
            helper.setGone(R.id.coupon_money_symbol, false);
        }


        TextView coupon_good_name = helper.getView(R.id.coupon_good_name);

        // The two leading spaces give the badge span a character to replace at index 0 and keep a
        // gap before the title.
        String coustomerTitle = "  " + item.getTitle();
        SpannableString spannableString = new SpannableString(coustomerTitle);
        Drawable drawable;
        // The badge is chosen from the tab and the scope. Scope 1 takes the platform_* drawables
        // and any other scope takes the merchant_* ones. Tab 1 uses the notused variants and every
        // other tab the used variants.
        if (1 == tabtype) {//可用卷
            if (1 == item.getScope()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.platform_coupon_notused_lab);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.merchant_coupon_notused_lab);
            }
        } else {//已使用卷
            if (1 == item.getScope()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.platform_coupon_used_lab);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.merchant_coupon_used_lab);
            }
        }

        // The drawable needs bounds before an image span can draw it, here 38 by 16 dp converted
        // to pixels.
        drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, 38), DensityUtil.dip2px(mContext, 16));
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, 1);
        coupon_good_name.setLineSpacing(12f, 1f);
        coupon_good_name.setText(spannableString);


        // A null use limit or exactly "0" shows "no threshold". Any other value shows "满", the
        // formatted limit, then "可用", so "100" becomes "满" + CovertTwoDecimal("100") + "可用".
        if (item.getUseLimit() == null || "0".equals(item.getUseLimit())) {

            helper.setText(R.id.coupon_amount, "无门槛");
        } else {

            helper.setText(R.id.coupon_amount, "满" + MoneyFormatUtil.CovertTwoDecimal(item.getUseLimit()) + "可用");
        }


        // The start and end times are split on a space to drop the time part, and the date part on
        // '-'. For example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd". A null time or a date with
        // fewer than three '-' parts throws here, and nothing in this method catches it.
        String[] splitStartTime = item.getStartTime().split(" ");
        String[] splitEndTime = item.getEndTime().split(" ");

        String[] startDate = splitStartTime[0].split("-");

        String[] endDate = splitEndTime[0].split("-");

        //有效期
        helper.setText(R.id.coupon_usage_time,
                startDate[0] + "." + startDate[1] + "." + startDate[2] + "-" +
                        endDate[0] + "." + endDate[1] + "." + endDate[2]

        );


        // The click targets are only registered here, and the clicks are handled by whoever
        // listens on the adapter.
        helper.addOnClickListener(R.id.act_coupon_left);
        helper.addOnClickListener(R.id.act_coupon_right);
        //券说明
        helper.addOnClickListener(R.id.act_coupon_ll_explain);

        // isOpenStatus is read, not changed, by this adapter. When true, the details block shows
        // with an up arrow. When false, it is hidden with a down arrow.
        if (item.isOpenStatus()) {
            helper.setGone(R.id.act_coupons_ll_destails, true);
            helper.setBackgroundRes(R.id.act_coupon_explain_lab, R.mipmap.circle_up_arrow);

        } else {
            helper.setGone(R.id.act_coupons_ll_destails, false);
            helper.setBackgroundRes(R.id.act_coupon_explain_lab, R.mipmap.circle_down_arrow);
        }
        // The details text view is hidden on every bind, whatever the open state. The instruction
        // text always receives getDescZh().
        helper.setGone(R.id.act_coupons_tv_destails, false);
        helper.setText(R.id.act_coupons_tv_instruction, item.getDescZh());


    }

    /**
     * This stores the tab type read by every later convert call: 1 available, 2 used, 3 expired.
     */
    public void setDataType(int tabtypes) {
        tabtype = tabtypes;

    }
}
