/*
 * Binds one activity row into the layout passed to the constructor, and BaseQuickAdapter calls
 * convert for each visible row. The enter value fixed at construction picks the section heading
 * text. Each item's activity state picks the text, colour and background of the state label. All
 * binding runs inside one try block, so a failure partway leaves the row partly filled and only
 * prints the stack trace.
 */
package com.obrevo.rice.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MyPartakeSecondHandEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.TimeUtils;

import java.util.List;

public class MyPartakeSecondHandActivitesAdapter
		extends BaseQuickAdapter<MyPartakeSecondHandEntity.DataBean.ContentBean, BaseViewHolder> {
	private int enter;
	private List<MyPartakeSecondHandEntity.DataBean.ContentBean> datas;

	public MyPartakeSecondHandActivitesAdapter(int layoutResId,
											   List<MyPartakeSecondHandEntity.DataBean.ContentBean> datas, int enter) {
		super(layoutResId, datas);
		this.datas = datas;
		this.enter = enter;
	}

	@Override
	protected void convert(BaseViewHolder helper, MyPartakeSecondHandEntity.DataBean.ContentBean itemBean) {
		try {
			// Only the row at adapter position 1 shows the heading. Every other row sets it GONE,
			// which also clears a heading left over on a recycled holder.
			if (1 == helper.getAdapterPosition()) {
				helper.getView(R.id.activites_list_item_title).setVisibility(View.VISIBLE);
				if (enter == 1) {
					helper.setText(R.id.activites_list_item_title, "社区活动");
				} else {
					helper.setText(R.id.activites_list_item_title, "我参与的");
				}
                Log.e("TAG","------------0");
			} else {
                Log.e("TAG","---------"+helper.getAdapterPosition());
                helper.getView(R.id.activites_list_item_title).setVisibility(View.GONE);
			}

			// The returned array is read at indices 1 and 2 here. The closing date below reads
			// indices 0, 1 and 2 and joins them with dots.
			String[] monthAndDay = TimeUtils.getMonthAndDay(itemBean.getPublishDate(), 1);
			helper.setText(R.id.activites_list_item_day, monthAndDay[2]);//getDay
			helper.setText(R.id.activites_list_item_month, monthAndDay[1]);//getMonth
			helper.setText(R.id.activites_list_item_name, itemBean.getName());
			helper.setText(R.id.activites_list_item_address, "地址: " + itemBean.getAddress());

			String[] monthAndDays = TimeUtils.getMonthAndDay(itemBean.getEnrollExpireDate(), 2);
			helper.setText(R.id.activites_list_item_close_date, "截止: " + monthAndDays[0] + "." + monthAndDays[1] + "." + monthAndDays[2]);

			helper.setText(R.id.activites_list_item_join_number, itemBean.getEnrollNum() + "人参与");

			TextView stateText = helper.getView(R.id.activites_list_item_state);

			ImageView imgageView = helper.getView(R.id.activites_list_item_img);

			ImageUtils.loadShowNormalImage(imgageView, itemBean.getImgUrl(),
					R.mipmap.advertisement_default_image, "second_hand");

			// States 1 (cancelled) and 5 (ended) get grey #9a9a9a text on the closed background.
			// State 2 shows "go join" and every other value shows "go look", both in white on the
			// join background.
			if (itemBean.getActivityState() == 1) {
				stateText.setText("已取消");
				stateText.setTextColor(Color.parseColor("#9a9a9a"));
				stateText.setBackgroundResource(R.drawable.community_list_item_activites_close);
			} else if (itemBean.getActivityState() == 5) {
				stateText.setText("已结束");
				stateText.setTextColor(Color.parseColor("#9a9a9a"));
				stateText.setBackgroundResource(R.drawable.community_list_item_activites_close);
			} else if(itemBean.getActivityState() == 2){
				stateText.setText("去参加");
				stateText.setTextColor(Color.parseColor("#ffffff"));
				stateText.setBackgroundResource(R.drawable.community_list_item_to_join);
			}else {
				stateText.setText("去看看");
				stateText.setTextColor(Color.parseColor("#ffffff"));
				stateText.setBackgroundResource(R.drawable.community_list_item_to_join);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
