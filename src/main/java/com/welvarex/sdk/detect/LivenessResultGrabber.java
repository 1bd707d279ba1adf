package com.welvarex.sdk.detect;

import com.welvarex.ui.LFLivenessManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 活体检测数据文件(视频, 打包数据)的读写
 */
public class LivenessResultGrabber {

    public static final String LIVENESS_FILE = "liveness.lf";
    public static final String VIDEO_FILE = "liveness.mp4";

    public static String getVideoPath() {
        return LFLivenessManager.getInstance().getLivenessPath() + "/" + VIDEO_FILE;
    }

    /** 保存打包后的检测数据, 返回文件路径 */
    public static String saveLivenessEncryptionData(byte[] data) {
        File file = new File(LFLivenessManager.getInstance().getLivenessPath(), LIVENESS_FILE);
        if (data == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 清除上次检测留下的文件 */
    public static void clearLivenessOnSD() {
        File[] files = new File(LFLivenessManager.getInstance().getLivenessPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
