/*
 * Binds activity entries to a list layout. A section heading appears on one adapter position only,
 * and its wording depends on the whichOne value given at construction. Each row shows the publish
 * day and month, name, address, enrolment deadline, participant count and image. A state button's
 * text, colour and background follow the activity state.
 */
package com.obrevo.rice.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.SecondHandActivitesEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.TimeUtils;

import java.util.List;

public class SecondHandActivitesListAdapter extends BaseQuickAdapter<SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean, BaseViewHolder> {
    private List<SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean> datas;
    private int enter;

    public SecondHandActivitesListAdapter(int layoutResId, @Nullable List<SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean> data, int whichOne) {
        super(layoutResId, data);
        this.datas = data;
        this.enter = whichOne;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean item) {
        try {
            // Only adapter position 1 shows the heading. Every other position hides it, which also
            // clears a heading left on a recycled holder.
            if (helper.getAdapterPosition() == 1){
                helper.getView(R.id.activites_list_item_title).setVisibility( View.VISIBLE);
                // An enter value of 1 selects the "社区活动" heading; any other value selects "我参与的".
                if (enter == 1){
                    helper.setText(R.id.activites_list_item_title,"社区活动");
                }else {
                    helper.setText(R.id.activites_list_item_title,"我参与的");
                }
                Log.e("TAG", "------------0");
            }else {
                Log.e("TAG", "---------" + helper.getAdapterPosition());
                helper.getView(R.id.activites_list_item_title).setVisibility(View.GONE);
            }

            // getMonthAndDay mode 1 gives the publish date parts: element 2 is the day and element
            // 1 is the month.
            String[] publishTime = TimeUtils.getMonthAndDay(item.getPublishDate(), 1);
            helper.setText(R.id.activites_list_item_day,publishTime[2]);
            helper.setText(R.id.activites_list_item_month,publishTime[1]);
            helper.setText(R.id.activites_list_item_name,item.getName());
            helper.setText(R.id.activites_list_item_address,"地址: " + item.getAddress());
            // The deadline uses mode 2, with elements 0, 1 and 2 joined by dots.
            String[] enrollExpire = TimeUtils.getMonthAndDay(item.getEnrollExpireDate(), 2);
            helper.setText(R.id.activites_list_item_close_date,"截止: " + enrollExpire[0] + "." + enrollExpire[1] + "." + enrollExpire[2]);
            helper.setText(R.id.activites_list_item_join_number,item.getEnrollNum() + "人参与");
            TextView btnTextView = helper.getView(R.id.activites_list_item_state);
            ImageUtils.loadDefaultImage((ImageView) helper.getView(R.id.activites_list_item_img), item.getImgUrl(), R.mipmap.advertisement_default_image,"second_hand");
            // States 1 and 5 get grey text on the closed background, and state 2 gets white text
            // on the join background. Any other state also gets the join style, with the label
            // "去看看". Each branch sets text, colour and background together so recycled buttons are
            // fully reset.
            if(item.getActivityState() == 1) { //已取消活动
                btnTextView.setText("已取消");
                btnTextView.setTextColor(Color.parseColor("#9a9a9a"));
                btnTextView.setBackgroundResource(R.drawable.community_list_item_activites_close);
            }else if(item.getActivityState() == 5) { //活动过期
                btnTextView.setText("已结束");
                btnTextView.setTextColor(Color.parseColor("#9a9a9a"));
                btnTextView.setBackgroundResource(R.drawable.community_list_item_activites_close);
            }else if(item.getActivityState() == 2) { //报名中，未截止
                btnTextView.setText("去参加");
                btnTextView.setTextColor(Color.parseColor("#ffffff"));
                btnTextView.setBackgroundResource(R.drawable.community_list_item_to_join);
            }else{
                btnTextView.setText("去看看");
                btnTextView.setTextColor(Color.parseColor("#ffffff"));
                btnTextView.setBackgroundResource(R.drawable.community_list_item_to_join);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
