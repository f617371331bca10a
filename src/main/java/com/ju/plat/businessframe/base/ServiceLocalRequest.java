package com.ju.plat.businessframe.base;

import java.util.UUID;

/**
 * A request one logic or module makes to another in the same process; the answer goes straight
 * to the callback on the thread the answering module uses.
 */
public class ServiceLocalRequest implements IRequest {
    private final int mRequestCode;
    private final Object mParam;
    private Object mTag;
    private final ICallback mCallback;
    private final String mId = UUID.randomUUID().toString();

    public ServiceLocalRequest(int requestCode, Object param, Object tag, ICallback callback) {
        mRequestCode = requestCode;
        mParam = param;
        mTag = tag;
        mCallback = callback;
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

    @Override
    public String toString() {
        return "ServiceLocalRequest{code=" + mRequestCode + ", param=" + mParam + ", tag=" + mTag + "}";
    }
}
