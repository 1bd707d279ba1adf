package com.welvarex.sdk.detect;

import android.content.Context;

import com.welvarex.ui.enums.LFLivenessComplexity;
import com.welvarex.ui.enums.LFLivenessMotion;

/**
 * 一次帧检测的参数
 */
public class DetectParam {

    private final int id;
    private final LFLivenessMotion motion;
    private final LFLivenessComplexity complexity;
    private final Context context;
    private final CameraData cameraData;

    public DetectParam(int id, LFLivenessMotion motion, LFLivenessComplexity complexity, Context context, CameraData cameraData) {
        this.id = id;
        this.motion = motion;
        this.complexity = complexity;
        this.context = context;
        this.cameraData = cameraData;
    }

    public int getId() {
        return id;
    }

    public LFLivenessMotion getMotion() {
        return motion;
    }

    public LFLivenessComplexity getComplexity() {
        return complexity;
    }

    public Context getContext() {
        return context;
    }

    public CameraData getCameraData() {
        return cameraData;
    }
}
