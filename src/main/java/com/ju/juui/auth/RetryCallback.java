/*
 * Wraps an ICallback to retry HTTP requests with exponential backoff. Null responses, codes 500
 * and above, and IOException failures are retried until maxRetryTimes is reached. Every other
 * outcome goes straight to the wrapped callback. Subclasses reissue the request in onRetry, and
 * the same instance receives the new result, so hasRetryTimes counts across attempts.
 */
package com.ju.juui.auth;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public abstract class RetryCallback implements ICallback {

    /**
     * Zero means the first failure is delivered without any retry.
     */
    private int maxRetryTimes;
    private int hasRetryTimes = 0;

    private ICallback callback ;

    public RetryCallback(int maxRetryTimes,ICallback callback) {
        this.maxRetryTimes = maxRetryTimes;
        this.callback = callback ;
        if(callback == null){
            throw new IllegalStateException(" callback cannot be null ") ;
        }
    }

    @Override
    public void response(HiResponse response) throws HttpException {
        // With maxRetryTimes 3, three 503 responses trigger three retries, and the fourth 503 is
        // delivered to the wrapped callback.
        if((response !=null && response.getCode()<500) || hasRetryTimes >= maxRetryTimes){
            callback.response(response);
        }else{
            handleOnRetry();
        }
    }

    @Override
    public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
        // Exceptions other than IOException are never retried.
        if (e instanceof IOException) {
            if (hasRetryTimes < maxRetryTimes) {
                handleOnRetry();
            } else {
                callback.failure(request, trace, e);
            }
        } else {
            callback.failure(request, trace, e);
        }
    }

    private void handleOnRetry(){
        ++ hasRetryTimes ;
        // The delay unit is seconds, as the schedule call below shows.
        long delay = (long) (10 * Math.pow(2, hasRetryTimes));//20 40 80
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                // Reads the counter when the task runs, not when it was scheduled.
                onRetry(hasRetryTimes);
            }
        }, delay, TimeUnit.SECONDS);
    }

    public abstract void onRetry(int count);

}
