/*
 * Runs one liveness check on a single camera preview frame and records every outcome on a fresh
 * LivenessFrame. The frame is cropped, converted to a 612x612 bitmap and passed through three
 * TensorFlow Lite interpreters taken from DetectController: a 160x160 face detector, a 64x64 model
 * giving three pose values and 42 landmark values, and a 64x64 eye model. Gate checks run in a
 * fixed order: face count, face crop, brightness, blur, eye spacing and landmark bounds. The first
 * failure stores an error code and stops, and frames that pass every gate go to the check for the
 * requested motion. Interpreters are shared, so each inference holds a lock on its interpreter,
 * and nod and shake progress lives in flags on the DetectController singleton across frames. After
 * detection the frame is posted to the main thread for DetectController.refreshResult when the
 * controller allows callbacks.
 */
package com.welvarex.sdk.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.sdk.bean.FrameImage;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.sdk.transformation.AffineJNI;
import com.welvarex.sdk.utils.LFBitmapUtils;
import com.welvarex.ui.enums.LFLivenessComplexity;
import com.welvarex.ui.enums.LFLivenessMotion;
import com.welvarex.ui.util.FrameCrop;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.tensorflow.lite.Interpreter;

public class DetectTask implements Runnable {

    /**
     * One image per inference and three float channels (red, green, blue) per pixel; with 4 bytes
     * per float these size every input buffer, e.g. 1*160*160*3*4 = 307200 bytes for the face
     * model.
     */
    private static final int DIM_BATCH_SIZE = 1;
    private static final int DIM_PIXEL_SIZE = 3;

    //人脸检测模型
    private static final int DIM_IMG_SIZE_X = 160;
    private static final int DIM_IMG_SIZE_Y = 160;
    private ByteBuffer mImgData;
    private int[] mIntValues;
    private HashMap<Integer, Object> mOutputs;
    private static final float IMAGE_MEAN = 127.5f;
    //归一化
    private static final float IMAGE_STD = 127.5f;

    private LFLivenessComplexity mComplexity;
    private Context mContext;

    //姿态
    private static final int DIM_IMG_SIZE_X_64 = 64;
    /**
     * Side of the square input for the pose and eye models, giving 1*64*64*3*4 = 49152-byte
     * buffers.
     */
    private static final int DIM_IMG_SIZE_Y_64 = 64;
    private ByteBuffer mImgDataPose = null;          //输入图片数据
    private ByteBuffer mImgDataEyes = null;          //输入图片数据
    private static final float POSE_IMAGE_MEAN = 0.0f;       //归一化
    private static final float POSE_IMAGE_STD = 1.0f;        //归一化
    private int[] mIntValuesPose;
    private int[] mIntValuesEyes;

    /**
     * Blur scores strictly above this value reject the frame; detect raises it to 1.0 when the
     * controller reports continued blur, and the raised value stays on this instance for later
     * runs.
     */
    private float BLUR_THRESHOLD = 0.95f;           //人脸模糊检测阈值

    private HashMap<Integer, Object> mOutputsPose;
    private HashMap<Integer, Object> mOutputsEyes;

    private Interpreter mTfLiveFaceLite;
    private Interpreter mTfLivePoseLite;
    private Interpreter mTfLiveEyeLite;

    /**
     * Detection scores strictly above 0.4 count as faces in both isNoFace and isMultipleFace.
     */
    private float FACE_CONFIDENCE = 0.4f;//人脸置信度，单人脸检测中低于这个值判定为没检测到人脸

    /**
     * Face detector outputs, reallocated on each detect call: up to 10 boxes of 4 coordinates,
     * their classes and scores, and the detection count.
     */
    private float[][][] mBoxes;
    private float[][] mScores;
    private float[][] mClasses;
    private float[] mNumberDetection;
    /**
     * Pose model outputs: mPoses[0][0] is read as the shake value and mPoses[0][1] as the nod
     * value; mFaces[0] holds 21 landmark x,y pairs as fractions of the face crop.
     */
    private float[][] mPoses;
    private float[][] mFaces;
    /**
     * Eye model output, overwritten by each eye run; index 0 is compared as an open-eye value and
     * index 1 as a closed-eye value.
     */
    private float[][] mEyes;

    /**
     * Result of the current run; run replaces it before detecting, and the posted callback reads
     * it.
     */
    private LivenessFrame currentFrame;

    /**
     * Brightness of the raw face box must lie in 70..250 inclusive; below gives code 8, above
     * gives code 7.
     */
    private static final int BRIGHT_LOW_THRESHOLD = 70;
    private static final int BRIGHT_HIGH_THRESHOLD = 250;

    private DetectParam mParam;

    /**
     * Allocates the pixel scratch arrays once (160*160 = 25600 and 64*64 = 4096 ints); the output
     * arrays and input buffers are created later, on each detect call.
     */
    public DetectTask(DetectParam param) {
        mIntValues = new int[DIM_IMG_SIZE_X * DIM_IMG_SIZE_Y];
        mIntValuesPose = new int[DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64];
        mIntValuesEyes = new int[DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64];

        mOutputs = new HashMap<>();
        mOutputsPose = new HashMap<>();
        mOutputsEyes = new HashMap<>();

        mBoxes = null;

        mScores = null;
        mClasses = null;
        mNumberDetection = null;
        mPoses = null;

        mFaces = null;
        mEyes = null;

        mParam = param;
    }

