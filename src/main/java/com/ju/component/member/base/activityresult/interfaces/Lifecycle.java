package com.ju.component.member.base.activityresult.interfaces;

/**
 * Source of start, stop and destroy events for registered listeners.
 */
public interface Lifecycle {

    /**
     * Adds the given listener to the set of currently active listeners
     */
    void addListener(LifecycleListener listener);

    /**
     * Removes the given listener from the set of currently active listeners
     */
    void removeListener(LifecycleListener listener);
}
