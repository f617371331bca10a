package com.ju.view.exposure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follows the activities' lifecycle for the exposure traces: an activity is visible while it is
 * resumed; a visibility change and the activity's end are handed to {@link ExposureManager}.
 */
class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ExposureManager.TAG;

    private final Set<Activity> mResumed = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>()));

    /**
     * Whether activity is resumed.
     */
    boolean isVisible(Activity activity) {
        return activity != null && mResumed.contains(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed.add(activity);
        LogUtil.d(TAG, "onActivityResumed ", activity);
        ExposureManager.changeActivityState(activity, true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mResumed.remove(activity);
        LogUtil.d(TAG, "onActivityPaused ", activity);
        ExposureManager.changeActivityState(activity, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mResumed.remove(activity);
        ExposureManager.forceClearActivity(activity);
    }
}
