/*
 * Resolves the request host with the injected HttpStack.Dns instead of the system resolver, and
 * passes the first resolved address on in an X-REAL-HOST header. Hosts that checkIP accepts as
 * addresses skip resolution. When the downstream call times out while connecting, the Dns is told
 * the host failed before the exception is rethrown.
 */
package com.ju.lib.datacommunication.network.http.impl.interceptor;

import com.ju.lib.datacommunication.network.http.core.HostInfo;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过自定义的dns解析host并指定连接ip，建立连接超时时通知dns该host连接失败
 */
public class ConnectionFailedInterceptor extends AbsInterceptor {

    private final HttpStack.Dns mDns;

    /**
     * The dns is dereferenced for every non-IP host, so callers must pass a non-null instance.
     */
    public ConnectionFailedInterceptor(HttpStack.Dns dns) {
        mDns = dns;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String host = request.url().host();
        if (checkIP(host)) {
            // 如果请求已经是ip了，就直接进行
            return chain.proceed(request);
        }

        // 解析Host
        HostInfo hostInfo = mDns.parse(host);
        // A null result or an empty address list is reported as UnknownHostException, the same
        // type the system resolver throws.
        if (hostInfo == null || hostInfo.getInetAddress() == null || hostInfo.getInetAddress().isEmpty()) {
            throw new UnknownHostException(host);
        }
        // Only the first address is used; any others are ignored for this call.
        InetAddress address = hostInfo.getInetAddress().get(0);
        String resolveHostIp = address.getHostAddress();
        try {
            // 通过自定义的X-REAL-HOST指定连接ip
            request = request.newBuilder().header("X-REAL-HOST", resolveHostIp).build();
            return chain.proceed(request);
        } catch (SocketTimeoutException e) {
            // Only connect timeouts whose message contains "failed to connect to" are reported; a
            // read timeout after connecting is rethrown without notifying the Dns.
            if (e.getMessage() != null && e.getMessage().contains("failed to connect to")) {
                if (mDns != null) {
                    mDns.failed(request.url().host(), null);
                }
            }
            // The exception is always rethrown, so outer interceptors still see the failure.
            throw e;
        }

    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }
}
