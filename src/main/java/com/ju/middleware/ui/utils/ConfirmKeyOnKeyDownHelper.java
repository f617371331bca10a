/*
 * Turns a confirm-key press into a click on a target view inside a template's onKeyDown, with a
 * time-based debounce and no clicks for auto-repeat, so a held key clicks once.
 */
package com.ju.middleware.ui.utils;

import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

/**
 * 在模版视图的 onKeyDown 中用确认键按下模拟点击
 */
public class ConfirmKeyOnKeyDownHelper {
    private final String TAG;

    public ConfirmKeyOnKeyDownHelper(String TAG) {
        this.TAG = TAG;
    }

    /**
     * Wall-clock time of the last simulated click, kept per helper instance; it starts at 0, so
     * the first press passes the 200 ms gap.
     */
    private long mLastClickTime;

    public boolean onKeyDown(int keyCode, KeyEvent event, View targetView) {
        if (event == null || targetView == null) {
            LogUtil.e(TAG, "onKeyDown event= ", event, ", view=", targetView);
            return false;
        }

        if (!isConfirmKey(keyCode) || !targetView.isEnabled() || !targetView.isClickable() || !targetView.hasOnClickListeners()) {
            return false;
        }

        int repeatCount = event.getRepeatCount();
        long curTime = System.currentTimeMillis();

        //模拟短按实现,必须是非长按状态
        if (curTime - mLastClickTime > 200L && repeatCount == 0) {
            mLastClickTime = curTime;
            LogUtil.d(TAG, "performClick on confirmKeyDown :", targetView);
            targetView.performClick();
        }

        // The confirm key is consumed even when no click fires, e.g. for a second press 150 ms
        // after the first or a repeat with repeatCount 1.
        return true;
    }

    private static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
