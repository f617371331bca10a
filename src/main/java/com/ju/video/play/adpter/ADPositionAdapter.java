/*
 * Smooths a reported playback position so that, after it has once run ahead, it never goes
 * backwards: the value grows by wall-clock time, capped by how far the real position moved, and is
 * clamped to the duration. Each call stores the time, the real position and the result for the
 * next call, and reset clears them.
 */
package com.ju.video.play.adpter;

import android.os.SystemClock;

public class ADPositionAdapter {

    private static final String TAG = "ADPositionAdapter2";
    private long lastTime = 0l;
    private int lastPosition = 0;
    private int lastFixedPosition = 0;

    public int getFixedPosition(int duration, int realPosition) {
        final long currentTime = SystemClock.elapsedRealtime();
        int currentFixedPosition;
        if (lastFixedPosition <= realPosition) {
            currentFixedPosition = realPosition;
        } else {
            // Example: last fixed 5000, last real 4000, now real 4200 after 300 elapsed gives
            // min(300, 200) = 200 and a result of 5200; if real fell to 3900 instead, the full 300
            // is added and the result is 5300.
            int realTimeSpend = (int) (currentTime - lastTime);
            int diff = realPosition - lastPosition;
            int timeSpend;
            if (diff >= 0) {
                timeSpend = Math.min(realTimeSpend, diff);
            } else {
                timeSpend = realTimeSpend;
            }
            currentFixedPosition = lastFixedPosition + timeSpend;
        }
        if (currentFixedPosition > duration) { // 不应该出现
            currentFixedPosition = duration;
        }
        this.lastTime = currentTime;
        this.lastPosition = realPosition;
        this.lastFixedPosition = currentFixedPosition;

        return currentFixedPosition;
    }

    public void reset() {
        lastTime = 0l;
        lastPosition = 0;
        lastFixedPosition = 0;
    }
}
