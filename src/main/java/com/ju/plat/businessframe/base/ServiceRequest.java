package com.ju.plat.businessframe.base;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * A request from another process as the logic sees it: code, parameter and tag are read from the
 * IRequestAidl once, and answers are packed and sent back through it.
 */
public class ServiceRequest implements IRequest {
    private final IRequestAidl mRequestAidl;
    private final Context mServiceContext;
    private final int mRequestCode;
    private final String mId;
    private final Object mParam;
    private Object mTag;
    private final ICallback mCallback;

    public ServiceRequest(IRequestAidl requestAidl, Context serviceContext, ClassLoader paramClassLoader)
            throws BusinessLogicException, RemoteException {
        mRequestAidl = requestAidl;
        mServiceContext = serviceContext;
        mRequestCode = requestAidl.getRequestCode();
        mId = requestAidl.getId();
        Bundle data = requestAidl.getRequestData();
        if (data != null) {
            mParam = BusinessDataContainerManager.getRequestParameter(data, paramClassLoader, mId);
            mTag = BusinessDataContainerManager.getRequestTag(data, paramClassLoader, mId);
        } else {
            mParam = null;
        }
        mCallback = new AidlCallback();
    }

    public Context getServiceContext() {
        return mServiceContext;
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
    public ICallback getCallback() {
        return mCallback;
    }

    @Override
    public String getId() {
        return mId;
    }

    private static BusinessLogicException remoteFailed(RemoteException e) {
        return new BusinessLogicException(ICallback.ResultCode.REMOTE_EXCEPTION,
                ICallback.ResultCode.getResultMessage(ICallback.ResultCode.REMOTE_EXCEPTION) + ": " + e.getMessage(), e);
    }

    /**
     * Sends the answers of the logic back to the calling process.
     */
    private class AidlCallback implements ICallback<Object> {
        @Override
        public void onSuccess(Object result, IRequest request) throws BusinessLogicException {
            try {
                mRequestAidl.onSuccess(BusinessDataContainerManager.assembleResult(result, mId));
            } catch (RemoteException e) {
                throw remoteFailed(e);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage, IRequest request) throws BusinessLogicException {
            try {
                mRequestAidl.onFailure(errorCode, errorMessage);
            } catch (RemoteException e) {
                throw remoteFailed(e);
            }
        }

        @Override
        public void onProgress(Object progress, IRequest request) throws BusinessLogicException {
            try {
                mRequestAidl.onProgress(BusinessDataContainerManager.assembleResult(progress, mId));
            } catch (RemoteException e) {
                throw remoteFailed(e);
            }
        }
    }

    @Override
    public String toString() {
        return "ServiceRequest{code=" + mRequestCode + ", id=" + mId + ", param=" + mParam + "}";
    }
}
