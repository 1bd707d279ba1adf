/*
 * ListView adapter for coupons that reuses row views. getView inflates card_ticket_item only when
 * no view is given for reuse, caches its text views and divider in a ViewHolder stored as the
 * view's tag, then refills them from the coupon at that position. The adapter keeps the list it
 * was given, so changes to that list appear once notifyDataSetChanged is called.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.UserRegisterEntity;

import java.util.List;

public class CardTicketListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserRegisterEntity.DataBean.CouponsBean> datas;
    public CardTicketListAdapter(Context context,List<UserRegisterEntity.DataBean.CouponsBean> couponsBeans) {
        this.mContext = context;
        this.datas = couponsBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        if(datas == null){
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always returns 0, so callers must read coupons
        // from their own list instead of through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            // Inflating with a null parent means the layout params set on the item root in XML are
            // not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.card_ticket_item,null);
            viewHolder = new ViewHolder();
            viewHolder.mAmount = (TextView)view.findViewById(R.id.act_preferential_amount);
            viewHolder.mCardRule = (TextView)view.findViewById(R.id.act_card_ticket_usage_rule);
            viewHolder.mTicketName = (TextView)view.findViewById(R.id.act_card_ticket_name);
            viewHolder.mCardData = (TextView)view.findViewById(R.id.act_card_ticket_date_of_use);
            viewHolder.mCardLine = view.findViewById(R.id.act_card_line);
            view.setTag(viewHolder);
        }else{
            // A reused view carries the holder stored above, so findViewById runs only once per
            // inflated view.
            viewHolder = (ViewHolder)view.getTag();
        }

        UserRegisterEntity.DataBean.CouponsBean couponsBean = datas.get(i);
        viewHolder.mAmount.setText(couponsBean.getAmount());
        viewHolder.mCardData.setText(couponsBean.getEffectDate());
        viewHolder.mCardRule.setText(couponsBean.getUseCondition());
        viewHolder.mTicketName.setText(couponsBean.getCouponName());
        // the last item has no divider line
        if(i ==datas.size() - 1){
            viewHolder.mCardLine.setVisibility(View.GONE);
        }else{
            // Set back to visible because a recycled view may come from the last row, where the
            // line was hidden.
            viewHolder.mCardLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches the views of one inflated row and is stored as that row's tag.
     */
    class ViewHolder{
        TextView mAmount;
        TextView mCardData;
        TextView mCardRule;
        TextView mTicketName;
        View mCardLine;
    }
}
