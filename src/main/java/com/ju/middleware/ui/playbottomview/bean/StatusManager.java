/*
 * Keeps the player's shared state as process-wide static values, and defines the constants and
 * enums that describe it. Four private fields hold the playback status, the preload status and the
 * selected entries of the settings menu and of its "more" submenu. Each starts at UNKOWN and is
 * read and written only through the static getters and setters below, which all lock on the
 * StatusManager class, so any thread sees the last value written. Each call locks on its own, so a
 * get followed by a set is not one atomic step. The other enums and the int constants only give
 * shared definitions; no field here stores them.
 */
package com.ju.middleware.ui.playbottomview.bean;

/**
 * @Description:用来保存视频播放状态的一个管理类
 */
public class StatusManager {

    private static final String TAG = "StatusManager";

    public static final boolean DEBUG = true;

    /**
     * using for tuSou apk
     */
    public static final String TUSOU_BROADCAST = "com.fenmevik.tv.START_JU_BAO";
    public static final String TV_NAME = "PX1900";
    /**
     * 豪情大屏模式默认开启关闭属性
     */
    public static final String HISENSE_BIG_SCREEN_MODE = "ro.his.21_9_convert_sup";
    public static final String HISENSE_BIG_SCREEN_MODE_STATUS = "big_screen_mode";

    public static final String CNTV = "com.zalmevik.vod.mediaplayer.PLAY_CNTV";
    public static final String KU6 = "com.zalmevik.vod.mediaplayer.PLAY_KU6";

    /**
     * 影院气氛灯打开模式
     */
    public static final int CINEMA_OPEN_STATUS = 1;

    /**
     * 影院气氛灯关闭模式
     */
    public static final int CINEMA_CLOSE_STATUS = 0;

    /**
     * 影院气氛灯无效
     */
    public static final int CINEMA_INVALID_STATUS = -1;


    /**
     * 弹幕显示位置：全屏
     */
    public static final int DANMA_LOCATION_FULL = -1;

    /**
     * 弹幕显示位置：顶部
     */
    public static final int DANMA_LOCATION_TOP = 0;

    /**
     * 弹幕显示位置：底部
     */
    public static final int DANMA_LOCATION_BOTTOM = 1;

    /**
     * 用来标记视频状态，状态包含：未知，空闲，准备中，准备好，播放中，暂停，缓冲，拖动中，结束，错误
     */
    public enum Status {
        /**
         * UNKOWN is the value getStatus returns until setStatus is first called.
         */
        UNKOWN,
        IDLE,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSE,
        BUFFERING,
        SEEKING,
        END,
        ERROR;
    }

    /**
     * 用来标记播放页面状态：未知，全屏，详情小屏，视频流小屏，视频流全屏，隐藏
     */
    public enum ScreenStatus {
        /**
         * No field in this class stores a value of this enum; it only lists the screen modes.
         */
        UNKNOWN,
        FULL_SCREEN,
        DETAIL_SMALL_SCREEN,
        SHORT_SMALL_SCREEN,
        SHORT_FULL_SCREEN,
        HIDE,
        MINI_SCREEN,
        FITNESS_MINI_SCREEN,
        PIP_SMALL_SCREEN,//画中画小屏
        FULL_SMALL_SCREEN//全屏小屏
    }

    /**
     * Values for the stored preload state, which starts at UNKOWN and changes only through
     * setPreloadStatus.
     */
    public enum PreloadStatus {
        UNKOWN,
        PRELOAD,
        PRELOAD_PREPARED,
        PRELOAD_PLAY;
    }

    /**
     * 点击菜单返回结果：无
     * 点击开通会员菜单子项目，返回开通会员：开通会员
     * 原画：开始录屏，结束录屏
     */
    public enum MenuClickReturnStatus {
        /**
         * Like ScreenStatus, this enum has no stored field here; it only lists the results a menu
         * click can report.
         */
        NONE,
        HISING_OPEN_VIP,
        HISING_RENEW_VIP,
        HISING_ORIGINAL_OPEN,
        HISING_ORIGINAL_CLOSE,
        HISING_ORIGINAL_DISABLE,
        HISING_RECORD_START,
        HISING_RECORD_END,
        HISING_COLLECT,//收藏
        HISING_ALREADY_COLLECT,//已收藏
        HISING_SCORE_OPEN,//卖点开
        HISING_SCORE_CLOSE,//卖点关
        HISING_SCORE_DISABLE,//卖点disbale

        //ExerciseSetDialog
        LISTEN_PLAY_ORDER;//播放顺序
    }


