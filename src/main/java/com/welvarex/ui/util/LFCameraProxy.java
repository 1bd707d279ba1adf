package com.welvarex.ui.util;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 前置相机: 打开, 640x480 NV21 预览, 带缓存的预览回调, 释放
 */
public class LFCameraProxy {

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private Camera mCamera;

    public LFCameraProxy(Context context) {
    }

    public Camera getCamera() {
        return mCamera;
    }

    /** 打开前置相机; 没有前置相机时不打开 */
    public void openCamera() {
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera camera = Camera.open(i);
                Camera.Parameters params = camera.getParameters();
                params.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
                params.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(params);
                camera.setDisplayOrientation(90);
                mCamera = camera;
                return;
            }
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** 相机能取到参数才算有权限 */
    public boolean hasCameraPermission(Camera camera) {
        if (camera == null) {
            return false;
        }
        try {
            return camera.getParameters() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int getPreviewWidth() {
        return PREVIEW_WIDTH;
    }

    public int getPreviewHeight() {
        return PREVIEW_HEIGHT;
    }

    public void addCallbackBuffer(byte[] buffer) {
        if (mCamera != null) {
            mCamera.addCallbackBuffer(buffer);
        }
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(callback);
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
