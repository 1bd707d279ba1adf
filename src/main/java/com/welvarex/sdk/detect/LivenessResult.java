package com.welvarex.sdk.detect;

import java.util.List;

/**
 * 活体检测结果: 1000 成功, 其他为失败码; 检测数据文件路径; 各动作成功帧的人脸图(JPEG 的 Base64)
 */
public class LivenessResult {

    private int errorCode;
    private String errorMsg;
    private String livenessDataPath;
    private List<String> faceImages;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getLivenessDataPath() {
        return livenessDataPath;
    }

    public void setLivenessDataPath(String livenessDataPath) {
        this.livenessDataPath = livenessDataPath;
    }

    public List<String> getFaceImages() {
        return faceImages;
    }

    public void setFaceImages(List<String> faceImages) {
        this.faceImages = faceImages;
    }
}
