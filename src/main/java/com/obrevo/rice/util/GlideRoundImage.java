package com.obrevo.rice.util;

import android.content.Context;

/**
 * Glide 四角圆角图片，圆角半径单位 dp
 */
public class GlideRoundImage extends MyRoundCornersTransformation {
    public GlideRoundImage(Context context, int dp) {
        super(context, DensityUtil.dip2px(context, dp), CornerType.ALL);
    }
}
