package com.obrevo.rice.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageTypeEntity;
import com.obrevo.rice.util.MessageData;

import java.util.List;

public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeEntity.DataBean,BaseViewHolder> {


    public MessageTypeListAdapter(int layoutResId, List<MessageTypeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeEntity.DataBean item) {
        int messageType = item.getType();
        ImageView img = helper.getView(R.id.message_center_img_item);
        TextView textView= helper.getView(R.id.message_center_title_new_message);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (messageType == 1) {
            helper.setText(R.id.message_center_title_item, "系统消息");
            img.setImageResource(R.mipmap.message_center_system_message);
        } else if (messageType == 2) {
            img.setImageResource(R.mipmap.message_center_community_notice);
            helper.setText(R.id.message_center_title_item, "小区公告");
        } else if (messageType == 3) {
            img.setImageResource(R.mipmap.message_center_community_activities);
            helper.setText(R.id.message_center_title_item, "社区活动");
        } else if (messageType == 4) {
            img.setImageResource(R.mipmap.message_center_data_check);
            helper.setText(R.id.message_center_title_item, "资料审核");
        } else if (messageType == 5) {
            img.setImageResource(R.mipmap.message_center_problem_investigation);
            helper.setText(R.id.message_center_title_item, "用户调研");
        } else if (messageType == 6) {
            img.setImageResource(R.mipmap.message_center_house_deliver);
            helper.setText(R.id.message_center_title_item, "我的房屋");
        } else if (messageType == 100) {//联系客服
            img.setImageResource(R.mipmap.message_center_customer_service);
            helper.setText(R.id.message_center_title_item, "米饭客服");
            helper.setGone(R.id.message_center_time_item, false);
            helper.setText(R.id.message_center_title_new_message, "请问有什么可以帮您？");
        } else if (messageType == 101) { //服务通知
            img.setImageResource(R.mipmap.ody_service_notification);
            helper.setText(R.id.message_center_title_item, "服务通知");
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (messageType == 102){ // 积分消息
            img.setImageResource(R.mipmap.integral_change_notice);
            helper.setText(R.id.message_center_title_item,"积分变动提醒");
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (messageType == 8){ //会员消息
            img.setImageResource(R.mipmap.integral_change_notice);
            helper.setText(R.id.message_center_title_item,"会员中心提醒");
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (11 == messageType) {//缴费通知
            textView.setMaxLines(1);
            img.setImageResource(R.mipmap.message_payment_notice);
            helper.setText(R.id.message_center_title_item, "缴费通知");
            if (item.getMessageInfo() != null) {
                helper.setText(R.id.message_center_title_new_message, item.getMessageInfo().getContent());
            }
            helper.setGone(R.id.message_center_time_item, true);
        }

        if (item.getMessageInfo() != null) {
            // 消息内容里有富文本，解析后再显示
            if (Html.fromHtml(item.getMessageInfo().getContent()) != null && !Html.fromHtml(item.getMessageInfo().getContent()).toString().isEmpty()) {
                if (messageType == 3) {//社区活动
                    if (item.getMessageInfo().getTitle().contains("【活动提醒】")) {
                        helper.setText(R.id.message_center_title_new_message, "温馨提醒：" + Html.fromHtml(item.getMessageInfo().getContent()).toString().trim());
                    } else {
                        helper.setText(R.id.message_center_title_new_message, "#" + item.getMessageInfo().getTitle() + "#" +
                                Html.fromHtml(item.getMessageInfo().getContent()).toString().trim());
                    }
                } else {
                    helper.setText(R.id.message_center_title_new_message, Html.fromHtml(item.getMessageInfo().getContent()).toString().trim());
                }
            } else {
                helper.setText(R.id.message_center_title_new_message, item.getMessageInfo().getContent());
            }

            helper.setGone(R.id.message_center_time_item, true);
            helper.setText(R.id.message_center_time_item, MessageData.getTime(item.getMessageInfo().getCreateDate()));
        } else if(messageType!=100){
            helper.setGone(R.id.message_center_item_rl,false);
        }
        if (item.getNum() > 0) {
            helper.setGone(R.id.message_center_item_message_number, true);
            if (item.getNum() > 99) {
                helper.setText(R.id.message_center_item_message_number, "99+");
                helper.setBackgroundRes(R.id.message_center_item_message_number, R.drawable.message_center_fillet_num);
            } else {
                helper.setText(R.id.message_center_item_message_number, item.getNum() + "");
                helper.setBackgroundRes(R.id.message_center_item_message_number, R.drawable.message_center_num);
            }
        } else {
            helper.setGone(R.id.message_center_item_message_number, false);
        }

    }

}
