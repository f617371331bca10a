/*
 * Runs after the network call and appends "-Network" to the cache-result marker held by
 * RequestCacheInterceptor.LOCAL. When the server sends an Api-Cache-Pattern header, it also
 * rewrites the response to carry a Cache-Control max-age taken from that header.
 */
package com.ju.middleware.helper.interceptor;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 静默缓存优化
 */
public class CustomCacheInterceptor extends AbsInterceptor {
    private static final String TAG = "CustomCacheInterceptor";

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //拿到原始请求对象
        Request originRequest = chain.request();
        //执行请求，拿到原始响应
        //网络请求结束后，在缓存结果标记后追加 -Network
        Response originResponse = chain.proceed(originRequest);
        String cacheApiUrl = originResponse.header("Api-Cache-Pattern");
        String lastCacheResult = RequestCacheInterceptor.LOCAL.get();
        String newLastCacheResult = lastCacheResult + "-Network";
        // The marker is updated for every response, before the header check; a null stored value
        // becomes "null-Network" through string concatenation.
        RequestCacheInterceptor.LOCAL.set(newLastCacheResult);
        if (!TextUtils.isEmpty(cacheApiUrl)) {
            LogUtil.i(TAG, "apiCachePattern = " + cacheApiUrl);
            //读取缓存失效时间
            String[] cachePatterns = cacheApiUrl.split("=");//cacheApiUrl跟缓存失效时间s的格式为：cacheApiUrl=300
            String cachePatternValue = cachePatterns[1];

            if (cachePatternValue != null && Long.valueOf(cachePatternValue) > 0) {
                //强制给响应加上缓存头
                String retCacheCache = String.format("max-age=%s", cachePatterns[1]);
                originResponse = originResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", retCacheCache)
                        .build();
            }
        }

        return originResponse;
    }


}
