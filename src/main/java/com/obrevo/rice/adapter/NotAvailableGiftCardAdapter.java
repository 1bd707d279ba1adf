/*
 * Binds gift cards that can no longer be used, showing a validity range or a permanent label, the
 * face value, name, balance and a status badge. convert turns millisecond timestamps into text
 * through stampToDate and money into text through MoneyFormatUtil before it sets each view.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYGiftCardListEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotAvailableGiftCardAdapter extends BaseQuickAdapter<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean, BaseViewHolder> {
    public NotAvailableGiftCardAdapter(int layoutResId, List<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean item) {
        // Only expiredTime is checked for null. When it is set, bindTime must also be a numeric
        // string, because stampToDate parses both. A null expiredTime shows "permanently valid".
        if (item.getExpiredTime() != null) {
            String bindTime = stampToDate(item.getBindTime());
            String expiredTime = stampToDate(item.getExpiredTime());

            // Splitting the "yyyy-MM-dd HH:mm:ss" text at its single space keeps only the
            // yyyy-MM-dd part, so the range reads as two dates joined by 至.
            String beginTime = bindTime.split(" ")[0];
            String cutoffTime = expiredTime.split(" ")[0];

            helper.setText(R.id.no_act_available_gift_card_time, beginTime + "至" + cutoffTime);
        } else {
            helper.setText(R.id.no_act_available_gift_card_time, "永久有效");
        }

        helper.setText(R.id.no_gift_card_face_value, "面值¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getFaceValue()));
        helper.setText(R.id.no_act_gift_card_name, item.getCardMpName());
        helper.setText(R.id.no_act_gift_card_balance, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getBalanceAmount()), 16));

        int status = item.getStatus();
        // Status 2 gets the used badge and status 3 the expired badge, both over the shadow image.
        // No background is set for any other status.
        if (status == 2) {
            helper.setBackgroundRes(R.id.gift_status, R.mipmap.gift_card_used_lab);
            helper.setBackgroundRes(R.id.act_gift_card_lab, R.mipmap.gift_shadow);
        } else if (status == 3) {
            helper.setBackgroundRes(R.id.gift_status, R.mipmap.gift_card_expired);
            helper.setBackgroundRes(R.id.act_gift_card_lab, R.mipmap.gift_shadow);
        }
    }

    /*
     * 毫秒时间戳转化为 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String stampToDate(String s1) {
        String res;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The string is parsed as milliseconds since the epoch, and a non-numeric value throws
        // NumberFormatException. The date is then formatted in the device's default time zone.
        long lt = new Long(s1);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
