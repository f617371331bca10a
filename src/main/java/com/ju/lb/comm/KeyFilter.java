/*
 * Rate-limits key presses: a key-down that arrives too soon after the last accepted one is
 * reported as consumed.
 */
package com.ju.lb.comm;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.ju.device.ability.Configurations;
import com.ju.lib.utils.log.LogUtil;

public class KeyFilter {

    private static final String TAG = KeyFilter.class.getSimpleName();

    private static final int DEFAULT_KEY_INTERVAL = Configurations.isLowMemoryConfiguration() ? 200 : 60;
    private static final int MIN_KEY_INTERVAL = DEFAULT_KEY_INTERVAL / 2;
    private final int mKeyDownInterval;

    private long mPrevKeyDownTime = 0;

    public KeyFilter(int keyDownInterval) {
        // Requests below half the default are raised, so on a normal device KeyFilter(10) gets 30
        // ms and on a low-memory device 100 ms.
        mKeyDownInterval = keyDownInterval < MIN_KEY_INTERVAL ? MIN_KEY_INTERVAL : keyDownInterval;
    }

    public KeyFilter() {
        this(DEFAULT_KEY_INTERVAL);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = SystemClock.elapsedRealtime();
            // The gap is measured from the last accepted key-down, because rejected ones do not
            // update it. With 60 ms and an accepted press at 1000, a press at 1050 is dropped and
            // one at 1061 passes.
            if (currentTime - mPrevKeyDownTime <= mKeyDownInterval) {
                LogUtil.w(TAG, "key down too fast: " + (currentTime - mPrevKeyDownTime) + " " + event);
                return true;
            }
            mPrevKeyDownTime = currentTime;
        }
        return false;
    }
}
