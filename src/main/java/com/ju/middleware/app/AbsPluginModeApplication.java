/*
 * Application base whose static and instance component-context accessors both return null.
 */
package com.ju.middleware.app;

import android.app.Application;

import com.ju.api.component.IComponentContext;

public abstract class AbsPluginModeApplication extends Application implements IComponentApplication {

    public static IComponentContext getsComponentContext() {
        return null;
    }

    @Override
    public IComponentContext getComponentContext() {
        return null;
    }
}
