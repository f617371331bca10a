/*
 * Process-wide holder for an application configuration. A custom instance can be installed once;
 * otherwise getConfig falls back to a default instance. getHostContext maps a caller's context to
 * the host context.
 */
package com.ju.device.ability.config;

import android.content.Context;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;

public class AppConfig {
    private static final String TAG = "AppConfig";

    private static AppConfig sCustom;
    private static AppConfig sDefault = new AppConfig();

    public static void initCustom(AppConfig config) {
        LogUtil.i(TAG, "initCustom customConfig=", config, ", sCustom=", sCustom);

        // The first non-null config wins and later calls are only logged. Passing null leaves room
        // for a later call.
        if (sCustom == null) {
            sCustom = config;
        }
    }

    public static AppConfig getConfig() {
        return sCustom != null ? sCustom : sDefault;
    }

    public Context getHostContext(Context context) {
        Context surroundContext = BaseLibEvn.getResourceManager().getContext(context);
        if (surroundContext == null) {
            LogUtil.e(TAG, "getHostContext baselib return null, use context=", context);
        } else {
            context = surroundContext;
        }

        return context;
    }
}
