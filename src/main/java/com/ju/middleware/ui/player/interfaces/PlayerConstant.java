/*
 * Collects the play page's fixed values in one place: delays in milliseconds, integer message ids,
 * a few string keys and the Chinese command phrases. All of these are static and can be read
 * without an instance. The only instance state is cmdList, which groups the command phrases into
 * rows. That instance is reachable only through getInstance, which creates it lazily through a
 * nested holder class.
 */
package com.ju.middleware.ui.player.interfaces;

/**
 * 播放页常量
 */
public class PlayerConstant {

    // ***********************************************
    //-------------------各种按键事件间隔时间（毫秒）-------------------

    public static final int AD_END_TIME = 1;
    /**
     * Like AD_END_TIME above and the delays below, these values are in milliseconds, so 500 is
     * half a second and 1000 is one second.
     */
    public static final int AD_MIDDLE_ADD_TIME = 500;
    public static final int AD_MIDDLE_TIME = 1000;

    /**
     * 菜单隐藏延迟
     **/
    public static final int MENU_HIDE_DELAY = 5000;
    //返回键事件有效间隔
    public static final long BACK_EVENT_VALID_TIME = 2000;

    /**
     * A general-purpose delay of 3000 ms (three seconds). It has the same value as
     * DOLBY_TIPS_DELAY_TIME but a different type (int, not long).
     */
    public static final int DELAY_TIME = 3000;

    /**
     * 全屏提示框隐藏延迟
     */
    public static final int FULL_SCREEN_TIP_HIDE_DELAY = 6000;

    /**
     * 视频结束后的防御机制
     */
    public static final int VIDEO_END_DEFEND_TIME = 5000;

    /**
     * 预览帧隐藏计时
     */
    public static final int SEEK_PREVIEW_HIDE = 5000;

    /**
     * 短视频菜单隐藏时延
     */
    public static final int SHORT_VIDEO_MENU_HIDE = 10000;

    //--------------------------小窗口播放----------------------

    public final static int PIP_QUIT_TIME = 5000;//小窗播放5S后自动退出

    /**
     * Two seconds, less than half of PIP_QUIT_TIME's five, so the tip can appear before the small
     * window quits on its own.
     */
    public static final int PIP_SHOW_DELAY_TIME = 2000;//小窗口快滑提示出现时间

    public static final long DOLBY_TIPS_DELAY_TIME = 3000; // 杜比提示框展示时间 3秒

    public static final String NATIVE_PLAYER_BLOCK = "101_10002_0int_";
    public static final String TUSOU_KEY = "tusou";
    public static final String HANDLE_CLEAR_TIME = "handle_clear_time";
    public static final String HANDLE_REBOOT_TIME = "handle_reboot_time";
    public static final String ERROR_HANDLE_INFO = "error_handle_info";
    //************************************************************
    //-------------------------各种消息ID定义----------------------

    public static final int SIZE_MB = 1000;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static final int PLAY_TIME_SPACE = 5 * 60 * 1000;
    /**
     * 9 * 60 * 1000 = 540000 ms, which is nine minutes; the product fits easily in an int.
     */
    public static final int TOAST_TIME = 9 * 60 * 1000;
    public static final int TOAST_SHOW_TIME = 2000;
    public static final int TOAST_TIP_TYPE = 1;
    /**
     * The underscore is only a Java digit separator, so 30_000 is 30000 ms, or thirty seconds.
     */
    public static final int VOIVE_SEEK_SPEED_TIME = 30_000;

    //定时处理更新界面
    public static final int MSG_UI_HIDE_OVERLAY = 1;
    /**
     * Message ids run from 1 to 29, and ids 4 and 5 are not defined in this class. Every id must
     * stay distinct, or two messages could not be told apart.
     */
    public static final int MSG_UI_TIME_TICK = 2;
    public static final int MSG_UI_SEEK_KEY_UP = 3;
    //隐藏全屏提示
    public static final int MSG_UI_HIDE_FULL_SCREEN_TIP = 6;
    /**
     * Id 7 follows id 6 directly; only 4 and 5 are left out of the sequence.
     */
    public static final int MSG_UI_UPDATE_NET_SPEED = 7;
    public static final int MSG_UI_DISMISS_CLARITY_DIALOG = 8;
    public static final int MSG_UI_AUTO_CHANGE_RESOLUTION = 9;
    // 原生播放器卡顿，提示消息及清除
    public static final int MSG_KILL_NATIVE_PLAYER_BLOCK = 10;
    /**
     * Paired with id 10: this one carries the stall prompt and id 10 clears it.
     */
    public static final int MSG_UI_TOAST_NATIVE_PLAYER_BLOCK = 11;

