/*
 * Callbacks a Lifecycle sends on start, stop and destroy.
 */
package com.ju.component.member.base.activityresult.interfaces;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
