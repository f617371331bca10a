/*
 * Sends the request to each cached load-balancer IP in turn and falls back to the original URL if
 * none gives a usable answer. Every attempt carries a fixed Host header. A direct attempt counts
 * only when it succeeds with a non-empty body that decrypts, keyed by the device id, to text that
 * parses as a JSON object. That response is returned with its original, still-encrypted body
 * re-attached. The last error seen is thrown only if the fallback call also fails.
 */
package com.ju.component.common.vip.http.intercepter;

import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.vip.http.HttpSDKUtil;
import com.ju.component.common.vip.http.cache.FileCache;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DNSRetryIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Host", "dns-gateway.example")
                .build();
        HttpUrl httpUrl = request.url();
        // Holds the most recent failure and is overwritten by each failed attempt or check.
        IOException exception = new IOException();
        Response response = null;
        HttpSDKUtil.LogD("DNSRetryIntercepter", "" + httpUrl.toString());
        String originalHost = httpUrl.host();
        HttpSDKUtil.LogD("DNSRetryIntercepter", "" + originalHost);
        String[] iPs = FileCache.getInstance().getGslbIps();
        if (iPs != null && iPs.length > 0) {
            //使用缓存的ip直接访问请求
            for (String ip : iPs) {
                //使用该ip地址替换url中的host地址
                String newUrl = httpUrl.toString().replaceFirst(originalHost, ip);
                Request newRequest = request.newBuilder()
                        .url(newUrl)
                        .build();
                try {
                    response = chain.proceed(newRequest);
                } catch (IOException e) {
                    exception = e;
                    e.printStackTrace();
                    response = null;
                }
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // Reading the body consumes it, which is why a new body is built
                                // from resultContent before returning.
                                String resultContent = response.body().string();
                                if (!TextUtils.isEmpty(resultContent)) {
                                    String s = HttpSDKUtil.decrypt(DeviceConfigUtils.getDeviceId(JuApplication.sContext), resultContent);
                                    if (TextUtils.isEmpty(s)) {
                                        // A failed decrypt or JSON parse records its reason in
                                        // exception, and the loop moves on to the next IP.
                                        exception = new IOException("decrypt faild");
                                    } else {
                                        JSONObject object = null;
                                        try {
                                            object = new JSONObject(s);
                                        } catch (JSONException e) {
                                            exception = new IOException("ToJson faild");
                                            e.printStackTrace();
                                        }
                                        if (object != null) {
                                            MediaType mediaType = response.body().contentType();
                                            return response.newBuilder()
                                                    .body(ResponseBody.create(mediaType, resultContent))
                                                    .build();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                exception = e;
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // A non-2xx response is closed before the next IP is tried.
                        response.close();
                    }
                }
            }
        }
        Response response1 = null;
        try {

            // The fallback keeps the fixed Host header but uses the unmodified URL.
            response1 = chain.proceed(request);
        } catch (IOException e1) {
            exception = e1;
            e1.printStackTrace();
        }
        if (response1 == null) {
            throw exception;
        } else
            return response1;
    }
}
