/*
 * Eagerly created singleton that specializes AbsComponentContextHelper for EntertainmentUIEnv and
 * reports the component name declared in IEntertainmentUIApi.
 */
package com.ju.component.entertainment.uiapi;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.entertainment.uiapi.api.IEntertainmentUIApi;
import com.ju.component.entertainment.uiapi.env.EntertainmentUIEnv;

public class EntertainmentUIComponentContext extends AbsComponentContextHelper<EntertainmentUIEnv> {

    /**
     * Created during class initialization, so getInstance needs no locking.
     */
    private static EntertainmentUIComponentContext sInstance = new EntertainmentUIComponentContext();

    public static EntertainmentUIComponentContext getInstance() {
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private EntertainmentUIComponentContext() {

    }

    @Override
    protected String getComponentName() {
        return IEntertainmentUIApi.COMPONENT_NAME;
    }


}
