/*
 * Base for helpers that route business logic calls to a set of channel proxies keyed by API type.
 * A subclass supplies the proxy map in init. initialize runs that once and starts every proxy,
 * giving each its own status observer. Once every proxy has reported INIT_SUCCESS, queued init
 * callbacks are fired and a combined "ALL_API" status is sent. A lazily started handler thread
 * serves as the default callback handler for requests, and destroy tears down both the thread and
 * the proxies.
 */
package com.ju.plat.businessframe.imp.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.imp.channel.IBusinessLogicApiProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBusinessLogicApiHelper implements IBusinessLogicApiHelper {

    private static final String TAG = "AbstractBusinessLogicApiHelper";
    // key : apiType
    private Map<String, ProxyStatusObserver> mApiProxyInitObservers = new HashMap<String, ProxyStatusObserver>();
    /**
     * Null until initialize runs with a subclass that returns a map, and null again after destroy;
     * getApi and isInitializationSuccessful treat null as "not available".
     */
    private Map<String, IBusinessLogicApiProxy> mApiProxyMap;
    /**
     * Callbacks waiting for full initialization. Guarded by its own monitor and emptied once they
     * have been notified.
     */
    private List<ICallback> mApiInitObservers = new ArrayList<ICallback>();

    private HandlerThread mCallbackHandlerThread = null;
    private Handler mCallbackHandler = null;
    /**
     * Hands requests a supplier rather than the handler itself, so the callback thread is only
     * started if some request actually asks for its default handler.
     */
    private IDataSource<Handler> mCallbackHandlerSource = new IDataSource<Handler>() {

        @Override
        public Handler getData() {
            return getCallbackHandler();
        }
    };

    protected Context mContext;

    private boolean mInitialized = false;
    /**
     * Caches only a positive answer; it stays null while any proxy is unready, so later calls
     * recheck the proxies.
     */
    private Boolean mInitSuccess = null;

    public AbstractBusinessLogicApiHelper(Context context) {
        LogUtil.i(TAG, "AbstractBusinessLogicApiHelper()");
        mContext = context;
    }

    /**
     * Double-checked lazy creation. The unsynchronized fast path returns an existing handler, and
     * the synchronized recheck keeps two racing callers from starting two threads.
     */
    private Handler getCallbackHandler() {
        if (mCallbackHandler != null) {
            return mCallbackHandler;
        }
        synchronized (this) {
            if (mCallbackHandler != null) {
                return mCallbackHandler;
            }
            mCallbackHandlerThread = new HandlerThread("AbstractBusinessLogicApiHelperCallback Thread");
            mCallbackHandlerThread.start();
            mCallbackHandler = new Handler(mCallbackHandlerThread.getLooper());
            LogUtil.i(TAG, "getCallbackHandler(), create mCallbackHandler and start mCallbackHandlerThread");
        }
        return mCallbackHandler;
    }

    /**
     * A missing map and a missing entry both raise the same error code, so callers cannot tell
     * "not initialized" from "API type not configured".
     */
    protected IBusinessLogicApiProxy getApi(String apiType) throws BusinessLogicException {
        if (mApiProxyMap == null) {
            throw new BusinessLogicException(-949204, apiType + "_api is null");
        }
        IBusinessLogicApiProxy proxy = mApiProxyMap.get(apiType);
        if (proxy == null) {
            throw new BusinessLogicException(-949204, apiType + "_api is null");
        }
        return proxy;
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy() mCallbackHandler : ", mCallbackHandler);
        if (mCallbackHandler != null) {
            // Pending callbacks are dropped before the looper thread is stopped, so queued results
            // are never delivered after destroy.
            mCallbackHandler.removeCallbacksAndMessages(null);
            mCallbackHandlerThread.quit();
            mCallbackHandler = null;
            mCallbackHandlerThread = null;
        }
        if (mApiProxyMap != null) {
            for (Map.Entry<String, IBusinessLogicApiProxy> proxyEntry : mApiProxyMap.entrySet()) {
                IBusinessLogicApiProxy proxy = proxyEntry.getValue();
                if (proxy == null) {
                    continue;
                }
                proxy.onDestroy();
            }
            mApiProxyMap.clear();
            mApiProxyMap = null;
        }
    }

    @Override
    public void initialize(BusinessLogicConfigure configure, IInitStatusObserver initStatusObserver) {
        if (mInitialized) {
            return;
        }
        synchronized (this) {
            if (mInitialized) {
                return;
            }
            // Only non-null proxies get an observer below; entries whose value is null are skipped
            // in both loops.
            mApiProxyMap = init(configure);
            if (mApiProxyMap != null) {
                // All observers are registered before any proxy is initialized. A proxy that
                // reports INIT_SUCCESS synchronously inside initialize then finds every sibling
                // observer already in the map, so the all-success check cannot pass early on a
                // partial map.
                for (Map.Entry<String, IBusinessLogicApiProxy> proxyEntry : mApiProxyMap.entrySet()) {
                    IBusinessLogicApiProxy proxy = proxyEntry.getValue();
                    if (proxy == null) {
                        continue;
                    }
                    mApiProxyInitObservers.put(proxyEntry.getKey(), new ProxyStatusObserver(proxyEntry.getKey(), initStatusObserver));
                }
                for (Map.Entry<String, IBusinessLogicApiProxy> proxyEntry : mApiProxyMap.entrySet()) {
                    IBusinessLogicApiProxy proxy = proxyEntry.getValue();
                    if (proxy == null) {
                        continue;
                    }
                    proxy.initialize(configure, mApiProxyInitObservers.get(proxyEntry.getKey()));
                }
            }
            // Set even when init returned null, so a failed setup is not retried by later
            // initialize calls.
            mInitialized = true;
        }
    }

    /**
     * 注册一个接口，当api初始化完成时接口就会被回调
     */
    @Override
    public void observeInitializationSuccessful(ICallback callback) {
        if (callback == null) {
            return;
        }
        // The check is repeated under the lock so a callback cannot be queued just after the
        // observer notifies and clears the list.
        if (isInitializationSuccessful()) {
            callback.onSuccess(true, null);
            return;
        }
        synchronized (mApiInitObservers) {
            if (isInitializationSuccessful()) {
                callback.onSuccess(true, null);
                return;
            }
            mApiInitObservers.add(callback);
        }
    }

    @Override
    public boolean isInitializationSuccessful() {
        if (mInitSuccess != null) {
            return mInitSuccess;
        }
        if (mApiProxyMap == null) {
            LogUtil.w(TAG, "isInitializationSuccessful(), mApiProxyMap is null");
            return false;
        }
        // Proxies with a null value are ignored. An empty map therefore counts as successful and
        // is cached as such.
        for (Map.Entry<String, IBusinessLogicApiProxy> proxyEntry : mApiProxyMap.entrySet()) {
            IBusinessLogicApiProxy proxy = proxyEntry.getValue();
            if (proxy == null) {
                continue;
            }
            if (!proxy.isInitializationSuccessful()) {
                return false;
            }
        }
        mInitSuccess = true;
        return true;
    }

    @Override
    public void checkParameter(String logicName, IUiRequest request, boolean callbackRequired, boolean defaultCallbackHandleDisabled) throws BusinessLogicException {
        if (logicName == null) {
            throw new BusinessLogicException(-94909, ICallback.ResultCode.getResultMessage(-94909));
        }
        if (request == null) {
            throw new BusinessLogicException(-94900, ICallback.ResultCode.getResultMessage(-94900));
        }
        // The default handler is installed before the handler check below, so a callback-required
        // request passes unless default handling is disabled and the request has no handler of its
        // own.
        if (!defaultCallbackHandleDisabled) {
            request.setDefaultHandler(mCallbackHandlerSource);
        }
        if (callbackRequired && request.getHandler() == null) {
            throw new BusinessLogicException(-94910, ICallback.ResultCode.getResultMessage(-94910));
        }
    }

    protected abstract Map<String, IBusinessLogicApiProxy> init(BusinessLogicConfigure configure);

    /**
     * One instance exists per API type. It records that proxy's latest status and forwards it to
     * the caller's observer tagged with the API type.
     */
    private class ProxyStatusObserver implements IBusinessLogicApiProxy.IProxyStatusObserver {

        private IInitStatusObserver mInitStatusObserver;
        private String mApiType;

        private String mProxyStatus = null;

        public ProxyStatusObserver(String apiType, IInitStatusObserver initStatusObserver) {
            mApiType = apiType;
            mInitStatusObserver = initStatusObserver;
        }

        @Override
        public void onResult(String proxyStatus) {
            mProxyStatus = proxyStatus;
            if (mInitStatusObserver != null) {
                mInitStatusObserver.onResult(mApiType, proxyStatus);
            }
            // Only a success report can complete overall initialization; other statuses are
            // forwarded and then stop here.
            if (!"INIT_SUCCESS".equals(proxyStatus)) {
                return;
            }
            // Every registered observer's last status is compared with INIT_SUCCESS. A single API
            // still pending or failed returns early without notifying the queued callbacks.
            for (Map.Entry<String, ProxyStatusObserver> apiProxyInitObserverEntry : mApiProxyInitObservers.entrySet()) {
                ProxyStatusObserver observer = apiProxyInitObserverEntry.getValue();
                if (observer.mProxyStatus != "INIT_SUCCESS") {
                    return;
                }
            }
            if (mInitStatusObserver != null) {
                mInitStatusObserver.onResult("ALL_API", "INIT_SUCCESS");
            }
            synchronized (mApiInitObservers) {
                for (ICallback callback : mApiInitObservers) {
                    callback.onSuccess(true, null);
                }
                mApiInitObservers.clear();
            }
        }
    }
}
