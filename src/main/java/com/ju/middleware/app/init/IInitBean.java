/*
 * Bundles what the framework needs to start. A parameter object carries host, app and version data
 * plus typed extension values, and two factories build the component context and an activity
 * launcher. The launcher factory takes the component context that initialize returns, so
 * initialize has to run first.
 */
package com.ju.middleware.app.init;

import android.app.Application;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.sankuai.waimai.router.components.ActivityLauncher;

import java.util.Map;

/**
 * 这个接口用来包含框架初始化所需要的参数以及各种方法的实现类
 */
public interface IInitBean {

    /**
     * 获取初始化参数的实体
     */
    IInitParam getInitParam();

    /**
     * 创建{@link IComponentContext}的实现
     * <br>注意：这个结果不能为null
     */
    IComponentContext initialize();

    /**
     * 创建一个{@link ActivityLauncher}的实现
     *
     * @param componentContext 上面创建的对应的{@link IComponentContext}实现
     */
    ActivityLauncher createActivityLauncher(IComponentContext componentContext);

    /**
     * 框架所需要的初始化参数
     */
    interface IInitParam {
        /**
         * 代表宿主的进程Application
         */
        Application getHostApplication();
        /**
         * 代表当前客户的AppKey和Secret
         */
        IAppInfoService.AppInfo getAppInfo();

        /**
         * 获取媒资中心的起始下标
         */
        int getBaseMediaIndex();

        /**
         * 获取API的具体版本号
         */
        String getApiVersion();

        /**
         * 获取到当前App的log版本设置模式
         *
         * @see com.ju.lib.utils.log.LogUtil for more detail
         */
        Map<String, String> getLogVersion();

        /**
         * 获取扩展参数
         */
        <T> T getExtParam(ExtParamType paramType);
    }


    /**
     * 这个用来修改一些框架内部需要注意的字段
     */
    enum ExtParamType {
        /**
         * Keys for extension parameters. Each is read through IInitParam.getExtParam, whose
         * generic return lets the caller choose the value's type.
         */
        HookClass,
        HiSingMediaType,
        PluginInfoVersion,
        DebugPlugin,
        Ability,
        ThirdPartyChannel,
        ThirdPartyDomain,
        ThirdPartyChannelCode,
        VidaaSystem,
        WidgetModel,
        SwitchableStyle,
        AppName
    }
}
