package com.welvarex.ui.listener;

import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.sdk.detect.LivenessResult;
import com.welvarex.ui.enums.LFLivenessMotion;

/**
 * 活体检测过程回调
 */
public interface DetectListener {
    /** 全部动作完成, 检测数据已保存 */
    void detectFinish(LivenessResult result);

    /** 全部动作完成(最后一帧) */
    void actionDone(LivenessFrame frame);

    /** 每一帧的检测结果 */
    void detectFrame(LivenessFrame frame);

    /** 动作中断(人脸离开/多张人脸) */
    void actionInterrupt(LivenessFrame frame);

    /** 动作超时 */
    void actionTimeOut(LivenessFrame frame);

    /** 检测模型无法运行 */
    void detectException();

    /** 进入新的动作 */
    void detectStep(LFLivenessMotion motion);
}
