package com.obrevo.rice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 默认banner图片加载（普通ImageView，居中裁剪）
 */
public class DefaultBannerImageAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            Picasso.with(context).load((String) path).placeholder(R.mipmap.frag_banner_default_bg).error(R.mipmap.frag_banner_default_bg).tag("banner").fit().centerCrop().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
