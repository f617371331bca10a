/*
 * Reads a `BusinessEnvInitConfig`, not `PlatEnvConfig`, from the init config and runs its
 * `businessEnvInit`. A missing config only logs an error. The `TAG` given to super is
 * "TaskGroupBusinessInit", which differs from the class name.
 */
package com.ju.middleware.app.init.task;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.BusinessEnvInitConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

/**
 * 初始化平台业务环境
 */
public class TaskPlatBusinessInit extends AbsTask {

    private static final String TAG = "TaskGroupBusinessInit";

    public TaskPlatBusinessInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {
        BusinessEnvInitConfig businessEnvInitConfig = absPlatInitConfig.getCustomParam(BusinessEnvInitConfig.class);
        if (businessEnvInitConfig == null) {
            LogUtil.e(TAG, "_exec businessEnvInitConfig is null");
            return;
        }

        businessEnvInitConfig.businessEnvInit();
        printTimeCost("platPluginInit");
    }
}
