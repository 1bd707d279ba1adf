/*
 * Rotates a view about the vertical axis with a 3D Camera, from 0 to 180 degrees over the run.
 * initialize sets the pivot from the view width and installs an overshoot interpolator. Each frame
 * then writes the camera's matrix into the transformation.
 */
package com.obrevo.rice.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

/**
 * 用于Y轴3D翻转的动画
 */

public class MyYAnimation extends Animation {
    Camera camera = new Camera();
    int centerX;
    int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = centerX;
        // With overshoot, the angle passes 180 before settling back at the end.
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // Saving and restoring the camera around each frame keeps rotations from piling up across
        // frames.
        camera.save();
        camera.setLocation(0.0f, 0.0f, 180f);
        // interpolatedTime 0 to 1 maps to 0 to 180 degrees, so 0.5 gives 90, with the view
        // edge-on.
        camera.rotateY(interpolatedTime * 180);
        camera.getMatrix(matrix);
        // Shifting the pivot to the origin before rotating, then back after, makes the view turn
        // about its centre rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }


}
