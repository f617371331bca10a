/*
 * Runs a signed GET on the calling thread and reports the outcome through
 * UnifiedNetworkResponseListener. Caller parameters are merged over the common device parameters,
 * sent as query parameters and also hashed into a header. The JSON body is parsed into the
 * requested BaseRespnose subtype. Each outcome maps to one listener call with its own error code,
 * except a null listener, which makes the method return silently.
 */
package com.ju.component.common.membership.utils;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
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

    /**
     * Performs GET request
     *
     * @param context context
     * @param request request
     * @param url     request url
     * @param params  request params
     * @param type    request result type
     * @param listener    request listener
     */
    public static <E extends BaseRespnose> void executeGetRequest(Context context,
            IRequest request,
            String url,
            Map<String, String> params,
            Class<E> type,
            UnifiedNetworkResponseListener listener) {
        if (listener == null) {
            LogUtil.w(TAG, "executeGetRequest(), listener is null!!!");
            return ;
        }
        // A missing context is reported as -949203 without any network work.
        if (context == null) {
            LogUtil.w(TAG, "executeGetRequest(), context or module is null!!!");
            listener.onFailure(request,
                    -949203,
                    ICallback.ResultCode.getResultMessage(-949203));
            return ;
        }

        boolean reported = false;
        try {
            // putAll lets caller values replace common parameters that have the same key.
            Map<String, String> nnParmas = HttpCommonParam.getCommonParamsV2(context);
            if(params != null) {
                nnParmas.putAll(params);
            }
            GetBuilder getBuilder = HttpManager.getHttpApi().get().url(url);
            getBuilder.addQueryParams(nnParmas);
            // The header value is computed from the same merged map that was just added as query
            // parameters.
            getBuilder.addHeader(KEY_HEADER_ENCRYPT, HiCloudKey.encyptMapMD5(nnParmas));
            getBuilder.signature(JsonSignature.createJsonSignature());
            HiResponse response = getBuilder.execute();
            if (response.isSuccessful()) {
                String response1 = response.getBody().string();
                LogUtil.d(TAG, "executeGetRequest() response: ", response1);
                E resp = JsonUtil.parse(response1, type);
                // A body that parses with a nonzero resultCode, or that parses to null, is
                // reported as -949500.
                if (resp!=null && resp.resultCode == 0) {
                    reported = true;
                    listener.onSuccess(request, resp);
                    return;
                }else{
                    reported = true;
                    listener.onFailure(request,
                            -949500,
                            ICallback.ResultCode.getResultMessage(-949500));
                    return;
                }
            } else {
                LogUtil.e(TAG, "executeGetRequest() response is NOT success, ", "code: ", response.getCode());
                reported = true;
                // An unsuccessful HTTP response reports -949502 with the status code itself as the
                // message text.
                listener.onFailure(request,
                        -949502,
                        String.valueOf(response.getCode()));
                return;
            }
        } catch (Exception e) {
            // reported is set before each listener call, so an exception thrown by the listener is
            // rethrown instead of producing a second callback with -949501. Those listener methods
            // declare no checked exceptions, so the cast holds.
            if (reported) {
                throw (RuntimeException) e;
            }
            e.printStackTrace();
            LogUtil.w(TAG, "******getActorDetail——Exception——>", e.getMessage());
        }
        // Reached only when an exception was caught before any listener call, such as a network or
        // body-read failure.
        listener.onFailure(request,
                -949501,
                ICallback.ResultCode.getResultMessage(-949501));
    }

    /**
     * Callback pair for executeGetRequest: onSuccess receives the parsed response object of the
     * requested type, and onFailure receives one of the -9495xx codes or -949203.
     */
    public interface UnifiedNetworkResponseListener {
        /**
         * On success received remote data
         *
         * @param request                  request
         * @param data                     response data
         */
        void onSuccess(IRequest request, Object data);

        /**
         * Unified Network Failed Received Remote Data
         *
         * @param request   request
         * @param errorCode {@link ICallback.ResultCode}
         * @param errorMsg  when error, prompting the error message
         */
        void onFailure(IRequest request, int errorCode, String errorMsg);
    }
}
