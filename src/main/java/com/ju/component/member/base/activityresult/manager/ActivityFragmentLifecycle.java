/*
 * Fans the hosting fragment's start, stop and destroy events out to registered listeners and
 * remembers the latest state, so a listener added later is told that state at once.
 */
package com.ju.component.member.base.activityresult.manager;

import com.ju.component.member.base.activityresult.interfaces.Lifecycle;
import com.ju.component.member.base.activityresult.interfaces.LifecycleListener;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityFragmentLifecycle implements Lifecycle {
    private static final String TAG = "ARH-ActivityFragmentLifecycle";
    /**
     * Backed by a WeakHashMap, so the set holds listeners weakly and does not by itself keep them
     * alive.
     */
    private final Set<LifecycleListener> mLifecycleListeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        if (listener == null) {
            LogUtil.i(TAG, "listener is null,do nothing.");
            return;
        }
        mLifecycleListeners.add(listener);

        // Replays the current state to the new listener: destroyed takes precedence over started,
        // and a listener added before any start receives onStop.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        mLifecycleListeners.remove(listener);
    }

    public void onStart() {
        isStarted = true;
        for (LifecycleListener listener : getSnapshot(mLifecycleListeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        isStarted = false;
        for (LifecycleListener listener : getSnapshot(mLifecycleListeners)) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        // Nothing resets this flag, so every listener added afterwards receives onDestroy
        // immediately.
        isDestroyed = true;
        for (LifecycleListener listener : getSnapshot(mLifecycleListeners)) {
            listener.onDestroy();
        }
    }

    /**
     * Dispatch iterates this copy so a listener can remove itself mid-loop, as
     * RequestManager.onDestroy does, without changing the set being walked.
     */
    private <T> List<T> getSnapshot(Collection<T> other) {
        List<T> result = new ArrayList<T>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
