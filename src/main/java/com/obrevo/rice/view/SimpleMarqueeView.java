/*
 * Turns a list of message entries into one flipper child each and cycles through them, flipping
 * only when there are two or more. setData rebuilds the children and keeps the community id for
 * later clicks, while safeRelease stops flipping and clears the children. A tap on an entry's text
 * or arrow goes to the registered listener if one is set. Otherwise it opens a web page for type 1
 * entries or the message center for any other type.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.MessageCenterActivity;
import com.obrevo.rice.entity.MessageTypeEntity;
import com.obrevo.rice.util.WebUtil;

import java.util.List;

/**
 * 基于ViewFlipper的滚动资讯轮播
 */
public class SimpleMarqueeView extends ViewFlipper {

    /**
     * When set, this receives every item click and the built-in navigation in handleClick is
     * skipped.
     */
    private OnItemClickListener onItemClickListener;

    private LayoutInflater inflater;

    private String communityId;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MessageTypeEntity.DataBean.MessageInfoBean> messageInfoList, String communityId) {
        this.communityId = communityId;
        // Flipping is stopped and old children are removed first, so repeated calls replace the
        // entries instead of appending to them.
        stopFlipping();
        removeAllViews();
        if (null != messageInfoList && !messageInfoList.isEmpty()) {
            for (MessageTypeEntity.DataBean.MessageInfoBean messageInfo : messageInfoList) {
                addView(buildItemView(messageInfo));
            }
            // With a single entry there is nothing to cycle to, so it stays shown without
            // flipping.
            if (messageInfoList.size() > 1) {
                startFlipping();
            }
        }
    }

    /**
     * 安全释放资源
     */
    public void safeRelease() {
        stopFlipping();
        removeAllViews();
    }

    private View buildItemView(MessageTypeEntity.DataBean.MessageInfoBean messageInfo) {
        RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.fragment_main_marquee, null);
        final TextView tvContent = (TextView) itemView.findViewById(R.id.frag_main_marquee_text);
        ImageView ivArrow = (ImageView) itemView.findViewById(R.id.frag_main_marquee_tv_right_arrow);
        tvContent.setText(messageInfo.getContent() == null ? "" : messageInfo.getContent().trim());

        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(messageInfo);
            }
        };
        // The text and the arrow share one listener, so both react the same way.
        tvContent.setOnClickListener(itemClick);
        ivArrow.setOnClickListener(itemClick);

        return itemView;
    }

    private void handleClick(MessageTypeEntity.DataBean.MessageInfoBean messageInfo) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(messageInfo);
        } else {
            Context context = getContext();
            if (messageInfo.getMarqueeType() == 1) {//Type为1时，直接跳转H5
                // The id is appended with '&', so a link such as page?a=1 with id 7 becomes
                // page?a=1&communityId=7.
                WebUtil.jumpWebviewUrl(context, messageInfo.getLink() +
                        "&communityId=" + communityId, 0);
            } else {
                Intent intent = new Intent(context, MessageCenterActivity.class);
                // This flag lets the activity start even when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageTypeEntity.DataBean.MessageInfoBean messageInfo);
    }

}
