/*
 * Wraps android.os.Trace sections under a "matrix." prefix and does nothing unless
 * PersistConfig.canTrace is on. Each begin needs a matching end on the same thread.
 */
package com.tencent.matrix.util;

import android.os.Trace;

public class TraceUtil {

    private static final String prefix = "matrix.";

    public static void begin(String section) {
        if (PersistConfig.getInstance().canTrace()) {
            Trace.beginSection(prefix + section);
        }
    }

    public static void end() {
        if (PersistConfig.getInstance().canTrace()) {
            Trace.endSection();
        }
    }

}