    //隐藏分辨布局
    public static final int MSG_UI_DISMISS_DEFINITIONLAYOUT = 12;
    //显示分辨布局
    public static final int MSG_UI_SHOW_DEFINITIONLAYOUT = 13;
    //初始化全屏布局
    public static final int MSG_UI_INIT_FULL_SCREEN_VIEW = 14;

    //erro-logic，提示消息：R0，R1
    public static final int MSG_UI_TOAST_ERR_HANDLE_REBOOT = 15;
    // erro-logic，清除消息：R0
    public static final int MSG_KILL_ERR_HANDLE_REBOOT = 16;
    //erro-logic，提示消息：C0
    public static final int MSG_UI_TOAST_ERR_HANDLE_CLEAR = 17;
    // erro-logic，清除消息：C0
    public static final int MSG_KILL_ERR_HANDLE_CLEAR = 18;
    //erro-logic，提示消息：01
    public static final int MSG_UI_TOAST_ERR_USER_TEBOOT = 19;

    //显示遥控器跳广告按钮
    public static final int MSG_UI_TOAST_JUMP_AD = 20;
    //隐藏遥控器控制菜单
    public static final int MSG_UI_HIDE_MENU = 21;
    //隐藏遥控器跳过广告按钮
    public static final int MSG_UI_HIDE_JUMP_AD = 22;
    //显示顶部历史提示
    public static final int MSG_UI_TOAST_HISTORT = 23;
    //初始化窗口化布局
    public static final int MSG_UI_INIT_MINI_SCREEN_VIEW = 24;
    //隐藏普通广告跳广告功能
    public static final int MSG_UI_HIDE_SKIP_AD_VIEW = 25;
    //重载历史位置提示功能
    public static final int MSG_UI_RESET_PLAY_HISTORY_TIP = 26;
    //显示1080P清晰度提示
    public static final int MSG_UI_SHOW_1080P_RESOLUTION_TIP = 27;
    //小窗口快滑提示出现
    public final static int MSG_PIP_TIP = 28;
    //PIP窗口关闭
    public final static int MSG_PIP_TIP_QUIT = 29;


