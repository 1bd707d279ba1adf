/*
 * Fills a home-screen service tile with its function name, a second line and a background image
 * loaded through ImageUtils with a default drawable. The three constructors pass straight through
 * to BaseQuickAdapter.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.ToastUtil;

import java.util.List;

import org.xutils.x;

public class NewServiceAdapter extends BaseQuickAdapter<ServiceEntity.DataBean, BaseViewHolder> {

    public NewServiceAdapter(int layoutResId, List<ServiceEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public NewServiceAdapter(List<ServiceEntity.DataBean> data) {
        super(data);
    }

    public NewServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity.DataBean item) {
        try {
            helper.setText(R.id.home_service_name, item.getFunctionName());
            // A null subheading falls back to the function name, so the second line repeats it.
            // Only null is tested, so an empty subheading is set as it is.
            if (item.getSubheading() != null) {
                helper.setText(R.id.home_service_second_name, item.getSubheading());
            } else {
                helper.setText(R.id.home_service_second_name, item.getFunctionName());
            }

            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.act_main_img_functional_bg),
                    item.getImgUrl(), R.mipmap.home_service_bg, "mainFunctionalBg");
        } catch (Exception e) {
            // Errors are printed, and their message is also shown as a toast using the application
            // context from x.app().
            e.printStackTrace();
            ToastUtil.showNormal(x.app(), e.getMessage());
        }
    }
}
