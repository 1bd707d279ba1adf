/*
 * Builds marquee rows for hot-search records, each showing the record's trimmed name. Tapping a
 * row opens the product search screen. If the factory was built with a hot-result string, that
 * string and the tapped record's name are sent as extras. With the one-argument constructor,
 * hotResult stays null and the screen opens with no extras.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.SearchProductActivity;
import com.obrevo.rice.shoppingmall.bean.ODYHotSearchEntity;

public class ODYMallShopppingHotComplexViewMF extends MarqueeFactory<RelativeLayout, ODYHotSearchEntity.DataBean> {
    private LayoutInflater inflater;
    private Context mContext;
    private TextView mText;
    /**
     * Passed through unchanged as the "hotProduct" extra.
     */
    private String hotResult;
    public ODYMallShopppingHotComplexViewMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public ODYMallShopppingHotComplexViewMF(Context context,String hotResult) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.hotResult = hotResult;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(ODYHotSearchEntity.DataBean data) {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.mall_shopping_hot_word_marquee, null);
        mText = rl.findViewById(R.id.mall_shopping_hot_word_tv);
        // getName is read again at click time without trim, so the "currentName" extra can differ
        // from the displayed text by surrounding whitespace.
        SpannableString span = new SpannableString(""+data.getName().trim());
        mText.setText(span);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, SearchProductActivity.class);
                if(hotResult != null){
                    in.putExtra("hotProduct",hotResult);
                    in.putExtra("currentName",data.getName());
                }
                mContext.startActivity(in);
            }
        });
        return rl;
    }
}
