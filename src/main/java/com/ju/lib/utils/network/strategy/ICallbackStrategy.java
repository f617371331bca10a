/*
 * Contract for objects that give a delay value on each request.
 */
package com.ju.lib.utils.network.strategy;

/**
 * 调用策略
 */
public interface ICallbackStrategy {

    public long getDelay();
}
