/*
 * Exposes a single check for whether the current mode is kids mode.
 */
package com.ju.middleware.api.service.mode;

public interface IModeValueService {

    /**
     * 是否是儿童模式。
     *
     * @return 当前是否为儿童模式。
     */
    boolean isKidsMode();
}
