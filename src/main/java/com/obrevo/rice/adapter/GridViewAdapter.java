package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.MemberCenterEntity;

import java.util.List;

/**
 * 会员专属权益：分页宫格，第 curIndex 页显示 pageSize 个
 */
public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean> mDatas;
    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Context context, List<MemberCenterEntity.DataBean.ListBean.QueryToLeveBean.InterestsBean> mDatas, int curIndex, int pageSize) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * 最后一页不足 pageSize 个时只显示剩余的
     */
    @Override
    public int getCount() {
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.grid_view_item_name);
        name.setText(mDatas.get(position + curIndex * pageSize).getName());
        return convertView;
    }
}
