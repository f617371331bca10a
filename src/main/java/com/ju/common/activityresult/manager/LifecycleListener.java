package com.ju.common.activityresult.manager;

/**
 * Host lifecycle callbacks; one may come at once when the listener is added.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
