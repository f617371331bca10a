/*
 * Holds the player's command label strings, grouped into rows in cmdList, together with delays,
 * preference keys and message ids used elsewhere in the player. All labels and numbers are static
 * compile-time constants readable without an instance; cmdList is the only instance state and is
 * reached through the lazily created singleton from getInstance. Because the constants are inlined
 * where they are used, touching them never creates that singleton.
 */
package com.ju.vod.main.detail.player;

/**
 * 播放器常量类
 */

public class PlayerConstant {

    //CMD
    public final static String CMD1 = "跳过片头";
    /**
     * The numbers in the CMD names skip values (10, 12, 14 and others have no constant), so a
     * name's suffix is not an index into cmdList or a count of commands.
     */
    public final static String CMD2 = "跳过片尾";
    public final static String CMD3 = "跳过片头片尾";
    public final static String CMD4 = "不跳过片头";
    public final static String CMD5 = "不跳过片尾";
    public final static String CMD6 = "不跳过片头片尾";
    public final static String CMD7 = "蓝光";
    public final static String CMD8 = "蓝光1080P";
    public final static String CMD9 = "1080P";
    public final static String CMD11 = "超清";
    public final static String CMD13 = "高清";
    public final static String CMD15 = "标清";
    public final static String CMD19 = "4K";
    public final static String CMD22 = "自适应";
    public final static String CMD23 = "全屏";
    public final static String CMD24 = "画面比例";
    public final static String CMD26 = "清晰度";
    public final static String CMD27 = "片头片尾";
    public final static String CMD28 = "降低清晰度";
    public final static String CMD30 = "提高清晰度";
    public final static String CMD52 = "杜比音效";
    public final static String CMD56 = "互动";//互动
    public final static String CMD57 = "弹幕";
    public final static String CMD58 = "看单";
    public final static String CMD59 = "聊天声";
    public final static String CMD60 = "摄像头";
    public final static String CMD61 = "房主";
    public final static String CMD62 = "邀请";
    public final static String CMD63 = "邀请亲友";
    public final static String CMD64 = "邀请全部";
    public final static String CMD65 = "邀请粉丝";
    public final static String CMD66 = "播单";
    public final static String CMD67 = "选集";
    public final static String CMD68 = "更多";
    public final static String CMD69 = "收藏";
    public final static String CMD70 = "取消收藏";
    public final static String CMD71 = "杜比视界";
    public final static String CMD72 = "观看完整版";
    public final static String CMD73 = "HDR";
    public final static String CMD74 = "SDR";
    public final static String CMD75 = "8K";
    public final static String CMD76 = "打开HDR";
    public final static String CMD77 = "打开SDR";
    public final static String CMD78 = "打开杜比视界";//杜比视界菜单切换指令
    public final static String CMD79 = "打开杜比音效";
    public final static String CMD80 = "关闭HDR";
    public final static String CMD81 = "关闭SDR";
    public final static String CMD82 = "关闭杜比视界";//杜比视界菜单切换指令
    public final static String CMD83 = "关闭杜比音效";
    public final static String CMD84 = "相关推荐";
    public final static String CMD85 = "周边视频";
    public final static String CMD86 = "只看他";
    public final static String CMD87 = "推荐功能";
    public final static String CMD88 = "倍速播放";
    public final static String CMD89 = "花絮";
    public final static String CMD90 = "分享到微博";
    public final static String CMD91 = "帧选";
    public final static String CMD92 = "退出全屏";
    public final static String CMD93 = "解说";
    public final static String CMD94 = "多解说";
    public final static String CMD95 = "解说员";
    public final static String CMD96 = "评论员";

    /**
     * 47 rows, each grouping one or more related labels. The first three rows spell out string
     * literals equal to CMD1 to CMD3, CMD4 to CMD6 and CMD7 to CMD9 rather than naming those
     * constants, so changing one of those constants leaves its row unchanged unless the literal is
     * edited too.
     */
    private final String[][] cmdList = {
            {"跳过片头", "跳过片尾", "跳过片头片尾"},
            {"不跳过片头", "不跳过片尾", "不跳过片头片尾"},
            {"蓝光", "蓝光1080P", "1080P"},
            {CMD11},
            {CMD13},
            {CMD15},
            {CMD19},
            {CMD22},
            {CMD23},
            {CMD24},
            {CMD26},
            {CMD27},
            {CMD28},
            {CMD30},
            {CMD52},
            {CMD56},
            {CMD57},
            {CMD58, CMD66, CMD67},
            {CMD59},
            {CMD60},
            {CMD61},
            {CMD62, CMD63, CMD64, CMD65},
            {CMD68},
            {CMD69},
            {CMD70},
            {CMD71},
            {CMD72},
            {CMD73},
            {CMD74},
            {CMD75},
            {CMD76},
            {CMD77},
            {CMD78},
            {CMD79},
            {CMD80},
            {CMD81},
            {CMD82},
            {CMD83},
            {CMD84},
            {CMD85, CMD89},
            {CMD86},
            {CMD87},
            {CMD88},
            {CMD90},
            {CMD91},
            {CMD92},
            {CMD93, CMD94, CMD95, CMD96},
    };

    /**
     * Returns the field itself, not a copy, so any change a caller makes to a row is seen by every
     * other caller of the singleton.
     */
    public String[][] getCmdList() {
        return cmdList;
    }

    private PlayerConstant() {
    }

    /**
     * Initialization-on-demand holder: the instance is created the first time this runs, and the
     * JVM's class initialization makes that creation thread-safe without locking.
     */
    public static PlayerConstant getInstance() {
        return SingleHolder.sPlayerConstant;
    }

