/* Stand-in for Tencent Matrix's MatrixUtil (a monitoring host), which is not served. */
package com.tencent.matrix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class MatrixUtil {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
