/*
 * Retries a request that ends in an IOException or in a 5xx response other than 501, 503 and 505.
 * The number of retries comes from the HiRequest in the request tag. Each retry copies the request
 * with headers carrying the attempt number and the backoff in seconds, then sleeps for the backoff
 * from the injected BackoffRetry. chain.proceed runs at most times + 1 times.
 */
package com.ju.lib.datacommunication.network.http.impl.interceptor;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器
 */
public class RetryInterceptor extends AbsInterceptor {
    private static final String TAG = "HTTP2.RetryInterceptor";

    /**
     * These values are sent as request headers on every retry attempt, not on the first call.
     */
    final String RetryCountHeader = "JHK-NF-Retry-Count";
    final String RetryIntervalHeader = "JHK-NF-Retry-Interval";

    private final HttpStack.BackoffRetry mBackoffRetry;

    public RetryInterceptor(HttpStack.BackoffRetry backoffRetry) {
        mBackoffRetry = backoffRetry;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // currentTime counts the retries made so far, not a clock value.
        int currentTime = 0;
        int times = getRetryTimes(request);
        while (true) {
            try {
                try {
                    Response response = chain.proceed(request);
                    // With retry = 2 and a 500 each time, the calls are attempts 0, 1 and 2; the
                    // third 500 is returned because currentTime has reached times.
                    if (!shouldRetry(response) || currentTime >= times) {
                        return response;
                    }
                    // The discarded response is closed before the next attempt so its body and
                    // connection are released.
                    response.close();
                } catch (IOException e) {
                    HttpLog.w(TAG, e, "RetryInterceptor: currentTime = ", currentTime, ", url = ", request.url());
                    // An IOException with retries left is swallowed here, so control falls through
                    // to the backoff and retry step below.
                    if (currentTime >= times) {
                        // 超过重试次数，还是异常，则直接抛出去
                        throw e;
                    }
                }
            } catch (Throwable e) {
                // 异常退出前同样记录本次重试信息并按退避时间等待
                long backoff = backoffTimeMillis(currentTime);
                // This catch gets the final IOException and any other Throwable from proceed;
                // neither is retried, and retryRequest is only logged before the rethrow.
                int nextTime = currentTime + 1;
                Request retryRequest = request.newBuilder()
                        .header(RetryCountHeader, "" + nextTime)
                        .header(RetryIntervalHeader, "" + backoff / 1000)
                        .build();
                HttpLog.w(TAG, "RetryInterceptor: currentTime = ", nextTime,
                        ",times:", times,
                        ", url = ", retryRequest.url(),
                        ",backoff=", backoff);
                if (backoff > 0 && (nextTime <= times)) {
                    try {
                        Thread.sleep(backoff);
                    } catch (InterruptedException interruptedException) {
                        // nothing to do
                    }
                }
                throw e;
            }
            // Backoff uses the count before the increment, so the first retry waits
            // backoffTimeMillis(0); the header value is whole seconds, e.g. 1500 ms becomes "1".
            long backoff = backoffTimeMillis(currentTime);
            currentTime++;
            request = request.newBuilder()
                    .header(RetryCountHeader, "" + currentTime)
                    .header(RetryIntervalHeader, "" + backoff / 1000)
                    .build();
            HttpLog.w(TAG, "RetryInterceptor: currentTime = ", currentTime,
                    ",times:", times,
                    ", url = ", request.url(),
                    ",backoff=", backoff);
            if (backoff > 0 && (currentTime <= times)) {
                try {
                    Thread.sleep(backoff);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the interruption is raised as an
                    // IOException subtype so callers handle it like other I/O failures.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }
        }
    }

    private long backoffTimeMillis(int attempt) {
        // Without a BackoffRetry the wait is 0, so retries run back to back.
        return mBackoffRetry == null ? 0 : mBackoffRetry.backoffTimeMillis(attempt);
    }

    /**
     * A missing RequestTag or a negative retry value gives 0, which means one attempt with no
     * retries.
     */
    private int getRetryTimes(Request request) {
        int times = 0;
        Object tag = request.tag();
        if (tag instanceof HttpStackImpl.RequestTag) {
            HttpStackImpl.RequestTag requestTag = (HttpStackImpl.RequestTag) tag;
            HiRequest hiRequest = requestTag.mRequest;
            if (hiRequest.getRetry() >= 0) {
                times = hiRequest.getRetry();
            }
        }
        return times;
    }

    // 501: Not Implemented  // 503: Service Unavailable // 505: HTTP Version Not Supported
    private boolean shouldRetry(Response response) {
        // A null response counts as code 0 and is never retried; 500, 502 and 504 are retried.
        int code = response != null ? response.code() : 0;
        return code >= 500 && code < 600 && code != 501 && code != 503 && code != 505;
    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }
}
