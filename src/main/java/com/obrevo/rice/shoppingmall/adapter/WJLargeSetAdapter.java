/*
 * Binds product pictures in a set where the corner treatment of each image depends on its place in
 * the list. A lone item, the first, the last and the middle items each get their own
 * GlideCircleTransform with a corner flag set passed to setExceptCorner. The ends use a 6dp radius
 * converted by dip2px, and the middle items use a radius of 1. The list given to the constructor
 * supplies the size that decides these cases.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.ODYTavernEntity;
import com.obrevo.rice.util.GlideCircleTransform;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class WJLargeSetAdapter extends BaseQuickAdapter<ODYTavernEntity.DataBean.ProductListBean, BaseViewHolder> {

    /**
     * Same list handed to the superclass; it is read only for its size when choosing corners.
     */
    private List<ODYTavernEntity.DataBean.ProductListBean> listData;

    public WJLargeSetAdapter(int layoutResId, List<ODYTavernEntity.DataBean.ProductListBean> data) {
        super(layoutResId, data);
        listData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ODYTavernEntity.DataBean.ProductListBean bean) {

        GlideCircleTransform mGlideCircleTransform = null;

        // A single item takes the 6dp radius with all four flags set.
        if (listData.size() == 1) {
            mGlideCircleTransform = new GlideCircleTransform(mContext, -1, dip2px(mContext, 6));
            mGlideCircleTransform.setExceptCorner(true, true, true, true);
        } else {
            // With two items, position 0 takes the first-item branch and position 1 the last-item
            // branch, so no middle case occurs.
            int pos = helper.getAdapterPosition();
            if (pos == 0) {
                mGlideCircleTransform = new GlideCircleTransform(mContext, -1, dip2px(mContext, 6));
                mGlideCircleTransform.setExceptCorner(false, true, false, true);
            } else if (pos == listData.size() - 1) {
                mGlideCircleTransform = new GlideCircleTransform(mContext, -1, dip2px(mContext, 6));
                mGlideCircleTransform.setExceptCorner(true, false, true, false);
            } else {
                // Middle items use radius 1 passed as is, not converted from dp, with all flags
                // cleared.
                mGlideCircleTransform = new GlideCircleTransform(mContext, -1, 1);
                mGlideCircleTransform.setExceptCorner(false, false, false, false);
            }
        }
        ImageUtils.loadVariousSemicircles(mContext,(ImageView) helper.getView(R.id.mall_shopping_large_set_img), bean.getPicUrl(), R.mipmap.ody_product_default_img, "lagert", R.mipmap.ody_product_default_img, mGlideCircleTransform);
    }


    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel: 6dp at density 3.0
     * gives 18.5 and truncates to 18, and at density 1.5 it gives 9.5, truncated to 9.
     */
    public static int dip2px(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

}
