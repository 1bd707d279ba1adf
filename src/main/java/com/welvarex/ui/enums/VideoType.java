package com.welvarex.ui.enums;

/**
 * 检测视频清晰度: 不录制 / 低清 / 高清 (码率 bit/s, 帧率)
 */
public enum VideoType {
    NO(0, 0), LOW(500 * 1000, 15), HIGH(2000 * 1000, 25);

    private final int bitRate;
    private final int frameRate;

    VideoType(int bitRate, int frameRate) {
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    /** 是否生成视频 */
    public boolean isGenerate() {
        return this != NO;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }
}