    private static class SingleHolder {
        static final PlayerConstant sPlayerConstant = new PlayerConstant();
    }

    public final static String NATIVE_PLAYER_BLOCK = "101_10002_0int_";
    public final static long DOLBY_TIPS_DELAY_TIME = 3000L;
    public final static long BACK_EVENT_VALID_TIME = 2000;

    public final static int VOIVE_SEEK_SPEED_TIME = 30000;

    public final static int TOAST_SHOW_TIME = 2000;
    /**
     * 9 * 60 * 1000 evaluates to 540000, which is nine minutes when counted in milliseconds as the
     * factor of 1000 suggests.
     */
    public final static int TOAST_TIME = 9 * 60 * 1000;
    /**
     * Uses 1000 rather than 1024, so sizes divided by it are decimal units.
     */
    public final static int SIZE_MB = 1000;
    public final static int TOAST_TIP_TYPE = 1;
    /*广告关闭时间定时器时长*/
    public final static int AD_MIDDLE_TIME = 1000;
    /**
     * Half of AD_MIDDLE_TIME.
     */
    public final static int AD_MIDDLE_ADD_TIME = 500;

    /*广告关闭时间*/
    public final static int AD_END_TIME = 1;

    /**
     * Same value as DOLBY_TIPS_DELAY_TIME but a separate constant, so the two can be changed
     * independently.
     */
    public final static int DELAY_TIME = 3000;

    /**
     * 5 * 60 * 1000 evaluates to 300000.
     */
    public final static int PLAY_TIME_SPACE = 5 * 60 * 1000;

    /**
     * Three distinct string keys; renaming one changes the name under which its value is looked
     * up, so data saved under the old name would no longer match.
     */
    public final static String ERROR_HANDLE_INFO = "error_handle_info";
    public final static String HANDLE_REBOOT_TIME = "handle_reboot_time";
    public final static String HANDLE_CLEAR_TIME = "handle_clear_time";

    public final static String TUSOU_KEY = "tusou";
    /**
     * Each kill id sits next to a UI toast id for the same case: 10 with 11 for
     * NATIVE_PLAYER_BLOCK, 16 with 15 for ERR_HANDLE_REBOOT, and 18 with 17 for ERR_HANDLE_CLEAR.
     */
    public final static int MSG_KILL_NATIVE_PLAYER_BLOCK = 10;
    public final static int MSG_KILL_ERR_HANDLE_REBOOT = 16;
    public final static int MSG_KILL_ERR_HANDLE_CLEAR = 18;

    /*菜单显隐延迟时间*/
    public final static int MENU_HIDE_DELAY = 5000;
    public final static int SEEK_PREVIEW_HIDE = 5000;
    /**
     * One second longer than the 5000 used by MENU_HIDE_DELAY and SEEK_PREVIEW_HIDE.
     */
    public final static int FULL_SCREEN_TIP_HIDE_DELAY = 6000;

    /*短视频菜单隐藏延迟时间*/
    public final static int SHORT_VIDEO_MENU_HIDE = 10000;

    public final static int VIDEO_END_DEFEND_TIME = 5000;

    /*UI消息*/
    public final static int MSG_UI_HIDE_FULL_SCREEN_TIP = 6;
    /**
     * The UI ids are not declared in numeric order. Across every MSG_ constant in this class the
     * values are all distinct, covering 1 to 29 with 4, 5 and 7 unused, so a new id should take an
     * unused number to keep them distinguishable.
     */
    public final static int MSG_UI_SEEK_KEY_UP = 3;
    public final static int MSG_UI_TIME_TICK = 2;
    public final static int MSG_UI_HIDE_OVERLAY = 1;
    public final static int MSG_UI_TOAST_NATIVE_PLAYER_BLOCK = 11;
    public final static int MSG_UI_DISMISS_CLARITY_DIALOG = 8;
    public final static int MSG_UI_AUTO_CHANGE_RESOLUTION = 9;
    public final static int MSG_UI_DISMISS_DEFINITIONLAYOUT = 12;
    public final static int MSG_UI_HIDE_SKIP_AD_VIEW = 25;
    public final static int MSG_UI_INIT_FULL_SCREEN_VIEW = 14;
    public final static int MSG_UI_TOAST_ERR_HANDLE_REBOOT = 15;
    public final static int MSG_UI_TOAST_ERR_HANDLE_CLEAR = 17;
    public final static int MSG_UI_TOAST_ERR_USER_TEBOOT = 19;
    public final static int MSG_UI_TOAST_JUMP_AD = 20;
    public final static int MSG_UI_HIDE_MENU = 21;
    public final static int MSG_UI_HIDE_JUMP_AD = 22;
    public final static int MSG_UI_TOAST_HISTORT = 23;
    public final static int MSG_UI_INIT_MINI_SCREEN_VIEW = 24;
    public final static int MSG_UI_RESET_PLAY_HISTORY_TIP = 26;
    public final static int MSG_UI_SHOW_1080P_RESOLUTION_TIP = 27;


    /**
     * Declared apart from the other UI ids but still unique: 13 is otherwise unused.
     */
    public final static int MSG_UI_SHOW_DEFINITIONLAYOUT = 13;
    public final static int PIP_QUIT_TIME = 5000;
    public static final int PIP_SHOW_DELAY_TIME = 2000;
    /**
     * 28 and 29 continue directly after the highest UI id, 27.
     */
    public static final int MSG_PIP_TIP = 28;
    public static final int MSG_PIP_TIP_QUIT = 29;
}
