/*
 * Starts process-wide monitoring. startMonitor initialises CrashHandler, guards the calling
 * thread's Looper and applies LeakFixUtils' UserManager fix, in that order. startActivityMonitor
 * starts ActivityMonitor either on a pool thread or inline on the caller.
 */
package com.ju.middleware.app.monitor;

import android.app.Application;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.fix.leak2.LeakFixUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class NecessaryInit {

    private static final String TAG = "NecessaryInit - MD";

    public static void startMonitor(Application application, boolean openTime) {
        CrashHandler.getInstance(application).init();

        // Guards the looper of whichever thread calls startMonitor. On a thread without a Looper,
        // it only logs an error.
        LooperThreadGuard.start();

        LeakFixUtils.fixUserManagerLeak(application);
    }

    /**
     * Read once when the class loads. With persist.md.am.async unset or empty, the monitor starts
     * asynchronously; any non-empty value makes it start on the calling thread.
     */
    private final static boolean sAsync = TextUtils.isEmpty(SystemProperties.get("persist.md.am.async", ""));

    public static void startActivityMonitor(IComponentContext componentContext, boolean isMainProcess) {
        if (sAsync) {
            LogUtil.i(TAG, "startActivityMonitor async");
            ThreadManager.getSyncExecutePool().execute(new Runnable() {
                @Override
                public void run() {
                    // The parameters are captured into the Runnable, which relies on them being
                    // effectively final.
                    ActivityMonitor.start(componentContext.getHostApplication(), componentContext, isMainProcess);
                }
            });
        } else {
            ActivityMonitor.start(componentContext.getHostApplication(), componentContext, isMainProcess);
        }
    }

    // 恢复之前monkey存在stop开关

    private static void resetMonkeySwitch(int switchValue) {
        LogUtil.i(TAG, "resetMonkeySwitch() called .");
        try {
            // Writes the value as a decimal string, so 1 becomes "1". Failures, such as lacking
            // permission to set the property, are logged and swallowed.
            SystemProperties.set("log.tag.dump.mem.stop", String.valueOf(switchValue));
            LogUtil.i(TAG, "resetMonkeySwitch done , setProp to " + switchValue);
        } catch (Exception e) {
            LogUtil.e(TAG, "resetMonkeySwitch error -->" + e);
            e.printStackTrace();
        }
    }
}
