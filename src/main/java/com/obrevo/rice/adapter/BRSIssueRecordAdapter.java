/*
 * Binds issued coin records: the amount is formatted to two decimals, the end date is shown as
 * given, and a will-overdue marker appears only when is_soon_expire equals "T".
 */
package com.obrevo.rice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.UserRSBalanceEntity;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class BRSIssueRecordAdapter extends BaseQuickAdapter<UserRSBalanceEntity.DataBean.RsqListBean, BaseViewHolder> {
    public BRSIssueRecordAdapter(int layout, List<UserRSBalanceEntity.DataBean.RsqListBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRSBalanceEntity.DataBean.RsqListBean item) {
        helper.setText(R.id.item_brs_tv_balance, MoneyFormatUtil.dobCoverTwoDecimal(item.getAmount()));
        // Appending "" turns a null end date into the text "null" instead of failing.
        helper.setText(R.id.item_brs_expire_time, item.getEnd_date() + "");
        ImageView util_iv_brl_expire_tips = helper.getView(R.id.item_brs_iv_will_overdue);
        // Calling "T".equals keeps a null flag from throwing. Null or any other value hides the
        // marker, and INVISIBLE still keeps its layout space.
        if ("T".equals(item.getIs_soon_expire())) {
            util_iv_brl_expire_tips.setVisibility(View.VISIBLE);
        } else {
            util_iv_brl_expire_tips.setVisibility(View.INVISIBLE);
        }
    }
}
