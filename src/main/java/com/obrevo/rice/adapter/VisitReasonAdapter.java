/*
 * Shows a list of visit-reason strings. Each string becomes one row's text, and its text view is
 * registered as a child-click target so the adapter's listener receives taps.
 */
package com.obrevo.rice.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;

import java.util.List;

public class VisitReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VisitReasonAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.visit_reason_tv_item, item);
        helper.addOnClickListener(R.id.visit_reason_tv_item);
    }
}
