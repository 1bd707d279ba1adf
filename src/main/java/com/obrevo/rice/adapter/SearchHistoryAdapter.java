/*
 * Supplies the chips of a flow layout from search history strings. Each chip is inflated from its
 * own layout and, when tapped, reports its text to the registered OnRecommendClick.
 */
package com.obrevo.rice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrevo.rice.R;
import com.obrevo.rice.view.MyFlowLayout.FlowAdapter;

public class SearchHistoryAdapter extends FlowAdapter<String> {
    public OnRecommendClick onRecommendClick;

    /**
     * Inflates a new chip view for every item with no parent attached. initView then sets its text
     * and click handler.
     */
    @Override
    public View getView(ViewGroup parent, final String item, int position) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history

                , null);
    }

    @Override
    public void initView(View view, final String item, int position) {
        AppCompatTextView tv = view.findViewById(R.id.item_tv);
        tv.setText(item);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of this null check, clicks made before a listener is set are ignored.
                if (onRecommendClick != null)
                    onRecommendClick.onRecommendItemClick(item);
            }
        });


    }


    public void setOnRecommendClickListener(OnRecommendClick onRecommendClick) {
        this.onRecommendClick = onRecommendClick;

    }

    public interface OnRecommendClick {
        void onRecommendItemClick(String text);
    }
}
