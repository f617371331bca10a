/*
 * Static helpers for the video view that format millisecond times as hh:mm:ss and recognise the
 * four D-pad direction keys.
 */
package com.ju.videoview;

import android.view.KeyEvent;

public class Tools {
    /**
     * Negative times give a dashed placeholder. Otherwise each part is zero-padded to two digits,
     * and hours are not capped. Example: 3 725 000 ms is 3 725 s, giving 01:02:05.
     */
    public static final String getTimeString(int time) {
        String ret;
        if (time < 0) {
            ret = "--:--:--";
        } else {
            int total = time / 1000;
            int seconds = total % 60;
            total /= 60;
            int minutes = total % 60;
            int hours = total / 60;
            StringBuilder sb = new StringBuilder(10);
            if (hours >= 10) {
                sb.append(hours).append(":");
            } else {
                sb.append("0").append(hours).append(":");
            }
            if (minutes >= 10) {
                sb.append(minutes).append(":");
            } else {
                sb.append("0").append(minutes).append(":");
            }

            if (seconds >= 10) {
                sb.append(seconds);
            } else {
                sb.append("0").append(seconds);
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * Only up, down, left and right qualify; the centre key does not.
     */
    public static final boolean isArrowKey(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;

            default:
                return false;
        }
    }
}
