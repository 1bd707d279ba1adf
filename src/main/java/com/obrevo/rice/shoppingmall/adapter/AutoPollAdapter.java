/*
 * Feeds a looping announcement strip. It reports an almost endless item count and maps each row
 * position back into the announcement list with a modulo, so scrolling runs past the last entry
 * and wraps to the first. Each bound row shows the announcement text. A tap either opens the
 * entry's web link in a web view or shares a mini program page, depending on the entry's jump way.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.HomeAnnouncementEntity;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.WebUtil;

import java.util.List;

/**
 * 首页 循环滚动 的 Adapter
 */
public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder>
{
    private final Context mContext;
    private final List<HomeAnnouncementEntity.DataBean> mData;

    public AutoPollAdapter(Context context, List<HomeAnnouncementEntity.DataBean> data)
    {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.mall_shopping_tip_item, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position)
    {
        // The position modulo the list size picks the entry; with 3 announcements, position 7
        // shows entry 1 (7 % 3). getItemCount gives zero rows for an empty list, so this never
        // divides by zero.
        holder.setText(R.id.tip_item, mData.get(position % mData.size()).getContent());
        TextView textView = holder.getView(R.id.tip_item);
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //1：h5  2：微信小程序
                int jumpWay = mData.get(position % mData.size()).getJumpWay();
                String webLinks = mData.get(position % mData.size()).getWebLinks();
                // Jump way 1 opens the link only when it is non-empty, and jump way 2 shares the
                // mini program page. Any other value makes the tap do nothing.
                if (jumpWay == 1)
                {
                    if (!TextUtils.isEmpty(webLinks))
                    {
                        WebUtil.jumpWebviewUrl(mContext, webLinks, 1);
                    }
                } else if (jumpWay == 2)
                {
                    //分享小程序
                    ShareWJLargeSetUtil.shareWJApplet(mContext, "YOUR_MINI_PROGRAM_ID", "pages/newIndex");
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Integer.MAX_VALUE rows let the strip keep scrolling without reaching an end. An empty
        // list gives no rows at all.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
