/*
 * Turns a confirm key press (centre, space, enter or numpad enter) into a single click on a
 * clickable view, and ignores key repeats and presses that come too soon after the last click.
 */
package com.ju.lb.view.menu;

import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

public class LBConfirmKeyOnKeyDownHelper {

    private final String TAG;

    /**
     * Time of the last click performed; it is shared by every view passed to this instance.
     */
    private long mLastClickTime;

    public LBConfirmKeyOnKeyDownHelper(String tag) {
        TAG = tag;
    }

    /**
     * @return isConsumed
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, View view) {
        if (null == event || null == view) {
            LogUtil.e(TAG, "onKeyDown event= ", event, ", view=", view);
            return false;
        }

        if (!isConfirmKey(keyCode)) {
            return false;
        }

        // Once the view can be clicked, the key is reported as consumed even when the click is
        // skipped, so a held or rapid press is swallowed instead of passed on.
        if (view.isEnabled() && view.isClickable() && view.hasOnClickListeners()) {
            int repeatCount = event.getRepeatCount();
            // Example: after a click at t=1000, a press at t=1150 is swallowed and a press at
            // t=1250 clicks.
            long currentTimeMillis = System.currentTimeMillis();
            // ignore key repeats and clicks within 200 ms of the last one
            if (currentTimeMillis - mLastClickTime > 200 && 0 == repeatCount) {
                mLastClickTime = currentTimeMillis;
                LogUtil.d(TAG, "performClick on confirmKeyDown :", view);
                view.performClick();
            }
            return true;
        }
        return false;
    }

    private static boolean isConfirmKey(int keyCode) {
        return KeyEvent.KEYCODE_DPAD_CENTER == keyCode
                || KeyEvent.KEYCODE_SPACE == keyCode
                || KeyEvent.KEYCODE_ENTER == keyCode
                || KeyEvent.KEYCODE_NUMPAD_ENTER == keyCode;
    }

}
