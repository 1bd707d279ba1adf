package com.welvarex.sdk.detect;

/**
 * 帧检测结果码(0为成功)及说明
 */
public class LFDetectError {

    private final int errorCode;
    private final String errorMsg;

    public LFDetectError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** 给用户看的提示 */
    public String getUserErrorTip(int errorCode) {
        switch (errorCode) {
            case 0:
                return "";
            case 3:
            case 12:
                return "请将人脸移入框内";
            case 4:
                return "请保证框内只有一张人脸";
            case 5:
                return "请靠近一点";
            case 6:
                return "请离远一点";
            case 7:
                return "光线过亮";
            case 8:
                return "光线过暗";
            case 9:
                return "请张大嘴巴";
            case 10:
                return "请按提示做动作";
            case 13:
                return "请眨眨眼";
            case 14:
                return "请正对屏幕";
            case 17:
                return "请睁眼并闭上嘴巴";
            case 18:
                return "请保持不动";
            case 19:
                return "请拿稳手机";
            default:
                return errorMsg;
        }
    }
}
