/*
 * A lazily created singleton that stores the keypad password in the host's "ju" shared
 * preferences, records a verified flag for each mode, and passes SMS code sending and checking on
 * to MiddlewareEnv. Every preference access catches exceptions and prints them. When that happens,
 * reads return the empty string and writes are lost.
 */
package com.ju.middleware.ui.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.imp.MiddlewareApiImp;

public class PasswordUtils {

    private static final String TAG = "PasswordUtils";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PasswordUtils sInstance;

    public static PasswordUtils getInstance() {
        if (sInstance == null) {
            synchronized (PasswordUtils.class) {
                if (sInstance == null) {
                    sInstance = new PasswordUtils();
                }
            }
        }

        return sInstance;
    }

    String getPassword() {
        // Returns "" when the key is absent or the lookup throws. VerifyPasswordState compares
        // typed digits against this value.
        String result = "";

        try {
            result = getHostSp("ju", Context.MODE_PRIVATE)
                    .getString("middleware_key_kids_pwd", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    void setPassword(String password) {
        // Logs only the length, never the value.
        LogUtil.d(TAG, "setPassword: password.length=", TextUtils.isEmpty(password) ? 0 : password.length());

        try {
            SharedPreferences.Editor editor = getHostSp("ju", Context.MODE_PRIVATE).edit();
            editor.putString("middleware_key_kids_pwd", password);
            // apply writes to disk asynchronously, but SharedPreferences makes the new value
            // visible to getPassword right away.
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVerifiedInMode(int modeType) {
        LogUtil.d(TAG, "setVerifiedInMode: modeType=", modeType);

        try {
            SharedPreferences.Editor editor = getHostSp("ju", Context.MODE_PRIVATE).edit();
            // One key per mode, for example mode 2 gives "middleware_key_password_verified_2". It
            // is only ever set to true here.
            editor.putBoolean("middleware_key_password_verified_" + modeType, true);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is passed through unchanged, so its threading depends on MiddlewareEnv.
     */
    void sendMobileAuthCode (String mobile, ICallback<Boolean> callback) {
        MiddlewareEnv.getInstance().sendMobileAuthCode(mobile, callback);
    }

    void checkMobileAuthCode (String mobile, String code, ICallback<Boolean> callback) {
        MiddlewareEnv.getInstance().checkMobileAuthCode(mobile, code, callback);
    }

    private static SharedPreferences getHostSp(String name, int mode) {
        // Resolves the service on every call. Anything it throws lands in the callers' catch
        // blocks.
        return MiddlewareApiImp.getServiceInternalUse(ISharedPreferenceService.class).getHostSp(name, mode);
    }
}
