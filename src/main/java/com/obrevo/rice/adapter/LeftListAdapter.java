package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.TestAllServiceEntity;

import java.util.List;

/**
 * 全部服务左侧分类列表
 */
public class LeftListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TestAllServiceEntity.DataBeanX.DataBean> datas;
    private onClickMyTextView onClickMyTextView;

    public LeftListAdapter(Context mContext, List<TestAllServiceEntity.DataBeanX.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public interface onClickMyTextView {
        void myTextViewClick(int currentLocation);
    }

    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.left_list_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.left_list_item_name);
        TestAllServiceEntity.DataBeanX.DataBean item = datas.get(position);
        textView.setText(item.getLeftItem());
        //选中的分类加粗高亮
        textView.getPaint().setFakeBoldText(item.isCheck());
        textView.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_fc8800 : R.color.color_333333));
        textView.setBackgroundColor(mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.color_f7f7f7));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMyTextView != null) {
                    onClickMyTextView.myTextViewClick(position);
                }
            }
        });
        return convertView;
    }
}
