// Stand-in for the device front camera (android.hardware.Camera), which does not exist under Robolectric:
// no camera is opened, getCamera() returns null, so FaceScanner gets no preview frames and no permission;
// frames can be handed to DetectController.addFrame(CameraData) directly.
package com.welvarex.ui.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class LFCameraProxy {

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    public LFCameraProxy(Context context) {
    }

    /** 没有相机设备 */
    public Camera getCamera() {
        return null;
    }

    public void openCamera() {
    }

    public void releaseCamera() {
    }

    public boolean hasCameraPermission(Camera camera) {
        return camera != null;
    }

    public int getPreviewWidth() {
        return PREVIEW_WIDTH;
    }

    public int getPreviewHeight() {
        return PREVIEW_HEIGHT;
    }

    public void addCallbackBuffer(byte[] buffer) {
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }
}
