/*
 * Concrete host init bean. It keeps all of the parent's main-process setup and then publishes a
 * StartupInitHandler under IPlatformInitHandler in the shared application object store.
 */
package com.ju.juui.init;

import android.app.Application;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.app.init.ApplicationObjShareHelper;
import com.ju.middleware.app.init.IPlatformInitHandler;

public class HostInitBean extends AbsMyHostInitBean {
    public HostInitBean(Application application) {
        super(application);
    }

    /**
     * 在主进程自定义初始化
     *
     */
    @Override
    protected void mainProcessCustomInit(final IComponentContext hostComponentContext) {
        // Parent setup runs first, so the handler is published only after the install is scheduled
        // and the ability component is loaded.
        super.mainProcessCustomInit(hostComponentContext);
        ApplicationObjShareHelper.putData(IPlatformInitHandler.class, new StartupInitHandler());
    }
}
