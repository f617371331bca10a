/*
 * Declares the repository that fetches components by name and version, optionally with a timeout
 * and a callback reporting progress per stage and the outcome. It also looks up plugin info,
 * registers binders and supplies the shared init executor.
 */
package com.ju.component.base;

import android.os.IBinder;

import java.util.concurrent.Executor;

/**
 *  各模块加载时需要添加
 */
public interface IComponentRepositoryHelper {

    int MAX_PERCENT = 100;

    void init();

    /**
     * 获取服务，可通过服务直接调用相应模块功能
     *
     * @param serviceName
     * @param version
     */
    void getComponent(String serviceName, String version);
    void getComponent(String serviceName, String version, long timeOut,
                      IGetComponentCallback callback);

    /**
     * 获取组件的扩展信息，如PluginInfo
     * @param componentName
     * @return
     */
    ExtraInfo.PluginInfo getPluginInfo(String componentName);

    /**
     * 向框架注册一个小程序的binder对象，便于使用IPC跨进程调用
     * @param binder
     */
    void registerBinder(IBinder binder);

    /**
     * 获取组件初始化线程池
     * @return
     */
    Executor getInitThreadPool();
}
