package com.welvarex.sdk.transformation;

import android.graphics.Bitmap;

/**
 * 图像/关键点计算(原为 native 实现, 这里用 Java 实现)
 */
public class AffineJNI {

    // 关键点(21点, x,y 归一化)中嘴部的点: 左嘴角, 上唇中, 右嘴角, 下唇中
    private static final int MOUTH_LEFT = 11, MOUTH_TOP = 12, MOUTH_RIGHT = 13, MOUTH_BOTTOM = 14;
    // 拉普拉斯方差与模糊值换算系数
    private static final double BLUR_VARIANCE_SCALE = 100.0;

    /** 对可修改的图做半径 radius 的均值模糊(横向+纵向) */
    public static void blurBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        boxBlur(pixels, temp, w, h, radius, 1, w);
        boxBlur(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    // 沿一个方向模糊: lines 条线, 每条 length 个像素, step 为线内步长, lineStep 为线间步长
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * 模糊值(0~1, 越大越模糊): 灰度图拉普拉斯响应的方差 v, 模糊值 = e^(-v/100)
     */
    public static double getBitmapBlurScore(byte[] rgba, int width, int height) {
        if (width < 3 || height < 3) {
            return 1.0;
        }
        int[] gray = new int[width * height];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = (299 * (rgba[i * 4] & 0xff) + 587 * (rgba[i * 4 + 1] & 0xff) + 114 * (rgba[i * 4 + 2] & 0xff)) / 1000;
        }
        double sum = 0, sumSq = 0;
        int n = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int p = y * width + x;
                int lap = gray[p - 1] + gray[p + 1] + gray[p - width] + gray[p + width] - 4 * gray[p];
                sum += lap;
                sumSq += (double) lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        double variance = sumSq / n - mean * mean;
        return Math.exp(-variance / BLUR_VARIANCE_SCALE);
    }

    /**
     * 张嘴角度: 左右嘴角处, 到上唇中点与到下唇中点两条线的夹角的平均值(度)
     */
    public static float getOpenMouthDegrees(float[] landmarks) {
        double left = angle(landmarks, MOUTH_LEFT, MOUTH_TOP, MOUTH_BOTTOM);
        double right = angle(landmarks, MOUTH_RIGHT, MOUTH_TOP, MOUTH_BOTTOM);
        return (float) ((left + right) / 2);
    }

    private static double angle(float[] p, int vertex, int a, int b) {
        double ax = p[2 * a] - p[2 * vertex], ay = p[2 * a + 1] - p[2 * vertex + 1];
        double bx = p[2 * b] - p[2 * vertex], by = p[2 * b + 1] - p[2 * vertex + 1];
        double len = Math.sqrt(ax * ax + ay * ay) * Math.sqrt(bx * bx + by * by);
        if (len == 0) {
            return 0;
        }
        double cos = Math.max(-1, Math.min(1, (ax * bx + ay * by) / len));
        return Math.toDegrees(Math.acos(cos));
    }
}
