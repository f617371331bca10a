package com.ju.lib.adhelper.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activities of the application: which one came to the top last and in which
 * lifecycle state it is now. Hold it only while needed and call release().
 */
public class ADTopActivityManager implements Application.ActivityLifecycleCallbacks {

    public enum LifecycleState {
        Create, Start, Resume, Pause, Stop, Destroy
    }

    private final Application mApplication;
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    private LifecycleState mTopActivityState = LifecycleState.Destroy;

    public ADTopActivityManager(Application application) {
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    public Activity getTopActivity() {
        return mTopActivity.get();
    }

    public LifecycleState getTopActivityState() {
        return mTopActivityState;
    }

    public void release() {
        mApplication.unregisterActivityLifecycleCallbacks(this);
        mTopActivity.clear();
    }

    private void onState(Activity activity, LifecycleState state, boolean toTop) {
        if (toTop) {
            mTopActivity = new WeakReference<>(activity);
            mTopActivityState = state;
        } else if (activity == mTopActivity.get()) {
            mTopActivityState = state;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        onState(activity, LifecycleState.Create, true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        onState(activity, LifecycleState.Start, true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onState(activity, LifecycleState.Resume, true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        onState(activity, LifecycleState.Pause, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onState(activity, LifecycleState.Stop, false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        onState(activity, LifecycleState.Destroy, false);
    }
}
