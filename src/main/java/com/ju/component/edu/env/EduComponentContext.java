/*
 * Process-wide singleton that names the Edu component to the shared context helper, taking the
 * name from IEduApi's constant so both stay in step.
 */
package com.ju.component.edu.env;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.edu.api.IEduApi;

public class EduComponentContext extends AbsComponentContextHelper<EduEnv> {

    private static EduComponentContext sInstance = new EduComponentContext();

    private EduComponentContext() {

    }

    public static EduComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IEduApi.COMPONENT_NAME;
    }
}
