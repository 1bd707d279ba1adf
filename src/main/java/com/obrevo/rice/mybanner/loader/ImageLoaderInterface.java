package com.obrevo.rice.mybanner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * banner 图片加载接口：createImageView 返回 null 时 banner 使用普通 ImageView
 */
public interface ImageLoaderInterface extends Serializable {

    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
