/*
 * Turns each record into one row of three texts: a description, a signed amount and the creation
 * time. The cdFlag code picks the wording. XF and ZY rows show a minus sign, while BZ, TK, FX and
 * CZ rows show a plus sign, and each builds its description from the merchant name, the order id
 * and the amount. A null or unrecognised flag sets no text for the row.
 */
package com.obrevo.rice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RSRecordEntity;

import java.util.List;

public class RSRecordAdapter extends BaseQuickAdapter<RSRecordEntity.DataBean.DatasBean, BaseViewHolder> {

    /**
     * All three constructors pass straight through to the matching BaseQuickAdapter constructors.
     */
    public RSRecordAdapter(int layoutResId, List<RSRecordEntity.DataBean.DatasBean> data) {
        super(layoutResId, data);

    }

    public RSRecordAdapter(List<RSRecordEntity.DataBean.DatasBean> data) {
        super(data);
    }

    public RSRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSRecordEntity.DataBean.DatasBean item) {
        // Example: an XF record from merchant A with amount 5 reads 您于A消费5荣豆 and shows -5. The
        // same amount under TK shows +5, with the order id followed by 退款已到账. Exceptions are
        // caught and printed, so one bad record does not stop the list from binding.
        try {
            if (item.getCdFlag() != null){
                if (item.getCdFlag().equals("XF")){
                    helper.setText(R.id.frag_no_expiration_tv_instruction,"您于"+item.getMerchName()+"消费"+item.getAmount()+"荣豆");
                    helper.setText(R.id.frag_no_expiration_tv_rscoin,"-"+item.getAmount());
                    helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                }else if (item.getCdFlag().equals("BZ")){
                    helper.setText(R.id.frag_no_expiration_tv_instruction,item.getOrderId()+item.getAmount()+"荣豆");
                    helper.setText(R.id.frag_no_expiration_tv_rscoin,"+"+item.getAmount());
                    helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                }else if (item.getCdFlag().equals("TK")){
                    helper.setText(R.id.frag_no_expiration_tv_instruction,item.getOrderId()+"退款已到账");
                    helper.setText(R.id.frag_no_expiration_tv_rscoin,"+"+item.getAmount());
                    helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                }else if (item.getCdFlag().equals("FX")){
                    // FX rows use the 购买 wording only when the merchant name is one of the two
                    // listed values. Any other name, including null, gets the 赠与给您 wording
                    // instead; both variants add the amount.
                    if ((item.getMerchName() !=null && item.getMerchName().equals("四众互联"))
                            ||(item.getMerchName() != null && item.getMerchName().equals("荣盛康旅"))
                    ){
                        helper.setText(R.id.frag_no_expiration_tv_instruction,"购买"+item.getMerchName()+"荣豆"+item.getAmount()+"荣豆");
                        helper.setText(R.id.frag_no_expiration_tv_rscoin,"+"+item.getAmount());
                        helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                    }else {
                        helper.setText(R.id.frag_no_expiration_tv_instruction,item.getMerchName()+"赠与给您"+item.getAmount()+"荣豆");
                        helper.setText(R.id.frag_no_expiration_tv_rscoin,"+"+item.getAmount());
                        helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                    }
                }else if (item.getCdFlag().equals("ZY")){
                    // ZY builds the same description as BZ, order id followed by amount and 荣豆,
                    // but shows the amount with a minus sign.
                    helper.setText(R.id.frag_no_expiration_tv_instruction,item.getOrderId()+item.getAmount()+"荣豆");
                    helper.setText(R.id.frag_no_expiration_tv_rscoin,"-"+item.getAmount());
                    helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                }else if (item.getCdFlag().equals("CZ")){
                    // CZ describes a purchase from the merchant and credits the amount with a plus
                    // sign.
                    helper.setText(R.id.frag_no_expiration_tv_instruction,"购买" +item.getMerchName()+item.getAmount()+"荣豆");
                    helper.setText(R.id.frag_no_expiration_tv_rscoin,"+"+item.getAmount());
                    helper.setText(R.id.frag_no_expiration_tv_date,item.getCreateTime());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
