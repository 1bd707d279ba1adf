/*
 * Image loader for the banner library. Each path is cast to a String URL and loaded with Picasso
 * into the view the banner creates through createImageView.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.util.RoundImageView;
import com.obrevo.rice.view.CircleCornerForm;
import com.youth.banner.loader.ImageLoader;

public class BannerImageAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            // The cast expects every banner path to be a String; anything else throws
            // ClassCastException and is printed. The memory cache is neither read nor written,
            // fit() sizes the image to the view, and the placeholder doubles as the error image.
            // The "banner" tag groups these requests for Picasso.
            Picasso.with(context).load((String) path).placeholder(R.mipmap.frag_banner_default_bg).error(R.mipmap.frag_banner_default_bg).tag("banner").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().transform(new CircleCornerForm()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Banner items are shown in rounded image views
    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView = new RoundImageView(context);
        return imageView;
    }
}
