/*
 * Sends receiver registration and unregistration through an interceptor when one is set, otherwise
 * straight to the Context; calls with any null argument are logged and dropped. The interceptor
 * can be set only once, only to a non-null value, and then stays in place.
 */
package com.ju.lib.utils.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ju.lib.utils.log.LogUtil;

/**
 * 广播工具类
 */

public class BroadcastUtil {

    private static final String TAG = "BroadcastUtil";

    private static IInterceptor sInterceptor;

    /**
     * A null argument or an interceptor that is already set leaves the current one in place, so
     * the first non-null interceptor wins and cannot be removed.
     */
    public static void setInterceptor(IInterceptor interceptor) {
        LogUtil.i(TAG, "setInterceptor() called from " + sInterceptor + " to " + interceptor);
        if (interceptor == null) {
            LogUtil.e(TAG, "err, passed interceptor = null, return !");
            return;
        }
        if (sInterceptor != null) {
            LogUtil.w(TAG, "warning, current sInterceptor != null, return !");
            return;
        }
        sInterceptor = interceptor;
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver
            , IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            LogUtil.e(TAG, "registerReceiver null err, ctx: " + context
                    + ", receiver: " + receiver
                    + ", filter: " + filter);
            return;
        }
        // Read into a local once so the null check and the call see the same value.
        IInterceptor interceptor = sInterceptor;
        if (interceptor != null) {
            interceptor.registerReceiver(context, receiver, filter);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            LogUtil.e(TAG, "registerReceiver null err, ctx: " + context
                    + ", receiver: " + receiver);
            return;
        }
        IInterceptor interceptor = sInterceptor;
        if (interceptor != null) {
            interceptor.unregisterReceiver(context, receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }


    /**
     * When set, it takes over both operations entirely and the Context is not called.
     */
    public interface IInterceptor {
        void registerReceiver(Context context, BroadcastReceiver receiver
                , IntentFilter filter);

        void unregisterReceiver(Context context, BroadcastReceiver receiver);
    }
}
