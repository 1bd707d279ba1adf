/*
 * Declares a preferences file name, the key names for several liveness settings (output type,
 * music tip switch, video type, action sequence, random sequence, detect complexity) and a static
 * SharedPreferences field; the class has no methods.
 */
package com.obrevo.rice.util;

import android.content.SharedPreferences;

public class LivenessBuildUtils {
    /**
     * Name of the preferences file itself, as distinct from the setting keys declared after it.
     */
    private static final String LF_SP_LIVENESS = "lf_sp_liveness";
    private static final String LF_OUTPUT_TYPE = "lf_output_type";
    private static final String LF_MUSIC_TIP_SWITCH = "lf_music_tips_switch";
    private static final String LF_VIDEO_TYPE = "lf_video_type";
    private static final String LF_ACTION_SEQUENCE = "lf_action_sequence";
    private static final String LF_USE_RANDOM_SEQUENCE = "lf_use_random_sequence";
    private static final String LF_DETECT_COMPLEXITY = "lf_detect_complexity";
    private static SharedPreferences sharedPreferences;

}
