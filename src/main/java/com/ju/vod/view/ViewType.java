/*
 * Defines a set of public int constants with distinct values from 1 to 31, for other code to use
 * as view type codes; nothing in this class reads them.
 */
package com.ju.vod.view;

public class ViewType {
    /**
     * The values are not contiguous, with no constant for 2 or 8, so code must not assume every
     * number in the range has a name.
     */
    public static final int BUFFER = 1;
    public static final int POSTER = 3;
    public static final int SEEKBAR = 4;
    public static final int BOTTOM_DIALOG = 5;
    public static final int PAUSE_ICON = 6;

    public static final int NEXT_VIDEO_TIP = 7;

    public static final int ERROR = 9;
    public static final int VIPADTIP = 10;
    public static final int LOADING = 11;
    public static final int TITLE = 12;
    public static final int ACCOUNT_RESTRICT = 13;
    public static final int ACCOUNT_RESTRICT_TIPS = 14;
    public static final int BROADCAST_DIALOG = 15;
    public static final int FOLLOW_AD_DIALOG = 16;
    public static final int FRAME_START_TIP = 17;

    public static final int BD_TIPS = 18;
    public static final int CROSS_AD_TIP = 19;
    public static final int FULL_SCREEN_TIPS = 20;
    public static final int VALIDITY_DATA = 21;


    public static final int MID_AD = 22;
    public static final int RESOLUTION_IMAGE_TIP = 23;

    public static final int ZEST_ANIMATION = 24;
    public static final int FRAME_BEAUTY_ANIMATION = 25;

    public static final int PREVIEW_TIP = 26;
    public static final int VIDEO_POPUP = 27;

    public static final int PLAYER_BLANK_MAP = 28;
    public static final int FITNESS = 29;

    public static final int VIDEO_AHEAD = 30;

    public static final int BIG_SCREEN_MODE = 31;

}
