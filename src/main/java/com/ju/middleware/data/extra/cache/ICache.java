package com.ju.middleware.data.extra.cache;

/**
 * 缓存通用信息
 */

public interface ICache {
    /**
     * 用于更新用户关注等多处发生变化的基本信息
     */
    void updateOtherInfo();
}
