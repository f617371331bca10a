package com.ju.common.activityresult.manager;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Passes the headless fragment's events on to its listeners and keeps the last state, so a
 * listener added late is told it at once.
 */
public class ActivityFragmentLifecycle implements Lifecycle {
    private static final String TAG = "ARH-ActivityFragmentLifecycle";
    /**
     * Weak keys: a listener nothing else holds drops out by itself.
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
        isDestroyed = true;
        for (LifecycleListener listener : getSnapshot(mLifecycleListeners)) {
            listener.onDestroy();
        }
    }

    /**
     * A copy, so a listener may remove itself during a callback.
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
