/*
 * Reports whether a type supports async preloading; true unless overridden.
 */
package com.ju.middleware.ui.uitemplate.base.async;

/**
 * 支持异步预加载
 */
public interface IAsyncPreload {

    default boolean isSupportAsync() {
        return true;
    }
}
