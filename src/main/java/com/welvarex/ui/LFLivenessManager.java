package com.welvarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.welvarex.sdk.detect.LivenessResult;
import com.welvarex.ui.activity.LivenessActivity;

import java.io.File;

/**
 * 活体检测入口: 保存本次检测参数, 打开检测界面, 检测结束后回调结果
 */
public class LFLivenessManager {

    private static final LFLivenessManager INSTANCE = new LFLivenessManager();

    private LFLivenessBuilder mBuilder;
    private OnLivenessListener mListener;

    public interface OnLivenessListener {
        void onLivenessFinish(LivenessResult result);
    }

    public static LFLivenessManager getInstance() {
        return INSTANCE;
    }

    public void startLiveness(Activity activity, LFLivenessBuilder builder, OnLivenessListener listener) {
        mBuilder = builder;
        mListener = listener;
        activity.startActivity(new Intent(activity, LivenessActivity.class));
    }

    public LFLivenessBuilder getBuilder() {
        return mBuilder;
    }

    /** 检测数据存放目录(外部存储应用目录下 liveness) */
    public String getLivenessPath() {
        File dir = new File(mBuilder.getContext().getExternalFilesDir(null), "liveness");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 检测界面结束时的结果(成功或失败码), 只回调一次 */
    public void onDetectFinish(LivenessResult result) {
        OnLivenessListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onLivenessFinish(result);
        }
    }
}
