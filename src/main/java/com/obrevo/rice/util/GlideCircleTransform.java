package com.obrevo.rice.util;

import android.content.Context;

/**
 * 商城商品图圆角，可用 setExceptCorner 指定不做圆角的角；与 MallShoppingCornerTransform 是同一个变换。
 * 第二个参数为旧接口保留的占位值（调用处均传 -1），不参与绘制。
 */
public class GlideCircleTransform extends MallShoppingCornerTransform {
    public GlideCircleTransform(Context context, int unused, float radius) {
        super(context, radius);
    }
}
