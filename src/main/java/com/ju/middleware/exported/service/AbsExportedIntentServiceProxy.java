/*
 * Base intent-service proxy that stores the owning service and gives default binding behaviour: no
 * binder from onBind and false from onUnbind.
 */
package com.ju.middleware.exported.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsExportedIntentServiceProxy implements IIntentServiceProxy {

    private Service mService;

    @Override
    public void setService(Service service) {
        mService = service;
    }

    @Override
    public Service getService() {
        return mService;
    }

    /**
     * Returns no binder by default; subclasses that support binding override this.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returning false tells the framework not to call onRebind when clients bind again later.
     */
    public boolean onUnbind(Intent intent) {
        return false;
    }
}
