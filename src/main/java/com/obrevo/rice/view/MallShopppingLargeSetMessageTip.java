/*
 * Builds one marquee row per string. It inflates a row layout, masks phone-number-like digit runs
 * in the text, and shows the result in the row's TextView.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.rice.R;

public class MallShopppingLargeSetMessageTip extends MarqueeFactory<RelativeLayout, String> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Refers only to the TextView of the most recently generated row, because each call overwrites
     * it.
     */
    private TextView mText;
    public MallShopppingLargeSetMessageTip(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(String data) {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.mall_shopping_large_set_marquee, null);
        mText = rl.findViewById(R.id.mall_shopping_large_set_tv);
        // mask the middle four digits of 11-digit phone numbers
        String ss = data.trim()
                .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The masking regex has no anchors, so any 11-digit run anywhere in the text is masked.
        // For example, "call 13812345678" becomes "call 138****5678", and "123456789012" becomes
        // "123****89012". A null data would throw at trim.
        SpannableString span = new SpannableString(""+ss);
        mText.setText(span);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rl;
    }
}
