/*
 * Serves as a banner image loader. createImageView supplies the rounded TestFilletImageViewV2 that
 * each page shows, and displayImage loads the page's path into that view with Picasso. The path
 * must be a String, or the cast fails.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.mybanner.loader.ImageLoaderInterface;
import com.obrevo.rice.view.TestFilletImageViewV2;

/**
 * 酒馆轮播图
 */

public class TavernBannerImageAdapter implements ImageLoaderInterface {  //banner图片

    @Override
    public void displayImage(Context context, Object path, View imageview) {
        // fit() sizes the request to the measured view and centerCrop fills it. The "banner" tag
        // lets Picasso pause or cancel these requests as a group, and one default image serves as
        // placeholder and error image.
        Picasso.with(context).load((String) path).placeholder(R.mipmap.ody_product_default_img).error(R.mipmap.ody_product_default_img).tag("banner").fit().centerCrop().into((ImageView) imageview);
    }


    @Override
    public View createImageView(Context context) {
        TestFilletImageViewV2 image = new TestFilletImageViewV2(context);//设置圆角
        return image;
    }
}
