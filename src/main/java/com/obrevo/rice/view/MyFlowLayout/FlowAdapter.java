package com.obrevo.rice.view.MyFlowLayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowListView 的数据适配器：getView 生成条目视图，initView 绑定数据
 */
public abstract class FlowAdapter<T> {
    private List<T> data = new ArrayList<>();
    private FlowListView flowListView;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (flowListView != null) flowListView.updateView();
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attach(FlowListView flowListView) {
        this.flowListView = flowListView;
    }
}