    /**
     * 播放界面 - 帮助命令
     * 跳过片头
     */
    public static final String CMD1 = "跳过片头";
    /**
     * The numeric suffixes of the CMD names are not contiguous and do not set any order. Grouping
     * and order come only from the rows of cmdList below.
     */
    public static final String CMD2 = "跳过片尾";
    public static final String CMD3 = "跳过片头片尾";
    public static final String CMD4 = "不跳过片头";
    public static final String CMD5 = "不跳过片尾";
    public static final String CMD6 = "不跳过片头片尾";
    /**
     * CMD7, CMD8 and CMD9 share one row of cmdList, while the other picture-quality phrases each
     * get a row of their own.
     */
    public static final String CMD7 = "蓝光";
    public static final String CMD8 = "蓝光1080P";
    public static final String CMD9 = "1080P";
    public static final String CMD11 = "超清";
    public static final String CMD13 = "高清";
    public static final String CMD15 = "标清";
    public static final String CMD19 = "4K";
    public static final String CMD22 = "自适应";
    public static final String CMD23 = "全屏";
    /**
     * 画面比例
     */
    public static final String CMD24 = "画面比例";
    /**
     * 清晰度
     */
    public static final String CMD26 = "清晰度";
    /**
     * 片头片尾
     */
    public static final String CMD27 = "片头片尾";
    /**
     * 降低清晰度
     */
    public static final String CMD28 = "降低清晰度";
    /**
     * 提高清晰度
     */
    public static final String CMD30 = "提高清晰度";
    /**
     * 杜比音效
     */
    public static final String CMD52 = "杜比音效";
    /**
     * 播放界面 - 右侧命令ui
     */
    public static final String CMD56 = "互动";
    /**
     * Like most commands, this one occupies a single-entry row of cmdList.
     */
    public static final String CMD57 = "弹幕";
    /**
     * 看单
     */
    public static final String CMD58 = "看单";
    /**
     * CMD58 ends up in a shared row with CMD66 and CMD67, while CMD59 stays alone in its own row.
     */
    public static final String CMD59 = "聊天声";
    /**
     * 摄像头
     */
    public static final String CMD60 = "摄像头";
    /**
     * 房主
     */
    public static final String CMD61 = "房主";
    /**
     * 邀请
     */
    public static final String CMD62 = "邀请";
    /**
     * 邀请亲友
     */
    public static final String CMD63 = "邀请亲友";
    /**
     * 邀请全部
     */
    public static final String CMD64 = "邀请全部";
    /**
     * 邀请粉丝
     */
    public static final String CMD65 = "邀请粉丝";
    /**
     * 播单
     */
    public static final String CMD66 = "播单";
    /**
     * 选集
     */
    public static final String CMD67 = "选集";
    /**
     * 更多
     */
    public static final String CMD68 = "更多";
    /**
     * 收藏
     */
    public static final String CMD69 = "收藏";
    /**
     * 取消收藏
     */
    public static final String CMD70 = "取消收藏";
    /**
     * 杜比视界
     */
    public static final String CMD71 = "杜比视界";
    /**
     * 观看完整版
     */
    public static final String CMD72 = "观看完整版";
    /**
     * 播放界面 - 返回时三级菜单
     */
    //指令分类
    //快捷菜单
    public static final String CMD73 = "HDR";
    /**
     * HDR, SDR and 8K are bare mode names, each in its own row, kept apart from the open and close
     * phrases below.
     */
    public static final String CMD74 = "SDR";
    public static final String CMD75 = "8K";
    /**
     * 打开HDR
     */
    public static final String CMD76 = "打开HDR";
    /**
     * 打开SDR
     */
    public static final String CMD77 = "打开SDR";
    /**
     * 打开杜比视界
     */
    public static final String CMD78 = "打开杜比视界";
    /**
     * 打开杜比音效
     */
    public static final String CMD79 = "打开杜比音效";
    /**
     * Each open command above (CMD76 to CMD79) has a close counterpart here (CMD80 to CMD83), and
     * every one of the eight has its own row.
     */
    public static final String CMD80 = "关闭HDR";
    public static final String CMD81 = "关闭SDR";
    /**
     * 关闭杜比视界
     */
    public static final String CMD82 = "关闭杜比视界";
    public static final String CMD83 = "关闭杜比音效";
    /**
     * 矩阵指令
     * 相关推荐
     */
    public static final String CMD84 = "相关推荐";
    /**
     * CMD85 is grouped with CMD89 in cmdList, not with CMD84 next to it.
     */
    public static final String CMD85 = "周边视频";
    /**
     * 只看他
     */
    public static final String CMD86 = "只看他";
    /**
     * CMD86, CMD87 and CMD88 each take a single-entry row.
     */
    public static final String CMD87 = "推荐功能";
    public static final String CMD88 = "倍速播放";
    public static final String CMD89 = "花絮";
    /**
     * 分享到微博
     */
    public static final String CMD90 = "分享到微博";
    /**
     * 帧选
     */
    public static final String CMD91 = "帧选";
    /**
     * 退出全屏
     */
    public static final String CMD92 = "退出全屏";
    /**
     * 臻彩视听
     */
    public static final String CMD111 = "臻彩视听";
    /**
     * 帧绮映画
     */
    public static final String CMD121 = "帧绮映画";
    /**
     * Shares a row with CMD121, so both variants of this picture mode fall into one group.
     */
    public static final String CMD131 = "帧绮映画MAX";
    /**
     * 解说
     */
    public static final String CMD93 = "解说";
    /**
     * CMD93 to CMD96 form one four-entry row, the largest group together with the invite row.
     */
    public static final String CMD94 = "多解说";
    public static final String CMD95 = "解说员";
    public static final String CMD96 = "评论员";
    /**
     * Holds 49 rows, and every CMD constant above appears in exactly one of them. The trailing
     * comma after the last row is legal Java. This is an instance field, so it is built once, when
     * the single instance is created.
     */
    private final String[][] cmdList = new String[][]{
            {CMD1, CMD2, CMD3},
            {CMD4, CMD5, CMD6},
            {CMD7, CMD8, CMD9},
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
            {CMD111},
            {CMD121, CMD131},
            {CMD93, CMD94, CMD95, CMD96},
    };

    /**
     * A private constructor means the holder below can create the instance but outside code
     * cannot.
     */
    private PlayerConstant() {
    }

    /**
     * The first call loads SingleHolder, and the JVM's class initialization builds exactly one
     * instance even if several threads call at once.
     */
    public static PlayerConstant getInstance() {
        return PlayerConstant.SingleHolder.sPlayerConstant;
    }

    /**
     * Returns the field itself, not a copy, so any write into the returned array is seen by every
     * other caller.
     */
    public String[][] getCmdList() {
        return cmdList;
    }

    /**
     * Not loaded until getInstance first touches it, which is what delays creating the instance.
     */
    private static class SingleHolder {
        static final PlayerConstant sPlayerConstant = new PlayerConstant();
    }
}
