/*
 * Static GET helpers built on HttpManager's HTTP API; each one waits for the response from execute
 * and returns the body as a string. They differ in how parameters are signed or sent, and in what
 * string stands for a failure: error text, a status or number code, "same" for 304, null, or an
 * empty string. getSignData builds the sorted query string that GetUrl appends to the URL and
 * signs with MD5. A caller must know which helper it used to tell a failure from a real body.
 */
package com.ju.lb.scene.channel.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveHttpRequest {
    private static final String TAG = "HttpRequest2";
    private static final String SIGN = "sign";

    /**
     * 参数经RSA加密后发起GET请求
     *
     * @param httpUri 操作的接口
     * @param params  string参数
     * @return 返回HTTP消息体
     */
    public static String Get(String httpUri, Map<String, String> params) {


        String inPutStr = null;
        try {

            // Only the map returned by encyptMapRSA is sent as query parameters; the caller's
            // params are not added directly.
            Map<String, String> queryParamsMap = HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), SIGN);
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri)
                    .addQueryParams(queryParamsMap)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                inPutStr = response.getBody().string();
            } else {
                // A non-success status gives error text instead of null, so a 500 returns
                // "HTTP请求返回状态错误：500" and callers must check the content, not test for null.
                inPutStr = "HTTP请求返回状态错误：" + response.getCode();
            }
        } catch (Exception e) {
            Log.e(TAG, " HTTP request exception:" + e.getMessage());
            // The exception message is returned as the result and may itself be null.
            inPutStr = e.getMessage();
        } catch (Throwable e) {
            inPutStr = e.getMessage();
            Log.e(TAG, " HTTP request Throwable:" + e.getMessage());
        }
        return inPutStr;
    }

    /**
     * 带MD5签名头发起GET请求
     *
     * @param httpUri 操作的接口
     * @param params  string参数
     * @return 返回HTTP消息体
     */
    public static String Get2(String httpUri, Map<String, String> params) {


        String inPutStr = null;
        try {

            // Here the parameters go out as plain query values, and an MD5 of the whole map
            // travels in the X-Sign-For header.
            String md5sign = HiCloudKey.encyptMapMD5(params);

            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri)
                    .addQueryParams(params)
                    .header("X-Sign-For", md5sign)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                inPutStr = response.getBody().string();
            } else {
                inPutStr = "HTTP请求返回状态错误：" + response.getCode();
            }
        } catch (Exception e) {
            Log.e(TAG, " HTTP request exception:" + e.getMessage());
            inPutStr = e.getMessage();
        } catch (Throwable e) {
            inPutStr = e.getMessage();
            Log.e(TAG, " HTTP request Throwable:" + e.getMessage());
        }
        return inPutStr;
    }

    /**
     * 参数拼接到URL后发起GET请求
     *
     * @param httpUri 操作的接口
     * @param params  string参数
     * @return 返回HTTP消息体，304时返回"same"
     */
    public static String GetUrl(String httpUri, Map<String, String> params) {


        String inPutStr = null;
        try {

            String signData2 = getSignData(params);
            String sign2 = HiCloudKey.encyptStringMD5(signData2);
            Log.i("wgw", "GetUrl" + httpUri + signData2);

            // Disables caching, sends the MD5 of the same string that was appended as X-Sign-For,
            // and uses the app-store signature instead of the JSON one.
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri + signData2)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("X-Sign-For", sign2)
                    .signature(JsonSignature.createAppStoreSignature())
                    .execute();
            if (response.isSuccessful()) {
                inPutStr = response.getBody().string();
            } else if (response.getCode() == 304) {
                return "same";
            }
        } catch (Exception e) {
            Log.e(TAG, " HTTP request exception:" + e.getMessage());
        } catch (Throwable e) {
            inPutStr = e.getMessage();
            Log.e(TAG, " HTTP request Throwable:" + e.getMessage());
        }
        return inPutStr;
    }

    /**
     * 直接发起GET请求
     *
     * @param httpUri 操作的接口
     * @return 返回HTTP消息体，304时返回"same"，失败返回空串
     */
    public static String GetUrl2(String httpUri) {

        // Starts as "" so that every failure path returns an empty string instead of null; no
        // parameters, headers or signature are added.
        String inPutStr = "";

        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri)
                    .execute();
            if (response.isSuccessful()) {
                inPutStr = response.getBody().string();
            } else if (response.getCode() == 304) {
                inPutStr = "same";
                Log.e(TAG, "GetUrl2" + "-code-" + "304");
            } else {
                Log.e(TAG, "GetUrl2" + "-code:" + response.getCode());
            }
        } catch (Throwable e) {
            inPutStr = "";
            Log.e(TAG, "GetUrl2" + "-throwable-msg:" + e.getMessage());
        }
        return inPutStr;
    }

    /**
     * 该接口用于登录
     *
     * @param httpUri 操作的接口
     * @return 返回HTTP消息体
     */
    public static String Login(String httpUri) {
        // A failed status returns the code as text (for example "401"), an Exception returns "-1",
        // and any other Throwable returns its message.
        String inPutStr = null;
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri)
                    .execute();
            if (response.isSuccessful()) {
                inPutStr = response.getBody().string();
            } else {
                inPutStr = String.valueOf(response.getCode());
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to execute CNTV command: " + httpUri + " and exception:" + e.getMessage() + " cause:" + e.getCause());
            inPutStr = "-1";
        } catch (Throwable e) {
            inPutStr = e.getMessage();
            Log.e(TAG, " HTTP request Throwable:" + e.getMessage());
        }

        return inPutStr;
    }

    /**
     * 该接口用于获取id
     *
     * @param httpUri 操作的接口
     * @return 返回HTTP消息体
     */
    public static String GetId(String httpUri) {
        // A non-success status returns "-1", an Exception returns "-2", and any other Throwable
        // returns its message.
        String result = null;
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(httpUri)
                    .execute();
            if (response.isSuccessful()) {
                result = response.getBody().string();
            } else {
                result = "-1";
                Log.d(TAG, "execCNDCommand failure result=" + response.getCode());
            }
        } catch (Exception e) {
            result = "-2";
            Log.e(TAG, " HTTP request exception:" + e.getMessage());
        } catch (Throwable e) {
            result = e.getMessage();
            Log.e(TAG, " HTTP request Throwable:" + e.getMessage());
        }
        return result;
    }

    /**
     * 获得待签名的字符串
     *
     * @param map 需要签名的参数map
     * @return 需要签名的字符串
     */
    public static String getSignData(Map<String, String> map) {
        // Keys are sorted by String natural order, so case matters and "B" sorts before "a"; a
        // null map throws on keySet. For {b="2", a="1", c=""} the result is "a=1&b=2", and an
        // empty map gives "".
        StringBuffer siginStr = new StringBuffer();
        List<String> listKey = new ArrayList<>(map.keySet());
        Collections.sort(listKey);

        for (int i = 0; i < listKey.size(); ++i) {
            String key = listKey.get(i);
            String value = map.get(key);
            // Null or empty values are dropped along with their key, so they are neither sent nor
            // signed.
            if (!TextUtils.isEmpty(value)) {
                // "&" is added only after something has been appended, so skipping the first key
                // never leaves a leading separator.
                siginStr.append((0 == siginStr.length() ? "" : "&") + key + "=" + value);
            }
        }

        return siginStr.toString();
    }
}
