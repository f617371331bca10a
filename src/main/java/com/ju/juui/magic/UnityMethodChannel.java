/*
 * Holds the string names shared with the Unity side: the channel name, the message names sent to
 * Unity, and a check that marks two of those messages as intercepted.
 */
package com.ju.juui.magic;

import android.text.TextUtils;

public class UnityMethodChannel {
    /**
     * PS：下面字段需和Unity约定
     */

    public static final String NAME = "Android2Unity";

    /**************************** Unity Message. 约定 **************************/
    public static final String NOTICE_ENTER_UNITY_SCENE = "NoticeEnterUnityScene";

    public static final String NOTICE_LOGIN_SUCCESS = "NoticeLoginSuccess";

    public static final String CLOSE_UNITY_CAMERA = "CloseUnityCamera";

    public static final String OPEN_UNITY_CAMERA = "OpenUnityCamera";

    public static final String RECEIVE_SONG_INFO = "ReceiveSongInfo";

    public static final String START_SING = "StartSingSong";

    public static final String RECEIVE_LYRIC = "ReceiveLyric";

    public static final String UPDATE_PLAY_PROGRESS = "SyncLyricPosition"; // 更新歌曲播放进度

    public static final String SET_SONG_MODE = "SetSongMode";

    public static final String RESUME_SING_SONG = "ResumeSingSong";

    public static final String PAUSE_SING_SONG = "PauseSingSong";

    public static final String NOTICE_SONG_END = "NoticeTheSongEnded";

    /**
     * Returns true only for the lyric-position sync and open-camera messages. TextUtils.equals is
     * null-safe and neither constant is null, so a null name returns false instead of throwing.
     */
    public static boolean intercept(String methodName){
        return TextUtils.equals(methodName, UPDATE_PLAY_PROGRESS)
                || TextUtils.equals(methodName, OPEN_UNITY_CAMERA);
    }
}
