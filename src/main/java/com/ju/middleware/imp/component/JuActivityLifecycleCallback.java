/*
 * Keeps a weak reference to the most recently resumed activity so getCurrentActivity can return
 * it, and removes jump information for each destroyed activity through JumpUtil. The other
 * lifecycle callbacks do nothing.
 */
package com.ju.middleware.imp.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.component.IJuActivityLifecycleCallback;
import com.ju.middleware.helper.jump.in.JumpUtil;

import java.lang.ref.WeakReference;

public class JuActivityLifecycleCallback implements IJuActivityLifecycleCallback {

    private static final String TAG = "LifecycleHandler";
    /**
     * Volatile so a thread calling getCurrentActivity sees the latest resumed activity; weak so
     * this holder does not keep a finished activity in memory.
     */
    private volatile WeakReference<Activity> mActivityRef;

    public void registerCallback(Application.ActivityLifecycleCallbacks callbacks) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.i(TAG, "onActivityResumed, activity=", activity);
        // Pausing does not clear this, so a paused activity is still returned until another one
        // resumes or it is garbage-collected.
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.i(TAG, "onActivityPaused, activity=", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        JumpUtil.getInstance().delJumInfo(activity);
    }

    @Override
    public Activity getCurrentActivity() {
        // Stays null before the first resume and after the referenced activity has been collected.
        Activity act = null;
        if (mActivityRef != null) {
            act = mActivityRef.get();
            LogUtil.i(TAG, "getCurrentActivity, activity=", act);
        }
        return act;
    }

}
