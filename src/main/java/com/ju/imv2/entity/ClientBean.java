/*
 * Holds a single client status code, boxed as an Integer, whose meanings are listed in the nested
 * Status table. It also publishes three string keys named for an SDK app id, an account type and a
 * log listener. Nothing here ties the stored value to a Status constant.
 */
package com.ju.imv2.entity;

public class ClientBean {

    public static final String SDK_APP_ID_KEY = "sdkAppId";
    public static final String ACCOUNT_TYPE_KEY = "accountType";
    public static final String LOG_LISTENER_KEY = "logListener";

    /**
     * The only constructor overwrites this default, so the status is whatever the caller passes,
     * null included. Comparing a null status with an int Status constant unboxes it and throws
     * NullPointerException.
     */
    private Integer mImStatus = Integer.valueOf(0);

    public ClientBean(Integer mImStatus) {
        this.mImStatus = mImStatus;
    }

    public Integer getImStatus() {
        return this.mImStatus;
    }

    public void setImStatus(Integer imStatus) {
        this.mImStatus = imStatus;
    }

    @Override
    public String toString() {
        return "ClientBean{mImStatus=" + this.mImStatus + '}';
    }

    /**
     * Each operation code is followed by its failure code one higher, e.g. LOGIN 5 and
     * LOGIN_FAILURE 6, or DISMISS_GROUP 18 and 19. LOGOUT instead has success 16 and failure 17,
     * codes 20–22 stand alone, and 1–4 are unassigned.
     */
    public static final class Status {
        public static final int INIT = 0;
        public static final int LOGIN = 5;
        public static final int LOGIN_FAILURE = 6;
        public static final int SEARCH_GROUP = 7;
        public static final int SEARCH_GROUP_FAILURE = 8;
        public static final int CREATE_GROUP = 9;
        public static final int CREATE_GROUP_FAILURE = 10;
        public static final int JOIN_GROUP = 11;
        public static final int JOIN_GROUP_FAILURE = 12;
        public static final int CONSTRUCT_CONVERSATION = 13;
        public static final int CONSTRUCT_CONVERSATION_FAILURE = 14;
        public static final int LOGOUT = 15;
        public static final int LOGOUT_SUCCESS = 16;
        public static final int LOGOUT_FAILURE = 17;
        public static final int DISMISS_GROUP = 18;
        public static final int DISMISS_GROUP_FAILURE = 19;
        public static final int HEART_BEAT_FAILURE = 20;
        public static final int EXPIRED = 21;
        public static final int FORCE_OFFLINE = 22;
        public static final int QUIT_GROUP = 23;
        public static final int QUIT_GROUP_FAILURE = 24;
    }
}
