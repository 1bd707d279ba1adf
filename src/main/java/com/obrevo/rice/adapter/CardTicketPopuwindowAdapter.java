/*
 * Quick adapter for coupon rows in a popup. Its convert writes the fixed texts "1" to "4" into the
 * amount, rule, name and date views, and does not read the item's fields.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.UserRegisterEntity;

import java.util.List;

public class CardTicketPopuwindowAdapter extends BaseQuickAdapter<UserRegisterEntity.DataBean.CouponsBean,BaseViewHolder> {

    public CardTicketPopuwindowAdapter(int layoutResId, List<UserRegisterEntity.DataBean.CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegisterEntity.DataBean.CouponsBean item) {
        // Any binding failure, such as a view id missing from the layout, is printed and
        // swallowed.
        try {
            helper.setText(R.id.act_preferential_amount,"1");
            helper.setText(R.id.act_card_ticket_usage_rule,"2");
            helper.setText(R.id.act_card_ticket_name,"3");
            helper.setText(R.id.act_card_ticket_date_of_use,"4");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
