/*
 * Wraps an IntentService so a proxy from the subclass's getProxySource handles its creation,
 * destruction, binding and queued intents. The first callback fetches and caches the proxy and
 * hands it this service. When no proxy is available, each callback returns a neutral value: no
 * binder, false, or nothing. onCreate and onDestroy also enter and leave foreground mode through
 * ServiceUtil.
 */
package com.ju.middleware.exported.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.ju.lib.utils.base.delegate.IDataSource;

public abstract class AbsExportedIntentService extends IntentService {

    public static final String TAG = "AbsExIntentService";
    private IIntentServiceProxy mProxy;

    /**
     * IntentService uses the name it is given to label its worker thread; this constructor passes
     * TAG.
     */
    public AbsExportedIntentService() {
        super(TAG);
    }

    public AbsExportedIntentService(String name) {
        super(name);
    }

    /**
     * Nothing is cached when the lookup fails, so each later callback calls getProxySource again
     * and prints another stack trace.
     */
    private IIntentServiceProxy getProxy() {
        if (mProxy != null) {
            return mProxy;
        }
        IDataSource<IIntentServiceProxy> source = getProxySource();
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

        IIntentServiceProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ServiceUtil.stopForeground(this);

        IIntentServiceProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IIntentServiceProxy proxy = getProxy();
        if (null == proxy) return null;

        return proxy.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        IIntentServiceProxy proxy = getProxy();
        if (null == proxy) return false;

        return proxy.onUnbind(intent);
    }

    /**
     * IntentService calls this on its worker thread, one intent at a time, so the proxy's
     * onHandleIntent runs off the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        IIntentServiceProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onHandleIntent(intent);
    }

    protected void printException(String msg) {
        new Exception(msg).printStackTrace();
    }

    protected abstract IDataSource<IIntentServiceProxy> getProxySource();
}
