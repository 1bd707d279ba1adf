/*
 * Binds one exchange-help request to a list row. It shows the requester's phone, the creation time
 * and the amount converted from hundredths. The agent status then picks the text and colours of
 * the status button and whether the point marker shows. Exceptions thrown during binding, for
 * example from parsing the amount, are caught and printed.
 */
package com.obrevo.rice.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.HelpRequestEntity;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

/**
 * 帮兑请求列表
 */
public class MyDetailsAdapter extends BaseQuickAdapter<HelpRequestEntity.DataBean.ContentBean, BaseViewHolder> {

    private String totalAllAmount = "0.00";



    public MyDetailsAdapter(int layoutResId, @Nullable List<HelpRequestEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }





    @Override
    protected void convert(BaseViewHolder baseViewHolder,final HelpRequestEntity.DataBean.ContentBean dataBean) {
        try {
                baseViewHolder.setText(R.id.help,"用户"+"("+dataBean.getPhone()+")"+"发来的帮兑请求");
                baseViewHolder.setText(R.id.tv_time,dataBean.getCreateTime());
                // The amount string is parsed as a double and divided by 100 before formatting, so
                // "1250" becomes 12.5 and then goes through MoneyFormatUtil.dobCoverTwoDecimal. A
                // non-numeric or null amount throws and skips the rest of this bind.
                baseViewHolder.setText(R.id.tv_details_money, MoneyFormatUtil.dobCoverTwoDecimal(Double.parseDouble(dataBean.getAmount())/100));

                // The point marker is hidden by default and shown again only for status 1.
                baseViewHolder.getView(R.id.point).setVisibility(View.GONE);
                // Status 1 shows the white "help TA exchange" action on the details_item
                // background. Statuses 2 and -2 show grey "completed" and -1 shows grey
                // "cancelled", both on white. Any other status leaves the button text and colours
                // as bound for the previous item.
                if(dataBean.getAgentStatus()==1){
                    baseViewHolder.setText(R.id.btn_status,"帮TA兑换");
                    baseViewHolder.setBackgroundRes(R.id.btn_status,R.drawable.details_item);
                    baseViewHolder.getView(R.id.point).setVisibility(View.VISIBLE);
                    baseViewHolder.setTextColor(R.id.btn_status, Color.parseColor("#ffffff"));
                }else if(dataBean.getAgentStatus()==2){
                    baseViewHolder.setText(R.id.btn_status,"已完成");
                    baseViewHolder.setTextColor(R.id.btn_status,Color.parseColor("#9a9a9a"));
                    baseViewHolder.setBackgroundColor(R.id.btn_status,Color.WHITE);
                }else if(dataBean.getAgentStatus()==-1){
                    baseViewHolder.setBackgroundColor(R.id.btn_status,Color.WHITE);
                    baseViewHolder.setText(R.id.btn_status,"已取消");
                    baseViewHolder.setTextColor(R.id.btn_status,Color.parseColor("#9a9a9a"));
                }else if(dataBean.getAgentStatus()==-2){
                    baseViewHolder.setText(R.id.btn_status,"已完成");
                    baseViewHolder.setTextColor(R.id.btn_status,Color.parseColor("#9a9a9a"));
                    baseViewHolder.setBackgroundColor(R.id.btn_status,Color.WHITE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

}
