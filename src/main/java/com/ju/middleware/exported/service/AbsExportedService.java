/*
 * Hands the lifecycle and binding callbacks of a plain Service to a proxy from the subclass's data
 * source. The proxy is resolved on first use, cached and told which service owns it. With no
 * proxy, onBind returns null and onUnbind returns false. onCreate enters foreground mode through
 * ServiceUtil and onDestroy leaves it, both before the proxy is consulted.
 */
package com.ju.middleware.exported.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ju.lib.utils.base.delegate.IDataSource;

public abstract class AbsExportedService extends Service {

    public static final String TAG = "AbsExportedService";
    private IServiceProxy mProxy;

    /**
     * A failed lookup leaves mProxy null, so the next callback retries; this means even onDestroy
     * can trigger the first lookup.
     */
    private IServiceProxy getProxy() {
        if (mProxy != null) {
            return mProxy;
        }
        IDataSource<IServiceProxy> source = getProxySource();
        if (source == null) {
            new Exception("source is null").printStackTrace();
        } else {
            mProxy = source.getData();
        }
        if (mProxy == null) {
            new Exception("mProxy is null").printStackTrace();
        } else {
            mProxy.setService(this);
        }

        return mProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ServiceUtil.startForeground(this);

        IServiceProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ServiceUtil.stopForeground(this);

        IServiceProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IServiceProxy proxy = getProxy();
        if (null == proxy) return null;

        return proxy.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        IServiceProxy proxy = getProxy();
        if (null == proxy) return false;

        return proxy.onUnbind(intent);
    }

    protected void printException(String msg) {
        new Exception(msg).printStackTrace();
    }

    protected abstract IDataSource<IServiceProxy> getProxySource();
}
