/*
 * Callbacks NetStrategyTask fires through EventCenter with a parsed response, or with an appKey
 * and error code.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

public interface INetStrategyListener extends IEventListener {

    void onNetStrategySuccess(StrategyResponseObj strategyResponseObj);

    void onNetStrategyFail(String appKey, String errorCode);
}
