package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief 健康相关的扩展
 */
public interface IHealthExt extends IExt {

    void clearCache();

    /**
     * Separate from the getVersion inherited from IExt; implementations provide both.
     */
    String getHealthVersion();
}
