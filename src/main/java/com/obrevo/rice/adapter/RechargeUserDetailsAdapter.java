/*
 * Backs a ListView of recharge and spending bills with sticky month headers, using the same
 * layouts and view-holder scheme as the user details list. Each row shows the type name and the
 * date, then a signed amount chosen by the amount type. Type 1 shows + with the recharge amount,
 * and any other type shows - with the consumption amount. The remaining amount is parsed from a
 * string and shown when present, and the amount's colour also follows the amount type.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.RechargeBillEntity;
import com.obrevo.rice.stick.StickyListHeadersAdapter;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class RechargeUserDetailsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    private List<RechargeBillEntity.DataBean> datas;

    public RechargeUserDetailsAdapter(Context mContext, List<RechargeBillEntity.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Inflates a new header on every call and labels it with the month of the item at this
     * position. getHeaderId below supplies the group id of the item at the same position.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        convertView = inflater.inflate(R.layout.rsuser_details_header_item, null);

        TextView text = (TextView) convertView.findViewById(R.id.tv_rsuser_details_header);
        //根据位置得到对应的header
        text.setText(String.valueOf(datas.get(position).getMonth()));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        //返回对应的header
        return datas.get(position).getGroupId();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Same view-holder pattern as the user details list: the holder is created once per inflated
     * row and kept in its tag, then fetched back when the row is recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rsuser_details_content, null);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        try {
            //交易名称
            holder.mRsUserName.setText(datas.get(position).getTypeName());

            //交易时间
            holder.mTv_content_data.setText(datas.get(position).getCreateDate());

            // Example: amount type 1 with a recharge amount of 50 shows + followed by the
            // formatted 50. Type 0 with a consumption amount of 20 shows - followed by the
            // formatted 20.
            if (datas.get(position).getAmountType() == 1) {
                holder.mTvAmount.setText("+" + MoneyFormatUtil.dobCoverTwoDecimal(datas.get(position).getRechargeAmount()));
            } else {
                holder.mTvAmount.setText("-" + MoneyFormatUtil.dobCoverTwoDecimal(datas.get(position).getConsumeAmount()));
            }

            // A null remainder clears the balance text so a recycled row shows none. A string that
            // Double.parseDouble rejects throws a NumberFormatException, which is caught below,
            // and in that case the balance text is not written.
            if (datas.get(position).getRemainderAmount() != null) {
                holder.mTvBalance.setText("剩余总额：" + MoneyFormatUtil.dobCoverTwoDecimal(Double.parseDouble(datas.get(position).getRemainderAmount())));
            } else {
                holder.mTvBalance.setText("");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Type 1 gets the highlight colour. Case 0 falls through to default, so it and any unknown
        // type share the plain colour, and the colour is written on every bind.
        switch (datas.get(position).getAmountType()) {
            case 1://充值
                holder.mTvAmount.setTextColor(Color.parseColor("#fa9716"));
                break;
            case 0://消费
            default:
                holder.mTvAmount.setTextColor(Color.parseColor("#2a2a2a"));
        }
        return convertView;
    }

    /**
     * Holds the four text views of one row so that getView can update them without searching the
     * layout again.
     */
    class RecordViewHolder {
        private TextView mRsUserName;
        //金额
        private TextView mTvAmount;
        //时间
        private TextView mTv_content_data;
        //余额
        private TextView mTvBalance;

        public RecordViewHolder(View view) {
            mRsUserName = view.findViewById(R.id.item_tv_rsuser_details_content_name);
            mTvAmount = view.findViewById(R.id.item_tv_rsuser_content_amount);
            mTv_content_data = view.findViewById(R.id.item_tv_rsuse_record_content_date);
            mTvBalance = view.findViewById(R.id.item_tv_rsuse_record_balance);
        }
    }
}
