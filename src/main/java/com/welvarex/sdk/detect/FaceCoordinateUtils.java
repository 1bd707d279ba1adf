package com.welvarex.sdk.detect;

import java.util.LinkedList;

/**
 * 缓存最近几帧的人脸坐标, 计算人脸移动速度
 */
public class FaceCoordinateUtils {

    private static final int MAX_SIZE = 10;
    private static final LinkedList<FaceCoordinateData> sCoordinates = new LinkedList<>();

    public static synchronized void addFaceCoordinate(FaceCoordinateData data) {
        sCoordinates.addLast(data);
        while (sCoordinates.size() > MAX_SIZE) {
            sCoordinates.removeFirst();
        }
    }

    /**
     * 该帧与之前最近一帧相比, 人脸框和关键点的平均位移(0~500坐标); 没有可比较的帧时为0
     */
    public static synchronized double calcFaceSpeed(int id) {
        FaceCoordinateData current = null;
        FaceCoordinateData previous = null;
        for (FaceCoordinateData data : sCoordinates) {
            if (data.id == id) {
                current = data;
            } else if (data.id < id && (previous == null || data.id > previous.id)) {
                previous = data;
            }
        }
        if (current == null || previous == null) {
            return 0;
        }
        int count = Math.min(current.faceCoordinates.size(), previous.faceCoordinates.size()) / 2;
        if (count == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            int dx = current.faceCoordinates.get(2 * i) - previous.faceCoordinates.get(2 * i);
            int dy = current.faceCoordinates.get(2 * i + 1) - previous.faceCoordinates.get(2 * i + 1);
            sum += Math.sqrt(dx * dx + dy * dy);
        }
        return sum / count;
    }

    public static synchronized void clear() {
        sCoordinates.clear();
    }
}
