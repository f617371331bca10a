/*
 * Reports the end of home page display as a stick event that holds a scene label and three timing
 * values. Callers use the static post method, which looks up the distribution service through the
 * component context, builds the event, logs it and posts it. Subscribers then read the values
 * through the getters. There are no setters, and the three costs are final once constructed.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 首页结束展示
 */

public class HomePageEndEvent implements ISubscriber.IStickEvent {

    private String scene;

    /**
     * The costs are stored exactly as passed in. Nothing checks their units, their sign, or that
     * allCost is at least the sum of the other two.
     */
    private final long applicationCost;
    private final long firstScreenCost;
    private final long allCost;

    public HomePageEndEvent(String scene,long applicationCost, long firstScreenCost, long allCost) {
        this.scene = scene;
        this.applicationCost = applicationCost;
        this.firstScreenCost = firstScreenCost;
        this.allCost = allCost;
    }

    /**
     * If the context is null or does not supply a distribution service, a stack trace is printed
     * and nothing is posted. No exception reaches the caller.
     */
    public static void post(IComponentContext componentContext, String scene, long applicationCost, long firstScreenCost, long allCost) {
        IEventDistributionService eventDistributionService = getEventDistributionService(componentContext);
        if (eventDistributionService == null) {
            new Exception("service is null").printStackTrace();
            return;
        }

        HomePageEndEvent event = new HomePageEndEvent(scene,applicationCost, firstScreenCost, allCost);
        LogUtil.i("W-APM.HomePageEndEvent","postEvent :",event);
        eventDistributionService.postEvent(event);
    }


    /**
     * Returns null for a null context, so post handles a missing context the same way it handles a
     * missing service.
     */
    private static IEventDistributionService getEventDistributionService(IComponentContext componentContext) {
        if (componentContext == null) {
            return null;
        }
        IEventDistributionService eventDistributionService = componentContext.getService(IEventDistributionService.class);
        return eventDistributionService;
    }

    public long getApplicationCost() {
        return applicationCost;
    }

    public long getFirstScreenCost() {
        return firstScreenCost;
    }

    public long getAllCost() {
        return allCost;
    }

    public String getScene() {return scene;}

    @Override
    public String toString() {
        return "HomePageEndEvent{" +
                "scene='" + scene + '\'' +
                ", applicationCost=" + applicationCost +
                ", firstScreenCost=" + firstScreenCost +
                ", allCost=" + allCost +
                '}';
    }
}
