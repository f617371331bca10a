package com.ju.middleware.ui.playbottomview.bean;

import java.util.HashMap;

/**
 * Holds the resolution codes and their display names, plus the enums shared by the player bottom
 * views.
 */
public class Config {

    //*** Tag
    private static final String TAG = "Config";

    //*** static, Resolution
    public static final int RESOLUTION_SHOW_TOTAL = 6;
    /**
     * Resolution codes are numeric strings compared as strings, not parsed as ints. "99" and "-1"
     * have no DEFINITION entry.
     */
    public static final String VIDEO_AUTO_DEFINITION = "99";// [auto] capability subscript
    public static final String NONE_URL = "-1";// It is used to identify the unavailability of the current configuration source under multiple resolutions.
    public static final String SD = "11";// SD subscript
    public static final String HD = "21";// HD subscript
    public static final String FHD = "31";// Super Clear subscript
    public static final String BD = "41";// BD subscript
    public static final String _4K = "51";// 4k
    public static final String ZREAL = "81";// frame 参数 帧享
    public static final String STREAM_HIMAX = "91";// short video frame selection
    public static final String STREAM_8K = "61";// 8k subscript
    public static final String STREAM_IMAX = "101";// short video imax
    public static final String STREAM_FRAME_COLOR = "111";// 臻彩视听
    public static final String STREAM_DOLBY = "71";// 杜比视界 参数dolby


    public static final String STREAM_FRAME_BEAUTY = "121";// 帧绮映画

    /**
     * These labels repeat DEFINITION's values for the same codes, so change both together.
     * STREAM_FRAME_BEAUTY_MAX has no code in DEFINITION.
     */
    public static final class RESOLUTION {
        public static final String SD = "标清";
        public static final String HD = "高清";
        public static final String FHD = "超清";
        public static final String BD = "1080P";
        public static final String STREAM_4K = "4k";
        public static final String STREAM_8K = "8k";

        public static final String STREAM_FRAME_BEAUTY = "帧绮映画";
        public static final String STREAM_FRAME_BEAUTY_MAX = "帧绮映画MAX";
    }

    /**
     * Maps a code to its display name. STREAM_IMAX, VIDEO_AUTO_DEFINITION and NONE_URL have no
     * entry, so looking them up gives null.
     */
    private static final HashMap<String, String> DEFINITION = new HashMap<String, String>();

    static {
        DEFINITION.put(SD, "标清");
        DEFINITION.put(HD, "高清");
        DEFINITION.put(FHD, "超清");
        DEFINITION.put(BD, "1080P");
        DEFINITION.put(_4K, "4k");
        DEFINITION.put(ZREAL, "帧享");
        DEFINITION.put(STREAM_8K, "8k");
        DEFINITION.put(STREAM_HIMAX, "帧选");


        DEFINITION.put(STREAM_FRAME_COLOR, "臻彩视听");
        DEFINITION.put(STREAM_DOLBY, "杜比视界");

        DEFINITION.put(STREAM_FRAME_BEAUTY, "帧绮映画");
    }

    public enum DisplaySize {
        /**
         * UNKOWN is spelled this way, and code using it refers to it by that name.
         */
        UNKOWN,ORIGINAL,FIT,FULL_SCREEN,FULL_SCREEN_4_3;
    }




    /**
     * 音频听单循环模式
     */
    public enum MusicLoopType {
        SINGLE,//单曲循环
        ORDER, //顺序播放
        RANDOM //随机播放
    };




    /**
     * 播放区域消费者类型
     */
    public static enum ConsoleItem {

        /**
         * Adding or moving a constant anywhere but the end shifts ordinal() and the order of
         * values() for the constants after it.
         */
        OPEN_VIP,
        SONG_LIST,//对应界面，点播 歌曲列表
        COLLECTION,//对应界面，点播 收藏歌曲
        SINGLE_CIRCULATION,//单曲循环
        PLAY_MV,
        PLAY_MUSIC,
        SING_SONG,//演唱
        CLOSE_SCREEN_PLAY,//息屏播放
        ADD_FAVOR_LIST,//添加至我喜欢的

        HISING_OPEN_VIP   ,
        HISING_ORIGINAL_SING     ,
        HISING_NEXT_SONG           ,
        HISING_RE_SING    ,
        HISING_COLLECT_SONG      ,
        HISING_TUNE       ,
        HISING_EFFECT     ,
        HISING_SCORE      ,
        HISING_RECORD     ,
        HISING_NONE,
        HISING_PRACTISE,
        LISTEN_LIST,//对应点播界面，听单列表
    }

    /**
     * 裁剪参数 0不裁剪 1裁剪
     */
    public static enum PlayCrop{
        /**
         * Declared first, so its ordinal is 0, matching "0不裁剪" above. SKIP's ordinal 1 matches
         * "1裁剪".
         */
        NOT_SKIP,
        SKIP,
    }
}