    @Override
    public void run() {
        // detect's boolean is not used here; callers see the outcome only through currentFrame's
        // error, progress and success fields.
        long start = System.currentTimeMillis();
        currentFrame = new LivenessFrame();
        currentFrame.setCurrentTimeMillis(System.currentTimeMillis());
        detect(mParam);
        long end = System.currentTimeMillis();
        currentFrame.recordTime("此帧总耗时", start, end);
        // Posting through a Handler on the main Looper delivers refreshResult on the UI thread,
        // whatever thread runs this task.
        if (DetectController.getInstance().isCanCallBack) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DetectController.getInstance().refreshResult(currentFrame);
                }
            });
        }
    }

    /**
     * Returns true only when the motion check succeeds; each failing step returns showErrorTip's
     * false after storing the code, so later steps run only on frames that passed every earlier
     * gate.
     */
    private boolean detect(DetectParam param) {
        currentFrame.addLog("开始检测");
        long start = System.currentTimeMillis();
        currentFrame.setMotion(param.getMotion());
        currentFrame.setId(param.getId());

        LFLivenessMotion motionType = param.getMotion();
        CameraData cameraData = param.getCameraData();


        currentFrame.setOriginImage(cameraData.getOriginImage());
        mComplexity = param.getComplexity();
        mContext = param.getContext();

        // 人脸模型
        mTfLiveFaceLite = DetectController.getInstance().getFaceLite();

        // 存放人脸位置的数组
        mBoxes = new float[DIM_BATCH_SIZE][10][4];
        // 存放人脸评分的数组
        mScores = new float[DIM_BATCH_SIZE][10];
        // 存放人脸类别数组
        mClasses = new float[DIM_BATCH_SIZE][10];
        // 存放检测到的人脸数目的数组
        mNumberDetection = new float[1];

        // Output tensor index to array: 0 boxes, 1 classes, 2 scores, 3 count;
        // runForMultipleInputsOutputs fills these arrays in place, so the fields hold results
        // after the call.
        mOutputs.put(0, mBoxes);
        mOutputs.put(1, mClasses);
        mOutputs.put(2, mScores);
        mOutputs.put(3, mNumberDetection);

        // TensorFlow Lite reads direct buffers in native byte order; the size gives one float per
        // channel per pixel.
        mImgData = ByteBuffer
                .allocateDirect(DIM_BATCH_SIZE * DIM_IMG_SIZE_X * DIM_IMG_SIZE_Y * DIM_PIXEL_SIZE * 4);
        mImgData.order(ByteOrder.nativeOrder());

        // 姿态模型
        mTfLivePoseLite = DetectController.getInstance().getPoseLite();
        // Fresh zero-filled arrays on each call, so if the pose inference below throws, pose and
        // landmarks are not left over from a previous frame.
        mPoses = new float[1][3];
        mFaces = new float[1][42];
        mOutputsPose.put(0, mPoses);
        mOutputsPose.put(1, mFaces);
        mImgDataPose = ByteBuffer.allocateDirect(DIM_BATCH_SIZE * DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64 * DIM_PIXEL_SIZE * 4);
        mImgDataPose.order(ByteOrder.nativeOrder());

        // 眼睛
        mTfLiveEyeLite = DetectController.getInstance().getEyeLite();
        mEyes = new float[1][2];
        mOutputsEyes.put(0, mEyes);
        mImgDataEyes = ByteBuffer.allocateDirect(DIM_BATCH_SIZE * DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64 * DIM_PIXEL_SIZE * 4);
        mImgDataEyes.order(ByteOrder.nativeOrder());

        //获取人脸裁剪图
        FrameImage frame = FrameCrop.getInstance().getClipBitmap(mContext, cameraData.mPreviewCallbackData, cameraData.previewSize, cameraData.mDetectRect);
        Bitmap bitmap = LFBitmapUtils.NV21ToRGBABitmap(frame.getImage(), frame.getHeight(), frame.getWidth());
        bitmap = LFBitmapUtils.getResizedBitmap(bitmap, 612, 612);
        currentFrame.addLog("模型初始化成功");
        // The face model sees a further downscale to 160x160; detect treats its boxes as fractions
        // of the image, so they apply to the 612x612 bitmap unchanged.
        convertBitmapToByteBuffer(LFBitmapUtils.getResizedBitmap(bitmap, DIM_IMG_SIZE_X, DIM_IMG_SIZE_Y));

        // 检测人脸
        synchronized (mTfLiveFaceLite) {
            // Interpreters come from the controller and may be used by other tasks, so inference
            // runs inside a lock on the interpreter object.
            long startTime = System.currentTimeMillis();
            mTfLiveFaceLite.runForMultipleInputsOutputs(new Object[]{mImgData}, mOutputs);
            long end_ = System.currentTimeMillis();
            currentFrame.recordTime("人脸模型耗时", startTime, end_);
            currentFrame.setFaceModelSpendTime(end_ - startTime);
        }
        mOutputs.put(0, mBoxes);
        mOutputs.put(1, mScores);
        mOutputs.put(2, mClasses);
        mOutputs.put(3, mNumberDetection);

        currentFrame.addLog("人脸置信度" + Arrays.toString(mScores[0]));
        // isNoFace runs first, so the multiple-face check only sees frames with at least one score
        // above 0.4; either failure sets progress to 0.
        if (isNoFace()) {
            currentFrame.addLog("没有发现人脸");
            currentFrame.setFaceProgress(0);
            return showErrorTip(3, "没有发现人脸");
        }

        if (isMultipleFace()) {
            currentFrame.addLog("发现多个人脸");
            currentFrame.setFaceProgress(0);
            return showErrorTip(4, "发现多个人脸");
        }

        // 调整检测框顺序
        exchangeCoordinates();
        // 得到原始位置的人脸框的位置
        float[] faceRect = mBoxes[0][0];

        // exchangeCoordinates has swapped each box's pairs, so the first box is now read as left,
        // top, right, bottom fractions; getDetectBitmap returns null only for a null bitmap or a
        // box that is not 4 values long.
        Bitmap detectBitmap = getDetectBitmap(bitmap, faceRect);
        if (detectBitmap == null) {
            return showErrorTip(6, "手机太近了");
        }
        // 姿态检测
        convertBitmapToByteBufferGesture(LFBitmapUtils.getResizedBitmap(detectBitmap, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64));

        // A failing pose inference is only printed; detection continues with the zero-filled
        // outputs.
        synchronized (mTfLivePoseLite) {
            try {
                long startTime = System.currentTimeMillis();
                mTfLivePoseLite.runForMultipleInputsOutputs(new Object[]{mImgDataPose}, mOutputsPose);
                long end_ = System.currentTimeMillis();
                currentFrame.recordTime("姿态模型耗时", startTime, end_);
                currentFrame.setPoseModelSpendTime(end_ - startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        float[] faceResult = mFaces[0];
        // Landmarks and pose values are attached to the frame and logged only in debug mode.
        if(DetectController.getInstance().isDebug) {
            currentFrame.setFaceResult(faceResult);
            currentFrame.addLog("姿态数据：" + Arrays.toString(mPoses[0]));
            currentFrame.addLog("人脸数据：" + Arrays.toString(faceResult));
        }
        currentFrame.setFaceProgress(50);

        // Converts the fractional box to 612x612 pixels, e.g. a left of 0.25 gives 153.
        float detectLeft = faceRect[0] * bitmap.getWidth();
        float detectRight = faceRect[2] * bitmap.getWidth();
        float detectTop = faceRect[1] * bitmap.getHeight();
        float detectBottom = faceRect[3] * bitmap.getHeight();
        ArrayList<Integer> faceCoordinates = new ArrayList<>();

        // Coordinate list for the speed history holds 4 box values then 21 landmark pairs (42
        // values), each fraction times 500 and truncated, so 46 entries; 0.25 becomes 125.
        faceCoordinates.add((int) (faceRect[0] * 500));
        faceCoordinates.add((int) (faceRect[1] * 500));
        faceCoordinates.add((int) (faceRect[2] * 500));
        faceCoordinates.add((int) (faceRect[3] * 500));
        for (int f = 0; f < faceResult.length; f += 2) {
            int pointX = (int) (faceResult[f] * 500);
            int pointY = (int) (faceResult[f + 1] * 500);
            faceCoordinates.add(pointX);
            faceCoordinates.add(pointY);
        }
        //缓存当前人脸坐标
        FaceCoordinateData coordinateData = new FaceCoordinateData(param.getId(), faceCoordinates, System.currentTimeMillis());
        // Stored with the frame id and time; calcFaceSpeed in the motion checks reads this history
        // by id.
        FaceCoordinateUtils.addFaceCoordinate(coordinateData);

        // Clamps the raw box to the bitmap; a box entirely outside or of zero size leaves width or
        // height at or below 0 and gives code 12.
        detectLeft = Math.max(0, detectLeft);
        detectTop = Math.max(0, detectTop);
        detectRight = Math.min(bitmap.getWidth(), detectRight);
        detectBottom = Math.min(bitmap.getHeight(), detectBottom);
        int width = (int) (detectRight - detectLeft);
        int height = (int) (detectBottom - detectTop);
        if (width <= 0 || height <= 0) {
            currentFrame.addLog("前置------只有部分人脸");
            return showErrorTip(12, "模型人脸数据计算错误");
        }

        // Unlike detectBitmap, this cut is the unscaled box; it feeds the brightness score and is
        // saved as the frame's face image.
        Bitmap bitmapCut = Bitmap.createBitmap(bitmap, (int) detectLeft, (int) detectTop, width, height);
        long luminance = LFBitmapUtils.getBrightScore(LFBitmapUtils.getByteArrayByBitmap(bitmapCut), bitmapCut.getWidth(), bitmapCut.getHeight());

        if (luminance < BRIGHT_LOW_THRESHOLD) {
            currentFrame.addLog("光线过暗 亮度值:" + luminance);
            return showErrorTip(8, "光线过暗");
        }
        if (luminance > BRIGHT_HIGH_THRESHOLD) {
            currentFrame.addLog("光线过量 亮度值:" + luminance);
            return showErrorTip(7, "过线过亮");
        }
        currentFrame.addLog("亮度检测正常 亮度值:" + luminance);

        // Blur is scored on the enlarged crop and added to the controller's history before the
        // threshold test, so rejected frames still count toward continued blur.
        double blurScore = getBlurScore(detectBitmap);
        DetectController.getInstance().addBlur(blurScore);
        currentFrame.addLog("获得人脸图片");
        currentFrame.addLog("人脸模糊值:" + blurScore);
        currentFrame.setBlurScore(blurScore);
        currentFrame.setFaceImage(LFBitmapUtils.getBytesByBitmap(bitmapCut));
        //连续5帧模糊直接通过
        if(DetectController.getInstance().isContinuedBlur(5)){
            // When DetectController.isContinuedBlur(5) returns true, only scores above 1.0 reject,
            // and this field keeps 1.0 for later runs on this instance.
            BLUR_THRESHOLD = 1.0f;
        }
        if (blurScore > BLUR_THRESHOLD) {
            return showErrorTip(19, "图片过于模糊");
        }

        // 检测人脸距离，避免动作无法完成
        int faceHeight = detectBitmap.getHeight();
        // Each eye centre x is the mean of three landmark x values, points 6, 7 and 16 for one
        // side and points 8, 9 and 17 for the other, where a point's x sits at flat index 2n.
        // Scaling by the crop width gives a pixel spacing, e.g. 0.35 and 0.65 on a 500-wide crop
        // give 150.
        float faceCenterLeftX = (faceResult[12] + faceResult[14] + faceResult[32]) / 3;
        float faceCenterRightX = (faceResult[16] + faceResult[18] + faceResult[34]) / 3;
        float faceEyesDistance = (faceCenterRightX - faceCenterLeftX) * detectBitmap.getWidth();
        // Vertical spread is the gap between the y values of points 1 and 11, in crop pixels.
        float faceEyesVDistance = Math.abs(faceResult[3] * faceHeight - faceResult[23] * faceHeight);
        currentFrame.addLog("眼间距(横向):" + faceEyesDistance);
        currentFrame.addLog("眼间距(纵向)" + faceEyesVDistance);
        // Both distances must pass a bound to trigger a result: horizontal 210 with vertical 200
        // is neither too near (that needs more than 220 vertically) nor too far, so it counts as
        // normal.
        if (faceEyesDistance > 200 && faceEyesVDistance > 220) {
            currentFrame.addLog("手机距离过大");
            return showErrorTip(6, "手机太近了");
        } else if (faceEyesDistance < 125 && faceEyesVDistance < 135) {
            currentFrame.addLog("手机距离过小");
            return showErrorTip(5, "手机太远了");
        } else {
            currentFrame.addLog("手机距离正常");
        }
        // faceInRect checks three landmark points against 0.02..0.95 of the crop.
        if (!faceInRect(faceResult)) {
            return showErrorTip(12, "手机太远了");
        }
        // Dispatches on the requested motion; the default branch returns false without storing an
        // error.
        switch (motionType) {
            case NO_POSE:
                return detectNoPose(faceResult, detectBitmap);
            case BLINK:
                return detectEyes(detectBitmap, faceResult);
            case OPEN_MOUTH:
                return detectOpenMouth(faceResult);
            case SHAKE_HEAD:
                return detectShakeHead();
            case NOD_HEAD:
                return detectNodHead();
            default:
                return false;
        }
    }

    /**
     * Both eyes must read closed in the same frame; each eye is cropped around a landmark, run
     * through the eye model separately and compared with the complexity's blink value.
     */
    private boolean detectEyes(Bitmap bitmap, float[] faceResult) {
        currentFrame.setFaceProgress(75);
        currentFrame.addLog("开始眨眼检测-------");
        // Speed above 30 rejects with code 18; the front-face check uses the stricter limit of 10.
        double v = FaceCoordinateUtils.calcFaceSpeed(currentFrame.getId());
        currentFrame.addLog("人脸速度:" + v);
        if(v > 30){
            currentFrame.addLog("人脸速度过快:" + v);
            return showErrorTip(18, "模型人脸数据计算错误");
        }
        // A shake or nod magnitude above 20 rejects with code 14.
        if (Math.abs(mPoses[0][0]) > 20 || Math.abs(mPoses[0][1]) > 20) {
            currentFrame.addLog("没有正对屏幕 点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
            return showErrorTip(14, "眨眼—失败   请正对屏幕");
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Eye crop size is 1.2 times the x span from point 0 to point 2 by 1.6 times the y span
        // from point 1 to point 16, centred on point 16. For example, a 400-wide crop with x
        // values 0.30 and 0.40 gives 48 px, and a centre x of 0.35 puts the left edge at 116.
        double faceWidth = (faceResult[4] - faceResult[0]) * imageWidth * 1.2;
        double faceHeight = (faceResult[33] - faceResult[3]) * imageHeight * 1.6;
        float leftEyeCenterX = faceResult[32];
        float leftEyeCenterY = faceResult[33];
        // Bitmap.createBitmap needs a positive size and a rectangle inside the source; otherwise
        // it throws IllegalArgumentException.
        Bitmap leftEyes = Bitmap.createBitmap(bitmap, (int) (leftEyeCenterX * imageWidth - faceWidth / 2), (int) (leftEyeCenterY * imageHeight - faceHeight / 2), (int) faceWidth, (int) faceHeight);
        leftEyes = LFBitmapUtils.getResizedBitmap(leftEyes, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
        //  左眼
        convertBitmapToByteBufferEye(leftEyes);
        // 检测眼睛
        synchronized (mTfLiveEyeLite) {
            mTfLiveEyeLite.runForMultipleInputsOutputs(new Object[]{mImgDataEyes}, mOutputsEyes);
        }

        // The second eye run writes into the same mEyes array, so the left eye's result is copied
        // out first.
        float[][] tempEyes = new float[1][2];
        for (int k1 = 0; k1 < mEyes.length; k1++) {
            System.arraycopy(mEyes[k1], 0, tempEyes[k1], 0, mEyes[k1].length);
        }


        // 右眼
        faceWidth = (faceResult[10] - faceResult[6]) * imageWidth * 1.2;
        faceHeight = (faceResult[35] - faceResult[9]) * imageHeight * 1.6;
        float rightEyeCenterX = faceResult[34];
        float rightEyeCenterY = faceResult[35];
        Bitmap rightEyes = Bitmap.createBitmap(bitmap, (int) (rightEyeCenterX * imageWidth - faceWidth / 2), (int) (rightEyeCenterY * imageHeight - faceHeight / 2), (int) faceWidth, (int) faceHeight);
        rightEyes = LFBitmapUtils.getResizedBitmap(rightEyes, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
        convertBitmapToByteBufferEye(rightEyes);
        // 检测眼睛
        synchronized (mTfLiveEyeLite) {
            mTfLiveEyeLite.runForMultipleInputsOutputs(new Object[]{mImgDataEyes}, mOutputsEyes);
        }

        // Alias, not a copy: it holds the right eye's result from the run just above.
        float[][] mEyeTemp = mEyes;
        //眨眼动作：左右眼闭眼值同时大于阈值
        currentFrame.setCloseEyeValue(tempEyes[0][1]);
        currentFrame.setCloseEyeThreshold(mComplexity.getBlinkValue());
        // Both closed values must exceed the threshold: with a blink value of 0.5, left 0.7 and
        // right 0.6 succeed, while a right value of 0.4 gives code 13.
        if (mEyeTemp[0][1] > mComplexity.getBlinkValue() && tempEyes[0][1] > mComplexity.getBlinkValue()) {
            currentFrame.addLog("眨眼动作成功  闭眼值" + tempEyes[0][1]);
            currentFrame.setActionSuccess(true);
            currentFrame.setFaceProgress(100);
            showSuccessTip(0, "眨眼-成功   " + "闭眼概率:" + tempEyes[0][1]);
            return true;
        } else {
            currentFrame.addLog("眨眼检测失败 闭眼值" + tempEyes[0][1]);
            return showErrorTip(13, "眨眼-失败   " + "闭眼概率:" + tempEyes[0][1]);
        }
    }

    /**
     * Front-face check tests, in order, slow movement (speed at most 10), a near-frontal pose, a
     * closed mouth and two open eyes; each failure ends the check.
     */
    private boolean detectNoPose(float[] faceResult, Bitmap bitmap) {
        currentFrame.addLog("开始正脸检测-------");

        double v = FaceCoordinateUtils.calcFaceSpeed(currentFrame.getId());
        currentFrame.addLog("人脸速度:" + v);
        if(v > 10){
            currentFrame.addLog("人脸速度过快:" + v);
            return showErrorTip(18, "模型人脸数据计算错误");
        }

        float y = mPoses[0][0];
        float p = mPoses[0][1];
        // Accepts a nod in -3..17 and a shake magnitude up to 6; a nod of 18 or a shake of -7
        // fails with code 14 and holds progress at 50.
        if (p < -3 || p > 17 || Math.abs(y) > 6) {
            currentFrame.addLog("没有正对屏幕 点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
            currentFrame.setFaceProgress(50);
            return showErrorTip(14, "正脸-失败   请正对屏幕");
        } else {
            currentFrame.setFaceProgress(75);

            // The native mouth measure takes all 42 landmark values; here a value above the
            // complexity threshold means an open mouth and fails with code 17.
            float[] mouthLandmarks = new float[42];
            System.arraycopy(faceResult, 0, mouthLandmarks, 0, 42);
            float openMouthDegrees = AffineJNI.getOpenMouthDegrees(mouthLandmarks);
            currentFrame.setMouthValue(openMouthDegrees);
            currentFrame.setMouthThreshold(mComplexity.getMouthValue());
            if (openMouthDegrees > mComplexity.getMouthValue()) {
                currentFrame.addLog("张嘴值过大 张嘴值:" + openMouthDegrees);
                return showErrorTip(17, "正脸-失败   张嘴值:" + openMouthDegrees);
            }
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            double faceWidth = (faceResult[4] - faceResult[0]) * imageWidth * 1.2;
            double faceHeight = (faceResult[33] - faceResult[3]) * imageHeight * 1.6;
            float leftEyeCenterX = faceResult[32];
            float leftEyeCenterY = faceResult[33];
            Bitmap leftEyes = Bitmap.createBitmap(bitmap, (int) (leftEyeCenterX * imageWidth - faceWidth / 2), (int) (leftEyeCenterY * imageHeight - faceHeight / 2), (int) faceWidth, (int) faceHeight);
            leftEyes = LFBitmapUtils.getResizedBitmap(leftEyes, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
            //  左眼
            long leftPrepareStart = System.currentTimeMillis();
            // Three timings are recorded for the left eye: buffer preparation, the wait for the
            // interpreter lock (from the end of preparation to entering the block) and the
            // inference itself.
            convertBitmapToByteBufferEye(leftEyes);
            long leftPrepareEnd = System.currentTimeMillis();
            currentFrame.recordTime("眨眼模型数据准备:", leftPrepareStart, leftPrepareEnd);
            // 检测眼睛
            synchronized (mTfLiveEyeLite) {
                long leftLockStart = System.currentTimeMillis();
                currentFrame.recordTime("眨眼模型锁:", leftPrepareEnd, leftLockStart);
                mTfLiveEyeLite.runForMultipleInputsOutputs(new Object[]{mImgDataEyes}, mOutputsEyes);
                long leftLockEnd = System.currentTimeMillis();
                currentFrame.recordTime("眨眼模型耗时:", leftLockStart, leftLockEnd);
            }

            // Same copy as in detectEyes, keeping the left eye's output before the right eye's run
            // overwrites mEyes.
            float[][] tempEyes = new float[1][2];
            for (int k = 0; k < mEyes.length; k++) {
                System.arraycopy(mEyes[k], 0, tempEyes[k], 0, mEyes[k].length);
            }

            // 右眼
            faceWidth = (faceResult[10] - faceResult[6]) * imageWidth * 1.2;
            faceHeight = (faceResult[35] - faceResult[9]) * imageHeight * 1.6;
            float rightEyeCenterX = faceResult[34];
            float rightEyeCenterY = faceResult[35];
            Bitmap rightEyes = Bitmap.createBitmap(bitmap, (int) (rightEyeCenterX * imageWidth - faceWidth / 2), (int) (rightEyeCenterY * imageHeight - faceHeight / 2), (int) faceWidth, (int) faceHeight);
            rightEyes = LFBitmapUtils.getResizedBitmap(rightEyes, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
            convertBitmapToByteBufferEye(rightEyes);
            // 检测眼睛
            synchronized (mTfLiveEyeLite) {
                mTfLiveEyeLite.runForMultipleInputsOutputs(new Object[]{mImgDataEyes}, mOutputsEyes);
            }

            float[][] tempRightEye = mEyes;
            currentFrame.setCloseEyeValue(tempEyes[0][1]);
            // Here index 0, the open value, is tested: each eye must exceed the blink value, left
            // checked first, otherwise code 17.
            if (tempEyes[0][0] <= mComplexity.getBlinkValue()) {
                currentFrame.addLog("眨眼检测失败 睁眼值(左):" + tempEyes[0][0]);
                return showErrorTip(17, "正脸—失败   左眼:" + tempEyes[0][0]);
            } else if (tempRightEye[0][0] <= mComplexity.getBlinkValue()) {
                currentFrame.addLog("眨眼检测失败 睁眼值(右):" + tempRightEye[0][0]);
                return showErrorTip(17, "正脸—失败   右眼:" + tempRightEye[0][0]);
            } else {
                currentFrame.addLog("眨眼检测失败 闭眼:" + tempEyes[0][1]);
                currentFrame.setActionSuccess(true);
            }
            currentFrame.addLog("正脸动作结束");
            currentFrame.setFaceProgress(100);
            showSuccessTip(0, "正脸-成功");
            return true;
        }
    }

    /**
     * 检测点头动作
     */
    private boolean detectNodHead() {
        // A nod is split across frames: one frame below the up threshold and another above the
        // down threshold each set a controller flag, and success needs both flags; nothing here
        // clears them.
        currentFrame.setFaceProgress(75);
        currentFrame.addLog("开始点头检测-------");
        float y = mPoses[0][0];
        float p = mPoses[0][1];
        currentFrame.setNodValue(p);
        currentFrame.setShakeValue(y);
        // Only a positive shake above 25 rejects; a negative shake of any size passes this test.
        if (y > 25) {
            currentFrame.addLog("点头时摇头了 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
            return showErrorTip(10, "点头-失败   点头值:" + p);
        } else {
            // Example with up -10 and down 10: a frame with nod -12 sets nodUp and fails as
            // incomplete, and a later frame with nod 14 sets nodDown and succeeds.
            if (p < mComplexity.getNodHeadValueUp())
                DetectController.getInstance().nodUp = true;
            if (p > mComplexity.getNodHeadValueDown())
                DetectController.getInstance().nodDown = true;

            if (!DetectController.getInstance().nodUp || !DetectController.getInstance().nodDown) {
                currentFrame.addLog("点头动作不全 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                return showErrorTip(10, "点头-失败   点头值:" + p);
            } else {
                currentFrame.addLog("点头动作成功 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                currentFrame.setActionSuccess(true);
                currentFrame.setFaceProgress(100);
                showSuccessTip(0, "点头-成功   " + "点头值" + p);
                return true;
            }
        }
    }

    private boolean detectOpenMouth(float[] faceResult) {
        // Applies a speed limit of 30 and a pose window of shake up to 20 and nod up to 15 in
        // magnitude. After that the mouth value must reach the threshold, and a value equal to it
        // succeeds.
        currentFrame.setFaceProgress(75);
        currentFrame.addLog("开始张嘴检测-------");
        double v = FaceCoordinateUtils.calcFaceSpeed(currentFrame.getId());
        currentFrame.addLog("人脸速度:" + v);
        if(v > 30){
            currentFrame.addLog("人脸速度过快:" + v);
            return showErrorTip(18, "模型人脸数据计算错误");
        }
        if (Math.abs(mPoses[0][0]) > 20 || Math.abs(mPoses[0][1]) > 15) {
            currentFrame.addLog("没有正对屏幕 点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
            return showErrorTip(14, "张嘴—失败   请正对屏幕");
        } else {
            float[] mouthLandmarks = new float[42];
            System.arraycopy(faceResult, 0, mouthLandmarks, 0, 42);
            float openMouthDegrees = AffineJNI.getOpenMouthDegrees(mouthLandmarks);
            currentFrame.setMouthValue(openMouthDegrees);
            currentFrame.setMouthThreshold(mComplexity.getMouthValue());

            if (openMouthDegrees < mComplexity.getMouthValue()) {
                currentFrame.addLog("张嘴检测失败 value=" + openMouthDegrees);
                return showErrorTip(9, "张嘴-失败   张嘴值:" + openMouthDegrees);
            } else {
                currentFrame.addLog("张嘴动作成功 value=" + openMouthDegrees);
                currentFrame.setActionSuccess(true);
                currentFrame.setFaceProgress(100);
                showSuccessTip(0, "张嘴-成功   张嘴值:" + openMouthDegrees);
                return true;
            }
        }
    }

    /**
     * 检测摇头动作
     */
    private boolean detectShakeHead() {
        // Like the nod check, both directions must be seen across frames: a negative shake beyond
        // the threshold sets shakeLeft and a positive one sets shakeRight, so with threshold 15 a
        // frame at -20 then one at 18 succeed. A positive nod above 10 rejects with code 10.
        currentFrame.setFaceProgress(75);
        currentFrame.addLog("开始摇头检测-------");
        float p = mPoses[0][1];
        float y = mPoses[0][0];

        currentFrame.setNodValue(p);
        currentFrame.setShakeValue(y);

        if (p > 10.0) {
            currentFrame.addLog("摇头时点头了 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
            return showErrorTip(10, "点头-失败   点头值:" + p);
        } else {
            if (y < 0 && Math.abs(y) > mComplexity.getShakeHeadValue()) {
                currentFrame.addLog("摇头向右 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                DetectController.getInstance().shakeLeft = true;
            }
            if (y > 0 && Math.abs(y) > mComplexity.getShakeHeadValue()) {
                currentFrame.addLog("摇头向左 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                DetectController.getInstance().shakeRight = true;
            }

            if (!DetectController.getInstance().shakeLeft || !DetectController.getInstance().shakeRight) {
                currentFrame.addLog("摇头动作不全 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                return showErrorTip(10, "摇头-失败   点头值:" + p);
            } else {
                currentFrame.addLog("摇头动作成功 " + "点头值:" + mPoses[0][1] + "摇头值:" + mPoses[0][0]);
                currentFrame.setActionSuccess(true);
                currentFrame.setFaceProgress(100);
                showSuccessTip(0, "摇头-成功   摇头值:" + y);
                return true;
            }
        }
    }


    /**
     * Writes the 160x160 bitmap's pixels as raw 0..255 floats in red, green, blue order, dropping
     * alpha; no mean or std is applied, so 0xFF336699 becomes 51, 102, 153.
     */
    private void convertBitmapToByteBuffer(Bitmap bitmap) {
        if (mImgData == null) {
            return;
        }
        // Rewinding lets each frame overwrite the buffer from position 0; without it putFloat
        // would run past the capacity on the second fill.
        mImgData.rewind();
        // The bitmap must be 160x160: getPixels fills mIntValues row by row with a stride equal to
        // the width, and the loop reads exactly 25600 entries.
        bitmap.getPixels(mIntValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        // 转换为浮点数
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y; ++j) {
                final int val = mIntValues[pixel++];
                mImgData.putFloat(((val >> 16) & 0xFF) );
                mImgData.putFloat(((val >> 8) & 0xFF));
                mImgData.putFloat((val & 0xFF) );
            }
        }
    }

    /**
     * Same conversion into the eye model's 64x64 buffer, which both eye crops use in turn, so each
     * crop must be run before the next fill.
     */
    private void convertBitmapToByteBufferEye(Bitmap bitmap) {
        if (mImgDataEyes == null) {
            return;
        }
        mImgDataEyes.rewind();
        bitmap.getPixels(mIntValuesEyes, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        // 转换为浮点数
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X_64; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y_64; ++j) {
                final int val = mIntValuesEyes[pixel++];
                mImgDataEyes.putFloat(((val >> 16) & 0xFF) );
                mImgDataEyes.putFloat(((val >> 8) & 0xFF) );
                mImgDataEyes.putFloat((val & 0xFF) );
            }
        }
    }

    /**
     * Same conversion into the pose model's 64x64 buffer.
     */
    private void convertBitmapToByteBufferGesture(Bitmap bitmap) {
        if (mImgDataPose == null) {
            return;
        }
        mImgDataPose.rewind();
        bitmap.getPixels(mIntValuesPose, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        // 转换为浮点数
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X_64; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y_64; ++j) {
                final int val = mIntValuesPose[pixel++];
                mImgDataPose.putFloat(((val >> 16) & 0xFF) );
                mImgDataPose.putFloat(((val >> 8) & 0xFF) );
                mImgDataPose.putFloat((val & 0xFF) );
            }
        }
    }

    /**
     * 检测人脸是否在框内
     *
     * @param faceCoordinate 人脸检测的坐标数据
     * @return true 人脸在框内
     */
    private boolean faceInRect(float[] faceCoordinate) {
        // Returns false at the first out-of-range value among the x,y of points 0, 5 and 15 (flat
        // indices 0, 1, 10, 11, 30, 31); each must lie within 0.02..0.95, so 0.96 at index 10
        // fails.
        if (faceCoordinate == null && faceCoordinate.length < 49) {
            return false;
        }
        if (faceCoordinate[0] < 0.02f) {
            return false;
        } else if (faceCoordinate[0] > 0.95f) {
            return false;
        } else if (faceCoordinate[1] < 0.02f) {
            return false;
        } else if (faceCoordinate[1] > 0.95f) {
            return false;
        } else if (faceCoordinate[10] < 0.02f) {
            return false;
        } else if (faceCoordinate[10] > 0.95f) {
            return false;
        } else if (faceCoordinate[11] < 0.02f) {
            return false;
        } else if (faceCoordinate[11] > 0.95f) {
            return false;
        } else if (faceCoordinate[30] < 0.02f) {
            return false;
        } else if (faceCoordinate[30] > 0.95f) {
            return false;
        } else if (faceCoordinate[31] < 0.02f) {
            return false;
        } else if (faceCoordinate[31] > 0.95f) {
            return false;
        }
        return true;
    }

    /**
     * Native blur score on the bitmap's bytes; the caller treats higher scores as blurrier.
     */
    private double getBlurScore(Bitmap bitmap) {
        byte[] bytesByBitmap = LFBitmapUtils.getByteArrayByBitmap(bitmap);
        double bitmapBlurScore = AffineJNI.getBitmapBlurScore(bytesByBitmap, bitmap.getWidth(), bitmap.getHeight());
        return bitmapBlurScore;
    }

    /**
     * Counts scores above 0.4 and stops at the second; null or empty scores report no multiple
     * faces. Scores 0.9, 0.5, 0.1 give a count of 2 and true.
     */
    private boolean isMultipleFace() {
        boolean isMultipleFace = false;
        if (mScores == null || mScores.length == 0 || mScores[0] == null || mScores[0].length == 0)
            return isMultipleFace;

        int realFaceCount = 0;

        for (int i = 0; i < mScores[0].length; i++) {
            if (mScores[0][i] > FACE_CONFIDENCE) {     //大于置信度， 确定为脸
                realFaceCount++;
            }
            if (realFaceCount > 1) {
                isMultipleFace = true;
                break;
            }
        }
        return isMultipleFace;
    }

    /**
     * Null or empty scores return false, so such a frame is not reported as faceless; otherwise
     * the result is true only when no score exceeds 0.4.
     */
    private boolean isNoFace() {
        boolean isNoFace = false;
        if (mScores == null || mScores.length == 0 || mScores[0] == null || mScores[0].length == 0)
            return isNoFace;

        int realFaceCount = 0;

        for (int i = 0; i < mScores[0].length; i++) {
            if (mScores[0][i] > FACE_CONFIDENCE) {     //大于置信度， 确定为脸
                realFaceCount++;
            }

        }
        if (realFaceCount == 0) {          // 没有发现人脸
            isNoFace = true;
        }
        return isNoFace;
    }


    /**
     * Reads entries 7 and 27 of the 46-entry list built in detect, which are the y values of
     * points 1 and 11 times 500, and returns their absolute difference, or -1 for null input.
     */
    private float calcFaceDistance(FaceCoordinateData faceCoordinate) {
        if (faceCoordinate == null || faceCoordinate.faceCoordinates == null) {
            return -1;
        }
        int leftEyeX = faceCoordinate.faceCoordinates.get(7);
        int rightEyeX = faceCoordinate.faceCoordinates.get(27);
        return Math.abs(rightEyeX - leftEyeX);
    }

    /**
     * 交换检测框的横纵坐标
     */
    private void exchangeCoordinates() {
        // Swaps positions 0 and 1 and positions 2 and 3 of all 10 boxes, so [0.2, 0.3, 0.6, 0.7]
        // becomes [0.3, 0.2, 0.7, 0.6]; detect then reads positions 0 and 2 as x and 1 and 3 as y.
        if (mBoxes != null) {
            int count = mBoxes[0].length;
            for (int i = 0; i < count; i++) {
                float f = mBoxes[0][i][0];
                mBoxes[0][i][0] = mBoxes[0][i][1];
                mBoxes[0][i][1] = f;

                float f2 = mBoxes[0][i][2];
                mBoxes[0][i][2] = mBoxes[0][i][3];
                mBoxes[0][i][3] = f2;
            }
        }
    }

    /**
     * Enlarges the face box around its centre by up to 1.3, capped so it is no larger than the
     * bitmap. On 612x612 with box 0.3, 0.2, 0.7, 0.8 this gives x 183, y 122, size 245x367 and
     * centre 305,305. The scale is min(1.3, 2.50, 1.67) = 1.3, so the crop starts at 145,66 with
     * size 318x477.
     */
    private Bitmap getDetectBitmap(Bitmap bitmap, float[] rawFaceRect) {
        if (bitmap == null) {
            return null;
        }
        if (rawFaceRect != null && rawFaceRect.length == 4) {

            int x = (int) (bitmap.getWidth() * rawFaceRect[0]);
            int y = (int) (bitmap.getHeight() * rawFaceRect[1]);
            int width = (int) (bitmap.getWidth() * rawFaceRect[2]);
            int height = (int) (bitmap.getHeight() * rawFaceRect[3]);
            width -= x;
            height -= y;
            int middleX = (width + x + x) / 2;
            int middleY = (height + y + y) / 2;

            float scale = Math.min((float) 1.3, Math.min(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height));

            int bmpX = (int) (middleX - (width * scale) / 2.0);
            int bmpY = (int) (middleY - (height * scale) / 2.0);
            int bmpW = (int) (width * scale);
            int bmpH = (int) (height * scale);
            // Only the origin is clamped; when the enlarged box still runs past the right or
            // bottom edge, createBitmap throws and the catch falls back to the raw box clipped to
            // the bitmap.
            if (bmpX <= 0) bmpX = 0;
            if (bmpY <= 0) bmpY = 0;

            Bitmap image;
            try {
                image = Bitmap.createBitmap(bitmap, bmpX, bmpY, bmpW, bmpH);
            } catch (Exception e) {
                e.printStackTrace();
                int cropX = Math.max(0, x);
                int cropY = Math.max(0, y);
                image = Bitmap.createBitmap(bitmap, cropX, cropY,
                        Math.min(x + width, bitmap.getWidth()) - cropX,
                        Math.min(y + height, bitmap.getHeight()) - cropY);
            }
            return image;
        } else {
            return null;
        }
    }

    /**
     * 错误检测返回框
     */
    private boolean showErrorTip(int errorCode, String showTip) {
        // Stores the code and tip on the frame and returns false, so callers can end with return
        // showErrorTip(...).
        LFDetectError livessError = new LFDetectError(errorCode, showTip);
        currentFrame.setLivessError(livessError);
        return false;
    }

    /**
     * 检测成功返回框
     */
    private void showSuccessTip(int errorCode, String showTip) {
        // Every call in this class passes code 0, reusing the error type to carry the success tip.
        LFDetectError errorData = new LFDetectError(errorCode, showTip);
        currentFrame.setLivessError(errorData);
    }
}
