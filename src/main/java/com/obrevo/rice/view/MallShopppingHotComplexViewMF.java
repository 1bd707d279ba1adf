package com.obrevo.rice.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.SearchProductActivity;
import com.obrevo.rice.shoppingmall.bean.MallHomeHotWordEntity;

/**
 * 商城搜索框热词跑马灯，点击带热词进入搜索页
 */
public class MallShopppingHotComplexViewMF extends MarqueeFactory<RelativeLayout, MallHomeHotWordEntity.DataBean> {
    private LayoutInflater inflater;
    private String hotResult;

    public MallShopppingHotComplexViewMF(Context context, String hotResult) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.hotResult = hotResult;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(final MallHomeHotWordEntity.DataBean data) {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.mall_shopping_hot_word_marquee, null);
        TextView text = rl.findViewById(R.id.mall_shopping_hot_word_tv);
        text.setText(data.getName() == null ? "" : data.getName().trim());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, SearchProductActivity.class);
                if (hotResult != null) {
                    in.putExtra("hotProduct", hotResult);
                    in.putExtra("currentName", data.getName());
                }
                mContext.startActivity(in);
            }
        });
        return rl;
    }
}
