/*
 * Holds the broadcast action names and extra keys that the receiver matches, the command words for
 * voice playback, and static factories that wrap those words in VoiceMessage objects. Each factory
 * builds and returns a new VoiceMessage with empty strings in the unused text slots and 0 as the
 * fourth argument. The three seek factories pass their time argument unchanged as the fifth
 * argument, while the others pass 0.
 */
package com.ju.component.common.shortvideo.receiver;

import com.ju.lib.voiceinteraction.logic.VoiceMessage;

public class AiotVoiceUtils {
    public static final String AIOT_ACTION_PLAY = "com.zalmevik.video.play"; // 播放
    public static final String AIOT_ACTION_PAUSE = "com.zalmevik.video.pause"; // 暂停
    public static final String AIOT_ACTION_FASTBACK = "com.zalmevik.video.fastback"; // 快退
    public static final String AIOT_ACTION_FASTFORWARD = "com.zalmevik.video.fastforward"; // 快进
    public static final String AIOT_ACTION_SPEED = "com.zalmevik.video.speed"; // 倍速

    public static final String KEY_MODE = "mode";
    /**
     * Read with getIntExtra for both fastback and fastforward; the receiver falls back to 0 when
     * the extra is absent.
     */
    public static final String KEY_OFFSET = "offset"; // int 型
    /**
     * Read with getFloatExtra only for the speed action, with 1 as the fallback.
     */
    public static final String KEY_TIMES = "times"; // float 型

    /// 命令词
    public static final String PAUSE_PALY_ACITON = "暂停";
    /**
     * These words go into VoiceMessage through the factories below, so changing one changes every
     * message built from it.
     */
    public static final String KEEP_PALY_ACITON = "播放";
    public static final String STOP_PALY_ACITON = "退出播放";
    public static final String PRE_EPISODE_ACITON = "上一个";
    public static final String NEXT_EPISODE_ACITON = "下一个";
    public static final String SKIP_TIME_ACITON = "跳转";
    public static final String FAST_FORWARD_ACITON = "快进";
    public static final String FAST_REWIND_ACITON = "快退";

    public static VoiceMessage getPalyVoiceMessage() {
        // Each call builds a new instance rather than sharing one.
        VoiceMessage punchCardVideoMessage = new VoiceMessage(AiotVoiceUtils.KEEP_PALY_ACITON, "", "", 0, 0);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getPauseVoiceMessage() {
        VoiceMessage punchCardVideoMessage = new VoiceMessage(AiotVoiceUtils.PAUSE_PALY_ACITON, "", "", 0, 0);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getPreVoiceMessage() {
        VoiceMessage punchCardVideoMessage = new VoiceMessage(AiotVoiceUtils.PRE_EPISODE_ACITON, "", "", 0, 0);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getNextVoiceMessage() {
        VoiceMessage punchCardVideoMessage = new VoiceMessage(AiotVoiceUtils.NEXT_EPISODE_ACITON, "", "", 0, 0);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getStopVoiceMessage() {
        // Unlike the other factories, this one puts its command word in the second constructor
        // argument and leaves the first empty.
        VoiceMessage punchCardVideoMessage = new VoiceMessage("", AiotVoiceUtils.STOP_PALY_ACITON, "", 0, 0);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getSkipVoiceMessage(int passingTime) {
        VoiceMessage punchCardVideoMessage =
                new VoiceMessage(AiotVoiceUtils.SKIP_TIME_ACITON, "", "", 0, passingTime);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getForwardVoiceMessage(int passingTime) {
        VoiceMessage punchCardVideoMessage =
                new VoiceMessage(AiotVoiceUtils.FAST_FORWARD_ACITON, "", "", 0, passingTime);
        return punchCardVideoMessage;
    }

    public static VoiceMessage getRewindVoiceMessage(int passingTime) {
        VoiceMessage punchCardVideoMessage =
                new VoiceMessage(AiotVoiceUtils.FAST_REWIND_ACITON, "", "", 0, passingTime);
        return punchCardVideoMessage;
    }
}
