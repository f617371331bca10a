package com.ju.lib.datacommunication.network.http.core;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * What sends HiRequests: HttpStackImpl on OkHttp.
 */
public interface HttpStack {

    HiResponse execute(HiRequest request) throws HttpException;

    void enqueue(HiRequest request, ICallback callback);

    void cancel(HiRequest request);

    /**
     * Waiting time before a retry.
     */
    interface BackoffRetry {
        /**
         * @param attempt 0 for the first retry
         */
        long backoffTimeMillis(int attempt);
    }

    /**
     * Name resolution of the stack; failed marks an address that could not be reached so it is
     * not handed out again while others are known.
     */
    interface Dns {
        HostInfo parse(String host) throws UnknownHostException;

        void failed(String host, InetAddress address);

        void clear();
    }
}
