/*
 * Binds a campaign entry to a row: state badge, image, name, publish date, and like and comment
 * counts, with the row container registered as a child click target.
 */
package com.obrevo.rice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MoreCampaignEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class MoreCampaignAdapter extends BaseQuickAdapter<MoreCampaignEntity.DataBean.ContentBean, BaseViewHolder> {

    public MoreCampaignAdapter(int layoutResId, List<MoreCampaignEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MoreCampaignEntity.DataBean.ContentBean item) {
        // Any exception inside this block is caught, so binding stops at the failing step and the
        // row keeps whatever was set before it.
        try {
            helper.addOnClickListener(R.id.frag_main_copy_fifth_part);
        TextView tv_state = helper.getView(R.id.act_second_hand_active_tv_state);
        // States 0 and 2 show the ended label and 1 hides the badge; any other state sets the same
        // label without touching visibility, so it keeps what the recycled view had.
        if (item.getActivityState() == 0 || item.getActivityState() == 2){
            tv_state.setVisibility(View.VISIBLE);
            helper.setText(R.id.act_second_hand_active_tv_state,"已结束");
        }else if (item.getActivityState() == 1){
            tv_state.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.act_second_hand_active_tv_state,"已结束");
        }

            // Loads the campaign image through ImageUtils, with the advertisement placeholder as
            // its default.
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.act_second_hand_active_iv_active_pic),item.getImg_url(),R.mipmap.advertisement_default_image,"campaign");
            helper.setText(R.id.frag_main_header_tv_active_name,item.getName());//活动名称
            helper.setText(R.id.frag_main_header_tv_date_time,item.getPublish_date());//活动日期
            helper.setText(R.id.frag_main_header_tv_active_thumb_up,"点赞"+item.getApprove_count());//活动点赞
            helper.setText(R.id.frag_main_header_tv_active_comment,"评论"+item.getComment_count());//活动评论
        }catch (Exception e){
            e.getMessage();
        }

    }
}
