/*
 * Runs a sticky foreground service whose only job is to keep the hosting process alive by showing
 * a notification. start() issues the start request, and onCreate() then calls keepAlive() to post
 * the notification through startForeground. Both steps run either on the caller's thread or on a
 * ThreadManager pool thread, chosen by one system property read once when the class loads. On
 * Android O and later the service is started with startForegroundService, so the startForeground
 * call in keepAlive is what meets that contract.
 */
package com.ju.middleware.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;

import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.appapi.R;

public class KeepAliveService extends Service {
    private static final String TAG = "KeepAliveService";

    /**
     * Fixed ID passed to startForeground, so repeated calls replace the same notification instead
     * of adding new ones.
     */
    private static final int NOTIFICATION_ID = 10099;
    /**
     * The same ID is used to register the channel and to tag the builder; the notification is only
     * shown under this channel on O and later if both match.
     */
    private static final String CHANNEL_ONE_ID = "JUUI-KeepAliveService";
    private static final CharSequence CHANNEL_ONE_NAME = "JUUI";

    /**
     * Evaluated once per process: only the exact string "true" selects the pool-thread path, and
     * "true" is also the default when the property is unset. A change to the property takes effect
     * only after the process restarts.
     */
    private static final boolean sAsyncService = SystemProperties.get("persist.apm.asyncService", "true").equals("true");

    /**
     * In async mode the caller returns before the start request is issued, and the captured
     * context is used later on a pool thread.
     */
    public static void start(final Context context) {
        if (sAsyncService) {
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    KeepAliveService.doStartService(context);
                }
            });
        } else {
            doStartService(context);
        }
    }

    /**
     * The begin/end pair is kept in try/finally so the trace section is closed even if starting
     * the service throws.
     */
    private static void doStartService(Context context) {
        TraceUtil.begin("KeepAliveService.doStartService-" + sAsyncService);
        try {
            Log.i(TAG, "--> begin to request startService: " + sAsyncService);
            Intent intent = new Intent(context, KeepAliveService.class);

            // The returned ComponentName is only logged; a null result means no matching service
            // was found.
            ComponentName result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    context.startForegroundService(intent) : context.startService(intent);
            Log.i(TAG, result + " --> started done ...");

        } finally {
            TraceUtil.end();
        }

    }

    /**
     * Returning null refuses binding, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * In async mode the trace section covers only handing work to the pool, and onCreate returns
     * before the notification exists.
     */
    @Override
    public void onCreate() {
        TraceUtil.begin("KeepAliveService.onCreate-" + sAsyncService);
        try {
            super.onCreate();
            Log.d(TAG, "onCreate --->");

            if (sAsyncService) {
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        keepAlive();
                    }
                });
            } else {
                keepAlive();
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * If the NotificationManager is unavailable it returns early, and the service then stays
     * started but never becomes foreground.
     */
    private void keepAlive() {
        TraceUtil.begin("KeepAliveService.keepAlive-" + sAsyncService);
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                Log.e(TAG, "NotificationManager = null !");
                return;
            }

            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("通知")
                    .setSmallIcon(R.drawable.md_selected);
            // On O and later a notification must name a channel, so the channel is registered
            // before the builder is given its ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false); //设置不显示角标
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //设置锁屏不可见
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(CHANNEL_ONE_ID);
            }

            Notification notification = notificationBuilder.build();
            // A failure here is logged and swallowed, so the service keeps running without
            // foreground status.
            try {
                startForeground(NOTIFICATION_ID, notification);
            } catch (Exception e) {
                Log.e(TAG, "startForeground error = " + e);
                e.printStackTrace();
            }

            Log.d(TAG, "keepAlive notification send --->");
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * and keepAlive again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted by keepAlive.
        stopForeground(true);

        Log.i(TAG, "onDestroy stopForeground done -->");
    }

}
