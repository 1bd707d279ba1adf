/*
 * Binds each right-hand service item into a card with a title, a subtitle, a background image and
 * a click target.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.TestAllServiceEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<TestAllServiceEntity.DataBeanX.DataBean.RightItemBean, BaseViewHolder> {

    public RightAdapter(int layoutResId, List<TestAllServiceEntity.DataBeanX.DataBean.RightItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestAllServiceEntity.DataBeanX.DataBean.RightItemBean item) {
        helper.setText(R.id.act_tv_all_home_service_name, item.getFunctionName());
        // A null subheading falls back to the function name, so the subtitle view is always
        // written and a recycled card does not keep an earlier subtitle.
        if (item.getSubheading() != null) {
            helper.setText(R.id.act_tv_all_home_service_second_name, item.getSubheading());  //副标题
        } else {
            helper.setText(R.id.act_tv_all_home_service_second_name, item.getFunctionName());
        }

        ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.act_img_all_service_bg), item.getImgUrl(),
                R.mipmap.home_service_bg, "allServiceFunctionalBg");
        // Registers this view for child clicks, so taps on it reach the listener set through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.act_all_service_list_item);

    }
}
