/*
 * Process-wide singleton that names the EduUI component to the shared context helper, using
 * IEduUiApi's constant so the two names stay in step.
 */
package com.ju.component.edu.env;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.edu.uiapi.IEduUiApi;

public class EduUiComponentContext extends AbsComponentContextHelper<EduUiEnv> {

    private static EduUiComponentContext sInstance = new EduUiComponentContext();

    private EduUiComponentContext() {

    }

    public static EduUiComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IEduUiApi.COMPONENT_NAME;
    }
}
