package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.ChoiceCouponsTypeEntity;

import java.util.List;

/**
 * 卡券类型选择（优惠券 / 电子券）弹窗列表
 */
public class CouponsTypeChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChoiceCouponsTypeEntity> datas;

    public CouponsTypeChooseAdapter(Context mContext, List<ChoiceCouponsTypeEntity> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coupons_type_choose_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.coupons_type_choose_item_name);
        ChoiceCouponsTypeEntity entity = datas.get(position);
        name.setText(entity.getTypeName());
        name.setTextColor(mContext.getResources().getColor(entity.isWhetherToChoose() ? R.color.color_fc8800 : R.color.color_333333));
        return convertView;
    }
}
