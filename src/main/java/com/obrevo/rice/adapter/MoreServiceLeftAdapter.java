/*
 * Shows each string in the left-hand list and enlarges the row at layout position 1.
 */
package com.obrevo.rice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;

import java.util.List;

public class MoreServiceLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MoreServiceLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.more_sevice_left_item_name, item);
        // Both branches set a size because rows are recycled: position 1 gets 22 and every other
        // row 15, in sp, since setTextSize(float) uses sp units.
        if(helper.getLayoutPosition()==1){
            TextView textView=helper.getView(R.id.more_sevice_left_item_name);
            textView.setTextSize(22);
        }else{
            TextView textView=helper.getView(R.id.more_sevice_left_item_name);
            textView.setTextSize(15);
        }

    }
}
