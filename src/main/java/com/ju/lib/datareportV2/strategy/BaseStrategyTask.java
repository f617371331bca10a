/*
 * Base for strategy tasks: the final execute runs beforeRunTask, the subclass's runTask and then
 * afterRunTask, one after another on the caller's thread, with thread logging around the work.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.strategy.request.IStrategyRequest;
import com.ju.lib.datareportV2.utils.LogReportUtils;

abstract class BaseStrategyTask<R extends IStrategyRequest> implements IStrategyTask<R> {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected BaseStrategyTask() {
    }

    protected abstract void runTask(R request);

    protected abstract int getSource();

    @Override
    public final void execute(R request) {
        beforeRunTask();
        runTask(request);
        afterRunTask();
    }

    protected void beforeRunTask() {
        LogReportUtils.v(TAG, "beforeRunTask() ->", "thread=", Thread.currentThread());
    }

    private void afterRunTask() {
        LogReportUtils.v(TAG, "afterRunTask() ->", "thread=", Thread.currentThread());
    }
}
