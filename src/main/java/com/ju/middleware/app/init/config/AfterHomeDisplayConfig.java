package com.ju.middleware.app.init.config;

/**
 * home 显示后调此方法，处理一些特殊的任务
 */
public abstract class AfterHomeDisplayConfig {
    /**
     * home 显示后的回调中调用此方法
     */
    public abstract void doAfterHomeDisplay();
}
