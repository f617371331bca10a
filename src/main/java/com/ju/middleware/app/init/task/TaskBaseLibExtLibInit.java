/*
 * Startup task that gives the platform resource manager to both the leanback extension and the UI
 * extension library. Without a PlatEnvConfig it logs an error and sets nothing.
 */
package com.ju.middleware.app.init.task;

import com.ju.leanback.extend.init.LeanbackResourceManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.uilib.init.UiExtResourceManager;

public class TaskBaseLibExtLibInit extends AbsTask {

    private static final String TAG = "TaskBaseLibExtLibInit";

    public TaskBaseLibExtLibInit() {
        super(TaskBaseLibExtLibInit.class.getSimpleName());
    }

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        PlatEnvConfig platEnvConfig = initConfig.getCustomParam(PlatEnvConfig.class);
        if (null == platEnvConfig) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        //leanback
        LeanbackResourceManager.setResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        UiExtResourceManager.setResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        printTimeCost("ResourceManager.setsResourceManager");

    }
}
