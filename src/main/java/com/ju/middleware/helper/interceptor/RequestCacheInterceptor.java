/*
 * OkHttp interceptor that rewrites the cache control of outgoing requests. A request that already
 * opts out of caching passes through unchanged. Every other request is rebuilt with a 300-second
 * max-age before it goes down the chain. Along the way it stores the current Android thread id in
 * a thread-local string. It logs that id before the call and, on the cached path, again after the
 * response returns. The interceptor takes normal priority in the library's interceptor ordering.
 */
package com.ju.middleware.helper.interceptor;

import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求缓存拦截器
 * 对允许缓存的请求统一设置 300 秒的缓存时间
 */
public class RequestCacheInterceptor extends AbsInterceptor {

    private static final String TAG = "RequestCacheInterceptor";

    /**
     * Per-thread slot; each thread only ever writes its own thread id here, so after one intercept
     * call the value equals that thread's myTid as a decimal string.
     */
    public static final ThreadLocal<String> LOCAL = new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            return "";
        }
    };

    public RequestCacheInterceptor() {
    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        CacheControl cacheControl = originalRequest.cacheControl();
        // An explicit max-age of 0 counts as opting out, so "Cache-Control: max-age=0" goes
        // through untouched. A request with any other max-age, or none at all, gets its cache
        // control replaced by max-age=300.
        boolean noCache = cacheControl.noCache() || cacheControl.noStore() || cacheControl.maxAgeSeconds() == 0;
        String oldThreadIdStr = LOCAL.get();
        final int threadId = android.os.Process.myTid();
        LOCAL.set(String.valueOf(threadId));
        LogUtil.d(TAG, "请求前: ThreadId = ", LOCAL.get());
        if (noCache) {
            return chain.proceed(originalRequest);
        } else {
            // The new CacheControl replaces the caller's directives wholesale, so other directives
            // set on the original request are not carried over.
            CacheControl startCacheControl = new CacheControl.Builder()
                    .maxAge(300, TimeUnit.SECONDS)
                    .build();
            Request startRequest = originalRequest.newBuilder()
                    .cacheControl(startCacheControl)
                    .build();
            Response response = chain.proceed(startRequest);
            LogUtil.d(TAG, "响应后: ThreadId = ", LOCAL.get());
            return response;
        }
    }

    private Request removeTimeStamp(final Request originalRequest) {
        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        HttpUrl url = originalRequest.url();
        HttpUrl.Builder builder = url.newBuilder();
        String timeStamp = url.queryParameter("timeStamp");
        String timeStampMS = url.queryParameter("timeStampMS");
        if (timeStamp != null) {
            builder.setQueryParameter("timeStamp", "0");
        }
        if (timeStampMS != null) {
            builder.setQueryParameter("timeStampMS", "0");
        }
        HttpUrl url2 = builder.build();
        Request request = newRequestBuilder.url(url2).build();
        return request;
    }

}
