/*
 * Binds each visitor invitation in a list to its row view for a BaseQuickAdapter list. The base
 * adapter calls convert once for each row it shows. convert sets the name with a title chosen from
 * the sex code, the effective date, a status label and colour chosen from the state code, and a
 * person or car icon chosen from the driving flag. Last, it registers the row container for the
 * adapter's child-click callback.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.VisitorInvitationEntity;

import java.util.List;

public class VisitorInvitationAdapter extends BaseQuickAdapter<VisitorInvitationEntity.DataBean.ListBean, BaseViewHolder> {

    public VisitorInvitationAdapter(int layoutResId, List<VisitorInvitationEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorInvitationEntity.DataBean.ListBean bean) {
        // Sex 0 gets the "Mr." suffix; every other value, including unexpected codes, gets the
        // "Ms." suffix.
        if (bean.getSex()==0)
            helper.setText(R.id.act_visitor_invitation_tv_name,bean.getVisitorName()+"先生");
        else
            helper.setText(R.id.act_visitor_invitation_tv_name,bean.getVisitorName()+"女士");

        helper.setText(R.id.act_visitor_invitation_tv_date,bean.getEffectiveDate());
        // State 1 shows as active in orange and 2 as expired in grey; any other value falls
        // through to the cancelled label, also in grey.
        if (bean.getState()==1){
            TextView status = (TextView) helper.getView(R.id.act_visitor_invitation_status);
            status.setText("生效中");
            status.setTextColor(mContext.getResources().getColor(R.color.color_fc8800));
        } else if (bean.getState()==2){
            TextView status = (TextView) helper.getView(R.id.act_visitor_invitation_status);
            status.setText("已过期");
            status.setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
        } else {
            TextView status = (TextView) helper.getView(R.id.act_visitor_invitation_status);
            status.setText("取消邀请");
            status.setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
        }

        // Only flag 0 shows the person icon; any other value shows the car icon.
        if (bean.getDrivingOrNot()==0){
            ImageView img = (ImageView) helper.getView(R.id.act_visitor_invitation_iv_item);
            img.setImageResource(R.mipmap.visitor_invitation_person);
        } else {
            ImageView img = (ImageView) helper.getView(R.id.act_visitor_invitation_iv_item);
            img.setImageResource(R.mipmap.visitor_invitation_car);
        }

        helper.addOnClickListener(R.id.act_visitor_invitation_rl);
    }
}
