/*
 * Defines the quick-jump direction flags as single bits (up 8, down 4, left 2, right 1), together
 * with the combined masks that allow several directions at once.
 */
package com.ju.middleware.ui.uitemplate.base.keydispetcher;

/**
 * 快速跳转状态
 */
public class KeyDispatchConstant {
    /**
     * 按方向进行快速跳转
     */
    public static final int DIRECT_UP = 8;
    public static final int DIRECT_DOWN = 4;
    public static final int DIRECT_LEFT = 2;
    public static final int DIRECT_RIGHT = 1;

    /**
     * 按组合键进行快速跳转
     */
    public static final int ONLY_TOP_ABLLE = 8;
    public static final int ONLY_DOWN_ABLLE = 4;
    public static final int ONLY_LEFT_ABLLE = 2;
    public static final int ONLY_RIGHT_ABLLE = 1;
    /**
     * Each combined value is the OR of its single-direction bits, for example RIGHT_TOP 9 = 8 | 1
     * and LEFT_TOP_RIGHT 11 = 8 | 2 | 1, so testing a direction is a bitwise AND with that
     * direction's flag.
     */
    public static final int RIGHT_TOP_ABLLE = 9;
    public static final int RIGHT_DOWN_ABLLE = 5;
    public static final int LEFT_TOP_ABLLE = 10;
    public static final int LEFT_DOWN_ABLLE = 6;
    public static final int DOWN_TOP_ABLLE = 12;
    public static final int LEFT_TOP_RIGHT_ABLE = 11;
    public static final int LEFT_DOWN_RIGHT_ABLE = 7;
    public static final int RIGHT_TOP_DOWN_ABLLE = 13;
    public static final int LEFT_TOP_DOWN_ABLLE = 14;
    /**
     * 15 sets all four bits, which allows every direction.
     */
    public static final int LEFT_TOP_DOWN_RIGHT_ABLE = 15;


}
