/*
 * Process-wide singleton context helper for the Entertainment component. getComponentName returns
 * IEntertainmentApi's constant, and the private constructor leaves getInstance as the only way to
 * obtain it.
 */
package com.ju.component.entertainment.api;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.entertainment.env.EntertainmentEnv;

public class EntertainmentApiComponentContext extends AbsComponentContextHelper<EntertainmentEnv> {


    private static EntertainmentApiComponentContext sInstance = new EntertainmentApiComponentContext();

    private EntertainmentApiComponentContext() {

    }

    public static EntertainmentApiComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IEntertainmentApi.COMPONENT_NAME;
    }
}
