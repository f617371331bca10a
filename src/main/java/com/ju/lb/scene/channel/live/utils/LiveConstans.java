/*
 * Shared constants for the live channel code: string keys for request and response fields, enums
 * passed through the player menu callbacks, and plain integer codes for the state of a live
 * channel.
 */
package com.ju.lb.scene.channel.live.utils;

public class LiveConstans {
    /**
     * "app_code", "app_type" and "api_version" are the same key strings that
     * ViewUtils.transRequestHashMap writes as literals, so changing one side alone splits them
     * apart.
     */
    public static final String APP_CODE = "app_code";
    public static final String APP_TYPE = "app_type";
    public static final String API_VERSION = "api_version";
    public static final String VENDOR = "vendor";
    public static final String SUB_TYPE = "sub_type";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String STATUS_URL = "status_url";
    public static final String PLAYBACK_PIC_LIST_URL = "playback_pic";
    public static final String LIVE_DEFAULT = "live.default";
    public static final String LIVE_TITLE = "live.title";
    public static final String SIGNATURE = "signature";
    public static final String STATUS = "status";

    public static final String CHANNEL_TYPE = "channel_type";
    public static final String CHANNEL_ID = "channel_id";
    public static final String DEVICE_ID = "device_id";
    public static final String APP_VERSION = "app_version";
    /**
     * Same string as the private SIGN key that LiveHttpRequest.Get passes to the RSA encryption.
     */
    public static final String SIGN = "sign";
    public static final String RESULT_CODE = "result_code";
    public static final String ERROR_CODE = "error_code";

    /**
     * Type of the value handed to IPlayerMenuListener.menuItemPlayCropClick.
     */
    public enum PlayCrop {
        NOT_SKIP, SKIP
    }

    /**
     * Type of the value handed to IPlayerMenuListener.menuItemDisplaySizeClick; UNKOWN is declared
     * first, so its ordinal is 0.
     */
    public enum DisplaySize {
        UNKOWN,
        ORIGINAL, //原始尺寸
        FIT,      //自适应
        FULL_SCREEN,//全屏显示16:9 或4:3
        FULL_SCREEN_4_3,//全屏显示（4:3）
    }

    /**
     * Plain int constants, not an enum, so they are compared with == and can be passed where an
     * int state is expected; the values run 0 to 6 with no gaps, and UNKNOWN is the highest.
     */
    public static class LiveState {
        public static final int WARMING = 0;
        public static final int LIVING = 1;
        public static final int PLAYBACK_ABLE = 2;
        public static final int PLAYBACK_READY = 3;
        public static final int PLAYBACK_UNABLE = 4;
        public static final int BANNED = 5;
        public static final int UNKNOWN = 6;

    }
}
