/*
 * Lists the consumption records of one gift card. Each row shows the order code, a signed amount,
 * the creation time and the remaining balance, and only the first row also shows the card number
 * given to setCardNumber. Amounts go through MoneyFormatUtil for two decimals, and times are
 * millisecond strings formatted by stampToTime.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.GiftCardRecordEntity;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GiftConsumeRecordAdapter extends BaseQuickAdapter<GiftCardRecordEntity.DataBean.OrderDetailListBean, BaseViewHolder>
{
    private List<GiftCardRecordEntity.DataBean.OrderDetailListBean> listData;


    public GiftConsumeRecordAdapter(int layoutResId, @Nullable List<GiftCardRecordEntity.DataBean.OrderDetailListBean> data)
    {
        super(layoutResId, data);
        this.listData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardRecordEntity.DataBean.OrderDetailListBean item)
    {
        // Only the row at adapter position 0 shows the card number. setCardNumber should be called
        // before the first bind, because a null value is joined into the text as the word null.
        if (helper.getAdapterPosition() == 0)
        {
            helper.setGone(R.id.act_gift_record_card_number, true);
            helper.setText(R.id.act_gift_record_card_number, "卡号： " + cardNumber);
        } else
        {
            helper.setGone(R.id.act_gift_record_card_number, false);
        }

        helper.setText(R.id.act_gift_record_order_number, "订单： " + item.getOrderCode());
        TextView tvText = helper.getView(R.id.act_gift_record_amount_of_money);
        // Type 1 is shown with a plus sign in color_fc8800, and every other type with a minus sign
        // in color_333333. The sign comes only from the type, not from the amount.
        if (item.getType() == 1)
        {
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_fc8800));
            helper.setText(R.id.act_gift_record_amount_of_money, "+" + MoneyFormatUtil.dobCoverTwoDecimal(item.getChangeAmount()));
        } else
        {
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            helper.setText(R.id.act_gift_record_amount_of_money, "-" + MoneyFormatUtil.dobCoverTwoDecimal(item.getChangeAmount()));
        }
        helper.setText(R.id.act_gift_record_time, stampToTime(item.getCreateTime()));
        helper.setText(R.id.act_gift_record_balance, "余： ¥" + MoneyFormatUtil.dobCoverTwoDecimal(item.getBalanceAmount().doubleValue()));
    }

    private String cardNumber;

    /**
     * Stores the number shown in the first row's header. It takes effect the next time that row
     * binds.
     */
    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    // 毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
    public static String stampToTime(String time)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // new Long(String) parses decimal digits and throws NumberFormatException for any other
        // text, null included.
        long lt = new Long(time);
        // The value counts milliseconds since the epoch and is formatted in the default time zone,
        // so "0" gives 1970-01-01 00:00:00 only when that zone is UTC.
        Date date = new Date(lt);
        String res = sdf.format(date);
        return res;
    }
}
