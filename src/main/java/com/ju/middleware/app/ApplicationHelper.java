/*
 * Process and multidex helper for application startup. isMainProcess both answers its question and
 * stores the current process name in processName, which attachBaseContext reads later, so it has
 * to be called first. isOverlayProcess compares the process name with the package name plus
 * ":overlay".
 */
package com.ju.middleware.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.middleware.app.multidex.MultidexHandler;

public class ApplicationHelper {
    private static final String TAG = "ApplicationHelper";

    public String processName;

    public boolean isMainProcess(Context base){
        processName = ProcessUtil.getProcessName(base);
        return ProcessUtil.ProcessType.MainProcess == ProcessUtil.processType(base);
    }

    public boolean isOverlayProcess(Context base) {
        // A null context counts as not being the overlay process.
        if (null == base) {
            return false;
        }
        return TextUtils.equals(ProcessUtil.getProcessName(base), base.getPackageName() + ":overlay");
    }

    /**
     * Does nothing when multiDex is false. Below Lollipop, MultiDex.install runs only once
     * MultidexHandler reports dex optimisation done; until then the handler preloads dex in the
     * main process or in any process not named as the overlay one, and the overlay process does
     * nothing. From Lollipop on, MultiDex.install runs every time.
     */
    public void attachBaseContext(Context base, boolean multiDex, boolean isMain) {
        String pn = base.getPackageName();
        if (multiDex) {
            LogUtil.i(TAG, "attachBaseContext() ****** multi dex start *****");
            MultidexHandler multiHandler = new MultidexHandler(base);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (!multiHandler.dexOptDone(base)) {

                    //预加载一次
                    if (isMain || !TextUtils.equals(processName, pn + ":overlay")) {//主进程,先加载
                        multiHandler.preLoadDex(base, processName);
                    }
                } else {
                    MultiDex.install(base);
                }
            } else {
                MultiDex.install(base);
            }
            LogUtil.i(TAG, "attachBaseContext() ****** multi dex end *****");
        }
    }
}
