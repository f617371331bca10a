/*
 * Empties the calling thread's pending view run queue on Android 6.0 and older by reaching,
 * through reflection, into the per-thread RunQueue list of actions held by ViewRootImpl. The class
 * initializer looks up and opens the fields once. clearRunQueuesBeforeAndroidM then reads them,
 * and returns at once when the lookup was skipped or failed.
 */
package com.ju.acceptance;

import android.os.Build;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AndroidFixLeakUtil {
    private static final String TAG = "AndroidFixLeakUtil";
    private static Field sRunQueuesField;
    private static Class<?> sRunQueueClass;
    private static Field sActionsField;

    static {
        // Runs only on API 23 or lower; on newer versions the fields stay null and the clear call
        // does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                Class<?> sRootImplClazz = Class.forName("android.view.ViewRootImpl");
                sRunQueuesField = sRootImplClazz.getDeclaredField("sRunQueues");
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
        try {
            Object sRunQueues = sRunQueuesField.get(null);
            // The static field holds a ThreadLocal, so get() yields only the queue of the thread
            // calling this method; other threads' queues are untouched.
            if (sRunQueues instanceof ThreadLocal) {
// 移除当前线程 RunQueue 中追加的消息, 后续可以追加正常消息
                ThreadLocal<?> sRunQueuesThreadLoal = (ThreadLocal<?>) sRunQueues;
                Object rq = sRunQueuesThreadLoal.get();
                if (sRunQueueClass.isInstance(rq)) {
                    Object actions = sActionsField.get(rq);
                    if (actions instanceof ArrayList) {
                        ((ArrayList) actions).clear();
                        LogUtil.d(TAG, "clear success");
                    }
                }

            }
        } catch (Exception e) {
            // Reflection failures are logged and swallowed, so callers never see an exception.
            LogUtil.e(TAG, "clearRunQueuesBeforeAndroidM error: " + e.getMessage(), e);
        }
    }
}
