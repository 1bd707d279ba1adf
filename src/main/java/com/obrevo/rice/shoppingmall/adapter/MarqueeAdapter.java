/*
 * Binds plain strings into rolling text rows, each shown in the tv_view of marquee_item_view.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 轮播适配器
 * </pre>
 */
public class MarqueeAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    public MarqueeAdapter(List<String> data) {
        // The layout is fixed here, so callers pass only the string list.
        super(R.layout.marquee_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_view);
        textView.setText(item);
    }
}
