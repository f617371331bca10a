/*
 * Prepares every outgoing request before the rest of the chain sees it. It stamps the start time
 * on the HiRequest carried in the request tag, strips spaces, commas and encoded %20 from both
 * ends of the URL, and rewrites an https URL to http on port 80 when needDownGrade() agrees. Each
 * path ends in exactly one chain.proceed call, with either the cleaned request or its downgraded
 * copy.
 */
package com.ju.lib.datacommunication.network.http.impl.interceptor;

import android.os.SystemClock;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 外部拦截器，最初得Request一致,拦截一次，给Request增加https降级的处理
 */
public class AbNormalInterceptor extends AbsInterceptor {
    private static final String TAG = "HTTP2.AbNormalInterceptor";

    Pattern pattern = Pattern.compile("(^(%20|[,\\s])+)|((%20|[,\\s])+$)");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        markStartTime(originRequest);

        HttpUrl url = originRequest.url();

        // 去除url人为添加的空格
        String urlString = url.toString();
        Matcher matcher = pattern.matcher(urlString);
        String newUrlString = matcher.replaceAll("");
        // The request is rebuilt only when something was removed, and url is refreshed so the
        // scheme check below reads the cleaned URL.
        if (!urlString.equals(newUrlString)) {
            HttpLog.w(TAG, "there are blanks at url's beginning or end: " + urlString);
            originRequest = originRequest.newBuilder().url(newUrlString).build();
            url = originRequest.url();
        }

        // https降级
        if ("https".equals(url.scheme()) && needDownGrade()) {
            // https降级为http
            HttpUrl newUrl = url.newBuilder().scheme("http").port(80).build();
            Request newRequest = originRequest.newBuilder().url(newUrl).build();

            HttpLog.d(TAG, "newRequest.url() ", newRequest.url());
            return chain.proceed(newRequest);
        }

        return chain.proceed(originRequest);
    }

    /**
     * Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes; it does
     * nothing when the tag is not a RequestTag or carries no HiRequest.
     */
    private void markStartTime(Request originalRequest) {
        Object originalTag = originalRequest.tag();
        if (originalTag instanceof HttpStackImpl.RequestTag) {
            HttpStackImpl.RequestTag originalRequestTag = (HttpStackImpl.RequestTag) originalTag;
            HiRequest originalHiRequest = originalRequestTag.mRequest;
            if (originalHiRequest != null) {
                originalHiRequest.setStartTime(SystemClock.elapsedRealtime());
            }
        }
    }

    @Override
    protected InterceptorPriority priority() {
        // This is the only interceptor shown that reports HTTPS_DEGRADE instead of NORMAL.
        return InterceptorPriority.HTTPS_DEGRADE;
    }
}
