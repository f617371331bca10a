/*
 * Abstract source of platform-level configuration that a subclass fills in. It supplies the init
 * parameters, the middleware environment for a given component context, and separate objects for
 * component, data, basic-library and context configuration. The type parameter T is passed only to
 * IContextConfig<T>, so it fixes the type of context helper the subclass returns. Two further
 * members let the subclass run its own environment setup and report whether the launcher activity
 * class was hooked.
 */
package com.ju.middleware.app.init.config;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.app.env.IMiddlewareEnv;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.api.IBasicLibParamConfig;
import com.ju.middleware.app.init.config.api.IComponentConfig;
import com.ju.middleware.app.init.config.api.IContextConfig;
import com.ju.middleware.app.init.config.api.IDataConfig;

public abstract class PlatEnvConfig<T> {
    /**
     * 获取初始化参数
     */
    public abstract IInitBean.IInitParam getInitParam();

    /**
     * 中间件内部父容器和业务mock容器的获取
     */
    public abstract IMiddlewareEnv getMiddlewareEnv(IComponentContext componentContext);


    /**
     * 组件配置相关
     */
    public abstract IComponentConfig getComponentConfig();

    /**
     * 数据层配置
     */
    public abstract IDataConfig getDataConfig();

    /**
     * 基础库参数配置相关
     */
    public abstract IBasicLibParamConfig getBasicLibParamConfig();

    /**
     * Plat 上下文相关配置
     */
    public abstract IContextConfig<T> getContextConfig();

    /**
     * 自定义Plat环境初始化
     */
    public abstract void customPlatEnvInit();

    /**
     * 是否已经hook了LauncherActivity类
     */
    public abstract boolean hasLauncherActivityClassHooked();
}