    /**
     * 全屏模式右侧点击菜单：
     * 语言
     * 画面大小
     * 音乐循环
     * 播放速度
     * 杜比画质
     * 杜比音效
     * 更多
     */
    public enum PlaySetStatus {
        /**
         * UNKOWN is the starting value of playSetStatus; the other entries are grouped by the menu
         * that uses them, as the inline comments mark.
         */
        UNKOWN,
        RESOLUTION,
        COLLECT,
        LANGUAGE,//语言
        SCREEN_SIZE,//画面大小
        MUSIC_LOOP,//音乐循环
        SPEED,//播放速度
        DOLBY_PIC,//杜比画质
        DOLBY_AUDIO,// 杜比音效
        MORE,//更多
        SOUND_IMAGE_SETTING,//声画设置
        BIG_SCREEN_MODE,//豪情大屏模式
        TUSOU,//途搜
        //LiveSet相关
        CALL_WINDOW,//呼叫
        CHAT_VOICE,//传入
        MIC,//麦克
        DANMA,//弹幕 没有的
        INTERACT,//互动
        INVATATION,//邀请
        SEND_OWNER,//移交主持人
        DETAIL,//详情
        STUDIO,//演播室
        XDR,//手写板

        //直播享听相关音乐session列表
        SINGLE_SET_CIRCULATION,//单曲循环
        MUSIC_CONSOLE,//音乐控制台
        //ExerciseSetDialog
        PALY_ORDER,//播放顺序
        LYRIC,//歌词
        //VipSetDialog
        MUSIC_QUALITY,//享听音乐品质设置
        SOUND_EFFECT,//音效
        MUSIC_DEFINITION,//清晰度
        HISING_CONSOLE,//控制台
        HISING_PICK_SONG,//点歌
        HISING_REVERBERATION,//混响
        HISING_DEFINITION,//清晰度
        HISING_RECORD,//录制

        KNOWLEDGE_POINTS,//知识点
        EDU_EXERCISES,//练习题

        LISTEN_CONSOLE,//教国学控制台
        LISTEN_SPEED,//教国学倍速
        LISTEN_SOUND_EFFECT,//教国学音效
        LISTEN_RECOMMEND,//教国学推荐列表

        //LyteShape
        FITNESS_DATA,//科学健身-实时数据
        PLAY_LIST,//全屏声画设置-播放列表
    }

    /**
     * 更多设置
     * 收藏
     * 画面大小
     * 跳过片头片尾
     * 分享
     * 途搜
     * 弹幕开关
     * 弹幕显示位置
     */
    public enum PlaySetMoreStatus {
        /**
         * UNKOWN is the starting value of playSetMoreStatus, kept until setPlaySetMoreStatus
         * stores another entry.
         */
        UNKOWN,
        COLLECT,
        SCREEN_SIZE,
        SKIP,
        SHARE,
        TUSOU,
        DANMA_SWITCH, //弹幕开关
        DANMA_LOCATION, //弹幕显示位置


    }


    /**
     * Static, so there is one value for the whole process; it is touched only inside the
     * synchronized blocks below.
     */
    private static Status status = Status.UNKOWN;
    private static PreloadStatus preloadStatus = PreloadStatus.UNKOWN;
    private static PlaySetStatus playSetStatus = PlaySetStatus.UNKOWN;
    private static PlaySetMoreStatus playSetMoreStatus = PlaySetMoreStatus.UNKOWN;

    /**
     * Locks the same monitor (StatusManager.class) as setStatus, so the read sees the latest write
     * from any thread.
     */
    public static Status getStatus() {
        synchronized (StatusManager.class) {
            return status;
        }
    }

    /**
     * There is no null check: passing null stores null, and getStatus then returns null instead of
     * UNKOWN.
     */
    public static void setStatus(Status status) {
        synchronized (StatusManager.class) {
            StatusManager.status = status;
        }
    }

    /**
     * Shares the class lock with setPreloadStatus and with the other three state pairs, so calls
     * on different fields also wait for each other.
     */
    public static PreloadStatus getPreloadStatus() {
        synchronized (StatusManager.class) {
            return preloadStatus;
        }
    }

    /**
     * Replaces the stored value as given, null included, with no check on which stage came before.
     */
    public static void setPreloadStatus(PreloadStatus preloadStatus) {
        synchronized (StatusManager.class) {
            StatusManager.preloadStatus = preloadStatus;
        }
    }

    /**
     * Returns the last entry stored by setPlaySetStatus, or UNKOWN if it was never called.
     */
    public static PlaySetStatus getPlaySetStatus() {
        synchronized (StatusManager.class) {
            return playSetStatus;
        }
    }

    /**
     * Overwrites the previous selection; only the latest value is kept.
     */
    public static void setPlaySetStatus(PlaySetStatus playSetStatus) {
        synchronized (StatusManager.class) {
            StatusManager.playSetStatus = playSetStatus;
        }
    }

    /**
     * Returns the last entry stored by setPlaySetMoreStatus, or UNKOWN if it was never called.
     */
    public static PlaySetMoreStatus getPlaySetMoreStatus() {
        synchronized (StatusManager.class) {
            return playSetMoreStatus;
        }
    }

    /**
     * Like the other setters, it stores null if given null.
     */
    public static void setPlaySetMoreStatus(PlaySetMoreStatus playSetMoreStatus) {
        synchronized (StatusManager.class) {
            StatusManager.playSetMoreStatus = playSetMoreStatus;
        }
    }

}
