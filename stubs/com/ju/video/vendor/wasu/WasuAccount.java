/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu), which is not served: its account. It
 * inits and reports the sign-in result: signed in when the kit is inited, failed when not. It shows no sign-in page
 * of its own. The kit holds one partner account, the one this TV's partner user centre signed in (its user key and
 * token; stubs/server/data/account.json lists the token under platform 1102): signed in until a logout here, and
 * again by a sign-in here.
 */
package com.ju.video.vendor.wasu;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.account.impl.AbsAccount;
import com.ju.video.common.IOPCallback;

import java.util.HashMap;
import java.util.Map;

public class WasuAccount extends AbsAccount {

    private static final String TAG = "WasuAccount";
    private static final String USER_KEY = "wasu-user-4242";
    private static final String TOKEN = "wasu-token-4242";

    private static volatile boolean sSignedIn = true;

    public WasuAccount() {
    }

    static boolean isSignedIn() {
        return sSignedIn;
    }

    static String userKey() {
        return USER_KEY;
    }

    static String token() {
        return TOKEN;
    }

    /** The kit was inited when its component loaded WasuFactory, which made this account. */
    @Override
    public void init(String license, IOPCallback callback) {
        if (callback != null) {
            callback.onFinished(license, WasuFactory.isInited(), new HashMap<String, String>());
        }
    }

    @Override
    public boolean isInited(String license) {
        return WasuFactory.isInited();
    }

    @Override
    public void login(Context ctx, AccoutInfo info, ISignListener listener) {
        boolean signedIn = WasuFactory.isInited();
        if (signedIn) {
            sSignedIn = true;
        }
        LogUtil.i(TAG, "login ", info, " signed in: ", signedIn);
        if (listener != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("loginType", String.valueOf(info.wasuInfo.loginType));
            listener.onSignResult(signedIn ? 0 : 1, signedIn ? "signed in" : "kit not inited", extras);
        }
    }

    @Override
    public void logout(Context ctx, String license, ISignListener listener) {
        sSignedIn = false;
        if (listener != null) {
            listener.onSignResult(0, "signed out", new HashMap<String, String>());
        }
    }
}
