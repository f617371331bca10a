/*
 * No-argument callback registered through registerRightsObserver along with a Handler.
 */
package com.ju.middleware.app.env;

/**
 * 中间件环境已购信息状态变化
 */
public interface IRightsObserver {
    void onChanged();
}
