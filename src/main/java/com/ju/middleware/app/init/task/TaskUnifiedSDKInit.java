/*
 * Connects the unified video SDK to the platform once `PlatEnvConfig` is present. It points the
 * SDK `ResourceManager` at the platform resource manager, gives `SDKManager` the host application
 * and installs the config's context helper in `Vod40Adapter`. Each step is followed by
 * `printTimeCost` with that step's name.
 */
package com.ju.middleware.app.init.task;

import android.app.Application;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.plugin.IContextHelper;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.ResourceManager;

/**
 * 初始化通用接口端环境
 */
public class TaskUnifiedSDKInit extends AbsTask {

    private static final String TAG = "TaskUnifiedSDKInit";

    public TaskUnifiedSDKInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {
        PlatEnvConfig platEnvConfig = absPlatInitConfig.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        // This is the host application, not the platform application, so
        // `HostComponentContextHolder` must be filled before this task runs.
        Application application = HostComponentContextHolder.get().getHostApplication();

        //通用SDK模块中的资源管理器在此设置
        ResourceManager.setsResourceManager(platEnvConfig.getContextConfig().getPlatResManager());

        printTimeCost("ResourceManager.setsResourceManager");

        //通用SDK环境加入
        SDKManager.setEnv(application);

        printTimeCost("SDKManager.setEnv");

        //init contextHelper
        Vod40Adapter.setContextHelper((IContextHelper) platEnvConfig.getContextConfig().getContextHelper());

        printTimeCost("Vod40Adapter.setContextHelper");

    }

}
