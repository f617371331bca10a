/*
 * Keeps a lazily created single instance tied to the application context and reports whether the
 * app's own process is in the foreground, judged by its process importance.
 */
package com.ju.component.common.baseImp.middleware.vod;

import android.app.ActivityManager;
import android.content.Context;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class VodInitTool {

    private Context mContext;
    private VodInitTool(Context context) {
        mContext = context;
    }

    private static final String TAG = "VodInitTool";
    /**
     * 是否为日志版本
     */
    public static final boolean IS_LOGGER_VERSION = false;
    public  static VodInitTool mVodInitTool = null;
    /**
     * The instance is created on the first call from CommonUtil.sContext, so that context must
     * already be set.
     */
    public static VodInitTool getInstance(){
        if (mVodInitTool == null) {
            mVodInitTool = new VodInitTool(CommonUtil.sContext);
        }
        return  mVodInitTool;
    }

    /**
     * Scans the running processes and decides on the first one whose name equals the package name.
     * It returns true when that process's importance is IMPORTANCE_VISIBLE or 100, the value of
     * IMPORTANCE_FOREGROUND. It returns false for any other importance, when no process matches,
     * or when the list is null.
     */
    public  boolean isAppInForeground() {
        ActivityManager am =
                (ActivityManager) CommonUtil.sContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running_processes =
               am.getRunningAppProcesses();
        if(running_processes == null) {
            return  false;
        }
        for (ActivityManager.RunningAppProcessInfo process : running_processes) {
            if (process.processName.equals(CommonUtil.sContext.getPackageName())) {
                System.out.println(process.importance);
                if (process.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        || process.importance ==100) {
                    LogUtil.i(TAG, "前台 = " + process.processName);
                    return true;
                } else {
                    LogUtil.i(TAG,"后台 = "+process.processName);
                    return false;
                }
            }
        }
        return false;
    }


}
