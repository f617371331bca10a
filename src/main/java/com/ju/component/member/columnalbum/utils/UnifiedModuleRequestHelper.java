/*
 * Runs a signed HTTP GET on the calling thread and reports the outcome through a listener. Common
 * parameters are merged with the caller's and sent as query parameters, and an MD5 digest of the
 * map goes in the X-Sign-For header. A successful body is parsed into clazz and passed to
 * onSuccess only when its resultCode is 0. Other outcomes call onFailure with -949203, -949500,
 * -949502 or -949501. At most one callback is made.
 */
package com.ju.component.member.columnalbum.utils;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

public class UnifiedModuleRequestHelper {

    private static final String TAG = "UnifiedModuleRequestHelper";
    private static final String KEY_HEADER_ENCRYPT = "X-Sign-For";

    public static <E extends BaseRespnose> void executeGetRequest(Context context, IRequest request,
                                                                  String finalUrl, Map<String, String> params,
                                                                  Class<E> clazz,
                                                                  UnifiedNetworkResponseListener responseListener) {
        // With no listener, nothing is sent and nothing is reported.
        if (responseListener == null) {
            LogUtil.w(TAG, "executeGetRequest(), listener is null!!!");
            return;
        }
        if (context == null) {
            LogUtil.w(TAG, "executeGetRequest(), context or module is null!!!");
            responseListener.onFailure(request, -949203, ICallback.ResultCode.getResultMessage(-949203));
            return;
        }
        // Records that a callback was made, so an exception thrown from inside the listener is
        // rethrown instead of causing a second, failure callback.
        boolean reported = false;
        try {
            HiResponse response;
            Map allParam = HttpCommonParam.getCommonParamsV2(context);
            if (params != null) {
                // Caller parameters are added last, so they replace common ones with the same key.
                allParam.putAll(params);
            }
            response = HttpManager.getHttpApi().get()
                    .url(finalUrl)
                    .addQueryParams(allParam)
                    .addHeader(KEY_HEADER_ENCRYPT, HiCloudKey.encyptMapMD5(allParam))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String result = response.getBody().string();
                LogUtil.d(TAG, "executeGetRequest() response: ", result);
                E baseRespnose = JsonUtil.parse(result, clazz);
                // A body that parses to null, or whose resultCode is not 0, is reported as
                // -949500.
                if (baseRespnose != null && baseRespnose.resultCode == 0) {
                    reported = true;
                    responseListener.onSuccess(request, baseRespnose);
                    return;
                } else {
                    reported = true;
                    responseListener.onFailure(request, -949500, ICallback.ResultCode.getResultMessage(-949500));
                    return;
                }
            } else {
                LogUtil.e(TAG, "executeGetRequest() response is NOT success, ", "code: ", response.getCode());
                reported = true;
                // For a non-successful HTTP response the message is the status code as text.
                responseListener.onFailure(request, -949502, String.valueOf(response.getCode()));
                return;
            }
        } catch (Exception e) {
            if (reported) {
                throw (RuntimeException) e;
            }
            e.printStackTrace();
            LogUtil.w(TAG, "******getActorDetail——Exception——>", e.getMessage());
        }
        // Reached only when an exception occurred before any callback, for example a network or
        // parse error.
        responseListener.onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }

    public interface UnifiedNetworkResponseListener {
        /**
         * result is the parsed object of the requested class, passed as Object.
         */
        void onSuccess(IRequest request, Object result);
        void onFailure(IRequest request, int errorCode, String msg);
    }
}
