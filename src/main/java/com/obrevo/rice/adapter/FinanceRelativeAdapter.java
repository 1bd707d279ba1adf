package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.AllServiceEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class FinanceRelativeAdapter extends BaseQuickAdapter<AllServiceEntity.DataBean.FinancialBean, BaseViewHolder> {

    public FinanceRelativeAdapter(int layoutResId, List<AllServiceEntity.DataBean.FinancialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllServiceEntity.DataBean.FinancialBean item) {
        try {
            helper.setText(R.id.frag_main_service_item_service_name, item.getFunctionName());
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_main_service_item_service_image),
                    item.getImgUrl(), R.drawable.circle_background_default, "financeService");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
