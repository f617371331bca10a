/*
 * Makes a signed GET request for a sub-module and reports the outcome to a listener.
 * executeGetRequest merges the common parameters with the caller's and sends them as query
 * parameters. It adds an MD5 header computed over that same map, plus a JSON signature. execute()
 * runs synchronously on the calling thread. The body is then parsed into the caller's response
 * class, and the listener gets either onSuccess with that object or onFailure with a negative
 * code.
 */
package com.ju.vod.common.unifiedtool;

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
import com.ju.vod.common.detail.ParamUtil;

import java.util.Map;

/**
 * 统一模块网络请求帮助类。
 * （提供业务自定义泛型解析，简化子模块对网络请求的调用）
 */
public class UnifiedModuleRequestHelper {

    private static final String TAG = "UnifiedModuleRequestHelper";

    /**
     * Name of the header that carries the MD5 of the final merged parameter map.
     */
    private static final String KEY_HEADER_ENCRYPT = "X-Sign-For";


    /**
     * 带公参发起GET请求，并将响应解析为指定类型。
     *
     * @param paramMap 业务请求参数，
     *                 如果公参与paramMap重复，以业务参数为准。
     * @param clazz    响应json的model类对象
     */
    public static <E extends BaseRespnose> void executeGetRequest(Context context, IRequest request,
                                                                  String urlStr, Map<String, String> paramMap, Class<E> clazz, UnifiedNetworkResponseListener listener) {
        // With no listener there is nothing to report to, so the method returns without making any
        // request.
        if (listener == null) {
            LogUtil.w(TAG, "executeGetRequest(), listener is null!!!");
            return;
        }
        if (context == null) {
            LogUtil.w(TAG, "executeGetRequest(), context or module is null!!!");
            // The negative codes are turned into text through ICallback.ResultCode. The
            // HTTP-failure branch is the one exception, and sends the status code instead.
            listener.onFailure(request, -949203,
                    ICallback.ResultCode.getResultMessage(-949203));
            return;
        }
        // Each call makes exactly one listener callback: every branch returns after reporting, and
        // an exception thrown before reporting falls through to the -949501 failure at the end;
        // one thrown by the listener itself propagates to the caller.
        boolean reported = false;
        try {
            //公参
            Map<String, String> publicParams = ParamUtil.getCommonParams(context);//拼MD5需要传递这部分。再合并到最后的参数中
            // A null paramMap sends only the common parameters. When a key appears in both maps,
            // putAll lets the caller's value win. Because the MD5 header and the query string are
            // built from this one map, they always agree.
            if (paramMap != null) {
                publicParams.putAll(paramMap);
            }

            //发起网络请求
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(urlStr)
                    .addQueryParams(publicParams)
                    .addHeader(KEY_HEADER_ENCRYPT, HiCloudKey.encyptMapMD5(publicParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {
                String jsonStr = response.getBody().string();

                LogUtil.d(TAG, "executeGetRequest() response: ", jsonStr);
                E e = JsonUtil.parse(jsonStr, clazz);
                // Success needs a non-null parse result and resultCode 0. A null parse or any
                // other resultCode (1, for example) is reported as -949500 rather than passed on.
                if (e != null && e.resultCode == 0) {
                    reported = true;
                    listener.onSuccess(request, e);
                    return;
                } else {
                    reported = true;
                    listener.onFailure(request, -949500,
                            ICallback.ResultCode.getResultMessage(-949500));
                    return;
                }
            } else {
                LogUtil.e(TAG, "executeGetRequest() response is NOT success, ", "code: ", response.getCode());
                reported = true;
                // With a non-successful HTTP response, the status code as text (such as "404")
                // becomes the message. The code reported is -949502.
                listener.onFailure(request, -949502, String.valueOf(response.getCode()));
                return;
            }

        } catch (Exception ex) {
            if (reported) {
                throw (RuntimeException) ex;
            }
            ex.printStackTrace();
            LogUtil.w("UnifiedModuleRequestHelper", "******getActorDetail——Exception——>", ex.getMessage());
        }
        listener.onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }


    /**
     * Both callbacks run on the thread that called executeGetRequest. They receive the same
     * IRequest unchanged, so a caller can match each reply to its request.
     */
    public interface UnifiedNetworkResponseListener {
        /**
         * 网络请求成功回调。
         * result=JsonUtil.parse(); 返回之业务实例类，由调用侧类型转换。
         */
        void onSuccess(IRequest request, Object result);

        /**
         * 网络请求失败回调。
         */
        void onFailure(IRequest request, int statusCode, String errorMsg);

    }

}
