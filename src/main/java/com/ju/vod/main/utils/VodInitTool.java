/*
 * A lazily created singleton built from the application context. It answers two checks: whether
 * this app's process is foreground or visible, and whether the platform API version service
 * reports an MD5 key. Both checks return false when the data or service is unavailable.
 */
package com.ju.vod.main.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;

import java.util.List;

public class VodInitTool {
    private static final String TAG = "VodInitTool";
    public static final String APIVERSION_PAY = "apiversion_code";
    public static final String APIVERSION_SHARED = "apiversion-shared";
    /** 日志版本 */
    public static final boolean IS_LOGGER_VERSION = false;

    private Context mContext;
    public static VodInitTool mVodInitTool;

    private VodInitTool(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the instance on the first call, using whatever JuApplication.sContext holds at that
     * moment.
     */
    public static VodInitTool getInstance() {
        if (mVodInitTool == null) {
            mVodInitTool = new VodInitTool(JuApplication.sContext);
        }
        return mVodInitTool;
    }

    /**
     * Scans the running processes for one named like this package and returns true only if its
     * importance is FOREGROUND or VISIBLE. A null list, or no matching process, gives false. Only
     * the first matching entry is checked.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) JuApplication.sContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(JuApplication.sContext.getPackageName())) {
                System.out.println(appProcess.importance);
                if ((appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)) {
                    LogUtil.i(TAG, "后台 = " + appProcess.processName);
                    return false;
                } else {
                    LogUtil.i(TAG, "前台 = " + appProcess.processName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the IApiVersionService obtained through VodApiImp. A missing service, or any exception
     * thrown, gives false.
     */
    public boolean isVersionMd5Key() {
        try {
            IApiVersionService service = VodApiImp.getPlatService(IApiVersionService.class);
            if (service != null) {
                return service.isVersionMd5Key();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
