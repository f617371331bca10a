/*
 * Drops key-down events that arrive within a minimum interval of the last accepted key-down.
 * dispatchKeyEvent returns true for a dropped event and false otherwise.
 */
package com.ju.view.list;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;

/**
 * KeyFilter用于过滤掉间隔过短的连续KEY_DOWN事件。
 */
public class KeyFilter {
    private static final String TAG = "KeyFilter";

    private static final int DEFAULT_KEY_INTERVAL = 60; // 60ms
    private static final int MIN_KEY_INTERVAL     = 30; // 30ms

    private long mPrevKeyDownTime = 0;
    private final int mKeyDownInterval;

    public KeyFilter(int downInterval) {
        // Intervals below 30 ms are raised to 30, so 20 becomes 30.
        mKeyDownInterval = downInterval < MIN_KEY_INTERVAL ? MIN_KEY_INTERVAL : downInterval;
    }

    public KeyFilter() {
        this(DEFAULT_KEY_INTERVAL);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final long now = SystemClock.elapsedRealtime();
            // Dropped key-downs do not update mPrevKeyDownTime, so the gap is measured from the
            // last accepted one. With a 60 ms interval and a key-down accepted at 1000 ms, one at
            // 1050 is dropped and one at 1061 passes. Key-up and other actions always pass.
            if (now - mPrevKeyDownTime <= mKeyDownInterval) {
                LogUtil.w(TAG, "key down too fast: ", now - mPrevKeyDownTime, event);
                return true;

            } else {
                mPrevKeyDownTime = now;
            }
        }

        return false;
    }
}
