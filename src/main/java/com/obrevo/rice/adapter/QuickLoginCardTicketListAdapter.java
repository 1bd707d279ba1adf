/*
 * Lists the coupons from a login response in a ListView-style BaseAdapter and reuses row views
 * through a ViewHolder stored as each view's tag. A null list counts as empty. getView reads datas
 * directly, because getItem and getItemId return fixed values for every position.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.LoginEntity;

import java.util.List;

public class QuickLoginCardTicketListAdapter extends BaseAdapter {
    private Context mContext;
    private List<LoginEntity.DataBean.CouponsBean> datas;

    public QuickLoginCardTicketListAdapter(Context context, List<LoginEntity.DataBean.CouponsBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once. Recycled rows get them
        // back from the tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.card_ticket_item, null);
            holder = new ViewHolder();
            holder.mAmount = ((TextView) convertView.findViewById(R.id.act_preferential_amount));
            holder.mCardRule = ((TextView) convertView.findViewById(R.id.act_card_ticket_usage_rule));
            holder.mTicketName = ((TextView) convertView.findViewById(R.id.act_card_ticket_name));
            holder.mCardData = ((TextView) convertView.findViewById(R.id.act_card_ticket_date_of_use));
            holder.mCardLine = convertView.findViewById(R.id.act_card_line);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        LoginEntity.DataBean.CouponsBean couponsBean = datas.get(position);
        holder.mAmount.setText(couponsBean.getCouponCount());
        holder.mCardData.setText(couponsBean.getEffectDate());
        holder.mCardRule.setText(couponsBean.getUseCondition());
        holder.mTicketName.setText(couponsBean.getCouponName());

        // 最后一项不显示分隔线
        if(position==datas.size()-1){
            holder.mCardLine.setVisibility(View.GONE);
        } else {
            holder.mCardLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one inflated row's child views, created once per row and stored as its tag.
     */
    class ViewHolder {
        TextView mAmount, mCardRule, mTicketName, mCardData;
        View mCardLine;
    }
}
