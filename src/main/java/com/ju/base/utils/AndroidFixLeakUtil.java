/*
 * Before Android M, reaches by reflection into ViewRootImpl's static per-thread run queue and
 * empties the pending action list of the calling thread. The static block resolves the fields
 * once. If that lookup fails, or the device runs M or later, sRunQueuesField stays null and
 * clearRunQueuesBeforeAndroidM does nothing.
 */
package com.ju.base.utils;

import android.os.Build;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AndroidFixLeakUtil {
    private static final String TAG = "AndroidFixLeakUtil";
    private static Field sRunQueuesField;
    private static Class<?> sRunQueueClass;
    private static Field sActionsField;

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class<?> viewRootIml = Class.forName("android.view.ViewRootImpl");
                sRunQueuesField = viewRootIml.getDeclaredField("sRunQueues");
                sRunQueuesField.setAccessible(true);
                sRunQueueClass = Class.forName("android.view.ViewRootImpl$RunQueue");
                sActionsField = sRunQueueClass.getDeclaredField("mActions");
                sActionsField.setAccessible(true);
            } catch (Exception e) {
                LogUtil.i(TAG, "get field error:", e);
            }
        }
    }

    public static void clearRunQueuesBeforeAndroidM() {
        if (sRunQueuesField == null) {
            return;
        }
        // The main thread is skipped, so only the queues of background threads are ever cleared.
        if (isOnUiThread()) {
            return;
        }

        try {
            Object obj = sRunQueuesField.get(null);
            // sRunQueues is read as a ThreadLocal, so get() returns the queue that belongs to the
            // current thread. Each type check guards against a field layout that differs from the
            // expected one, and in that case the call changes nothing.
            if (obj instanceof ThreadLocal) {
                ThreadLocal threadLocal = (ThreadLocal) obj;
                Object runQueue = threadLocal.get();
                if (sRunQueueClass.isInstance(runQueue)) {
                    Object actionsValue = sActionsField.get(runQueue);
                    if (actionsValue instanceof ArrayList) {
                        ArrayList actions = (ArrayList) actionsValue;
                        actions.clear();
                        LogUtil.d(TAG, "clear success");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "clearRunQueuesBeforeAndroidM error: " + e.getMessage(), e);
        }
    }

    private static boolean isOnUiThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }
}
