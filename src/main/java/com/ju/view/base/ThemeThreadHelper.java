/*
 * Posts work, now or delayed, to one shared Handler that ThemeUtils uses for deferred theme
 * changes.
 */
package com.ju.view.base;

import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;

public class ThemeThreadHelper {
    private static final String TAG = "ThemeThreadHelper";

    /**
     * Created without a Looper argument, so it binds to the thread that first loads this class.
     */
    private static final Handler sHandler = new Handler();

    public static void runOnThemeThread(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void runOnThemeThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnThemeThreadDelayed: runnable is null");
            return;
        }
        sHandler.postDelayed(runnable, delayMillis);
    }
}
