/*
 * Carries settings for the common component on top of the shared environment base: the interface
 * version used for requests and a switch configuration string. Any field that the chosen
 * constructor does not take stays null.
 */
package com.ju.component.common.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

/**
 * 公共组件的相关设定环境类
 */
public class CommonEnv extends AbsEnv {
    /**
     * 接口请求使用的版本号
     */
    public String apiVersion;
    public String switchConfig;

    /**
     * 相关构造
     */
    public CommonEnv(IComponentContext context) {
        super(context);
    }

    /**
     * @param apiVersion  请求的接口版本
     */
    public CommonEnv(IComponentContext context, String apiVersion) {
        super(context);
        this.apiVersion = apiVersion;
    }

    public CommonEnv(IComponentContext context, String apiVersion, String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.switchConfig = switchConfig;
    }

}
