/*
 * Binds one paused coupon card to a list row. The resume button and the whole card are registered
 * as click targets. Name, price and end time come straight from the item, and the first image id,
 * if any, is loaded into the card image.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MyCardEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

/**
 * Each constructor just forwards layout id and data to BaseQuickAdapter.
 */
public class MyCardUnAvailableAdapter extends BaseQuickAdapter<MyCardEntity.DataBean.ContentBean, BaseViewHolder> {

    public MyCardUnAvailableAdapter(int layoutResId, @Nullable List<MyCardEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public MyCardUnAvailableAdapter(@Nullable List<MyCardEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public MyCardUnAvailableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCardEntity.DataBean.ContentBean dataBean) {
        try {
            // 恢复使用
            baseViewHolder.addOnClickListener(R.id.fragment_my_card_unavailable_card_item_resume);
            // 卡片布局
            baseViewHolder.addOnClickListener(R.id.fragment_my_card_unavailable_card_ll);
            // 卡标题
            baseViewHolder.setText(R.id.fragment_my_card_unavailable_card_item_title, dataBean.getCouponName());
            // 卡金额
            baseViewHolder.setText(R.id.fragment_my_card_unavailable_card_item_price, dataBean.getCouponPrice());
            // The end time appears in the validity field exactly as received.
            baseViewHolder.setText(R.id.fragment_my_card_unavailable_card_item_valid_date, dataBean.getEndTime());
            // The image is loaded only when the id list is non-null and non-empty, using only the
            // first id.
            if (dataBean.getImageIds() != null && dataBean.getImageIds().size() > 0) {
                // The default mipmap and the key "cardUnAvailable" are passed to
                // ImageUtils.loadShowNormalImage.
                ImageUtils.loadShowNormalImage(
                        (ImageView) baseViewHolder.getView(R.id.fragment_my_card_unavailable_card_item_image),
                        dataBean.getImageIds().get(0),
                        R.mipmap.my_card_default_image, "cardUnAvailable");
            }
        } catch (Exception e) {
            // Exceptions are printed, and any binding steps after the failure do not run for this
            // row.
            e.printStackTrace();
        }
    }
}
