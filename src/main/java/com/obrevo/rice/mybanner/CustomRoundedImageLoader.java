package com.obrevo.rice.mybanner;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.obrevo.rice.R;
import com.obrevo.rice.mybanner.loader.ImageLoaderInterface;
import com.squareup.picasso.Picasso;

/**
 * banner 圆角图片加载
 */
public class CustomRoundedImageLoader implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        Picasso.with(context).load((String) path)
                .placeholder(R.mipmap.frag_banner_default_bg)
                .error(R.mipmap.frag_banner_default_bg)
                .tag("banner")
                .fit()
                .centerCrop()
                .into((ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        final float radius = 6 * context.getResources().getDisplayMetrics().density;
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        imageView.setClipToOutline(true);
        return imageView;
    }
}
