/*
 * Collects product-line codes as string constants, reached through the class name only. Every
 * value is a numeric string except MEDIA_BLACK, and no two constants share a value, which a new
 * entry should keep.
 */
package com.ju.loginfo.common;

/**
 * 产品线: 产品线集合
 */
public final class ProductCode {

    /**
     * Private, so the class cannot be instantiated; the constants are all there is to use.
     */
    private ProductCode() {

    }

    /**
     * 视频播放
     */
    public static final String VIDEO = "1";

    /**
     * 教育
     */
    public static final String EDU = "2";

    /**
     * 购物助手
     */
    public static final String SHOPPING = "3";

    /**
     * App
     */
    public static final String APP = "4";

    /**
     * 游戏
     */
    public static final String GAME = "5";

    /**
     * 轮播
     */
    public static final String CAROUSEL = "6";

    public static final String LIVE_BROADCAST = "7";

    /**
     * Launcher
     */
    public static final String LAUNCHER = "8";

    /**
     * 其它
     */
    public static final String OTHER = "9";

    /**
     * 广告
     */
    public static final String ADVERTISEMENT = "10";

    public static final String JD = "12";

    public static final String HISING = "14";

    /**
     * 孩子
     */
    public static final String KID = "21";

    /**
     * The declaration order does not follow the codes: HEALTH "87" sits before VERTICAL "38", so a
     * range of lines is not a range of codes.
     */
    public static final String HEALTH = "87";

    public static final String VERTICAL = "38";

    /**
     * 嗨听
     */
    public static final String HILISTEN = "48";

    public static final String CINEMA = "70";

    public static final String LIVEEDU = "45";

    public static final String AIBOX="19";

    public static final String LIVETV = "42";

    /**
     * Not a number, so Integer.parseInt on this value throws NumberFormatException, unlike on
     * every other code here.
     */
    public static final String MEDIA_BLACK = "HIKID_mediaBlack";

    public static final String FITNESS = "31";

    public static final String IOT = "33";

    public static final String KNOWLEDGE = "36";

    public static final String BOS = "18";

    public static final String FAMILY_FRIENDS_CIRCLE = "32";

    //sns
    public static final String SOCIAL = "25";

    //音乐
    public static final String MUSIC = "83";

    public static final String MY = "97";
}
