/*
 * Sends a GET with the given query parameters and a signature header, parses a successful body
 * into the bean type given by the subclass's type argument, and reports through the request's
 * callback. Subclasses may override dispatchSuccess and dispatchFailed and return true to take
 * over reporting, which skips the default callback. Failures raised as exceptions bypass
 * dispatchFailed.
 */
package com.ju.component.common.recomment.logic;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public class HttpExecutor<T> {
    private String mUrl;

    private String TAG;
    private Map<String, String> mParam;

    public HttpExecutor(String url , String tag , HashMap<String, String> param){
        mUrl = url;
        TAG = tag;
        mParam = param;
    }
    public void handleGet(IRequest request) {
        try {
            // The X-Sign-For header is computed from the same map that is sent as query
            // parameters.
            HiResponse mHiResponse = HttpManager.getHttpApi().get().url(mUrl).
                    addQueryParams(mParam).
                    addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(mParam)).
                    signature(JsonSignature.createJsonSignature()).execute();
            LogUtil.i(TAG, "handleGet   url = " + mHiResponse.getRequest().getUrl());
            if (mHiResponse.isSuccessful()) {
                String mResponse = mHiResponse.getBody().string();
                // Bean type comes from the type argument of the anonymous subclass
                Class mBeanClass = (Class) ((ParameterizedType)(getClass().getGenericSuperclass())).getActualTypeArguments()[0];
                // An empty body gives null, which is reported through notifyError with the raw
                // body as the message.
                T result = TextUtils.isEmpty(mResponse) ? null : (T)JsonUtil.parse(mResponse, mBeanClass);
                if (result != null) {
                    if(this.dispatchSuccess(result)){
                        LogUtil.i(TAG, "handleGet  has dispatchSuccess");
                    }else {
                        request.getCallback().onSuccess(result, request);
                    }
                } else {
                    LogUtil.i(TAG, "handleGet   response.getCode() = " + mHiResponse.getCode(), " mResponse = " + mResponse);
                    this.notifyError(mHiResponse.getCode(), mResponse, request, false);
                }
            } else {
                String mResponse = mHiResponse.getBody().string();
                LogUtil.i(TAG, "handleGet   response.getCode() = " + mHiResponse.getCode(), " mResponse = " + mResponse);
                // On an unsuccessful response the callback gets the status message, not the body.
                this.notifyError(mHiResponse.getCode(), mHiResponse.getMessage(), request, false);
            }
        } catch (HttpException e) {
            LogUtil.e(TAG, "handleGet   HttpException e = ", e);
            this.notifyError(e.getCode(), e.getMessage(), request, true);
        } catch (Exception e) {
            LogUtil.e(TAG, "handleGet   Exception e = ", e);
            // Other failures, including exceptions from dispatchSuccess or from the success
            // callback, are reported with code 1000 and a fixed message.
            this.notifyError(1000, "非网络错误", request, true);
        }

    }

    private void notifyError(int code, String msg, IRequest request, boolean isException) {
        try {
            if (isException || !this.dispatchFailed(request, msg)) {
                request.getCallback().onFailure(code, msg, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected boolean dispatchSuccess(T response) throws BusinessLogicException {
        return false;
    }

    protected boolean dispatchFailed(IRequest request, String errorMsg) {
        return false;
    }
}
