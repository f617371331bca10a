/*
 * Gives the platform's resource manager from PlatEnvConfig to JuBaseResourceManager and records
 * how long the step took.
 */
package com.ju.middleware.app.init.task;

import com.ju.base.resource.JuBaseResourceManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

public class TaskJuBaseInit extends AbsTask {
    private static final String TAG = "TaskJuBaseInit";

    public TaskJuBaseInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig config) {
        // A missing PlatEnvConfig stops the task before the resource manager is set, so
        // JuBaseResourceManager keeps its earlier value.
        PlatEnvConfig platEnvConfig = config.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }
        //1、JuBase的初始化
        // 设置 ResourceManager
        JuBaseResourceManager.setsResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        printTimeCost("ResourceManager.setsResourceManager");
    }
}
