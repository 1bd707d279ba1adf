/*
 * Binds service entries to a grid or list, showing each function name with its image. The three
 * constructors pass their arguments unchanged to BaseQuickAdapter.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.List;

import org.xutils.x;

public class ServiceAdapter extends BaseQuickAdapter<ServiceEntity.DataBean, BaseViewHolder> {
    public ServiceAdapter(int layoutResId, @Nullable List<ServiceEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public ServiceAdapter(@Nullable List<ServiceEntity.DataBean> data) {
        super(data);
    }

    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity.DataBean item) {
        try {
            helper.setText(R.id.frag_main_service_item_service_name,item.getFunctionName());
            // The image loads with the circular default background as its placeholder, tagged
            // "service".
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_main_service_item_service_image), item.getImgUrl(), R.drawable.circle_background_default,"service");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showNormal(x.app(), e.getMessage());
        }


    }
}
