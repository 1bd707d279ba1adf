package com.welvarex.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * 活体检测界面文字
 */
public class LivenessString {

    public static final String ACTION_NO_POSE = "action_no_pose";
    public static final String ACTION_BLINK = "action_blink";
    public static final String ACTION_MOUTH = "action_mouth";
    public static final String ACTION_YAW = "action_yaw";
    public static final String ACTION_NOD = "action_nod";

    private static final Map<String, String> STRINGS = new HashMap<>();

    static {
        STRINGS.put(ACTION_NO_POSE, "请正对屏幕");
        STRINGS.put(ACTION_BLINK, "请眨眨眼");
        STRINGS.put(ACTION_MOUTH, "请张张嘴");
        STRINGS.put(ACTION_YAW, "请左右摇头");
        STRINGS.put(ACTION_NOD, "请上下点头");
    }

    public static String getStringByKey(String key) {
        String value = STRINGS.get(key);
        return value == null ? "" : value;
    }
}
