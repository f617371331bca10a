/*
 * Shares one service binding among several proxies. bindService records the proxy and starts a
 * bind only while no binder exists. On connection, the ServiceConnection builds the binder through
 * createBinder, fires and clears the pending connect listeners, and sends "INIT_SUCCESS" to each
 * recorded proxy. On disconnection, it drops the binder, fails every recorded UI callback that is
 * still reachable with -949304, clears that record, and sends "SERVICE_DISCONNECT" to the proxies.
 * UI callbacks are held weakly under a key built from package, event key and callback hash, and
 * dead entries are pruned each time a request is recorded.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbsServiceBinderManager<T> implements AbsLogicApiProxy.IBinderManager<T> {
    private static final String TAG = "ServiceBinderManager";

    /**
     * Non-null from connection until a disconnect or the final unbind; bindService reads it to
     * skip a new bind.
     */
    private T mBinder;
    /**
     * One-shot listeners, fired on the next connection.
     */
    private List<ICallback> mListenServiceCallbacks = new ArrayList<>();
    /**
     * For example, package "p", event "e" and callback hash 42 give the key "p_e_42". Weak
     * references let callbacks be collected while still recorded.
     */
    private Map<String,WeakReference<ICallback>> mUiRequestCallbackRecord = new HashMap<String, WeakReference<ICallback>>();
    /**
     * A set, so binding the same proxy twice records it once, and a single unBindService removes
     * it.
     */
    private Set<IBusinessLogicApiProxy> mBindRecords = new HashSet<>();
    private Boolean mServiceDisconnect = null;

    @Override
    public Boolean serviceDisconnect() {
        return mServiceDisconnect;
    }

    @Override
    public T getBinder(){
        return mBinder;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogUtil.i(TAG, "onServiceConnected, iBinder : ", iBinder);
            mServiceDisconnect = false;

            // The binder is set before listeners run, so a listener that calls
            // isInitializationSuccessful sees true.
            mBinder = createBinder(iBinder);
            Iterator<ICallback> iterator = mListenServiceCallbacks.iterator();
            ICallback callback;
            while (iterator.hasNext()) {
                callback = iterator.next();
                callback.onSuccess(true, null);
            }
            // Cleared so that each registration fires only once.
            mListenServiceCallbacks.clear();

            for (IBusinessLogicApiProxy logicApiProxy : mBindRecords){
                logicApiProxy.onStatusChanged("INIT_SUCCESS");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected, " ,
                "mUiRequestCallbackRecord.size() : ",mUiRequestCallbackRecord.size());
            mServiceDisconnect = true;
            mBinder = null;

            // Pending UI callbacks are failed because the remote service went away
            for (Map.Entry<String ,WeakReference<ICallback>> entry : mUiRequestCallbackRecord.entrySet()){

                if (entry.getValue() == null){
                    LogUtil.i(TAG, "onServiceDisconnected, entry is null.");
                    continue;
                }
                if (entry.getValue().get() == null) {
                    LogUtil.i(TAG, "onServiceDisconnected, entry WeakReference is null.");
                    continue;
                }

                // Only entries whose callback is still reachable get the failure. Null or
                // collected references are skipped.
                entry.getValue().get().onFailure(-949304,
                    ICallback.ResultCode.getResultMessage(-949304), null);
            }
            // Cleared so a later disconnect cannot fail the same callbacks again.
            mUiRequestCallbackRecord.clear();

            for (IBusinessLogicApiProxy logicApiProxy : mBindRecords){
                logicApiProxy.onStatusChanged("SERVICE_DISCONNECT");
            }
        }
    };

    public void bindService(IBusinessLogicApiProxy proxy) {
        if (proxy == null){
            LogUtil.e(TAG, "bindService, proxy is null");
            return;
        }

        Context context = proxy.getContext();
        if (context == null) {
            LogUtil.e(TAG, "bindService, proxy.getContext() is null");
            return;
        }

        LogUtil.i(TAG, "bindService, context = ", proxy.getContext());

        synchronized (mBindRecords) {
            // The proxy is recorded before the binder check, so the last-proxy count in
            // unBindService includes it even when no bind is started.
            mBindRecords.add(proxy);
            LogUtil.i(TAG, "BinderManager.bindService(), mBindRecords.size() = " ,mBindRecords.size());
            if (this.mBinder != null) {
                LogUtil.i(TAG, "bindService, binding PlatRemoteEngineService has completed, context = ", proxy.getContext());
                // A proxy added after connection gets no "INIT_SUCCESS" here, only later status
                // changes.
                return;
            }
            Intent intent = new Intent();
            intent.setAction(getServiceAction());
            // The intent is limited to the app's own package, using the action from the subclass.
            // BIND_AUTO_CREATE creates the service if it is not already running.
            intent.setPackage(proxy.getContext().getApplicationContext().getPackageName());
            LogUtil.i(TAG, "bindService, ", proxy.getContext(), " start to bind service");
            proxy.getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Nothing happens for a proxy that is not recorded. The unbind uses the context of the last proxy
     * removed, and earlier removals only shrink the record.
     */
    public void unBindService(IBusinessLogicApiProxy proxy) {
        if (proxy == null){
            LogUtil.e(TAG, "unBindService, proxy is null");
            return;
        }

        Context context = proxy.getContext();
        if (context == null) {
            LogUtil.e(TAG, "unBindService, proxy.getContext() is null");
            return;
        }

        LogUtil.i(TAG, "unBindService, context = ", proxy.getContext());
        if (this.mBinder == null) {
            // Only logged; the proxy is still removed and the unbind can still happen.
            LogUtil.e(TAG, "unBindService, binder is null");
        }

        synchronized (mBindRecords) {
            if (!mBindRecords.remove(proxy) || mBindRecords.size() > 0) {
                return;
            }
            proxy.getContext().unbindService(mConnection);
            // Android does not call onServiceDisconnected for an explicit unbind, so the binder is
            // cleared here. Recorded UI callbacks are not failed and proxies get no status on this
            // path.
            this.mBinder = null;
        }
    }

    public void registerConnectListener(ICallback callback) {
        if (callback == null) {
            LogUtil.w(TAG, "registerConnectListener, callback is null");
            return;
        }

        synchronized (mListenServiceCallbacks) {
            // Uses equals, so the same callback registered twice still fires once.
            if (mListenServiceCallbacks.contains(callback)) {
                LogUtil.w(TAG, "registerConnectListener, ", callback, " has register");
                return;
            }
            mListenServiceCallbacks.add(callback);
        }
    }

    public void recordUiRequest(IBusinessLogicApiProxy proxy, String eventKey, IUiRequest uiRequest) {
        // Only a BusinessRequest carries a UI callback; other requests are ignored.
        if (!(uiRequest instanceof BusinessRequest)) {
            LogUtil.w(TAG, "recordUiRequest() uiRequest is not BusinessRequest");
            return;
        }
        BusinessRequest businessRequest = (BusinessRequest)uiRequest;

        // Pruning runs before the proxy checks, so dead entries are removed even when nothing new
        // is recorded.
        checkUiCallbackRecord();

        if (proxy == null){
            LogUtil.e(TAG, "recordUiRequest, proxy is null");
            return;
        }

        Context context = proxy.getContext();
        if (context == null) {
            LogUtil.e(TAG, "recordUiRequest, proxy.getContext() is null");
            return;
        }

        try {
            ICallback callback = businessRequest.getUiCallback();
            StringBuffer key = new StringBuffer();
            // The callback hash is part of the key, so different callbacks for one event get
            // separate entries.
            key.append(proxy.getContext().getPackageName()).append("_").append(eventKey).append("_").append(callback.hashCode());

            synchronized (mUiRequestCallbackRecord) {
                String keyStr = key.toString();
                if (mUiRequestCallbackRecord.containsKey(keyStr) == true) {
                    // A repeated key keeps the first weak reference.
                    LogUtil.w(TAG, "recordUiRequest() , ", keyStr, " has register");
                } else {
                    mUiRequestCallbackRecord.put(keyStr, new WeakReference<ICallback>(callback));
                }
            }
        } catch (BusinessLogicException e){
            // If getUiCallback throws, nothing is recorded and the failure is only logged.
            LogUtil.w(TAG, "recordUiRequest() , ", e);
        }

        LogUtil.d(TAG, "recordUiRequest() mUiRequestCallbackRecord.size() : ", mUiRequestCallbackRecord.size());
    }

    private void checkUiCallbackRecord(){
        synchronized (mUiRequestCallbackRecord) {
            Iterator<Map.Entry<String,WeakReference<ICallback>>> iterator = mUiRequestCallbackRecord.entrySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<ICallback> mWeakReference = iterator.next().getValue();
                if (mWeakReference.get() == null) {
                    LogUtil.i(TAG, "checkUiCallbackRecord() mWeakReference.get() is null");
                    // Removal goes through the iterator, so the map can shrink during the loop.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Turns the raw IBinder from onServiceConnected into the typed binder that getBinder returns.
     */
    protected abstract T createBinder(IBinder iBinder);
    /**
     * Action placed on the bind intent in bindService.
     */
    protected abstract String getServiceAction();
}
