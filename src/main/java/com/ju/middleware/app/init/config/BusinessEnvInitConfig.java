/*
 * Abstract hook whose single method a subclass implements to set up the business environment.
 */
package com.ju.middleware.app.init.config;

public abstract class BusinessEnvInitConfig {

    /**
     * 业务环境初始化
     */
    public abstract void businessEnvInit();
}
