/*
 * Shows product thumbnails whose corner rounding depends on where each image sits in the list. A
 * single image, the first image, the last image and the middle images each get their own corner
 * settings. Each image is loaded through Glide as a bitmap with memory and disk caching off. It
 * then passes through a GlideCircleTransform set up in convert.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.CommunityMonopolyEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.GlideCircleTransform;

import java.util.List;

public class CommunityMonopolyAdapter extends BaseQuickAdapter<CommunityMonopolyEntity.DataBean.ContentBean, BaseViewHolder>
{
    private List<CommunityMonopolyEntity.DataBean.ContentBean> listData;


    public CommunityMonopolyAdapter(int layoutResId, @Nullable List<CommunityMonopolyEntity.DataBean.ContentBean> data)
    {
        super(layoutResId, data);
        // Keeps the list so convert can compare an item's position with its size.
        this.listData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityMonopolyEntity.DataBean.ContentBean item)
    {
        GlideCircleTransform transform;
        // A single item gets a 6 dp radius with all four corner flags true. Otherwise the first
        // and last positions get opposite flag patterns at 6 dp, and middle items get radius 1
        // with all flags false. With 3 items, positions 0, 2 and 1 take the first, last and middle
        // branches.
        if (listData.size() == 1)
        {
            transform = new GlideCircleTransform(mContext, -1, DensityUtil.dip2px(mContext, 6.0F));
            transform.setExceptCorner(true, true, true, true);
        } else
        {
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition == 0)
            {
                transform = new GlideCircleTransform(mContext, -1, DensityUtil.dip2px(mContext, 6.0F));
                transform.setExceptCorner(false, true, false, true);
            } else if (adapterPosition == (listData.size() - 1))
            {
                transform = new GlideCircleTransform(mContext, -1, DensityUtil.dip2px(mContext, 6.0F));
                transform.setExceptCorner(true, false, true, false);
            } else
            {
                transform = new GlideCircleTransform(mContext, -1, 1.0F);
                transform.setExceptCorner(false, false, false, false);
            }
        }
        // With both caches skipped, every bind loads the bitmap again from its URL.
        Glide.with(mContext)
                .load(item.getPicProductSmall())
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transform)
                .into((ImageView) helper.getView(R.id.mall_shopping_community_monopoly_img));
    }
}
