/*
 * Turns each announcement record into a marquee row that shows its trimmed content, and makes a
 * tap on the text act on the record's jump settings. The click listener captures its own record,
 * so each row keeps its own jump target even though the shared text field is replaced on every
 * call.
 */
package com.obrevo.rice.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomeAnnouncementEntity;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.WebUtil;

public class MallShopppingMessageTipComplexViewMF extends MarqueeFactory<RelativeLayout, HomeAnnouncementEntity.DataBean> {
    private LayoutInflater inflater;
    private Context mContext;
    private TextView mText;
    public MallShopppingMessageTipComplexViewMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(HomeAnnouncementEntity.DataBean data) {
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.mall_shopping_home_tips_marquee, null);
        mText = rl.findViewById(R.id.mall_shopping_home_tips_tv);
        // getContent must be non-null, or trim throws before the row is built.
        SpannableString span = new SpannableString(""+data.getContent().trim());
        mText.setText(span);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump way 1 opens the links in a web view, and only when they are non-empty. Any
                // jump way other than 1 or 2 makes the tap do nothing.
                if(data.getJumpWay() == 1){
                    if(!TextUtils.isEmpty(data.getWebLinks())){
                        WebUtil.jumpWebviewUrl(mContext,data.getWebLinks(),1);
                    }
                }else if(data.getJumpWay() == 2){
                    if(!TextUtils.isEmpty(data.getWebLinks())){
                        ShareWJLargeSetUtil.shareWJApplet(mContext, "YOUR_MINI_PROGRAM_ID", data.getWebLinks());
                    }else {
                        // With no link, the applet is opened at the fixed "pages" path instead, so
                        // jump way 2 always opens something.
                        ShareWJLargeSetUtil.shareWJApplet(mContext, "YOUR_MINI_PROGRAM_ID", "pages");
                    }
                }
            }
        });
        return rl;
    }
}
