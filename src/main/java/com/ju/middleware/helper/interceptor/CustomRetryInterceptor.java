/*
 * Applies the circuit-breaker state kept in CacheManager. While a request's path is inside a break
 * window, the request is reissued with Cache-Control only-if-cached so it skips the network.
 * Otherwise the request goes through, and a 475 response body is parsed as a CircuitBreakResp and
 * recorded, which starts a new window for that path.
 */
package com.ju.middleware.helper.interceptor;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.scene.entity.CircuitBreakResp;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class CustomRetryInterceptor extends AbsInterceptor {

    private static final String TAG = "CustomRetryInterceptor";

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    /**
     * Status code whose response body is parsed for the break period.
     */
    private static final int RESULT_CODE_CIRCUIT_BREAK = 475;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (isCircuitBreak(request)) {
            LogUtil.i(TAG, "request is CircuitBreak, request:", request);
            // OkHttp answers an only-if-cached request from its cache, or with a 504 when nothing
            // usable is cached.
            Request okRequest = request.newBuilder()
                    .addHeader("Cache-Control", "only-if-cached")
                    .build();
            return chain.proceed(okRequest);
        }
        Response response = chain.proceed(request);

        // 熔断响应：解析熔断信息并加入缓存
        if (response.code() == RESULT_CODE_CIRCUIT_BREAK) {
            try {
                BufferedSource source = response.body().source();
                // The whole body is buffered and the buffer cloned, so the string is read from a
                // copy and the response body can still be consumed downstream.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer().clone();
                String body = buffer.readString(Charset.forName("UTF-8"));
                LogUtil.i(TAG, "body = ", body);
                if (!TextUtils.isEmpty(body)) {
                    CircuitBreakResp circuitBreakResp = JsonUtil.parse(body, CircuitBreakResp.class);
                    CacheManager.getInstance().addCircuitBreakReq(request, circuitBreakResp);
                }
            } catch (Exception e) {
                // Read or parse failures are logged, and the 475 response is still returned
                // unchanged.
                LogUtil.e(TAG, "e:", e, ", request:", request);
            }
        }

        return response;
    }

    private boolean isCircuitBreak(Request request) {
        boolean isCircuitBreak = CacheManager.getInstance().isCircuitBreak(request);
        HttpLog.d(TAG, "isCircuitBreak = ", isCircuitBreak);
        return isCircuitBreak;
    }

    private boolean isCircuitBreakOrNoMoreRetry(Request request) {
        boolean isCircuitBreak = CacheManager.getInstance().isCircuitBreak(request);
        boolean isNoMoreRetry = CacheManager.getInstance().isNoMoreRetry(request);
        HttpLog.w(TAG, "isCircuitBreak = ", isCircuitBreak, ", isNoMoreRetry = ", isNoMoreRetry);
        return isCircuitBreak || isNoMoreRetry;
    }

    private long calculateBackoff(int responseCode, Request request, int retryNum) {
        long backoff = CacheManager.getInstance().getBackoffWithResultCode(String.valueOf(responseCode));
        // A non-positive code delay, or one equal to DEFAULT_BACKOFF, counts as unconfigured and
        // falls back to the per-API formula, so a code set to exactly 2001 ms falls through too; a
        // code 503 mapped to 5000 gives 5000.
        if (backoff <= 0 || backoff == CacheManager.DEFAULT_BACKOFF) {
            // 返回码未配置延时，按接口的重试配置计算
            backoff = CacheManager.getInstance().getBackoff(request, retryNum);
        }
        return backoff;
    }
}
