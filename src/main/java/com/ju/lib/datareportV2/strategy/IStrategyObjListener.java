/*
 * Receives each strategy response ReportStrategist accepts, from disk or network, just before it
 * is cached in memory.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

public interface IStrategyObjListener extends IEventListener {


    void onStrategyResponseObjUpdate(StrategyResponseObj strategyResponseObj);
}
