/*
 * Holds the intent actions and extra keys that AiotVoiceReceiver reads, plus factories that wrap a
 * fixed Chinese command phrase in a VoiceMessage.
 */
package com.ju.vod.main.utils;

import com.ju.lib.voiceinteraction.logic.VoiceMessage;

public class AiotVoiceUtils {

    public static final String AIOT_ACTION_PLAY = "com.zalmevik.video.play";
    public static final String AIOT_ACTION_PAUSE = "com.zalmevik.video.pause";
    public static final String AIOT_ACTION_FASTBACK = "com.zalmevik.video.fastback";
    public static final String AIOT_ACTION_FASTFORWARD = "com.zalmevik.video.fastforward";
    public static final String AIOT_ACTION_SPEED = "com.zalmevik.video.speed";
    /**
     * Extra names: offset is read as an int for the seek actions and times as a float for the
     * speed action; mode is not read by AiotVoiceReceiver.
     */
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_TIMES = "times";
    public static final String KEY_MODE = "mode";



    /**
     * Command phrases used as VoiceMessage text by the factories below.
     */
    public static final String PRE_EPISODE_ACITON = "上一个";
    public static final String NEXT_EPISODE_ACITON = "下一个";
    public static final String KEEP_PALY_ACITON = "播放";
    public static final String STOP_PALY_ACITON = "退出播放";
    public static final String PAUSE_PALY_ACITON = "暂停";
    public static final String FAST_REWIND_ACITON = "快退";
    public static final String FAST_FORWARD_ACITON = "快进";
    public static final String SKIP_TIME_ACITON = "跳转";


    public static VoiceMessage getPalyVoiceMessage() {
        return new VoiceMessage(KEEP_PALY_ACITON, "", "", 0, 0);
    }

    public static VoiceMessage getPauseVoiceMessage() {
        return new VoiceMessage(PAUSE_PALY_ACITON, "", "", 0, 0);
    }

    public static VoiceMessage getPreVoiceMessage() {
        return new VoiceMessage(PRE_EPISODE_ACITON, "", "", 0, 0);
    }

    public static VoiceMessage getNextVoiceMessage() {
        return new VoiceMessage(NEXT_EPISODE_ACITON, "", "", 0, 0);
    }

    public static VoiceMessage getStopVoiceMessage() {
        // Unlike the other factories, the stop message leaves the first argument empty and puts
        // its phrase in the second.
        return new VoiceMessage("", STOP_PALY_ACITON, "", 0, 0);
    }

    public static VoiceMessage getSkipVoiceMessage(int position) {
        // The seek factories put the given position in the last argument and keep the fourth at 0;
        // for example, getSkipVoiceMessage(30) builds ("跳转", "", "", 0, 30).
        return new VoiceMessage(SKIP_TIME_ACITON, "", "", 0,position);
    }

    public static VoiceMessage getForwardVoiceMessage(int position) {
        return new VoiceMessage(FAST_FORWARD_ACITON, "", "", 0,position);
    }

    public static VoiceMessage getRewindVoiceMessage(int position) {
        return new VoiceMessage(FAST_REWIND_ACITON, "", "", 0,position);
    }
}
