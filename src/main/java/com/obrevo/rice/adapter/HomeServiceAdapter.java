package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

/**
 * 首页/全部服务 功能入口
 */
public class HomeServiceAdapter extends BaseQuickAdapter<ServiceEntity.DataBean, BaseViewHolder> {

    public HomeServiceAdapter(int layoutResId, List<ServiceEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity.DataBean item) {
        try {
            helper.setText(R.id.home_service_item_name, item.getFunctionName());
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.home_service_item_image),
                    item.getImgUrl(), R.drawable.circle_background_default, "homeService");
            helper.setVisible(R.id.home_service_item_tip, item.isHasTip());            //未读公告/待缴账单红点
            helper.setGone(R.id.home_service_item_reduction, item.isHasReduction());  //账单减免标签
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
