/*
 * Runs one HTTP request and hands the outcome either to an optional typed IHttpCallback or, when
 * none is set, to the callback of the IRequest. Subclasses only supply obtainResponse;
 * handleProcess checks the URL, calls it, reads the body and, for a typed callback, turns the body
 * into T before validating and delivering it. Each failure path, including caught exceptions, goes
 * through notifyError with a local code below, the HTTP status or the exception's code.
 * setHttpCallback must be called before handleProcess, which does all of this on the caller's
 * thread.
 */
package com.ju.vod.common.account.http;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.lang.reflect.ParameterizedType;

public abstract class HttpProcess<T> {
    /**
     * Local codes passed to onFailed or onFailure: PARAM_ERROR for a missing URL, INVALID_DATA
     * when isInvalidData rejects a parsed result, BUSINESS_ERROR when a callback throws
     * BusinessLogicException, and UNKNOWN_ERROR for any other exception.
     */
    public static final int PARAM_ERROR = 10001;
    public static final int INVALID_DATA = 10002;
    public static final int UNKNOWN_ERROR = 10003;
    public static final int BUSINESS_ERROR = 10004;
    protected String mLogTag;
    protected RequestMangager mUrlBuilder;
    /**
     * Optional; when null, the raw body string goes to request.getCallback() and no parsing or
     * validation happens.
     */
    private IHttpCallback<T> mCallback;

    /**
     * isInvalidData lets the caller reject a result that parsed fine. A BusinessLogicException
     * thrown from onSuccess is caught in handleProcess and reported back through onFailed with
     * BUSINESS_ERROR, so one callback can see onSuccess followed by onFailed.
     */
    public interface IHttpCallback<T> {
        boolean isInvalidData(T t);

        void onFailed(int code, String msg) throws BusinessLogicException;

        void onSuccess(T t) throws BusinessLogicException;
    }

    public HttpProcess(RequestMangager urlBuilder, String logTag) {
        mUrlBuilder = urlBuilder;
        mLogTag = logTag;
    }

    protected abstract HiResponse obtainResponse() throws HttpException;

    public void setHttpCallback(IHttpCallback<T> callback) {
        mCallback = callback;
    }

    public void handleProcess(IRequest request) {
        // A missing builder or empty URL fails with PARAM_ERROR before any network call is made.
        if (mUrlBuilder == null || TextUtils.isEmpty(mUrlBuilder.getUrl())) {
            LogUtil.e(mLogTag, "mUrlBuilder == null || TextUtils.isEmpty(mUrlBuilder.getUrl())");
            notifyError(PARAM_ERROR, "param_error", request);
            return;
        }

        try {
            HiResponse response = obtainResponse();
            LogUtil.i(mLogTag, "httpProcess   url = " + response.getRequest().getUrl());
            if (response.isSuccessful()) {
                String respStr = response.getBody().string();
                // Without a typed callback, success always means the raw body, even when it is
                // empty.
                if (mCallback == null) {
                    request.getCallback().onSuccess(respStr, request);
                    return;
                }
                // the result type is taken from the callback's generic interface argument
                ParameterizedType type = (ParameterizedType) mCallback.getClass().getGenericInterfaces()[0];
                // Only the first generic interface of the callback class is read. The callback
                // must be a class, such as an anonymous one, that directly implements
                // IHttpCallback with a concrete type argument. With a lambda, a raw implementation
                // or another first interface, the cast fails, and the catch-all reports
                // UNKNOWN_ERROR.
                Class<T> cls = (Class<T>) type.getActualTypeArguments()[0];
                T result = null;
                // A String callback gets the body unchanged; any other type is parsed from JSON.
                // An empty body leaves result null without parsing.
                if (cls == String.class) {
                    result = (T) respStr;
                } else if (!TextUtils.isEmpty(respStr)) {
                    result = JsonUtil.parse(respStr, cls);
                }
                // A null result is reported with the HTTP status as code and the raw body as
                // message; for example, a 200 with an empty body reaches onFailed(200, "").
                if (result == null) {
                    LogUtil.i(mLogTag, "httpProcess  result == null  response.getCode() = " + response.getCode(), " mResponse = " + respStr);
                    notifyError(response.getCode(), respStr, request);
                    return;
                }
                if (mCallback != null && mCallback.isInvalidData(result)) {
                    LogUtil.i(mLogTag, "httpProcess  data is invalid  mResponse = ", respStr);
                    notifyError(INVALID_DATA, respStr, request);
                    return;
                }
                mCallback.onSuccess(result);
            } else {
                // The body is read only for the log; the failure carries the status code and the
                // response message, not the body.
                String respStr = response.getBody().string();
                LogUtil.i(mLogTag, "httpProcess request failed  response.getCode() = " + response.getCode(), " mResponse = " + respStr);
                notifyError(response.getCode(), response.getMessage(), request);
            }
        } catch (HttpException he) {
            he.printStackTrace();
            LogUtil.i(mLogTag, "httpProcess   HttpException e = ", he);
            // HttpException keeps its own code rather than a local one.
            notifyError(he.getCode(), he.getMessage(), request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            LogUtil.i(mLogTag, "httpProcess   BusinessLogicException e = ", e);
            notifyError(BUSINESS_ERROR, e.getMessage(), request);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(mLogTag, "httpProcess   Exception e = ", e);
            notifyError(UNKNOWN_ERROR, "未知异常", request);
        }
    }

    /**
     * Failures go to the same target the success path would use. Anything thrown by the failure
     * callback is logged and dropped, so it does not escape handleProcess.
     */
    private void notifyError(int code, String msg, IRequest request) {
        try {
            if (mCallback == null) {
                request.getCallback().onFailure(code, msg, request);
            } else {
                mCallback.onFailed(code, msg);
            }
        } catch (Exception e) {
            LogUtil.i(mLogTag, "notifyError  Exception");
            e.printStackTrace();
        }
    }
}
