/*
 * Base account implementation that logs each license-keyed operation and hands it to the matching
 * static SDKManager call. init, bind, unbind, rebind and reset pass the caller's callback straight
 * through, so SDKManager reports their results. isInited and isBinded return SDKManager's answer
 * unchanged. login and logout from IAccount are left to subclasses.
 */
package com.ju.video.account.impl;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.constract.IAccount;
import com.ju.video.common.IOPCallback;
import com.ju.video.sdk.SDKManager;

public abstract class AbsAccount implements IAccount {

    /**
     * Shares AccountManager's tag so every account log line can be filtered together.
     */
    private static final String TAG = AccountManager.TAG;

    public void init(String license, IOPCallback callback) {
        LogUtil.d(TAG, "base init -- license = ", license);
        SDKManager.initSDK(license, callback);
    }

    public void bind(String license, IOPCallback callback) {
        LogUtil.d(TAG, "base bind -- license = ", license);
        SDKManager.prepareSDK(license, callback);
    }

    public void unbind(String license, IOPCallback callback){
        LogUtil.d(TAG, "base unbind -- license = ", license);
        SDKManager.logoutSDK(license, callback);
    }

    public void rebind(String license){
        LogUtil.d(TAG, "base unbind -- license = ", license);
        SDKManager.rebind(license);
    }

    public void reset(String license, int param, IOPCallback callback) {
        LogUtil.d(TAG, "base reset -- license = ", license);
        SDKManager.reset(license, param, callback);
    }

    public boolean isInited(String license) {
        LogUtil.d(TAG, "base isInited -- license = ", license);
        return SDKManager.isPlayerInited(license);
    }

    public boolean isBinded(String license) {
        LogUtil.d(TAG, "base isBinded -- license = ", license);
        return SDKManager.isPlayerBinded(license);
    }

}
