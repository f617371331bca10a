/*
 * Adapts the HTTP library's deserialization callback to a business-frame IRequest. Each response
 * that deserializes into a SearchBaseResponse is routed by its result code to onSuccess or
 * onFailure. Both of these stamp the response's tag onto the stored request and forward to that
 * request's own callback. Transport failures take the same onFailure path, with the exception's
 * stack trace as the message. The request must be set, through the constructor or setRequest,
 * before any response arrives, because both paths call into it. A static code, guarded by the
 * class lock, records the tag code of the latest response across all instances.
 */
package com.ju.component.search.unified.base;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 网络请求响应回调
 */
public class SearchNetCallback<T extends SearchBaseResponse> extends DeserializationCallback {
    private static final String TAG = "SearchNetCallback";

    /**
     * Copied into each successful response before it is forwarded; subclasses can set it.
     */
    protected int currrentLength = 0;

    private int mAppType;

    private IRequest mRequest;

    /**
     * Static, so every instance shares it; it stays -1 until the first response arrives.
     */
    private static int sCode = -1;

    public SearchNetCallback(Class c, IRequest request) {
        super(c);
        setRequest(request);
    }

    public void setAppType(int appType) {
        this.mAppType = appType;
    }

    public void setRequest(IRequest request) {
        this.mRequest = request;
    }

    /**
     * 请求返回成功
     */
    @Override
    public void onResponse(HiResponse response, Object object) {
        LogUtil.i(TAG, "onResponse(), url = ", response.getRequest().getUrl());
        // Locks on the class, so responses from all instances are handled one at a time. setCode
        // takes the same lock, which is reentrant here.
        synchronized (SearchNetCallback.class) {
            try {
                setCode(response.getRequest().getTagCode());
                // A result that is not a SearchBaseResponse, including null, falls through, and no
                // callback fires.
                if (object instanceof SearchBaseResponse) {
                    SearchBaseResponse data = (SearchBaseResponse) object;
                    // Result code 0 means success. Code 1 and every other value are reported as
                    // failures with the response's own error code and description.
                    switch (data.getResultCode()) {
                        case 1:
                            LogUtil.i(TAG, "onResponse() ResultCode.RESULT_ERROR ,object is = ", object);
                            onFailure(data.getErrorCode(), data.getErrorDesc(), response.getRequest().getTag());
                            break;
                        case 0:
                            data.setCurrentLength(currrentLength);
                            data.setAppType(mAppType);
                            onSuccess(data, response.getRequest().getTag());
                            break;
                        default:
                            onFailure(data.getErrorCode(), data.getErrorDesc(), response.getRequest().getTag());
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception raised while handling, including one thrown by the forwarded
                // callbacks, is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求返回失败
     */
    @Override
    public void onFailure(HiRequest remote, HiResponse.Trace trace, final int error, Exception e) {
        // The message comes from getStackTrace, so a null exception yields the fixed placeholder
        // text.
        onFailure(error, getStackTrace(e), remote.getTag());
        LogUtil.i(TAG, "onFailure() errorCode = ", error, " message = ", e == null ? null : e.getMessage());
    }

    protected void onSuccess(Object result, Object tag) {
        try {
            // The tag goes onto the shared request first, so the callback sees the tag of this
            // particular response.
            mRequest.setTag(tag);
            mRequest.getCallback().onSuccess(result, mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    protected void onFailure(int errorCode, String errorMessage, Object tag) {
        try {
            mRequest.setTag(tag);
            mRequest.getCallback().onFailure(errorCode, errorMessage, mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    public void setCode(int code) {
        synchronized (SearchNetCallback.class) {
            sCode = code;
        }
    }

    public int getCode() {
        synchronized (SearchNetCallback.class) {
            return sCode;
        }
    }

    /**
     * 获取exception的栈跟踪
     *
     * @param e Exception
     * @return String
     */
    public static String getStackTrace(Exception e) {
        // The exception message is not included. For example, an IllegalStateException thrown in
        // Foo.foo gives "java.lang.IllegalStateException" followed by "\nat Foo.foo(Foo.java:10)".
        if (e == null) {
            return "Exception is null, no stackTrace";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(e.getClass().getName());
        StackTraceElement[] fillInStackTrace = e.getStackTrace();
        for (int i = 0; i < fillInStackTrace.length; i++) {
            StackTraceElement ste = fillInStackTrace[i];
            sb.append("\nat ");
            sb.append(ste.toString());
        }
        return sb.toString();
    }
}
