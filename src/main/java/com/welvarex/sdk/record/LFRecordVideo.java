package com.welvarex.sdk.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.welvarex.ui.enums.VideoType;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 把相机预览帧(NV21)编码为 H.264 录成 mp4 检测视频
 */
public class LFRecordVideo {

    private static final String MIME = "video/avc";
    private static final long TIMEOUT_US = 10000;

    private final VideoType mVideoType;
    private String mVideoFilePath;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private MediaCodec mEncoder;
    private MediaMuxer mMuxer;
    private int mTrack = -1;
    private long mStartNanos;
    private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();

    public LFRecordVideo(VideoType videoType) {
        mVideoType = videoType;
    }

    public void setVideoFilePath(String path) {
        mVideoFilePath = path;
    }

    public void setPreviewWidth(int width) {
        mPreviewWidth = width;
    }

    public void setPreviewHeight(int height) {
        mPreviewHeight = height;
    }

    /** 开始录制; 设备没有可用的编码器时不录制 */
    public synchronized void resumeRecorder() {
        if (!mVideoType.isGenerate() || mEncoder != null) {
            return;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME, mPreviewWidth, mPreviewHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoType.getBitRate());
            format.setInteger(MediaFormat.KEY_FRAME_RATE, mVideoType.getFrameRate());
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mEncoder = MediaCodec.createEncoderByType(MIME);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
            mMuxer = new MediaMuxer(mVideoFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mMuxer.setOrientationHint(270);
            mStartNanos = System.nanoTime();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
    }

    /** 编码一帧 NV21 预览数据 */
    public synchronized void frameData(byte[] nv21) {
        if (mEncoder == null) {
            return;
        }
        int index = mEncoder.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer input = mEncoder.getInputBuffer(index);
            input.clear();
            int frameSize = mPreviewWidth * mPreviewHeight;
            int length = Math.min(nv21.length, Math.min(input.remaining(), frameSize * 3 / 2));
            // NV21(VU交错) 转 NV12(UV交错)
            byte[] nv12 = new byte[length];
            System.arraycopy(nv21, 0, nv12, 0, Math.min(frameSize, length));
            for (int i = frameSize; i + 1 < length; i += 2) {
                nv12[i] = nv21[i + 1];
                nv12[i + 1] = nv21[i];
            }
            input.put(nv12);
            mEncoder.queueInputBuffer(index, 0, length, (System.nanoTime() - mStartNanos) / 1000, 0);
        }
        drain(false);
    }

    private void drain(boolean endOfStream) {
        int tries = 0;
        while (true) {
            int index = mEncoder.dequeueOutputBuffer(mInfo, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mTrack = mMuxer.addTrack(mEncoder.getOutputFormat());
                mMuxer.start();
            } else if (index >= 0) {
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && mInfo.size > 0 && mTrack >= 0) {
                    mMuxer.writeSampleData(mTrack, mEncoder.getOutputBuffer(index), mInfo);
                }
                mEncoder.releaseOutputBuffer(index, false);
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && (!endOfStream || ++tries > 50)) {
                return;
            }
        }
    }

    /** 结束录制, 写完视频文件 */
    public synchronized void stopRecorder() {
        if (mEncoder == null) {
            return;
        }
        try {
            int index = mEncoder.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                mEncoder.queueInputBuffer(index, 0, 0, (System.nanoTime() - mStartNanos) / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drain(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        release();
    }

    private void release() {
        try {
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
            }
            if (mMuxer != null) {
                if (mTrack >= 0) {
                    mMuxer.stop();
                }
                mMuxer.release();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mEncoder = null;
        mMuxer = null;
        mTrack = -1;
    }
}
