/*
 * Adapts the TV source manager to the SDK lifecycle and reports each step as a head state with
 * error-code extras. _initialize registers a service monitor and then initializes the manager, so
 * the monitor decides the result. False gives state 2; true fetches the supported source list and
 * gives state 4. An error gives error state 2 with type -11 and an init exception report. Login
 * gives 6 at once, logout returns to 4, and destroy shuts the manager down and returns to 2.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.sdk.SDK2;

import java.util.HashMap;

public class TVSourceSDK extends SDK2 {
    private static final String TAG = "TVSourceSDK2";

    public TVSourceSDK(Context context) {
        super(context);
    }

    @Override
    public String[] usedLoginParams() {
        // UserCustomId is the only login value read, and it is used only in the init error report.
        return new String[]{"UserCustomId"};
    }

    @Override
    public String[] usedInitParams() {
        return new String[0];
    }

    @Override
    public boolean supportDestroy() {
        return true;
    }

    @Override
    public String getLicense() {
        return "TVSOURCE";
    }

    @Override
    protected void _initialize(Context context) {
        LogUtil.i(TAG, "_initialize -- sdk init");
        // The monitor is registered before initialize is called, so a result reported during
        // initialize still reaches it.
        TVSourceManager.setServiceMonitor(new ICallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (!aBoolean) {
                    LogUtil.i(TAG, " sdk init  fail ");
                    onNormalState(2, null);
                } else {
                    // The supported source list is requested before state 4 is set.
                    TVSourceManager.getSupportSourceList(false);
                    onNormalState(4, null);
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                onErrorState(2, -11, errCode, errMsg);
                String customId = loginParams.get("UserCustomId");
                reportInitLoginException(errMsg, errCode, getLicense(), "10162", customId, "user phone is null", 4);
            }
        });
        TVSourceManager.initialize(context);
    }

    @Override
    protected void _login(Context context) {
        LogUtil.i(TAG, "_login -- sdk login success");
        onNormalState(6, null);
    }

    @Override
    protected void _logout(Context context) {
        LogUtil.i(TAG, "_logout --");
        onNormalState(4, null);
    }

    @Override
    protected void _destroy(Context context) {
        LogUtil.i(TAG, "_destroy --");
        TVSourceManager.destroy();
        onNormalState(2, null);
    }

    private void onNormalState(int headstate, HashMap<String, String> map) {
        LogUtil.i(TAG, "-- onNormalState headState = ", getStateString(headstate));
        // Caller entries are copied first and then overwritten, so a normal state always carries
        // "SdkErrorCode" = "0" and an empty "SdkErrorMsg", even when the map supplied other
        // values.
        HashMap<String, String> out = new HashMap<>();
        if (map != null && !map.isEmpty()) {
            out.putAll(map);
        }
        out.put("SdkErrorCode", "0");
        out.put("SdkErrorMsg", "");
        setNormalState(headstate, out);
    }

    private void onErrorState(int headState, int errorType, String code, String msg) {
        LogUtil.e(TAG, "-- onErrorState errType = ", getErrorTypeString(errorType), ", code = ", code);
        // The error map holds only the manager's code and message.
        HashMap<String, String> map = new HashMap<>();
        map.put("SdkErrorCode", code);
        map.put("SdkErrorMsg", msg);
        setErrorState(headState, errorType, map);
    }
}
