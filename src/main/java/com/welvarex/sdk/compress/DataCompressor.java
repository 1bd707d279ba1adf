package com.welvarex.sdk.compress;

import com.welvarex.sdk.bean.FrameImage;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.sdk.utils.LFBitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把检测帧、检测视频和说明打包成 zip 数据:
 * info.txt(说明及每帧 id/动作/进度/结果码), frame_<id>.jpg(帧原图, 竖向), video.mp4
 */
public class DataCompressor {

    public byte[] compress(List<LivenessFrame> frames, String videoPath, String info) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            StringBuilder text = new StringBuilder(info == null ? "" : info).append('\n');
            for (LivenessFrame frame : frames) {
                text.append(frame.getId()).append(' ').append(frame.getMotion()).append(' ').append(frame.getFaceProgress())
                        .append(' ').append(frame.getLivessError() == null ? "" : frame.getLivessError().getErrorCode()).append('\n');
                FrameImage image = frame.getOriginImage();
                if (image != null && image.getImage() != null) {
                    byte[] rotated = LFBitmapUtils.rotateYUV420Degree270(image.getImage(), image.getWidth(), image.getHeight());
                    put(zip, "frame_" + frame.getId() + ".jpg",
                            LFBitmapUtils.getBytesByBitmap(LFBitmapUtils.NV21ToRGBABitmap(rotated, image.getHeight(), image.getWidth())));
                }
            }
            put(zip, "info.txt", text.toString().getBytes("UTF-8"));
            File video = videoPath == null ? null : new File(videoPath);
            if (video != null && video.isFile()) {
                zip.putNextEntry(new ZipEntry("video.mp4"));
                try (FileInputStream in = new FileInputStream(video)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
