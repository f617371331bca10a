/*
 * Service proxy contract that adds bind and unbind handling for plain services.
 */
package com.ju.middleware.exported.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public interface IServiceProxy extends IBaseServiceProxy<Service> {
    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);
}
