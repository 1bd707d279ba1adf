package com.obrevo.rice.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字滚动显示的 TextView：从起始数字动画增长到结束数字，小数位数同结束数字
 */
public class NumberAnimTextView extends TextView {

    private static final long DURATION = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        this(context, null);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String numberStart, final String numberEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(numberStart.trim());
            end = new BigDecimal(numberEnd.trim());
        } catch (Exception e) {
            setText(numberEnd);
            return;
        }
        final int scale = Math.max(end.scale(), 0);
        mAnimator = ValueAnimator.ofObject(new TypeEvaluator<BigDecimal>() {
            @Override
            public BigDecimal evaluate(float fraction, BigDecimal from, BigDecimal to) {
                return from.add(to.subtract(from).multiply(new BigDecimal(fraction)));
            }
        }, start, end);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                setText(animation.getAnimatedFraction() >= 1f ? numberEnd
                        : value.setScale(scale, RoundingMode.DOWN).toPlainString());
            }
        });
        setText(start.setScale(scale, RoundingMode.DOWN).toPlainString());
        mAnimator.start();
    }
}
