/*
 * Drives one liveness check on screen. It builds a camera surface with a hidden overlay, starts
 * FaceScanner and DetectController, and handles DetectListener callbacks by updating
 * FaceDetectRoundView, playing motion sounds and freezing the view on a blurred last frame.
 * Success reports error code 1000 to LFLivenessManager. Cancel, camera failure, backgrounding,
 * interruption, timeout and exceptions all go through detectError with codes 1001 to 1010, which
 * saves the result data and finishes the activity.
 */
package com.welvarex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvarex.sdk.R;
import com.welvarex.sdk.bean.FrameImage;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.sdk.compress.DataCompressor;
import com.welvarex.sdk.detect.DetectController;
import com.welvarex.sdk.detect.LFDetectError;
import com.welvarex.sdk.detect.LivenessResult;
import com.welvarex.sdk.detect.LivenessResultGrabber;
import com.welvarex.sdk.transformation.AffineJNI;
import com.welvarex.sdk.utils.LFBitmapUtils;
import com.welvarex.ui.LFLivenessBuilder;
import com.welvarex.ui.LFLivenessManager;
import com.welvarex.ui.LivenessString;
import com.welvarex.ui.enums.LFLivenessMotion;
import com.welvarex.ui.enums.VideoType;
import com.welvarex.ui.listener.DetectListener;
import com.welvarex.ui.util.LFLog;
import com.welvarex.ui.util.SoundPlayer;
import com.welvarex.ui.view.FaceDetectRoundView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测
 */

public class LivenessActivity extends Activity {
    public static final String TAG = "LivenessActivity";

    private static final int TIME_OUT = 10;

    private FaceDetectRoundView mFaceDetectRoundView;

    private ImageView mLastFrameImageView;
    private SurfaceHolder mSurfaceViewHolder;

    private DetectListener mDetectListener;

    private boolean mSoundNotice = true;
    private ImageView mSoundImg;

    private FaceScanner mFaceScanner;
    private LFLivenessMotion mCurrentMotion;
    private Context mContext;

    private VideoType videoType = VideoType.LOW;
    private boolean isDetectRunning = false;

    static {
        // Binds a prompt sound and tip text to each motion once, when the class loads, so
        // detectStep can read them from the enum.
        LFLivenessMotion.NO_POSE.setSoundID(R.raw.welvarex_notice_nopose)
                .setTip(LivenessString.getStringByKey(LivenessString.ACTION_NO_POSE));
        LFLivenessMotion.BLINK.setSoundID(R.raw.welvarex_notice_blink)
                .setTip(LivenessString.getStringByKey(LivenessString.ACTION_BLINK));
        LFLivenessMotion.OPEN_MOUTH.setSoundID(R.raw.welvarex_notice_mouth)
                .setTip(LivenessString.getStringByKey(LivenessString.ACTION_MOUTH));
        LFLivenessMotion.SHAKE_HEAD.setSoundID(R.raw.welvarex_notice_yaw)
                .setTip(LivenessString.getStringByKey(LivenessString.ACTION_YAW));
        LFLivenessMotion.NOD_HEAD.setSoundID(R.raw.welvarex_notice_nod)
                .setTip(LivenessString.getStringByKey(LivenessString.ACTION_NOD));
    }

