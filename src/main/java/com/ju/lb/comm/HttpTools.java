/*
 * Wraps the shared HttpManager client for signed GET and JSON POST calls. GetResponse2 and
 * PostResponse build and run the request, adding an X-Sign-For header that HiCloudKey computes
 * from the params or body, along with a JSON signature, and they let any failure propagate. Get2,
 * Get2With304 and Post call them and turn every outcome into a String.
 */
package com.ju.lb.comm;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

public class HttpTools {
    private final static String TAG = "HttpTools2";

    public static HiResponse GetResponse2(String weburl, Map<String, String> params) throws Throwable {

        // The header value is computed from the same map that becomes the query parameters.
        String XSign = HiCloudKey.encyptMapMD5(params);
        return HttpManager.getHttpApi()
                .get()
                .url(weburl)
                .addQueryParams(params)
                .header("X-Sign-For", XSign)
                .signature(JsonSignature.createJsonSignature())
                .execute();
    }

    public static HiResponse PostResponse(String weburl, String jsonbody) throws Throwable {

        String XSign = HiCloudKey.encyptStringMD5(jsonbody);
        return HttpManager.getHttpApi()
                .postString()
                .url(weburl)
                .content(jsonbody)
                .contentType("application/json")
                .header("X-Sign-For", XSign)
                .signature(JsonSignature.createJsonSignature())
                .execute();
    }

    /**
     * On success it returns the body. On a failing status it returns an error text followed by the
     * code, for example that prefix plus "500". On an exception it returns the message, which can
     * be null. A caller cannot tell these results apart by type.
     */
    public static String Get2(String weburl, Map<String, String> params) {
        String Result = "";
        try {
            HiResponse response = GetResponse2(weburl, params);
            if (response.isSuccessful()) {
                return response.getBody().string();
            } else {
                return "HTTP请求返回状态错误：" + response.getCode();
            }
        } catch (Exception e) {
            // Exception is caught before Throwable so each case gets its own log label; either way
            // Result holds the message.
            Result = e.getMessage();
            LogUtil.e(TAG, " HTTP request exception:" + Result);
        } catch (Throwable throwable) {
            Result = throwable.getMessage();
            LogUtil.e(TAG, " HTTP request Throwable:" + Result);
        }

        return Result;
    }

    /**
     * Same as Get2, except that a failing 304 status returns the literal "304" so callers can
     * match it; any other failing status gets the error text.
     */
    public static String Get2With304(String weburl, Map<String, String> params) {
        String Result = "";
        try {
            HiResponse response = GetResponse2(weburl, params);
            if (response.isSuccessful()) {
                return response.getBody().string();
            } else if(response.getCode() == 304){
                return "304";
            }else {
                return "HTTP请求返回状态错误：" + response.getCode();
            }
        } catch (Exception e) {
            Result = e.getMessage();
            LogUtil.e(TAG, " HTTP request exception:" + Result);
        } catch (Throwable throwable) {
            Result = throwable.getMessage();
            LogUtil.e(TAG, " HTTP request Throwable:" + Result);
        }

        return Result;
    }

    /**
     * JSON POST counterpart of Get2, with the same three kinds of String result.
     */
    public static String Post(String weburl, String jsonbody) {
        String Result = "";
        try {
            HiResponse response = PostResponse(weburl, jsonbody);
            if (response.isSuccessful()) {
                return response.getBody().string();
            } else {
                return "HTTP请求返回状态错误：" + response.getCode();
            }
        } catch (Exception e) {
            Result = e.getMessage();
            LogUtil.e(TAG, " HTTP request exception:" + Result);
        } catch (Throwable throwable) {
            Result = throwable.getMessage();
            LogUtil.e(TAG, " HTTP request Throwable:" + Result);
        }
        return Result;
    }
}
