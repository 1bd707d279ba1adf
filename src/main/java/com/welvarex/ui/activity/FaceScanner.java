/*
 * Runs the camera side of the liveness screen through an LFCameraProxy. resumeScanning opens the
 * camera, adds one preview buffer and starts a buffered preview on the given surface. From then
 * on, onPreviewFrame copies each frame into a CameraData for DetectController and also feeds the
 * optional recorder. The frame callback and pauseScanning share the mIsCameraRelease flag: once it
 * is set, frames stop going to detection and further pauses do nothing. The SurfaceHolder
 * callbacks restart or stop the preview as the surface comes and goes.
 */
package com.welvarex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.welvarex.sdk.detect.CameraData;
import com.welvarex.sdk.detect.DetectController;
import com.welvarex.sdk.record.LFRecordVideo;
import com.welvarex.ui.enums.VideoType;
import com.welvarex.ui.util.LFCameraProxy;

public class FaceScanner implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private LFCameraProxy mCameraProxy;
    //是否关闭摄像头
    private boolean mIsCameraRelease = false;
    private Context mContext;
    /**
     * Area of the preview that detection should consider. It is attached unchanged to every
     * CameraData built in onPreviewFrame and stays null until setDetectRect is called.
     */
    private Rect mDetectRect;
    private Camera mCamera = null;
    private LFRecordVideo mLfRecordVideo;

    /**
     * The context must be an Activity, because onPreviewFrame casts it to check isFinishing.
     */
    FaceScanner(Context context) {
        this.mContext = context;
        mCameraProxy = new LFCameraProxy(context);
    }

    void endScanning() {
        pauseScanning();
    }

    //设置界面的相机缓存
    private void createPreviewBuffer() {
        Camera camera = mCameraProxy.getCamera();
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            int pixelFormatInfo = params.getPreviewFormat();
            // Integer division, so a 12-bit format gives 1 byte per pixel here.
            int bytesPerPixel = ImageFormat.getBitsPerPixel(pixelFormatInfo) / 8;
            // For a 12-bit format at 640x480 this is 640*480*1*3/2 = 460800 bytes. Only this one
            // buffer is added, and onPreviewFrame hands it back to the camera after each frame.
            int bufferSize = mCameraProxy.getPreviewWidth() * mCameraProxy.getPreviewHeight()
                    * bytesPerPixel * 3 / 2;
            byte[] buffer = new byte[bufferSize];
            mCameraProxy.addCallbackBuffer(buffer);
        }
    }

    //开启预览
    private void startPreview(SurfaceHolder surfaceHolder) {
        if (surfaceHolder != null) {
            mCameraProxy.setPreviewDisplay(surfaceHolder);
            mCameraProxy.startPreview();
        }
    }

    public LFCameraProxy getCameraProxy() {
        return mCameraProxy;
    }


    /**
     * 相机回调，处理数据
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        synchronized (this) {
            if (mCamera == null) {
                mCamera = camera;
            }
            if(mLfRecordVideo!=null) {
                mLfRecordVideo.frameData(data);
            }
            // Frames reach detection only while the owning Activity is not finishing and
            // pauseScanning has not marked the camera released.
            if (mContext != null && !((Activity) mContext).isFinishing() && !mIsCameraRelease) {
                try {
                    // The frame is copied because the same array is given back to the camera at
                    // the end of this method and will be refilled by the next frame. The recorder
                    // above receives the original array.
                    byte[] dataClone = new byte[data.length];
                    System.arraycopy(data, 0, dataClone, 0, data.length);
                    CameraData cameraData = new CameraData();
                    cameraData.setDetectRect(mDetectRect);
                    cameraData.setPreviewCallbackData(dataClone);
                    cameraData.setPreviewSize(camera.getParameters().getPreviewSize());
                    DetectController.getInstance().addFrame(cameraData);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            // Returning the buffer lets the camera write the next frame into it, which keeps the
            // buffered preview delivering frames.
            camera.addCallbackBuffer(data);
        }
    }

    void pauseScanning() {
        // The flag makes repeated calls harmless: only the first call after a resume releases the
        // camera and stops any recording. A caller that needs the release to run again must clear
        // the flag first, as LivenessActivity.onStop does.
        if (!mIsCameraRelease) {
            setCameraRelease(true);
            mCameraProxy.releaseCamera();
            if(mLfRecordVideo!=null) {
                mLfRecordVideo.stopRecorder();
            }

        }
    }

    /**
     * Returns true only when a camera is open and hasCameraPermission accepts it. Returns false if
     * opening throws or the check fails. With a null holder it can still return true without
     * starting a preview or clearing the release flag.
     */
    boolean resumeScanning(SurfaceHolder surfaceHolder) {
        boolean result = false;
        boolean cameraOpened = false;
        Camera camera = mCameraProxy.getCamera();
        if (camera == null) {
            try {
                mCameraProxy.openCamera();
                cameraOpened = true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            cameraOpened = true;
        }
        if (mCameraProxy.hasCameraPermission(mCameraProxy.getCamera())) {
            createPreviewBuffer();
            if (surfaceHolder != null) {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                mCameraProxy.setPreviewCallbackWithBuffer(this);
                startPreview(surfaceHolder);
                // Cleared only once the preview is running, so onPreviewFrame starts passing
                // frames to detection again.
                mIsCameraRelease = false;
            }
            result = cameraOpened;
        }
        return result;
    }

    void setCameraRelease(boolean release) {
        mIsCameraRelease = release;
    }

    void setDetectRect(Rect rect) {
        mDetectRect = rect;
    }

    /**
     * Preview width and height are read from the proxy when this is called, so it runs after
     * resumeScanning has succeeded. Each call creates a new recorder in mLfRecordVideo.
     */
    public void startRecord(String filePath,VideoType videoType) {
        mLfRecordVideo = new LFRecordVideo(videoType);
        mLfRecordVideo.setVideoFilePath(filePath);
        mLfRecordVideo.setPreviewHeight(mCameraProxy.getPreviewHeight());
        mLfRecordVideo.setPreviewWidth(mCameraProxy.getPreviewWidth());
        mLfRecordVideo.resumeRecorder();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview but keeps the camera open, so a later surfaceCreated can restart it.
        if (mCameraProxy != null) {
            mCameraProxy.stopPreview();
        }
    }
}
