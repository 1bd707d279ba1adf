package com.welvarex.sdk.detect;

import android.graphics.Rect;
import android.hardware.Camera;

import com.welvarex.sdk.bean.FrameImage;

/**
 * 一帧相机预览数据(NV21)及检测框
 */
public class CameraData {

    Rect mDetectRect;
    byte[] mPreviewCallbackData;
    Camera.Size previewSize;

    public void setDetectRect(Rect detectRect) {
        mDetectRect = detectRect;
    }

    public void setPreviewCallbackData(byte[] data) {
        mPreviewCallbackData = data;
    }

    public void setPreviewSize(Camera.Size size) {
        previewSize = size;
    }

    /** 原始预览图(未旋转) */
    public FrameImage getOriginImage() {
        FrameImage image = new FrameImage();
        image.setImage(mPreviewCallbackData);
        image.setWidth(previewSize.width);
        image.setHeight(previewSize.height);
        return image;
    }
}
