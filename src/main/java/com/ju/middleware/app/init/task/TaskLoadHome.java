/*
 * Registers every platform component and then loads the home component, both through the component
 * config of `PlatEnvConfig`. If the config or its init param is missing, it only logs an error.
 */
package com.ju.middleware.app.init.task;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

/**
 * 注册平台内所有组件并加载首页组件
 */
public class TaskLoadHome extends AbsTask {

    private static final String TAG = "TaskMiddlewareInit";

    public TaskLoadHome() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {
        PlatEnvConfig platEnvConfig = absPlatInitConfig.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null || platEnvConfig.getInitParam() == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        // Registration runs before the home component load; keep this order.
        platEnvConfig.getComponentConfig().registerAllComponentInPlat();
        platEnvConfig.getComponentConfig().loadHomeComponent();

        printTimeCost("homeInitFirst");
    }
}
