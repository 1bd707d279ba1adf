/*
 * Binds bound-house rows. A checkbox mirrors each item's isCheck flag, and the address is built
 * from city, community, block, unit and room. The checkbox is registered for child clicks, so the
 * owner handles selection.
 */
package com.obrevo.rice.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.BindHouseListEntity;

import java.util.List;

public class BindHouseListAdapter extends BaseQuickAdapter<BindHouseListEntity.DataBean.BindListBean, BaseViewHolder> {

    public BindHouseListAdapter(int layoutResId, List<BindHouseListEntity.DataBean.BindListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindHouseListEntity.DataBean.BindListBean item) {

        CheckBox isCheckCb = helper.getView(R.id.popupwinow_cb_community_addres);
        // Both states are set explicitly so that a recycled row does not keep an earlier row's
        // check.
        if (item.isCheck()) {
            isCheckCb.setChecked(true);
        } else {
            isCheckCb.setChecked(false);
        }
        // Joins the city and community with "·" and adds the block, the unit with "单元" and the
        // room with "户". Any null part shows as "null".
        helper.setText(R.id.bind_house_item_tv, item.getCity() + "·" + item.getCommunityName() + item.getBlock() + item.getUnit() + "单元" + item.getRoom() + "户");
        helper.addOnClickListener(R.id.popupwinow_cb_community_addres);
    }

}
