/*
 * Performs a blocking GET through the shared HttpManager client and returns one String: the body
 * on success, a message with the status code otherwise, or the exception's message when the call
 * throws.
 */
package com.ju.component.common.membership.utils;

import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;

public class HttpRequest {
    private static final String TAG = "HttpRequest";
    public static String Get (String url) {
        try {
            HiResponse response = HttpManager.getHttpApi().get().url(url).execute();
            if (response.isSuccessful()) {
                return response.getBody().string();

            }else {
                return "HTTP请求返回状态错误："+response.getCode();
            }
        } catch (Exception e) {
            Log.e(TAG,"exception:"+e.getMessage());
            return e.getMessage();
        }
    }
}
