/*
 * Reports startup progress by reading the state held in the sticky RunningStateEvent of the event
 * distribution service. Both public checks compare that integer against fixed thresholds, so any
 * state that passes the higher one also passes the lower one.
 */
package com.ju.middleware.mvp;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.imp.MiddlewareApiImp;

public class StartUpStateBean {

    private static final String TAG = "StartUpStateBean";

    public final boolean isSystemInitCompleted() {
        return getRunningState() >= 6;
    }

    public final boolean isApplicationInitCompleted() {
        int currentState = getRunningState();
        return currentState >= 4;
    }

    private final int getRunningState() {
        RunningStateEvent runningStateEvent = getEventDistributionService().getStickEvent(RunningStateEvent.class);
        int state = runningStateEvent != null ? runningStateEvent.getState() : -1;
        // With no sticky event the state is -1, which fails both checks; a stack trace is printed
        // so that this case is visible.
        if (-1 == state) {
            new Exception(TAG + ", " + "getRunningState() , RunningStateEvent.STATE_INVALID").printStackTrace();
        }
        LogUtil.d(TAG, "getRunningState :", state);
        return state;
    }

    private final IEventDistributionService getEventDistributionService() {
        return MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class);
    }
}
