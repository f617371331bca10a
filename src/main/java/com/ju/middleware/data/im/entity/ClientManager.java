/*
 * Holds one IM user's id, three event callbacks and a single integer status that moves through the
 * codes in Status. The constructor stores the user id and callbacks, the status starts at INIT,
 * and setStatus is the only way to change it, logging each change. isLogining reads that status to
 * tell whether a login or group step is under way.
 */
package com.ju.middleware.data.im.entity;

import android.content.Context;

import com.ju.imv2.client.base.IImCallback;
import com.ju.imv2.entity.CallbackEventData;
import com.ju.lib.utils.log.LogUtil;

public class ClientManager {

    private static final String TAG = "ClientManager";
    /**
     * Set from an int both here and in setStatus, so it is never null and the == checks in
     * isLogining unbox it to plain int comparisons.
     */
    private Integer mImStatus = Status.INIT;

    public static final String SDK_APP_ID_KEY = "sdkAppId";
    public static final String ACCOUNT_TYPE_KEY = "accountType";
    public static final String LOG_LISTENER_KEY = "logListener";

    private IImCallback<CallbackEventData> mGroupCallback;
    private IImCallback<Integer> mConnectStatusCallback;
    private IImCallback<Integer> mUserStatusCallback;
    private String mUserId;

    /**
     * Stores the user id and the three callbacks as given, with no null checks; the status stays
     * INIT until setStatus is called.
     */
    public ClientManager(Context ctx, String userId, IImCallback<Integer> connectStatusCallback,
                         IImCallback<Integer> userStatusCallback, IImCallback<CallbackEventData> groupCallback) {
        mUserId = userId;
        mConnectStatusCallback = connectStatusCallback;
        mUserStatusCallback = userStatusCallback;
        mGroupCallback = groupCallback;
    }

    public Integer getStatus() {
        return mImStatus;
    }

    /**
     * Accepts any int, including values not defined in Status, and logs it before storing.
     */
    public void setStatus(int status) {
        LogUtil.i(TAG, "setImStatus() status : ", status);
        mImStatus = status;
    }

    /**
     * True only for the four in-progress steps LOGIN (5), SEARCH_GROUP (7), CREATE_GROUP (9) and
     * JOIN_GROUP (11). Their failure codes give false, e.g. LOGIN_FAILURE (6), and so does
     * CONSTRUCT_CONVERSATION (13). getStatus() returns an Integer, so comparing it with an int
     * constant unboxes it and == compares values.
     */
    public boolean isLogining() {
        return getStatus() == Status.LOGIN
                || getStatus() == Status.SEARCH_GROUP
                || getStatus() == Status.CREATE_GROUP
                || getStatus() == Status.JOIN_GROUP;
    }

    public boolean isLoginState() {
        return true;
    }

    /**
     * Codes start at 5 after INIT. Steps such as JOIN_GROUP (11) are followed by a failure code
     * one higher (JOIN_GROUP_FAILURE, 12). LOGOUT (15) is followed by both a success code (16) and
     * a failure code (17), and codes 20 to 22 stand alone.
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
