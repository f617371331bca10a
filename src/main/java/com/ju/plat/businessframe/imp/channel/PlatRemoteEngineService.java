/*
 * Exposes business logic engines to other processes as a bound Android service. onBind hands out
 * one PlatEngineBinder. Each of its AIDL methods resolves a PlatEngineLogic from the caller's
 * channel Bundle through the shared PlatEngineLogicManager, wraps the caller's IRequestAidl in a
 * ServiceRequest built on that engine's context, and forwards the call. Failures are logged and
 * rethrown to the caller as RemoteException by exceptionHandle. When the service is destroyed it
 * asks the manager to unbind the engines of its RemoteService channel type.
 */
package com.ju.plat.businessframe.imp.channel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApiAidl;
import com.ju.plat.businessframe.base.BusinessDataContainerManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequestAidl;
import com.ju.plat.businessframe.base.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 远程Engine Service
 */

public class PlatRemoteEngineService extends Service {

    private static final String TAG = "PlatRemoteEngineService";

    private Map<String, PlatEngineLogic> mPlatEngineLogicMap = new HashMap<String, PlatEngineLogic>();
    private final IBusinessLogicApiAidl.Stub mBinder;
    /**
     * Fixed to RemoteService in the constructor; passed on every engine lookup and used again in
     * onDestroy, so lookups and unbinding target the same channel.
     */
    private final PlatEngineLogicManager.ChannelType mChannelType;

    public PlatRemoteEngineService() {
        super();
        // A single binder instance is created per service object and returned for every bind, so
        // all clients share it and, through it, this service's state.
        mBinder = new PlatEngineBinder();
        mChannelType = PlatEngineLogicManager.ChannelType.RemoteService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i(TAG, "onBind() intent : ", intent);
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engines that the manager holds for this channel; it runs after
        // super.onDestroy, once the service is already shutting down.
        PlatEngineLogicManager.getsInstance().unBindEngine(mChannelType);
        LogUtil.i(TAG, "onDestroy");
    }

    /**
     * Rejects a missing Bundle or a missing package info before asking the manager. The
     * implementation name and host version may still be null here and are passed through
     * unchecked.
     */
    private PlatEngineLogic getPlatEngineLogic(Bundle channelParam) throws BusinessLogicException {
        if (channelParam == null) {
            throw new BusinessLogicException(-949305, "channelParam is null");
        }
        // The Bundle must be filled by the client with these exact keys; a missing key yields null
        // rather than an exception, which the following check turns into a BusinessLogicException.
        PackageInfo packageInfo = (PackageInfo) channelParam.getParcelable("PARAM_KEY_PACKAGE_INFO");
        if (packageInfo == null) {
            throw new BusinessLogicException(-949201, "packageInfo is null");
        }
        String businessApiImpName = channelParam.getString("PARAM_KEY_BUSINESS_FRAME_IMP_NAME");
        String hostVersion = channelParam.getString("PARAM_KEY_HOST_VERSION");
        // The manager is given the package info, host version and channel type along with the
        // implementation name, so the engine returned depends on all four values.
        PlatEngineLogic engineLogic = PlatEngineLogicManager.getsInstance().getPlatEngineLogic(businessApiImpName, hostVersion, packageInfo, mChannelType);
        LogUtil.i(TAG, "getPlatEngineLogic(), ", businessApiImpName, " = ", engineLogic);
        return engineLogic;
    }

    /**
     * Every binder method follows the same steps: resolve the engine, build a ServiceRequest on
     * the engine's context, delegate by logic name, and route any caught failure to
     * exceptionHandle.
     */
    public class PlatEngineBinder extends IBusinessLogicApiAidl.Stub {

        @Override
        public void get(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            // Unlike the other methods, get catches any Exception. A RemoteException thrown while
            // reading the request is therefore also logged and rethrown with the formatted
            // message.
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                engineLogic.get(logicName, serviceRequest);
            } catch (Exception e) {
                exceptionHandle(e, logicName, ", get", requestAidl);
            }
        }

