/*
 * Shared lifecycle and back-reference contract for service proxies, typed by the service class.
 */
package com.ju.middleware.exported.service;

import android.app.Service;

public interface IBaseServiceProxy<T extends Service> {
    void setService(T service);

    T getService();

    void onCreate();

    void onDestroy();
}
