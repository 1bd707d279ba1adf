/*
 * Binds each dealer service of a list into a row that shows its function name and its image. A
 * default circle drawable is passed to ImageUtils along with the image URL.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.AllServiceEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class RepairRelativeAdapter extends BaseQuickAdapter<AllServiceEntity.DataBean.DealerBean, BaseViewHolder> {

    public RepairRelativeAdapter(int layoutResId, List<AllServiceEntity.DataBean.DealerBean > data) {
        super(layoutResId, data);
    }

    public RepairRelativeAdapter(List<AllServiceEntity.DataBean.DealerBean> data) {
        super(data);
    }

    public RepairRelativeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Any exception while binding is caught and printed, so a failing item leaves its row partly
     * set instead of stopping the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllServiceEntity.DataBean.DealerBean item) {
        try {
            helper.setText(R.id.frag_main_service_item_service_name,item.getFunctionName());
             ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_main_service_item_service_image),
                     item.getImgUrl(), R.drawable.circle_background_default
                     , "repairService");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
