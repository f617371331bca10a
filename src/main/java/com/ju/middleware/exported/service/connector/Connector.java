package com.ju.middleware.exported.service.connector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;

/**
 * Starts the services of other apps (widget services, business services) by intent. Starting a
 * service of another app can be refused (not installed, background limits): that is logged and
 * reported as false.
 */
public class Connector {
    private static final String TAG = "Connector";

    /**
     * @return true when the system found and started the service
     */
    public static boolean startService(Context context, Intent intent) {
        if (context == null || intent == null) {
            LogUtil.e(TAG, "startService invalid context or intent");
            return false;
        }
        try {
            ComponentName componentName = context.startService(intent);
            LogUtil.i(TAG, "startService ", intent.getAction(), " -> ", componentName);
            return componentName != null;
        } catch (Exception e) {
            // SecurityException or IllegalStateException when the system refuses the start
            LogUtil.e(TAG, "startService ", intent.getAction(), " failed: ", e);
            return false;
        }
    }
}
