package com.welvarex.sdk.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图像工具: NV21 转换/旋转, 缩放, 像素数据, 亮度
 */
public class LFBitmapUtils {

    // NV21 转换复用的像素缓存
    private static int[] sPixels;

    /** NV21 数据转为 width x height 的 ARGB 图(可修改) */
    public static synchronized Bitmap NV21ToRGBABitmap(byte[] nv21, int width, int height) {
        int size = width * height;
        if (sPixels == null || sPixels.length != size) {
            sPixels = new int[size];
        }
        for (int j = 0; j < height; j++) {
            int uvp = size + (j >> 1) * width;
            int v = 0, u = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((nv21[j * width + i] & 0xff) - 16, 0);
                if ((i & 1) == 0) {
                    v = (nv21[uvp++] & 0xff) - 128;
                    u = (nv21[uvp++] & 0xff) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                sPixels[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(sPixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    /** NV21 图像顺时针旋转270度, 结果宽高互换 */
    public static byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        for (int x = imageWidth - 1; x >= 0; x--) {
            for (int y = 0; y < imageHeight; y++) {
                yuv[i++] = data[y * imageWidth + x];
            }
        }
        int frame = imageWidth * imageHeight;
        for (int x = imageWidth - 1; x > 0; x -= 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                yuv[i++] = data[frame + y * imageWidth + x - 1];
                yuv[i++] = data[frame + y * imageWidth + x];
            }
        }
        return yuv;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /** 像素数据, 每像素 RGBA 4字节 */
    public static byte[] getByteArrayByBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            bytes[i * 4] = (byte) (pixels[i] >> 16);
            bytes[i * 4 + 1] = (byte) (pixels[i] >> 8);
            bytes[i * 4 + 2] = (byte) pixels[i];
            bytes[i * 4 + 3] = (byte) (pixels[i] >>> 24);
        }
        return bytes;
    }

    /** JPEG 编码后的图片数据 */
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** RGBA 像素的平均亮度(0~255) */
    public static long getBrightScore(byte[] rgba, int width, int height) {
        int count = width * height;
        if (count <= 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (299 * (rgba[i * 4] & 0xff) + 587 * (rgba[i * 4 + 1] & 0xff) + 114 * (rgba[i * 4 + 2] & 0xff)) / 1000;
        }
        return sum / count;
    }

    public static synchronized void clear() {
        sPixels = null;
    }
}
