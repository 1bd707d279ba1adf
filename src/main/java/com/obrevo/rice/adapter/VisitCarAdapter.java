/*
 * Binds car entries to rows by showing each car's number.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.CarEntiy;

import java.util.List;

public class VisitCarAdapter extends BaseQuickAdapter<CarEntiy, BaseViewHolder> {

    public VisitCarAdapter(int layoutResId, List<CarEntiy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarEntiy carEntiy) {
        // The number is set only when it is non-null and non-empty; otherwise the view keeps its
        // current text.
        if(carEntiy.getNumber()!=null&&!"".equals(carEntiy.getNumber())){
            baseViewHolder.setText(R.id.act_newly_build_invitation_et_one, carEntiy.getNumber());
        }
    }
}
