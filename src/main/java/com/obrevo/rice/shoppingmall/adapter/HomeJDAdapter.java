/*
 * Shows product images in a grid laid out by the given GridLayoutManager. Each image's height is
 * derived from the column width, and its corners are rounded according to its position in the
 * list. The image URL is built from the item's base path, a fixed size segment and its image path.
 * Glide loads it as a bitmap with caching off, through a GlideCircleTransform.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.RSFastListEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.GlideCircleTransform;

import java.util.List;

public class HomeJDAdapter extends BaseQuickAdapter<RSFastListEntity.DataBean.ContentBean, BaseViewHolder>
{
    private GridLayoutManager gridLayoutManage;

    public HomeJDAdapter(int layoutResId, @Nullable List<RSFastListEntity.DataBean.ContentBean> data, GridLayoutManager manager)
    {
        super(layoutResId, data);
        this.gridLayoutManage = manager;
        // The list is kept so convert can tell the first and last positions apart by size.
        this.listData = data;
    }

    private List<RSFastListEntity.DataBean.ContentBean> listData;
    private ViewGroup.LayoutParams parm;
    @Override
    protected void convert(BaseViewHolder helper, RSFastListEntity.DataBean.ContentBean item)
    {
        // The height is computed when nothing is cached yet and again whenever position 0 binds;
        // other rows reuse it. It is written into that item view's own layout params, so the item
        // view takes the same height. For a grid 1080 px wide with 3 spans, 10 px left padding and
        // a 5 px left margin, it is 360 − 20 − 10 = 330.
        if (parm == null || helper.getAdapterPosition() == 0)
        {
            parm = helper.itemView.getLayoutParams();
            parm.height = gridLayoutManage.getWidth() / gridLayoutManage.getSpanCount()
                    - helper.itemView.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) parm).leftMargin * 2; // 每列宽度减去两边padding和margin作为高度
        }
        ImageView imageView = helper.getView(R.id.mall_shopping_home_jd_item_img);

        // Only the image's height is forced; its width comes from its layout.
        imageView.getLayoutParams().height = parm.height;
        GlideCircleTransform transform;
        // One item gets a 6 dp radius with all corner flags true. In longer lists the first and
        // last positions get opposite flag patterns at 6 dp, and middle items get radius 1 with
        // all flags false.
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
        // The pieces are joined with no separator added, so the base value has to end where the
        // size segment should begin.
        String imgUrl = item.getJdProducrImg() + "n1/s170x170_" + item.getImagePath();
        Glide.with(mContext)
                .load(imgUrl)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transform)
                .into(imageView);
    }
}
