/*
 * Binds second-hand activity entries to rows. Each row shows the title, image, publish day and
 * month, enrolment count and enrolment deadline, plus an optional theme. The isShowMore flag given
 * at construction decides, for every row, whether the "more" area is shown.
 */
package com.obrevo.rice.adapter;

import android.text.TextUtils;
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

public class SeconHandActivitesAdapter extends BaseQuickAdapter<SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean,BaseViewHolder> {
    private boolean isShowMore;

    public SeconHandActivitesAdapter(int layoutResId, @Nullable List<SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean> data, boolean isShowMore) {
        super(layoutResId, data);
        this.isShowMore = isShowMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondHandActivitesEntity.DataBeanX.ActivitiesBean.ContentBean item) {
        helper.setText(R.id.frag_second_activites_tv_title,item.getName());
        ImageUtils.loadDefaultImage((ImageView) helper.getView(R.id.frag_main_second_activites_iv),item.getImgUrl(),R.mipmap.advertisement_default_image,"second_hand");
        // getMonthAndDay is called with mode 1 for the publish date. Element 2 of the result fills
        // the day view and element 1 fills the month view.
        String[] time = TimeUtils.getMonthAndDay(item.getPublishDate(), 1);
        helper.setText(R.id.frag_main_seond_tv_day,time[2]);
        helper.setText(R.id.frag_main_seond_tv_month,time[1]);
        helper.setText(R.id.frag_main_second_activites_enroll_number,"已有" + item.getEnrollNum() + "人报名");
        // The deadline uses mode 2, and the three elements are joined with dots in the order 0, 1,
        // 2.
        String[] enrollExpire = TimeUtils.getMonthAndDay(item.getEnrollExpireDate(), 2);
        helper.setText(R.id.frag_second_activites_colose_date, "截止: " + enrollExpire[0] + "." + enrollExpire[1] + "." + enrollExpire[2]);
        // Both branches set visibility explicitly, so a recycled holder can't carry over the
        // previous setting.
        if (isShowMore){
            helper.getView(R.id.frag_second_activites_rl_more).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.frag_second_activites_rl_more).setVisibility(View.GONE);
        }
        // Registers the row container as a child-click target, so taps reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.act_frag_rl_second_activities);
        TextView theme = helper.getView(R.id.frag_main_second_activites_theme);
        // An empty or null theme clears the text instead of leaving a recycled row's old theme.
        // Otherwise the theme is wrapped as "# name #".
        if (TextUtils.isEmpty(item.getThemeName())){
            theme.setText("");
        }else {
            theme.setText("# " + item.getThemeName() + " #");
        }
    }
}
