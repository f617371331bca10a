/*
 * Handles product upgrades. initUpgrade asks the host application to check for updates when it
 * implements IUpdateChecker. An instance registers a receiver that, on this package's finish
 * broadcast, posts an ApplicationQuitEvent so the whole app exits. The receiver belongs to the
 * instance, so register and unregister must be called on the same instance.
 */
package com.ju.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ApplicationQuitEvent;
import com.ju.middleware.app.IUpdateChecker;

/**
 * 产品版本更新的处理
 */
public class UpgradeAdapter {

    /**
     * Action prefix; the package name is appended to it, so each app only matches its own action.
     */
    private static final String UPDATE_RECEVIE_TAG = "com.zalmevik.hicloud.update.finishapp";

    public static void initUpgrade(Context topActivity) {
        Application application = HostComponentContextHolder.get().getApplication();
        if (application instanceof IUpdateChecker) {
            ((IUpdateChecker) application).checkUpdate(topActivity);
        }
    }

    public void registerUpdateListener(Context topActivity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_RECEVIE_TAG + topActivity.getPackageName());
        topActivity.registerReceiver(mUpdateReceiver, filter);
    }

    public void unregisterUpdateListener(Context topActivity) {
        // Exceptions are caught and logged, so unregistering a receiver that was never registered,
        // which Android rejects with IllegalArgumentException, only produces a log line.
        try {
            topActivity.unregisterReceiver(mUpdateReceiver);
        } catch (Exception e) {
            LogUtil.d("ActivityThread", "unregisterUpdateListener", e.getMessage());
        }
    }

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rechecks the full action against the receiving context's package name.
            if (TextUtils.equals(UPDATE_RECEVIE_TAG + context.getPackageName(), intent.getAction())) {

                // The receiving context is the one the receiver was registered with, and it is
                // cast to Activity, so registration must use an Activity or this throws
                // ClassCastException.
                ApplicationQuitEvent event = new ApplicationQuitEvent((Activity)(context), "user_quit");

                //退出整个应用
                final IEventDistributionService service = HostComponentContextHolder.get().getService(IEventDistributionService.class);
                // Without an event service the quit event is dropped and only the log line runs.
                if( service != null) {
                    service.postEvent(event);
                }


                LogUtil.d("ActivityThread", "mUpdateReceiver.onReceive");
            }
        }
    };
}
