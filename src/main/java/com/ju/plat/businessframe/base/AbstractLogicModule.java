package com.ju.plat.businessframe.base;

import android.content.Context;
import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.configure.ModuleEntity;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Base of the logic modules: keeps what the ModuleManager hands over (entity, modules it relies
 * on, worker handler and executor) and rejects the operations a module does not implement.
 */
public abstract class AbstractLogicModule implements ILogicModule {
    private static final String TAG = "AbstractLogicModule";

    private Context mContext;
    private ModuleEntity mModuleEntity;
    private Map<String, ILogicModule> mRelyModules;
    private Handler mChildThreadHandler;
    private ExecutorService mExecutorService;

    @Override
    public void onCreate(Context context) {
        LogUtil.i(TAG, "onCreate(), ", getClass().getSimpleName());
        mContext = context;
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy(), ", getClass().getSimpleName());
    }

    /**
     * The context given to onCreate.
     */
    public Context getContext() {
        if (mContext == null) {
            throw new BusinessLogicException(ICallback.ResultCode.CONTEXT_IS_NULL,
                    ICallback.ResultCode.getResultMessage(ICallback.ResultCode.CONTEXT_IS_NULL));
        }
        return mContext;
    }

    @Override
    public ModuleEntity getModuleEntity() {
        return mModuleEntity;
    }

    @Override
    public void setModuleEntity(ModuleEntity entity) {
        mModuleEntity = entity;
    }

    @Override
    public void setRelyModules(Map<String, ILogicModule> relyModules) {
        mRelyModules = relyModules;
    }

    /**
     * A module this one relies on, by its class name; null if it was not given.
     */
    public ILogicModule getRelyModule(String moduleName) {
        return mRelyModules == null ? null : mRelyModules.get(moduleName);
    }

    @Override
    public void setChildThreadHandler(Handler handler) {
        mChildThreadHandler = handler;
    }

    /**
     * Handler of the framework's module thread.
     */
    public Handler getChildThreadHandler() {
        return mChildThreadHandler;
    }

    @Override
    public void setExecutorService(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    @Override
    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    /**
     * An id of this module instance, e.g. to register it as a listener.
     */
    public String getId() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Answers the request through its callback; a request without callback is only logged.
     */
    public void onSuccess(IRequest request, Object result) {
        ICallback callback = request == null ? null : request.getCallback();
        if (callback == null) {
            LogUtil.w(TAG, "onSuccess(), no callback for ", request);
            return;
        }
        try {
            callback.onSuccess(result, request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "onSuccess() ", e);
        }
    }

    /**
     * Reports the failure of the request through its callback.
     */
    public void onFailure(IRequest request, int errorCode, String errorMessage) {
        ICallback callback = request == null ? null : request.getCallback();
        if (callback == null) {
            LogUtil.w(TAG, "onFailure(), no callback for ", request, ", code = ", errorCode, ", message = ", errorMessage);
            return;
        }
        try {
            callback.onFailure(errorCode, errorMessage, request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "onFailure() ", e);
        }
    }

    private BusinessLogicException unsupported(String operation, IRequest request) {
        return new BusinessLogicException(ICallback.ResultCode.REQUEST_CODE_INVALID, getClass().getSimpleName() + "."
                + operation + ", request code(" + (request == null ? "null" : request.getRequestCode()) + ") is invalid");
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        throw unsupported("get", request);
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        throw unsupported("set", request);
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        throw unsupported("syncGet", request);
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        throw unsupported("syncSet", request);
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        throw unsupported("registerListener", request);
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        throw unsupported("unregisterListener", request);
    }
}
