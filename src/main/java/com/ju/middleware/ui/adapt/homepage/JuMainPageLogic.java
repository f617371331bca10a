/*
 * Defines the integer request codes for the main page as public static final constants; the class
 * has no state or methods, so callers only compare a code against these values.
 */
package com.ju.middleware.ui.adapt.homepage;

public class JuMainPageLogic {
    /**
     * From here to REQUEST_INIT each code is the previous one plus 1, giving 0 through 10.
     */
    public static final int REQUEST_MAIN_PAGE = 0;
    public static final int REQUEST_TAB = REQUEST_MAIN_PAGE + 1;
    public static final int REQUEST_SIDE_BAR = REQUEST_TAB + 1;
    public static final int REQUEST_SIGNAL_SOURCE_RECEIVER = REQUEST_SIDE_BAR + 1;
    public static final int REQUEST_DATA_CHANGE_LISTEN = REQUEST_SIGNAL_SOURCE_RECEIVER + 1;
    public static final int REFRESH_TAB = REQUEST_DATA_CHANGE_LISTEN + 1;
    public static final int REFRESH_LOGIN_STATUS = REFRESH_TAB + 1;
    public static final int REQUEST_SSO = REFRESH_LOGIN_STATUS + 1;
    public static final int REQUEST_RIGSTER_HISTORY_CHANGE = REQUEST_SSO + 1;
    public static final int REQUEST_SYSTEM_INFO_UPDATE_LISTEN = REQUEST_RIGSTER_HISTORY_CHANGE + 1;
    public static final int REQUEST_INIT = REQUEST_SYSTEM_INFO_UPDATE_LISTEN + 1;
    /**
     * Fixed values restart here as 13, 12 and 14, out of numeric order, and 11 is never assigned.
     */
    public static final int REQUEST_SET_EXPERIENCE_VIP = 13;
    public static final int REQUEST_COMMIT_TAILORED_CHANNEL = 12;
    public static final int REQUEST_GET_TAILORED_CHANNEL = 14;
    /**
     * Chains on from 14 to give 15, 16, 17 and 18; 19 is left unassigned.
     */
    public static final int REQUEST_EMOTIONAL_HINT_DATA = REQUEST_GET_TAILORED_CHANNEL + 1;
    public static final int REQUEST_COMMIT_LOCAL_TAILORED_CHANNEL = REQUEST_EMOTIONAL_HINT_DATA + 1;
    public static final int REQUEST_JD_ACCOUNT_INFO = REQUEST_COMMIT_LOCAL_TAILORED_CHANNEL + 1;
    public static final int REQUEST_VIP_SPECIAL_DATA = REQUEST_JD_ACCOUNT_INFO + 1;
    /**
     * Restarts at 20 and chains through 21, 22, 23 and 24 to REQUEST_SET_STR_FLAG at 25.
     */
    public static final int REQUEST_DYNAMIC_FONTS = 20;
    public static final int SYNC_MASTER_DATA = REQUEST_DYNAMIC_FONTS + 1;
    public static final int REFRESH_TEMPLATEAPP = SYNC_MASTER_DATA + 1;
    public static final int REQUEST_VIDEO_HISTORY = REFRESH_TEMPLATEAPP + 1;
    public static final int REQUEST_TEMPLATE_VIP_SPECIAL_DATA = REQUEST_VIDEO_HISTORY + 1;
    public static final int REQUEST_SET_STR_FLAG = REQUEST_TEMPLATE_VIP_SPECIAL_DATA + 1;
    /**
     * Takes the same value as REQUEST_SET_STR_FLAG (25), not the next one, so the two cannot be
     * told apart by number, and REQUEST_LOGOUT becomes 26.
     */
    public static final int REQUEST_MAIN_PAGE_SONG_LIST = REQUEST_SET_STR_FLAG;
    public static final int REQUEST_LOGOUT = REQUEST_MAIN_PAGE_SONG_LIST + 1;
    /**
     * Restarts at 28, leaving 27 unassigned; the chain below runs up to 34.
     */
    public static final int REQUEST_FETCH_UPDATE_APP = 28;
    public static final int REQUEST_TAB_OFFLINE = REQUEST_FETCH_UPDATE_APP + 1;
    public static final int REQUEST_SIDE_BAR_OFFLINE = REQUEST_TAB_OFFLINE + 1;
    public static final int REQUEST_DEV_BIND_SAVE = REQUEST_SIDE_BAR_OFFLINE + 1;
    public static final int REQUEST_KID_HISTORY = REQUEST_DEV_BIND_SAVE + 1;
    public static final int REQUEST_PRELOAD_HTML5_URL = REQUEST_KID_HISTORY + 1;
    public static final int REQUEST_DISTANCE_DETECTION = REQUEST_PRELOAD_HTML5_URL + 1;
    /**
     * Restarts at 40 after the unassigned gap 35 to 39; the next two codes follow as 41 and 42.
     */
    public static final int REQUEST_GET_FAVORITE = 40;					// 获取常用收藏
    public static final int REQUEST_GET_HISTORY = REQUEST_GET_FAVORITE + 1;							// 获取历史收藏
    public static final int REQUEST_GET_IOT_HOME_DATA = REQUEST_GET_HISTORY + 1;
}
