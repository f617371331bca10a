package com.ju.video.ext;

/**
 * @ingroup video
 *
 * @brief Ggxk 的扩展接口
 */
public interface IGgxkExt extends IExt {

    /**
     * Request parameters come back as one String, not as a map.
     */
    String getRequestParams();

    String getUuid();
}
