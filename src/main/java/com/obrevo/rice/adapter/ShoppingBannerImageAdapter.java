/*
 * Loads banner images with Picasso into the banner's image views, using a default banner
 * background while loading and on error.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.mybanner.loader.ImageLoaderInterface;

/**
 * desc:商城banner图片加载适配器
 */
public class ShoppingBannerImageAdapter implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object url, View imageView) {
        // The url object must be a String and the view must be an ImageView; anything else makes a
        // cast throw ClassCastException.
        String realUrl = (String)url;
        Picasso.with(context)
                .load(realUrl)
                .placeholder(R.mipmap.frag_banner_default_bg)
                .error(R.mipmap.frag_banner_default_bg)
                .tag("banner")
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .fit()
                .centerInside()
                .into((ImageView)imageView);
    }

    @Override
    public View createImageView(Context context) {
        return null;
    }
}
