package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.IntegralListEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

/**
 * 积分商城商品列表
 */
public class IntegralProductListAdapter extends BaseQuickAdapter<IntegralListEntity.DataBean.ProductListBean, BaseViewHolder> {

    public IntegralProductListAdapter(int layoutResId, List<IntegralListEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListEntity.DataBean.ProductListBean item) {
        helper.setText(R.id.mf_integral_product_item_name, item.getProductName());
        //积分价：积分 + 金额
        List<IntegralListEntity.DataBean.ProductListBean.PointPriceVOBean> pointPrices = item.getPointPriceVO();
        if (pointPrices != null && pointPrices.size() > 0) {
            IntegralListEntity.DataBean.ProductListBean.PointPriceVOBean pointPrice = pointPrices.get(0);
            String point = pointPrice.getPoint() + "积分";
            if (pointPrice.getAmount() != null && pointPrice.getAmount().signum() > 0) {
                point = point + "+¥" + MoneyFormatUtil.dobCoverTwoDecimal(pointPrice.getAmount().doubleValue());
            }
            helper.setText(R.id.mf_integral_product_item_point, point);
        } else {
            helper.setText(R.id.mf_integral_product_item_point, "");
        }
        try {
            helper.setText(R.id.mf_integral_product_item_price, "¥" + MoneyFormatUtil.CovertTwoDecimal(item.getSalePriceWithTax()));
        } catch (Exception e) {
            helper.setText(R.id.mf_integral_product_item_price, "");
        }
        ImageUtils.loadImageUrlWithTag(item.getPicUrl(), (ImageView) helper.getView(R.id.mf_integral_product_item_img),
                R.mipmap.ody_product_default_img, R.mipmap.ody_product_default_img, "integralProduct");
    }
}
