/*
 * Declares the settings a client app hands to platform initialization, from credentials and
 * version strings to debug and log configuration.
 */
package com.ju.middleware.app.init;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.consum.LogType;

import java.util.Map;

/**
 * 平台初始化所需的参数
 */
public interface IBuildParam {

    /**
     * 获取当前App的AppKey
     */
    String getAppKey();

    /**
     * 获取当前App的AppSecret
     */
    String getAppSecret();

    /**
     * 获取API的具体版本号
     */
    String getApiVersion();

    /**
     * 获取媒资中心的起始下标
     */
    int getBaseMediaIndex();

    /**
     * 获取当前框架的版本
     */
    String getPluginFrameworkVersion();

    /**
     * 设置获取是否有原生widget的接口
     */
    IDataSource<Boolean> isSupportWidget();

    /**
     * 是否是debug模式
     */
    boolean isDebugApp();

    Map<String, String> getLogVersion();

    LogType getTimeConsumingLogLevel();

    /**
     * Extra values keyed by IInitBean.ExtParamType; each value is a plain Object, so its type is
     * agreed between the setter and the reader.
     */
    Map<IInitBean.ExtParamType, Object> getExtParam();

}
