package com.obrevo.rice.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.util.WebUtil;

/**
 * 首页小区公告跑马灯，点击打开公告详情
 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, MainOtherEntity.DataBean.NoticesBean> {
    private LayoutInflater inflater;
    private String communityId;

    public ComplexViewMF(Context context, String communityId) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.communityId = communityId;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(final MainOtherEntity.DataBean.NoticesBean data) {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.fragment_main_marquee, null);
        TextView text = rl.findViewById(R.id.frag_main_marquee_text);
        text.setText(data.getContent() == null ? "" : data.getContent().trim());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getDetailUrl())) {
                    WebUtil.jumpWebviewUrl(mContext, data.getDetailUrl() + "&communityId=" + communityId, 0);
                }
            }
        };
        text.setOnClickListener(click);
        rl.findViewById(R.id.frag_main_marquee_tv_right_arrow).setOnClickListener(click);
        return rl;
    }
}
