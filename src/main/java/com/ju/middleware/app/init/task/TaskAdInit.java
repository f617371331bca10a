/*
 * Startup task that hands the platform resource manager to the ad helper library and then creates
 * the AdHelper instance with the platform application. Without a PlatEnvConfig it logs an error
 * and does neither step.
 */
package com.ju.middleware.app.init.task;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

public class TaskAdInit extends AbsTask {

    private static final String TAG = "TaskAdInit";

    public TaskAdInit() {
        super(TaskAdInit.class.getSimpleName());
    }

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        PlatEnvConfig platEnvConfig = initConfig.getCustomParam(PlatEnvConfig.class);
        if (null == platEnvConfig) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        //AdHelper
        AdHelperResManager.setsResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        printTimeCost("AdHelperResManager.setsResourceManager");
        AdHelper.getInstance(platEnvConfig.getContextConfig().getPlatApplication());
        printTimeCost("AdHelper.getInstance");
    }
}
