/*
 * Fallback account for licenses without a dedicated implementation: login only logs. logout
 * unbinds the license through the inherited unbind, which calls SDKManager.logoutSDK, and turns
 * that unbind result into an ISignListener sign result.
 */
package com.ju.video.account.impl;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.common.IOPCallback;

import java.util.Map;

class DefaultAccount extends AbsAccount {

    private static final String TAG = AccountManager.TAG;

    @Override
    public void login(Context ctx, AccoutInfo info, ISignListener listener) {
        LogUtil.d(TAG, "default login -- info = ", info);
    }

    @Override
    public void logout(Context ctx, String license, final ISignListener listener) {
        LogUtil.d(TAG, "default logout -- license = ", license, " --> unbind");
        super.unbind(license, new IOPCallback() {
            @Override
            public void onFinished(String license, boolean result, Map<String, String> extraInfo) {
                LogUtil.i(TAG, "default unbind -- result = ", result, ", extras = ", extraInfo);
                if (listener != null) {
                    // A true result maps to code 0 and false to 1. The message is the
                    // "SdkErrorMsg" extra, or "unbind failed" only when extras is null; for
                    // example, false with {"SdkErrorMsg": "x"} gives onSignResult(1, "x", extras).
                    listener.onSignResult(result ? 0 : 1, extraInfo != null ? extraInfo.get("SdkErrorMsg") : "unbind failed", extraInfo);
                }
            }
        });
    }
}
