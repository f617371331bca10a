/*
 * Integer identifiers for the overlay views in the detail-page player; DetailViewPolicy uses them
 * as keys for both its add-strategy table and its layer numbers.
 */
package com.ju.component.publicbusiness.detail.player;

/**
 * The values are identifiers only: they run from 1 to 21, skip 10, and do not give the stacking
 * order, which getViewLayer sets on its own.
 */
public class DetailViewType {
    /**
     * 视频缓冲UI层级
     */
    public static final int BUFFER = 1;
    /**
     * 视频Poster层级
     */
    public static final int POSTER = 2;

    /**
     * 视频错误提示UI层级
     */
    public static final int ERROR = 3;
    /**
     * 底部弹窗UI层级
     */
    public static final int BOTTOM_DIALOG = 4;
    /**
     * 账号限制提示UI层级
     */
    public static final int ACCOUNT_RESTRICT_TIPS = 5;
    /**
     * 暂停图标UI层级
     */
    public static final int PAUSE_ICON = 6;
    /**
     * 广告提示
     */
    public static final int AD_TIP = 7;
    /**
     * 中插广告
     */
    public static final int MID_AD = 8;
    /**
     * 点播标题
     */
    public static final int TITLE = 9;
    /**
     * loading
     */
    public static final int LOADING = 11;
    /**
     * 点播头部
     */
    public static final int HEADER = 12;

    /**
     * 媒体引导 UI层级
     */
    public static final int MEDIA_GUIDE = 13;
    /**
     * 退出后下一部 UI 层级
     */
    public static final int NEXT_VIDEO_TIP = 14;

    /**
     * 倍画动效
     */
    public static final int FRAME_BEAUTY_ANIMATION = 15;

    /**
     * 倍速动效
     */
    public static final int ZEST_ANIMATION = 16;

    /**
     * 预览的四象限图
     */
    public static final int PREVIEW = 17;

    /**
     * 滑动
     */
    public static final int SEEKBAR = 18;

    /**
     * 清晰度logo
     */
    public static final int RESOLUTION_LOGO = 19;

    /**
     * 所有 tab 下播放器上面空白布局，用来控制动态调整区域
     */
    public static final int PLAYER_BLANK_MAP = 20;

    /**
     * tab 下播放器其他全屏播放布局，竖版中间广告
     */
    public static final int PLAYER_VERTICAL_AD = 21;
}
