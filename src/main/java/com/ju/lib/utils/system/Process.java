/*
 * Deprecated wrappers that forward to ProcessUtil: one returns the cached process name, the other
 * kills the current process with exit status 0.
 */
package com.ju.lib.utils.system;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

public class Process 
{
    private static final String TAG = "BaseLib-Process";

    /**
    *  获取当前进程名
    *  如果获取不到，返回空 （但是保证返回的不为null）
    */
    @Deprecated
    public static String getProcessName(Context context)
    {
        return ProcessUtil.getProcessName(context);
    }

    /**
     *  立即退出当前进程
     *  注意:会立即退出，请谨慎使用
     */
    @Deprecated
    public static void quitCurrentProcess()
    {
        LogUtil.i(TAG, "quitCurrentProcess...");
        // Passing status 0 with this process's pid makes the default listener also call
        // System.exit(0).
        ProcessUtil.killProcess(android.os.Process.myPid(), TAG, 0);
    }
}
