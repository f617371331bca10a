package com.ju.lib.datareportV2.strategy.request;

import com.ju.lib.datareportV2.loginfo.IDataCheck;

/**
 * 策略请求
 */
public interface IStrategyRequest extends IAppKey, IDataCheck {
}
