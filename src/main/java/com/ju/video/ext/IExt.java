package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief  扩展的父接口
 */
public interface IExt {
    /**
     * Every extension interface inherits this, so each implementation must report a version.
     */
    String getVersion();
}
