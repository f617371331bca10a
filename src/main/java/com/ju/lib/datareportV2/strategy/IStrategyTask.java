/*
 * A unit of strategy work that runs against a request of type R.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.request.IStrategyRequest;

public interface IStrategyTask<R extends IStrategyRequest> {
    void execute(R request);
}
