/*
 * Builds an LFLivenessBuilder for a liveness check from settings stored in the "lf_sp_liveness"
 * SharedPreferences file. getSettingBuilder opens that file into the static sharedPreferences
 * field. It then reads the motion list, output type, video type and sound flag from it, and adds
 * the caller's token, verify URL and some fixed values. getVideoType and every private reader use
 * that static field, so they work only after getSettingBuilder has run with a non-null context. A
 * null context returns null and leaves the field unchanged.
 */
package com.valravel.paylibrary.realname.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welvarex.ui.LFLivenessBuilder;
import com.welvarex.ui.enums.LFLivenessComplexity;
import com.welvarex.ui.enums.LFLivenessMotion;
import com.welvarex.ui.enums.LFLivenessOutputType;
import com.welvarex.ui.enums.VideoType;

import java.util.ArrayList;
import java.util.Collections;

public class LivenessBuildUtils {

    private static final String LF_SP_LIVENESS = "lf_sp_liveness";
    private static final String LF_ACTION_SEQUENCE = "lf_action_sequence";
    private static final String LF_USE_RANDOM_SEQUENCE = "lf_use_random_sequence";
    private static final String LF_VIDEO_TYPE = "lf_video_type";
    private static final String LF_OUTPUT_TYPE = "lf_output_type";
    private static final String LF_MUSIC_TIP_SWITCH = "lf_music_tips_switch";
    private static final String LF_DETECT_COMPLEXITY = "lf_detect_complexity";

    private static SharedPreferences sharedPreferences;

    public static LFLivenessBuilder getSettingBuilder(final Context context, String verifyUrl, String token)
    {
        if (context == null) return null;
        // Must run before the helper calls below, because each of them reads this static field.
        sharedPreferences = context.getSharedPreferences(LF_SP_LIVENESS,
                Context.MODE_PRIVATE);
        ArrayList<LFLivenessMotion> motionList = getMotionSequence();
        LFLivenessComplexity complexity = getComplexity();
        LFLivenessOutputType outputType = getOutputType();
        // Sound tips stay off unless the stored switch is true.
        boolean openSound = sharedPreferences.getBoolean(LF_MUSIC_TIP_SWITCH,false);
        // The timeout is 30 × 1000 = 30000, and the progress colour, debug flag and complexity are
        // fixed rather than read from preferences.
        LFLivenessBuilder builder = new LFLivenessBuilder(context)
                .setToken(token)
                .setMotionList(motionList)
                .setComplexity(complexity)
                .setOutputType(outputType)
                .setVideoType(getVideoType())
                .setOpenSound(openSound)
                .setVerifyTimeOut(30*1000)
                .setDetectViewProgressColor("#FF8030")
                .setDebug(true)
                .setVerifyTokenUrl(verifyUrl);
        return builder;
    }

    private static ArrayList<LFLivenessMotion> getMotionSequence()
    {
        ArrayList<LFLivenessMotion> motionList = new ArrayList<>();

        boolean randomSequence = sharedPreferences.getBoolean(LF_USE_RANDOM_SEQUENCE, false);

        // If the sequence is missing or empty, "BLINK MOUTH" is written. apply updates the
        // in-memory preferences at once, so the read that follows sees the seeded value.
        if (TextUtils.isEmpty(sharedPreferences.getString(LF_ACTION_SEQUENCE, "")))
            sharedPreferences.edit().putString(LF_ACTION_SEQUENCE, "BLINK MOUTH").apply();

        // Random mode is off by default, so a fresh install takes the else branch.
        if (randomSequence)
        {
            motionList = generateRandomMotionList();
        }
        else
        {
            String actionSequence = sharedPreferences.getString(LF_ACTION_SEQUENCE, "");
            String[] actions = actionSequence.split(" ");
            // In this branch the list is always BLINK then NOD_HEAD, whatever the stored sequence
            // holds.
            motionList.clear();
            motionList.add(LFLivenessMotion.BLINK);
            motionList.add(LFLivenessMotion.NOD_HEAD);

        }

        return motionList;
    }

    private static LFLivenessComplexity getComplexity()
    {
        // Complexity is always EASY; stored LF_DETECT_COMPLEXITY is not consulted.
        return LFLivenessComplexity.EASY;
    }

    private static ArrayList<LFLivenessMotion> generateRandomMotionList()
    {
        String actionSequence = sharedPreferences.getString(LF_ACTION_SEQUENCE, "");
        String[] actions = actionSequence.split(" ");
        ArrayList<LFLivenessMotion> motionList = new ArrayList<>();

        // Space-separated tokens are mapped to motions; unknown tokens are skipped and duplicates
        // are kept. Example: "BLINK MOUTH YAW" gives [BLINK, OPEN_MOUTH, SHAKE_HEAD], which is
        // then shuffled into a random order.
        for (int i = 0; i < actions.length; i++)
        {
            if ("BLINK".equals(actions[i]))
                motionList.add(LFLivenessMotion.BLINK);
            else if ("MOUTH".equals(actions[i]))
                motionList.add(LFLivenessMotion.OPEN_MOUTH);
            else if ("NOD".equals(actions[i]))
                motionList.add(LFLivenessMotion.NOD_HEAD);
            else if ("YAW".equals(actions[i]))
                motionList.add(LFLivenessMotion.SHAKE_HEAD);
        }

        Collections.shuffle(motionList);
        return motionList;
    }

    public static VideoType getVideoType()
    {
        VideoType videoType = VideoType.NO;  //视频清晰度

        // With no stored value the default 1 gives LOW. 0 gives NO, 2 gives HIGH, and any other
        // number, such as 5, falls to LOW.
        int videotype = sharedPreferences.getInt(LF_VIDEO_TYPE, 1);
        switch (videotype) {
            case 0:
                videoType = VideoType.NO;
                break;
            case 1:
                videoType = VideoType.LOW;
                break;
            case 2:
                videoType = VideoType.HIGH;
                break;
            default:
                videoType = VideoType.LOW;
                break;
        }
        return videoType;
    }

    private static LFLivenessOutputType getOutputType()
    {
        LFLivenessOutputType outputType = LFLivenessOutputType.SINGLE_IMAGE; // 返回图像的方式
        String outputTypeString = sharedPreferences.getString(LF_OUTPUT_TYPE, "singleImg");
        // Only an exact match with MULTI_IMAGE's value selects multi-image output; any other
        // string gives SINGLE_IMAGE.
        if (outputTypeString.equals(LFLivenessOutputType.MULTI_IMAGE.getValue()))
        {
            outputType = LFLivenessOutputType.MULTI_IMAGE;
        }
        else
        {
            outputType = LFLivenessOutputType.SINGLE_IMAGE;
        }

        return outputType;
    }

}
