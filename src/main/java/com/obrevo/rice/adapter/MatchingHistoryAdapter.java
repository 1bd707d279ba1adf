/*
 * Shows a list of plain strings, one per row of the given layout, putting each string unchanged
 * into the matching_history_item text view.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;

import java.util.List;

public class MatchingHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MatchingHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.matching_history_item,item);
    }
}
