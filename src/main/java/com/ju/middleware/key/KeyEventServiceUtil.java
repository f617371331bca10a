package com.ju.middleware.key;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps, per key event type (e.g. "Microphone.doubleclick"), the jump string that the key opens.
 * The jump string is the JSON that StartAppUtil.startApp takes (startupType, packageName,
 * startupUrl ...). It is stored in shared preferences, so KeyEventService finds it after a restart.
 */
public final class KeyEventServiceUtil {
    private static final String TAG = "KeyEventServiceUtil";
    private static final String SP_FILE_NAME = "md_key_event";
    private static final String SP_KEY_PREFIX = "jump_";

    private KeyEventServiceUtil() {
    }

    public static void setJumpString(String keyEventType, String jumpString) {
        SharedPreferences sp = getSp();
        if (sp == null || TextUtils.isEmpty(keyEventType)) {
            LogUtil.e(TAG, "setJumpString failed, keyEventType=", keyEventType);
            return;
        }
        sp.edit().putString(SP_KEY_PREFIX + keyEventType, jumpString).apply();
    }

    /**
     * @return the jump string stored for the key event type, or "" when there is none
     */
    public static String getJumpString(String keyEventType) {
        SharedPreferences sp = getSp();
        if (sp == null || TextUtils.isEmpty(keyEventType)) {
            return "";
        }
        return sp.getString(SP_KEY_PREFIX + keyEventType, "");
    }

    /**
     * @return the package that the key event's jump string starts ("packageName" of the jump JSON),
     * or "" when no jump string is stored for it
     */
    public static String getThirdPackageName(String keyEventType) {
        String jumpString = getJumpString(keyEventType);
        if (TextUtils.isEmpty(jumpString)) {
            return "";
        }
        try {
            return new JSONObject(jumpString).optString("packageName", "");
        } catch (JSONException e) {
            LogUtil.e(TAG, "getThirdPackageName invalid jump string ", jumpString);
            return "";
        }
    }

    private static SharedPreferences getSp() {
        IComponentContext componentContext = HostComponentContextHolder.get();
        Context context = componentContext != null ? componentContext.getApplication() : null;
        return context != null ? context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE) : null;
    }
}
