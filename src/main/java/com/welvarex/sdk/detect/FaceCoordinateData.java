package com.welvarex.sdk.detect;

import java.util.List;

/**
 * 一帧的人脸坐标: 前4个为人脸框(左上右下), 之后为关键点x,y; 坐标按 0~500 缩放
 */
public class FaceCoordinateData {

    public final int id;
    public final List<Integer> faceCoordinates;
    public final long time;

    public FaceCoordinateData(int id, List<Integer> faceCoordinates, long time) {
        this.id = id;
        this.faceCoordinates = faceCoordinates;
        this.time = time;
    }
}
