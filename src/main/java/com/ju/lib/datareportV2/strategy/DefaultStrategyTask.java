/*
 * A task whose run only logs a debug line and whose source id is 0; it reads and changes nothing.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.request.DefaultStrategyRequest;
import com.ju.lib.datareportV2.utils.LogReportUtils;

public class DefaultStrategyTask extends BaseStrategyTask<DefaultStrategyRequest> {

    @Override
    protected void runTask(DefaultStrategyRequest request) {
        LogReportUtils.d(TAG, ".runTask() do nothing...");
    }

    @Override
    protected int getSource() {
        return 0;
    }
}
