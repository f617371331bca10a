/*
 * Lifecycle hooks that an Application forwards to its proxy, called in declaration order around
 * super.attachBaseContext and super.onCreate.
 */
package com.ju.middleware.app;

import android.app.Application;
import android.content.Context;

import com.ju.api.component.IComponentContext;

/**
 * 抽象 Application。
 *
 */
public interface IApplicationProxy {

    void attachBaseContextBeforeSuperCall (Context base);

    IComponentContext getComponentContext();

    void attachBaseContextAfterSuperCall(Context base);

    void onCreateBeforeSuperCall(Application application);

    void onCreateAfterSuperCall(Application application);
}
