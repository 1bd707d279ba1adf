package com.obrevo.rice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.IOException;

/**
 * 图片加载（Picasso / Glide / xUtils / Fresco）与图片旋转
 */
public class ImageUtils {

    /**
     * Picasso 不接受空字符串路径，空地址按 null 处理（只显示占位图）
     */
    private static String path(String url) {
        return TextUtils.isEmpty(url) || url.trim().length() == 0 ? null : url;
    }

    /**
     * 普通图片：占位图、失败图，按控件大小居中裁剪
     */
    public static void loadShowNormalImage(ImageView imageView, String url, int defaultImg, String tag) {
        Picasso.with(imageView.getContext()).load(path(url)).placeholder(defaultImg).error(defaultImg)
                .tag(tag).fit().centerCrop().into(imageView);
    }

    /**
     * 普通图片：不裁剪，完整显示在控件内
     */
    public static void loadShowNoCropNormalImage(ImageView imageView, String url, int defaultImg, String tag) {
        Picasso.with(imageView.getContext()).load(path(url)).placeholder(defaultImg).error(defaultImg)
                .tag(tag).fit().centerInside().into(imageView);
    }

    /**
     * 加载中不显示占位图（切换图片时保留上一张），失败显示默认图
     */
    public static void loadShowNoDefaultImage(ImageView imageView, String url, int defaultImg, String tag) {
        Picasso.with(imageView.getContext()).load(path(url)).noPlaceholder().error(defaultImg)
                .tag(tag).fit().centerCrop().into(imageView);
    }

    /**
     * 原尺寸加载（不按控件缩放）
     */
    public static void loadNormalImageView(ImageView imageView, String url, int defaultImg, String tag) {
        Picasso.with(imageView.getContext()).load(path(url)).placeholder(defaultImg).error(defaultImg)
                .tag(tag).into(imageView);
    }

    /**
     * 分别指定占位图和失败图
     */
    public static void loadImageUrlWithTag(String url, ImageView imageView, int placeholderImg, int errorImg, String tag) {
        Picasso.with(imageView.getContext()).load(path(url)).placeholder(placeholderImg).error(errorImg)
                .tag(tag).fit().centerCrop().into(imageView);
    }

    /**
     * xUtils 加载，带加载中/失败默认图
     */
    public static void loadDefaultImage(ImageView imageView, String url, int defaultImg, String tag) {
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(defaultImg)
                .setFailureDrawableId(defaultImg)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * xUtils 加载圆形图片
     */
    public static void loadCircleImageView(ImageView imageView, String url, int defaultImg, String tag) {
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(defaultImg)
                .setFailureDrawableId(defaultImg)
                .setCircular(true)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * 本地图片圆角显示（4dp）
     */
    public static void loadLocalFilletImageView(ImageView imageView, int resId, int defaultImg, String tag) {
        Context context = imageView.getContext();
        Glide.with(context).load(resId).asBitmap().placeholder(defaultImg).error(defaultImg)
                .transform(new MyRoundCornersTransformation(context, DensityUtil.dip2px(context, 4),
                        MyRoundCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

    /**
     * Fresco 加载（支持 gif 自动播放），用于首页悬浮图
     */
    public static void loadImageView(Context context, SimpleDraweeView draweeView, Uri uri) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Glide 加载网络图片
     */
    public static void glideLoadNormalImg(Context context, ImageView imageView, String url, int defaultImg, String tag) {
        Glide.with(context).load(url).placeholder(defaultImg).error(defaultImg).into(imageView);
    }

    /**
     * Glide 加载本地资源图片
     */
    public static void glideLoadIntImg(Context context, ImageView imageView, int resId, int defaultImg) {
        Glide.with(context).load(resId).placeholder(defaultImg).error(defaultImg).into(imageView);
    }

    /**
     * Glide 加载圆角图片（roundImage 为 GlideRoundImage）
     */
    @SuppressWarnings("unchecked")
    public static void glideLoadCircledImg(Context context, ImageView imageView, String url, Transformation<Bitmap> roundImage, int defaultImg) {
        Glide.with(context).load(url).asBitmap().placeholder(defaultImg).error(defaultImg)
                .transform(roundImage).into(imageView);
    }

    /**
     * Glide 加载指定角为圆角的图片（MallShoppingCornerTransform / GlideCircleTransform）
     */
    @SuppressWarnings("unchecked")
    public static void loadVariousSemicircles(Context context, ImageView imageView, String url, int placeholderImg,
                                              String tag, int errorImg, Transformation<Bitmap> transformation) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholderImg).error(errorImg)
                .transform(transformation).into(imageView);
    }

    /**
     * 读取图片 Exif 中的旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        if (bm == null || degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = null;
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (returnBm == null) {
            return bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
}
