package com.ju.plat.businessframe.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;

import java.util.UUID;

/**
 * The request the UI side hands to IBusinessLogicApi: request code, parameter, tag, the handler
 * the answer is delivered on and the caller's callback. Before it reaches the logic, the framework
 * calls createConversionCallback: the logic then answers through a callback that posts each
 * answer to the handler (or, for a logic in another process, through the binder of
 * getRequestAidl). The type parameters only describe the parameter, tag, handler and callback for
 * the caller.
 */
public class BusinessRequest<P, T, H, C> implements IUiRequest {
    private static final String TAG = "BusinessRequest";

    private final int mRequestCode;
    private final Object mParam;
    private Object mTag;
    private final Handler mHandler;
    private volatile IDataSource<Handler> mDefaultHandlerSource;
    private final ICallback mUiCallback;
    private final String mId = UUID.randomUUID().toString();

    private volatile ICallback mConversionCallback;
    private volatile IRequestAidl mRequestAidl;
    private volatile ClassLoader mParseParamClassLoader;

    public BusinessRequest(int requestCode) {
        this(requestCode, null, null, null, null);
    }

    public BusinessRequest(int requestCode, Object param) {
        this(requestCode, param, null, null, null);
    }

    public BusinessRequest(int requestCode, Object param, ICallback callback) {
        this(requestCode, param, null, null, callback);
    }

    public BusinessRequest(int requestCode, Object param, Object tag, ICallback callback) {
        this(requestCode, param, tag, null, callback);
    }

    public BusinessRequest(int requestCode, Object param, Object tag, Handler handler, ICallback callback) {
        mRequestCode = requestCode;
        mParam = param;
        mTag = tag;
        mHandler = handler;
        mUiCallback = callback;
    }

    @Override
    public int getRequestCode() {
        return mRequestCode;
    }

    @Override
    public Object getParam() {
        return mParam;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * The request's own handler, else the default one.
     */
    @Override
    public Handler getHandler() {
        if (mHandler != null) {
            return mHandler;
        }
        IDataSource<Handler> source = mDefaultHandlerSource;
        return source == null ? null : source.getData();
    }

    @Override
    public void setDefaultHandler(IDataSource<Handler> handlerSource) {
        mDefaultHandlerSource = handlerSource;
    }

    @Override
    public ICallback getUiCallback() throws BusinessLogicException {
        if (mUiCallback == null) {
            throw new BusinessLogicException(ICallback.ResultCode.CALLBACK_IS_NULL,
                    ICallback.ResultCode.getResultMessage(ICallback.ResultCode.CALLBACK_IS_NULL));
        }
        return mUiCallback;
    }

    /**
     * The callback the logic answers through: the converted one once the framework made it, else
     * the caller's own.
     */
    @Override
    public ICallback getCallback() {
        ICallback callback = mConversionCallback;
        return callback != null ? callback : mUiCallback;
    }

    @Override
    public ClassLoader getParseParamClassLoad() {
        return mParseParamClassLoader;
    }

    @Override
    public void createConversionCallback(boolean remote, ClassLoader classLoader) throws BusinessLogicException {
        mParseParamClassLoader = classLoader;
        if (mUiCallback == null) {
            return;
        }
        if (remote) {
            if (mRequestAidl == null) {
                mRequestAidl = new RequestAidl();
            }
        } else if (mConversionCallback == null) {
            mConversionCallback = new HandlerCallback();
        }
    }

    @Override
    public IRequestAidl getRequestAidl() throws BusinessLogicException {
        if (mRequestAidl == null) {
            mRequestAidl = new RequestAidl();
        }
        return mRequestAidl;
    }

    /**
     * Runs the delivery on the handler, or on the calling thread without one.
     */
    private void deliver(Runnable runnable) {
        Handler handler = getHandler();
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void deliverSuccess(final Object result) {
        deliver(new Runnable() {
            @Override
            public void run() {
                try {
                    mUiCallback.onSuccess(result, BusinessRequest.this);
                } catch (BusinessLogicException e) {
                    LogUtil.e(TAG, "onSuccess of request ", mRequestCode, " failed: ", e);
                }
            }
        });
    }

    private void deliverFailure(final int errorCode, final String errorMessage) {
        deliver(new Runnable() {
            @Override
            public void run() {
                try {
                    mUiCallback.onFailure(errorCode, errorMessage, BusinessRequest.this);
                } catch (BusinessLogicException e) {
                    LogUtil.e(TAG, "onFailure of request ", mRequestCode, " failed: ", e);
                }
            }
        });
    }

    private void deliverProgress(final Object progress) {
        deliver(new Runnable() {
            @Override
            public void run() {
                try {
                    mUiCallback.onProgress(progress, BusinessRequest.this);
                } catch (BusinessLogicException e) {
                    LogUtil.e(TAG, "onProgress of request ", mRequestCode, " failed: ", e);
                }
            }
        });
    }

    /**
     * Callback of a logic in this process: every answer is posted to the handler.
     */
    private class HandlerCallback implements ICallback<Object> {
        @Override
        public void onSuccess(Object result, IRequest request) {
            deliverSuccess(result);
        }

        @Override
        public void onFailure(int errorCode, String errorMessage, IRequest request) {
            deliverFailure(errorCode, errorMessage);
        }

        @Override
        public void onProgress(Object progress, IRequest request) {
            deliverProgress(progress);
        }
    }

    /**
     * The request as a logic in another process sees it.
     */
    private class RequestAidl extends IRequestAidl.Stub {
        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getCustomParamClassLoaderName() {
            return null;
        }

        @Override
        public int getRequestCode() {
            return mRequestCode;
        }

        @Override
        public Bundle getRequestData() throws RemoteException {
            try {
                return BusinessDataContainerManager.assembleRequest(mParam, mTag, mId);
            } catch (BusinessLogicException e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void onSuccess(Bundle result) {
            Object data = null;
            try {
                data = result == null ? null : BusinessDataContainerManager.getResultData(result, mParseParamClassLoader, mId);
            } catch (BusinessLogicException e) {
                if (mUiCallback != null) {
                    deliverFailure(e.getCode(), e.getMessage());
                }
                return;
            }
            if (mUiCallback != null) {
                deliverSuccess(data);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (mUiCallback != null) {
                deliverFailure(errorCode, errorMessage);
            }
        }

        @Override
        public void onProgress(Bundle progress) {
            Object data = null;
            try {
                data = progress == null ? null : BusinessDataContainerManager.getResultData(progress, mParseParamClassLoader, mId);
            } catch (BusinessLogicException e) {
                LogUtil.w(TAG, "onProgress: ", e);
            }
            if (mUiCallback != null) {
                deliverProgress(data);
            }
        }
    }

    @Override
    public String toString() {
        return "BusinessRequest{code=" + mRequestCode + ", id=" + mId + ", param=" + mParam + ", tag=" + mTag + "}";
    }
}
