package com.ju.component.rights.uiapi;

import com.ju.api.capability.AbsComponentContextHelper;

/**
 * Component context named "RightsUI". There is one instance, created eagerly and reachable only
 * through getInstance.
 */
public class RightsUiComponentContext extends AbsComponentContextHelper<RightsUiEnv> {

    private static RightsUiComponentContext sInstance = new RightsUiComponentContext();

    private RightsUiComponentContext() {
    }

    public static RightsUiComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IRightsUiApi.COMPONENT_NAME;
    }
}
