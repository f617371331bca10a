/*
 * Fetches data of type T for a fixed parameter through a request bean, optionally seeding it from
 * a cache, and fans each result out to weakly held listeners and then a per-call callback. A small
 * state machine decides how each request is served: Init reads the cache once, WaitDelay serves
 * the stored value until a delay on the main-thread Handler expires, and DelayFinish always goes
 * through the bean, waiting for the network when offline deferral is on. Successful, cacheable
 * results are written to the cache config and stored in mData before listeners hear of them.
 * Subclasses tune behaviour through the protected hooks for validity, cacheability and offline
 * deferral.
 */
package com.ju.middleware.imp.base;

import android.os.Handler;
import android.os.Looper;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkInformation;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.config.MiddlewareConfig;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParamHandler<T extends Serializable, S> implements IParamHandler<T, S> {

    /**
     * Result codes passed to onFailure: FAILURE for a failed transport call or a JuSysException,
     * ERROR when a response arrives but isSuccessful rejects it.
     */
    public static final class ResultCode {
        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
        public static final int ERROR = 2;
    }

    /**
     * Last successful value, stored only when cacheDataEnabled holds for the request's parameter;
     * volatile because the cache read may run on a pool thread while readers are on the main
     * thread.
     */
    protected volatile T mData;

    /**
     * Set only by onSuccessData, for valid data whose parameter is cacheable; nothing here resets
     * it to false.
     */
    private volatile boolean mRequestSucceed;
    /**
     * Listeners are weakly held, so one the caller stops referencing is dropped on the next
     * notify; every access is inside synchronized(this).
     */
    private List<WeakReference<ICallback<T>>> mListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so posted requests and the delayed state switches run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final S mParam;
    private final String TAG;
    private AbsRequestBean<T, S> mBean;
    private CacheConfig<T, S> mCacheConfig;
    /**
     * Current state, swapped from Init to WaitDelay and then to DelayFinish; volatile because
     * swaps can happen on a pool thread or the main thread.
     */
    private volatile ParamHandlerState mState;

    public ParamHandler(AbsRequestBean<T, S> bean, CacheConfig<T, S> config, final S param, String tag) {
        mBean = bean;
        mCacheConfig = config;
        mParam = param;
        TAG = "ParamHandler_" + tag;
        // Without a cache config there is nothing to preload, so the handler starts directly in
        // the network-only state.
        if (mCacheConfig != null) {
            final ParamHandlerStateInit init = new ParamHandlerStateInit();
            mState = init;
            // Picks where the one-time cache read runs: a pool thread when called on the main
            // thread and the config forbids main-thread reads, the calling thread otherwise, or a
            // post to the main looper when threaded cache reading is off.
            if(MiddlewareConfig.isReadCacheInThread()) {
                if(Thread.currentThread() == Looper.getMainLooper().getThread()
                        && !mCacheConfig.canReadInMainThread()) {
                    ThreadManager.getSyncExecutePool().submit(new Runnable() {
                        @Override
                        public void run() {
                            // The null callback marks this as the preload run; Init.request is
                            // synchronized, so a caller arriving meanwhile waits for it to finish.
                            init.request(param, null);
                        }
                    });
                }else {
                    init.request(param, null);
                }
            }else {
                mHandler.post(() -> {
                    init.request(param, null);
                });
            }
        } else {
            mState = new ParamHandlerStateDelayFinish();
        }
    }

    @Override
    public T get() {
        // With threaded cache reading the preload may not have finished, so a missing mData falls
        // back to a direct cache read; that value is returned but not stored in mData.
        if(MiddlewareConfig.isReadCacheInThread()){
            LogUtil.d(TAG, "getData");
            if (mData != null) {
                return mData;
            }
            if(mCacheConfig != null && !mCacheConfig.hasReadCache()){
                LogUtil.e(TAG,"read cache while getData");
                return mCacheConfig.readCache(mParam);
            }
        }
        return mData;
    }

    @Override
    public void request(S param, ICallback<T> callback) {
        try {
            TraceUtil.begin(TAG + ".request");
            LogUtil.d(TAG, "request callback, mState=", mState);
            mState.request(param, callback);
        } finally{
            TraceUtil.end();
        }
    }

    private void requestInternal(S param, final ICallback<T> callback) {
        // Deferral applies only when a subclass enables it; the listener stays registered until a
        // connected notification arrives, then removes itself and issues the request once.
        if (isSupportNoNetworkIntercept() && !NetworkUtil.isNetConnected()) {
            // Defer the request until the network comes back
            NetworkUtil.registerNetworkChanged(new NetworkUtil.INetworkListener() {
                @Override
                public void onChanged(NetworkInformation info) {
                    LogUtil.d(TAG, "onChanged() networkInformation:", info);
                    if (info == null) {
                        return;
                    }
                    boolean isConnected = info.isConnected();
                    LogUtil.i(TAG, "BroadcastReceiver onReceive:", isConnected);
                    if (isConnected) {
                        NetworkUtil.unregisterNetworkChanged(this);
                        requestInternalDirect(param, callback);
                    }
                }

                @Override
                public NetworkUtil.CallbackPriority getPriority() {
                    return NetworkUtil.CallbackPriority.High;
                }
            });
        } else {
            requestInternalDirect(param, callback);
        }
    }

    private void requestInternalDirect(final S param, final ICallback<T> callback) {
        try{
            TraceUtil.begin(TAG + ".requestInternal");
            LogUtil.d(TAG, "requestInternal callback mState=", mState);
            mBean.request2(param, new AbsRequestBean.ICallback<T>() {
                @Override
                public void onSuccess(T data) {
                    LogUtil.d(TAG, "onSuccess :", data);
                    // The cache is written before listeners are told, so a listener that reads the
                    // cache sees the new value.
                    if (mCacheConfig != null && isSuccessful(data) && cacheDataEnabled(param)) {
                        mCacheConfig.writeCache(data, param);
                    }
                    onSuccessData(data, param, callback);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                    String info = exception != null ? exception.getMessage() : "";
                    LogUtil.d(TAG, "onFailure :", info);
                    // Listeners hear of the failure before the per-call callback, so a callback
                    // that is also registered as a listener is told twice.
                    notifyDataChangeFailure(ResultCode.FAILURE, info);
                    if (callback != null) {
                        callback.onFailure(ResultCode.FAILURE, info);
                    }
                }
            });
        } finally {
            TraceUtil.end();
        }
    }

    private void onSuccessData(T data, S param, ICallback<T> callback) {

        if (isSuccessful(data)) {
            // Only cacheable parameters count toward isRequestSucceed; other results still reach
            // listeners and the callback.
            if (cacheDataEnabled(param)) {
                mRequestSucceed = true;
            }
            // mData is stored inside this call, so by the time callback.onSuccess runs, get()
            // already returns the new value for a cacheable parameter.
            notifyDataChangeSuccess(param, data);
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            // A response that isSuccessful rejects (null by default) is reported as ERROR rather
            // than FAILURE.
            String info = "response is invalid";
            notifyDataChangeFailure(ResultCode.ERROR, info);
            if (callback != null) {
                callback.onFailure(ResultCode.ERROR, info);
            }
        }
    }

    @Override
    public T request(S param) {
        try{
            TraceUtil.begin(TAG + ".request 1");
            LogUtil.d(TAG, "request mState=", mState);
            return mState.request(param);
        } finally {
            TraceUtil.end();
        }
    }

    private T requestInternal(S param) {
        try{
            TraceUtil.begin(TAG + ".requestInternal 1");
            LogUtil.d(TAG, "requestInternal mState=", mState);
            T data = null;
            try {
                // Blocking call on the current thread; a JuSysException is reported to listeners
                // only and makes this method return null.
                data = mBean.request2(param);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "requestInternal " + e);
                notifyDataChangeFailure(ResultCode.FAILURE, e.getMessage());
                return null;
            }
            if (mCacheConfig != null && isSuccessful(data) && cacheDataEnabled(param)) {
                mCacheConfig.writeCache(data, param);
            }
            onSuccessData(data, param, null);
            // Returns the data even when isSuccessful rejected it, after listeners have already
            // received ERROR.
            return data;
        }finally{
            TraceUtil.end();
        }
    }

    @Override
    public void registerDataChanged(ICallback<T> callback) {
        // Registration is idempotent: a callback already held by a live reference is not added
        // twice.
        synchronized (this) {
            for (WeakReference<ICallback<T>> listener : mListeners) {
                if (listener.get() == callback) {
                    return;
                }
            }
            mListeners.add(new WeakReference<>(callback));
        }
    }

    @Override
    public void unregisterDataChanged(ICallback<T> callback) {
        synchronized (this) {
            WeakReference<ICallback<T>> target = null;
            // Only the first matching entry is removed, which is enough because registration never
            // adds the same live callback twice.
            for (WeakReference<ICallback<T>> listener : mListeners) {
                if (listener.get() == callback) {
                    target = listener;
                    break;
                }
            }
            if (target == null) {
                return;
            }
            mListeners.remove(target);
        }
    }

    @Override
    public boolean isRequestSucceed() {
        return mRequestSucceed;
    }

    protected void cacheData(T data) {
        mData = data;
    }

    private void notifyDataChangeSuccess(S param, T data) {
        synchronized (this) {
            // Storing before notifying lets listeners that call get() see the value they are being
            // handed.
            if (cacheDataEnabled(param)) {
                cacheData(data);
            }
            Iterator<WeakReference<ICallback<T>>> it = mListeners.iterator();
            while (it.hasNext()) {
                WeakReference<ICallback<T>> listener = it.next();
                ICallback<T> callback = listener.get();
                // Cleared references are pruned during notification through the iterator, so
                // removal does not break the loop.
                if (callback == null) {
                    it.remove();
                } else {
                    callback.onSuccess(data);
                }
            }
        }
    }

    private void notifyDataChangeFailure(int resultCode, String info) {
        synchronized (this) {
            Iterator<WeakReference<ICallback<T>>> it = mListeners.iterator();
            while (it.hasNext()) {
                WeakReference<ICallback<T>> listener = it.next();
                ICallback<T> callback = listener.get();
                if (callback == null) {
                    it.remove();
                } else {
                    callback.onFailure(resultCode, info);
                }
            }
        }
    }

    /**
     * Hook: returning false for a parameter keeps its results out of the cache config, mData and
     * mRequestSucceed, while listeners are still notified.
     */
    protected boolean cacheDataEnabled(S param) {
        return true;
    }

    /**
     * Hook deciding whether a response counts as valid; the default accepts any non-null value.
     */
    protected boolean isSuccessful(T data) {
        return data != null;
    }

    /**
     * Hook: returning true makes asynchronous requests wait for a network connection instead of
     * being sent while offline.
     */
    protected boolean isSupportNoNetworkIntercept() {
        return false;
    }

    private abstract class ParamHandlerState {
        public abstract T request(S param);

        public abstract void request(S param, final ICallback<T> callback);
    }

    // Initial state: serves the cached value, then switches to WaitDelay until the configured delay elapses
    private class ParamHandlerStateInit extends ParamHandlerState {
        /**
         * Guards the one-time cache read; only touched inside the synchronized request below.
         */
        private boolean mStarted;

        @Override
        public T request(S param) {
            try{
                TraceUtil.begin("ParamHandlerStateInit.request 1");
                LogUtil.e(TAG, "request by ParamHandlerStateInit");
                // The blocking form gets nothing from this state, since the cache has not been
                // read yet.
                return null;
            }finally{
                TraceUtil.end();
            }
        }

        @Override
        public synchronized void request(final S param, final ICallback<T> callback) {
            try{
                TraceUtil.begin("ParamHandlerStateInit.request 2");
                // After the first run the state has already been replaced, so a later call
                // carrying a callback is handed to the current state; a null callback is simply
                // dropped.
                if (mStarted) {
                    if (callback != null) {
                        mState.request(param, callback);
                    }
                    return;
                }
                mStarted = true;
                if (mCacheConfig == null) {
                    LogUtil.e(TAG, "request callback by ParamHandlerStateInit, mCacheConfig is null");
                    return;
                }
                // This runs once: from the constructor with a null callback, or from a request() that
                // comes before it. A caller's callback is served even when autoRequest is off.
                T data = mCacheConfig.readCache(param);
                Runnable runnable = null;
                if (data == null) {
                    if (mCacheConfig.autoRequest() || callback != null) {
                        // This branch may be running on a pool thread, so with threaded cache
                        // reading the fetch is moved onto the main looper.
                        if(MiddlewareConfig.isReadCacheInThread()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestInternal(param, callback);
                                }
                            });
                        }else {
                            requestInternal(param, callback);
                        }
                    }
                    mState = new ParamHandlerStateWaitDelay();
                    // With an empty cache the delay only marks the switch to network-only, since
                    // the fetch above has already run or been skipped.
                    runnable = () -> {
                        mState = new ParamHandlerStateDelayFinish();
                    };
                } else {
                    mState = new ParamHandlerStateWaitDelay();
                    // Cached data is delivered like a fresh response, stored in mData and sent to
                    // listeners and the callback; the network refresh follows once the delay
                    // elapses.
                    onSuccessData(data, param, callback);
                    runnable = () -> {
                        requestInternal(param, callback);
                        mState = new ParamHandlerStateDelayFinish();
                    };
                }
                // Example: with a 3000 ms delay, requests in the first three seconds are answered
                // from mData when it is set, and from then on each request goes through the bean.
                mHandler.postDelayed(runnable, mCacheConfig.getDelayMillis());
            }finally{
                TraceUtil.end();
            }
        }
    }


    /**
     * Answers from mData while the startup delay runs, so the bean is called only when no value is
     * stored yet.
     */
    private class ParamHandlerStateWaitDelay extends ParamHandlerState {
        @Override
        public T request(S param) {
            try{
                TraceUtil.begin("ParamHandlerStateWaitDelay.request 1");
                // A null mData means nothing valid and cacheable has arrived yet, so this falls
                // through to a blocking fetch.
                if (mData == null) {
                    requestInternal(param);
                }else {
                    // Re-delivers the stored value, so listeners are notified again even though
                    // nothing changed.
                    onSuccessData(mData, param, null);
                }
                // Returns mData rather than the fetch result, so a fetch whose parameter is not
                // cacheable or whose data is invalid yields null here.
                return mData;
            }finally{
                TraceUtil.end();
            }
        }

        @Override
        public void request(S param, ICallback<T> callback) {
            try{
                TraceUtil.begin("ParamHandlerStateWaitDelay.request 2");
                if (mData == null) {
                    requestInternal(param, callback);
                }else {
                    onSuccessData(mData, param, callback);
                }
            }finally{
                TraceUtil.end();
            }
        }
    }

    /**
     * Steady state after the delay: every request goes through the request bean, subject to the
     * offline deferral hook for the callback form.
     */
    private class ParamHandlerStateDelayFinish extends ParamHandlerState {

        @Override
        public T request(S param) {
            try{
                TraceUtil.begin("ParamHandlerStateDelayFinish.request 1");
                return requestInternal(param);
            }finally{
                TraceUtil.end();
            }
        }

        @Override
        public void request(S param, ICallback<T> callback) {
            try{
                TraceUtil.begin("ParamHandlerStateDelayFinish.request 2");
                requestInternal(param, callback);
            }finally{
                TraceUtil.end();
            }
        }
    }
}
