/*
 * Glide target that shows a loaded bitmap and sets the ImageView's height so the bitmap keeps its
 * aspect ratio at the view's current width.
 */
package com.obrevo.rice.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        // 按控件宽度等比缩放高度
        int width = resource.getWidth();
        int height = resource.getHeight();
        // The 0.1 factors cancel, so the new height is bitmapHeight × viewWidth / bitmapWidth.
        // Example: a 200×100 bitmap in a view 400 pixels wide gets height 200. A view that has not
        // been measured has width 0 and gets height 0.
        float i = (float) (target.getWidth()*0.1);
        float y = (float) (width * 0.1);
        float x = i / y;
        int ibj = (int) (height * x);
        ViewGroup.LayoutParams of = target.getLayoutParams();
        of.height = ibj;
        target.setLayoutParams(of);
    }
}
