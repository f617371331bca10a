/* Stand-in for Tencent Matrix's DeviceUtil (a monitoring host), which is not served. */
package com.tencent.matrix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class DeviceUtil {
    public enum LEVEL {
        BEST(5), HIGH(4), MIDDLE(3), LOW(2), BAD(1), UN_KNOW(-1);

        private final int mValue;

        LEVEL(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static String getFwVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAppId() {
        return Process.myPid();
    }

    /**
     * Device class by the memory the system reports.
     */
    public static LEVEL getLevel(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return LEVEL.UN_KNOW;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long totalMb = info.totalMem / (1024 * 1024);
        if (totalMb <= 0) {
            return LEVEL.UN_KNOW;
        } else if (totalMb >= 4096) {
            return LEVEL.BEST;
        } else if (totalMb >= 3072) {
            return LEVEL.HIGH;
        } else if (totalMb >= 2048) {
            return LEVEL.MIDDLE;
        } else if (totalMb >= 1024) {
            return LEVEL.LOW;
        }
        return LEVEL.BAD;
    }
}
