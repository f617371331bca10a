/*
 * Stops the floating ad when the host app changes state: any activity in the application pausing,
 * a tab change, leaving a silo or app page, or power turning off. init keeps the Application taken
 * from the given context and registers one lifecycle callback object on it, and release
 * unregisters that object. Both share two static fields: the stored Application and a flag
 * recording whether the callbacks are registered. Each event method passes the stored Application,
 * which stays null until init succeeds, to FloatAdManager.getInstance and calls stopFloatAd with
 * its own reason string.
 */
package com.ju.lib.adhelper.floatad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;

public class FloatAdStateManager {
    private static final String TAG = "FloatAdStateManager";
    private static Application sApplication;
    /**
     * Keeps registration single: calling init twice registers the callbacks once, and release
     * resets it so a later init registers again.
     */
    private static boolean isRegisteredActivityLifecycleCallbacks;

    static void init(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "init-context is null.");
            return;
        }
        // Every check below returns before any state changes, so a failed init leaves the stored
        // Application and the flag as they were.
        if (context.getApplicationContext() == null) {
            LogUtil.e(TAG, "init-getApplicationContext is null.");
            return;
        }
        // Guards the cast below, since only an Application can register activity lifecycle
        // callbacks.
        if (!(context.getApplicationContext() instanceof Application)) {
            LogUtil.e(TAG, "init-getApplicationContext is not application instance.");
            return;
        }
        sApplication = (Application) context.getApplicationContext();
        LogUtil.d(TAG, "init-isRegisteredActivityLifecycleCallbacks:", isRegisteredActivityLifecycleCallbacks);
        if (!isRegisteredActivityLifecycleCallbacks) {
            sApplication.registerActivityLifecycleCallbacks(sActivityLifecycleCallbacks);
            isRegisteredActivityLifecycleCallbacks = true;
        }
    }

    static void release() {
        LogUtil.d(TAG, "release-isRegisteredActivityLifecycleCallbacks:", isRegisteredActivityLifecycleCallbacks, ", sApplication:", sApplication);
        // Does nothing before a successful init or on a second call; the stored Application is
        // kept after release.
        if (sApplication != null && isRegisteredActivityLifecycleCallbacks) {
            sApplication.unregisterActivityLifecycleCallbacks(sActivityLifecycleCallbacks);
            isRegisteredActivityLifecycleCallbacks = false;
        }
    }

    /**
     * A single shared instance, so the object unregistered in release is the same one registered
     * in init; only the pause callback acts.
     */
    private static Application.ActivityLifecycleCallbacks sActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Activity暂停时停止悬浮广告
            LogUtil.d(TAG, "onActivityPaused-activity:", activity);
            // The manager may be null, so the stop is skipped rather than failing inside a
            // lifecycle callback.
            FloatAdManager manager = FloatAdManager.getInstance(sApplication);
            if (manager != null) {
                manager.stopFloatAd("onActivityPaused");
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * tab切换，栏目条切换
     * @param oldTab 旧tab
     * @param newTab 新tab
     */
    public static void onTabChanged(int oldTab, int newTab) {
        LogUtil.d(TAG, "onTabChanged-oldTab:", oldTab, ", newTab:", newTab);
        FloatAdManager manager = FloatAdManager.getInstance(sApplication);
        if (manager != null) {
            // Stops even when the tab does not change, for example onTabChanged(2, 2).
            manager.stopFloatAd("onTabChanged");
        }
    }

    /**
     * 栏目条和二级页面的切换
     * @param appLeft true时停止悬浮广告
     */
    public static void onSiloChanged(boolean appLeft) {
        LogUtil.d(TAG, "onSiloChanged-appLeft:", appLeft);
        // Only leaving stops the ad; returning (false) only logs.
        if (appLeft) {
            FloatAdManager manager = FloatAdManager.getInstance(sApplication);
            if (manager != null) {
                manager.stopFloatAd("onSiloChanged");
            }
        }
    }

    /**
     * 当前页用户自身操作引起的切换。
     * @param appLeft true时停止悬浮广告
     */
    public static void onAppSwitchChanged(boolean appLeft) {
        LogUtil.d(TAG, "onAppSwitchChanged-appLeft:", appLeft);
        if (appLeft) {
            FloatAdManager manager = FloatAdManager.getInstance(sApplication);
            if (manager != null) {
                manager.stopFloatAd("onAppSwitchChanged");
            }
        }
    }

    /**
     * 电源状态变化
     * @param powerOn false时停止悬浮广告
     */
    public static void onPowerStateChanged(boolean powerOn) {
        LogUtil.d(TAG, "onPowerStateChanged-powerOn:", powerOn);
        // Only power off stops the ad; power on only logs.
        if (!powerOn) {
            FloatAdManager manager = FloatAdManager.getInstance(sApplication);
            if (manager != null) {
                manager.stopFloatAd("onPowerStateChanged");
            }
        }
    }
}