    /**
     * Stops the camera and sound at once, then builds the failure result on the main looper 300 ms
     * later. This path works even when the caller is not on the UI thread, as with
     * detectException.
     */
    private void detectError(final int errorCode, final String errorMessage) {
        if (mFaceScanner != null) {
            mFaceScanner.pauseScanning();
        }
        SoundPlayer.pause();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<LivenessFrame> dataList = new ArrayList<>();
                DataCompressor compressor = new DataCompressor();
                // Compresses an empty frame list together with the recorded video path and a text
                // holding the code and message.
                byte[] livenessData = compressor.compress(dataList, LivenessResultGrabber.getVideoPath(),"errorCode="+errorCode+"errorMessage="+errorMessage);
                // The path handed back to the caller is fixed as "liveness.lf" under the manager's
                // liveness directory.
                String livenessFilePath = LFLivenessManager.getInstance().getLivenessPath() + "/liveness.lf";
                LivenessResultGrabber.saveLivenessEncryptionData(livenessData);
                LivenessResult result = new LivenessResult();
                result.setErrorCode(errorCode);
                result.setErrorMsg(errorMessage);
                result.setLivenessDataPath(livenessFilePath);
                LFLivenessManager.getInstance().onDetectFinish(result);
                finish();
            }
        }, 300);
    }

    private void initView() {
        setContentView(R.layout.welvarex_activity_liveness);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The surface fills 70% of each screen dimension. For example, 1080x1920 gives 756x1344,
        // centred in the layout.
        int surfaceLayoutWidth = (int) (screenWidth * 0.7f);
        int surfaceLayoutHeight = (int) (screenHeight * 0.7f);

        FrameLayout surfaceLayout = (FrameLayout) findViewById(R.id.liveness_surface_layout);
        SurfaceView detectSurfaceView = new SurfaceView(this);
        FrameLayout.LayoutParams detectSurfaceViewLayoutParams = new FrameLayout.LayoutParams(
                surfaceLayoutWidth, surfaceLayoutHeight, Gravity.CENTER);
        detectSurfaceView.setLayoutParams(detectSurfaceViewLayoutParams);
        surfaceLayout.addView(detectSurfaceView);

        // The overlay has the same size and position as the surface and is added after it, so it
        // sits on top. It shows grey or a blurred frozen frame whenever the live preview should be
        // hidden.
        mLastFrameImageView = new ImageView(this);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                surfaceLayoutWidth, surfaceLayoutHeight, Gravity.CENTER);
        mLastFrameImageView.setLayoutParams(imageLayoutParams);
        mLastFrameImageView.setBackgroundColor(Color.parseColor("#cccccc"));
        surfaceLayout.addView(mLastFrameImageView);
        mLastFrameImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLastFrameImageView.setVisibility(View.GONE);

        mSurfaceViewHolder = detectSurfaceView.getHolder();
        mFaceDetectRoundView = (FaceDetectRoundView) findViewById(R.id.liveness_face_round);
        ImageView cancelButton = (ImageView) findViewById(R.id.welvarex_return_btn);

        mSoundImg = (ImageView) findViewById(R.id.liveness_sound);
        // The icon reflects the default sound flag here; startDetect then reloads the flag from
        // the builder.
        int soundRes = mSoundNotice ? R.drawable.welvarex_icon_sound_enable : R.drawable.welvarex_icon_sound_disable;
        mSoundImg.setImageResource(soundRes);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same cancel code as the back key.
                detectError(1001, "liveness be cancel");
            }
        });
        mSoundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound back on replays the current motion's prompt right away. Turning it
                // off stops playback.
                mSoundNotice = !mSoundNotice;
                if (mSoundNotice) {
                    if (mCurrentMotion != null) {
                        SoundPlayer.play(mContext, mCurrentMotion.getSoundID());
                    }
                    mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_enable);
                } else {
                    mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_disable);
                    SoundPlayer.pause();
                }
            }
        });
    }

    /**
     * Frames with no origin image leave the overlay unchanged.
     */
    private void showLastFrameImageView(LivenessFrame frame) {
        FrameImage image = frame.getOriginImage();
        if (image == null) {
            return;
        }
        // Rotating by 270 degrees swaps the dimensions, so the bitmap is decoded as height by
        // width. For example, a 640x480 frame becomes a 480-wide, 640-high image.
        byte[] rotateImage = LFBitmapUtils.rotateYUV420Degree270(image.getImage(), image.getWidth(), image.getHeight());
        Bitmap bitmap = LFBitmapUtils.NV21ToRGBABitmap(rotateImage,
                image.getHeight(), image.getWidth());
        // The frozen frame is blurred with radius 20 before it is shown.
        AffineJNI.blurBitmap(bitmap, 20);
        mLastFrameImageView.setImageBitmap(bitmap);
        mLastFrameImageView.setVisibility(View.VISIBLE);
    }

    private void startDetect() {
        LFLivenessBuilder builder = LFLivenessManager.getInstance().getBuilder();
        mSoundNotice = builder.isOpenSound();
        videoType = builder.getVideoType();
        // The grey overlay stays up until the first detectFrame callback hides it.
        mLastFrameImageView.setVisibility(View.VISIBLE);
        mFaceDetectRoundView.setDetectCircleColor(builder.getDetectViewProgressColor());
        mFaceDetectRoundView.setCurrentStatus(0);
        // Posted so the round view is laid out before its face rect is read. The camera therefore
        // opens after detection has already been started below.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                if (mFaceScanner == null) {
                    return;
                }
                if (mFaceScanner.getCameraProxy() != null) {
                    mFaceScanner.setDetectRect(mFaceDetectRoundView.getFaceRoundRect());
                }
                if (!mFaceScanner.resumeScanning(mSurfaceViewHolder)) {
                    // Camera failure is reported only when DetectController allows callbacks;
                    // otherwise the activity stays open without a camera.
                    if (DetectController.getInstance().isCanCallBack) {
                        detectError(1002, "camera open failed");
                    }
                    return;
                }

                // Recording starts only after the camera opened, since startRecord reads the
                // preview size.
                if (videoType.isGenerate()){
                    mFaceScanner.startRecord(LivenessResultGrabber.getVideoPath(),videoType);
                }
            }
        });
        // Detection starts right away with the builder's settings and reports back through
        // mDetectListener.
        DetectController.getInstance().start(builder, mDetectListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //调整亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixed window brightness of 200/255, about 0.78.
        lp.screenBrightness = 200f / 255f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must precede setContentView in initView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = LivenessActivity.this;
        mDetectListener = new DetectListener() {
            @Override
            public void detectFinish(final LivenessResult result) {
                // Listener callbacks switch to the UI thread before touching views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFaceDetectRoundView.setCurrentStatus(1);
                        // Overwrites whatever code the result carried with 1000 "OK".
                        result.setErrorCode(1000);
                        result.setErrorMsg("OK");
                        LFLivenessManager.getInstance().onDetectFinish(result);
                        finish();
                    }
                });
            }

            @Override
            public void actionDone(final LivenessFrame frame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Action completed: stops sound and camera, then freezes on the returned
                        // frame and marks the round view status 1.
                        SoundPlayer.pause();
                        mFaceScanner.pauseScanning();
                        if (frame==null){
                            return;
                        }
                        showLastFrameImageView(frame);
                        mFaceDetectRoundView.setCurrentStatus(1);
                    }
                });
            }

            @Override
            public void detectFrame(final LivenessFrame frame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set by the first detectFrame callback; onResume uses it to tell a return
                        // from the background apart from the initial resume.
                        isDetectRunning = true;
                        if (frame==null){
                            return;
                        }
                        mLastFrameImageView.setVisibility(View.GONE);
                        mFaceDetectRoundView.setFaceProgress(frame.getFaceProgress());

                        LFDetectError livessError = frame.getLivessError();
                        if (livessError == null) {
                            return;
                        }
                        // Shows the user-facing tip for the frame's detection error code.
                        mFaceDetectRoundView.setErrorTip(livessError.getUserErrorTip(livessError.getErrorCode()));
                    }
                });
            }

            @Override
            public void actionInterrupt(final LivenessFrame frame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (frame == null) {
                            return;
                        }
                        mFaceScanner.pauseScanning();
                        SoundPlayer.pause();
                        showLastFrameImageView(frame);

                        // An interruption with no motion pending only freezes the view and reports
                        // nothing.
                        if (frame.getMotion() == LFLivenessMotion.NO_POSE) {
                            return;
                        }

                        LFDetectError livessError = frame.getLivessError();
                        // Error code 4 maps to 1007 and code 3 to 1008. Other codes leave the
                        // camera paused without ending the check.
                        if (livessError.getErrorCode() == 4) {
                            detectError(1007, "more than one face");
                        } else if (livessError.getErrorCode() == 3) {
                            detectError(1008, "face leave circle");
                        }
                    }
                });
            }

            @Override
            public void actionTimeOut(final LivenessFrame frame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (frame == null) {
                            return;
                        }
                        // A timeout freezes on the last frame, then ends with code 1009.
                        mFaceScanner.pauseScanning();
                        SoundPlayer.pause();
                        showLastFrameImageView(frame);
                        detectError(1009, "action time out");
                    }
                });
            }

            @Override
            public void detectException() {
                // Unlike the other callbacks, this one does not switch threads. finish is also
                // called at once here, ahead of the delayed finish inside detectError.
                detectError(1010, "cpu is not supported");
                finish();
            }

            @Override
            public void detectStep(final LFLivenessMotion motion) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Repeated callbacks for the same motion are ignored, so the tip and sound
                        // are not restarted.
                        if (mCurrentMotion == motion) {
                            return;
                        }
                        mFaceDetectRoundView.setMotionText(motion.getTip());
                        mCurrentMotion = motion;
                        if (mSoundNotice){
                            SoundPlayer.play(mContext, mCurrentMotion.getSoundID());
                        }
                    }
                });
            }
        };
        initView();
        mFaceScanner = new FaceScanner(this);
        startDetect();
        // Clears earlier liveness output from storage after detection has been started.
        LivenessResultGrabber.clearLivenessOnSD();
    }

    @Override
    protected void onDestroy() {
        LFLog.d(TAG, "onDestroy");
        if (mFaceScanner != null) {
            // Releases the camera and stops any recording; clearing the field makes pending posted
            // runnables return early.
            mFaceScanner.endScanning();
            mFaceScanner = null;
        }
        SoundPlayer.release();
        LFBitmapUtils.clear();
        mDetectListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported as a cancel with code 1001, so the caller always receives
        // a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            detectError(1001, "liveness be cancel");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isDetectRunning is still false on the first resume after onCreate. Any later resume
        // after detection began ends the check with 1006.
        if (isDetectRunning){
            detectError(1006, "livenessActivity in background");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFaceScanner != null) {
            // Clears the release flag so pauseScanning's guard passes and the camera is released
            // even if an earlier callback had already paused it.
            mFaceScanner.setCameraRelease(false);
            mFaceScanner.pauseScanning();
        }
        if (mSoundNotice) {
            SoundPlayer.pause();
        }
    }
}
