/*
 * Keeps a process-wide list of LoginPollManager instances, which startPoll adds and stopPoll
 * removes, so other code can ask whether any of them is login polling or bind polling.
 */
package com.ju.component.account.utils;

import com.ju.lib.utils.log.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PollStateManager {

    private static final String TAG = "accountSdk-PollStateManager";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PollStateManager sInstance;

    public static PollStateManager getInstance() {
        if (sInstance == null) {
            synchronized (PollStateManager.class) {
                if (sInstance == null) {
                    sInstance = new PollStateManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Copy-on-write, so the two query loops can iterate while add or remove run on another thread
     * without ConcurrentModificationException.
     */
    private final List<LoginPollManager> mPollList = new CopyOnWriteArrayList<>();

    public void add(LoginPollManager pollInfo) {
        LogUtil.d(TAG, "add");
        // Skips duplicates, since startPoll can run repeatedly on one instance.
        if (!mPollList.contains(pollInfo)) {
            mPollList.add(pollInfo);
        }
    }

    public void remove(LoginPollManager pollInfo) {
        LogUtil.d(TAG, "remove");
        if (pollInfo != null) {
            mPollList.remove(pollInfo);
        } else {
            LogUtil.w(TAG, "remove, manager is null.");
        }
    }
    
    public boolean isLoginPolling() {
        // Returns true as soon as one listed manager reports login polling; an empty list gives
        // false.
        for (LoginPollManager manager : mPollList) {
            if (manager != null && manager.isLoginPolling()) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isBindPolling() {
        for (LoginPollManager manager : mPollList) {
            if (manager != null && manager.isBindPolling()) {
                return true;
            }
        }
        return false;
    }
}
