/*
 * Binds community rows as "city-community" text, and registers the row layout for child clicks so
 * the owner receives the selection.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MainOtherEntity;

import java.util.List;

public class CellSwitchingAdapter extends BaseQuickAdapter<MainOtherEntity.DataBean.CommunitiesBean, BaseViewHolder> {
    public CellSwitchingAdapter(int layoutResId, List<MainOtherEntity.DataBean.CommunitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainOtherEntity.DataBean.CommunitiesBean item) {
        try {
            // Registered before the text is set, so the row stays clickable even if setting the
            // text throws.
            helper.addOnClickListener(R.id.act_rl_village);
            helper.setText(R.id.act_tv_village_name, item.getCity() + "-" + item.getCommunity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
