/*
 * Binds one campaign entry to a recycled list row. It registers four click targets, shows the
 * content with HTML tags removed by HTMLSpirit.delHTMLTag, and shows the name and last-modified
 * time. The integer state then picks a status label, its colours and which views are visible.
 * Every bind first resets visibility and restores the content's original colour, because a reused
 * holder still carries the previous item's styling. Any exception thrown while binding is caught
 * here, so the remaining steps for that row do not run.
 */
package com.obrevo.rice.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MyListOfActivitiesEntity;
import com.obrevo.rice.util.HTMLSpirit;

import java.util.List;

/**
 * 我的活动列表
 */
public class MyCampaignAdapter extends BaseQuickAdapter<MyListOfActivitiesEntity.DataBean.ContentBean, BaseViewHolder> {

    public MyCampaignAdapter(int layoutResId, @Nullable List<MyListOfActivitiesEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyListOfActivitiesEntity.DataBean.ContentBean dataBean) {
        try {
            baseViewHolder.addOnClickListener(R.id.item_campaign_cancel);
            baseViewHolder.addOnClickListener(R.id.item_campaign_rl);
            baseViewHolder.addOnClickListener(R.id.item_campaign_ll);
            baseViewHolder.addOnClickListener(R.id.item_campaign_time);
            TextView tvContent = baseViewHolder.getView(R.id.item_campaign_content);
            // On the first bind of this view, its original ColorStateList is stored as a tag keyed
            // by its own id. Later binds can then restore it after states 4 and 5 have greyed the
            // text.
            if (tvContent.getTag(R.id.item_campaign_content) == null) {
                tvContent.setTag(R.id.item_campaign_content, tvContent.getTextColors());
            }
            tvContent.setText(HTMLSpirit.delHTMLTag(dataBean.getContent()));
            baseViewHolder.setText(R.id.item_campaign_time, dataBean.getLastModified());
            TextView tvStatus = baseViewHolder.getView(R.id.item_campaign_status);
            ImageView ivStatus = baseViewHolder.getView(R.id.item_campaign_iv_sigin);
            TextView tvStartCode = baseViewHolder.getView(R.id.item_campaign_stall_code);
            TextView tvTheme = baseViewHolder.getView(R.id.item_campaign_theme);
            TextView tvCancel = baseViewHolder.getView(R.id.item_campaign_cancel);

            baseViewHolder.setText(R.id.item_campaign_theme, dataBean.getName());
            // These are the defaults for every state, and state-specific branches only change
            // them. Without this reset, a row reused from a state-1 or state-4 item would keep a
            // hidden status text or a hidden cancel button.
            tvStatus.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
            tvStartCode.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);

            int state = dataBean.getState();
            // Only states 4 and 5 leave the grey colours in place. For any other value outside 0
            // to 4, such as 6, the colours are restored here and then set to grey again by the
            // final else branch.
            if (state != 4 && state != 5) {
                tvTheme.setTextColor(Color.parseColor("#2a2a2a"));
                tvContent.setTextColor((ColorStateList) tvContent.getTag(R.id.item_campaign_content));
            }
            // State 0 shows "pending review" in orange, 2 shows "queued" in orange, and 3 shows
            // "not passed" in red.
            if (state == 0) {
                tvStatus.setTextColor(Color.parseColor("#fa9716"));
                baseViewHolder.setText(R.id.item_campaign_status, "待审核");
            } else if (state == 2) {
                tvStatus.setTextColor(Color.parseColor("#fa9716"));
                baseViewHolder.setText(R.id.item_campaign_status, "排队中");
            } else if (state == 3) {
                baseViewHolder.setText(R.id.item_campaign_status, "未通过");
                tvStatus.setTextColor(Color.parseColor("#ff553e"));
            } else if (state == 1) {
                // State 1 hides the text label and shows the sign icon plus the stall number, for
                // example "摊位编号:  " followed by getStallNo().
                tvStatus.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                tvStartCode.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.item_campaign_stall_code, "摊位编号:  " + dataBean.getStallNo());
            } else if (state == 4) {
                tvStatus.setTextColor(Color.parseColor("#878787"));
                baseViewHolder.setText(R.id.item_campaign_status, "已取消");
                tvTheme.setTextColor(Color.parseColor("#b1b1b1"));
                tvContent.setTextColor(Color.parseColor("#b1b1b1"));
                tvCancel.setVisibility(View.GONE);
            } else {
                tvStatus.setTextColor(Color.parseColor("#878787"));
                baseViewHolder.setText(R.id.item_campaign_status, "已结束");
                tvTheme.setTextColor(Color.parseColor("#b1b1b1"));
                tvContent.setTextColor(Color.parseColor("#b1b1b1"));
                tvCancel.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.getMessage();
        }

    }
}
