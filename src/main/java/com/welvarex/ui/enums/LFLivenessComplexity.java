package com.welvarex.ui.enums;

/**
 * 活体检测难度: 闭眼概率阈值, 张嘴角度阈值(度), 点头抬头/低头俯仰角(度), 摇头偏航角(度)
 */
public enum LFLivenessComplexity {
    EASY(0.5f, 25f, -5f, 20f, 12f),
    NORMAL(0.6f, 30f, -8f, 23f, 15f),
    HARD(0.7f, 35f, -10f, 25f, 18f),
    HELL(0.8f, 40f, -12f, 28f, 20f);

    private final float blinkValue;
    private final float mouthValue;
    private final float nodHeadValueUp;
    private final float nodHeadValueDown;
    private final float shakeHeadValue;

    LFLivenessComplexity(float blinkValue, float mouthValue, float nodHeadValueUp, float nodHeadValueDown, float shakeHeadValue) {
        this.blinkValue = blinkValue;
        this.mouthValue = mouthValue;
        this.nodHeadValueUp = nodHeadValueUp;
        this.nodHeadValueDown = nodHeadValueDown;
        this.shakeHeadValue = shakeHeadValue;
    }

    public float getBlinkValue() {
        return blinkValue;
    }

    public float getMouthValue() {
        return mouthValue;
    }

    public float getNodHeadValueUp() {
        return nodHeadValueUp;
    }

    public float getNodHeadValueDown() {
        return nodHeadValueDown;
    }

    public float getShakeHeadValue() {
        return shakeHeadValue;
    }
}
