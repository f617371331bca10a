/*
 * Runs a GET through the shared HttpManager client and always returns a String: the body on
 * success, an error text with the status code otherwise, or the exception message after logging
 * it.
 */
package com.ju.video.logger;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;

public class HttpRequest {
    private static final String TAG = "HttpRequest";

    public static String Get(String url) {
        try {
            HiResponse okHttp_rsp=HttpManager.getHttpApi().get().url(url).execute();
            if (okHttp_rsp.isSuccessful())
                return okHttp_rsp.getBody().string();//返回GET请求的结果
            else
                return "HTTP请求返回状态错误："+okHttp_rsp.getCode();
        } catch (Exception e) {
            LogUtil.e(TAG, "exception:", e.getMessage());
            return e.getMessage();
        }
    }
}
