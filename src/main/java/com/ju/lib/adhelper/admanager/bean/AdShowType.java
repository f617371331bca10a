/*
 * Int constants for ad show types, in the same numbering the AdEntity.adShowType comment lists.
 * The values are sparse and not in numeric order, since 40 to 44 come after the 50s, so match on
 * the constant names rather than assuming a range.
 */
package com.ju.lib.adhelper.admanager.bean;

/**
 * 广告展示类型
 * 1-4，已废弃 ，5-图片，6-天气，7-Transparent3D，8-文字，9-DB
 */
public class AdShowType {
    /**
     * The only code kept from the deprecated 1 to 4 range; 1 to 3 have no constant.
     */
    public static final int VIDEO = 4;//已废弃
    public static final int PIC = 5;//图片
    public static final int PIC_WEATHER = 6;//天气
    public static final int TRANSPARENT_3D = 7;//Transparent3D
    public static final int TEXT = 8;//文字
    public static final int DB = 9;//DB双屏活动
    public static final int GIF = 11;
    public static final int PLAY_SHORT_VIDEO = 14;//短视频播放
    public static final int PLAY_LIVE_VIDEO = 17;//直播视频播放
    public static final int ZIP = 20;//ZIP
    public static final int TRV_PLUS_HOME_ANIM = 51;//开机动画广告
    public static final int SEARCH_AD = 52;//搜索广告
    public static final int MAGIC_FOCUS_RECOMMENDED = 53;//金豆
    public static final int OPEN_DOOR_NORMAL = 54;//开门动画广告（原浮窗广告）
    public static final int MAGIC_3D = 40;//Magic3D广告
    public static final int TRANSPARENT_3D_HOME_ANIM = 42;//透明3D动画广告
    public static final int ZIP_HOME_ANIM = 43;//zip动画广告
    public static final int DETAIL_OPEN_VIDEO = 56;//详情插视频广告
    public static final int SCALE_TRV_3D = 41;//2.5D视频广告
    public static final int SCALE_TRANSPARENT_3D_PATCH = 44;//2.5/3d视频+点选+不透明贴片
    public static final int AD_SEEK_BAR = 61;//进度条广告

}
