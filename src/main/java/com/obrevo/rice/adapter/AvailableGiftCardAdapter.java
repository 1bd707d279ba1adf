/*
 * Binds gift-card entries. Each row shows a validity range built from millisecond bind and expiry
 * timestamps, or a permanent-validity label when there is no expiry. It also shows the face value
 * and balance formatted to two decimals, and the card name. The static stampToDate turns a
 * timestamp string into "yyyy-MM-dd HH:mm:ss" text in the device's default time zone.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYGiftCardListEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AvailableGiftCardAdapter extends BaseQuickAdapter<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean, BaseViewHolder> {
    public AvailableGiftCardAdapter(int layoutResId, List<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean item) {
        // Only expiredTime is null-checked. A null or non-numeric bindTime makes stampToDate throw
        // NumberFormatException, and this method does not catch it.
        if (item.getExpiredTime() != null) {
            String startTime = stampToDate(item.getBindTime());
            String endTime = stampToDate(item.getExpiredTime());
            // Keeps only the part before the space in each formatted value, which is the
            // yyyy-MM-dd date, and joins the two with 至.
            helper.setText(R.id.act_available_gift_card_time, startTime.split(" ")[0] + "至" + endTime.split(" ")[0]);
        } else {
            helper.setText(R.id.act_available_gift_card_time, "永久有效");
        }
        helper.setText(R.id.gift_card_window_face_value_item, "面值¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getFaceValue()));
        helper.setText(R.id.act_gift_card_name, item.getCardMpName());
        helper.setText(R.id.act_gift_card_balance, DigitalPriceSetting.changTVsize(MoneyFormatUtil.dobCoverTwoDecimal(item.getBalanceAmount()), 16));
    }

    public static String stampToDate(String timeStamp){
        String res;
        // A new formatter is made on every call, so calls share no formatter state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is parsed as decimal milliseconds since the epoch; an empty, null or
        // non-numeric string throws NumberFormatException.
        long lt = new Long(timeStamp);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
