/*
 * Abstract hooks for common middleware setup, for supplying optional user data and for starting
 * the unified player.
 */
package com.ju.middleware.app.init.config;

public abstract class CommonInitConfig {
    /**
     * 中间件通用初始化
     */
    public abstract void callCommonInitBean();

    /**
     * 获取用户信息,可以为null
     */
    public abstract LbUserData getUserInfo();
    /**
     * 初始化融合播放器
     */
    public abstract void initUnifiedPlayer();
    /**
     * Mutable holder of three public strings; every field starts null and nothing checks them.
     */
    public static class LbUserData {
        public String customerId;
        public String subscriberId;
        public String accessToken;
    }
}
