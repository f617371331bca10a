/*
 * Hands a valid disk strategy request to LogStorageFacade.readStrategy; an invalid one is reported
 * through IDiskStrategyListener with code 203002.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;

class DiskStrategyTask extends BaseStrategyTask<DiskStrategyRequest> {

    public DiskStrategyTask() {
    }

    @Override
    protected void runTask(DiskStrategyRequest diskStrategyRequest) {
        if (!ReportUtils.isOK(diskStrategyRequest)) {
            // The request is passed as null, so ReportStrategist.afterDiskRequest advances to the
            // next pending appKey instead of asking the network.
            EventCenter.getInstance().getEventListener(IDiskStrategyListener.class)
                .onDiskStrategyFail(null, "203002");
            return;
        }

        LogStorageFacade.getInstance().readStrategy(diskStrategyRequest);
    }

    @Override
    protected int getSource() {
        return 1;
    }
}
