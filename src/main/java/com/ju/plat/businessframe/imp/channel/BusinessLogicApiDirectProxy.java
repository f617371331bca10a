/*
 * Routes business-logic requests to an in-process engine binder kept in one static BinderManager
 * that every instance shares. initializeCustomerImp installs the engine object once and counts the
 * caller as a user. It then notifies and clears the queued connect callbacks and reports
 * INIT_SUCCESS or INIT_FAILURE. The async calls go straight to the binder; when needBindService
 * accepts a failure, they queue a retry callback and rerun initialization, which notifies that
 * queue. onDestroy removes the instance from the count, and the last instance out calls destroy on
 * the binder.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.base.ListenServiceConnectCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusinessLogicApiDirectProxy extends AbsLogicApiProxy {
    private static final String TAG = "BusinessLogicApiDirectProxy";
    /**
     * Static, so every instance shares one binder and one reference count; its monitor also guards
     * initialization and unregister.
     */
    private static BinderManager sBinderManager = new BinderManager();
    /**
     * Per-instance queue of callbacks waiting for a successful initializeCustomerImp; every
     * check-then-add and notify-then-clear also locks on the list itself.
     */
    private List<ICallback> mListenServiceCallbacks = new CopyOnWriteArrayList<>();

    public BusinessLogicApiDirectProxy(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "destroy()");
        // Removes this instance from the shared count. mChannelParam is handed to binder.destroy
        // only when no registered instance remains.
        sBinderManager.unregister(BusinessLogicApiDirectProxy.this, mChannelParam);
    }

    @Override
    public void observeInitializationSuccessfulCustomerImp(ICallback callback) {
        // The callback fires only on a later initializeCustomerImp that finds a binder; it is not
        // called at once when the binder already exists.
        registerConnectListener(callback);
    }

    @Override
    protected IBinderManager getBinderManager() {
        return sBinderManager;
    }

    @Override
    public void initializeCustomerImp() {
        // Locking on the shared manager makes the null check and setBinder atomic, so concurrent
        // instances install the engine once; unregister is synchronized on the same object, so
        // destroy cannot interleave with register.
        synchronized (sBinderManager) {
            if (sBinderManager.getBinder() == null) {
                sBinderManager.setBinder(PlatDirectEngineService.getsInstance());
                LogUtil.i(TAG, "initialize(), sBinderManager.getBinder()", sBinderManager.getBinder());
            }
            // Runs on every call, not only the first; the reference set is keyed by hashCode, so
            // repeated initialization from one instance still counts once.
            sBinderManager.register(BusinessLogicApiDirectProxy.this);
        }
        // Holding the list lock across the loop and the clear stops a callback added by another
        // thread from being cleared without being notified.
        synchronized (mListenServiceCallbacks) {
            if (sBinderManager.getBinder() != null) {
                for (ICallback item : mListenServiceCallbacks) {
                    // Each queued callback, including the retry wrappers from the request methods,
                    // gets TRUE with no extra data.
                    item.onSuccess(Boolean.TRUE, null);
                }
                mListenServiceCallbacks.clear();
                onStatusChanged("INIT_SUCCESS");
            } else {
                // On failure the queue is kept, so waiting callbacks are notified by a later
                // successful initialization.
                onStatusChanged("INIT_FAILURE");
            }
        }
    }

    @Override
    public void get(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "get", logicName, request);
        // Same pattern in set, registerListener and unregisterListener: try the binder; rethrow
        // any error needBindService rejects; otherwise queue a retry, reinitialize and return
        // normally to the caller.
        try {
            checkBinder().get(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            // The wrapper is queued for the notify loop in initializeCustomerImp; an error inside
            // the retry cannot reach the original try block, so it goes to
            // bindServiceAgainBusinessLogicExceptionHandle.
            registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service get again : ", logicName, ",", request);
                        checkBinder().get(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e) {
                        bindServiceAgainBusinessLogicExceptionHandle(e, request);
                    }
                }
            }));
            // Called after queueing, so the retry is already in the list when the notify loop
            // runs.
            initializeCustomerImp();
        }
    }

    @Override
    public void set(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "set", logicName, request);
        try {
            checkBinder().set(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service set again : ", logicName, ",", request);
                        checkBinder().set(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e) {
                        bindServiceAgainBusinessLogicExceptionHandle(e, request);
                    }
                }
            }));
            initializeCustomerImp();
        }
    }

    @Override
    public void registerListener(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "registerListener", logicName, request);
        try {
            checkBinder().registerListener(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service registerListener again : ", logicName, ",", request);
                        checkBinder().registerListener(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e1) {
                        bindServiceAgainBusinessLogicExceptionHandle(e1, request);
                    }
                }
            }));
            initializeCustomerImp();
        }
    }

    @Override
    public void unregisterListener(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "unregisterListener", logicName, request);
        try {
            checkBinder().unregisterListener(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service unregisterListener again : ", logicName, ",", request);
                        checkBinder().unregisterListener(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e1) {
                        bindServiceAgainBusinessLogicExceptionHandle(e1, request);
                    }
                }
            }));
            initializeCustomerImp();
        }
    }

    @Override
    public Object syncGet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncGet", logicName, request);
        try {
            return checkBinder().syncGet(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            // Sync calls have no retry: a rebind-type error only triggers initialization for later
            // calls, and the exception still reaches the caller.
            if (needBindService(e)) {
                initializeCustomerImp();
            }
            throw e;
        }
    }

    @Override
    public Object syncSet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncSet", logicName, request);
        try {
            return checkBinder().syncSet(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                initializeCustomerImp();
            }
            throw e;
        }
    }

    @Override
    public void unBindBusinessLogic(String logicName) throws BusinessLogicException {
        LogUtil.d(TAG, "unBindBusinessLogic(), ", logicName);
        // A null name is rejected with code -94909 before the binder is checked; a missing binder
        // here surfaces as -949300 with no reinitialization.
        if (logicName == null) {
            throw new BusinessLogicException(-94909, ICallback.ResultCode.getResultMessage(-94909));
        } else {
            checkBinder().unBindBusinessLogic(logicName, mChannelParam);
        }
    }

    private INativeBindApi checkBinder() throws BusinessLogicException {
        // Every request passes through here, so a binder not yet installed shows up as a
        // BusinessLogicException with code -949300 rather than a NullPointerException.
        if (sBinderManager.getBinder() == null) {
            LogUtil.e(TAG, "checkBinder() mService is null ");
            throw new BusinessLogicException(-949300, ICallback.ResultCode.getResultMessage(-949300));
        } else {
            return sBinderManager.getBinder();
        }
    }

    private void registerConnectListener(ICallback callback) {
        // A null callback is logged and dropped; one already present by equals is not added again,
        // so it is notified once.
        if (callback == null) {
            LogUtil.w(TAG, "registerConnectListener, callback is null");
        } else {
            synchronized (mListenServiceCallbacks) {
                if (mListenServiceCallbacks.contains(callback)) {
                    LogUtil.w(TAG, "registerConnectListener, ", callback, " has register");
                } else {
                    mListenServiceCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * Holds the engine binder and a set of user hash codes; the binder is destroyed only when that
     * set becomes empty.
     */
    private static class BinderManager implements IBinderManager<INativeBindApi> {
        private INativeBindApi binder;
        private Set<Integer> reference = new HashSet<>();

        @Override
        public INativeBindApi getBinder() {
            return binder;
        }

        public void setBinder(INativeBindApi binder) {
            this.binder = binder;
        }

        public void register(Object object) {
            // Not synchronized itself; its only caller here already holds the sBinderManager lock.
            reference.add(object.hashCode());
            LogUtil.i(TAG, "BinderManager.register(), count = ", reference.size());
        }

        public synchronized void unregister(Object object, Bundle channelParam) {
            reference.remove(object.hashCode());
            LogUtil.i(TAG, "BinderManager.unregister(), count = ", reference.size());
            // Example: two instances register, giving a count of 2; the first unregister leaves 1
            // and does nothing, and the second leaves 0 and calls destroy with the second
            // instance's channel bundle. The field keeps its value, so a later
            // initializeCustomerImp reuses that object.
            if (reference.size() <= 0 && binder != null) {
                binder.destroy(channelParam);
            }
        }

        @Override
        public Boolean serviceDisconnect() {
            return Boolean.FALSE;
        }
    }
}
