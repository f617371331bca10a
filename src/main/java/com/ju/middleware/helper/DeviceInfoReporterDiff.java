/*
 * Offers one static hook taking the application and a component name; calling it has no effect.
 */
package com.ju.middleware.helper;

import android.app.Application;

/**
 * 设备信息上报
 **/
public class DeviceInfoReporterDiff {
    private static final String TAG = "DeviceInfoReporter";

    public static void reportHomeRemoved(Application app, String componentName) {
    }
}
