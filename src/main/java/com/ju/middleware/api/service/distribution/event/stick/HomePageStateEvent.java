/*
 * Tracks the home page lifecycle as an integer state that lives in the distribution service's
 * stick event for this class. setState posts a new event. The is... helpers read back the latest
 * stick event and compare its state against ordered thresholds. A missing context, service or
 * stick event yields STATE_INVALID, and every helper reports false for that value.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;

public class HomePageStateEvent implements ISubscriber.IStickEvent {

    /**
     * The states are ordered CREATE < DISPLAYED < COVER_REMOVED < DESTROY, and the range checks
     * below depend on that order. A new state must be numbered so that it falls inside the ranges
     * it belongs to.
     */
    public static final int STATE_INVALID = -1;
    public static final int STATE_CREATE = 0;
    public static final int STATE_DISPLAYED = 10;
    public static final int STATE_COVER_REMOVED = 15; // home page 在桌面上可见
    public static final int STATE_DESTROY = 100;

    private int mCurState;

    public HomePageStateEvent(int state) {
        mCurState = state;
    }

    public int getState() {
        return mCurState;
    }

    /**
     * No ordering is enforced here: any state, including a lower one, is posted exactly as given
     * and replaces the previous one.
     */
    public static void setState(IComponentContext componentContext, int state) {
        IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
        if (eventDistributionService == null) {
            new Exception("service is null").printStackTrace();
            return;
        }
        LogUtil.e("HomePageStateEvent","setState :",state);
        eventDistributionService.postEvent(new HomePageStateEvent(state));
    }

    public static boolean isCreated(IComponentContext componentContext){
        int state = getState(componentContext);
        // Example: state 15 returns true here and also in isDisplayed and isCoverRemoved. State 10
        // passes here and in isDisplayed only. State 100 or -1 returns false in all three.
        return state >= STATE_CREATE && state < STATE_DESTROY;
    }

    public static boolean isDisplayed(IComponentContext componentContext){
        int state = getState(componentContext);
        return state >= STATE_DISPLAYED && state < STATE_DESTROY;
    }

    public static boolean isCoverRemoved(IComponentContext componentContext){
        int state = getState(componentContext);
        return state >= STATE_COVER_REMOVED && state < STATE_DESTROY;
    }

    private static int getState(IComponentContext componentContext) {
        IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
        if (eventDistributionService == null) {
            LogUtil.e("HomePageStateEvent","getState() IEventDistributionService is null");
            return STATE_INVALID;
        }

        // The service's stick event is the only record of the current state, since this class
        // keeps no static copy.
        HomePageStateEvent event = eventDistributionService.getStickEvent(HomePageStateEvent.class);
        int state = event != null ? event.getState() : STATE_INVALID;
        LogUtil.d("HomePageStateEvent","getState() state == ", state);
        return state;
    }

    private static IEventDistributionService getEventDistributionService(IComponentContext componentContext) {
        if (componentContext == null) {
            return null;
        }
        IEventDistributionService eventDistributionService = componentContext.getService(IEventDistributionService.class);
        return eventDistributionService;
    }
}
