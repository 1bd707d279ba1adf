/*
 * Binds second-hand activity entries in a header list, showing name, publish date, like count,
 * comment count and image. The three constructors just pass the layout and/or data on to
 * BaseQuickAdapter.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.LifeSecondHandEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.List;

import org.xutils.x;

public class SecondHandActivityAdapter extends BaseQuickAdapter<LifeSecondHandEntity.DataBean, BaseViewHolder> {
    public SecondHandActivityAdapter(int layoutResId, @Nullable List<LifeSecondHandEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public SecondHandActivityAdapter(@Nullable List<LifeSecondHandEntity.DataBean> data) {
        super(data);
    }
    public SecondHandActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecondHandEntity.DataBean item) {
        try {
            helper.setText(R.id.frag_life_header_tv_second_hand_activity_name,item.getName());
            helper.setText(R.id.frag_life_header_tv_second_hand_activity_date,item.getPublish_date());
            // The like and comment counts are shown with fixed prefixes: "点赞 " and "评论 ".
            helper.setText(R.id.frag_life_header_tv_second_hand_activity_thumb_up_count,"点赞 " + item.getApprove_count());
            helper.setText(R.id.frag_life_header_tv_second_hand_active_comment_count,"评论 " + item.getComment_count());
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_life_header_iv_second_hand_activity_image), item.getImg_url(), R.drawable.circle_background_default,"service");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showNormal(x.app(), e.getMessage());
        }
    }
}
