/*
 * Concrete business env config that passes its four arguments to AbsMyBusinessEnvInitConfig and
 * answers false, so the container bean's needUpdateJuRouterInfo always returns false.
 */
package com.ju.juui.init.config;

import android.app.Application;
import android.os.IBinder;

import com.ju.api.capability.IResourceManager;

public class MyBusinessEnvInitConfig extends AbsMyBusinessEnvInitConfig
{

    public MyBusinessEnvInitConfig(String pluginName, Application application, IResourceManager resManager, IBinder binder)
    {
        super(pluginName, application, resManager, binder);
    }


    @Override
    protected boolean needUpdateJuRouterInfo()
    {
        return false;
    }
}
