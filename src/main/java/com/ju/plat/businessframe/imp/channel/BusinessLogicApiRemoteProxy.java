/*
 * Forwards business-logic calls from this process to a bound service through its AIDL binder,
 * which is held in one static BinderManager shared by every proxy instance. Each call first gets
 * the binder from checkBinder, which throws -949300 while no binder is connected. For the four
 * asynchronous calls, when needBindService(e) returns true, a retry is queued on the manager's
 * connect listeners and a bind is started, so the call is replayed once the service connects. The
 * retry reports its failures to the request's callback instead of throwing. The synchronous calls
 * start a bind and rethrow instead of retrying.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.IBusinessLogicApiAidl;
import com.ju.plat.businessframe.base.BusinessDataContainerManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.base.ListenServiceConnectCallback;

public class BusinessLogicApiRemoteProxy extends AbsLogicApiProxy {

    private static final String TAG = "BusinessLogicApiRemoteProxy";

    private static final String ACTION = "com.ju.lib.business.api.plat.remote.service.action";

    /**
     * Static, so every instance shares one binder, one set of connect listeners and the recorded
     * UI requests; binding from any instance makes the binder visible to all of them.
     */
    private static BinderManager sBinderManager = new BinderManager();

    public BusinessLogicApiRemoteProxy(Context context) {
        super(context);
    }

    @Override
    protected IBinderManager getBinderManager() {
        return sBinderManager;
    }

    @Override
    protected void initializeCustomerImp() {
        // Initialization only starts the bind; callers learn that it finished through the listener
        // registered in observeInitializationSuccessfulCustomerImp.
        sBinderManager.bindService(this);
    }

    @Override
    public void observeInitializationSuccessfulCustomerImp(ICallback callback) {
        sBinderManager.registerConnectListener(callback);
    }

    /**
     * Supplies the service action and turns the raw IBinder from the connection into the AIDL
     * interface with Stub.asInterface.
     */
    private static class BinderManager extends AbsServiceBinderManager<IBusinessLogicApiAidl> {

        @Override
        protected String getServiceAction() {
            return ACTION;
        }

        @Override
        protected IBusinessLogicApiAidl createBinder(IBinder iBinder) {
            return IBusinessLogicApiAidl.Stub.asInterface(iBinder);
        }
    }


    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "destroy(), mContext = ", getContext());
        // Passes this proxy to the shared manager, since the binder is shared and the unbind is
        // made on behalf of this instance.
        sBinderManager.unBindService(this);
    }

    @Override
    public void get(final String logicName, final IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "get", logicName, request);
        try {
            checkBinder().get(logicName, mChannelParam, request.getRequestAidl());
            // The request is recorded only after the remote call returns without an exception;
            // calls that fail or are replayed through the retry below are not recorded.
            sBinderManager.recordUiRequest(this, logicName, request);
        } catch (RemoteException e) {
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            // When a bind is needed, the exception is swallowed: the caller returns normally and
            // the outcome arrives later through the request's callback.
            if (needBindService(e)) {
                // The retry listener is registered before bindService is called, so it is already
                // queued when the connection completes.
                sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "after connect service get again : ", logicName, ",", request);
                            // The retry runs once; if the binder is still null, checkBinder throws
                            // again and that failure goes to the callback without starting another
                            // bind.
                            checkBinder().get(logicName, mChannelParam, request.getRequestAidl());
                        } catch (RemoteException e) {
                            bindServiceAgainRemoteExceptionHandle(e, request);
                        } catch (BusinessLogicException e1) {
                            bindServiceAgainBusinessLogicExceptionHandle(e1, request);
                        }
                    }
                }));
                sBinderManager.bindService(this);
            } else {
                throw e;
            }
        }
    }

    /**
     * Same flow as get: direct call, record on success, otherwise a one-shot retry after binding.
     */
    @Override
    public void set(final String logicName, final IUiRequest requestParam) throws BusinessLogicException {
        printLog(TAG, "set", logicName, requestParam);
        try {
            checkBinder().set(logicName, mChannelParam, requestParam.getRequestAidl());
            sBinderManager.recordUiRequest(this, logicName, requestParam);
        } catch (RemoteException e) {
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "after connect service set again : ", logicName, ",", requestParam);
                            checkBinder().set(logicName, mChannelParam, requestParam.getRequestAidl());
                        } catch (RemoteException e) {
                            bindServiceAgainRemoteExceptionHandle(e, requestParam);
                        } catch (BusinessLogicException e1) {
                            bindServiceAgainBusinessLogicExceptionHandle(e1, requestParam);
                        }
                    }
                }));
                sBinderManager.bindService(this);
            } else {
                throw e;
            }
        }
    }

    /**
     * Same flow as get, applied to listener registration.
     */
    @Override
    public void registerListener(final String logicName, final IUiRequest requestParam) throws BusinessLogicException {
        printLog(TAG, "registerListener", logicName, requestParam);
        try {
            checkBinder().registerListener(logicName, mChannelParam, requestParam.getRequestAidl());
            sBinderManager.recordUiRequest(this, logicName, requestParam);
        } catch (RemoteException e) {
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "after connect service registerListener again : ", logicName, ",", requestParam);
                            checkBinder().registerListener(logicName, mChannelParam, requestParam.getRequestAidl());
                        } catch (RemoteException e) {
                            bindServiceAgainRemoteExceptionHandle(e, requestParam);
                        } catch (BusinessLogicException e1) {
                            bindServiceAgainBusinessLogicExceptionHandle(e1, requestParam);
                        }
                    }
                }));
                sBinderManager.bindService(this);
            } else {
                throw e;
            }
        }
    }

    /**
     * Same flow as get; the request is recorded here too when the call succeeds.
     */
    @Override
    public void unregisterListener(final String logicName, final IUiRequest requestParam) throws BusinessLogicException {
        printLog(TAG, "unregisterListener", logicName, requestParam);
        try {
            checkBinder().unregisterListener(logicName, mChannelParam, requestParam.getRequestAidl());
            sBinderManager.recordUiRequest(this, logicName, requestParam);
        } catch (RemoteException e) {
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.registerConnectListener(new ListenServiceConnectCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "after connect service unregisterListener again : ", logicName, ",", requestParam);
                            checkBinder().unregisterListener(logicName, mChannelParam, requestParam.getRequestAidl());
                        } catch (RemoteException e) {
                            bindServiceAgainRemoteExceptionHandle(e, requestParam);
                        } catch (BusinessLogicException e1) {
                            bindServiceAgainBusinessLogicExceptionHandle(e1, requestParam);
                        }
                    }
                }));
                sBinderManager.bindService(this);
            } else {
                throw e;
            }
        }
    }

    /**
     * No retry is queued, because the caller needs the value now; the bind only lets a later call
     * succeed, and the exception is still thrown.
     */
    @Override
    public Object syncGet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncGet", logicName, request);
        Bundle bundle = null;
        try {
            bundle = checkBinder().syncGet(logicName, mChannelParam, request.getRequestAidl());
        } catch (RemoteException e) {
            // remoteExceptionHandle always throws, so the decoding below runs only when the binder
            // call returned a bundle.
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.bindService(this);
            }
            throw e;
        }
        // Decodes the returned Bundle with the request's class loader and id, so result classes
        // from the caller's code can be loaded.
        Object obj = BusinessDataContainerManager.getResultData(bundle, request.getParseParamClassLoad(), request.getId());
        LogUtil.d(TAG, "syncGet, ", request.getId(), ", obj: ", obj);
        return obj;
    }

    @Override
    public Object syncSet(String logicName, IUiRequest request) throws BusinessLogicException {
        printLog(TAG, "syncSet", logicName, request);
        Bundle bundle = null;
        try {
            bundle = checkBinder().syncSet(logicName, mChannelParam, request.getRequestAidl());
        } catch (RemoteException e) {
            remoteExceptionHandle(e, true);
        } catch (BusinessLogicException e) {
            if (needBindService(e)) {
                sBinderManager.bindService(this);
            }
            throw e;
        }
        Object obj = BusinessDataContainerManager.getResultData(bundle, request.getParseParamClassLoad(), request.getId());
        LogUtil.d(TAG, "syncSet, ", request.getId(), ", obj: ", obj);
        return obj;
    }

    @Override
    public void unBindBusinessLogic(String logicName) throws BusinessLogicException {
        LogUtil.i(TAG, "unBindBusinessLogic(), ", logicName);
        // A null name is rejected with -94909 before the binder is touched.
        if (logicName == null) {
            throw new BusinessLogicException(-94909, ICallback.ResultCode.getResultMessage(-94909));
        }
        try {
            checkBinder().unBindBusinessLogic(logicName, mChannelParam);
        } catch (RemoteException e) {
            // false, so a failed unbind never starts a new bind.
            remoteExceptionHandle(e, false);
        }
    }

    /**
     * Always throws. For example, with no binder and tryBindService true, it starts a bind and
     * then throws -949303 with the message ending "; service disconnected". In develop mode it
     * throws a RuntimeException instead, after the same bind attempt.
     */
    private void remoteExceptionHandle(RemoteException e, boolean tryBindService) throws BusinessLogicException {
        String errorMsg = sBinderManager.getBinder() == null ? "service disconnected" : "binder not null";
        if (tryBindService) {
            if (sBinderManager.getBinder() == null) {
                sBinderManager.bindService(this);
            }
        }
        if (sIsDevelopMode) {
            throw new RuntimeException(errorMsg, e);
        }
        throw new BusinessLogicException(-949303, ICallback.ResultCode.getResultMessage(-949303) + "; " + errorMsg);
    }

    /**
     * Used inside retry runnables, where no caller is left to throw to. Outside develop mode the
     * exception is printed and passed on to the request's callback.
     */
    private void bindServiceAgainRemoteExceptionHandle(RemoteException e, IUiRequest request) {
        String errorMsg = sBinderManager.getBinder() == null ? "service disconnected" : "binder not null";
        if (sIsDevelopMode) {
            throw new RuntimeException(errorMsg, e);
        }
        e.printStackTrace();
        try {
            request.getRequestAidl().onFailure(-949303, ICallback.ResultCode.getResultMessage(-949303) + "; " + errorMsg);
        } catch (RemoteException | BusinessLogicException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * The single gate for every remote call: a null binder becomes a BusinessLogicException
     * (-949300), which the asynchronous callers hand to needBindService.
     */
    private IBusinessLogicApiAidl checkBinder() throws BusinessLogicException {
        if (sBinderManager.getBinder() == null) {
            LogUtil.e(TAG, "checkBinder() sBinderManager.getBinder() is null ");
            throw new BusinessLogicException(-949300, ICallback.ResultCode.getResultMessage(-949300));
        }
        return sBinderManager.getBinder();
    }
}
