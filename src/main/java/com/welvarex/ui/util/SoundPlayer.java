package com.welvarex.ui.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 动作提示音播放, 同一时间只播放一个
 */
public class SoundPlayer {

    private static MediaPlayer sPlayer;

    public static synchronized void play(Context context, int soundId) {
        release();
        sPlayer = MediaPlayer.create(context, soundId);
        if (sPlayer != null) {
            sPlayer.start();
        }
    }

    public static synchronized void pause() {
        if (sPlayer != null && sPlayer.isPlaying()) {
            sPlayer.pause();
        }
    }

    public static synchronized void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
