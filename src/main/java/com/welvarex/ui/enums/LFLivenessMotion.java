package com.welvarex.ui.enums;

/**
 * 活体动作, 提示音和提示文字由界面设置
 */
public enum LFLivenessMotion {
    NO_POSE, BLINK, OPEN_MOUTH, SHAKE_HEAD, NOD_HEAD;

    private int soundID;
    private String tip;

    public int getSoundID() {
        return soundID;
    }

    public LFLivenessMotion setSoundID(int soundID) {
        this.soundID = soundID;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public LFLivenessMotion setTip(String tip) {
        this.tip = tip;
        return this;
    }
}
