/*
 * Stateless helpers for resource dimensions, '|'-separated word lists and remote-control key
 * classification. Arrow keys are mapped to View.FOCUS_* directions for
 * AnimateTools.shakeAnimation.
 */
package com.ju.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

public class ViewTools {

    public static int getPXSize(Context context, int dimens) {
        // Converts a dimension resource id to whole pixels for the context's display density.
        return context.getResources().getDimensionPixelSize(dimens);
    }

    public static final String[] splitVoiceWords(String words) {
        if (TextUtils.isEmpty(words)) {
            // Null or empty input yields null, not an empty array, so callers must check.
            return null;
        }
        // The bar is escaped because split takes a regex; trailing empty items are dropped, so
        // "a||b|" gives ["a", "", "b"].
        return words.split("\\|");
    }


    public static final boolean isPauseKey(KeyEvent event) {
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    public static final boolean isSeekKey(KeyEvent event) {
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT
                || code == KeyEvent.KEYCODE_MINUS || code == KeyEvent.KEYCODE_EQUALS || code == KeyEvent.KEYCODE_PLUS;
    }

    public static final boolean isArrowKey(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return true;
            default:
                return false;
        }
    }

    public static int getKeyDirect(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            default:

                // -1 matches no FOCUS_* constant, so shakeAnimation ignores it.
                return -1;
        }
    }
}
