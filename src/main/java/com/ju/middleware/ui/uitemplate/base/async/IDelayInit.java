/*
 * Hook for initialization deferred to the main thread; the default does nothing.
 */
package com.ju.middleware.ui.uitemplate.base.async;

/**
 * <p>模板需要在主线程延迟初始化时实现的接口</p>
 */
public interface IDelayInit {


    default void delayInitOnMainThread() {

    }
}
