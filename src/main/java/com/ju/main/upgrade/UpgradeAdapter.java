/*
 * Starts the app-update check and relays an update-finished broadcast as an application-quit
 * event. initUpgrade is static and stands alone, while registerUpdateListener and
 * unregisterUpdateListener must be called on the same instance because they share mUpdateReceiver.
 */
package com.ju.main.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ApplicationQuitEvent;
import com.ju.syscommon.helper.CustomerHelper;

import tv.quaritix.android.appupdate.api.impl.AppUpdateApiImpl;

public class UpgradeAdapter {
    private static final String TAG = "UpgradeAdapter";
    private static final String UPDATE_RECEVIE_TAG = "com.zalmevik.hicloud.update.finishapp";

    public static void initUpgrade(Context context) {
        AppUpdateApiImpl updateApi = new AppUpdateApiImpl(context);
        String domain = "updates.vendor.example";
        boolean isHttps = true;
        updateApi.setDomain(domain);
        updateApi.setHttps(isHttps);
        // Without customer info the update runs with an empty token; the log records only whether
        // the token is empty, never its value.
        String token = "";
        if (CustomerHelper.getCustomerInfo() != null) {
            token = CustomerHelper.getCustomerInfo().getToken();
        }
        LogUtil.i(TAG, "checkUpdate token empty=== ", TextUtils.isEmpty(token));
        updateApi.update(token);
    }

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // The expected action is the constant with the package name appended, as in
            // registerUpdateListener, so each package reacts only to its own broadcast.
            if (TextUtils.equals(UPDATE_RECEVIE_TAG + context.getPackageName(), action)) {
                IEventDistributionService service = HostComponentContextHolder.get().getService(IEventDistributionService.class);
                if (service != null) {
                    // The receiving context is cast to Activity, so the receiver has to be
                    // registered through an Activity.
                    service.postEvent(new ApplicationQuitEvent((Activity) context, "user_quit"));
                }
                LogUtil.d(TAG, "mUpdateReceiver.onReceive");
            }
        }
    };

    public void registerUpdateListener(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_RECEVIE_TAG + context.getPackageName());
        context.registerReceiver(mUpdateReceiver, intentFilter);
    }

    public void unregisterUpdateListener(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught and printed, so calling this twice does not crash.
            context.unregisterReceiver(mUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
