/*
 * Fills each second-level message row, choosing the views and text form from the fromType fixed at
 * construction. Types 11 and 12 switch the row to the payment-notice views on a light grey
 * background. Type 10 prefixes the content according to its title, and any other type shows the
 * content alone. HTML content is reduced to plain text whenever parsing yields any text, and the
 * title colour separates read messages from unread ones.
 */
package com.obrevo.rice.adapter;

import android.graphics.Color;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageSecondEntity;

import java.util.List;

/**
 * 消息中心二级页面
 */
public class MessageSecondLevelAdapter extends BaseQuickAdapter<MessageSecondEntity.DataBean.ListBean, BaseViewHolder> {

    private int fromType;

    public MessageSecondLevelAdapter(int layoutResId, List<MessageSecondEntity.DataBean.ListBean> data, int fromType) {
        super(layoutResId, data);
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSecondEntity.DataBean.ListBean item) {
        // Hides the generic title, time and divider and shows the payment-notice header and block,
        // which take the date, title and content unparsed.
        if (fromType == 11 || fromType ==12) {//缴费类通知
            helper.setGone(R.id.message_second_item_title, false);
            helper.setGone(R.id.message_second_time_item, false);
            helper.setGone(R.id.bottom_line, false);
            helper.setGone(R.id.payment_notice_title_textview, true);
            helper.setGone(R.id.payment_notice_linearlayout, true);
            helper.setText(R.id.payment_notice_title_textview, item.getCreateDate());
            helper.setText(R.id.payment_notice_title, item.getTitle());
            helper.setText(R.id.payment_notice_content, item.getContent());
            int color = Color.parseColor("#F7F7F7");
            helper.convertView.setBackgroundColor(color);
        } else {
            if (fromType == 10) {
                // Titles containing the 【活动提醒】 marker get a fixed reminder prefix; all others get
                // the title between hash signs, so title "A" and content "<b>x</b>" give "#A#x".
                if (item.getTitle().contains("【活动提醒】")) {
                    // 消息内容里有富文本，解析后再显示
                    if (Html.fromHtml(item.getContent()) != null && !Html.fromHtml(item.getContent()).toString().isEmpty()) {
                        helper.setText(R.id.message_second_item_title, "温馨提醒：" + Html.fromHtml(item.getContent()).toString().trim());
                    } else {
                        helper.setText(R.id.message_second_item_title, "温馨提醒：" + item.getContent());
                    }
                } else {

                    // The raw content is used only when the parsed HTML has no text; otherwise
                    // tags are stripped and the result is trimmed.
                    if (Html.fromHtml(item.getContent()) != null && !Html.fromHtml(item.getContent()).toString().isEmpty()) {
                        helper.setText(R.id.message_second_item_title, "#" + item.getTitle() + "#" +
                                Html.fromHtml(item.getContent()).toString().trim());
                    } else {
                        helper.setText(R.id.message_second_item_title, "#" + item.getTitle() + "#" + item.getContent());
                    }
                }
            } else {
                // 消息内容里有富文本，解析后再显示
                if (Html.fromHtml(item.getContent()) != null && !Html.fromHtml(item.getContent()).toString().isEmpty()) {
                    helper.setText(R.id.message_second_item_title, Html.fromHtml(item.getContent()).toString().trim());
                } else {
                    helper.setText(R.id.message_second_item_title, item.getContent());
                }
            }
        }
        // The time is written for every type, including payment notices, where its view was hidden
        // above.
        helper.setText(R.id.message_second_time_item, item.getCreateDate());
        // Only readState 1 greys the title; any other value uses the dark unread colour.
        if (item.getReadState() == 1) {
            helper.setTextColor(R.id.message_second_item_title, mContext.getResources().getColor(R.color.color_9A9A9A));
        } else {
            helper.setTextColor(R.id.message_second_item_title, mContext.getResources().getColor(R.color.color_2C3540));
        }
    }
}
