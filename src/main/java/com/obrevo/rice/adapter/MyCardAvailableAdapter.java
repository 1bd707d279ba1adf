/*
 * Binds one coupon card from the available tab to a list row. It registers the stop button and the
 * whole card as click targets, then shows name, price and end time as given. When the card has at
 * least one image id, the first id is loaded into the card image.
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
 * Its constructors only forward the layout id, the data list or both to BaseQuickAdapter.
 */
public class MyCardAvailableAdapter extends BaseQuickAdapter<MyCardEntity.DataBean.ContentBean, BaseViewHolder> {

    public MyCardAvailableAdapter(int layoutResId, @Nullable List<MyCardEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public MyCardAvailableAdapter(@Nullable List<MyCardEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public MyCardAvailableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCardEntity.DataBean.ContentBean dataBean) {
        try {
            // 暂停卡片按钮
            baseViewHolder.addOnClickListener(R.id.fragment_my_card_available_card_item_btn_stop);
            // 卡片布局
            baseViewHolder.addOnClickListener(R.id.fragment_my_card_available_card_item_ll);
            // 卡标题
            baseViewHolder.setText(R.id.fragment_my_card_available_card_item_title, dataBean.getCouponName());
            // 卡金额
            baseViewHolder.setText(R.id.fragment_my_card_available_card_item_price, dataBean.getCouponPrice());
            // The end time string is shown as the validity date without any reformatting.
            baseViewHolder.setText(R.id.fragment_my_card_available_card_item_valid_date, dataBean.getEndTime());
            // Only the first image id is used. A null or empty list means the image loader is not
            // called for this bind.
            if (dataBean.getImageIds() != null && dataBean.getImageIds().size() > 0) {
                // The default mipmap and the key "cardAvailable" are passed through to
                // ImageUtils.loadShowNormalImage.
                ImageUtils.loadShowNormalImage(
                        (ImageView) baseViewHolder.getView(R.id.fragment_my_card_available_card_item_image),
                        dataBean.getImageIds().get(0),
                        R.mipmap.my_card_default_image, "cardAvailable");
            }
        } catch (Exception e) {
            // An exception here is printed and stops the rest of this row's binding.
            e.printStackTrace();
        }
    }
}
