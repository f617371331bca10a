package com.ju.common.activityresult.manager;

/**
 * Source of start, stop and destroy events for registered listeners.
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
