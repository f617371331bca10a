/*
 * Callbacks for a disk strategy read; ReportStrategist implements both and, for a non-null
 * request, goes on to a network request for its appKey.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

public interface IDiskStrategyListener extends IEventListener {

    void onDiskStrategySuccess(DiskStrategyRequest diskStrategyRequest, StrategyResponseObj strategyResponseObj);

    void onDiskStrategyFail(DiskStrategyRequest diskStrategyRequest, String errorCode);
}
