/*
 * Routes receiver registration and unregistration through the BroadcastUtil interceptor hook. On
 * the main thread each call is moved onto ThreadManager's sync execute pool; on any other thread
 * it runs directly.
 */
package com.ju.middleware.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class BroadcastInterceptor implements BroadcastUtil.IInterceptor {
    private static final String TAG = "BroadcastInterceptor";

    @Override
    public void registerReceiver(final Context ctx, final BroadcastReceiver receiver, final IntentFilter filter) {
        if (!isMainThread()) {
            ctx.registerReceiver(receiver, filter);
            return;
        }

        // On the main thread this returns before the receiver is registered, so callers cannot
        // assume it is active yet.
        ThreadManager.getSyncExecutePool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "async registerReceiver called: " + receiver);
                ctx.registerReceiver(receiver, filter);
            }
        });
    }

    @Override
    public void unregisterReceiver(final Context ctx, final BroadcastReceiver receiver) {
        if (!isMainThread()) {
            safeUnregisterReceiver(ctx, receiver);
            return;
        }

        ThreadManager.getSyncExecutePool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "async unregisterReceiver called: " + receiver);
                safeUnregisterReceiver(ctx, receiver);
            }
        });
    }

    /**
     * Context throws IllegalArgumentException when unregistering a receiver that is not
     * registered. Any exception here is logged and dropped, so repeated unregister calls are
     * harmless.
     */
    private void safeUnregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // 如果已经反注册了，多反注册可能会报错，不需要关注
            LogUtil.e(TAG, "unregisterReceiver error: " + e.getMessage());
        }
    }

    private boolean isMainThread() {
        // Compares threads rather than loopers, so a background thread with its own Looper still
        // counts as off the main thread.
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

}
