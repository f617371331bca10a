/*
 * On Android O and later, puts a service into foreground mode by posting a notification on its own
 * channel, and takes it out again. A system property, read once when the class loads, chooses
 * whether the notification is posted on the calling thread or on a ThreadManager pool thread.
 * Below O, both public entry points return without doing anything.
 */
package com.ju.middleware.exported.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.appapi.R;

public class ServiceUtil {
    private static final String TAG = "ServiceUtil";
    private static final String CHANNEL_ONE_ID = "JUUI-ServiceUtil";
    private static final CharSequence CHANNEL_ONE_NAME = "JUUI";

    // When set, the foreground notification is posted on a pool thread
    private static final boolean sAsyncService = SystemProperties.get("persist.apm.asyncService", "false").equals("true");

    public static void startForeground(final Service service) {
        // The trace label carries the async flag, for example "ServiceUtil.startForeground-true",
        // so traces show which mode ran; the finally block ends the section on every path,
        // including the early return.
        TraceUtil.begin("ServiceUtil.startForeground-" + sAsyncService);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            // In async mode this method returns before startForeground has run, so the calling
            // onCreate goes on while the service may not yet be in foreground.
            if (sAsyncService) {
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        doStartForeground(service);
                    }
                });
            } else {
                doStartForeground(service);
            }
        } finally {
            TraceUtil.end();
        }
    }

    private static void doStartForeground(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "NotificationManager = null !");
            return;
        }

        Notification.Builder builder = new Notification.Builder(service.getApplicationContext())
                .setContentTitle("通知")
                .setSmallIcon(R.drawable.md_selected);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance, but with lights, badge and lock-screen display all turned off; when
            // a channel with this id already exists, the system keeps it rather than creating a
            // second one.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            notificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId(CHANNEL_ONE_ID);
        }

        Notification n = builder.build();
        try {
            // The service's hashCode is used as the notification id, and any exception from
            // startForeground is caught and only logged, so onCreate goes on.
            service.startForeground(service.hashCode(), n);
        } catch (Exception e) {
            Log.e(TAG, "startForeground error = " + e);
            e.printStackTrace();
        }
        Log.d(TAG, "startForeground notification send --->");
    }

    public static void stopForeground(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        try {
            // Passing true also removes the foreground notification that doStartForeground posted.
            service.stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "stopForeground failed:", e);
        }
    }
}