        @Override
        public void set(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                engineLogic.set(logicName, serviceRequest);
            } catch (BusinessLogicException e) {
                exceptionHandle(e, logicName, ", set", requestAidl);
            }
        }

        @Override
        public Bundle syncGet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                // The engine's result is packed into a Bundle tagged with the request id, so the
                // caller can match the synchronous reply to its request.
                return BusinessDataContainerManager.assembleResult(engineLogic.syncGet(logicName, serviceRequest), serviceRequest.getId());
            } catch (BusinessLogicException e) {
                exceptionHandle(e, logicName, ", syncGet", requestAidl);
            }
            return null;
        }

        @Override
        public Bundle syncSet(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                return BusinessDataContainerManager.assembleResult(engineLogic.syncSet(logicName, serviceRequest), serviceRequest.getId());
            } catch (BusinessLogicException e) {
                exceptionHandle(e, logicName, ", syncSet", requestAidl);
            }
            return null;
        }

        @Override
        public void registerListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                engineLogic.registerListener(logicName, serviceRequest);
            } catch (BusinessLogicException e) {
                exceptionHandle(e, logicName, ", registerListener", requestAidl);
            }
        }

        @Override
        public void unregisterListener(String logicName, Bundle channelParam, IRequestAidl requestAidl) throws RemoteException {
            try {
                PlatEngineLogic engineLogic = getPlatEngineLogic(channelParam);
                ServiceRequest serviceRequest = createServiceRequest(requestAidl, engineLogic.getContext());
                engineLogic.unregisterListener(logicName, serviceRequest);
            } catch (BusinessLogicException e) {
                exceptionHandle(e, logicName, ", registerListener", requestAidl);
            }
        }

        @Override
        public void unBindBusinessLogic(String businessLogicImpName, Bundle channelParam) throws RemoteException {
            try {
                PlatEngineLogic engine = getPlatEngineLogic(channelParam);
                engine.unBindBusinessLogic(businessLogicImpName);
            } catch (BusinessLogicException e) {
                // No request object exists for unbinding, so null is passed and the error message
                // shows the request id as "not found".
                exceptionHandle(e, businessLogicImpName, ", registerListener", null);
            }
        }

        /**
         * Validates the request and the engine context, then picks the class loader that will be
         * used for the request's parameters.
         */
        private ServiceRequest createServiceRequest(IRequestAidl requestAidl, Context serviceContext)
                throws BusinessLogicException, RemoteException {
            if (requestAidl == null) {
                throw new BusinessLogicException(-94908, "requestAidl is null");
            }
            if (serviceContext == null) {
                throw new BusinessLogicException(-949203, "engineLogicContext is null");
            }
            // Defaults to the engine context's class loader. It is replaced only when the client
            // names a custom loader, a global ParamParser is registered, and that parser resolves
            // the name to a non-null loader.
            ClassLoader serviceParamClassLoader = serviceContext.getClassLoader();
            if (requestAidl.getCustomParamClassLoaderName() != null && BusinessLogicManager.getParamParser() != null) {
                ClassLoader customParamClassLoader = BusinessLogicManager.getParamParser().getClassLoader(
                        requestAidl.getCustomParamClassLoaderName());
                // An unresolved custom loader is only logged; the request falls back to the
                // engine's own class loader instead of failing.
                if (customParamClassLoader == null) {
                    LogUtil.e(TAG, "createServiceRequest(), parseParamClassLoader from ParamParser is null");
                } else {
                    serviceParamClassLoader = customParamClassLoader;
                }
            }
            return new ServiceRequest(requestAidl, serviceContext, serviceParamClassLoader);
        }

        private void exceptionHandle(Exception e, String logicName, String operationName, IRequestAidl requestAidl)
                throws RemoteException {
            String requestId = "not found";
            // Fetching the id is itself a remote call that may fail. That failure is swallowed so
            // the original error can still be reported, leaving the id as "not found".
            try {
                if (requestAidl != null) {
                    requestId = requestAidl.getId();
                }
            } catch (RemoteException e1) {
            }
            String errorMsg = new StringBuffer().append(logicName).append(", ").append(operationName).append(" request(").append(requestId)
                    .append(") exception").toString();
            LogUtil.e(TAG, "businessLogicExceptionHandle(), ", errorMsg);
            LogUtil.e(TAG, e);
            // Always throws, so the binder method's caller always sees a RemoteException carrying
            // the logic name, operation and request id; the original exception's details stay only
            // in the log.
            throw new RemoteException(errorMsg);
        }
    }
}
