package com.ju.lib.adhelper.util;

import android.content.Context;
import android.media.AudioManager;

import com.ju.lib.utils.log.LogUtil;

/**
 * Audio focus for the ads that play sound: music stream, full gain.
 */
public class AudioTools {
    private static final String TAG = "AudioTools";

    /**
     * Asks for the audio focus; true when it is granted.
     */
    public static boolean checkAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager == null) {
            return false;
        }
        boolean granted = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogUtil.i(TAG, "checkAudioFocus: result = ", granted);
        return granted;
    }

    /**
     * Asks for the audio focus without hearing about its loss.
     */
    public static boolean checkAudioFocus2(Context context) {
        return checkAudioFocus(context, null);
    }

    public static void abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            LogUtil.i(TAG, "abandonAudioFocus");
        }
    }

    private static AudioManager getAudioManager(Context context) {
        if (context == null) {
            return null;
        }
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
