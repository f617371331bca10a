/*
 * Gathers string keys, request codes, default values and code sets used by the singing and IM
 * playback features. The HI_SING_SETTING_* strings are keys inside the preference file named
 * HI_SING_SETTINGS_PREFENCE_NAME. The matching *_DEFAULT values are what
 * HiSingPlayConfig.getConfig returns when a key is absent. The nested classes group related codes
 * for share modes, song sources, play actions and panel log types.
 */
package com.ju.middleware.data.im.config;

public class IMPlayConstants {

    public static final String IS_WORK_FROM_LIST = "is_work_from_list";
    public static final String IS_THIRD_MIC = "is_third_mic";

    public static final String KEY_SRC_PACKAGE="resourcePackageName";
    public static final String SEARCH_PACKAGE="com.ju.unifiedsearch";

    // 通过校验的状态
    public static final int OK = 1;
    public static final int NO = 0;

    /**
     * The effect default has the same value as IMEffectType.TYPE_KTV. Nothing here enforces a
     * range on the volumes; 80 and 100 are simply the values used when nothing is stored.
     */
    public static final int HI_SING_EFFECT_DEFAULT = 11;  //ktv
    public static final int HI_SING_MUSIC_VOL_DEFAULT = 80;
    public static final int HI_SING_MIC_VOL_DEFAULT = 100;
    public static final int HI_SING_PITCH_DEFAULT = 0;
    public static final boolean HI_SING_ORIGINAL_ENABLE_DEFAULT = false;
    public static final boolean HI_SING_SCORE_ENABLE_DEFAULT = false;
    public static final String HI_SING_SETTING_EFFECT = "effect";
    public static final String HI_SING_SETTING_MUSIC_VOL = "music_vol";
    public static final String HI_SING_SETTING_MIC_VOL = "mic_vol";
    public static final String HI_SING_SETTING_PITCH = "pitch";
    /**
     * Of these setting keys, getConfig reads only effect, music_vol, mic_vol, pitch and
     * origin_enable; auto_record and the guidance flags are not read there.
     */
    public static final String HI_SING_SETTING_AUTO_RECORD = "auto_record";
    public static final String HI_SING_SETTING_ORIGIN_ENABLE = "origin_enable";
    public static final String HI_SING_SETTING_SHOW_CHOIR_GUIDANCE = "show_choir_guidance";

    public static final String HI_SING_SETTING_SHOW_GUIDANCE = "show_guidance";

    public static final String HI_SING_SETTINGS_PREFENCE_NAME = "hi_sing_settings";
    public static final String HI_SING_PLAY_ACTION = "action";
    public static final String HI_SING_PLAY_INDEX = "index";
    public static final String HI_SING_PLAY_SONG = "song";
    public static final String HI_SING_FROM = "from";

    public static final String HI_SING_ON_NEW_INTENT = "on_new_intent";
    /**
     * The three request codes, 88, 99 and 100, are distinct so the flows can be told apart; a new
     * code must not reuse any of them.
     */
    public static final int HI_SING_TO_MIC_REQUEST_CODE = 88;
    public static final int HI_SING_TO_K_MIC_REQUEST_CODE = 99;
    public static final int HI_SING_TOGETHER_TO_MIC_REQUEST_CODE = 100;

    public static final int HI_SING_PANEL_DISMISS_DELAY = 15;
    public static final int HI_SING_HEART_PANEL_DISMISS_DELAY = 3;

    //HiSing 分享
    public static class HiSingShare {
        public static final int SING = 0;    //唱歌
        public static final int SPONSOR = 1; //发起合唱
        public static final int PARTAKE = 2; //应邀合唱
        public static final int SINGLE_WORK_PLAY = 3;       //播放单人作品
        public static final int CHORUS_SPONSOR_WORK_PLAY = 4;       //播放用户发起合唱成功后作品
        public static final int CHORUS_PARTAKE_WORK_PLAY = 5;       //播放用户应邀合唱成功后作品
        public static final int CHORUS_RECORD = 6;       //合唱录音
        public static final int SING_RECORD = 7;         //单人录音
    }

    //HiSing source
    public class HiSingFrom {
        public static final String SUI_XIN_SING = "sui_xin_sing";//User for sui xing sing
        public static final String PICKED_SONG_LIST = "picked_song_list";//User for picked song list
    }

    //HiSing play action
    public static final class HiSingPlayAction {
        public static final String NEXT_SONG = "next_song";
        public static final String SING_AGAIN = "sing_again";
    }
    //合唱
    public static final String CHOIR_INVITEID = "mInviteId";
    public static final String CHOIR_SONGNAME = "songName";
    public static final String CHOIR_FRIENDNAME = "friendName";

    //Hi song 日志
    public final static class HiSingPanelLogType {
        public static final String PANEL_ILLEGAL = "-1";
        public static final String PANEL_PICKED_SONG = "1";
        public static final String PANEL_CONTROL = "2";
        public static final String PANEL_NEXT = "3";
        public static final String PANEL_MENU = "4";
        public static final String PANEL_MENU_VIP = "5";
    }
}
