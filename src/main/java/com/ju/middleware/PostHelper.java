/*
 * Records when each Runnable was first marked so callers can read how many milliseconds have
 * passed since then. Entries stay in the static map until removePostRunnable drops them.
 */
package com.ju.middleware;

import android.os.SystemClock;

import java.util.HashMap;

public class PostHelper {
    private static HashMap<Runnable, Long> sPostRunnables = new HashMap<>();

    public static void removePostRunnable(Runnable runnable) {
        sPostRunnables.remove(runnable);
    }

    public static void markPostRunnable(Runnable runnable) {
        // A repeated mark keeps the first timestamp, so the delay always counts from the earliest
        // mark.
        if (!sPostRunnables.containsKey(runnable)) {
            sPostRunnables.put(runnable, SystemClock.elapsedRealtime());
        }
    }

    public static long getPostRunnableDelayTime(Runnable runnable) {
        Long t = sPostRunnables.get(runnable);
        // A runnable that was never marked, or was removed, reports 0 rather than failing.
        return t != null ? SystemClock.elapsedRealtime() - t : 0;
    }
}
