/*
 * Static helpers for space cleaning. saveCleanSpaceTime stores the boot-relative clean time in a
 * system property, and killProcessOrNot later reads it back to decide whether this process should
 * exit. getDirSize sums file sizes recursively, and getRepluginFielSize applies it to the replugin
 * private directory.
 */
package com.ju.middleware.app.receiver;

import android.content.Context;
import android.os.SystemClock;
import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;

import java.io.File;

public class SpaceCleanHelper {
    private static final String TAG = "SpaceCleanHelper";
    private static final String PLUGIN_ROOT = "replugin";
    private static final String NOT_PERSIST_PROPERTY_FLAG = "sys.juui.clear.space";
    private static final String NOT_PERSIST_PROPERTY_TIME = "jhk.cleanspace.time";
    /**
     * 30 * 10 * 1000 ms is 300000 ms, or five minutes.
     */
    private static final int KILL_PROCESS_TIMEOUT = 30 * 10 * 1000;

    /**
     * 若在清理空间后的超时时间内且清理标志为true，则杀掉当前进程，
     * 否则重置清理时间
     */
    public static void killProcessOrNot() {
        // "-1" means no clean time is recorded, and then nothing happens.
        String cleanSpaceTime = SystemProperties.get(NOT_PERSIST_PROPERTY_TIME, "-1");
        LogUtil.i(TAG, "cleanSpaceTime=", cleanSpaceTime);
        if (!cleanSpaceTime.equals("-1")) {
            String cleanSpaceFlag = SystemProperties.get(NOT_PERSIST_PROPERTY_FLAG, "false");
            // Milliseconds elapsed since the saved clean time; both values come from
            // SystemClock.elapsedRealtime. Example: saved 1000000 and now 1120000 give 120000,
            // which is under 300000, so the process is killed if the flag reads "true".
            long timeout = SystemClock.elapsedRealtime() - Long.parseLong(cleanSpaceTime);
            LogUtil.i(TAG, "cleanSpaceFlag=", cleanSpaceFlag, ",timeout=", timeout);
            if (cleanSpaceFlag.equals("true") && timeout < KILL_PROCESS_TIMEOUT) {
                LogUtil.w(TAG, "quitCurrentProcess(), start");
                ProcessUtil.killProcess(android.os.Process.myPid(), "SpaceCleanHelper-killProcessOrNot", null);
                LogUtil.w(TAG, "quitCurrentProcess(), end");
            } else {
                LogUtil.w(TAG, "SystemProperties.set(SpaceCleanReceiver.NOT_PERSIST_PROPERTY, -1，not killProcess");
                // Resetting to "-1" makes later calls skip the check until saveCleanSpaceTime runs
                // again.
                SystemProperties.set(NOT_PERSIST_PROPERTY_TIME, "-1");
            }
        }
    }

    public static void saveCleanSpaceTime() {
        SystemProperties.set(NOT_PERSIST_PROPERTY_TIME, SystemClock.elapsedRealtime() + "");
    }


    public static long getRepluginFielSize(Context context) {
        File repluginRoot = context.getDir(PLUGIN_ROOT, Context.MODE_PRIVATE);
        LogUtil.i(TAG, "repluginRoot=", repluginRoot.getAbsolutePath());
        return SpaceCleanHelper.getDirSize(repluginRoot);
    }

    public static long getDirSize(File file) {
        long size = 0;
        if (file == null) {
            LogUtil.e(TAG, "getDirSize(), file is null");
            // -1 marks a null argument. A missing path yields 0, a file yields its length, and a
            // directory yields the sum over its children, with empty or unreadable directories
            // counting as 0.
            return -1;
        }
        LogUtil.i(TAG, "getDirSize(), file = ", file.getAbsolutePath());
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        size += getDirSize(child);
                    }
                }
            } else {
                size = file.length();
            }
        } else {
            LogUtil.e(TAG, "文件或者文件夹不存在，请检查路径是否正确！");
        }
        return size;
    }
}
