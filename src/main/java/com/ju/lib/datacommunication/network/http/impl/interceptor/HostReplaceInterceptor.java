package com.ju.lib.datacommunication.network.http.impl.interceptor;

import com.ju.lib.datacommunication.network.http.impl.AbsHostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends requests to the licence party's host (see AbsHostReplaceInterceptor).
 */
public class HostReplaceInterceptor extends AbsHostReplaceInterceptor {
    private static final String TAG = "HTTP2.HostReplaceInterceptor";

    public HostReplaceInterceptor(String networkName) {
        super(networkName);
    }

    @Override
    protected okhttp3.Response interceptCustomImp(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String host = url.host();
        if (needChangedHost(host)) {
            String newHost = createNewHost(host);
            HttpLog.i(TAG, "replace host ", host, " -> ", newHost);
            request = request.newBuilder().url(url.newBuilder().host(newHost).build()).build();
        }
        return chain.proceed(request);
    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
