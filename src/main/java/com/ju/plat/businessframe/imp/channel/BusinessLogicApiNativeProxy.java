/*
 * Routes business-logic requests to an INativeBindApi obtained by binding the service found by
 * ACTION. The binding, the connect listeners and the binder itself live in one static
 * BinderManager that all instances share. initializeCustomerImp and onDestroy bind and unbind this
 * instance through that manager. The async calls try the binder and record the request on success.
 * On an error that needBindService accepts, they queue a retry with the manager and ask it to
 * bind. Sync calls only request a bind on such errors and still throw.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.os.IBinder;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.base.ListenServiceConnectCallback;

import java.util.ArrayList;
import java.util.List;

public class BusinessLogicApiNativeProxy extends AbsLogicApiProxy {
    private static final String TAG = "BusinessLogicApiNativeProxy";
    private static final String ACTION = "com.ju.lib.business.api.plat.native.service.action";
    /**
     * Static, so every instance shares one binding, one binder and one connect-listener queue;
     * retries and observers are queued here, not per instance.
     */
    private static BinderManager sBinderManager = new BinderManager();
    private List<ICallback> mListenServiceCallbacks = new ArrayList<ICallback>();

    public BusinessLogicApiNativeProxy(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "destroy()");
        sBinderManager.unBindService(BusinessLogicApiNativeProxy.this);
    }

    @Override
    protected IBinderManager getBinderManager() {
        return sBinderManager;
    }

    @Override
    protected void initializeCustomerImp() {
        // Initialization here only asks the shared manager to bind; notifying queued listeners is
        // left to the manager.
        sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
    }

    @Override
    public void observeInitializationSuccessfulCustomerImp(ICallback callback) {
        // Observers go to the shared manager's queue, so their notification follows its connection
        // handling.
        sBinderManager.registerConnectListener(callback);
    }

    @Override
    public void get(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "get", logicName, request);

        try {
            checkBinder().get(logicName, mChannelParam, request);
            // Recorded only after the binder call returns normally; set, registerListener and
            // unregisterListener do the same, and a call replayed by a retry wrapper is not
            // recorded.
            sBinderManager.recordUiRequest(BusinessLogicApiNativeProxy.this, logicName, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            // Queued before the bind is requested; an error inside the retry cannot reach this
            // call's try block, so it goes to bindServiceAgainBusinessLogicExceptionHandle.
            sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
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

            // Same order in set, registerListener and unregisterListener: queue the retry first,
            // then ask the manager to bind this instance.
            sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
        }
    }

    @Override
    public void set(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "set", logicName, request);

        try {
            checkBinder().set(logicName, mChannelParam, request);
            sBinderManager.recordUiRequest(BusinessLogicApiNativeProxy.this, logicName, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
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
            sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
        }
    }

    @Override
    public void registerListener(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "registerListener", logicName, request);

        try {
            checkBinder().registerListener(logicName, mChannelParam, request);
            sBinderManager.recordUiRequest(BusinessLogicApiNativeProxy.this, logicName, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service registerListener again : ", logicName, ",", request);
                        checkBinder().registerListener(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e) {
                        bindServiceAgainBusinessLogicExceptionHandle(e, request);
                    }
                }
            }));
            sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
        }
    }

    @Override
    public void unregisterListener(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "unregisterListener", logicName, request);

        try {
            checkBinder().unregisterListener(logicName, mChannelParam, request);
            sBinderManager.recordUiRequest(BusinessLogicApiNativeProxy.this, logicName, request);
        } catch (BusinessLogicException e) {
            if (!needBindService(e)) {
                throw e;
            }
            sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.i(TAG, "after connect service unregisterListener again : ", logicName, ",", request);
                        checkBinder().unregisterListener(logicName, mChannelParam, request);
                    } catch (BusinessLogicException e) {
                        bindServiceAgainBusinessLogicExceptionHandle(e, request);
                    }
                }
            }));
            sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
        }
    }

    /*
     * 同步接口直接请求，出现异常时按需重新绑定服务，并抛出异常
     */
    @Override
    public Object syncGet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncGet", logicName, request);
        try {
            return checkBinder().syncGet(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
            }
            throw e;
        }
    }

    /*
     * 同步接口直接请求，出现异常时按需重新绑定服务，并抛出异常
     */
    @Override
    public Object syncSet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncSet", logicName, request);
        try {
            return checkBinder().syncSet(logicName, mChannelParam, request);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.bindService(BusinessLogicApiNativeProxy.this);
            }
            throw e;
        }
    }

    @Override
    public void unBindBusinessLogic(String logicName) throws BusinessLogicException {
        LogUtil.i(TAG, "unBindBusinessLogic(), ", logicName);
        // Null names fail with -94909 before the binder is checked; this call has no rebind path,
        // so a missing binder surfaces as -949300.
        if (logicName == null) {
            throw new BusinessLogicException(-94909, ICallback.ResultCode.getResultMessage(-94909));
        } else {
            checkBinder().unBindBusinessLogic(logicName, mChannelParam);
        }
    }

    private INativeBindApi checkBinder() throws BusinessLogicException {
        // Every request reads the shared binder here, turning a missing binder into code -949300;
        // the async and sync callers then give that exception to needBindService.
        if (sBinderManager.getBinder() == null) {
            LogUtil.e(TAG, "checkBinder() mService is null ");
            throw new BusinessLogicException(-949300, ICallback.ResultCode.getResultMessage(-949300));
        } else {
            LogUtil.i(TAG, "checkBinder  mBinder = ", sBinderManager.getBinder());
            return sBinderManager.getBinder();
        }
    }

    /**
     * Supplies the two service-specific pieces to AbsServiceBinderManager: the action to bind and
     * how to turn the returned IBinder into the API.
     */
    private static class BinderManager extends AbsServiceBinderManager<INativeBindApi> {

        @Override
        protected String getServiceAction() {
            return ACTION;
        }

        @Override
        protected INativeBindApi createBinder(IBinder service) {
            // Only an IBinder object that itself implements INativeBindApi is used; any other
            // service object yields null instead of a ClassCastException.
            if (service instanceof INativeBindApi) {
                return (INativeBindApi) service;
            } else {
                return null;
            }
        }
    }
}
