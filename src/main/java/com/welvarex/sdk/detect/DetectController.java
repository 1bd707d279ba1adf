package com.welvarex.sdk.detect;

import android.content.Context;
import android.util.Base64;

import com.welvarex.sdk.bean.FrameImage;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.sdk.compress.DataCompressor;
import com.welvarex.sdk.utils.LFBitmapUtils;
import com.welvarex.ui.LFLivenessBuilder;
import com.welvarex.ui.enums.LFLivenessComplexity;
import com.welvarex.ui.enums.LFLivenessMotion;
import com.welvarex.ui.listener.DetectListener;

import org.tensorflow.lite.Interpreter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 活体检测流程: 先正脸(NO_POSE), 再依次完成动作列表; 相机帧逐个交给 DetectTask 在后台检测,
 * 结果回到主线程后推进动作并通知 DetectListener
 */
public class DetectController {

    // assets 中的模型: 人脸检测, 姿态+关键点, 睁闭眼
    private static final String FACE_MODEL = "welvarex_face.tflite";
    private static final String POSE_MODEL = "welvarex_pose.tflite";
    private static final String EYE_MODEL = "welvarex_eye.tflite";
    private static final long ACTION_TIME_OUT = 10 * 1000;
    private static final double BLUR_THRESHOLD = 0.95;
    private static final int BLUR_CACHE_SIZE = 10;

    private static final DetectController INSTANCE = new DetectController();

    /** 检测进行中, 帧结果需要回调 */
    public volatile boolean isCanCallBack;
    public boolean isDebug;
    // 点头/摇头动作中已经达到的方向
    public volatile boolean nodUp;
    public volatile boolean nodDown;
    public volatile boolean shakeLeft;
    public volatile boolean shakeRight;

    private Interpreter mFaceLite;
    private Interpreter mPoseLite;
    private Interpreter mEyeLite;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final AtomicBoolean mBusy = new AtomicBoolean();
    private final LinkedList<Double> mBlurs = new LinkedList<>();
    private final List<LFLivenessMotion> mSteps = new ArrayList<>();
    private final List<LivenessFrame> mDoneFrames = new ArrayList<>();
    private Context mContext;
    private LFLivenessComplexity mComplexity;
    private DetectListener mListener;
    private volatile int mStep;
    private long mStepStart;
    private int mFrameId;

    public static DetectController getInstance() {
        return INSTANCE;
    }

    public Interpreter getFaceLite() {
        return mFaceLite;
    }

    public Interpreter getPoseLite() {
        return mPoseLite;
    }

    public Interpreter getEyeLite() {
        return mEyeLite;
    }

    /** 开始检测; 模型或 TFLite 本地库不可用时回调 detectException */
    public void start(LFLivenessBuilder builder, DetectListener listener) {
        mListener = listener;
        mContext = builder.getContext();
        mComplexity = builder.getComplexity();
        isDebug = builder.isDebug();
        mSteps.clear();
        mSteps.add(LFLivenessMotion.NO_POSE);
        mSteps.addAll(builder.getMotionList());
        mDoneFrames.clear();
        FaceCoordinateUtils.clear();
        synchronized (mBlurs) {
            mBlurs.clear();
        }
        if (mFaceLite == null) {
            try {
                Interpreter face = new Interpreter(loadModel(FACE_MODEL));
                Interpreter pose = new Interpreter(loadModel(POSE_MODEL));
                Interpreter eye = new Interpreter(loadModel(EYE_MODEL));
                mFaceLite = face;
                mPoseLite = pose;
                mEyeLite = eye;
            } catch (IOException | RuntimeException | LinkageError e) {
                e.printStackTrace();
                isCanCallBack = false;
                listener.detectException();
                return;
            }
        }
        isCanCallBack = true;
        startStep(0);
    }

    private ByteBuffer loadModel(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = mContext.getAssets().open(name)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        ByteBuffer model = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
        model.put(bytes.toByteArray());
        model.rewind();
        return model;
    }

    private void startStep(int step) {
        mStep = step;
        mStepStart = System.currentTimeMillis();
        nodUp = nodDown = shakeLeft = shakeRight = false;
        mListener.detectStep(mSteps.get(step));
    }

    /** 相机帧: 上一帧还在检测时丢弃 */
    public void addFrame(CameraData cameraData) {
        if (!isCanCallBack || !mBusy.compareAndSet(false, true)) {
            return;
        }
        final DetectParam param = new DetectParam(++mFrameId, mSteps.get(mStep), mComplexity, mContext, cameraData);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new DetectTask(param).run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    mBusy.set(false);
                }
            }
        });
    }

    /** 主线程: 处理一帧检测结果 */
    public void refreshResult(LivenessFrame frame) {
        if (!isCanCallBack || frame.getMotion() != mSteps.get(mStep)) {
            return;
        }
        LFLivenessMotion motion = frame.getMotion();
        mListener.detectFrame(frame);
        LFDetectError error = frame.getLivessError();
        int code = error == null ? -1 : error.getErrorCode();
        if (code == 0) {
            mDoneFrames.add(frame);
            if (mStep + 1 < mSteps.size()) {
                startStep(mStep + 1);
            } else {
                finish(frame);
            }
        } else if (motion != LFLivenessMotion.NO_POSE && (code == 3 || code == 4)) {
            isCanCallBack = false;
            mListener.actionInterrupt(frame);
        } else if (motion != LFLivenessMotion.NO_POSE && System.currentTimeMillis() - mStepStart > ACTION_TIME_OUT) {
            isCanCallBack = false;
            mListener.actionTimeOut(frame);
        }
    }

    // 全部动作完成: 界面停止扫描后, 后台打包检测帧和视频并保存, 结果带上各动作成功帧的图像
    private void finish(LivenessFrame frame) {
        isCanCallBack = false;
        final DetectListener listener = mListener;
        final List<LivenessFrame> frames = new ArrayList<>(mDoneFrames);
        listener.actionDone(frame);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = new DataCompressor().compress(frames, LivenessResultGrabber.getVideoPath(), "errorCode=1000errorMessage=OK");
                LivenessResult result = new LivenessResult();
                result.setLivenessDataPath(LivenessResultGrabber.saveLivenessEncryptionData(data));
                List<String> faces = new ArrayList<>();
                for (LivenessFrame done : frames) {
                    FrameImage image = done.getOriginImage();
                    byte[] portrait = LFBitmapUtils.rotateYUV420Degree270(image.getImage(), image.getWidth(), image.getHeight());
                    byte[] jpeg = LFBitmapUtils.getBytesByBitmap(LFBitmapUtils.NV21ToRGBABitmap(portrait, image.getHeight(), image.getWidth()));
                    faces.add(Base64.encodeToString(jpeg, Base64.NO_WRAP));
                }
                result.setFaceImages(faces);
                listener.detectFinish(result);
            }
        });
    }

    public void addBlur(double blurScore) {
        synchronized (mBlurs) {
            mBlurs.addLast(blurScore);
            while (mBlurs.size() > BLUR_CACHE_SIZE) {
                mBlurs.removeFirst();
            }
        }
    }

    /** 最近 count 帧是否都模糊 */
    public boolean isContinuedBlur(int count) {
        synchronized (mBlurs) {
            if (mBlurs.size() < count) {
                return false;
            }
            for (int i = mBlurs.size() - count; i < mBlurs.size(); i++) {
                if (mBlurs.get(i) <= BLUR_THRESHOLD) {
                    return false;
                }
            }
            return true;
        }
    }
}
