/*
 * Binds each advertisement entry to a list row: the title goes into the row's text view, and the
 * image URL is loaded into its image view through ImageUtils, along with a default image resource
 * and the tag "advertisement". The three constructors only pass the layout, the data or both on to
 * BaseQuickAdapter.
 */
package com.obrevo.rice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.AdvertisementEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class AdvertisementAdapter extends BaseQuickAdapter<AdvertisementEntity.DataBean.AdDatasBean,BaseViewHolder> {

    public AdvertisementAdapter(int layoutResId, List<AdvertisementEntity.DataBean.AdDatasBean> data) {
        super(layoutResId, data);
    }

    public AdvertisementAdapter(List<AdvertisementEntity.DataBean.AdDatasBean> data) {
        super(data);
    }

    public AdvertisementAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementEntity.DataBean.AdDatasBean item) {
        // Any exception while binding, such as a missing view id or a failed cast, is caught and
        // printed. The row then stays partly filled instead of crashing the list.
        try {
            helper.setText(R.id.frag_main_advertisement_item_advertisement_text,item.getTitle());
            ImageUtils.loadShowNormalImage((ImageView) helper.getView(R.id.frag_main_advertisement_item_advertisement_image),item.getImgUrl(),R.mipmap.advertisement_default_image,"advertisement");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
