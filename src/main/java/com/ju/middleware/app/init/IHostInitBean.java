package com.ju.middleware.app.init;

import android.app.Application;

import com.ju.api.component.IComponentContext;

/**
 * 通过这个接口创建平台的各种初始化过程所需要的实现或对象
 */
public interface IHostInitBean {
    /**
     * 每个进程都会执行的初始化
     *
     * @param application      当前App
     * @param isMainProcess    是否是主进程
     * @param currentProcess   当前进程名
     * @param buildParam 平台的初始化参数
     */
    void allProcessInitialize(Application application, boolean isMainProcess, String currentProcess, IBuildParam buildParam);
    /**
     * 创建这个Component容器
     */
    IComponentContext createHostComponentContext(Application application,IBuildParam buildParam);
    /**
     * 平台初始化
     */
    void platformInit();

}
