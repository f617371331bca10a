package com.ju.lib.datareportV2.strategy.request;

/**
 * 持有appKey的对象
 */
public interface IAppKey {
    String getAppKey();
}
