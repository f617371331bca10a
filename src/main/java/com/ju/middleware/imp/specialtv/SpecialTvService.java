/*
 * Checks once, at construction, whether the package in PACKAGENAME_ART_LAUNCHER is installed, and
 * caches the answer that isArtTV returns. Only when it is installed does the service register two
 * hooks on the host application. One is a lifecycle callback that keeps mActivityRefList holding
 * every activity from creation to destruction. The other is a receiver that finishes all listed
 * activities when a close-system-dialogs broadcast carries the reason "homekey".
 */
package com.ju.middleware.imp.specialtv;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.specialtv.ISpecialTvService;

import java.util.ArrayList;
import java.util.List;

public class SpecialTvService implements ISpecialTvService {
    private static final String TAG = "SpecialTvService";

    private static final String PACKAGENAME_ART_LAUNCHER = "com.juos.frametvlauncher";
    private static final String ACTION_HOME_KEY = "android.intent.action.CLOSE_SYSTEM_DIALOGS";

    public SpecialTvService() {
        Application hostApp = HostComponentContextHolder.get().getHostApplication();
        ApplicationInfo info = null;
        try {
            // A missing package throws NameNotFoundException, which leaves info null, so mIsArtTV
            // becomes false and neither hook is registered.
            info = hostApp.getPackageManager().getApplicationInfo(PACKAGENAME_ART_LAUNCHER, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }
        mIsArtTV = info != null;
        if (mIsArtTV) {
            // Both listener fields are declared below, but field initializers run before the
            // constructor body, so they are already non-null here.
            hostApp.registerActivityLifecycleCallbacks(mActivityLifeCallbck);
            hostApp.registerReceiver(mReceiver, new IntentFilter(ACTION_HOME_KEY));
        }
    }

    @Override
    public boolean isArtTV() {
        LogUtil.d(TAG, "isArtTV :", mIsArtTV);
        return mIsArtTV;
    }

    private boolean mIsArtTV;
    /**
     * Holds strong references to host activities; entries are added in onActivityCreated and
     * removed in onActivityDestroyed, so only live activities stay listed.
     */
    private List<Activity> mActivityRefList = new ArrayList<>();

    private Application.ActivityLifecycleCallbacks mActivityLifeCallbck = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            mActivityRefList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivityRefList.remove(activity);
        }
    };
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            LogUtil.i(TAG, "onReceive : ", action);
            // TextUtils.equals tolerates null; action is non-null only when intent is non-null, so
            // the second check never dereferences a null intent.
            if (TextUtils.equals(action, ACTION_HOME_KEY)
                    && TextUtils.equals(intent.getStringExtra("reason"), "homekey")) {
                // Activities are only asked to finish here; each is removed from the list later,
                // when its onActivityDestroyed callback arrives.
                for (Activity activity : mActivityRefList) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    };

}
