package com.ju.middleware.exported.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base proxy keeping the Service it serves.
 */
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
     * Calls into the attached service, so setService must run first, since mService is null before
     * that.
     */
    public IBinder onBind(Intent intent) {
        return mService.onBind(intent);
    }

    public boolean onUnbind(Intent intent) {
        return mService.onUnbind(intent);
    }
}
