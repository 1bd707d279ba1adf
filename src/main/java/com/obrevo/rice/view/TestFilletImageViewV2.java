package com.obrevo.rice.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（酒馆轮播图），与 RoundCornerImageView 相同
 */
public class TestFilletImageViewV2 extends RoundCornerImageView {
    public TestFilletImageViewV2(Context context) {
        super(context);
    }

    public TestFilletImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
