/*
 * Relays the lifecycle and event callbacks of a system-bound accessibility service to a proxy the
 * subclass supplies through getProxySource. The first callback looks the proxy up, caches it and
 * gives it this service as its back-reference. If no proxy is available, each callback logs and
 * returns without doing anything. onCreate and onDestroy also start and stop foreground mode
 * through ServiceUtil before the proxy is called.
 */
package com.ju.middleware.exported.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsExportedAccessibilityService extends AccessibilityService {

    public static final String TAG = "AbsExportedAccessibilityService";
    private IAccessibilityProxy mProxy;

    /**
     * A null source or null data leaves mProxy null, so every later callback repeats the lookup
     * until one succeeds, and each failure is logged with an exception trace.
     */
    private IAccessibilityProxy getProxy() {
        if (mProxy != null) {
            return mProxy;
        }
        IDataSource<IAccessibilityProxy> source = getProxySource();
        if (source == null) {
            printException("source is null");
        } else {
            mProxy = source.getData();
        }
        if (mProxy == null) {
            printException("mProxy is null");
        } else {
            mProxy.setService(this);
        }

        return mProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Foreground is requested before the proxy lookup, so it happens even when no proxy is
        // available.
        ServiceUtil.startForeground(this);

        IAccessibilityProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ServiceUtil.stopForeground(this);

        IAccessibilityProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        IAccessibilityProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onAccessibilityEvent(event);
    }

    @Override
    public void onInterrupt() {
        IAccessibilityProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onInterrupt();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        IAccessibilityProxy proxy = getProxy();
        if (null == proxy) return;

        proxy.onServiceConnected();
    }

    protected void printException(String msg) {
        LogUtil.e(TAG, new Exception(msg), new Object[0]);
    }

    protected abstract IDataSource<IAccessibilityProxy> getProxySource();
}
