/*
 * Runs a signed, blocking HTTP GET through HttpManager, parses the body into a BaseRespnose
 * subtype and reports the outcome to a listener. Caller parameters are merged over the common
 * device parameters, signed into a header and sent as the query. The response then decides between
 * onSuccess and one of several onFailure codes. Unless the listener is null, each path calls the
 * listener exactly once.
 */
package com.ju.homepage.util;

import android.content.Context;

import com.ju.homepage.mid.entity.BaseRespnose;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

/**
 * Description:通用处理实际的接口请求
 */
public class UnifiedModuleRequestHelper {
    private static final String TAG = "UnifiedModuleRequestHelper";
    // 请求参数编码
    private static final String KEY_HEADER_ENCRYPT = "X-Sign-For";

    /**
     * Callback pair for executeGetRequest; the request passed in is handed back unchanged, so
     * callers can match each result to its request.
     */
    public interface UnifiedNetworkResponseListener {
        void onSuccess(IRequest request, Object object);

        void onFailure(IRequest request, int errCode, String errMsg);
    }

    /**
     * Http GET请求
     * @param context 上下文
     * @param request 请求对象
     * @param url URL
     * @param params 请求参数
     * @param clazz 解析类型
     * @param listener 请求结果回调
     */
    public static <E extends BaseRespnose> void executeGetRequest(Context context,
                                                                  IRequest request,
                                                                  String url,
                                                                  Map<String, String> params,
                                                                  Class<E> clazz,
                                                                  UnifiedNetworkResponseListener listener) {
        // With no listener there is nowhere to report, so the call returns without sending
        // anything.
        if (listener == null) {
            LogUtil.w(TAG, "executeGetRequest(), listener is null!!!");
            return;
        }
        if (context == null) {
            LogUtil.w(TAG, "executeGetRequest(), context or module is null!!!");
            listener.onFailure(request, -949203, ICallback.ResultCode.getResultMessage(-949203));
            return;
        }

        // reported marks that the listener has already been called; if that callback then throws,
        // the catch rethrows instead of issuing a second onFailure.
        boolean reported = false;
        try {
            // Caller entries are put after the common ones, so a caller key with the same name
            // overrides the common value. The signature header is computed over this same merged
            // map, so it matches the query that is sent.
            Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(context);
            if (params != null) {
                commonParams.putAll(params);
            }
            // execute() returns the response directly, so the request runs on the calling thread
            // and blocks it until the response arrives.
            HiResponse hiResponse = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(commonParams)
                    .addHeader(KEY_HEADER_ENCRYPT, HiCloudKey.encyptMapMD5(commonParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (hiResponse.isSuccessful()) {
                String response = hiResponse.getBody().string();
                LogUtil.d(TAG, "executeGetRequest() response: ", response);
                BaseRespnose baseRespnose = JsonUtil.parse(response, clazz);
                // A body that fails to parse and a nonzero result code both report -949500; only
                // result code 0 counts as success.
                if (baseRespnose != null && baseRespnose.getResultCode() == 0) {
                    reported = true;
                    listener.onSuccess(request, baseRespnose);
                    return;
                } else {
                    reported = true;
                    listener.onFailure(request, -949500, ICallback.ResultCode.getResultMessage(-949500));
                    return;
                }
            } else {
                LogUtil.e(TAG, "executeGetRequest() response is NOT success, ", "code: ", hiResponse.getCode());
                reported = true;
                // For HTTP errors the message is the status code as text, not a message looked up
                // from ICallback.
                listener.onFailure(request, -949502, String.valueOf(hiResponse.getCode()));
                return;
            }
        } catch (Exception e) {
            if (reported) {
                throw (RuntimeException) e;
            }
            e.printStackTrace();
            LogUtil.w(TAG, "******getActorDetail——Exception——>", e.getMessage());
        }
        // Reached only when an exception occurred before any callback, such as a network or
        // body-read failure.
        listener.onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
}
