package com.ju.middleware.app.init;

import android.app.Application;

/**
 * 用于客户平台扩展宿主Application，并实现此接口
 */
public interface IApplicationExt {

    /**
     * 创建对应的平台初始化参数实现
     */
    IHostInitBean createInitBean(Application application);

    /**
     * 创建对应的平台初始化参数构建实现
     */
    IBuildParam getBuildParam();

}
