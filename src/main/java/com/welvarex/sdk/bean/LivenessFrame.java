package com.welvarex.sdk.bean;

import com.welvarex.sdk.detect.LFDetectError;
import com.welvarex.ui.enums.LFLivenessMotion;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测中一帧的检测结果与日志
 */
public class LivenessFrame {

    private int id;
    private long currentTimeMillis;
    private LFLivenessMotion motion;
    private FrameImage originImage;
    private byte[] faceImage;
    private float[] faceResult;
    private int faceProgress;
    private boolean actionSuccess;
    private double blurScore;
    private float closeEyeValue;
    private float closeEyeThreshold;
    private float mouthValue;
    private float mouthThreshold;
    private float nodValue;
    private float shakeValue;
    private long faceModelSpendTime;
    private long poseModelSpendTime;
    private LFDetectError livessError;
    private List<String> logs = new ArrayList<>();

    /** 追加一条检测日志 */
    public void addLog(String log) {
        logs.add(log);
    }

    /** 记录一段耗时(毫秒) */
    public void recordTime(String name, long start, long end) {
        logs.add(name + (end - start) + "ms");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public LFLivenessMotion getMotion() {
        return motion;
    }

    public void setMotion(LFLivenessMotion motion) {
        this.motion = motion;
    }

    public FrameImage getOriginImage() {
        return originImage;
    }

    public void setOriginImage(FrameImage originImage) {
        this.originImage = originImage;
    }

    public void setFaceImage(byte[] faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceResult(float[] faceResult) {
        this.faceResult = faceResult;
    }

    public int getFaceProgress() {
        return faceProgress;
    }

    public void setFaceProgress(int faceProgress) {
        this.faceProgress = faceProgress;
    }

    public void setActionSuccess(boolean actionSuccess) {
        this.actionSuccess = actionSuccess;
    }

    public void setBlurScore(double blurScore) {
        this.blurScore = blurScore;
    }

    public void setCloseEyeValue(float closeEyeValue) {
        this.closeEyeValue = closeEyeValue;
    }

    public void setCloseEyeThreshold(float closeEyeThreshold) {
        this.closeEyeThreshold = closeEyeThreshold;
    }

    public void setMouthValue(float mouthValue) {
        this.mouthValue = mouthValue;
    }

    public void setMouthThreshold(float mouthThreshold) {
        this.mouthThreshold = mouthThreshold;
    }

    public void setNodValue(float nodValue) {
        this.nodValue = nodValue;
    }

    public void setShakeValue(float shakeValue) {
        this.shakeValue = shakeValue;
    }

    public void setFaceModelSpendTime(long faceModelSpendTime) {
        this.faceModelSpendTime = faceModelSpendTime;
    }

    public void setPoseModelSpendTime(long poseModelSpendTime) {
        this.poseModelSpendTime = poseModelSpendTime;
    }

    public LFDetectError getLivessError() {
        return livessError;
    }

    public void setLivessError(LFDetectError livessError) {
        this.livessError = livessError;
    }
}
