package com.obrevo.rice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.TestAllServiceEntity;

import java.util.List;

/**
 * 全部服务左侧分类（RecyclerView 版，与 LeftListAdapter 共用 left_list_item）
 */
public class LeftAdapter extends BaseQuickAdapter<TestAllServiceEntity.DataBeanX.DataBean, BaseViewHolder> {

    public LeftAdapter(int layoutResId, List<TestAllServiceEntity.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestAllServiceEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.left_list_item_name, item.getLeftItem());
        TextView textView = helper.getView(R.id.left_list_item_name);
        textView.getPaint().setFakeBoldText(item.isCheck());
        textView.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_fc8800 : R.color.color_333333));
        textView.setBackgroundColor(mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.color_f7f7f7));
    }
}
