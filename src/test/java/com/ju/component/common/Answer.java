package com.ju.component.common;

import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

/**
 * Callback of a business request that keeps what the module answered.
 */
public class Answer implements ICallback<Object> {
    public Object result;
    public int errorCode;
    public String errorMessage;

    @Override
    public void onSuccess(Object data, IRequest request) {
        result = data;
    }

    @Override
    public void onFailure(int code, String message, IRequest request) {
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void onProgress(Object progress, IRequest request) {
    }
}
