/*
 * Forwards each broadcast this receiver gets to a proxy from the subclass's data source, so the
 * handling logic lives outside the receiver class. The proxy is fetched on the first broadcast,
 * cached in mProxy and given this receiver as its back-reference before onReceive is passed on.
 */
package com.ju.middleware.exported.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsExportedReceiver extends BroadcastReceiver {

    public static final String TAG = "AbsExportedReceiver";
    private IReceiverProxy mProxy;

    @Override
    public void onReceive(Context context, Intent intent) {
        IReceiverProxy proxy = getProxy();
        if (proxy == null) {
            LogUtil.e(TAG, "onReceive(), ", getClass().getName(), ", proxy is null");
            return;
        }
        proxy.onReceive(context, intent);
    }

    /**
     * A null source or null data is not cached, so every later broadcast repeats the lookup; a
     * failure only prints a stack trace.
     */
    private IReceiverProxy getProxy() {
        if (mProxy != null) {
            return mProxy;
        }
        IDataSource<IReceiverProxy> source = getProxySource();
        if (source == null) {
            new Exception("source is null").printStackTrace();
        } else {
            mProxy = source.getData();
        }
        if (mProxy == null) {
            new Exception("mProxy is null").printStackTrace();
        } else {
            mProxy.setReceiver(this);
        }

        return mProxy;
    }

    protected abstract IDataSource<IReceiverProxy> getProxySource();
}
