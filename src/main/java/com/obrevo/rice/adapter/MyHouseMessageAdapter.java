/*
 * Binds one message-type entry to a list row. When the entry has no message info, the row
 * container is hidden and binding stops. Otherwise the row shows the creation date and the content
 * as plain text, and is coloured by read state. The integer type then selects a fixed title.
 */
package com.obrevo.rice.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageTypeEntity;

import java.util.List;

public class MyHouseMessageAdapter extends BaseQuickAdapter<MessageTypeEntity.DataBean, BaseViewHolder> {
    public MyHouseMessageAdapter(int layoutResId, @Nullable List<MessageTypeEntity.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeEntity.DataBean item) {
        if (item.getMessageInfo() != null) {
            helper.setGone(R.id.message_my_house_rl, true);
            helper.setText(R.id.message_my_house_time_item, item.getMessageInfo().getCreateDate());
            // Html.fromHtml turns the content into styled text, and its plain string is trimmed
            // for display. If that plain string is empty, the raw content is shown instead,
            // untrimmed. fromHtml is called up to three times on the same content.
            if (Html.fromHtml(item.getMessageInfo().getContent()) != null && !Html.fromHtml(item.getMessageInfo().getContent()).toString().isEmpty()) {
                helper.setText(R.id.act_my_house_message_new_message, Html.fromHtml(item.getMessageInfo().getContent()).toString().trim());

            } else {
                helper.setText(R.id.act_my_house_message_new_message, item.getMessageInfo().getContent());

            }
            // Read state 1 greys the title, time and content, and any other read state uses the
            // darker colour for all three.
            if (item.getMessageInfo().getReadState() == 1) {
                helper.setTextColor(R.id.message_my_House_title_item, mContext.getResources().getColor(R.color.color_9A9A9A));
                helper.setTextColor(R.id.message_my_house_time_item, mContext.getResources().getColor(R.color.color_9A9A9A));
                helper.setTextColor(R.id.act_my_house_message_new_message, mContext.getResources().getColor(R.color.color_9A9A9A));


            } else {
                helper.setTextColor(R.id.message_my_House_title_item, mContext.getResources().getColor(R.color.color_2C3540));
                helper.setTextColor(R.id.message_my_house_time_item, mContext.getResources().getColor(R.color.color_2C3540));
                helper.setTextColor(R.id.act_my_house_message_new_message, mContext.getResources().getColor(R.color.color_2C3540));
            }
        } else {
            // The container is hidden and the method returns early, so the title below is not set
            // for entries without message info.
            helper.setGone(R.id.message_my_house_rl, false);

            return;

        }

        // Types 2 to 7 each map to one fixed title string. For any other type the title keeps
        // whatever text the reused row already had.
        if (item.getType() == 2) {
            helper.setText(R.id.message_my_House_title_item, "地产报事");
        } else if(item.getType() == 3){
            helper.setText(R.id.message_my_House_title_item, "客户关怀");
        }else if(item.getType() == 4){
            helper.setText(R.id.message_my_House_title_item, "晨光家书");
        }else if(item.getType() == 5){
            helper.setText(R.id.message_my_House_title_item, "房屋交付");
        }else if(item.getType() == 6){
            helper.setText(R.id.message_my_House_title_item, "产证办理");
        }else if(item.getType() == 7){
            helper.setText(R.id.message_my_House_title_item, "质保到期");
        }


    }
}
