/*
 * Holds one eagerly created, process-wide context helper for the rights component, typed on
 * RightsEnv and identified to its base class by the name "Rights".
 */
package com.ju.component.rights.env;

import com.ju.api.capability.AbsComponentContextHelper;

public class RightsComponentContext extends AbsComponentContextHelper<RightsEnv> {

    private RightsComponentContext() {
    }

    private static RightsComponentContext sInstance = new RightsComponentContext();

    public static RightsComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return "Rights";
    }
}
