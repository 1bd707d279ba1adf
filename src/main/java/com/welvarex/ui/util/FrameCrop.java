package com.welvarex.ui.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.welvarex.sdk.bean.FrameImage;
import com.welvarex.sdk.utils.LFBitmapUtils;

/**
 * 从相机预览帧中裁剪检测框区域
 */
public class FrameCrop {

    private static final FrameCrop INSTANCE = new FrameCrop();

    public static FrameCrop getInstance() {
        return INSTANCE;
    }

    /**
     * 预览帧(NV21, 横向)旋转为竖向后, 按检测框在屏幕中的比例裁剪.
     * 返回的图像数据是竖向的, 宽高按相机方向记录(宽=裁剪高, 高=裁剪宽), 与原始帧一致
     */
    public FrameImage getClipBitmap(Context context, byte[] nv21, Camera.Size previewSize, Rect detectRect) {
        byte[] portrait = LFBitmapUtils.rotateYUV420Degree270(nv21, previewSize.width, previewSize.height);
        int pw = previewSize.height;
        int ph = previewSize.width;
        Rect crop = new Rect(0, 0, pw, ph);
        if (detectRect != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            crop.set(detectRect.left * pw / dm.widthPixels, detectRect.top * ph / dm.heightPixels,
                    detectRect.right * pw / dm.widthPixels, detectRect.bottom * ph / dm.heightPixels);
            if (!crop.intersect(0, 0, pw, ph)) {
                crop.set(0, 0, pw, ph);
            }
        }
        int left = crop.left & ~1, top = crop.top & ~1;
        int width = (crop.right - left) & ~1, height = (crop.bottom - top) & ~1;
        byte[] out = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            System.arraycopy(portrait, (top + y) * pw + left, out, y * width, width);
        }
        for (int y = 0; y < height / 2; y++) {
            System.arraycopy(portrait, pw * ph + (top / 2 + y) * pw + left, out, width * height + y * width, width);
        }
        FrameImage image = new FrameImage();
        image.setImage(out);
        image.setWidth(height);
        image.setHeight(width);
        return image;
    }
}
