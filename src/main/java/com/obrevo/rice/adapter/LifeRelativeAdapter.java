package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.AllServiceEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class LifeRelativeAdapter extends BaseQuickAdapter<AllServiceEntity.DataBean.LifeBean, BaseViewHolder> {

    public LifeRelativeAdapter(int layoutResId, List<AllServiceEntity.DataBean.LifeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllServiceEntity.DataBean.LifeBean item) {
        try {
            helper.setText(R.id.frag_main_service_item_service_name, item.getFunctionName());
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_main_service_item_service_image),
                    item.getImgUrl(), R.drawable.circle_background_default, "lifeService");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
